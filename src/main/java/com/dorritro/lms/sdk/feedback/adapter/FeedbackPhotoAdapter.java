/*
 * Binds the feedback media slots. A slot is either the add placeholder or a picked item whose Uri
 * is turned into a file path and loaded through ImageUtil, with an error image and 3 dp corners.
 * Taps on the image and delete views are registered through the library's child-click mechanism,
 * so they reach the adapter's OnItemChildClickListener, not a listener passed in here. The
 * constructor gets no data, so items must be given to the base adapter later.
 */
package com.dorritro.lms.sdk.feedback.adapter;

import android.view.View;
import android.widget.ImageView;

import java.io.File;

import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.feedback.bean.FeedBackPhotoBean;
import com.dorritro.lms.sdk.utils.ImageUtil;
import com.dorritro.lms.sdk.utils.SystemUtil;

public class FeedbackPhotoAdapter extends BaseQuickAdapter<FeedBackPhotoBean, FeedbackPhotoAdapter.ViewHolder> {


    public FeedbackPhotoAdapter() {
        super(R.layout.item_feedback_photo);

    }


    @Override
    protected void convert(FeedbackPhotoAdapter.ViewHolder holder, FeedBackPhotoBean bean) {
        if (bean.isAdd()) {
            // ivAdd is the iv_img view and is reused both for the add icon and for the thumbnail.
            holder.ivAdd.setImageResource(R.mipmap.ic_feedback_add_photo);
            holder.ivDel.setVisibility(View.GONE);
        } else {
            // uri2File may return null; in that case a null path goes to ImageUtil instead of
            // being dereferenced.
            File file = UriUtils.uri2File(bean.getUri());
            ImageUtil.GlideImage(mContext, file == null ? null : file.getPath(), holder.ivAdd, R.mipmap.img_error, R.mipmap.img_error, SystemUtil.dip2px(mContext,3f));

            holder.ivDel.setVisibility(View.VISIBLE);
        }
        holder.addOnClickListener(R.id.iv_img);
        holder.addOnClickListener(R.id.iv_del);
        // setGone shows the video badge only when the type is 1 and sets it to GONE for any other
        // type.
        holder.setGone(R.id.iv_video, bean.getType() == 1);
    }


    public class ViewHolder extends BaseViewHolder{

      public ImageView ivAdd,ivDel,ivVideo;
        public ViewHolder(View view) {
            super(view);

            ivAdd = view.findViewById(R.id.iv_img);
            ivDel = view.findViewById(R.id.iv_del);
            ivVideo = view.findViewById(R.id.iv_video);
        }
    }
}
