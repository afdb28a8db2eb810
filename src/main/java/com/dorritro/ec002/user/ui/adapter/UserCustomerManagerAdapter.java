/*
 * Renders one customer per row with avatar, name, account and a nested list of that customer's
 * chargers. Each entity's isEdit, isSelect and isShow flags drive the row: edit mode shows a
 * select box and changes the margins, otherwise a tap expands or collapses the charger list. Taps
 * flip those flags on the entity itself and rebind the whole list, and selection changes are also
 * posted on RxBus.
 */
package com.dorritro.ec002.user.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.ec002.common.bean.user.UserCustomerEntity;
import com.dorritro.ec002.common.event.home.HomeCustomerEvent;
import com.dorritro.ec002.lib_base.base.BaseAdapter;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.util.UiUtils;
import com.dorritro.ec002.user.R;

public class UserCustomerManagerAdapter extends BaseAdapter<UserCustomerEntity> {

    public UserCustomerManagerAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.user_item_customer_manager);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, UserCustomerEntity entity){
        LinearLayout rlyParams = viewHolder.getView(R.id.rly_params);
        // The left margin is 20dp in both modes; the -100dp value replaces the 20dp right margin
        // only in edit mode.
        int lMargin = UiUtils.dip2px(mContext,20);
        int rlMargin = UiUtils.dip2px(mContext,-100);

        // With an empty URL the default avatar is loaded instead.
        if (!TextUtils.isEmpty(entity.imageUrl)){
            Glide.with(mContext).load(entity.imageUrl).error(R.drawable.ic_user_default_avatar).fallback(R.drawable.ic_user_default_avatar).placeholder(R.drawable.ic_user_default_avatar).into((ImageView) viewHolder.getView(R.id.iv_avtor));
        } else {
            Glide.with(mContext).load(R.drawable.ic_user_default_avatar).into((ImageView) viewHolder.getView(R.id.iv_avtor));
        }
        // setGone(id, true) makes a view visible and false makes it gone. In edit mode the charger
        // list is always hidden with the pointer down; otherwise isShow decides both.
        if (entity.isEdit) {
            viewHolder.setGone(R.id.iv_select, true);
            UiUtils.setMargins(rlyParams, lMargin, 0, rlMargin, 0);
            viewHolder.setGone(R.id.rcy_device, false);
            viewHolder.setImageResource(R.id.iv_pointer, R.drawable.ic_user_pointer_drop);
        } else {
            viewHolder.setGone(R.id.iv_select, false);
            UiUtils.setMargins(rlyParams, lMargin, 0, lMargin, 0);
            viewHolder.setGone(R.id.rcy_device, entity.isShow);
            viewHolder.setImageResource(R.id.iv_pointer, entity.isShow ? R.drawable.ic_user_pointer_upward : R.drawable.ic_user_pointer_drop);
        }
        viewHolder.setImageResource(R.id.iv_select, entity.isSelect ? R.drawable.ic_reserve_log_selected : R.drawable.ic_reserve_log_unselected);
        // Appending "" turns the value into text, so a null name or account appears as the word
        // null.
        viewHolder.setText(R.id.tv_user_name, entity.getName() + "");
        viewHolder.setText(R.id.tv_user_email, entity.getAccount() + "");
        // This runs after the mode block, so a customer with no chargers keeps the list and
        // pointer hidden even when isShow is true.
        if (entity.getAppUserChargePileResponseList()!=null&&entity.getAppUserChargePileResponseList().size()>0){
            viewHolder.setGone(R.id.tv_empty_tips, false);
            viewHolder.setGone(R.id.iv_pointer, true);
            // A new vertical child adapter in friend-device mode is created on every bind and
            // filled with this customer's chargers.
            RecyclerView deviceChildRecyclerView = viewHolder.getView(R.id.rcy_device);
            deviceChildRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            UserDeviceManagerAdapter deviceManagerAdapter = new UserDeviceManagerAdapter(deviceChildRecyclerView,UserDeviceManagerAdapter.TYPE_FRIEND_DEVICE);
            deviceChildRecyclerView.setAdapter(deviceManagerAdapter);
            deviceManagerAdapter.setNewData(entity.getAppUserChargePileResponseList());
        }else {
            viewHolder.setGone(R.id.tv_empty_tips, true);
            viewHolder.setGone(R.id.iv_pointer, false);
            viewHolder.setGone(R.id.rcy_device, false);
        }
        // The listener is replaced on each bind and captures this row's entity, so the flag it
        // flips belongs to the current item.
        viewHolder.getView(R.id.lly_parent_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (entity.isEdit) {
                    entity.isSelect = !entity.isSelect;
                    /** 更新列表项的状态 */
                    notifyDataSetChanged();
                    // Posting code 1 tells subscribers the selection changed, and it is sent only
                    // for edit-mode taps.
                    RxBus.getInstance().post(new HomeCustomerEvent(1));
                } else {
                    entity.isShow = !entity.isShow;
                    /** 更新列表项的状态 */
                    notifyDataSetChanged();
                }
            }
        });
    }
}
