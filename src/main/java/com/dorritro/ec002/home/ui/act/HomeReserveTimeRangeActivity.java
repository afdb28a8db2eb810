/*
 * Edits one reservation charging window, either the daily one or a single weekday's, using start
 * and end hour/minute wheels and a reminder switch. initView copies the matching plan from the
 * passed reservation entity into the widgets, and every wheel or switch change re-runs isChanged
 * to enable or grey out the save button. Saving builds a new open plan. Weekday plans are first
 * checked against the neighbouring days' plans. When the presenter reports the other reservation
 * mode is active, the user must confirm before the plan goes to the presenter. After a successful
 * save, back presses wait behind a loading dialog for an RxBus type-3 event before finishing.
 */
package com.dorritro.ec002.home.ui.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorritro.ec002.common.bean.home.HomeRechargePlanEntity;
import com.dorritro.ec002.common.bean.home.HomeReserveTimeEntity;
import com.dorritro.ec002.common.constants.ARouterPage;
import com.dorritro.ec002.common.event.home.HomeEvent;
import com.dorritro.ec002.common.event.home.HomeReserveEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.common.utils.PopupWindowUtils;
import com.dorritro.ec002.common.widget.wheelpicker.picker.DateTimePicker;
import com.dorritro.ec002.common.widget.wheelpicker.utils.DateUtils;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.home.R;
import com.dorritro.ec002.home.databinding.HomeReserveTimeRangeActBinding;
import com.dorritro.ec002.home.ui.contract.HomeReserveChargingTimeContract;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.listener.OnConfirmListener;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.ArrayUtils;
import com.dorritro.ec002.lib_base.util.StringUtils;
import com.dorritro.ec002.lib_base.util.TimeUtils;
import com.dorritro.ec002.lib_base.util.UiUtils;

import java.text.SimpleDateFormat;

/**
 * Registered as an ARouter page. The view half of the reserve charging time contract also listens
 * to both time wheels and the reminder switch.
 */
@Route(path = ARouterPage.ModuleHome.RESERVE_TIME_RANGE_ACT)
public class HomeReserveTimeRangeActivity extends BaseBindingUiActivity<HomeReserveChargingTimeContract.HomeReserveChargingTimePresenter, HomeReserveTimeRangeActBinding> implements HomeReserveChargingTimeContract.HomeReserveChargingTimeView, DateTimePicker.OnWheelListener, CompoundButton.OnCheckedChangeListener {

    int mEnterType; //进入类型，0-每天，其余为星期几
    /**
     * Car id written into every plan this screen saves.
     */
    String mCarId;
    /**
     * Holds all weekday plans; the one whose weekDay equals mEnterType is edited here, and the
     * others serve as neighbours for overlap checks.
     */
    HomeReserveTimeEntity mReserveTimeEntity;

