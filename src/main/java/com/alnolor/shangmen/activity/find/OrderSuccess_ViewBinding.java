/*
 * Connects an OrderSuccess instance to the views of its layout and later releases them. The
 * constructor looks up each annotated view under source by id and stores it in the matching field.
 * It also attaches a click listener to tv_chakandingdan that calls onViewClicked. unbind clears
 * those fields, detaches the listener and drops the target. The quoted descriptions serve as text
 * for the exception thrown when a required view is missing or has another type.
 */
package com.alnolor.shangmen.activity.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnolor.shangmen.R;

public class OrderSuccess_ViewBinding<T extends OrderSuccess> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View view2131297263;

    @UiThread
    public OrderSuccess_ViewBinding(final T target, View source) {
        this.target = target;

        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        // Looked up once and then cast, because the same view is both stored in tvChakandingdan
        // and given the listener.
        view2131297263 = Utils.findRequiredView(source, R.id.tv_chakandingdan, "field 'tvChakandingdan' and method 'onViewClicked'");
        target.tvChakandingdan = Utils.castView(view2131297263, R.id.tv_chakandingdan, "field 'tvChakandingdan'", TextView.class);
        // The debouncing listener drops a second tap that arrives before the first has been
        // handled, so a double tap does not start OrderDetailActivity twice.
        view2131297263.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvFuwuren = Utils.findRequiredViewAsType(source, R.id.tv_fuwuren, "field 'tvFuwuren'", TextView.class);
        target.tvPinlei = Utils.findRequiredViewAsType(source, R.id.tv_pinlei, "field 'tvPinlei'", TextView.class);
        target.tvShijian = Utils.findRequiredViewAsType(source, R.id.tv_shijian, "field 'tvShijian'", TextView.class);
        target.tvShiyong = Utils.findRequiredViewAsType(source, R.id.tv_shiyong, "field 'tvShiyong'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a second call fails here instead of
        // acting on cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBack = null;
        target.rlBack = null;
        target.tvTitleCenter = null;
        target.tvTitleRight = null;
        target.tvChakandingdan = null;
        target.tvFuwuren = null;
        target.tvPinlei = null;
        target.tvShijian = null;
        target.tvShiyong = null;

        view2131297263.setOnClickListener(null);
        view2131297263 = null;

        this.target = null;
    }
}
