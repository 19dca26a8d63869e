/*
 * Wires the views of a JiNengZiZhi layout into the target's fields and routes their clicks back to
 * it, using ButterKnife's Unbinder contract. The constructor looks up every view by resource id,
 * casts it to the field's declared type and stores it on the target. Ten of those views also get a
 * click listener that forwards to the single target.onViewClicked(View), and this binding keeps
 * its own reference to each of them. unbind() reverses all of this: it nulls the target's fields,
 * detaches the ten listeners and drops the target, so it may run only once per binding.
 */
package com.alnolor.shangmen.activity.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.until.ListViewForTouchScrollView;

/**
 * The type bound on T lets the constructor write straight into JiNengZiZhi's view fields, which
 * therefore must not be private.
 */
public class JiNengZiZhi_ViewBinding<T extends JiNengZiZhi> implements Unbinder
{
    /**
     * Set by the constructor and cleared at the end of unbind(); a null value here is how a second
     * unbind() call is detected.
     */
    protected T target;

    /**
     * This field and the nine below hold the clickable views only so unbind() can remove their
     * listeners later; views without a listener need no such reference.
     */
    private View llYuyinView;

    private View rlBackView;

    private View tvLiaoView;

    private View tvYueView;

    private View tvShipinView;

    private View tvYuyinView;

    private View ivLiaoView;

    private View tvGuanzhuView;

    private View rlDongtaiView;

    private View rlPinglunView;

