package com.dorritro.ec002.lib_base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorritro.ec002.lib_base.R;
import com.dorritro.ec002.lib_base.util.UiUtils;

/**
 * IconFont文字组合的统一控件
 *
 */

public class IconTextLayout extends RelativeLayout {
    /**
     * RelativeLayout that stacks an icon-font view and an image above a text label. mShowMode
     * selects which of the two is visible, and an unread badge can be added.
     */
    private IconTextView  itvLayoutIcon;
    private ImageView     ivImg;
    private TextView      tvLayoutText, tvUnread;
    private int           imgDefaultSrc, imgSelectSrc, bgImgSelectSrc;
    private int           mShowMode = 1; //0:IconFont 1:Image

    public IconTextLayout(Context context) {
        this(context, null);
    }

    public IconTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setGravity(Gravity.CENTER);
        int iconSizeDefault = (int) UiUtils.px2sp(getContext(), 40);
        int layoutTextSizeDefault = (int) UiUtils.px2sp(getContext(), 32);
        int grayColorDefault = ContextCompat.getColor(context, R.color.gray_999);
        // 获取自定义样式
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IconTextLayout);
        mShowMode = typedArray.getDimensionPixelSize(R.styleable.IconTextLayout_icon_mode, 1);
        int imgWidth = typedArray.getDimensionPixelSize(R.styleable.IconTextLayout_imgWidth, UiUtils.dip2px(context, 22));
        int imgHeight = typedArray.getDimensionPixelSize(R.styleable.IconTextLayout_imgHeight, UiUtils.dip2px(context, 22));
        // -1 marks a resource id that was not given.
        imgDefaultSrc = typedArray.getResourceId(R.styleable.IconTextLayout_imgDefaultSrc, -1);
        imgSelectSrc = typedArray.getResourceId(R.styleable.IconTextLayout_imgSelectSrc, -1);
        bgImgSelectSrc = typedArray.getResourceId(R.styleable.IconTextLayout_bgImgSelectSrc, -1);
        int iconSize = typedArray.getDimensionPixelSize(R.styleable.IconTextLayout_iconSize, iconSizeDefault);
        int iconColor = typedArray.getColor(R.styleable.IconTextLayout_iconColor, grayColorDefault);
        String iconAssets = typedArray.getString(R.styleable.IconTextLayout_iconAssets);
        int textSize = typedArray.getDimensionPixelSize(R.styleable.IconTextLayout_layoutTextSize, layoutTextSizeDefault);
        int textColor = typedArray.getColor(R.styleable.IconTextLayout_layoutTextColor, grayColorDefault);
        int typeColor = typedArray.getColor(R.styleable.IconTextLayout_layoutCommonColor, 0);
        //------------属性配置---------------
        //ICON
        IconTextView tvLayoutIcon = new IconTextView(context);
        itvLayoutIcon = tvLayoutIcon;
        if (!TextUtils.isEmpty(iconAssets)) {
            // iconAssets is an asset name without extension, e.g. "iconfont" loads "iconfont.ttf".
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), iconAssets + ".ttf");
            tvLayoutIcon.setTypeface(typeface);
        }
        // The id is set so the text label can be placed BELOW this view.
        tvLayoutIcon.setId(R.id.IconTextLayout_icon);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_HORIZONTAL);
        tvLayoutIcon.setLayoutParams(params);
        setIconSize(iconSize);
        // INVISIBLE rather than GONE keeps the hidden view's size. The text stays at the same
        // height in both modes.
        itvLayoutIcon.setVisibility(mShowMode==0?View.VISIBLE:View.INVISIBLE);
        addView(tvLayoutIcon);
        String layoutIcon = typedArray.getString(R.styleable.IconTextLayout_iconText);
        if (!TextUtils.isEmpty(layoutIcon)) {
            setIcon(layoutIcon);
        }
        //Image 图片
        ImageView imgView = new ImageView(context);
        imgView.setId(R.id.ImgTextLayout_icon);
        LayoutParams imgParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imgParams.addRule(CENTER_HORIZONTAL);
        imgParams.width = imgWidth;
        imgParams.height = imgHeight;
        imgView.setLayoutParams(imgParams);
        imgView.setImageResource(imgDefaultSrc);
        imgView.setVisibility(mShowMode==1?View.VISIBLE:View.INVISIBLE);
        ivImg = imgView;
        addView(imgView);
        // The badge exists only when showUnread is true. Otherwise setUnreadMsgCount does nothing.
        if (typedArray.getBoolean(R.styleable.IconTextLayout_showUnread , false)) {
            tvUnread = new TextView(context);
            tvUnread.setIncludeFontPadding(false);
            tvUnread.setId(R.id.IconTextLayout_unRead_text);
            int dp8 = UiUtils.dip2px(context, 8);
            LayoutParams imgParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            imgParams1.addRule(RelativeLayout.RIGHT_OF, R.id.ImgTextLayout_icon);
            imgParams1.addRule(RelativeLayout.ALIGN_TOP, R.id.ImgTextLayout_icon);
            tvUnread.setLayoutParams(imgParams1);
            tvUnread.setTextColor(getResources().getColor(R.color.white));
            tvUnread.setBackgroundResource(R.drawable.shape_red_radius10);
            // The badge is at least 16dp by 16dp, with 4dp padding on each side and 12dp text.
            tvUnread.setMinWidth(dp8 * 2);
            tvUnread.setMinHeight(dp8 * 2);
            tvUnread.setVisibility(View.GONE);
            tvUnread.setPadding(dp8 / 2, 0, dp8 / 2, 0);
            tvUnread.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.dip2px(context,12));
            tvUnread.setGravity(Gravity.CENTER);
            // Negative margins move the badge 8dp left and 8dp up, so it overlaps the image's
            // top-right corner.
            imgParams1.setMargins(-dp8, -dp8, 0, 0);
            addView(tvUnread);
        }
        //Text 文字
        TextView tvText = new TextView(context);
        tvLayoutText = tvText;
        tvText.setIncludeFontPadding(false);
        tvText.setId(R.id.IconTextLayout_text);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.addRule(BELOW, R.id.ImgTextLayout_icon);
        // addRule keeps one anchor per verb, so this BELOW replaces the one above. The text sits
        // under the icon-font view.
        textParams.addRule(BELOW, R.id.IconTextLayout_icon);
        textParams.addRule(CENTER_HORIZONTAL);
        tvText.setLayoutParams(textParams);
        setTextSize(textSize);
        addView(tvText);
        String text = typedArray.getString(R.styleable.IconTextLayout_layoutText);
        if (!TextUtils.isEmpty(text)) {
            setText(text);
        }
        //文字颜色
        setLayoutColorResource(R.color.gray_999);
        // A layoutCommonColor of 0 (not set) uses the separate icon and text colours. Any other
        // value colours both.
        if(typeColor == 0) {
            setIconColor(iconColor);
            setTextColor(textColor);
        } else {
            setLayoutColor(typeColor);
        }
        //Padding
        setIconTextPadding(typedArray.getDimensionPixelSize(R.styleable.IconTextLayout_iconTextPadding, 3));
        //回收
        typedArray.recycle();
    }

    /**
     * 单位px
     * @param size
     */
    public IconTextLayout setIconSize(int size) {
        if (itvLayoutIcon != null) {
            itvLayoutIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, UiUtils.px2sp(getContext(), size));
        }
        return this;
    }

    /**
     * 单位px
     * @param size
     */
    public IconTextLayout setTextSize(int size) {
        tvLayoutText.setTextSize(TypedValue.COMPLEX_UNIT_SP, UiUtils.px2sp(getContext(), size));
        return this;
    }

    public IconTextLayout setIcon(String iconCode) {
        if (itvLayoutIcon != null) {
            itvLayoutIcon.setText(iconCode);
        }
        return this;
    }

    public IconTextView getIconTextView() {
        return itvLayoutIcon;
    }

    public IconTextLayout setText(String textStr) {
        tvLayoutText.setText(textStr);
        return this;
    }

    public IconTextLayout setIconAndText(String iconStr, String textStr) {
        setIcon(iconStr);
        setText(textStr);
        return this;
    }

    public IconTextLayout setIconColor(int color) {
        if (itvLayoutIcon != null) {
            itvLayoutIcon.setTextColor(color);
        }
        return this;
    }


    public IconTextLayout setTextColor(int color) {
        tvLayoutText.setTextColor(color);
        return this;
    }

    public IconTextLayout setLayoutColor(int color) {
        setIconColor(color);
        setTextColor(color);
        return this;
    }

    public IconTextLayout setLayoutColorResource(int colorId) {
        setIconColorResource(colorId);
        setTextColorResource(colorId);
        return this;
    }

    public IconTextLayout setIconColorResource(int colorId) {
        if (itvLayoutIcon != null) {
            itvLayoutIcon.setTextColor(ContextCompat.getColor(getContext(), colorId));
        }
        return this;
    }

    public IconTextLayout setTextColorResource(int colorId) {
        tvLayoutText.setTextColor(ContextCompat.getColor(getContext(), colorId));
        return this;
    }

    public ImageView getImageView() {
        return ivImg;
    }

    /**
     * 设置图片 默认：normal  选中：select
     * @param normal Default Image
     * @param select Select Image
     */
    public IconTextLayout setImgRes(int normal, int select) {
        imgDefaultSrc = normal;
        imgSelectSrc = select;
        return this;
    }

    /**
     * 设置是否选择
     * @param isSelect Default False
     */
    public IconTextLayout setLayoutImgSelect(boolean isSelect) {
        if (ivImg != null) {
            ivImg.setImageResource(isSelect ? imgSelectSrc : imgDefaultSrc);
        }
        return this;
    }

    /**
     * 单位px
     * @param padding
     */
    public IconTextLayout setIconTextPadding(int padding) {
        tvLayoutText.setPadding(0, padding, 0, 0);
        return this;
    }

    /**
     * 设置样式
     * @param showMode 0：IconFont  1：Img Default Visible is ImgMode
     */
    public IconTextLayout setShowMode(int showMode) {
        mShowMode = showMode;
        // Values other than 0 or 1 hide both views. Both stay INVISIBLE so their space is kept.
        ivImg.setVisibility(mShowMode==1?VISIBLE:INVISIBLE);
        itvLayoutIcon.setVisibility(mShowMode==0?VISIBLE:INVISIBLE);
        postInvalidate();
        return this;
    }

    public int getShowMode() {
        return mShowMode;
    }

    /**
     * 设置未读消息数目
     */
    public void setUnreadMsgCount(int unreadMsgCount) {
        if (tvUnread == null) return;
        if (unreadMsgCount <= 0) {
            tvUnread.setVisibility(View.GONE);
        } else if (unreadMsgCount > 0 && unreadMsgCount < 100) {
            tvUnread.setVisibility(View.VISIBLE);
            tvUnread.setText(unreadMsgCount + "");
        } else if (unreadMsgCount >= 100) {
            tvUnread.setVisibility(View.VISIBLE);
            tvUnread.setText("99+");
        }
    }
}
