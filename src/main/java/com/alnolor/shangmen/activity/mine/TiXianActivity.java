/*
 * Lets the user request a withdrawal to a bank card. onCreate reads the yue and type extras, sets
 * the titles and calls initdata, whose getyinhangka reply is parsed into data before
 * Constants.TIXIANJIEMIAN is posted. handleMsg then fills in the bank name, the card number and
 * yue. Submitting sends the typed amount with type to getyinhangkatixian and closes the screen
 * once the reply parses. The title-right text opens TiXianJiLuActivity and the card row opens
 * BankActivity.
 */
package com.alnolor.shangmen.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.bean.TiXianYinHang;
import com.alnolor.shangmen.bean.siglebean;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;
import com.alnolor.shangmen.until.StringUtil;

public class TiXianActivity extends UniBaseActivity {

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
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_bankname)
    TextView tvBankname;
    @BindView(R.id.et_tixian)
    EditText et_tixian;
    @BindView(R.id.tv_cardid)
    TextView tvCardid;
    @BindView(R.id.ll_yinhangka)
    LinearLayout llYinhangka;
    private String yue;
    private int type;
    /**
     * Card details from the last getyinhangka reply; null until one parses.
     */
    private TiXianYinHang.DataBean data;

    @Override
    protected void handleMsg(Message msg) {
        if (msg.what == Constants.TIXIANJIEMIAN) {

            // data stays null when the reply did not parse or held no card (none bound yet); the
            // card rows then keep their default text and only the balance is shown.
            if (data != null && !StringUtil.isNullOrEmpty(data.getBankname())) {
                tvBankname.setText("所属银行：" + data.getBankname());
            }
            if (data != null && !StringUtil.isNullOrEmpty(data.getBanknumber())) {
                tvCardid.setText("银行卡号：" + data.getBanknumber());
            }
            // yue comes straight from the intent and is shown whether or not the card request
            // succeeded.
            if (!StringUtil.isNullOrEmpty(yue)) {
                tvName.setText("余额：" + yue);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian);
        // The layout is set before binding so that every required view lookup can find its id.
        ButterKnife.bind(this);
        yue = getIntent().getStringExtra("yue");
        // Falls back to 1 when the caller passes no type; ShouYiActivity passes 1 as well.
        type = getIntent().getIntExtra("type", 1);

        tvTitleCenter.setText("提现");
        tvTitleRight.setText("提现记录");
        CheckBack();
        // The card request starts only after binding, because its reply is rendered into the bound
        // views.
        initdata();

    }

    private void initdata() {

        MyApp.dataProvider.getyinhangka(new UniBaseJsonHttpResponseHandler() {
            @Override
            protected int cookDataJson(String dataJson) {
                TiXianYinHang tiXianYinHang = GsonUtil.getObject(dataJson, TiXianYinHang.class);
                if (tiXianYinHang != null) {
                    data = tiXianYinHang.getDataX();
                }
                // The message is posted even when parsing fails, so the yue line still appears.
                handler.sendEmptyMessage(Constants.TIXIANJIEMIAN);
                // Logs the whole raw reply at error level.
                Log.e("yinhangka", dataJson);
                return 0;
            }

            @Override
            protected void cookFailMessage(Message msg) {
                // The failure text in msg.obj is shown only when it is non-empty.
                if (!StringUtil.isNullOrEmpty(msg.obj.toString())) {
                    showToast(msg.obj.toString());
                }

            }

            @Override
            protected void cookedToEnd(int currentPage) {

            }
        });

    }

    @OnClick({R.id.tv_title_right, R.id.btn_submit, R.id.ll_yinhangka})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:
                startActivity(new Intent(TiXianActivity.this, TiXianJiLuActivity.class));
                break;
            case R.id.ll_yinhangka:
                // The card shown on this screen is fetched only in onCreate, so it is not reloaded
                // on return from BankActivity.
                startActivity(new Intent(TiXianActivity.this, BankActivity.class));
                break;
            case R.id.btn_submit:
                String tixianjine = et_tixian.getText().toString().trim();
                // yue is checked before the amount, so without it no request is sent, whatever was
                // typed.
                if (StringUtil.isNullOrEmpty(yue)) {
                    showToast("余额获取不正确，请重新登录！");
                    return;
                }

                if (StringUtil.isNullOrEmpty(tixianjine)) {
                    showToast("提现金额不能为空！");
                    return;
                }
                MyApp.dataProvider.getyinhangkatixian(tixianjine, type, "1", new UniBaseJsonHttpResponseHandler() {
                    @Override
                    protected int cookDataJson(String dataJson) {
                        siglebean siglebean = GsonUtil.getObject(dataJson, siglebean.class);
                        if (siglebean != null) {
                            showToast("" + siglebean.getMsg());
                            // The screen finishes only on a parsed reply; a failure toasts the
                            // server text and leaves the form open.
                            finish();
                        }
                        return 0;
                    }

                    @Override
                    protected void cookFailMessage(Message msg) {
                        if (!StringUtil.isNullOrEmpty(msg.obj.toString())) {
                            showToast(msg.obj.toString());
                        }
                    }

                    @Override
                    protected void cookedToEnd(int currentPage) {

                    }
                });
                break;
        }
    }


}
