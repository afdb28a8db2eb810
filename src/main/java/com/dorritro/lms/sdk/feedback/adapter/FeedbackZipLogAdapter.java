/*
 * Shows log zip files grouped by time. Each outer row shows the group's time and holds a nested
 * list built by FeedbackZipLogChildAdapter from that group's files. The selected name and the
 * click listener are passed to every child adapter together with the outer row's position, so a
 * click tells which group it came from.
 */
package com.dorritro.lms.sdk.feedback.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.feedback.bean.FeedBackZipLogBean;

import java.util.List;

public class FeedbackZipLogAdapter extends BaseQuickAdapter<FeedBackZipLogBean, FeedbackZipLogAdapter.ViewHolder>  {


    private FeedbackZipLogChildAdapter.OnItemClickListener onItemClickListener;
    /**
     * Set only in the constructor, so every child list marks the same name.
     */
    private String selectName;


    public FeedbackZipLogAdapter(List<FeedBackZipLogBean> data, String selectName, FeedbackZipLogChildAdapter.OnItemClickListener onItemClickListener) {
        super(R.layout.item_feedback_zip_log, data);
        this.onItemClickListener = onItemClickListener;
        this.selectName = selectName;
    }


    @Override
    protected void convert(ViewHolder holder, FeedBackZipLogBean bean) {
        holder.tv_time.setText(bean.getTime());
        // The position is taken at bind time and stays fixed in the child adapter until this row
        // is bound again.
        setRecyclerViewData(holder.recyclerView, bean, holder.getLayoutPosition());
    }

    private void setRecyclerViewData(RecyclerView recyclerView, FeedBackZipLogBean bean, int pos) {
        // A new layout manager and child adapter are made on every bind, so a recycled row never
        // keeps the files of a previous group.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new FeedbackZipLogChildAdapter(bean.getList(), selectName,pos, onItemClickListener));
    }




    public class ViewHolder extends BaseViewHolder{

       TextView tv_time;
        RecyclerView recyclerView;
        public ViewHolder(View view) {
            super(view);

            tv_time = view.findViewById(R.id.tv_time);
            recyclerView = view.findViewById(R.id.recyclerView);
        }
    }
}
