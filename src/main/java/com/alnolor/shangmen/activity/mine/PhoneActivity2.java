/*
 * Second step of the phone change: it reads "oldphone" from the launching intent and, on request,
 * asks the server to send a code to that number. On submit it asks the server to check the typed
 * code. Only when that check's cookDataJson runs does it start PhoneActivity3 with the phone and
 * the code, and then finish itself. Both failure callbacks only show msg.obj as a toast. The send
 * button is disabled when tapped, and handleMsg restores it when a message with what 0 or -1
 * arrives.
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
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.until.MyApp;
import com.alnolor.shangmen.widget.TimerButton;

/**
 * 更换手机号第二步：给原手机号发验证码并核对，通过后把原手机号和验证码交给 PhoneActivity3
 */
public class PhoneActivity2 extends UniBaseActivity {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_sms)
    EditText etSms;
    @BindView(R.id.btn_getsms)
    TimerButton btnGetsms;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    /**
     * Set once in onCreate from the "oldphone" extra and used by both requests. It is null if the
     * extra is absent.
     */
    private String oldphone;

    @Override
    protected void handleMsg(Message msg) {
        // setAjaxHandler in clickGetsms hands this activity's handler to the button. Messages 0
        // and -1 both make the button tappable again and reset its label.
        switch (msg.what) {
            case 0:
            case -1:
                btnGetsms.setClickable(true);
                btnGetsms.setText("发送验证码");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone2);
        ButterKnife.bind(this);
        oldphone = getIntent().getStringExtra("oldphone");
        tvTitleCenter.setText("验证原手机号");
        tvPhone.setText(oldphone);
        CheckBack();
    }

    public void clickGetsms(View view) {
        // The button is disabled before the request goes out, so a second tap cannot ask for
        // another code. It stays disabled until handleMsg sees what 0 or -1.
        btnGetsms.setClickable(false);
        btnGetsms.getMainH().sendEmptyMessage(60);
        btnGetsms.setAjaxHandler(handler);
        MyApp.dataProvider.getSmsCode(oldphone, new UniBaseJsonHttpResponseHandler() {
            @Override
            protected int cookDataJson(String s) {
                showToast("已发送");
                return 0;
            }

            @Override
            protected void cookFailMessage(Message msg) {
                showToast("" + msg.obj);
            }

            @Override
            protected void cookedToEnd(int currentPage) {
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // The code is captured as final so the callback forwards exactly the code that was sent
        // for checking, even if the field changes while the request runs.
        final String code = etSms.getText().toString().trim();
        MyApp.dataProvider.checkmobile(oldphone, code, new UniBaseJsonHttpResponseHandler() {
            @Override
            protected int cookDataJson(String s) {
                Intent intent = new Intent(PhoneActivity2.this, PhoneActivity3.class);
                intent.putExtra("oldphone", oldphone);
                // PhoneActivity3 receives the code that has just passed the check, under the
                // "oldcode" key.
                intent.putExtra("oldcode", code);
                startActivity(intent);
                finish();
                return 0;
            }

            @Override
            protected void cookFailMessage(Message msg) {
                showToast("" + msg.obj);
            }

            @Override
            protected void cookedToEnd(int currentPage) {
            }
        });
    }
}
