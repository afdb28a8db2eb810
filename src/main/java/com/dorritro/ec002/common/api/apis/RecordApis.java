/*
 * Retrofit declarations for record screens: car and fuel entries, money-unit settings, the user's
 * car or pile info, and charge log details and lists, each returned as an RxJava Observable. All
 * but queryUserOrPile POST a RequestBody; that one is a GET with no arguments. Two list calls,
 * listPowerCost and listCarOli, are typed ListResultExt rather than ListResult, so their callers
 * read a different list wrapper.
 */
package com.dorritro.ec002.common.api.apis;

import com.dorritro.ec002.common.bean.home.HomeUserPileEntity;
import com.dorritro.ec002.common.bean.record.RecordCarOilListEntity;
import com.dorritro.ec002.common.bean.record.RecordCoulombEntity;
import com.dorritro.ec002.common.bean.record.RecordMoneyUnitEntity;
import com.dorritro.ec002.common.bean.record.RecordRechargeDetailsEntity;
import com.dorritro.ec002.common.bean.record.RecordTariffEntity;
import com.dorritro.ec002.lib_base.http.response.HttpResult;
import com.dorritro.ec002.lib_base.http.response.ListResult;
import com.dorritro.ec002.lib_base.http.response.ListResultExt;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The listPower path yields RecordTariffEntity items and the listCarOli path yields
 * RecordCoulombEntity items, so check the entity type here rather than inferring it from the
 * method name.
 */
public interface RecordApis {

    /**
     汽车列表
     */
    @POST("carOli/list")
    Observable<ListResult<RecordCarOilListEntity>> carOliList(@Body RequestBody body);

    /**
     保存油耗
     */
    @POST("carOli/save")
    Observable<HttpResult<Void>> carOliSave(@Body RequestBody body);

    /**
     信息-电费换算
     */
    @POST("systemSetting/listMoneyUnit")
    Observable<ListResult<RecordMoneyUnitEntity>> listMoneyUnit(@Body RequestBody body);

    /**
     查询用户车辆或电桩信息
     */
    @GET("appUser/queryUserOrPile")
    Observable<HttpResult<HomeUserPileEntity>> queryUserOrPile();

    /**
     获取充电量详情
     */
    @POST("userRechargeLog/rechargeLogDetail")
    Observable<HttpResult<RecordRechargeDetailsEntity>> getRechargeLogDetails(@Body RequestBody body);

    /**
     获取充电量信息
     */
    @POST("userRechargeLog/listPower")
    Observable<ListResultExt<RecordTariffEntity>> listPowerCost(@Body RequestBody body);

    /**
     获取电费信息
     */
    @POST("userRechargeLog/listCarOli")
    Observable<ListResultExt<RecordCoulombEntity>> listCarOli(@Body RequestBody body);
}
