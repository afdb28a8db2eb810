/*
 * Binds each interaction of one feedback thread into a row, choosing a customer-service or user
 * layout from the interaction type. The current user's avatar from the LMS local user info goes
 * into the user-side head view. The timestamp comes from newCreateTime or createTime, and
 * attachments show in a nested three-column grid driven by FeedbackDetailPhotoAdapter. The row's
 * position in the adapter data decides whether the trailing status labels appear, and every branch
 * sets visibility explicitly because view holders are recycled.
 */
package com.dorritro.lms.sdk.feedback.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.feedback.bean.FeedbackLogDetailBean
import com.dorritro.lms.sdk.utils.DateUtils
import com.dorritro.lms.sdk.utils.dateFormatZeroZone
import com.dorritro.lms.sdk.utils.ImageUtil

/**
 * The FragmentManager is held only to pass to each nested photo adapter, which uses it to show the
 * photo preview dialog.
 */
class FeedbackDetailAdapter(private val mFragmentManager: FragmentManager) : BaseQuickAdapter<FeedbackLogDetailBean.InteractionsData, BaseViewHolder>(R.layout.item_feedback_log_detail) {
    override fun convert(helper: BaseViewHolder, entity: FeedbackLogDetailBean.InteractionsData) {
        val iv_head = helper.getView<ImageView>(R.id.iv_head)
        val rv_list = helper.getView<RecyclerView>(R.id.rv_list)
        val loginBean = LMS.getInstance().localUserInfo
        // The avatar is loaded only when user info exists and has a non-empty url; otherwise the
        // head view is not touched in this bind.
        if (loginBean!=null && !TextUtils.isEmpty(loginBean.url)){
            ImageUtil.loadCirImage(mContext, loginBean.url, iv_head)
        }
        // Type 0 puts the head and time on the alternate side (iv_head1, tv_time1) with the
        // customer-service title and background; type 1 and every other value get the same
        // user-side layout.
        when(entity.interactionType){
             0->{
                 helper.setVisible(R.id.iv_head,false)
                 helper.setVisible(R.id.tv_time,false)
                 helper.setVisible(R.id.iv_head1,true)
                 helper.setVisible(R.id.tv_time1,true)
                 helper.setText(R.id.tv_type, mContext.getString(R.string.lms_user_feedback_customer_service_title))
                 helper.setBackgroundRes(R.id.layout,R.drawable.bg_feedback_customer_bg)
                 helper.setTextColor(R.id.tv_type,mContext.getColor(R.color.lms_color_999))
             } 1->{
                 helper.setVisible(R.id.iv_head,true)
                 helper.setVisible(R.id.tv_time,true)
                 helper.setVisible(R.id.iv_head1,false)
                 helper.setVisible(R.id.tv_time1,false)
                 helper.setText(R.id.tv_type, mContext.getString(R.string.lms_user_feedback_content))
                 helper.setBackgroundRes(R.id.layout,R.drawable.bg_feedback_user_bg)
                 helper.setTextColor(R.id.tv_type,mContext.getColor(R.color.lms_color_999))
            }else ->{
                 helper.setVisible(R.id.iv_head,true)
                 helper.setVisible(R.id.tv_time,true)
                 helper.setVisible(R.id.iv_head1,false)
                 helper.setVisible(R.id.tv_time1,false)
                 helper.setText(R.id.tv_type, mContext.getString(R.string.lms_user_feedback_content))
                 helper.setBackgroundRes(R.id.layout,R.drawable.bg_feedback_user_bg)
                 helper.setTextColor(R.id.tv_type,mContext.getColor(R.color.lms_color_999))
             }
        }

        // A newCreateTime of null or 0 falls back to createTime through dateFormatZeroZone; any
        // other value goes through DateUtils.format. Both time views get the same text, and the
        // branch above decides which one is visible.
        if (entity.newCreateTime != null) {
            if (entity.newCreateTime == 0L) {
                helper.setText(R.id.tv_time, entity.createTime.dateFormatZeroZone(
                    "yyyy-MM-dd HH:mm"))
                helper.setText(R.id.tv_time1, entity.createTime.dateFormatZeroZone(
                    "yyyy-MM-dd HH:mm"))
            } else {
                helper.setText(R.id.tv_time, DateUtils.format(entity.newCreateTime ?: 0L, "yyyy-MM-dd HH:mm"))
                helper.setText(R.id.tv_time1, DateUtils.format(entity.newCreateTime ?: 0L, "yyyy-MM-dd HH:mm"))
            }
        } else {
            helper.setText(R.id.tv_time, entity.createTime.dateFormatZeroZone(
                "yyyy-MM-dd HH:mm"))
            helper.setText(R.id.tv_time1, entity.createTime.dateFormatZeroZone(
                "yyyy-MM-dd HH:mm"))
        }
         helper.setText(R.id.tv_content, entity.content)
        // A fresh GridLayoutManager and FeedbackDetailPhotoAdapter are built on every bind. The
        // whole interaction is passed so the photo adapter can gather sibling images for the
        // preview.
        if (entity.ossFiles!=null){
            if (entity.ossFiles!!.isNotEmpty()) {
                rv_list.visibility=View.VISIBLE
                rv_list.layoutManager = GridLayoutManager(mContext, 3)
                val detailPhotoAdapter = FeedbackDetailPhotoAdapter(entity,mFragmentManager)
                rv_list.adapter = detailPhotoAdapter
                detailPhotoAdapter.setNewData(entity.ossFiles)
            } else {
                rv_list.visibility=View.GONE
            }
        }else{
            rv_list.visibility=View.GONE
        }
        // Only the last row can show the trailing labels. tv_no_replied appears when the list
        // holds exactly one interaction, and tv_resolved appears when that last entity's type is
        // 2. For example, with three items only position 2 is checked.
        if (helper.layoutPosition==data.size-1){
            if (data.size==1){
                helper.setGone(R.id.tv_no_replied,true)
            }else{
                helper.setGone(R.id.tv_no_replied,false)
            }
            if (entity.type==2){
                helper.setGone(R.id.tv_resolved,true)
            }else{
                helper.setGone(R.id.tv_resolved,false)
            }
        }else{
            helper.setGone(R.id.tv_no_replied,false)
            helper.setGone(R.id.tv_resolved,false)
        }
    }
}
