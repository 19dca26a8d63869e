/*
 * Shows one feed post with its comments and lets the user like, follow, share, comment on or
 * delete it. onUniCreateView reads the post id and a style flag from the intent. onRefresh and
 * onLoadMore request pages of the post's detail with that id, and cookDataJsonHigh parses each
 * reply into infobean (the post) and listdata (its comments). It then posts message codes that
 * handleMsg switches on to fill the header views and the comment list. Liking, commenting,
 * following and deleting go through MyApp.dataProvider with callback handlers, and commenting and
 * following call onRefresh afterwards to reload from the first page.
 */
package com.alnolor.shangmen.activity.find;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.adapter.FindDetailLvAdapter;
import com.alnolor.shangmen.adapter.FinddetailgvAdapter;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.base.UniBasePageActivity;
import com.alnolor.shangmen.bean.BankBean;
import com.alnolor.shangmen.bean.FindetailBean;
import com.alnolor.shangmen.bean.PengYouQuanPingJiaBean;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;
import com.alnolor.shangmen.until.PhotoShowDialog;
import com.alnolor.shangmen.until.StringUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the comment adapter's callback target: zhan handles a like on a comment row and
 * tou handles a tap on that row's author avatar.
 */
public class FindDetailActivity extends UniBasePageActivity implements FindDetailLvAdapter.onzhanandtou{
    @BindView(R.id.imagehead)
    ImageView imagehead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.imageaddress)
    ImageView imageaddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.imagecontent)
    GridView imagecontent;
    @BindView(R.id.iv_zan)
    ImageView iv_zan;
    @BindView(R.id.iv_fenxiang)
    ImageView iv_fenxiang;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_dianping)
    EditText et_dianping;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_pinglun)
    TextView tvPinglun;
    @BindView(R.id.llEditRight)
    LinearLayout llEditRight;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    /**
     * Header row inflated in initAdapter and placed above the comment rows in the list.
     */
    private View headview;
    /**
     * Photo grid adapter; created in initview and filled in handleMsg from infobean's photo list.
     */
    private FinddetailgvAdapter gvadapter;
    /**
     * Post id from the intent; every request about this post uses it: detail pages, like, comment,
     * delete and the share link.
     */
    private String id;
    /**
     * Post from the latest detail reply; null until the first reply, which the head and follow
     * click cases check before use.
     */
    private FindetailBean.DataBean.InfoBean infobean;
    private FindDetailLvAdapter finddetailadapter;
    /**
     * Comments accumulated across pages; the adapter, zhan and tou all index into this same list
     * by position.
     */
    private List<FindetailBean.DataBean.ListBean> listdata=new ArrayList<>();
    /**
     * Intent extra; the value "wode" makes onCreate show the delete icon instead of the follow
     * button.
     */
    private String style="";
    /**
     * Trimmed comment text being submitted; reset to empty once a reply parses.
     */
    private String dianping="";
    /**
     * Applies UI updates for the codes posted by cookDataJsonHigh: FAXIANXIANGQINGYE fills the
     * post header from infobean, FAXIANXIANGQINGYELIST rebinds the comment list to listdata.
     */
    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case Constants.FAXIANXIANGQINGYE:
                // The post content is used both as the title bar text and as the body text below.
                tv_title.setText(infobean.getContent()+"");
                tvName.setText(infobean.getNickname()+"");
                // "0.00" keeps two decimals and one leading digit, so 3.456 becomes "3.46km"
                // and 0.5 becomes "0.50km".
                DecimalFormat decimalFormat=new DecimalFormat("0.00");
                tvAddress.setText(decimalFormat.format(infobean.getDistance()) +"km");
                tvContent.setText(infobean.getContent()+"");
                tvTime.setText(infobean.getAddtime()+"");
                // isAlive stays true until onDestroy runs on the main thread. Glide.with(this)
                // on a destroyed activity throws, so photos and the avatar load only while the
                // activity is alive.
                if(Util.isOnMainThread()&&isAlive){
                    gvadapter.setList(infobean.getPhoto());
                    gvadapter.notifyDataSetChanged();
                    Glide.with(this).load("http://www.serviceapp.example"+infobean.getHeadimg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imagehead);
                }
                // iszan mirrors the server's like flag so a later tap on the like icon can be
                // refused locally; only the value 1 counts as liked.
                if (infobean.getIszan()==1){
                    iv_zan.setImageResource(R.drawable.ic_like);
                    iszan = true;
                }else {
                    iv_zan.setImageResource(R.drawable.icon_dianzan);
                    iszan = false;
                }
                // A gz value of 1 shows the followed state in gray; any other value shows the
                // follow prompt in blue.
                if (infobean.getGz()==1){
                    tvGuanzhu.setText("已关注");
                    tvGuanzhu.setBackgroundResource(R.drawable.a_rectangle_gray_null);
                    tvGuanzhu.setTextColor(getResources().getColor(R.color.hometextgray));
                }else {
                    tvGuanzhu.setText("+关注");
                    tvGuanzhu.setBackgroundResource(R.drawable.a_rectangle_green_null);
                    tvGuanzhu.setTextColor(getResources().getColor(R.color.hometextblue));
                }
                break;
            case Constants.FAXIANXIANGQINGYELIST:
                // Hands over the whole accumulated list, not just the newest page.
                finddetailadapter.setList(listdata);
                finddetailadapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Sets the layout and reads the extras; getStringExtra gives null for a missing extra, so
     * style may be null, which onCreate checks for.
     */
    @Override
    protected void onUniCreateView() {

        setContentView(R.layout.activity_find_detail);
         id=getIntent().getStringExtra("id");
        style=getIntent().getStringExtra("style");

    }
    /**
     * Wires the photo grid, the comment box and its submit button; onCreate calls it after
     * ButterKnife has bound the views.
     */
    private void initview() {
        gvadapter=new FinddetailgvAdapter(this);
        imagecontent.setAdapter(gvadapter);
        imagecontent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens the photo viewer at the tapped index i within the post's photo list.
                new PhotoShowDialog(FindDetailActivity.this,infobean.getPhoto() ,i).show();
            }
        });
        et_dianping.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The submit area is visible only while the comment box has focus; clearFocus
                // after a successful post hides it again.
                llEditRight.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard closes before the empty check, so it hides even when nothing is
                // sent.
                closeKeyBoard(FindDetailActivity.this, et_dianping);
                Editable text = et_dianping.getText();
                // isEmpty rejects null and zero-length text only; text of just spaces passes and
                // is sent as an empty string after trim.
                if (!TextUtils.isEmpty(text)) {
                    dianping = text.toString().trim();
                    MyApp.dataProvider.setpengyouquanpinglun(id, dianping, new UniBaseJsonHttpResponseHandler() {
                        @Override
                        protected int cookDataJson(String json) {
                            PengYouQuanPingJiaBean bean = GsonUtil.getObject(json, PengYouQuanPingJiaBean.class);
                            // On a parsed reply the box is cleared, the server's message is shown,
                            // and onRefresh reloads from the first page so the new comment
                            // appears.
                            if (bean != null) {
                                dianping="";
                                et_dianping.setText(dianping);
                                et_dianping.clearFocus();
                                showToast("" + bean.getMsg());
                                onRefresh();
                            }
                            return 0;
                        }

                        @Override
                        protected void cookFailMessage(Message msg) {
                            // msg.obj carries the failure text; only a non-empty one is shown.
                            if(!StringUtil.isNullOrEmpty(msg.obj.toString())){
                                showToast(""+msg.obj.toString());
                            }
                        }

                        @Override
                        protected void cookedToEnd(int currentPage) {

                        }
                    });
                }else {
                    showToast("请先填写评论");
                }
            }
        });
    }

    /**
     * Builds the comment adapter with this activity as its callback target and puts headview above
     * the rows.
     */
    @Override
    protected void initAdapter(ListView lv) {
        finddetailadapter = new FindDetailLvAdapter(this,this);
        lv.setAdapter(finddetailadapter);
        headview = LayoutInflater.from(this).inflate(R.layout.activity_find_detail_title, null);
        lv.addHeaderView(headview);
    }

    /**
     * Parses one page of the detail reply: info refreshes the header and list appends comments.
     * Returns 0 in every case.
     */
    @Override
    protected int cookDataJsonHigh(String json) {
        Log.e("finddetail",json);
        FindetailBean bean = GsonUtil.getObject(json, FindetailBean.class);
        // A parsed reply with no data object changes nothing.
        if (bean != null && bean.getData() != null) {
            infobean=bean.getData().getInfo();
            if(infobean != null){
                handler.sendEmptyMessage(Constants.FAXIANXIANGQINGYE);
            }
            // Appends each page rather than replacing. onRefresh is the only place that clears the
            // list, which stops refreshes from doubling entries. A reply without a list adds nothing.
            if (bean.getData().getList() != null) {
                listdata.addAll(bean.getData().getList());
            }
            // listdata is never null here, since it is initialised at declaration, so FAXIANXIANGQINGYELIST is
            // always sent once a page parses.
            if(listdata != null){
                handler.sendEmptyMessage(Constants.FAXIANXIANGQINGYELIST);
            }
        }
        return 0;
    }

    @Override
    public void onLoadMore() {
        // Requests the page number pageHandler currently holds without clearing listdata, so the
        // reply is appended after the comments already shown.
        MyApp.dataProvider.getfinddetail(pageHandler.getCurrentPageNo(), id, pageHandler);
    }

    @Override
    public void onRefresh() {
        // Resetting the page number and emptying listdata before the request means the reply
        // rebuilds the comment list from its first page.
        pageHandler.resetPageNo();
        listdata.clear();
        MyApp.dataProvider.getfinddetail(pageHandler.getCurrentPageNo(), id, pageHandler);
    }

    @Override
    protected int pageSize() {
        // Ten comments per page.
        return 10;
    }

    @Override
    protected int pageStartNo() {
        // Page numbering starts at 1.
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding needs the content view set in onUniCreateView, and the visibility choice below
        // needs the bound views.
        ButterKnife.bind(this);
        // isNullOrEmpty guards the null left by a missing extra; only exactly "wode" shows the
        // delete icon.
        if (!StringUtil.isNullOrEmpty(style)&&style.equals("wode")){
            tvGuanzhu.setVisibility(View.GONE);
            ivDelete.setVisibility(View.VISIBLE);
        }else {
            tvGuanzhu.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.GONE);
        }
        initview();
    }
    /**
     * Local like state of the post: set from the server flag in handleMsg and set to true after a
     * successful like.
     */
    private boolean iszan=false;
    String pingtai1="";
    /**
     * Taps on these seven views arrive here; tv_name is listed but has no case in the switch, so
     * tapping the name does nothing.
     */
    @OnClick({R.id.imagehead, R.id.tv_name, R.id.tv_guanzhu, R.id.iv_zan, R.id.iv_fenxiang, R.id.iv_back,R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imagehead:
                // infobean is null until the first detail reply arrives; a tap before that does
                // nothing.
                if (infobean == null) {
                    break;
                }
                // Opens the author's profile, passing mid as a string extra.
                Intent intent=new Intent(FindDetailActivity.this,UserDetailActivity.class);
                intent.putExtra("id",infobean.getMid()+"");
                startActivity(intent);
                break;
            case R.id.tv_guanzhu:
                if (infobean == null) {
                    break;
                }
                setguanzhu(infobean.getMid()+"");
                break;
            case R.id.iv_zan:
                // A like request goes out only while iszan is false; once liked, a tap just shows
                // a toast.
                if (!iszan){
                    MyApp.dataProvider.getzanpengyouquan(id, new UniBaseJsonHttpResponseHandler() {
                        @Override
                        protected int cookDataJson(String json) {
                            if(json!=null){
                                PengYouQuanPingJiaBean bean = GsonUtil.getObject(json, PengYouQuanPingJiaBean.class);
                                if(bean!=null){
                                    // iszan is read when the reply arrives, not when the request
                                    // went out; if it is false then, it becomes true and the
                                    // active icon is shown.
                                    if(iszan){
                                        iszan=false;
                                    }else {
                                        iszan=true;
                                        iv_zan.setImageResource(R.drawable.dianzan_active);
                                    }
                                }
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
                }else {
                    showToast("已经点过赞！");
                }
                break;
            case R.id.iv_fenxiang:
                fenxiang();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                // The delete request goes out on the first tap; on a parsed reply the server
                // message is shown and the activity closes.
                MyApp.dataProvider.deletedongtai(id, new UniBaseJsonHttpResponseHandler() {
                    @Override
                    protected int cookDataJson(String json) {
                        BankBean bean = GsonUtil.getObject(json, BankBean.class);
                        if (bean != null) {
                            showToast(bean.getMsg());
                            finish();
                        }
                        return 0;
                    }

                    @Override
                    protected void cookFailMessage(Message msg) {
                        if(!StringUtil.isNullOrEmpty(msg.obj.toString())){
                            showToast(msg.obj.toString());
                        }
                    }

                    @Override
                    protected void cookedToEnd(int currentPage) {

                    }
                });
                break;
        }
    }
    /**
     * Opens the share panel for Sina Weibo, QQ and WeChat with a web link built from the post id,
     * the app logo as thumbnail and the stored share code in the description.
     */
    private void fenxiang() {
        UMWeb web = new UMWeb("http://www.serviceapp.example/index.php/friendinfo/id/" + id);
        web.setTitle("尚门APP-你要的服务它都有");//标题
        web.setThumb(new UMImage(this, R.drawable.logo));  //缩略图
        web.setDescription("邀请码：" + MyApp.preferenceProvider.getSharecode());//描述
        new ShareAction(this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener)
                .open();
    }
    /**
     * Reports each share outcome as a long toast; onError appends the throwable's message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(FindDetailActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(FindDetailActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(FindDetailActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };
    /**
     * Sends the follow request for the post's author: mid is the author's user id, not the post id.
     */
    private void setguanzhu(String mid){
        // The loading dialog is dismissed in each of the three callbacks below: reply, end and
        // failure.
        showLoadingDialog("请稍候", true);
        MyApp.dataProvider.getguanzhu(mid, new UniBaseJsonHttpResponseHandler() {
            @Override
            protected int cookDataJson(String json) {
                dismissLoadingDialog();
                // Reloading from the first page brings a fresh gz value, so the follow label
                // updates from the server, not locally.
                FindDetailActivity.this.onRefresh();
                return 0;
            }

            @Override
            protected void cookedToEnd(int currentPage) {
                dismissLoadingDialog();
            }

            @Override
            protected void cookFailMessage(Message msg) {
                dismissLoadingDialog();
                if(!StringUtil.isNullOrEmpty(msg.obj.toString())){
                    showToast(msg.obj.toString());
                }
            }
        });
    }
    @Override
    public void zhan(final int position, final boolean isLike) {
        showLoadingDialog("请稍候", true);
        // position indexes listdata directly, so it must be a row index within the current comment
        // list.
        MyApp.dataProvider.getpinglundianzan(listdata.get(position).getCid() + "", new UniBaseJsonHttpResponseHandler() {
            @Override
            protected int cookDataJson(String json) {
                dismissLoadingDialog();
                if (json != null) {
                    PengYouQuanPingJiaBean bean = GsonUtil.getObject(json, PengYouQuanPingJiaBean.class);
                    if (bean != null) {
                        if (listdata != null && finddetailadapter != null) {
                            // Stores 1 for liked and 2 for not liked, then shifts the count by
                            // one: a count of 4 becomes 5 on a like and 3 on an unlike.
                            listdata.get(position).setIszan(isLike ? 1 : 2);
                            int n = listdata.get(position).getZan();
                            n = isLike ? n + 1 : n - 1;
                            listdata.get(position).setZan(n);
                            finddetailadapter.notifyDataSetChanged();
                        }
                    }
                }
                return 0;
            }

            @Override
            protected void cookedToEnd(int currentPage) {
                dismissLoadingDialog();
            }

            @Override
            protected void cookFailMessage(Message msg) {
                dismissLoadingDialog();
                if(!StringUtil.isNullOrEmpty(msg.obj.toString())){
                    showToast(msg.obj.toString());
                }
            }
        });
    }
    @Override
    public void tou(int position) {
        Intent intent=new Intent(FindDetailActivity.this,UserDetailActivity.class);
        intent.putExtra("id",listdata.get(position).getMid()+"");
        startActivity(intent);
    }
    /**
     * Starts true and is cleared by onDestroy; handleMsg reads it before any Glide load.
     */
    private boolean isAlive=true;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // isAlive is only cleared on the main thread. It guards Glide calls in handleMsg that
        // may still arrive after destruction.
        if(Util.isOnMainThread()){
            isAlive=false;
        }
    }
    /**
     * Hides the soft keyboard using the edit field's window token when the field is attached,
     * otherwise the token of the activity's decor view; if neither exists it does nothing.
     */
    public static void closeKeyBoard(Activity mActivity, View editText) {
        if(editText!=null&&editText.getWindowToken()!=null){
            InputMethodManager imm =
                    (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(),0);
        }else if(mActivity!=null&&mActivity.getWindow()!=null&&mActivity.getWindow().peekDecorView()!=null){
            InputMethodManager imm =
                    (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mActivity.getWindow().peekDecorView().getWindowToken(), 0);
        }
    }
}
