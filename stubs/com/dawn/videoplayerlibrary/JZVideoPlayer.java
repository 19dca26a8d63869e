// Stand-in for the dawn video player's JZVideoPlayer: hands the static controls on to cn.jzvd.Jzvd.
package com.dawn.videoplayerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.jzvd.Jzvd;

public abstract class JZVideoPlayer extends FrameLayout {

    public JZVideoPlayer(Context context) {
        super(context);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void releaseAllVideos() {
        Jzvd.releaseAllVideos();
    }

    public static boolean backPress() {
        return Jzvd.backPress();
    }
}
