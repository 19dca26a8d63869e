/*
 * Shows a paged list whose request kind depends on type: type 0 sends "2", and any other value
 * sends "1". Responses are appended to data and shown through the ZUJI message. The adapter
 * reports follow taps back through guanzhuclick. That method sends a follow request for the tapped
 * row's uid and, on success, reloads the whole list from page 1.
 */
package com.alnolor.shangmen.fragment;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.blankj.utilcode.util.LogUtils;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.adapter.ZuJiAdapter;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.base.UniBasePageFragment;
import com.alnolor.shangmen.bean.ZuJiBean;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;
import com.alnolor.shangmen.until.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself to the adapter as the onitemcilck callback.
 */
public class ZuJiFragment extends UniBasePageFragment implements ZuJiAdapter.onitemcilck {

    private View inflate;
    private ZuJiAdapter adapter;
    private List<ZuJiBean.DataBean> data = new ArrayList<>();
    private int type = 0;

    @Override
    protected void handleMsg(Message msg) {
        if (msg.what == Constants.ZUJI) {
            // The adapter also receives type along with the rows.
            adapter.setList(data, type);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initAdapter(ListView listView) {
        adapter = new ZuJiAdapter(getActivity(), this);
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
        Log.e("ZuJiFragment", "" + result);
        ZuJiBean zuJiBean = GsonUtil.getObject(result, ZuJiBean.class);
        if (zuJiBean != null) {
            // Each response is appended; onRefresh is what empties the list.
            data.addAll(zuJiBean.getData());
            handler.sendEmptyMessage(Constants.ZUJI);
        }

        return 0;
    }

    @Override
    protected View onUniCreateView(LayoutInflater inflater, ViewGroup container) {
        inflate = inflater.inflate(R.layout.fragment_orderdetail, container, false);
        return inflate;
    }

    public void updateArguments(int type) {
        this.type = type;
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putInt("type", type);
        }

    }

    public static ZuJiFragment newInstance(int type) {
        ZuJiFragment fragment = new ZuJiFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLoadMore() {
        // Example: type 0 requests kind "2", type 1 or any other value requests kind "1".
        MyApp.dataProvider.getZuji(pageHandler.getCurrentPageNo(), (type == 0 ? 2 : 1) + "", pageHandler);
    }

    @Override
    public void onRefresh() {
        // Clears the rows and notifies the adapter at once, so old rows disappear while the
        // request is pending.
        data.clear();
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
        pageHandler.resetPageNo();
        // Page 1 is passed directly rather than read back from pageHandler.
        MyApp.dataProvider.getZuji(1, (type == 0 ? 2 : 1) + "", pageHandler);
    }

    @Override
    public void guanzhuclick(final int position) {
        showLoadingDialog("请稍候", true);
        LogUtils.d("关注uid: "+data.get(position).getUid());
        MyApp.dataProvider.getguanzhu(data.get(position).getUid() + "", new UniBaseJsonHttpResponseHandler() {
            @Override
            protected int cookDataJson(String response) {
                LogUtils.d("关注: "+response);
                dismissLoadingDialog();
                // A successful follow reloads the list from the first page, so scrolled-in pages
                // are dropped.
                onRefresh();
                return 0;
            }

            @Override
            protected void cookedToEnd(int currentPage) {
                dismissLoadingDialog();
            }

            @Override
            protected void cookFailMessage(Message msg) {
                dismissLoadingDialog();
                if (!StringUtil.isNullOrEmpty(msg.obj.toString())) {
                    showToast(msg.obj.toString());
                }
            }
        });
    }
}
