/*
 * Connects a UserDetailActivity to the views of its layout and later releases them. The
 * constructor finds each view under source by id, checks that it has the expected type and stores
 * it in the matching field. Six of them, rl_back, tv_fans, tv_jineng, tv_yue, tv_liao and
 * tv_guanzhu, also get a listener that calls the same onViewClicked(View). That method receives
 * the tapped view and must tell the six apart by it. unbind nulls all fields, removes the six
 * listeners and drops the target, after which a second unbind throws.
 */
package com.alnolor.shangmen.activity.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.until.GridViewForScrollView;
import com.alnolor.shangmen.until.ListViewForScrollView;

public class UserDetailActivity_ViewBinding<T extends UserDetailActivity> implements Unbinder {
    protected T target;

    /**
     * One field per clickable view, each kept only so unbind can remove its listener.
     */
    private View view2131297061;
    private View view2131297285;
    private View view2131297311;
    private View view2131297399;
    private View view2131297313;
    private View view2131297296;

    @UiThread
    public UserDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when no view with the id exists under source, so every id
        // listed here must be present in the layout.
        target.tvDescrip = Utils.findRequiredViewAsType(source, R.id.tvDescrip, "field 'tvDescrip'", TextView.class);
        target.llGeren = Utils.findRequiredViewAsType(source, R.id.llGeren, "field 'llGeren'", LinearLayout.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        target.ivBgImg = Utils.findRequiredViewAsType(source, R.id.iv_bg_img, "field 'ivBgImg'", ImageView.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        // Each clickable view is found once, cast into its field, then given a listener; rl_back
        // is the first of six handled this way.
        view2131297061 = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view2131297061, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        view2131297061.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on, so the activity sees which of the six was clicked;
                // debouncing drops a repeated tap that arrives before the first is handled.
                target.onViewClicked(p0);
            }
        });
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        // tv_title_right is bound as an ImageView here, while OrderSuccess binds the same id as a
        // TextView. This activity's layout must hold an ImageView there, or binding throws an
        // exception naming tvTitleRight.
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", ImageView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvStute = Utils.findRequiredViewAsType(source, R.id.tv_stute, "field 'tvStute'", TextView.class);
        // The rating widget is bound as a RatingBar, so the view at this id must be one.
        target.ivShopPfShanghupingfen = Utils.findRequiredViewAsType(source, R.id.iv_shop_pf_shanghupingfen, "field 'ivShopPfShanghupingfen'", RatingBar.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view2131297285 = Utils.findRequiredView(source, R.id.tv_fans, "field 'tvFans' and method 'onViewClicked'");
        target.tvFans = Utils.castView(view2131297285, R.id.tv_fans, "field 'tvFans'", TextView.class);
        view2131297285.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131297311 = Utils.findRequiredView(source, R.id.tv_jineng, "field 'tv_jineng' and method 'onViewClicked'");
        target.tv_jineng = Utils.castView(view2131297311, R.id.tv_jineng, "field 'tv_jineng'", TextView.class);
        view2131297311.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131297399 = Utils.findRequiredView(source, R.id.tv_yue, "field 'tvYue' and method 'onViewClicked'");
        target.tvYue = Utils.castView(view2131297399, R.id.tv_yue, "field 'tvYue'", TextView.class);
        view2131297399.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlAge = Utils.findRequiredViewAsType(source, R.id.rl_age, "field 'rlAge'", RelativeLayout.class);
        target.tvYuyintime = Utils.findRequiredViewAsType(source, R.id.tv_yuyintime, "field 'tvYuyintime'", TextView.class);
        view2131297313 = Utils.findRequiredView(source, R.id.tv_liao, "field 'tvLiao' and method 'onViewClicked'");
        target.tvLiao = Utils.castView(view2131297313, R.id.tv_liao, "field 'tvLiao'", TextView.class);
        view2131297313.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The grid and the two lists must be these custom classes, not plain GridView or ListView,
        // or the cast fails.
        target.gvGeren = Utils.findRequiredViewAsType(source, R.id.gv_geren, "field 'gvGeren'", GridViewForScrollView.class);
        target.lvJineng = Utils.findRequiredViewAsType(source, R.id.lv_jineng, "field 'lvJineng'", ListViewForScrollView.class);
        target.lvComment = Utils.findRequiredViewAsType(source, R.id.lv_comment, "field 'lvComment'", ListViewForScrollView.class);
        target.ivBo = Utils.findRequiredViewAsType(source, R.id.iv_bo, "field 'ivBo'", ImageView.class);
        target.llLiaoyiliao = Utils.findRequiredViewAsType(source, R.id.ll_liaoyiliao, "field 'llLiaoyiliao'", LinearLayout.class);
        target.tvShipin = Utils.findRequiredViewAsType(source, R.id.tv_shipin, "field 'tvShipin'", TextView.class);
        target.tvYuyin = Utils.findRequiredViewAsType(source, R.id.tv_yuyin, "field 'tvYuyin'", TextView.class);
        target.llLiaoyiliao2 = Utils.findRequiredViewAsType(source, R.id.ll_liaoyiliao2, "field 'llLiaoyiliao2'", LinearLayout.class);
        view2131297296 = Utils.findRequiredView(source, R.id.tv_guanzhu, "field 'tvGuanzhu' and method 'onViewClicked'");
        target.tvGuanzhu = Utils.castView(view2131297296, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
        view2131297296.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llAudio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'llAudio'", LinearLayout.class);
        // tvYuyinstart is bound as an ImageView even though its field name starts with tv; the
        // layout must match that type.
        target.tvYuyinstart = Utils.findRequiredViewAsType(source, R.id.tv_yuyinstart, "field 'tvYuyinstart'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled as the last step of unbind, so this check turns a repeated unbind into
        // an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After these assignments the activity no longer references any of its bound views.
        target.tvDescrip = null;
        target.llGeren = null;
        target.ivSex = null;
        target.ivBgImg = null;
        target.imgBack = null;
        target.rlBack = null;
        target.tvTitleCenter = null;
        target.tvTitleRight = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvAge = null;
        target.tvStute = null;
        target.ivShopPfShanghupingfen = null;
        target.tvLevel = null;
        target.tvId = null;
        target.tvAddress = null;
        target.tvFans = null;
        target.tv_jineng = null;
        target.tvYue = null;
        target.rlAge = null;
        target.tvYuyintime = null;
        target.tvLiao = null;
        target.gvGeren = null;
        target.lvJineng = null;
        target.lvComment = null;
        target.ivBo = null;
        target.llLiaoyiliao = null;
        target.tvShipin = null;
        target.tvYuyin = null;
        target.llLiaoyiliao2 = null;
        target.tvGuanzhu = null;
        target.llAudio = null;
        target.tvYuyinstart = null;

        // Each listener is removed before its view reference is dropped, so none of the six views
        // still holds a listener that calls into the target.
        view2131297061.setOnClickListener(null);
        view2131297061 = null;
        view2131297285.setOnClickListener(null);
        view2131297285 = null;
        view2131297311.setOnClickListener(null);
        view2131297311 = null;
        view2131297399.setOnClickListener(null);
        view2131297399 = null;
        view2131297313.setOnClickListener(null);
        view2131297313 = null;
        view2131297296.setOnClickListener(null);
        view2131297296 = null;

        // Set last; this is what marks the binding as cleared for the check at the start of
        // unbind.
        this.target = null;
    }
}
