/*
 * Base fragment that places a subclass's view binding inside a shared page frame, attaches an
 * optional lifecycle-aware presenter, and lays a PageStatusLayout over the content for loading,
 * empty, error and custom states. createView inflates the frame, inserts the binding root, creates
 * the presenter if none exists, injects ARouter fields, and then builds the status layout. Its
 * retry action shows loading and calls retryLoad. The show methods write text, icons or listeners
 * into the shared builder before asking the layout for a state, and they do nothing unless both
 * exist. Lifecycle callbacks are forwarded to an ImmersionProxy for bar styling, and helpers place
 * popup windows and set window alpha.
 */
package com.dorritro.ec002.common.ui.frag;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.ImmersionOwner;
import com.gyf.immersionbar.components.ImmersionProxy;
import com.dorritro.ec002.common.R;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.base.BaseViewImplFragment;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.util.LogUtils;
import com.dorritro.ec002.lib_base.util.NetworkUtils;
import com.dorritro.ec002.lib_base.util.PhoneUtils;
import com.dorritro.ec002.lib_base.util.ScreenUtils;
import com.dorritro.ec002.lib_base.util.StatusBarUtils;
import com.dorritro.ec002.lib_base.util.UiUtils;
import com.dorritro.ec002.lib_base.widget.pagestatuslayout.PageStatusLayout;

public abstract class BaseBindingFragment<P extends BasePresenter, VB extends ViewBinding> extends BaseViewImplFragment implements View.OnClickListener , ImmersionOwner {


    /**
     * Survives view recreation. initViewBinding runs only while this is null, so a later
     * createView reuses the same binding and its root view.
     */
    public VB mBinding;


    private P mPresenter;


    /**
     * Cleared in onDestroyView and rebuilt in createView. While it is null, every show method
     * returns without effect.
     */
    private PageStatusLayout mPageLayout;


    /**
     * Holds the texts, icons and retry listener used by the status layout. The show methods change
     * it just before calling the matching layout method.
     */
    protected PageStatusLayout.Builder mStatusBuilder;

    /**
     * Built with this fragment as owner. The lifecycle, visibility and configuration callbacks
     * below are each forwarded to it.
     */
    private ImmersionProxy immersionProxy = new ImmersionProxy(this);

    protected String TAG;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here so it holds the concrete subclass's simple name rather than this base class's
        // name.
        TAG = this.getClass().getSimpleName();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view to the container itself.
        View contentView = inflater.inflate(R.layout.frag_app_base, container, false);


        FrameLayout pageContent = contentView.findViewById(R.id.frag_page_content);

        //创建对应的viewBinding
        if (mBinding == null) {
            mBinding = initViewBinding();
        }

        if (mBinding == null) {
            LogUtils.logD("viewBinding-------为空");
            // Returning null leaves the fragment without a view. The presenter, ARouter injection
            // and status layout are then all skipped.
            return null;
        }


        LogUtils.logD("viewBinding.getRoot()--------" + mBinding.getRoot());
        // A reused binding root may still sit in the frame of the previous view. A view can have
        // only one parent, so it must be detached before addView, or addView throws
        // IllegalStateException.
        if (mBinding.getRoot()!=null && mBinding.getRoot().getParent() instanceof FrameLayout) {
            FrameLayout frameLayout = (FrameLayout) mBinding.getRoot().getParent();
            frameLayout.removeAllViews();
        }
        pageContent.addView(mBinding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        //创建Presenter
        if (mPresenter == null) {
            mPresenter = createPresenter();


            // This is the fragment's own lifecycle, not the view lifecycle. The presenter is
            // created and registered once per fragment instance.
            if (mPresenter != null) {
                getLifecycle().addObserver(mPresenter);
            }
        }


        //注入ARouter
        ARouterHelper.getInstance().inject(this);


        showContent();
        // Subclass hook called after the binding root is in place, so overrides can reach binding
        // views. The fragment itself is an OnClickListener and can be passed to them.
        setOnClickListener();

        //初始化页面状态显示
        if (mPageLayout == null) {
            // A fresh builder is made with each new status layout. The retry lambda reads the
            // mPageLayout field when it runs, so it acts on the current layout.
            mStatusBuilder = new PageStatusLayout.Builder(getContext());
            mPageLayout = mStatusBuilder.initPage(pageContent)
                    .setOnRetryListener(() -> {
                        // Loading is shown before retryLoad starts, so the user sees progress for
                        // the whole retry.
                        mPageLayout.showLoading();
                        retryLoad();
                    })
                    .create();
        }
        return contentView;
    }


