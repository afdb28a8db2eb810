/*
 * Presents a bottom-anchored picker with camera, gallery and close options over a transparent
 * window background. The constructor inflates lms_dialog_choose and calls initView, which wires
 * close to dismiss, tints the two option labels and hides the camera row for login type 3. Callers
 * attach actions with the chainable setCameraListener and setGalleryListener before calling
 * show(). show and dismiss check the current state, so repeated calls do nothing.
 */
package com.dorritro.lms.sdk.weiget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.xutils.common.util.DensityUtil;

public class LmsChooseDialog {


    private Dialog mDialog = null;
    TextView mTvCamera;
    TextView mTvGallery;
    TextView mTvClose;
    View mViewLine;
    /**
     * Unlike the other dialogs, this one does not cast the context to an Activity; the screen
     * width comes from DensityUtil instead.
     */
    public LmsChooseDialog(Context context) {
        mDialog = new Dialog(context, R.style.lms_choose_dialog);

        @SuppressLint("InflateParams") View view = View.inflate(context, R.layout.lms_dialog_choose, null);

        initView(view);
        mDialog.setContentView(view);
        android.view.WindowManager.LayoutParams params = mDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Bottom gravity anchors the window to the lower edge of the screen.
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        // A transparent window background leaves the layout's own drawables as the only visible
        // frame.
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The computed width is 80% of the screen width, so a 1080-pixel-wide screen gives 864.
        params.width = (int)(DensityUtil.getScreenWidth()*0.8);
    }

    private void initView(View mView){
        mTvCamera = mView.findViewById(R.id.tv_lms_camera);
        mTvGallery = mView.findViewById(R.id.tv_lms_gallery);
        mTvClose= mView.findViewById(R.id.tv_lms_close);
        mViewLine = mView.findViewById(R.id.view_line);
        // Close always dismisses; it has no setter, unlike the two option rows.
        mTvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ColorUtil.updateTextViewColor(mTvCamera);
        ColorUtil.updateTextViewColor(mTvGallery);
        // 登录类型为3时隐藏拍照入口
        if(LMS.mLoginType == 3){
            mTvCamera.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
        }else {
            // Any other login type shows the camera row and its divider line.
            mTvCamera.setVisibility(View.VISIBLE);
            mViewLine.setVisibility(View.VISIBLE);
        }

    }

    /**
     * A non-null listener replaces the click action and does not dismiss the dialog by itself. A
     * null listener installs one that only dismisses. The view null check covers a layout with no
     * tv_lms_camera.
     */
    public LmsChooseDialog setCameraListener(View.OnClickListener listener) {
        if (mTvCamera != null) {
            if (listener != null) {
                mTvCamera.setOnClickListener(listener);
            } else {
                mTvCamera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }
        return this;
    }

    /**
     * Follows the same rules as setCameraListener for the gallery row.
     */
    public LmsChooseDialog setGalleryListener(View.OnClickListener listener) {
        if (mTvGallery != null) {
            if (listener != null) {
                mTvGallery.setOnClickListener(listener);
            } else {
                mTvGallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }
        return this;
    }

    /**
     * Cancelability stays at the Dialog default unless this is called, because show() does not
     * change it.
     */
    public void setCancelable(boolean flag) {
        mDialog.setCancelable(flag);
    }

    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing(){
        return mDialog.isShowing();
    }
}
