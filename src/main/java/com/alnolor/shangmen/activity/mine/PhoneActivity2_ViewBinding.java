/*
 * Binds the views of a PhoneActivity2 screen to its fields and routes submit-button clicks to its
 * no-argument onViewClicked. The constructor fills the target's fields from the source view tree.
 * Calling unbind later clears those fields and detaches the listener. The order is constructor,
 * then at most one unbind.
 */
package com.alnolor.shangmen.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.widget.TimerButton;

public class PhoneActivity2_ViewBinding<T extends PhoneActivity2> implements Unbinder {
  /**
   * Held so unbind can reach the same activity. Setting it to null at the end of unbind marks this
   * binding as finished.
   */
  protected T target;

  /**
   * Keeps the submit view itself, not just the typed field on the target, so unbind can remove the
   * listener even after target.btnSubmit has been cleared.
   */
  private View btnSubmitView;

  @UiThread
  public PhoneActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'etSms'", EditText.class);
    target.btnGetsms = Utils.findRequiredViewAsType(source, R.id.btn_getsms, "field 'btnGetsms'", TimerButton.class);
    // The view is looked up untyped first because it serves two uses: it is cast into the
    // btnSubmit field and it also gets the click listener. A missing id makes ButterKnife throw
    // here, naming both uses in the message.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast instead of clearing fields twice, because target is already null
    // after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPhone = null;
    target.etSms = null;
    target.btnGetsms = null;
    target.btnSubmit = null;
    target.imgBack = null;
    target.rlBack = null;
    target.tvTitleCenter = null;
    target.tvTitleRight = null;

    // Detaching the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps it alive.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
