/*
 * Drives the home tab: the charger list, the selected car, and the reserve-charge, charge-now and
 * plug-and-play-close controls. lazyLoad subscribes to RxBus events, then posts the view setup and
 * getData, which shows the loading state and asks the presenter for piles and cars. The presenter
 * answers through notifyPileList and carList. WebSocket pile updates arrive as HomeEvent type 13
 * and go to onReceiveWebSocketMsg, which sets the button icons and the mIsReservation and
 * mIsChargeNow flags (true means disabled); onClick checks those flags before acting.
 * toastFaultTips keeps the last serial number and fault code between messages, so it warns only
 * when a pile's state changes.
 */
package com.dorritro.ec002.home.ui.frag;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.bean.user.CarManagerEntity;
import com.dorritro.ec002.common.event.home.HomeEvent;
import com.dorritro.ec002.common.event.user.UserCarEvent;
import com.dorritro.ec002.common.event.user.UserStatusChangedEvent;
import com.dorritro.ec002.common.ui.frag.BaseBindingFragment;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.home.R;
import com.dorritro.ec002.home.databinding.HomeMainTabFragBinding;
import com.dorritro.ec002.home.ui.contract.HomeContract;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.http.response.ListResult;
import com.dorritro.ec002.lib_base.listener.OnConfirmListener;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.ArrayUtils;
import com.dorritro.ec002.lib_base.util.LogUtils;
import com.dorritro.ec002.lib_base.widget.CustomToast;
import com.dordazo.websocket.util.SocketCmdUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the HomeContract view the presenter calls back into, and as the guide listener passed to
 * showGuide; the guide callbacks are left empty.
 */
public class MainHomeFragment extends BaseBindingFragment<HomeContract.HomePresenter, HomeMainTabFragBinding> implements HomeContract.HomeView, OnGuideChangedListener, OnPageChangedListener {

    /**
     * The same list instance is kept for the fragment's life: carList clears and refills it, and
     * onClick hands it to showCarListPop.
     */
    private List<CarManagerEntity> mCarList = new ArrayList<>();
    /**
     * Null until a car is selected; onSelectChargeCar ignores null, so only carList clears it,
     * when a refresh returns no cars. A null value makes both charge buttons open the add-car
     * dialog.
     */
    private CarManagerEntity mCurrentCar;
    //是否初始化数据
    private boolean mIsInitData;
    //预约充电按钮是否不可用
    private boolean mIsReservation = true;
    //立即充电按钮是否不可用
    private boolean mIsChargeNow = true;
    //设备上一次故障码
    private int mLastFaultCode = -1;
    //设备离线码
    private int FAULT_CODE_OFFLINE = 10000;
    /**
     * Serial number of the pile last seen by toastFaultTips; paired with mLastFaultCode (-1
     * normal, FAULT_CODE_OFFLINE for offline, otherwise the pile's faultFlag).
     */
    private String mLastSerialNo;

    /**
     * 获取MainHomeFragment实例
     * @param isMultiple 是否多充模式
     */
    public static MainHomeFragment newInstance(boolean isMultiple) {
        // The multi-charger flag travels in the arguments under the key "MultipleCharger", so it
        // survives the fragment being recreated from its arguments.
        MainHomeFragment mainHomeFragment = new MainHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("MultipleCharger", isMultiple);
        mainHomeFragment.setArguments(bundle);
        return mainHomeFragment;
    }

    @Override
    protected boolean isInitImmersionBar() {
        // The immersion bar is set up later in lazyLoad through the presenter, using the
        // homeStatusBar view.
        return false;
    }

    @Override
    protected HomeMainTabFragBinding initViewBinding() {
        return HomeMainTabFragBinding.inflate(getLayoutInflater());
    }

