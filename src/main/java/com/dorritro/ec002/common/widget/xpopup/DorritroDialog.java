/*
 * Wraps the XPopup library for this app. Static methods read and write XPopup's global shadow and
 * primary colors. The nested Builder gathers options into one MyPopupInfo, and each show method
 * chains the Builder's setters: a bind listener fills the inflated layout, clickable ids are
 * registered, and a click handler matches on view id. The show method then passes a
 * MyCenterPopupView or MyBottomPopupView to asCustom, which sets the PopupType and attaches the
 * shared info before show(). Results go back through OnConfirmListener or the nested
 * OperationChoiceListener, and several dialogs keep selection state in Builder fields between
 * callbacks.
 */
package com.dorritro.ec002.common.widget.xpopup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.wifi.ScanResult;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.dorritro.ec002.common.R;
import com.dorritro.ec002.common.bean.home.HomeChargeReportEntity;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.bean.home.HomeRecordConditionsEntity;
import com.dorritro.ec002.common.bean.home.HomeRecordScreeningEntity;
import com.dorritro.ec002.common.bean.user.CarManagerEntity;
import com.dorritro.ec002.common.bean.user.CommentInviteEntity;
import com.dorritro.ec002.common.bean.user.ParamsEntity;
import com.dorritro.ec002.common.constants.Constant;
import com.dorritro.ec002.common.utils.PopupWindowUtils;
import com.dorritro.ec002.common.utils.TextViewUtils;
import com.dorritro.ec002.common.utils.WiFiUtils;
import com.dorritro.ec002.common.widget.CurrentSeekBar;
import com.dorritro.ec002.common.widget.calender.CalendarDateBean;
import com.dorritro.ec002.common.widget.calender.CalendarList;
import com.dorritro.ec002.common.widget.pickerview.PickerView;
import com.dorritro.ec002.common.widget.xpopup.core.MyAttachPopupView;
import com.dorritro.ec002.common.widget.xpopup.core.MyBasePopupView;
import com.dorritro.ec002.common.widget.xpopup.core.MyBottomPopupView;
import com.dorritro.ec002.common.widget.xpopup.core.MyCenterPopupView;
import com.dorritro.ec002.common.widget.xpopup.core.MyImageViewerPopupView;
import com.dorritro.ec002.common.widget.xpopup.core.MyPopupInfo;
import com.dorritro.ec002.common.widget.xpopup.core.MyPositionPopupView;
import com.dorritro.ec002.common.widget.xpopup.listener.OnBindViewListener;
import com.dorritro.ec002.common.widget.xpopup.listener.OnMySrcViewUpdateListener;
import com.dorritro.ec002.common.widget.xpopup.listener.OnViewClickListener;
import com.dorritro.ec002.lib_base.base.BaseAdapter;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.http.converter.StringUtils;
import com.dorritro.ec002.lib_base.http.interceptor.BaseUrlInterceptor;
import com.dorritro.ec002.lib_base.listener.OnConfirmListener;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.LogUtils;
import com.dorritro.ec002.lib_base.util.PhoneUtils;
import com.dorritro.ec002.lib_base.util.UiUtils;
import com.dorritro.ec002.lib_base.widget.CustomToast;
import com.dorritro.ec002.lib_base.widget.DividerItemDecoration;
import com.dorritro.ec002.lib_base.widget.IconTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class DorritroDialog {

    /**
     * 设置弹窗背景蒙层颜色
     *
     * @param shadowBgColor 背景颜色
     */
    public static void setShadowBgColor(int shadowBgColor) {
        // XPopup holds this color as a static, library-wide value, so it affects every XPopup
        // popup shown afterwards, not only those built through this class.
        XPopup.setShadowBgColor(shadowBgColor);
    }

    /**
     * 获取弹窗背景蒙层颜色
     */
    public static int getShadowBgColor() {
        // Reads the same library-wide value that setShadowBgColor writes, so it reflects the last
        // call from anywhere in the app.
        return XPopup.getShadowBgColor();
    }

    /**
     * 设置弹窗主色调
     *
     * @param primaryColor 主色调
     */
    public static void setPrimaryColor(int primaryColor) {
        // Like the shadow color, this writes XPopup's static primary color and so applies to later
        // popups across the app.
        XPopup.setPrimaryColor(primaryColor);
    }

    /**
     * 获取弹窗主色调
     */
    public static int getPrimaryColor() {
        return XPopup.getPrimaryColor();
    }


    /**
     * ------------------------------------------------------------------------
     * 以下是弹窗可能具有的通用参数，通过Builder设置
     * ------------------------------------------------------------------------
     */

    public static class Builder {

        /**
         * Every setter writes into this single object, and asCustom and asImageViewer hand this
         * same reference to the popup view. A popup therefore sees the Builder's state at show
         * time, and any setter called later on the same Builder changes the info object that
         * earlier popups still hold.
         */
        private MyPopupInfo mMyPopupInfo = new MyPopupInfo();
        private Context context;

        /**
         * 构造方法
         *
         * @param context 上下文
         */
        public Builder(Context context) {
            // Kept for the Builder's whole life. The show methods use it to resolve strings,
            // colors and drawables, to construct popup views, and to pass to helper utilities.
            this.context = context;
        }


        /**
         * 指定弹窗类型，具体含义，请参考PopupType的注释
         *
         * @param popupType 弹窗类型
         * @return Builder
         */
        public Builder popupType(PopupType popupType) {
            mMyPopupInfo.popupType = popupType;
            return this;
        }

        /**
         * 按返回键是否关闭弹窗
         */
        public Builder dismissOnBackPressed(Boolean isDismissOnBackPressed) {
            mMyPopupInfo.isDismissOnBackPressed = isDismissOnBackPressed;
            return this;
        }

        /**
         * 点击弹窗外部是否关闭弹窗
         */
        public Builder dismissOnTouchOutside(Boolean isDismissOnTouchOutside) {
            mMyPopupInfo.isDismissOnTouchOutside = isDismissOnTouchOutside;
            return this;
        }

        /**
         * 操作完毕后是否自动关闭弹窗
         */
        public Builder autoDismiss(Boolean autoDismiss) {
            mMyPopupInfo.autoDismiss = autoDismiss;
            return this;
        }

        /**
         * 是否显示半透明阴影背景
         */
        public Builder hasShadowBg(Boolean hasShadowBg) {
            mMyPopupInfo.hasShadowBg = hasShadowBg;
            return this;
        }

        /**
         * 是否显示模糊背景
         */
        public Builder hasBlurBg(boolean hasBlurBg) {
            mMyPopupInfo.hasBlurBg = hasBlurBg;
            return this;
        }

        /**
         * 设置弹窗依附的View
         */
        public Builder atView(View atView) {
            mMyPopupInfo.atView = atView;
            return this;
        }

        /**
         * 监听View的触摸，记录按下的位置
         */
        public Builder watchView(View watchView) {
            mMyPopupInfo.watchView = watchView;
            // Installing the touch listener here replaces any touch listener the watched view
            // already had, and the listener stays on the view after the popup closes.
            mMyPopupInfo.watchView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Records a new point on every ACTION_DOWN, and also on any event when no
                    // point has been stored yet. Later MOVE or UP events therefore never overwrite
                    // the press position, so touchPoint keeps the raw screen coordinates where the
                    // last press began.
                    if (mMyPopupInfo.touchPoint == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                        mMyPopupInfo.touchPoint = new PointF(event.getRawX(), event.getRawY());
                    }
                    // Returning false leaves the event unconsumed, so the watched view's own click
                    // and long-click handling still runs after the position is recorded.
                    return false;
                }
            });
            return this;
        }

        /**
         * 设置内置的动画
         */
        public Builder popupAnimation(PopupAnimation popupAnimation) {
            mMyPopupInfo.popupAnimation = popupAnimation;
            return this;
        }

        /**
         * 设置自定义动画器
         */
        public Builder customAnimator(PopupAnimator customAnimator) {
            mMyPopupInfo.customAnimator = customAnimator;
            return this;
        }

        /**
         * 设置动画时长，小于0时不生效
         */
        public Builder setAnimationDuration(int animationDuration) {
            // Negative values are ignored and the duration already in the info object stays. For
            // example, setAnimationDuration(-1) after setAnimationDuration(300) leaves 300, while
            // 0 is accepted.
            if (animationDuration >= 0) {
                mMyPopupInfo.animDuration = animationDuration;
            }
            return this;
        }

        /**
         * 设置最大宽度
         */
        public Builder maxWidth(int maxWidth) {
            mMyPopupInfo.maxWidth = maxWidth;
            return this;
        }

        /**
         * 设置最大高度
         */
        public Builder maxHeight(int maxHeight) {
            // Logs each requested maximum height before storing it, so the value can be traced in
            // debug output.
            LogUtils.logD("XPopup----maxHeight" + maxHeight);
            mMyPopupInfo.maxHeight = maxHeight;
            return this;
        }

        /**
         * 是否自动打开输入法
         */
        public Builder autoOpenSoftInput(Boolean autoOpenSoftInput) {
            mMyPopupInfo.autoOpenSoftInput = autoOpenSoftInput;
            return this;
        }

        /**
         * 弹窗是否随键盘上移
         */
        public Builder moveUpToKeyboard(Boolean isMoveUpToKeyboard) {
            mMyPopupInfo.isMoveUpToKeyboard = isMoveUpToKeyboard;
            return this;
        }

        /**
         * 设置弹窗位置
         */
        public Builder popupPosition(PopupPosition popupPosition) {
            mMyPopupInfo.popupPosition = popupPosition;
            return this;
        }

        /**
         * 是否显示状态栏阴影
         */
        public Builder hasStatusBarShadow(boolean hasStatusBarShadow) {
            mMyPopupInfo.hasStatusBarShadow = hasStatusBarShadow;
            return this;
        }

        /**
         * 是否显示状态栏
         */
        public Builder hasStatusBar(boolean hasStatusBar) {
            mMyPopupInfo.hasStatusBar = hasStatusBar;
            return this;
        }

        /**
         * 是否显示导航栏
         */
        public Builder hasNavigationBar(boolean hasNavigationBar) {
            mMyPopupInfo.hasNavigationBar = hasNavigationBar;
            return this;
        }

        /**
         * 设置x方向偏移量
         */
        public Builder offsetX(int offsetX) {
            mMyPopupInfo.offsetX = offsetX;
            return this;
        }

        /**
         * 设置y方向偏移量
         */
        public Builder offsetY(int offsetY) {
            mMyPopupInfo.offsetY = offsetY;
            return this;
        }

        /**
         * 是否开启阻尼拖拽效果
         *
         * @param enable 是否开启
         * @return Builder
         */
        public Builder enableDrag(boolean enable) {
            mMyPopupInfo.enableDrag = enable;
            return this;
        }

        /**
         * 是否水平居中
         */
        public Builder isCenterHorizontal(boolean isCenterHorizontal) {
            mMyPopupInfo.isCenterHorizontal = isCenterHorizontal;
            return this;
        }

        /**
         * 是否抢占焦点
         */
        public Builder isRequestFocus(boolean isRequestFocus) {
            mMyPopupInfo.isRequestFocus = isRequestFocus;
            return this;
        }

        /**
         * 是否让输入框自动获取焦点
         */
        public Builder autoFocusEditText(boolean autoFocusEditText) {
            mMyPopupInfo.autoFocusEditText = autoFocusEditText;
            return this;
        }

        /**
         * 是否使用暗色主题
         */
        public Builder isDarkTheme(boolean isDarkTheme) {
            mMyPopupInfo.isDarkTheme = isDarkTheme;
            return this;
        }

        /**
         * 是否点击透传
         */
        public Builder isClickThrough(boolean isClickThrough) {
            mMyPopupInfo.isClickThrough = isClickThrough;
            return this;
        }

        /**
         * 是否允许应用在后台时显示弹窗
         */
        public Builder enableShowWhenAppBackground(boolean enableShowWhenAppBackground) {
            mMyPopupInfo.enableShowWhenAppBackground = enableShowWhenAppBackground;
            return this;
        }

        /**
         * 是否启用三阶拖拽
         */
        public Builder isThreeDrag(boolean isThreeDrag) {
            mMyPopupInfo.isThreeDrag = isThreeDrag;
            return this;
        }

        /**
         * 弹窗关闭时是否销毁
         *
         * @param isDestroyOnDismiss 是否销毁
         * @return Builder
         */
        public Builder isDestroyOnDismiss(boolean isDestroyOnDismiss) {
            mMyPopupInfo.isDestroyOnDismiss = isDestroyOnDismiss;
            return this;
        }


        /**
         * 设置弹窗生命周期回调
         *
         * @param popupCallback 弹窗生命周期回调
         * @return Builder
         */
        public Builder setPopupCallback(XPopupCallback popupCallback) {
            mMyPopupInfo.xPopupCallback = popupCallback;
            return this;
        }

        /**
         * 设置自定义弹窗的视图绑定监听
         *
         * @param listener view绑定监听
         * @return Builder
         */
        public Builder setOnBindViewListener(OnBindViewListener listener) {
            mMyPopupInfo.bindViewListener = listener;
            return this;
        }


        /**
         * 设置点击事件 id
         *
         * @param ids 视图id数组
         * @return Builder
         */
        public Builder addOnClickListener(int... ids) {
            // Stores the varargs array as given, so a second call replaces the earlier ids rather
            // than adding to them. Each show method below registers exactly the ids its click
            // handler tests for.
            mMyPopupInfo.ids = ids;
            return this;
        }

        /**
         * 设置视图点击监听
         *
         * @param listener 点击监听
         * @return Builder
         */
        public Builder setOnViewClickListener(OnViewClickListener listener) {
            mMyPopupInfo.mOnViewClickListener = listener;
            return this;
        }


        /**
         * ------------------------------------------------------------------------
         * 以下是各种显示方法，与“非通用参数”有关联
         * ------------------------------------------------------------------------
         */


        /**
         * 二次确认 - 操作提示
         */
        public BasePopupView showTipsConfirmDialog(String titleStr, String contentStr,
                                                   OnConfirmListener confirmListener) {
            // Two-argument form: it fills in the cancel and confirm labels from string resources
            // and delegates to the overload that takes explicit labels.
            return showTipsConfirmDialog(
                    titleStr,
                    contentStr,
                    context.getString(R.string.dialog_cancel), context.getString(R.string.dialog_confirm), confirmListener
            );
        }

        public BasePopupView showTipsConfirmDialog(String titleStr, String contentStr,
                                                   String cancelStr, String confirmStr,
                                                   OnConfirmListener confirmListener) {
            // Fixes cancelable to false, so these dialogs close only through their buttons and not
            // by a back press or an outside tap.
            return showTipsConfirmDialog(
                    titleStr,
                    contentStr,
                    cancelStr,
                    confirmStr,
                    false,
                    confirmListener
            );
        }

        /**
         * 二次确认 - 自定义文字与回调
         *
         * @param cancelable 点击背景及返回时是否取消弹窗
         */
        public BasePopupView showTipsConfirmDialog(String titleStr, String contentStr,
                                                   String cancelStr, String confirmStr,
                                                   boolean cancelable,
                                                   OnConfirmListener confirmListener) {
            // Passes a null icon, so the icon view is hidden and the color resource is never
            // resolved. Gravity.CENTER is a positive value, so the content text is explicitly
            // centered.
            return showTipsConfirmDialog(
                    titleStr,
                    contentStr,
                    cancelStr,
                    confirmStr,
                    null,
                    R.color.green_5bbb53,
                    cancelable,
                    Gravity.CENTER,
                    confirmListener
            );
        }

        /**
         * 二次确认 - 自定义文字、icon、icon颜色阵列
         *
         * @param cancelable 点击背景及返回时是否取消弹窗
         */
        public BasePopupView showTipsConfirmDialog(String titleStr, String contentStr,
                                                   String cancelStr, String confirmStr,
                                                   String iconStr, @ColorRes int iconColorRes,
                                                   boolean cancelable, int contentGravity,
                                                   OnConfirmListener confirmListener) {
            // Full form that all the shorter overloads reach. isDestroyOnDismiss(true) is set
            // first, and cancelable then drives both the outside-touch and the back-press flags.
            // The lambdas capture every argument, so binding and clicks use the values given to
            // this call.
            return isDestroyOnDismiss(true)
                    .dismissOnTouchOutside(cancelable)
                    .dismissOnBackPressed(cancelable)
                    .setOnBindViewListener(
                            (viewHolder, popupView) -> {
                                IconTextView itvTips = (IconTextView) viewHolder.getView(R.id.itv_tips);
                                TextView tvDialogTitle = viewHolder.getView(R.id.tv_title);
                                TextView tvDialogContent = viewHolder.getView(R.id.tv_msg_content);
                                TextView tvDialogCancel = viewHolder.getView(R.id.tv_cancel);
                                TextView tvDialogConfirm = viewHolder.getView(R.id.tv_confirm);

                                // An empty or null icon string hides the icon view. Otherwise the
                                // string is shown as the icon text, tinted with the given color
                                // resource.
                                if (TextUtils.isEmpty(iconStr)) {
                                    itvTips.setVisibility(View.GONE);
                                } else {
                                    itvTips.setText(iconStr);
                                    itvTips.setTextColor(ContextCompat.getColor(context, iconColorRes));
                                    itvTips.setVisibility(View.VISIBLE);
                                }
                                //若标题为空，隐藏标题
                                if (!TextUtils.isEmpty(titleStr)) {
                                    tvDialogTitle.setText(titleStr);
                                    tvDialogTitle.setVisibility(View.VISIBLE);
                                } else {
                                    tvDialogTitle.setVisibility(View.GONE);
                                }
                                //若内容非空设置消息内容并显示,否则隐藏
                                if (!TextUtils.isEmpty(contentStr)) {
                                    tvDialogContent.setText(contentStr);
                                    tvDialogContent.setVisibility(View.VISIBLE);
                                } else {
                                    tvDialogContent.setVisibility(View.GONE);
                                }
                                //若设置了对齐方式，则生效
                                if (contentGravity > 0) {
                                    tvDialogContent.setGravity(contentGravity);
                                }
                                //若取消内容非空设置取消内容并显示,否则隐藏
                                if (!TextUtils.isEmpty(cancelStr)) {
                                    tvDialogCancel.setVisibility(View.VISIBLE);
                                    tvDialogCancel.setText(cancelStr);
                                } else {
                                    tvDialogCancel.setVisibility(View.GONE);
                                }
                                //若确定内容非空设置确定内容,否则使用默认值
                                if (!TextUtils.isEmpty(confirmStr)) {
                                    tvDialogConfirm.setText(confirmStr);
                                }
                            })
                    .addOnClickListener(
                            R.id.tv_cancel,
                            R.id.tv_confirm,
                            R.id.iv_close
                    )
                    .setOnViewClickListener(
                            (viewHolder, view, popupView) -> {
                                // Cancel reports false and confirm reports true through the same
                                // callback, and both close the popup afterwards. A null listener
                                // still lets either button close the dialog.
                                if (view.getId() == R.id.tv_cancel) {
                                    if (confirmListener != null) {
                                        confirmListener.onClickConfirm(false);
                                    }
                                    popupView.dismiss();
                                } else if (view.getId() == R.id.tv_confirm) {
                                    if (confirmListener != null) {
                                        confirmListener.onClickConfirm(true);
                                    }
                                    popupView.dismiss();
                                }
                            })
                    .asCustom(new MyCenterPopupView(context, R.layout.dialog_common_confirm))
                    .show();
        }

        /**
         * 查看版本信息
         */
        public BasePopupView showAppInfoDialog() {
            return isDestroyOnDismiss(true)
                    .dismissOnTouchOutside(true)
                    .dismissOnBackPressed(true)
                    .setOnBindViewListener((viewHolder, popupView) -> {
                        // Builds one multi-line block: the API base URL, version name and code,
                        // device manufacturer, resolution, model, available memory, ABIs, and the
                        // app signature in three forms. Each line ends with a newline.
                        StringBuffer stringBuffer = new StringBuffer();
                        stringBuffer.append("baseUrl: ").append(BaseUrlInterceptor.API_EC001 + "\n");
                        stringBuffer.append("version name: ").append(AppUtils.getAppVersionName(context) + "\n");
                        // The version code and all three signature lookups name the package
                        // explicitly rather than reading it from the context.
                        stringBuffer.append("version code: ").append(AppUtils.getAppVersionCode(context, "com.dorritro.ec002") + "\n");
                        stringBuffer.append("manufacturer: ").append(PhoneUtils.getManufacturerStr() + "\n");
                        stringBuffer.append("resolution: ").append(PhoneUtils.getResolution(context) + "\n");
                        stringBuffer.append("model: ").append(PhoneUtils.getModel() + "\n");
                        stringBuffer.append("avail memory: ").append(PhoneUtils.getAvailMemory(context) + "\n");
                        stringBuffer.append("abi: ");
                        // getABIs() is called on every pass, and each ABI is followed by a space.
                        // For example, two ABIs give "abi: a b " before the newline that starts
                        // the signature line.
                        for (int i = 0; i < PhoneUtils.getABIs().length; i++) {
                            stringBuffer.append(PhoneUtils.getABIs()[i] + " ");
                        }
                        stringBuffer.append("\n").append("sign: ").append(AppUtils.getAppSignature(context, "com.dorritro.ec002") + "\n");
                        stringBuffer.append("sign sha1: ").append(AppUtils.getAppSignatureSHA1(context, "com.dorritro.ec002") + "\n");
                        stringBuffer.append("sign sha256: ").append(AppUtils.getAppSignatureSHA256(context, "com.dorritro.ec002") + "\n");
                        viewHolder.setText(R.id.tv_info, stringBuffer.toString());
                    })
                    .addOnClickListener(
                            R.id.tv_info
                    )
                    .setOnViewClickListener((viewHolder, view, popupView) -> {
                        // The info text is the only registered clickable view, so tapping the text
                        // closes the dialog. Outside taps and the back key also close it, through
                        // the flags set above.
                        if (view.getId() == R.id.tv_info) {
                            popupView.dismiss();
                        }
                    })
                    .asCustom(new MyCenterPopupView(context, R.layout.dialog_app_info))
                    .show();
        }

        /**
         * 自定义 gif 图片显示弹窗 - 默认 1.5s
         */
        public void showCustomImgDialog(@DrawableRes int gifRes) {
            // Delegates with 1.5 seconds, which the timed overload turns into a 1500 ms
            // auto-dismiss.
            showCustomImgDialog(gifRes, 1.5f);
        }

        /**
         * 自定义 gif 图片显示弹窗 - 设置时长
         */
        public void showCustomImgDialog(@DrawableRes int gifRes, float second) {
            // Returns nothing, unlike most show methods here, so callers cannot close this popup
            // before its timer runs out.
            isDestroyOnDismiss(true)
                    .setOnBindViewListener((viewHolder, popupView) -> {
                        GifImageView gif = viewHolder.getView(R.id.gif_content);
                        // A resource id of -1 skips loading, so the popup shows an empty image
                        // view and still follows the timer.
                        if (-1 != gifRes) {
                            try {
                                // Decoding the GIF resource can throw IOException. That case is
                                // only printed, and the popup still appears without an image.
                                gif.setImageDrawable(new GifDrawable(context.getResources(), gifRes));

                                // The instanceof test is also false for a null drawable, so the
                                // separate null check adds nothing. Speed 1.0 plays at normal
                                // rate, and start() begins playback.
                                if (gif.getDrawable() != null && gif.getDrawable() instanceof GifDrawable) {
                                    ((GifDrawable) gif.getDrawable()).setSpeed(1.0f);
                                    ((GifDrawable) gif.getDrawable()).start();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            // Seconds become milliseconds by truncation: 1.5f gives 1500 and 0.75f
                            // gives 750. A value of 0 or less schedules nothing, so the popup
                            // stays until something else closes it.
                            if (second > 0) {
                                popupView.postDelayed(popupView::dismiss, (long) (second * 1000));
                            }
                        }
                    })
                    .asCustom(new MyCenterPopupView(context, R.layout.dialog_img_toast))
                    .show();
        }

        /**
         * 中央操作选项
         */
        public BasePopupView showCenterOperationDialog(String title, List<String> strList,
                                                       OperationChoiceListener listener) {
            return isDestroyOnDismiss(true)
                    .dismissOnTouchOutside(true)
                    .dismissOnBackPressed(true)
                    .setOnBindViewListener((viewHolder, popupView) -> {
                        // The title goes into the view with id tv_content, which holds this
                        // dialog's heading.
                        TextView tvTitle = viewHolder.getView(R.id.tv_content);
                        RecyclerView recy = viewHolder.getView(R.id.rcy_operation);
                        tvTitle.setText(title);
                        recy.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                        // Adds a one-pixel-height divider drawable between rows. The decoration is
                        // added during binding, so each bind adds another one.
                        recy.addItemDecoration(
                                new DividerItemDecoration(ContextCompat.getDrawable(context, R.drawable.item_decoration_gray_143e413e_left14_right14), 1));
                        BaseAdapter<String> adapter = new BaseAdapter<String>(recy, R.layout.item_operation_center, strList) {
                            @Override
                            protected void convert(@NonNull BaseViewHolder helper, String item) {
                                ((TextView) helper.getView(R.id.tv_operation)).setText(item);
                            }
                        };
                        // The listener gets the option text and its index from the original
                        // strList. The popup closes even when the listener is null.
                        adapter.setOnItemClickListener((adapter1, view, position) -> {
                            if (listener != null) {
                                listener.choiceResult(strList.get(position), position);
                            }
                            popupView.dismiss();
                        });
                    })
                    .asCustom(new MyCenterPopupView(context, R.layout.dialog_center_operation))
                    .show();
        }

        /**
         * 底部操作选项
         */
        public BasePopupView showBottomOperationDialog(List<String> strList, OperationChoiceListener listener) {
            return isDestroyOnDismiss(true)
                    .setOnBindViewListener((viewHolder, popupView) -> {
                        // Same list structure as the center variant, but it uses a bottom popup, a
                        // different item layout, and a separate cancel view.
                        RecyclerView recy = viewHolder.getView(R.id.rcy_operation);
                        recy.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                        recy.addItemDecoration(
                                new DividerItemDecoration(ContextCompat.getDrawable(context, R.drawable.item_decoration_gray_143e413e_left14_right14), 1));
                        BaseAdapter<String> adapter = new BaseAdapter<String>(recy, R.layout.item_operation_text, strList) {
                            @Override
                            protected void convert(@NonNull BaseViewHolder helper, String item) {
                                helper.setText(R.id.tv_operation, item);
                            }
                        };
                        adapter.setOnItemClickListener((adapter1, view, position) -> {
                            if (listener != null) {
                                listener.choiceResult(strList.get(position), position);
                            }
                            // Uses smartDismiss here, while the cancel button below uses dismiss.
                            popupView.smartDismiss();
                        });
                    })
                    .addOnClickListener(R.id.tv_cancel)
                    .setOnViewClickListener((viewHolder, view, popupView) -> {
                        if (view.getId() == R.id.tv_cancel) {
                            popupView.dismiss();
                        }
                    })
                    .asCustom(new MyBottomPopupView(context, R.layout.dialog_bottom_operation))
                    .show();
        }

        /**
         * 充电完成 - 报告提示
         */
        public BasePopupView showChargeReportDialog(boolean cancelable, HomeChargeReportEntity report,
                                                    OnConfirmListener confirmListener) {
            // The cancelable flag controls both outside-tap and back-key dismissal. All fields
            // come from the report entity.
            return isDestroyOnDismiss(true)
                    .dismissOnTouchOutside(cancelable)
                    .dismissOnBackPressed(cancelable)
                    .setOnBindViewListener((viewHolder, popupView) -> {
                        // With a null report, no fields are written and the layout's own
                        // placeholder texts remain.
                        if (report==null) {
                            return;
                        }
                        viewHolder.setText(R.id.tv_mileage, StringUtils.format2Decimal(report.getTotalMileage()));
                        // Both parts default to "00", so a missing recharge time shows "00h 00m".
                        String chargingTimeHours = "00";
                        String chargingTimeMinutes = "00";
                        if (!TextUtils.isEmpty(report.getRechargeTime())) {
                            // Splits on ':'. For example, "03:25" gives hours "03" and minutes
                            // "25". Any seconds part after a second colon is ignored.
                            String[] chargingTimeSplit = report.getRechargeTime().split(":");
                            chargingTimeHours = chargingTimeSplit[0];
                            chargingTimeMinutes = chargingTimeSplit[1];
                        }
                        // In SpanUtils, each color and size call styles the text appended just
                        // before it, and the true flag gives sizes in sp. The result is numbers at
                        // 24sp and unit letters at 16sp, all in one text color, with a 20sp space
                        // between. Example: "03h 25m".
                        SpanUtils.with(viewHolder.getView(R.id.tv_charging_time))
                                        .append(chargingTimeHours)
                                        .setForegroundColor(ContextCompat.getColor(context,R.color.black_333))
                                        .setFontSize(24,true)
                                        .append("h")
                                        .setForegroundColor(ContextCompat.getColor(context,R.color.black_333))
                                        .setFontSize(16,true)
                                        .append(" ")
                                        .setFontSize(20,true)
                                        .append(chargingTimeMinutes)
                                        .setForegroundColor(ContextCompat.getColor(context,R.color.black_333))
                                        .setFontSize(24,true)
                                        .append("m")
                                        .setForegroundColor(ContextCompat.getColor(context,R.color.black_333))
                                        .setFontSize(16,true)
                                        .create();

                        // The formatted energy number keeps the view's default size. Only the
                        // "kWh" suffix is set to 16sp.
                        SpanUtils.with(viewHolder.getView(R.id.tv_charging_coulomb))
                                .append(StringUtils.format2Decimal(report.getTotalPowerCapacity()))
                                .append("kWh")
                                .setFontSize(16,true)
                                .create();

                        // The tariff is the unit string with the formatted total cost appended,
                        // and no separator is added between them.
                        viewHolder.setText(R.id.tv_tariff, report.getUnit() + StringUtils.format2Decimal(report.getTotalPowerCost()));
                        // The car names are passed through StringUtils.getString before being
                        // placed into the format string, and the unit label after the mileage gets
                        // a leading space.
                        viewHolder.setText(R.id.tv_car_mileage,context.getString(R.string.record_total_mileage_hint,StringUtils.getString(report.getCarNames())));
                        viewHolder.setText(R.id.tv_mileage_unit," "+report.getMileUnit());

                    })
                    .addOnClickListener(
                            R.id.tv_confirm
                    )
                    .setOnViewClickListener((viewHolder, view, popupView) -> {
                        // The confirm button only reports true. This handler does not close the
                        // popup.
                        if (view.getId() == R.id.tv_confirm) {
                            if (confirmListener != null) {
                                confirmListener.onClickConfirm(true);
                            }
                        }
                    })
                    .asCustom(new MyBottomPopupView(context, R.layout.dialog_charging_finish_confirm))
                    .show();
        }

        /**
         * 车辆操作选项
         */
        public BasePopupView showCarOperationDialog(List<CarManagerEntity> carEntities,
                                                    OperationChoiceListener listener) {
            return isDestroyOnDismiss(true)
                    .dismissOnTouchOutside(true)
                    .dismissOnBackPressed(true)
                    .setOnBindViewListener((viewHolder, popupView) -> {
                        LinearLayout linearLayout = viewHolder.getView(R.id.lly_parent);
                        if (listener != null) {
                            // Gives the caller the root layout before the list is set up, so it
                            // can adjust the dialog's view tree.
                            listener.dialogView(linearLayout);
                        }
                        LinearLayout lly_add_car = viewHolder.getView(R.id.lly_add_car);
                        RecyclerView recy = viewHolder.getView(R.id.rcy_operation);
                        recy.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                        recy.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(context, R.drawable.item_decoration_gray_143e413e_left14_right14), 1));
                        // Each row shows the car's name through StringUtils.getString and uses a
                        // pressed-state selector background.
                        BaseAdapter<CarManagerEntity> adapter = new BaseAdapter<CarManagerEntity>(recy, R.layout.item_operation_center_1, carEntities) {
                            @Override
                            protected void convert(@NonNull BaseViewHolder helper, CarManagerEntity item) {
                                TextView tvOperation = helper.getView(R.id.tv_operation);
                                tvOperation.setBackgroundResource(R.drawable.selector_f5f5f5_e4e4e4);
                                tvOperation.setText(StringUtils.getString(item.getName()));
                            }
                        };
                        adapter.setOnItemClickListener((adapter1, view, position) -> {
                            if (listener != null) {
                                // Reports the name of the tapped car and its index in carEntities,
                                // then closes the popup.
                                listener.choiceResult(carEntities.get(position).getName(), position);
                            }
                            popupView.dismiss();
                        });

                        lly_add_car.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // AppUtils.checkDoubleClick returns false for a tap it treats as
                                // too soon after the last one on this id. Such a tap is dropped,
                                // so the route opens at most once per burst.
                                if (!AppUtils.checkDoubleClick(v.getId())) {
                                    return;
                                }
                                // Opens the car edit route with enterType 0 and typeAddCar true,
                                // then closes this popup.
                                ARouterHelper.getInstance().startActivity("/User/CarEdit", "enterType", 0, "typeAddCar", true);
                                popupView.dismiss();
                            }
                        });
                    })
                    .asCustom(new MyCenterPopupView(context, R.layout.dialog_car_operation))
                    .show();
        }

        /**
         * 查看设备所有充电器
         */
        public BasePopupView showDeviceOperationDialog(List<HomeChargerEntity> chargerEntities,
                                                       OperationChoiceListener listener) {
            return isDestroyOnDismiss(true)
                    .setOnBindViewListener((viewHolder, popupView) -> {
                        LinearLayout linearLayout = viewHolder.getView(R.id.lly_dialog_parent);
                        if (listener != null) {
                            // Like the car dialog, this hands the root layout to the caller before
                            // the list is bound.
                            listener.dialogView(linearLayout);
                        }
                        RecyclerView recy = viewHolder.getView(R.id.rcy_operation);
                        recy.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                        BaseAdapter<HomeChargerEntity> adapter = new BaseAdapter<HomeChargerEntity>(recy, R.layout.item_operation_text, chargerEntities) {
                            @Override
                            protected void convert(@NonNull BaseViewHolder helper, HomeChargerEntity item) {
                                TextView tv_operation = helper.getView(R.id.tv_operation);
                                // The item layout is shared with the bottom operation list, so
                                // each row sets left and vertically centered gravity and its text
                                // color, overriding that layout.
                                tv_operation.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                helper.setTextColor(R.id.tv_operation, ContextCompat.getColor(mContext, R.color.black_2E3B4E));
                                // Each row shows "SN:" followed by the charger's serial number.
                                // The click handler reports that serial number without the prefix.
                                helper.setText(R.id.tv_operation, "SN:" + item.serialNo);
                            }
                        };
                        adapter.setOnItemClickListener((adapter1, view, position) -> {
                            if (listener != null) {
                                listener.choiceResult(chargerEntities.get(position).serialNo, position);
                            }
                            popupView.dismiss();
                        });
                    })
                    .addOnClickListener(R.id.lly_close)
                    .setOnViewClickListener((viewHolder, view, popupView) -> {
                        if (view.getId() == R.id.lly_close) {
                            popupView.dismiss();
                        }
                    })
                    .asCustom(new MyBottomPopupView(context, R.layout.dialog_bottom_device_operation))
                    .show();
        }

        /**
         * 电流设置
         */
        public BasePopupView showCurrentSetDialog(float maxCurrent, int progress,
                                                  OperationChoiceListener listener) {
            return isDestroyOnDismiss(true)
                    .setOnBindViewListener((viewHolder, popupView) -> {
                        // The title is a resource string followed by "（A）". The bracket characters
                        // are full-width, as in the literal.
                        viewHolder.setText(R.id.tv_current_title, context.getString(R.string.home_setting_current) + "（A）");
                        // The lower bound 6 is fixed, and the maximum is cast to int, which
                        // truncates. For example, 32.0f shows "6~32A" and 16.8f shows "6~16A".
                        viewHolder.setText(R.id.tv_current_range, "6~" + (int) maxCurrent + "A");
                        CurrentSeekBar csb = viewHolder.getView(R.id.current_seek_bar);
                        // The maximum is set before the progress, so the progress is applied
                        // within the new range.
                        csb.setMaximumCurrents(maxCurrent);
                        csb.setProgress(progress);
                    })
                    .addOnClickListener(R.id.iv_cancel, R.id.rly_confirm)
                    .setOnViewClickListener((viewHolder, view, popupView) -> {
                        if (view.getId() == R.id.iv_cancel) {
                            popupView.dismiss();
                        } else if (view.getId() == R.id.rly_confirm) {
                            if (listener != null) {
                                // Reads the slider's current value at confirm time and reports it
                                // as a string with position 0. The popup closes even when the
                                // listener is null.
                                listener.choiceResult(String.valueOf(((CurrentSeekBar) viewHolder.getView(R.id.current_seek_bar)).getCurrent()), 0);
                            }
                            popupView.dismiss();
                        }
                    })
                    .asCustom(new MyBottomPopupView(context, R.layout.dialog_current_set))
                    .show();
        }

        /**
         * These four fields hold the range most recently reported by the calendar. They live on
         * the Builder, so they keep their values across calendar dialogs built from the same
         * Builder until a new selection overwrites them.
         */
        private CalendarDateBean mStartDate;
        private CalendarDateBean mEndDate;
        private int mSelectStart;
        private int mSelectEnd;

        /**
         * 日历选择
         */
        public BasePopupView showCalenderDialog(CalendarList.OnDateSelected dateSelected, int rangeMonth, int selectMaxRange) {
            // Unlike most dialogs here, this passes false to isDestroyOnDismiss.
            return isDestroyOnDismiss(false)
                    .setOnBindViewListener((viewHolder, popupView) -> {
                        CalendarList calendarList = viewHolder.getView(R.id.calendar_list);
                        // Scrolls to the month offset first, then hands setSelectDate both the
                        // offset and the maximum selectable span.
                        calendarList.scrollToPositionWithOffset(rangeMonth);
                        calendarList.setSelectDate(rangeMonth, selectMaxRange);
                        calendarList.setOnDateSelected(new CalendarList.OnDateSelected() {
                            @Override
                            public void selected(CalendarDateBean startDate, CalendarDateBean endDate, int startIndex, int endIndex) {
                                // Each selection callback overwrites all four fields, so the
                                // search button uses only the latest range.
                                mStartDate = startDate;
                                mEndDate = endDate;
                                mSelectStart = startIndex;
                                mSelectEnd = endIndex;
                            }
                        });
                    })
                    .addOnClickListener(
                            R.id.iv_cancel,
                            R.id.btn_search
                    )
                    .setOnViewClickListener((viewHolder, view, popupView) -> {
                        if (view.getId() == R.id.iv_cancel) {
                            popupView.dismiss();
                        } else if (view.getId() == R.id.btn_search) {
                            if (dateSelected != null) {
                                CalendarList calendarList = viewHolder.getView(R.id.calendar_list);
                                // When only a start date is picked, both ends are set to that
                                // start date and index, making a one-day range.
                                if (calendarList.isOnlySelectStartDate()) {
                                    mEndDate = mStartDate = calendarList.getStartDate();
                                    mSelectEnd = mSelectStart = calendarList.getSelectStartDatePos();
                                }
                                // If nothing was selected and only-start mode does not apply, the
                                // fields still hold their previous values. On a fresh Builder
                                // those are null dates and index 0.
                                dateSelected.selected(mStartDate, mEndDate, mSelectStart, mSelectEnd);
                            }
                            popupView.dismiss();
                        }
                    })
                    .asCustom(new MyBottomPopupView(context, R.layout.dialog_calender))
                    .show();
        }

        /**
         * 评价处理
         */
        public BasePopupView showCommentDialog(OnConfirmListener confirmListener) {
            // The layout needs no data, so the bind listener is empty.
            return isDestroyOnDismiss(true)
                    .setOnBindViewListener((viewHolder, popupView) -> {

                    })
                    .addOnClickListener(
                            R.id.iv_close,
                            R.id.tv_agree,
                            R.id.tv_disagree
                    )
                    .setOnViewClickListener((viewHolder, view, popupView) -> {
                        if (view.getId() == R.id.iv_close) {
                            popupView.dismiss();
                        } else if (view.getId() == R.id.tv_agree) {
                            // Agree and disagree only report true or false. Neither closes the
                            // popup here; only the close icon does.
                            if (confirmListener != null) {
                                confirmListener.onClickConfirm(true);
                            }
                        } else if (view.getId() == R.id.tv_disagree) {
                            if (confirmListener != null) {
                                confirmListener.onClickConfirm(false);
                            }
                        }
                    })
                    .asCustom(new MyCenterPopupView(context, R.layout.dialog_comment))
                    .show();
        }

        /**
         * 评价邀请
         */
        public BasePopupView showCommentInvitePop(OperationChoiceListener listener) {
            // Five rating items are built anew on each call, each pairing a selected and an
            // unselected drawable. The adapter always shows the selected drawable and uses
            // isSelect only to show or hide the highlight views.
            List<CommentInviteEntity> itemList = new ArrayList<>();
            itemList.add(new CommentInviteEntity(R.drawable.ic_comment_1_select,R.drawable.ic_comment_1_unselect));
            itemList.add(new CommentInviteEntity(R.drawable.ic_comment_2_select,R.drawable.ic_comment_2_unselect));
            itemList.add(new CommentInviteEntity(R.drawable.ic_comment_3_select,R.drawable.ic_comment_3_unselect));
            itemList.add(new CommentInviteEntity(R.drawable.ic_comment_4_select,R.drawable.ic_comment_4_unselect));
            itemList.add(new CommentInviteEntity(R.drawable.ic_comment_5_select,R.drawable.ic_comment_5_unselect));
            return isDestroyOnDismiss(true)
                    .setOnBindViewListener((viewHolder, popupView) -> {

                        RecyclerView rcy_comment = viewHolder.getView(R.id.rcy_comment);
                        rcy_comment.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                        BaseAdapter<CommentInviteEntity> adapter = new BaseAdapter<CommentInviteEntity>(rcy_comment, R.layout.item_comment_invite, itemList) {
                            @Override
                            protected void convert(@NonNull BaseViewHolder helper, CommentInviteEntity item) {
                                helper.setImageResource(R.id.iv_comment,item.selectRes);
                                helper.setVisible(R.id.view_comment_bg,item.isSelect);
                                helper.setVisible(R.id.iv_img_select,item.isSelect);
                            }
                        };
                        adapter.setOnItemClickListener((adapter1, view, position) -> {
                            // Clears every item except the tapped one. Together with the toggle
                            // below, this keeps at most one item selected.
                            for (CommentInviteEntity tempItem : itemList) {
                                if (itemList.indexOf(tempItem) != position) {
                                    tempItem.isSelect = false;
                                }
                            }
                            // Toggling means a second tap on the selected item clears it. For
                            // example, tapping index 2 twice ends with nothing selected.
                            itemList.get(position).isSelect = !itemList.get(position).isSelect;
                            rcy_comment.getAdapter().notifyDataSetChanged();
                            // Scans for any selected item to decide which submit button background
                            // to use.
                            Boolean isVisible = false;
                            for (CommentInviteEntity tempItem : itemList) {
                                if (tempItem.isSelect) {
                                    isVisible = true;
                                }
                            }
                            // Shows the enabled background when an item is selected and the
                            // disabled one otherwise. The button stays clickable either way, so
                            // submit guards against no selection itself.
                            viewHolder.setBackgroundRes(R.id.tv_submit, isVisible?R.drawable.ic_button_green_bg:R.drawable.ic_button_green_bg_disable);
                            // After the background changes, the top padding is set to 12dp
                            // converted to pixels, and the other sides to 0.
                            viewHolder.getView(R.id.tv_submit).setPadding(0,UiUtils.dip2px(context,12),0,0);
                        });
                    })
                    .addOnClickListener(
                            R.id.iv_close,
                            R.id.tv_submit
                    )
                    .setOnViewClickListener((viewHolder, view, popupView) -> {
                        if (view.getId() == R.id.iv_close) {
                            popupView.dismiss();
                        } else if (view.getId() == R.id.tv_submit) {
                            // Picks the selected item. The single-selection rule above means at
                            // most one matches.
                            CommentInviteEntity selectedItem = null;
                            for (CommentInviteEntity tempItem : itemList) {
                                if (tempItem.isSelect) {
                                    selectedItem = tempItem;
                                }
                            }
                            // With no rating chosen, a submit tap does nothing and the popup stays
                            // open.
                            if (selectedItem == null) {
                                return;
                            }
                            if (listener != null) {
                                // Reports an empty string with the rating index 0 to 4. The popup
                                // is not closed here.
                                listener.choiceResult("",itemList.indexOf(selectedItem));
                            }
                        }
                    })
                    .asCustom(new MyCenterPopupView(context, R.layout.dialog_comment_invite))
                    .show();
        }


        /**
         * evcharge故障提醒(设备故障弹框)
         */
        public BasePopupView showEVChargeFailurePop(int errorCode, String errorDesc, int productType) {
            return isDestroyOnDismiss(true)
                    .setOnBindViewListener((viewHolder, popupView) -> {
                        viewHolder.setText(R.id.tv_error_code_des, StringUtils.getString(errorDesc));
                        // The code is prefixed with "ERROR" and formatted into a resource string.
                        // For example, 5 becomes "ERROR5".
                        viewHolder.setText(R.id.tv_error_code, context.getString(R.string.error_code_desc,"ERROR"+errorCode));
                        viewHolder.setText(R.id.tv_faq, context.getString(R.string.error_desc));
                        viewHolder.setText(R.id.tv_contact, context.getString(R.string.contact_service));
                    })
                    .addOnClickListener(
                            R.id.iv_close
                            , R.id.lly_faq
                            , R.id.lly_contact
                    )
                    .setOnViewClickListener((viewHolder, view, popupView) -> {
                        if (view.getId() == R.id.iv_close) {
                            popupView.dismiss();
                        } else if (view.getId() == R.id.lly_faq) {
                            // A productType of 1 opens the EC001 fault-handling page. Any other
                            // value opens the EC002 page.
                            AppUtils.jumpBrowser(context, (productType == 1 ? Constant.URL_FAULT_HANDLING_EC001 : Constant.URL_FAULT_HANDLING_EC002));
                        } else if (view.getId() == R.id.lly_contact) {
                            AppUtils.jumpBrowser(context, Constant.URL_CONTACT_CUSTOMER);
                        }
                    })
                    .asCustom(new MyCenterPopupView(context, R.layout.dialog_evcharge_failure))
                    .show();
        }

        /**
         * 充电器故障码描述弹框
         */
        public BasePopupView showChargerFaultDesPop(HomeChargerEntity charger, int faultCode){
            return isDestroyOnDismiss(true)
                    .setOnBindViewListener((viewHolder, popupView) -> {

                        // Zero-pads to four digits after "E". For example, 12 becomes "E0012" and
                        // 12345 becomes "E12345".
                        viewHolder.setText(R.id.tv_fault_code, "E"+String.format("%04d",faultCode));
                        // productItem == 2 selects which description set AppUtils uses. The same
                        // flag picks the handling text on the next line.
                        viewHolder.setText(R.id.tv_fault_des, AppUtils.getFaultCodeDesString(context,charger.productItem == 2, faultCode));
                        viewHolder.setText(R.id.tv_handle_way, AppUtils.getFaultCodeHandlingString(context,charger.productItem == 2, faultCode));
                    })
                    .addOnClickListener(
                            R.id.iv_close
                            , R.id.lly_faq
                            , R.id.lly_contact
                    )
                    .setOnViewClickListener((viewHolder, view, popupView) -> {
                        // Only the close icon is handled, so taps on the other two registered ids
                        // pass through this handler with no effect.
                        if (view.getId() == R.id.iv_close) {
                            popupView.dismiss();
                        }
                    })
                    .asCustom(new MyCenterPopupView(context, R.layout.dialog_charger_fault_desc))
                    .show();
        }

        /**
         * 找不到设备提示
         */
        public BasePopupView showNoFindDeviceDialog() {
            return isDestroyOnDismiss(true)
                    .setOnBindViewListener((viewHolder, popupView) -> {

                        TextView tvTips = viewHolder.getView(R.id.tv_tips);

                        // The feedback tag is inserted into the tips template, and its position is
                        // found again in the formatted text for styling.
                        String underLineText = context.getString(R.string.offline_wifi_lose_feedback_tag);

                        String tips = context.getString(R.string.device_not_found_tips,underLineText);

                        SpannableString spannableString = new SpannableString(tips);
                        // A base color span covers the whole string first. The tag span set next
                        // overlaps it and is applied later, so the tag's own color shows over the
                        // base color.
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")),
                                0,
                                tips.length(),
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        // indexOf finds the first occurrence, so if the template also contains the
                        // tag text earlier, the styling lands on that earlier copy.
                        int indexStartDown = tips.indexOf(underLineText);
                        int indexEndDown = tips.indexOf(underLineText) + underLineText.length();
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#28CF73")),
                                indexStartDown,
                                indexEndDown,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        // Tapping the tag opens the feedback route and closes this popup.
                        spannableString.setSpan(
                                new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        ARouterHelper.getInstance().startActivity("/User/Feedback");
                                        popupView.dismiss();
                                    }
                                },
                                indexStartDown,
                                indexEndDown,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                        // This UnderlineSpan override draws the tag underlined. The offline dialog
                        // below overrides the same method to remove the underline instead.
                        spannableString.setSpan(new UnderlineSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setUnderlineText(true);
                            }
                        }, indexStartDown, indexEndDown, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Without LinkMovementMethod the TextView does not pass taps to
                        // ClickableSpan, so the feedback link would not respond.
                        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
                        tvTips.setText(spannableString);
                        // A transparent highlight color removes the background flash that
                        // LinkMovementMethod draws on a tapped span.
                        tvTips.setHighlightColor(context.getResources().getColor(android.R.color.transparent));

                    })
                    .addOnClickListener(
                            R.id.lly_close
                    )
                    .setOnViewClickListener((viewHolder, view, popupView) -> {
                        if (view.getId() == R.id.lly_close) {
                            popupView.dismiss();
                        }
                    })
                    .asCustom(new MyBottomPopupView(context, R.layout.dialog_no_find_device))
                    .show();

        }

        /**
         * wifi选择
         */
        public BasePopupView showWiFiChooseDialog(List<ScanResult> strList, OperationChoiceListener listener) {
            return isDestroyOnDismiss(true)
                    .setOnBindViewListener((viewHolder, popupView) -> {
                        RecyclerView recy = viewHolder.getView(R.id.rcy_operation);
                        recy.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                        recy.addItemDecoration(
                                new DividerItemDecoration(ContextCompat.getDrawable(context, R.drawable.item_decoration_gray_143e413e_left14_right14), 1));
                        BaseAdapter<ScanResult> adapter = new BaseAdapter<ScanResult>(recy, R.layout.item_wifi_choose, strList) {
                            @Override
                            protected void convert(@NonNull BaseViewHolder helper, ScanResult item) {
                                // Appending "" turns a null SSID into the text "null" instead of
                                // passing null to setText.
                                helper.setText(R.id.tv_wifi_name, item.SSID + "");
                            }
                        };
                        adapter.setOnItemClickListener((adapter1, view, position) -> {
                            if (listener != null) {
                                // Reads the tapped row from the adapter rather than from strList,
                                // because a refresh replaces the adapter's data and the two lists
                                // can then differ.
                                listener.choiceResult(((ScanResult) adapter1.getItem(position)).SSID, position);
                            }
                            popupView.smartDismiss();
                        });

                    })
                    .addOnClickListener(R.id.iv_cancel, R.id.iv_refresh)
                    .setOnViewClickListener((viewHolder, view, popupView) -> {
                        if (view.getId() == R.id.iv_cancel) {
                            popupView.dismiss();
                        } else if (view.getId() == R.id.iv_refresh) {
                            // Starts a new Wi-Fi scan through WiFiUtils. The list is reloaded on a
                            // timer below, not when the scan reports results.
                            WiFiUtils wiFiUtils = new WiFiUtils(context);
                            wiFiUtils.startScan();
                            ImageView iv_refresh = viewHolder.getView(R.id.iv_refresh);
                            // Spins the refresh icon around its center, one turn per 2000 ms at a
                            // constant rate, repeating without end until it is cancelled.
                            Animation rotateAnimation = new RotateAnimation(0f, 360f,
                                    Animation.RELATIVE_TO_SELF, 0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f);
                            rotateAnimation.setInterpolator(new LinearInterpolator());
                            rotateAnimation.setDuration(2000);
                            rotateAnimation.setRepeatCount(Animation.INFINITE);
                            rotateAnimation.setFillAfter(true);
                            rotateAnimation.setStartOffset(10);
                            rotateAnimation.setRepeatMode(Animation.RESTART);
                            iv_refresh.setAnimation(rotateAnimation);
                            iv_refresh.startAnimation(rotateAnimation);
                            // After 2000 ms the spin stops, a finished toast appears, the adapter
                            // is refilled from a new WiFiUtils read of nearby networks, and the
                            // list scrolls back to the top.
                            iv_refresh.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    rotateAnimation.reset();
                                    rotateAnimation.cancel();
                                    CustomToast.showShort(context.getString(R.string.refresh_header_finish));
                                    RecyclerView recy = viewHolder.getView(R.id.rcy_operation);
                                    ((BaseQuickAdapter<ScanResult, BaseViewHolder>)recy.getAdapter()).setNewData(new WiFiUtils(context).getAroundWifiDeviceInfo());
                                    recy.smoothScrollToPosition(0);
                                }
                            }, 2000);
                        }
                    })
                    .asCustom(new MyBottomPopupView(context, R.layout.dialog_bottom_wifi_choose))
                    .show();
        }


        /**
         * These sets hold tag indexes selected in the user row and the charger row. They are
         * created anew on each bind and then read by the confirm button.
         */
        private HashSet<Integer> selectedIds;
        private HashSet<Integer> selectedSns;

        /**
         * 记录筛选
         */
        public BasePopupView showRecordScreeningDialog(List<HomeRecordScreeningEntity> list,
                                                       OperationChoiceListener listener) {
            // Like the calendar dialog, this passes false to isDestroyOnDismiss.
            return isDestroyOnDismiss(false)
                    .setOnBindViewListener((viewHolder, popupView) -> {
                        selectedIds = new HashSet<>();
                        selectedSns = new HashSet<>();
                        RecyclerView recy = viewHolder.getView(R.id.rcy_screening);
                        recy.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                        new BaseAdapter<HomeRecordScreeningEntity>(recy, R.layout.item_record_screening, list) {
                            @Override
                            protected void convert(@NonNull BaseViewHolder helper, HomeRecordScreeningEntity item) {
                                helper.setText(R.id.tv_title, item.title + "");
                                TagFlowLayout tagFlowLayout = helper.getView(R.id.tag_flow_layout);
                                List<HomeRecordConditionsEntity> listTagAll = new ArrayList<>();
                                HomeRecordConditionsEntity conditionsTagAll = null;
                                // Builds one tag per charger. Type 1 rows use the charger name and
                                // type 2 rows use the account. Each tag carries pileUserFlag,
                                // which the tag view reads as isMySelf.
                                for (HomeChargerEntity chargerEntity : item.dataList) {
                                    if (item.type == 1) {
                                        conditionsTagAll = new HomeRecordConditionsEntity(chargerEntity.getName(), chargerEntity.pileUserFlag,item.type);
                                    } else if (item.type == 2) {
                                        conditionsTagAll = new HomeRecordConditionsEntity(chargerEntity.account, chargerEntity.pileUserFlag,item.type);
                                    }
                                    listTagAll.add(conditionsTagAll);
                                }
                                List<HomeRecordConditionsEntity> listTag = new ArrayList<>();
                                // Type 1 rows show the help icon and at most 8 tags before
                                // expanding. More than 7 tags turns on the "more" control and
                                // shows the first 8. For example, 12 chargers show 8 tags plus the
                                // control.
                                if (item.type == 1) {
                                    helper.setGone(R.id.iv_help,true);
                                    if (listTagAll.size() > 7) {
                                        helper.setGone(R.id.lly_more, true);
                                        listTag.addAll(listTagAll.subList(0, 8));
                                    } else {
                                        helper.setGone(R.id.lly_more, false);
                                        listTag.addAll(listTagAll);

                                        //无充电器处理
                                        helper.setGone(R.id.lly_no_data,listTagAll.size() > 0 ? false : true);
                                        helper.setGone(R.id.tag_flow_layout, listTagAll.size() > 0 ? true : false);
                                    }
                                } else {
                                    helper.setGone(R.id.iv_help,false);
                                    // Other row types hide the help icon and cap the list at 6
                                    // tags. More than 5 turns on the "more" control. The empty
                                    // state stays hidden for these rows.
                                    if (listTagAll.size() > 5) {
                                        helper.setGone(R.id.lly_more, true);
                                        listTag.addAll(listTagAll.subList(0, 6));
                                    } else {
                                        helper.setGone(R.id.lly_more, false);
                                        listTag.addAll(listTagAll);
                                    }
                                    helper.setGone(R.id.lly_no_data, false);
                                    helper.setGone(R.id.tag_flow_layout, true);
                                }
                                // Toggles the row's showMore flag and refills listTag in place.
                                // The TagAdapter below wraps that same list object, so the refill
                                // changes what the tag layout shows.
                                helper.setOnClickListener(R.id.lly_more, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        item.showMore = !item.showMore;
                                        listTag.clear();
                                        if (item.showMore) {
                                            // When expanded, the label becomes the collapse text
                                            // with an up arrow and every tag is shown. When
                                            // collapsed, the label shows the more text with a down
                                            // arrow, and the list returns to the first 8 or 6
                                            // tags.
                                            helper.setText(R.id.tv_more, context.getString(R.string.home_collapse));
                                            TextViewUtils.setCompoundDrawablesEnd(
                                                    mContext,
                                                    R.drawable.ic_up,
                                                    helper.getView(R.id.tv_more)
                                            );
                                            listTag.addAll(listTagAll);
                                        } else {
                                            helper.setText(R.id.tv_more, context.getString(R.string.user_more));
                                            TextViewUtils.setCompoundDrawablesEnd(
                                                    mContext,
                                                    R.drawable.ic_down,
                                                    helper.getView(R.id.tv_more)
                                            );
                                            if (item.type == 1) {
                                                listTag.addAll(listTagAll.subList(0, 8));
                                            } else {
                                                listTag.addAll(listTagAll.subList(0, 6));
                                            }
                                        }
                                        // If tag 0, the select-all tag, was selected, every index
                                        // of the refilled list is added. Expanding while
                                        // everything is selected therefore keeps the newly shown
                                        // tags selected too.
                                        Set<Integer> selectedList = tagFlowLayout.getSelectedList();
                                        if (selectedList.contains(0)) {
                                            for (HomeRecordConditionsEntity tempItem : listTag) {
                                                selectedList.add(listTag.indexOf(tempItem));
                                            }
                                        }
                                        // Calling setSelectedList redraws the tags with the merged
                                        // selection.
                                        tagFlowLayout.getAdapter().setSelectedList(selectedList);
                                    }
                                });


                                // The adapter wraps the mutable listTag, so the expand and
                                // collapse handler can change its contents without building a new
                                // adapter.
                                tagFlowLayout.setAdapter(new TagAdapter<HomeRecordConditionsEntity>(listTag) {
                                    @Override
                                    public View getView(FlowLayout parent, int position, HomeRecordConditionsEntity conditions) {
                                        TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_record_screening_tag, tagFlowLayout, false);
                                        // In charger rows, tags for chargers not owned by the user
                                        // get a friend icon at the start. Position 0 is skipped
                                        // because it is the select-all tag.
                                        if (!conditions.isMySelf && item.type == 1) {
                                            if (position != 0) {
                                                TextViewUtils.setCompoundDrawablesStart(
                                                        mContext,
                                                        R.drawable.ic_home_history_friend,
                                                        view
                                                );
                                            }
                                        }
                                        view.setText(conditions.content);
                                        // A tag whose text equals the no-device string is drawn in
                                        // a lighter text color. Every other tag uses the normal
                                        // text color.
                                        if (TextUtils.equals(conditions.content, mContext.getString(R.string.dialog_screening_no_device))) {
                                            view.setTextColor(Color.parseColor("#999999"));
                                        } else {
                                            view.setTextColor(Color.parseColor("#333333"));
                                        }
                                        return view;
                                    }

                                    @SuppressLint("ResourceAsColor")
                                    @Override
                                    public void onSelected(int position, View view) {
                                        super.onSelected(position, view);
                                        // The no-device tag returns early, so selecting it never
                                        // applies the highlighted background and text color.
                                        if (TextUtils.equals(listTag.get(position).content, mContext.getString(R.string.dialog_screening_no_device))) {
                                            return;
                                        }
                                        // Selecting a tag swaps in a highlighted background and
                                        // text color. unSelected below restores the outline
                                        // background and the normal or lighter text color.
                                        TextView tv = view.findViewById(R.id.flowlayout_tv);
                                        tv.setBackgroundResource(R.drawable.shape_eef9f3_radius18);
                                        tv.setTextColor(Color.parseColor("#28CF73"));
                                    }

                                    @SuppressLint("ResourceAsColor")
                                    @Override
                                    public void unSelected(int position, View view) {
                                        super.unSelected(position, view);
                                        TextView tv = view.findViewById(R.id.flowlayout_tv);
                                        tv.setBackgroundResource(R.drawable.shape_stroke_1_eeeeee_radius18);
                                        if (TextUtils.equals(listTag.get(position).content, mContext.getString(R.string.dialog_screening_no_device))) {
                                            tv.setTextColor(Color.parseColor("#999999"));
                                        } else {
                                            tv.setTextColor(Color.parseColor("#333333"));
                                        }
                                    }
                                });

                                tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                                    @Override
                                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                                        // Index 0 works as "all". Checking it selects every index,
                                        // and unchecking it clears the row. Checking another tag
                                        // adds 0 once every other tag is selected. Unchecking
                                        // another tag drops 0. For example, with 4 tags, selecting
                                        // 1, 2 and 3 gives a set of size 3, which is size − 1, so
                                        // 0 is added.
                                        Set<Integer> selectedTagList = tagFlowLayout.getSelectedList();
                                        int size = tagFlowLayout.getAdapter().getCount();
                                        if (((TagView) view).isChecked()) {
                                            if (position == 0) {
                                                Set<Integer> selectedSet = new HashSet<>();
                                                for (int i = 0; i < size; i++) {
                                                    selectedSet.add(i);
                                                }
                                                tagFlowLayout.getAdapter().setSelectedList(selectedSet);
                                            } else {
                                                // This runs after the tapped tag is already in the
                                                // set, so size − 1 selected means every tag except 0
                                                // is now checked.
                                                if (selectedTagList.size() == size - 1) {
                                                    if (!selectedTagList.contains(0)) {
                                                        selectedTagList.add(0);
                                                        tagFlowLayout.getAdapter().setSelectedList(selectedTagList);
                                                    }
                                                }
                                            }
                                        } else {
                                            if (position == 0) {
                                                Set<Integer> selectedSet = new HashSet<>();
                                                tagFlowLayout.getAdapter().setSelectedList(selectedSet);
                                            } else {
                                                if (position != 0) {
                                                    if (selectedTagList.contains(0)) {
                                                        // Integer 0 is boxed here, so Set.remove drops the
                                                        // element 0 and not a position.
                                                        selectedTagList.remove(0);
                                                        tagFlowLayout.getAdapter().setSelectedList(selectedTagList);
                                                    }
                                                }
                                            }
                                        }
                                        // Type 1 rows are chargers and feed selectedSns. Other
                                        // rows are users and feed selectedIds. Each tap replaces
                                        // the set with the row's current selection.
                                        // The sets are created anew only when the popup binds.
                                        if (item.type == 1) {

                                            selectedSns.clear();
                                            selectedSns.addAll(tagFlowLayout.getSelectedList());
                                        } else {
                                            selectedIds.clear();
                                            selectedIds.addAll(tagFlowLayout.getSelectedList());
                                        }
                                        return false;
                                    }
                                });

                                helper.setOnClickListener(R.id.iv_help, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Reads the help icon's absolute screen position and
                                        // passes it to the explanation popup, which is anchored
                                        // below the row title.
                                        int[] location = new int[2];
                                        helper.getView(R.id.iv_help).getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标
                                        PopupWindowUtils.showScreeningExplainPop(
                                                mContext,
                                                location
                                        ).showAsDropDown(helper.getView(R.id.tv_title));
                                    }
                                });
                            }
                        };

                    })
                    .addOnClickListener(R.id.iv_cancel, R.id.tv_reset, R.id.tv_confirm)
                    .setOnViewClickListener((viewHolder, view, popupView) -> {
                        if (view.getId() == R.id.iv_cancel) {
                            popupView.dismiss();
                        } else if (view.getId() == R.id.tv_reset) {
                            // Clears both result sets and rebinds the list. Rebinding runs convert
                            // again, which builds new tag adapters with no selection, so the
                            // visible tags are cleared as well.
                            selectedIds.clear();
                            selectedSns.clear();
                            ((RecyclerView) viewHolder.getView(R.id.rcy_screening)).getAdapter().notifyDataSetChanged();
                        } else if (view.getId() == R.id.tv_confirm) {
                            if (listener != null) {
                                List<String> listIds = new ArrayList<>();
                                // When the first element from iterating the set is 0 (select-all),
                                // the result list stays empty. Otherwise every selected index is
                                // mapped to an id.
                                if (selectedIds != null && selectedIds.size() > 0) {
                                    if (new ArrayList<>(selectedIds).get(0) == 0) {
                                        listIds.clear();
                                    } else {
                                        for (Integer id : selectedIds) {
                                            // User ids come from list index 1 and charger serial
                                            // numbers from list index 0. This relies on the caller
                                            // passing the charger row first and the user row
                                            // second.
                                            listIds.add(list.get(1).dataList.get(id).userId);
                                        }
                                    }
                                }
                                List<String> listSns = new ArrayList<>();
                                if (selectedSns != null && selectedSns.size() > 0) {
                                    if (new ArrayList<>(selectedSns).get(0) == 0) {
                                        listSns.clear();
                                    } else {
                                        for (Integer integer : selectedSns) {
                                            listSns.add(list.get(0).dataList.get(integer).serialNo);
                                        }
                                    }
                                }

                                // Sends both lists through the two-list callback. An empty list
                                // covers both "all selected" and "nothing selected".
                                listener.choiceResult(listIds,listSns);
                            }
                            popupView.dismiss();
                        }
                    })
                    .asCustom(new MyBottomPopupView(context, R.layout.dialog_record_screening))
                    .show();
        }


        /**
         * Holds the picker's current entity for the unit dialog. It is set when the dialog binds
         * and updated on each scroll, so save always reads the latest choice.
         */
        private ParamsEntity mSelectEntity;

        /**
         * Unit修改
         */
        public BasePopupView showBottomUnitOperationDialog(int selectedPos,List<ParamsEntity> list, OperationChoiceListener listener) {
            return isDestroyOnDismiss(true)
                    .setOnBindViewListener((viewHolder, popupView) -> {
                        // Starts from the preselected entity, so saving without scrolling reports
                        // the original choice. selectedPos must be a valid index into list.
                        mSelectEntity = list.get(selectedPos);
                        PickerView pickerView = (PickerView) viewHolder.getView(R.id.pickerView);
                        pickerView.setItems(list, new PickerView.OnItemSelectedListener<ParamsEntity>() {
                            @Override
                            public void onItemSelected(ParamsEntity item) {
                                mSelectEntity = item;
                            }
                        });
                        // The position is set after the items and listener are installed.
                        pickerView.setSelectedItemPosition(selectedPos);
                    })
                    .addOnClickListener(R.id.tv_cancel, R.id.tv_save)
                    .setOnViewClickListener((viewHolder, view, popupView) -> {
                        if (view.getId() == R.id.tv_cancel) {
                            popupView.dismiss();
                        } else if (view.getId() == R.id.tv_save) {
                            if (mSelectEntity != null) {
                                // Reports the entity's codeValue and its index, found by indexOf.
                                // With duplicate equal entities, that is the first match.
                                listener.choiceResult(mSelectEntity.codeValue, list.indexOf(mSelectEntity));
                            }
                            popupView.dismiss();
                        }
                    })
                    .asCustom(new MyBottomPopupView(context, R.layout.dialog_bottom_unit_setting))
                    .show();
        }

        /**
         * 离线提示
         */
        public BasePopupView showOfflineTipsDialog(HomeChargerEntity entity) {
            return isDestroyOnDismiss(true)
                    .setOnBindViewListener((viewHolder, popupView) -> {
                        TextView tvContent = viewHolder.getView(R.id.tv_msg_content);

                        SpannableString spannableString;
                        String underLineText = context.getString(R.string.offline_wifi_lose_feedback_tag);

                        String netText = context.getString(R.string.offline_wifi_lose_net_tag);


                        // The template receives both tags: the network-setup text and the feedback
                        // text. Each is then found by indexOf, which finds the first occurrence,
                        // and styled.
                        String tips = context.getString(R.string.offline_wifi_lose_info,netText,underLineText);
                        spannableString = new SpannableString(tips);
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                                0,
                                tips.length(),
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        int indexStartDown = tips.indexOf(underLineText);
                        int indexEndDown = tips.indexOf(underLineText) + underLineText.length();
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#38CC7B")),
                                indexStartDown,
                                indexEndDown,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        spannableString.setSpan(
                                new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        ARouterHelper.getInstance().startActivity("/User/Feedback");
                                        popupView.dismiss();
                                    }
                                },
                                indexStartDown,
                                indexEndDown,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                        // This override keeps the link color and turns the underline off, unlike
                        // the no-device dialog, which underlines its tag.
                        spannableString.setSpan(new UnderlineSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(Color.parseColor("#38CC7B"));
                                ds.setUnderlineText(false);
                            }
                        }, indexStartDown, indexEndDown, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                        int indexStartNet = tips.indexOf(netText);
                        int indexEndNet = tips.indexOf(netText) + netText.length();
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#38CC7B")),
                                indexStartNet,
                                indexEndNet,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        spannableString.setSpan(
                                new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        // Only a charger with pileUserFlag set reacts. For other
                                        // chargers the tap does nothing, and the popup stays open.
                                        if (!entity.pileUserFlag) {
                                            return;
                                        }
                                        // productItem 1 goes to the network setup route. Any other
                                        // value opens the Bluetooth route with the charger entity
                                        // and enterType 3. The popup closes in both cases.
                                        if (entity.productItem == 1) {
                                            ARouterHelper.getInstance().startActivity("/User/ConfigNetStepOne");
                                        } else {
                                            ARouterHelper.getInstance().startActivity(
                                                    "/User/ConnectBluetooth",
                                                    "chargerInfo",entity,
                                                    "enterType",3
                                            );
                                        }
                                        popupView.dismiss();
                                    }
                                },
                                indexStartNet,
                                indexEndNet,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                        spannableString.setSpan(new UnderlineSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(Color.parseColor("#38CC7B"));
                                ds.setUnderlineText(false);
                            }
                        }, indexStartNet, indexEndNet, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                        // LinkMovementMethod is needed for both clickable spans to receive taps,
                        // and the transparent highlight removes the tap flash.
                        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                        tvContent.setText(spannableString);
                        tvContent.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
                    })
                    .addOnClickListener(R.id.tv_confirm)
                    .setOnViewClickListener((viewHolder, view, popupView) -> {
                        if (view.getId() == R.id.tv_confirm) {
                            popupView.dismiss();
                        }
                    })
                    .asCustom(new MyCenterPopupView(context, R.layout.dialog_offline_tips))
                    .show();
        }

        /**
         * 取消预约
         */
        public BasePopupView showCancelReserveDialog(OnConfirmListener confirmListener) {
            return isDestroyOnDismiss(true)
                    .dismissOnTouchOutside(true)
                    .dismissOnBackPressed(true)
                    .setOnBindViewListener((viewHolder, popupView) -> {

                    })
                    .addOnClickListener(
                            R.id.tv_cancel,
                            R.id.tv_confirm,
                            R.id.iv_close
                    )
                    .setOnViewClickListener((viewHolder, view, popupView) -> {
                        // Cancel and confirm report false and true and then close. The close icon
                        // only closes, without calling the listener.
                        if (view.getId() == R.id.tv_cancel) {
                            if (confirmListener != null) {
                                confirmListener.onClickConfirm(false);
                            }
                            popupView.dismiss();
                        } else if (view.getId() == R.id.tv_confirm) {
                            if (confirmListener != null) {
                                confirmListener.onClickConfirm(true);
                            }
                            popupView.dismiss();
                        } else if (view.getId() == R.id.iv_close) {
                            popupView.dismiss();
                        }
                    })
                    .asCustom(new MyCenterPopupView(context, R.layout.dialog_cancel_reserve))
                    .show();
        }



        /**
         * ------------------------------------------------------------------------
         * 内部使用的，也可直接调用的显示方法
         * ------------------------------------------------------------------------
         */

        public MyImageViewerPopupView asImageViewer(ImageView srcView, int srcIndex, List<Object> urls,
                                                    OnMySrcViewUpdateListener updateSrcViewListener,
                                                    XPopupImageLoader imageLoader) {
            // Short form defaults: not infinite, no placeholder, -1 for the placeholder colors and
            // radius, and the save button shown.
            return asImageViewer(
                    srcView,
                    srcIndex,
                    urls,
                    false,
                    false,
                    -1,
                    -1,
                    -1,
                    true,
                    updateSrcViewListener,
                    imageLoader
            );
        }

        /**
         * 显示图片浏览
         */
        public MyImageViewerPopupView asImageViewer(ImageView srcView, int srcIndex, List<Object> urls,
                                                    boolean isInfinite,
                                                    boolean isShowPlaceHolder,
                                                    int placeHolderColor,
                                                    int placeHolderStrokeColor,
                                                    int placeHolderRadius,
                                                    boolean isShowSaveButton,
                                                    OnMySrcViewUpdateListener srcViewUpdateListener,
                                                    XPopupImageLoader imageLoader) {
            // Sets the popup type on the shared info first, so the viewer reads ImageViewer when
            // it takes that info below.
            popupType(PopupType.ImageViewer);
            MyImageViewerPopupView imageViewerPopupView = new MyImageViewerPopupView(context)
                    .setSrcView(srcView, srcIndex)
                    .setImageUrls(urls)
                    .isInfinite(isInfinite)
                    .isShowPlaceholder(isShowPlaceHolder)
                    .setPlaceholderColor(placeHolderColor)
                    .setPlaceholderStrokeColor(placeHolderStrokeColor)
                    .setPlaceholderRadius(placeHolderRadius)
                    .isShowSaveButton(isShowSaveButton)
                    .setSrcViewUpdateListener(srcViewUpdateListener)
                    .setXPopupImageLoader(imageLoader);

            // The info object is both assigned to the field directly and passed through
            // setPopupInfo, matching asCustom below.
            imageViewerPopupView.popupInfo = mMyPopupInfo;
            imageViewerPopupView.setPopupInfo(mMyPopupInfo);
            return imageViewerPopupView;
        }


        /**
         * 显示自定义对话框
         */
        public MyBasePopupView asCustom(MyBasePopupView popupView) {
            // The instanceof checks run in order and the first match wins. A view that matches
            // none keeps whatever popupType the Builder already held.
            if (popupView instanceof MyCenterPopupView) {
                popupType(PopupType.Center);
            } else if (popupView instanceof MyBottomPopupView) {
                popupType(PopupType.Bottom);
            } else if (popupView instanceof MyAttachPopupView) {
                popupType(PopupType.AttachView);
            } else if (popupView instanceof MyImageViewerPopupView) {
                popupType(PopupType.ImageViewer);
            } else if (popupView instanceof MyPositionPopupView) {
                popupType(PopupType.Position);
            }
            // Attaches the Builder's own info object, not a copy made here, after the type is set.
            // The caller then calls show() on the returned view.
            popupView.popupInfo = mMyPopupInfo;
            popupView.setPopupInfo(mMyPopupInfo);
            return popupView;
        }


        /**
         * ------------------------------------------------------------------------
         * 接口
         * ------------------------------------------------------------------------
         */

        public interface OperationChoiceListener {

            /**
             * 选择结果回调，通过[position] 区分
             *
             * @param str      选项文字
             * @param position 选项下标
             */
            void choiceResult(String str, int position);

            /**
             * 筛选结果回调
             *
             * @param userIds 用户ID
             * @param devSns 设备sn
             */
            default void choiceResult(List<String> userIds,List<String> devSns) {
            }

            /**
             * 返回dialog对象
             *
             * @param dialogView 弹窗根布局
             */
            default void dialogView(View dialogView) {
            }

        }

    }
}
