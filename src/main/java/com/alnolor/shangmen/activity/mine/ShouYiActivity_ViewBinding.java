/*
 * Wires ShouYiActivity's layout to its nine view fields and routes clicks on the title-right text,
 * bt_tixian and bt_zhuanyue to its onViewClicked. Each clickable view is kept in one of three
 * private fields so that unbind can remove its listener. The listeners are
 * DebouncingOnClickListener instances, which drop a click that arrives while an earlier one is
 * still being handled. unbind reverses everything and leaves the binding unusable.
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

public class ShouYiActivity_ViewBinding<T extends ShouYiActivity> implements Unbinder {
    protected T target;

    private View view2131297373;
    private View view2131296326;
    private View view2131296328;

    @UiThread
    public ShouYiActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        View view;
        // The view is looked up untyped first because the same view is needed for the typed field,
        // for the listener and for the kept reference. The message names both the field and the
        // method, so a missing id points at both.
        view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
        target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        view2131297373 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view through, so onViewClicked tells the three sources apart
                // by id.
                target.onViewClicked(p0);
            }
        });
        target.tvMoneycount = Utils.findRequiredViewAsType(source, R.id.tv_moneycount, "field 'tvMoneycount'", TextView.class);
        target.tvShangmenbi = Utils.findRequiredViewAsType(source, R.id.tv_shangmenbi, "field 'tvShangmenbi'", TextView.class);
        target.rlCenter = Utils.findRequiredViewAsType(source, R.id.rl_center, "field 'rlCenter'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_tixian, "field 'btTixian' and method 'onViewClicked'");
        target.btTixian = Utils.castView(view, R.id.bt_tixian, "field 'btTixian'", Button.class);
        view2131296326 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_zhuanyue, "field 'btZhuanyue' and method 'onViewClicked'");
        target.btZhuanyue = Utils.castView(view, R.id.bt_zhuanyue, "field 'btZhuanyue'", Button.class);
        view2131296328 = view;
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
        // A second unbind throws, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBack = null;
        target.rlBack = null;
        target.tvTitleCenter = null;
        target.tvTitleRight = null;
        target.tvMoneycount = null;
        target.tvShangmenbi = null;
        target.rlCenter = null;
        target.btTixian = null;
        target.btZhuanyue = null;

        // Removing the listeners matters because each anonymous listener holds the activity;
        // leaving them in place would keep the activity reachable from its views.
        view2131297373.setOnClickListener(null);
        view2131297373 = null;
        view2131296326.setOnClickListener(null);
        view2131296326 = null;
        view2131296328.setOnClickListener(null);
        view2131296328 = null;

        this.target = null;
    }
}
