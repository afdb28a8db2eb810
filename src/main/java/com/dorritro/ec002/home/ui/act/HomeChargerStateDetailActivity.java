/*
 * Shows the live state of one charger. setView draws the readings and the reservation window from
 * mChargerEntity, and setChargerState chooses the overlay, status text and animation from pileFlag
 * and gunFlag. The entity first comes from the intent; after that, each RxBus WebSocketEvent for
 * the same serial number replaces it, until mIsFresh latches true in a completed or ended state.
 * The bottom button sends a stop request or asks for a report through the presenter, and the
 * results come back in onStopRecharge and onRechargeReport. mIsCharging and mLastState carry state
 * from one render to the next, so a later push can tell an ended charge from one that never
 * started and can catch a gunFlag change from "4" to "1".
 */
package com.dorritro.ec002.home.ui.act;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorritro.ec002.common.constants.ARouterPage;
import com.gyf.immersionbar.ImmersionBar;
import com.dorritro.ec002.common.bean.home.HomeChargeReportEntity;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.event.home.HomeEvent;
import com.dorritro.ec002.common.event.home.WebSocketEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingActivity;
import com.dorritro.ec002.common.widget.wheelpicker.utils.DateUtils;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.home.R;
import com.dorritro.ec002.home.databinding.HomeChargerStateDetailActBinding;
import com.dorritro.ec002.home.ui.contract.HomeChargerStateDetailContract;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.helper.imageloader.GlideApp;
import com.dorritro.ec002.lib_base.http.converter.StringUtils;
import com.dorritro.ec002.lib_base.listener.OnConfirmListener;
import com.dorritro.ec002.lib_base.util.AppUtils;

/**
 * Opened by route path; the charger entity is expected in the "Bundle" extra, and the generated
 * injector assigns it directly, so mChargerEntity must stay non-private.
 */