    /**
     * Must run on the UI thread because it reads the view tree and installs listeners; source must
     * be the root that contains every id used below.
     */
    @UiThread
    public JiNengZiZhi_ViewBinding(final T target, View source)
    {
        this.target = target;

        // findRequiredViewAsType looks the id up under source and casts it to the given class; the
        // quoted text names the field in the exception thrown if the view is missing or of another
        // type.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvStute = Utils.findRequiredViewAsType(source, R.id.tv_stute, "field 'tvStute'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", LinearLayout.class);
        target.tvTitile = Utils.findRequiredViewAsType(source, R.id.tv_titile, "field 'tvTitile'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvJiedancishu = Utils.findRequiredViewAsType(source, R.id.tv_jiedancishu, "field 'tvJiedancishu'", TextView.class);
        // Clickable views are fetched untyped first so the same View object can be kept for
        // unbind() and given a listener, then cast separately for the target's field.
        View ll_yuyin = Utils.findRequiredView(source, R.id.ll_yuyin, "field 'llYuyin' and method 'onViewClicked'");
        // castView checks the type against LinearLayout; on a mismatch the error text names the
        // field, just as a missing view does.
        target.llYuyin = Utils.castView(ll_yuyin, R.id.ll_yuyin, "field 'llYuyin'", LinearLayout.class);
        llYuyinView = ll_yuyin;
        // The debouncing listener filters rapid repeated clicks before forwarding, so a double tap
        // does not call the handler twice.
        ll_yuyin.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // Every clickable view calls the same handler with itself as the argument, so
                // onViewClicked must tell them apart, for example by v.getId() matching
                // R.id.ll_yuyin.
                target.onViewClicked(v);
            }
        });
        // line, viewDontgai and viewPinglun are bound as plain View with no cast, so any view type
        // in the layout is accepted for them.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.tvDongtai = Utils.findRequiredViewAsType(source, R.id.tv_dongtai, "field 'tvDongtai'", TextView.class);
        target.tvPinglun = Utils.findRequiredViewAsType(source, R.id.tv_pinglun, "field 'tvPinglun'", TextView.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        View rl_back = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(rl_back, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = rl_back;
        rl_back.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        // ivArrow through tvLoadMore use camel-case ids, unlike most ids in this layout; renaming
        // an id in the XML requires the same change here.
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
        target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ListView.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
        target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
        // swipeTarget bound above and swipeToLoadLayout must both exist in the layout, otherwise
        // binding fails at this line rather than later.
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        View tv_liao = Utils.findRequiredView(source, R.id.tv_liao, "field 'tvLiao' and method 'onViewClicked'");
        target.tvLiao = Utils.castView(tv_liao, R.id.tv_liao, "field 'tvLiao'", TextView.class);
        tvLiaoView = tv_liao;
        tv_liao.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        View tv_yue = Utils.findRequiredView(source, R.id.tv_yue, "field 'tvYue' and method 'onViewClicked'");
        target.tvYue = Utils.castView(tv_yue, R.id.tv_yue, "field 'tvYue'", TextView.class);
        tvYueView = tv_yue;
        tv_yue.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        // The video player and the custom list view are found by id like any other view, so their
        // classes must match the layout's tags exactly or the cast fails.
        target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JzvdStd.class);
        target.lvjinenglist = Utils.findRequiredViewAsType(source, R.id.lv_jinenglist, "field 'lvjinenglist'", ListViewForTouchScrollView.class);
        target.tvYuyintime = Utils.findRequiredViewAsType(source, R.id.tv_yuyintime, "field 'tvYuyintime'", TextView.class);
        View tv_shipin = Utils.findRequiredView(source, R.id.tv_shipin, "field 'tvShipin' and method 'onViewClicked'");
        target.tvShipin = Utils.castView(tv_shipin, R.id.tv_shipin, "field 'tvShipin'", TextView.class);
        tvShipinView = tv_shipin;
        tv_shipin.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        View tv_yuyin = Utils.findRequiredView(source, R.id.tv_yuyin, "field 'tvYuyin' and method 'onViewClicked'");
        target.tvYuyin = Utils.castView(tv_yuyin, R.id.tv_yuyin, "field 'tvYuyin'", TextView.class);
        tvYuyinView = tv_yuyin;
        tv_yuyin.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        // llLiaoyiliao2 and llLiaoyiliao are distinct ids; llLiaoyiliao2 is only stored, while the
        // clickable view between them is iv_liao.
        target.llLiaoyiliao2 = Utils.findRequiredViewAsType(source, R.id.ll_liaoyiliao2, "field 'llLiaoyiliao2'", LinearLayout.class);
        View iv_liao = Utils.findRequiredView(source, R.id.iv_liao, "field 'ivLiao' and method 'onViewClicked'");
        target.ivLiao = Utils.castView(iv_liao, R.id.iv_liao, "field 'ivLiao'", ImageView.class);
        ivLiaoView = iv_liao;
        iv_liao.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.llLiaoyiliao = Utils.findRequiredViewAsType(source, R.id.ll_liaoyiliao, "field 'llLiaoyiliao'", LinearLayout.class);
        target.ivBo = Utils.findRequiredViewAsType(source, R.id.iv_bo, "field 'ivBo'", ImageView.class);
        View tv_guanzhu = Utils.findRequiredView(source, R.id.tv_guanzhu, "field 'tvGuanzhu' and method 'onViewClicked'");
        target.tvGuanzhu = Utils.castView(tv_guanzhu, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
        tvGuanzhuView = tv_guanzhu;
        tv_guanzhu.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        // tvYuyinstart is bound as an ImageView despite its name, so the layout element with that
        // id must be an image view.
        target.tvYuyinstart = Utils.findRequiredViewAsType(source, R.id.tv_yuyinstart, "field 'tvYuyinstart'", ImageView.class);
        View rl_dongtai = Utils.findRequiredView(source, R.id.rl_dongtai, "field 'rlDongtai' and method 'onViewClicked'");
        target.rlDongtai = Utils.castView(rl_dongtai, R.id.rl_dongtai, "field 'rlDongtai'", RelativeLayout.class);
        rlDongtaiView = rl_dongtai;
        rl_dongtai.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        View rl_pinglun = Utils.findRequiredView(source, R.id.rl_pinglun, "field 'rlPinglun' and method 'onViewClicked'");
        target.rlPinglun = Utils.castView(rl_pinglun, R.id.rl_pinglun, "field 'rlPinglun'", RelativeLayout.class);
        rlPinglunView = rl_pinglun;
        rl_pinglun.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        // viewDontgai is bound to R.id.view_dontgai; the spelling of the field and the id must
        // stay in step with the layout.
        target.viewDontgai = Utils.findRequiredView(source, R.id.view_dontgai, "field 'viewDontgai'");
        target.viewPinglun = Utils.findRequiredView(source, R.id.view_pinglun, "field 'viewPinglun'");
    }

    /**
     * CallSuper marks that any override of unbind() has to call this one, or the fields and
     * listeners stay attached.
     */
    @Override
    @CallSuper
    public void unbind()
    {
        // Reading the field into a local first means the clearing below works on one captured
        // reference even though this.target is set to null at the end.
        T target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}

        // Clearing the target's view fields lets the view hierarchy be released while the target
        // object itself may still be alive.
        target.ivHead = null;
        target.tvName = null;
        target.tvStute = null;
        target.tvAge = null;
        target.tvAddress = null;
        target.llImg = null;
        target.tvTitile = null;
        target.tvMoney = null;
        target.tvJiedancishu = null;
        target.llYuyin = null;
        target.line = null;
        target.tvDongtai = null;
        target.tvPinglun = null;
        target.imgBack = null;
        target.rlBack = null;
        target.tvTitleCenter = null;
        target.rlTop = null;
        target.ivArrow = null;
        target.tvRefresh = null;
        target.swipeTarget = null;
        target.progressbar = null;
        target.ivSuccess = null;
        target.tvLoadMore = null;
        target.swipeToLoadLayout = null;
        target.tvLiao = null;
        target.tvYue = null;
        target.videoplayer = null;
        target.lvjinenglist = null;
        target.tvYuyintime = null;
        target.tvShipin = null;
        target.tvYuyin = null;
        target.llLiaoyiliao2 = null;
        target.ivLiao = null;
        target.llLiaoyiliao = null;
        target.ivBo = null;
        target.tvGuanzhu = null;
        target.tvYuyinstart = null;
        target.rlDongtai = null;
        target.rlPinglun = null;
        target.viewDontgai = null;
        target.viewPinglun = null;

        // Removing each listener breaks the link from the view back to the target through the
        // anonymous listener; each view reference is then dropped as well.
        llYuyinView.setOnClickListener(null);
        llYuyinView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        tvLiaoView.setOnClickListener(null);
        tvLiaoView = null;
        tvYueView.setOnClickListener(null);
        tvYueView = null;
        tvShipinView.setOnClickListener(null);
        tvShipinView = null;
        tvYuyinView.setOnClickListener(null);
        tvYuyinView = null;
        ivLiaoView.setOnClickListener(null);
        ivLiaoView = null;
        tvGuanzhuView.setOnClickListener(null);
        tvGuanzhuView = null;
        rlDongtaiView.setOnClickListener(null);
        rlDongtaiView = null;
        rlPinglunView.setOnClickListener(null);
        rlPinglunView = null;

        // Done last so the null check above only trips after a complete unbind.
        this.target = null;
    }
}
