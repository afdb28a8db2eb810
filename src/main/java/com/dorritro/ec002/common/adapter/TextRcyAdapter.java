/*
 * Binds a list of strings to rows built from the item_select_text layout on the given
 * RecyclerView, and keeps a selection map and a show-unselected flag from the constructor.
 */
package com.dorritro.ec002.common.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.ec002.common.R;
import com.dorritro.ec002.lib_base.base.BaseAdapter;

import java.util.List;
import java.util.Map;

public class TextRcyAdapter extends BaseAdapter<String> {

    /**
     * Keyed by item string; the field holds the caller's map reference, not a copy, so later
     * changes by the caller show up here.
     */
    private Map<String, Boolean> mSelectMap;
    private boolean mShowUnSelect;
    public TextRcyAdapter(RecyclerView recyclerView, List<String> listEntities, Map<String, Boolean> mSelectMap, boolean showUnSelect) {
        super(recyclerView, R.layout.item_select_text, listEntities);
        this.mSelectMap = mSelectMap;
        this.mShowUnSelect = showUnSelect;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
