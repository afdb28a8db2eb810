/*
 * Shows a row of day cells, each a square sized from the window width, with colour and background
 * taken from the entry's isSelected flag. In edit mode, tapping a cell flips that flag on the
 * shared entry and redraws only that cell, so getRepeatTime and isSelected read the current choice
 * straight from the adapter data.
 */
package com.dorritro.ec002.home.ui.adapter;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.ec002.common.bean.home.HomeRepeatTimeEntity;
import com.dorritro.ec002.home.R;
import com.dorritro.ec002.lib_base.base.BaseAdapter;
import com.dorritro.ec002.lib_base.util.ScreenUtils;

public class HomeChargingRepeatTimeAdapter extends BaseAdapter<HomeRepeatTimeEntity> {
    /**
     * Fixed at construction; click listeners are attached in convert only when this is true.
     */
    private boolean mIsEdit;

    public HomeChargingRepeatTimeAdapter(RecyclerView recyclerView,boolean isEdit) {
        super(recyclerView, R.layout.home_item_repeat_time);
        mIsEdit=isEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRepeatTimeEntity item) {
        helper.setText(R.id.tv_time,item.time);
        helper.setTextColor(R.id.tv_time,item.isSelected?ContextCompat.getColor(mContext, R.color.blue_2B79D8):ContextCompat.getColor(mContext, R.color.gray_999));
        // Seven cells share the width left after 92dp. For example, a 1080px window at density 3
        // gives (1080 - 276) / 7 = 114px per side, with integer division dropping the remainder.
        int textWidth=(ScreenUtils.getWindowWidth()-ScreenUtils.dip2px(mContext,92))/7;
        helper.getView(R.id.tv_time).setLayoutParams(new RelativeLayout.LayoutParams(textWidth,textWidth));
        helper.setBackgroundRes(R.id.tv_time,item.isSelected?R.drawable.ic_home_reserve_week_select:R.drawable.ic_home_reserve_week_unselect);
        if (mIsEdit){
            helper.getView(R.id.rl_parent_content).setOnClickListener(v -> {
                if (item.isSelected)item.isSelected=false;
                else item.isSelected=true;
                // Finds the position by an equality lookup in the data list, so the toggle redraws
                // just this cell.
                notifyItemChanged(getData().indexOf(item));
            });
        }
    }

    public String getRepeatTime(){
        StringBuffer stringBuffer=new StringBuffer();
        for (HomeRepeatTimeEntity homeRepeatTimeEntity: getData()) {
            if (homeRepeatTimeEntity.isSelected)stringBuffer.append(homeRepeatTimeEntity.getTimeCode()+",");
        }
        // Each selected code gets a trailing comma, so codes 1 and 3 build "1,3," and the last
        // character is cut to give "1,3". With nothing selected, the empty string is returned.
        if (TextUtils.isEmpty(stringBuffer.toString()))return "";
        else return stringBuffer.toString().substring(0,stringBuffer.length()-1);
    }

    public boolean isSelected(){
        for (HomeRepeatTimeEntity homeRepeatTimeEntity: getData()) {
            if (homeRepeatTimeEntity.isSelected)return true;
        }
        return false;
    }
}
