/*
 * Builds a password field from an inflated EditText and a tap target that switches the text
 * between masked and plain view. The constructor chain ends in initView, which reads hint, text
 * size, background and hint color from XML attributes with defaults and starts masked. Taps flip
 * mIsOpenEye, the icon and the transformation method together.
 */
package com.dorritro.ec002.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorritro.ec002.common.R;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.UiUtils;

public class ExpandEditText extends FrameLayout implements View.OnClickListener {
    private Context mContext;
    private EditText mEt;
    private LinearLayout mLlySwitch;
    private ImageView mIvSwitch;
    /**
     * False means masked. It must stay in step with the icon and transformation method set in
     * initView and onClick.
     */
    private boolean mIsOpenEye;

    public ExpandEditText(@NonNull Context context) {
        this(context, null);
    }

    public ExpandEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        mContext = context;
        // The array is read only inside initView and is recycled after the last attribute is
        // taken.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandEditText, 0, 0);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.layout_visible_edit_text, this, true);
        mEt = view.findViewById(R.id.et);
        mLlySwitch = view.findViewById(R.id.lly_switch);
        mIvSwitch = view.findViewById(R.id.iv_switch);
        mLlySwitch.setOnClickListener(this);
        mIvSwitch.setBackgroundResource(R.drawable.ic_home_pwd_invisible);
        mEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mEt.setHint(typedArray.getString(R.styleable.ExpandEditText_EEditText_hint));
        // Defaults to 14 when the attribute is absent; setTextSize(float) treats the value as sp.
        mEt.setTextSize(typedArray.getFloat(R.styleable.ExpandEditText_EEditText_text_size, 14));
        mEt.setBackgroundResource(typedArray.getResourceId(R.styleable.ExpandEditText_EEditText_background, R.drawable.ic_home_press_bg));
        mEt.setHintTextColor(typedArray.getColor(R.styleable.ExpandEditText_EEditText_hint_color, mContext.getResources().getColor(R.color.gray_ccc)));
        typedArray.recycle();
        // Set after setBackgroundResource, so this horizontal padding from
        // UiUtils.dip2px(mContext, 15) replaces any padding the background drawable brought; top
        // and bottom are zero.
        int mPadding30 = UiUtils.dip2px(mContext, 15);
        mEt.setPadding(mPadding30, 0, mPadding30, 0);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Clicks rejected by AppUtils.checkDoubleClick for this id leave the mode unchanged.
        if (!AppUtils.checkDoubleClick(id)) {
            return;
        }
        if (id == R.id.lly_switch) {
            if (!mIsOpenEye) {
                //打开密码可见
                mIvSwitch.setBackgroundResource(R.drawable.ic_home_pwd_visible);
                mEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mIsOpenEye = true;
            } else {
                //关闭密码可见
                mIvSwitch.setBackgroundResource(R.drawable.ic_home_pwd_invisible);
                mEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mIsOpenEye = false;
            }
            // Keeps the cursor after the last character once the display mode changes.
            mEt.setSelection(mEt.getText().length());
        }

    }

    public String getText() {
        // Callers get an empty string rather than null when the inner field is absent.
        if (mEt == null) {
            return "";
        }
        return mEt.getText().toString();
    }
    public void setText(String value) {
        // A null or empty value is skipped, so this method cannot clear the field.
        if (mEt != null && !TextUtils.isEmpty(value)) {
            mEt.setText(value);
        }
    }
}
