/*
 * Builds a horizontal settings row entirely in code from SettingItemLayout XML attributes, then
 * lets callers change its texts, colors and indicators. Every constructor ends in initView, which
 * adds the children in a fixed order: left image, icon label, left text, a weighted spacer, right
 * text, red dot and right arrow. The spacer takes the free width, so the last three views sit
 * against the right edge. The public setters and show/hide methods act on the child fields created
 * there.
 */
package com.dorritro.ec002.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.dorritro.ec002.common.R;
import com.dorritro.ec002.lib_base.util.UiUtils;
import com.dorritro.ec002.lib_base.widget.IconTextView;

public class SettingItemLayout extends LinearLayout {

    private TextView tvLeft;
    private TextView tvRight;
    private View viewNotice;
    private IconTextView iconLabel;
    /** 最右侧箭头图片 */
    private ImageView ivArrowRight;
    /** 最左侧图片 */
    private ImageView ivLeft;

    public SettingItemLayout(Context context) {
        this(context, null);
    }

    public SettingItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    /**
     * 初始化控件
     */
    private void initView(final Context context, AttributeSet attrs) {
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);

        // Every attribute is read from this array before it is recycled at the end of the method.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemLayout);
        if (null == mTypedArray) {
            return;
        }
        // Left-text padding used when iconLeftTextPadding is not set: 10dp converted to pixels.
        int defaultPadding = UiUtils.dip2px(context,10);
        int defaultTextColor = ContextCompat.getColor(context, R.color.common_level1_base_color);

        // 最左侧图片
        ivLeft = new ImageView(context);
        addView(ivLeft);
        int imgLeftId = mTypedArray.getResourceId(R.styleable.SettingItemLayout_showIcon, 0);
        // Without a showIcon resource the image is hidden; with one it is sized to a 16dp square.
        if (imgLeftId != 0) {
            LayoutParams paramsLeft = new LayoutParams(UiUtils.dip2px(context,16),
                    UiUtils.dip2px(context,16));
            ivLeft.setLayoutParams(paramsLeft);
            ivLeft.setImageResource(imgLeftId);
        } else {
            ivLeft.setVisibility(GONE);
        }

        // 左侧icon
        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // When autoSize is off, this same params object is also given to tvLeft, so both views
        // share one LayoutParams instance. The variable is reassigned afterwards for the
        // right-hand views.
        iconLabel = new IconTextView(context);
        iconLabel.setTextColor(defaultTextColor);
        iconLabel.setLayoutParams(params);
        iconLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
        iconLabel.setTextColor(mTypedArray.getColor(R.styleable.SettingItemLayout_itemIconTextColor, defaultTextColor));
        addView(iconLabel);
        // The icon label is shown unless showIconLabel is false.
        boolean showIconLabel = mTypedArray.getBoolean(R.styleable.SettingItemLayout_showIconLabel, true);
        iconLabel.setVisibility(showIconLabel ? VISIBLE : GONE);

