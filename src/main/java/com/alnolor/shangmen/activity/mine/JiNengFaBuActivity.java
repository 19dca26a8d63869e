/*
 * Hosts five tabbed pages about the user's skills and rented spots in a ViewPager tied to an
 * XTabLayout, and passes the incoming authStatus to the first page. The title-bar right button
 * toggles an edit flag and relabels itself. It then broadcasts the flag on the "jinengguanli"
 * action so a listening page can switch modes. Pages 0–2 get fresh arguments each time the adapter
 * instantiates them. Coming back to the activity rebuilds every page, because the adapter reports
 * each item as changed.
 */
package com.alnolor.shangmen.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.fragment.JiNengFaBuFragment;
import com.alnolor.shangmen.fragment.JiNengGuanLiFragment;
import com.alnolor.shangmen.fragment.JiNengShenHeFragment;
import com.alnolor.shangmen.fragment.ReMenZuWeiFragment;
import com.alnolor.shangmen.fragment.WoDeReMenZuWeiFragment;
import com.androidkun.xtablayout.XTabLayout;

/**
 * 我的技能：技能发布 / 审核中 / 技能管理 / 热门租位 / 我的租位，管理页可切换编辑（删除）状态
 */
public class JiNengFaBuActivity extends UniBaseActivity {

    /**
     * The order fixes page positions: 0–2 are skill pages that get arguments in instantiateItem,
     * and 3–4 are rented-spot pages. Both the page count and the offscreen limit come from this
     * length.
     */
    private final String[] titles = {"技能发布", "审核中", "技能管理", "热门租位", "我的租位"};
    /**
     * Read from the launching intent, and 0 when the extra is absent; forwarded to page 0 both on
     * creation and on every re-instantiation.
     */
    private int authStatus;
    /**
     * Edit mode shared between the title button and page 2; it starts off, so the button first
     * reads "编辑".
     */
    private boolean bianji = false;
    private TextView tvTitleRight;
    private ViewPager viewpager;

    @Override
    protected void handleMsg(Message msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jinengfabu);
        CheckBack();
        authStatus = getIntent().getIntExtra("authStatus", 0);
        ((TextView) findViewById(R.id.tv_title_center)).setText("我的技能");
        tvTitleRight = findViewById(R.id.tv_title_right);
        tvTitleRight.setText("编辑");
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bianji = !bianji;
                tvTitleRight.setText(bianji ? "完成" : "编辑");
                Intent intent = new Intent("jinengguanli");
                // The flag is sent as the text "true" or "false", not as a boolean extra, so
                // receivers must read it as a string.
                intent.putExtra("bianji", bianji + "");
                sendBroadcast(intent);
            }
        });
        viewpager = findViewById(R.id.viewpager);
        // FragmentPagerAdapter keeps the fragments it creates in the FragmentManager, so getItem
        // runs only the first time a position is built; that is why instantiateItem pushes
        // arguments again.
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
                // super returns the fragment already attached for this position, or calls getItem
                // if there is none; the casts below rely on getItem's mapping from position to
                // class.
                Object fragment = super.instantiateItem(container, position);
                if (position == 0) {
                    ((JiNengFaBuFragment) fragment).updateArguments(1, authStatus);
                } else if (position == 1) {
                    ((JiNengShenHeFragment) fragment).updateArguments(1, false);
                } else if (position == 2) {
                    ((JiNengGuanLiFragment) fragment).updateArguments(2, bianji);
                }
                return fragment;
            }

            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return JiNengFaBuFragment.newInstance(1, authStatus);
                } else if (position == 3) {
                    return ReMenZuWeiFragment.newInstance(0);
                } else if (position == 4) {
                    return WoDeReMenZuWeiFragment.newInstance(0);
                }
                // Only positions 1 and 2 reach here: 1 gets the review page and anything else gets
                // the management page.
                return position == 1 ? JiNengShenHeFragment.newInstance(1) : JiNengGuanLiFragment.newInstance(2);
            }

            @Override
            public int getItemPosition(Object object) {
                // Returning POSITION_NONE makes notifyDataSetChanged run instantiateItem again for
                // every page, which is how onRestart reloads them with current arguments.
                return PagerAdapter.POSITION_NONE;
            }
        });
        // A limit equal to the page count keeps all five pages alive once built, so switching tabs
        // does not recreate them.
        viewpager.setOffscreenPageLimit(titles.length);
        XTabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setTabMode(XTabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewpager);
    }

    // 从申请、修改技能回来时各页重新加载
    @Override
    protected void onRestart() {
        super.onRestart();
        // This reload works only because getItemPosition returns POSITION_NONE.
        viewpager.getAdapter().notifyDataSetChanged();
    }
}
