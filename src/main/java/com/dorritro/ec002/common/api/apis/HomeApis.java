/*
 * Retrofit declarations for charging-pile and charge-plan endpoints, each returned as an RxJava
 * Observable. Most take a JSON RequestBody; the plan query and plan log instead put serialNo into
 * the URL path, and the log call is a POST with no body. Replies come as HttpResult for single
 * objects or Void, as ListResult for lists, and in one case as a raw Gson JsonObject that the
 * caller must parse itself. Plan calls use two path families, rechargePlan and newRechargePlan, so
 * the prefix picks which server handler runs.
 */
package com.dorritro.ec002.common.api.apis;

import com.google.gson.JsonObject;
import com.dorritro.ec002.common.bean.home.HomeChargeReportEntity;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.bean.home.HomeHasCarPlieEntity;
import com.dorritro.ec002.common.bean.home.HomeReserveLogEntity;
import com.dorritro.ec002.common.bean.home.HomeReserveTimeEntity;
import com.dorritro.ec002.lib_base.http.response.HttpResult;
import com.dorritro.ec002.lib_base.http.response.ListResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface HomeApis {

    /**
     * Reply data is parsed as HomeHasCarPlieEntity; the class name's spelling must match the bean
     * as it stands.
     */
    @POST("appUser/userCarPile")
    Observable<HttpResult<HomeHasCarPlieEntity>> userCarPile(@Body RequestBody body);

    /**
     * Typed Void, so only the HttpResult wrapper fields are usable; any data the server sends back
     * is not read into an object.
     */
    @POST("appInfo/saveSoftCode")
    Observable<HttpResult<Void>> saveSoftCode(@Body RequestBody body);

    /**
     删除预约
     */
    @POST("newRechargePlan/deleteRechargePlanLog")
    Observable<HttpResult<Void>> deleteRechargePlanLog(@Body RequestBody body);

    /**
     首页详情
     */
    @POST("userRechargeLog/getDetailBySerialNo")
    Observable<JsonObject> getDetailBySerialNo(@Body RequestBody body);

    /**
     预约详情
     */
    @GET("newRechargePlan/queryUserPlan/{serialNo}")
    Observable<HttpResult<HomeReserveTimeEntity>> queryUserPlan(@Path("serialNo") String serialNo);

    /**
     充电日志
     */
    @POST("newRechargePlan/queryRechargePlanLog/{serialNo}")
    Observable<ListResult<HomeReserveLogEntity>> queryRechargePlanLog(@Path("serialNo") String serialNo);

    /**
     保存预约时间
     */
    @POST("newRechargePlan/saveOrUpdateRechargePlan")
    Observable<HttpResult<Void>> saveOrUpdateRechargePlan(@Body RequestBody body);

    /**
     取消预约
     */
    @POST("rechargePlan/cancel")
    Observable<HttpResult<Void>> rechargePlanCancel(@Body RequestBody body);

    /**
     充电桩列表
     */
    @POST("rechargePile/list")
    Observable<ListResult<HomeChargerEntity>> rechargePileList(@Body RequestBody body);

    /**
     * Also typed Void: the caller can only tell the outcome from the HttpResult wrapper, not from
     * a returned payload.
     */
    @POST("rechargePile/findOnline")
    Observable<HttpResult<Void>> findOnline(@Body RequestBody body);

    /**
     添加充电桩
     */
    @POST("rechargePile/bindPile")
    Observable<HttpResult<HomeChargerEntity>> bindPile(@Body RequestBody body);

    /**
     解绑
     */
    @POST("rechargePile/unBindPile")
    Observable<HttpResult<Void>> unBindPile(@Body RequestBody body);

    /**
     充电桩即时充开关
     */
    @POST("rechargePile/chargeSwitch")
    Observable<HttpResult<Void>> chargeInstantSwitch(@Body RequestBody body);

    /**
     修改预约状态
     */
    @POST("newRechargePlan/updatePlanStatus")
    Observable<HttpResult<Void>> updatePlanStatus(@Body RequestBody body);

    /**
     设置电桩限流
     */
    @POST("rechargePile/limitCurrent")
    Observable<HttpResult<Void>> limitCurrent(@Body RequestBody body);

    /**
     * Posts to the older rechargePlan prefix; newPlanLimitCurrent below has the same signature but
     * targets newRechargePlan, so picking the wrong method reaches a different endpoint with no
     * compile error.
     */
    @POST("rechargePlan/planLimitCurrent")
    Observable<HttpResult<Void>> planLimitCurrent(@Body RequestBody body);

    /**
     * Same body and return type as planLimitCurrent above; only the URL prefix differs.
     */
    @POST("newRechargePlan/planLimitCurrent")
    Observable<HttpResult<Void>> newPlanLimitCurrent(@Body RequestBody body);

    /**
     停止充电
     */
    @POST("rechargePile/stopRecharge")
    Observable<HttpResult<String>> stopRecharge(@Body RequestBody body);

    /**
     开启充电
     */
    @POST("rechargePile/startRecharge")
    Observable<HttpResult<Void>> startRecharge(@Body RequestBody body);

    /**
     * The Java method name differs from the getStopNotifyRechargeModel path it calls; the reply
     * data is parsed as a HomeChargeReportEntity.
     */
    @POST("userRechargeLog/getStopNotifyRechargeModel")
    Observable<HttpResult<HomeChargeReportEntity>> getRechargeReport(@Body RequestBody body);

}
