/*
 * Lists the skill categories a user can publish, as a grid plus a grouped list, inside a ViewPager
 * page. Data loads the first time the page becomes visible, and again on each updateArguments
 * call. The response's two lists are stored in fields and handed to the adapters through handler
 * messages. A tap on a sub-item either opens the publishing details or, depending on authStatus,
 * routes the user to real-name verification. authStatus comes from the arguments in initview and
 * can be replaced later by updateArguments.
 */
package com.alnolor.shangmen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.mine.JiNengFaBuDetail;
import com.alnolor.shangmen.activity.mine.ShiMingActivity;
import com.alnolor.shangmen.activity.mine.ShiMingStatusActivity;
import com.alnolor.shangmen.adapter.JiNengFaBuAdapter;
import com.alnolor.shangmen.adapter.JiNengFaBuGvAdapter;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.base.ViewPagerFragment;
import com.alnolor.shangmen.bean.JiNengFaBuBean;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;
import com.alnolor.shangmen.until.update.CProgressDialogUtils;

import java.util.List;

public class JiNengFaBuFragment extends ViewPagerFragment implements JiNengFaBuAdapter.SetOnItemClikGv {
    @BindView(R.id.gv_title1)
    GridView gvTitle1;
    /**
     * Releases the ButterKnife bindings made in onCreateView; it is used in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.lv_title)
    ListView lvTitle;
    @BindView(R.id.tv_weikatong)
    TextView tvWeikatong;
    /**
     * Stays true until the first visible load, so later visibility changes do not reload the data.
     */
    private boolean isNotLoad=true;
    private List<JiNengFaBuBean.DataBean.SkilllistBean> skillist;
    private int type=1;
    private List<JiNengFaBuBean.DataBean.UnlistsBean> unlist;
    private JiNengFaBuGvAdapter adapter;
    private JiNengFaBuAdapter adapterlv;
    /**
     * Verification state that decides what a sub-item tap does; see OnItemClikGv.
     */
    private int authStatus=0;

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what){
            case Constants.JINENGFABU:
                // A null or empty skill list leaves the grid as it was.
                if (skillist != null && skillist.size() > 0) {
                    adapter.setList(skillist);
                    adapter.notifyDataSetChanged();
                }
                break;
            case Constants.JINENGFABU2:
                if (unlist != null && unlist.size() > 0) {
                    adapterlv.setList(unlist);
                    adapterlv.notifyDataSetChanged();
                }else {
                    // When there are no sub-categories, the tvWeikatong text is hidden and the
                    // list keeps its old contents.
                    tvWeikatong.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated anew on each call, and bound again, with the matching unbind in onDestroyView.
        rootView = inflater.inflate(R.layout.fragment_jinengfabu, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initview();
        return rootView;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible&&isNotLoad){
            initdata();
            isNotLoad=false;
        }
    }

    private void initview() {
        // Arguments are set by newInstance and updated by updateArguments, so a rebuilt view picks
        // up the latest status.
        authStatus = getArguments().getInt("authStatus");
        adapter = new JiNengFaBuGvAdapter(getActivity());
        gvTitle1.setAdapter(adapter);

        // This fragment is passed as the click callback, so sub-item taps arrive in OnItemClikGv.
        adapterlv=new JiNengFaBuAdapter(getActivity(),this);
        lvTitle.setAdapter(adapterlv);
    }

    private void initdata() {
        CProgressDialogUtils.showProgressDialog(getActivity());
        MyApp.dataProvider.getjinengfabu(new UniBaseJsonHttpResponseHandler() {
            @Override
            protected int cookDataJson(String json) {
                JiNengFaBuBean bean= GsonUtil.getObject(json,JiNengFaBuBean.class);
               if (bean!=null){
                   // Both lists are assigned before the messages are sent, so handleMsg sees the
                   // new data.
                   skillist = bean.getData().getSkilllist();
                   unlist = bean.getData().getUnlists();
                   handler.sendEmptyMessage(Constants.JINENGFABU2);
                   handler.sendEmptyMessage(Constants.JINENGFABU);
               }
                // The dialog is closed here and again in the other callbacks, covering both
                // success and failure.
                CProgressDialogUtils.cancelProgressDialog(getActivity());
                Log.e("sss",json);
                return 0;
            }

            @Override
            protected void cookedToEnd(int currentPage) {
                CProgressDialogUtils.cancelProgressDialog(getActivity());
            }

            @Override
            protected void cookFailMessage(Message message) {
                CProgressDialogUtils.cancelProgressDialog(getActivity());
            }
        });

    }


    /**
     * Reloads at once whatever the visibility, then writes the new values into the arguments. A
     * later initview then reads the updated authStatus.
     */
    public void updateArguments(int type,int authStatus) {
        this.type=type;
        this.authStatus=authStatus;
        initdata();
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.putInt("type", type);
            arguments.putInt("authStatus", authStatus);
        }
    }

    /**
     * Both values travel in the arguments Bundle, so they survive the fragment being re-created by
     * the system.
     */
    public static JiNengFaBuFragment newInstance(int type,int authStatus){
        JiNengFaBuFragment mFragment = new JiNengFaBuFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("type", type);
        mBundle.putInt("authStatus", authStatus);
        mFragment.setArguments(mBundle);
        return mFragment;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    @Override
    public void OnItemClikGv(View view, int groupPosition,int childPosition) {
        // Status 1 opens the details page. Status 2 shows "under review" and opens the status page
        // with id 0 and status 2. Statuses 3 and 4 show a message, open verification and finish
        // the host activity. Any other value does nothing.
        switch (authStatus){
            case 1:
                startFabu(groupPosition,childPosition);
                //发布技能的详情界面
                break;
            case 2:
                showToast("实名认证审核中");
                startShiMingStatus(0,2);
                break;
            case 3:
                showToast("实名认证未通过");
                startShiMing();
                if (getActivity()!=null) {
                    getActivity().finish();
                }
                break;
            case 4:
                showToast("请先进行实名认证");
                startShiMing();
                if (getActivity()!=null) {
                    getActivity().finish();
                }
                break;
        }

    }
    private void startFabu(int parentPosition, int childPosition) {
        Intent intent = new Intent(getActivity(), JiNengFaBuDetail.class);
        // groupPosition indexes unlist, and childPosition indexes that group's erji list. Both
        // must refer to the data the adapter is currently showing.
        intent.putExtra("title",unlist.get(parentPosition).getErji().get(childPosition).getName());
        // The id, name and tc extras are sent as strings, while categoryID and the prices keep
        // their original types.
        intent.putExtra("id",unlist.get(parentPosition).getErji().get(childPosition).getId()+"");
        intent.putExtra("categoryID",unlist.get(parentPosition).getId());
        intent.putExtra("name",unlist.get(parentPosition).getName()+"");
        intent.putExtra("maxprice",unlist.get(parentPosition).getErji().get(childPosition).getMaxprice());
        intent.putExtra("minprice",unlist.get(parentPosition).getErji().get(childPosition).getMinprice());
        intent.putExtra("tc",unlist.get(parentPosition).getErji().get(childPosition).getTc()+"");
        startActivity(intent);
    }

    private void startShiMingStatus(int id,int status) {
        Intent intent = new Intent(getActivity(), ShiMingStatusActivity.class);
        // The id and status are passed unchanged as int extras.
        intent.putExtra("id",id);
        intent.putExtra("status",status);
        startActivity(intent);
    }

    private void startShiMing() {
        startActivity(new Intent(getActivity(), ShiMingActivity.class));
    }

}
