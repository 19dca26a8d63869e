/*
 * Binds a bank card. The submit button reads the cardholder name, bank name and card number from
 * three text fields and sends them through MyApp.dataProvider.setyinhangka. The response handler
 * either shows the message parsed from the reply and closes the screen, or shows the failure text
 * and leaves the form open for another try.
 */
package com.alnolor.shangmen.activity.mine;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.bean.siglebean;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;

/**
 * 绑定银行卡（lockbank）：持卡人、开户银行、卡号，由服务端核对
 */
public class BankActivity extends UniBaseActivity {

    /**
     * Empty: nothing on this screen reacts to messages passed here.
     */
    @Override
    protected void handleMsg(Message msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank);
        ((TextView) findViewById(R.id.tv_title_center)).setText("绑定银行卡");
        CheckBack();
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read at the moment of the click and trimmed, so surrounding
                // spaces are never sent.
                MyApp.dataProvider.setyinhangka(text(R.id.et_name), text(R.id.et_bankname), text(R.id.et_banknumber),
                        new UniBaseJsonHttpResponseHandler() {
                            @Override
                            protected int cookDataJson(String content) {
                                // Parses the body as siglebean, shows its msg, then closes the
                                // screen.
                                showToast(GsonUtil.getObject(content, siglebean.class).getMsg());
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
        });
    }

    /**
     * Returns the trimmed text of the EditText with the given id. The id must belong to an
     * EditText in activity_bank, or the cast fails.
     */
    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }
}
