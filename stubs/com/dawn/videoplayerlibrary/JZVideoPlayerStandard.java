// Stand-in for the dawn video player's JZVideoPlayerStandard: wraps a cn.jzvd.JzvdStd that plays the video.
package com.dawn.videoplayerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

public class JZVideoPlayerStandard extends JZVideoPlayer {
    private final JzvdStd player;
    public ImageView thumbImageView;

    public JZVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = new JzvdStd(context);
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumbImageView = player.thumbImageView;
    }

    /** objects[0] 为标题 */
    public void setUp(String url, int screen, Object... objects) {
        player.setUp(url, objects.length > 0 ? String.valueOf(objects[0]) : "", screen);
    }
}
