/*
 * Registers a new account with a mobile number, SMS code and password. A private Handler receives
 * countdown messages from the TimerButton; clickGetsms passes it in before calling getcode. signup
 * validates its fields in order, sends them with the stored longitude and latitude to regist,
 * saves the returned token and moves on to SignUpActivity2. onClick handles three views: sign-up,
 * back and the user-agreement link. The inherited handleMsg is left empty; the button reset lives
 * in the private handler instead.
 */
package com.alnolor.shangmen.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.mine.FenXiangGuiZeActivity;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.bean.SMSResponseBean;
import com.alnolor.shangmen.bean.SignUp1Bean;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;
import com.alnolor.shangmen.until.StringUtil;
import com.alnolor.shangmen.widget.TimerButton;

public class SignUpActivity extends UniBaseActivity implements View.OnClickListener{
    private Button mBtnSignUp;
    private EditText mEditPsw;
    private EditText mEditMobile;
    private EditText mEditSMS;
    private TimerButton btn_getsms;
    private RadioGroup rg;
    private TextView tv_address;
    private TextView tv_birthday;

    private boolean isBtnChecked = true;

    /**
     * This field is the handler given to the TimerButton in clickGetsms. Its cases -1 and 0 make
     * the code button clickable again with its original label.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    btn_getsms.setClickable(true);
                    btn_getsms.setText("发送验证码");
                    break;

                case 0:
                    btn_getsms.setClickable(true);
                    btn_getsms.setText("发送验证码");
                    break;
            }
        }
    };
    private String sms_right = null;
    /**
     * Initialised to an empty string, but nothing in this class reads or writes it.
     */
    private String str_city_post = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        btn_getsms = (TimerButton)findViewById(R.id.btn_getsms);
        mBtnSignUp = (Button) findViewById(R.id.btn_sign_up);
        mEditPsw = (EditText) findViewById(R.id.edit_psw);
        mEditMobile = (EditText) findViewById(R.id.edit_mobile);
        mEditSMS = (EditText) findViewById(R.id.et_sms);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        mBtnSignUp.setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.textView2).setOnClickListener(this);
    }

    private void signup() {
        // 注册
        String psw = mEditPsw.getText().toString();
        String SMS = mEditSMS.getText().toString();
        String moblie = mEditMobile.getText().toString();
        // The checks run in a fixed order: password, then code, then mobile. Only the first
        // failure is reported. For example, an empty password together with an empty mobile shows
        // only the password toast.
        if (StringUtil.isNullOrEmpty(psw)) {
            showToast("密码不能为空");
            return;
        }
        if (StringUtil.isNullOrEmpty(SMS)) {
            showToast("验证码不能为空");
            return;
        }
        if (StringUtil.isNullOrEmpty(moblie)) {
            showToast("手机号不能为空");
            return;
        }

        showLoadingDialog("请稍候",true);

        // The password is sent twice, followed by the longitude and latitude read from preferences
        // at the moment of the call.
        MyApp.dataProvider.regist(moblie,SMS,psw,psw,MyApp.preferenceProvider.getlongitude(),MyApp.preferenceProvider.getlatitude(),new UniBaseJsonHttpResponseHandler() {

            @Override
            protected int cookDataJson(String json) {
                dismissLoadingDialog();
                SignUp1Bean bean = GsonUtil.getObject(json,SignUp1Bean.class);
                // Success requires both a parsed bean and a non-null token. The token is saved to
                // preferences before SignUpActivity2 opens, and this screen finishes. Anything
                // else shows the retry toast.
                if (bean != null && bean.getData().getToken() != null){
                    MyApp.preferenceProvider.setToken(bean.getData().getToken());
                    Intent intent = new Intent(SignUpActivity.this, SignUpActivity2.class);
                    startActivity(intent);
                    finish();
                } else {
                    showToast("注册失败，请重试");
                }
                return 0;
            }


            @Override
            protected void cookedToEnd(int currentPage) {
                // The dialog is dismissed here as well as in the success and failure callbacks, so
                // whichever of them runs leaves it closed.
                dismissLoadingDialog();
            }

            @Override
            protected void cookFailMessage(Message msg) {
                dismissLoadingDialog();
                showToast((String) msg.obj);
            }


        });

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sign_up:
                signup();
                break;

            case R.id.img_back:
               finish();
                break;

            case R.id.textView2:
                Intent intent = new Intent(SignUpActivity.this, FenXiangGuiZeActivity.class);
                // The agreement page is opened in FenXiangGuiZeActivity, with its address and
                // title passed as the "url" and "title" extras.
                intent.putExtra("url","http://www.app-site.example/index.php/userrule");
                intent.putExtra("title","用户协议");
                startActivity(intent);
                break;
        }

    }


    public void clickGetsms(View v)
    {
        // The button is disabled and the countdown started before the mobile check, so an empty
        // number still starts the countdown; getcode runs only when the number is non-empty.
        btn_getsms.setClickable(false);
        btn_getsms.getMainH().sendEmptyMessage(60); // 开始倒计时
        btn_getsms.setAjaxHandler(handler);// 设置倒计时回调

        if (StringUtil.isNullOrEmpty(mEditMobile.getText().toString()))
        {
            showToast("请输入有效的手机号码");
            return;
        }
        getcode();
    }

    private void getcode() {
        MyApp.dataProvider.getSmsCode(mEditMobile.getText().toString(), new UniBaseJsonHttpResponseHandler() {
            @Override
            protected int cookDataJson(String json) {
                final SMSResponseBean resp = GsonUtil.getObject(json,SMSResponseBean.class);
                // The result is applied on the UI thread because it changes sms_right and shows
                // toasts. A response code of 200 means the code was sent; any other code shows the
                // retry toast.
                SignUpActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (resp.getCode() == 200)
                        {
                            sms_right = ""+resp.getData();
                            showToast("已发送");

                        } else {
                            showToast("获取失败,请重试");
                        }

                    }
                });

                // The return value does not wait for the posted Runnable; it comes back at once
                // with 0.
                return 0;
            }

            @Override
            protected void cookFailMessage(Message msg) {
                showToast(""+msg.obj);
            }


            @Override
            protected void cookedToEnd(int currentPage) {

            }
        });


    }

    /**
     * Left empty, because this activity's countdown messages go to its own handler field rather
     * than through handleMsg.
     */
    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
