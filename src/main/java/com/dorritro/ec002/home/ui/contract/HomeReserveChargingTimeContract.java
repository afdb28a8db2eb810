/*
 * Presenter and view contract for a charger's weekly charging-plan screen. The presenter builds
 * signed JSON requests (plain fields, then common params, then a sign) to query, save, toggle and
 * delete plans and plan logs. It reports each outcome back through the view's callbacks, passing
 * the network callback's isCache flag on as the success value. Alongside the calls it holds
 * helpers that lay out a plan row: start and end times in 24- or 12-hour mode, midnight-crossing
 * detection and duration text. Weekday helpers pick today's, yesterday's or tomorrow's plan out of
 * a HomeReserveTimeEntity's plan list.
 */
package com.dorritro.ec002.home.ui.contract;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.GsonUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dorritro.ec002.common.api.manager.HomeApiManager;
import com.dorritro.ec002.common.bean.home.HomeRechargePlanEntity;
import com.dorritro.ec002.common.bean.home.HomeReserveLogEntity;
import com.dorritro.ec002.common.bean.home.HomeReserveTimeEntity;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.common.widget.wheelpicker.utils.DateUtils;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.home.R;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.base.BaseView;
import com.dorritro.ec002.lib_base.http.api.NetWorkCallBack;
import com.dorritro.ec002.lib_base.http.exception.NetworkError;
import com.dorritro.ec002.lib_base.http.response.HttpResult;
import com.dorritro.ec002.lib_base.http.response.ListResult;
import com.dorritro.ec002.lib_base.util.ArrayUtils;
import com.dorritro.ec002.lib_base.util.ParamsUtils;
import com.dorritro.ec002.lib_base.util.StringUtils;
import com.dorritro.ec002.lib_base.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Only a holder for the presenter and its view interface; it declares no state of its own.
 */
public class HomeReserveChargingTimeContract {

    /**
     * Mixes network calls, which report to mView, with helpers that read no presenter state apart
     * from mContext or the activity.
     */
    public static class HomeReserveChargingTimePresenter extends BasePresenter<HomeReserveChargingTimeView> {

        public HomeReserveChargingTimePresenter(HomeReserveChargingTimeView view) {
            super(view);
        }

        /**
         * Only delegates to the base class.
         */
        @Override
        public void onResume(LifecycleOwner owner) {
            super.onResume(owner);
        }


