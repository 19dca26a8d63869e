/*
 * Withdraws an entered amount to Alipay, reusing the withdrawal layout with the bank-card row
 * hidden. The balance string and type come from the starting intent, and type defaults to 1. Both
 * the submit button and the title's right text route to onClick. That method either opens the
 * withdrawal history or checks the inputs and sends the request with method "2", closing the
 * screen once the reply is parsed.
 */
package com.alnolor.shangmen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.mine.TiXianJiLuActivity;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.bean.siglebean;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;
import com.alnolor.shangmen.until.StringUtil;

/**
 * 提现到支付宝：TiXianActivity 的孪生页（同样的 yue、type 与检查），提现方式为 "2"
 */
public class TixianZFBActivity extends UniBaseActivity implements View.OnClickListener {
    private String yue;
    /**
     * Passed unchanged to getyinhangkatixian; it is 1 when the extra is absent.
     */
    private int type;

    @Override
    protected void handleMsg(Message msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian);
        yue = getIntent().getStringExtra("yue");
        type = getIntent().getIntExtra("type", 1);
        ((TextView) findViewById(R.id.tv_title_center)).setText("提现到支付宝");
        TextView right = (TextView) findViewById(R.id.tv_title_right);
        right.setText("提现记录");
        right.setOnClickListener(this);
        // The layout is shared, so the bank-card section is hidden for this withdrawal method.
        findViewById(R.id.ll_yinhangka).setVisibility(View.GONE);
        if (!StringUtil.isNullOrEmpty(yue)) {
            ((TextView) findViewById(R.id.tv_name)).setText("余额：" + yue);
        }
        findViewById(R.id.btn_submit).setOnClickListener(this);
        CheckBack();
    }

    @Override
    public void onClick(View v) {
        // Any click other than the history text is treated as submit.
        if (v.getId() == R.id.tv_title_right) {
            startActivity(new Intent(this, TiXianJiLuActivity.class));
            return;
        }
        String tixianjine = ((EditText) findViewById(R.id.et_tixian)).getText().toString().trim();
        // A missing balance blocks the request before the amount is checked. The amount is sent as
        // typed and is not compared with the balance.
        if (StringUtil.isNullOrEmpty(yue)) {
            showToast("余额获取不正确，请重新登录！");
            return;
        }
        if (StringUtil.isNullOrEmpty(tixianjine)) {
            showToast("提现金额不能为空！");
            return;
        }
        MyApp.dataProvider.getyinhangkatixian(tixianjine, type, "2", new UniBaseJsonHttpResponseHandler() {
            @Override
            protected int cookDataJson(String dataJson) {
                // The server's msg field is shown and the screen closes.
                showToast("" + GsonUtil.getObject(dataJson, siglebean.class).getMsg());
                finish();
                return 0;
            }

            @Override
            protected void cookFailMessage(Message msg) {
                showToast(msg.obj + "");
            }

            @Override
            protected void cookedToEnd(int currentPage) {
            }
        });
    }
}
