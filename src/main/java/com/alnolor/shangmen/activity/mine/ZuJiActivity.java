/*
 * Hosts the footprint list or the recent-visitor list in one fragment. The "title" extra sets the
 * header and also picks the type: 0 when it equals the footprint title, and 1 for anything else,
 * including a missing title.
 */
package com.alnolor.shangmen.activity.mine;

import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.fragment.ZuJiFragment;

/**
 * 浏览足迹（type 0，带关注按钮）/ 最近来访（type 1，显示来访时间）
 */
public class ZuJiActivity extends UniBaseActivity {

    @Override
    protected void handleMsg(Message msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zuji);
        CheckBack();
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_title_center)).setText(title);
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            int type = "浏览足迹".equals(title) ? 0 : 1;
            // ZuJiFragment 只从 updateArguments 取 type
            ZuJiFragment fragment = ZuJiFragment.newInstance(type);
            fragment.updateArguments(type);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_zuji, fragment).commit();
        }
    }
}
