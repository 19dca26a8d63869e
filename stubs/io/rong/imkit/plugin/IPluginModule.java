// Stand-in for the Rong IM kit's IPluginModule: a button in the conversation's plugin bar.
package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import io.rong.imkit.RongExtension;

public interface IPluginModule {
    Drawable obtainDrawable(Context context);

    String obtainTitle(Context context);

    void onClick(Fragment fragment, RongExtension extension);

    /**
     * Never called here; the kit delivers results of activities a plugin starts to this method.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
