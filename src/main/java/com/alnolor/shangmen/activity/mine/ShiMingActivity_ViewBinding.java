/*
 * Binds ShiMingActivity's views. The constructor looks up each id in source and assigns it to the
 * matching target field. For the two card images and the submit button it also keeps a private
 * reference and attaches a debounced listener that calls target.onViewClicked with the tapped
 * view. unbind clears every target field, detaches those three listeners and nulls target. It must
 * run once, after the constructor, and throws on a second call.
 */
package com.alnolor.shangmen.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.widget.TimerButton;

public class ShiMingActivity_ViewBinding<T extends ShiMingActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value marks the binding as cleared.
   */
  protected T target;

  /**
   * Private references let unbind detach listeners after the target's own fields are already null.
   */
  private View ivYanzhengZhengView;

  private View ivYanzhengFanView;

  private View btnSubmitView;

  @UiThread
  public ShiMingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing from source or its view is not of the
    // given class, and the string names the field in that message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    target.editCard = Utils.findRequiredViewAsType(source, R.id.edit_card, "field 'editCard'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.tvYanzhengma = Utils.findRequiredViewAsType(source, R.id.tv_yanzhengma, "field 'tvYanzhengma'", TextView.class);
    target.editYanzhengma = Utils.findRequiredViewAsType(source, R.id.edit_yanzhengma, "field 'editYanzhengma'", EditText.class);
    // btnGetsms is bound as a field only, and no click listener is attached to it here, unlike the
    // three views below.
    target.btnGetsms = Utils.findRequiredViewAsType(source, R.id.btn_getsms, "field 'btnGetsms'", TimerButton.class);
    target.llYanzhengma = Utils.findRequiredViewAsType(source, R.id.ll_yanzhengma, "field 'llYanzhengma'", LinearLayout.class);
    // Clickable views are fetched as a plain View first, so the same object can be cast into the
    // field and also given the listener.
    view = Utils.findRequiredView(source, R.id.iv_yanzheng_zheng, "field 'ivYanzhengZheng' and method 'onViewClicked'");
    target.ivYanzhengZheng = Utils.castView(view, R.id.iv_yanzheng_zheng, "field 'ivYanzhengZheng'", ImageView.class);
    ivYanzhengZhengView = view;
    // The debounced listener drops a repeat click that arrives before the first is handled.
    // onViewClicked then dispatches on p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yanzheng_fan, "field 'ivYanzhengFan' and method 'onViewClicked'");
    target.ivYanzhengFan = Utils.castView(view, R.id.iv_yanzheng_fan, "field 'ivYanzhengFan'", ImageView.class);
    ivYanzhengFanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.rlBack = null;
    target.tvTitleCenter = null;
    target.tvTitleRight = null;
    target.tvName = null;
    target.editName = null;
    target.tvCard = null;
    target.editCard = null;
    target.tvPhone = null;
    target.editPhone = null;
    target.tvYanzhengma = null;
    target.editYanzhengma = null;
    target.btnGetsms = null;
    target.llYanzhengma = null;
    target.ivYanzhengZheng = null;
    target.ivYanzhengFan = null;
    target.btnSubmit = null;

    // Each listener captures target, so removing them stops the views from keeping the activity
    // reachable.
    ivYanzhengZhengView.setOnClickListener(null);
    ivYanzhengZhengView = null;
    ivYanzhengFanView.setOnClickListener(null);
    ivYanzhengFanView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
