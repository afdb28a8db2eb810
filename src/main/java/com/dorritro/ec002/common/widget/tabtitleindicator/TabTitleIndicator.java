/*
 * Builds a row of tab titles with a zigzag bottom line that follows a ViewPager. setTitles fills
 * the layout with one TitleView per title, each holding the label TextView at child index 0 and a
 * hidden red dot at index 1. The selected label is larger, bold and in selectColor. Two paths move
 * the selection. Dragging the ViewPager calls animateFadeScale, which blends size, weight, colour
 * and dot size between the two neighbouring tabs by scroll offset. A click runs a 260 ms animator
 * in setCurrentItem, and clickTabAnim mutes scroll scaling while it runs. onMeasure fixes the
 * height from the selected label's measured size plus the line band, and onDraw strokes the line
 * under every tab. Methods that read children by index need setTitles to have run first.
 */
package com.dorritro.ec002.common.widget.tabtitleindicator;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.dorritro.ec002.common.R;

import java.util.List;

/**
 * 描述：头部Tab指示器
 * <p>
 */
public class TabTitleIndicator extends RelativeLayout {

    private static final String TAG = "TabTitleIndicator";

    private Context mContext;

    /**
     * Each tab's zigzag spans WAVE_DIVIDE_COUNT segments, giving 9 alternating up/down vertices
     * between its two ends.
     */
    private static final int WAVE_DIVIDE_COUNT = 10; //波浪分割数
    private static final float LINE_WIDTH = 1f;                     //线宽
    private static final int LINE_COLOR = Color.RED;  //线颜色
    /**
     * Fraction of the gap between normalTextSize and selectTextSize that a selected label gets;
     * with 18, 30 and 0.5 it shows at 24sp.
     */
    private float zoomMax = 1.0f;
    private List<String> titles;
    private int tabLeftRightMargin;
    /**
     * Index of the selected tab, set by setTitles, onPageSelected and setCurrentItem.
     */
    private int titleIndex;
    private int selectTextSize = 30;
    private int normalTextSize = 18;
    private int redDotSize = 10;
    private int selectColor = Color.BLACK;
    private int normalColor = Color.GRAY;
    private Paint linePaint;
    private boolean drawBottomLine = true;
    private ViewPager mViewPager;
    private int lineColor;
    private int lineWidth;
    private Path[] wavePaths;
    private Path totalPath = new Path();
    private ValueAnimator timeValueAnimator;
    /**
     * Height in px of the band below the labels where the line is drawn. It stays 0 until
     * drawBottomLine(true), and it is used as each tab's bottom margin and added to the view
     * height.
     */
    private int bottomLineHigh;
    /**
     * True while the click animation runs; its update listener clears it when the animated value
     * reaches 1.
     */
    private boolean clickTabAnim;
    /**
     * Drag direction from the ViewPager listener. It starts null and becomes IDLE at the first
     * zero offset, and animateFadeScale does nothing while it is IDLE.
     */
    private State mState;
    /**
     * ViewPager item captured when a drag leaves IDLE, used to tell which neighbour is coming in.
     */
    private int oldPage;
    private OnTitleSelectListener onTitleSelectListener;
    public static final int TEXT_COLOR_MODE_DARK = 0;
    public static final int TEXT_COLOR_MODE_LIGHT = 1;
    /**
     * Measured size of the selected label at its full select size; the height drives onMeasure and
     * the width scales the wave amplitude.
     */
    private int maxTextViewWidth;
    private int maxTextViewHeight;

    public void setOnTitleSelectListener(OnTitleSelectListener onTitleSelectListener) {
        this.onTitleSelectListener = onTitleSelectListener;
    }

    public TabTitleIndicator(Context context) {
        super(context, null);
        init(context);
    }


