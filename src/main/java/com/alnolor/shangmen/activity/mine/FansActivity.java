/*
 * Hosts one FansDetailFragment in fl_fans. The title from the intent is shown in the bar and also
 * picks the list type: exactly 粉丝 gives 2, and any other title, including null, gives 1.
 */
package com.alnolor.shangmen.activity.mine;

import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.fragment.FansDetailFragment;

/**
 * 粉丝 / 关注列表：标题 "粉丝" 对应 type 2，其他（"关注"）对应 type 1
 */
public class FansActivity extends UniBaseActivity {

    @Override
    protected void handleMsg(Message msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        CheckBack();
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_title_center)).setText(title);
        // On recreation the fragment manager restores the fragment it already holds, so adding
        // only on a fresh start avoids a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_fans, FansDetailFragment.newInstance("粉丝".equals(title) ? 2 : 1)).commit();
        }
    }
}
