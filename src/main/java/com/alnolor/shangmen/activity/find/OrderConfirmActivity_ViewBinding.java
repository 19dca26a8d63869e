/*
 * Binds the order confirmation screen's seven views by resource id into the activity's fields and
 * clears them again in unbind(). No listeners are installed here; the activity sets its own click
 * handlers after binding.
 */
package com.alnolor.shangmen.activity.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolor.shangmen.R;

/**
 * T's bound gives direct access to the activity's package-visible view fields.
 */
public class OrderConfirmActivity_ViewBinding<T extends OrderConfirmActivity> implements Unbinder
{
    protected T target;

    @UiThread
    public OrderConfirmActivity_ViewBinding(final T target, View source)
    {
        this.target = target;

        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        target.tvFuwuren = Utils.findRequiredViewAsType(source, R.id.tv_fuwuren, "field 'tvFuwuren'", TextView.class);
        target.tvPinlei = Utils.findRequiredViewAsType(source, R.id.tv_pinlei, "field 'tvPinlei'", TextView.class);
        target.tvShijian = Utils.findRequiredViewAsType(source, R.id.tv_shijian, "field 'tvShijian'", TextView.class);
        target.tvShiyong = Utils.findRequiredViewAsType(source, R.id.tv_shiyong, "field 'tvShiyong'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", Button.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        // A second unbind() throws because the target was cleared by the first.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}

        target.tvTitleCenter = null;
        target.tvFuwuren = null;
        target.tvPinlei = null;
        target.tvShijian = null;
        target.tvShiyong = null;
        target.tvCancel = null;
        target.tvConfirm = null;

        // Cleared last so the check above fails only after all fields are released.
        this.target = null;
    }
}
