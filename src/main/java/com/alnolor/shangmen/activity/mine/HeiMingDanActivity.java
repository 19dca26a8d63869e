/*
 * Lists blocked users page by page and lets each one be removed, with UniBasePageActivity driving
 * the paging. onRefresh clears the list and asks MyApp.dataProvider.getheimingdan for the first
 * page, and onLoadMore asks for pageHandler's current page. Each reply reaches cookDataJsonHigh,
 * which appends its rows. Tapping remove on a row sends that row's uid through setshanchulahei and
 * then reloads from the first page.
 */
package com.alnolor.shangmen.activity.mine;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.base.UniBasePageActivity;
import com.alnolor.shangmen.bean.BankBean;
import com.alnolor.shangmen.bean.ZuJiBean;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单：列表来自 MTD_HEIMINGDAN，点"移除"用 MTD_SHANCHULAIHEI 移出
 */
public class HeiMingDanActivity extends UniBasePageActivity {
    /**
     * Rows of every page loaded so far, shared by the adapter and the paging callbacks. Refresh
     * empties it.
     */
    private final List<ZuJiBean.DataBean> list = new ArrayList<>();
    private BaseAdapter adapter;

    @Override
    protected void onUniCreateView() {
        setContentView(R.layout.activity_hei_ming_dan);
        ((TextView) findViewById(R.id.tv_title_center)).setText("黑名单");
        CheckBack();
    }

    @Override
    protected void initAdapter(ListView lv) {
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object getItem(int i) {
                return list.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup parent) {
                if (view == null) {
                    view = LayoutInflater.from(HeiMingDanActivity.this).inflate(R.layout.item_heimingdan, parent, false);
                }
                // The row is captured as final so the click listener, which is reset on every bind
                // because row views are recycled, removes the user now shown rather than the one
                // the view held before.
                final ZuJiBean.DataBean row = list.get(i);
                ((TextView) view.findViewById(R.id.tv_name)).setText(row.getNickname());
                // The head image path is appended to a fixed server prefix and circle-cropped.
                Glide.with(HeiMingDanActivity.this).load("http://www.appserver.example" + row.getHeadimg())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) view.findViewById(R.id.iv_head));
                view.findViewById(R.id.tv_remove).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        remove(row.getUid());
                    }
                });
                return view;
            }
        };
        lv.setAdapter(adapter);
    }

    private void remove(String uid) {
        MyApp.dataProvider.setshanchulahei(uid, new UniBaseJsonHttpResponseHandler() {
            @Override
            protected void cookFailMessage(Message msg) {
                showToast("" + msg.obj);
            }

            @Override
            protected void cookedToEnd(int currentPage) {
            }

            @Override
            protected int cookDataJson(String data) {
                BankBean bean = GsonUtil.getObject(data, BankBean.class);
                if (bean != null) {
                    showToast(bean.getMsg());
                }
                // Reloads from the first page whatever the reply says. A null bean only skips the
                // toast.
                onRefresh();
                return 0;
            }
        });
    }

    /**
     * Appends rather than replaces, because refresh already cleared the list. A null bean or null
     * data adds nothing and leaves the list as it was.
     */
    @Override
    protected int cookDataJsonHigh(String content) {
        ZuJiBean bean = GsonUtil.getObject(content, ZuJiBean.class);
        if (bean != null && bean.getData() != null) {
            list.addAll(bean.getData());
            adapter.notifyDataSetChanged();
        }
        return 0;
    }

    /**
     * First page number, which onRefresh requests after resetting the handler.
     */
    @Override
    protected int pageStartNo() {
        return 1;
    }

    @Override
    protected int pageSize() {
        return 10;
    }

    @Override
    public void onRefresh() {
        // The page counter is reset and the list emptied before the request, so rows of the new
        // first page are not appended after stale ones.
        pageHandler.resetPageNo();
        list.clear();
        adapter.notifyDataSetChanged();
        MyApp.dataProvider.getheimingdan(pageStartNo(), pageHandler);
    }

    @Override
    public void onLoadMore() {
        // Requests whatever page pageHandler reports as current; the handler decides how that
        // number advances.
        MyApp.dataProvider.getheimingdan(pageHandler.getCurrentPageNo(), pageHandler);
    }

    @Override
    protected void handleMsg(Message msg) {
    }
}
