/*
 * Snaps RecyclerView pages so the chosen child's start edge lines up with the list's start,
 * instead of the centre alignment PagerSnapHelper uses. findSnapView picks the child whose start
 * is nearest the container start, and calculateDistanceToFinalSnap returns the scroll needed to
 * bring that child flush with it. Flings still go through PagerSnapHelper, but vertical velocity
 * is first scaled down. The orientation helpers are created on first use and then reused.
 */
package com.dorritro.ec002.common.widget.snaphelper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps the child closest to the start edge and damps vertical fling velocity.
 */
public class MySnapHelper extends PagerSnapHelper {

    /**
     * Set to the RecyclerView passed to attachToRecyclerView, or to null when detaching with null.
     */
    private RecyclerView mRecyclerView;
    private OrientationHelper mVerticalHelper, mHorizontalHelper;

    /**
     * Creates the helper once and then returns the cached one, even if a different layout manager
     * is passed later.
     */
    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mVerticalHelper == null) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return mVerticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mHorizontalHelper == null) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }

    /**
     * Returns {dx, dy}, the scroll that moves targetView's start onto the container start; an axis
     * that cannot scroll gets 0. Example: decorated start 120 with 16 px top padding under
     * clipToPadding gives 104, and a child starting at -30 gives a negative scroll back.
     */
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(layoutManager, targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(layoutManager, targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    /**
     * Padding counts only when clipToPadding is on, because otherwise children may lie under the
     * padding and zero is the edge.
     */
    private int distanceToStart(RecyclerView.LayoutManager layoutManager, View targetView, OrientationHelper helper) {
        final int childStart = helper.getDecoratedStart(targetView);
        final int containerStart = layoutManager.getClipToPadding()
                ? helper.getStartAfterPadding() : 0;
        return childStart - containerStart;
    }

    /**
     * When both axes can scroll, vertical wins.
     */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager.canScrollVertically()) {
            return findStartView(layoutManager, getVerticalHelper(layoutManager));
        }
        return findStartView(layoutManager, getHorizontalHelper(layoutManager));
    }

    /**
     * Returns null when no children are laid out; otherwise the child with the smallest absolute
     * distance from the start.
     */
    @Nullable
    private View findStartView(RecyclerView.LayoutManager layoutManager,
                               OrientationHelper helper) {

        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;
        int minDistance = Integer.MAX_VALUE;
        final int containerStart = layoutManager.getClipToPadding()
                ? helper.getStartAfterPadding() : 0;
        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childStart = helper.getDecoratedStart(child);
            int absDistanceToStart = Math.abs(childStart - containerStart);
            // Strict less-than keeps the earlier child on ties; starts at -40 and 60 give
            // distances 40 and 60, so the first is chosen.
            if (absDistanceToStart < minDistance) {
                minDistance = absDistanceToStart;
                closestChild = child;
            }
        }
        return closestChild;
    }
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // Scales only vertical velocity, truncated to int, e.g. 3000 becomes 2550, so a fast
        // vertical fling is less likely to advance a page.
        return super.findTargetSnapPosition(layoutManager, velocityX, (int) (velocityY*0.85));
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }
}
