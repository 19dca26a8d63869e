/*
 * Bills a call by the minute while this screen is open. onCreate charges once right away, and the
 * first successful charge schedules tick. tick then runs every second on the activity handler,
 * updates the elapsed time and charges again each time a whole minute is reached. Any failed
 * charge shows the server message and closes the screen. onDestroy removes the pending tick, so
 * counting stops with the activity.
 */
package com.alnolor.shangmen.activity.home;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.bean.QianBaoBean;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;

/**
 * 语音 / 视频通话。通话本身要设备和通话服务，这里只是占位画面（不接通任何东西）；
 * 计费是真的：接通即扣第一分钟（MTD_KOUFEI），之后每满一分钟再扣一次，余额不足则挂断。
 */
public class ShiPinActivity extends UniBaseActivity {
    private String style, uid, skillid;
    private TextView tv_state;
    /**
     * Seconds since the first successful charge; stays 0 until tick first runs.
     */
    private int seconds;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            // For example, at 125 seconds this shows 02:05.
            tv_state.setText(String.format("通话中 %02d:%02d", seconds / 60, seconds % 60));
            // Charges at 60, 120, 180 and so on; with the charge from onCreate, a call at 125
            // seconds has been billed three times.
            if (seconds % 60 == 0) {
                koufei();
            }
            // tick reposts itself after each run, so it keeps going until removed.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shi_pin);
        style = getIntent().getStringExtra("style");
        uid = getIntent().getStringExtra("uid");
        skillid = getIntent().getStringExtra("skillid");
        ((TextView) findViewById(R.id.tv_title_center)).setText("shipin".equals(style) ? "视频通话" : "语音通话");
        tv_state = (TextView) findViewById(R.id.tv_state);
        findViewById(R.id.tv_guaduan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        koufei();
    }

    private void koufei() {
        MyApp.dataProvider.setkoufei(uid, skillid, style, new UniBaseJsonHttpResponseHandler() {
            @Override
            protected void cookFailMessage(Message msg) {
                showToast("" + msg.obj);
                finish();
            }

            @Override
            protected void cookedToEnd(int currentPage) {
            }

            @Override
            protected int cookDataJson(String data) {
                QianBaoBean bean = GsonUtil.getObject(data, QianBaoBean.class);
                if (bean != null && bean.getData() != null) {
                    ((TextView) findViewById(R.id.tv_money)).setText("余额：" + bean.getData().getMoney() + "尚门币");
                }
                // Only the opening charge starts the timer; later charges arrive with seconds
                // above 0, so tick is never scheduled twice.
                if (seconds == 0) {
                    handler.postDelayed(tick, 1000);
                }
                return 0;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(tick);
    }

    @Override
    protected void handleMsg(Message msg) {
    }
}
