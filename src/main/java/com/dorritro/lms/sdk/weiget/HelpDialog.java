/*
 * Shows a bottom-anchored, full-width help sheet from the dialog_help layout, listing six tips in
 * two numbered groups, with a close icon. The constructor stores the context, applies the help
 * background drawable to the window, inflates the layout and fills it in initView, then sets the
 * width, an optional height and bottom gravity. show makes the sheet non-cancelable, so it hides
 * only through the close icon or a call to dismiss().
 */
package com.dorritro.lms.sdk.weiget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.dorritro.lms.sdk.R;

/**
 * description：帮助提示
 */
public class HelpDialog {
    /**唯一标识符 */
    int id;
    /**被标记dialog类型*/
    int mDialogType;
    private ImageView imgClose;
    private TextView content1,content2,content3,content4,content5,content6,content7;
    Context mContext;
    private Dialog mDialog = null;

    /**
     * id and the dialog type are stored for the caller only; nothing in this class reads them.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDialogType() {
        return mDialogType;
    }

    public void setDialogType(int dialogType) {
        mDialogType = dialogType;
    }

    /**
     * The shorter constructors forward an empty message and a height ratio of 0 to the full
     * constructor.
     */
    public  HelpDialog(Context context){
        this(context,"");
    }

    public  HelpDialog(Context context,String messgeStr){
        this(context,messgeStr,0);
    }

    public HelpDialog(Context context,float paramFloat){
        this(context,"",paramFloat);
    }

    public HelpDialog(Context context,String messgeStr,float paramFloat){
        // mContext must be assigned before initView runs, because initView reads its strings
        // through it.
        mContext = context;
        mDialog = new Dialog(context, R.style.classic_dialog);
        mDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog_help_bg);
        @SuppressLint("InflateParams") View view = View.inflate(context, R.layout.dialog_help, null);

        initView(view);
        mDialog.setContentView(view);
        // context must be an Activity; its display size drives the window size.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        android.view.WindowManager.LayoutParams p = mDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Width takes the full display width. A positive ratio sets the height, so 0.6 on a
        // 2000-pixel-tall display gives 1200, while 0 keeps the window's current height.
        p.width = d.getWidth(); // 宽度占屏幕宽
        if (paramFloat>0) {
            p.height = (int) (d.getHeight() * paramFloat);   // 高度按传入比例设置
        }
        mDialog.getWindow().setAttributes(p); // 设置生效

        // Bottom gravity places the full-width window against the bottom edge of the screen.
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    private void initView(View mView){
        content1 = mView.findViewById(R.id.content1);
        content2 = mView.findViewById(R.id.content2);
        content3 = mView.findViewById(R.id.content3);
        content4 = mView.findViewById(R.id.content4);
        content5 = mView.findViewById(R.id.content5);
        content6 = mView.findViewById(R.id.content6);
        imgClose = mView.findViewById(R.id.img_help_close);
        // The close icon is the built-in way to hide the sheet, since show() disables cancelling.
        imgClose.setOnClickListener(v -> {
            if (mDialog != null) {
                dismiss();
            }
        });

        // Each tip is its string prefixed by a number. content1 to content3 and content4 to
        // content6 each count from 1 to 3, forming two separate lists.
        SpanUtils.with(content1)
                .append("1、")
                .append(mContext.getString(R.string.help_tips1))
                .create();
        SpanUtils.with(content2)
                .append("2、")
                .append(mContext.getString(R.string.help_tips2_new))
                .create();
        SpanUtils.with(content3)
                .append("3、")
                .append(mContext.getString(R.string.help_tips3))
                .create();
        SpanUtils.with(content4)
                .append("1、")
                .append(mContext.getString(R.string.help_tips4))
                .create();
        SpanUtils.with(content5)
                .append("2、")
                .append(mContext.getString(R.string.help_tips5))
                .create();
        SpanUtils.with(content6)
                .append("3、")
                .append(mContext.getString(R.string.help_tips6))
                .create();
    }

    public void show() {
        if (mDialog != null) {
            // The sheet is set non-cancelable on every show, so the back key and outside touches
            // do nothing.
            mDialog.setCancelable(false);
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Returns false rather than throwing when no dialog exists.
     */
    public boolean isShowing(){
        if(mDialog==null){
            return false;
        }else {
            return mDialog.isShowing();
        }
    }
}
