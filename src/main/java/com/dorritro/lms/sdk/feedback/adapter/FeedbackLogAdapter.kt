/*
 * Binds the list of feedback records, each row showing its content, a formatted time, a status
 * icon and an optional selection box for edit mode. The time uses newCreateTime unless that is
 * null or 0, in which case createTime goes through dateFormatZeroZone. In edit mode the checkbox
 * is shown and the content block shifts by margin and padding, which the private setMargins helper
 * applies.
 */
package com.dorritro.lms.sdk.feedback.adapter

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.feedback.bean.FeedbackLogBean
import com.dorritro.lms.sdk.utils.DateUtils
import com.dorritro.lms.sdk.utils.dateFormatZeroZone
import com.dorritro.lms.sdk.utils.SystemUtil

class FeedbackLogAdapter : BaseQuickAdapter<FeedbackLogBean.DataBean, BaseViewHolder>(R.layout.item_feedback_log) {
    override fun convert(helper: BaseViewHolder, entity: FeedbackLogBean.DataBean) {
        helper.setText(R.id.tv_title, entity.content)
        if (entity.newCreateTime != null) {
            if (entity.newCreateTime == 0L) {
                helper.setText(R.id.tv_time, entity.createTime.dateFormatZeroZone(
                    "yyyy-MM-dd HH:mm"))
            } else {
                helper.setText(R.id.tv_time, DateUtils.format(entity.newCreateTime ?: 0L, "yyyy-MM-dd HH:mm"))
            }
        } else {
            helper.setText(R.id.tv_time, entity.createTime.dateFormatZeroZone(
                "yyyy-MM-dd HH:mm"))
        }
        //是否编辑
        helper.setGone(R.id.iv_select, entity.isEdit)
        // isSelect only picks the checkbox image; the box itself is visible only when isEdit is
        // set.
        if (entity.isSelect) {
            helper.setImageResource(R.id.iv_select, R.mipmap.img_device_selected)
        } else {
            helper.setImageResource(R.id.iv_select, R.mipmap.img_device_uncheck)
        }
        // Status 0 and status 1 each have their own icon; any other value shows the complete icon.
        when(entity.feedbackStatus){
            0 -> helper.setImageResource(R.id.icon, R.mipmap.ic_no_response)
            1 -> helper.setImageResource(R.id.icon, R.mipmap.ic_replied)
            else -> helper.setImageResource(R.id.icon, R.mipmap.ic_complete)
        }
        val cl_feedback_log = helper.getView<ConstraintLayout>(R.id.cl_feedback_log)
        val lly_item = helper.getView<ConstraintLayout>(R.id.lly_item)
        // Pixel sizes are computed from dp on every bind, so they follow the screen density.
        val margins_12 = SystemUtil.dip2px(mContext, 12f)//选中框
        val padding_16 = SystemUtil.dip2px(mContext, 16f)//选中框
        val padding_20 = SystemUtil.dip2px(mContext, 20f)
        val margins_20 = SystemUtil.dip2px(mContext, 20f)//右xx_item
        // Edit mode gives lly_item a 12 dp left margin and the container 16 dp of left padding.
        // Normal mode moves the margin to 20 dp on the right and uses 20 dp of left padding. Each
        // branch resets the other branch's values, so recycled rows do not mix them.
        if (entity.isEdit) {
            helper.setGone(R.id.iv_select,true)
            setMargins(lly_item,margins_12,0,0,0)
            cl_feedback_log.setPadding(padding_16,0,0,0)
        }else{
            helper.setGone(R.id.iv_select,false)
            setMargins(lly_item,0,0,margins_20,0)
            cl_feedback_log.setPadding(padding_20,0,0,0)
        }
    }
    private fun setMargins(
        v: View,
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) {
        // Margins are set only when the view's params are ConstraintLayout.LayoutParams; other
        // params are left unchanged. requestLayout makes the new margins take effect.
        if (v.layoutParams is ConstraintLayout.LayoutParams) {
            val p =
                v.layoutParams as ConstraintLayout.LayoutParams
            p.setMargins(l, t, r, b)
            v.requestLayout()
        }
    }
}
