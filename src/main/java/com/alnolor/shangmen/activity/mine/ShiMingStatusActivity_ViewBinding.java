/*
 * Looks up seven views in the given source view by id and stores each one into the matching field
 * of the ShiMingStatusActivity target, then clears them all again on unbind. Each lookup goes
 * through ButterKnife's findRequiredViewAsType, which throws an exception naming the field when
 * the id is missing or the view has the wrong type. Construction therefore needs the activity's
 * layout to be inflated already.
 */
package com.alnolor.shangmen.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolor.shangmen.R;

public class ShiMingStatusActivity_ViewBinding<T extends ShiMingStatusActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ShiMingStatusActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
        target.tvIdNumber = Utils.findRequiredViewAsType(source, R.id.tvIdNumber, "field 'tvIdNumber'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.ivIdFront = Utils.findRequiredViewAsType(source, R.id.ivIdFront, "field 'ivIdFront'", ImageView.class);
        target.ivIdReverse = Utils.findRequiredViewAsType(source, R.id.ivIdReverse, "field 'ivIdReverse'", ImageView.class);
        target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btnStatus, "field 'btnStatus'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of unbind, so a second call lands here and throws
        // instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitleCenter = null;
        target.tvRealName = null;
        target.tvIdNumber = null;
        target.tvPhone = null;
        target.ivIdFront = null;
        target.ivIdReverse = null;
        target.btnStatus = null;

        this.target = null;
    }
}