    /**
     * 创建P层，不需要P层时，直接在对应Fragment中返回null便可
     *
     * @return
     */
    protected abstract P createPresenter();

    /**
     * 初始化createViewBinding
     *
     * @return
     */
    protected abstract VB initViewBinding();

    public VB getBinding() {
        return mBinding;
    }

    protected P getPresenter() {
        return mPresenter;
    }


    public void setOnClickListener() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        immersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        immersionProxy.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onResume() {
        super.onResume();
        immersionProxy.onResume();
        // Any loading dialog left open is closed each time the fragment resumes.
        closeLoadingDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        immersionProxy.onPause();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The status layout targets the frame of this view, so it is rebuilt with the next view.
        mPageLayout = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment is finished, so both status references are dropped. The view is already
        // gone after onDestroyView.
        if (mPageLayout != null) {
            mPageLayout = null;
        }
        if (mStatusBuilder != null) {
            mStatusBuilder = null;
        }
        immersionProxy.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        immersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        immersionProxy.onConfigurationChanged(newConfig);
    }


    /**
     * 使用沉浸式状态栏
     *
     * @return
     */
    protected boolean isInitImmersionBar() {
        // Defaults to false, so onVisible applies no bar styling unless a subclass returns true.
        return false;
    }

    @Override
    public boolean immersionBarEnabled() {
        // Chooses the branch in initImmersionBar. True gives a transparent status bar, false gives
        // coloured bars.
        return false;
    }

    @Override
    public void initImmersionBar() {
        if (immersionBarEnabled()) {
            // The status bar becomes transparent so content can draw behind it, with a white
            // navigation bar and dark navigation icons.
            ImmersionBar.with(this)
                    .reset()
                    .transparentStatusBar()
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .init();
        } else {
            // Both bars take the white_f5f5f5 colour, and fitsSystemWindows keeps the content
            // clear of the status bar.
            ImmersionBar.with(this)
                    .reset()
                    .statusBarColor(R.color.white_f5f5f5)
                    .navigationBarColor(R.color.white_f5f5f5)
                    .navigationBarDarkIcon(true)
                    .fitsSystemWindows(true)
                    .init();
        }
    }

    @Override
    public void onLazyBeforeView() {

    }

    @Override
    public void onVisible() {
        // Bar styling is reapplied each time the fragment becomes visible, so a page shown after
        // another one restores its own colours.
        if (isInitImmersionBar()) {
            initImmersionBar();
        }
    }


