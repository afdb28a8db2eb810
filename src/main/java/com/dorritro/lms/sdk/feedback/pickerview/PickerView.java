/*
 * A vertical wheel picker drawn with one Paint: items sit around the view's centre at a fixed row
 * height, and a drag shifts them all by offsetY. On release the offset is rounded to the nearest
 * row, clamped to the list and cleared. setItems replaces the list and resets the selection to the
 * first row. The listener hears only touch-driven changes, not setSelectedItemPosition. Row height
 * comes from the text size, so measuring, drawing and snapping all share it.
 */
package com.dorritro.lms.sdk.feedback.pickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动选择，松手后停在最近的一项，选中项居中显示
 */
public class PickerView extends View {
    /**
     * Number of rows onMeasure reserves height for; it does not limit how many items are drawn.
     */
    private static final int VISIBLE_COUNT = 5;
    private final List<PickerItem> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnItemSelectedListener listener;
    private int selectedPosition;
    /**
     * Pixel shift of the current drag, positive when dragging down; it is zero whenever no drag is
     * in progress.
     */
    private float offsetY;
    private float lastY;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setItems(List<? extends PickerItem> list, OnItemSelectedListener onItemSelectedListener) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        listener = onItemSelectedListener;
        // Resets to the first item without notifying the listener.
        selectedPosition = 0;
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        // Out-of-range positions, including every position on an empty list, are ignored.
        if (position >= 0 && position < items.size()) {
            selectedPosition = position;
            offsetY = 0;
            invalidate();
        }
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    private float itemHeight() {
        // Row height is 2.5 times the text size: 16sp at density 2 gives 32px text and 80px rows,
        // so the default height is 400px.
        return paint.getTextSize() * 2.5f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize honours an exact or at-most parent spec, otherwise it asks for five rows.
        int height = resolveSize((int) (itemHeight() * VISIBLE_COUNT), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        for (int i = 0; i < items.size(); i++) {
            // Item i is placed (i - selected) rows from centre; with 80px rows, selected 3, item 5
            // and offset -40, it lands at centre + 160 - 40.
            float y = centerY + (i - selectedPosition) * itemHeight() + offsetY;
            // Skips rows lying more than one row height outside the view.
            if (y < -itemHeight() || y > getHeight() + itemHeight()) {
                continue;
            }
            boolean selected = i == selectedPosition;
            paint.setColor(selected ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            paint.setFakeBoldText(selected);
            String text = items.get(i).getText();
            // Subtracting half of ascent plus descent centres the glyphs on y; null text draws as
            // empty.
            canvas.drawText(text == null ? "" : text, getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offsetY += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dragging up moves to later items: with 80px rows, selected 2 and offset -130
                // give 2 + 1.625, which rounds to 4.
                int position = Math.round(selectedPosition - offsetY / itemHeight());
                // Clamps to the list bounds; on an empty list the result is 0.
                position = Math.max(0, Math.min(items.size() - 1, position));
                offsetY = 0;
                if (position != selectedPosition) {
                    selectedPosition = position;
                    if (listener != null) {
                        // Reached only when the row actually changed.
                        listener.onItemSelected(items.get(position));
                    }
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * 选项
     */
    public interface PickerItem {
        String getText();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(PickerItem item);
    }
}
