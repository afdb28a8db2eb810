/*
 * Lists the zip files of one time group. Each row shows the file name and a VIN label, a check
 * mark when the name equals selectName, and a divider that is hidden on the last row. A tap
 * reports the bean together with the parent group's position, not the row's own position.
 */
package com.dorritro.lms.sdk.feedback.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.feedback.bean.ZipFileInfoBean;

import java.util.List;

public class FeedbackZipLogChildAdapter extends BaseQuickAdapter<ZipFileInfoBean, FeedbackZipLogChildAdapter.ViewHolder> {


    private OnItemClickListener onItemClickListener;
    private int parentPosition;
    private String selectName;

    public interface OnItemClickListener {
        void onItemClick(ZipFileInfoBean bean, int pos);
    }


    public FeedbackZipLogChildAdapter(List<ZipFileInfoBean> data, String selectName, int parentPos, OnItemClickListener onItemClickListener) {
        super(R.layout.item_feedback_zip_log_child, data);
        this.onItemClickListener = onItemClickListener;
        this.parentPosition = parentPos;
        this.selectName = selectName;
    }



    @Override
    protected void convert(ViewHolder holder, ZipFileInfoBean bean) {
        holder.tv_name.setText(bean.getName());
        // A missing or empty VIN still shows the bare "VIN:" prefix, so every row keeps the same
        // layout.
        if (!TextUtils.isEmpty(bean.getVin())) {
            holder.tv_vin.setText("VIN:" + bean.getVin());
        } else {
            holder.tv_vin.setText("VIN:");
        }

        // If no name is selected, no row is checked; INVISIBLE keeps the icon's space so the rows
        // stay aligned.
        if (TextUtils.isEmpty(selectName)) {
            holder.iv_check.setVisibility(View.INVISIBLE);
        } else {
            // The match is by name, so if two files in a list share the selected name, both are
            // checked.
            holder.iv_check.setVisibility(selectName.equals(bean.getName()) ? View.VISIBLE : View.INVISIBLE);
        }

        holder.itemView.setOnClickListener(view -> {
            // Passes parentPosition, not this row's position; the listener finds the group from
            // pos and the file from bean.
            if (onItemClickListener != null) onItemClickListener.onItemClick(bean, parentPosition);
        });

        // Reset to visible first, because a recycled holder may have been the last row before.
        holder.view_line.setVisibility(View.VISIBLE);
        // For example, with 3 items only position 2, which equals 3 - 1, hides its divider.
        if (holder.getLayoutPosition() == getItemCount()-1) {
            holder.view_line.setVisibility(View.INVISIBLE);
        }
    }


    public class ViewHolder extends BaseViewHolder{

      TextView tv_name,tv_vin;
        ImageView  iv_check;
        View view_line;

        public ViewHolder(View view) {
            super(view);

            tv_name = view.findViewById(R.id.tv_name);
            tv_vin = view.findViewById(R.id.tv_vin);
            iv_check = view.findViewById(R.id.iv_check);
            view_line  = view.findViewById(R.id.view_line);

        }
    }
}
