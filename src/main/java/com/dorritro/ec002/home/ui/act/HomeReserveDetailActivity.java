/*
 * Shows one charger's reservation detail and keeps it current from WebSocket pushes that arrive
 * over RxBus. The entity injected from the intent is drawn by setView, which also starts or stops
 * a countdown built from its remaining seconds. The presenter's plan query, cancel, save,
 * current-limit and start-charging results come back through the view callbacks. When the
 * countdown ends, onTimeEnd sets a flag, and after that each push for the same serial number
 * either opens the charging detail screen or closes this one with a toast. Friend reservations
 * (state 10) hide the cancel and charge buttons and turn every editing tap into a no-op.
 */
package com.dorritro.ec002.home.ui.act;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.bean.home.HomeRechargePlanEntity;
import com.dorritro.ec002.common.bean.home.HomeReserveTimeEntity;
import com.dorritro.ec002.common.constants.ARouterPage;
import com.dorritro.ec002.common.event.home.HomeEvent;
import com.dorritro.ec002.common.event.home.WebSocketEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingActivity;
import com.dorritro.ec002.common.widget.wheelpicker.utils.DateUtils;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.home.R;
import com.dorritro.ec002.home.databinding.HomeReserveDetailActBinding;
import com.dorritro.ec002.home.ui.contract.HomeReserveDetailContract;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.helper.imageloader.GlideApp;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.StringUtils;

import java.util.Formatter;
import java.util.Locale;

/**
 * 预约充电-预约详情(预约，充电)
 *
 */
