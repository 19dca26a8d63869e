/*
 * Shows a summary of an order passed in by Intent extras and, on confirmation, submits it and
 * opens the success screen. onCreate binds the views, then initArgs copies the extras into fields,
 * and initView shows four of them; initArgs must run first or initView would display defaults.
 * Cancel just closes the screen. Confirm sends all ten order values through MyApp.dataProvider,
 * and the response handler either parses the result and moves on to OrderSuccess, or shows a
 * failure message, dismissing the loading dialog in every path.
 */
package com.alnolor.shangmen.activity.find;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.bean.DownOrderSuccessBean;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;
import com.alnolor.shangmen.until.StringUtil;

//  下单信息

public class OrderConfirmActivity extends UniBaseActivity
{

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    @BindView(R.id.tv_fuwuren)
    TextView tvFuwuren;

    @BindView(R.id.tv_pinlei)
    TextView tvPinlei;

    @BindView(R.id.tv_shijian)
    TextView tvShijian;

    @BindView(R.id.tv_shiyong)
    TextView tvShiyong;

    @BindView(R.id.tvCancel)
    Button tvCancel;

    @BindView(R.id.tvConfirm)
    Button tvConfirm;

    /**
     * The fields from cateid to couponid are filled once by initArgs and sent unchanged by
     * downOrder; name and nowPinlei are only displayed.
     */
    private int cateid;

    private String appointime;

    private float price;

    private int num;

    private String notes;

    private float coupon;

    private int skillid;

    private String userid;

    private float shi_money;

    private String couponid;

    private String name;

    private String nowPinlei;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);
        // Binding has to happen right after setContentView and before any view field is touched
        // below.
        ButterKnife.bind(this);
        tvTitleCenter.setText("待支付订单");
        CheckBack();
        // Order matters: initArgs fills the fields that initView then reads.
        initArgs();
        initView();
        initClick();
    }

    private void initArgs()
    {
        // Missing numeric extras fall back to 0 and missing string extras to null, so an
        // incomplete Intent still opens the screen and submits zeros or nulls.
        cateid = getIntent().getIntExtra("cateid", 0);
        appointime = getIntent().getStringExtra("appointime");
        price = getIntent().getFloatExtra("price", 0);
        num = getIntent().getIntExtra("num", 0);
        notes = getIntent().getStringExtra("notes");
        coupon = getIntent().getFloatExtra("coupon", 0);
        skillid = getIntent().getIntExtra("skillid", 0);
        userid = getIntent().getStringExtra("userid");
        shi_money = getIntent().getFloatExtra("shi_money", 0);// 使用的尚门币
        couponid = getIntent().getStringExtra("couponid");// 优惠券id
        name = getIntent().getStringExtra("s_name");
        nowPinlei = getIntent().getStringExtra("s_pinlei");
    }

    private void initView()
    {
        // 服务人名称
        // 服务品类

        tvFuwuren.setText(name);
        // A null extra here leaves the text empty, since TextView shows null as empty text.
        tvPinlei.setText(nowPinlei);
        tvShijian.setText(appointime);
        // Float concatenation prints the decimal form, e.g. shi_money 5 arrives as 5.0f and shows
        // as "5.0尚门币".
        tvShiyong.setText(shi_money + "尚门币");// 使用的尚门币
    }

    private void initClick()
    {
        // 取消
        tvCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
        //        确定下单
        tvConfirm.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                downOrder();// 下单

            }
        });

    }

    /**
     * Left empty because this screen posts no messages of its own; the override is still required
     * by the base class.
     */
    @Override
    protected void handleMsg(Message msg)
    {

    }

    // 　下单
    private void downOrder()
    {
        // The dialog stays up until one of the three handler callbacks below dismisses it.
        showLoadingDialog("请稍候", true);
        // Argument order must match setDownOrder's parameter order; cateid, num and skillid are
        // ints while price, coupon and shi_money are floats.
        MyApp.dataProvider.setDownOrder(cateid, appointime, price, num, notes, coupon, skillid, userid, shi_money, couponid,
                                        new UniBaseJsonHttpResponseHandler()
                                        {
                                            @Override
                                            protected int cookDataJson(String rawJsonData)
                                            {
                                                // Dismissed first so the dialog closes whether
                                                // parsing succeeds or not.
                                                dismissLoadingDialog();
                                                // A null result, such as from unparsable JSON, is
                                                // treated as a failed order.
                                                DownOrderSuccessBean dsb = GsonUtil.getObject(rawJsonData, DownOrderSuccessBean.class);
                                                if (dsb != null)
                                                {
                                                    // Appending "" keeps the toast from receiving null;
                                                    // a null message then shows as "null".
                                                    Toast.makeText(OrderConfirmActivity.this, dsb.getMsg() + "", Toast.LENGTH_SHORT).show();
                                                    Intent intent = new Intent(OrderConfirmActivity.this, OrderSuccess.class);
                                                    // All extras are passed as strings, e.g. cateid 12
                                                    // becomes "12", so OrderSuccess must read them with
                                                    // getStringExtra.
                                                    intent.putExtra("id", dsb.getData() + "");
                                                    intent.putExtra("userid", userid + "");
                                                    intent.putExtra("cateid", cateid + "");
                                                    intent.putExtra("skillid", skillid + "");
                                                    startActivity(intent);
                                                    // Finishing here removes this screen from the back
                                                    // stack so back does not return to an already placed
                                                    // order.
                                                    finish();
                                                }
                                                else
                                                {
                                                    Toast.makeText(OrderConfirmActivity.this, "下单失败！", Toast.LENGTH_SHORT).show();
                                                }

                                                // The returned 0 is passed back to the base handler
                                                // and is not used on this screen.
                                                return 0;
                                            }

                                            @Override
                                            protected void cookedToEnd(int currentPage)
                                            {
                                                // Dismissing again here is harmless and covers the
                                                // path where cookDataJson was not reached.
                                                dismissLoadingDialog();
                                            }

                                            @Override
                                            protected void cookFailMessage(Message msg)
                                            {
                                                dismissLoadingDialog();
                                                // The server's failure text is shown only when it is
                                                // non-empty, so blank errors produce no toast.
                                                if (!StringUtil.isNullOrEmpty(msg.obj.toString())) { showToast(msg.obj.toString()); }

                                            }
                                        });
    }

}
