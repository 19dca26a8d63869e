/*
 * Shows the summary of a just-paid order. onCreate takes the order id and the user, category and
 * skill ids from the launching Intent, binds the views, then asks MyApp.dataProvider.getYueSuccess
 * for that order. The response callback parses the JSON into resp and posts XIADANCHENGGONG
 * through the inherited handler instead of writing to views itself. handleMsg then fills the four
 * summary lines from resp. Tapping tv_chakandingdan opens OrderDetailActivity with the ids and
 * closes this page.
 */
package com.alnolor.shangmen.activity.find;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.bean.OrderSuccessBean;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;

/**
 * 支付成功页面
 */

public class OrderSuccess extends UniBaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_chakandingdan)
    TextView tvChakandingdan;
    @BindView(R.id.tv_fuwuren)
    TextView tvFuwuren;
    @BindView(R.id.tv_pinlei)
    TextView tvPinlei;
    @BindView(R.id.tv_shijian)
    TextView tvShijian;
    @BindView(R.id.tv_shiyong)
    TextView tvShiyong;
    /**
     * These are copied from Intent extras in onCreate and only read afterwards; each is null when
     * its extra was not supplied.
     */
    private String id;
    private String userid;
    private String cateid;
    private String skillid;
    /**
     * Null until cookDataJson stores a parsed response; handleMsg and onViewClicked both read it.
     */
    private OrderSuccessBean resp;

    @Override
    protected void handleMsg(Message msg) {
        // Only XIADANCHENGGONG is handled. It is sent after resp has been parsed, so resp is
        // non-null here.
        switch (msg.what){
            case Constants.XIADANCHENGGONG:
                tvFuwuren.setText("服务人："+resp.getData().getNickname());
                tvPinlei.setText("品类："+resp.getData().getCatename());
                tvShijian.setText("时间："+resp.getData().getTimes());
                // The fee is followed by the unit text 尚门币; for example, a value of 30 shows as
                // 费用：30尚门币.
                tvShiyong.setText("费用："+resp.getData().getShi_money()+"尚门币");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_success);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        userid = intent.getStringExtra("userid");
        cateid = intent.getStringExtra("cateid");
        skillid = intent.getStringExtra("skillid");
        // Views are bound here, so any view field used before this call would still be null; the
        // title set next depends on it.
        ButterKnife.bind(this);
        tvTitleCenter.setText("支付成功");
        CheckBack();
        initview();
        // Runs after binding, because the message its callback posts makes handleMsg write into
        // the bound views.
        initdata();
    }

    private void initview() {

    }

    private void initdata() {
        // The request is keyed only by the order id; userid, cateid and skillid are just passed on
        // to the detail page.
        MyApp.dataProvider.getYueSuccess(id, new UniBaseJsonHttpResponseHandler() {
            @Override
            protected void cookedToEnd(int currentPage) {

            }

            @Override
            protected int cookDataJson(String responseData) {
                resp = GsonUtil.getObject(responseData, OrderSuccessBean.class);
                // The message is sent only for a parsed response, so an unparseable body leaves
                // the summary lines as the layout defines them.
                if (resp!=null){
                    handler.sendEmptyMessage(Constants.XIADANCHENGGONG);
                }
                return 0;
            }

            // A failed request changes nothing on screen; the summary stays empty, and the detail
            // button then uses the id extra.
            @Override
            protected void cookFailMessage(Message msg) {

            }
        });
    }

    @OnClick(R.id.tv_chakandingdan)
    public void onViewClicked() {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        // The order id comes from the loaded response; before it has arrived, or when it failed,
        // the "id" extra this page received (the same order) is used.
        // Prefixing "" turns each value into a string, so a missing extra is passed as the text
        // "null".
        intent.putExtra("id",resp!=null&&resp.getData()!=null ? ""+resp.getData().getId() : ""+id);
        intent.putExtra("userid",""+userid);
        intent.putExtra("cateid",""+cateid);
        intent.putExtra("skillid",""+skillid);
        startActivity(intent);
        // Finishing removes this page from the back stack, so pressing back in the detail page
        // does not return here.
        finish();
    }
}
