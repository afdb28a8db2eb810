/*
 * Provides an abstract activity base that implements the BaseView contract with three kinds of
 * feedback: a PageStatusLayout overlay for the loading, empty, error and custom states, one reused
 * LoadingProgressDialog, and CustomToast messages. Subclasses must call initPageLayout first,
 * because every show*View method returns early while mPageLayout or mStatusBuilder is null. Each
 * state method first writes text, icons or listeners into the shared builder and then asks the
 * layout to show that page. The class also places PopupWindows with version- and device-specific
 * rules, and it changes its own window alpha and dim flag through setBackgroundAlpha.
 */
package com.dorritro.ec002.lib_base.base;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.dorritro.ec002.lib_base.R;
import com.dorritro.ec002.lib_base.util.NetworkUtils;
import com.dorritro.ec002.lib_base.util.PhoneUtils;
import com.dorritro.ec002.lib_base.util.ScreenUtils;
import com.dorritro.ec002.lib_base.util.StatusBarUtils;
import com.dorritro.ec002.lib_base.util.UiUtils;
import com.dorritro.ec002.lib_base.widget.CustomToast;
import com.dorritro.ec002.lib_base.widget.LoadingProgressDialog;
import com.dorritro.ec002.lib_base.widget.pagestatuslayout.PageStatusLayout;

import java.util.List;

public abstract class BaseViewImplActivity extends AppCompatActivity implements BaseView {
  /**
   * Set once by initPageLayout. Until then it is null, and every show*View call does nothing.
   */
  public PageStatusLayout mPageLayout;
  /**
   * Kept after create() so later calls can change the loading text, empty and error content, icons
   * and listeners.
   */
  public PageStatusLayout.Builder mStatusBuilder;

