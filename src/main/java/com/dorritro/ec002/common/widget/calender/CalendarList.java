/*
 * A scrolling calendar of the last MONTH_COUNT months ending with the current one, laid out in
 * seven columns with each month header taking a full row. A flat list of CalendarDateBean items is
 * built once in the constructor. Selection is kept as two positions into that list rather than as
 * dates. Taps on enabled days go to onDayClick, which sets the start, then the end, then starts
 * over, and the listener hears only completed ranges. Each change rebinds the whole list so the
 * highlight colours follow the positions.
 */
package com.dorritro.ec002.common.widget.calender;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.ec002.common.R;
import com.dorritro.ec002.common.databinding.ItemCalendarBinding;
import com.dorritro.ec002.common.databinding.ItemCalendarDayBinding;
import com.dorritro.ec002.common.databinding.ItemCalendarMonthBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日历：最近 MONTH_COUNT 个月，按月分组，每行 7 天；第一次点选开始日期，第二次点选结束日期
 */
public class CalendarList extends FrameLayout {
    /**
     * Positions passed to setSelectDate and reported to the listener index the list built from
     * this count. They keep pointing at the same days only while this count and the current month
     * stay the same.
     */
    private static final int MONTH_COUNT = 12;

    private final RecyclerView mRecyclerView;
    private final GridLayoutManager mLayoutManager;
    private final CalendarAdapter mAdapter;
    private OnDateSelected mOnDateSelected;
    /**
     * A value of -1 means no start has been chosen. mEndPos is -1 while a range is still open, and
     * when both are set the end is never before the start.
     */
    private int mStartPos = -1;
    private int mEndPos = -1;

    public CalendarList(Context context) {
        this(context, null);
    }

