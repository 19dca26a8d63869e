/*
 * Order list split into four tabs, each an OrderDetailFragment whose status code is its position
 * plus 1, from 1 to 4. The XTabLayout takes its labels from the pager's titles.
 */
package com.alnolor.shangmen.activity.mine;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.fragment.OrderDetailFragment;
import com.androidkun.xtablayout.XTabLayout;

/**
 * 订单管理：按状态分页签（1 全部，2 已支付，3 进行中，4 已完成），每页签一个 OrderDetailFragment
 */
public class OrderMengerActivity extends UniBaseActivity {
    /**
     * Position i maps to status i+1, so "已支付" at position 1 is status 2.
     */
    private final String[] titles = {"全部", "已支付", "进行中", "已完成"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_menger);
        ((TextView) findViewById(R.id.tv_title_center)).setText("我的订单");
        CheckBack();
        ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A fragment the FragmentManager already holds skips getItem, so its status is set
                // again here.
                OrderDetailFragment fragment = (OrderDetailFragment) super.instantiateItem(container, position);
                fragment.updateArguments(position + 1);
                return fragment;
            }

            @Override
            public Fragment getItem(int position) {
                return OrderDetailFragment.newInstance(position + 1);
            }
        });
        XTabLayout tl = (XTabLayout) findViewById(R.id.tl);
        // Fixed mode splits the width among the four tabs instead of scrolling them.
        tl.setTabMode(XTabLayout.MODE_FIXED);
        tl.setupWithViewPager(viewpager);
    }

    @Override
    protected void handleMsg(Message msg) {
    }
}
