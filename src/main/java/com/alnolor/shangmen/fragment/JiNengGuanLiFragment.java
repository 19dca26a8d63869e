/*
 * Shows a server-loaded list of skill groups and their child items, with an edit mode and actions
 * for each item. updateArguments stores the type and edit flag and requests data. The response
 * callback replaces datalist and posts JINENGFABU, and handleMsg then pushes the list and flag
 * into the adapter. A broadcast with action "jinengguanli" flips the edit flag and redraws the
 * current list. Taps come back through OnItemClikGv; handleMsg and the receiver use the adapter
 * made in onCreateView, so that must run first.
 */
package com.alnolor.shangmen.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.mine.JiNengXiuGaiActivity;
import com.alnolor.shangmen.adapter.JiNengShenheAdapter;
import com.alnolor.shangmen.base.UniBaseFragment;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.bean.BankBean;
import com.alnolor.shangmen.bean.JiNengShenHeBean;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;
import com.alnolor.shangmen.until.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class JiNengGuanLiFragment extends UniBaseFragment implements JiNengShenheAdapter.SetOnItemClikGv {

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.lv_title)
    ListView lvTitle;
    private View inflate;
    /**
     * Edit mode. It is passed to the adapter with every list update and, for type 2, chooses
     * between deleting an item and opening its edit screen.
     */
    private boolean bianji = false;
    /**
     * Replaced whole by each parsed response, never appended to; the indexes passed to
     * OnItemClikGv are looked up here.
     */
    private List<JiNengShenHeBean.DataBean> datalist = new ArrayList<>();
    private JiNengShenheAdapter adapterlv;

    @Override
    protected void handleMsg(Message msg) {
        // JINENGFABU is posted by initdata once a parsed response has replaced datalist; an empty or
        // null list empties the adapter too, so it never shows rows datalist no longer has.
        if (msg.what == Constants.JINENGFABU) {
            adapterlv.setList(datalist,bianji);;
            adapterlv.notifyDataSetChanged();
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_jinengshenhe, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        initview();
        return inflate;
    }


    private void initview() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("jinengguanli");
        // Registered on the host activity here and unregistered in onDestroy.
        getActivity().registerReceiver(bianjiReceiver, filter);
        // Passing this makes the adapter report taps to OnItemClikGv.
        adapterlv = new JiNengShenheAdapter(getActivity(), this);
        lvTitle.setAdapter(adapterlv);
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(bianjiReceiver);

        super.onDestroy();
    }

    private BroadcastReceiver bianjiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("jinengguanli".equals(intent.getAction())) {
                // Only the exact string "true" turns editing on; any other value turns it off.
                // Both branches redraw with the current list.
                if (intent.getStringExtra("bianji").equals("true")) {
                    bianji = true;
                    adapterlv.setList(datalist,bianji);
                    adapterlv.notifyDataSetChanged();
                } else {
                    bianji = false;
                    adapterlv.setList(datalist,bianji);
                    adapterlv.notifyDataSetChanged();
                }
            }

        }
    };

    private void initdata() {
        // The request kind is the reverse of type: type 1 asks for 2, and any other type, such as
        // 2, asks for 1.
        MyApp.dataProvider.getjinengshenhe(type == 1 ? 2 : 1, new UniBaseJsonHttpResponseHandler() {
            @Override
            protected void cookedToEnd(int currentPage) {

            }

            @Override
            protected int cookDataJson(String json) {
                JiNengShenHeBean bean = GsonUtil.getObject(json, JiNengShenHeBean.class);
                if (bean != null) {
                    // A null bean leaves datalist as it was. The handler inherited from the base
                    // fragment delivers the message to handleMsg, which updates the adapter.
                    datalist = bean.getData();
                    handler.sendEmptyMessage(Constants.JINENGFABU);
                }
                return 0;
            }

            @Override
            protected void cookFailMessage(Message msg) {
                // The server's failure text is shown only when it is not empty.
                if (!StringUtil.isNullOrEmpty(msg.obj.toString())) {
                    showToast(msg.obj.toString());
                }
            }
        });
    }

    /**
     * Starts at 1 and changes only through updateArguments; only 2 enables the click actions.
     */
    private int type = 1;

    /**
     * Every call starts a new request, even with unchanged values, and copies type into the
     * arguments bundle when one exists.
     */
    public void updateArguments(int type, boolean bianji) {
        this.type = type;
        this.bianji = bianji;
        initdata();
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.putInt("type", type);
        }
        Log.e("tttttttttt", type + "");
    }

    public static JiNengGuanLiFragment newInstance(int type) {
        JiNengGuanLiFragment fragment = new JiNengGuanLiFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void OnItemClikGv(View view, int parentIndex, int childIndex) {
        // Editing in type 2 deletes the tapped child by id; for parentIndex 0 and childIndex 2
        // that is the third child of the first group. A parsed reply shows its message and reloads
        // the list.
        if ((type == 2)&&(bianji==true)){
            MyApp.dataProvider.getjinengshanchu(datalist.get(parentIndex).getChild().get(childIndex).getId(), new UniBaseJsonHttpResponseHandler() {
                @Override
                protected void cookedToEnd(int currentPage) {

                }

                @Override
                protected int cookDataJson(String json) {

                    BankBean bean = GsonUtil.getObject(json, BankBean.class);
                    if (bean != null) {
                        showToast(bean.getMsg());
                        initdata();
                    }

                    return 0;
                }

                @Override
                protected void cookFailMessage(Message msg) {
                    if (!StringUtil.isNullOrEmpty(msg.obj.toString())) {
                        showToast(msg.obj.toString());
                    }
                }
            });
        }else if (type == 2){
            Intent intent=new Intent(getActivity(), JiNengXiuGaiActivity.class);
            intent.putExtra("id",datalist.get(parentIndex).getChild().get(childIndex).getId()+"");
            intent.putExtra("maxprice",datalist.get(parentIndex).getChild().get(childIndex).getMaxprice()+"");
            intent.putExtra("minprice",datalist.get(parentIndex).getChild().get(childIndex).getMinprice()+"");
            intent.putExtra("isliaotian",datalist.get(parentIndex).getFname()+"");
            intent.putExtra("tc",datalist.get(parentIndex).getChild().get(childIndex).getTc()+"");
            startActivity(intent);
        }

    }
}