        /**
         * Sends the plan's power capacity for the charger and mirrors it locally only on success.
         * It shows no loading dialog, and failures surface only as a toast.
         */
        public void planLimitCurrent(HomeRechargePlanEntity planEntity) {
            HashMap map = new HashMap();
            map.put("serialNo", planEntity.getSerialNo());
            map.put("powerCapacity", planEntity.getPowerCapacity());
            map.put("timeZone",TimeUtils.getCurrentTimeZone());

            // Common params go in before the sign, so getSign sees every other field in the map;
            // the same order is kept in each request built below.
            ParamsUtils.addCommonParams(map);
            map.put("sign", ParamsUtils.getSign(map));

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(map));
            parse(HomeApiManager.getInstance().getApis().newPlanLimitCurrent(body), new NetWorkCallBack<HttpResult<Void>>() {
                @Override
                public void onNext(HttpResult<Void> result, boolean isCache) {
                    // On success the capacity string is parsed as an integer into the stored
                    // charge current, but only when it is non-empty; the whole plan is then saved
                    // as the local reserve parameters either way.
                    if (isCache) {
                        if (!TextUtils.isEmpty(planEntity.getPowerCapacity())){
                            SPManager.getInstance(mContext).updateChargeCurrent(Integer.parseInt(planEntity.getPowerCapacity()));
                        }
                        SPManager.getInstance(mContext).updateReserveParams(planEntity);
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
         * 查询充电桩计划
         * @param serialNo
         */
        public void queryUserPlan(String serialNo) {
            // Unlike planLimitCurrent, this call shows a loading dialog before the request.
            mView.showLoadingDialog();

            parse(HomeApiManager.getInstance().getApis().queryUserPlan(serialNo), new NetWorkCallBack<HttpResult<HomeReserveTimeEntity>>() {
                @Override
                public void onNext(HttpResult<HomeReserveTimeEntity> result, boolean isCache) {
                    if (isCache && result != null) {
                        mView.onQueryUserPlan(result.getResult());
                    } else if (result != null) {
                        // Reached when the success flag is false and a result is present, showing
                        // the server's message instead of updating the plan.
                        mView.showToast(result.getMESSAGE());
                    }
                }

                @Override
                public void onErrorMessage(int code, String message, HttpResult<HomeReserveTimeEntity> result) {
                    mView.showToast(message);
                }

                @Override
                public void onError(Throwable e) {
                    mView.showToast(NetworkError.error(mContext, e));
                }
            });
        }

        /**
         * 设置字体样式
         * @param textView
         */
        public void setTypeface(TextView textView) {
            if (textView == null) {
                return;
            }

            Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "Montserrat-SemiBold.ttf");
            textView.setTypeface(typeface);
        }

        /**
         * 设置计划明细
         */
        public void setPlanItemLayout(View view, HomeRechargePlanEntity planEntity) {
            // A null row or plan leaves the row untouched.
            if (view == null || planEntity == null) {
                return;
            }

            TextView tvStartTime = view.findViewById(R.id.tv_start_time);
            TextView tvStartAmPm = view.findViewById(R.id.tv_start_am_pm);
            TextView tvEndTime = view.findViewById(R.id.tv_end_time);
            TextView tvEndAmPm = view.findViewById(R.id.tv_end_am_pm);
            TextView tvWeek = view.findViewById(R.id.tv_week);
            TextView tvDuration = view.findViewById(R.id.tv_duration);
            Switch swh = view.findViewById(R.id.swh);

            // In 24-hour mode the stored "HH:mm" strings are shown as they are, and only a
            // crossing plan gets a suffix on the end label.
            if (DateUtils.get24HourMode(mContext)) {
                tvStartTime.setText(planEntity.getStartDate());
                tvEndTime.setText(planEntity.getEndDate());
                tvStartAmPm.setText("");
                if (isCrossDay(planEntity)) {
                    tvEndAmPm.setText("(" + getActivity().getString(R.string.tomorrow_label) + ")");
                } else {
                    tvEndAmPm.setText("");
                }
            } else {
                // The time is reformatted as "a:hh:mm" and split on colons, giving [marker, hour,
                // minute]; for example "13:05" becomes the locale's PM marker, "01" and "05".
                String[] start = DateUtils.convertTimeFormat("HH:mm",
                        "a:hh:mm", planEntity.getStartDate()).split(":");
                String[] end = DateUtils.convertTimeFormat("HH:mm",
                        "a:hh:mm", planEntity.getEndDate()).split(":");
                tvStartTime.setText(start[1] + ":" + start[2]);
                tvEndTime.setText(end[1] + ":" + end[2]);
                tvStartAmPm.setText(start[0]);
                if (isCrossDay(planEntity)) {
                    // The next-day label is appended to the end time's AM/PM marker, so a crossing
                    // plan ending at 06:00 shows the AM marker followed by the bracketed label.
                    tvEndAmPm.setText(end[0] + "(" + getActivity().getString(R.string.tomorrow_label) + ")");
                } else {
                    tvEndAmPm.setText(end[0]);
                }
            }

            tvDuration.setText(getPlanDuration(planEntity));
            tvWeek.setText(StringUtils.getWeekDayText(planEntity.getWeekDay()));
            swh.setChecked(planEntity.isOpen());
        }

        /**
         * 判断计划是否跨天
         * @param planEntity
         */
        public boolean isCrossDay(HomeRechargePlanEntity planEntity) {
            if (planEntity == null) {
                return false;
            }

            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
            // Both "HH:mm" times are compared as a minute span. A negative span is reported as
            // crossing midnight, and both the row labels and getTimeDifference rely on that.
            long span = TimeUtils.getTimeSpan(planEntity.getEndDate(), planEntity.getStartDate(), dateFormat, 1000 * 60);
            return span < 0 ? true : false;
        }

        /**
         * 设置添加昨天时间
         * 2021-04-01 + 具体时间
         */
        public String convertYesterdayTime(String time) {
            // Prefixes a fixed calendar day so that a bare "HH:mm" can be parsed with the
            // "yyyy-MM-dd HH:mm" format in getTimeDifference.
            return "2021-04-01 " +  time;
        }

        /**
         * 设置添加明天时间
         * 2021-04-02 + 具体时间
         */
        public String convertTomorrowTime(String time) {
            // Prefixes the calendar day right after the one used by convertYesterdayTime, so an
            // end time pushed onto it lands one day later.
            return "2021-04-02 " +  time;
        }

        /**
         * 判断是否下午（小时大于12）
         */
        public boolean isAMOrPM(String time) {
            // An empty string counts as not afternoon.
            if (StringUtils.isEmpty(time)) {
                return false;
            }

            String[] times = time.split(":");
            if (times.length > 0) {
                int hour = Integer.parseInt(times[0]);
                // Only hours 13 through 24 return true; for example "12:30" gives false and
                // "13:00" gives true.
                if (hour > 12 && hour <= 24) {
                    return true;
                }
            }

            return false;
        }

        /**
         * 获取计划持续时间（分钟）
         * @param planEntity
         */
        public long getTimeDifference(HomeRechargePlanEntity planEntity) {
            if (planEntity == null) {
                return 0;
            }

            // Returns 0 for a null plan. Equal start and end also give 0, because the span is then
            // not negative and both ends fall on the same day.
            long minutes = 0;
            String[] startTime = planEntity.getStartDate().split(":");
            String[] endTime = planEntity.getEndDate().split(":");
            if (startTime.length > 0 && endTime.length > 0) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                // For a crossing plan the end goes on the later day; for example 22:00 to 06:00
                // becomes 480 minutes. A plan within one day puts both ends on the same day, so
                // 08:00 to 09:30 gives 90 minutes.
                if (isCrossDay(planEntity)) {
                    minutes = TimeUtils.getTimeSpan(convertTomorrowTime(planEntity.getEndDate()), convertYesterdayTime(planEntity.getStartDate()), dateFormat, 1000 * 60);
                } else {
                    minutes = TimeUtils.getTimeSpan(convertYesterdayTime(planEntity.getEndDate()), convertYesterdayTime(planEntity.getStartDate()), dateFormat, 1000 * 60);
                }
            }
            return minutes;
        }

        /**
         * 获取时间差格式化时间
         * @param planEntity
         */
        public String getPlanDuration(HomeRechargePlanEntity planEntity) {
            long time = getTimeDifference(planEntity);
            // Splits the minute count into hours and remainder; for example 90 becomes "01h 30m"
            // and 480 becomes "08h 00m".
            long hour = time / 60;
            long minute = time % 60;

            StringBuffer timeBuffer = new StringBuffer();
            timeBuffer.append(addZero((int) hour)).append("h").append(" ").append(addZero((int) minute)).append("m");
            return timeBuffer.toString();
        }

        /**
         * Pads values below 10 to two digits, so 5 becomes "05" and 12 stays "12".
         */
        public String addZero(int time) {
            if (time < 10) {
                return "0" + time;
            }

            return "" + time;
        }

        /**
         * 查询充电桩计划充电记录
         * @param serialNo
         */
        public void queryRechargePlanLog(String serialNo) {
            // Shows no loading dialog. Both failure paths hand the view a null list with false, so
            // the view handles empty and failed loads through one callback.
            parse(HomeApiManager.getInstance().getApis().queryRechargePlanLog(serialNo), new NetWorkCallBack<ListResult<HomeReserveLogEntity>>() {
                @Override
                public void onNext(ListResult<HomeReserveLogEntity> result, boolean isCache) {
                    mView.onQueryRechargeLogList(result.getRecords(), isCache);
                }

                @Override
                public void onErrorMessage(int code, String message, ListResult<HomeReserveLogEntity> listResult) {
                    mView.onQueryRechargeLogList(null, false);
                }

                @Override
                public void onError(Throwable e) {
                    mView.onQueryRechargeLogList(null, false);
                }
            });
        }

        /**
         * 启用或停用计划
         * @param serialNo
         * @param carId
         * @param open
         */
        public void updatePlanStatus(String serialNo, String carId, boolean open) {
            // Sends the open flag for the charger and car. The view gets false on either failure
            // path in addition to the toast.
            mView.showLoadingDialog();

            HashMap map = new HashMap();
            map.put("serialNo", serialNo);
            map.put("carId", carId);
            map.put("isOpen", open);
            map.put("timeZone",TimeUtils.getCurrentTimeZone());

            ParamsUtils.addCommonParams(map);
            map.put("sign", ParamsUtils.getSign(map));

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(map));
            parse(HomeApiManager.getInstance().getApis().updatePlanStatus(body), new NetWorkCallBack<HttpResult<Void>>() {
                @Override
                public void onNext(HttpResult<Void> result, boolean isCache) {
                    mView.onUpdatePlanStatus(isCache);
                }

                @Override
                public void onErrorMessage(int code, String message, HttpResult<Void> result) {
                    mView.onUpdatePlanStatus(false);
                    mView.showToast(message);
                }

                @Override
                public void onError(Throwable e) {
                    mView.onUpdatePlanStatus(false);
                    mView.showToast(NetworkError.error(mContext, e));
                }
            });
        }

        /**
         * 删除充电计划记录
         */
        public void deleteRechargePlanLog(List<HomeReserveLogEntity> logEntities) {
            // A null or empty list returns before the loading dialog, so no request is made and no
            // callback fires.
            if (ArrayUtils.isEmpty(logEntities)) {
                return;
            }

            mView.showLoadingDialog();
            // The request carries only the ids, collected in list order into a string array.
            String[] ids = new String[logEntities.size()];
            for (int i = 0; i < logEntities.size(); i++) {
                ids[i] = logEntities.get(i).id;
            }

            HashMap map = new HashMap();
            map.put("ids", ids);
            map.put("timeZone",TimeUtils.getCurrentTimeZone());

            ParamsUtils.addCommonParams(map);
            map.put("sign", ParamsUtils.getSign(map));

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(map));
            parse(HomeApiManager.getInstance().getApis().deleteRechargePlanLog(body), new NetWorkCallBack<HttpResult<Void>>() {
                @Override
                public void onNext(HttpResult<Void> result, boolean isCache) {
                    mView.onDeleteRechargePlanLog(isCache);
                }

                @Override
                public void onErrorMessage(int code, String message, HttpResult<Void> result) {
                    // On failure the view only gets a toast; onDeleteRechargePlanLog is not
                    // called.
                    mView.showToast(message);
                }

                @Override
                public void onError(Throwable e) {
                    mView.showToast(NetworkError.error(mContext, e));
                }
            });
        }

