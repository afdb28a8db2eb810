/*
 * Shows a centered confirmation popup whose optional title, icon, message and one or two buttons
 * depend on which constructor is used. The constructors only store values. Nothing is drawn until
 * the popup adds its inner layout, when initView looks up the views and applies the stored values.
 * Empty or null title and cancel text hide those views, while empty content or sure text leaves
 * whatever the layout already shows. Both buttons dismiss the popup first and then call their
 * listener if one was supplied.
 */
package com.dorritro.lms.sdk.feedback.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorritro.lms.sdk.R;

/**
 * 弹窗封装-统一
 */
public class FeedbackCommonDialog extends CenterPopupView {
    /**
     * title
     */
    private String title;
    /**
     * content
     */
    private String content;
    /**
     * 右边的按钮文字
     */
    private String sure;

    /**
     * 是否显示图标，默认不显示
     */
    private boolean isShowIcon = false;

    /**
     * 左边的按钮文字
     */
    private String cancel;

    /**
     * iconRes
     */
    private int iconRes;

    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_cancel;
    private TextView tv_sure;
    private ImageView iv_icon;

    /**
     * 点击监听
     */
    private OnClickListener onClickListener;
    /**
     * Only the constructor that takes an OnCancelListener sets this, so with every other
     * constructor the cancel button just dismisses.
     */
    private OnCancelListener cancelListener;

    /**
     * 消息提示
     *
     * @param context  上下文
     * @param content  内容描述
     * @param cancel　　取消按钮名称
     * @param sure　　确定按钮名称
     */
    public FeedbackCommonDialog(Context context, OnClickListener onClickListener, String content,  String cancel, String sure) {
        super(context);
        this.onClickListener = onClickListener;
        this.content = content;
        this.cancel = cancel;
        this.sure = sure;
    }

    /**
     * 消息提示
     *
     * @param context 上下文
     * @param content 内容描述
     * @param sure　　确定按钮名称
     */
    public FeedbackCommonDialog(Context context, OnClickListener onClickListener, String content, String sure) {
        // Leaves cancel null, so initView hides the cancel button and the dialog shows a single
        // confirm button.
        super(context);
        this.onClickListener = onClickListener;
        this.content = content;
        this.sure = sure;
    }

    /**
     * 消息提示(支持标题)
     *
     * @param context 上下文
     * @param title　　标题
     * @param content 　内容描述
     * @param cancel　　取消按钮名称
     * @param sure　　确定按钮名称
     */
    public FeedbackCommonDialog(Context context, OnClickListener onClickListener, String title, String content, String cancel, String sure) {
        super(context);
        this.onClickListener = onClickListener;
        this.title = title;
        this.content = content;
        this.cancel = cancel;
        this.sure = sure;
    }

    public FeedbackCommonDialog(Context context, OnCancelListener cancelListener, OnClickListener onClickListener, String content,  String cancel, String sure) {
        super(context);
        this.onClickListener = onClickListener;
        this.cancelListener = cancelListener;
        this.content = content;
        this.cancel = cancel;
        this.sure = sure;
    }
    /**
     * 消息提示(支持标题)
     *
     * @param context  上下文
     * @param title　　标题
     * @param content 　内容描述
     * @param sure　　确定按钮名称
     */
    public FeedbackCommonDialog(Context context, String title, String content, String sure,Boolean isShowIcon,int iconRes) {
        // isShowIcon is unboxed into the primitive field, so passing null throws a
        // NullPointerException; no click listener is set, so the confirm button only dismisses.
        super(context);
        this.content = content;
        this.title = title;
        this.sure = sure;
        this.isShowIcon = isShowIcon;
        this.iconRes = iconRes;

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.lms_layout_dialog_common;
    }

    @Override
    protected void addInnerContent() {
        super.addInnerContent();

        // Runs after the superclass call so the layout from getImplLayoutId has been added and
        // contentView can be searched for its views.
        initView();
    }

    private void initView() {
        iv_icon = contentView.findViewById(R.id.iv_icon);
        tv_title = contentView.findViewById(R.id.tv_title);
        tv_content = contentView.findViewById(R.id.tv_content);
        tv_cancel = contentView.findViewById(R.id.tv_cancel);
        tv_sure = contentView.findViewById(R.id.tv_sure);

        // iconRes is only applied when isShowIcon is true, so its default of 0 is never set as an
        // image when the icon is off.
        if(isShowIcon){
            iv_icon.setVisibility(VISIBLE);
            iv_icon.setImageResource(iconRes);
        }else{
            iv_icon.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
            tv_title.setVisibility(VISIBLE);
        } else {
            tv_title.setVisibility(GONE);
        }

        // There is no else branch, so an empty message keeps the layout's own text and visibility.
        if (!TextUtils.isEmpty(content)) {
            tv_content.setText(content);
        }

        if (!TextUtils.isEmpty(cancel)) {
            tv_cancel.setText(cancel);
            tv_cancel.setVisibility(VISIBLE);
        } else {
            tv_cancel.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(sure)) {
            tv_sure.setText(sure);
        }

        tv_cancel.setOnClickListener(view -> {
            dismiss();

            if (cancelListener != null) {
                cancelListener.cancelListener();
            }
        });

        // dismiss() is requested before the callback, so the listener runs after the popup has
        // been told to close.
        tv_sure.setOnClickListener(view -> {
            dismiss();

            if (onClickListener != null) {
                onClickListener.sureListener();
            }
        });
    }

    public interface OnClickListener {
        void sureListener();
    }

    public interface OnCancelListener {
        void cancelListener();
    }

}
