/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served): the common
 * part of BarChart and LineChart. It draws the axes, grid lines and labels (through the axis
 * formatters), lets the subclass draw the data, scrolls sideways when dragged if the visible
 * x range is smaller than the axis, and on a tap selects the nearest entry and draws the marker
 * there. Zooming is not offered.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float mDensity;
    private IMarker mMarker;
    private Highlight mHighlight;
    private Entry mHighlightEntry;
    private String mNoDataText = "No chart data available.";
    private int mNoDataTextColor = Color.rgb(247, 189, 51);
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mDrawGridBackground;
    private float mExtraLeftOffset;
    private float mExtraRightOffset;
    private float mVisibleXRangeMin = Float.NaN;
    private float mVisibleXRangeMax = Float.NaN;
    private float mRequestedLeftX = Float.NaN;
    // Shown x window, worked out on each draw.
    private float mXMin;
    private float mXMax;
    private float mLeftX;
    private float mVisibleRange = 1f;
    private final int mTouchSlop;
    private float mDownX;
    private float mLastX;
    private boolean mDragging;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDensity = getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPaint.setTextSize(10f * mDensity);
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Removes the data; the no-data text shows until new data is set. */
    public void clear() {
        setData(null);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
    }

    /** Whether taps and drags are handled at all. */
    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /** Zooming is not offered by this stand-in, so there is nothing to switch. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** Zooming is not offered by this stand-in, so there is nothing to switch. */
    public void setScaleXEnabled(boolean enabled) {
    }

    /** Zooming is not offered by this stand-in, so there is nothing to switch. */
    public void setScaleYEnabled(boolean enabled) {
    }

    /** Zooming is not offered by this stand-in, so there is nothing to switch. */
    public void setPinchZoom(boolean enabled) {
    }

    /** Whether the data area gets a light grey background. */
    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Extra room, in dp, left of the data area. */
    public void setExtraLeftOffset(float offset) {
        mExtraLeftOffset = offset;
    }

    /** Extra room, in dp, right of the data area. */
    public void setExtraRightOffset(float offset) {
        mExtraRightOffset = offset;
    }

    /** Scrolls so that xValue is the left edge, as far as the axis range allows. */
    public void moveViewToX(float xValue) {
        mRequestedLeftX = xValue;
        invalidate();
    }

    /** Shows a window of at least minXRange and at most maxXRange x units. */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        mVisibleXRangeMin = minXRange;
        mVisibleXRangeMax = maxXRange;
        invalidate();
    }

    /** Half the room an entry takes on the x axis beyond its own position. */
    protected float getXPadding() {
        return 0f;
    }

    /** Draws the data sets inside the content rectangle. */
    protected abstract void drawData(Canvas canvas, Highlight highlight);

    protected float xToPixel(float x) {
        RectF c = mViewPortHandler.getContentRect();
        return c.left + (x - mLeftX) / mVisibleRange * c.width();
    }

    protected float yToPixel(float y) {
        RectF c = mViewPortHandler.getContentRect();
        float range = mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum();
        return c.bottom - (y - mAxisLeft.getAxisMinimum()) / range * c.height();
    }

    /** The data's y-axis minimum and maximum (shared by both y axes). */
    protected YAxis getValueAxis() {
        return mAxisLeft;
    }

    /** Draws the value label of an entry, centred at x with its baseline at y. */
    protected void drawValue(Canvas canvas, IDataSet<? extends Entry> set, int dataSetIndex, Entry e, float x, float y) {
        String text = set.getValueFormatter().getFormattedValue(e.getY(), e, dataSetIndex, mViewPortHandler);
        if (!TextUtils.isEmpty(text)) {
            mPaint.setStyle(Paint.Style.FILL);
            // The label colour is fixed here. MPAndroidChart takes it from the data set's value
            // text colour.
            mPaint.setColor(Color.rgb(63, 63, 63));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, x, y, mPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Data with no entries also gets the no-data text here. MPAndroidChart shows that text
        // only when the data is null, and otherwise draws an empty chart.
        if (mData == null || mData.getEntryCount() == 0) {
            if (!TextUtils.isEmpty(mNoDataText)) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mNoDataTextColor);
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            }
            return;
        }
        mXAxis.calculate(mData.getXMin() - getXPadding(), mData.getXMax() + getXPadding());
        mXMin = mXAxis.getAxisMinimum();
        mXMax = mXAxis.getAxisMaximum();
        mVisibleRange = mXMax - mXMin;
        if (!Float.isNaN(mVisibleXRangeMax)) {
            mVisibleRange = Math.max(mVisibleXRangeMin, Math.min(mVisibleXRangeMax, mVisibleRange));
        }
        mLeftX = clampLeft(Float.isNaN(mRequestedLeftX) ? mXMin : mRequestedLeftX);
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        // The right axis gets the same range and labels as the left one, and yToPixel always
        // scales by the left axis, whatever axis each data set depends on. MPAndroidChart scales
        // each y axis from its own data sets.
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
        float[] yLabels = mAxisLeft.computeLabels(mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisMaximum());
        computeContentRect(yLabels);
        RectF c = mViewPortHandler.getContentRect();
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(c, mPaint);
        }
        drawYAxis(canvas, mAxisLeft, yLabels, true);
        drawYAxis(canvas, mAxisRight, yLabels, false);
        // The legend and the description are kept but never drawn here. MPAndroidChart draws both
        // when they are enabled.
        drawXAxis(canvas);
        int saveId = canvas.save();
        canvas.clipRect(c.left, 0, c.right, getHeight());
        drawData(canvas, mHighlight);
        canvas.restoreToCount(saveId);
        if (mMarker != null && mHighlight != null && mHighlightEntry != null) {
            float x = xToPixel(mHighlightEntry.getX());
            if (x >= c.left && x <= c.right) {
                mMarker.refreshContent(mHighlightEntry, mHighlight);
                mMarker.draw(canvas, x, yToPixel(mHighlightEntry.getY()));
            }
        }
    }

    private float clampLeft(float left) {
        return Math.max(mXMin, Math.min(left, mXMax - mVisibleRange));
    }

    private void computeContentRect(float[] yLabels) {
        float gap = 4f * mDensity;
        float textHeight = mPaint.getTextSize();
        boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        boolean xOnTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float left = getPaddingLeft() + mExtraLeftOffset * mDensity + yAxisWidth(mAxisLeft, yLabels, gap);
        float right = getWidth() - getPaddingRight() - mExtraRightOffset * mDensity - yAxisWidth(mAxisRight, yLabels, gap);
        float top = getPaddingTop() + textHeight + (xLabels && xOnTop ? textHeight + gap : 0f);
        float bottom = getHeight() - getPaddingBottom() - textHeight / 2f - (xLabels && !xOnTop ? textHeight + gap : 0f);
        mViewPortHandler.getContentRect().set(left, top, Math.max(left + 1f, right), Math.max(top + 1f, bottom));
    }

    private float yAxisWidth(YAxis axis, float[] labels, float gap) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        float width = 0f;
        for (float v : labels) {
            width = Math.max(width, mPaint.measureText(axis.getFormattedLabel(v)));
        }
        return width + 2 * gap;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] labels, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF c = mViewPortHandler.getContentRect();
        mPaint.setStrokeWidth(mDensity);
        if (axis.isDrawGridLinesEnabled()) {
            mPaint.setColor(axis.getGridColor());
            for (float v : labels) {
                canvas.drawLine(c.left, yToPixel(v), c.right, yToPixel(v), mPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            mPaint.setColor(axis.getAxisLineColor());
            float x = left ? c.left : c.right;
            canvas.drawLine(x, c.top, x, c.bottom, mPaint);
        }
        if (axis.isDrawLabelsEnabled()) {
            float gap = 4f * mDensity;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(axis.getTextColor());
            mPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            for (float v : labels) {
                canvas.drawText(axis.getFormattedLabel(v), left ? c.left - gap : c.right + gap,
                        yToPixel(v) + mPaint.getTextSize() / 3f, mPaint);
            }
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        RectF c = mViewPortHandler.getContentRect();
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float[] labels = mXAxis.computeLabels(mLeftX, mLeftX + mVisibleRange);
        mPaint.setStrokeWidth(mDensity);
        if (mXAxis.isDrawGridLinesEnabled()) {
            mPaint.setColor(mXAxis.getGridColor());
            for (float v : labels) {
                canvas.drawLine(xToPixel(v), c.top, xToPixel(v), c.bottom, mPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setColor(mXAxis.getAxisLineColor());
            float y = top ? c.top : c.bottom;
            canvas.drawLine(c.left, y, c.right, y, mPaint);
        }
        if (mXAxis.isDrawLabelsEnabled()) {
            float gap = 4f * mDensity;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (float v : labels) {
                canvas.drawText(mXAxis.getFormattedLabel(v), xToPixel(v),
                        top ? c.top - gap : c.bottom + gap + mPaint.getTextSize(), mPaint);
            }
        }
    }

    /** Selects the entry nearest to the tapped x; tapping the selected entry again clears it. */
    private void highlightAt(float px) {
        if (mData == null || !mData.isHighlightEnabled()) {
            return;
        }
        RectF c = mViewPortHandler.getContentRect();
        float xValue = mLeftX + (px - c.left) / c.width() * mVisibleRange;
        Entry best = null;
        int bestSet = -1;
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            for (int j = 0; j < sets.get(i).getEntryCount(); j++) {
                Entry e = sets.get(i).getEntryForIndex(j);
                // Only the distance along x counts, and on a tie the earlier set and entry win.
                // MPAndroidChart also weighs the touch's y distance when several sets have entries
                // at that x.
                if (best == null || Math.abs(e.getX() - xValue) < Math.abs(best.getX() - xValue)) {
                    best = e;
                    bestSet = i;
                }
            }
        }
        if (best == null || (mHighlight != null && mHighlightEntry == best)) {
            mHighlight = null;
            mHighlightEntry = null;
        } else {
            mHighlight = new Highlight(best.getX(), best.getY(), bestSet);
            mHighlightEntry = best;
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                boolean scrollable = mVisibleRange < mXMax - mXMin;
                if (!mDragging && mDragEnabled && scrollable && Math.abs(event.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mDragging) {
                    float width = mViewPortHandler.getContentRect().width();
                    mLeftX = clampLeft(mLeftX - (event.getX() - mLastX) / width * mVisibleRange);
                    mRequestedLeftX = mLeftX;
                    invalidate();
                }
                mLastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    highlightAt(event.getX());
                }
                mDragging = false;
                break;
            default:
                mDragging = false;
                break;
        }
        return true;
    }
}
