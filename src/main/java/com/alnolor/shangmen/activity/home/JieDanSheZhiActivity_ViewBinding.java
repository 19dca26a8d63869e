/*
 * Connects JieDanSheZhiActivity's seven view fields to views found in the given source view and
 * sends clicks on rl_wifi to its no-argument onViewClicked. Each view is looked up by id and cast
 * to the field's type; the clickable row is also kept in a private field. unbind clears the fields
 * and the row's listener, then nulls target, so a second call throws.
 */
package com.alnolor.shangmen.activity.home;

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

public class JieDanSheZhiActivity_ViewBinding<T extends JieDanSheZhiActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clickable row so unbind can remove its listener.
   */
  private View view2131297102;

  @UiThread
  public JieDanSheZhiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivWifi = Utils.findRequiredViewAsType(source, R.id.iv_wifi, "field 'ivWifi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_wifi, "field 'rlWifi' and method 'onViewClicked'");
    target.rlWifi = Utils.castView(view, R.id.rl_wifi, "field 'rlWifi'", RelativeLayout.class);
    view2131297102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target method takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.rlBack = null;
    target.tvTitleCenter = null;
    target.tvTitleRight = null;
    target.tvName = null;
    target.ivWifi = null;
    target.rlWifi = null;

    // The listener captures target, so it is removed before the reference is dropped, letting the
    // activity be released.
    view2131297102.setOnClickListener(null);
    view2131297102 = null;

    this.target = null;
  }
}
