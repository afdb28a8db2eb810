/*
 * Load-more footer that maps the library's loading, failed and ended states to views inside
 * common_list_load_layout.
 */
package com.dorritro.ec002.lib_base.base;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.dorritro.ec002.lib_base.R;

public class BaseLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.common_list_load_layout;
    }

    /**
     * Each id must name a child of the layout above; that child is the view shown for its state.
     */
    @Override protected int getLoadingViewId() {
        return R.id.tv_load_loading;
    }

    @Override protected int getLoadFailViewId() {
        return R.id.tv_load_fail;
    }

    @Override protected int getLoadEndViewId() {
        return R.id.tv_load_end;
    }
}
