/*
 * Screen for viewing and switching scheduled charging plans for one charger serial number.
 * onCreate subscribes to reserve events and asks the presenter for the user's plan.
 * onQueryUserPlan then fills the model so plan indexes 0 to 7 each exist, syncs the master switch
 * and redraws. Each plan switch goes through saveReservePlan, which checks timing and overlap with
 * the neighbouring days before asking the presenter to save. The save and status callbacks either
 * re-query or roll the switch back. mReserveTimeEntity is the shared model that every handler
 * reads and the presenter writes.
 */
package com.dorritro.ec002.home.ui.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorritro.ec002.common.bean.home.HomeRechargePlanEntity;
import com.dorritro.ec002.common.bean.home.HomeReserveTimeEntity;
import com.dorritro.ec002.common.constants.ARouterPage;
import com.dorritro.ec002.common.event.home.HomeEvent;
import com.dorritro.ec002.common.event.home.HomeReserveEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingActivity;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.home.R;
import com.dorritro.ec002.home.databinding.HomeReserveTimeSettingActBinding;
import com.dorritro.ec002.home.ui.contract.HomeReserveChargingTimeContract;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.listener.OnConfirmListener;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.ArrayUtils;
import com.dorritro.ec002.lib_base.util.StringUtils;
import com.dorritro.ec002.lib_base.util.TimeUtils;

import java.text.SimpleDateFormat;

/**
 * <p>Description:预约充电时间设置主界面,根据planType(true 统一设置 false分段时间设置)</p>
 *
 */
