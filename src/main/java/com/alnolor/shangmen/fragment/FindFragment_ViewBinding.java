/*
 * Connects FindFragment to its layout. The constructor finds the three tab TextViews, stores them
 * in the fragment's fields and sends each click, through a debouncing listener, to onViewClicked.
 * unbind reverses this and may run only once per binding.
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

public class FindFragment_ViewBinding<T extends FindFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these fields keeps one bound view so unbind can remove its click listener after the
   * fragment fields are cleared.
   */
  private View view2131297290;

  private View view2131297347;

  private View view2131297296;

  @UiThread
  public FindFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView raises an error naming this description when the id is absent from source,
    // so the layout must contain all three tabs.
    view = Utils.findRequiredView(source, R.id.tv_fujin, "field 'tvFujin' and method 'onViewClicked'");
    target.tvFujin = Utils.castView(view, R.id.tv_fujin, "field 'tvFujin'", TextView.class);
    view2131297290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remen, "field 'tvRemen' and method 'onViewClicked'");
    target.tvRemen = Utils.castView(view, R.id.tv_remen, "field 'tvRemen'", TextView.class);
    view2131297347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guanzhu, "field 'tvGuanzhu' and method 'onViewClicked'");
    target.tvGuanzhu = Utils.castView(view, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
    view2131297296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After a first unbind target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFujin = null;
    target.tvRemen = null;
    target.tvGuanzhu = null;

    // Listeners are detached so the views no longer hold a reference to the fragment through them.
    view2131297290.setOnClickListener(null);
    view2131297290 = null;
    view2131297347.setOnClickListener(null);
    view2131297347 = null;
    view2131297296.setOnClickListener(null);
    view2131297296 = null;
    this.target = null;
  }
}
