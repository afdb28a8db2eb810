/*
 * Plays one video full screen. The URL arrives in the VIDEO_TYPE extra, and initView stores it
 * before initData sets up and starts the player; the close icon or back finishes the activity.
 * Playback is released before starting and again on pause, so only this player runs and it stops
 * when the screen leaves the foreground.
 */
package com.dorritro.lms.sdk.feedback.activity;

import android.view.View;
import android.widget.ImageView;

import com.gyf.immersionbar.ImmersionBar;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.jzvd.Jzvd;
import com.dorritro.lms.sdk.jzvd.MyJzvdStd;

public class FeedBackVideoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key under which callers must put the video URL.
     */
    public final static String VIDEO_TYPE = "videoUrl";
    private MyJzvdStd myJzvdStd;
    private String mVideoUrl;
    private ImageView ivClose;

    @Override
    protected void init() {
        setContentView(R.layout.activity_feedback_video);
    }

    @Override
    protected void initView() {
        super.initView();
        initIntent();
        myJzvdStd = findViewById(R.id.jz_video);
        ivClose = findViewById(R.id.iv_close);

        ivClose.setOnClickListener(this);
    }

    private void initIntent() {
        mVideoUrl = getIntent().getStringExtra(VIDEO_TYPE);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        ImmersionBar.with(this)
                .statusBarColor(R.color.lms_black)
                .navigationBarColor(R.color.lms_black)
                .navigationBarDarkIcon(false)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initData() {
        super.initData();
        Jzvd.releaseAllVideos();
        myJzvdStd.setUp(mVideoUrl, "");
        myJzvdStd.startVideo();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId()== R.id.iv_close){
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // When backPress returns true the player has consumed the press, and the activity stays
        // open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

}
