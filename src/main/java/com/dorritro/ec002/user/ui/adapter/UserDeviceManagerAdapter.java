/*
 * Lists charger entities with name, serial number and online state, using one of two row layouts
 * chosen by the type passed to the constructor.
 */
package com.dorritro.ec002.user.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.lib_base.base.BaseAdapter;
import com.dorritro.ec002.user.R;

public class UserDeviceManagerAdapter extends BaseAdapter<HomeChargerEntity> {

    public static final int TYPE_MINE_DEVICE = 0;
    public static final int TYPE_FRIEND_DEVICE = 1;

    private int mType = 0;

    /**
     * TYPE_MINE_DEVICE picks the device manager layout; any other value, including
     * TYPE_FRIEND_DEVICE, picks the user device layout.
     */
    public UserDeviceManagerAdapter(RecyclerView recyclerView, int type) {
        super(recyclerView, type == TYPE_MINE_DEVICE ?  R.layout.user_item_device_manager : R.layout.user_item_user_device_manager);
        this.mType = type;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, HomeChargerEntity entity) {
        // Both known types bind the same fields, and any other type leaves the row unbound.
        switch (mType) {
            case TYPE_MINE_DEVICE:
                viewHolder.setText(R.id.tv_device_name,  entity.getName());
                viewHolder.setText(R.id.tv_sn_number, mContext.getString(R.string.user_device_sn_number)+":"+entity.serialNo);
                // Only pileFlag "1" counts as online, with a green background; null or any other
                // value shows offline in red. Calling equals on the literal means a null flag does
                // not throw.
                viewHolder.setText(R.id.tv_device_state, mContext.getString("1".equals(entity.pileFlag)?R.string.user_online:R.string.user_offline));
                viewHolder.setBackgroundRes(R.id.view_device_state, "1".equals(entity.pileFlag)? R.drawable.ic_home_green:R.drawable.ic_home_red);
                break;
            case TYPE_FRIEND_DEVICE:
                viewHolder.setText(R.id.tv_device_name,  entity.getName());
                viewHolder.setText(R.id.tv_sn_number, mContext.getString(R.string.user_device_sn_number)+":"+entity.serialNo);
                viewHolder.setText(R.id.tv_device_state, mContext.getString("1".equals(entity.pileFlag)?R.string.user_online:R.string.user_offline));
                viewHolder.setBackgroundRes(R.id.view_device_state, "1".equals(entity.pileFlag)? R.drawable.ic_home_green:R.drawable.ic_home_red);
                break;
        }
    }

}
