/*
 * Shows a recharge screen with a balance, a note and a grid of amount options, and opens
 * PayActivity for the option the user picks. initdata fetches the list through MyApp.dataProvider.
 * Its callback parses the reply into resp, preselects the first option and posts CHONGZHILIST, and
 * handleMsg then fills the views. The grid listener and the button both read resp, price and
 * priceid, which every path updates together so they stay on the same option.
 */
package com.alnolor.shangmen.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.adapter.ChongZhiListAdapter;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.bean.ChongZhiBean;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;

public class ChongZhiActivity extends UniBaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_moneycount)
    TextView tvMoneycount;
    @BindView(R.id.rl_center)
    RelativeLayout rlCenter;
    @BindView(R.id.tv_chongzhi)
    TextView tvChongzhi;
    @BindView(R.id.rl_shouyi)
    RelativeLayout rlShouyi;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.tv_zhu)
    TextView tvZhu;
    private ChongZhiListAdapter adapter;
    /**
     * Amount shown in the button text; it stays "0" until a non-empty list arrives.
     */
    private String price="0";
    private ChongZhiBean resp=null;
    /**
     * "-1" means no option is chosen; onViewClicked refuses to open the payment screen while it
     * holds this value.
     */
    private String priceid="-1";
    @Override
    protected void handleMsg(Message msg) {
        if (msg.what == Constants.CHONGZHILIST) {
            tvMoneycount.setText("" + resp.getData().getMoney());
            tvZhu.setText("" + resp.getData().getZhujie());
            adapter.setList(resp.getData().getList(), 0);
            adapter.notifyDataSetChanged();
            // With an empty list, price keeps its earlier value, which is "0" on first load.
            if(resp.getData().getList().size()>0){
                 price = ""+resp.getData().getList().get(0).getMoney();
            }

            btnLogin.setText("充值" + price + "元");

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chong_zhi);
        // Binding has to come before initview, which uses gv.
        ButterKnife.bind(this);
        CheckBack();
        initview();
        initdata();
    }

    private void initview() {
        adapter = new ChongZhiListAdapter(this);
        gv.setAdapter(adapter);
        // A tap moves the highlight to the tapped option and sets price and priceid from that same
        // option. This keeps the button text and the id sent to PayActivity in step.
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                adapter.setList(resp.getData().getList(), position);
                adapter.notifyDataSetChanged();
                price = ""+resp.getData().getList().get(position).getMoney();
                priceid = ""+resp.getData().getList().get(position).getId();
                btnLogin.setText("充值" + price + "元");
            }


        });
    }

    private void initdata() {
        MyApp.dataProvider.getChongZhi(new UniBaseJsonHttpResponseHandler() {
            @Override
            protected int cookDataJson(String response) {
                // If parsing yields null, nothing is posted, and price, priceid and the views keep
                // their initial values.
                resp = GsonUtil.getObject(response, ChongZhiBean.class);
                if(resp!=null){
                    if( resp.getData().getList().size()>0){
                        price = ""+resp.getData().getList().get(0).getMoney();
                        priceid=""+resp.getData().getList().get(0).getId();
                    }

                    // The views are not updated here; handleMsg does it when the handler delivers
                    // this message.
                    handler.sendEmptyMessage(Constants.CHONGZHILIST);
                }
                return 0;
            }

            @Override
            protected void cookFailMessage(Message msg) {

            }

            @Override
            protected void cookedToEnd(int currentPage) {

            }
        });
    }

    @OnClick(R.id.btn_login)
    public void onViewClicked() {
        // Example: after an empty list, priceid is still "-1", so only the toast is shown.
        if(priceid.equals("-1")){
            showToast("充值金额有误，请重新选择！");
        }else {
            Intent intent = new Intent(this, PayActivity.class);
            // The extra named "price" carries the option's id, not its amount.
            intent.putExtra("price", priceid);
            startActivity(intent);
        }
    }
}
