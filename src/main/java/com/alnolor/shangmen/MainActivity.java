/*
 * Hosts the four bottom tabs, keeping one lazily created fragment per tab in the fragments array
 * and switching between them inside fl_framelayout by hiding the current fragment and adding or
 * showing the chosen one. onCreate opens tab 0, so fragments[0] exists before tiaozhuan can use
 * it. onCreate also registers a receiver that closes the activity when a broadcast carries code
 * "tuichu". The activity also closes when a child started with request code 1001 returns while the
 * stored login status is false. Clicks on the four item layouts map to tab indexes 0 to 3, and
 * showTab recolors the labels and selects the icon of the active tab.
 */
package com.alnolor.shangmen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnolor.shangmen.activity.home.SaoMaActivity;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.fragment.FindFragment;
import com.alnolor.shangmen.fragment.HomeFragment;
import com.alnolor.shangmen.fragment.MessageFragment;
import com.alnolor.shangmen.fragment.MineFragment;
import com.alnolor.shangmen.until.MyApp;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 主界面：底部四个标签（首页、发现、消息、我的）切换各自的 fragment
 */
public class MainActivity extends UniBaseActivity {

    @BindView(R.id.fl_framelayout)
    FrameLayout flFramelayout;
    @BindView(R.id.iv_first)
    ImageView ivFirst;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.item_01)
    LinearLayout item01;
    @BindView(R.id.iv_nearby)
    ImageView ivNearby;
    @BindView(R.id.tv_nearby)
    TextView tvNearby;
    @BindView(R.id.item_02)
    LinearLayout item02;
    @BindView(R.id.iv_life)
    ImageView ivLife;
    @BindView(R.id.tv_life)
    TextView tvLife;
    @BindView(R.id.item_04)
    LinearLayout item04;
    @BindView(R.id.iv_me)
    ImageView ivMe;
    @BindView(R.id.tv_me)
    TextView tvMe;
    @BindView(R.id.item_05)
    LinearLayout item05;

    /**
     * One slot per tab, in the order used by newTab and onViewClicked. A slot stays null until its
     * tab is first shown, and after that the same instance is reused through hide and show.
     */
    private final Fragment[] fragments = new Fragment[4];
    /**
     * Index of the visible tab. It is -1 only before the first showTab, which tells showTab there
     * is nothing to hide.
     */
    private int current = -1;

    @Override
    protected void handleMsg(Message msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        showTab(0);
        // The receiver lives as long as the activity and is removed in onDestroy.
        IntentFilter filter = new IntentFilter("cn.shangmen.selfTomine");
        // On API 33 (TIRAMISU) and later, the overload with a flag is used so the receiver is not
        // exported and takes broadcasts only from within the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(selfTomine, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(selfTomine, filter);
        }
    }

    // 设置里退出登录时发来 code=tuichu：登录页已打开，关闭主界面
    private final BroadcastReceiver selfTomine = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("tuichu".equals(intent.getStringExtra("code"))) {
                finish();
            }
        }
    };

    // 从设置（1001）返回时已不在登录状态，同样关闭主界面
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && !MyApp.preferenceProvider.getStatus()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy pairs with the registration in onCreate; without it
        // the receiver would outlive the activity.
        unregisterReceiver(selfTomine);
        super.onDestroy();
    }

    /** 首页扫码图标：经首页 fragment 打开扫码页（20000），结果回到 HomeFragment.onActivityResult */
    public void tiaozhuan() {
        // Relies on showTab(0) in onCreate having created fragments[0]. Starting from the fragment
        // rather than the activity routes the result to that fragment.
        fragments[0].startActivityForResult(new Intent(this, SaoMaActivity.class), 20000);
    }

    /**
     * The default branch covers index 3, so MineFragment is the last tab.
     */
    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new FindFragment();
            case 2:
                return new MessageFragment();
            default:
                return new MineFragment();
        }
    }

    private void showTab(int index) {
        // Re-selecting the visible tab does nothing, which avoids an empty transaction and a
        // redundant color refresh.
        if (index == current) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            ft.hide(fragments[current]);
        }
        // The first visit creates and adds the fragment. Later visits only show the hidden
        // instance, so each fragment keeps its state across tab switches.
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            ft.add(R.id.fl_framelayout, fragments[index]);
        } else {
            ft.show(fragments[index]);
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, at the cost that the change may not survive a restore.
        ft.commitAllowingStateLoss();
        current = index;
        // These arrays follow the same tab order as newTab. For example, index 2 colors tvLife
        // with hometextblue and selects ivLife, while the other three get textcolor and are
        // deselected.
        TextView[] texts = {tvFirst, tvNearby, tvLife, tvMe};
        ImageView[] icons = {ivFirst, ivNearby, ivLife, ivMe};
        for (int i = 0; i < texts.length; i++) {
            int color = getResources().getColor(i == index ? R.color.hometextblue : R.color.textcolor);
            texts[i].setTextColor(color);
            icons[i].setSelected(i == index);
        }
    }

    @OnClick({R.id.item_01, R.id.item_02, R.id.item_04, R.id.item_05})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_01:
                showTab(0);
                break;
            case R.id.item_02:
                showTab(1);
                break;
            // item_04 maps to index 2 and item_05 to index 3, matching the order of the texts and
            // icons arrays in showTab.
            case R.id.item_04:
                showTab(2);
                break;
            case R.id.item_05:
                showTab(3);
                break;
        }
    }
}
