/*
 * Lists the feedback options as rows. Each row shows the option's name with a checked or unchecked
 * icon on the right, chosen by the bean's check flag. A tap reports the bean and its position. The
 * adapter never changes the flags, so the listener must update the beans and refresh the list for
 * the icons to change.
 */
package com.dorritro.lms.sdk.feedback.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.feedback.bean.FeebBackPopBean;

import java.util.List;

public class FeedBackPopAdapter extends BaseQuickAdapter<FeebBackPopBean.DataBean, FeedBackPopAdapter.ViewHolder>  {


    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(FeebBackPopBean.DataBean bean, int pos);
    }


    public FeedBackPopAdapter(List<FeebBackPopBean.DataBean> data, OnItemClickListener onItemClickListener) {
        super(R.layout.item_feedback_pop, data);
        this.onItemClickListener = onItemClickListener;
    }



    @Override
    protected void convert(ViewHolder holder, FeebBackPopBean.DataBean bean) {
        holder.tv_value.setText(bean.getName());
        setRightDrawable(holder.tv_value, bean.isCheck() ? R.mipmap.fb_checked : R.mipmap.fb_unchecked);

        // The listener is called without a null check, so the constructor must be given a non-null
        // one.
        holder.itemView.setOnClickListener(view -> onItemClickListener.onItemClick(bean, holder.getLayoutPosition()));
    }

    private void setRightDrawable(TextView textView, int res) {
        Drawable img = ContextCompat.getDrawable(mContext,res);
        // setCompoundDrawables draws nothing unless bounds are set, so the bounds are sized here
        // to the drawable's minimum size.
        img.setBounds(0, 0,img.getMinimumWidth(), img.getMinimumHeight());
        textView.setCompoundDrawables(null, null, img, null);
    }




    public class ViewHolder extends BaseViewHolder{

       TextView tv_value;

        public ViewHolder(View view) {
            super(view);

            tv_value = view.findViewById(R.id.tv_value);

        }
    }
}