@Route(path = ARouterPage.ModuleHome.RESERVE_TIME_SETTING_ACT)
public class HomeReserveTimeSettingActivity extends BaseBindingActivity<HomeReserveChargingTimeContract.HomeReserveChargingTimePresenter, HomeReserveTimeSettingActBinding>
        implements HomeReserveChargingTimeContract.HomeReserveChargingTimeView, CompoundButton.OnCheckedChangeListener {
    /**
     * Charger serial number, used for plan queries, status updates, the reserve log screen and the
     * serial of a freshly built model.
     */
    @Autowired(name = "snScanResult")
    String mSerialNo;

    /**
     * Copied into the power capacity of every default plan created in getDefaultPlanEntity.
     */
    @Autowired(name = "chargerCurrent")
    String mCurrent;

    /**
     * Car id passed to plan saves, master status updates and the time-range screen.
     */
    @Autowired(name = "chargeCarId")
    String mCarId;

    /**
     * Read only when the server returns no plan and validateReserveTime builds a new model.
     */
    @Autowired(name = "productItem")
    int mProductItem;

    /**
     * Shared plan model. It stays null until the first query returns or a tab click creates it,
     * and after validateReserveTime it holds a plan for each index 0 to 7.
     */
    private HomeReserveTimeEntity mReserveTimeEntity;

    /**
     * mCurrentSwh, mCurrentCheck and mCurrentWeekDay remember the last toggled switch, its state
     * before the toggle and its index, so a declined dialog or failed save can restore it.
     */
    private boolean mCurrentCheck;
    private int mCurrentWeekDay;
    /**
     * Set to true once a plan save or master status update succeeds.
     */
    private boolean mIsSavePlan;
    /**
     * Warning text built by the overlap checks. It is passed to every save call and changes only
     * when a check writes a new message.
     */
    private String tips = "";

    private Switch mCurrentSwh;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribing before the first query means a later type-2 reserve event triggers a reload.
        addRxBus();
        // The result arrives in onQueryUserPlan, which builds the model and draws the screen.
        getPresenter().queryUserPlan(mSerialNo);
    }

    @Override
    public HomeReserveTimeSettingActBinding initViewBinding() {
        return HomeReserveTimeSettingActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected HomeReserveChargingTimeContract.HomeReserveChargingTimePresenter createPresenter() {
        return new HomeReserveChargingTimeContract.HomeReserveChargingTimePresenter(this);
    }

    private void addRxBus() {
        RxBus.getInstance().toObservable(this, HomeReserveEvent.class)
                .subscribe(homeReserveEvent -> {
                    // A reload happens only for non-null events of type 2, and only when a serial
                    // number is present.
                    if (homeReserveEvent != null) {
                        if (!TextUtils.isEmpty(mSerialNo) && homeReserveEvent.type == 2) {
                            getPresenter().queryUserPlan(mSerialNo);
                        }
                    }
                }).isDisposed();
    }


    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().llyLeftBack.setOnClickListener(this);
        getBinding().tvPageTitle.setOnClickListener(this);
        getBinding().rlyReserveLog.setOnClickListener(this);

        getBinding().swhMaster.setOnCheckedChangeListener(this);
        getBinding().tvUnified.setOnClickListener(this);
        getBinding().tvSubsection.setOnClickListener(this);



        // Index 0 is the unified item and 1 to 7 are the subsection items. The same index is the
        // enterType sent to the range screen and the weekDay used for plan lookups.
        setOnPlanItemClickListener(getBinding().itemUnified.getRoot(), 0);
        setOnPlanItemClickListener(getBinding().itemSubsection1.getRoot(), 1);
        setOnPlanItemClickListener(getBinding().itemSubsection2.getRoot(), 2);
        setOnPlanItemClickListener(getBinding().itemSubsection3.getRoot(), 3);
        setOnPlanItemClickListener(getBinding().itemSubsection4.getRoot(), 4);
        setOnPlanItemClickListener(getBinding().itemSubsection5.getRoot(), 5);
        setOnPlanItemClickListener(getBinding().itemSubsection6.getRoot(), 6);
        setOnPlanItemClickListener(getBinding().itemSubsection7.getRoot(), 7);

        setOnCheckedChangeListener(getBinding().itemUnified.swh, 0);
        setOnCheckedChangeListener(getBinding().itemSubsection1.swh, 1);
        setOnCheckedChangeListener(getBinding().itemSubsection2.swh, 2);
        setOnCheckedChangeListener(getBinding().itemSubsection3.swh, 3);
        setOnCheckedChangeListener(getBinding().itemSubsection4.swh, 4);
        setOnCheckedChangeListener(getBinding().itemSubsection5.swh, 5);
        setOnCheckedChangeListener(getBinding().itemSubsection6.swh, 6);
        setOnCheckedChangeListener(getBinding().itemSubsection7.swh, 7);

    }

    private void setOnPlanItemClickListener(View view, int enterType) {
        if (view == null) {
            return;
        }
        // mReserveTimeEntity is read at click time, not when the listener is set, so the range
        // screen gets the latest queried model.
        view.setOnClickListener(v -> ARouterHelper.getInstance().startActivity("/Home/ReserveTimeRange",
                "reserveParams", mReserveTimeEntity,
                "chargeCarId", mCarId,
                "enterType", Integer.valueOf(enterType)));
    }

    private void setOnCheckedChangeListener(Switch swh, int weekDaySelect) {
        if (swh == null) {
            return;
        }
        // The lambda captures both the switch and its index, so re-attaching after a programmatic
        // setChecked restores the same binding.
        swh.setOnCheckedChangeListener((buttonView, isChecked) -> saveReservePlan(swh, isChecked, weekDaySelect));
    }


    /**
     * Decides whether toggling plan weekDaySelect may be saved. Closing a plan saves directly.
     * Opening the daily plan (index 0) asks for confirmation when isOpenReserve reports another
     * plan open. Opening a weekday first rejects when the gap to an open neighbouring plan is
     * negative or under 30 minutes, then asks for confirmation when isOpenReserve(…, true) reports
     * true.
     */
    private void saveReservePlan(Switch swh, boolean isChecked, int weekDaySelect) {
        mCurrentSwh = swh;
        // Stores the inverse of the new state, which is the switch state before the user's toggle,
        // for rollback.
        mCurrentCheck = !isChecked;
        mCurrentWeekDay = weekDaySelect;


        HomeRechargePlanEntity rechargePlan = getPresenter().getReservePlan(mReserveTimeEntity, weekDaySelect);
        rechargePlan.setCarId(mCarId);
        //开关状态没有发生变化，不处理
        if (rechargePlan != null && rechargePlan.isOpen() != isChecked) {

            //距离现在的时间小于5分钟
            if (getPresenter().getTimeDifference(rechargePlan) < 5) {
                // A plan the presenter reports as under 5 minutes away is refused with a toast and
                // nothing is saved.
                showToast(getString(R.string.server_error_code_10106));
                return;
            }

            // This is reached only when the stored open state differs from the switch. A
            // programmatic setChecked that matches the model therefore saves nothing.
            if (isChecked) {
                //校验每日设置为开启状态
                if (weekDaySelect == 0) {

                    //已有其他计划开启时先弹窗确认
                    if (getPresenter().isOpenReserve(mReserveTimeEntity, false)) {
                        // Confirm saves the opened daily plan. Cancel detaches the listener before
                        // restoring mCurrentCheck, so the rollback does not re-enter this method,
                        // and then re-attaches it.
                        new DorritroDialog.Builder(getContext())
                                .showTipsConfirmDialog(getString(R.string.dialog_title),
                                        getString(R.string.daily_to_weekly_alert), new OnConfirmListener() {
                                            @Override
                                            public void onClickConfirm(boolean confirm) {
                                                if (confirm) {
                                                    rechargePlan.setOpen(true);
                                                    getPresenter().saveOrUpdateRechargePlan(mReserveTimeEntity, rechargePlan, tips);
                                                } else {
                                                    if (mCurrentSwh != null) {
                                                        mCurrentSwh.setOnCheckedChangeListener(null);
                                                        mCurrentSwh.setChecked(mCurrentCheck);
                                                        setOnCheckedChangeListener(mCurrentSwh, mCurrentWeekDay);
                                                    }
                                                }
                                            }
                                        });


                    } else {
                        rechargePlan.setOpen(true);
                        getPresenter().saveOrUpdateRechargePlan(mReserveTimeEntity, rechargePlan, tips);
                    }

                } else {
                    // Yesterday's end is checked against today's start, then today's end against
                    // tomorrow's start.
                    HomeRechargePlanEntity yesterdayPlan = getPresenter().getYesterdayPlan(mReserveTimeEntity, weekDaySelect);
                    HomeRechargePlanEntity tomorrowPlan = getPresenter().getTomorrowPlan(mReserveTimeEntity, weekDaySelect);

                    long spaceTime;
                    // If yesterday's plan crosses midnight, both times go through
                    // convertTomorrowTime. Otherwise yesterday's end goes through
                    // convertYesterdayTime instead.
                    if (getPresenter().isCrossDay(yesterdayPlan)) { //判断昨天是否跨天

                        // The span unit is 60000 ms, so spaceTime is in minutes. For example, -5
                        // gives the overlap error, 20 gives the duration tip and 30 or more
                        // passes.
                        spaceTime = TimeUtils.getTimeSpan(
                                getPresenter().convertTomorrowTime(rechargePlan.getStartDate()),
                                getPresenter().convertTomorrowTime(yesterdayPlan.getEndDate()),
                                new SimpleDateFormat("yyyy-MM-dd HH:mm"),
                                60000);
                    } else {
                        spaceTime = TimeUtils.getTimeSpan(
                                getPresenter().convertTomorrowTime(rechargePlan.getStartDate()),
                                getPresenter().convertYesterdayTime(yesterdayPlan.getEndDate()),
                                new SimpleDateFormat("yyyy-MM-dd HH:mm"),
                                60000);
                    }
                    String startTime = getString(R.string.main_start_time);
                    String endTime = getString(R.string.main_end_time);

                    //1. 对跨天时间校验
                    if (yesterdayPlan.isOpen()) {
                        if (spaceTime < 0) {
                            tips = getString(R.string.server_error_code_10301);
                            new DorritroDialog.Builder(getContext())
                                    .showTipsConfirmDialog(getString(R.string.dialog_title), tips,
                                            "", getString(R.string.user_app_confirm), null);
                            // The listener stays attached here. Because the model still says
                            // closed, the re-entrant call finds isOpen equal to isChecked and
                            // saves nothing.
                            mCurrentSwh.setChecked(false);
                            return;
                        } else if (spaceTime < 30 && spaceTime >= 0) {
                            // The tip names today's start and yesterday's end, each prefixed with
                            // its weekday label.
                            tips = getString(R.string.time_duration_tips,
                                    StringUtils.getWeekDayText(weekDaySelect) + rechargePlan.getStartDate(),
                                    startTime,
                                    StringUtils.getWeekDayText(yesterdayPlan.getWeekDay()) + yesterdayPlan.getEndDate(),
                                    endTime);
                            new DorritroDialog.Builder(getContext())
                                    .showTipsConfirmDialog(getString(R.string.dialog_title), tips, "",
                                            getString(R.string.user_app_confirm), null);
                            mCurrentSwh.setChecked(false);
                            return;
                        }
                    }



                    // Same check going forward. Whether today's plan crosses midnight decides the
                    // conversion for today's end.
                    if (getPresenter().isCrossDay(rechargePlan)) {
                        spaceTime = TimeUtils.getTimeSpan(
                                getPresenter().convertTomorrowTime(tomorrowPlan.getStartDate()),
                                getPresenter().convertTomorrowTime(rechargePlan.getEndDate()),
                                new SimpleDateFormat("yyyy-MM-dd HH:mm"),
                                60000);
                    } else {
                        // If today's plan does not cross midnight, today's end goes through
                        // convertYesterdayTime and tomorrow's start through convertTomorrowTime.
                        spaceTime = TimeUtils.getTimeSpan(
                                getPresenter().convertTomorrowTime(tomorrowPlan.getStartDate()),
                                getPresenter().convertYesterdayTime(rechargePlan.getEndDate()),
                                new SimpleDateFormat("yyyy-MM-dd HH:mm"),
                                60000);
                    }

                    if (tomorrowPlan.isOpen()) {
                        if (spaceTime < 0) {
                            tips = getString(R.string.server_error_code_10301);
                            new DorritroDialog.Builder(getContext())
                                    .showTipsConfirmDialog(getString(R.string.dialog_title),
                                            tips,
                                            "",
                                            getString(R.string.user_app_confirm), null);
                            // Unchecking with the listener attached saves nothing, because the
                            // stored plan is still closed.
                            mCurrentSwh.setChecked(false);
                            return;
                        } else if (spaceTime < 30 && spaceTime >= 0) {
                            // The tip names today's end and tomorrow's start, each prefixed with
                            // its weekday label.
                            tips = getString(R.string.time_duration_tips,
                                    StringUtils.getWeekDayText(weekDaySelect) + rechargePlan.getEndDate(),
                                    endTime,
                                    StringUtils.getWeekDayText(tomorrowPlan.getWeekDay()) + tomorrowPlan.getStartDate(),
                                    startTime);
                            new DorritroDialog.Builder(getContext())
                                    .showTipsConfirmDialog(getString(R.string.dialog_title), tips, "",
                                            getString(R.string.user_app_confirm), null);
                            mCurrentSwh.setChecked(false);
                            return;
                        }
                    }


                    String alertTips;
                    //2.对输入开启进行提示
                    boolean isDailyOpen; //判断是否为周计划还是日计划
                    //判断今天的计划是日计划还是周计划,每日的预约计划是否开启
                    if (weekDaySelect == 0) {
                        isDailyOpen = getPresenter().isOpenReserve(mReserveTimeEntity, false);
                        alertTips = getString(R.string.daily_to_weekly_alert);
                    } else {
                        // Every plan here has a non-zero index, and the presenter's isOpenReserve
                        // with flag true decides whether the weekly_to_daily_alert confirmation
                        // appears.
                        alertTips = getString(R.string.weekly_to_daily_alert);
                        isDailyOpen = getPresenter().isOpenReserve(mReserveTimeEntity, true);
                    }

                    //已有其他计划开启时先弹窗确认
                    if (isDailyOpen) {
                        new DorritroDialog.Builder(getContext())
                                .showTipsConfirmDialog(getString(R.string.dialog_title),
                                        alertTips, new OnConfirmListener() {
                                            @Override
                                            public void onClickConfirm(boolean confirm) {
                                                if (confirm) {
                                                    // Confirm looks the plan up again from the current
                                                    // model at confirm time, then opens and saves it.
                                                    HomeRechargePlanEntity rechargePlan = getPresenter().getReservePlan(mReserveTimeEntity, weekDaySelect);
                                                    rechargePlan.setOpen(true);
                                                    getPresenter().saveOrUpdateRechargePlan(mReserveTimeEntity, rechargePlan, tips);
                                                } else {
                                                    // Cancel unchecks with the listener attached. The
                                                    // re-entrant call sees the stored closed state and
                                                    // saves nothing.
                                                    swh.setChecked(false);
                                                }
                                            }
                                        });
                    } else {
                        rechargePlan.setOpen(true);
                        getPresenter().saveOrUpdateRechargePlan(mReserveTimeEntity, rechargePlan, tips);
                    }



                }
            } else {
                //关闭计划
                rechargePlan.setOpen(false);
                // Closing needs no timing checks. The tips text is whatever an earlier check left.
                getPresenter().saveOrUpdateRechargePlan(mReserveTimeEntity, rechargePlan, tips);
            }

        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // A click that checkDoubleClick rejects is dropped before any handling.
        if (!AppUtils.checkDoubleClick(id)) {
            return;
        }


        if (id == R.id.tv_unified) {
            // Switching tabs changes planType locally and redraws without saving.
            // getReserveTimeEntity creates a model if the query has not returned yet.
            getReserveTimeEntity().planType = true;
            setContentView();
        } else if (id == R.id.tv_subsection) {
            getReserveTimeEntity().planType = false;
            setContentView();
        }

        // Back and title both close the screen. The reserve log screen gets the same serial
        // number.
        if (id == R.id.lly_left_back || id == R.id.tv_page_title) {
            finish();
        } else if (id == R.id.rly_reserve_log) {
            ARouterHelper.getInstance().startActivity("/Home/ReserveLog", "snScanResult", mSerialNo);
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the master switch reaches this listener. Plan switches have their own lambdas.
        if (buttonView.getId() == R.id.swh_master) {
            //主计划开启关闭
            if (mReserveTimeEntity == null) {
                return;
            }

            // The model is updated before the request, and onUpdatePlanStatus flips it back if the
            // request fails.
            mReserveTimeEntity.isOpen = isChecked;
            getPresenter().updatePlanStatus(mSerialNo, mCarId, mReserveTimeEntity.isOpen);

        }
    }

    /**
     * Creates an empty model on demand, so tab clicks before the first query do not read null.
     */
    private HomeReserveTimeEntity getReserveTimeEntity() {
        if (mReserveTimeEntity == null) {
            mReserveTimeEntity = new HomeReserveTimeEntity();
        }
        return mReserveTimeEntity;
    }

    @Override
    public void onUpdatePlanStatus(boolean result) {
        if (result) {
            // On success a HomeEvent of type 11 is posted and the screen is redrawn from the
            // switch's current state.
            RxBus.getInstance().post(new HomeEvent(11));
            mIsSavePlan = true;
            setContentView();
        } else {
            // On failure isOpen is flipped back. The switch is restored after 100 ms with its
            // listener detached, so the restore does not send another status update.
            mReserveTimeEntity.isOpen = !mReserveTimeEntity.isOpen;
            getBinding().swhMaster.setOnCheckedChangeListener(null);
            getBinding().swhMaster.postDelayed(() -> {
                getBinding().swhMaster.setChecked(mReserveTimeEntity.isOpen);
                getBinding().swhMaster.setOnCheckedChangeListener(this);
                setContentView();
            }, 100);
        }
    }

    @Override
    public void onQueryUserPlan(HomeReserveTimeEntity result) {
        // validateReserveTime must run first so the switch reads a non-null model. The listener is
        // detached so syncing does not call updatePlanStatus.
        validateReserveTime(result);
        getBinding().swhMaster.setOnCheckedChangeListener(null);
        getBinding().swhMaster.setChecked(mReserveTimeEntity.isOpen);
        getBinding().swhMaster.setOnCheckedChangeListener(this);
        setContentView();
    }

    @Override
    public void onSaveOrUpdateRechargePlan(boolean result) {
        if (result) {
            mIsSavePlan = true;
            // After a successful save the plan is queried again, so the screen shows the server's
            // plans instead of the local edit.
            getPresenter().queryUserPlan(mSerialNo);
        } else if (mCurrentSwh != null) {
            mCurrentSwh.setOnCheckedChangeListener(null);
            // After a failed save the toggled switch returns to its earlier state after 100 ms
            // with its listener off. It is then re-attached with the same index, and the screen is
            // redrawn.
            mCurrentSwh.postDelayed(() -> {
                mCurrentSwh.setChecked(mCurrentCheck);
                setOnCheckedChangeListener(mCurrentSwh, mCurrentWeekDay);
                setContentView();
            }, 100);
        }
    }


    /**
     * 校验服务器返回预约结果
     */
    private void validateReserveTime(HomeReserveTimeEntity reserveTime) {
        // Replaces the model with the server result. A null result becomes a closed, unified model
        // for this charger and product item.
        mReserveTimeEntity = reserveTime;
        if (mReserveTimeEntity == null) {
            mReserveTimeEntity = new HomeReserveTimeEntity();
            mReserveTimeEntity.isOpen = false;
            mReserveTimeEntity.planType = true;
            mReserveTimeEntity.productItem = mProductItem;
            mReserveTimeEntity.serialNo = mSerialNo;
        }

        // Each index 0 to 7 without a plan gets a default, so every index has at least one plan.
        // Plans already in the list are kept as they are.
        if (!isHasPlan(0)) {
            mReserveTimeEntity.addPlanEntity(getDefaultPlanEntity(0));
        }
        if (!isHasPlan(1)) {
            mReserveTimeEntity.addPlanEntity(getDefaultPlanEntity(1));
        }
        if (!isHasPlan(2)) {
            mReserveTimeEntity.addPlanEntity(getDefaultPlanEntity(2));
        }
        if (!isHasPlan(3)) {
            mReserveTimeEntity.addPlanEntity(getDefaultPlanEntity(3));
        }
        if (!isHasPlan(4)) {
            mReserveTimeEntity.addPlanEntity(getDefaultPlanEntity(4));
        }
        if (!isHasPlan(5)) {
            mReserveTimeEntity.addPlanEntity(getDefaultPlanEntity(5));
        }
        if (!isHasPlan(6)) {
            mReserveTimeEntity.addPlanEntity(getDefaultPlanEntity(6));
        }
        if (!isHasPlan(7)) {
            mReserveTimeEntity.addPlanEntity(getDefaultPlanEntity(7));
        }
    }

    /**
     * Linear scan where the first match returns true. A null model or an empty list gives false.
     */
    private boolean isHasPlan(int weekDay) {
        if (mReserveTimeEntity != null &&
                !ArrayUtils.isEmpty(mReserveTimeEntity.rechargePlanValues)) {
            for (HomeRechargePlanEntity planEntity : mReserveTimeEntity.rechargePlanValues) {
                if (weekDay == planEntity.getWeekDay()) {
                    return true;
                }
            }
        }
        return false;
    }


    private HomeRechargePlanEntity getDefaultPlanEntity(int weekDay) {
        // A default plan is closed with notification off and runs 18:00 to 06:00, which ends on
        // the next day. Its power capacity comes from mCurrent.
        HomeRechargePlanEntity planEntity = new HomeRechargePlanEntity();
        planEntity.setWeekDay(weekDay);
        planEntity.setPowerCapacity(mCurrent);
        planEntity.setOpen(false);
        planEntity.setStartDate("18:00");
        planEntity.setEndDate("06:00");
        planEntity.setNotifyFlag(false);
        return planEntity;
    }

    /**
     * Section visibility follows the master switch widget rather than the model, so callers sync
     * the switch first. Without a model, only this part runs.
     */
    private void setContentView() {
        //更新主页开关
        if (getBinding().swhMaster.isChecked()) {
            getBinding().llyReserve.setVisibility(View.VISIBLE);
            getBinding().viewDivider.setVisibility(View.VISIBLE);
            getBinding().nsvReserveDay.setVisibility(View.VISIBLE);
        } else {
            getBinding().llyReserve.setVisibility(View.GONE);
            getBinding().viewDivider.setVisibility(View.GONE);
            getBinding().nsvReserveDay.setVisibility(View.GONE);
        }



        if (mReserveTimeEntity == null) return;

        //更新统一还是分时开关
        if (mReserveTimeEntity.planType) {
            getBinding().tvUnified.setTextColor(getResources().getColor(R.color.green_28CF73));
            getBinding().viewUnifiedDivider.setVisibility(View.VISIBLE);
            getBinding().tvSubsection.setTextColor(getResources().getColor(R.color.black_333));
            getBinding().viewSubsectionDivider.setVisibility(View.GONE);
            getBinding().llyUnified.setVisibility(View.VISIBLE);
            getBinding().llySubsection.setVisibility(View.GONE);
        } else {
            getBinding().tvUnified.setTextColor(getResources().getColor(R.color.black_333));
            getBinding().viewUnifiedDivider.setVisibility(View.GONE);
            getBinding().tvSubsection.setTextColor(getResources().getColor(R.color.green_28CF73));
            getBinding().viewSubsectionDivider.setVisibility(View.VISIBLE);
            getBinding().llyUnified.setVisibility(View.GONE);
            getBinding().llySubsection.setVisibility(View.VISIBLE);
        }

        setPlanLayout();


    }

    private void setPlanLayout() {

        // Each plan is drawn into the item for its index, and indexes outside 0 to 7 are ignored.
        // When an index appears twice, the later plan is drawn last.
        for (HomeRechargePlanEntity planEntity : mReserveTimeEntity.rechargePlanValues) {
            if (planEntity.getWeekDay() == 0) {
                getPresenter().setPlanItemLayout(getBinding().itemUnified.getRoot(), planEntity);
            } else if (planEntity.getWeekDay() == 1) {
                getPresenter().setPlanItemLayout(getBinding().itemSubsection1.getRoot(), planEntity);
            } else if (planEntity.getWeekDay() == 2) {
                getPresenter().setPlanItemLayout(getBinding().itemSubsection2.getRoot(), planEntity);
            } else if (planEntity.getWeekDay() == 3) {
                getPresenter().setPlanItemLayout(getBinding().itemSubsection3.getRoot(), planEntity);
            } else if (planEntity.getWeekDay() == 4) {
                getPresenter().setPlanItemLayout(getBinding().itemSubsection4.getRoot(), planEntity);
            } else if (planEntity.getWeekDay() == 5) {
                getPresenter().setPlanItemLayout(getBinding().itemSubsection5.getRoot(), planEntity);
            } else if (planEntity.getWeekDay() == 6) {
                getPresenter().setPlanItemLayout(getBinding().itemSubsection6.getRoot(), planEntity);
            } else if (planEntity.getWeekDay() == 7) {
                getPresenter().setPlanItemLayout(getBinding().itemSubsection7.getRoot(), planEntity);
            }
        }


    }

}