    public TabTitleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /// 初始化
    private void init(Context context) {
        mContext = context;
        // Margins and dot size are kept in px, converted from dp for the current density.
        tabLeftRightMargin = dp2px(context, 8);
        redDotSize = dp2px(context, 6);
        lineWidth = dp2px(context, LINE_WIDTH);
        lineColor = LINE_COLOR;
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineWidth);
        // ViewGroups skip onDraw by default, so this is needed for the bottom line to appear.
        setWillNotDraw(false);
    }

    /// 链接ViewPager
    public TabTitleIndicator setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // The ViewPager needs an adapter set before this call, or an IllegalStateException is
        // thrown.
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i2) {
                // position is the left page on screen; if it equals the current item when a drag
                // starts, the next page is entering from the right.
                if (mState == State.IDLE && v > 0) {
                    oldPage = viewPager.getCurrentItem();
                    mState = position == oldPage ? State.GOING_RIGHT : State.GOING_LEFT;
                }
                // Reversing mid-drag flips the state, so scaling keeps following the finger.
                boolean goingRight = position == oldPage;
                if (mState == State.GOING_RIGHT && !goingRight)
                    mState = State.GOING_LEFT;
                else if (mState == State.GOING_LEFT && goingRight)
                    mState = State.GOING_RIGHT;
                //解决滑动位置越界
                if (isSmall(v))
                    v = 0;
                // getChildAt returns null past the last tab, and animateFadeScale skips a null
                // side.
                TitleView leftTitleView = (TitleView) getChildAt(position);
                TitleView rightTitleView = (TitleView) getChildAt(position + 1);
                //滑动停止时回到空闲状态
                if (v == 0) {
                    mState = State.IDLE;
                }
                // 点击tab切换时由点击动画处理，不再跟随滑动缩放
                if (!clickTabAnim) {
                    animateFadeScale(leftTitleView, rightTitleView, v);
                }
            }

            @Override
            public void onPageSelected(int position) {
                titleIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return this;
    }

    private boolean isSmall(float number) {
        return Math.abs(number) < 0.0001;
    }

    /**
     * Left grows as the offset falls, right as it rises. With sizes 18/30, zoomMax 1 and offset
     * 0.25, left is 18+12*0.75=27sp and right is 21sp.
     */
    protected void animateFadeScale(TitleView leftTitle, TitleView rightTitle, float positionOffset) {
        if (mState != State.IDLE) {
            //leftView process:  1 - 0
            if (leftTitle != null) {
                TextView deputyChildAt = (TextView) leftTitle.getChildAt(0);
                if (deputyChildAt != null) {
                    //文字缩放
                    deputyChildAt.setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize + (selectTextSize - normalTextSize) * zoomMax * (1 - positionOffset));
                    // Weight and colour switch at the halfway point rather than blending, so
                    // exactly one label looks selected at a time.
                    if (1 - positionOffset < 0.5) {
                        deputyChildAt.setTypeface(Typeface.DEFAULT);
                        deputyChildAt.setTextColor(normalColor);
                    } else {
                        deputyChildAt.setTypeface(Typeface.DEFAULT_BOLD);
                        deputyChildAt.setTextColor(selectColor);
                    }
                }
                TextView redDot = (TextView) leftTitle.getChildAt(1);
                if (redDot != null) {
                    //红点大小随偏移量变化
                    int size = redDotSize + (int) (selectTextSize * zoomMax / normalTextSize * 3 * (1 - positionOffset));
                    FrameLayout.LayoutParams redDotParams = new FrameLayout.LayoutParams(size, size);
                    redDotParams.gravity = Gravity.RIGHT;
                    redDot.setWidth(size);
                    redDot.setHeight(size);
                    redDot.setLayoutParams(redDotParams);
                }
            }

            //rightView process:  0 - 1
            if (rightTitle != null) {
                TextView personalChildAt = (TextView) rightTitle.getChildAt(0);
                if (personalChildAt != null) {
                    personalChildAt.setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize + (selectTextSize - normalTextSize) * zoomMax * (positionOffset));
                    if (positionOffset < 0.5) {
                        personalChildAt.setTypeface(Typeface.DEFAULT);
                        personalChildAt.setTextColor(normalColor);
                    } else {
                        personalChildAt.setTypeface(Typeface.DEFAULT_BOLD);
                        personalChildAt.setTextColor(selectColor);
                    }
                }
                TextView redDot = (TextView) rightTitle.getChildAt(1);
                if (redDot != null) {
                    //红点大小随偏移量变化
                    int size = redDotSize + (int) (selectTextSize * zoomMax / normalTextSize * 3 * (positionOffset));
                    FrameLayout.LayoutParams redDotParams = new FrameLayout.LayoutParams(size, size);
                    redDotParams.gravity = Gravity.RIGHT;
                    redDot.setWidth(size);
                    redDot.setHeight(size);
                    redDot.setLayoutParams(redDotParams);
                }
            }
        }
    }

    /**
     * 设置Tab标题s
     *
     * @param titles    标题
     * @param mainIndex 选中的标题位置
     */
    public TabTitleIndicator setTitles(List<String> titles, int mainIndex) {
        this.titles = titles;
        // One path slot per title; onDraw allocates a Path for any slot that is empty.
        wavePaths = new Path[titles.size()];
        // Replaces any previous tabs, so calling it again rebuilds the row with the current size,
        // colour and margin settings.
        removeAllViews();
        titleIndex = mainIndex;
        TextView redDot;
        for (int i = 0; i < titles.size(); i++) {
            TitleView tabParent = new TitleView(getContext());
            TextView tab_name = new TextView(getContext());
            // Ids start at 100 so each later tab can be placed RIGHT_OF the id of the tab before
            // it.
            tabParent.setId(i + 100);
            tab_name.setText(titles.get(i));
            //选中tab的大小
            float newSize = normalTextSize;
            if (titleIndex == i)
                newSize = newSize + (selectTextSize - normalTextSize) * zoomMax;
            tab_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, newSize);

            //选中tab的颜色
            tab_name.setTextColor(titleIndex == i ? selectColor : normalColor);
            tab_name.setIncludeFontPadding(false);
            redDot = new TextView(getContext());
            RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i != titleIndex) {
                tab_name.setTypeface(Typeface.DEFAULT);
                //动态添加小点
                FrameLayout.LayoutParams redDotParams = new FrameLayout.LayoutParams(redDotSize, redDotSize);
                redDotParams.gravity = Gravity.END;
                redDot.setLayoutParams(redDotParams);
            } else {
                tab_name.setTypeface(Typeface.DEFAULT_BOLD);
                // A very large AT_MOST bound lets the selected label measure at its natural size;
                // only the selected tab sets maxTextViewWidth and maxTextViewHeight.
                tab_name.measure(MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.AT_MOST));
                maxTextViewWidth = tab_name.getMeasuredWidth();
                maxTextViewHeight = tab_name.getMeasuredHeight();
                //动态添加小点
                int size = redDotSize + (int) (selectTextSize * zoomMax / normalTextSize * 3);
                FrameLayout.LayoutParams redDotParams = new FrameLayout.LayoutParams(size, size);
                redDotParams.gravity = Gravity.RIGHT;
                redDot.setLayoutParams(redDotParams);
            }
            FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins leave room at the top right, where the dot sits inside the FrameLayout-based
            // TitleView.
            textParams.rightMargin = redDotSize / 2;
            textParams.topMargin = redDotSize / 4;
            tab_name.setLayoutParams(textParams);
            redDot.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_oval_red));
            redDot.setVisibility(INVISIBLE);
            // Bottom alignment keeps labels of different sizes resting on the same edge.
            tvParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (i > 0) {
                tvParams.addRule(RelativeLayout.RIGHT_OF, 100 - 1 + i);
            }

            // The bottom margin reserves the line band, so drawBottomLine(true) must come before
            // setTitles for tabs to sit above the line.
            tvParams.setMargins(tabLeftRightMargin, 0, tabLeftRightMargin, bottomLineHigh);
            // The lambda needs an effectively final copy of the loop index.
            int finalI = i;
            tabParent.setOnClickListener(v -> onTitleClick(finalI));
            tabParent.setLayoutParams(tvParams);
            // Index 0 for the label and 1 for the dot is the layout every other method reads back.
            tabParent.addView(tab_name, 0);
            tabParent.addView(redDot, 1);
            addView(tabParent);
        }
        return this;
    }

    /**
     * 是否绘制底部波浪线
     *
     * @param bottomLine
     */
    public TabTitleIndicator drawBottomLine(boolean bottomLine) {
        this.drawBottomLine = bottomLine;
        if (bottomLine && bottomLineHigh == 0) {
            // The band defaults to 10dp the first time the line is turned on; turning it off keeps
            // the band height.
            bottomLineHigh = mContext != null ? dp2px(mContext, 10) : 20;
        }
        return this;
    }

    /**设置左右内边距
     */
    private TabTitleIndicator setTabLeftRightMargin(int tabLeftRightMargin) {
        this.tabLeftRightMargin = tabLeftRightMargin;
        return this;
    }

    /**
     * 设置字体颜色
     *
     * @param selectColor 选中
     * @param normalColor 非选中
     */
    public TabTitleIndicator setTextColor(int selectColor, int normalColor) {
        this.selectColor = selectColor;
        this.normalColor = normalColor;
        return this;
    }

    /**
     * 设置字体大小
     *
     * @param selectTextSize 选中
     * @param normalTextSize 非选中
     */
    public TabTitleIndicator setTextSize(int selectTextSize, int normalTextSize) {
        // Only stores the sizes; already built labels change only when setTitles, a scroll or a
        // click animation next sets their size.
        this.selectTextSize = selectTextSize;
        this.normalTextSize = normalTextSize;
        return this;
    }

    /**
     * 设置指示器 缩放字体 动画
     */
    public void setZoomMax(float zoomMax) {
        this.zoomMax = zoomMax;
        // Resizes only the selected tab and needs tabs to exist; the other labels keep their size
        // until the next scroll or click animation.
        TitleView tabTitleView = (TitleView) getChildAt(titleIndex);
        if ((tabTitleView.getChildAt(0) instanceof TextView)) {
            // Reduces to normalTextSize + (selectTextSize - normalTextSize) * zoomMax, the same
            // size setTitles gives a selected label.
            float currentSize = normalTextSize + ((normalTextSize + (selectTextSize - normalTextSize) * zoomMax) - normalTextSize);
            ((TextView) ((tabTitleView).getChildAt(0))).setTextSize(TypedValue.COMPLEX_UNIT_SP, currentSize);
            //更新最大宽高
            int definedWidth = MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.AT_MOST);
            int definedHeight = MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.AT_MOST);
            ((tabTitleView).getChildAt(0)).measure(definedWidth, definedHeight);
            maxTextViewWidth = ((tabTitleView).getChildAt(0)).getMeasuredWidth();
            maxTextViewHeight = ((tabTitleView).getChildAt(0)).getMeasuredHeight();
        }
        if ((tabTitleView.getChildAt(1) instanceof TextView)) {
            int size = redDotSize + (int) (selectTextSize * zoomMax / normalTextSize * 3);
            FrameLayout.LayoutParams redDotParams = new FrameLayout.LayoutParams(size, size);
            redDotParams.gravity = Gravity.RIGHT;
            ((TextView) (tabTitleView).getChildAt(1)).setWidth(size);
            ((TextView) (tabTitleView).getChildAt(1)).setHeight(size);
            ((tabTitleView).getChildAt(1)).setLayoutParams(redDotParams);
        }
        // Remeasured sizes feed onMeasure and the wave amplitude, so the view is redrawn.
        postInvalidate();
    }

    /**
     * 设置指示器字体颜色模式 TEXT_COLOR_MODE_DARK,TEXT_COLOR_MODE_LIGHT
     *
     * @param mode TEXT_COLOR_MODE_DARK,TEXT_COLOR_MODE_LIGHT
     */
    public TabTitleIndicator setTextColorMode(int mode) {
        // Before setTitles there are no tabs to recolour.
        if (titles==null){
            return this;
        }
        for (int i = 0; i < titles.size(); i++) {
            TitleView tabTitleView = (TitleView) getChildAt(i);
            TextView tv = (TextView) tabTitleView.getChildAt(0);
            // Sets black or white on every label, replacing selectColor and normalColor until a
            // scroll or click animation applies those fields again.
            if (mode == TEXT_COLOR_MODE_DARK)//深色模式使用黑色字体
                tv.setTextColor(Color.BLACK);
            else
                tv.setTextColor(Color.WHITE);
        }
        return this;
    }


    public TabTitleIndicator build() {
        postInvalidate();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //因为maxTextViewHeight会变，所以一定在onMeasure重新设置measureSpecHeight;
        int measureSpecHeight = MeasureSpec.makeMeasureSpec(maxTextViewHeight + bottomLineHigh, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, measureSpecHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (titles == null)
            return;

        if (!drawBottomLine)
            return;

        // The line runs through the middle of the band, at 55 for a 70 px height with a 30 px
        // band.
        int top = getMeasuredHeight() - bottomLineHigh / 2;
        int right = getMeasuredWidth();
        totalPath.reset();
        // Straight segments join the tabs, from x 0 to each tab's left edge, then its zigzag; a
        // last segment reaches the view's right edge.
        totalPath.moveTo(0, top);
        for (int i = 0; i < titles.size(); i++) {

            View child = getChildAt(i);
            int left = child.getLeft();
            int itemRight = child.getRight();
            totalPath.lineTo(left, top);
            Path childPath = wavePaths[i];
            if (childPath == null)
                childPath = new Path();

            generateWavePath(childPath, left, itemRight);
            totalPath.addPath(childPath);
        }
        totalPath.lineTo(right, top);

        canvas.drawPath(totalPath, linePaint);
    }

    /**
     * 生成一个Path
     *
     * @param waveLeft         当前view开始位置
     * @param startOfNextChild 下一个view开始位置
     */
    private void generateWavePath(Path wavePath, int waveLeft, int startOfNextChild) {
        // Amplitude scales with the tab width against the selected label width. Example: width
        // 100, maxTextViewWidth 80, band 30 gives ratio 1.25 and height 37, and eachDivide 10 with
        // top 55 puts peaks at 37 and troughs at 74.
        int end = startOfNextChild;
        int width = end - waveLeft;
        //这里计算缩放值
        float ratio = width * 1.0f / maxTextViewWidth;
        int waveRealHeight = (int) (bottomLineHigh * ratio);
        int eachDivide = width / WAVE_DIVIDE_COUNT;
        int top = getMeasuredHeight() - bottomLineHigh / 2;
        int topY = top - waveRealHeight / 2;
        int bottomY = topY + waveRealHeight;
        wavePath.reset();
        wavePath.moveTo(waveLeft, top);
        // Odd steps go up and even steps down, so with 10 divisions the ninth vertex is a peak
        // before the line returns to the centre at the tab's right edge.
        for (int j = 1; j < WAVE_DIVIDE_COUNT; j++) {
            if (j % 2 == 1) {
                wavePath.lineTo(waveLeft + eachDivide * j, topY);
            } else {
                wavePath.lineTo(waveLeft + eachDivide * j, bottomY);
            }
        }
        // Integer division leaves up to 9 px of width, and this final segment absorbs it.
        wavePath.lineTo(startOfNextChild, top);
    }


    /**
     * tab点击切换
     */
    public void onTitleClick(int index) {
        // The click animation starts first and sets titleIndex, so the onPageSelected that follows
        // agrees with it.
        if (mViewPager != null && titleIndex != index) {
            setCurrentItem(index);
            mViewPager.setCurrentItem(index);
        }
        // Fires on every click, even on the selected tab. Without a ViewPager titleIndex does not
        // change, so the listener gets the current selection.
        if (onTitleSelectListener != null) {
            onTitleSelectListener.onTitleSelect(titleIndex);
        }
    }

    /**
     * 是否显示指定title下面的 小红点
     *
     * @param position
     */
    public boolean getShowRedBot(int position) {
        boolean ret = false;
        boolean hasPointItem = false;
        // Returns false when position is at or past the tab count or when the tab has no TextView
        // dot.
        if (getChildCount() > position) {
            hasPointItem = getChildCount() > position;
        }
        if (hasPointItem) {
            TitleView tabTitleView = (TitleView) getChildAt(position);
            if ((tabTitleView.getChildAt(1) instanceof TextView)) {
                ret = (tabTitleView.getChildAt(1)).getVisibility() == VISIBLE;
            }
        }
        return ret;
    }

    /**
     * 设置每个title上边的 小红点
     *
     * @param position
     * @param visible
     */
    public void setShowRedBot(int position, boolean visible) {
        // Positions at or past the tab count are ignored. INVISIBLE, not GONE, is used so the
        // label layout keeps its room.
        boolean hasPointItem = false;
        if (getChildCount() > position) {
            hasPointItem = getChildCount() > position;
        }
        if (hasPointItem) {
            TitleView tabTitleView = (TitleView) getChildAt(position);
            if ((tabTitleView.getChildAt(1) instanceof TextView)) {
                (tabTitleView.getChildAt(1)).setVisibility(visible ? VISIBLE : INVISIBLE);
            }
        }
    }

    public void hideAllRedBot() {
        for (int i = 0; i < getChildCount(); i++) {
            TitleView tabTitleView = (TitleView) getChildAt(i);
            if ((tabTitleView.getChildAt(1) instanceof TextView)) {
                (tabTitleView.getChildAt(1)).setVisibility(INVISIBLE);
            }
        }
    }


    /**
     * 主要用于点击Tab时进行的切换式动画
     */
    public void setCurrentItem(int item) {
        if (getChildCount() == 0) {
            return;
        }
        // end() jumps a running animation to its final frame, which clears clickTabAnim and leaves
        // the previous pair at their final sizes before a new one starts.
        if (timeValueAnimator != null && timeValueAnimator.isRunning()) {
            timeValueAnimator.end();
        }
        // "left" and "right" below mean old and new tab, whatever their order on screen.
        if (item == titleIndex) {
            return;
        }
        int oldItem = titleIndex;
        clickTabAnim = true;
        TitleView leftTitle = ((TitleView) getChildAt(oldItem));
        TitleView rightTitle = ((TitleView) getChildAt(item));
        TextView leftTextView = (TextView) leftTitle.getChildAt(0);
        TextView rightTextView = (TextView) rightTitle.getChildAt(0);
        timeValueAnimator = ValueAnimator.ofFloat(0, 1);
        timeValueAnimator.setDuration(260);
        timeValueAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            if (value >= 1) {
                clickTabAnim = false;
            }
            // Old label shrinks from the selected size to normalTextSize as value goes 0 to 1, and
            // the new label grows the other way.
            float originalSize1 = normalTextSize + (normalTextSize + (selectTextSize - normalTextSize) * zoomMax - normalTextSize) * (1 - value);
            float originalSize2 = normalTextSize + (normalTextSize + (selectTextSize - normalTextSize) * zoomMax - normalTextSize) * value;
            if (leftTextView != null && rightTextView != null) {
                leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, originalSize1);
                rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, originalSize2);
                // Before halfway only the new label is made bold and selectColor; from halfway
                // only the old one is made plain and normalColor.
                if (value >= 0.5) {
                    leftTextView.setTypeface(Typeface.DEFAULT);
                    ((TextView) leftTitle.getChildAt(0)).setTextColor(normalColor);
                } else {
                    rightTextView.setTypeface(Typeface.DEFAULT_BOLD);
                    ((TextView) rightTitle.getChildAt(0)).setTextColor(selectColor);
                }
            }
            // Same dot formula as in animateFadeScale: the old dot shrinks by up to 5 extra px and
            // the new dot grows by as much at sizes 30/18.
            int originalSize11 = redDotSize + (int) (selectTextSize * zoomMax / normalTextSize * 3 * (1 - value));
            int originalSize22 = redDotSize + (int) (selectTextSize * zoomMax / normalTextSize * 3 * (value));
            Log.d(TAG, "" + oldItem + "oldSize:" + originalSize11 + "-------" + item + "newSize:" + originalSize22 + "-----" + rightTextView.getText().toString());
            if ((leftTitle.getChildAt(1) instanceof TextView)) {
                FrameLayout.LayoutParams leftRedDotParams = new FrameLayout.LayoutParams(originalSize11, originalSize11);
                leftRedDotParams.gravity = Gravity.RIGHT;
                ((TextView) (leftTitle).getChildAt(1)).setWidth(originalSize11);
                ((TextView) (leftTitle).getChildAt(1)).setHeight(originalSize11);
                ((leftTitle).getChildAt(1)).setLayoutParams(leftRedDotParams);
            }
            if ((rightTitle.getChildAt(1) instanceof TextView)) {
                FrameLayout.LayoutParams rightRedDotParams = new FrameLayout.LayoutParams(originalSize22, originalSize22);
                rightRedDotParams.gravity = Gravity.RIGHT;
                ((TextView) (rightTitle).getChildAt(1)).setWidth(originalSize22);
                ((TextView) (rightTitle).getChildAt(1)).setHeight(originalSize22);
                ((rightTitle).getChildAt(1)).setLayoutParams(rightRedDotParams);
            }
        });
        timeValueAnimator.start();
        // The index is updated as soon as the animation starts, not when it ends.
        titleIndex = item;
    }

    private enum State {
        IDLE, GOING_LEFT, GOING_RIGHT
    }

    /**
     * dp转px
     *
     * @param dp
     */
    private int dp2px(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Truncates toward zero; 6dp at density 3 gives 18 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }


    /**
     * 自定义选择监听
     */
    public interface OnTitleSelectListener {
        /**
         * Receives titleIndex after a tab click.
         */
        void onTitleSelect(int mainIndex);
    }
}
