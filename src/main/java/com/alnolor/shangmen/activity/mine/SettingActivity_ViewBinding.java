/*
 * Connects SettingActivity's layout to its fields. The constructor looks up each view by id in
 * source and stores it in the matching target field. For the seven setting rows and the submit
 * button it also keeps a private reference and attaches a debounced listener that forwards the
 * tapped view to target.onViewClicked. unbind reverses this: it clears the target's fields,
 * detaches each listener and drops the target. It must run once, after the constructor, and a
 * second call throws.
 */
package com.alnolor.shangmen.activity.mine;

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

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Held until unbind. Once it is null, the binding counts as cleared, which unbind checks so it
   * can reject a second call.
   */
  protected T target;

  /**
   * Kept apart from target.rlBofang so unbind can still detach the listener after it has nulled
   * the target's fields. The same holds for every other private *View field.
   */
  private View rlBofangView;

  private View rlHeimingdanView;

  private View rlPwsView;

  private View rlPhoneView;

  private View rlClearAllCacheView;

  private View rlWomenView;

  private View rlVersionView;

  private View btnSubmitView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if R.id.rl_bofang is absent from source, and the message quotes the
    // description string. The listener goes on this same view, so onViewClicked receives it and
    // can switch on its id.
    view = Utils.findRequiredView(source, R.id.rl_bofang, "field 'rlBofang' and method 'onViewClicked'");
    target.rlBofang = Utils.castView(view, R.id.rl_bofang, "field 'rlBofang'", RelativeLayout.class);
    rlBofangView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a fast double tap calls onViewClicked once. Every clickable view below follows
    // this pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_heimingdan, "field 'rlHeimingdan' and method 'onViewClicked'");
    target.rlHeimingdan = Utils.castView(view, R.id.rl_heimingdan, "field 'rlHeimingdan'", RelativeLayout.class);
    rlHeimingdanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pws, "field 'rlPws' and method 'onViewClicked'");
    target.rlPws = Utils.castView(view, R.id.rl_pws, "field 'rlPws'", RelativeLayout.class);
    rlPwsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onViewClicked'");
    target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // code and iv get no listener, so they have no private reference, and unbind only clears them
    // on the target.
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_clearAllCache, "field 'rlClearAllCache' and method 'onViewClicked'");
    target.rlClearAllCache = Utils.castView(view, R.id.rl_clearAllCache, "field 'rlClearAllCache'", RelativeLayout.class);
    rlClearAllCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_women, "field 'rlWomen' and method 'onViewClicked'");
    target.rlWomen = Utils.castView(view, R.id.rl_women, "field 'rlWomen'", RelativeLayout.class);
    rlWomenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version, "field 'rlVersion' and method 'onViewClicked'");
    target.rlVersion = Utils.castView(view, R.id.rl_version, "field 'rlVersion'", RelativeLayout.class);
    rlVersionView = view;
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
    // The title views are display-only and bound as fields without listeners.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, since the first call sets this.target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's view fields stops the activity from keeping these views reachable after
    // unbinding.
    target.rlBofang = null;
    target.rlHeimingdan = null;
    target.rlPws = null;
    target.rlPhone = null;
    target.code = null;
    target.iv = null;
    target.rlClearAllCache = null;
    target.rlWomen = null;
    target.rlVersion = null;
    target.btnSubmit = null;
    target.tvTitleCenter = null;
    target.tvTitleRight = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity referenced.
    rlBofangView.setOnClickListener(null);
    rlBofangView = null;
    rlHeimingdanView.setOnClickListener(null);
    rlHeimingdanView = null;
    rlPwsView.setOnClickListener(null);
    rlPwsView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    rlClearAllCacheView.setOnClickListener(null);
    rlClearAllCacheView = null;
    rlWomenView.setOnClickListener(null);
    rlWomenView = null;
    rlVersionView.setOnClickListener(null);
    rlVersionView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
