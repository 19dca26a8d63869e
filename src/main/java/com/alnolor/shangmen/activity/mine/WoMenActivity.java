/*
 * About screen: it shows the app's version name and loads HTML text from the server. The response
 * callback stores the text in content and posts GUANYUWOMEN to the handler. handleMsg then renders
 * it with Html.fromHtml, so tvContent is only touched from the handler.
 */
package com.alnolor.shangmen.activity.mine;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.bean.BankBean;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;
import com.vector.update_app.utils.AppUpdateUtils;

/**
 * 关于我们
 */
public class WoMenActivity extends UniBaseActivity {

    private TextView tvContent;
    /**
     * Written by the response callback and read in handleMsg. It stays null until a response
     * parses, and while it is null handleMsg leaves the view as laid out.
     */
    private String content;

    @Override
    protected void handleMsg(Message msg) {
        if (msg.what == Constants.GUANYUWOMEN && content != null) {
            tvContent.setText(Html.fromHtml(content));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_women);
        CheckBack();
        ((TextView) findViewById(R.id.tv_title_center)).setText("关于我们");
        ((TextView) findViewById(R.id.tv_version)).setText("版本 " + AppUpdateUtils.getVersionName(this));
        tvContent = findViewById(R.id.tv_content);
        MyApp.dataProvider.getwomen(new UniBaseJsonHttpResponseHandler() {
            @Override
            protected int cookDataJson(String json) {
                BankBean bean = GsonUtil.getObject(json, BankBean.class);
                if (bean != null) {
                    // The about text is taken from the data field of a response parsed as a
                    // BankBean.
                    content = bean.getData();
                    handler.sendEmptyMessage(Constants.GUANYUWOMEN);
                }
                return 0;
            }

            @Override
            protected void cookFailMessage(Message msg) {
                // On failure only a toast appears, and the content area stays unfilled.
                showToast(msg.obj + "");
            }

            @Override
            protected void cookedToEnd(int currentPage) {
            }
        });
    }
}