    public CalendarList(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = ItemCalendarBinding.inflate(LayoutInflater.from(context), this, true).recyclerView;
        mAdapter = new CalendarAdapter(buildData());
        mLayoutManager = new GridLayoutManager(context, 7);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers span all 7 columns so each month begins on a new row. Day and blank
                // cells take one column each.
                return mAdapter.data.get(position).getItemType() == CalendarDateBean.TYPE_MONTH ? 7 : 1;
            }
        });
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new CalendarItemDecoration());
    }

    private static List<CalendarDateBean> buildData() {
        List<CalendarDateBean> data = new ArrayList<>();
        Calendar today = Calendar.getInstance();
        Calendar month = Calendar.getInstance();
        // Truncating to midnight on day 1 gives each month's header and blank cells the same
        // first-of-month instant.
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 0);
        month.set(Calendar.MINUTE, 0);
        month.set(Calendar.SECOND, 0);
        month.set(Calendar.MILLISECOND, 0);
        // With 12 months, the first month is 11 months before the current one, so the loop ends on
        // the current month.
        month.add(Calendar.MONTH, 1 - MONTH_COUNT);
        for (int m = 0; m < MONTH_COUNT; m++) {
            Date first = month.getTime();
            data.add(new CalendarDateBean(CalendarDateBean.TYPE_MONTH, first, first));
            // 月初之前补空白格（周日为一周第一天）
            for (int i = 1; i < month.get(Calendar.DAY_OF_WEEK); i++) {
                // DAY_OF_WEEK counts from 1, so a month whose first day has DAY_OF_WEEK 4 gets
                // three blank cells and day 1 lands in the fourth column.
                data.add(new CalendarDateBean(CalendarDateBean.TYPE_DAY, null, first));
            }
            // Working on a clone leaves month at day 1 for the add at the end of the loop. Each
            // day keeps the midnight time set above.
            Calendar day = (Calendar) month.clone();
            int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int d = 1; d <= days; d++) {
                day.set(Calendar.DAY_OF_MONTH, d);
                CalendarDateBean bean = new CalendarDateBean(CalendarDateBean.TYPE_DAY, day.getTime(), first);
                // today holds the current time of day while each day is at midnight. Today
                // therefore stays enabled, and only later days are disabled.
                bean.isEnable = !day.after(today);
                data.add(bean);
            }
            month.add(Calendar.MONTH, 1);
        }
        return data;
    }

    public void scrollToPositionWithOffset(int position) {
        // An offset of 0 puts the item at the top edge of the list.
        mLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    /**
     * 恢复上次选择的开始、结束位置（不是日期的位置时不选中）
     */
    public void setSelectDate(int startPos, int endPos) {
        mStartPos = isDay(startPos) ? startPos : -1;
        // The end is kept only with a valid start and only if it is at or after the start. For
        // example, (10, 5) keeps start 10 and drops the end.
        mEndPos = mStartPos != -1 && isDay(endPos) && endPos >= mStartPos ? endPos : -1;
        mAdapter.notifyDataSetChanged();
    }

    public void setOnDateSelected(OnDateSelected onDateSelected) {
        this.mOnDateSelected = onDateSelected;
    }

    /**
     * 是否只选了开始日期
     */
    public boolean isOnlySelectStartDate() {
        return mStartPos != -1 && mEndPos == -1;
    }

    public CalendarDateBean getStartDate() {
        return mStartPos == -1 ? null : mAdapter.data.get(mStartPos);
    }

    public int getSelectStartDatePos() {
        return mStartPos;
    }

    private boolean isDay(int pos) {
        // Rejects out-of-range indexes, month headers and blank cells, since only real days can be
        // selected.
        return pos >= 0 && pos < mAdapter.data.size() && mAdapter.data.get(pos).getDate() != null
                && mAdapter.data.get(pos).getItemType() == CalendarDateBean.TYPE_DAY;
    }

    private void onDayClick(int pos) {
        // A tap starts a new range when none exists, when a range is already complete, or when it
        // falls before the start. Otherwise it closes the range. Tapping the start again gives a
        // one-day range with both positions equal.
        if (mStartPos == -1 || mEndPos != -1 || pos < mStartPos) {
            // 重新开始选择
            mStartPos = pos;
            mEndPos = -1;
        } else {
            mEndPos = pos;
            if (mOnDateSelected != null) {
                // The listener fires only when a range closes, never on the first tap.
                mOnDateSelected.selected(mAdapter.data.get(mStartPos), mAdapter.data.get(mEndPos), mStartPos, mEndPos);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Built once in the constructor. The span lookup, isDay and getStartDate all index into it
         * directly.
         */
        public final List<CalendarDateBean> data;

        CalendarAdapter(List<CalendarDateBean> data) {
            this.data = data;
        }

        @Override
        public int getItemViewType(int position) {
            return data.get(position).getItemType();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = viewType == CalendarDateBean.TYPE_MONTH
                    ? ItemCalendarMonthBinding.inflate(inflater, parent, false).getRoot()
                    : ItemCalendarDayBinding.inflate(inflater, parent, false).getRoot();
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CalendarDateBean bean = data.get(position);
            if (bean.getItemType() == CalendarDateBean.TYPE_MONTH) {
                ItemCalendarMonthBinding.bind(holder.itemView).tvMonth.setText(bean.getConvertMonthStr());
                return;
            }
            ItemCalendarDayBinding binding = ItemCalendarDayBinding.bind(holder.itemView);
            binding.tvDay.setText(bean.getDayStr());
            boolean selected = position == mStartPos || position == mEndPos;
            // Range shading excludes both endpoints and blank cells, so padding cells between two
            // months stay transparent.
            boolean inRange = mEndPos != -1 && position > mStartPos && position < mEndPos && bean.getDate() != null;
            binding.llyDay.setBackgroundColor(selected ? getResources().getColor(R.color.green_27CC71)
                    : inRange ? getResources().getColor(R.color.green_E9F3F1) : Color.TRANSPARENT);
            binding.tvDay.setTextColor(selected ? Color.WHITE : bean.isEnable ? Color.parseColor("#333333") : Color.parseColor("#CCCCCC"));
            // Blank and disabled cells get a null listener, so a recycled view does not keep a
            // click handler from an earlier day.
            holder.itemView.setOnClickListener(bean.getDate() != null && bean.isEnable
                    ? v -> onDayClick(position) : null);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    public interface OnDateSelected {
        void selected(CalendarDateBean startDate, CalendarDateBean endDate, int startIndex, int endIndex);
    }
}
