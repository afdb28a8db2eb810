/*
 * Binds one row per feedback interaction on a feedback detail screen. Each row shows the local
 * user's avatar, a service-reply or user-feedback bubble chosen by interactionType, the formatted
 * time, the text and a three-column grid of attachments. The grid gets its own nested adapter, and
 * its clicks open a PDF preview route, a video route or a photo preview dialog on the
 * FragmentManager passed to the constructor. The file-type checks at the bottom decide whether the
 * grid appears and how each cell is drawn and opened. Only the last row in the list shows a status
 * label, taken from its type.
 */
package com.dorritro.ec002.user.ui.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.ec002.common.bean.user.UserFeedbackLogDetailEntity;
import com.dorritro.ec002.common.utils.VideoUtils;
import com.dorritro.ec002.lib_base.base.BaseAdapter;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.imageloader.GlideApp;
import com.dorritro.ec002.lib_base.util.ArrayUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.ui.frag.UserPhotoPreviewDialogFragment;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class UserFeedbackLogDetailAdapter extends BaseAdapter<UserFeedbackLogDetailEntity.InteractionsData> {

    /**
     * Used only to show the photo preview dialog when an image cell is clicked.
     */
    private FragmentManager mFragmentManager;

    public UserFeedbackLogDetailAdapter(RecyclerView recyclerView, FragmentManager fragmentManager) {
        super(recyclerView, R.layout.user_item_feedback_log_detail);
        mFragmentManager = fragmentManager;
    }

    @Override
    protected void convert(BaseViewHolder holder, UserFeedbackLogDetailEntity.InteractionsData data) {
        // The avatar always comes from the locally stored user, not from the row data, so every
        // row shows the same picture. When there is no user or no URL, the load is skipped.
        PersonInfoBean personInfoBean = LMS.getInstance().getLocalUserInfo();
        if (personInfoBean != null && !TextUtils.isEmpty(personInfoBean.url)){
            GlideApp.with(mContext)
                    .load(personInfoBean.url)
                    .error(R.drawable.ic_user_default_avatar)
                    .fallback(R.drawable.ic_user_default_avatar)
                    .placeholder(R.drawable.ic_user_default_avatar)
                    .into((ImageView) holder.getView(R.id.iv_user_head));
        }

        // Type 0 is drawn as the service reply bubble: the user block is hidden and the customer
        // block is shown. Every other value, 1 included, gets the user-feedback look, so the last
        // two branches give the same result.
        if (data.interactionType == 0){
            holder.setGone(R.id.rly_feedback_user, false);
            holder.setGone(R.id.rly_customer, true);
            holder.setText(R.id.tv_title, mContext.getString(R.string.user_feedback_customer_service_title));
            holder.setBackgroundRes(R.id.rl_parent, R.drawable.ic_user_feedback_reply_bg);
        }else if (data.interactionType == 1){
            holder.setGone(R.id.rly_feedback_user, true);
            holder.setGone(R.id.rly_customer, false);
            holder.setText(R.id.tv_title, mContext.getString(R.string.user_feedback_content));
            holder.setBackgroundRes(R.id.rl_parent, R.drawable.ic_user_feedback_bg);
        }else {
            holder.setGone(R.id.rly_feedback_user, true);
            holder.setGone(R.id.rly_customer, false);
            holder.setText(R.id.tv_title, mContext.getString(R.string.user_feedback_content));
            holder.setBackgroundRes(R.id.rl_parent, R.drawable.ic_user_feedback_bg);
        }
        // Both date fields get the same createTime to the minute. Only the one inside the visible
        // block is seen.
        holder.setText(R.id.tv_date, DateUtils.format(data.createTime, "yyyy-MM-dd HH:mm"));
        holder.setText(R.id.tv_customer_reply_date, DateUtils.format(data.createTime, "yyyy-MM-dd HH:mm"));
        holder.setText(R.id.tv_content, data.content);

        // The grid is hidden unless at least one file has a known image, PDF or video type. When
        // it is shown, the whole list is handed over, so a file of any other type still gets a
        // cell and is drawn by the image branch below.
        if (!isContainsAttached(data.ossFiles)){
            holder.setGone(R.id.rcy_feedback_img, false);
        }else {
            holder.setGone(R.id.rcy_feedback_img, true);
            RecyclerView rcy = holder.getView(R.id.rcy_feedback_img);

            // A new layout manager and adapter are set on every bind, so a recycled row never
            // keeps the previous row's files.
            rcy.setLayoutManager(new GridLayoutManager(mContext, 3));
            rcy.setAdapter(new BaseAdapter<UserFeedbackLogDetailEntity.OssFilesData>(rcy, R.layout.user_item_feedback_log_detail_img, data.ossFiles) {
                @Override
                protected void convert(BaseViewHolder helper, UserFeedbackLogDetailEntity.OssFilesData item) {
                    ImageView ivImg = helper.getView(R.id.feedback_detail_img);
                    // PDF cells show a fixed icon with no play badge. Video cells show a frame
                    // taken from the URL, with the badge. Anything else is loaded from its URL as
                    // an image.
                    if (isPDF(item.fileType)){
                        helper.setGone(R.id.iv_video_img, false);

                        // 加载指定图标
                        GlideApp.with(mContext)
                                .load(R.drawable.ic_user_feedback_pdf_img)
                                .into(ivImg);
                    }else if (isVideo(item.fileType)){
                        helper.setGone(R.id.iv_video_img, true);

                        VideoUtils.loadVideoScreenshot(mContext, item.url, ivImg, 1);
                    }else {
                        helper.setGone(R.id.iv_video_img, false);

                        GlideApp.with(mContext)
                                .load(item.url)
                                .into(ivImg);
                    }

                    helper.setOnClickListener(R.id.feedback_detail_img, v -> {
                        if (isPDF(item.fileType)){ // pdf文件
                            ARouterHelper.getInstance()
                                    .startActivity("/User/PdfPreview",
                                            "enterType", 0,
                                            "Bundle", item.url,
                                            "webTitle", item.fileName);
                        }else if (isVideo(item.fileType)){
                            ARouterHelper.getInstance()
                                    .startActivity("/User/FeedbackVideo",
                                            "Bundle", item.url);
                        }else {
                            // Builds the preview list from image files only, in list order, and
                            // finds where the clicked file lands in it. Example: files [png A, pdf
                            // B, jpg C] with C clicked give urls [A, C] and pos 1. A clicked file
                            // of unknown type leaves pos at 0, so the preview opens on the first
                            // image. If two files share a URL, indexOf returns the first one.
                            ArrayList<String> urls = new ArrayList<>();
                            int pos = 0;
                            for (UserFeedbackLogDetailEntity.OssFilesData alldata : data.ossFiles) {
                                if (isImage(alldata.fileType)){
                                    urls.add(alldata.url);

                                    if (alldata.id == item.id){
                                        pos = urls.indexOf(alldata.url);
                                    }
                                }
                            }

                            // A row with no image files has nothing to page through, so the click
                            // does nothing.
                            if (ArrayUtils.isEmpty(urls)){
                                return;
                            }

                            Bundle bundle = new Bundle();
                            bundle.putInt("currentPos", pos);
                            bundle.putStringArrayList("imageData", urls);
                            UserPhotoPreviewDialogFragment dialogFragment = new UserPhotoPreviewDialogFragment();
                            dialogFragment.setArguments(bundle);
                            dialogFragment.show(mFragmentManager, "PhotoPreview");
                        }
                    });
                }
            });
        }

        // Status labels belong to the last row only: type 0 shows not-replied, 1 shows neither
        // label and any other value shows resolved. Every other row hides both labels, which also
        // clears them on recycled views.
        if (getData().indexOf(data) == (getData().size() -1)){
            if (data.type == 0){
                holder.setGone(R.id.tv_no_replied, true);
                holder.setGone(R.id.tv_resolved, false);
            }else if (data.type == 1){
                holder.setGone(R.id.tv_no_replied, false);
                holder.setGone(R.id.tv_resolved, false);
            }else {
                holder.setGone(R.id.tv_no_replied, false);
                holder.setGone(R.id.tv_resolved, true);
            }
        }else {
            holder.setGone(R.id.tv_no_replied, false);
            holder.setGone(R.id.tv_resolved, false);
        }
    }

    /**
     * Returns true as soon as one file has a recognised type. A null or empty list returns false,
     * as does a list of only unknown types.
     */
    private boolean isContainsAttached(List<UserFeedbackLogDetailEntity.OssFilesData> ossFiles) {
        if (ArrayUtils.isEmpty(ossFiles)) {
            return false;
        }

        for (UserFeedbackLogDetailEntity.OssFilesData item : ossFiles) {
            if (isImage(item.fileType) || isPDF(item.fileType) || isVideo(item.fileType)){
                return true;
            }
        }

        return false;
    }

    /**
     * Matching ignores case, so "PNG" counts. A null type matches nothing, because
     * equalsIgnoreCase(null) is false.
     */
    private boolean isImage(String fileType) {
        return "png".equalsIgnoreCase(fileType)
                || "jpeg".equalsIgnoreCase(fileType)
                || "bmp".equalsIgnoreCase(fileType)
                || "jpg".equalsIgnoreCase(fileType);
    }

    private boolean isPDF(String fileType) {
        return "pdf".equalsIgnoreCase(fileType);
    }

    /**
     * Uses the same case-insensitive matching as isImage, so a null type is not a video.
     */
    private boolean isVideo(String fileType) {
        return "mp4".equalsIgnoreCase(fileType)
                || "flv".equalsIgnoreCase(fileType)
                || "f4v".equalsIgnoreCase(fileType)
                || "webm".equalsIgnoreCase(fileType)
                || "m4v".equalsIgnoreCase(fileType)
                || "mov".equalsIgnoreCase(fileType)
                || "3gp".equalsIgnoreCase(fileType)
                || "3g2".equalsIgnoreCase(fileType)
                || "rm".equalsIgnoreCase(fileType)
                || "rmvb".equalsIgnoreCase(fileType)
                || "wmv".equalsIgnoreCase(fileType)
                || "avi".equalsIgnoreCase(fileType)
                || "asf".equalsIgnoreCase(fileType)
                || "mpg".equalsIgnoreCase(fileType)
                || "mpeg".equalsIgnoreCase(fileType)
                || "mpe".equalsIgnoreCase(fileType)
                || "ts".equalsIgnoreCase(fileType);
    }
}
