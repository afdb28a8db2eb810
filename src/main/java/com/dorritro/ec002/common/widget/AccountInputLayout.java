/*
 * Builds a horizontal input row in code from styled attributes: a left icon, a text field that
 * takes the remaining width, and a right icon that starts hidden. initView creates the three
 * children in that order, applies the AccountInputLayout attributes to them, and wires the
 * listeners before it recycles the attribute array. A text watcher shows the right icon while the
 * field has text, and tapping that icon empties the field and hides the icon again. Callers reach
 * the children through the getters to read the text or restyle the icons.
 */
package com.dorritro.ec002.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.dorritro.ec002.common.R;
import com.dorritro.ec002.lib_base.widget.IconTextView;

public class AccountInputLayout extends LinearLayout {
    private IconTextView iTvLeft;
    private EditText etInput;
    private IconTextView iTvRight;

    public AccountInputLayout(Context context) {
        this(context, null);
    }

    public AccountInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Children are added in the order left icon, field, right icon, so their child indexes are 0,
     * 1 and 2; every read from the array must happen before the recycle at the end.
     */
    private void initView(Context context, AttributeSet attrs) {
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AccountInputLayout);

        iTvLeft = new IconTextView(context);
        LinearLayout.LayoutParams iTvL = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // This margin, the padding and the default sizes of 28 are raw pixels and do not scale
        // with screen density; the right icon's default size is the only value converted from dp.
        iTvL.leftMargin = 10;
        iTvLeft.setLayoutParams(iTvL);
        iTvLeft.setText(array.getString(R.styleable.AccountInputLayout_inputIconLeft));
        iTvLeft.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_8e8e93));
        iTvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, array.getDimensionPixelSize(R.styleable.AccountInputLayout_iconLeftSize, 28));
        addView(iTvLeft);

        // The field receives the layout's own attribute set, so standard EditText attributes
        // declared on this layout are applied first; the explicit setters below then override the
        // ones they touch.
        etInput = new EditText(context,attrs);
        // Zero width with weight 1 lets the field fill whatever space the two wrap-content icons
        // leave.
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
        etInput.setLayoutParams(editParams);
        etInput.setMaxLines(1);
        etInput.setBackgroundColor(Color.TRANSPARENT);
        etInput.setHint(array.getString(R.styleable.AccountInputLayout_inputEtHint));
        etInput.setHintTextColor(array.getColor(R.styleable.AccountInputLayout_inputEtHintColor, ContextCompat.getColor(getContext(), R.color.gray_bdbdbd)));
        etInput.setTextColor(array.getColor(R.styleable.AccountInputLayout_inputTextColor, ContextCompat.getColor(getContext(), R.color.common_level1_base_color)));
        etInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, array.getDimensionPixelSize(R.styleable.AccountInputLayout_editTextSize, 28));
        // This string goes to setPrivateImeOptions, separate from the integer action read later
        // from inputEtImeOptions; an empty or absent value leaves the private options unset.
        String imeOptions = array.getString(R.styleable.AccountInputLayout_inputImeOptions);
        if (!TextUtils.isEmpty(imeOptions)) {
            etInput.setPrivateImeOptions(imeOptions);
        }

        etInput.setInputType(array.getInt(R.styleable.AccountInputLayout_android_inputType, EditorInfo.TYPE_CLASS_TEXT));

        String digits = array.getString(R.styleable.AccountInputLayout_android_digits);
        if(!TextUtils.isEmpty(digits)){
            etInput.setKeyListener(DigitsKeyListener.getInstance(digits));
        }

        // A length of 0 (the default) or a negative length adds no filter; a positive value
        // replaces the field's filter list with one length cap, so 11 stops input at 11
        // characters.
        int inputLength = array.getInt(R.styleable.AccountInputLayout_inputLength,0);
        if (inputLength > 0) {
            etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputLength)});
        }

        etInput.setImeOptions(array.getInt(R.styleable.AccountInputLayout_inputEtImeOptions, EditorInfo.IME_NULL));
        etInput.requestFocus();
        addView(etInput);

        iTvRight = new IconTextView(context);
        LinearLayout.LayoutParams iTvR = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iTvRight.setLayoutParams(iTvR);
        iTvRight.setPadding(6, 6, 6, 6);
        iTvRight.setTextColor(ContextCompat.getColor(getContext(), R.color.common_level4_base_color));
        // The default is 12 dp converted to pixels: at density 3.0, dip2px returns (int)(36 + 0.5)
        // = 36.
        iTvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, array.getDimensionPixelSize(R.styleable.AccountInputLayout_iconRightSize, dip2px(context, 12.0f)));
        iTvRight.setText(array.getString(R.styleable.AccountInputLayout_inputIconRight));
        // Invisible rather than gone, so its space stays reserved and the field's width does not
        // change when the icon appears.
        iTvRight.setVisibility(INVISIBLE);
        addView(iTvRight);

        // The asset name is given without extension: a value of icons loads icons.ttf from the
        // assets for both icons, and an empty value keeps the default typeface.
        String iconAssets = array.getString(R.styleable.AccountInputLayout_iconAsset);
        if (!TextUtils.isEmpty(iconAssets)) {
            iTvLeft.setTypeface(Typeface.createFromAsset(context.getAssets(), iconAssets + ".ttf"));
            iTvRight.setTypeface(Typeface.createFromAsset(context.getAssets(), iconAssets + ".ttf"));
        }
        addListener();
        array.recycle();
    }

    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results: 12 dp at density 1.33 gives
        // 15.96 + 0.5 = 16.46, cast to 16, where plain truncation would give 15.
        return (int) (dpValue * scale + 0.5f);
    }

    private void addListener() {
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including programmatic setText, so the clear icon is shown
                // while the field holds text and hidden once it is empty.
                if (!TextUtils.isEmpty(s)) {
                    iTvRight.setVisibility(VISIBLE);
                } else {
                    iTvRight.setVisibility(INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        iTvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires the watcher above, which hides the icon too.
                etInput.setText("");
                etInput.setFocusable(true);
                iTvRight.setVisibility(View.INVISIBLE);
            }
        });
    }

    private OnFocusChangeListener focusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            setBackgroundResource(hasFocus ? R.drawable.bg_input_focus : R.drawable.bg_input_normal);
        }
    };

    public void setOnClickIconLeftListener(OnClickListener onClickListener) {
        // A null listener is ignored, so this cannot remove a listener set earlier.
        if (null != iTvLeft && null != onClickListener) {
            iTvLeft.setOnClickListener(onClickListener);
        }
    }


    /**
     * Returns the live field, so callers read and change its text and settings directly.
     */
    public EditText getEditText() {
        return etInput;
    }


    public IconTextView getIconLeft() {
        return iTvLeft;
    }


    public IconTextView getIconRight() {
        return iTvRight;
    }
}
