/*
 * Backs a charger's reservation screen. It loads the weekly charging plan and pads missing days
 * with defaults, saves one day's plan, cancels the plan, sets a current limit, starts charging and
 * checks the pile's state. Every request method except queryUserPlan builds a HashMap, adds the
 * common params, computes a signature over that map and only then puts it under "sign" before
 * serializing the map to JSON, so any new field must be added before getSign runs. Results go back
 * through the view's default callbacks. The SPManager charge current links two calls:
 * planLimitCurrent writes it on success and startRecharge reads it.
 */
package com.dorritro.ec002.home.ui.contract;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.ec002.common.api.manager.HomeApiManager;
import com.dorritro.ec002.common.api.manager.UserApiManager;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.bean.home.HomeRechargePlanEntity;
import com.dorritro.ec002.common.bean.home.HomeReserveTimeEntity;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.home.R;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.base.BaseView;
import com.dorritro.ec002.lib_base.http.api.NetWorkCallBack;
import com.dorritro.ec002.lib_base.http.exception.NetworkError;
import com.dorritro.ec002.lib_base.http.response.HttpResult;
import com.dorritro.ec002.lib_base.util.ArrayUtils;
import com.dorritro.ec002.lib_base.util.ParamsUtils;
import com.dorritro.ec002.lib_base.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Groups the view callbacks and the presenter that drives them, so the screen depends on one
 * contract type.
 */
public class HomeReserveDetailContract {

    /**
     * Every callback has an empty default body, so a view overrides only the results it handles
     * and the rest are silently dropped.
     */
    public interface HomeReserveDetailView extends BaseView {

        /**
         * Receives the plan after validateReserveTime has padded it, so dataEntity is never null
         * here; isRegister is passed through unchanged from queryUserPlan.
         */
        default void onQueryUserPlan(HomeReserveTimeEntity dataEntity, boolean isRegister) {}

        default void onSaveOrUpdateRechargePlan(boolean success) {}

        default void onStartRecharge() {}

        default void onRechargePlanCancel() {}

        default void onPlanLimitCurrent(boolean success) {}
    }

    /**
     * Uses mView and mContext from BasePresenter; every response is routed back to the view and no
     * plan state is kept between calls.
     */
    public static class HomeReserveDetailPresenter extends BasePresenter<HomeReserveDetailView> {

        public HomeReserveDetailPresenter(HomeReserveDetailView uiView) {
            super(uiView);
        }

        /**
         * A null charger returns before any request, so the view gets no callback at all. When a
         * call fails and value is null, nothing is shown either.
         */
        public void queryUserPlan(HomeChargerEntity energyInformationEntity, boolean isRegister) {
            if (energyInformationEntity == null) {
                return;
            }

            NetWorkCallBack<HttpResult<HomeReserveTimeEntity>> callback = new NetWorkCallBack<HttpResult<HomeReserveTimeEntity>>() {
                @Override
                public void onNext(HttpResult<HomeReserveTimeEntity> value, boolean success) {
                    if (success && value != null) {
                        HomeReserveTimeEntity reserveTimeEntity =  value.getResult();
                        // The server result may be null and is still replaced by a filled entity.
                        // The capacity is turned into text by concatenating with an empty string,
                        // so 16 becomes "16" and is copied into each default plan.
                        mView.onQueryUserPlan(validateReserveTime(reserveTimeEntity, energyInformationEntity.serialNo, ""+energyInformationEntity.powerCapacity), isRegister);
                    } else if (value != null) {
                        mView.showToast(value.getMESSAGE());
                    }
                }

                @Override
                public void onErrorMessage(int errorCode, String errorMsg, HttpResult<HomeReserveTimeEntity> value) {
                    mView.showToast(errorMsg);
                }

                @Override
                public void onError(Throwable throwable) {
                    mView.showToast(NetworkError.error(mContext, throwable));
                }
            };

            parse(HomeApiManager.getInstance().getApis()
                    .queryUserPlan(energyInformationEntity.serialNo), callback);
        }

