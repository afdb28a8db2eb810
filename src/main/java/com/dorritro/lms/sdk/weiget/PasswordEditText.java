/*
 * Builds a password field as a FrameLayout that inflates layout_expand_edittext into itself,
 * holding an EditText and an eye switch. Input starts masked. A click on the switch container
 * flips the EditText between masked and plain text and swaps the icon, and mIsOpenEye records the
 * current state. Hint, hint colour and EditText background come from the PasswordEditText XML
 * attributes, and the public accessors forward to the inner EditText.
 */
package com.dorritro.lms.sdk.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorritro.lms.sdk.R;

/**
 * 带开关的密码输入框
 */


public class PasswordEditText extends FrameLayout implements View.OnClickListener{
    private Context mContext;
    private EditText mPasswordEt;
    private ImageView mIvSwitch;
    private LinearLayout llySwitch;
    private RelativeLayout relativeLayout;
    public PasswordEditText(Context context) {
        this(context,null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    private void initView(Context mContext,
                          AttributeSet attrs) {
        this.mContext = mContext;
        // Attributes are read after inflating, and the TypedArray is recycled once all three
        // values are taken, so no read may come after the recycle call.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs,R.styleable.PasswordEditText,0,0);
        View mView = LayoutInflater.from(mContext).inflate(R.layout.layout_expand_edittext,this,true);
        mPasswordEt = mView.findViewById(R.id.et);
        relativeLayout = mView.findViewById(R.id.relativeLayout);
        mIvSwitch = mView.findViewById(R.id.iv_switch);
        llySwitch = mView.findViewById(R.id.lly_switch);
        // The listener sits on the lly_switch container rather than on the icon, which is why
        // onClick matches that id.
        llySwitch.setOnClickListener(this);
        mIvSwitch.setBackgroundResource(R.mipmap.img_paw_open);
        mPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance()); //隐藏密码
        mPasswordEt.setHint(typedArray.getString(R.styleable.PasswordEditText_PEditText_hint));
        // Without the attribute, the background falls back to shape_line_bg, and the hint colour
        // below falls back to lms_color_ccc; a missing hint attribute gives a null hint.
        mPasswordEt.setBackgroundResource(typedArray.getResourceId(R.styleable.PasswordEditText_PEditText_background,R.drawable.shape_line_bg));
        mPasswordEt.setHintTextColor(typedArray.getColor(R.styleable.PasswordEditText_PEditText_hint_color,mContext.getResources().getColor(R.color.lms_color_ccc)));
        typedArray.recycle();
    }

    /**
     * This is false while the text is masked, when the icon shows img_paw_open, and true while the
     * text is visible, when it shows img_paw_shut.
     */
    private boolean mIsOpenEye = false;
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.lly_switch) {
            if(!mIsOpenEye) {//此时密码不可见，点击后可见。
                mIvSwitch.setBackgroundResource(R.mipmap.img_paw_shut);
                mPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); //显示出来
                mIsOpenEye = true;
            } else {
                mIvSwitch.setBackgroundResource(R.mipmap.img_paw_open);
                mPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance()); //隐藏起来
                mIsOpenEye = false;
            }
            // Swapping the transformation method re-renders the text, so the caret is put back at
            // the end of the current text.
            mPasswordEt.setSelection(mPasswordEt.getText().length());//保持光标的位置
        }

    }
    public void clear()  {
        if (mPasswordEt==null)return;
        mPasswordEt.setText("");
    }
    public String getText(){
        if (mPasswordEt==null)return "";
        return  mPasswordEt.getText().toString();
    }
    public void setText(String text){
        // Null or empty input is ignored, so this cannot blank the field; clear() does that.
        if (mPasswordEt!=null&&!TextUtils.isEmpty(text))
            mPasswordEt.setText(text);
    }

    public void setHintText(String text){
        if (mPasswordEt!=null&&!TextUtils.isEmpty(text))
            mPasswordEt.setHint(text);
    }
    public void setBackground(int res){
        // This background goes to the RelativeLayout wrapper, not to the EditText, which took its
        // background from the XML attribute.
        if (relativeLayout==null)return;
        relativeLayout.setBackgroundResource(res);
    }
    public void addTextChangedListener(TextWatcher textWatcher){
        if (mPasswordEt==null)return;
        mPasswordEt.addTextChangedListener(textWatcher);
    }
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener){
        if (mPasswordEt==null)return;
        mPasswordEt.setOnFocusChangeListener(onFocusChangeListener);
    }
}
