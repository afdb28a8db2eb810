/*
 * Base activity for screens built from a layout resource. onCreate pins the font scale and sets
 * the layout unless getLayoutRes returns -1. It then creates the presenter and registers it as a
 * lifecycle observer, injects routing, styles the status bar, builds the page layout and
 * subscribes to token-invalid events. attachBaseContext and updateConfiguration both force a font
 * scale of 1 so text ignores the system setting, and the context is wrapped for the app language.
 * A token-invalid event opens a single offsite-login dialog on the topmost activity, and
 * confirming it logs the user out.
 */
package com.dorritro.ec002.common.ui.act;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.dorritro.ec002.common.R;
import com.dorritro.ec002.common.event.user.TokenInvalidEvent;
import com.dorritro.ec002.common.utils.LanguageUtils;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.common.utils.StartAppUtils;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.base.BaseViewImplActivity;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.http.exception.ApiException;
import com.dorritro.ec002.lib_base.listener.OnConfirmListener;
import com.dorritro.ec002.lib_base.util.LeakMemoryCatchUtils;
import com.dorritro.ec002.lib_base.util.LogUtils;

import java.util.Calendar;

/**
 * 封装的Activity
 */
public abstract class BaseActivity<P extends BasePresenter> extends BaseViewImplActivity {

    /**
     * Set in onCreate to the simple class name, so it is null before that point.
     */
    protected String TAG;
    /**
     * Kept so a second token event does not stack another dialog over one already shown.
     */
    private BasePopupView mOffsiteLoginDialog;

    /**
     * 获取布局id
     *
     * @return 布局id
     */
    protected abstract int getLayoutRes();

    /**
     * 获取Presenter
     */
    protected abstract P createPresenter();

    /**
     * May be null when createPresenter returns null; getPresenter hands that null back unchanged.
     */
    private P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the layout is inflated with a font scale of 1.
        updateConfiguration();
        // -1 means the subclass supplies no layout, which skips both setContentView and
        // initPageLayout; getLayoutRes is called twice, so it must return the same value each
        // time.
        if (getLayoutRes() != -1){
            setContentView(getLayoutRes());
        }
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The presenter receives this activity's lifecycle callbacks while registered as an
            // observer.
            getLifecycle().addObserver(mPresenter);
        }
        ARouterHelper.getInstance().inject(this);
        // Assigned only after createPresenter and the layout have run, so code in those steps sees
        // TAG as null.
        TAG = getClass().getSimpleName();
        initImmersionBar();
        if (getLayoutRes() != -1){
            initPageLayout();
        }
        addCommonRxBus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.logD("CurrentActivity",TAG + "--" + Calendar.getInstance().getTime());
        // Closes any loading dialog left open when the screen comes back to the front.
        closeLoadingDialog();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Only API levels above N (25 and later) build a new configuration context with font scale
        // 1. Older levels get only the language wrap and rely on updateConfiguration in onCreate.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            //高版本
            Configuration configuration = newBase.getResources().getConfiguration();
            configuration.fontScale = 1;
            Context context = newBase.createConfigurationContext(configuration);
            super.attachBaseContext(LanguageUtils.getNewLocalContext(context));
        }else {
            super.attachBaseContext(LanguageUtils.getNewLocalContext(newBase));
        }
    }

    /**
     * 修正系统字体大小,字体始终不跟随系统
     */
    private void updateConfiguration(){
        Configuration configuration = getResources().getConfiguration();
        // Example: a system font scale of 1.15 is reset to 1.0 and pushed back into the resources.
        // At 1.0 nothing is updated.
        if (configuration.fontScale != 1.0F){
            configuration.fontScale = 1.0F;
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        }
    }

    /**
     * 初始化沉浸式
     */
    protected void initImmersionBar() {
        //默认初始化沉浸式状态栏
        ImmersionBar
                .with(this)
                .statusBarColor(R.color.blue_2B79D8)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * 改变状态栏颜色
     */
    public void changeStatusBarDarkFont(boolean darkFont) {
        ImmersionBar.with(this).statusBarDarkFont(darkFont, 0.2f).init();
    }

    /**
     * 获取presenter
     *
     * @return mPresenter
     */
    protected P getPresenter() {
        return mPresenter;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-initialises the immersion bar after a configuration change only on API 19.
        if (Build.VERSION_CODES.KITKAT == Build.VERSION.SDK_INT){
            ImmersionBar.with(this).init();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, with the application context.
        LeakMemoryCatchUtils.fixLeak(getApplicationContext());
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        // Activity.startActivity also routes through this method, so every start plays the enter
        // animation.
        overridePendingTransition(R.anim.activity_enter,R.anim.anim_fake);
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish() for the exit transition to replace the default one.
        overridePendingTransition(R.anim.anim_fake,R.anim.activity_exit);
    }

    /**
     * 接受
     *
     */
    @SuppressWarnings("DEPRECATION")
    public void addCommonRxBus(){
        // The top activity is checked when each event arrives, by instance.
        RxBus.getInstance().toObservable(this,TokenInvalidEvent.class)
                .subscribe(event -> {
                    // Only the activity that is on top when the event arrives shows the dialog, so
                    // one token event does not open a dialog in every open activity.
                    if (ActivityUtils.getTopActivity() == this){
                        //加一重判断，如果当前用户已经退出登录过，则不需要再弹异地登录提示
                        if (SPManager.getInstance(getContext()).isUserLogin()){
                            // The dialog text is derived from the event's tokenInvalidCode. It
                            // only opens while the user is still marked logged in, so a logout
                            // already made shows nothing.
                            showOffsiteLoginDialog(ApiException.getErrorMsg(getContext(), event.tokenInvalidCode));
                        }
                    }
                }).isDisposed();
    }

    /*
     * 提示用户其他人异地登录
     */
    private void showOffsiteLoginDialog(String version) {
        // A dialog that is still showing blocks a new one; a hidden earlier one is dismissed
        // before being replaced.
        if (mOffsiteLoginDialog != null){
            if (mOffsiteLoginDialog.isShow()){
                return;
            }
            mOffsiteLoginDialog.dismiss();
        }
        // The parameter named version carries the message text shown in the dialog body.
        mOffsiteLoginDialog = new DorritroDialog.Builder(this)
                .showTipsConfirmDialog(
                        getString(R.string.dialog_title),
                        version,
                        "",
                        getString(R.string.user_app_confirm),
                        new OnConfirmListener() {
                            @Override
                            public void onClickConfirm(boolean center) {
                                // Only a confirm with center true resets the login state and sends
                                // the user back to log in.
                                if (center) {
                                    //重新登录
                                    StartAppUtils.reSetLoginOut(getContext());

                                }
                            }
                        });
    }

    /**
     * 当前页面长亮
     *
     */
    public void isKeepScreenLongLight(boolean isKeep){
        // FLAG_KEEP_SCREEN_ON holds the screen on only while this window is visible; passing false
        // clears it.
        Window window = getWindow();
        if (isKeep){
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public interface ProtocolConfirmCallback {
        void confirm();
    }
}
