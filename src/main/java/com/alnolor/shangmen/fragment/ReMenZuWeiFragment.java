/*
 * Shows a list of hot rental slots loaded from the server, lets the user tick slots, choose a date
 * and then a time period, and submits the ticked slot ids with both choices. initdata fetches the
 * data, rebuilds remenlist and timelist in its callback, then posts JINENGFABU so that handleMsg
 * pushes the rows to the adapter. Row taps flip each bean's ischose flag and add or subtract its
 * hotmoney in money, which is the total shown in tvMoney. onCreateView has to bind the views and
 * run initview before initdata, because the response path uses adapter1. The date picker opens the
 * period picker, and submit checks the ticks, time1 and time2 before it sends anything.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.adapter.ReMenZuWeiAdapter;
import com.alnolor.shangmen.base.ReMenZuWeiBean;
import com.alnolor.shangmen.base.UniBaseFragment;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.bean.BankBean;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.ListViewForScrollView;
import com.alnolor.shangmen.until.MyApp;
import com.alnolor.shangmen.until.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Fragment for picking and booking hot rental slots; view fields are filled by ButterKnife.bind in
 * onCreateView.
 */
public class ReMenZuWeiFragment extends UniBaseFragment {

    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.lv)
    ListViewForScrollView lv;
    @BindView(R.id.rl_pws)
    RelativeLayout rlPws;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rl_money)
    RelativeLayout rlMoney;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_go)
    ImageView ivGo;
    private View inflate;
    private ReMenZuWeiAdapter adapter1;
    /**
     * Sum of hotmoney over the ticked rows; each successful load sets it back to 0 before the rows
     * are rebuilt.
     */
    private int money = 0;
    /**
     * Ids of the ticked rows as strings, rebuilt from remenlist on every submit.
     */
    List<String> choselist = new ArrayList<>();
    /**
     * Rows owned by this fragment; the adapter is handed this same list, so position in a click
     * matches an index here.
     */
    private List<ReMenZuWeiBean.DataBean.ListBean> remenlist = new ArrayList<>();
    /**
     * Period titles from the last response; the index picked in the second picker selects from
     * this list.
     */
    private List<String> timelist = new ArrayList<>();
    private int type=0;

    @Override
    protected void handleMsg(Message msg) {
        // JINENGFABU is the message sent by initdata once remenlist and timelist are filled; an empty
        // list leaves the adapter showing its previous rows. The total is shown again, as a
        // reload starts it again; the view is gone once onDestroyView has unbound it.
        if (msg.what == Constants.JINENGFABU) {
            if (!(remenlist == null || remenlist.size() <= 0)) {
                adapter1.setList(remenlist);
                adapter1.notifyDataSetChanged();
                if (tvMoney != null) {
                    tvMoney.setText(money + "尚门币");
                }
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragnent_remenzuwei, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        tvTitleCenter.setText("热门租位");
        initview();
        initdata();
        return inflate;
    }

    /**
     * Creates the adapter before any data arrives, so handleMsg always has an adapter to fill.
     */
    private void initview() {
        adapter1 = new ReMenZuWeiAdapter(getActivity());
        lv.setAdapter(adapter1);
        // Each tap toggles one row and updates the total; e.g. rows priced 5 and 8: tap first
        // gives 5, tap second gives 13, tap first again gives 8.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (remenlist.get(position).isIschose()) {
                    remenlist.get(position).setIschose(false);
                    money -= remenlist.get(position).getHotmoney();
                } else {
                    money += remenlist.get(position).getHotmoney();
                    remenlist.get(position).setIschose(true);
                }

                tvMoney.setText(money + "尚门币");
                adapter1.setList(remenlist);
                adapter1.notifyDataSetChanged();
            }
        });

    }

    /**
     * Sends the slot request; the callback parses the response, rebuilds the lists and signals the
     * handler instead of touching the adapter directly.
     */
    private void initdata() {
        MyApp.dataProvider.getremenzuwei(new UniBaseJsonHttpResponseHandler() {
            @Override
            protected int cookDataJson(String response) {
                Log.e("remenzuwei", response);
                ReMenZuWeiBean bean = GsonUtil.getObject(response, ReMenZuWeiBean.class);
                if (bean != null) {
                    if (!(bean.getData() == null || bean.getData().getList() == null || bean.getData().getList().size() <= 0)) {
                        // The list is rebuilt from fresh beans with ischose false, so a reload
                        // drops every tick and money starts again from 0.
                        remenlist.clear();
                        money = 0;
                        for (int i = 0; i < bean.getData().getList().size(); i++) {
                            // Only hotmoney, id and name are copied into each new row bean.
                            ReMenZuWeiBean.DataBean.ListBean listBean = new ReMenZuWeiBean.DataBean.ListBean();
                            listBean.setHotmoney(bean.getData().getList().get(i).getHotmoney());
                            listBean.setId(bean.getData().getList().get(i).getId());
                            listBean.setName(bean.getData().getList().get(i).getName());
                            listBean.setIschose(false);
                            remenlist.add(listBean);
                        }
                    }
                    // This runs even when the slot list was empty; a response lacking data or
                    // its time section leaves no periods.
                    timelist.clear();
                    if (bean.getData() != null && bean.getData().getTime() != null) {
                        for (int i=0;i<bean.getData().getTime().size();i++){
                            timelist.add(bean.getData().getTime().get(i).getTitle());
                        }
                    }
                    handler.sendEmptyMessage(Constants.JINENGFABU);
                }
                Log.e("sss", response);
                return 0;
            }

            @Override
            protected void cookFailMessage(Message msg) {

            }

            @Override
            protected void cookedToEnd(int currentPage) {

            }
        });

    }

    /**
     * Stores the new type, reloads the list (clearing ticks and the total) and writes type into
     * the arguments bundle when one exists.
     */
    public void updateArguments(int i) {
        type = i;
        initdata();
        Bundle bundle = getArguments();
        if (bundle != null){
            bundle.putInt("type",type);
        }

    }

    /**
     * Puts type into the arguments bundle so it travels with the fragment.
     */
    public static ReMenZuWeiFragment newInstance(int type) {
        ReMenZuWeiFragment fragment = new ReMenZuWeiFragment();
        Bundle args = new Bundle();
        args.putInt("type",type);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners; a second unbind on the same binding
        // throws IllegalStateException.
        unbinder.unbind();
    }

    @OnClick({R.id.rl_pws, R.id.btn_submit})
    public void onViewClicked(View view) {
        // Dispatches the two clicks wired by the binding: the period row opens the date picker,
        // the button submits.
        switch (view.getId()) {
            case R.id.rl_pws:
                showBeginPicker();
                break;
            case R.id.btn_submit:
                // Cleared first so repeated submits don't pile up ids from earlier presses.
                choselist.clear();
                for (int i = 0; i < remenlist.size(); i++) {
                    if (remenlist.get(i).isIschose()) {
                        choselist.add(remenlist.get(i).getId() + "");
                    }
                }
                // Checks run in order: slot, date, period; the first one that fails shows a toast
                // and stops the submit.
                if (choselist.size() == 0) {
                    showToast("请选择技能");
                    return;
                }
                if (StringUtil.isNullOrEmpty(time1)){
                    showToast("请选择租用日期");
                    return;
                }
                if (StringUtil.isNullOrEmpty(time2)){
                    showToast("请选择租用时段");
                    return;
                }
                // Ticked ids are joined by listToString with a comma separator and sent with the
                // date and the period title.
                MyApp.dataProvider.rementijiao(StringUtil.listToString(choselist, ","), time1, time2, new UniBaseJsonHttpResponseHandler() {
                    @Override
                    protected int cookDataJson(String response) {
                        BankBean bankBean= GsonUtil.getObject(response,BankBean.class);
                        if (bankBean!=null){
                            // Shows the message from the server's reply when it parses.
                            showToast(bankBean.getMsg());
                        }
                        return 0;
                    }

                    @Override
                    protected void cookFailMessage(Message msg) {
                        // On failure, shows the text carried in msg.obj if it is not empty.
                        if (!StringUtil.isNullOrEmpty(msg.obj.toString())){
                            showToast(msg.obj.toString());
                        }
                    }

                    @Override
                    protected void cookedToEnd(int currentPage) {

                    }
                });
                break;
        }
    }

    /**
     * First step of the booking time: a date picker whose submit button moves on to the period
     * picker.
     */
    public void showBeginPicker() {
        TimePickerView pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Formats the date as four-digit year, month and day joined by hyphens, then opens
                // the period choice.
                time1 = mFormatter.format(date);
                showBeginPicker2();
            }
        }).setSubmitText("下一步").build();
        pvTime.show();
    }

    /**
     * time1 and time2 start empty, so submit is refused until both pickers have been used.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd");
    private String time2="";
    private String time1="";

    /**
     * Second step of the booking time; with no periods loaded the picker is not shown, and time2
     * and tvTime keep their earlier values.
     */
    private void showBeginPicker2() {
        OptionsPickerView pwOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the index into timelist; tvTime shows the date and the period
                // separated by a space.
                time2 = timelist.get(options1);
                tvTime.setText(time1+" "+time2);
            }
        }).build();

        if (timelist.size() > 0) {
            pwOptions.setPicker(timelist);//一级选择器
            pwOptions.show();
        }
    }

}
