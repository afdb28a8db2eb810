package com.dorritro.ec002.msg.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.commons.util.UiUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.ec002.common.bean.message.MessageBean;
import com.dorritro.ec002.lib_base.base.BaseAdapter;
import com.dorritro.ec002.lib_base.helper.imageloader.GlideApp;
import com.dorritro.ec002.msg.R;

/**
 * Binds message records to message_item_layout; every row after the first overlaps the row above
 * it.
 */
public class MessageAdapter extends BaseAdapter<MessageBean.Records> {
    public MessageAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.message_item_layout);
    }


    @Override
    protected void convert(BaseViewHolder holder, MessageBean.Records item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_sub_title, item.getSummary());
        View view = holder.getView(R.id.rly_parent);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(view.getLayoutParams());

        // Only the item at index 0 keeps a zero top margin, and each later row is pulled up 20dp.
        // Both branches set the margin because a recycled view keeps the margin from its last
        // bind.
        if (getData().indexOf(item) == 0) {
            lp.setMargins(0, UiUtils.dp2px(0f), 0, 0);
        }else {
            lp.setMargins(0, UiUtils.dp2px(-20f), 0, 0);
        }
        view.setLayoutParams(lp);

        // Without a guide map URL the image view is hidden, so a recycled row shows no leftover
        // picture.
        if (TextUtils.isEmpty(item.getGuideMapUrl())) {
            holder.setGone(R.id.iv_msg_img,false);
        }else {
            holder.setVisible(R.id.iv_msg_img,true);
            GlideApp.with(mContext).load(item.getGuideMapUrl()).into((ImageView) holder.getView(R.id.iv_msg_img));
        }

        holder.setGone(R.id.iv_unread, item.getIsRead() == 1);
        holder.setText(R.id.tv_time, item.getSendGmtTime());
    }
}