    @Override
    protected HomeContract.HomePresenter createPresenter() {
        return new HomeContract.HomePresenter(this);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Subscriptions are made before the posted setup, so events sent while setup waits are
        // still received.
        addRxBus();
        // Posting defers the presenter setup until the root view has gone through layout. getData
        // runs last so the charger adapter exists before any list data arrives.
        getBinding().getRoot().getRootView().post(() -> {
            getPresenter().setImmersionBar(MainHomeFragment.this, getBinding().homeStatusBar);
            getPresenter().bottomViewAdaptiveScreen(getBinding().llyBottom, getBinding().ivReserveCharging, getBinding().ivChargeNow);
            getBinding().llyReserveCharge.setVisibility(View.VISIBLE);
            getPresenter().initChargeAdapter(getBinding().rcyCharger);
            getData();
        });
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private void addRxBus() {
        RxBus.getInstance().toObservable(this, HomeEvent.class).subscribe(homeEvent -> {
            // Read once per event. A return in this lambda ends only the handling of the current
            // event, not the subscription.
            HomeChargerEntity currentCharge = getPresenter().getCurrentSelectCharge();
            switch (homeEvent.type) {
                case 3://刷新当前桩
                    if (currentCharge == null) return;
                    String notifyMsg = (String) homeEvent.getObject();
                    // Notifications for piles other than the selected one are ignored; a match
                    // reloads the whole pile list.
                    if (TextUtils.equals(currentCharge.serialNo, notifyMsg)) {
                        getPresenter().rechargePileList();
                    }
                    break;
                case 9://切换当前桩
                    if (currentCharge == null) return;
                    String serialNo = (String) homeEvent.getObject();
                    if (TextUtils.equals(currentCharge.serialNo, serialNo)) {
                        // Sends a "SwitchPile" socket command with the stored user id and the
                        // selected serial, only when the event's serial matches the selected pile.
                        getPresenter().sendWebSocketCmd(SocketCmdUtil.getSocketCmd(1, "SwitchPile", SPManager.getInstance(getContext()).getUserId(), currentCharge.serialNo));
                    }
                    break;
                case 13://WebSocket消息
                    // Type 13 must carry a HomeChargerEntity and type 12 a non-null Boolean. Any
                    // other payload throws on the cast or on unboxing.
                    HomeChargerEntity entity = (HomeChargerEntity) homeEvent.getObject();
                    onReceiveWebSocketMsg(entity);
                    break;

                case 12://WebSocket链接状态
                    boolean isConnect = (boolean) homeEvent.getObject();
                    if (isConnect) {
                        getPresenter().connectWebSocket();
                    } else {
                        getPresenter().disconnectWebSocket();
                    }
                    break;

                // Types 4 and 10 share one path and always reload the pile list, whatever pile is
                // selected.
                case 4:
                case 10://刷新桩列表
                    getPresenter().rechargePileList();
                    break;

            }
        }).isDisposed();


        // Adding or editing a car reloads without refresh, so the current selection is kept.
        // Deleting the current car, or deleting any car while none is selected, reloads with
        // refresh, so carList picks the first car again.
        RxBus.getInstance().toObservable(this, UserCarEvent.class).subscribe(homeEvent -> {
            if (homeEvent.isAddCar()) {
                getPresenter().getCarList(false);
            } else if (homeEvent.isDeleteCar()) {
                // When mCurrentCar is non-null, the event must carry a car entity or getId throws.
                if (mCurrentCar == null || TextUtils.equals(mCurrentCar.getId(), homeEvent.getCarEntity().getId())) {
                    getPresenter().getCarList(true);
                } else {
                    getPresenter().getCarList(false);
                }
            } else if (homeEvent.isModifyCar()) {
                getPresenter().getCarList(false);
                if (mCurrentCar != null && TextUtils.equals(mCurrentCar.getId(), homeEvent.getCarEntity().getId())) {
                    // The edited entity is shown at once instead of waiting for the reload, but
                    // only if it is the car currently selected.
                    onSelectChargeCar(homeEvent.getCarEntity());
                }
            }
        }).isDisposed();


        RxBus.getInstance().toObservable(this, UserStatusChangedEvent.class).subscribe(event -> {
            // When the event reports isLogged, the socket is closed and the alias removed; the
            // presenter null check covers events that arrive before the presenter exists.
            if (event.isLogged && getPresenter() != null) {
                getPresenter().disconnectWebSocket();
                getPresenter().deleteAlias();
            }
        }).isDisposed();
    }

    @Override
    public void setOnClickListener() {
        // All six views route to onClick, which dispatches by view id.
        super.setOnClickListener();
        getBinding().llyCar.setOnClickListener(this);
        getBinding().ivSetting.setOnClickListener(this);
        getBinding().rlyReserveCharging.setOnClickListener(this);
        getBinding().rlyChargeNow.setOnClickListener(this);
        getBinding().llyAddDevice.setOnClickListener(this);
        getBinding().rlyPlugPlay.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Every click first goes through AppUtils.checkDoubleClick for this view id; a false
        // result drops the click.
        if (!AppUtils.checkDoubleClick(v.getId())) return;
        if (v.getId() == R.id.lly_car) {//车辆列表
            getPresenter().showCarListPop(mCarList, mCurrentCar, getBinding().llyCar);
        } else if (v.getId() == R.id.iv_setting) {//充电设置
            if (getPresenter().getCurrentSelectCharge() == null) return;
            // The selected pile entity is passed to the settings screen as the "Bundle" extra.
            ARouterHelper.getInstance().startActivity("/Home/ChargeSetting", "Bundle", getPresenter().getCurrentSelectCharge());
        } else if (v.getId() == R.id.rly_reserve_charging) {//预约充电
            // A disabled button ignores clicks silently. The car check comes before the pile check
            // here, unlike charge-now, so with no car the add-car dialog (mode 1) opens even when
            // no pile is selected.
            if (mIsReservation) return;
            if (mCurrentCar == null) {
                getPresenter().showAddCarDialog(1);
                return;
            }
            onReserveCharging();
        } else if (v.getId() == R.id.rly_charge_now) {//立即充电
            // Charge-now checks the pile before the car, so with no pile selected the add-car
            // dialog (mode 3) is never shown.
            if (mIsChargeNow) return;
            if (getPresenter().getCurrentSelectCharge() == null) return;
            if (mCurrentCar == null) {
                getPresenter().showAddCarDialog(3);
                return;
            }
            startRecharge();
        } else if (v.getId() == R.id.lly_add_device) {//添加设备
            ARouterHelper.getInstance().startActivity("/User/AddDeviceSpecs");
        } else if (v.getId() == R.id.rly_plug_play) {//插枪即充关闭
            // The pile is captured when the button is clicked, so the switch-off targets that pile
            // even if the selection changes while the dialog is open.
            HomeChargerEntity entity = getPresenter().getCurrentSelectCharge();
            if(entity == null){
                return;
            }
            new DorritroDialog.Builder(getContext()).showTipsConfirmDialog(
                    getString(R.string.dialog_title),
                    getString(R.string.dialog_plug_play_colse_tips), new OnConfirmListener() {
                        @Override
                        public void onClickConfirm(boolean confirm) {
                            // Only a confirmed dialog sends chargeInstantSwitch with false;
                            // cancelling does nothing.
                            if (confirm) {
                                getPresenter().chargeInstantSwitch(entity.serialNo, false);
                            }
                        }
                    }
            );
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        mIsInitData = true;
        // State 2 shows the loading dialog and mask first; notifyPileList later moves to state 0
        // or 1 and closes it.
        setLlyTopViewState(2);
        getPresenter().setLoadingChargeListData(getBinding().rcyChargerLoading);
        getPresenter().setAlias();
        getPresenter().initWebSocket();
        getPresenter().rechargePileList();
        // Refresh is true so the first returned car becomes the current one.
        getPresenter().getCarList(true);
    }

    //预约充电
    @Override
    public void onReserveCharging() {
        HomeChargerEntity currentCharge = getPresenter().getCurrentSelectCharge();
        // Checks the pile and the flag again because the view interface can call this directly,
        // not only through onClick.
        if (currentCharge == null || mIsReservation) return;
        // A pending firmware update comes first: the pile is marked for forced update and the
        // upgrade check runs instead of opening the reservation screen.
        getPresenter().pileUpdateRecord(currentCharge.serialNo, needUpgrade -> {
            if (needUpgrade) {
                currentCharge.forcedUpdateFlag = true;
                getPresenter().checkFirmwareUpgrade(currentCharge, true);
            } else {
                // Power capacity is cast to int before turning into text, so any fraction is
                // dropped: 7.5 gives "7". A missing car is sent as an empty id.
                ARouterHelper.getInstance().startActivity("/Home/ReserveTimeSetting",
                        "snScanResult", currentCharge.serialNo,
                        "chargerCurrent", String.valueOf((int) currentCharge.powerCapacity),
                        "chargeCarId", mCurrentCar == null ? "" : mCurrentCar.getId(),
                        "productItem", currentCharge.productItem
                );
            }
        });

    }

    //立即充电
    @Override
    public void startRecharge() {
        HomeChargerEntity currentCharge = getPresenter().getCurrentSelectCharge();
        if (currentCharge == null || mIsChargeNow) return;
        // Uses the same upgrade check as onReserveCharging before any charge is started.
        getPresenter().pileUpdateRecord(currentCharge.serialNo, needUpgrade -> {
            if (needUpgrade) {
                currentCharge.forcedUpdateFlag = true;
                getPresenter().checkFirmwareUpgrade(currentCharge, true);
            } else {
                //如果已经预约充电
                if(currentCharge.planFlag){
                    getPresenter().showCancelReserveDialog(currentCharge, mCurrentCar);
                }else {
                    getPresenter().startRecharge(currentCharge, mCurrentCar);
                }
            }
        });
    }

    //刷新桩列表
    @Override
    public void notifyPileList(ListResult<HomeChargerEntity> result, boolean isRefresh) {
        // The guide is requested on every pile-list callback for as long as SPManager's
        // getShowGuide returns false.
        if (!SPManager.getInstance(getContext()).getShowGuide()) {
            getPresenter().showGuide(getBinding().getRoot().getRootView(), this, this,
                    getBinding().ivSetting,
                    getBinding().llyCar,
                    getBinding().ivReserveCharging,
                    getBinding().ivChargeNow
            );
        }
        // && binds tighter than ||, so this reads (result != null && isRefresh) || list not GONE.
        // A null result while the list is GONE, or a non-refresh result while it is GONE, goes
        // straight to the empty state.
        if (result != null && isRefresh || getBinding().rcyCharger.getVisibility() != View.GONE) {
            if (result != null && isRefresh) {
                // Only a refresh with a result replaces the adapter data; other calls keep the
                // current items.
                getPresenter().setChargeListData(result.getRecords());
            }
            // The header switches after 1000 ms. For a null result it depends on the adapter's
            // charger count, otherwise on whether the records are empty. For example, a refresh
            // with two records sets the data now and state 1 one second later.
            getBinding().getRoot().getRootView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (result == null) {
                        if (getPresenter().getChargerCount() == 0) {
                            setLlyTopViewState(0);
                        } else {
                            setLlyTopViewState(1);
                        }
                    } else {
                        if (ArrayUtils.isEmpty(result.getRecords())) {
                            setLlyTopViewState(0);
                        } else {
                            setLlyTopViewState(1);
                        }
                    }
                }
            }, 1000);
        } else {
            setLlyTopViewState(0);
        }
    }

    //刷新车辆列表
    @Override
    public void carList(ListResult<CarManagerEntity> result, boolean isRefresh) {
        // A null result keeps the previous car list rather than clearing it.
        if (result != null) {
            mCarList.clear();
            if (!ArrayUtils.isEmpty(result.getRecords())) {
                mCarList.addAll(result.getRecords());
            }
        }
        // Calls without refresh only replace mCarList. The current car and its label stay as they
        // are, even if that car is no longer in the new list.
        if (isRefresh) {
            // On refresh the first car becomes current. An empty result clears the current car,
            // while a null result passes null, which onSelectChargeCar ignores.
            if (result != null && ArrayUtils.isEmpty(result.getRecords())) {
                mCurrentCar = null;
                getBinding().tvCar.setText("");
            }
            onSelectChargeCar(result == null || ArrayUtils.isEmpty(result.getRecords()) ? null : result.getRecords().get(0));
        }
    }

    @Override
    public void onCarSelect(CarManagerEntity carEntity) {
        // Goes through onSelectChargeCar, so a null selection leaves the current car unchanged.
        onSelectChargeCar(carEntity);
    }

    //收到WebSocket通知
    @Override
    public void onReceiveWebSocketMsg(HomeChargerEntity entity) {
        if (entity == null) return;
        // Messages for any pile other than the selected one are logged and dropped before any UI
        // change or fault toast.
        boolean isCurrent = getPresenter().notifyChargeIsCurrent(entity);
        if(!isCurrent){
            LogUtils.log("刷新桩失败，Notify SerialNo:" + entity.serialNo);
            return;
        }
        LogUtils.log("刷新桩成功，SerialNo:" + entity.serialNo);

        // The network-config dialog is offered only while the fragment is visible; the item
        // refresh and the fault toast run either way.
        if(mIsVisible){
            getPresenter().showConfigNetworkDialog(entity);
        }
        getPresenter().notifyItemChanged(entity);
        toastFaultTips(entity);
        // Every branch below sets the plug-play row and both icon and flag pairs together; a gray
        // icon always pairs with a flag set to true. Both buttons are enabled only in states 1, 3,
        // 4 or 12, and then never when the pile's chargeSwitch is set under hideSwitch.
        if(entity.hideSwitch){
            if(entity.pileUserFlag){
                // With hideSwitch, pileUserFlag and chargeSwitch all set, both buttons are
                // disabled. The plug-play row is visible only in states 1, 3, 4 or 12 with no
                // reservation.
                if(entity.chargeSwitch){
                    if(entity.getState() == 4
                        || entity.getState() == 3
                        || entity.getState() == 1
                        || entity.getState() == 12){
                        //预约状态隐藏
                        if(entity.planFlag){
                            getBinding().rlyPlugPlay.setVisibility(View.GONE);
                        }else {
                            getBinding().rlyPlugPlay.setVisibility(View.VISIBLE);
                        }
                    }else {
                        getBinding().rlyPlugPlay.setVisibility(View.GONE);
                    }
                    getBinding().ivReserveCharging.setImageResource(R.drawable.ic_home_btn_schedule_gray);
                    mIsReservation = true;
                    getBinding().ivChargeNow.setImageResource(R.drawable.ic_home_btn_charge_gray);
                    mIsChargeNow = true;
                }else {
                    // Net effect of this branch: states 3, 4 and 12 enable both buttons and any
                    // other state disables both. The planFlag split changes nothing here, because
                    // state 1 is disabled either way.
                    getBinding().rlyPlugPlay.setVisibility(View.GONE);
                    if(entity.getState() == 4
                        || entity.getState() == 3
                        || entity.getState() == 1
                    ){
                        if(entity.planFlag){
                            if(entity.getState() == 1){
                                getBinding().ivReserveCharging.setImageResource(R.drawable.ic_home_btn_schedule_gray);
                                mIsReservation = true;
                                getBinding().ivChargeNow.setImageResource(R.drawable.ic_home_btn_charge_gray);
                                mIsChargeNow = true;
                            }else {
                                getBinding().ivReserveCharging.setImageResource(R.drawable.ic_home_btn_schedule);
                                mIsReservation = false;
                                getBinding().ivChargeNow.setImageResource(R.drawable.ic_home_btn_charge);
                                mIsChargeNow = false;
                            }
                        } else if (entity.getState() == 4
                            || entity.getState() == 3) {
                            getBinding().ivReserveCharging.setImageResource(R.drawable.ic_home_btn_schedule);
                            mIsReservation = false;
                            getBinding().ivChargeNow.setImageResource(R.drawable.ic_home_btn_charge);
                            mIsChargeNow = false;
                        } else {
                            getBinding().ivReserveCharging.setImageResource(R.drawable.ic_home_btn_schedule_gray);
                            mIsReservation = true;
                            getBinding().ivChargeNow.setImageResource(R.drawable.ic_home_btn_charge_gray);
                            mIsChargeNow = true;
                        }
                    }else if(entity.getState() == 12){
                        getBinding().ivReserveCharging.setImageResource(R.drawable.ic_home_btn_schedule);
                        mIsReservation = false;
                        getBinding().ivChargeNow.setImageResource(R.drawable.ic_home_btn_charge);
                        mIsChargeNow = false;
                    }else {
                        getBinding().ivReserveCharging.setImageResource(R.drawable.ic_home_btn_schedule_gray);
                        mIsReservation = true;
                        getBinding().ivChargeNow.setImageResource(R.drawable.ic_home_btn_charge_gray);
                        mIsChargeNow = true;
                    }
                }
            }else {
                getBinding().rlyPlugPlay.setVisibility(View.GONE);
                // For a pile without pileUserFlag, chargeSwitch disables both buttons whatever the
                // state.
                if(entity.chargeSwitch){
                    getBinding().ivReserveCharging.setImageResource(R.drawable.ic_home_btn_schedule_gray);
                    mIsReservation = true;
                    getBinding().ivChargeNow.setImageResource(R.drawable.ic_home_btn_charge_gray);
                    mIsChargeNow = true;
                }else if(entity.getState() == 4
                        || entity.getState() == 3
                        || entity.getState() == 1
                ){
                    // With a reservation, state 1 disables both buttons while states 3 and 4
                    // enable both.
                    if(entity.planFlag){
                        if(entity.getState() == 1){
                            getBinding().ivReserveCharging.setImageResource(R.drawable.ic_home_btn_schedule_gray);
                            mIsReservation = true;
                            getBinding().ivChargeNow.setImageResource(R.drawable.ic_home_btn_charge_gray);
                            mIsChargeNow = true;
                        }else {
                            getBinding().ivReserveCharging.setImageResource(R.drawable.ic_home_btn_schedule);
                            mIsReservation = false;
                            getBinding().ivChargeNow.setImageResource(R.drawable.ic_home_btn_charge);
                            mIsChargeNow = false;
                        }
                    } else if (entity.getState() == 4) {
                        getBinding().ivReserveCharging.setImageResource(R.drawable.ic_home_btn_schedule);
                        mIsReservation = false;
                        getBinding().ivChargeNow.setImageResource(R.drawable.ic_home_btn_charge);
                        mIsChargeNow = false;
                    } else if (entity.getState() == 3) {
                        getBinding().ivReserveCharging.setImageResource(R.drawable.ic_home_btn_schedule);
                        mIsReservation = false;
                        getBinding().ivChargeNow.setImageResource(R.drawable.ic_home_btn_charge_gray);
                        mIsChargeNow = true;
                    } else {
                        getBinding().ivReserveCharging.setImageResource(R.drawable.ic_home_btn_schedule_gray);
                        mIsReservation = true;
                        getBinding().ivChargeNow.setImageResource(R.drawable.ic_home_btn_charge_gray);
                        mIsChargeNow = true;
                    }
                }else if(entity.getState() == 12){
                    getBinding().ivReserveCharging.setImageResource(R.drawable.ic_home_btn_schedule);
                    mIsReservation = false;
                    getBinding().ivChargeNow.setImageResource(R.drawable.ic_home_btn_charge);
                    mIsChargeNow = false;
                }else {
                    getBinding().ivReserveCharging.setImageResource(R.drawable.ic_home_btn_schedule_gray);
                    mIsReservation = true;
                    getBinding().ivChargeNow.setImageResource(R.drawable.ic_home_btn_charge_gray);
                    mIsChargeNow = true;
                }
            }
        }else {
            // Without hideSwitch the plug-play row is always hidden.
            getBinding().rlyPlugPlay.setVisibility(View.GONE);
            //用户的
            if(entity.pileUserFlag){
                if(entity.getState() == 4
                        || entity.getState() == 3
                        || entity.getState() == 1
                ){
                    if(entity.planFlag){
                        if(entity.getState() == 1){
                            getBinding().ivReserveCharging.setImageResource(R.drawable.ic_home_btn_schedule_gray);
                            mIsReservation = true;
                            getBinding().ivChargeNow.setImageResource(R.drawable.ic_home_btn_charge_gray);
                            mIsChargeNow = true;
                        }else {
                            getBinding().ivReserveCharging.setImageResource(R.drawable.ic_home_btn_schedule);
                            mIsReservation = false;
                            getBinding().ivChargeNow.setImageResource(R.drawable.ic_home_btn_charge);
                            mIsChargeNow = false;
                        }
                    } else if (entity.getState() == 4
                            || entity.getState() == 3) {
                        getBinding().ivReserveCharging.setImageResource(R.drawable.ic_home_btn_schedule);
                        mIsReservation = false;
                        getBinding().ivChargeNow.setImageResource(R.drawable.ic_home_btn_charge);
                        mIsChargeNow = false;
                    } else {
                        getBinding().ivReserveCharging.setImageResource(R.drawable.ic_home_btn_schedule_gray);
                        mIsReservation = true;
                        getBinding().ivChargeNow.setImageResource(R.drawable.ic_home_btn_charge_gray);
                        mIsChargeNow = true;
                    }
                }else if(entity.getState() == 12){
                    getBinding().ivReserveCharging.setImageResource(R.drawable.ic_home_btn_schedule);
                    mIsReservation = false;
                    getBinding().ivChargeNow.setImageResource(R.drawable.ic_home_btn_charge);
                    mIsChargeNow = false;
                }else {
                    getBinding().ivReserveCharging.setImageResource(R.drawable.ic_home_btn_schedule_gray);
                    mIsReservation = true;
                    getBinding().ivChargeNow.setImageResource(R.drawable.ic_home_btn_charge_gray);
                    mIsChargeNow = true;
                }
            }else {
                // Mirrors the non-user branch under hideSwitch without the chargeSwitch check,
                // including the reserve-only case for state 3 with no reservation.
                if(entity.getState() == 4
                        || entity.getState() == 3
                        || entity.getState() == 1
                ){
                    if(entity.planFlag){
                        if(entity.getState() == 1){
                            getBinding().ivReserveCharging.setImageResource(R.drawable.ic_home_btn_schedule_gray);
                            mIsReservation = true;
                            getBinding().ivChargeNow.setImageResource(R.drawable.ic_home_btn_charge_gray);
                            mIsChargeNow = true;
                        }else {
                            getBinding().ivReserveCharging.setImageResource(R.drawable.ic_home_btn_schedule);
                            mIsReservation = false;
                            getBinding().ivChargeNow.setImageResource(R.drawable.ic_home_btn_charge);
                            mIsChargeNow = false;
                        }
                    } else if (entity.getState() == 4) {
                        getBinding().ivReserveCharging.setImageResource(R.drawable.ic_home_btn_schedule);
                        mIsReservation = false;
                        getBinding().ivChargeNow.setImageResource(R.drawable.ic_home_btn_charge);
                        mIsChargeNow = false;
                    } else if (entity.getState() == 3) {
                        getBinding().ivReserveCharging.setImageResource(R.drawable.ic_home_btn_schedule);
                        mIsReservation = false;
                        getBinding().ivChargeNow.setImageResource(R.drawable.ic_home_btn_charge_gray);
                        mIsChargeNow = true;
                    } else {
                        getBinding().ivReserveCharging.setImageResource(R.drawable.ic_home_btn_schedule_gray);
                        mIsReservation = true;
                        getBinding().ivChargeNow.setImageResource(R.drawable.ic_home_btn_charge_gray);
                        mIsChargeNow = true;
                    }
                }else if(entity.getState() == 12){
                    getBinding().ivReserveCharging.setImageResource(R.drawable.ic_home_btn_schedule);
                    mIsReservation = false;
                    getBinding().ivChargeNow.setImageResource(R.drawable.ic_home_btn_charge);
                    mIsChargeNow = false;
                }else {
                    getBinding().ivReserveCharging.setImageResource(R.drawable.ic_home_btn_schedule_gray);
                    mIsReservation = true;
                    getBinding().ivChargeNow.setImageResource(R.drawable.ic_home_btn_charge_gray);
                    mIsChargeNow = true;
                }
            }
        }
    }

    /**
     * 选中车辆回调
     */
    public void onSelectChargeCar(CarManagerEntity entity) {
        // Null is ignored, so this method never clears the current car; the null check in the next
        // line's ternary therefore always takes the name branch.
        if (entity == null) return;
        mCurrentCar = entity;
        getBinding().tvCar.setText(mCurrentCar != null ? mCurrentCar.getName() : "");
    }


    /**
     * The three guide callbacks are required by the listener interfaces this fragment passes to
     * showGuide; they do nothing.
     */
    @Override
    public void onShowed(Controller controller) {
    }

    @Override
    public void onPageChanged(final int page) {
    }

    @Override
    public void onRemoved(Controller controller) {
    }


    /**
     * 设置头部布局显示状态
     * 状态 0：桩数量为空， 1：桩数量不为空 ，2: 加载中
     *
     * @param state
     */
    private void setLlyTopViewState(int state) {
        // Values other than 0, 1 and 2 change nothing.
        switch (state) {
            // Empty state also disables both buttons and grays their icons, so clicks are ignored
            // until a socket message enables them again.
            case 0:
                closeLoadingDialog();
                getBinding().rlyPlugPlay.setVisibility(View.GONE);
                getBinding().rcyCharger.setVisibility(View.GONE);
                getBinding().rlyChargerEmpty.setVisibility(View.VISIBLE);
                getBinding().rlyChargerRcy.setVisibility(View.GONE);
                getBinding().ivSetting.setVisibility(View.GONE);
                getBinding().ivReserveCharging.setImageResource(R.drawable.ic_home_btn_schedule_gray);
                getBinding().ivChargeNow.setImageResource(R.drawable.ic_home_btn_charge_gray);
                getBinding().llyReserveCharge.setVisibility(View.VISIBLE);
                getBinding().rlyCarSetting.setVisibility(View.VISIBLE);
                getBinding().tvBottomTitle.setVisibility(View.VISIBLE);
                getBinding().ivLoadingMasker.setVisibility(View.GONE);
                mIsReservation = true;
                mIsChargeNow = true;
                break;
            // State 1 leaves the icons and the mIsReservation and mIsChargeNow flags as they are,
            // so the buttons keep whatever the last socket message or the initial disabled values
            // set.
            case 1:
                closeLoadingDialog();
                getBinding().rcyCharger.setVisibility(View.VISIBLE);
                getBinding().rlyChargerEmpty.setVisibility(View.GONE);
                getBinding().rlyChargerRcy.setVisibility(View.VISIBLE);
                getBinding().ivSetting.setVisibility(View.VISIBLE);
                getBinding().rcyChargerLoading.setVisibility(View.GONE);
                getBinding().llyReserveCharge.setVisibility(View.VISIBLE);
                getBinding().rlyCarSetting.setVisibility(View.VISIBLE);
                getBinding().tvBottomTitle.setVisibility(View.VISIBLE);
                getBinding().ivLoadingMasker.setVisibility(View.GONE);
                break;

            // Loading hides the bottom controls and shows the mask but leaves rcyCharger as it is;
            // the loading list is hidden again only by state 1.
            case 2:
                //显示加载条+图片加载
                showLoadingDialog("");
                getBinding().llyReserveCharge.setVisibility(View.GONE);
                getBinding().rlyCarSetting.setVisibility(View.INVISIBLE);
                getBinding().rlyChargerRcy.setVisibility(View.INVISIBLE);
                getBinding().tvBottomTitle.setVisibility(View.INVISIBLE);
                getBinding().ivLoadingMasker.setVisibility(View.VISIBLE);
                break;

        }
    }


    /**
     * 显示 桩故障 和 离线提示
     */
    private void toastFaultTips(HomeChargerEntity chargerEntity) {
        // The toast appears only when the top activity's class name matches the main activity
        // exactly; any other screen on top suppresses it and also skips the state recording below.
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null) return;
        String activityNativeName = topActivity.getClass().getName();
        if(chargerEntity == null) return;
        if (!TextUtils.equals(activityNativeName, "com.dorritro.ec002.ui.act.MainActivity")){
            return;
        }
        //同一个桩状态变为离线或出现新故障时才提示
        if (chargerEntity != null && !TextUtils.isEmpty(mLastSerialNo) && TextUtils.equals(chargerEntity.serialNo, mLastSerialNo)) {
            if (TextUtils.equals(chargerEntity.serialNo, mLastSerialNo)) {
                //离线
                if (chargerEntity.getState() == 1) {
                    //判断是否已经提示了
                    if (mLastFaultCode != FAULT_CODE_OFFLINE) {
                        CustomToast.showShort(getString(R.string.home_charging_state_offline_tips));
                        mLastSerialNo = chargerEntity.serialNo;
                        mLastFaultCode = FAULT_CODE_OFFLINE;
                    }

                } else if (chargerEntity.getState() == 7) {
                    //故障
                    if (chargerEntity.faultFlag != mLastFaultCode) {
                        CustomToast.showShort(getString(R.string.home_charging_state_fault_tips));
                        mLastSerialNo = chargerEntity.serialNo;
                        mLastFaultCode = chargerEntity.faultFlag;

                    }
                } else { //恢复正常了，下次异常则再次提示
                    mLastSerialNo = chargerEntity.serialNo;
                    mLastFaultCode = -1;
                }
            }
        } else {//第一次不提示，只记录状态
            mLastSerialNo = chargerEntity.serialNo;
            // The baseline for a new pile records offline as FAULT_CODE_OFFLINE and a fault as its
            // faultFlag, so a repeat of the same condition right after does not toast.
            if (chargerEntity.getState() == 1) {
                mLastFaultCode = FAULT_CODE_OFFLINE;
            } else if (chargerEntity.getState() == 7) {
                mLastFaultCode = chargerEntity.faultFlag;
            } else {
                mLastFaultCode = -1;
            }
        }
    }

}
