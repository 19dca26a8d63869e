package com.alnolor.shangmen.activity.mine;

import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.adapter.YongJinDetailAdapter;
import com.alnolor.shangmen.base.UniBasePageActivity;
import com.alnolor.shangmen.bean.FenXiangYongJinMingXiBean;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 佣金明细（下级的消费与收入提成），分页
 */
public class YongJinDetailActivity extends UniBasePageActivity {
    /**
     * Shared with the adapter by reference. Changes show after the handler message.
     */
    private List<FenXiangYongJinMingXiBean.DataBean.ListBean> list = new ArrayList<>();
    private YongJinDetailAdapter adapter;

    @Override
    protected void onUniCreateView() {
        setContentView(R.layout.money_list_page);
        ((TextView) findViewById(R.id.tv_title_center)).setText("佣金明细");
        CheckBack();
    }

    @Override
    protected void initAdapter(ListView listView) {
        adapter = new YongJinDetailAdapter(this);
        adapter.setList(list);
        listView.setAdapter(adapter);
    }

    @Override
    protected int cookDataJsonHigh(String content) {
        FenXiangYongJinMingXiBean bean = GsonUtil.getObject(content, FenXiangYongJinMingXiBean.class);
        if (bean != null) {
            // Rows from each page are appended. A response that fails to parse adds nothing and
            // triggers no redraw.
            list.addAll(bean.getData().getList());
            handler.sendEmptyMessage(Constants.FENXIANGYONGJINMINGXI);
        }
        return 0;
    }

    @Override
    protected void handleMsg(Message msg) {
        if (msg.what == Constants.FENXIANGYONGJINMINGXI) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int pageStartNo() {
        // Page numbers start at 1 for this request.
        return 1;
    }

    @Override
    protected int pageSize() {
        return 10;
    }

    @Override
    public void onRefresh() {
        // Clearing and resetting together make a refresh start again from page 1 instead of adding
        // to the old rows.
        list.clear();
        pageHandler.resetPageNo();
        MyApp.dataProvider.getyongjinmingxi(pageHandler.getCurrentPageNo(), pageHandler);
    }

    @Override
    public void onLoadMore() {
        // Asks for whatever page pageHandler currently holds. The list is not cleared, so results
        // accumulate.
        MyApp.dataProvider.getyongjinmingxi(pageHandler.getCurrentPageNo(), pageHandler);
    }
}
