/*
 * Binds each car entity's name into the car manager row layout, handing the given RecyclerView and
 * that layout to the base adapter.
 */
package com.dorritro.ec002.user.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.ec002.common.bean.user.CarManagerEntity;
import com.dorritro.ec002.lib_base.base.BaseAdapter;
import com.dorritro.ec002.user.R;

public class UserCarManagerAdapter extends BaseAdapter<CarManagerEntity> {

    public UserCarManagerAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.user_item_car_manager);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, CarManagerEntity chargeBean) {
        viewHolder.setText(R.id.tv_car_name, chargeBean.getName());
    }

}