        tvLeft = new TextView(context);
        tvLeft.setTextColor(mTypedArray.getColor(R.styleable.SettingItemLayout_itemLeftTextColor, defaultTextColor));
        // itemLeftTextSize is read as a plain integer and applied as dp, defaulting to 16dp.
        int defaultTextSize = mTypedArray.getInt(R.styleable.SettingItemLayout_itemLeftTextSize, 16);
        boolean isAutoSize = mTypedArray.getBoolean(R.styleable.SettingItemLayout_autoSize, false);
        int leftTextPadding = mTypedArray.getDimensionPixelSize(R.styleable.SettingItemLayout_iconLeftTextPadding, defaultPadding);
        tvLeft.setPadding(leftTextPadding, 0, 0, 0);
        tvLeft.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultTextSize);
        // With autoSize, the left text gets a width tied to the window instead of wrap_content.
        if(isAutoSize){
            setTvLeftAutoSize();
        }else{
            tvLeft.setLayoutParams(params);
        }
        addView(tvLeft);

        // Spacer with zero base width and weight 1 that takes all remaining width, pushing the
        // views added after it to the right. Its 30 pixel minimum width keeps a gap after the left
        // text.
        View view = new View(context);
        LayoutParams param2 = new LayoutParams(0, 10);
        param2.weight = 1;
        view.setLayoutParams(param2);
        view.setMinimumWidth(30);
        addView(view);

        // 最右侧提示文字
        tvRight = new TextView(context);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        tvRight.setTextColor(mTypedArray.getColor(R.styleable.SettingItemLayout_itemRightTextColor,
                ContextCompat.getColor(context, R.color.gray_B3B3B3)));
        params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(UiUtils.dip2px(context,8), 0, UiUtils.dip2px(context,8), 0);
        tvRight.setLayoutParams(params);
        // Long right text stays on one line and is cut with an ellipsis at the end.
        tvRight.setSingleLine(true);
        tvRight.setEllipsize(TextUtils.TruncateAt.END);
        addView(tvRight);

        // 最右侧提示红点
        viewNotice = new View(context);
        viewNotice.setBackgroundResource(R.drawable.shape_oval_red);
        params = new LayoutParams(UiUtils.dip2px(context,7), UiUtils.dip2px(context,7));
        params.setMargins(0, 0, UiUtils.dip2px(context,8), 0);
        viewNotice.setLayoutParams(params);
        // The red dot starts hidden unless showRedBot is true.
        boolean showRedBot = mTypedArray.getBoolean(R.styleable.SettingItemLayout_showRedBot, false);
        viewNotice.setVisibility(showRedBot ? VISIBLE : GONE);
        addView(viewNotice);

        // 最右侧箭头图片
        ivArrowRight = new ImageView(context);
        params = new LayoutParams(UiUtils.dip2px(context,16), UiUtils.dip2px(context,16));
        ivArrowRight.setLayoutParams(params);
        ivArrowRight.setImageResource(R.drawable.ic_arrow_right);
        addView(ivArrowRight);

        // Text is applied only after all children exist, since the setters write into those
        // fields. A missing string attribute arrives as null and is shown as empty text.
        setItemIconText(mTypedArray.getString(R.styleable.SettingItemLayout_itemIconText));
        setItemLeftText(mTypedArray.getString(R.styleable.SettingItemLayout_itemLeftText));
        setItemRightText(mTypedArray.getString(R.styleable.SettingItemLayout_itemRightText));
        boolean showRightArrow = mTypedArray.getBoolean(R.styleable.SettingItemLayout_showRightArrow, true);
        if (showRightArrow) {
            showRightArrow();
        } else {
            hideRightArrow();
        }

        mTypedArray.recycle();
    }

    public void setItemIconText(String iconText){
        // Null becomes empty text, and the left and right text setters follow the same rule.
        if (null == iconText) {
            iconText = "";
        }
        iconLabel.setText(iconText);
    }

    /**
     * 设置左边的提示文字
     */
    public void setItemLeftText(String text) {
        if (null == text) {
            text = "";
        }
        tvLeft.setText(text);
    }

    public void setTvLeftAutoSize(){
        // Returns early when called before initView has created the left text view.
        if(null == tvLeft){
            return;
        }
        // The window width in pixels is turned into dp, reduced by 110dp and turned back into
        // pixels. For example, 1080px at density 3 is 360dp, which leaves 250dp, about 750px.
        int width = UiUtils.getWindowWidth(getContext());
        tvLeft.setLayoutParams(new LayoutParams(UiUtils.dip2px(getContext(),UiUtils.px2dip(getContext(),width) - 110),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Uniform auto-sizing shrinks the text between 4 and 15 dp in 1 dp steps to fit the fixed
        // width, and one max line keeps it from wrapping.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(tvLeft,
                TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                tvLeft, 4, 15, 1,
                TypedValue.COMPLEX_UNIT_DIP);
        tvLeft.setMaxLines(1);
    }

    /**
     * 设置右边的提示文字
     */
    public void setItemRightText(String text) {
        if (null == text) {
            text = "";
        }
        tvRight.setText(text);
    }

    public String getItemRightText() {
        // Returns empty text, not null, after a null was set.
        return tvRight.getText().toString();
    }

    /**
     * 设置右边提示文字的颜色
     */
    public void setItemRightTextColor(@ColorInt int color) {
        // A color of 0 is ignored, so a fully transparent color cannot be applied through this
        // setter. The left-color setter follows the same rule.
        if (0 != color) {
            tvRight.setTextColor(color);
        }
    }

    public void setItemLeftTextColor(@ColorInt int color) {
        if (0 != color) {
            tvLeft.setTextColor(color);
        }
    }

    public void showNoticeIcon(int count) {
        // Shows the red dot only for a positive count; zero or a negative count hides it.
        viewNotice.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    public void showNoticeIcon() {
        viewNotice.setVisibility(VISIBLE);
    }


    public void hideNoticeIcon() {
        viewNotice.setVisibility(GONE);
    }

    public void showRightArrow() {
        ivArrowRight.setVisibility(VISIBLE);
    }

    public void hideRightArrow() {
        ivArrowRight.setVisibility(GONE);
    }

}