        // Fills in a default plan for every week day (0-7) that has none yet
        private HomeReserveTimeEntity validateReserveTime(HomeReserveTimeEntity reserveTimeEntity, String serialNo, String currentStr) {
            // With no saved plan, a closed plan is built with planType true, productItem 1 and the
            // charger's serialNo, so a save can later send it back as a whole.
            if (reserveTimeEntity == null) {
                reserveTimeEntity = new HomeReserveTimeEntity();
                reserveTimeEntity.isOpen = false;
                reserveTimeEntity.planType = true;
                reserveTimeEntity.productItem = 1;
                reserveTimeEntity.serialNo = serialNo;
            }

            // Each of the eight checks scans the list again, so defaults are appended in weekday
            // order after the existing entries. Existing plans are left as they are and duplicates
            // for a day are not removed. For example, a server list holding only day 2 ends with
            // days 2, 0, 1, 3, 4, 5, 6, 7.
            if(!isHasPlan(0, reserveTimeEntity)) reserveTimeEntity.addPlanEntity(getDefaultPlanEntity(0, currentStr));
            if(!isHasPlan(1, reserveTimeEntity)) reserveTimeEntity.addPlanEntity(getDefaultPlanEntity(1, currentStr));
            if(!isHasPlan(2, reserveTimeEntity)) reserveTimeEntity.addPlanEntity(getDefaultPlanEntity(2, currentStr));
            if(!isHasPlan(3, reserveTimeEntity)) reserveTimeEntity.addPlanEntity(getDefaultPlanEntity(3, currentStr));
            if(!isHasPlan(4, reserveTimeEntity)) reserveTimeEntity.addPlanEntity(getDefaultPlanEntity(4, currentStr));
            if(!isHasPlan(5, reserveTimeEntity)) reserveTimeEntity.addPlanEntity(getDefaultPlanEntity(5, currentStr));
            if(!isHasPlan(6, reserveTimeEntity)) reserveTimeEntity.addPlanEntity(getDefaultPlanEntity(6, currentStr));
            if(!isHasPlan(7, reserveTimeEntity)) reserveTimeEntity.addPlanEntity(getDefaultPlanEntity(7, currentStr));

            return reserveTimeEntity;
        }

        /**
         * Returns on the first plan with a matching weekDay. A null entity or an empty plan list
         * gives false, which makes every day get a default.
         */
        private boolean isHasPlan(int weekDay, HomeReserveTimeEntity reserveTimeEntity) {
            if (reserveTimeEntity != null && !ArrayUtils.isEmpty(reserveTimeEntity.rechargePlanValues)) {
                for (HomeRechargePlanEntity planEntity : reserveTimeEntity.rechargePlanValues) {
                    if (weekDay == planEntity.getWeekDay()) {
                        return true;
                    }
                }
            }

            return false;
        }

        /**
         * The default window runs from 18:00 to 06:00, so its end time is earlier than its start
         * and it spans midnight. It starts closed with notification off.
         */
        private HomeRechargePlanEntity getDefaultPlanEntity(int weekDay, String currentStr) {
            HomeRechargePlanEntity planEntity = new HomeRechargePlanEntity();
            planEntity.setWeekDay(weekDay);
            planEntity.setPowerCapacity(currentStr);
            planEntity.setOpen(false);
            planEntity.setStartDate("18:00");
            planEntity.setEndDate("06:00");
            planEntity.setNotifyFlag(false);

            return planEntity;
        }

        /**
         * Sends a new current limit together with the device time zone. Only a successful response
         * updates the stored current, which startRecharge later reads.
         */
        public void planLimitCurrent(String serialNo, String powerCapacity) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("serialNo", serialNo);
            params.put("powerCapacity", powerCapacity);
            params.put("timeZone", TimeUtils.getCurrentTimeZone());
            ParamsUtils.addCommonParams(params);
            String sign = ParamsUtils.getSign(params);
            params.put("sign", sign);
            // Uses the OkHttp 3 create(MediaType, String) form; the same body construction is
            // repeated in every request method below.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(params));
            NetWorkCallBack<HttpResult<Void>> callback = new NetWorkCallBack<HttpResult<Void>>() {
                @Override
                public void onNext(HttpResult<Void> value, boolean success) {
                    if (success) {
                        mView.onPlanLimitCurrent(true);
                        // TextUtils.isEmpty is true for null and "", so both skip the store. Any
                        // other non-numeric text makes Integer.parseInt throw a
                        // NumberFormatException inside the success callback.
                        if (!TextUtils.isEmpty(powerCapacity)) {
                            SPManager.getInstance(mContext).updateChargeCurrent(Integer.parseInt(powerCapacity));
                        }
                    } else {
                        mView.onPlanLimitCurrent(false);
                    }
                }

                @Override
                public void onErrorMessage(int errorCode, String errorMsg, HttpResult<Void> value) {
                    // Every failure path reports false, so the view can return the limit control
                    // to its earlier state the same way whatever went wrong.
                    mView.onPlanLimitCurrent(false);
                    mView.showToast(errorMsg);
                }

                @Override
                public void onError(Throwable throwable) {
                    mView.onPlanLimitCurrent(false);
                    mView.showToast(NetworkError.error(mContext, throwable));
                }
            };

