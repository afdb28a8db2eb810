/*
 * Renders a grid of feedback image slots in which each bean is either an "add" placeholder or a
 * picture loaded from its URL. Each ViewHolder sizes its image square once, when it is created,
 * and convert only switches which of the image, add and delete views are shown. Taps on the add or
 * delete icon go to the OnItemClickListener with the holder's position, and the listener is left
 * to change the list.
 */
package com.dorritro.lms.sdk.feedback.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.feedback.bean.FeedBackImageBean;

import java.util.List;

public class FeedBackImageAdapter extends BaseQuickAdapter<FeedBackImageBean, FeedBackImageAdapter.ViewHolder>  {


    /**
     * May be null; both click handlers check it before calling.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void addImageListener(int pos);
        void delImageListener(int pos);
    }


    public FeedBackImageAdapter(List<FeedBackImageBean> data, OnItemClickListener onItemClickListener) {
        super(R.layout.item_feedback_img, data);
        this.onItemClickListener = onItemClickListener;
    }



    @Override
    protected void convert(ViewHolder holder, FeedBackImageBean bean) {
        if (bean.isAdd()) {
            holder.iv_img.setVisibility(View.VISIBLE);
            holder.iv_add.setVisibility(View.VISIBLE);
            holder.iv_del.setVisibility(View.GONE);
            // Clears any picture left on a recycled holder that last showed a real image, so the
            // add slot starts blank.
            holder.iv_img.setImageDrawable(null);
        } else {
            RequestOptions requestOptions = new RequestOptions();
            // Crops to fill the view first and then rounds the cropped result with a 5-pixel
            // radius, so the rounding follows the square thumbnail.
            requestOptions.transform(new CenterCrop(),new RoundedCorners(5));
            Glide.with(mContext).load(bean.getImgUrl()).apply(requestOptions).into(holder.iv_img);
            holder.iv_img.setVisibility(View.VISIBLE);
            holder.iv_add.setVisibility(View.GONE);
            holder.iv_del.setVisibility(View.VISIBLE);
        }

        holder.iv_add.setOnClickListener(view -> {
            // The position is read when the tap happens, not when the row is bound, so it stays
            // correct after earlier items are added or removed without a rebind.
            if (onItemClickListener != null) onItemClickListener.addImageListener(holder.getLayoutPosition());
        });

        holder.iv_del.setOnClickListener(view -> {
            if (onItemClickListener != null) onItemClickListener.delImageListener(holder.getLayoutPosition());
        });

    }


    /**
     * Sizing runs once per holder at creation, not on every bind.
     */
    public class ViewHolder extends BaseViewHolder{

       ImageView iv_img, iv_add, iv_del;

        public ViewHolder(View view) {
            super(view);
            iv_img = view.findViewById(R.id.iv_img);
            // The cast requires the image's parent in item_feedback_img to be a ConstraintLayout.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_img.getLayoutParams();
            // three square thumbnails per row across half of the usable screen width
            layoutParams.width = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(40))/2/3 -15;
            // For example, a 1080 px screen with dp2px(40) = 120 gives (1080 - 120) / 2 / 3 - 15 =
            // 145 px with integer division, and the height copies that width so the view is
            // square.
            layoutParams.height = layoutParams.width;
            iv_img.setLayoutParams(layoutParams);

            iv_add = view.findViewById(R.id.iv_add);
            iv_del = view.findViewById(R.id.iv_del);

        }
    }
}
