/*
 * Gives fragments the same BaseView dialog and toast behaviour as the activity base, and adds lazy
 * loading driven by visibility hints. Both setUserVisibleHint and onViewCreated lead to
 * onFragVisible. The first time the view exists while the fragment is visible, it calls lazyLoad;
 * on each later visible event it calls refreshLoad. Subclasses supply the view through createView
 * and override lazyLoad and refreshLoad.
 */
package com.dorritro.ec002.lib_base.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorritro.ec002.lib_base.R;
import com.dorritro.ec002.lib_base.widget.CustomToast;
import com.dorritro.ec002.lib_base.widget.LoadingProgressDialog;

public abstract class BaseViewImplFragment extends Fragment implements BaseView {
  private LoadingProgressDialog mLoadingDialog;

  /**
   * Set in onViewCreated; lazyLoad waits for it, so it never runs before the view exists.
   */
  private boolean mIsCreateView;

  /**
   * Becomes true just before the first lazyLoad and is never reset, so lazyLoad runs at most once
   * per fragment instance.
   */
  private boolean mIsLoaded;

  public boolean mIsVisible;

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The hint may arrive before the view exists. In that case onFragVisible only records
    // visibility, and onViewCreated triggers the first load.
    if (getUserVisibleHint()) {
      onFragVisible();
    } else {
      onFragInvisible();
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return createView(inflater, container, savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    mIsCreateView = true;
    // Covers fragments whose hint is already true and that never receive setUserVisibleHint(true).
    if (getUserVisibleHint()) {
      onFragVisible();
    }
  }

  protected void onFragVisible() {
    mIsVisible = true;
    // 可见时刷新 tab 页面
    if (mIsLoaded) {
      refreshLoad();
    }
    if (!mIsLoaded && mIsCreateView && getUserVisibleHint()) {
      mIsLoaded = true;
      // 第一次加载时
      lazyLoad();
    }
  }

  protected void onFragInvisible() {
    mIsVisible = false;
  }


  protected abstract View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

  protected void lazyLoad() {
  }

  protected void refreshLoad() {
  }

  @Override
  public Context getContext() {
    return super.getContext();
  }

  @Override
  public void showLoadingDialog() {
    // Unlike the activity, the no-argument form shows the default tips string.
    showLoadingDialog(getString(R.string.loading_default_tips));
  }

  @Override
  public void showLoadingDialog(String msg) {
    showLoadingDialog(msg, 0, true);
  }

  @Override
  public void showLoadingDialog(String messages, boolean isCancel) {
    showLoadingDialog(messages, 0, isCancel);
  }

  @Override
  public void showLoadingDialog(int messagesId) {
    showLoadingDialog(getString(messagesId));
  }

  @Override
  public void showLoadingDialog(int messagesId, int dimAmount) {
    showLoadingDialog(getString(messagesId), dimAmount, true);
  }

  @Override
  public void showLoadingDialog(String msg, int dimAmount, boolean isCancel) {
    if (getActivity() == null || getActivity().isFinishing()){
      return;
    }
    if (mLoadingDialog == null)
    {
      // Built from the fragment's current context. Unlike the activity, create() is not called
      // here.
      mLoadingDialog = new LoadingProgressDialog(getContext());
      mLoadingDialog.setCancelable(true);//按返回键取消
      mLoadingDialog.setCanceledOnTouchOutside(false);
    }
    mLoadingDialog.setMessage(msg);
    mLoadingDialog.setBackground(dimAmount);
    mLoadingDialog.setCancelable(isCancel);
    // Touch-outside cancel follows isCancel on every call, whereas in the activity it stays off.
    mLoadingDialog.setCanceledOnTouchOutside(isCancel);
    if (!mLoadingDialog.isShowing())
    {
      mLoadingDialog.show();
    }
  }

  @Override
  public void closeLoadingDialog() {
    if (mLoadingDialog != null
        && mLoadingDialog.isShowing()) {
      // Reaches the dialog's base context. The dialog is dismissed only when that base is an
      // activity that is neither finishing nor destroyed, or when the base is not an activity at
      // all.
      Context context = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();
      if (context instanceof Activity) {
        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
          mLoadingDialog.dismiss();
        }
      } else {
        mLoadingDialog.dismiss();
      }
    }
  }

  @Override
  public void showToast(String msg) {
    CustomToast.showShort(msg);
  }

  @Override
  public void showLongToast(String msg) {
    CustomToast.showShortLong(msg);
  }

  @Override
  public void showIconToastOk(String msg) {
    // Returns when the fragment is detached, since getResources throws IllegalStateException in
    // that state, or when the host activity is finishing.
    if (getActivity() == null || getActivity().isFinishing()){
      return;
    }
    CustomToast.showIconShort(msg, getResources().getString(R.string.ic_toast_ok));
  }

  @Override
  public void showIconToastError(String msg) {
    if (getActivity() == null || getActivity().isFinishing()){
      return;
    }
    CustomToast.showIconShort(msg, getResources().getString(R.string.ic_toast_error));
  }

  @Override
  public void showIconToastWarning(String msg) {
    if (getActivity() == null || getActivity().isFinishing()){
      return;
    }
    CustomToast.showIconShort(msg, getResources().getString(R.string.ic_toast_warning));
  }
}