            parse(HomeApiManager.getInstance().getApis().newPlanLimitCurrent(body), callback);
        }

        /**
         * The current sent is the stored value from SPManager, not the charger entity's own
         * capacity, so a limit set through planLimitCurrent applies here. The entity must be
         * non-null; a null one throws before the request is built.
         */
        public void startRecharge(HomeChargerEntity energyInformationEntity) {
            mView.showLoadingDialog("", false);
            HashMap<String, Object> params = new HashMap<>();
            params.put("serialNo", energyInformationEntity.serialNo);
            params.put("carId", energyInformationEntity.carId);
            params.put("powerCapacity", SPManager.getInstance(mContext).getChargeCurrent());

            ParamsUtils.addCommonParams(params);
            String sign = ParamsUtils.getSign(params);
            params.put("sign", sign);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(params));
            NetWorkCallBack<HttpResult<Void>> callback = new NetWorkCallBack<HttpResult<Void>>() {
                @Override
                public void onNext(HttpResult<Void> value, boolean success) {
                    // Only a success with a non-null response notifies the view. A non-success
                    // response that reaches onNext produces no callback and no message.
                    if (success && value != null) {
                        mView.onStartRecharge();
                    }
                }

                @Override
                public void onErrorMessage(int errorCode, String errorMsg, HttpResult<Void> value) {
                    // A server error here shows a confirm dialog with a title and a confirm label,
                    // rather than the toast the other requests use. The third argument is empty
                    // and the listener is null, so confirming only dismisses it.
                    new DorritroDialog.Builder(mContext).showTipsConfirmDialog(
                            mContext.getString(R.string.dialog_title), errorMsg, "", mContext.getString(R.string.user_app_confirm),
                            null);
                }

                @Override
                public void onError(Throwable throwable) {
                    mView.showToast(NetworkError.error(mContext, throwable));
                }
            };

