package com.alnolor.shangmen.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.base.UniBaseActivity;

/**
 * 登录：手机号 + 密码；可去注册、找回密码
 */
public class LoginActivity extends UniBaseActivity implements View.OnClickListener {
    private EditText edit_mobile;
    private EditText edit_psw;

    @Override
    protected void handleMsg(Message msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        edit_mobile = (EditText) findViewById(R.id.edit_mobile);
        edit_psw = (EditText) findViewById(R.id.edit_psw);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_sign_up).setOnClickListener(this);
        findViewById(R.id.tv_forget).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                break;
            case R.id.tv_sign_up:
                break;
            case R.id.tv_forget:
                break;
        }
    }
}
