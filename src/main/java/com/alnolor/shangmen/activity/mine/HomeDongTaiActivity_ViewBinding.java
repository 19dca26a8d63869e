/*
 * Connects a HomeDongTaiActivity to the views of its layout with ButterKnife. The constructor
 * finds each view by id, casts it to the field's type and stores it in the activity. For three
 * views (tv_guanzhu, tv_title_right and iv_liaoyiliao) it installs a debouncing click listener
 * that forwards the clicked view to onViewClicked. Those three views are kept here so that unbind
 * can detach their listeners. unbind may run only once.
 */
package com.alnolor.shangmen.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.alnolor.shangmen.R;

/**
 * Binds HomeDongTaiActivity's fields to its layout; the clickable views call onViewClicked.
 */
public class HomeDongTaiActivity_ViewBinding<T extends HomeDongTaiActivity> implements Unbinder {
  /**
   * The bound activity. It is nulled at the end of unbind, which makes a repeat call throw.
   */
  protected T target;

  /**
   * Saved only so that unbind can clear the listener on each of these three views.
   */
  private View tvTitleRightClickable;
  private View tvGuanzhuClickable;
  private View ivLiaoyiliaoClickable;

  /**
   * Every id must exist in source and match the requested type, or the lookup throws and binding
   * stops part way.
   */
  @UiThread
  public HomeDongTaiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    // The rating view is bound as a RatingBar, so iv_shop_pf_shanghupingfen must be one in the
    // layout.
    target.ivShopPfShanghupingfen = Utils.findRequiredViewAsType(source, R.id.iv_shop_pf_shanghupingfen, "field 'ivShopPfShanghupingfen'", RatingBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.rlAge = Utils.findRequiredViewAsType(source, R.id.rl_age, "field 'rlAge'", RelativeLayout.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    // rlWeifabu is only stored here and gets no listener in this binding.
    target.rlWeifabu = Utils.findRequiredViewAsType(source, R.id.rl_weifabu, "field 'rlWeifabu'", RelativeLayout.class);
    target.rlRt = Utils.findRequiredViewAsType(source, R.id.rl_rt, "field 'rlRt'", RelativeLayout.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    // Each clickable view is found as a plain View first, so one reference fills the field and
    // receives the listener. The quoted text only labels the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_guanzhu, "field 'tvGuanzhu' and method 'onViewClicked'");
    target.tvGuanzhu = Utils.castView(view, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
    tvGuanzhuClickable = view;
    // Quick repeat taps are folded into one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ListView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.ivHeadBg = Utils.findRequiredViewAsType(source, R.id.ivHeadBg, "field 'ivHeadBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    // tvTitleRight is cast to ImageView, not TextView, so the view with this id must be an
    // ImageView.
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", ImageView.class);
    tvTitleRightClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvWeifabu = Utils.findRequiredViewAsType(source, R.id.tv_weifabu, "field 'tvWeifabu'", TextView.class);
    target.viewWeifabu = Utils.findRequiredViewAsType(source, R.id.view_weifabu, "field 'viewWeifabu'", View.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_liaoyiliao, "field 'ivLiaoyiliao' and method 'onViewClicked'");
    target.ivLiaoyiliao = Utils.castView(view, R.id.iv_liaoyiliao, "field 'ivLiaoyiliao'", ImageView.class);
    ivLiaoyiliaoClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws before touching the already cleared listener
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each bound field is nulled; this is the same set the constructor filled.
    target.imgBack = null;
    target.rlBack = null;
    target.ivShopPfShanghupingfen = null;
    target.tvName = null;
    target.ivSex = null;
    target.rlAge = null;
    target.tvAge = null;
    target.rlWeifabu = null;
    target.rlRt = null;
    target.tvLevel = null;
    target.tvGuanzhu = null;
    target.swipeTarget = null;
    target.progressbar = null;
    target.tvLoadMore = null;
    target.swipeToLoadLayout = null;
    target.tvAddress = null;
    target.tvFans = null;
    target.ivHeadBg = null;
    target.tvTitleRight = null;
    target.tvWeifabu = null;
    target.viewWeifabu = null;
    target.ivArrow = null;
    target.tvRefresh = null;
    target.ivSuccess = null;
    target.llTop = null;
    target.ivLiaoyiliao = null;

    // Clearing the listeners drops the anonymous classes that captured target; the saved views are
    // then released.
    tvTitleRightClickable.setOnClickListener(null);
    tvTitleRightClickable = null;
    tvGuanzhuClickable.setOnClickListener(null);
    tvGuanzhuClickable = null;
    ivLiaoyiliaoClickable.setOnClickListener(null);
    ivLiaoyiliaoClickable = null;
    // Cleared last, since earlier steps read target, which marks the binding as spent.
    this.target = null;
  }
}
