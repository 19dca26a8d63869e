/*
 * Connects BoFangActivity's view fields to the views in its layout and sends clicks on three rows
 * to its onViewClicked(View), and later undoes this. The constructor looks up each view by id in
 * source and stores it on target. For each clickable row it also keeps the view in a private field
 * and attaches a debouncing click listener. unbind clears the target's fields and detaches the
 * listeners through those kept views, and it may run only once after construction.
 */
package com.alnolor.shangmen.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnolor.shangmen.R;

public class BoFangActivity_ViewBinding<T extends BoFangActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so a null here is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can still reach this row to remove its listener after the target's field
   * for it has been nulled.
   */
  private View view2131297080;

  private View view2131297102;

  private View view2131297071;

  @UiThread
  public BoFangActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class; the quoted text names the field in that error.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.ivLiuliang = Utils.findRequiredViewAsType(source, R.id.iv_liuliang, "field 'ivLiuliang'", ImageView.class);
    // One lookup serves as both the field value and the click source, so both refer to the same
    // view object.
    view = Utils.findRequiredView(source, R.id.rl_liulang, "field 'rlLiulang' and method 'onViewClicked'");
    target.rlLiulang = Utils.castView(view, R.id.rl_liulang, "field 'rlLiulang'", RelativeLayout.class);
    view2131297080 = view;
    // DebouncingOnClickListener suppresses repeat clicks in quick succession, so a double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three rows call the same method with the clicked view, so the target tells them
        // apart by its id.
        target.onViewClicked(clicked);
      }
    });
    target.ivWifi = Utils.findRequiredViewAsType(source, R.id.iv_wifi, "field 'ivWifi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_wifi, "field 'rlWifi' and method 'onViewClicked'");
    target.rlWifi = Utils.castView(view, R.id.rl_wifi, "field 'rlWifi'", RelativeLayout.class);
    view2131297102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivGuanbi = Utils.findRequiredViewAsType(source, R.id.iv_guanbi, "field 'ivGuanbi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_guanbi, "field 'rlGuanbi' and method 'onViewClicked'");
    target.rlGuanbi = Utils.castView(view, R.id.rl_guanbi, "field 'rlGuanbi'", RelativeLayout.class);
    view2131297071 = view;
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
    // A second unbind reaches this point with target already null and throws instead of clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.rlBack = null;
    target.tvTitleCenter = null;
    target.tvTitleRight = null;
    target.ivLiuliang = null;
    target.rlLiulang = null;
    target.ivWifi = null;
    target.rlWifi = null;
    target.ivGuanbi = null;
    target.rlGuanbi = null;

    // The target's fields are already null here, so these kept references are the only way left to
    // reach the rows and drop their listeners.
    view2131297080.setOnClickListener(null);
    view2131297080 = null;
    view2131297102.setOnClickListener(null);
    view2131297102 = null;
    view2131297071.setOnClickListener(null);
    view2131297071 = null;
  }
}
