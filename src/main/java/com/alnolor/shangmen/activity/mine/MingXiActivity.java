/*
 * Balance details with two tabs, income and expense, each a MingXiListFragment whose type is the
 * tab index, 0 or 1. The XTabLayout takes its labels from the pager's page titles.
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
import com.alnolor.shangmen.fragment.MingXiListFragment;

/**
 * 余额明细：收入、支出两个页签，每页一个 MingXiListFragment（type 为页签序号）
 */
public class MingXiActivity extends UniBaseActivity {
    /**
     * Array order sets the type: index 0 is 收入 and index 1 is 支出.
     */
    private static final String[] TITLES = {"收入", "支出"};

    @Override
    protected void handleMsg(Message msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_tabs_page);
        ((TextView) findViewById(R.id.tv_title_center)).setText("明细");
        CheckBack();
        ViewPager vp = (ViewPager) findViewById(R.id.vp);
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                MingXiListFragment fragment = MingXiListFragment.newInstance(i);
                // Passes the same index again; unlike the other pagers here, arguments are set
                // only when getItem creates the fragment.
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