    @Override
    public void onLazyAfterView() {

    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void showLoadingView() {
        // Both checks make calls before createView, or after the view is destroyed, harmless.
        if (mPageLayout != null && mStatusBuilder != null) {
            mStatusBuilder.setLoadingText(getString(R.string.loading_default_tips));
            mPageLayout.showLoading();
        }
    }

    @Override
    public void showLoadingView(String strLoadingTips) {
        if (mPageLayout != null && mStatusBuilder != null) {
            mStatusBuilder.setLoadingText(strLoadingTips);
            mPageLayout.showLoading();
        }
    }

    @Override
    public void showContent() {
        if (mPageLayout != null && mStatusBuilder != null) {
            mPageLayout.hide();
        }
    }

    @Override
    public void showEmptyView() {
        if (mPageLayout != null && mStatusBuilder != null) {
            // The empty text is reset to the default string each call, so text left by an earlier
            // custom call does not carry over.
            mStatusBuilder.setDefaultEmptyText(getString(R.string.status_empty_data));
            mPageLayout.showEmpty();
        }
    }

    @Override
    public void showEmptyView(String strEmptyText) {
        if (mPageLayout != null && mStatusBuilder != null) {
            mStatusBuilder.setDefaultEmptyText(strEmptyText);
            mPageLayout.showEmpty();
        }
    }


    @Override
    public void showEmptyView(int intEmptyDrawable, String strEmptyMsg) {
        if (mPageLayout != null && mStatusBuilder != null) {
            mStatusBuilder.setEmptyDrawable(intEmptyDrawable);
            mStatusBuilder.setDefaultEmptyText(strEmptyMsg);
            mPageLayout.showEmpty();
        }
    }

    @Override
    public void showEmptyView(int intDefaultEmptyBackgroundColor, int intEmptyDrawable, String strEmptyMsg) {
        if (mPageLayout != null && mStatusBuilder != null) {
            mStatusBuilder.setDefaultEmptyBackgroundColor(intDefaultEmptyBackgroundColor);
            mStatusBuilder.setEmptyDrawable(intEmptyDrawable);
            mStatusBuilder.setDefaultEmptyText(strEmptyMsg);
            mPageLayout.showEmpty();
        }
    }

    public void showEmptyView(int intEmptyDrawable) {
        if (mPageLayout != null && mStatusBuilder != null) {
            mStatusBuilder.setEmptyDrawable(intEmptyDrawable);
            mPageLayout.showEmpty();
        }
    }

    public void showEmptyView(String strEmptyMsg, String strJumpMsg, View.OnClickListener jumpClick) {
        if (mPageLayout != null && mStatusBuilder != null) {
            mStatusBuilder.setDefaultEmptyText(strEmptyMsg);
            // Adds a jump action to the empty view, showing strJumpMsg and calling jumpClick when
            // pressed.
            mStatusBuilder.setDefaultEmptyJump(strJumpMsg, jumpClick);
            mPageLayout.showEmpty();
        }
    }

    @Override
    public void showErrorView() {
        if (mPageLayout != null && mStatusBuilder != null) {
            if (!NetworkUtils.isConnected(getContext())) {
                mPageLayout.showError();
            } else {

                mPageLayout.showError();
            }
        }
    }

    @Override
    public void showErrorView(boolean netError) {
        if (mPageLayout != null && mStatusBuilder != null) {
            // The error icon choice is applied before the connectivity check, so it holds whether
            // or not the device is online.
            mStatusBuilder.showErrorIcon(netError);
            if (!NetworkUtils.isConnected(getContext())) {
                mPageLayout.showError();
            } else {

                mPageLayout.showError();
            }
        }
    }

    @Override
    public void showErrorView(String strErrorMsg) {
        if (mPageLayout != null && mStatusBuilder != null) {
            // When offline, strErrorMsg is not applied and the builder keeps its earlier error
            // text. The message is only set while connected.
            if (!NetworkUtils.isConnected(getContext())) {
                mPageLayout.showError();
            } else {
                mStatusBuilder.setDefaultErrorText(null, strErrorMsg);
                mPageLayout.showError();
            }
        }
    }

    @Override
    public void showErrorView(String strErrorTips, String strErrorMsg) {
        if (mPageLayout != null && mStatusBuilder != null) {
            if (!NetworkUtils.isConnected(getContext())) {
                mPageLayout.showError();
            } else {
                mStatusBuilder.setDefaultErrorText(strErrorTips, strErrorMsg);
                mPageLayout.showError();
            }
        }
    }

    @Override
    public void showErrorView(String strErrorTips, String strErrorMsg, boolean netError) {
        if (mPageLayout != null && mStatusBuilder != null) {
            mStatusBuilder.showErrorIcon(netError);
            if (!NetworkUtils.isConnected(getContext())) {
                mPageLayout.showError();
            } else {
                mStatusBuilder.setDefaultErrorText(strErrorTips, strErrorMsg);
                mPageLayout.showError();
            }
        }
    }

    @Override
    public void showErrorView(String strErrorTips, String strErrorMsg, String strRetryTips) {
        if (mPageLayout != null && mStatusBuilder != null) {
            if (!NetworkUtils.isConnected(getContext())) {
                mPageLayout.showError();
            } else {
                mStatusBuilder.setDefaultErrorText(strErrorTips, strErrorMsg, strRetryTips);
                mPageLayout.showError();
            }
        }
    }

    @Override
    public void showErrorView(String strErrorTips, String strErrorMsg, String strRetryTips, PageStatusLayout.OnRetryClickListener onRetryClickListener) {
        if (mPageLayout != null && mStatusBuilder != null) {
            // The retry listener is stored before the connectivity check, so it is set even when
            // offline and the texts are skipped.
            mStatusBuilder.setOnRetryListener(onRetryClickListener);
            if (!NetworkUtils.isConnected(getContext())) {
                mPageLayout.showError();
            } else {
                mStatusBuilder.setDefaultErrorText(strErrorTips, strErrorMsg, strRetryTips);
                mPageLayout.showError();
            }
        }
    }

    @Override
    public void showCustomView() {
        if (mPageLayout != null && mStatusBuilder != null) {
            mPageLayout.showCustom();
        }
    }


    /**
     * @param type         0及以下：以viewRoot向下显示；1-4：顶部、底部、左侧、右侧
     * @param stateHeight  适配7.0
     */
    public void controlPopupWindowShow(int type, PopupWindow popupWindow, View viewRoot, int stateHeight) {
        // Values of 0 or below map to case 0. Values above 4 reach the default, which behaves like
        // case 1. For example, type -3 shows a drop-down, and type 7 shows at the top centre.
        switch (type <= 0 ? 0 : type) {
            case 0:
                // This branch covers API 24 up to, but not including, API 28.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    //在7.0-9.0，以viewRoot向下的位置
                    if (PhoneUtils.getManufacturer().equals("Xiaomi")) {
                        // On this manufacturer, a plain drop-down shifted down by stateHeight is
                        // used instead of a computed screen position.
                        popupWindow.showAsDropDown(viewRoot, 0, stateHeight);
                    } else {
                        int[] location = new int[2];
                        viewRoot.getLocationOnScreen(location);
                        // y is the screen coordinate of viewRoot's bottom edge. A view whose top
                        // is at 200 and whose height is 100 gives y = 300.
                        int y = location[1] + viewRoot.getHeight();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                            // From API 25 the popup is sized to fill from y to the screen bottom.
                            // With a screen height of 2000 and y = 300, the height is 1700. The
                            // model tweak below moves y up by 30dp only after the height is set.
                            popupWindow.setHeight(ScreenUtils.getScreenHeight(getActivity()) - y);
                            if (Build.MODEL.equals("Nokia 7 plus")) {
                                y -= UiUtils.dip2px(getContext(), 30);
                            }
                        }
                        // The && evaluates the left call first, so FlymeSetStatusBarLightMode runs
                        // for every device reaching this line, not only for the M6 model.
                        if (StatusBarUtils.FlymeSetStatusBarLightMode(getActivity().getWindow(), true) && Build.MODEL.equals("M6")) {
                            popupWindow.setHeight(ScreenUtils.getScreenHeight(getActivity()) - y);
                        }
                        popupWindow.showAtLocation(viewRoot, Gravity.RIGHT, 0, y);
                    }
                } else {
                    //其他版本，以viewRoot向下显示
                    popupWindow.showAsDropDown(viewRoot, 0, stateHeight);
                }
                break;
            case 1:
                popupWindow.showAtLocation(viewRoot, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case 2:
                popupWindow.showAtLocation(viewRoot, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case 3:
                popupWindow.showAtLocation(viewRoot, Gravity.LEFT, 0, 0);
                break;
            case 4:
                popupWindow.showAtLocation(viewRoot, Gravity.RIGHT, 0, 0);
                break;
            default:
                popupWindow.showAtLocation(viewRoot, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        }


        // The window alpha is set to fully opaque after showing, and again on dismiss. The dismiss
        // listener set here replaces any earlier one on this popup.
        setBackgroundAlpha(1f);
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(() -> setBackgroundAlpha(1f));

    }


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Values outside 0 to 1 are ignored. For example, 1.5 returns without touching the window.
        if (bgAlpha < 0 || bgAlpha > 1) {
            return;
        }
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;//0.0-1.0
        // Only exactly 1 clears the dim flag. Any lower value, such as 0.5, turns dimming on.
        if (bgAlpha == 1) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // The changed alpha and flags take effect only once the parameters are passed back through
        // setAttributes.
        getActivity().getWindow().setAttributes(lp);
    }


}
