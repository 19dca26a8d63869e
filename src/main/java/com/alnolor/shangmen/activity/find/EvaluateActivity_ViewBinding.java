/*
 * Connects EvaluateActivity's annotated fields to views found by id in a source view and routes
 * clicks on rl_geren and btn_login to onViewClicked. The constructor does all lookups, so it must
 * run after the layout is set. ButterKnife.bind(this) in onCreate satisfies this. unbind reverses
 * the work: it nulls every bound field and detaches both click listeners, and it can run only once
 * per binding.
 */
package com.alnolor.shangmen.activity.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnolor.shangmen.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EvaluateActivity_ViewBinding<T extends EvaluateActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View rlGerenClickView;

  private View btnLoginClickView;

  @UiThread
  public EvaluateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type fails here with an exception naming the field,
    // rather than leaving a null field for later code.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvStute = Utils.findRequiredViewAsType(source, R.id.tv_stute, "field 'tvStute'", TextView.class);
    // The description names both the field and the click method, so an error for this id points at
    // both bindings.
    view = Utils.findRequiredView(source, R.id.rl_geren, "field 'rlGeren' and method 'onViewClicked'");
    target.rlGeren = Utils.castView(view, R.id.rl_geren, "field 'rlGeren'", RelativeLayout.class);
    rlGerenClickView = view;
    // The debouncing listener ignores a click that arrives right after another, so a rapid double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivShopPfShanghupingfen = Utils.findRequiredViewAsType(source, R.id.iv_shop_pf_shanghupingfen, "field 'ivShopPfShanghupingfen'", RatingBar.class);
    target.tvTixing = Utils.findRequiredViewAsType(source, R.id.tv_tixing, "field 'tvTixing'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", ImageView.class);
    // The submit button reuses the same view variable and handler as rl_geren; onViewClicked tells
    // them apart by id.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails instead of silently nulling an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgBack = null;
    target.rlBack = null;
    target.tvTitleCenter = null;
    target.tvTitleRight = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvType = null;
    target.tvStute = null;
    target.rlGeren = null;
    target.ivShopPfShanghupingfen = null;
    target.tvTixing = null;
    target.tvAdd = null;
    target.btnLogin = null;
    target.idFlowlayout = null;
    target.etContent = null;

    // Removing the listeners stops these views from holding a reference to the activity after
    // unbinding.
    rlGerenClickView.setOnClickListener(null);
    rlGerenClickView = null;
    btnLoginClickView.setOnClickListener(null);
    btnLoginClickView = null;

    this.target = null;
  }
}
