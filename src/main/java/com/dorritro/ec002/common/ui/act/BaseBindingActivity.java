/*
 * Base activity for screens built with ViewBinding. onCreate pins the font scale, takes the
 * binding from initViewBinding, sets its root as content and calls setOnClickListener. It then
 * creates and registers the presenter, injects routing, optionally styles the status bar, builds
 * the page layout and subscribes to token-invalid events. Each onResume checks a user marked
 * logged in locally against StartAppUtils.isLogin and logs them out when that check fails.
 * Subclasses change behaviour through isInitImmersionBar, isSetExitAnim, setOnClickListener and
 * onClick.
 */
package com.dorritro.ec002.common.ui.act;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewbinding.ViewBinding;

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
import com.dorritro.ec002.lib_base.util.LogUtils;

import java.util.Calendar;

import me.jessyan.autosize.AutoSize;

/**
 * 基于ViewBinding的Activity基类
 */
public abstract class BaseBindingActivity<P extends BasePresenter, VB extends ViewBinding> extends BaseViewImplActivity
        implements View.OnClickListener {
    /**
     * Set in onCreate to the simple class name; used as the log label in onResume.
     */
    protected String TAG;
    private P mPresenter;
    /**
     * Filled once in onCreate from initViewBinding; getBinding returns null before that.
     */
    private VB mBinding;
    private BasePopupView mOffsiteLoginDialog ;

    /**
     * 获取binding
     *
     */
    public VB getBinding() {
        return mBinding;
    }


    /**
     * 获取presenter
     *
     * @return mPresenter
     */
    protected P getPresenter() {
        return mPresenter;
    }


    /**
     * 创建presenter
     *
     */
    protected abstract P createPresenter();

    /**
     * Must return a non-null binding, because onCreate calls getRoot on it straight away.
     * ViewBindingCreator.createViewBinding(getClass(), getLayoutInflater()) can build it from the
     * class's type arguments.
     */
    protected abstract VB initViewBinding();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateConfiguration();
        mBinding = initViewBinding();
        // Goes through setContentView(View), which subclasses such as BaseBindingUiActivity
        // override to wrap the root in a title layout.
        setContentView(mBinding.getRoot());
        // Called after setContentView so overrides can reach views created there, such as the
        // title bar views.
        setOnClickListener();
        mPresenter = createPresenter();
        if (mPresenter != null) {
            getLifecycle().addObserver(mPresenter);
        }
        ARouterHelper.getInstance().inject(this);
        TAG = getClass().getSimpleName();
        // A subclass returning false leaves the status bar exactly as the theme sets it.
        if (isInitImmersionBar()) {
            initImmersionBar();
        }

        if (mBinding != null){
            initPageLayout();
        }
        addCommonRxBus();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * 按子类需求决定是否初始化沉浸式
     *
     * @return
     */
    protected boolean isInitImmersionBar() {
        // Default is true, so every screen gets the standard status bar unless it opts out.
        return true;
    }

    /**
     * 设置点击事件
     */
    public void setOnClickListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.logD("CurrentActivity",TAG + "--" + Calendar.getInstance().getTime());
        // Closes any leftover loading dialog. Then, on every resume, a user marked logged in
        // locally is checked with StartAppUtils.isLogin(this, false) and sent through
        // reSetLoginOut when that check fails.
        closeLoadingDialog();
        //先判断用户当前是否登录
        if (SPManager.getInstance(this).isUserLogin()){
            //判断当前服务器的登录Token是否登录
            if (!StartAppUtils.isLogin(this,false)) {
                //重新登录
                StartAppUtils.reSetLoginOut(this);
            }
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // VERSION_CODES.N is 24, so only API 25 and later build a configuration context with font
        // scale 1; older levels get just the language wrap.
        if (Build.VERSION.SDK_INT> Build.VERSION_CODES.N){
            //高版本
            Configuration configuration =newBase.getResources().getConfiguration();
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
        // Example: a system scale of 1.3 is reset to 1.0 and applied to the resources before the
        // binding inflates.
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
                .statusBarColor(R.color.gray_F8F8F9)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The immersion bar is re-initialised after configuration changes only on API 19.
        if (Build.VERSION_CODES.KITKAT == Build.VERSION.SDK_INT){
            ImmersionBar.with(this).init();
        }
        // Only a change to landscape recomputes AutoSize's global density; a change back to
        // portrait does not call it.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            AutoSize.autoConvertDensityOfGlobal(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        // Activity.startActivity also routes through here, so each start gets the enter animation.
        overridePendingTransition(R.anim.activity_enter, R.anim.anim_fake);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation plays only when isSetExitAnim returns true, which is the default
        // below.
        if (isSetExitAnim()) {
            overridePendingTransition(R.anim.anim_fake, R.anim.activity_exit);
        }
    }

    /**
     * 改变状态栏颜色
     */
    public void changeStatusBarDarkFont(boolean darkFont) {
        ImmersionBar.with(this).statusBarDarkFont(darkFont, 0.2f).init();
    }

    /**
     * 按子类需求决定是否设置退出动画
     *
     * @return
     */
    protected boolean isSetExitAnim() {
        return true;
    }

    /**
     * Empty default; subclasses that pass this to setOnClickListener handle their ids here.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * 接受
     *
     */
    @SuppressWarnings("DEPRECATION")
    public void addCommonRxBus(){
        // The top activity is checked by instance each time an event arrives.
        RxBus.getInstance().toObservable(this,TokenInvalidEvent.class)
                .subscribe(event -> {
                    // An instance comparison, so another open activity of the same class does not
                    // count as top.
                    boolean isTopActivity = ActivityUtils.getTopActivity() == this;
                    // Only the activity that is on top when the event arrives reacts, so one token
                    // event does not open a dialog in every open activity.
                    if (isTopActivity){
                        //加一重判断，如果当前用户已经退出登录过，则不需要再弹异地登录提示
                        if (SPManager.getInstance(getContext()).isUserLogin()){
                            // Runs only while the user is still marked logged in, so a logout
                            // already made suppresses the prompt.
                            showOffsiteLoginDialog(ApiException.getErrorMsg(getContext(), event.tokenInvalidCode));
                        }
                    }
                }).isDisposed();
    }

    /*
     * 提示用户其他人异地登录
     */
    private void showOffsiteLoginDialog(String version) {
        // A dialog already showing makes repeated events a no-op; a hidden previous one is
        // dismissed before a new one is built.
        if (mOffsiteLoginDialog != null){
            if (mOffsiteLoginDialog.isShow()){
                return;
            }
            mOffsiteLoginDialog.dismiss();
        }
        // The parameter named version is the message text derived from the token error code.
        mOffsiteLoginDialog = new DorritroDialog.Builder(this)
                .showTipsConfirmDialog(
                        getString(R.string.dialog_title),
                        version,
                        "",
                        getString(R.string.user_app_confirm),
                        new OnConfirmListener() {
                            @Override
                            public void onClickConfirm(boolean center) {
                                // Only a confirm with center true resets the login state.
                                if (center) {
                                    //重新登录
                                    StartAppUtils.reSetLoginOut(getContext());

                                }
                            }
                        });
    }

}
