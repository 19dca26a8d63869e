/*
 * Adds a gift entry to the Rong chat extension panel, with the select_gift icon and the title 礼物;
 * tapping it opens GiftActivity for the current conversation.
 */
package com.alnolor.shangmen.rong;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.GiftActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class GiftPlugin implements IPluginModule {

    Context context;

    public GiftPlugin() {

    }

    @Override
    public Drawable obtainDrawable(Context context) {
        this.context = context;

        return context.getResources().getDrawable(R.drawable.select_gift);
    }

    @Override
    public String obtainTitle(Context context) {
        return "礼物";
    }

    @Override
    public void onClick(Fragment fragment, RongExtension extension) {
        // A fragment that is not attached to an activity has no host to start from, so the tap is
        // ignored.
        if (fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), GiftActivity.class);
        // Passes the conversation's target id under the key USER_ID, so the receiving screen must
        // read the same key.
        intent.putExtra("USER_ID", extension.getTargetId());
        fragment.getActivity().startActivity(intent);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
