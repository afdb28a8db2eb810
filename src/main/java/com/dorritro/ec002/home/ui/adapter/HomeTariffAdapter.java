/*
 * Binds one daily tariff row with cost, energy and a nested list of per-session costs that expands
 * when the row is tapped. A tap flips the item's showDetails flag and redraws the whole list, and
 * rerunning convert makes the arrow icon and details visibility follow that flag. Each bind
 * rebuilds the nested adapter from the item's daily session list. Tapping a session opens the
 * charge history details route with that session's transaction id, its charging point and the
 * day's cost unit.
 */
package com.dorritro.ec002.home.ui.adapter;

import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.ec002.common.bean.record.RecordTariffDetailEntity;
import com.dorritro.ec002.common.bean.record.RecordTariffListEntity;
import com.dorritro.ec002.common.utils.TextViewUtils;
import com.dorritro.ec002.common.widget.wheelpicker.utils.DateUtils;
import com.dorritro.ec002.home.R;
import com.dorritro.ec002.lib_base.base.BaseAdapter;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.http.converter.StringUtils;
import com.dorritro.ec002.lib_base.util.UiUtils;
import com.dorritro.ec002.lib_base.widget.DividerItemDecoration;

public class HomeTariffAdapter extends BaseAdapter<RecordTariffListEntity> {

    public HomeTariffAdapter(RecyclerView recyclerView) {
        super(recyclerView , R.layout.home_item_tariff);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordTariffListEntity item) {
        // Empty items show the empty view, and lly_content becomes invisible but keeps its space.
        helper.setGone(R.id.view_empty , item.isEmpty());
        helper.setVisible(R.id.lly_content , !item.isEmpty());

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)helper.getView(R.id.lly_content).getLayoutParams();
        int commonMargin = UiUtils.dip2px(mContext , 20);
        // Margins depend on position. With three items, index 0 gets no top or bottom margin,
        // index 2 gets 20dp on all sides, and index 1 gets 20dp except at the bottom. A single
        // item takes the first branch.
        if (getData().indexOf(item) == 0) {
            params.setMargins(commonMargin , 0 , commonMargin , 0);
        } else if (getData().indexOf(item) == getData().size() - 1) {
            params.setMargins(commonMargin , commonMargin , commonMargin , commonMargin);
        } else{
            params.setMargins(commonMargin , commonMargin , commonMargin , 0);
        }
        // The record count is shown only on the first row, and never on an empty one.
        if (item.isEmpty()) {
            helper.setGone(R.id.tv_tariff_total , false);
        } else {
            helper.setGone(R.id.tv_tariff_total , getData().indexOf(item) == 0);
        }

        helper.setText(R.id.tv_date , StringUtils.getString(item.getDateStr()));
        // The arrow on the date points up while details are open.
        TextViewUtils.setCompoundDrawablesEnd(mContext , item.isShowDetails() ? R.drawable.ic_user_pointer_upward : R.drawable.ic_home_top_drop , (TextView)helper.getView(R.id.tv_date));
        String costPower = StringUtils.format2Decimal(item.powerCost);
        // Cost shows the unit at 11dp before the two-decimal amount at 16dp.
        SpanUtils.with((TextView)helper.getView(R.id.tv_power_cost))
            .append(StringUtils.getString(item.getUnit()))
            .setFontSize(UiUtils.dip2px(mContext , 11))
            .append(costPower)
            .setFontSize(UiUtils.dip2px(mContext , 16))
            .create();

        String chargeCapacity = StringUtils.format2Decimal(item.kwhCapacity);
        SpanUtils.with((TextView)helper.getView(R.id.tv_capacity))
            .append(chargeCapacity)
            .setFontSize(UiUtils.dip2px(mContext , 16))
            .setForegroundColor(Color.parseColor("#333333"))
            .append(" kWh")
            .setFontSize(UiUtils.dip2px(mContext , 11))
            .setForegroundColor(Color.parseColor("#999999"))
            .create();

        helper.setGone(R.id.lly_cost_details , item.isShowDetails());
        // Counts above 1 use the plural string, and 0 or 1 use the singular one.
        helper.setText(R.id.tv_tariff_total , mContext.getString(item.totalCount > 1 ?
            R.string.records_record_count : R.string.records_record_count_singular , String.valueOf(item.totalCount)));

        initDetailsAdapter(helper.getView(R.id.rcy_charging_details) , item);

        // notifyDataSetChanged rebinds every row, so position-based margins and count visibility
        // are recomputed too.
        helper.setOnClickListener(R.id.lly_content , v -> {
            item.setShowDetails(!item.isShowDetails());
            notifyDataSetChanged();
        });
    }

    /**
     * 加载详情列表
     * @param recyclerView
     * @param item
     */
    private void initDetailsAdapter(RecyclerView recyclerView, RecordTariffListEntity item) {
        // With no nested list view there is nothing to fill, and no click handler is set.
        if (recyclerView == null) {
            return;
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Row views are recycled and this runs on every bind, so the divider is added only when
        // none exists; otherwise one divider would stack up per bind.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(mContext,R.drawable.item_decoration_gray_e5e5e5_left20_right20),
                1));
        }
        // A fresh adapter for the item's daily sessions is created on each bind and given the
        // nested view.
        BaseAdapter mAdapter = new BaseAdapter<RecordTariffDetailEntity>(recyclerView, R.layout.home_item_tariff_details,
            item.getDaylyChargePowers()) {
            @Override
            protected void convert(BaseViewHolder holder, RecordTariffDetailEntity detail) {
                if (!StringUtils.isEmpty(detail.getStartTime()) && !StringUtils.isEmpty(detail.getEndTime())) {
                    StringBuffer dateString = new StringBuffer();
                    boolean is24Hour = DateUtils.get24HourMode(mContext);
                    // In 12-hour mode each time is split on ':' into marker, hour and minute, then
                    // reordered as "hh:mm marker". For example, 14:30 to 17:00 becomes "02:30
                    // PM-05:00 PM" with an English marker. In 24-hour mode the raw times are
                    // joined with '-'.
                    if (!is24Hour) {
                        String start = DateUtils.convertTimeFormat("HH:mm", "a:hh:mm", detail.getStartTime());
                        String end = DateUtils.convertTimeFormat("HH:mm", "a:hh:mm", detail.getEndTime());
                        String[] startSplit = start.split(":");
                        String[] endSplit = end.split(":");
                        dateString.append(startSplit[1] + ":" + startSplit[2] + " " + startSplit[0]);
                        dateString.append("-");
                        dateString.append(endSplit[1] + ":" + endSplit[2] + " " + endSplit[0]);
                    } else {
                        dateString.append(detail.getStartTime());
                        dateString.append("-");
                        dateString.append(detail.getEndTime());
                    }
                    holder.setText(R.id.tv_time, dateString.toString());
                }
                // The cost line is set even when the time text is skipped, with the unit first and
                // then the two-decimal amount.
                holder.setText(R.id.tv_cost_details , item.getUnit() + StringUtils.format2Decimal(detail.getPowerCost()));
            }
        };

        // position indexes the same daily list the nested adapter was built from, and the parent
        // row's unit is passed as costUnit.
        mAdapter.setOnItemClickListener((adapter, itemView, position) ->
            ARouterHelper.getInstance().startActivity("/Home/ChargeHistoryDetails" , "transactionId",
                item.getDaylyChargePowers().get(position).getTransactionId(),
                "chargerInfo" , item.getDaylyChargePowers().get(position).chargingPoint,
                "costUnit" , item.getUnit()));
    }
}
