/*
 * Shows one charging reservation log entry passed in as mReserveLogEntity: its weekday, start and
 * end times, whether it ran, the failure reason and the notification state. onCreate sets the
 * weekday title and hands the status bar view to the presenter. onStart fills in everything else
 * each time the activity starts, and does nothing if no entity was supplied. Times appear as
 * stored in 24-hour mode. In 12-hour mode they are converted and split into a marker and hh:mm.
 */
package com.dorritro.ec002.home.ui.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorritro.ec002.common.bean.home.HomeReserveLogEntity;
import com.dorritro.ec002.common.constants.ARouterPage;
import com.dorritro.ec002.common.ui.act.BaseBindingActivity;
import com.dorritro.ec002.common.widget.wheelpicker.utils.DateUtils;
import com.dorritro.ec002.home.R;
import com.dorritro.ec002.home.databinding.HomeReserveLogDetailActBinding;
import com.dorritro.ec002.home.ui.contract.HomeReserveChargingTimeContract;
import com.dorritro.ec002.lib_base.http.exception.ApiException;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.StringUtils;

/**
 * desc   : 充电预约日志详情
 */
@Route(path = ARouterPage.ModuleHome.RESERVE_LOG_DETAIL_ACT)
public class HomeReserveLogDetailActivity extends BaseBindingActivity<HomeReserveChargingTimeContract.HomeReserveChargingTimePresenter, HomeReserveLogDetailActBinding> implements HomeReserveChargingTimeContract.HomeReserveChargingTimeView{

    /**
     * Returning false opts out of the base class immersion-bar setup; the presenter sets up the
     * status bar in onCreate instead.
     */
    @Override
    protected boolean isInitImmersionBar() {
        return false;
    }

    /** 由路由参数 reserveParams 注入 */
    HomeReserveLogEntity mReserveLogEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The weekday title is set only when an entity was supplied. Without one, the page keeps
        // its layout defaults.
        if(null != mReserveLogEntity){
            getBinding().tvPageLabel.setText(StringUtils.getWeekDayText(mReserveLogEntity.weekDay));
        }
        getPresenter().setImmersionBar(this, getBinding().statusBar);
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().rlyBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (!AppUtils.checkDoubleClick(id)) {
            return;
        }
        if(id == R.id.rly_back){
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(null == mReserveLogEntity){
            return;
        }
        // The AM/PM views are shown only when DateUtils.get24HourMode reports false.
        boolean is12Hour = !DateUtils.get24HourMode(this);
        getBinding().tvAm.setVisibility(is12Hour ? View.VISIBLE : View.GONE);
        getBinding().tvPm.setVisibility(is12Hour ? View.VISIBLE : View.GONE);
        if(is12Hour){
            // 格式为 "上下午:时:分"
            String startTime = DateUtils.convertTimeFormat("HH:mm", "a:hh:mm", mReserveLogEntity.startDate);
            String endTime = DateUtils.convertTimeFormat("HH:mm", "a:hh:mm", mReserveLogEntity.endDate);
            // If either conversion returns empty, all four time views are left unchanged.
            if(!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)){
                // For example, a start of "14:30" splits into the marker, "02" and "30", so
                // tvStartTime shows "02:30". tvAm always holds the start's marker and tvPm the
                // end's, whatever marker each one has.
                String[] split = startTime.split(":");
                String[] split1 = endTime.split(":");
                getBinding().tvStartTime.setText(split[1] + ":" + split[2]);
                getBinding().tvEndTime.setText(split1[1] + ":" + split1[2]);
                getBinding().tvAm.setText(split[0]);
                getBinding().tvPm.setText(split1[0]);
            }
        }else {
            getBinding().tvStartTime.setText(mReserveLogEntity.startDate);
            getBinding().tvEndTime.setText(mReserveLogEntity.endDate);
        }
        // handleFlag drives the text, icon and color together: true shows success in green, false
        // shows failure in red.
        getBinding().tvState.setText(getString(mReserveLogEntity.handleFlag ? R.string.execute_success : R.string.execute_fail));
        getBinding().ivStateImg.setImageResource(mReserveLogEntity.handleFlag ? R.drawable.ic_home_execute_suc : R.drawable.ic_home_execute_failed);
        getBinding().tvState.setTextColor(getResources().getColor(mReserveLogEntity.handleFlag ? R.color.green_36CC79 : R.color.red_FF4E6A));
        if(!TextUtils.isEmpty(mReserveLogEntity.failedReason)){
            // failedReason is parsed as an integer error code and mapped to a message by
            // ApiException.getErrorMsg. A non-numeric value makes Integer.parseInt throw
            // NumberFormatException.
            getBinding().tvReason.setText(getString(R.string.possible_cause) + ":" + ApiException.getErrorMsg(this, Integer.parseInt(mReserveLogEntity.failedReason)));
        }
        // notifyFlag true shows the green icon with "ON"; false shows the red icon with "OFF".
        getBinding().ivTipsStateImg.setImageResource(mReserveLogEntity.notifyFlag ? R.drawable.ic_home_green : R.drawable.ic_home_red);
        getBinding().tvTipsState.setText(mReserveLogEntity.notifyFlag ? "ON" : "OFF");
        // The reason row is visible whenever execution failed, even if failedReason was empty and
        // no text was set.
        getBinding().tvReason.setVisibility(mReserveLogEntity.handleFlag ? View.GONE : View.VISIBLE);

    }

    @Override
    public HomeReserveLogDetailActBinding initViewBinding() {
        return HomeReserveLogDetailActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected HomeReserveChargingTimeContract.HomeReserveChargingTimePresenter createPresenter() {
        return new HomeReserveChargingTimeContract.HomeReserveChargingTimePresenter(this);
    }
}
