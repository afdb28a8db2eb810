/*
 * Shows the inherited login form as a dialog-themed activity whose window is sized to a fraction
 * of the screen width. startActivity puts the form type under the "TYPE" extra. initView runs the
 * base setup first, then looks up the bottom button row and the second divider, then sizes the
 * window. switchType applies the base class's change first and then shows or hides those two views
 * and resets the input fields for each type.
 */
package com.dorritro.lms.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.utils.SystemUtil;

public class LmsLoginDialogActivity extends LmsBaseLoginActivity {

    private LinearLayout mLlBottom;
    private View mViewLine2;


    public static void startActivity(Context context,int type) {
        Intent intent = new Intent(context, LmsLoginDialogActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a caller holding only an application or service Context
        // start this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("TYPE",type);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResID() {
        return R.layout.lms_dialog_login;
    }

    @Override
    public int getThemeId() {
        return R.style.lms_dialog_activity;
    }

    @Override
    public void initView() {
        super.initView();
        mLlBottom = findViewById(R.id.ll_bottom_btn);
        mViewLine2 = findViewById(R.id.view_line2);
        // This must run after super.initView(), because setAttributes reads mContext and changes
        // the window that the base setup prepared.
        setAttributes();
    }

    /**
     * 根据横竖屏重新设置window的宽度
     */
    private void setAttributes() {
        //获取当前屏幕宽高
        Display display = this.getWindowManager().getDefaultDisplay();
        // The window is 90% of the display width in portrait and 45% in landscape. For example, a
        // 1080 px wide portrait display gives (int)(1080 * 0.9) = 972 px.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        if(SystemUtil.isScreenOriatationPortrait(mContext)){
            lp.width = (int) (display.getWidth() * 0.9);//设置宽度占据屏幕90%
        }else {
            lp.width = (int) (display.getWidth() * 0.45);//设置宽度占据屏幕45%
        }
        this.getWindow().setAttributes(lp);
    }

    @Override
    public void switchType(int type) {
        super.switchType(type);
        // Type 0 shows the bottom row and reloads the saved login info. Types 1 and 2 hide the row
        // and clear both password fields. Any other value gets only the base class's change.
        if (type == 0) {
            mLlBottom.setVisibility(View.VISIBLE);
            mViewLine2.setVisibility(View.VISIBLE);
            initLoginInfo();
        } else if (type == 1) {
            mLlBottom.setVisibility(View.GONE);
            mViewLine2.setVisibility(View.GONE);
            mEtName.setText("");
            mEtPass.clear();
            mEtConfirmPass.clear();
        } else if (type == 2) {
            mLlBottom.setVisibility(View.GONE);
            mViewLine2.setVisibility(View.GONE);
            String name = LMS.getInstance().getLoginName();
            // The stored login name is copied in only when it is non-empty. Otherwise the name
            // field keeps whatever text it already had.
            if (!TextUtils.isEmpty(name)) {
                mEtName.setText(name);
            }
            mEtPass.clear();
            mEtConfirmPass.clear();
        }
    }

    @Override
    public boolean isDialogTheme() {
        return true;
    }
}
