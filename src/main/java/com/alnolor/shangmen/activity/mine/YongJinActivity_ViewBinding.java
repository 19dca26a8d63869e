/*
 * Connects the activity's annotated view fields and its click method to views found under a given
 * root. The constructor looks up each required view by ID and casts it to the field's type. For
 * the five clickable views it also keeps the view and sets a debouncing listener that forwards to
 * onViewClicked. unbind reverses all of this, and a second call to it throws.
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

/**
 * The type parameter lets the same binding serve any subclass of YongJinActivity.
 */
public class YongJinActivity_ViewBinding<T extends YongJinActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, and it also serves as the flag that unbinding has
   * already happened.
   */
  protected T target;

  /**
   * Each of these view fields is kept only so unbind can remove the click listener from that view.
   */
  private View view2131296326;

  private View view2131297373;

  private View view2131297385;

  private View view2131296347;

  private View view2131297293;

  @UiThread
  public YongJinActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the ID is missing or the view has the wrong type. The quoted
    // description names the field, so a layout mismatch fails when binding rather than later.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // Clickable views are found and cast in two steps, so the same view object can be kept in a
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    view2131297373 = view;
    // A debouncing listener drops rapid repeat taps, so a double tap does not start two screens or
    // open two popups. Each one forwards the tapped view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_tixian, "field 'btTixian' and method 'onViewClicked'");
    target.btTixian = Utils.castView(view, R.id.bt_tixian, "field 'btTixian'", Button.class);
    view2131296326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiangqing, "field 'tvXiangqing' and method 'onViewClicked'");
    target.tvXiangqing = Utils.castView(view, R.id.tv_xiangqing, "field 'tvXiangqing'", TextView.class);
    view2131297385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvXiaofeijine = Utils.findRequiredViewAsType(source, R.id.tv_xiaofeijine, "field 'tvXiaofeijine'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", RelativeLayout.class);
    view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYaoqingma = Utils.findRequiredViewAsType(source, R.id.tv_yaoqingma, "field 'tvYaoqingma'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fuzhi, "field 'tvFuzhi' and method 'onViewClicked'");
    target.tvFuzhi = Utils.castView(view, R.id.tv_fuzhi, "field 'tvFuzhi'", TextView.class);
    view2131297293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    target.tvRenshumoney = Utils.findRequiredViewAsType(source, R.id.tv_renshumoney, "field 'tvRenshumoney'", TextView.class);
    target.tvRenshu = Utils.findRequiredViewAsType(source, R.id.tv_renshu, "field 'tvRenshu'", TextView.class);
    target.tvRenshunum = Utils.findRequiredViewAsType(source, R.id.tv_renshunum, "field 'tvRenshunum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first call has already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.rlBack = null;
    target.tvTitleCenter = null;
    target.tvTitleRight = null;
    target.btTixian = null;
    target.tvXiangqing = null;
    target.tvXiaofeijine = null;
    target.tvOk = null;
    target.btnSubmit = null;
    target.tvYaoqingma = null;
    target.tvFuzhi = null;
    target.tvMoney = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.tvRenshumoney = null;
    target.tvRenshu = null;
    target.tvRenshunum = null;

    // The listeners are removed before the references are dropped, so these views no longer call
    // into the unbound activity.
    view2131297373.setOnClickListener(null);
    view2131297373 = null;
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
    view2131297385.setOnClickListener(null);
    view2131297385 = null;
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
    view2131297293.setOnClickListener(null);
    view2131297293 = null;
  }
}
