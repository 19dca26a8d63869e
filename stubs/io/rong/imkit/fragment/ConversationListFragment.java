// Stand-in for the Rong IM kit's ConversationListFragment: lists this run's conversations by the names the user-info provider gives (else the target id); a click opens the chat.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class ConversationListFragment extends Fragment {
    private Uri uri;
    private ListView listView;
    private final Runnable show = new Runnable() {
        @Override
        public void run() {
            show();
        }
    };

    /**
     * The uri is only stored, so every conversation of the connected user is listed, while the
     * library's fragment reads from it which conversation types to show.
     */
    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIM.watchUserInfo(show, true);
        show();
    }

    @Override
    public void onPause() {
        RongIM.watchUserInfo(show, false);
        super.onPause();
    }

    private void show() {
        final List<Conversation> list = RongIM.getInstance().getConversationList();
        final List<String> titles = new ArrayList<>();
        for (Conversation c : list) {
            UserInfo info = RongIM.getUserInfo(c.getTargetId());
            titles.add(info != null && info.getName() != null ? info.getName() : c.getTargetId());
        }
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.getInstance().startPrivateChat(getActivity(), list.get(position).getTargetId(), titles.get(position));
            }
        });
    }
}
