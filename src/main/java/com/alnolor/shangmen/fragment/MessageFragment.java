package com.alnolor.shangmen.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.mine.FansActivity;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.bean.DanRenBean;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;
import com.alnolor.shangmen.until.StringUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * Hosts the conversation list and supplies user info for chat when it becomes visible.
 */
public class MessageFragment extends Fragment {

    Unbinder unbinder;
    @BindView(R.id.tv_title_right)
    ImageView tvTitleRight;
    private View inflate;
    private UserInfo info = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept across view recreation; a second inflate would drop the
        // conversation list already added.
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.fragment_message, container, false);
        }

        // Runs every time the view is created; the conversation list is added only when the
        // container does not hold one yet.
        initdata();
        initview();
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    private void initview() {
        Log.e("MessageFragment","initview");
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String s) {
                Log.e("MessageFragment",""+s);
                // The lookup is asynchronous, so this returns null unless the user loaded by an
                // earlier call is this one; the real data reaches chat through refreshUserInfoCache.
                return findUserById(s);
            }
        }, true);
    }

    private UserInfo findUserById(String s) {

        MyApp.dataProvider.getdanrenxinxi(s, new UniBaseJsonHttpResponseHandler() {
            @Override
            protected void cookedToEnd(int currentPage) {

            }

            @Override
            protected int cookDataJson(String json) {
                Log.e("MessageFragment",""+json);
                DanRenBean bean = GsonUtil.getObject(json, DanRenBean.class);
                if (bean != null) {

                    // The head image path from the server is appended to the host to form a full
                    // URL.
                    info = new UserInfo("" + bean.getData().getId(), bean.getData().getNickname(), Uri.parse("http://www.app-server.example" + bean.getData().getHeadimg()));
                    RongIM.getInstance().refreshUserInfoCache(info);


                }
                return 0;
            }

            @Override
            protected void cookFailMessage(Message msg) {
                Log.e("MessageFragment",""+msg.obj.toString());

                if (!StringUtil.isNullOrEmpty(msg.obj.toString())) {
                    Toast.makeText(getActivity(), ""+msg.obj.toString(),Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Still holds the previous value here, since the request has not completed; it is
        // returned only if it is this user's.
        return info != null && s.equals(info.getUserId()) ? info : null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The first showing sets the provider in onCreateView; each later showing sets it again.
        if (!hidden) {
          initview();
        }
    }


    private void initdata() {
        // Without a chat token no conversation list is attached and the container stays empty. A
        // list kept by the child fragment manager (from an earlier view) is not added again.
        if (!StringUtil.isNullOrEmpty(MyApp.preferenceProvider.getRongYunToken())
                && getChildFragmentManager().findFragmentById(R.id.conversationlist) == null) {
            ConversationListFragment conversationListFragment = new ConversationListFragment();
            Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话是否聚合显示
                    .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")//系统会话是否聚合显示
                    .build();

            conversationListFragment.setUri(uri);
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.conversationlist, conversationListFragment);
            fragmentTransaction.commit();

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.tv_title_right)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), FansActivity.class);
        intent.putExtra("title", "粉丝");
        startActivity(intent);
    }
}
