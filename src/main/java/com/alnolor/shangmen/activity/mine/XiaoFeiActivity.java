/*
 * Coupon screen with one tab per entry in TITLES. For each position the pager adapter builds a
 * XiaoFeiQuanFragment and passes the position to both newInstance and updateArguments. The tab
 * layout takes its labels from getPageTitle.
 */
package com.alnolor.shangmen.activity.mine;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.fragment.XiaoFeiQuanFragment;

/**
 * 消费券：按状态分页签，每页一个 XiaoFeiQuanFragment（type 为页签序号）
 */
public class XiaoFeiActivity extends UniBaseActivity {
    /**
     * The tab order sets the type each fragment receives: 0 is unused, 1 used and 2 expired.
     * Adding a title adds a page, because getCount reads this array's length.
     */
    private static final String[] TITLES = {"未使用", "已使用", "已过期"};

    @Override
    protected void handleMsg(Message msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_tabs_page);
        ((TextView) findViewById(R.id.tv_title_center)).setText("消费券");
        CheckBack();
        ViewPager vp = (ViewPager) findViewById(R.id.vp);
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // FragmentPagerAdapter calls getItem only when it holds no fragment for that
                // position yet.
                XiaoFeiQuanFragment fragment = XiaoFeiQuanFragment.newInstance(i);
                fragment.updateArguments(i);
                return fragment;
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int i) {
                return TITLES[i];
            }
        });
        ((XTabLayout) findViewById(R.id.tabs)).setupWithViewPager(vp);
    }
}