    //是否保存成功、是否已收到完成事件、保存后是否已点击返回
    private boolean mIsSavePlan, mIsFinish, mIsBack;
    /**
     * Last validation message shown in a dialog; it stays set across attempts and is passed along
     * with every save request.
     */
    private String tips = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title text comes from mEnterType, so the field must already hold the intent value
        // when this runs.
        setTvLeftTitle(StringUtils.getWeekDayText(mEnterType));
        addRxBus();
        initView();
    }

    @Override
    public HomeReserveTimeRangeActBinding initViewBinding() {
        return HomeReserveTimeRangeActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected HomeReserveChargingTimeContract.HomeReserveChargingTimePresenter createPresenter() {
        return new HomeReserveChargingTimeContract.HomeReserveChargingTimePresenter(this);
    }

    private void addRxBus() {
        // Type-3 events mark completion: if the user already pressed back after a successful save,
        // the screen closes now, otherwise mIsFinish records it for the next back press.
        RxBus.getInstance().toObservable(this, HomeReserveEvent.class).subscribe(homeEvent -> {
            if (homeEvent.type == 3) {
                if (mIsBack & mIsSavePlan) {
                    finish();
                } else {
                    mIsFinish = true;
                }
            }
        }).isDisposed();
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().ivQuestionImg.setOnClickListener(this);
        getBinding().btnSave.setOnClickListener(this);
        getBinding().twlStart.setOnWheelListener(this);
        getBinding().twlEnd.setOnWheelListener(this);
        getBinding().swhTips.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicks rejected by AppUtils.checkDoubleClick are ignored, so a quick repeat tap cannot
        // open two popups or send two saves.
        if (!AppUtils.checkDoubleClick(v.getId())) {
            return;
        }

        if (v.getId() == R.id.iv_question_img) {
            PopupWindow popupWindow = PopupWindowUtils.showChargeExplainPop(getApplicationContext());
            int[] location = new int[2] ;
            getBinding().cslTips.getLocationOnScreen(location);
            // The popup is placed 20dp from the left and 84dp above the tips layout's top screen
            // edge, which is read into location[1].
            int height = UiUtils.dip2px(getContext(),84);
            popupWindow.showAtLocation(getBinding().cslTips, Gravity.NO_GRAVITY,
                    UiUtils.dip2px(getContext(),20), location[1] - height);
        } else if (v.getId() == R.id.btn_save) {
            // Nothing can be saved without the reservation entity, nor when the wheels and switch
            // still match the stored plan.
            if (mReserveTimeEntity == null) {
                return;
            }
            if (!isChanged()) {
                return;
            }
            String startTime = getBinding().twlStart.getSelectedTime();
            String endTime = getBinding().twlEnd.getSelectedTime();

            HomeRechargePlanEntity weekPlanEntity = new HomeRechargePlanEntity();
            weekPlanEntity.setWeekDay(mEnterType);
            weekPlanEntity.setStartDate(startTime);
            weekPlanEntity.setEndDate(endTime);
            weekPlanEntity.setNotifyFlag(getBinding().swhTips.isChecked());
            weekPlanEntity.setOpen(true);
            weekPlanEntity.setCarId(mCarId);

            // Results below 5 abort the save with a toast before any dialog or neighbour check.
            long resubmitTime = getPresenter().getTimeDifference(weekPlanEntity);
            if (resubmitTime < 5) {
                showToast(getString(R.string.server_error_code_10106));
                return;
            }

            // The daily plan skips the neighbour checks; if isOpenReserve(..., false) is true, the
            // user must confirm the daily_to_weekly_alert first.
            if (mEnterType == 0) {
                boolean isOpen = getPresenter().isOpenReserve(mReserveTimeEntity, false);
                if (isOpen) {
                    new DorritroDialog.Builder(getContext()).showTipsConfirmDialog(getString(R.string.dialog_title), getString(R.string.daily_to_weekly_alert), new OnConfirmListener() {
                        @Override
                        public void onClickConfirm(boolean confirm) {
                            if (confirm) {
                                getPresenter().saveOrUpdateRechargePlan(mReserveTimeEntity, weekPlanEntity, tips);
                            }
                        }
                    });
                } else {
                    getPresenter().saveOrUpdateRechargePlan(mReserveTimeEntity, weekPlanEntity, tips);
                }
            } else {
                // Both neighbouring plans are dereferenced without null checks, so the presenter
                // must return an entry for each weekday.
                HomeRechargePlanEntity yesterdayPlan = getPresenter().getYesterdayPlan(mReserveTimeEntity, mEnterType);
                HomeRechargePlanEntity tomorrowPlan = getPresenter().getTomorrowPlan(mReserveTimeEntity, mEnterType);

                long spanMinutes;
                // spanMinutes is the gap, in 60000 ms units, between the previous day's end and
                // this start. If the previous plan crosses midnight, both times go through the
                // tomorrow conversion; otherwise its end is placed with the yesterday conversion.
                if (getPresenter().isCrossDay(yesterdayPlan)) {
                    spanMinutes = TimeUtils.getTimeSpan(getPresenter().convertTomorrowTime(weekPlanEntity.getStartDate()), getPresenter().convertTomorrowTime(yesterdayPlan.getEndDate()), new SimpleDateFormat("yyyy-MM-dd HH:mm"), 60000);
                } else {
                    spanMinutes = TimeUtils.getTimeSpan(getPresenter().convertTomorrowTime(weekPlanEntity.getStartDate()), getPresenter().convertYesterdayTime(yesterdayPlan.getEndDate()), new SimpleDateFormat("yyyy-MM-dd HH:mm"), 60000);
                }

                String startTitle = getString(R.string.main_start_time);
                String endTitle = getString(R.string.main_end_time);

                // The previous day's plan only blocks the save when it is open. For example, a
                // span of -5 is an overlap, a span of 20 shows the time_duration_tips message, and
                // a span of 30 or more passes.
                if (yesterdayPlan.isOpen()) {
                    //和前一天的预约时间重叠了，不可以
                    if (spanMinutes < 0) {
                        tips = getString(R.string.server_error_code_10301);
                        new DorritroDialog.Builder(getContext()).showTipsConfirmDialog(getString(R.string.dialog_title), tips, "", getString(R.string.user_app_confirm), null);
                        return;
                    }

                    //开始预约时间和前一天预约时间间隔不能小于30分钟
                    if (spanMinutes < 30 && spanMinutes >= 0) {
                        // The format arguments pair each weekday label plus time with its start or
                        // end title, naming this day's start and the previous day's end.
                        tips = getString(R.string.time_duration_tips, StringUtils.getWeekDayText(mEnterType) + weekPlanEntity.getStartDate(), startTitle, StringUtils.getWeekDayText(yesterdayPlan.getWeekDay()) + yesterdayPlan.getEndDate(), endTitle);
                        new DorritroDialog.Builder(getContext()).showTipsConfirmDialog(getString(R.string.dialog_title), tips, "", getString(R.string.user_app_confirm), null);
                        return;
                    }
                }

                // This mirrors the first check: it measures the gap from this plan's end to the
                // next day's start, choosing the conversion by whether this plan crosses midnight.
                if (getPresenter().isCrossDay(weekPlanEntity)) {
                    spanMinutes = TimeUtils.getTimeSpan(getPresenter().convertTomorrowTime(tomorrowPlan.getStartDate()), getPresenter().convertTomorrowTime(weekPlanEntity.getEndDate()), new SimpleDateFormat("yyyy-MM-dd HH:mm"), 60000);
                } else {
                    spanMinutes = TimeUtils.getTimeSpan(getPresenter().convertTomorrowTime(tomorrowPlan.getStartDate()), getPresenter().convertYesterdayTime(weekPlanEntity.getEndDate()), new SimpleDateFormat("yyyy-MM-dd HH:mm"), 60000);
                }

                if (tomorrowPlan.isOpen()) {
                    //和后一天的预约时间重叠了，不可以
                    if (spanMinutes < 0) {
                        tips = getString(R.string.server_error_code_10301);
                        new DorritroDialog.Builder(getContext()).showTipsConfirmDialog(getString(R.string.dialog_title), tips, "", getString(R.string.user_app_confirm), null);
                        return;
                    }

                    //结束预约时间和后一天预约时间间隔不能小于30分钟
                    if (spanMinutes < 30 && spanMinutes >= 0) {
                        // Here the wording names this day's end time and the next day's start
                        // time.
                        tips = getString(R.string.time_duration_tips, StringUtils.getWeekDayText(mEnterType) + weekPlanEntity.getEndDate(), endTitle, StringUtils.getWeekDayText(tomorrowPlan.getWeekDay()) + tomorrowPlan.getStartDate(), startTitle);
                        new DorritroDialog.Builder(getContext()).showTipsConfirmDialog(getString(R.string.dialog_title), tips, "", getString(R.string.user_app_confirm), null);
                        return;
                    }
                }

                String alertStr;
                boolean isOpen;
                if (mEnterType == 0) {
                    isOpen = getPresenter().isOpenReserve(mReserveTimeEntity, false);
                    alertStr = getString(R.string.daily_to_weekly_alert);
                } else {
                    // On this weekday path, isOpenReserve(..., true) decides whether the
                    // weekly_to_daily_alert must be confirmed before saving.
                    alertStr = getString(R.string.weekly_to_daily_alert);
                    isOpen = getPresenter().isOpenReserve(mReserveTimeEntity, true);
                }
                if (isOpen) {
                    new DorritroDialog.Builder(getContext()).showTipsConfirmDialog(getString(R.string.dialog_title), alertStr, new OnConfirmListener() {
                        @Override
                        public void onClickConfirm(boolean confirm) {
                            if (confirm) {
                                // The save runs only on confirm; cancelling leaves the screen open
                                // with the edits in place.
                                getPresenter().saveOrUpdateRechargePlan(mReserveTimeEntity, weekPlanEntity, tips);
                            }
                        }
                    });
                } else {
                    getPresenter().saveOrUpdateRechargePlan(mReserveTimeEntity, weekPlanEntity, tips);
                }
            }
        }
    }

    @Override
    public void onSaveOrUpdateRechargePlan(boolean isSuccess) {
        // A failed save changes nothing, so the user can retry. On success, events 2 and 9 (the
        // latter carrying the entity's serialNo) are posted before closing.
        if (isSuccess) {
            mIsSavePlan = true;
            RxBus.getInstance().post(new HomeReserveEvent(2));
            RxBus.getInstance().post(new HomeEvent(9, mReserveTimeEntity.serialNo));
            finish();
        }
    }

    @Override
    public void clickBack() {
        // After a successful save, back either waits for the type-3 event behind a loading dialog,
        // with mIsBack telling the subscriber to finish, or finishes at once if the event already
        // came.
        if (mIsSavePlan) {
            if (!mIsFinish) {
                showLoadingDialog();
                mIsBack = true;
                return;
            } else {
                finish();
                return;
            }
        }
        if (isChanged()) {
            // For unsaved edits, confirming replays the save button, so all validation dialogs
            // still apply; declining discards the edits and closes.
            new DorritroDialog.Builder(getContext()).showTipsConfirmDialog(getString(R.string.dialog_title), getString(R.string.save_alert), new OnConfirmListener() {
                @Override
                public void onClickConfirm(boolean confirm) {
                    if (confirm) {
                        getBinding().btnSave.performClick();
                    } else {
                        finish();
                    }
                }
            });
        } else {
            super.clickBack();
        }
    }


    private void initView() {
        HomeRechargePlanEntity entity = getPlanEntity();
        // Without a matching plan the wheels keep their defaults, and isChanged then always
        // reports false, so save stays disabled.
        if (entity == null) {
            return;
        }

        boolean is12Hour = !DateUtils.get24HourMode(this);
        // 时间模式：4 为 12 小时制，3 为 24 小时制
        getBinding().twlStart.setTimeMode(is12Hour ? 4 : 3);
        getBinding().twlEnd.setTimeMode(is12Hour ? 4 : 3);

        if (is12Hour) {
            // The stored 24-hour text is reformatted with pattern a:hh:mm and split on colons into
            // AM/PM marker, hour and minute; for example, 21:30 becomes the PM marker, hour 9 and
            // minute 30.
            String startDateArr[] = DateUtils.convertTimeFormat("HH:mm", "a:hh:mm", entity.getStartDate()).split(":");
            String endDateArr[] = DateUtils.convertTimeFormat("HH:mm", "a:hh:mm", entity.getEndDate()).split(":");
            getBinding().twlStart.setSelectedItem(startDateArr[0].toUpperCase(), Integer.parseInt(startDateArr[1]), Integer.parseInt(startDateArr[2]));
            getBinding().twlEnd.setSelectedItem(endDateArr[0].toUpperCase(), Integer.parseInt(endDateArr[1]), Integer.parseInt(endDateArr[2]));
        } else {
            // Stored times are HH:mm, so 07:05 selects hour 7 and minute 5 with an empty marker.
            String startDateArr[] = entity.getStartDate().split(":");
            String endDateArr[] = entity.getEndDate().split(":");
            getBinding().twlStart.setSelectedItem("", Integer.parseInt(startDateArr[0]), Integer.parseInt(startDateArr[1]));
            getBinding().twlEnd.setSelectedItem("", Integer.parseInt(endDateArr[0]), Integer.parseInt(endDateArr[1]));
        }

        getBinding().swhTips.setChecked(entity.isNotifyFlag());
    }

    /**
     * 获取预约时间段实体
     */
    private HomeRechargePlanEntity getPlanEntity() {
        // Returns the first plan whose weekDay equals mEnterType, or null when the entity or its
        // plan list is missing or empty.
        if (mReserveTimeEntity != null && !ArrayUtils.isEmpty(mReserveTimeEntity.rechargePlanValues)) {
            for (HomeRechargePlanEntity planEntity : mReserveTimeEntity.rechargePlanValues) {
                if (planEntity.getWeekDay() == mEnterType) {
                    return planEntity;
                }
            }
        }
        return null;
    }

    @Override
    public void onYearWheeled(int index, String year) {

    }

    @Override
    public void onMonthWheeled(int index, String month) {

    }

    @Override
    public void onDayWheeled(int index, String day) {
    }

    @Override
    public void onHourWheeled(int index, String hour) {
        refreshConfirmBtn();
    }

    @Override
    public void onMinuteWheeled(int index, String minute) {
        refreshConfirmBtn();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        refreshConfirmBtn();
    }

    private void refreshConfirmBtn() {
        boolean changed = isChanged();
        getBinding().btnSave.setClickable(changed);
        getBinding().btnSave.setBackgroundResource(changed ?
                R.drawable.ic_button_green_bg :
                R.drawable.ic_button_green_bg_disable);
        // Setting a background can replace the view's padding, so the 12dp top padding is
        // reapplied after every swap.
        getBinding().btnSave.setPadding(0, UiUtils.dip2px(getContext(), 12), 0, 0);
    }

    private boolean isChanged() {
        HomeRechargePlanEntity planEntity = getPlanEntity();
        if (planEntity == null) {
            return false;
        }

        String startTime = getBinding().twlStart.getSelectedTime();
        String endTime = getBinding().twlEnd.getSelectedTime();

        // Times are compared as text, so the wheels' getSelectedTime output must use the same
        // format as the stored start and end dates.
        if (!TextUtils.equals(startTime, planEntity.getStartDate())) {
            return true;
        }
        if (!TextUtils.equals(endTime, planEntity.getEndDate())) {
            return true;
        }
        // The switch counts as changed when it differs from the stored flag; for example, flag
        // true and switch off gives false == false, which is true.
        return getBinding().swhTips.isChecked() == !planEntity.isNotifyFlag();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a hardware back press is handled. Repeats and other keys go
        // straight to the base class.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (mIsSavePlan) {
                if (!mIsFinish) {
                    showLoadingDialog();
                    mIsBack = true;
                    // While waiting for the type-3 event after a save, the base handling is
                    // skipped, so the loading dialog stays and the subscriber finishes the screen.
                    return false;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
