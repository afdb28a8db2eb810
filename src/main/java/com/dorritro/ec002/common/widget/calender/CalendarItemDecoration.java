/*
 * Pins the current month's title to the top of a calendar RecyclerView, drawn over its children.
 * It reads the month of the first visible item from the CalendarList adapter's data, then finds
 * the first visible child of view type 2. If that child belongs to a different month and its top
 * is within the bar height, the bar shifts up so the incoming title pushes it out.
 */
package com.dorritro.ec002.common.widget.calender;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.ec002.lib_base.util.UiUtils;

/**
 * 日历 滑动固定title
 */
public class CalendarItemDecoration extends RecyclerView.ItemDecoration {

    private Paint paint;
    private Paint colorPaint;
    private Paint linePaint;

    public CalendarItemDecoration() {
        paint = new Paint();
        paint.setColor(Color.parseColor("#ffffff"));
        paint.setStyle(Paint.Style.FILL);

        colorPaint = new Paint();
        colorPaint.setColor(Color.parseColor("#333333"));
        colorPaint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.parseColor("#0A000000"));
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        int itemCount = parent.getChildCount();
        if (itemCount <= 0) {
            return;
        }

        float density = parent.getContext().getResources().getDisplayMetrics().density;
        // Bar height is 40dp in pixels, rounded; at density 2.0 this gives 80.
        int heightOffset = (int) (40 * density + 0.5f);
        // The adapter must be a CalendarList.CalendarAdapter, or this cast throws.
        CalendarList.CalendarAdapter calendaradapter = (CalendarList.CalendarAdapter) parent.getAdapter();

        //第一个item的月份
        View childAt = parent.getChildAt(0);
        int pos = parent.getChildAdapterPosition(childAt);
        String firstMonth = calendaradapter.data.get(pos).getMonthStr();
        String title = calendaradapter.data.get(pos).getConvertMonthStr();

        String nextMonth = firstMonth;
        // Stays 0 when no type-2 child is visible, and nextMonth then equals firstMonth, so the
        // bar does not move.
        int childBottom = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
            int type = holder.getItemViewType();

            // 2 = month title item
            if (2 == type) {
                childBottom = child.getTop();
                int nextPos = parent.getChildAdapterPosition(child);
                nextMonth = calendaradapter.data.get(nextPos).getMonthStr();
                break;
            }
        }

        int moveStep = 0;
        // With a bar height of 80 and the next title's top at 30, moveStep is 50. The bar spans
        // -50 to 30, so its bottom meets the incoming title.
        if (!nextMonth.equals(firstMonth) && childBottom < heightOffset) {
            moveStep = heightOffset - childBottom;
        }

        int startY = 0 - moveStep;
        float startX = parent.getLeft();

        //绘制画布
        canvas.drawRect(startX, startY, parent.getRight(), startY + heightOffset, paint);

        //绘制文字
        colorPaint.setTextAlign(Paint.Align.LEFT);
        float textSize = 13.0f * density + 0.5f;
        colorPaint.setTextSize(textSize);
        //居中显示
        canvas.drawText(title, UiUtils.dip2px(parent.getContext(), 28.0f), startY + heightOffset / 2, colorPaint);

        // The divider is left out only when the title child's top sits exactly at the bar's bottom
        // edge.
        if (childBottom != heightOffset) {
            float lineHeight = 0.5f * density + 0.5f;
            linePaint.setStrokeWidth(lineHeight);
            float bottom = startY + heightOffset;
            canvas.drawLine(parent.getLeft(), bottom, parent.getRight(), bottom, linePaint);
        }
    }
}
