/*
 * Renders icon-font glyphs as text: the constructor loads a typeface from the app assets, and the
 * view can also draw an oval background whose color follows the pressed and focused states. Text
 * color follows focus. Gaining focus paints a fixed focus color, and losing it restores the last
 * color given to setTextColor, which both overrides record as the normal color.
 */
package com.dorritro.ec002.lib_base.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorritro.ec002.lib_base.R;

public class IconTextView extends TextView {

    /**
     * Fill colors for the oval background, read only when enableCircleBackground rebuilds it.
     */
    private int bgNormalColor, bgPressedColor;
    /**
     * Circle diameter in pixels; the starting value is replaced by the icon_size_normal dimension
     * each time the background is built.
     */
    private float mCircleSize = 50;
    /**
     * Color shown while focused, loaded from color_primary in the constructor.
     */
    private int textFocusColor;
    /**
     * Colors to restore when focus leaves; both setTextColor overrides keep it current.
     */
    private ColorStateList textNormalColor;
    private boolean isTextColorChangeByFocus = true;

    public IconTextView(Context content, String fontId) {
        this(content, null, 0, fontId);
    }

    /**
     * Font lookup order is a non-empty fontId, then the iconAsset attribute, then iconfont2.ttf;
     * ".ttf" is appended to either name, so pass it without the extension.
     */
    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr, String fontId) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconTextView);
        String fontAsset = a.getString(R.styleable.IconTextView_iconAsset);
        a.recycle();
        if (!TextUtils.isEmpty(fontId)) {
            Typeface iconFont = Typeface.createFromAsset(context.getAssets(), fontId + ".ttf");
            setTypeface(iconFont);
        } else if (!TextUtils.isEmpty(fontAsset)) {
            Typeface iconFont = Typeface.createFromAsset(context.getAssets(), fontAsset + ".ttf");
            setTypeface(iconFont);
        } else {
            Typeface iconFont = Typeface.createFromAsset(context.getAssets(), "iconfont2.ttf");
            setTypeface(iconFont);
        }
        // Snapshot of the colors applied during construction, used as the unfocused colors until
        // setTextColor changes them.
        textNormalColor = getTextColors();
        textFocusColor = ContextCompat.getColor(context, R.color.color_primary);

    }

    public IconTextView(Context content) {
        this(content, (AttributeSet) null);
    }

    public IconTextView(Context content, AttributeSet attrs) {
        this(content, attrs, 0,null);
    }

    /**
     * Centers the glyph and sizes the view to a square of the circle's diameter; the drawable is
     * built from the fields at call time, so call again to change colors.
     */
    public void enableCircleBackground(int bgNormalColor, int bgPressedColor) {
        this.bgNormalColor = bgNormalColor;
        this.bgPressedColor = bgPressedColor;
        setGravity(Gravity.CENTER);
        updateBackground();
    }

    /**
     * After this call, focus changes leave the text color alone.
     */
    public void disableTextColorChangeByFocus() {
        isTextColorChangeByFocus = false;
    }

    /**
     * Drops the alpha channel, so 0x80FF0000 becomes 0xFFFF0000 and the circle is never
     * translucent.
     */
    private int opaque(int color) {
        return Color.rgb(Color.red(color), Color.green(color), Color.blue(color));
    }


    private Drawable createCircleDrawable(int color) {
        int opaqueColor = opaque(color);
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        Paint paint = drawable.getPaint();
        paint.setAntiAlias(true);
        paint.setColor(opaqueColor);
        return drawable;
    }

    /**
     * Focused and pressed share the pressed color; every other state uses the normal color.
     */
    private StateListDrawable createFillDrawable() {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_focused}, createCircleDrawable(bgPressedColor));
        drawable.addState(new int[]{android.R.attr.state_pressed}, createCircleDrawable(bgPressedColor));
        // StateListDrawable picks the first matching entry, so this catch-all empty state must
        // stay last or it would hide the focused and pressed colors.
        drawable.addState(new int[]{}, createCircleDrawable(bgNormalColor));
        return drawable;
    }

    private void updateBackground() {
        mCircleSize = getResources().getDimension(R.dimen.icon_size_normal);
        setWidth((int) mCircleSize);
        setHeight((int) mCircleSize);

        Drawable[] drawables = new Drawable[]{createFillDrawable()};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        setBackground(layerDrawable);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (isTextColorChangeByFocus) {
            if (focused) {
                // 直接调用父类，避免覆盖保存的常态颜色
                super.setTextColor(textFocusColor);
            } else {
                // Goes through the override, which stores the same ColorStateList back into
                // textNormalColor.
                setTextColor(textNormalColor);
            }
        }
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        // Reads back the ColorStateList the int was wrapped into, so losing focus can restore it.
        textNormalColor = getTextColors();
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        super.setTextColor(colors);
        textNormalColor = colors;
    }
}
