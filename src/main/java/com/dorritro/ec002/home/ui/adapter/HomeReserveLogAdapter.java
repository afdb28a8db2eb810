/*
 * Binds a reservation log row. The selection icon and margins follow edit mode, and the start and
 * end times follow the device's 12- or 24-hour setting. The plan type picks the program label and
 * whether the weekday is shown.
 */
package com.dorritro.ec002.home.ui.adapter;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.ec002.common.bean.home.HomeReserveLogEntity;
import com.dorritro.ec002.common.widget.wheelpicker.utils.DateUtils;
import com.dorritro.ec002.home.R;
import com.dorritro.ec002.lib_base.base.BaseAdapter;
import com.dorritro.ec002.lib_base.util.StringUtils;
import com.dorritro.ec002.lib_base.util.UiUtils;

public class HomeReserveLogAdapter extends BaseAdapter<HomeReserveLogEntity> {

    public HomeReserveLogAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.home_item_reserve_log);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeReserveLogEntity item) {
        RelativeLayout contentView = helper.getView(R.id.rly_params);
        int commonMargin = UiUtils.dip2px(mContext,10);
        // In edit mode the content's right margin becomes -20dp instead of 10dp, and the select
        // icon is shown.
        int negCommonMargin = UiUtils.dip2px(mContext,-20);
        if (item.isEdit){
            helper.setGone(R.id.iv_select,true);
            UiUtils.setMargins(contentView, commonMargin, 0, negCommonMargin, 0);
        } else {
            helper.setGone(R.id.iv_select,false);
            UiUtils.setMargins(contentView, commonMargin, 0, commonMargin, 0);
        }
        // view_item_divider stays laid out only for the item at index 0; every other row removes
        // it with GONE.
        helper.setGone(R.id.view_item_divider , getData().indexOf(item) == 0);
        helper.setImageResource(R.id.iv_select , item.isSelect?
            R.drawable.ic_reserve_log_selected:R.drawable.ic_reserve_log_unselected);
        // True when the device is not in 24-hour mode; the two marker views are shown only then.
        boolean isAmPm = !DateUtils.get24HourMode(mContext);
        helper.setGone(R.id.tv_am , isAmPm);
        helper.setGone(R.id.tv_pm , isAmPm);
        if (isAmPm) {
            // Times arrive as HH:mm, and the target pattern puts the marker first, so splitting on
            // ':' yields marker, hour and minute. For example, 14:30 splits into the marker, "02"
            // and "30".
            String startAmTime = DateUtils.convertTimeFormat("HH:mm", "a:hh:mm", item.startDate);
            String endAmTime = DateUtils.convertTimeFormat("HH:mm", "a:hh:mm", item.endDate);
            // If either conversion comes back empty, none of the four texts is set for this row.
            if (!StringUtils.isEmpty(startAmTime) && !StringUtils.isEmpty(endAmTime)) {
                String[] startSplit = startAmTime.split(":");
                String[] endSplit = endAmTime.split(":");
                helper.setText(R.id.tv_start_time , startSplit[1] + ":" + startSplit[2]);
                helper.setText(R.id.tv_end_time , endSplit[1] + ":" + endSplit[2]);
                // tv_am receives the start time's marker and tv_pm the end time's marker.
                helper.setText(R.id.tv_am , startSplit[0]);
                helper.setText(R.id.tv_pm , endSplit[0]);

            }
        } else {
            helper.setText(R.id.tv_start_time , item.startDate);
            helper.setText(R.id.tv_end_time , item.endDate);
        }
        helper.setImageResource(R.id.iv_state , item.handleFlag?
            R.drawable.ic_home_record_list_bg1:R.drawable.ic_home_record_list_bg2);
        // setVisible keeps the space of hidden views, so for week plans the divider and weekday
        // text disappear without shifting the layout.
        helper.setVisible(R.id.view_divider , !item.planType);
        helper.setText(R.id.tv_reserve_type , mContext.getString(item.planType ? R.string.home_week_program : R.string.home_multi_stage_program));
        helper.setText(R.id.tv_week , StringUtils.getWeekDayText(item.weekDay));
        helper.setVisible(R.id.tv_week , !item.planType);
        helper.setText(R.id.tv_date , "" +item.createDate);
    }
}
