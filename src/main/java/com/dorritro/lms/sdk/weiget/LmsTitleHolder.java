/*
 * Binds a screen's title bar. It finds the back, right and save controls and the title, applies
 * the SDK's title bar colors through ColorUtil, and exposes setters to fill them in. Every member
 * checks its view for null. A holder built from a null view, or from a layout that lacks a
 * control, therefore ignores the calls for that control.
 */
package com.dorritro.lms.sdk.weiget;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.SystemUtil;

public class LmsTitleHolder {

    private ImageView mIvBack;
    private ImageView mIvRight;
    private TextView mTvTitle;
    private RelativeLayout rlTitle;
    private TextView tvSave;

    public LmsTitleHolder(View view) {
        if (view != null) {
            mIvBack = view.findViewById(R.id.iv_back);
            mIvRight = view.findViewById(R.id.iv_right);
            mTvTitle = view.findViewById(R.id.tv_title);
            rlTitle = view.findViewById(R.id.rl_title);
            tvSave = view.findViewById(R.id.tv_save);

            // 标题居左时放在返回按钮右侧
            if (LMS.getInstance().getTitleGravity() == Gravity.LEFT) {
                SystemUtil.addRule(mTvTitle, RelativeLayout.RIGHT_OF, R.id.iv_back);
            }
            updateTitleColor();
        }
    }

    /**
     * Recolors the bar background and the back icon only. The constructor calls it once, and
     * callers may call it again.
     */
    public void updateTitleColor() {
        ColorUtil.updateTitleTBgColor(rlTitle);
        ColorUtil.updateImageView(mIvBack);
    }

    public void setTitle(String title) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    public void setTitle(int resId) {
        if (mTvTitle != null) {
            mTvTitle.setText(resId);
        }
    }

    public void setTvSave(int resId, View.OnClickListener listener) {
        if (tvSave != null) {
            tvSave.setText(resId);
            tvSave.setOnClickListener(listener);
        }
    }

    public void setRight(int resId, View.OnClickListener listener) {
        if (mIvRight != null) {
            mIvRight.setVisibility(View.VISIBLE);
            mIvRight.setImageResource(resId);
            mIvRight.setOnClickListener(listener);
        }
    }

    public void hideBack() {
        if (mIvBack != null) {
            mIvBack.setVisibility(View.GONE);
        }
    }

    /**
     * The back icon always gets the listener. The title gets it too only when LMS.mLoginType is 2
     * and the title is left-aligned, which is the layout where the constructor placed it beside
     * the back icon.
     */
    public void back(View.OnClickListener listener) {
        if (mIvBack != null) {
            mIvBack.setOnClickListener(listener);
        }

        // 点击标题也返回
        if (LMS.mLoginType == 2) {
            if (LMS.getInstance().getTitleGravity() == Gravity.LEFT && mTvTitle != null) {
                mTvTitle.setOnClickListener(listener);
            }
        }
    }
}
