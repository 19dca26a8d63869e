/*
 * Builds an order for one provider. The user picks a skill from the list passed in the intent, an
 * appointment date and time, a quantity and an optional coupon, and the screen keeps a running
 * total. Each change calls showTotal, which recomputes price times quantity minus the coupon,
 * floored at zero. Coupons load asynchronously once in onCreate, and until they arrive the coupon
 * chooser offers only the no-coupon item. Submit packs the current values into an intent for
 * OrderConfirmActivity.
 */
package com.alnolor.shangmen.activity.find;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.bean.UserDetailBean;
import com.alnolor.shangmen.bean.YouHuiQuanBean;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;
import com.alnolor.shangmen.until.StringUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 下单：选技能、时间、数量、备注和优惠券，然后去确认订单
 */
public class DownOrderActivity extends UniBaseActivity implements View.OnClickListener {
    /**
     * Skills offered by the provider, taken from the jinenglist extra. The list stays empty if the
     * extra is missing.
     */
    private List<UserDetailBean.DataBean.SkillBean> jinenglist = new ArrayList<>();
    private List<YouHuiQuanBean.DataBean> coupons = new ArrayList<>();
    private UserDetailBean.DataBean.SkillBean skill;
    private YouHuiQuanBean.DataBean coupon;
    /**
     * appointime stays empty until both pickers are completed, and that empty value is what submit
     * sends if no time was chosen.
     */
    private String userid, name, appointime = "";
    private TextView tv_jineng, tv_time, tv_coupon, tv_total;
    private EditText et_num, et_notes;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_order);
        ((TextView) findViewById(R.id.tv_title_center)).setText("下单");
        CheckBack();
        // The cast is unchecked because the extra is only known as Serializable, so the caller
        // must pass a list of SkillBean.
        if (getIntent().getSerializableExtra("jinenglist") != null) {
            jinenglist = (List<UserDetailBean.DataBean.SkillBean>) getIntent().getSerializableExtra("jinenglist");
        }
        userid = getIntent().getStringExtra("userid");
        name = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.tv_name)).setText(name);
        Glide.with(this).load("http://www.app-host.example" + getIntent().getStringExtra("img"))
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) findViewById(R.id.iv_head));
        tv_jineng = (TextView) findViewById(R.id.tv_jineng);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_coupon = (TextView) findViewById(R.id.tv_coupon);
        tv_total = (TextView) findViewById(R.id.tv_total);
        et_num = (EditText) findViewById(R.id.et_num);
        et_notes = (EditText) findViewById(R.id.et_notes);
        tv_jineng.setOnClickListener(this);
        tv_time.setOnClickListener(this);
        tv_coupon.setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        // Recomputing after every edit keeps the total in step with the quantity field.
        et_num.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                showTotal();
            }
        });
        // The first skill is preselected so the total has a price before the user opens the
        // chooser.
        if (!jinenglist.isEmpty()) {
            skill = jinenglist.get(0);
        }
        getCoupons();
        showTotal();
    }

    // 可用（未使用）的优惠券
    private void getCoupons() {
        MyApp.dataProvider.getYouHuiQuan(1, 10, 1, new UniBaseJsonHttpResponseHandler() {
            @Override
            protected void cookFailMessage(Message msg) {
            }

            @Override
            protected void cookedToEnd(int currentPage) {
            }

            @Override
            protected int cookDataJson(String data) {
                YouHuiQuanBean bean = GsonUtil.getObject(data, YouHuiQuanBean.class);
                if (bean != null && bean.getData() != null) {
                    // coupons is replaced rather than changed in place, so the chooser built on
                    // the next tap reads the new list. A coupon chosen earlier is not cleared.
                    coupons = bean.getData();
                    tv_coupon.setText(coupons.isEmpty() ? "暂无可用优惠券" : "有" + coupons.size() + "张可用");
                }
                return 0;
            }
        });
    }

    /**
     * Any null or unparsable text counts as 0, so empty fields give a zero price or quantity
     * instead of an error.
     */
    private float toFloat(String s) {
        try {
            return Float.parseFloat(s);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Fractional input is truncated, so "2.7" becomes 2.
     */
    private int num() {
        return (int) toFloat(et_num.getText().toString().trim());
    }

    private float price() {
        return skill == null ? 0 : toFloat(skill.getMoney());
    }

    private float couponMoney() {
        return coupon == null ? 0 : toFloat(coupon.getCoupon());
    }

    /**
     * Example: a price of "50", quantity 3 and a coupon of "20" give 50*3-20 = 130. A coupon
     * larger than the subtotal gives 0.
     */
    private float total() {
        return Math.max(price() * num() - couponMoney(), 0);
    }

    private void showTotal() {
        if (skill != null) {
            tv_jineng.setText(skill.getCatename() + "  " + skill.getMoney() + skill.getUnit());
        }
        // The total is printed as a float, so 130 shows as 130.0.
        tv_total.setText("合计：" + total() + "尚门币");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jineng:
                // Labels are built in list order, so the dialog's which index maps straight back
                // to jinenglist.
                String[] names = new String[jinenglist.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = jinenglist.get(i).getCatename() + "  " + jinenglist.get(i).getMoney() + jinenglist.get(i).getUnit();
                }
                new AlertDialog.Builder(this).setTitle("选择技能").setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        skill = jinenglist.get(which);
                        showTotal();
                    }
                }).show();
                break;
            case R.id.tv_time:
                new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(final Date date, View view) {
                        // After a date is chosen, a clock dialog opens at 12:00 in 24-hour mode.
                        // The date and time are combined only when a time is set.
                        new TimePickerDialog(DownOrderActivity.this, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                // The date is formatted as yyyy-MM-dd and followed by a
                                // zero-padded hour and minute, so 9:05 appends " 09:05".
                                appointime = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)
                                        + String.format(Locale.CHINA, " %02d:%02d", hourOfDay, minute);
                                tv_time.setText(appointime);
                            }
                        }, 12, 0, true).show();
                    }
                }).setSubmitText("下一步").build().show();
                break;
            case R.id.tv_coupon:
                // Slot 0 is the no-coupon entry, so coupon i sits at items[i + 1] and which - 1
                // recovers its index.
                String[] items = new String[coupons.size() + 1];
                items[0] = "不使用优惠券";
                for (int i = 0; i < coupons.size(); i++) {
                    items[i + 1] = coupons.get(i).getDesc() + "  " + coupons.get(i).getCoupon() + "尚门币";
                }
                new AlertDialog.Builder(this).setTitle("选择优惠券").setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        coupon = which == 0 ? null : coupons.get(which - 1);
                        tv_coupon.setText(coupon == null ? "不使用优惠券" : coupon.getDesc());
                        showTotal();
                    }
                }).show();
                break;
            case R.id.btn_submit:
                Intent intent = new Intent(this, OrderConfirmActivity.class);
                // Ids arrive as strings and go through toFloat, so a missing or non-numeric id is
                // sent as 0.
                intent.putExtra("cateid", skill == null ? 0 : (int) toFloat(skill.getCateid()));
                intent.putExtra("skillid", skill == null ? 0 : (int) toFloat(skill.getId()));
                intent.putExtra("appointime", appointime);
                intent.putExtra("price", price());
                intent.putExtra("num", num());
                intent.putExtra("notes", et_notes.getText().toString().trim());
                // price, coupon and shi_money are floats, while num and the ids are ints, so the
                // receiving screen must read them with matching types.
                intent.putExtra("coupon", couponMoney());
                intent.putExtra("couponid", coupon == null ? "" : coupon.getId());
                // shi_money is recomputed here from the same inputs shown on screen, not read back
                // from tv_total.
                intent.putExtra("shi_money", total());
                intent.putExtra("userid", userid);
                intent.putExtra("s_name", name);
                intent.putExtra("s_pinlei", skill == null ? "" : skill.getCatename());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void handleMsg(Message msg) {
    }
}
