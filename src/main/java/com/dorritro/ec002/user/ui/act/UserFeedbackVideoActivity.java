/*
 * Plays one feedback video full screen. The URL injected into mVideoUrl is loaded into the Jzvd
 * view and started in onCreate. Other Jzvd players are released before this one starts, and
 * playback is released again on pause. Back first gives Jzvd the chance to take the press, and the
 * close icon finishes the screen.
 */
package com.dorritro.ec002.user.ui.act;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.dorritro.ec002.common.ui.act.BaseBindingActivity;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserFeedbackVideoActBinding;
import com.dorritro.ec002.user.ui.contract.UserFeedbackContract;
import com.dorritro.lms.sdk.jzvd.Jzvd;

@Route(path = "/User/FeedbackVideo")
public class UserFeedbackVideoActivity extends BaseBindingActivity<UserFeedbackContract.FeedbackPresenter, UserFeedbackVideoActBinding> implements
        UserFeedbackContract.FeedbackView {

    /**
     * Package-private so the generated injector can assign it; passed to the player with an empty
     * title.
     */
    String mVideoUrl;

    @Override
    protected boolean isInitImmersionBar() {
        // Sets black status and navigation bars with light icons, fitted to system windows.
        ImmersionBar.with(this)
                .statusBarColor(R.color.black)
                .navigationBarColor(R.color.black)
                .navigationBarDarkIcon(false)
                .fitsSystemWindows(true)
                .init();

        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Releasing first leaves this view as the only player started.
        Jzvd.releaseAllVideos();
        getBinding().jzVideo.setUp(mVideoUrl, "");
        getBinding().jzVideo.startVideo();
    }

    @Override
    public UserFeedbackVideoActBinding initViewBinding() {
        return UserFeedbackVideoActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserFeedbackContract.FeedbackPresenter createPresenter() {
        return new UserFeedbackContract.FeedbackPresenter(this);
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (!AppUtils.checkDoubleClick(v.getId())) {
            return;
        }

        if(v.getId() == R.id.iv_close){
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() reports true, the press is consumed there and the activity stays
        // open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is released on pause and not restarted on resume, since setUp and startVideo
        // run only in onCreate.
        Jzvd.releaseAllVideos();
    }
}
