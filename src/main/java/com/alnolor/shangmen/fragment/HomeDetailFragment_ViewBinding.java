/*
 * Finds the refresh layout and its ListView in a HomeDetailFragment's view and assigns them to the
 * fragment's fields; unbind nulls them again and may run only once.
 */
package com.alnolor.shangmen.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolor.shangmen.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeDetailFragment_ViewBinding<T extends HomeDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing from the layout or its view has the
    // wrong type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.swipeTarget = null;

    this.target = null;
  }
}
