/*
 * Shows the user's submitted real-name details and ID card photos. onCreate reads id and status
 * from the intent, labels btnStatus from status, and calls initData. Its network callback parses
 * the response into data and posts Constants.IDENTITY, after which handleMsg fills the text views
 * and loads both card images. data is the state shared between the callback and handleMsg.
 */
package com.alnolor.shangmen.activity.mine;

import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.bean.IdentityBean;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;

/**
 * 实名认证状态的界面
 */
public class ShiMingStatusActivity extends UniBaseActivity {


    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tvRealName)
    TextView tvRealName;
    @BindView(R.id.tvIdNumber)
    TextView tvIdNumber;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.ivIdFront)
    ImageView ivIdFront;
    @BindView(R.id.ivIdReverse)
    ImageView ivIdReverse;
    @BindView(R.id.btnStatus)
    Button btnStatus;

    /**
     * Both read from intent extras with a default of 0, and id is passed to getIdentity.
     */
    private int id;
    private int status;
    private IdentityBean.DataBean data;

    @Override
    protected void handleMsg(Message msg) {

        switch (msg.what) {

            case Constants.IDENTITY:
                // data stays null if parsing failed, and then the views keep their layout
                // contents.
                if (data != null) {
                    tvRealName.setText(data.getRealname());
                    tvIdNumber.setText(data.getIdnumber());
                    tvPhone.setText(data.getPhone());
                    // The image fields hold paths that are appended to a fixed host prefix to form
                    // the URL Glide loads.
                    Glide.with(ShiMingStatusActivity.this).load("http://www.demo-app.example" + data.getIdfront()).into(ivIdFront);
                    Glide.with(ShiMingStatusActivity.this).load("http://www.demo-app.example" + data.getIdreverse()).into(ivIdReverse);
                }

                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shi_ming_status);
        ButterKnife.bind(this);

        tvTitleCenter.setText("实名认证");
        CheckBack();

        id = getIntent().getIntExtra("id", 0);
        status = getIntent().getIntExtra("status", 0);

        // Status 1 shows verified and 2 shows under review. Any other value, including the default
        // 0, leaves the button's layout text.
        if (1 == status) {
            btnStatus.setText("已认证");
        } else if (2 == status) {
            btnStatus.setText("审核中");
        }

        initData();

    }

    private void initData() {
        MyApp.dataProvider.getIdentity(id, new UniBaseJsonHttpResponseHandler() {
            @Override
            protected int cookDataJson(String obj) {

                IdentityBean bean = GsonUtil.getObject(obj, IdentityBean.class);
                if (bean != null) {
                    data = bean.getData();

                    // The views are filled through the handler, by handleMsg, rather than inside
                    // this callback.
                    handler.sendEmptyMessage(Constants.IDENTITY);
                }

                return 0;
            }

            @Override
            protected void cookedToEnd(int currentPage) {

            }

            // A failed request is ignored: there is no toast, and the screen keeps its empty
            // fields.
            @Override
            protected void cookFailMessage(Message msg) {

            }
        });
    }

}