  /**
   * Created lazily by the first showLoadingDialog call and reused by every later call.
   */
  private LoadingProgressDialog mLoadingDialog;


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    // Dismisses the dialog before the activity goes away. If the dialog was never created or is
    // not showing, the call does nothing.
    closeLoadingDialog();
    super.onDestroy();
  }

  /**
   * Empty hook. The retry listener installed by initPageLayout calls it after switching the page
   * to loading, so subclasses override it to reload their data.
   */
  @Override
  public void retryLoad() {

  }

  /**
   * 初始化状态页面
   */
  public void initPageLayout() {
    // The guard makes repeated calls harmless: the builder and the layout are built only once per
    // activity instance.
    if (mPageLayout == null) {
      mStatusBuilder = new PageStatusLayout.Builder(this);
      // The retry listener shows the loading page before it calls retryLoad, so the user sees
      // progress while the reload runs.
      PageStatusLayout mPageStatus = mStatusBuilder
          .initPage(this)
          .setOnRetryListener(() -> {
            mPageLayout.showLoading();
            retryLoad();
          })
          .create();
      mPageLayout = mPageStatus;
    }
  }

  /**
   * Returns true only when the top activity of the most recent task has this object's runtime
   * class name. A subclass instance compares its own class name, not the name of this base class.
   */
  public boolean isForeground() {
    ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
    // Asks for at most one task. A null or empty list gives false.
    List<ActivityManager.RunningTaskInfo> running_Task_Info = manager.getRunningTasks(1);
    if (running_Task_Info != null && running_Task_Info.size() > 0) {
      ComponentName cpn = running_Task_Info.get(0).topActivity;
      if (this.getClass().getName().equals(cpn.getClassName())) {
        return true;
      }
    }
    return false;
  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  public void showLoadingView() {
    if (mPageLayout == null || mStatusBuilder == null) {
      return;
    }
    // Resets the loading text to the default string on each call, so a custom text from
    // showLoadingView(String) does not carry over to later calls.
    mStatusBuilder.setLoadingText(getString(R.string.loading_default_tips));
    mPageLayout.showLoading();
  }

  @Override
  public void showLoadingView(@NonNull String text) {
    if (mPageLayout == null || mStatusBuilder == null) {
      return;
    }
    mStatusBuilder.setLoadingText(text);
    mPageLayout.showLoading();
  }

  @Override
  public void showContent() {
    if (mPageLayout == null || mStatusBuilder == null) {
      return;
    }
    mPageLayout.hide();
  }

  @Override
  public void showEmptyView() {
    if (mPageLayout == null || mStatusBuilder == null) {
      return;
    }
    // This overload resets only the text. Any empty icon or background that other overloads wrote
    // to the builder is left as it is.
    mStatusBuilder.setDefaultEmptyText(getString(R.string.status_empty_data));
    mPageLayout.showEmpty();
  }

  @Override
  public void showEmptyView(@NonNull String text) {
    if (mPageLayout == null || mStatusBuilder == null) {
      return;
    }
    mStatusBuilder.setDefaultEmptyText(text);
    mPageLayout.showEmpty();
  }

  @Override
  public void showEmptyView(@DrawableRes int icon, @NonNull String text) {
    if (mPageLayout == null || mStatusBuilder == null) {
      return;
    }
    mStatusBuilder.setEmptyDrawable(icon);
    mStatusBuilder.setDefaultEmptyText(text);
    mPageLayout.showEmpty();
  }

  @Override
  public void showEmptyView(@ColorInt int background, @DrawableRes int icon, @Nullable String text) {
    if (mPageLayout == null || mStatusBuilder == null) {
      return;
    }
    mStatusBuilder.setDefaultEmptyBackgroundColor(background);
    mStatusBuilder.setEmptyDrawable(icon);
    mStatusBuilder.setDefaultEmptyText(text);
    mPageLayout.showEmpty();
  }

  public void showEmptyView(@NonNull String text, @NonNull String buttonText) {
    if (mPageLayout == null || mStatusBuilder == null) {
      return;
    }
    mStatusBuilder.setDefaultEmptyText(text, buttonText);
    mPageLayout.showEmpty();
  }

  /**
   * Sets the text and a separate jump button with its own click listener. By contrast, the
   * two-string overload passes both strings to setDefaultEmptyText.
   */
  public void showEmptyView(@NonNull String text, @NonNull String buttonText, @Nullable View.OnClickListener onEmptyListener) {
    if (mPageLayout == null || mStatusBuilder == null) {
      return;
    }
    mStatusBuilder.setDefaultEmptyText(text);
    mStatusBuilder.setDefaultEmptyJump(buttonText, onEmptyListener);
    mPageLayout.showEmpty();
  }

  @Override
  public void showErrorView() {
    if (mPageLayout == null || mStatusBuilder == null) {
      return;
    }
    if (NetworkUtils.isConnected(getApplicationContext())) {
      mPageLayout.showError();
    }else{
      mPageLayout.showError();
    }
  }

  @Override
  public void showErrorView(boolean showErrorIcon) {
    if (mPageLayout == null || mStatusBuilder == null) {
      return;
    }
    // The icon flag is stored on the builder before the page is shown.
    mStatusBuilder.showErrorIcon(showErrorIcon);
    if (NetworkUtils.isConnected(getContext())) {
      mPageLayout.showError();
    }else{
      mPageLayout.showError();
    }
  }

  @Override
  public void showErrorView(@NonNull String text) {
    if (mPageLayout == null || mStatusBuilder == null) {
      return;
    }
    // When offline, the given text is not applied, and the page shows whatever error text the
    // builder already holds.
    if (!NetworkUtils.isConnected(getContext())){
      mPageLayout.showError();
    }else{
      mStatusBuilder.setDefaultErrorText(null, text);
      mPageLayout.showError();
    }
  }

  @Override
  public void showErrorView(@NonNull String text, @NonNull String buttonText) {
    if (mPageLayout == null || mStatusBuilder == null) {
      return;
    }
    if (!NetworkUtils.isConnected(getContext())){
      mPageLayout.showError();
    }else{
      mStatusBuilder.setDefaultErrorText(text, buttonText);
      mPageLayout.showError();
    }
  }

  @Override
  public void showErrorView(@NonNull String text, @NonNull String buttonText, boolean showErrorIcon) {
    if (mPageLayout == null || mStatusBuilder == null) {
      return;
    }
    // The icon flag is set before the connectivity check, so it applies offline as well. The texts
    // apply only while connected.
    mStatusBuilder.showErrorIcon(showErrorIcon);
    if (!NetworkUtils.isConnected(getContext())){
      mPageLayout.showError();
    }else{
      mStatusBuilder.setDefaultErrorText(text, buttonText);
      mPageLayout.showError();
    }
  }

  @Override
  public void showErrorView(@NonNull String text, @NonNull String buttonText, @NonNull String jumpText) {
    if (mPageLayout == null || mStatusBuilder == null) {
      return;
    }
    if (!NetworkUtils.isConnected(getContext())){
      mPageLayout.showError();
    }else{
      mStatusBuilder.setDefaultErrorText(text, buttonText, jumpText);
      mPageLayout.showError();
    }
  }

  @Override
  public void showErrorView(@NonNull String text, @NonNull String buttonText, @NonNull String jumpText, @NonNull PageStatusLayout.OnRetryClickListener onRetryListener) {
    if (mPageLayout == null || mStatusBuilder == null) {
      return;
    }
    // The listener is set before the connectivity check, so it is installed even when offline.
    mStatusBuilder.setOnRetryListener(onRetryListener);
    if (!NetworkUtils.isConnected(getContext())){
      mPageLayout.showError();
    }else{
      mStatusBuilder.setDefaultErrorText(text, buttonText, jumpText);
      mPageLayout.showError();
    }
  }

  @Override
  public void showCustomView() {
    if (mPageLayout == null || mStatusBuilder == null) {
      return;
    }
    mPageLayout.showCustom();
  }

  /**
   * 显示加载框内容
   */
  @Override
  public void showLoadingDialog() {
    // Passes an empty message, unlike the fragment's no-argument overload, which uses the default
    // tips string.
    showLoadingDialog("");
  }

  @Override
  public void showLoadingDialog(String msg) {
    // Defaults: dim amount 0, and the dialog can be cancelled.
    showLoadingDialog(msg, 0, true);
  }

  @Override
  public void showLoadingDialog(String messages, boolean isCancel) {
    showLoadingDialog(messages, 0, isCancel);
  }

  @Override
  public void showLoadingDialog(int messagesId, int dimAmount) {
    // Resolves the resource here; an unknown id makes getString throw Resources.NotFoundException.
    String message = getString(messagesId);
    showLoadingDialog(message, dimAmount, true);
  }

  @Override
  public void showLoadingDialog(int messagesId) {
    String message = getString(messagesId);
    showLoadingDialog(message);
  }

  @Override
  public void showLoadingDialog(String msg, int dimAmount, boolean isCancel) {
    // Skips everything once the activity is finishing, so no dialog is shown on a closing
    // activity.
    if (isFinishing()){
      return;
    }
    if (mLoadingDialog == null) {
      mLoadingDialog = new LoadingProgressDialog(this);
      // These defaults are set once at creation. setCancelable is overwritten by isCancel on every
      // call below, but touch-outside cancel stays off.
      mLoadingDialog.setCancelable(true);//按返回键取消
      mLoadingDialog.setCanceledOnTouchOutside(false);
      mLoadingDialog.create();
    }
    mLoadingDialog.setMessage(msg);
    mLoadingDialog.setBackground(dimAmount);
    mLoadingDialog.setCancelable(isCancel);
    // A dialog that is already showing is only updated in place, so repeated calls never stack
    // dialogs.
    if (!mLoadingDialog.isShowing())
    {
      mLoadingDialog.show();
    }
  }

  /**
   * 关闭加载框
   */
  @Override
  public void closeLoadingDialog() {
    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
      mLoadingDialog.dismiss();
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
    // Icon toasts are skipped while the activity is finishing; plain showToast and showLongToast
    // have no such check.
    if (isFinishing()){
      return;
    }
    // The icon is passed as the value of a string resource, not as a drawable id.
    CustomToast.showIconShort(msg, getResources().getString(R.string.ic_toast_ok));
  }

  @Override
  public void showIconToastError(String msg) {
    if (isFinishing()){
      return;
    }
    CustomToast.showIconShort(msg, getResources().getString(R.string.ic_toast_error));
  }

  @Override
  public void showIconToastWarning(String msg) {
    if (isFinishing()){
      return;
    }
    CustomToast.showIconShort(msg, getResources().getString(R.string.ic_toast_warning));
  }

  /**
   * iconId must be a string resource; it is resolved the same way as the fixed icons above.
   */
  public void showIconToastCustom(String msg, @StringRes int iconId) {
    if (isFinishing()){
      return;
    }
    CustomToast.showIconShort(msg, getResources().getString(iconId));
  }

  public void cancelToast(){
    if (isFinishing()){
      return;
    }
    CustomToast.cancelShow();
  }

  /**
   * 控制popuwindow显示位置
   *
   * @param position 显示位置 1：top2:bottom 3:left 4:right
   */
  public void controlPopLocationShow(int position, PopupWindow mPop, View v) {
    // Positive positions pick a fixed gravity: 1 top centre, 2 bottom centre, 3 left, 4 right. Any
    // other positive value falls back to top centre. Zero or a negative value uses the
    // anchor-relative placement below.
    if (position > 0) {
      switch (position) {
        case 1:
          mPop.showAtLocation(v, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
          break;
        case 2:
          mPop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
          break;
        case 3:
          mPop.showAtLocation(v, Gravity.LEFT, 0, 0);
          break;
        case 4:
          mPop.showAtLocation(v, Gravity.RIGHT, 0, 0);
          break;
        default:
          mPop.showAtLocation(v, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
          break;
      }
    } else {
      // On API 24 and above, except 28, one manufacturer gets a plain drop-down and all others get
      // a computed screen position. Below 24, and on 28, the drop-down is always used.
      if (Build.VERSION.SDK_INT >= 24 && Build.VERSION.SDK_INT != 28) {
        if (PhoneUtils.getManufacturer().equals("Xiaomi")){
          mPop.showAsDropDown(v, 0, 0);
        } else {
          int[] location = new int[2];
          v.getLocationOnScreen(location);
          // y is the anchor's bottom edge in screen pixels. For example, an anchor whose top is at
          // 200 with height 120 gives y = 320.
          int y = location[1] + v.getHeight();
          if (Build.VERSION.SDK_INT >= 25) {
            // From API 25 the popup height is limited to the space below the anchor: a 1920 px
            // screen with y = 320 gives 1600. One model then moves y up by 30 dp.
            mPop.setHeight(ScreenUtils.getScreenHeight(this) - y);
            if (Build.MODEL.equals("Nokia 7 plus")) {
              y = y - UiUtils.dip2px(getContext(), 30.0f);
            }
          }
          // The status-bar call is the left operand of &&, so it runs on every device that reaches
          // this line. The height is reset only when it returns true and the model name matches.
          if (StatusBarUtils.FlymeSetStatusBarLightMode(getWindow(), true) && Build.MODEL.equals("M6")) {
            mPop.setHeight(ScreenUtils.getScreenHeight(this) - y);
          }
          // Gravity.RIGHT with the y offset places the popup at the right edge, starting at the
          // anchor's bottom.
          mPop.showAtLocation(v, Gravity.RIGHT, 0, y);
        }
      } else {
        mPop.showAsDropDown(v, 0, 0);
      }
    }
    // Resets the window to fully opaque, so this method never dims. The dismiss listener restores
    // 1.0 again.
    setBackgroundAlpha(1.0f);
    mPop.setOnDismissListener(() -> setBackgroundAlpha(1.0f));
  }

  /**
   * 控制popuwindow显示 控制显示在标题下方
   *
   * @param alpha 透明度 0-1 0.0为完全透明，1.0为完全不透明
   */
  public void controlPupWindowShow(float alpha, PopupWindow mPop, View v) {
    // The null-window check protects the status-bar call below.
    if (isFinishing() || getWindow() == null) {
      return;
    }
    // The version range differs from controlPopLocationShow: here every level from API 28 upward
    // uses the plain drop-down.
    if (Build.VERSION.SDK_INT >= 24 && Build.VERSION.SDK_INT < 28) {
      if (PhoneUtils.getManufacturer().equals("Xiaomi")){
        mPop.showAsDropDown(v, 0, 0);
      }else {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int y = location[1] + v.getHeight();
        if (Build.VERSION.SDK_INT >= 25) {
          mPop.setHeight(ScreenUtils.getScreenHeight(this) - y);
          if (Build.MODEL.equals("Nokia 7 plus")) {
            y = y - UiUtils.dip2px(this, 30.0f);
          }
        }
        if (StatusBarUtils.FlymeSetStatusBarLightMode(getWindow(), true) && Build.MODEL.equals("M6")) {
          mPop.setHeight(ScreenUtils.getScreenHeight(this) - y);
        }
        mPop.showAtLocation(v, Gravity.RIGHT, 0, y);
      }
    } else {
      mPop.showAsDropDown(v, 0, 0);
    }
    // Only an alpha strictly between 0 and 1 dims the window. A value of 0 or 1 leaves the window
    // unchanged and installs no dismiss listener.
    if (alpha > 0.0f && alpha < 1.0f) {
      setBackgroundAlpha(alpha);//弹 出时改变窗口背景为暗
      mPop.setOnDismissListener(() -> setBackgroundAlpha(1.0f));
    }
  }

  /**
   * 设置添加屏幕的背景透明度
   */
  public void setBackgroundAlpha(float bgAlpha) {
    // Values outside 0..1 are ignored and change nothing.
    if ((bgAlpha < 0) || (bgAlpha > 1)) {
      return;
    }
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.alpha = bgAlpha;
    // Exactly 1 clears FLAG_DIM_BEHIND. Any lower value adds it, and lp.alpha lowers this window's
    // opacity; for example, 0.5 makes it half transparent.
    if (bgAlpha == 1) {
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    } else {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
    // The changed alpha takes effect only once the modified params are passed back with
    // setAttributes.
    getWindow().setAttributes(lp);
  }
}
