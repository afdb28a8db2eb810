/*
 * A vertical wheel that draws its items as text rows around a centre row. Position lives in
 * mOffsetY, the pixels scrolled from item 0 being centred, so item i is centred when mOffsetY
 * equals i times the row height. Drags move the offset directly. On release the wheel either
 * scrolls to a tapped row or flings with its end rounded to a row. computeScroll drives the
 * OverScroller, snaps any leftover part of a row, and once settled reports a new index to the
 * listener. setSelectedIndex moves the wheel without notifying the listener.
 */
package com.dorritro.ec002.common.widget.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直滚动，中间一行为选中项，停止滚动后回调选中下标
 */
public class WheelView extends View {
    /**
     * The default height is this many rows, which with the 44dp default row comes to 220dp.
     */
    private static final int VISIBLE_COUNT = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller mScroller;
    private int mItemHeight;
    private boolean mDividerVisible = true;
    private int mBandColor;
    private final float mTextSize;
    private List<String> mItems = new ArrayList<>();
    /**
     * Changes only when the wheel settles in computeScroll or when setSelectedIndex is called.
     */
    private int mSelectedIndex;
    /**
     * 滚动偏移，0 为第一项居中
     */
    private int mOffsetY;
    private float mLastY;
    private float mDownY;
    private VelocityTracker mVelocityTracker;
    private OnWheelChangedListener mListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());
        mPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.parseColor("#E4E4E4"));
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /**
     * 行高，按文字大小的倍数（默认 44dp）
     */
    public void setLineSpaceMultiplier(float multiplier) {
        // The row height becomes a multiple of the text size: 17sp at density 3 is 51px, so a
        // multiplier of 2.5 gives 127px rows. The offset is then recomputed so the same item stays
        // centred.
        mItemHeight = (int) (mTextSize * multiplier);
        mOffsetY = mSelectedIndex * mItemHeight;
        requestLayout();
    }

    /**
     * 是否显示选中行的上下分隔线
     */
    public void setDividerVisible(boolean visible) {
        mDividerVisible = visible;
        invalidate();
    }

    /**
     * 选中行的背景色，0 为不显示
     */
    public void setBandColor(int color) {
        mBandColor = color;
        invalidate();
    }

    public void setData(List<String> items) {
        mItems = items == null ? new ArrayList<>() : items;
        // Keeps the current selection if it still fits and otherwise moves it to the last item.
        // For example, index 7 with a new 5-item list becomes 4, and an empty list gives 0.
        setSelectedIndex(Math.min(mSelectedIndex, Math.max(0, mItems.size() - 1)));
    }

    public List<String> getData() {
        return mItems;
    }

    public void setSelectedIndex(int index) {
        // Out-of-range values fall back to 0, and with an empty list every index does.
        if (index < 0 || index >= mItems.size()) {
            index = 0;
        }
        // Stopping the scroller keeps a running fling from overwriting the new offset in
        // computeScroll.
        mScroller.forceFinished(true);
        mSelectedIndex = index;
        mOffsetY = index * mItemHeight;
        invalidate();
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public String getSelectedItem() {
        return mItems.isEmpty() ? "" : mItems.get(mSelectedIndex);
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(mItemHeight * VISIBLE_COUNT, heightMeasureSpec);
        // The default width is four times the text size unless the parent's spec decides
        // otherwise.
        int width = resolveSize((int) (mTextSize * 4), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        // top is the upper edge of the centre row, and both the band and the divider lines are
        // drawn from it.
        float top = centerY - mItemHeight / 2f;
        if (mBandColor != 0) {
            mPaint.setColor(mBandColor);
            canvas.drawRect(0, top, getWidth(), top + mItemHeight, mPaint);
        }
        if (mDividerVisible) {
            canvas.drawLine(0, top, getWidth(), top, mLinePaint);
            canvas.drawLine(0, top + mItemHeight, getWidth(), top + mItemHeight, mLinePaint);
        }
        for (int i = 0; i < mItems.size(); i++) {
            float itemCenter = centerY + i * mItemHeight - mOffsetY;
            // Items more than one row outside the view are skipped.
            if (itemCenter < -mItemHeight || itemCenter > getHeight() + mItemHeight) {
                continue;
            }
            // The distance from centre is divided by half the wheel height. With 132px rows that
            // half is 330px, so an item two rows away (264px) scores 0.8 and is drawn at 80% of
            // full text size.
            float distance = Math.min(1f, Math.abs(itemCenter - centerY) / (mItemHeight * VISIBLE_COUNT / 2f));
            mPaint.setTextSize(mTextSize * (1f - distance * 0.25f));
            // The threshold is 0.04 of half the height, about 13px for 330px, so only the item at
            // or very near the centre gets the first colour.
            mPaint.setColor(distance < 0.2f / VISIBLE_COUNT ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Subtracting half of ascent plus descent centres the glyphs vertically on itemCenter.
            canvas.drawText(mItems.get(i), getWidth() / 2f, itemCenter - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItems.isEmpty()) {
            // With no items, returning false lets the touch go to other views.
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastY = event.getY();
                mDownY = event.getY();
                // Stops parent views from taking over the drag once the wheel has received the
                // down event.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up lowers y and raises the offset, bringing later items toward
                // the centre. The result is clamped to the valid range.
                mOffsetY = clamp(mOffsetY + (int) (mLastY - event.getY()));
                mLastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                // The velocity is negated so an upward fling is positive, matching the direction
                // in which the offset grows.
                int velocity = (int) -mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                // A release counts as a tap only when it is outside the centre row, nearly still,
                // and within touch slop of where the finger went down.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(event.getY() - getHeight() / 2f) > mItemHeight / 2f
                        && Math.abs(velocity) < 50
                        && Math.abs(event.getY() - mDownY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    // 点击上下的项，滚动到该项
                    int target = mSelectedIndex + Math.round((event.getY() - getHeight() / 2f) / mItemHeight);
                    // The target is the number of rows the tap lies from centre. A tap 264px below
                    // centre with 132px rows moves two items on, clamped to the list.
                    scrollToIndex(Math.max(0, Math.min(mItems.size() - 1, target)));
                } else {
                    // The fling is bounded by offset 0 and the offset of the last item.
                    mScroller.fling(0, mOffsetY, 0, velocity, 0, 0, 0, (mItems.size() - 1) * mItemHeight);
                    // Rounding the fling's end to a whole row makes it stop on an item. An end of
                    // 400 with 132px rows rounds to 3 rows, which is 396.
                    int finalY = Math.round(mScroller.getFinalY() / (float) mItemHeight) * mItemHeight;
                    mScroller.setFinalY(clamp(finalY));
                    postInvalidateOnAnimation();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void scrollToIndex(int index) {
        mScroller.startScroll(0, mOffsetY, 0, index * mItemHeight - mOffsetY, 300);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mOffsetY = clamp(mScroller.getCurrY());
            postInvalidateOnAnimation();
        } else if (!mItems.isEmpty() && mVelocityTracker == null && mOffsetY % mItemHeight != 0) {
            // For example, an offset of 200 with 132px rows is 1.52 rows, which rounds to index 2
            // at 264px.
            scrollToIndex(Math.round(mOffsetY / (float) mItemHeight));
        } else if (!mItems.isEmpty() && mVelocityTracker == null) {
            // Integer division is exact here because the offset is a whole number of rows. The
            // listener fires only when the settled index differs.
            int index = mOffsetY / mItemHeight;
            if (index != mSelectedIndex) {
                mSelectedIndex = index;
                if (mListener != null) {
                    mListener.onSelected(this, index);
                }
            }
        }
    }

    private int clamp(int offset) {
        // An empty list makes the upper bound negative, and Math.max then pins the offset to 0.
        return Math.max(0, Math.min(offset, (mItems.size() - 1) * mItemHeight));
    }

    public interface OnWheelChangedListener {
        void onSelected(WheelView view, int index);
    }
}
