/*
 * Shows a bottom sheet with a scrolling picker over paramsList, starting at selectPos.
 * mSelectEntity tracks the row the picker last reported. Save dismisses and passes that row's
 * codeValue and list index to the listener, while cancel only dismisses.
 */
package com.dorritro.lms.sdk.feedback.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.feedback.pickerview.ParamsEntity;
import com.dorritro.lms.sdk.feedback.pickerview.PickerView;

import java.util.List;

/**
 * 常用底部选择
 */
public class PickerDialog extends BottomPopupView {
    private TextView tv_cancel;
    private TextView tv_save;
    private PickerView pickerView;
    private OnClickListener onClickListener;

    private int selectPos;
    private List<ParamsEntity> paramsList;
    private ParamsEntity mSelectEntity;

    public PickerDialog(Context context, List<ParamsEntity> paramsList, int selectPos, OnClickListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
        this.paramsList = paramsList;
        this.selectPos = selectPos;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_picker;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // selectPos must be a valid index into paramsList or get throws; it also seeds the
        // selection, so saving without scrolling returns the starting row.
        mSelectEntity = paramsList.get(selectPos);

        pickerView = findViewById(R.id.pickerView);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_save = findViewById(R.id.tv_save);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tv_save.setOnClickListener(v -> {
            dismiss();

            if (onClickListener != null) {
                // indexOf finds the first element equal to the chosen object; with rows A, B, C
                // and C picked, this reports C's codeValue and 2.
                onClickListener.choiceResultListener(mSelectEntity.codeValue,paramsList.indexOf(mSelectEntity));
            }
        });

        pickerView.setItems(paramsList, newItem -> mSelectEntity = (ParamsEntity) newItem);
        pickerView.setSelectedItemPosition(selectPos);
    }

    public interface OnClickListener {
        void choiceResultListener(String content,int pos);
    }
}
