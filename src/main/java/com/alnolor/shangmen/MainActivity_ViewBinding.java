/*
 * Butter Knife view binding for MainActivity: the constructor looks up thirteen views in the
 * source view, casts them and stores them into the target's fields. It also gives each of the four
 * item containers a debouncing click listener that forwards the clicked view to the target's
 * onViewClicked. Those four views are kept in this object's own fields so unbind can later detach
 * their listeners. unbind may run once after construction; it clears every bound field and
 * listener and then drops the target.
 */
package com.alnolor.shangmen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Activity that receives the views; it becomes null after unbind, which is how a second unbind
   * is detected.
   */
  protected T target;

  /**
   * The clicked views are held here, not read back from the target, because unbind nulls the
   * target's fields before it removes the listeners.
   */
  private View item01ClickView;

  private View item02ClickView;

  private View item04ClickView;

  private View item05ClickView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has the wrong type, so the layout must hold all thirteen ids.
    target.flFramelayout = Utils.findRequiredViewAsType(source, R.id.fl_framelayout, "field 'flFramelayout'", FrameLayout.class);
    target.ivFirst = Utils.findRequiredViewAsType(source, R.id.iv_first, "field 'ivFirst'", ImageView.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    // The item containers are first looked up as plain Views, so the same instance can be cast
    // into the field and also receive the click listener.
    view = Utils.findRequiredView(source, R.id.item_01, "field 'item01' and method 'onViewClicked'");
    target.item01 = Utils.castView(view, R.id.item_01, "field 'item01'", LinearLayout.class);
    item01ClickView = view;
    // All four containers forward to the same onViewClicked, which gets the clicked view to tell
    // them apart; the debouncing base class suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivNearby = Utils.findRequiredViewAsType(source, R.id.iv_nearby, "field 'ivNearby'", ImageView.class);
    target.tvNearby = Utils.findRequiredViewAsType(source, R.id.tv_nearby, "field 'tvNearby'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_02, "field 'item02' and method 'onViewClicked'");
    target.item02 = Utils.castView(view, R.id.item_02, "field 'item02'", LinearLayout.class);
    item02ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLife = Utils.findRequiredViewAsType(source, R.id.iv_life, "field 'ivLife'", ImageView.class);
    target.tvLife = Utils.findRequiredViewAsType(source, R.id.tv_life, "field 'tvLife'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_04, "field 'item04' and method 'onViewClicked'");
    target.item04 = Utils.castView(view, R.id.item_04, "field 'item04'", LinearLayout.class);
    item04ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMe = Utils.findRequiredViewAsType(source, R.id.iv_me, "field 'ivMe'", ImageView.class);
    target.tvMe = Utils.findRequiredViewAsType(source, R.id.tv_me, "field 'tvMe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_05, "field 'item05' and method 'onViewClicked'");
    target.item05 = Utils.castView(view, R.id.item_05, "field 'item05'", LinearLayout.class);
    item05ClickView = view;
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
    // A second call fails here, before reaching the click views that the first call already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flFramelayout = null;
    target.ivFirst = null;
    target.tvFirst = null;
    target.item01 = null;
    target.ivNearby = null;
    target.tvNearby = null;
    target.item02 = null;
    target.ivLife = null;
    target.tvLife = null;
    target.item04 = null;
    target.ivMe = null;
    target.tvMe = null;
    target.item05 = null;

    // Removing the listeners means the views no longer hold callbacks that reference the activity.
    item01ClickView.setOnClickListener(null);
    item01ClickView = null;
    item02ClickView.setOnClickListener(null);
    item02ClickView = null;
    item04ClickView.setOnClickListener(null);
    item04ClickView = null;
    item05ClickView.setOnClickListener(null);
    item05ClickView = null;

    // Cleared last; this null is what the guard above checks.
    this.target = null;
  }
}
