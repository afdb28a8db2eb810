/*
 * Spaces RecyclerView items in a grid so every column comes out the same width, neighbouring
 * columns are separated by the full spacing, and every row but the first gets the spacing above
 * it.
 */
package com.dorritro.ec002.lib_base.widget.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridItemDecoration extends RecyclerView.ItemDecoration{
    /**
     * Gap in pixels between columns and between rows; the constructor always replaces this
     * default.
     */
    private int mSpace = 20;

    public GridItemDecoration(int space){
        mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Layouts other than the two grid types count as one column, which gives zero side
        // offsets.
        int spanCount = 1;
        if(parent.getLayoutManager() instanceof StaggeredGridLayoutManager){
            spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();//获取列数
        }else if(parent.getLayoutManager() instanceof GridLayoutManager){
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();//获取列数
        }

        int itemPosition = parent.getChildAdapterPosition(view);

        // Column is position modulo span count; item 7 with 3 columns sits in column 1.
        int columnPosition = itemPosition % spanCount;

        //设置左右间隔
        outRect.left = mSpace * columnPosition / spanCount;
        // With space 20 and 3 columns, integer division gives left/right of 0/14, 6/7 and 13/0, so
        // each item gives up 13 or 14 and each gap between neighbours sums to 20.
        outRect.right = mSpace - (columnPosition + 1) * mSpace / spanCount;

        //设置上下间隔
        if (itemPosition >= spanCount){
            outRect.top = mSpace;
        }
    }
}
