/*
 * Settings screen with one switch row whose image mirrors startjob: 1 shows kaiguankai, any other
 * value shows kaiguanguan. onCreate calls getStatus to fetch the current value. A tap on the row
 * flips startjob and sends the new value through jiedan. Both successful replies post message
 * 1122, and handleMsg redraws the image from startjob. All three paths share that one field.
 */
package com.alnolor.shangmen.activity.home;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.bean.BankBean;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;
import com.alnolor.shangmen.until.StringUtil;

public class JieDanSheZhiActivity extends UniBaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_wifi)
    ImageView ivWifi;
    @BindView(R.id.rl_wifi)
    RelativeLayout rlWifi;
    /**
     * Stays 2 until the status reply supplies a value, so a failed fetch leaves the switch drawn
     * as kaiguanguan.
     */
    private int startjob=2;

    @Override
    protected void handleMsg(Message msg) {
        // 1122 is the only message handled here; both request callbacks post it.
        if (msg.what==1122) {
            if (startjob==1) {
                ivWifi.setImageResource(R.drawable.kaiguankai);
            }
            else {
                ivWifi.setImageResource(R.drawable.kaiguanguan);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jie_dan_she_zhi);
        ButterKnife.bind(this);
        CheckBack();
        tvTitleCenter.setText("设置");
        // Called after binding because the reply ends in handleMsg, which uses ivWifi.
        getStatus();

    }


    private void getStatus()
    {
        showLoadingDialog("请稍候", true);
        MyApp.dataProvider.getjiedanStatus(new UniBaseJsonHttpResponseHandler() {
            @Override
            protected int cookDataJson(String responseString) {
                dismissLoadingDialog();
                BankBean bankBean= GsonUtil.getObject(responseString,BankBean.class);
                if (bankBean!=null){
                    // Empty data keeps the current startjob, but the switch is still redrawn
                    // below.
                    if (!TextUtils.isEmpty(bankBean.getData()))
                    {
                        startjob=Integer.parseInt(bankBean.getData());
                    }
                    handler.sendEmptyMessage(1122);
                }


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


    @OnClick(R.id.rl_wifi)
    public void onViewClicked() {
        // startjob is flipped before the request goes out, so the switch shows the new state once
        // the response is parsed; a failed or refused request flips it back.
        if (startjob==1)
        {
            startjob=2;
            jiedan(startjob);
        }
        else {
            startjob=1;
            jiedan(startjob);
        }
    }



    /**
     * status is the value onViewClicked has just stored in startjob.
     */
    private void jiedan(int status)
    {
        showLoadingDialog("请稍候", true);
        MyApp.dataProvider.getjiedan(status,
                new UniBaseJsonHttpResponseHandler() {
                    @Override
                    protected int cookDataJson(String responseString) {
                        dismissLoadingDialog();
                        BankBean bankBean=GsonUtil.getObject(responseString,BankBean.class);
                        if (bankBean!=null)
                        {
                            // The server's message is shown without checking it; a refused change
                            // reaches cookFailMessage instead.
                            showToast(bankBean.getMsg());
                            handler.sendEmptyMessage(1122);
                        }

                        return 0;
                    }

                    @Override
                    protected void cookedToEnd(int currentPage) {
                        dismissLoadingDialog();
                    }

                    @Override
                    protected void cookFailMessage(Message msg) {
                        dismissLoadingDialog();
                        // Example: tapping while startjob is 1 sets it to 2 and sends 2; on
                        // failure it goes back to 1. No 1122 is posted here, so the image, which
                        // was never redrawn for the tap, still matches.
                        startjob = status == 1 ? 2 : 1;
                        if (!StringUtil.isNullOrEmpty(msg.obj.toString())) {
                            showToast(msg.obj.toString());
                        }
                    }
                });
    }
}
