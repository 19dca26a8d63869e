/*
 * Shows a web page in a WebView by loading the url extra. The bar's title is the title extra, or
 * the page's own title when that extra is null or empty.
 */
package com.alnolor.shangmen.activity.mine;

import android.os.Bundle;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.until.StringUtil;

/**
 * 规则页：显示 extra url 的网页，标题取 extra title，没有则取网页的标题
 */
public class FenXiangGuiZeActivity extends UniBaseActivity {

    @Override
    protected void handleMsg(Message msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fen_xiang_gui_ze);
        CheckBack();
        final TextView title = (TextView) findViewById(R.id.tv_title_center);
        final String extraTitle = getIntent().getStringExtra("title");
        title.setText(extraTitle);
        WebView web = (WebView) findViewById(R.id.web);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to a
        // browser.
        web.setWebViewClient(new WebViewClient());
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The page title replaces the bar text only when no title extra was given. This
                // callback can fire more than once as pages load.
                if (StringUtil.isNullOrEmpty(extraTitle)) {
                    title.setText(pageTitle);
                }
            }
        });
        web.loadUrl(getIntent().getStringExtra("url"));
    }
}
