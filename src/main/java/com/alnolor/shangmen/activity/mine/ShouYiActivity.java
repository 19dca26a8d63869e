/*
 * Shows a paged list of earnings records and a money total, and offers two ways to move money out.
 * UniBasePageActivity drives the paging: onRefresh and onLoadMore ask MyApp.dataProvider.getshouyi
 * for the page that pageHandler reports. The parsed reply reaches cookDataJsonHigh, which appends
 * the rows to datalist, keeps the data bean and posts Constants.MINGXI; handleMsg then pushes the
 * list into the adapter and shows the total. The title-right text opens a rules page, bt_tixian
 * opens a bottom popup that chooses between TixianZFBActivity and TiXianActivity, and bt_zhuanyue
 * opens an amount dialog that posts to settixiandaoyue.
 */
package com.alnolor.shangmen.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.TixianZFBActivity;
import com.alnolor.shangmen.adapter.ShouYiLvAdapter;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.base.UniBasePageActivity;
import com.alnolor.shangmen.bean.ShouYiMingXiBean;
import com.alnolor.shangmen.bean.siglebean;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;
import com.alnolor.shangmen.until.StringUtil;
import com.alnolor.shangmen.until.UniversalPopWindow;
import com.alnolor.shangmen.widget.MyDialog;

import java.util.ArrayList;
import java.util.List;

