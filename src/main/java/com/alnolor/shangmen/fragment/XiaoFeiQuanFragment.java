/*
 * Shows a paged list of coupons for the type given through newInstance or updateArguments. Both
 * onRefresh and onLoadMore send the type plus one with the page number and page size. Responses
 * are always appended to listdata, so a refresh starts fresh only because onRefresh clears the
 * list first; DINGDANLIEBIAO then hands the list to the adapter.
 */
package com.alnolor.shangmen.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.adapter.XiaoFeiQuanAdapter;
import com.alnolor.shangmen.base.UniBasePageFragment;
import com.alnolor.shangmen.bean.YouHuiQuanBean;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;

import java.util.ArrayList;
import java.util.List;

public class XiaoFeiQuanFragment extends UniBasePageFragment {

    private View inflate;
    private XiaoFeiQuanAdapter adapter;
    /**
     * Holds every page loaded since the last refresh.
     */
    private List<YouHuiQuanBean.DataBean> listdata = new ArrayList<>();
    private int type = 0;

    @Override
    protected void handleMsg(Message msg) {
        if (msg.what == Constants.DINGDANLIEBIAO) {
            adapter.setList(listdata);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initAdapter(ListView listView) {
        adapter = new XiaoFeiQuanAdapter(getActivity());
        listView.setAdapter(adapter);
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
    protected int cookDataJsonHigh(String result) {
        YouHuiQuanBean youHuiQuanBean = GsonUtil.getObject(result, YouHuiQuanBean.class);
        if (youHuiQuanBean != null) {
            // Pages are only ever appended here; clearing happens in onRefresh.
            listdata.addAll(youHuiQuanBean.getData());
            handler.sendEmptyMessage(Constants.DINGDANLIEBIAO);
        }
        return 0;
    }

    @Override
    protected View onUniCreateView(LayoutInflater inflater, ViewGroup container) {
        inflate = inflater.inflate(R.layout.fragment_orderdetail, container, false);

        return inflate;
    }

    /**
     * Changes the type for later requests and the arguments bundle, but does not reload.
     */
    public void updateArguments(int type) {
        this.type = type;
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putInt("type", type);
        }

    }

    public static XiaoFeiQuanFragment newInstance(int type) {
        XiaoFeiQuanFragment fragment = new XiaoFeiQuanFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLoadMore() {
        // The request type is offset by one, e.g. type 0 is sent as 1.
        MyApp.dataProvider.getYouHuiQuan(pageHandler.getCurrentPageNo(), pageSize(), type + 1, pageHandler);
    }

    @Override
    public void onRefresh() {
        pageHandler.resetPageNo();
        // Cleared before the request so the reply to this refresh becomes the whole list.
        listdata.clear();
        MyApp.dataProvider.getYouHuiQuan(pageHandler.getCurrentPageNo(), pageSize(), type + 1, pageHandler);

    }
}
