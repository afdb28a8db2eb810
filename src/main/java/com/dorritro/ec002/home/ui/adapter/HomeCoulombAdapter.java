/*
 * Binds one list row that, depending on the item's type, acts as a monthly summary header, a
 * single charging record or an empty filler. Type 1 shows the month header with total energy and
 * record count, and type 2 shows one record's energy and duration. Any other type shows only the
 * empty view. Each branch sets the visibility of all three containers, so a recycled row never
 * keeps another type's layout.
 */
package com.dorritro.ec002.home.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.ec002.common.bean.record.RecordCoulombListEntity;
import com.dorritro.ec002.home.R;
import com.dorritro.ec002.lib_base.base.BaseAdapter;
import com.dorritro.ec002.lib_base.http.converter.StringUtils;
import com.dorritro.ec002.lib_base.util.UiUtils;

public class HomeCoulombAdapter extends BaseAdapter<RecordCoulombListEntity> {

    public HomeCoulombAdapter(RecyclerView recyclerView) {
        super(recyclerView , R.layout.home_item_coulomb);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordCoulombListEntity item) {
        if (item.getType() == 1) {
            helper.setGone(R.id.rly_date_total, true);
            helper.setGone(R.id.lly_content, false);
            helper.setText(R.id.tv_charging_date , StringUtils.getString(item.getMonthDateStr()));
            // Value and unit are built as one spanned text: the number at 14dp, then the unit at
            // 11dp in grey.
            String totalCapacity = StringUtils.format2Decimal(item.getMonthCapacity());
            SpanUtils.with((TextView) helper.getView(R.id.tv_total_capacity))
                .append(totalCapacity)
                .setFontSize(UiUtils.dip2px(mContext,14))
                .append("kWh")
                .setFontSize(UiUtils.dip2px(mContext,11))
                .setForegroundColor(Color.parseColor("#999999"))
                .create();
            // A count above 1 picks the plural string, and 0 or 1 picks the singular one. The
            // count is passed as the format argument.
            helper.setText(R.id.tv_total_count , mContext.getString(item.totalCount > 1 ?
                R.string.records_record_count : R.string.records_record_count_singular , String.valueOf(item.totalCount)));
            helper.setGone(R.id.view_empty , false);
        } else if (item.getType() == 2) {
            helper.setGone(R.id.rly_date_total, false);
            helper.setGone(R.id.lly_content, true);
            helper.setGone(R.id.view_empty , false);
            helper.setText(R.id.tv_time , StringUtils.getString(item.getDateStr()));
            String  chargeCapacity = StringUtils.format2Decimal(item.getKwhCapacity());
            SpanUtils.with((TextView) helper.getView(R.id.tv_coulomb))
                .append(chargeCapacity)
                .setFontSize(UiUtils.dip2px(mContext,14))
                .append(" kWh")
                .setFontSize(UiUtils.dip2px(mContext,11))
                .setForegroundColor(Color.parseColor("#999999"))
                .create();
            // Duration in minutes is first rounded with 0 places, then passed to the one-decimal
            // formatter, followed by a smaller grey unit.
            SpanUtils.with((TextView) helper.getView(R.id.tv_duration))
                .append(StringUtils.format1Decimal(StringUtils.round(item.getTotalMinute(),0)))
                .setFontSize(UiUtils.dip2px(mContext,14))
                .append(" min")
                .setFontSize(UiUtils.dip2px(mContext,11))
                .setForegroundColor(Color.parseColor("#999999"))
                .create();
        } else {
            helper.setGone(R.id.rly_date_total, false);
            helper.setGone(R.id.lly_content, false);
            helper.setGone(R.id.view_empty , true);
        }
    }
}
