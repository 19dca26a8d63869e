/*
 * Wallet screen that fetches the balance and income every time it resumes. It stores them in data
 * and posts QIANBAO, so handleMsg shows them on the UI thread. Three rows open recharge, income
 * and details, and the income row passes the current income as "yue".
 */
package com.alnolor.shangmen.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.bean.QianBaoBean;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;

/**
 * 钱包：余额与收益，进入充值、收益（带上收益额 yue）和明细
 */
public class MoneyActivity extends UniBaseActivity implements View.OnClickListener {
    /**
     * Null until the first successful response; onClick checks for that.
     */
    private QianBaoBean.DataBean data;

    @Override
    protected void handleMsg(Message msg) {
        // Posted only after data is assigned, so data is set whenever this runs.
        if (msg.what == Constants.QIANBAO) {
            ((TextView) findViewById(R.id.tv_money)).setText(data.getMoney());
            ((TextView) findViewById(R.id.tv_income)).setText(data.getIncome());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money);
        ((TextView) findViewById(R.id.tv_title_center)).setText("我的钱包");
        CheckBack();
        findViewById(R.id.rl_chongzhi).setOnClickListener(this);
        findViewById(R.id.rl_shouyi).setOnClickListener(this);
        findViewById(R.id.rl_mingxi).setOnClickListener(this);
    }

    // 从充值、收益页回来时余额可能已变
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume too, so this is also the initial load.
        MyApp.dataProvider.getqianbao(new UniBaseJsonHttpResponseHandler() {
            @Override
            protected int cookDataJson(String content) {
                QianBaoBean bean = GsonUtil.getObject(content, QianBaoBean.class);
                if (bean != null) {
                    data = bean.getData();
                    handler.sendEmptyMessage(Constants.QIANBAO);
                }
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_chongzhi:
                startActivity(new Intent(this, ChongZhiActivity.class));
                break;
            case R.id.rl_shouyi:
                Intent intent = new Intent(this, ShouYiActivity.class);
                // Before the first load finishes, an empty string is passed.
                intent.putExtra("yue", data == null ? "" : data.getIncome());
                startActivity(intent);
                break;
            case R.id.rl_mingxi:
                startActivity(new Intent(this, MingXiActivity.class));
                break;
        }
    }
}
