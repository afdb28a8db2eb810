/*
 * Base list adapter whose constructor binds itself to the given RecyclerView and sets up load-more
 * and the shared footer, all before any data arrives. Binding sets a flag, and from then on each
 * setNewData call also installs the empty-state layout, so subclasses only supply item binding
 * and, if needed, override the empty view and load-more hooks.
 */
package com.dorritro.ec002.lib_base.base;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.ec002.lib_base.R;

import java.util.List;

public abstract class BaseAdapter<ADT> extends BaseQuickAdapter<ADT, BaseViewHolder> {
    private RecyclerView recyclerView;
    private boolean isBindFinish = false;

    public BaseAdapter(@Nullable RecyclerView recyclerView) {
        this(recyclerView, 0, null);
    }

    public BaseAdapter(@Nullable RecyclerView recyclerView, int layoutResId) {
        this(recyclerView, layoutResId, null);
    }

    public BaseAdapter(@Nullable RecyclerView recyclerView, int layoutResId, @Nullable List<ADT> data) {
        super(layoutResId, data);
        this.recyclerView = recyclerView;
        init();
    }

    /**
     * Binding has to come first, because the load-more and empty-view calls below and in
     * setNewData act on the bound list.
     */
    private void init() {
        //设置使用baseAdapter的recyclerView
        bindToRecyclerView(recyclerView);
        // Turning off change animations makes rows updated through notifyItemChanged rebind in
        // place instead of cross-fading.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        //首次不触发加载更多
        setEnableLoadMore(false);
        // The getLoadMoreEnd() hook, true by default, is passed to the library's load-more-end
        // call. Load-more therefore starts in its ended state until a subclass or caller changes
        // it.
        loadMoreEnd(getLoadMoreEnd());
        //非全屏
        disableLoadMoreIfNotFullPage();
        //加载更多显示的样式
        setLoadMoreView(new BaseLoadMoreView());
    }

    /**
     * The flag set here is what lets addEmptyViewInLayout run; before binding, setNewData only
     * replaces the data.
     */
    @Override
    public void bindToRecyclerView(RecyclerView recyclerView) {
        super.bindToRecyclerView(recyclerView);
        isBindFinish = true;
    }

    /**
     * The empty view is installed again on every call, including setNewData(null), so an emptied
     * list shows the placeholder layout.
     */
    @Override
    public void setNewData(@Nullable List<ADT> data) {
        super.setNewData(data);
        addEmptyViewInLayout();
    }

    private void addEmptyViewInLayout() {
        //初始化setNewData(null)，可以addEmptyViewInLayout方法
        if (isAddEmptyView() && isBindFinish) {
            setEmptyView(addEmptyView());
        }
    }

    /**
     * Layout resource inflated as the empty view; subclasses may return another one.
     */
    protected int addEmptyView() {
        return R.layout.common_list_empty_view;
    }

    /**
     * Subclasses return false to keep setNewData from installing any empty view.
     */
    protected boolean isAddEmptyView() {
        return true;
    }

    /**
     * 使用addEmptyViewInLayout后需要改变里面的数据的方法
     * @param message
     */
    public void setEmptyStatusTips(String message) {
        // Does nothing until an empty view exists and holds a tv_empty_status TextView, so it is
        // meant to be called after setNewData.
        if (getEmptyView() != null) {
            TextView tvEmptyStatus = getEmptyView().findViewById(R.id.tv_empty_status);
            if (tvEmptyStatus != null) {
                tvEmptyStatus.setText(message);
            }
        }
    }

    protected int getLayoutId() {
        return 0;
    }

    /**
     * Value handed to loadMoreEnd during construction; subclasses may override it.
     */
    protected boolean getLoadMoreEnd() {
        return true;
    }

    public void onDestroy() {
        mContext = null;
    }
}
