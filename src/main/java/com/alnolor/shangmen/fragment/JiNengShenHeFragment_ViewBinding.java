/*
 * Butter Knife Unbinder for JiNengShenHeFragment: the constructor looks up the ListView with id
 * lv_title in source and stores it in the fragment's lvTitle field, and unbind clears that field
 * and the held target.
 */
package com.alnolor.shangmen.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolor.shangmen.R;

public class JiNengShenHeFragment_ViewBinding<T extends JiNengShenHeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public JiNengShenHeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lvTitle = Utils.findRequiredViewAsType(source, R.id.lv_title, "field 'lvTitle'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvTitle = null;

    this.target = null;
  }
}
