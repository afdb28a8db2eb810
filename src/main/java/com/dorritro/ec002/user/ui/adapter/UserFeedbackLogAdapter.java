/*
 * Binds feedback log entries with a status icon, content, creation time and, in edit mode, a
 * selection box.
 */
package com.dorritro.ec002.user.ui.adapter;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.ec002.common.bean.user.UserFeedbackLogEntity;
import com.dorritro.ec002.lib_base.base.BaseAdapter;
import com.dorritro.ec002.lib_base.util.UiUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.lms.sdk.utils.DateUtils;

public class UserFeedbackLogAdapter extends BaseAdapter<UserFeedbackLogEntity.DataBean> {

    public UserFeedbackLogAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.user_item_feedback_log);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, UserFeedbackLogEntity.DataBean logEntity) {
        // Hides the divider on the first item; indexOf scans the data list for the first equal
        // entry on each bind.
        viewHolder.setGone(R.id.view_item_divider, getData().indexOf(logEntity) == 0);
        RelativeLayout rlyParams = viewHolder.getView(R.id.rly_params);
        // Edit mode swaps the 10dp right margin for -20dp and shows the select icon.
        int lMargin = UiUtils.dip2px(mContext,10);
        int rlMargin = UiUtils.dip2px(mContext,-20);
        if (logEntity.isEdit) {
            viewHolder.setGone(R.id.iv_select, true);
            UiUtils.setMargins(rlyParams, lMargin, 0, rlMargin, 0);
        } else {
            viewHolder.setGone(R.id.iv_select, false);
            UiUtils.setMargins(rlyParams, lMargin, 0, lMargin, 0);
        }
        viewHolder.setImageResource(R.id.iv_select, logEntity.isSelect ? R.drawable.ic_reserve_log_selected : R.drawable.ic_reserve_log_unselected);
        // Status 0 gets its own icon and 1 another, while every other value, negative ones
        // included, falls through to the last icon.
        if (logEntity.feedbackStatus == 0) {
            viewHolder.setImageResource(R.id.iv_state,R.drawable.ic_user_feedback_unr);
        } else if (logEntity.feedbackStatus == 1) {
            viewHolder.setImageResource(R.id.iv_state,R.drawable.ic_user_feedback_rep); //已处理
        } else {
            viewHolder.setImageResource(R.id.iv_state,R.drawable.ic_user_feedback_compl); //已完成
        }
        viewHolder.setText(R.id.tv_title, logEntity.content);
        // createTime is formatted by the SDK's DateUtils with a pattern precise to the minute.
        viewHolder.setText(R.id.tv_date, DateUtils.format(logEntity.createTime, "yyyy-MM-dd HH:mm"));
    }

}
