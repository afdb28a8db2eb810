/*
 * Text view that applies a font loaded from the app's assets. The asset path comes from the
 * fontAsset XML attribute, or from a string passed to a code-only constructor when that attribute
 * is absent or empty. When both are empty, the default typeface is kept.
 */
package com.dorritro.ec002.lib_base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dorritro.ec002.lib_base.R;

public class CustomTextView extends AppCompatTextView {

    public CustomTextView(@NonNull Context context) {
        this(context, null, 0, null);
    }

    public CustomTextView(@NonNull Context context, String str) {
        this(context, null, 0, str);
    }

    public CustomTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, null);
    }

    /**
     * All other constructors funnel here, passing a default style of 0, and each of them passes
     * null for either the attributes or the path.
     */
    public CustomTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, String str) {
        super(context, attrs, defStyleAttr);
        //attrs即为在xml中添加的属性所在的文件，本例为attr.xml
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        //从attr.xml中根据属性名称取得属性的值，本例为fontAsset
        String fontAsset = typedArray.getString(R.styleable.CustomTextView_fontAsset);
        typedArray.recycle();
        // The XML attribute wins over str, which is only a fallback, so a layout value overrides
        // any path given in code.
        if (TextUtils.isEmpty(fontAsset)) {
            fontAsset = str;
        }
        if(!TextUtils.isEmpty(fontAsset)) {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontAsset);
            setTypeface(typeface);
        }
    }
}
