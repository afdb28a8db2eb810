/*
 * Binds the picker grid of feedback attachments. One item may be the add tile, and the rest are
 * chosen files loaded from their URI. Clicks on the delete icon and on the picture go to the
 * adapter's child-click listener, so the screen that owns this adapter decides what each click
 * does.
 */
package com.dorritro.ec002.user.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.ec002.common.bean.user.FeedbackPhotoEntity;
import com.dorritro.ec002.common.widget.roundedimageview.RoundedImageView;
import com.dorritro.ec002.lib_base.base.BaseAdapter;
import com.dorritro.ec002.lib_base.helper.imageloader.GlideApp;
import com.dorritro.ec002.user.R;

public class UserFeedbackPhotoAdapter extends BaseAdapter<FeedbackPhotoEntity> {

    public UserFeedbackPhotoAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.user_item_feedback_img);
    }

    @Override
    protected void convert(BaseViewHolder holder, FeedbackPhotoEntity item) {
        RoundedImageView roundedImageView = holder.getView(R.id.feedback_img);

        // The add tile shows a fixed icon and has no delete button. Real files load from their URI
        // and show the loading drawable while waiting, on error and for a null URI.
        if (item.isAdd) {
            holder.setGone(R.id.iv_delete, false);

            roundedImageView.setImageResource(R.drawable.ic_user_feedback_add);
        } else {
            holder.setGone(R.id.iv_delete, true);

            GlideApp.with(mContext)
                    .load(item.uri)
                    .error(R.drawable.bg_loading)
                    .fallback(R.drawable.bg_loading)
                    .placeholder(R.drawable.bg_loading)
                    .into(roundedImageView);
        }
        holder.addOnClickListener(R.id.iv_delete, R.id.feedback_img);

        // Set for every item, add tile included, so a recycled view never keeps an old play badge.
        // Only type 1 shows it.
        holder.setGone(R.id.iv_video_img, item.type == 1);
    }
}
