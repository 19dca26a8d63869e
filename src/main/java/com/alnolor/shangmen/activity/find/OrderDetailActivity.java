/*
 * Loads one order by its id, shows it, and lets the user move it forward through server calls.
 * initdata fetches the order, stores it in data and posts ORDERDETAIL to the activity handler.
 * handleMsg then fills the views and picks which action button is visible from the status code.
 * The start and end buttons share actionHandler, whose success path calls initdata again, so the
 * screen re-reads the status from the server instead of changing it locally. The evaluate button
 * passes the loaded order on to EvaluateActivity.
 */
package com.alnolor.shangmen.activity.find;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.bean.BankBean;
import com.alnolor.shangmen.bean.OrderSuccessBean;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;
import com.alnolor.shangmen.until.StringUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 * 订单详情：接单人确认开始（1 已支付 → 5），下单人结束订单（5/3 → 4 已完成），完成后可评价
 */
public class OrderDetailActivity extends UniBaseActivity implements View.OnClickListener {
    /**
     * id is sent with every server call here; cateid and skillid are only passed on to
     * EvaluateActivity.
     */
    private String id, cateid, skillid;
    /**
     * Null until the first successful fetch; handleMsg and the evaluate click both read it.
     */
    private OrderSuccessBean.DataBean data;
    private TextView tv_stute, tv_kaishi, tv_jieshu, tv_pingjia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ((TextView) findViewById(R.id.tv_title_center)).setText("订单详情");
        CheckBack();
        id = getIntent().getStringExtra("id");
        cateid = getIntent().getStringExtra("cateid");
        skillid = getIntent().getStringExtra("skillid");
        tv_stute = (TextView) findViewById(R.id.tv_stute);
        tv_kaishi = (TextView) findViewById(R.id.tv_kaishi);
        tv_jieshu = (TextView) findViewById(R.id.tv_jieshu);
        tv_pingjia = (TextView) findViewById(R.id.tv_pingjia);
        tv_kaishi.setOnClickListener(this);
        tv_jieshu.setOnClickListener(this);
        tv_pingjia.setOnClickListener(this);
        initdata();
    }

    private void initdata() {
        MyApp.dataProvider.getYueSuccess(id, new UniBaseJsonHttpResponseHandler() {
            @Override
            protected void cookFailMessage(Message msg) {
                showToast("" + msg.obj);
            }

            @Override
            protected void cookedToEnd(int currentPage) {
            }

            @Override
            protected int cookDataJson(String json) {
                OrderSuccessBean bean = GsonUtil.getObject(json, OrderSuccessBean.class);
                if (bean != null && bean.getData() != null) {
                    // The bean is stored before the message is sent, so handleMsg sees the new
                    // order. An empty or unparsable reply leaves the previous data and views as
                    // they were.
                    data = bean.getData();
                    handler.sendEmptyMessage(Constants.ORDERDETAIL);
                }
                return 0;
            }
        });
    }

    @Override
    protected void handleMsg(Message msg) {
        if (msg.what != Constants.ORDERDETAIL) {
            return;
        }
        Glide.with(this).load("http://www.appserver.example" + data.getHeadimg()).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) findViewById(R.id.iv_head));
        ((TextView) findViewById(R.id.tv_fuwuren)).setText("服务人：" + data.getNickname());
        ((TextView) findViewById(R.id.tv_pinlei)).setText("品类：" + data.getCatename());
        ((TextView) findViewById(R.id.tv_shijian)).setText("时间：" + data.getTimes());
        ((TextView) findViewById(R.id.tv_shiyong)).setText("费用：" + data.getShi_money() + "尚门币");
        // The index is the server status code, and slot 0 is blank so that code 1 lines up with
        // "已支付". For example, status 5 shows "接单人已确认开始", while 0, a negative value or 7 fails the
        // range check below and shows an empty label.
        String[] names = {"", "已支付", "未支付", "进行中", "已完成", "接单人已确认开始", "已退款"};
        int status = data.getStatus();
        tv_stute.setText(status > 0 && status < names.length ? names[status] : "");
        // At most one button shows for a status: start for 1, end for 3 or 5, evaluate for 4.
        // Statuses 2 and 6 show none.
        tv_kaishi.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        tv_jieshu.setVisibility(status == 3 || status == 5 ? View.VISIBLE : View.GONE);
        tv_pingjia.setVisibility(status == 4 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_kaishi:
                MyApp.dataProvider.setdingdankaishi(id, actionHandler);
                break;
            case R.id.tv_jieshu:
                MyApp.dataProvider.setdingdanjieshu(id, actionHandler);
                break;
            case R.id.tv_pingjia:
                // The whole order bean goes along as "data" next to its separate fields.
                Intent intent = new Intent(this, EvaluateActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("userid", data.getUserid());
                intent.putExtra("cateid", cateid);
                intent.putExtra("skillid", skillid);
                intent.putExtra("data", data);
                startActivity(intent);
                break;
        }
    }

    /**
     * Shared reply handler for the start and end requests.
     */
    private final UniBaseJsonHttpResponseHandler actionHandler = new UniBaseJsonHttpResponseHandler() {
        @Override
        protected void cookFailMessage(Message msg) {
            // Concatenating with "" turns a null obj into the text "null", so this check only
            // suppresses a truly empty message.
            if (!StringUtil.isNullOrEmpty("" + msg.obj)) {
                showToast("" + msg.obj);
            }
        }

        @Override
        protected void cookedToEnd(int currentPage) {
        }

        @Override
        protected int cookDataJson(String json) {
            BankBean bean = GsonUtil.getObject(json, BankBean.class);
            if (bean != null) {
                showToast(bean.getMsg());
            }
            // Re-fetches after each successful action so the status label and buttons match the
            // server's new state.
            initdata();
            return 0;
        }
    };
}
