/*
 * Resets a password for a mobile number after SMS verification. The screen title comes from the
 * launching Intent's "title" extra. clickGetsms locks the TimerButton, starts its countdown,
 * passes it the activity's handler and requests a code. On success it stores the returned data and
 * shows the server message. clickPost validates the number, code and new password, then calls
 * resetPsw and closes the screen on success. handleMsg unlocks the code button on messages -1 and
 * 0.
 */
package com.alnolor.shangmen.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.bean.SMSResponseBean;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;
import com.alnolor.shangmen.until.StringUtil;
import com.alnolor.shangmen.widget.TimerButton;

public class ForgetPWActivity extends UniBaseActivity
{
    private TextView tv_title;
    private String title;
    private final String TAG = ForgetPWActivity.class.getSimpleName();
    private Context   context;
    private final int GETSMS_OK = 111;
    private final int CHECKSMS_OK = 112;

    private EditText et_mobile;
    private EditText et_pw;
    private EditText et_code;
    private TimerButton btn_getsms;
    private String sms_right = null;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpw);
        context = this;
        initTitleLeft();

        et_mobile = (EditText)findViewById(R.id.edit_mobile);
        et_code = (EditText)findViewById(R.id.et_sms);
        et_pw = (EditText)findViewById(R.id.edit_psw);
        btn_getsms = (TimerButton)findViewById(R.id.btn_getsms);
        tv_title = (TextView) findViewById(R.id.tv_title);

        title = getIntent().getStringExtra("title");
        // Prefixing with an empty string shows "null" as the title when the extra is missing,
        // rather than passing null to setText.
        tv_title.setText(""+title);
    }

    @Override
    protected void handleMsg(Message msg)
    {
        // Messages -1 and 0 both restore the code button's clickability and label.
        // Constants.SUCCESS shows a toast and closes the screen.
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
                showToast("修改密码成功！");
                finish();
                break;
        }
    }

    public void clickPost(View v)
    {
        // All four conditions must pass: a non-empty mobile that satisfies isMobile, a non-empty
        // code and a non-empty password. Any single failure shows one combined toast and stops.
        if (StringUtil.isNullOrEmpty(et_mobile.getText().toString())
                ||!StringUtil.isMobile(et_mobile.getText().toString())
                ||StringUtil.isNullOrEmpty(et_code.getText().toString())
                ||StringUtil.isNullOrEmpty(et_pw.getText().toString())
                )
        {
            showToast("请输入有效手机号,验证码和新密码");
            return;
        }
        showLoadingDialog("请稍候",true);
        // The same password text is passed for both of the last two arguments before the handler,
        // so there is no separate confirmation field on this screen.
        MyApp.dataProvider.resetPsw(et_mobile.getText().toString(), et_code.getText().toString(),et_pw.getText().toString(),et_pw.getText().toString(), new UniBaseJsonHttpResponseHandler() {
            @Override
            protected int cookDataJson(String json)
            {
                // On success the dialog is dismissed, a toast is shown and the activity finishes,
                // returning the user to the previous screen.
                dismissLoadingDialog();
                showToast("修改成功");
                finish();
                return 0;
            }

            @Override
            protected void cookFailMessage(Message msg)
            {
                dismissLoadingDialog();
                showToast((String)msg.obj);
            }

            @Override
            protected void cookedToEnd(int currentPage) {

            }
        });
    }

    public void clickGetsms(View v)
    {
        // The button is locked and the countdown started before the mobile check, so an empty
        // number still runs the countdown.
        btn_getsms.setClickable(false);
        btn_getsms.getMainH().sendEmptyMessage(60); // 开始倒计时
        btn_getsms.setAjaxHandler(handler);// 设置倒计时回调

        if (StringUtil.isNullOrEmpty(et_mobile.getText().toString()))
        {
            showToast("请输入有效的手机号码");
            return;
        }

        MyApp.dataProvider.getSmsCode(et_mobile.getText().toString(), new UniBaseJsonHttpResponseHandler() {
            @Override
            protected int cookDataJson(String json) {
                SMSResponseBean bean = GsonUtil.getObject(json,SMSResponseBean.class);
                // If parsing yields null, sms_right stays unchanged and no toast appears;
                // otherwise the server's message is shown to the user.
                if (bean != null)
                {
                    sms_right = "" + bean.getData();
                    showToast(bean.getMsg());
                }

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
