// Stand-in for the Rong IM kit's conversation screen: one conversation's messages, each under its sender's name; a text
// field with a send button, and a button per plugin.
package io.rong.imkit;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

public class ConversationActivity extends FragmentActivity {
    private String targetId;
    private ListView listView;
    private final Runnable show = new Runnable() {
        @Override
        public void run() {
            show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        targetId = uri == null ? null : uri.getQueryParameter("targetId");
        String title = uri == null ? null : uri.getQueryParameter("title");
        setTitle(title == null || title.isEmpty() ? targetId : title);
        // Plugins get this empty fragment, found again by its tag, where the kit passes its own
        // conversation fragment.
        Fragment host = getSupportFragmentManager().findFragmentByTag("rc_ext");
        if (host == null) {
            host = new Fragment();
            getSupportFragmentManager().beginTransaction().add(host, "rc_ext").commitNow();
        }
        final Fragment fragment = host;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(this);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        final RongExtension extension = new RongExtension(this);
        extension.targetId = targetId;
        final EditText input = new EditText(this);
        extension.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (input.getText().toString().trim().isEmpty()) {
                    return;
                }
                RongIM.getInstance().sendMessage(targetId, TextMessage.obtain(input.getText().toString()));
                input.setText("");
                show();
            }
        });
        extension.addView(send);
        for (final IPluginModule plugin : RongIM.plugins) {
            Button button = new Button(this);
            button.setText(plugin.obtainTitle(this));
            button.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(this), null, null);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    plugin.onClick(fragment, extension);
                }
            });
            extension.addView(button);
        }
        root.addView(extension);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        RongIM.watchUserInfo(show, true);
        show();
    }

    @Override
    protected void onPause() {
        RongIM.watchUserInfo(show, false);
        super.onPause();
    }

    /**
     * The list redraws only on resume, after a send, and when user info changes; unlike the kit,
     * an incoming message does not redraw it.
     */
    private void show() {
        final List<Message> messages = RongIM.getInstance().getMessages(targetId);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return messages.size();
            }

            @Override
            public Object getItem(int position) {
                return messages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Message m = messages.get(position);
                LinearLayout row = new LinearLayout(ConversationActivity.this);
                row.setOrientation(LinearLayout.VERTICAL);
                UserInfo sender = RongIM.getUserInfo(m.getSenderUserId());
                TextView name = new TextView(ConversationActivity.this);
                name.setText(sender != null && sender.getName() != null ? sender.getName() : m.getSenderUserId());
                row.addView(name);
                IContainerItemProvider.MessageProvider provider = RongIM.templates.get(m.getContent().getClass());
                if (provider == null) {
                    TextView tv = new TextView(ConversationActivity.this);
                    tv.setText(m.getContent() instanceof TextMessage ? ((TextMessage) m.getContent()).getContent() : m.getContent().getClass().getName());
                    row.addView(tv);
                    return row;
                }
                View v = provider.newView(ConversationActivity.this, parent);
                provider.bindView(v, position, m.getContent(), new UIMessage(m));
                row.addView(v);
                return row;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Message m = messages.get(position);
                IContainerItemProvider.MessageProvider provider = RongIM.templates.get(m.getContent().getClass());
                if (provider != null) {
                    provider.onItemClick(view, position, m.getContent(), new UIMessage(m));
                }
            }
        });
    }
}
