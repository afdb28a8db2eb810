/*
 * Drives a charger's settings screen: fetching its status, renaming, unbinding, the instant-charge
 * switch and current limits, plus local checks for forced firmware upgrades and for whether the
 * phone's Bluetooth connection is this charger. Each request method builds a map with serialNo and
 * its own fields, adds the common parameters and signs the map. It then serialises the map to JSON
 * and sends it through UserApiManager or HomeApiManager with the inherited parse helper. Results
 * go to the view's callbacks, to SPManager for the stored charge current, or to RxBus events
 * followed by finishing the screen. checkFirmwareUpgrade decides whether an upgrade is forced and
 * can call showFirmwareUpgradeDialog with the same entity, which routes to the upgrade screen.
 */
package com.dorritro.ec002.home.ui.contract;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.ble.BluetoothManager;
import com.ble.Device;
import com.ble.EasyBLE;
import com.dorritro.ec002.common.api.manager.HomeApiManager;
import com.dorritro.ec002.common.api.manager.UserApiManager;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.event.home.HomeEvent;
import com.dorritro.ec002.common.event.user.UserDeviceEvent;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.home.R;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.base.BaseView;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.http.api.NetWorkCallBack;
import com.dorritro.ec002.lib_base.http.exception.NetworkError;
import com.dorritro.ec002.lib_base.http.response.HttpResult;
import com.dorritro.ec002.lib_base.listener.OnConfirmListener;
import com.dorritro.ec002.lib_base.util.ParamsUtils;
import com.dorritro.ec002.lib_base.util.StringUtils;
import com.dorritro.ec002.lib_base.util.TimeUtils;
import com.dorritro.ec002.lib_base.widget.CustomToast;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 充电桩设置合约
 */
public class HomeChargeSetContract {

    public static class HomeChargeSetPresenter extends BasePresenter<HomeChargeSetView> {

        public HomeChargeSetPresenter(HomeChargeSetView mView) {
            super(mView);
        }

        /**
         * 获取设备充电信息
         */
        public void getPlieInfo(String serialNo) {
            // Sends the same request as pileUpdateRecord without a loading dialog, but this
            // callback overrides only onNext and leaves it empty, so nothing reaches the view.
            HashMap<String, Object> requestMap = new HashMap<>();
            requestMap.put("serialNo", serialNo);
            // Signing order is the same in every request here: common parameters first, then the
            // sign computed from the finished map and added last.
            ParamsUtils.addCommonParams(requestMap);
            requestMap.put("sign", ParamsUtils.getSign(requestMap));
            RequestBody requestBody =
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(requestMap));
            // This status request goes through UserApiManager, while the switch and current-limit
            // requests use HomeApiManager.
            parse(UserApiManager.getInstance().getApis().pileUpdateRecord(requestBody),
                    new NetWorkCallBack<HttpResult<HomeChargerEntity>>() {
                @Override
                public void onNext(HttpResult<HomeChargerEntity> result, boolean success) {
                }
            });
        }

