/*
 * A linear layout manager that snaps the nearest item to the centre and treats it as the
 * selection. attach wires it into a RecyclerView together with a LinearSnapHelper, edge padding
 * for the first and last items, and an idle-scroll listener. Every layout pass and scroll step
 * reports each visible child's offset from centre to an optional ItemTransformer. Selection is
 * re-evaluated when scrolling comes to rest and once after the first layout with items, and the
 * listener is called only when the position changes.
 */
package com.dorritro.ec002.common.widget.gallery;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 画廊式列表：选中项停在中间，滑动停止后回调选中项；每次滚动按离中心的距离变换各项
 */
public class GalleryLayoutManager extends LinearLayoutManager {
    /**
     * Stays null until attach runs, and selectCenterItem does nothing while it is null.
     */
    private RecyclerView mRecyclerView;
    private int mCurSelectedPosition = -1;
    private boolean mCanScroll = true;
    private OnItemSelectedListener mOnItemSelectedListener;
    private ItemTransformer mItemTransformer;
    private final LinearSnapHelper mSnapHelper = new LinearSnapHelper();

    /**
     * @param orientation 0 横向，1 竖向
     */
    public GalleryLayoutManager(int orientation) {
        // The values 0 and 1 match the base class's HORIZONTAL and VERTICAL constants.
        super(null, orientation, false);
    }

    public void attach(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setLayoutManager(this);
        mSnapHelper.attachToRecyclerView(recyclerView);
        // 首尾项留出空白，使其也能停在中间
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Only the first and last items get padding; every middle item returns with zero
                // offsets.
                if (position != 0 && position != state.getItemCount() - 1) {
                    return;
                }
                boolean horizontal = getOrientation() == HORIZONTAL;
                // The item is measured with unspecified specs so its size is known even before
                // layout. The padding is half the leftover parent size, so a 1080px parent and a
                // 600px item give 240px.
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int space = horizontal ? (parent.getWidth() - view.getMeasuredWidth()) / 2
                        : (parent.getHeight() - view.getMeasuredHeight()) / 2;
                // An item larger than the parent would give negative padding, so it is clamped to
                // zero.
                space = Math.max(0, space);
                if (position == 0) {
                    if (horizontal) outRect.left = space; else outRect.top = space;
                }
                // This is not an else branch, so a single item that is both first and last gets
                // padding on both sides.
                if (position == state.getItemCount() - 1) {
                    if (horizontal) outRect.right = space; else outRect.bottom = space;
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Waiting for idle means selection is read after the snap helper's settling
                    // scroll, not while the list is still moving.
                    selectCenterItem();
                }
            }
        });
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.mOnItemSelectedListener = listener;
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        this.mItemTransformer = itemTransformer;
        // The transformer is applied at once to children that are already laid out, instead of
        // waiting for the next scroll.
        transformItems();
    }

    /**
     * 只有一项时不允许滑动
     */
    public void setCanScroll(boolean canScroll) {
        this.mCanScroll = canScroll;
    }

    /**
     * 当前选中的位置，未选中时为 -1
     */
    public int getCurSelectedPosition() {
        return mCurSelectedPosition;
    }

    @Override
    public boolean canScrollHorizontally() {
        // When mCanScroll is false this axis reports no scrolling, so drags and flings do not move
        // the list.
        return mCanScroll && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return mCanScroll && super.canScrollVertically();
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        transformItems();
        // No idle scroll event has happened yet on first display, so the initial selection is
        // taken here once items exist.
        if (mCurSelectedPosition == -1 && getItemCount() > 0) {
            selectCenterItem();
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Transforming after super means the positions already include the scroll just applied.
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        transformItems();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        transformItems();
        return scrolled;
    }

    /**
     * 滚动到使该项居中
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Aligns the view's centre with the box centre. A box of 0–1000 and a view at
                // 700–900 give 500 − 800 = −300, moving the view 300px toward the start.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The time per pixel is 50 / dpi milliseconds, so one inch of travel takes about
                // 50 ms.
                return 50f / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    private void selectCenterItem() {
        View snapView = mSnapHelper.findSnapView(this);
        if (snapView == null || mRecyclerView == null) {
            return;
        }
        int position = getPosition(snapView);
        // When the same position is selected again, the method returns early so the listener is
        // not called twice.
        if (position == mCurSelectedPosition) {
            return;
        }
        mCurSelectedPosition = position;
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(mRecyclerView, snapView, position);
        }
    }

    private void transformItems() {
        if (mItemTransformer == null) {
            return;
        }
        boolean horizontal = getOrientation() == HORIZONTAL;
        // The centre is taken over the full layout size, with padding ignored.
        float parentCenter = horizontal ? getWidth() / 2f : getHeight() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float size = horizontal ? child.getWidth() : child.getHeight();
            // A child with zero size would divide by zero below, so it is skipped.
            if (size == 0) {
                continue;
            }
            float childCenter = horizontal ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            // The fraction is the offset from centre measured in item sizes, clamped to [-1, 1]. A
            // 200px item centred 100px after the centre gives 0.5, a centred item gives 0, and
            // items before the centre give negative values.
            float fraction = Math.max(-1f, Math.min(1f, (childCenter - parentCenter) / size));
            mItemTransformer.transformItem(this, child, fraction);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }

    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }
}
