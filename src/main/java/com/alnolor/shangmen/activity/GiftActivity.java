/*
 * Shows the gift catalogue in a four-column grid and tracks one selected gift. On the send button
 * it asks the server to record that gift for the chat partner named by the USER_ID extra. The list
 * field is shared with the adapter, so both the catalogue load and the selection handler change it
 * in place and then notify the adapter. When the send reply arrives, its data object is wrapped in
 * a GiftMessage and sent through RongIM to the same user before the screen closes.
 */
package com.alnolor.shangmen.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.adapter.GiftAdapter;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.bean.GiftBean;
import com.alnolor.shangmen.rong.GiftMessage;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;
import com.alnolor.shangmen.until.StringUtil;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;

/**
 * 送礼物：列出后台的礼物，选中一个送给聊天对象（USER_ID），从余额扣费后把礼物消息发进会话
 */
public class GiftActivity extends UniBaseActivity {
    /**
     * This is the same instance the adapter was built with. It is cleared and refilled rather than
     * replaced, so the adapter keeps seeing the current items.
     */
    private final List<GiftBean.DataBean> list = new ArrayList<>();
    private GiftAdapter adapter;
    private String userId;
    /**
     * Position of the chosen gift in list, or -1 while nothing has been chosen.
     */
    private int selected = -1;

    @Override
    protected void handleMsg(Message msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift);
        CheckBack();
        ((TextView) findViewById(R.id.tv_title_center)).setText("礼物");
        userId = getIntent().getStringExtra("USER_ID");
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv_gift);
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new GiftAdapter(this, list);
        adapter.setOnItemClickListener(new GiftAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View itemView, int position) {
                // A negative position, such as RecyclerView.NO_POSITION, is ignored and leaves the
                // selection unchanged.
                if (position < 0) {
                    return;
                }
                // Exactly one item ends up flagged. For example, tapping position 2 of five items
                // sets the flags to false, false, true, false, false.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setFlag(i == position);
                }
                selected = position;
                adapter.notifyDataSetChanged();
            }
        });
        rv.setAdapter(adapter);
        findViewById(R.id.btn_gift_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        MyApp.dataProvider.getGift(new UniBaseJsonHttpResponseHandler() {
            @Override
            protected int cookDataJson(String content) {
                GiftBean bean = GsonUtil.getObject(content, GiftBean.class);
                // A null bean or null data keeps the current list. The method returns 0 either
                // way.
                if (bean != null && bean.getData() != null) {
                    list.clear();
                    list.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                }
                return 0;
            }

            @Override
            protected void cookedToEnd(int currentPage) {
            }

            @Override
            protected void cookFailMessage(Message msg) {
                // The failure message is forwarded to the inherited handler.
                handler.sendMessage(msg);
            }
        });
    }

    private void send() {
        // 还没选礼物时不送
        if (selected < 0) {
            return;
        }
        // The dialog is dismissed in both the success and the failure callback.
        showLoadingDialog("请稍候", true);
        // The gift is identified to the server by its title, not by an id.
        MyApp.dataProvider.addGift(userId, list.get(selected).getTitle(), new UniBaseJsonHttpResponseHandler() {
            @Override
            protected int cookDataJson(String content) {
                dismissLoadingDialog();
                // Any parse or send error is only printed, so the screen stays open with the
                // dialog already dismissed.
                try {
                    JSONObject json = new JSONObject(content);
                    // 回复的 data 就是礼物消息的内容 {giftId,name,cover,price}
                    RongIM.getInstance().sendMessage(userId, new GiftMessage(json.getJSONObject("data").toString().getBytes(StandardCharsets.UTF_8)));
                    showToast(json.optString("msg"));
                    // The screen closes only after the message has been handed to RongIM and the
                    // toast shown.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }

            @Override
            protected void cookedToEnd(int currentPage) {
            }

            @Override
            protected void cookFailMessage(Message msg) {
                dismissLoadingDialog();
                // The toast appears unless the text of msg.obj is empty; a null obj becomes the
                // string "null".
                if (!StringUtil.isNullOrEmpty("" + msg.obj)) {
                    showToast("" + msg.obj);
                }
            }
        });
    }
}
