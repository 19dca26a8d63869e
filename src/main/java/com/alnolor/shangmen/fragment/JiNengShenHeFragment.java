/*
 * Shows the same server-loaded list of skill groups, without any item actions. updateArguments
 * stores the type and edit flag and starts a request. The parsed response replaces datalist and
 * posts JINENGFABU, and handleMsg then hands the list and flag to the adapter. handleMsg uses the
 * adapter created in onCreateView, so the view must exist before a response arrives. Taps reported
 * by the adapter are ignored.
 */
package com.alnolor.shangmen.fragment;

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
import com.alnolor.shangmen.adapter.JiNengShenheAdapter;
import com.alnolor.shangmen.base.UniBaseFragment;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.bean.JiNengShenHeBean;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;
import com.alnolor.shangmen.until.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class JiNengShenHeFragment extends UniBaseFragment implements JiNengShenheAdapter.SetOnItemClikGv {

    Unbinder unbinder;
    @BindView(R.id.lv_title)
    ListView lvTitle;
    private View inflate;
    /**
     * Only forwarded to the adapter; nothing here reads it to change behaviour.
     */
    private boolean bianji = false;
    private List<JiNengShenHeBean.DataBean> datalist = new ArrayList<>();
    private JiNengShenheAdapter adapterlv;

    @Override
    protected void handleMsg(Message msg) {
        // Sent after a parsed response; an empty or null list empties the adapter as well.
        if (msg.what == Constants.JINENGFABU) {
            adapterlv.setList(datalist,bianji);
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
        // This fragment is the adapter's tap listener; its OnItemClikGv does nothing.
        adapterlv = new JiNengShenheAdapter(getActivity(), this);
        lvTitle.setAdapter(adapterlv);
    }


    private void initdata() {
        // Type 1 requests kind 2; any other type requests kind 1.
        MyApp.dataProvider.getjinengshenhe(type == 1 ? 2 : 1, new UniBaseJsonHttpResponseHandler() {
            @Override
            protected void cookedToEnd(int currentPage) {

            }

            @Override
            protected int cookDataJson(String json) {
                JiNengShenHeBean bean = GsonUtil.getObject(json, JiNengShenHeBean.class);
                if (bean != null) {
                    // A null bean keeps the old list. The inherited handler delivers the message
                    // to handleMsg.
                    datalist = bean.getData();
                    handler.sendEmptyMessage(Constants.JINENGFABU);
                }
                return 0;
            }

            @Override
            protected void cookFailMessage(Message msg) {
                // Failure text is shown as a toast only when it is not empty.
                if (!StringUtil.isNullOrEmpty(msg.obj.toString())) {
                    showToast(msg.obj.toString());
                }
            }
        });
    }

    /**
     * Starts at 1 and is changed only by updateArguments, not by newInstance.
     */
    private int type = 1;

    /**
     * Each call reloads, and the new type is copied into the arguments bundle when there is one.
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

    public static JiNengShenHeFragment newInstance(int type) {
        JiNengShenHeFragment fragment = new JiNengShenHeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls lvTitle; done after the superclass call.
        unbinder.unbind();
    }

    @Override
    public void OnItemClikGv(View view, int parentIndex, int childIndex) {

    }
}
