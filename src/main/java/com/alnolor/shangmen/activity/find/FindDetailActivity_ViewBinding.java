/*
 * Binds FindDetailActivity's annotated view fields to views found in a source layout and routes
 * taps on seven of them to onViewClicked. The constructor looks up each id, casts it to the
 * field's type and stores it on target. The clickable views are also kept in fields here so unbind
 * can remove their listeners. unbind nulls every field on target, detaches those listeners and
 * then drops target, so a second call throws.
 */
package com.alnolor.shangmen.activity.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnolor.shangmen.R;

public class FindDetailActivity_ViewBinding<T extends FindDetailActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeat call is detected.
   */
  protected T target;

  /**
   * Views carrying click listeners, kept only so unbind can clear them.
   */
  private View imageheadClickable;
  private View tvNameClickable;
  private View tvGuanzhuClickable;
  private View ivZanClickable;
  private View ivFenxiangClickable;
  private View ivBackClickable;
  private View ivDeleteClickable;

  @UiThread
  public FindDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.imagehead, "field 'imagehead' and method 'onViewClicked'");
    target.imagehead = Utils.castView(view, R.id.imagehead, "field 'imagehead'", ImageView.class);
    imageheadClickable = view;
    // DebouncingOnClickListener drops rapid repeat taps, then forwards the tapped view to
    // onViewClicked, whose switch tells the seven views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling are looked up and cast in one call and are not kept here.
    target.imageaddress = Utils.findRequiredViewAsType(source, R.id.imageaddress, "field 'imageaddress'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_guanzhu, "field 'tvGuanzhu' and method 'onViewClicked'");
    target.tvGuanzhu = Utils.castView(view, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
    tvGuanzhuClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.imagecontent = Utils.findRequiredViewAsType(source, R.id.imagecontent, "field 'imagecontent'", GridView.class);
    view = Utils.findRequiredView(source, R.id.iv_zan, "field 'iv_zan' and method 'onViewClicked'");
    target.iv_zan = Utils.castView(view, R.id.iv_zan, "field 'iv_zan'", ImageView.class);
    ivZanClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fenxiang, "field 'iv_fenxiang' and method 'onViewClicked'");
    target.iv_fenxiang = Utils.castView(view, R.id.iv_fenxiang, "field 'iv_fenxiang'", ImageView.class);
    ivFenxiangClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_dianping = Utils.findRequiredViewAsType(source, R.id.et_dianping, "field 'et_dianping'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPinglun = Utils.findRequiredViewAsType(source, R.id.tv_pinglun, "field 'tvPinglun'", TextView.class);
    target.llEditRight = Utils.findRequiredViewAsType(source, R.id.llEditRight, "field 'llEditRight'", LinearLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
  }

  /**
   * Runs at most once per binding; a second call finds target null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the activity's references to the layout's views.
    target.imagehead = null;
    target.tvName = null;
    target.imageaddress = null;
    target.tvAddress = null;
    target.tvGuanzhu = null;
    target.tvContent = null;
    target.imagecontent = null;
    target.iv_zan = null;
    target.iv_fenxiang = null;
    target.iv_back = null;
    target.tvTime = null;
    target.tv_title = null;
    target.et_dianping = null;
    target.ivDelete = null;
    target.tvPinglun = null;
    target.llEditRight = null;
    target.tvSubmit = null;

    // Listeners are detached before the references go, so these views no longer call back into the
    // activity.
    imageheadClickable.setOnClickListener(null);
    imageheadClickable = null;
    tvNameClickable.setOnClickListener(null);
    tvNameClickable = null;
    tvGuanzhuClickable.setOnClickListener(null);
    tvGuanzhuClickable = null;
    ivZanClickable.setOnClickListener(null);
    ivZanClickable = null;
    ivFenxiangClickable.setOnClickListener(null);
    ivFenxiangClickable = null;
    ivBackClickable.setOnClickListener(null);
    ivBackClickable = null;
    ivDeleteClickable.setOnClickListener(null);
    ivDeleteClickable = null;

    // Cleared last, marking this binding as already unbound.
    this.target = null;
  }
}
