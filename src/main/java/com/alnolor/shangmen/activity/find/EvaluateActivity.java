/*
 * Shows a form for rating and reviewing an order's counterpart, then sends the review to the
 * server. The header (avatar, nickname, category, status) comes straight from the "data" intent
 * extra, while the order id drives an asynchronous request for the selectable tags and the order's
 * skill id. Both the tag list and skillid are shared fields: the fetch replaces them, and the
 * submit click reads them. If submit is pressed before the fetch returns, no tag ids are sent and
 * skillid still holds its intent value. A progress dialog covers the submit request and is
 * cancelled in every callback.
 */
package com.alnolor.shangmen.activity.find;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.bean.OrderSuccessBean;
import com.alnolor.shangmen.bean.jinrupingjiabean;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;
import com.alnolor.shangmen.until.StringUtil;
import com.alnolor.shangmen.until.update.CProgressDialogUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class EvaluateActivity extends UniBaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_stute)
    TextView tvStute;
    @BindView(R.id.rl_geren)
    RelativeLayout rlGeren;
    @BindView(R.id.iv_shop_pf_shanghupingfen)
    RatingBar ivShopPfShanghupingfen;
    @BindView(R.id.tv_tixing)
    TextView tvTixing;
    @BindView(R.id.tv_add)
    ImageView tvAdd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Created in setTips once tags arrive, so it stays null until the tag request succeeds.
     */
    private TagAdapter tipsTagAdapter;
    /**
     * Starts empty and is replaced by the server's list; positions in this list are the same
     * positions TagFlowLayout reports as selected.
     */
    private List<jinrupingjiabean.DataBean.TaglistBean> taglist = new ArrayList<>();
    /**
     * Order summary passed in by the caller; when absent, initview leaves the header as laid out.
     */
    private OrderSuccessBean.DataBean data;
    private String id;
    /**
     * Seeded from the intent, then overwritten with the skill id of the order returned by
     * initdata.
     */
    private String skillid;
    private String userid;
    private String cateid;
    /**
     * Nothing in this class adds to it, so each submission sends an empty list.
     */
    List<String> imglist = new ArrayList<>();
    /**
     * Rebuilt as a fresh list on every submit, so ids from an earlier attempt never carry over.
     */
    List<String> tagidstr = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);
        // Any missing extra leaves the matching field null; the click handler turns null userid
        // and cateid into "".
        userid = getIntent().getStringExtra("userid");
        cateid = getIntent().getStringExtra("cateid");
        id = getIntent().getStringExtra("id");
        skillid = getIntent().getStringExtra("skillid");
        data = (OrderSuccessBean.DataBean) getIntent().getSerializableExtra("data");
        CheckBack();
        tvTitleCenter.setText("评价");

        // initview only uses intent data and renders at once, while initdata completes later
        // through a callback.
        initview();
        initdata();
    }

    /**
     * 进入评价页面获取用户的标签
     */
    private void initdata() {
        MyApp.dataProvider.getjinrupingjia(id, new UniBaseJsonHttpResponseHandler() {
            @Override
            protected int cookDataJson(String response) {
                // When parsing yields null, the tag list stays empty and skillid keeps its intent
                // value.
                jinrupingjiabean bean = GsonUtil.getObject(response, jinrupingjiabean.class);
                if (bean != null) {
                    taglist = bean.getData().getTaglist();
                    // The numeric skill id is kept as text for the submit call, e.g. 12 becomes
                    // "12".
                    skillid = String.valueOf(bean.getData().getOrder().getSkillid());
                    setTips();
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

    /**
     * 动态渲染标签栏
     */
    private void setTips() {
        final LayoutInflater mInflater = LayoutInflater.from(this);
        // Each tag becomes one TextView inflated from item_search and showing the tag's title.
        tipsTagAdapter = new TagAdapter<jinrupingjiabean.DataBean.TaglistBean>(taglist) {//创建适配器
            @Override
            public View getView(FlowLayout parent, int position, jinrupingjiabean.DataBean.TaglistBean data) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_search, idFlowlayout, false);
                tv.setText(data.getTitle());
                return tv;
            }
        };
        idFlowlayout.setAdapter(tipsTagAdapter);//绑定适配器
        // With position 0 preselected, a user who never touches the tags still submits the first
        // tag's id.
        tipsTagAdapter.setSelectedList(new int[]{0});  //设置默认勾选的标签
        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            //标签监听
            @Override
            public boolean onTagClick(View view, int i, FlowLayout flowLayout) {
                // Returning false leaves tag selection to TagFlowLayout; this only changes the
                // tapped tag's background colour.
                view.setBackgroundResource(R.color.hometextblue);
                return false;
            }
        });
    }

    private void initview() {
        if (data != null) {
            // The head image path from the order is appended to a fixed server base and shown
            // cropped to a circle.
            Glide.with(this).load("http://www.appserver.example" + data.getHeadimg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);
            tvName.setText(data.getNickname());
            int status = data.getStatus();
            // Only statuses 1 to 4 have a label; any other value leaves tvStute with its layout
            // text.
            if (status == 1) {
                tvStute.setText("已支付");
            } else if (status == 2) {
                tvStute.setText("未支付");
            } else if (status == 3) {
                tvStute.setText("进行中");
            } else if (status == 4) {
                tvStute.setText("已完成");
            }
            String catename = data.getCatename();
            tvType.setText(catename);
        }
    }

    @OnClick({R.id.rl_geren, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_geren://用户详情
                Intent geren = new Intent(EvaluateActivity.this, UserDetailActivity.class);
                geren.putExtra("id", TextUtils.isEmpty(userid) ? "" : userid);
                geren.putExtra("cateid", !TextUtils.isEmpty(cateid) ? cateid : "");
                startActivity(geren);
                break;
            case R.id.btn_login://提交
                // The cast drops the fractional part, so a 3.5-star rating is sent as 3.
                int rating = (int) ivShopPfShanghupingfen.getRating();
                String content = etContent.getText().toString().trim();
                Set<Integer> selectedList = idFlowlayout.getSelectedList();
                if (tagidstr == null) {
                    tagidstr = new ArrayList<>();
                } else {
                    tagidstr = new ArrayList<>();
                }
                // Stays empty when no tag is selected or the tag list has not loaded.
                String tagid = "";
                if (selectedList != null && selectedList.size() > 0) {
                    if (taglist != null && taglist.size() > 0) {
                        // Each selected position indexes taglist. For example, positions 0 and 2
                        // holding tags with ids 5 and 9 give the list ["5","9"], which
                        // listToString then combines using ",".
                        for (Integer integer : selectedList) {
                            jinrupingjiabean.DataBean.TaglistBean taglistBean = taglist.get(integer);
                            int id = taglistBean.getId();
                            tagidstr.add(id + "");
                        }
                        tagid = StringUtil.listToString(tagidstr, ",");
                    }
                }
                LogUtils.d("id: " + id);
                LogUtils.d("starnum: " + rating);
                LogUtils.d("content: " + content);
                LogUtils.d("userid: " + userid);
                LogUtils.d("skillid: " + skillid);
                LogUtils.d("tagid: " + tagid);
                // The dialog is shown before the request starts and is cancelled in the success,
                // failure and end callbacks, so it cannot be left on screen.
                CProgressDialogUtils.showProgressDialog(EvaluateActivity.this);
                MyApp.dataProvider.setPingjia(id, rating, content, imglist, userid, skillid, tagid, new UniBaseJsonHttpResponseHandler() {
                    @Override
                    protected int cookDataJson(String response) {
                        CProgressDialogUtils.cancelProgressDialog(EvaluateActivity.this);
                        showToast("评价成功！");
                        // On success, the screen closes itself after the toast, returning the user
                        // to the previous screen.
                        finish();
                        return 0;
                    }

                    @Override
                    protected void cookedToEnd(int currentPage) {
                        CProgressDialogUtils.cancelProgressDialog(EvaluateActivity.this);
                    }

                    @Override
                    protected void cookFailMessage(Message msg) {
                        CProgressDialogUtils.cancelProgressDialog(EvaluateActivity.this);
                        // On failure, the server's message is shown only when its text is
                        // non-empty.
                        if (!StringUtil.isNullOrEmpty(msg.obj.toString())) {
                            showToast(msg.obj.toString());
                        }
                    }
                });
                break;
        }
    }

    /**
     * Messages posted to this activity's handler are ignored.
     */
    @Override
    protected void handleMsg(Message msg) {

    }
}
