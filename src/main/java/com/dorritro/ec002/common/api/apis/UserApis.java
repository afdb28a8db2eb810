/*
 * Declares, as a Retrofit service, the server endpoints for accounts, charging piles, ammeters,
 * unit and car settings, profile, feedback and download. Each Observable makes its call when
 * subscribed and emits the parsed body, wrapped in HttpResult for one result or ListResult for
 * lists. Relative paths resolve against the base URL of the Retrofit instance that creates the
 * service, while absolute URLs are sent as written.
 */
package com.dorritro.ec002.common.api.apis;

import com.dorritro.ec002.common.bean.home.HomeAmmeterEntity;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.bean.home.HomeFirmwareSoftEntity;
import com.dorritro.ec002.common.bean.user.CarManagerEntity;
import com.dorritro.ec002.common.bean.user.ParamsListEntity;
import com.dorritro.ec002.common.bean.user.UserCustomerEntity;
import com.dorritro.ec002.common.bean.user.UserInfoEntity;
import com.dorritro.ec002.common.bean.user.UserParamsEntity;
import com.dorritro.ec002.common.bean.user.UserUnitParamsEntity;
import com.dorritro.ec002.common.bean.user.account.LoginEntity;
import com.dorritro.ec002.lib_base.http.response.HttpResult;
import com.dorritro.ec002.lib_base.http.response.ListResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface UserApis {

    /**
     * The account calls below post a caller-built body; login, resetPwd and register all parse
     * their payload as LoginEntity.
     */
    @POST("account/login")
    Observable<HttpResult<LoginEntity>> login(@Body RequestBody body);

    @POST("account/resetPwd")
    Observable<HttpResult<LoginEntity>> resetPwd(@Body RequestBody body);

    @POST("account/register")
    Observable<HttpResult<LoginEntity>> register(@Body RequestBody body);

    /**
     * Void payload: the HttpResult wrapper carries only the outcome, with no data to read.
     */
    @POST("account/sendResetPwdCode")
    Observable<HttpResult<Void>> sendResetPwdCode(@Body RequestBody body);

    @POST("account/getVerificationCode")
    Observable<HttpResult<Void>> getVerCode(@Body RequestBody body);

    /**
     * The query key sent is ammeterNo, taken from the annotation, even though the Java parameter
     * is named chargerNo; the reply is read as HomeChargerEntity.
     */
    @GET("rechargeAmmeter/getAmmeterStatus")
    Observable<HttpResult<HomeChargerEntity>> getAmmeterStatus(@Query("ammeterNo") String chargerNo);

    @POST("rechargeAmmeter/bindAmmeter")
    Observable<HttpResult<Void>> bindAmmeter(@Body RequestBody body);

    @POST("appUser/resetPassword")
    Observable<HttpResult<Void>> resetPassword(@Body RequestBody body);

    @POST("appUser/delAccount")
    Observable<HttpResult<Void>> deleteAppUser(@Body RequestBody body);

    @POST("rechargePile/unBindPile")
    Observable<HttpResult<HomeChargerEntity>> unBindPile(@Body RequestBody body);

    @POST("rechargePile/rename")
    Observable<HttpResult<HomeChargerEntity>> rechargePileRename(@Body RequestBody body);

    @POST("rechargePile/pileScanDetail")
    Observable<HttpResult<HomeChargerEntity>> pileScanDetail(@Body RequestBody body);

    @POST("rechargePile/executeUpdate")
    Observable<HttpResult<Void>> executeUpdate(@Body RequestBody body);

    @POST("rechargePile/pileResetting")
    Observable<HttpResult<Void>> pileResetting(@Body RequestBody body);

    @POST("rechargePile/pileStatus")
    Observable<HttpResult<HomeChargerEntity>> pileStatus(@Body RequestBody body);

    @POST("rechargePile/downLoadSoftVersion")
    Observable<HttpResult<HomeFirmwareSoftEntity>> downLoadSoftVersion(@Body RequestBody body);

    @POST("rechargePile/pileUpdateRecord")
    Observable<HttpResult<HomeChargerEntity>> pileUpdateRecord(@Body RequestBody body);

    @POST("appUser/addAppUserApply")
    Observable<HttpResult<Void>> addAppUserApply(@Body RequestBody body);

    /**
     * Deleting friends replies with a ListResult, so the reply is parsed as a list of
     * UserCustomerEntity rather than a single object.
     */
    @POST("appUser/deleteFriends")
    Observable<ListResult<UserCustomerEntity>> deleteFriends(@Body RequestBody body);

    @POST("rechargePile/pileList")
    Observable<ListResult<HomeChargerEntity>> rechargePileList(@Body RequestBody body);

    /**
     * Both values go into the query string, e.g. ammeterNo=A1 and serialNo=S1 give
     * ?ammeterNo=A1&serialNo=S1; Retrofit leaves out a query parameter whose value is null.
     */
    @GET("rechargeAmmeter/getAmmeterCheck")
    Observable<HttpResult<HomeAmmeterEntity>> getAmmeterCheck(@Query("ammeterNo") String chargerNo, @Query("serialNo") String serialNo);

    /**
     * Absolute URL: Retrofit sends this to the fixed host as written and ignores the base URL,
     * unlike the relative paths around it.
     */
    @POST("http://203.0.113.1/api/setwifiadv")
    Observable<HttpResult<Void>> setWifiConfiguration(@Body RequestBody body);

    @POST("rechargeAmmeter/saveWifiName")
    Observable<HttpResult<Void>> saveWifiName(@Body RequestBody body);

    /**
     * Also absolute, so the body goes to this fixed private-range address rather than the app
     * server, posted to its root path.
     */
    @POST("http://192.168.4.1")
    Observable<HttpResult<Void>> connectDevice(@Body RequestBody body);

    @GET("systemSetting/queryUnitAndCar")
    Observable<HttpResult<UserParamsEntity>> queryUnitAndCar();

    @POST("systemSetting/getStandardUnitList")
    Observable<HttpResult<ParamsListEntity>> getStandardUnitList(@Body RequestBody body);

    @POST("systemSetting/getUserHomeDefaultUnit")
    Observable<HttpResult<UserUnitParamsEntity>> getUserHomeDefaultUnit(@Body RequestBody body);

    @POST("systemSetting/saveOrUpdateUserUnit")
    Observable<HttpResult<Void>> saveOrUpdateUserUnit(@Body RequestBody body);

    @POST("systemSetting/queryUserUnit")
    Observable<HttpResult<UserParamsEntity>> queryUserUnit(@Body RequestBody body);

    @POST("systemSetting/combineUnitAndCar")
    Observable<HttpResult<Void>> combineUnitAndCar(@Body RequestBody body);

    /**
     * Unlike deleteAppUser, this deletion sends the code and centerToken as query parameters of a
     * GET instead of a posted body.
     */
    @GET("account/delAccount")
    Observable<HttpResult<Void>> delAccount(@Query("code") String code, @Query("centerToken") String centerToken);

    @POST("appUser/accountList")
    Observable<ListResult<UserCustomerEntity>> accountList(@Body RequestBody body);

    @POST("rechargePile/chargeSwitch")
    Observable<HttpResult<Void>> chargeInstantSwitch(@Body RequestBody body);

    @POST("rechargeAmmeter/saveMaximumCurrents")
    Observable<HttpResult<Void>> saveMaximumCurrents(@Body RequestBody body);

    /**
     * 获取用户信息
     */
    @POST("appUser/detail")
    Observable<HttpResult<UserInfoEntity>> getUserInfo(@Body RequestBody params);

    @POST("appUser/userInfo")
    Observable<HttpResult<Void>> synchronizedUserInfo(@Body RequestBody params);

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);

    /**
     * Multipart form: each map key becomes the part name for its RequestBody, and every part in
     * files is added as already built, so field names and file names are set by the caller.
     */
    @Multipart
    @POST("userSuggest/save")
    Observable<HttpResult<Void>> feedback(@PartMap() Map<String, RequestBody> params, @Part() List<MultipartBody.Part> files);

    /**
     * Same multipart form as feedback but with one file part, and the saved profile comes back as
     * UserInfoEntity.
     */
    @POST("appUser/save")
    @Multipart
    Observable<HttpResult<UserInfoEntity>> updateUserInfo(@PartMap() Map<String, RequestBody> params, @Part() MultipartBody.Part file);

    @POST("userSuggest/userConfigNetworkLog")
    Observable<HttpResult<Void>> uploadFailureLog(@Body RequestBody body);

    @POST("userCar/delete")
    Observable<HttpResult<Void>> deleteCar(@Body RequestBody body);

    /**
     * The car list comes back as ListResult of CarManagerEntity, while saveCar below returns the
     * single saved car.
     */
    @POST("userCar/list")
    Observable<ListResult<CarManagerEntity>> userCarList(@Body RequestBody params);

    @POST("userCar/save")
    Observable<HttpResult<CarManagerEntity>> saveCar(@Body RequestBody params);
}
