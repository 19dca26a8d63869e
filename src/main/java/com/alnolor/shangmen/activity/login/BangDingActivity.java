/*
 * Binds a mobile number to the account using an SMS code. clickGetsms disables the TimerButton,
 * starts its countdown, hands it the activity's handler and asks the server for a code. tijiao
 * checks the inputs, shows a loading dialog and sends the number and code to resbangding. On
 * success it sets the first-login flag and opens either LoginActivity or SignUpActivity2,
 * depending on the stored completion flag. handleMsg makes the code button usable again when
 * message -1 or 0 arrives.
 */
package com.alnolor.shangmen.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.bean.SMSResponseBean;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;
import com.alnolor.shangmen.until.StringUtil;
import com.alnolor.shangmen.widget.TimerButton;

public class BangDingActivity extends UniBaseActivity
{
    private final String TAG = BangDingActivity.class.getSimpleName();
    private Context   context;
    private final int GETSMS_OK = 111;
    private final int CHECKSMS_OK = 112;

    private EditText et_mobile;
    private EditText et_code;
    private TimerButton btn_getsms;
    /**
     * Set from the data field of the SMS response; string concatenation turns a null data value
     * into the text "null".
     */
    private String sms_right = null;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bangding);
        context = this;
        initTitleLeft();

        et_mobile = (EditText)findViewById(R.id.edit_mobile);
        et_code = (EditText)findViewById(R.id.et_sms);

        btn_getsms = (TimerButton)findViewById(R.id.btn_getsms);
        Button btn_com = (Button) findViewById(R.id.btn_sign_up);
        // Only the submit button is wired in code here; tapping it runs tijiao.
        btn_com.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tijiao();
            }
        });
    }

    @Override
    protected void handleMsg(Message msg)
    {
        // Cases -1 and 0 do the same thing: they make the code button clickable again and restore
        // its label, so the user can ask for a new code.
        switch (msg.what)
        {
            case -1:
                btn_getsms.setClickable(true);
                btn_getsms.setText("发送验证码");
                break;

            case 0:
                btn_getsms.setClickable(true);
                btn_getsms.setText("发送验证码");
                break;
            case Constants.SUCCESS:
                showToast("绑定手机成功！");
                finish();
                break;
        }
    }

    public void tijiao()
    {
        // The request goes out only if the mobile is non-empty and passes isMobile and the code is
        // non-empty; for example, a valid number with an empty code shows the combined toast and
        // sends nothing.
        if (StringUtil.isNullOrEmpty(et_mobile.getText().toString())
                ||!StringUtil.isMobile(et_mobile.getText().toString())
                ||StringUtil.isNullOrEmpty(et_code.getText().toString())
                )
        {
            showToast("请输入有效手机号,验证码");
            return;
        }
        // Both the success and failure callbacks dismiss this dialog, so each outcome closes it.
        showLoadingDialog("请稍候",true);
        MyApp.dataProvider.resbangding(et_mobile.getText().toString(),et_code.getText().toString(), new UniBaseJsonHttpResponseHandler() {
            @Override
            protected int cookDataJson(String json)
            {
                dismissLoadingDialog();
                showToast("绑定成功");
                // The first-login flag is set to 1 before navigation; a completion flag of 1 leads
                // to LoginActivity, anything else to SignUpActivity2. Both branches finish this
                // screen, so Back does not return to it.
                MyApp.preferenceProvider.setfirstlogin(1);
                if (MyApp.preferenceProvider.getiscomplete() == 1) {
                    Intent intent = new Intent(BangDingActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(BangDingActivity.this, SignUpActivity2.class);
                    startActivity(intent);
                    finish();
                }
                return 0;
            }

            @Override
            protected void cookFailMessage(Message msg)
            {
                dismissLoadingDialog();
                // The failure text is taken directly from msg.obj, cast to String.
                showToast((String)msg.obj);
            }

            @Override
            protected void cookedToEnd(int currentPage) {

            }
        });
    }

    public void clickGetsms(View v)
    {
        // These steps run before the mobile check, so an empty number still disables the button
        // and starts the countdown, and only a toast explains why no code arrives.
        btn_getsms.setClickable(false);
        btn_getsms.getMainH().sendEmptyMessage(60); // 开始倒计时
        btn_getsms.setAjaxHandler(handler);// 设置倒计时回调

        // Only emptiness is checked here, unlike tijiao, which also applies isMobile.
        if (StringUtil.isNullOrEmpty(et_mobile.getText().toString()))
        {
            showToast("请输入有效的手机号码");
            return;
        }

        MyApp.dataProvider.getSmsCode(et_mobile.getText().toString(), new UniBaseJsonHttpResponseHandler() {
            @Override
            protected int cookDataJson(String json) {
                SMSResponseBean bean = GsonUtil.getObject(json,SMSResponseBean.class);
                sms_right = ""+bean.getData();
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
}
