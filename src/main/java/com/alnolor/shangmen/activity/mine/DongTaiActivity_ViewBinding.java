/*
 * Connects a DongTaiActivity to the views of its layout with ButterKnife. The constructor finds
 * each view by id, casts it to the field's type and stores it in the activity. For four views it
 * also installs a click listener that forwards to the activity's onViewClicked. Those four views
 * are kept here so that unbind can detach their listeners. unbind undoes everything in one call
 * and may run only once; a second call throws.
 */
package com.alnolor.shangmen.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.alnolor.shangmen.R;

/**
 * Binds DongTaiActivity's fields to its layout; the clickable views call onViewClicked.
 */
public class DongTaiActivity_ViewBinding<T extends DongTaiActivity> implements Unbinder {
  /**
   * The bound activity. It is set by the constructor and cleared at the end of unbind, which is
   * how a repeat unbind is detected.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the listener set on each of these four views.
   */
  private View ivLiaoyiliaoClickable;
  private View rlWeifabuClickable;
  private View rlYifabuClickable;
  private View tvTitleRightClickable;

  /**
   * Runs on the UI thread against the inflated layout in source. A missing id makes the lookup
   * throw, and no later fields get bound.
   */
  @UiThread
  public DongTaiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    // Each clickable view is first found as a plain View and then cast, so one reference both
    // fills the field and carries the listener. The quoted text only names the field and method in
    // the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    tvTitleRightClickable = view;
    // The debouncing listener folds quick repeat taps into one call. Every clickable view here
    // goes to the single onViewClicked, which receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvYifabu = Utils.findRequiredViewAsType(source, R.id.tv_yifabu, "field 'tvYifabu'", TextView.class);
    target.viewYifabu = Utils.findRequiredViewAsType(source, R.id.view_yifabu, "field 'viewYifabu'", View.class);
    view = Utils.findRequiredView(source, R.id.rl_yifabu, "field 'rlYifabu' and method 'onViewClicked'");
    target.rlYifabu = Utils.castView(view, R.id.rl_yifabu, "field 'rlYifabu'", RelativeLayout.class);
    rlYifabuClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewWeifabu = Utils.findRequiredViewAsType(source, R.id.view_weifabu, "field 'viewWeifabu'", View.class);
    target.tvWeifabu = Utils.findRequiredViewAsType(source, R.id.tv_weifabu, "field 'tvWeifabu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_weifabu, "field 'rlWeifabu' and method 'onViewClicked'");
    target.rlWeifabu = Utils.castView(view, R.id.rl_weifabu, "field 'rlWeifabu'", RelativeLayout.class);
    rlWeifabuClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views only fill fields; no listener is attached to them here.
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.rlAge = Utils.findRequiredViewAsType(source, R.id.rl_age, "field 'rlAge'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivHeadBg = Utils.findRequiredViewAsType(source, R.id.ivHeadBg, "field 'ivHeadBg'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_liaoyiliao, "field 'ivLiaoyiliao' and method 'onViewClicked'");
    target.ivLiaoyiliao = Utils.castView(view, R.id.iv_liaoyiliao, "field 'ivLiaoyiliao'", ImageView.class);
    ivLiaoyiliaoClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The layout must hold a ListView for swipeTarget and a SwipeToLoadLayout for
    // swipeToLoadLayout, or the typed lookup fails.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ListView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of dereferencing the cleared
    // listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is nulled, so the activity no longer references its views.
    target.imgBack = null;
    target.rlBack = null;
    target.ivSex = null;
    target.tvTitleRight = null;
    target.tvYifabu = null;
    target.viewYifabu = null;
    target.rlYifabu = null;
    target.viewWeifabu = null;
    target.tvWeifabu = null;
    target.rlWeifabu = null;
    target.ivArrow = null;
    target.ivSuccess = null;
    target.tvAge = null;
    target.rlAge = null;
    target.tvName = null;
    target.ivHeadBg = null;
    target.tvAddress = null;
    target.ivLiaoyiliao = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.progressbar = null;
    target.tvRefresh = null;
    target.tvLoadMore = null;

    // Removing the listeners drops the anonymous classes that captured target; the saved views are
    // then released.
    ivLiaoyiliaoClickable.setOnClickListener(null);
    ivLiaoyiliaoClickable = null;
    rlWeifabuClickable.setOnClickListener(null);
    rlWeifabuClickable = null;
    rlYifabuClickable.setOnClickListener(null);
    rlYifabuClickable = null;
    tvTitleRightClickable.setOnClickListener(null);
    tvTitleRightClickable = null;
    // Cleared last, after every step that reads target, which marks this binding as spent.
    this.target = null;
  }
}
