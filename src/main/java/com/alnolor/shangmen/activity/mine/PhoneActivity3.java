/*
 * Lets the user enter a new phone number and an SMS code, then submits them together with the old
 * phone and code that the previous screen passed in the Intent. Getting a code locks the
 * TimerButton and hands it this activity's handler; messages arriving in handleMsg unlock it
 * again. Both network callbacks parse an SMSResponseBean and switch to the UI thread before acting
 * on the result. A successful change stores the new number as the user name and closes the screen.
 */
package com.alnolor.shangmen.activity.mine;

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
import com.alnolor.shangmen.bean.SMSResponseBean;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;
import com.alnolor.shangmen.until.StringUtil;
import com.alnolor.shangmen.widget.TimerButton;

public class PhoneActivity3 extends UniBaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.et_sms)
    EditText etSms;
    @BindView(R.id.btn_getsms)
    TimerButton btnGetsms;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;

    @Override
    protected void handleMsg(Message msg) {
        // Both what 0 and what -1 restore the button in the same way, making it clickable again
        // and resetting its label to the send-code text. Other values are ignored.
        switch (msg.what){
            case 0:
                btnGetsms.setClickable(true);
                btnGetsms.setText("发送验证码");
                break;
            case -1:
                btnGetsms.setClickable(true);
                btnGetsms.setText("发送验证码");
        }
    }


    /**
     * Both are read once in onCreate and later sent unchanged with the new number. They are null
     * if the starting Intent lacked the extras.
     */
    private String oldcode;
    private String oldphone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone3);
        ButterKnife.bind(this);
        oldcode = getIntent().getStringExtra("oldcode");
        oldphone = getIntent().getStringExtra("oldphone");
        tvTitleCenter.setText("手机号码");
        CheckBack();
    }


    /**
     * 获取验证码
     */
    public void clickGetsms(View view) {
        // Locking happens before the request is sent, so a second tap cannot start another
        // request. The handler is passed to the button so that the button's later messages reach
        // handleMsg above.
        if(!StringUtil.isNullOrEmpty(etPhone.getText().toString())){
            btnGetsms.setClickable(false);
            btnGetsms.getMainH().sendEmptyMessage(60);
            btnGetsms.setAjaxHandler(handler);
            getcode();
        }else{
            showToast("请输入有效的手机号码");
        }

    }
    /**
     * Requests an SMS code for the trimmed phone text. Success and failure are shown only as
     * toasts; the button is re-enabled through handleMsg, not here.
     */
    private void getcode() {
        MyApp.dataProvider.getSmsCode(etPhone.getText().toString().trim(), new UniBaseJsonHttpResponseHandler() {
            @Override
            protected int cookDataJson(String s) {
                final SMSResponseBean resp = GsonUtil.getObject(s, SMSResponseBean.class);
                // A code of 200 means the code was sent; any other code shows the retry toast. The
                // response is handled inside runOnUiThread so the toast runs on the main thread
                // whatever thread delivers it.
                PhoneActivity3.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (resp.getCode()==200){
                            showToast("已发送");
                        }else{
                            showToast("获取失败,请重试");


                        }
                    }
                });
                return 0;
            }

            @Override
            protected void cookFailMessage(Message msg) {
                // Failure text is shown only when the message object's text is non-empty;
                // otherwise the failure passes silently.
                if(!StringUtil.isNullOrEmpty(msg.obj.toString())){
                    showToast(msg.obj.toString());
                }
            }

            @Override
            protected void cookedToEnd(int currentPage) {

            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        final String sj = etPhone.getText().toString().trim();
        final String yzm = etSms.getText().toString().trim();
        // Sends old phone, old code, new phone and new code in that order. sj and yzm are final so
        // the callback below can use the exact values that were submitted.
        MyApp.dataProvider.setxiugaishouji(oldphone, oldcode, sj, yzm, new UniBaseJsonHttpResponseHandler() {
            @Override
            protected int cookDataJson(String s) {
                final SMSResponseBean resp = GsonUtil.getObject(s, SMSResponseBean.class);
                PhoneActivity3.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (resp.getCode()==200){
                            // Only on code 200 is the new number saved as the user name and the
                            // screen finished. Either way the server's msg is toasted, and the ""
                            // + concatenation turns a null msg into the text "null" rather than
                            // throwing.
                            MyApp.preferenceProvider.setUserName(sj);
                            showToast(""+resp.getMsg());
                            finish();
                        }else{
                            showToast(""+resp.getMsg());
                        }
                    }
                });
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


}