        /**
         * 解绑充电桩
         */
        public void unBindPile(String serialNo) {
            mView.showLoadingDialog();
            HashMap<String, Object> requestMap = new HashMap<>();
            requestMap.put("serialNo", serialNo);
            ParamsUtils.addCommonParams(requestMap);
            requestMap.put("sign", ParamsUtils.getSign(requestMap));
            RequestBody requestBody =
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(requestMap));
            parse(UserApiManager.getInstance().getApis().unBindPile(requestBody),
                    new NetWorkCallBack<HttpResult<HomeChargerEntity>>() {
                        @Override
                        public void onNext(HttpResult<HomeChargerEntity> result, boolean success) {
                            // On success only, the deletion toast shows, then two events are
                            // posted, a HomeEvent with code 3 and a UserDeviceEvent with code 1
                            // carrying an entity built from just the serial number, and then the
                            // screen is finished. A failed or null result does nothing.
                            if (success && result != null) {
                                CustomToast.showShort(mContext.getString(R.string.test_results_delete_success));
                                RxBus.getInstance().post(new HomeEvent(3, serialNo));
                                RxBus.getInstance().post(new UserDeviceEvent(1, new HomeChargerEntity(serialNo)));
                                // Events are posted before finishing, so listeners on other
                                // screens learn of the unbind while this one closes.
                                finishThisAct();
                            }
                        }

                        @Override
                        public void onErrorMessage(int code, String message, HttpResult<HomeChargerEntity> result) {
                            // Errors only toast; the screen stays open.
                            mView.showToast(message);
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.showToast(NetworkError.error(mContext, e));
                        }
                    });
        }

        /**
         * 充电桩重命名
         */
        public void rechargePileRename(String str, String serialNo) {
            // Like unBindPile, a failed or null result leaves the screen open with no message.
            mView.showLoadingDialog();
            HashMap<String, Object> requestMap = new HashMap<>();
            // The new name is sent exactly as passed; no empty or length check is made here.
            requestMap.put("name", str);
            requestMap.put("serialNo", serialNo);
            ParamsUtils.addCommonParams(requestMap);
            requestMap.put("sign", ParamsUtils.getSign(requestMap));
            RequestBody requestBody =
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(requestMap));
            parse(UserApiManager.getInstance().getApis().rechargePileRename(requestBody),
                    new NetWorkCallBack<HttpResult<HomeChargerEntity>>() {
                        @Override
                        public void onNext(HttpResult<HomeChargerEntity> result, boolean success) {
                            if (success && result != null) {
                                // UserDeviceEvent code 3 carries the serial number and new name to
                                // listeners so they can update their copy; then the save toast
                                // shows and the screen finishes.
                                RxBus.getInstance().post(new UserDeviceEvent(3, new HomeChargerEntity(serialNo, str)));
                                mView.showToast(mContext.getString(R.string.user_save_success));
                                finishThisAct();
                            }
                        }

                        @Override
                        public void onErrorMessage(int code, String message, HttpResult<HomeChargerEntity> result) {
                            mView.showToast(message);
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.showToast(NetworkError.error(mContext, e));
                        }
                    });
        }

        /**
         * 充电桩即充即停开关
         */
        public void chargeInstantSwitch(String serialNo, boolean chargeSwitch) {
            HashMap<String, Object> requestMap = new HashMap<>();
            requestMap.put("serialNo", serialNo);
            requestMap.put("chargeSwitch", chargeSwitch);
            ParamsUtils.addCommonParams(requestMap);
            requestMap.put("sign", ParamsUtils.getSign(requestMap));
            RequestBody requestBody =
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(requestMap));
            parse(HomeApiManager.getInstance().getApis().chargeInstantSwitch(requestBody),
                    new NetWorkCallBack<HttpResult<Void>>() {
                        @Override
                        public void onNext(HttpResult<Void> result, boolean success) {
                            // Every path reports back through onChargeInstantSwitch with the
                            // requested chargeSwitch. The flag is true only for success with a
                            // non-null result, and false for a failed result, a server error or a
                            // transport error, so the view can put its toggle back on any failure.
                            if (success && result != null) {
                                // Strings here come from getActivity() rather than mContext as in
                                // the other methods.
                                mView.showToast(getActivity().getString(R.string.app_set_success));
                                mView.onChargeInstantSwitch(true, chargeSwitch);
                            } else {
                                mView.showToast(getActivity().getString(R.string.app_set_fail));
                                mView.onChargeInstantSwitch(false, chargeSwitch);
                            }
                        }

                        @Override
                        public void onErrorMessage(int code, String message, HttpResult<Void> result) {
                            mView.showToast(message);
                            mView.onChargeInstantSwitch(false, chargeSwitch);
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.showToast(NetworkError.error(mContext, e));
                            mView.onChargeInstantSwitch(false, chargeSwitch);
                        }
                    });
        }

        /**
         * 限制充电电流
         */
        public void limitCurrent(String serialNo, String powerCapacity) {
            HashMap<String, Object> requestMap = new HashMap<>();
            requestMap.put("serialNo", serialNo);
            // powerCapacity is sent as the string given, not as a number.
            requestMap.put("powerCapacity", powerCapacity);
            ParamsUtils.addCommonParams(requestMap);
            requestMap.put("sign", ParamsUtils.getSign(requestMap));
            RequestBody requestBody =
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(requestMap));

            parse(HomeApiManager.getInstance().getApis().limitCurrent(requestBody),
                    new NetWorkCallBack<HttpResult<Void>>() {
                        @Override
                        public void onNext(HttpResult<Void> result, boolean success) {
                            // The stored charge current is updated only after the server accepts
                            // the limit. At that point powerCapacity must be a decimal integer
                            // string, since Integer.parseInt accepts nothing else; for example
                            // "32" stores 32.
                            if (success && result != null) {
                                SPManager.getInstance(mContext).updateChargeCurrent(Integer.parseInt(powerCapacity));
                                mView.showToast(getActivity().getString(R.string.app_set_success));
                            }
                        }

                        @Override
                        public void onErrorMessage(int code, String message, HttpResult<Void> result) {
                            mView.showToast(message);
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.showToast(NetworkError.error(mContext, e));
                        }
                    });
        }

        /**
         * 修改充电计划限制电流
         */
        public void planLimitCurrent(String serialNo, String powerCapacity) {
            HashMap<String, Object> requestMap = new HashMap<>();
            requestMap.put("serialNo", serialNo);
            requestMap.put("powerCapacity", powerCapacity);
            // Unlike limitCurrent, this request also carries the device's current time zone and
            // goes to the newPlanLimitCurrent endpoint.
            requestMap.put("timeZone", TimeUtils.getCurrentTimeZone());
            ParamsUtils.addCommonParams(requestMap);
            requestMap.put("sign", ParamsUtils.getSign(requestMap));
            RequestBody requestBody =
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(requestMap));
            parse(HomeApiManager.getInstance().getApis().newPlanLimitCurrent(requestBody),
                    new NetWorkCallBack<HttpResult<Void>>() {
                @Override
                public void onNext(HttpResult<Void> result, boolean success) {
                    // Here the check is success plus a non-empty powerCapacity, with no
                    // null-result check and no success toast; an empty value skips the local
                    // update.
                    if (success && !TextUtils.isEmpty(powerCapacity)) {
                        SPManager.getInstance(mContext).updateChargeCurrent(Integer.parseInt(powerCapacity));
                    }
                }

                @Override
                public void onErrorMessage(int code, String message, HttpResult<Void> result) {
                    mView.showToast(message);
                }

                @Override
                public void onError(Throwable e) {
                    mView.showToast(NetworkError.error(mContext, e));
                }
            });
        }

        /**
         * 获取充电桩状态
         */
        public void pileUpdateRecord(String serialNo, boolean isFirst) {
            // The first load shows no loading dialog, while later refreshes do. isFirst is also
            // passed back to the view unchanged.
            if (!isFirst) {
                mView.showLoadingDialog();
            }
            HashMap<String, Object> requestMap = new HashMap<>();
            requestMap.put("serialNo", serialNo);
            ParamsUtils.addCommonParams(requestMap);
            requestMap.put("sign", ParamsUtils.getSign(requestMap));
            RequestBody requestBody =
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(requestMap));
            parse(UserApiManager.getInstance().getApis().pileUpdateRecord(requestBody),
                    new NetWorkCallBack<HttpResult<HomeChargerEntity>>() {
                        @Override
                        public void onNext(HttpResult<HomeChargerEntity> result, boolean success) {
                            if (success && result != null) {
                                // RESULT goes to the view unchecked, with success true.
                                mView.pileStatus(result.RESULT, isFirst, true);
                            }
                        }

                        @Override
                        public void onErrorMessage(int code, String message, HttpResult<HomeChargerEntity> result) {
                            // A server error reaches the view as pileStatus with a null entity and
                            // success false, without a toast. A transport error below only toasts
                            // and never calls pileStatus, and a failed or null result in onNext
                            // calls nothing.
                            mView.pileStatus(null, isFirst, false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.showToast(NetworkError.error(mContext, e));
                        }
                    });
        }

        /**
         * 检测固件升级状态
         *
         * @param entity 充电信息实体类
         * @param isShowDialog 是否展示弹窗
         */
        public boolean checkFirmwareUpgrade(HomeChargerEntity entity, boolean isShowDialog) {
            // A null entity counts as no forced upgrade.
            if (entity == null) {
                return false;
            }
            // 待更新 && 有权限 && 强制更新
            if (entity.needToUpgrade && entity.pileUserFlag && entity.forcedUpdateFlag) {
                // All three flags must hold. The return value does not depend on isShowDialog, so
                // a caller can test for a forced upgrade without showing anything; for example,
                // needToUpgrade true with pileUserFlag false returns false.
                if (isShowDialog) {
                    showFirmwareUpgradeDialog(entity);
                }
                return true;
            }
            return false;
        }

        /**
         * 展示产品升级提示弹窗
         */
        public void showFirmwareUpgradeDialog(HomeChargerEntity entity) {
            new DorritroDialog.Builder(getActivity()).showTipsConfirmDialog("",
                    mContext.getString(R.string.firmware_upgrade_tips),
                    mContext.getString(R.string.user_app_cancel),
                    mContext.getString(R.string.dialog_go_upgrade),
                    new OnConfirmListener() {
                @Override
                public void onClickConfirm(boolean isConfirm) {
                    // Cancelling only closes the dialog. Confirming routes to the upgrade screen
                    // with the charger as its "chargerInfo" extra.
                    if (isConfirm) {
                        // 更新固件
                        ARouterHelper.getInstance().startActivity("/Home/FirmwareUpgradeMode",
                                "chargerInfo", entity);
                    }
                }
            });
        }

        /**
         * 设备是否已连接
         *
         * @param sn 序列号
         */
        public boolean isConnectedDevice(String sn) {
            // A null or empty serial number returns false before any Bluetooth state is read.
            if (StringUtils.isEmpty(sn)) {
                return false;
            }

            // The library must be initialised, Bluetooth on and the manager connected, checked in
            // that order; if any of these fails, the device is never read.
            if ((EasyBLE.getInstance().isInitialized() && EasyBLE.getInstance().isBluetoothOn())
                    && BluetoothManager.getInstance().isConnected()) {
                String connectBluetoothMac = SPManager.getInstance(mContext).getConnectBluetoothMac();
                Device device = BluetoothManager.getInstance().getDevice();
                // The connected device must also be the one whose MAC was saved in SPManager; any
                // other connected device returns false.
                if (TextUtils.equals(device.getAddress(), connectBluetoothMac)) {
                    // The name is compared after removing "Dorritro_" and ignoring case. For
                    // example, a device named "Dorritro_ab12" matches sn "AB12". replace removes
                    // every occurrence of the text, not only a leading one.
                    if (sn.equalsIgnoreCase(device.getName().replace("Dorritro_", ""))) {
                        return true;
                    }
                }
            }
            // Reached for any unmet condition: Bluetooth off, no connection, another device's
            // address or a name that does not match.
            return false;
        }
    }

    /**
     * Both callbacks have empty default bodies, so a view overrides only those it uses; the
     * presenter calls them from the instant-switch and status requests.
     */
    public interface HomeChargeSetView extends BaseView {

        /**
         * 充电即停开关
         */
        default void onChargeInstantSwitch(boolean success, boolean chargeSwitch) {
        }

        /**
         * 获取充电桩状态
         */
        default void pileStatus(HomeChargerEntity entity, boolean isFirst, boolean success) {
        }
    }
}
