/*
 * Pays for a recharge tier whose id arrives in the "price" extra. It fetches the tier list to show
 * the matching amount. The button calls WxPay.pay and only on true calls setChongZhi to credit the
 * account, then shows the server's message and closes. Reply gives both requests the same failure
 * toast.
 */
package com.alnolor.shangmen.activity.mine;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.bean.ChongZhiBean;
import com.alnolor.shangmen.bean.siglebean;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;

import wxpay.WxPay;

/**
 * 支付：extra price 为充值档位 id；微信付款成功后才向服务端入账（addrechar）
 */
public class PayActivity extends UniBaseActivity {
    private String id;

    @Override
    protected void handleMsg(Message msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ((TextView) findViewById(R.id.tv_title_center)).setText("支付");
        CheckBack();
        // The value is compared with tier ids below and passed as the tier id to both WxPay.pay
        // and setChongZhi.
        id = getIntent().getStringExtra("price");
        MyApp.dataProvider.getChongZhi(new Reply() {
            @Override
            protected int cookDataJson(String content) {
                ChongZhiBean bean = GsonUtil.getObject(content, ChongZhiBean.class);
                for (ChongZhiBean.DataBean.ListBean item : bean.getData().getList()) {
                    // If no tier matches, the amount label keeps its layout text.
                    if (item.getId().equals(id)) {
                        ((TextView) findViewById(R.id.tv_money)).setText("充值金额：" + item.getMoney() + "元");
                    }
                }
                return 0;
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On false, nothing is sent to the server and the page stays open for another try.
                if (!WxPay.pay(Constants.WX_APPID, id)) {
                    showToast("支付未完成");
                    return;
                }
                MyApp.dataProvider.setChongZhi(id, new Reply() {
                    @Override
                    protected int cookDataJson(String content) {
                        showToast(GsonUtil.getObject(content, siglebean.class).getMsg());
                        // Closes whatever message the server returned.
                        finish();
                        return 0;
                    }
                });
            }
        });
    }

    /**
     * Shared base for both requests: a failure shows msg.obj as a toast, and cookedToEnd does
     * nothing.
     */
    private abstract class Reply extends UniBaseJsonHttpResponseHandler {
        @Override
        protected void cookFailMessage(Message msg) {
            showToast(msg.obj + "");
        }

        @Override
        protected void cookedToEnd(int currentPage) {
        }
    }
}
