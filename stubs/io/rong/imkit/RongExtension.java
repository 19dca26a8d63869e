// Stand-in for the Rong IM kit's RongExtension: the plugin bar of a conversation, knows its target id.
package io.rong.imkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Lacks the kit's startActivityForPluginResult, so a plugin cannot route an activity result back
 * through it.
 */
public class RongExtension extends LinearLayout {
    String targetId;

    public RongExtension(Context context) {
        super(context);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getTargetId() {
        return targetId;
    }
}
