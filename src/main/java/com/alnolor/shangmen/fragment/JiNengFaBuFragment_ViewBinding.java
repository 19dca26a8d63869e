/*
 * Connects three views of a JiNengFaBuFragment to its fields and later releases them. The
 * constructor looks up each id in the source view and casts it, throwing when a required view is
 * missing or of another type. unbind then nulls the fields and the stored target, so a second
 * unbind throws.
 */
package com.alnolor.shangmen.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolor.shangmen.R;

public class JiNengFaBuFragment_ViewBinding<T extends JiNengFaBuFragment> implements Unbinder {
  protected T target;

  @UiThread
  public JiNengFaBuFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.gvTitle1 = Utils.findRequiredViewAsType(source, R.id.gv_title1, "field 'gvTitle1'", GridView.class);
    target.lvTitle = Utils.findRequiredViewAsType(source, R.id.lv_title, "field 'lvTitle'", ListView.class);
    target.tvWeikatong = Utils.findRequiredViewAsType(source, R.id.tv_weikatong, "field 'tvWeikatong'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvTitle1 = null;
    target.lvTitle = null;
    target.tvWeikatong = null;

    this.target = null;
  }
}
