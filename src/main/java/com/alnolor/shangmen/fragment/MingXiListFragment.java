package com.alnolor.shangmen.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.adapter.MingXiAdapter;
import com.alnolor.shangmen.base.UniBasePageFragment;
import com.alnolor.shangmen.bean.MingXiBean;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list that loads entries from getMingXi, ten per page starting at page 1, and shows them
 * through MingXiAdapter.
 */
public class MingXiListFragment extends UniBasePageFragment {
    private View inflate;
    private MingXiAdapter adapter;
    private List<MingXiBean.DataBean> listdata = new ArrayList<>();
    /**
     * The tab from the arguments (read when the view is first made), or as set by
     * updateArguments; requests always send type + 1.
     */
    private int type = 0;

    @Override
    protected void handleMsg(Message msg) {
        // DINGDANLIEBIAO is sent from cookDataJsonHigh and applied here, so the adapter is only
        // touched on the handler's thread.
        if (msg.what == Constants.DINGDANLIEBIAO) {
            adapter.setList(listdata);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initAdapter(ListView lv) {
        adapter = new MingXiAdapter(getActivity());
        lv.setAdapter(adapter);
    }

    @Override
    protected int pageStartNo() {
        return 1;
    }

    @Override
    protected int cookDataJsonHigh(String content) {
        MingXiBean bean = GsonUtil.getObject(content, MingXiBean.class);
        if (bean != null) {
            // Appends instead of replacing, so load-more pages build up the list; onRefresh clears
            // it first. A null result leaves the list unchanged; a reply without a data array
            // adds nothing.
            if (bean.getData() != null) {
                listdata.addAll(bean.getData());
            }
            handler.sendEmptyMessage(Constants.DINGDANLIEBIAO);
        }
        return 0;
    }

    @Override
    protected int pageSize() {
        return 10;
    }

    @Override
    protected View onUniCreateView(LayoutInflater inflater, ViewGroup container) {
        if (getArguments() != null) {
            type = getArguments().getInt("type", type);
        }
        inflate = inflater.inflate(R.layout.fragment_orderdetail, container, false);
        return inflate;
    }

    /**
     * Changes the type used by the next request; the list already shown is kept until a refresh.
     */
    public void updateArguments(int type) {
        this.type = type;
        Bundle args = getArguments();
        if (args != null) {
            args.putInt("type", type);
        }
    }

    public static MingXiListFragment newInstance(int tab) {
        MingXiListFragment fragment = new MingXiListFragment();
        Bundle args = new Bundle();
        args.putInt("type", tab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLoadMore() {
        // type + 1 is sent, so tab 0 requests type 1.
        MyApp.dataProvider.getMingXi(pageHandler.getCurrentPageNo(),type+1,pageHandler);
    }

    @Override
    public void onRefresh() {
        pageHandler.resetPageNo();
        listdata.clear();
        MyApp.dataProvider.getMingXi(pageStartNo(),type+1 ,pageHandler);
    }
}