        /**
         * 保存或编辑充电计划
         */
        public void saveOrUpdateRechargePlan(HomeReserveTimeEntity timeEntity, HomeRechargePlanEntity planEntity, String tips) {
            // A null timeEntity returns before any dialog or request. The header fields are copied
            // into a new entity, and only the edited weekday's plans are sent.
            if (timeEntity == null) {
                return;
            }

            mView.showLoadingDialog();
            HomeReserveTimeEntity entity = new HomeReserveTimeEntity();
            entity.planType = timeEntity.planType;
            entity.isOpen = timeEntity.isOpen;
            entity.serialNo = timeEntity.serialNo;
            entity.productItem = timeEntity.productItem;

            List<HomeRechargePlanEntity> planEntities = new ArrayList<>();
            // Each plan in timeEntity whose weekday matches planEntity is overwritten in place
            // with the edited times, flags and car, before the request is sent. Only those
            // matching plans go into the request list.
            for (HomeRechargePlanEntity item : timeEntity.rechargePlanValues) {
                if (item.getWeekDay() == planEntity.getWeekDay()) {
                    item.setStartDate(planEntity.getStartDate());
                    item.setEndDate(planEntity.getEndDate());
                    item.setNotifyFlag(planEntity.isNotifyFlag());
                    item.setOpen(planEntity.isOpen());
                    item.setCarId(planEntity.getCarId());
                    planEntities.add(item);
                }
            }

            entity.rechargePlanValues = planEntities;

            HashMap map = new HashMap();
            map.put("serialNo", entity.serialNo);
            map.put("planType", entity.planType);
            map.put("productItem", entity.productItem);
            map.put("isOpen", entity.isOpen);
            map.put("rechargePlanValues", entity.rechargePlanValues);
            map.put("timeZone",TimeUtils.getCurrentTimeZone());

            ParamsUtils.addCommonParams(map);
            map.put("sign", ParamsUtils.getSign(map));

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(map));
            parse(HomeApiManager.getInstance().getApis().saveOrUpdateRechargePlan(body), new NetWorkCallBack<HttpResult<Void>>() {
                @Override
                public void onNext(HttpResult<Void> result, boolean isCache) {
                    mView.onSaveOrUpdateRechargePlan(isCache);
                }

                @Override
                public void onErrorMessage(int code, String message, HttpResult<Void> result) {
                    mView.onSaveOrUpdateRechargePlan(false);
                    // Both failure paths invert planEntity's open flag, so a caller that flipped
                    // it before saving gets its previous value back.
                    planEntity.setOpen(!planEntity.isOpen());
                    // For either of these two server codes, the caller-supplied tips text is shown
                    // in a confirm dialog; any other code shows the server message as a toast.
                    if (code == 10300 || code == 10301) {
                        new DorritroDialog.Builder(mContext)
                            .showTipsConfirmDialog("", tips, "", mContext.getString(R.string.user_app_confirm), null);
                    } else {
                        mView.showToast(message);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mView.onSaveOrUpdateRechargePlan(false);
                    planEntity.setOpen(!planEntity.isOpen());
                    mView.showToast(NetworkError.error(mContext, e));
                }
            });
        }

