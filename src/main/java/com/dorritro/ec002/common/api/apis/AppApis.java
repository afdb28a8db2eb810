/*
 * Retrofit declarations for app-level calls: each method POSTs a caller-built RequestBody and
 * returns an RxJava Observable of the reply wrapped in HttpResult, with Void where no data payload
 * is read.
 */
package com.dorritro.ec002.common.api.apis;

import com.dorritro.ec002.common.bean.app.GlobalConfigEntity;
import com.dorritro.ec002.common.bean.app.UserBean;
import com.dorritro.ec002.lib_base.http.response.HttpResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Paths are relative, so they resolve against the base URL of whichever Retrofit instance creates
 * this interface.
 */
public interface AppApis {

    /**
     e族充登录
     */
    @POST("account/tokenExchange")
    Observable<HttpResult<UserBean>> tokenExchange(@Body RequestBody body);

    /**
     首页广告弹窗
     */
    @POST("userSuggest/getPopUpMessage")
    Observable<HttpResult<GlobalConfigEntity>> getMainPopAction(@Body RequestBody body);

    /**
     提交意见
     */
    @POST("userSuggest/userFeedbackSave")
    Observable<HttpResult<Void>> saveSuggest(@Body RequestBody body);
}
