/*
 * Shows the user's own hot-slot rentals as a paged list that UniBasePageFragment drives through
 * pageHandler. onRefresh asks for the reset page and onLoadMore asks for the current page; both
 * responses go to cookDataJsonHigh. It uses the isrefersh flag, set just before each request, to
 * replace or extend datalist, then posts JINENGFABU so handleMsg hands the list to the adapter.
 */
package com.alnolor.shangmen.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.adapter.WoDeReMenLvAdapter;
import com.alnolor.shangmen.base.UniBasePageFragment;
import com.alnolor.shangmen.bean.WoDeReMenBean;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;

import java.util.ArrayList;
import java.util.List;

public class WoDeReMenZuWeiFragment extends UniBasePageFragment {

    private WoDeReMenLvAdapter adapter;
    private List<WoDeReMenBean.DataBean> datalist = new ArrayList<>();
    private int money = 0;
    private View inflate;
    private int type = 0;
    /**
     * Time of the last onRefresh call, used to drop refreshes that come too close together.
     */
    private long mLastRefreshTime = 0;
    @Override
    protected void handleMsg(Message msg) {
        if (msg.what==Constants.JINENGFABU){
            adapter.setList(datalist);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the type and records it in the arguments without reloading; updateArguments2 does the
     * same and then refreshes.
     */
    public void updateArguments(int i) {
        type=i;
        Bundle bundle = getArguments();
        if (bundle != null){
            bundle.putInt("type",type);
        }

    }
    public void updateArguments2(int i) {
        type=i;
        Bundle bundle = getArguments();
        if (bundle != null){
            bundle.putInt("type",type);
        }
        onRefresh();
    }

    public static WoDeReMenZuWeiFragment newInstance(int type) {
        WoDeReMenZuWeiFragment fragment = new WoDeReMenZuWeiFragment();
        Bundle args = new Bundle();
        args.putInt("type",type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initAdapter(ListView listView) {
        adapter = new WoDeReMenLvAdapter(getActivity());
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

    /**
     * 0 means the next response replaces datalist, 1 means it is appended.
     */
    private int isrefersh = 0;
    @Override
    protected int cookDataJsonHigh(String result) {
        WoDeReMenBean bean = GsonUtil.getObject(result, WoDeReMenBean.class);
        if (bean != null) {
            if (isrefersh == 0) {
                // After a refresh the field refers to the list from the parsed bean, and that list
                // is what the adapter receives.
                datalist = bean.getData();
            } else {
                datalist.addAll(bean.getData());
            }
            // An empty refresh result empties the list on screen too.
            handler.sendEmptyMessage(Constants.JINENGFABU);
        }
        return 0;
    }
    @Override
    protected View onUniCreateView(LayoutInflater inflater, ViewGroup container) {
        inflate = inflater.inflate(R.layout.fragmen_wodezuyong, container, false);
        return inflate;
    }

    @Override
    public void onLoadMore() {
        // Set before the request so the response is appended.
        isrefersh = 1;
        MyApp.dataProvider.getwoderemenwei(pageHandler.getCurrentPageNo(), pageHandler);
    }

    @Override
    public void onRefresh() {
        isrefersh = 0;
        // Refreshes arriving within 300 ms of the previous one are dropped. Each dropped call
        // still moves mLastRefreshTime forward, so steady rapid calls never send a request.
        if (System.currentTimeMillis() - mLastRefreshTime > 300) {
            mLastRefreshTime = System.currentTimeMillis();
            //请求数据

            pageHandler.resetPageNo();
            MyApp.dataProvider.getwoderemenwei(pageHandler.getCurrentPageNo(), pageHandler);
        } else {
            mLastRefreshTime = System.currentTimeMillis();
        }

    }
}
