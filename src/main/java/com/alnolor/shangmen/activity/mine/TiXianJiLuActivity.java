/*
 * Paged withdrawal history. The base page activity supplies the list view and pageHandler, and
 * this class requests pages starting at 1, ten rows each. Each parsed page is appended to one list
 * shared with the adapter, and a TIXIANJILU message makes handleMsg redraw. onRefresh empties the
 * list and resets the page number before fetching. onLoadMore fetches whatever page pageHandler
 * currently holds.
 */
package com.alnolor.shangmen.activity.mine;

import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.adapter.TiXianListAdapter;
import com.alnolor.shangmen.base.UniBasePageActivity;
import com.alnolor.shangmen.bean.TiXianJiLuBean;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录，分页
 */
public class TiXianJiLuActivity extends UniBasePageActivity {
    /**
     * The adapter holds this same list object after initAdapter. Appending to it and then
     * notifying is enough to show the new rows.
     */
    private List<TiXianJiLuBean.DataBean> list = new ArrayList<>();
    private TiXianListAdapter adapter;

    @Override
    protected void onUniCreateView() {
        setContentView(R.layout.money_list_page);
        ((TextView) findViewById(R.id.tv_title_center)).setText("提现记录");
        CheckBack();
    }

    @Override
    protected void initAdapter(ListView listView) {
        adapter = new TiXianListAdapter(this);
        adapter.setList(list);
        listView.setAdapter(adapter);
    }

    @Override
    protected int cookDataJsonHigh(String content) {
        TiXianJiLuBean bean = GsonUtil.getObject(content, TiXianJiLuBean.class);
        if (bean != null) {
            // Pages accumulate here, and only onRefresh empties the list. If parsing yields null,
            // nothing is appended and no redraw is requested.
            list.addAll(bean.getData());
            handler.sendEmptyMessage(Constants.TIXIANJILU);
        }
        return 0;
    }

    @Override
    protected void handleMsg(Message msg) {
        if (msg.what == Constants.TIXIANJILU) {
            adapter.notifyDataSetChanged();
        }
    }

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
        list.clear();
        pageHandler.resetPageNo();
        MyApp.dataProvider.gettixianjilu(pageHandler.getCurrentPageNo(), pageHandler);
    }

    @Override
    public void onLoadMore() {
        MyApp.dataProvider.gettixianjilu(pageHandler.getCurrentPageNo(), pageHandler);
    }
}