        /**
         * 设置ImmersionBar
         */
        public void setImmersionBar(Activity activity, View statusView) {
            if (activity == null || statusView == null) {
                return;
            }

            // Binds the status bar to statusView with dark icons, sets a white navigation bar with
            // dark icons, and lays out full screen. A null activity or view skips the setup.
            ImmersionBar.with(activity).statusBarView(statusView)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .fullScreen(true).init();
        }

        /**
         * 获取指定星期的计划
         */
        public HomeRechargePlanEntity getReservePlan(HomeReserveTimeEntity reserveTimeEntity, int currentDay) {
            if (reserveTimeEntity == null) {
                return null;
            }

            // Returns the first plan whose weekday equals currentDay, or null when none matches.
            for (HomeRechargePlanEntity item : reserveTimeEntity.rechargePlanValues) {
                if (item.getWeekDay() == currentDay) {
                    return item;
                }
            }

            return null;
        }

        /**
         * 判断是否有启用的充电计划（sunday 为 true 时只判断 weekDay 为 0 的计划，否则判断其它计划）
         */
        public boolean isOpenReserve(HomeReserveTimeEntity reserveTimeEntity, boolean sunday) {
            if (reserveTimeEntity == null || ArrayUtils.isEmpty(reserveTimeEntity.rechargePlanValues)) {
                return false;
            }

            // Only plans with weekday 0 count when sunday is true; when it is false, every plan
            // except weekday 0 counts. Either way one open plan is enough to return true.
            if (sunday) {
                for (HomeRechargePlanEntity planEntity : reserveTimeEntity.rechargePlanValues) {
                    if (planEntity.getWeekDay() == 0 && planEntity.isOpen()) {
                        return true;
                    }
                }
            } else {
                for (HomeRechargePlanEntity planEntity : reserveTimeEntity.rechargePlanValues) {
                    if (planEntity.getWeekDay() != 0) {
                        if (planEntity.isOpen()) {
                            return true;
                        }
                    }
                }
            }

            return false;
        }

