/*
 * Connects ErJiShaiXuanActivity's fields to views found in the given source view and sends clicks
 * on the four sort rows to its onViewClicked. The constructor stores target, then looks up each
 * required view by id and casts it to the field's type. It keeps the four clickable rows in
 * private fields so unbind can detach their listeners. unbind clears every field and listener,
 * then nulls target, so a second call throws.
 */
package com.alnolor.shangmen.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.alnolor.shangmen.R;

public class ErJiShaiXuanActivity_ViewBinding<T extends ErJiShaiXuanActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields keep the clickable rows so unbind can clear their listeners; rows without a
   * listener are not kept.
   */
  private View view2131297076;

  private View view2131297088;

  private View view2131297106;

  private View view2131297072;

  @UiThread
  public ErJiShaiXuanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // description names the field in the error message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    // Each clickable row is found first and cast second, so the same instance can be saved and
    // given the listener. Its description names both the field and the handler method.
    view = Utils.findRequiredView(source, R.id.rl_jiage, "field 'rlJiage' and method 'onViewClicked'");
    target.rlJiage = Utils.castView(view, R.id.rl_jiage, "field 'rlJiage'", RelativeLayout.class);
    view2131297076 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // re-enabled on the main thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so onViewClicked can pick the row by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_renqi, "field 'rlRenqi' and method 'onViewClicked'");
    target.rlRenqi = Utils.castView(view, R.id.rl_renqi, "field 'rlRenqi'", RelativeLayout.class);
    view2131297088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xinxian, "field 'rlXinxian' and method 'onViewClicked'");
    target.rlXinxian = Utils.castView(view, R.id.rl_xinxian, "field 'rlXinxian'", RelativeLayout.class);
    view2131297106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_haoping, "field 'rlHaoping' and method 'onViewClicked'");
    target.rlHaoping = Utils.castView(view, R.id.rl_haoping, "field 'rlHaoping'", RelativeLayout.class);
    view2131297072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no listener, so only the field assignment is needed.
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", GridView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.tvJiage = Utils.findRequiredViewAsType(source, R.id.tv_jiage, "field 'tvJiage'", TextView.class);
    target.tvRenqi = Utils.findRequiredViewAsType(source, R.id.tv_renqi, "field 'tvRenqi'", TextView.class);
    target.tvXinxian = Utils.findRequiredViewAsType(source, R.id.tv_xinxian, "field 'tvXinxian'", TextView.class);
    target.tvHaoping = Utils.findRequiredViewAsType(source, R.id.tv_haoping, "field 'tvHaoping'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its references to the views.
    target.imgBack = null;
    target.rlBack = null;
    target.tvTitleCenter = null;
    target.tvTitleRight = null;
    target.rlJiage = null;
    target.rlRenqi = null;
    target.rlXinxian = null;
    target.rlHaoping = null;
    target.ivArrow = null;
    target.tvRefresh = null;
    target.swipeTarget = null;
    target.progressbar = null;
    target.ivSuccess = null;
    target.tvLoadMore = null;
    target.swipeToLoadLayout = null;
    target.tvJiage = null;
    target.tvRenqi = null;
    target.tvXinxian = null;
    target.tvHaoping = null;

    // The anonymous listeners capture target, so they are removed from the views before the
    // references are dropped; otherwise the views would keep the activity reachable.
    view2131297076.setOnClickListener(null);
    view2131297076 = null;
    view2131297088.setOnClickListener(null);
    view2131297088 = null;
    view2131297106.setOnClickListener(null);
    view2131297106 = null;
    view2131297072.setOnClickListener(null);
    view2131297072 = null;

    // Marks the binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