@Route(path = ARouterPage.ModuleHome.RESERVE_DETAIL_ACT)
public class HomeReserveDetailActivity extends BaseBindingActivity<HomeReserveDetailContract.HomeReserveDetailPresenter, HomeReserveDetailActBinding>
        implements HomeReserveDetailContract.HomeReserveDetailView {
    /**
     * Package-visible so the generated injector can assign it from the "Bundle" extra. Pushes with
     * a matching serial number replace it with the whole pushed entity.
     */
    HomeChargerEntity       mChargerEntity;
    /**
     * Holds the current that was shown before the current dialog opened, parsed from tvCurrent's
     * text. onPlanLimitCurrent puts it back into that text when the request fails.
     */
    private int             mLastCurrent;
    private HomeReserveTimeEntity mReserveTimeEntity;   //预约详情(时段，充电模式)
    private boolean mIsFriendReserve;   //是否是好友预约
    /**
     * At most one timer exists. startTimer cancels any earlier one, and cancelTimer nulls the
     * field so setView can tell whether a countdown is still running.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Set once, when the countdown ends or an update stops a running one at zero remaining time.
     * After that, WebSocket updates decide between
     * the charging detail and closing, and no longer re-render.
     */
    private boolean mIsTimeEnd;
    /**
     * The countdown clears this once 300 or fewer seconds remain. Nothing on this screen sets it
     * back to true.
     */
    private boolean mIsHasSetCurrent = true;    //是否还能设置电流

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBus.getInstance().post(new HomeEvent(12, true));
        addRxBus();
        // Reads the injected entity right away, so this screen relies on the "Bundle" extra being
        // present.
        getBinding().tvLeftText.setText(StringUtils.getWeekDayText(mChargerEntity.weekDay));

        // Draws from the injected entity first. The plan query that follows passes true, so
        // onQueryUserPlan only stores the plan and does not open the time-range screen.
        setView();

        //获取用户计划
        getPresenter().queryUserPlan(mChargerEntity, true);
    }


    @Override
    public HomeReserveDetailActBinding initViewBinding() {
        return HomeReserveDetailActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected HomeReserveDetailContract.HomeReserveDetailPresenter createPresenter() {
        return new HomeReserveDetailContract.HomeReserveDetailPresenter(this);
    }

    /**
     * 初始化RxBus事件
     */
    private void addRxBus() {
        // Each WebSocketEvent is ignored if it has no object or carries another serial number.
        // Otherwise the pushed entity replaces mChargerEntity. Before the countdown ends, the
        // screen just redraws. After it ends, the pushed state decides between the charging detail
        // and closing.
        RxBus.getInstance().toObservable(this, WebSocketEvent.class)
            .subscribe(event -> {
                if (event.object == null) {
                    return;
                }

                //充电详情不为空，并且是同一个充电桩序列号
                if (mChargerEntity == null || !TextUtils.equals(mChargerEntity.serialNo, ((HomeChargerEntity)event.object).serialNo)) {
                    return;
                }

                // The entity is replaced before either branch, so both setView and the time-end
                // handling read the pushed values.
                mChargerEntity = (HomeChargerEntity) event.object;

                // After time end the screen stops redrawing. For example, state 9 opens the
                // charging detail. State 3 toasts the second unable-to-start tip, posts HomeEvent
                // 13 and finishes.
                if (mIsTimeEnd) {
                    int state = mChargerEntity.getState();
                    switch (state) {
                        case 4:
                        case 9:
                        case 5:
                            onStartRecharge();
                            break;
                        default:
                            // Only states 1, 3, 7 and 8 have a tip. Any other state outside 4, 9
                            // and 5 closes the screen with no toast.
                            String failedText = "";
                            if (state == 1) {
                                failedText = getString(R.string.unable_start_charging_tips1);
                            }
                            else if (state == 3) {
                                failedText = getString(R.string.unable_start_charging_tips2);
                            }
                            else if (state == 7) {
                                failedText = getString(R.string.unable_start_charging_tips3);
                            }
                            else if (state == 8) {
                                failedText = getString(R.string.unable_start_charging_tips4);
                            }
                            if (!TextUtils.isEmpty(failedText)) {
                                showToast(failedText);
                            }

                            // The failure reason and remaining time are zeroed on the entity
                            // before it is posted with HomeEvent code 13.
                            mChargerEntity.failedReason = 0L;
                            mChargerEntity.timeRemain = 0L;
                            RxBus.getInstance().post(new HomeEvent(13, mChargerEntity));
                            finish();
                            break;
                    }
                } else {
                    setView();
                }
            }).isDisposed();
    }

    @Override
    public void setOnClickListener() {
        // Sends taps on the title back area, cancel, charge, reserve row, current row and offline
        // icon to onClick.
        super.setOnClickListener();
        getBinding().llyTitleLeft.setOnClickListener(this);
        getBinding().tvCancel.setOnClickListener(this);
        getBinding().tvCharge.setOnClickListener(this);
        getBinding().rlyReserve.setOnClickListener(this);
        getBinding().llyCurrent.setOnClickListener(this);
        getBinding().ivOfflineTips.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A tap is dropped whenever AppUtils.checkDoubleClick returns false for this view id.
        if (!AppUtils.checkDoubleClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.lly_title_left) {
            finish();
        } else if (v.getId() == R.id.tv_cancel) {    //取消预约
            // Cancelling needs an existing plan (planFlag) and a plan already stored by
            // onQueryUserPlan. Until that query returns, the tap does nothing.
            if (mChargerEntity == null || !mChargerEntity.planFlag || mReserveTimeEntity == null) {
                return;
            }
            if (mIsFriendReserve) {
                return;
            }

            // When the stored plan's planType is true, confirming deletes the plan. Otherwise the
            // dialog has two outcomes: confirming saves the stored plan for this weekday, and the
            // other choice deletes it.
            if (mReserveTimeEntity.planType) {
                new DorritroDialog.Builder(getContext()).showTipsConfirmDialog(getString(R.string.dialog_title),
                        getString(R.string.main_cancel_appointment), getString(R.string.user_app_cancel), getString(R.string.user_app_confirm),
                        isConfirm -> {
                            if (isConfirm) {
                                //删除计划
                                getPresenter().rechargePlanCancel(mChargerEntity.serialNo);
                            }
                        });
            } else {
                new DorritroDialog.Builder(getContext()).showCancelReserveDialog((isConfirm) -> {
                    if (isConfirm) {    //保存并创建预约
                        getPresenter().saveOrUpdateRechargePlan(mReserveTimeEntity, mChargerEntity.weekDay);
                    } else {    //删除计划
                        getPresenter().rechargePlanCancel(mChargerEntity.serialNo);
                    }
                });
            }
        } else if (v.getId() == R.id.tv_charge) {    //充电
            if (mChargerEntity == null) {
                return;
            }
            if (mIsFriendReserve) {
                return;
            }
            new DorritroDialog.Builder(this).showTipsConfirmDialog(getString(R.string.dialog_title),
                    getString(R.string.main_cancel_recharge_tips), getString(R.string.user_app_cancel), getString(R.string.user_app_confirm),
                    isConfirm -> {
                        if (isConfirm) {
                            //开始充电
                            getPresenter().startRecharge(mChargerEntity);
                        }
                    });
        } else if (v.getId() == R.id.rly_reserve) {  //重新预约
            if (mChargerEntity == null || mReserveTimeEntity == null) {
                return;
            }

            if (mIsFriendReserve) { //好友预约(预约不能修改时间规则)  getState() == 10
                return;
            }
            // Queries the plan again with isRefresh false, so onQueryUserPlan then opens the
            // time-range editor with the fresh plan, car id and weekday.
            showLoadingDialog();
            getPresenter().queryUserPlan(mChargerEntity, false);
        } else if (v.getId() == R.id.lly_current) {  //电流设置
            if (mChargerEntity == null) {
                return;
            }
            //不是限流设置
            if (!mChargerEntity.isLimitCurrent) {
                return;
            }

            if (mIsFriendReserve) {
                return;
            }
            // Once the countdown is at 300 seconds or fewer, only a toast is shown and no dialog
            // opens.
            if (!mIsHasSetCurrent) {
                showToast(getString(R.string.appointment_current_setting));
                return;
            }
            // Strips the A suffix from the shown current and parses the rest as an int. For
            // example, "16A" gives 16, which is kept for rollback and also given to the dialog as
            // the current choice.
            mLastCurrent = Integer.parseInt(getBinding().tvCurrent.getText().toString().trim().replace("A", ""));
            new DorritroDialog.Builder(getContext()).showCurrentSetDialog(mChargerEntity.maximumCurrents, mLastCurrent, (current, position) -> {
                // The label changes before the request returns. onPlanLimitCurrent restores
                // mLastCurrent if the request fails.
                getBinding().tvCurrent.setText(current + "A");
                getPresenter().planLimitCurrent(mChargerEntity.serialNo, current);
            });
        } else if (v.getId() == R.id.iv_offline_tips) { //离线tips
            if (mChargerEntity == null) {
                return;
            }
            new DorritroDialog.Builder(this).showOfflineTipsDialog(mChargerEntity);
        }
    }

    //取消充电计划，返回预约首页
    @Override
    public void onRechargePlanCancel() {
        finish();
    }

    //开始充电事件，进入充电详情页面
    @Override
    public void onStartRecharge() {
        // Clears the start and end dates, then hands the entity to the charging detail screen
        // under the same "Bundle" key this screen reads. This runs after a tap result, after a
        // push that follows time end, and from setView, which can reach it during onCreate.
        mChargerEntity.startDate = "";
        mChargerEntity.endDate = "";

        ARouterHelper.getInstance().startActivity("/Home/ChargerStateDetail", "Bundle", mChargerEntity);
        finish();
    }

    //查询用户计划
    @Override
    public void onQueryUserPlan(HomeReserveTimeEntity reserveTimeEntity, boolean isRefresh) {
        // The plan is always stored. Only isRefresh false opens the time-range screen.
        mReserveTimeEntity = reserveTimeEntity;
        if (!isRefresh) {
            ARouterHelper.getInstance().startActivity("/Home/ReserveTimeRange",
                    "reserveParams", mReserveTimeEntity,
                    "chargeCarId", mChargerEntity.carId,
                    "enterType", mChargerEntity.weekDay);
        }
    }

    //限流设置
    @Override
    public void onPlanLimitCurrent(boolean isSuccess) {
        if (isSuccess) {
            // On success, posts HomeEvent code 9 with the serial number. On failure, the label
            // goes back to the value read before the dialog opened.
            RxBus.getInstance().post(new HomeEvent(9, mChargerEntity.serialNo));
        } else {
            getBinding().tvCurrent.setText(mLastCurrent + "A");
        }
    }

    //修改充电计划
    @Override
    public void onSaveOrUpdateRechargePlan(boolean isSuccess) {
        // A failed save leaves the screen as it is. A successful one posts HomeEvent 9 and closes
        // the screen only when isFinish is true.
        if (isSuccess) {
            //通知预约首页刷新
            RxBus.getInstance().post(new HomeEvent(9));

            if (isFinish()) {
                finish();
            }
        }
    }

    /**
     * @return 是否需要finish当前界面(开关设置默认都关的情况)
     */
    private boolean isFinish() {
        // Returns true only for a weekly plan (planType false) whose entries are all switched off.
        // For example, three entries that are all closed give enableCount 0 and true, while one
        // open entry gives false. An empty list also gives true, and a daily plan or a missing
        // plan gives false.
        if (mReserveTimeEntity == null || mReserveTimeEntity.rechargePlanValues == null) {
            return false;
        }
        int enableCount = 0;    //已开启的开关数目

        if (!mReserveTimeEntity.planType) {
            for (HomeRechargePlanEntity reserveEntity : mReserveTimeEntity.rechargePlanValues) {
                if (reserveEntity.isOpen()) {
                    enableCount++;
                }
            }

            //都为关闭状态，需要关闭取消预约
            if (enableCount < 1) {
                return true;
            }
        }
        return false;
    }

    //设置界面
    private void setView() {
        if (mChargerEntity == null) {
            return;
        }
        // The countdown runs only while time remains and no failure reason is set. For example,
        // timeRemain 90 becomes a 90000 ms timer and replaces any running one.
        if (mChargerEntity.timeRemain > 0 && mChargerEntity.failedReason == 0) {
            setTvTimeVisibility(true);
            startTimer(mChargerEntity.timeRemain * 1000);
        } else {
            setTvTimeVisibility(false);
            // A running timer whose pushed remaining time is now zero or less counts as the end of
            // the window. A nonzero failure reason with time left only cancels the timer and does
            // not count as the end.
            if (mCountDownTimer != null && mChargerEntity.timeRemain <= 0) {
                onTimeEnd();
            }
            cancelTimer();
        }
        // Plan fields are drawn only for state 10, or for states 4 and 3 with a plan. Other states
        // keep whatever the views already show.
        if (mChargerEntity.getState() == 10
                || (mChargerEntity.getState() == 4 && mChargerEntity.planFlag ) ||
                (mChargerEntity.getState() == 3 && mChargerEntity.planFlag )
        ) { //预约状态

            // A blank or whitespace-only car name keeps the previous text.
            if (!TextUtils.isEmpty(mChargerEntity.carName) && !TextUtils.isEmpty(mChargerEntity.carName.trim())) {
                getBinding().tvCar.setText(mChargerEntity.carName);
            }

            // powerCapacity is turned into a double, rounded to zero decimal places and passed
            // through format2Decimal before the A suffix is added.
            getBinding().tvCurrent.setText(com.dorritro.ec002.lib_base.http.converter.StringUtils.format2Decimal(
                    com.dorritro.ec002.lib_base.http.converter.StringUtils.round(Double.valueOf(mChargerEntity.powerCapacity), 0).doubleValue()) + "A");

            // In 12-hour mode, each HH:mm time is converted to the a:hh:mm pattern and split on
            // colons. Index 0 goes to tvAm or tvPm, and indexes 1 and 2 form the hh:mm text. For
            // example, 14:30 splits into the marker, 02 and 30. If either conversion is empty, the
            // time views stay unchanged.
            if (!DateUtils.get24HourMode(this)) {
                String startTime = DateUtils.convertTimeFormat("HH:mm", "a:hh:mm", mChargerEntity.startDate);
                String endTime = DateUtils.convertTimeFormat("HH:mm", "a:hh:mm", mChargerEntity.endDate);

                if (!com.dorritro.ec002.lib_base.http.converter.StringUtils.isEmpty(startTime)
                        && !com.dorritro.ec002.lib_base.http.converter.StringUtils.isEmpty(endTime)) {
                    String[] s1 = startTime.split(":");
                    String[] s2 = endTime.split(":");
                    getBinding().tvAm.setVisibility(View.VISIBLE);
                    getBinding().tvPm.setVisibility(View.VISIBLE);
                    getBinding().tvStartTime.setText(s1[1] + ":" + s1[2]);
                    getBinding().tvAm.setText(s1[0]);
                    getBinding().tvEndTime.setText(s2[1] + ":" + s2[2]);
                    getBinding().tvPm.setText(s2[0]);
                }
            } else {
                getBinding().tvAm.setVisibility(View.GONE);
                getBinding().tvPm.setVisibility(View.GONE);
                getBinding().tvStartTime.setText(mChargerEntity.startDate);
                getBinding().tvEndTime.setText(mChargerEntity.endDate);
            }

            // Here the charger entity's planType picks between the everyday label and the weekday
            // text. The current row becomes INVISIBLE, keeping its space, when the charger cannot
            // limit current.
            if (mChargerEntity.planType) {
                //每天重复
                getBinding().tvWeekday.setText(getString(R.string.main_repeat_time) + ": " + getString(R.string.everyday_label));
            } else {
                //每周重复
                getBinding().tvWeekday.setText(getString(R.string.main_repeat_time) + ": " + StringUtils.getWeekDayText(mChargerEntity.weekDay));
            }

            //不能限流时隐藏电流设置
            getBinding().llyCurrent.setVisibility(mChargerEntity.isLimitCurrent ? View.VISIBLE : View.INVISIBLE);

        }
        //getState()客户预约
        if (!mIsFriendReserve && mChargerEntity.getState() == 10) {
            // The flag is sticky. Once state 10 is seen it stays set even if later pushes carry
            // another state, so all editing taps stay disabled.
            mIsFriendReserve = true;
        }

        // For a friend's reservation the device-state row is hidden, and states 9 and 5 go
        // straight to the charging detail.
        if (mIsFriendReserve) { //好友预约(预约不能修改时间规则) getState() == 10
            getBinding().llyCurrent.setBackgroundColor(Color.TRANSPARENT);
            getBinding().llyState.setVisibility(View.GONE);

            if (mChargerEntity.getState() == 9
                || mChargerEntity.getState() == 5) {
                //直接跳转到充电详情页面
                onStartRecharge();
            }
        } else {
            //有设备的一些事件情况
            getBinding().llyCurrent.setBackgroundResource(R.drawable.shape_stroke_1_dbeae2_radius15);
            // pileFlag picks how the device row looks, and "1" then branches on gunFlag. Values
            // not listed in either switch leave the row as it was.
            switch (mChargerEntity.pileFlag) {
                case "1":   //设备在线
                    getBinding().ivOfflineTips.setVisibility(View.GONE);
                    switch (mChargerEntity.gunFlag) {
                        case "0":   //未连接
                            getBinding().llyState.setVisibility(View.VISIBLE);
                            getBinding().ivState.setImageResource(R.drawable.ic_home_charger_state_not_plug);
                            getBinding().tvState.setText(getString(R.string.status_not_connect));
                            break;
                        case "1":
                            getBinding().llyState.setVisibility(View.VISIBLE);
                            getBinding().ivState.setImageResource(R.drawable.ic_home_charger_state_online);
                            getBinding().tvState.setText(getString(R.string.home_device_plugin));
                            break;
                        case "4":
                            getBinding().llyState.setVisibility(View.GONE);
                            break;
                        case "2":
                        case "50":
                            getBinding().llyState.setVisibility(View.GONE);
                            if (TextUtils.equals(mChargerEntity.gunFlag, "2") || TextUtils.equals(mChargerEntity.gunFlag, "50")) {
                                //直接跳转到充电详情页面
                                onStartRecharge();
                            }
                            break;
                        case "3":
                        case "5":
                        case "55":
                        case "60":
                        case "65":
                            getBinding().llyState.setVisibility(View.GONE);
                            break;
                        // These three gunFlag values build the same fault text as pileFlag "100"
                        // below.
                        case "6":   //故障带跳转
                        case "20":  //故障带跳转
                        case "30":  //故障带跳转
                            getBinding().llyState.setVisibility(View.VISIBLE);
                            getBinding().tvState.setMovementMethod(LinkMovementMethod.getInstance());
                            String error = getString(R.string.device_error);
                            // The number shown in brackets, and passed to the fault dialog, comes
                            // from convertEC002FaultFlag applied to the product item and fault
                            // flag.
                            int finalErrorCode = AppUtils.convertEC002FaultFlag(mChargerEntity.productItem,mChargerEntity.faultFlag);
                            String errorCode = "(" + finalErrorCode + ")";
                            // All three spans cover only the "(code)" suffix, from error.length()
                            // to the end, so only the code is colored, underlined and tappable.
                            // The LinkMovementMethod set above is what delivers taps to the
                            // ClickableSpan.
                            SpannableString spannableString = new SpannableString(error + errorCode);
                            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF5454"));
                            spannableString.setSpan(foregroundColorSpan, error.length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            ClickableSpan clickableSpan = new ClickableSpan() { //故障
                                @Override
                                public void onClick(@NonNull View widget) {
                                    new DorritroDialog.Builder(getContext()).showChargerFaultDesPop(mChargerEntity, finalErrorCode);
                                }
                            };
                            spannableString.setSpan(clickableSpan, error.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            UnderlineSpan underlineSpan = new UnderlineSpan() {//下滑线
                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    ds.setColor(Color.parseColor("#FF5454"));
                                    ds.setUnderlineText(true);
                                }
                            };
                            spannableString.setSpan(underlineSpan, error.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            getBinding().ivState.setImageResource(R.drawable.ic_home_charger_state_error);
                            getBinding().tvState.setText(spannableString);
                            break;
                    }
                    break;
                case "0":   //设备离线
                    // The offline tips icon shows only when pileUserFlag is true. Tapping it opens
                    // the offline dialog for this entity.
                    getBinding().ivOfflineTips.setVisibility(mChargerEntity.pileUserFlag ? View.VISIBLE : View.GONE);
                    getBinding().llyState.setVisibility(View.VISIBLE);
                    getBinding().ivState.setImageResource(R.drawable.ic_home_charger_state_offline);
                    getBinding().tvState.setText(getString(R.string.user_offline));
                    break;
                case "20":
                    getBinding().llyState.setVisibility(View.GONE);
                    break;
                // Same fault rendering as the gunFlag fault cases, reached through pileFlag
                // instead.
                case "100":
                    getBinding().llyState.setVisibility(View.VISIBLE);
                    getBinding().tvState.setMovementMethod(LinkMovementMethod.getInstance());
                    String error = getString(R.string.device_error);
                    int finalErrorCode = AppUtils.convertEC002FaultFlag(mChargerEntity.productItem,mChargerEntity.faultFlag);
                    String errorCode = "(" + finalErrorCode + ")";
                    SpannableString spannableString = new SpannableString(error + errorCode);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF5454"));
                    spannableString.setSpan(foregroundColorSpan, error.length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    ClickableSpan clickableSpan = new ClickableSpan() { //故障
                        @Override
                        public void onClick(@NonNull View widget) {
                            new DorritroDialog.Builder(getContext()).showChargerFaultDesPop(mChargerEntity, finalErrorCode);
                        }
                    };
                    spannableString.setSpan(clickableSpan, error.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    UnderlineSpan underlineSpan = new UnderlineSpan() {//下滑线
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(Color.parseColor("#FF5454"));
                            ds.setUnderlineText(true);
                        }
                    };
                    spannableString.setSpan(underlineSpan, error.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    getBinding().ivState.setImageResource(R.drawable.ic_home_charger_state_error);
                    getBinding().tvState.setText(spannableString);
                    break;
            }

        }


        //好友预约，显示预约人头像并隐藏操作按钮
        if (mChargerEntity.getState() == 10) {
            // State 10 shows the reserver's avatar and hides cancel and charge. State 4 with a
            // plan shows the buttons again. Other states leave them as they are.
            getBinding().llyReserveCustomer.setVisibility(View.VISIBLE);
            getBinding().tvCancel.setVisibility(View.GONE);
            getBinding().tvCharge.setVisibility(View.GONE);

            // The default avatar covers the time while loading, a failed load and a null image
            // URL.
            GlideApp.with(this)
                    .load(mChargerEntity.imageUrl)
                    .error(R.drawable.ic_user_default_avatar)
                    .fallback(R.drawable.ic_user_default_avatar)
                    .placeholder(R.drawable.ic_user_default_avatar)
                    .into(getBinding().ivCustomerHead);
        } else if (mChargerEntity.getState() == 4 && mChargerEntity.planFlag) {
            getBinding().llyReserveCustomer.setVisibility(View.GONE);
            getBinding().tvCancel.setVisibility(View.VISIBLE);
            getBinding().tvCharge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any running timer is replaced. cancelTimer nulls the field first, so the null check always
     * passes and a new CountDownTimer is built with the given length and a one-second interval.
     */
    public void startTimer(long futureTime) {
        cancelTimer();
        if (mCountDownTimer == null) {
            mCountDownTimer = new CountDownTimer(futureTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Splits the remaining time into hours, minutes and seconds. For example,
                    // 3725000 ms gives 3725 s, shown as 01:02:05.
                    long seconds = millisUntilFinished / 1000;
                    long se = seconds % 60;
                    long mi = (seconds / 60) % 60;
                    long ho = seconds / 3600;

                    final StringBuilder formatBuilder = new StringBuilder();
                    // A new Formatter is made on every tick and writes into its own builder, which
                    // becomes the label text.
                    final Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

                    getBinding().tvTime.setText(formatter.format("%02d:%02d:%02d", ho, mi, se).toString());

                    if (seconds <= 300) { //剩余300秒内不能再设置电流
                        getBinding().ivCurrentImg.setColorFilter(getResources().getColor(R.color.gray_999));
                        getBinding().tvCurrent.setTextColor(getResources().getColor(R.color.gray_999));
                        mIsHasSetCurrent = false;
                    }

                    // mIsTimeEnd is set on a tick at zero seconds, or in onFinish if that tick is skipped.
                    if (seconds <= 0) {
                        onTimeEnd();
                    }
                }

                @Override
                public void onFinish() {
                    // Resets the label and marks the end once through onTimeEnd. cancelTimer then
                    // drops the finished timer, so setView no longer treats it as running.
                    getBinding().tvTime.setText("00:00:00");
                    setTvTimeVisibility(false);
                    onTimeEnd();
                    cancelTimer();
                }

            };
        }
        mCountDownTimer.start();
    }

    private void onTimeEnd() {
        // The guard makes the refresh post only once, whether the zero-second tick, onFinish or
        // setView gets here first. The flag is never reset on this screen.
        if (mIsTimeEnd) {
            return;
        }
        mIsTimeEnd = true;
        setTvTimeVisibility(false);
        //请求刷新预约列表
        RxBus.getInstance().post(new HomeEvent(9, mChargerEntity.serialNo));
    }

    /**
     * Visible plays the loading animation. Hidden uses INVISIBLE, which keeps the layout space,
     * and sets the animation back to progress 0 before pausing it.
     */
    private void setTvTimeVisibility(boolean isVisibility) {
        if (isVisibility) {
            getBinding().tvTime.setVisibility(View.VISIBLE);
            getBinding().lavLoading.playAnimation();
        } else {
            getBinding().tvTime.setVisibility(View.INVISIBLE);
            getBinding().lavLoading.setProgress(0);
            getBinding().lavLoading.pauseAnimation();
        }
    }

    /**
     * Nulling the field matters, because setView and startTimer check it to decide whether a
     * countdown is live.
     */
    public void cancelTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick or finish callback touches the views after the activity
        // is destroyed.
        cancelTimer();
    }

}
