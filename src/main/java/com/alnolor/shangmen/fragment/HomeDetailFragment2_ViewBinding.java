/*
 * Binds the tvZaixianquanbu text view from HomeDetailFragment2's view to its field and sends the
 * view's clicks to onViewClicked; unbind undoes both and may run only once.
 */
package com.alnolor.shangmen.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnolor.shangmen.R;

public class HomeDetailFragment2_ViewBinding<T extends HomeDetailFragment2> implements Unbinder {
  protected T target;

  /**
   * Keeps the clicked view so that unbind can detach its listener after the target field is
   * nulled.
   */
  private View view2131297403;

  @UiThread
  public HomeDetailFragment2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_zaixianquanbu, "field 'tvZaixianquanbu' and method 'onViewClicked'");
    target.tvZaixianquanbu = Utils.castView(view, R.id.tv_zaixianquanbu, "field 'tvZaixianquanbu'", TextView.class);
    view2131297403 = view;
    // A DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so the
    // screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvZaixianquanbu = null;

    view2131297403.setOnClickListener(null);
    view2131297403 = null;

    this.target = null;
  }
}
