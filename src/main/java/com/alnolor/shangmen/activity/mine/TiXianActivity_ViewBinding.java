/*
 * Wires TiXianActivity's layout to its ten view fields and sends clicks on the title-right text,
 * btn_submit and ll_yinhangka to onViewClicked. These three views are also held in private fields
 * so that unbind can strip their listeners. Each listener is a DebouncingOnClickListener, so a
 * click arriving while an earlier one is still being handled is dropped.
 */
package com.alnolor.shangmen.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnolor.shangmen.R;

public class TiXianActivity_ViewBinding<T extends TiXianActivity> implements Unbinder {
    protected T target;

    private View view2131297373;
    private View view2131296347;
    private View view2131296671;

    @UiThread
    public TiXianActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        View view;
        // The clickable views are found untyped and then cast, so one lookup serves the typed
        // field, the listener and the stored reference.
        view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
        target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        view2131297373 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each listener forwards the clicked view, and onViewClicked picks its branch from
                // the view's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        view2131296347 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvBankname = Utils.findRequiredViewAsType(source, R.id.tv_bankname, "field 'tvBankname'", TextView.class);
        // The quoted field name is used only in the error raised when the id is missing or the
        // view is not an EditText.
        target.et_tixian = Utils.findRequiredViewAsType(source, R.id.et_tixian, "field 'et_tixian'", EditText.class);
        target.tvCardid = Utils.findRequiredViewAsType(source, R.id.tv_cardid, "field 'tvCardid'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_yinhangka, "field 'llYinhangka' and method 'onViewClicked'");
        target.llYinhangka = Utils.castView(view, R.id.ll_yinhangka, "field 'llYinhangka'", LinearLayout.class);
        view2131296671 = view;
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
        // The target reference is the only state that marks the binding as live, so a repeated
        // unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBack = null;
        target.rlBack = null;
        target.tvTitleCenter = null;
        target.tvTitleRight = null;
        target.btnSubmit = null;
        target.tvName = null;
        target.tvBankname = null;
        target.et_tixian = null;
        target.tvCardid = null;
        target.llYinhangka = null;

        // Listeners are removed after the fields are cleared; each one captured the target, so
        // dropping them lets the activity be collected.
        view2131297373.setOnClickListener(null);
        view2131297373 = null;
        view2131296347.setOnClickListener(null);
        view2131296347 = null;
        view2131296671.setOnClickListener(null);
        view2131296671 = null;

        // This is the last step, so the guard above sees a cleared binding on any later call.
        this.target = null;
    }
}
