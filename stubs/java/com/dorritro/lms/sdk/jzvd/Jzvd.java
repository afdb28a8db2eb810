// Stand-in for JiaoZiVideoPlayer's Jzvd (cn.jzvd), which the SDK uses repackaged as com.dorritro.lms.sdk.jzvd;
// own code with only the members the SDK and the app call: plays a URL in Android's VideoView.
package com.dorritro.lms.sdk.jzvd;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * Video player view; one player plays at a time.
 */
public class Jzvd extends FrameLayout {
    private static Jzvd CURRENT_JZVD;
    protected final VideoView videoView;
    protected final TextView titleView;
    protected String url;

    public Jzvd(Context context) {
        this(context, null);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        titleView = new TextView(context);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        videoView.setMediaController(new MediaController(context));
    }

    public void setUp(String url, String title) {
        this.url = url;
        titleView.setText(title);
    }

    public void startVideo() {
        if (CURRENT_JZVD != null && CURRENT_JZVD != this) {
            CURRENT_JZVD.reset();
        }
        CURRENT_JZVD = this;
        if (url != null) {
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    protected void reset() {
        videoView.stopPlayback();
    }

    /**
     * Stops the player that is playing.
     */
    public static void releaseAllVideos() {
        if (CURRENT_JZVD != null) {
            CURRENT_JZVD.reset();
            CURRENT_JZVD = null;
        }
    }

    /**
     * Whether the player consumed the back key; this player has no full-screen mode to leave.
     */
    public static boolean backPress() {
        return false;
    }
}
