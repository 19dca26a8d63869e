/*
 * Shows a paged list of orders for one status value and opens a detail screen when a row is
 * tapped. onRefresh and onLoadMore request pages through MyApp.dataProvider.getOrderMenger with
 * the page number, the current type and pageHandler. The JSON handed to cookDataJsonHigh is parsed
 * and appended to listdata, and a DINGDANLIEBIAO message makes handleMsg push the list into the
 * adapter. type comes from the "type" argument and can be changed later with updateArguments.
 */
package com.alnolor.shangmen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.find.OrderDetailActivity;
import com.alnolor.shangmen.adapter.OrderDetailAdapter;
import com.alnolor.shangmen.base.UniBasePageFragment;
import com.alnolor.shangmen.bean.OrderDetailBean;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailFragment extends UniBasePageFragment {
    private View inflate;
    private OrderDetailAdapter orderdetail;
    private List<OrderDetailBean.DataBean> listdata = new ArrayList<>();
    /**
     * Sent unchanged as the status of every request. It stays 1 when there are no arguments or the
     * key is absent.
     */
    private int type = 1;

    @Override
    protected void handleMsg(Message msg) {
        if (msg.what == Constants.DINGDANLIEBIAO) {
            orderdetail.setList(listdata);
            orderdetail.notifyDataSetChanged();
        }
    }

    @Override
    protected void initAdapter(ListView lv) {
        orderdetail = new OrderDetailAdapter(getActivity());
        lv.setAdapter(orderdetail);
        // position indexes listdata directly, so the adapter's rows must be in the same order as
        // listdata. An id of 42 is passed as the string extra "42".
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("id", listdata.get(position).getId()+"");
                Log.e("wwwwwwwww",""+listdata.get(position).getId()+"@@@@@@");
                startActivity(intent);
            }
        });
    }

    @Override
    protected int pageStartNo() {
        return 1;
    }

    @Override
    protected int cookDataJsonHigh(String data) {
        Log.e("OrderDetailFragment", data);
        // Parse errors are printed and swallowed. The method returns 0 whether parsing succeeds or
        // not.
        try {
            OrderDetailBean bean = GsonUtil.getObject(data, OrderDetailBean.class);
            if (bean != null) {
                // A reply with no data array sends no message, so the adapter is not refreshed for
                // that reply.
                if(bean.getData()!=null){
                    // Appends each page, so load-more pages build up the list; onRefresh clears
                    // it in place.
                    listdata.addAll(bean.getData());
                    handler.sendEmptyMessage(Constants.DINGDANLIEBIAO);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    @Override
    protected int pageSize() {
        return 10;
    }

    @Override
    protected View onUniCreateView(LayoutInflater inflater, ViewGroup container) {
        inflate = inflater.inflate(R.layout.fragment_orderdetail, container, false);
        if (getArguments() != null) {
            type = getArguments().getInt("type", 1);
        }
        return inflate;
    }

    /**
     * Writing into the existing bundle keeps the new status if the fragment is recreated. Nothing
     * is reloaded here: the next onRefresh or onLoadMore request uses the new value.
     */
    public void updateArguments(int status) {
        this.type = status;
        Bundle args = getArguments();
        if (args != null) {
            args.putInt("type", status);
        }
    }

    public static OrderDetailFragment newInstance(int tab) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle args = new Bundle();
        args.putInt("type", tab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLoadMore() {
        // Requests whatever page pageHandler currently holds, together with the current type.
        MyApp.dataProvider.getOrderMenger(pageHandler.getCurrentPageNo(),type,pageHandler);
    }

    @Override
    public void onRefresh() {
        // The page counter is reset before clearing the list, so page 1 is requested into an empty
        // list and is not appended after stale rows.
        pageHandler.resetPageNo();
      // listdata is never replaced, only appended to, so it is not null here; this still covers
      // that case before clear().
      if(listdata!=null){
          listdata.clear();
      }else{
          listdata=new ArrayList<>();
      }
        Log.e("type", "Type: "+type );
        MyApp.dataProvider.getOrderMenger(pageStartNo(),type,pageHandler);
    }
}