public class ShouYiActivity extends UniBasePageActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_moneycount)
    TextView tvMoneycount;
    @BindView(R.id.tv_shangmenbi)
    TextView tvShangmenbi;
    @BindView(R.id.rl_center)
    RelativeLayout rlCenter;
    @BindView(R.id.bt_tixian)
    Button btTixian;
    @BindView(R.id.bt_zhuanyue)
    Button btZhuanyue;
    /**
     * Rows of every page loaded since the last refresh; the adapter is handed this same list on
     * each MINGXI message.
     */
    private List<ShouYiMingXiBean.DataBean.ListBean> datalist = new ArrayList<>();
    /**
     * Bean from the latest parsed reply; it is assigned before MINGXI is posted, so handleMsg can
     * read its money value.
     */
    private ShouYiMingXiBean.DataBean data;
    private ShouYiLvAdapter adapter;
    /**
     * String extra read in onUniCreateView and passed on unchanged to both withdrawal screens
     * opened from the popup.
     */
    private String yue;
    private MyDialog tiXianDaoYueDialog;
    private UniversalPopWindow universalPopWindow;

    @Override
    protected int pageSize() {
        // Paging parameters reported to the base page activity: ten rows per page, with page
        // numbering starting at 1.
        return 10;
    }

    @Override
    protected int pageStartNo() {
        return 1;
    }

    @Override
    protected void handleMsg(Message msg) {
        if (msg.what == Constants.MINGXI) {
            adapter.setList(datalist);
            adapter.notifyDataSetChanged();
            // Appending an empty string turns getMoney() into a String, so the CharSequence
            // overload of setText is used whatever type the bean returns.
            tvMoneycount.setText(data.getMoney() + "");
        }
    }


    @Override
    protected void initAdapter(ListView listView) {
        adapter = new ShouYiLvAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected int cookDataJsonHigh(String dataJson) {
        // A reply that does not parse leaves datalist and the screen as they were, because no
        // MINGXI message is posted.
        ShouYiMingXiBean shouYiMingXiBean = GsonUtil.getObject(dataJson, ShouYiMingXiBean.class);
        if (shouYiMingXiBean != null) {
            data = shouYiMingXiBean.getData();
            // Each page is appended, so load-more builds up the list; onRefresh clears it first.
            datalist.addAll(data.getList());
            // Views are not touched here; the handler message defers the adapter update and the
            // money text to handleMsg.
            handler.sendEmptyMessage(Constants.MINGXI);
        }
        return 0;
    }

    @Override
    protected void onUniCreateView() {
        setContentView(R.layout.activity_shou_yi);
        // Read once at creation; if the extra is absent, yue stays null and is forwarded as null.
        yue = getIntent().getStringExtra("yue");

    }

    @Override
    public void onLoadMore() {
        MyApp.dataProvider.getshouyi(pageHandler.getCurrentPageNo(), pageHandler);
    }

    @Override
    public void onRefresh() {
        datalist.clear();
        pageHandler.resetPageNo();
        // After the list is cleared and the page counter reset, this requests whatever page
        // pageHandler now reports as current, so the list is rebuilt from the start.
        MyApp.dataProvider.getshouyi(pageHandler.getCurrentPageNo(), pageHandler);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, which must already have set the layout, because
        // setContentView lives in onUniCreateView and every required view lookup fails without it.
        ButterKnife.bind(this);
        CheckBack();

    }

    @OnClick({R.id.tv_title_right, R.id.bt_tixian, R.id.bt_zhuanyue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:
                Intent intent = new Intent(ShouYiActivity.this, FenXiangGuiZeActivity.class);
                intent.putExtra("url", "http://www.servicehub.example/index.php/getrule");
                startActivity(intent);
                break;
            case R.id.bt_tixian:
                initPop();
                break;


            case R.id.bt_zhuanyue:
                showTiXianDaoYueDialog();
                break;
        }
    }

    /**
     * 输入提现金额的对话框
     */
    public void showTiXianDaoYueDialog() {
        LayoutInflater inflater = LayoutInflater.from(ShouYiActivity.this);
        // The layout is inflated without a parent and handed to MyDialog, which is built four
        // fifths of the screen wide using integer maths: a 1080 px wide screen gives 1080 * 4 / 5
        // = 864 px.
        final View layout = inflater.inflate(R.layout.pop_shouyi, null);
        //设置dialog的布局,设置dialog的显示大小
        tiXianDaoYueDialog = new MyDialog(ShouYiActivity.this, getResources().getDisplayMetrics().widthPixels * 4 / 5,
                ViewGroup.LayoutParams.WRAP_CONTENT, layout, R.style.DialogTheme);
        //设置点击外围不能被关闭
        tiXianDaoYueDialog.setCancelable(false);
        // Each call builds and shows a new dialog and stores it in tiXianDaoYueDialog, which the
        // ok and cancel handlers below dismiss.
        tiXianDaoYueDialog.show();

        TextView buttonok = (TextView) layout.findViewById(R.id.buttonok);
        TextView buttoncancle = (TextView) layout.findViewById(R.id.buttoncancle);
        RelativeLayout rl_btok = (RelativeLayout) layout.findViewById(R.id.rl_btok);
        RelativeLayout rl_btcancle = (RelativeLayout) layout.findViewById(R.id.rl_btcancle);
        final EditText tvContent = (EditText) layout.findViewById(R.id.tv_content);
        buttonok.setText("确定");
        buttoncancle.setText("取消");

        rl_btok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tixianjine = tvContent.getText().toString().trim();
                // Validation runs before any request. Empty text is rejected, and then the value
                // must be a nonzero multiple of 10, so 30 passes while 25 (25 % 10 = 5) and 0 are
                // rejected.
                if (StringUtil.isNullOrEmpty(tixianjine)) {
                    showToast("提现金额不能为空");
                    return;
                } else if (Integer.valueOf(tixianjine) == 0 || (Integer.valueOf(tixianjine) % 10) != 0) {
                    showToast("提现金额必须是10或者10的倍数");
                    return;
                }
                MyApp.dataProvider.settixiandaoyue(tixianjine, new UniBaseJsonHttpResponseHandler() {
                    @Override
                    protected int cookDataJson(String dataJson) {
                        siglebean siglebean = GsonUtil.getObject(dataJson, siglebean.class);
                        if (siglebean != null) {
                            showToast("" + siglebean.getMsg());
                            // The dialog closes only when the reply parses; on a failure the
                            // message is toasted and the dialog stays open for another try.
                            tiXianDaoYueDialog.dismiss();
                        }

                        return 0;
                    }

                    @Override
                    protected void cookFailMessage(Message msg) {
                        if (!StringUtil.isNullOrEmpty(msg.obj.toString())) {
                            showToast(msg.obj.toString());
                        }

                    }

                    @Override
                    protected void cookedToEnd(int currentPage) {

                    }
                });
            }
        });
        rl_btcancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // This is the only way to close the dialog, because setCancelable(false) also
                // keeps it open when the back key is pressed.
                tiXianDaoYueDialog.dismiss();
            }
        });

    }

    private void initPop() {

        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_pop_recharge, null);
        // A full-width popup is pinned to the bottom of the window, with the rest of the screen
        // dimmed at alpha 0.7. showAtLocation returns the window, which is kept so the buttons and
        // onDestroy can dismiss it.
        universalPopWindow = new UniversalPopWindow.PopupWindowBuilder(this)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setView(contentView)
                .setAnimationStyle(R.style.popwin_anim_style)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                })
                .create().showAtLocation(contentView, Gravity.BOTTOM, 0, 0);

        Button btnZfb = (Button) contentView.findViewById(R.id.bt_zfb);
        Button btnBank = (Button) contentView.findViewById(R.id.bt_bank);
        Button btnCancle = (Button) contentView.findViewById(R.id.bt_cancle);

        // Both withdrawal choices close the popup before starting their screen, and both pass the
        // yue string plus type 1.
        btnZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (universalPopWindow != null) {
                    universalPopWindow.dissmiss();
                }
                Intent intent = new Intent(ShouYiActivity.this, TixianZFBActivity.class);
                intent.putExtra("yue", yue);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        btnBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (universalPopWindow != null) {
                    universalPopWindow.dissmiss();
                }
                Intent intent = new Intent(ShouYiActivity.this, TiXianActivity.class);
                intent.putExtra("yue", yue);
                intent.putExtra("type", 1);
                startActivity(intent);

            }
        });
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (universalPopWindow != null) {
                    universalPopWindow.dissmiss();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an activity closed without the popup ever being opened; dismissing
        // here keeps the popup from outliving its activity.
        if (universalPopWindow != null) {
            universalPopWindow.dissmiss();
        }
    }

}