            parse(HomeApiManager.getInstance().getApis().startRecharge(body), callback);
        }

        /**
         * Cancelling sends only isOpen false and the time zone to the plan-status endpoint. No
         * plan list is sent, so the stored weekday entries are left as they are.
         */
        public void rechargePlanCancel(String serialNo) {
            mView.showLoadingDialog();
            HashMap<String, Object> params = new HashMap<>();
            params.put("serialNo", serialNo);
            params.put("isOpen", false);
            params.put("timeZone", TimeUtils.getCurrentTimeZone());
            ParamsUtils.addCommonParams(params);
            String sign = ParamsUtils.getSign(params);
            params.put("sign", sign);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(params));
            NetWorkCallBack<HttpResult<Void>> callback = new NetWorkCallBack<HttpResult<Void>>() {
                @Override
                public void onNext(HttpResult<Void> value, boolean success) {
                    if (success && value != null) {
                        mView.onRechargePlanCancel();
                    }
                }

                @Override
                public void onErrorMessage(int errorCode, String errorMsg, HttpResult<Void> value) {
                    mView.showToast(errorMsg);
                }

                @Override
                public void onError(Throwable throwable) {
                    mView.showToast(NetworkError.error(mContext, throwable));
                }
            };

            parse(HomeApiManager.getInstance().getApis().updatePlanStatus(body), callback);
        }

        /**
         * Copies the plan-level fields into a fresh entity but sends only the plans whose weekDay
         * matches. For weekDay 3 on a padded list, that is the single day-3 entry; if no entry
         * matches, an empty list is sent.
         */
        public void saveOrUpdateRechargePlan(HomeReserveTimeEntity reserveTimeEntity, int weekDay) {
            if (reserveTimeEntity == null) {
                return;
            }

            mView.showLoadingDialog();
            HomeReserveTimeEntity entity = new HomeReserveTimeEntity();
            entity.planType = reserveTimeEntity.planType;
            entity.isOpen = reserveTimeEntity.isOpen;
            entity.serialNo = reserveTimeEntity.serialNo;
            entity.productItem = reserveTimeEntity.productItem;

            List<HomeRechargePlanEntity> plans = new ArrayList<>();
            for (HomeRechargePlanEntity planEntity : reserveTimeEntity.rechargePlanValues) {
                if (planEntity.getWeekDay() == weekDay) {
                    // Marks each matching plan as closed before sending. These are the caller's
                    // own objects, so the caller's list also shows them closed afterwards.
                    planEntity.setOpen(false);
                    plans.add(planEntity);
                }
            }
            entity.rechargePlanValues = plans;
            HashMap<String, Object> params = new HashMap<>();
            params.put("serialNo", entity.serialNo);
            params.put("planType", entity.planType);
            params.put("productItem", entity.productItem);
            params.put("isOpen", entity.isOpen);
            // The plan list goes into the map as objects, so it is signed and then serialized by
            // Gson together with the other fields.
            params.put("rechargePlanValues", entity.rechargePlanValues);
            params.put("timeZone", TimeUtils.getCurrentTimeZone());

            ParamsUtils.addCommonParams(params);
            String sign = ParamsUtils.getSign(params);
            params.put("sign", sign);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(params));
            NetWorkCallBack<HttpResult<Void>> callback = new NetWorkCallBack<HttpResult<Void>>() {
                @Override
                public void onNext(HttpResult<Void> value, boolean success) {
                    // The success flag is passed through directly, so a non-success response that
                    // reaches onNext reports false, just as the error paths do.
                    mView.onSaveOrUpdateRechargePlan(success);
                }

                @Override
                public void onErrorMessage(int errorCode, String errorMsg, HttpResult<Void> value) {
                    mView.onSaveOrUpdateRechargePlan(false);
                    mView.showToast(errorMsg);
                }

                @Override
                public void onError(Throwable throwable) {
                    mView.onSaveOrUpdateRechargePlan(false);
                    mView.showToast(NetworkError.error(mContext, throwable));
                }
            };

            parse(HomeApiManager.getInstance().getApis().saveOrUpdateRechargePlan(body), callback);
        }

        /**
         * Queries the pile's current state and either continues to charging or explains why it
         * can't start. This request goes through UserApiManager, while every other request here
         * uses HomeApiManager.
         */
        public void pileStatus(String serialNo) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("serialNo", serialNo);

            ParamsUtils.addCommonParams(params);
            String sign = ParamsUtils.getSign(params);
            params.put("sign", sign);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(params));

            NetWorkCallBack<HttpResult<HomeChargerEntity>> callback = new NetWorkCallBack<HttpResult<HomeChargerEntity>>() {
                @Override
                public void onNext(HttpResult<HomeChargerEntity> value, boolean success) {
                    if (success && value != null) {
                        int code = value.RESULT.getState();
                        // State 4 calls the same onStartRecharge used by a successful
                        // startRecharge, so the view treats both alike. States 1, 3, 7 and 8 each
                        // pick their own tip text.
                        if (code == 4) {
                            mView.onStartRecharge();
                        } else {
                            String str = "";
                            if (code == 1) {
                                str = mContext.getString(R.string.unable_start_charging_tips1);
                            } else if (code == 3) {
                                str = mContext.getString(R.string.unable_start_charging_tips2);
                            } else if (code == 7) {
                                str = mContext.getString(R.string.unable_start_charging_tips3);
                            } else if (code == 8) {
                                str = mContext.getString(R.string.unable_start_charging_tips4);
                            }
                            // Any other state leaves str empty, so an empty toast is shown. Every
                            // state other than 4 then calls finishThisAct.
                            mView.showToast(str);
                            finishThisAct();
                        }
                    }
                }

                @Override
                public void onErrorMessage(int errorCode, String errorMsg, HttpResult<HomeChargerEntity> value) {
                    // Errors here only show a toast and do not finish the screen, unlike the
                    // non-charging states above.
                    mView.showToast(errorMsg);
                }

                @Override
                public void onError(Throwable throwable) {
                    mView.showToast(NetworkError.error(mContext, throwable));
                }
            };

            parse(UserApiManager.getInstance().getApis().pileStatus(body), callback);
        }
    }
}