        /**
         * 获取昨天的计划
         * @param reserveTimeEntity
         */
        public HomeRechargePlanEntity getYesterdayPlan(HomeReserveTimeEntity reserveTimeEntity, int currentDay) {
            if (reserveTimeEntity == null || ArrayUtils.isEmpty(reserveTimeEntity.rechargePlanValues)) {
                return null;
            }

            // Wraps day 1 (and 0 or below) back to 7; for example currentDay 1 looks for weekday
            // 7, and 4 looks for 3.
            int yesterday = currentDay - 1 <= 0 ? 7 : currentDay - 1;
            for (HomeRechargePlanEntity planEntity : reserveTimeEntity.rechargePlanValues) {
                if (yesterday == planEntity.getWeekDay()) {
                    return planEntity;
                }
            }

            return null;
        }

        /**
         * 获取明天的计划
         * @param reserveTimeEntity
         */
        public HomeRechargePlanEntity getTomorrowPlan(HomeReserveTimeEntity reserveTimeEntity, int currentDay) {
            if (reserveTimeEntity == null || ArrayUtils.isEmpty(reserveTimeEntity.rechargePlanValues)) {
                return null;
            }

            // Only 7 wraps to 1; any other value is simply incremented, so 0 looks for 1 and 3
            // looks for 4.
            int tomorrow = (currentDay + 1) == 8 ? 1 : currentDay + 1;
            for (HomeRechargePlanEntity planEntity : reserveTimeEntity.rechargePlanValues) {
                if (tomorrow == planEntity.getWeekDay()) {
                    return planEntity;
                }
            }

            return null;
        }
    }

    /**
     * Every callback has an empty default body, so an implementer overrides only the ones its
     * screen uses.
     */
    public interface HomeReserveChargingTimeView extends BaseView {

        default void onQueryUserPlan(HomeReserveTimeEntity result) {}
        /**
         * The success flag is the network isCache value on a response, and false together with a
         * null list on either failure path.
         */
        default void onQueryRechargeLogList(List<HomeReserveLogEntity> result, boolean success) {}
        default void onUpdatePlanStatus(boolean success) {}
        default void onDeleteRechargePlanLog(boolean success) {}
        default void onSaveOrUpdateRechargePlan(boolean success) {}
    }
}