@Route(path = ARouterPage.ModuleHome.CHARGER_STATE_DETAIL_ACT)
public class HomeChargerStateDetailActivity extends BaseBindingActivity<HomeChargerStateDetailContract.HomeChargeSetPresenter, HomeChargerStateDetailActBinding>
        implements HomeChargerStateDetailContract.HomeChargerStateDetailSetView, Animator.AnimatorListener {

    /**
     * 充电桩数据实体
     */
    HomeChargerEntity mChargerEntity;
    /**
     * 是否进入过充电中状态
     */
    private boolean mIsCharging;


    /**
     * Holds the gunFlag from the previous setView. setChargerState reads it before setView
     * overwrites it, so a push with "1" after one with "4" is detected. It is null until the first
     * full render.
     */
    private String mLastState;
    /**
     * 是否停止根据推送刷新界面
     */
    private boolean mIsFresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Posts HomeEvent with code 12 and true to other RxBus subscribers before this screen
        // subscribes to pushes.
        RxBus.getInstance().post(new HomeEvent(12, true));
        // Subscribes before the first render so that later pushes can replace the injected entity.
        addRxBus();
        // First render from the injected entity; it does nothing if the extra was missing.
        setView();
    }

    @Override
    public HomeChargerStateDetailActBinding initViewBinding() {
        return HomeChargerStateDetailActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected HomeChargerStateDetailContract.HomeChargeSetPresenter createPresenter() {
        return new HomeChargerStateDetailContract.HomeChargeSetPresenter(this);
    }

    private void addRxBus() {
        // Subscription tied to this activity through toObservable(this, ...). Each push is matched
        // against the viewed charger by serial number.
        RxBus.getInstance().toObservable(this, WebSocketEvent.class).subscribe(
                webSocketEvent -> {
                    if (webSocketEvent.object == null) {
                        return;
                    }
                    //推送的是当前查看的充电桩，且界面仍需刷新
                    if (mChargerEntity != null && !mIsFresh && TextUtils.equals(mChargerEntity.serialNo, ((HomeChargerEntity) webSocketEvent.object).serialNo)) {
                        // Replaces the whole entity reference, then redraws every section from the
                        // new one.
                        mChargerEntity = (HomeChargerEntity) webSocketEvent.object;
                        setView();
                    }
                }
        ).isDisposed();
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        // All four views go to onClick below. The masker has no branch there, so a tap on it is
        // taken by the overlay and does nothing further.
        getBinding().llyBackBlack.setOnClickListener(this);
        getBinding().ivBottomBtn.setOnClickListener(this);
        getBinding().rlyMasker.setOnClickListener(this);
        getBinding().llyLeftBackWhite.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Returns early when AppUtils.checkDoubleClick rejects a tap on this view id.
        if (!AppUtils.checkDoubleClick(id)) {
            return;
        }
        // Both back buttons close the screen.
        if (id == R.id.lly_back_black || id == R.id.lly_left_back_white) {
            finish();
        } else if (id == R.id.iv_bottom_btn) {
            // With no entity the button does nothing; states other than 5 and 6 also fall through
            // with no action.
            if (mChargerEntity == null) {
                return;
            }
            //点击结束按钮
            if (mChargerEntity.getState() == 5) {
                if (mChargerEntity == null) {
                    return;
                }
                // Starts an endless loading animation (a repeat count of -1) that stays on screen
                // until onStopRecharge swaps it out or hides it.
                getBinding().lavReport.setAnimation("lottie_json/report/loading.json");
                getBinding().lavReport.setRepeatCount(-1);
                getBinding().lavReport.playAnimation();
                getBinding().lavReport.setVisibility(View.VISIBLE);
                // The outcome arrives asynchronously in onStopRecharge.
                getPresenter().stopRecharge(mChargerEntity.serialNo);
            }
            //查看充电报告
            else if (mChargerEntity.getState() == 6) {
                if (mChargerEntity == null) {
                    return;
                }
                // The report arrives in onRechargeReport, which shows it in a dialog.
                getPresenter().getRechargeReport();
            }
        }
    }

    /**
     * 设置界面数据
     */
    private void setView() {
        // Called on create, on each matching push and after a successful stop. Each call redraws
        // from the current entity.
        if (mChargerEntity == null) {
            return;
        }

        // State 11 returns early. It shows a dialog whose confirm closes the screen, latches
        // mIsFresh and updates the status panel. Readings, the reservation row and mLastState are
        // left unchanged on this path.
        if (mChargerEntity.getState() == 11) {
            new DorritroDialog.Builder(this).showTipsConfirmDialog(getString(R.string.dialog_title), getString(R.string.dialog_friend_charging_finish), "", getString(R.string.user_ok), new OnConfirmListener() {
                @Override
                public void onClickConfirm(boolean confirm) {
                    if (confirm) {
                        finish();
                    }
                }
            });
            //朋友充电已结束，不再刷新
            mIsFresh = true;
            // The status panel still updates here, so the overlay follows the final pileFlag and
            // gunFlag.
            setChargerState();
            return;
        }

        // mIsCharging latches. Once any render sees stateExpand 5 or 9, it stays true for this
        // screen, so later idle gunFlag values such as "1" or "60" show the ended overlay instead
        // of leaving the panel unchanged.
        if (!mIsCharging && isCharging()) {
            mIsCharging = true;
        }

        // Readings are rewritten only while charging; otherwise the views keep whatever was last
        // drawn.
        if (isCharging()) {
            //行驶里程数
            getBinding().tvMileage.setText(StringUtils.format1Decimal(StringUtils.round(mChargerEntity.totalMileage, 0).doubleValue()));
            //行驶里程单位
            getBinding().tvMileageUnit.setText(StringUtils.getString(mChargerEntity.mileageUnit));
            //车名
            getBinding().tvCarName.setText(mChargerEntity.carName);
            // Shows "00h 00m" when rechargeTime is null or empty.
            String hours = "00";
            String minutes = "00";
            if (!TextUtils.isEmpty(mChargerEntity.rechargeTime)) {
                // rechargeTime is read as colon-separated hours and minutes, so "02:35" shows "02h
                // 35m"; any further fields are ignored.
                String[] split = mChargerEntity.rechargeTime.split(":");
                //充电时长小时
                hours = split[0];
                //充电时长分钟
                minutes = split[1];
            }
            getBinding().tvChargingTime.setText(hours + "h " + minutes + "m");
            //累计电量
            getBinding().tvPower.setText(StringUtils.format2Decimal(mChargerEntity.totalPowerCapacity) + "kWh");

            //充电桩温度
            if (mChargerEntity.voltageCapacity > 0) {
                // Temperature is shown only once voltage is positive; zero or negative voltage
                // shows "--".
                double temperature = mChargerEntity.temperature;
                if (!TextUtils.equals("°C", mChargerEntity.temperatureUnit)) {
                    // Any unit other than exactly "°C", null included, turns the Celsius reading
                    // into Fahrenheit rounded to whole degrees. For example, 25 becomes
                    // rint(25*1.8+32) = 77.
                    temperature = Math.rint(mChargerEntity.temperature * 1.8f + 32);
                }
                // Appends the entity's own unit string, so a converted value is labelled with the
                // non-Celsius unit that triggered the conversion.
                getBinding().tvTemperature.setText(StringUtils.format2Decimal(temperature) + StringUtils.getString(mChargerEntity.temperatureUnit));
            } else {
                getBinding().tvTemperature.setText("--");
            }
            // Power, like mileage, voltage and current, is rounded to zero decimal places first
            // and then passed to the one-decimal formatter.
            getBinding().tvKwPower.setText(StringUtils.format1Decimal(StringUtils.round(mChargerEntity.kwCapacity, 0).doubleValue()) + "kW");

            //电压
            getBinding().tvVoltage.setText(StringUtils.format1Decimal(StringUtils.round(mChargerEntity.voltageCapacity, 0).doubleValue()) + "v");

            //电流
            double currentCapacity = 0;
            // Current is taken from powerCapacity only when voltage is positive; before that it
            // shows a rounded 0.
            if (mChargerEntity.voltageCapacity > 0) {
                currentCapacity = mChargerEntity.powerCapacity;
            }
            getBinding().tvCurrent.setText(StringUtils.format1Decimal(StringUtils.round(currentCapacity, 0).doubleValue()) + "A");

            //设备启动提示区域
            getBinding().rlyDeviceStarting.setVisibility(mChargerEntity.voltageCapacity <= 0 ? View.VISIBLE : View.INVISIBLE);
            //底部按钮
            getBinding().rlyBottomBtn.setVisibility(mChargerEntity.voltageCapacity > 0 && mChargerEntity.getStateExpand() == 5 ? View.VISIBLE : View.INVISIBLE);
        }

        // These state checks run whether or not the charger is charging, so a completed state
        // still updates the label and the bottom icon.
        if (mChargerEntity.getState() == 5) {
            //正在充电中
            getBinding().tvPageLabel.setText(getString(R.string.status_charging) + "...");
            getBinding().ivBottomBtn.setImageResource(R.drawable.ic_home_charge_btn_end);
        } else if (mChargerEntity.getState() == 6) {
            //充电完成
            getBinding().tvPageLabel.setText(getString(R.string.status_completed));
            getBinding().ivBottomBtn.setImageResource(R.drawable.ic_home_charge_btn_success);
            // Pins the charging animation at its final frame and stops it; the same three calls
            // recur wherever a branch freezes the animation.
            getBinding().lavCharging.setMaxProgress(1);
            getBinding().lavCharging.setProgress(1);
            getBinding().lavCharging.pauseAnimation();
            //等待后退出
            getPresenter().startFinishDisposable();
            // Stops pushes from redrawing the screen after completion, while the finish step the
            // presenter started is pending.
            mIsFresh = true;
        }

        //预约充电时间段
        if (TextUtils.isEmpty(mChargerEntity.startDate) || TextUtils.isEmpty(mChargerEntity.endDate)) {
            // The reservation row shows only when both startDate and endDate are non-empty.
            getBinding().llyReserveChargeTime.setVisibility(View.GONE);
        } else {
            getBinding().llyReserveChargeTime.setVisibility(View.VISIBLE);
            // Reads the device's 24-hour setting at each render, so a change in system settings
            // takes effect on the next push.
            boolean is12Hour = !DateUtils.get24HourMode(this);
            String startTime = mChargerEntity.startDate;
            String endTime = mChargerEntity.endDate;
            if (is12Hour) {//系统设置了12小时制
                // Reformats the start and end from the 24-hour "HH:mm" pattern to "a:hh:mm", where
                // a is the AM/PM marker and hh is the 12-hour clock.
                startTime = DateUtils.convertTimeFormat("HH:mm", "a:hh:mm", mChargerEntity.startDate);
                endTime = DateUtils.convertTimeFormat("HH:mm", "a:hh:mm", mChargerEntity.endDate);
                // The AM and PM labels appear only in 12-hour mode.
                getBinding().tvAm.setVisibility(View.VISIBLE);
                getBinding().tvPm.setVisibility(View.VISIBLE);
            } else {//系统设置了24小时制
                getBinding().tvAm.setVisibility(View.GONE);
                getBinding().tvPm.setVisibility(View.GONE);
            }
            getBinding().tvStartTime.setText(startTime);
            getBinding().tvEndTime.setText(endTime);
        }

        //电压图标
        getBinding().ivVoltageImg.setBackgroundResource(mChargerEntity.isL3Charging ? R.drawable.ic_home_charge_icon_voltage_3 : R.drawable.ic_home_charge_icon_voltage_1);
        // A fixed faint alpha for the device-starting panel, applied again on every full render.
        getBinding().llyDeviceStarting.setAlpha(0.06f);
        // Runs before mLastState is updated, so setChargerState compares the new gunFlag with the
        // previous render's value.
        setChargerState();
        // Saved for the next render's check for "4" followed by "1".
        mLastState = mChargerEntity.gunFlag;
    }

    /**
     * 设置电桩状态
     */
    private void setChargerState() {
        // pileFlag picks the top-level branch, and under "1" gunFlag picks the sub-branch; values
        // with no case leave the panel as it was. Branches that show rlyMasker also switch the
        // system bars to the dark style and hide the black back button, and branches that hide it
        // do the reverse.
        switch (mChargerEntity.pileFlag) {
            case "0":
                getBinding().llyCustomerHead.setVisibility(View.GONE);
                getBinding().rlyMasker.setVisibility(View.VISIBLE);
                setImmersionBar(true);
                getBinding().llyBackBlack.setVisibility(View.INVISIBLE);
                getBinding().tvChargerState.setTextColor(getResources().getColor(R.color.gray_666));
                getBinding().tvChargerState.setText(getString(R.string.user_offline));
                getBinding().llyChargerStateBg.setBackgroundResource(R.drawable.shape_gradient_00e4e4e4_ffe4e4e4);
                getBinding().lavCharging.setMaxProgress(1);
                getBinding().lavCharging.setProgress(1);
                getBinding().lavCharging.pauseAnimation();
                break;
            case "1":
                switch (mChargerEntity.gunFlag) {
                    case "0":
                        getBinding().llyCustomerHead.setVisibility(View.GONE);
                        getBinding().rlyMasker.setVisibility(View.VISIBLE);
                        setImmersionBar(true);
                        getBinding().llyBackBlack.setVisibility(View.INVISIBLE);
                        getBinding().tvChargerState.setTextColor(getResources().getColor(R.color.white));
                        getBinding().tvChargerState.setText(getString(R.string.status_not_connect));
                        getBinding().llyChargerStateBg.setBackgroundResource(R.drawable.shape_gradient_00a37070_ffa37070);
                        getBinding().lavCharging.setMaxProgress(1);
                        getBinding().lavCharging.setProgress(1);
                        getBinding().lavCharging.pauseAnimation();
                        break;
                    // Starts the charging animation instead of pinning it; no status text is set
                    // here.
                    case "2":
                        getBinding().llyCustomerHead.setVisibility(View.GONE);
                        getBinding().rlyMasker.setVisibility(View.GONE);
                        setImmersionBar(false);
                        getBinding().llyBackBlack.setVisibility(View.VISIBLE);
                        getBinding().lavCharging.playAnimation();
                        break;
                    case "50":
                        //朋友充电中
                        getBinding().llyCustomerHead.setVisibility(getBinding().rlyDeviceStarting.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        getBinding().tvPageLabel.setText(getString(R.string.status_friend_charging_title));
                        // The default avatar covers a load error, a null URL (fallback) and the
                        // wait while loading.
                        GlideApp.with(this).load(mChargerEntity.imageUrl)
                                .error(R.drawable.ic_user_default_avatar)
                                .fallback(R.drawable.ic_user_default_avatar)
                                .placeholder(R.drawable.ic_user_default_avatar)
                                .into(getBinding().ivCustomerHead);
                        getBinding().rlyMasker.setVisibility(View.GONE);
                        setImmersionBar(false);
                        getBinding().llyBackBlack.setVisibility(View.VISIBLE);
                        getBinding().lavCharging.playAnimation();
                        getBinding().llyCustomerHeadBg.setAlpha(0.06f);
                        getBinding().tvCustomerStatus.setText(getString(R.string.status_friend_charging_title));
                        break;
                    case "1":
                        // The ended overlay appears only if this screen has seen charging; opening
                        // on an idle, plugged-in charger leaves the panel untouched.
                        if (mIsCharging) {
                            //已结束充电
                            getBinding().llyCustomerHead.setVisibility(View.GONE);
                            getBinding().rlyMasker.setVisibility(View.VISIBLE);
                            setImmersionBar(true);
                            getBinding().llyBackBlack.setVisibility(View.INVISIBLE);
                            getBinding().tvChargerState.setTextColor(getResources().getColor(R.color.gray_666));
                            // The state text depends on planFlag.
                            String text = getString(mChargerEntity.planFlag ? R.string.user_delete_fail_scheduling : R.string.home_device_plugin);
                            getBinding().tvChargerState.setText(text);
                            getBinding().llyChargerStateBg.setBackgroundResource(R.drawable.shape_gradient_00e4e4e4_ffe4e4e4);
                            getBinding().lavCharging.setMaxProgress(1);
                            getBinding().lavCharging.setProgress(1);
                            getBinding().lavCharging.pauseAnimation();
                        }

                        // When the previous render had gunFlag "4" and this one has "1", the
                        // animation is pinned, refreshing stops and a dialog opens that closes the
                        // screen on confirm.
                        if (TextUtils.equals(mLastState, "4")) {
                            getBinding().lavCharging.setMaxProgress(1);
                            getBinding().lavCharging.setProgress(1);
                            getBinding().lavCharging.pauseAnimation();
                            mIsFresh = true;
                            showChargingFullDialog();
                        }

                        break;
                    case "5":
                        getBinding().llyCustomerHead.setVisibility(View.GONE);
                        getBinding().rlyMasker.setVisibility(View.GONE);
                        setImmersionBar(false);
                        getBinding().llyBackBlack.setVisibility(View.VISIBLE);
                        getBinding().lavCharging.setMaxProgress(1);
                        getBinding().lavCharging.setProgress(1);
                        getBinding().lavCharging.pauseAnimation();
                        // Also reached from onStopRecharge, which sets gunFlag "5" locally;
                        // latching here stops later pushes from overwriting that view.
                        mIsFresh = true;
                        break;
                    case "60":
                        // Like "1", this shows the overlay only after charging has been seen on
                        // this screen.
                        if (mIsCharging) {
                            //朋友已预约
                            getBinding().llyCustomerHead.setVisibility(View.GONE);
                            getBinding().rlyMasker.setVisibility(View.VISIBLE);
                            setImmersionBar(true);
                            getBinding().llyBackBlack.setVisibility(View.INVISIBLE);
                            getBinding().tvChargerState.setTextColor(getResources().getColor(R.color.gray_666));
                            getBinding().tvChargerState.setText(getString(R.string.status_friend_reserve_title));
                            getBinding().llyChargerStateBg.setBackgroundResource(R.drawable.shape_gradient_00e4e4e4_ffe4e4e4);
                            getBinding().lavCharging.setMaxProgress(1);
                            getBinding().lavCharging.setProgress(1);
                            getBinding().lavCharging.pauseAnimation();
                        }
                        break;
                    // Same layout as "5", but it also starts the presenter's finish step before
                    // latching.
                    case "55":
                        getBinding().llyCustomerHead.setVisibility(View.GONE);
                        getBinding().rlyMasker.setVisibility(View.GONE);
                        setImmersionBar(false);
                        getBinding().llyBackBlack.setVisibility(View.VISIBLE);
                        getBinding().lavCharging.setMaxProgress(1);
                        getBinding().lavCharging.setProgress(1);
                        getBinding().lavCharging.pauseAnimation();
                        //充电结束，等待后退出
                        getPresenter().startFinishDisposable();
                        mIsFresh = true;
                        break;
                    // Three gunFlag values share one fault display; pileFlag "100" repeats the
                    // same span-building code.
                    case "6":
                    case "20":
                    case "30"://故障
                        getBinding().llyCustomerHead.setVisibility(View.GONE);
                        getBinding().rlyMasker.setVisibility(View.VISIBLE);
                        setImmersionBar(true);
                        getBinding().llyBackBlack.setVisibility(View.INVISIBLE);
                        getBinding().tvChargerState.setTextColor(getResources().getColor(R.color.white));

                        //故障详情点击按钮
                        getBinding().tvChargerState.setMovementMethod(LinkMovementMethod.getInstance());
                        // The LinkMovementMethod set just above is what lets the ClickableSpan
                        // respond to taps.
                        String faultText = getString(R.string.device_error);
                        // The raw faultFlag is converted per productItem by AppUtils, and the
                        // result is both shown and captured by the click handler.
                        int faultFlag = AppUtils.convertEC002FaultFlag(mChargerEntity.productItem, mChargerEntity.faultFlag);
                        faultText = faultText + "(" + faultFlag + ")";
                        SpannableString spannableString = new SpannableString(faultText);
                        // Spans cover only the appended "(code)". For example, a 5-character label
                        // with code 12 gives a 9-character text, with start 5 and end 9.
                        int start = getString(R.string.device_error).length();
                        int end = faultText.length();

                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF5454"));
                        // EXCLUSIVE_INCLUSIVE lets the colour extend to text later inserted at the
                        // end; the clickable and underline spans do not extend.
                        spannableString.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        ClickableSpan clickableSpan1 = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                DorritroDialog.Builder builder = new DorritroDialog.Builder(getContext());
                                // Reads the mChargerEntity field at tap time, so it uses whatever
                                // entity is current then, while faultFlag is fixed at render time.
                                builder.showChargerFaultDesPop(mChargerEntity, faultFlag);
                            }
                        };
                        spannableString.setSpan(clickableSpan1, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // 下划线效果
                        UnderlineSpan underlineSpan = new UnderlineSpan() {
                            // Overrides drawing so that the underline span also forces the red
                            // colour, matching the foreground span.
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(Color.parseColor("#FF5454"));// 设置文字颜色为红色
                                ds.setUnderlineText(true);// 设置下划线
                            }
                        };
                        spannableString.setSpan(underlineSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        getBinding().tvChargerState.setText(spannableString);
                        getBinding().llyChargerStateBg.setBackgroundResource(R.drawable.shape_gradient_00a37070_ffa37070);
                        getBinding().lavCharging.setMaxProgress(1);
                        getBinding().lavCharging.setProgress(1);
                        getBinding().lavCharging.pauseAnimation();
                        break;
                    // Unlike "50", the avatar row shows unconditionally. The label and customer
                    // status change to the finished title and the finish step starts.
                    case "65":
                        //朋友充电已结束
                        getBinding().llyCustomerHead.setVisibility(View.VISIBLE);
                        getBinding().rlyMasker.setVisibility(View.GONE);
                        setImmersionBar(false);
                        getBinding().llyBackBlack.setVisibility(View.VISIBLE);
                        getBinding().lavCharging.setMaxProgress(1);
                        getBinding().lavCharging.setProgress(1);
                        getBinding().lavCharging.pauseAnimation();
                        getBinding().llyCustomerHeadBg.setAlpha(0.06f);
                        getBinding().tvCustomerStatus.setText(getString(R.string.status_friend_finished_title));
                        getBinding().tvPageLabel.setText(getString(R.string.status_friend_finished_title));
                        getPresenter().startFinishDisposable();
                        mIsFresh = true;
                        break;
                }
                break;
            // Pile-level fault, handled independently of gunFlag. It matches the gunFlag fault
            // branch but also sets the white page label.
            case "100":
                getBinding().llyCustomerHead.setVisibility(View.GONE);
                getBinding().tvPageLabelWhite.setText(getString(R.string.status_charging) + "...");
                getBinding().rlyMasker.setVisibility(View.VISIBLE);
                setImmersionBar(true);
                getBinding().llyBackBlack.setVisibility(View.INVISIBLE);
                getBinding().tvChargerState.setTextColor(getResources().getColor(R.color.white));
                getBinding().tvChargerState.setMovementMethod(LinkMovementMethod.getInstance());
                String faultText = getString(R.string.device_error);
                int faultFlag = AppUtils.convertEC002FaultFlag(mChargerEntity.productItem, mChargerEntity.faultFlag);
                faultText = faultText + "(" + faultFlag + ")";
                SpannableString spannableString = new SpannableString(faultText);
                int start = getString(R.string.device_error).length();
                int end = faultText.length();

                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF5454"));
                spannableString.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                ClickableSpan clickableSpan1 = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        DorritroDialog.Builder builder = new DorritroDialog.Builder(getContext());
                        builder.showChargerFaultDesPop(mChargerEntity, faultFlag);
                    }
                };
                spannableString.setSpan(clickableSpan1, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // 下划线效果
                UnderlineSpan underlineSpan = new UnderlineSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.parseColor("#FF5454"));// 设置文字颜色为红色
                        ds.setUnderlineText(true);// 设置下划线
                    }
                };
                spannableString.setSpan(underlineSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                getBinding().tvChargerState.setText(spannableString);
                getBinding().llyChargerStateBg.setBackgroundResource(R.drawable.shape_gradient_00a37070_ffa37070);
                getBinding().lavCharging.setMaxProgress(1);
                getBinding().lavCharging.setProgress(1);
                getBinding().lavCharging.pauseAnimation();
                break;
            // Shown only after charging has been seen on this screen; otherwise nothing changes.
            case "20":
                if (mIsCharging) {
                    getBinding().llyCustomerHead.setVisibility(View.GONE);
                    getBinding().rlyMasker.setVisibility(View.VISIBLE);
                    setImmersionBar(true);
                    getBinding().llyBackBlack.setVisibility(View.INVISIBLE);
                    getBinding().tvChargerState.setTextColor(getResources().getColor(R.color.gray_666));
                    getBinding().tvChargerState.setText(getString(R.string.server_error_code_20110));
                    getBinding().llyChargerStateBg.setBackgroundResource(R.drawable.shape_gradient_00e4e4e4_ffe4e4e4);
                    getBinding().lavCharging.setMaxProgress(1);
                    getBinding().lavCharging.setProgress(1);
                    getBinding().lavCharging.pauseAnimation();
                }
                break;
        }
    }

    /**
     * @param isDeep 为true表示需要白色
     */
    public void setImmersionBar(boolean isDeep) {
        // True gives translucent grey bars with light icons, shown under the masker overlay; false
        // gives light bars with dark icons. Both keep fitsSystemWindows so content stays clear of
        // the bars.
        if (isDeep) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.black_E6979797)
                    .statusBarDarkFont(false)
                    .navigationBarColor(R.color.black_E6979797)
                    .navigationBarDarkIcon(false)
                    .fitsSystemWindows(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.gray_F8F8F9)
                    .statusBarDarkFont(true, 0.2f)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .fitsSystemWindows(true)
                    .init();
        }
    }

    @Override
    public void onStopRecharge(boolean isSuccess) {
        // On success, the entity is patched locally to pileFlag "1" and gunFlag "5" and redrawn
        // without waiting for a push; that branch latches mIsFresh.
        if (isSuccess) {
            mChargerEntity.pileFlag = "1";
            mChargerEntity.gunFlag = "5";
            setView();
            // Replaces the endless loading animation with one play of the finish animation (a
            // repeat count of 0); onAnimationEnd hides the view when it stops.
            getBinding().lavReport.cancelAnimation();
            getBinding().lavReport.setAnimation("lottie_json/report/finish.json");
            getBinding().lavReport.setRepeatCount(0);
            getBinding().lavReport.playAnimation();
            // A listener is added on each successful stop; only onAnimationEnd does any work.
            getBinding().lavReport.addAnimatorListener(this);
        } else {
            // On failure, the loading animation is stopped and hidden, and the entity and panel
            // stay unchanged.
            getBinding().lavReport.cancelAnimation();
            getBinding().lavReport.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRechargeReport(HomeChargeReportEntity rechargeReportEntity) {
        // A null report shows nothing, and the screen stays open.
        if (rechargeReportEntity == null) {
            return;
        }
        DorritroDialog.Builder builder = new DorritroDialog.Builder(getContext());
        // Confirming the report dialog closes the screen.
        builder.showChargeReportDialog(false, rechargeReportEntity, new OnConfirmListener() {
            @Override
            public void onClickConfirm(boolean confirm) {
                if (confirm) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Hides the report animation once the finish animation ends; the other three callbacks are
        // empty.
        getBinding().lavReport.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * 当前是否处于充电状态
     */
    private boolean isCharging() {
        if (mChargerEntity == null) {
            return false;
        }
        // stateExpand 5 or 9 counts as charging, which gates the readings block and the
        // mIsCharging latch; the bottom button additionally needs 5 and a positive voltage.
        return mChargerEntity.getStateExpand() == 9 || mChargerEntity.getStateExpand() == 5;
    }

    /**
     * 充电已满弹框
     */
    private void showChargingFullDialog() {
        // Confirming closes the screen; the caller has already set mIsFresh, so pushes are ignored
        // while the dialog is open.
        new DorritroDialog.Builder(this).showTipsConfirmDialog(getString(R.string.dialog_title), getString(R.string.dialog_charging_full_tips), "", getString(R.string.user_app_confirm), new OnConfirmListener() {
            @Override
            public void onClickConfirm(boolean confirm) {
                if (confirm) {
                    finish();
                }
            }
        });
    }

}
