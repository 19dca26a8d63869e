/*
 * Shows a paged list of fan entries of one kind, chosen by the integer "type" argument, and lets
 * the user follow an entry or open its user page. Requests go out through MyApp.dataProvider with
 * pageHandler as the callback. cookDataJsonHigh parses each reply into ZuJiBean and posts
 * Constants.FANS to the handler, and handleMsg then passes the list and type to the adapter and
 * hides the empty view. The type field is read from the arguments when the view is created, so
 * updateArguments has to change both the field and the bundle.
 */
package com.alnolor.shangmen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.find.UserDetailActivity;
import com.alnolor.shangmen.adapter.FansDetailAdapter;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.base.UniBasePageFragment;
import com.alnolor.shangmen.bean.ZuJiBean;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;
import com.alnolor.shangmen.until.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class FansDetailFragment extends UniBasePageFragment implements FansDetailAdapter.onitemcilck {
    /**
     * Each parsed reply replaces this list rather than adding to it; row positions from the
     * adapter index into it.
     */
    private List<ZuJiBean.DataBean> data = new ArrayList<>();
    /**
     * Sent to the server as a string; it defaults to 1 when no argument is given.
     */
    private int type=1;
    private FansDetailAdapter adapter;

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case Constants.FANS:
                adapter.setList(data,type);
                adapter.notifyDataSetChanged();
                if (llEmpty!=null){
                    llEmpty.setVisibility(View.GONE);
                }
                break;
            // The empty view is shown only when the adapter already has no rows, so a failed load
            // keeps earlier rows on screen.
            case Constants.ERROR:
                if (llEmpty != null) {
                    if (adapter != null) {
                        if (adapter.getCount() == 0) {
                            llEmpty.setVisibility(View.VISIBLE);
                        } else {
                            llEmpty.setVisibility(View.GONE);
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void initAdapter(ListView listview) {
        adapter=new FansDetailAdapter(getActivity(),this,this);
        listview.setAdapter(adapter);
    }

    @Override
    protected int cookDataJsonHigh(String content) {
        Log.e("FansDetailFragment",""+content);
        // A reply that fails to parse gives null, so nothing is posted and the old list stays.
        ZuJiBean fansdetailBean= GsonUtil.getObject(content,ZuJiBean.class);
        if ( fansdetailBean!= null) {
            data = fansdetailBean.getData();
            handler.sendEmptyMessage(Constants.FANS);
        }
        return 0;
    }

    @Override
    protected View onUniCreateView(LayoutInflater inflater, ViewGroup container) {
        inflate= inflater.inflate(R.layout.fragment_orderdetail, container, false);
        llEmpty= (LinearLayout) inflate.findViewById(R.id.llEmpty);
        if (getArguments() != null) {
            // This overwrites the field with the bundle value, which is why updateArguments also
            // writes the bundle.
            type = getArguments().getInt("type",1);
        }
        return inflate;
    }
    private View inflate;
    private LinearLayout llEmpty;

    public void updateArguments(int type) {
        this.type = type;
        Bundle args = getArguments();
        if (args != null) {
            // Without this write, a recreated view would read the old bundle value back into type.
            args.putInt("type", type);
        }
    }


    public static FansDetailFragment newInstance( int type) {
        FansDetailFragment fragment = new FansDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onLoadMore() {
        MyApp.dataProvider.getFans(pageHandler.getCurrentPageNo(),""+type,pageHandler);

    }

    @Override
    public void onRefresh() {
        Log.e("fans","type: "+ type);
        if (data != null&& adapter!=null) {
            data.clear();
            adapter.notifyDataSetChanged();
        }

        // Page 1 is requested directly, which matches pageStartNo.
        pageHandler.resetPageNo();
        MyApp.dataProvider.getFans(1,""+type,pageHandler);
    }

    @Override
    public void guanzhuclick(int position) {
        showLoadingDialog("请稍候", true);
        MyApp.dataProvider.getguanzhu(""+data.get(position).getUid(), new UniBaseJsonHttpResponseHandler() {
            @Override
            protected int cookDataJson(String content) {
                dismissLoadingDialog();
                // After a successful follow the whole list is reloaded from page 1 so the row
                // shows its new state.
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
                String message = msg.obj.toString();
                if (!StringUtil.isNullOrEmpty(msg.obj.toString())){
                    showToast(message);
                }
            }
        });

    }

    @Override
    public void yonghuclick(int position) {
        Intent intent=new Intent(getActivity(),UserDetailActivity.class);
        // The uid is passed to the user page as a string extra under "id".
        intent.putExtra("id",""+data.get(position).getUid());
        startActivity(intent);
    }

    /**
     * Ten rows are asked for per page, counted from page 1.
     */
    @Override
    protected int pageSize() {
        return 10;
    }

    @Override
    protected int pageStartNo() {
        return 1;
    }


}
