/*
 * Stores the auto-play choice for video. onCreate reads the saved value from
 * MyApp.preferenceProvider and ticks the matching row. A tap on one of the three rows saves that
 * row's number and re-ticks the rows. The codes are 1 for the mobile-data row, 2 for the Wi-Fi row
 * and 3 for the off row, and onViewClicked and showChoice use them alike.
 */
package com.alnolor.shangmen.activity.mine;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.until.MyApp;

/**
 * 视频自动播放设置：移动网络和 Wi-Fi / 仅 Wi-Fi / 关闭
 */
public class BoFangActivity extends UniBaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_liuliang)
    ImageView ivLiuliang;
    @BindView(R.id.rl_liulang)
    RelativeLayout rlLiulang;
    @BindView(R.id.iv_wifi)
    ImageView ivWifi;
    @BindView(R.id.rl_wifi)
    RelativeLayout rlWifi;
    @BindView(R.id.iv_guanbi)
    ImageView ivGuanbi;
    @BindView(R.id.rl_guanbi)
    RelativeLayout rlGuanbi;

    @Override
    protected void handleMsg(Message msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bofang);
        ButterKnife.bind(this);
        CheckBack();
        tvTitleCenter.setText("自动播放");
        showChoice(MyApp.preferenceProvider.getBoFang());
    }

    @OnClick({R.id.rl_liulang, R.id.rl_wifi, R.id.rl_guanbi})
    public void onViewClicked(View view) {
        // Maps the tapped row's id to its code. Any id other than the first two falls to 3, which
        // only the off row reaches, since @OnClick lists just these three ids.
        int type = view.getId() == R.id.rl_liulang ? 1 : view.getId() == R.id.rl_wifi ? 2 : 3;
        MyApp.preferenceProvider.setBoFang(type);
        showChoice(type);
    }

    /**
     * Exactly one check shows for 1, 2 or 3. Any other stored value, such as 0, leaves every row
     * unchecked.
     */
    private void showChoice(int type) {
        ivLiuliang.setImageResource(type == 1 ? R.drawable.duihao : R.drawable.duihao_null);
        ivWifi.setImageResource(type == 2 ? R.drawable.duihao : R.drawable.duihao_null);
        ivGuanbi.setImageResource(type == 3 ? R.drawable.duihao : R.drawable.duihao_null);
    }
}
