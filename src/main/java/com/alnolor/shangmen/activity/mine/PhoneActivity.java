/*
 * First step of changing the phone number. It fills an editable field with the stored username. On
 * submit it passes the field's trimmed text to PhoneActivity2 as the "oldphone" extra and then
 * finishes itself.
 */
package com.alnolor.shangmen.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.until.MyApp;

/**
 * 更换手机号第一步：原手机号（默认填登录的手机号），下一步到 PhoneActivity2 用验证码验证
 */
public class PhoneActivity extends UniBaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.et_sms)
    EditText etSms;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    protected void handleMsg(Message msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone);
        ButterKnife.bind(this);
        tvTitleCenter.setText("手机号码");
        // The stored username serves as the current phone number here. The user can still edit it
        // before submitting.
        etSms.setText(MyApp.preferenceProvider.getUsername());
        CheckBack();
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        Intent intent = new Intent(this, PhoneActivity2.class);
        intent.putExtra("oldphone", etSms.getText().toString().trim());
        startActivity(intent);
        // Calling finish after startActivity takes this step off the back stack, so Back from the
        // next screen does not return here.
        finish();
    }
}
