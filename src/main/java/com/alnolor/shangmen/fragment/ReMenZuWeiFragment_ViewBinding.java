/*
 * Connects ReMenZuWeiFragment's annotated fields to views found by id under source and sends
 * clicks on the period row and the submit button to onViewClicked. The constructor does all
 * lookups and listener wiring at once; unbind later clears the fields, removes both listeners and
 * drops the target, which leaves the binding unusable.
 */
package com.alnolor.shangmen.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.until.ListViewForScrollView;

public class ReMenZuWeiFragment_ViewBinding<T extends ReMenZuWeiFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the period row.
   */
  private View view2131297087;

  /**
   * Kept so unbind can remove the click listener from the submit button.
   */
  private View view2131296347;

  @UiThread
  public ReMenZuWeiFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is missing from source or the view
    // has another type.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListViewForScrollView.class);
    // The view is found once and used both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.rl_pws, "field 'rlPws' and method 'onViewClicked'");
    target.rlPws = Utils.castView(view, R.id.rl_pws, "field 'rlPws'", RelativeLayout.class);
    view2131297087 = view;
    // A debouncing listener drops clicks that arrive too soon after another one, so a double tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rlMoney = Utils.findRequiredViewAsType(source, R.id.rl_money, "field 'rlMoney'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivGo = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'ivGo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleCenter = null;
    target.lv = null;
    target.rlPws = null;
    target.tvMoney = null;
    target.rlMoney = null;
    target.btnSubmit = null;
    target.tvTime = null;
    target.ivGo = null;

    // Removing the listeners stops clicks from reaching a fragment whose views are gone.
    view2131297087.setOnClickListener(null);
    view2131297087 = null;
    view2131296347.setOnClickListener(null);
    view2131296347 = null;

    this.target = null;
  }
}
