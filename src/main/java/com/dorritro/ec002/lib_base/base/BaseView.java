/*
 * Contract between a screen and its presenter. BasePresenter depends on getContext() and
 * closeLoadingDialog(), and the remaining members let a presenter show toasts, loading dialogs and
 * whole-page loading, content, error, empty or custom states.
 */
package com.dorritro.ec002.lib_base.base;

import android.content.Context;

import com.dorritro.ec002.lib_base.widget.pagestatuslayout.PageStatusLayout;

public interface BaseView {
    /**
     * Read once by BasePresenter. parse casts it to LifecycleOwner, and the activity helpers need
     * it to be an AppCompatActivity.
     */
    Context getContext();

    /**
     * Empty by default, so only screens that support retrying need to override it.
     */
    default void retryLoad() {
        //仅供实现
    }

    void showToast(String msg);

    void showLongToast(String msg);

    void showIconToastOk(String msg);

    void showIconToastWarning(String msg);

    void showIconToastError(String msg);

    void showLoadingDialog(String msg, boolean isCancel);

    void showLoadingDialog();

    void showLoadingDialog(String msg);

    void showLoadingDialog(String msg, int resId_cancel, boolean isCancel);

    void showLoadingDialog(int resId_msg, int resId_cancel);

    void showLoadingDialog(int resId_msg);

    /**
     * BasePresenter.parse calls this after handled results, errors and completion whenever dialog
     * closing is left on.
     */
    void closeLoadingDialog();


    void showCustomView();

    void showLoadingView();
    void showLoadingView(String tip);

    void showContent();

    void showErrorView();

    void showErrorView(String errorTip);

    void showErrorView(String errorTitle, String errorTip);

    void showErrorView(String errorTitle, String errorTip, String errorBtActionTip);

    void showErrorView(boolean canClick);

    void showErrorView(String errorTitle, String errorTip, boolean canClick);

    /**
     * The last argument is the click listener run when the error page's action button is pressed.
     */
    void showErrorView(String errorTitle, String errorTip, String errorBtActionTip, PageStatusLayout.OnRetryClickListener templateContentBind);

    void showEmptyView();

    void showEmptyView(String englishTip);

    void showEmptyView(int resId, String englishTip);

    void showEmptyView(int resId, int errorTitle, String englishTip);
}
