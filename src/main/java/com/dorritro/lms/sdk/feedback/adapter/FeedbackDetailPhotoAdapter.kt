/*
 * Shows the attachments of one feedback interaction as thumbnails and opens a viewer on tap. Each
 * file type takes its own path. PDFs get a fixed PDF icon and open FeedbackPDFViewActivity, and
 * videos get a frame thumbnail with the iv_video marker and open FeedBackVideoActivity. Everything
 * else loads its url as an image and opens PhotoPreviewDialogFragment over the parent
 * interaction's image list.
 */
package com.dorritro.lms.sdk.feedback.adapter

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import androidx.fragment.app.FragmentManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.feedback.activity.FeedBackVideoActivity
import com.dorritro.lms.sdk.feedback.activity.FeedbackPDFViewActivity
import com.dorritro.lms.sdk.feedback.activity.PhotoPreviewDialogFragment
import com.dorritro.lms.sdk.feedback.bean.FeedbackLogDetailBean
import com.dorritro.lms.sdk.utils.ImageUtil
import com.dorritro.lms.sdk.utils.SystemUtil
import com.dorritro.lms.sdk.utils.VideoUtils

/**
 * The constructor's entity is the parent interaction. Inside convert, the parameter of the same
 * name shadows it, so the click code reaches the parent only through this.entity.
 */
class FeedbackDetailPhotoAdapter(val entity: FeedbackLogDetailBean.InteractionsData,
                                 private val mFragmentManager: FragmentManager
) : BaseQuickAdapter<FeedbackLogDetailBean.OssFilesData, BaseViewHolder>(R.layout.item_feedback_photo) {
    override fun convert(helper: BaseViewHolder, entity: FeedbackLogDetailBean.OssFilesData) {
        val image = helper.getView<ImageView>(R.id.iv_img)
        if (ImageUtil.isPDF(entity.fileType)) {//pdf
            helper.setGone(R.id.iv_video, false)
            ImageUtil.GlideImage(mContext, "", image,R.mipmap.ic_user_feedback_pdf_img,
                R.mipmap.ic_user_feedback_pdf_img, SystemUtil.dip2px(mContext, 3f))
        } else if (ImageUtil.isVideo(entity.fileType)) {//视频
            helper.setGone(R.id.iv_video, true)
            VideoUtils.loadVideoScreenshot(mContext, entity.url, image, 1L)
        } else {
            helper.setGone(R.id.iv_video, false)
            ImageUtil.GlideImage(mContext, entity.url, image, R.mipmap.img_error,
                R.mipmap.img_error, SystemUtil.dip2px(mContext, 3f))
        }
        // The delete icon is hidden in every row of this list.
        helper.setGone(R.id.iv_del, false)
        // The listener is set again on each bind, so a recycled thumbnail always acts on the file
        // it currently shows.
        image.setOnClickListener {
            if (ImageUtil.isPDF(entity.fileType)) {//pdf
                val intent = Intent(mContext, FeedbackPDFViewActivity::class.java)
                intent.putExtra("pdf_type",0)
                intent.putExtra("pdf_path", entity.url)
                mContext.startActivity(intent)
            } else if (ImageUtil.isVideo(entity.fileType)) {//视频
                val intent = Intent(mContext, FeedBackVideoActivity::class.java)
                intent.putExtra("videoUrl", entity.url)
                mContext.startActivity(intent)
            } else {
                val imagePathList:ArrayList<String> = ArrayList<String>()
                var index = 0
                // Only files that pass isFeedBackImage and have a url enter the preview list, and
                // index is the position of the tapped file's url in that list, matched by id. For
                // example, files [pdf, imgA, video, imgB] with imgB tapped give the list [A, B]
                // and index 1. indexOf returns the first match, so a duplicate url points at the
                // first copy. The index stays 0 when the tapped file is not found.
                this.entity.ossFiles!!.forEach {
                    if (ImageUtil.isFeedBackImage(it.fileType)) {
                        it.url?.let { imagePathList.add(it) }
                        if (it.id == entity.id && it.url != null)
                            index = imagePathList.indexOf(it.url)
                    }
                }
                // When no file qualifies as an image, the tap does nothing.
                if (imagePathList.isNotEmpty()) {
                    val bundle = Bundle()
                    bundle.putInt("currentPos", index)
                    bundle.putStringArrayList("imageData", imagePathList)
                    val photoDialog = PhotoPreviewDialogFragment()
                    photoDialog.arguments = bundle
                    photoDialog.show(mFragmentManager, "PhotoPreview")
                }
            }
        }
    }
}
