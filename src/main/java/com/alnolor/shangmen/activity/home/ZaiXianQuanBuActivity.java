/*
 * Shows online users in a paged grid built on UniBasePageGVActivity. onRefresh and onLoadMore
 * request pages through pageHandler. cookDataJsonHigh merges each parsed page into zaixiandata,
 * the one list behind the adapter: the page numbered pageStartNo replaces it and any other page is
 * appended.
 */
package com.alnolor.shangmen.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.os.Message;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.mine.HomeDongTaiActivity;
import com.alnolor.shangmen.adapter.HomeDeatilZaiXianAdapter;
import com.alnolor.shangmen.base.UniBasePageGVActivity;
import com.alnolor.shangmen.bean.HomeDetailBean;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部在线用户（分页），点一格和首页在线横条一样打开该用户的动态
 */
public class ZaiXianQuanBuActivity extends UniBasePageGVActivity {
    private HomeDeatilZaiXianAdapter adapter;
    /**
     * Holds every loaded page in order; grid positions index straight into it.
     */
    private List<HomeDetailBean.DataBean.OnuserBean> zaixiandata = new ArrayList<>();

    @Override
    protected void handleMsg(Message msg) {
    }

    @Override
    protected void onUniCreateView() {
        setContentView(R.layout.activity_zai_xian_quan_bu);
        CheckBack();
        ((TextView) findViewById(R.id.tv_title_center)).setText("在线用户");
    }

    @Override
    protected void initAdapter(GridView gridView) {
        adapter = new HomeDeatilZaiXianAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ZaiXianQuanBuActivity.this, HomeDongTaiActivity.class);
                // position indexes zaixiandata, the same list the adapter shows; ids and nicknames
                // are sent as strings, with an empty age and style "zaixian".
                intent.putExtra("mid", "" + zaixiandata.get(position).getId());
                intent.putExtra("name", "" + zaixiandata.get(position).getNickname());
                intent.putExtra("age", "");
                intent.putExtra("style", "zaixian");
                startActivity(intent);
            }
        });
    }

    @Override
    protected int cookDataJsonHigh(String content) {
        HomeDetailBean bean = GsonUtil.getObject(content, HomeDetailBean.class);
        if (bean != null && bean.getData() != null && bean.getData().getOnuser() != null) {
            List<HomeDetailBean.DataBean.OnuserBean> page = bean.getData().getOnuser();
            // 第一页替换，后面的页追加
            if (pageHandler.getCurrentPageNo() == pageStartNo()) {
                zaixiandata.clear();
            }
            zaixiandata.addAll(page);
            adapter.setList(zaixiandata);
            adapter.notifyDataSetChanged();
            // Returns the item count of this page to the paging base; a reply without an online
            // list returns 0 and leaves the grid unchanged.
            return page.size();
        }
        return 0;
    }

    @Override
    public void onRefresh() {
        // The counter is reset before page 1 is requested, so the reply is treated as the first
        // page and clears the list.
        pageHandler.resetPageNo();
        MyApp.dataProvider.getzaixian(pageStartNo(), pageHandler);
    }

    @Override
    public void onLoadMore() {
        MyApp.dataProvider.getzaixian(pageHandler.getCurrentPageNo(), pageHandler);
    }

    @Override
    protected int pageStartNo() {
        return 1;
    }

    @Override
    protected int pageSize() {
        return 10;
    }
}
