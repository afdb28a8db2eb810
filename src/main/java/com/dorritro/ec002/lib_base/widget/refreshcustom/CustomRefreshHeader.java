/*
 * Shows a pull-to-refresh header for the SmartRefreshLayout library: a progress layout stacked
 * above one line of status text. The refresh layout drives it through the RefreshHeader callbacks.
 * onStateChanged swaps the text as the user drags and releases, and onFinish shows the success or
 * failure label and tells the layout how long to wait before closing. onMeasure picks the vertical
 * padding from the height mode. Callers can recolour the text and the progress bar, change the top
 * padding and the spinner style at any time after construction.
 */
package com.dorritro.ec002.lib_base.widget.refreshcustom;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.dorritro.ec002.lib_base.R;
import com.dorritro.ec002.lib_base.util.UiUtils;

public class CustomRefreshHeader extends LinearLayout implements RefreshHeader {

    /**
     * These six labels are shared statics. initView reassigns all of them from the string
     * resources of whichever context builds a header, so these values last only until the first
     * instance exists. After that they hold the latest instance's strings for every header.
     */
    public static String REFRESH_HEADER_PULL_DOWN = "下拉可以刷新";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_HEADER_FINISH = "刷新完成";
    public static String REFRESH_HEADER_FAILED = "刷新失败";
    public static String REFRESH_HEADER_LOADING = "正在加载...";

    protected TextView mHeaderText;
    /**
     * 刷新进度条
     */
    protected View mLoadingProgress;
    /**
     * Vertical padding in raw pixels. onMeasure applies it only when the header's height is not
     * fixed, and setPaddingTop changes the top value.
     */
    protected int mPaddingTop = 10;
    protected int mPaddingBottom = 10;
    /**
     * The refresh layout reads this through getSpinnerStyle; it stays Translate until
     * setSpinnerStyle replaces it.
     */
    private SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;

    public CustomRefreshHeader(Context context) {
        super(context);
        initView(context,null);
    }

    public CustomRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public CustomRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    public CustomRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context,attrs);
    }

    /**
     * Every constructor ends here after its superclass call. It loads the labels, centres content
     * in a vertical column and adds the progress layout before the text, so the progress sits
     * above a 10 dip line given a fixed 18 dp height. attrs is accepted but not read.
     */
    private void initView(Context context, AttributeSet attrs) {
        REFRESH_HEADER_PULL_DOWN = context.getString(R.string.refresh_header_pull_down);
        REFRESH_HEADER_RELEASE = context.getString(R.string.refresh_header_release);
        REFRESH_HEADER_REFRESHING = context.getString(R.string.refresh_header_refreshing);
        REFRESH_HEADER_FINISH = context.getString(R.string.refresh_header_finish);
        REFRESH_HEADER_FAILED = context.getString(R.string.refresh_header_failed);
        REFRESH_HEADER_LOADING = context.getString(R.string.refresh_header_loading);
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        mHeaderText = new TextView(context);
        mHeaderText.setText(REFRESH_HEADER_PULL_DOWN);
        mHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        mHeaderText.setTextColor(ContextCompat.getColor(context,R.color.common_level4_base_color));
        mHeaderText.setGravity(Gravity.CENTER);
        mHeaderText.setHeight(UiUtils.dip2px(context,18f));

        // With a null root, the layout's own root layout parameters from XML are not applied, and
        // addView gives it this LinearLayout's default parameters.
        mLoadingProgress = LayoutInflater.from(context).inflate(R.layout.layout_progress_bar,null);
        addView(mLoadingProgress);
        addView(mHeaderText);
    }

    /**
     * Returns this so calls can be chained. The stored value is read only by onMeasure, and
     * postInvalidate may be called from any thread.
     */
    public CustomRefreshHeader setPaddingTop(int padding, boolean invalidate) {
        mPaddingTop = padding;
        if (invalidate) {
            postInvalidate();
        }
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An EXACTLY height means the refresh layout already fixed the size, so vertical padding
        // drops to 0 to leave the whole height for content. Otherwise, for example with
        // wrap_content, the defaults add 10 px above and 10 px below.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
        } else {
            setPadding(getPaddingLeft(), mPaddingTop, getPaddingRight(), mPaddingBottom);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }
    public void setSpinnerStyle(SpinnerStyle spinnerStyle){
        mSpinnerStyle = spinnerStyle;
    }
    /**
     * Colours passed by the refresh layout are ignored; use setHeaderTvColor and
     * setLoadingProgressColor to recolour instead.
     */
    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    /**
     * The text follows the drag. None and PullDownToRefresh share the pull-down label. States not
     * listed, such as the finishing ones, fall to default and keep whatever onFinish last wrote.
     */
    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mHeaderText.setText(REFRESH_HEADER_PULL_DOWN);
                break;
            case Refreshing:
                mHeaderText.setText(REFRESH_HEADER_REFRESHING);
                break;
            case ReleaseToRefresh:
                mHeaderText.setText(REFRESH_HEADER_RELEASE);
                break;
            case Loading:
                mHeaderText.setText(REFRESH_HEADER_LOADING);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the success or failure label. Under the SmartRefreshLayout contract, the returned 500
     * is the delay in milliseconds before the header closes, so the label stays visible for half a
     * second.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (success) {
            mHeaderText.setText(REFRESH_HEADER_FINISH);
        } else {
            mHeaderText.setText(REFRESH_HEADER_FAILED);
        }
        return 500;
    }
    /**
     * Horizontal drag is reported as unsupported, and onHorizontalDrag below does nothing.
     */
    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }
    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    /**
     *
     * 修改HeaderTextViewColor
     * @param color
     */
    public void setHeaderTvColor(int color) {
        if (null == mHeaderText){
            return;
        }
        mHeaderText.setTextColor(color);
    }
    /**
     *
     * 修改整个ProgressBar颜色
     * @param color
     */
    public void setLoadingProgressColor(int color) {
       if (null == mLoadingProgress){
           return;
       }
        // Looks up the ProgressBar by R.id.progress_bar inside the inflated layout. SRC_ATOP
        // paints the colour over only the drawable's visible pixels, which keeps the spinner's
        // shape.
        ProgressBar progressBar = mLoadingProgress.findViewById(R.id.progress_bar);
        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

}
