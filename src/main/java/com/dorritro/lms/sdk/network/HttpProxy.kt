/*
 * HttpProxy is a process-wide singleton that sends GET and POST requests and turns their JSON
 * replies into calls on IResponseCallback. Each public overload fills in defaults and ends in a
 * seven-argument overload. That overload launches a GlobalScope coroutine. When Config.AUTO_LOGIN
 * is on and the call needs login, the coroutine first runs hasExpired, which may log in again and
 * store fresh token data with the account manager. Requests then get common headers and signed
 * query parameters, and are logged with secrets masked. Replies pass through parseResponseJson,
 * which runs validateTime, normalizes the body into a ResponseBean and adds the shared serverTime.
 */
package com.dorritro.lms.sdk.network

import android.os.Bundle
import android.text.TextUtils
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.serializer.SerializerFeature
import com.dorritro.lms.sdk.Config
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.UrlConstant
import com.dorritro.lms.sdk.bean.LoginDoiInfo
import com.dorritro.lms.sdk.bean.LoginInfo
import com.dorritro.lms.sdk.encryption.Encryption
import com.dorritro.lms.sdk.utils.AesHelper
import com.dorritro.lms.sdk.utils.DateUtils
import com.dorritro.lms.sdk.utils.LanguageUtil
import com.dorritro.lms.sdk.utils.ParamsUtil
import com.dorritro.lms.sdk.utils.SystemUtil
import com.dorritro.lms.sdk.utils.TLog
import com.dorritro.lms.sdk.utils.UMEventUtils
import com.dorritro.lms.sdk.weiget.LmsClassicDialog
import com.dorritro.lms.sdk.xutils.common.Callback
import com.dorritro.lms.sdk.xutils.ex.HttpException
import com.dorritro.lms.sdk.xutils.http.RequestParams
import com.dorritro.lms.sdk.xutils.x
import java.io.UnsupportedEncodingException
import java.net.SocketTimeoutException
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * The private constructor means the only instance is the lazily built `instant` in the companion
 * object.
 */
class HttpProxy private constructor() {

    private var autoLogin = false

    /**
     * parseResponseJson copies this into every ResponseBean it returns. This class never assigns
     * it, so the value is whatever other code set, or empty.
     */
    var serverTime = ""
    var lastElapsedRealtime: Long = 0L
    // 时间校验弹框显示标志
    var mIsCheckTime = false

    /**
     * Not assigned in this class. validateTime shows the time dialog only when this is above
     * 50000.
     */
    var timeInterval: Long = 0L

    /**
     * 添加公共的Header参数
     */
    fun addCommonHeaderParams(params: RequestParams?, isNeedLogin: Boolean): RequestParams? {
        // A logged-in call gets a Bearer token. An anonymous call gets Basic auth only when its
        // URI ends with one of the two auth paths, and any other anonymous call sends no
        // Authorization header. With null params, every ?. add is skipped and null is returned.
        if (isNeedLogin) {
            if (params != null) { //token
                params.addHeader("Authorization", "Bearer ${LMS.getInstance().getToken()}")
            }
        } else {
            if (params != null && params.uri != null) {
                if (params.uri.endsWith("auth/login") || params.uri.endsWith("api/v1/auth/oauth/token")) {
                    //basic auth
                    params.addHeader("Authorization", "Basic ${Config.DEFAULT_AUTH_TOKEN}")
                }
            }
        }
        // These headers, and the ones below apart from dorritroId, are added whether or not the
        // call needs login.
        params?.addHeader("clientType", Config.CLIENT_TYPE) //App平台类型
        params?.addHeader("language", LMS.getInstance().getLanguage()) //语种简写
        params?.addHeader("from-source", Config.SOURCE_TYPE) //来源类型

        params?.addHeader("version", Config.API_VERSION) // API版本
        val userInfo = LMS.getInstance().getLocalUserInfo()
        // dorritroId is sent only when logged in and local user info exists.
        if (LMS.getInstance().isLogin()) {
            if (userInfo != null) {
                params?.addHeader("dorritroId", userInfo.dorritroId)
            }
        }

        //语言ID
        params?.addHeader("languageId", LanguageUtil.getLanguageId(LMS.mContext))
        //时区
        params?.addHeader("timezone", "UTC${DateUtils.getCurrentTimeZone()}")
        //版本号
        params?.addHeader("clientVersion", SystemUtil.getAppVersionName(LMS.mContext))
        return params
    }

    /**
     * The overload chain 86→90→94→99 defaults isNeedLogin, asJsonContent, isAddHeader and isSign
     * to true.
     */
    fun get(url: String, params: RequestParams?, callback: IResponseCallback) {
        get(url, true, params, callback)
    }

    fun get(url: String, isNeedLogin: Boolean, params: RequestParams?, callback: IResponseCallback) {
        get(url, isNeedLogin, true, params, callback)
    }

    fun get(url: String, isNeedLogin: Boolean, asJsonContent: Boolean, params: RequestParams?,
            callback: IResponseCallback) {
        get(url, isNeedLogin, true, true, asJsonContent, params, callback)
    }

    fun get(url: String, isNeedLogin: Boolean, isAddHeader: Boolean, isSign: Boolean, asJsonContent: Boolean,
            params: RequestParams?, callback: IResponseCallback) {
        // launch with no dispatcher runs on Dispatchers.Default. onCancelable is therefore
        // reported from that background thread, while the auto-login failure below is switched to
        // Main.
        GlobalScope.launch {
            if (!Config.AUTO_LOGIN) {
                callback.onCancelable(getRequest(url, isNeedLogin, isAddHeader, isSign, asJsonContent, params, callback))
            } else {
                if (!isNeedLogin) { // 无需登录 直接请求
                    callback.onCancelable(getRequest(url, false, isAddHeader, isSign, asJsonContent, params, callback))
                } else {
                    //自动登录
                    val autoLogin = runBlocking { hasExpired() }
                    var result: Callback.Cancelable? = null
                    if (autoLogin) {
                        result = getRequest(url, true, isAddHeader, isSign, asJsonContent, params, callback)
                    } else {
                        // Both onFail overloads get code 401 so listeners of either form see the
                        // failure. onCancelable then receives null because no request was sent.
                        withContext(Dispatchers.Main) {
                            callback.onFail(Exception("Code:401 Msg:自动登录失败"))
                            callback.onFail("自动登录失败", "401")
                        }
                    }
                    callback.onCancelable(result)
                }
            }
        }
    }

    /**
     * 添加公共参数并发起GET请求
     */
    private fun getRequest(url: String, isNeedLogin: Boolean, isAddHeader: Boolean, isSign: Boolean,
                           asJsonContent: Boolean, params: RequestParams?,
                           callback: IResponseCallback?): Callback.Cancelable? {
        // Without a callback, nothing is sent and null is returned.
        if (callback == null) {
            return null
        }

        // GET builds a fresh RequestParams and takes only the query strings from the caller's
        // params, so headers or body the caller set are not sent. Signing at 144 mutates the
        // caller's params before the copy, so the sign fields are copied too.
        val requestParams = RequestParams()
        requestParams.uri = url
        //添加公共Header
        if (isAddHeader) {
            addCommonHeaderParams(requestParams, isNeedLogin)
        }

        //添加公共Query参数
        if (isSign) {
            ParamsUtil.addCommonSignQueryParams(params)
        }
        requestParams.isAsJsonContent = asJsonContent
        try {
            // Each value is URL-encoded as UTF-8, so "a b" becomes "a+b". A null value is sent as
            // an empty string.
            for (keyValue in params?.queryStringParams.orEmpty()) {
                requestParams.addQueryStringParameter(keyValue.key,
                        URLEncoder.encode(keyValue.getValueStrOrEmpty(), "UTF-8"))
            }
        } catch (e1: UnsupportedEncodingException) {
            e1.printStackTrace()
        }

        logRequestParams(requestParams, "get请求")
        // Success goes through parseResponseJson. Cancellation is silent, so the callback gets
        // neither a response nor a failure.
        return x.http().get(requestParams, object : Callback.CommonCallback<String> {
            override fun onFinished() {}
            override fun onSuccess(result: String) {
                parseResponseJson(url, result, callback)
            }

            override fun onCancelled(cex: Callback.CancelledException) { //取消请求
            }

            // The code is the HTTP status for HttpException, 100001 for a socket timeout and -1000
            // otherwise. Both onFail overloads are called with it, as in the auto-login failure
            // path.
            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                ex.printStackTrace()
                val code = if (ex is HttpException) {
                    ex.code
                } else if (ex is SocketTimeoutException) {
                    100001
                } else {
                    -1000
                }
                callback.onFail(Exception("Code:$code  Msg:" + ex.message))
                callback.onFail(ex.message, code.toString())
                TLog.i("bcf", "║ $code <-- $url")
                TLog.i("bcf", "║ msg:" + ex.message)
                TLog.i("bcf", "║ \n\n\n")
            }
        })
    }

    /**
     * The POST chain mirrors GET: 184→188→192→197, with the same true defaults.
     */
    fun post(url: String, params: RequestParams?, callback: IResponseCallback) {
        post(url, true, params, callback)
    }

    fun post(url: String, isNeedLogin: Boolean, params: RequestParams?, callback: IResponseCallback) {
        post(url, isNeedLogin, true, params, callback)
    }

    fun post(url: String, isNeedLogin: Boolean, asJsonContent: Boolean, params: RequestParams?,
             callback: IResponseCallback) {
        post(url, isNeedLogin, true, true, asJsonContent, params, callback)
    }

    fun post(url: String, isNeedLogin: Boolean, isAddHeader: Boolean, isSign: Boolean, asJsonContent: Boolean,
             params: RequestParams?, callback: IResponseCallback) {
        //协程处理是否有执行自动登录，如果有则等待自动登录成功，否者直接返回请求结果
        GlobalScope.launch {
            if (!Config.AUTO_LOGIN) {
                callback.onCancelable(postRequest(url, isNeedLogin, isAddHeader, isSign, asJsonContent, params, callback))
            } else {
                if (!isNeedLogin) {// 无需登录 直接请求
                    callback.onCancelable(postRequest(url, false, isAddHeader, isSign, asJsonContent, params, callback))
                } else {
                    //自动登录
                    val autoLogin = runBlocking { hasExpired() }
                    var result: Callback.Cancelable? = null
                    if (autoLogin) {
                        result = postRequest(url, true, isAddHeader, isSign, asJsonContent, params, callback)
                    } else {
                        withContext(Dispatchers.Main) {
                            callback.onFail(Exception("Code:401 Msg:自动登录失败"))
                            callback.onFail("自动登录失败", "401")
                        }
                    }
                    callback.onCancelable(result)
                }
            }
        }
    }

    /**
     * 添加公共参数并发起POST请求
     */
    private fun postRequest(url: String, isNeedLogin: Boolean, isAddHeader: Boolean, isSign: Boolean,
                            asJsonContent: Boolean, params: RequestParams?,
                            callback: IResponseCallback?): Callback.Cancelable? {
        if (callback == null) {
            return null
        }

        // Unlike GET, POST sends the caller's own object. Setting the uri, signing and adding
        // headers all mutate it, so a RequestParams passed in keeps those additions afterwards.
        val requestParams = params ?: RequestParams()
        requestParams.uri = url

        if (isSign) {
            //添加公共Query参数
            ParamsUtil.addCommonSignQueryParams(requestParams)
        }

        //添加公共Header
        if (isAddHeader) {
            addCommonHeaderParams(requestParams, isNeedLogin)
        }
        requestParams.isAsJsonContent = asJsonContent
        logRequestParams(requestParams, "post请求")

        return x.http().post(requestParams, object : Callback.CommonCallback<String> {
            override fun onFinished() {}
            override fun onSuccess(result: String) {
                parseResponseJson(url, result, callback)
            }

            override fun onCancelled(cex: Callback.CancelledException) { //取消请求
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                ex.printStackTrace()
                val code = if (ex is HttpException) {
                    ex.code
                } else if (ex is SocketTimeoutException) {
                    100001
                } else {
                    -1000
                }
                callback.onFail(Exception("Code:$code Msg:" + ex.message))
                callback.onFail(ex.message, code.toString())
                TLog.i("bcf", "║ $code <-- $url")
                TLog.i("bcf", "║ msg:" + ex.message)
                TLog.i("bcf", "║ \n\n\n")
            }
        })
    }

    /**
     * 当前token是否有效
     */
    @Synchronized
    fun hasExpired(): Boolean {
        // Returns true when the stored token still has over 1800 s left or a fresh login was
        // stored with the account manager. It returns false otherwise, including on any exception.
        if (!LMS.getInstance().isLogin()) {
            TLog.i("bcf", "自动登录失败：本地无用户信息")
            return false
        }
        try {
            val accountManagerHelper = LMS.getInstance().getAccountManagerHelper()
            val expiresInTime = accountManagerHelper.getAccountDataByKey("TOKEN_EXPIRES", true)
            val loginTime = accountManagerHelper.getAccountDataByKey("LOGIN_TIME", true)
            val loginName = LMS.getInstance().getLoginName()
            val loginPass = LMS.getInstance().getLoginPass()
            // Example: expires_in 7200 and LOGIN_TIME 6000 s ago leaves 1200, which is not over
            // 1800, so it logs in again. At 3600 s ago, 3600 is left and the token is kept. A
            // non-numeric value throws in toLong, which the catch turns into false.
            if (!TextUtils.isEmpty(expiresInTime) && !TextUtils.isEmpty(loginTime)) {
                //token有效时长
                val tokenValidTime = expiresInTime.toLong()
                val currentTime = System.currentTimeMillis()
                //登录后已经过的时间(秒)
                val residueExpiresTime = (currentTime - loginTime.toLong()) / 1000
                //剩余时间>1800S(30分钟)
                if (tokenValidTime - residueExpiresTime > 1800) {
                    TLog.i("bcf", "自动登录：token有效")
                    return true
                }
                //重新登录
                val requestParams = RequestParams()
                if (LMS.getInstance().isDOIProject()) {
                    requestParams.addBodyParameter("account", loginName)
                    requestParams.addBodyParameter("password", ParamsUtil.encode(AesHelper.encryptPass(Encryption.decodeKey(loginPass)), requestParams.charset))
                } else {
                    requestParams.addQueryStringParameter("username", loginName)
                    requestParams.addQueryStringParameter("password", ParamsUtil.encode(AesHelper.encryptPass(Encryption.decodeKey(loginPass)), requestParams.charset))
                    requestParams.addQueryStringParameter("grant_type", Config.VALUE_GRANT_TYPE_PWD)
                    requestParams.addQueryStringParameter("scope", Config.VALUE_SCOPE)
                }
                requestParams.uri = UrlConstant.URL_LOGIN
                //添加公共Query参数
                ParamsUtil.addCommonSignQueryParams(requestParams)
                requestParams.isAsJsonContent = true
                //添加公共Header
                addCommonHeaderParams(requestParams, false)
                logRequestParams(requestParams, "自动登录，post请求")
                var loginInfo: LoginInfo?
                if (LMS.getInstance().isDOIProject()) {
                    // A DOI reply is read as LoginDoiInfo, and the LoginInfo comes from its data
                    // field. A null wrapper yields null and takes the logout branch.
                    val result = x.http().postSync(requestParams, LoginDoiInfo::class.java)
                    loginInfo = result?.data
                } else {
                    loginInfo = x.http().postSync(requestParams, LoginInfo::class.java)
                }
                if (loginInfo != null && !TextUtils.isEmpty(loginInfo.access_token)) {
                    // The keys match those read above, so the next check computes from the new
                    // TOKEN_EXPIRES and LOGIN_TIME. LOGIN_TIME is stored in milliseconds, which is
                    // why the elapsed time above is divided by 1000.
                    val bundle = Bundle()
                    bundle.putString("EMAIL", loginName)
                    bundle.putString("TOKEN", loginInfo.access_token)
                    bundle.putString("PASS", loginPass)
                    bundle.putString("TOKEN_TYPE", loginInfo.token_type)
                    bundle.putString("REFRESH_TOKE", loginInfo.refresh_token)
                    bundle.putString("TOKEN_EXPIRES", loginInfo.expires_in.toString() + "")
                    bundle.putString("SCOPE", loginInfo.scope)
                    bundle.putString("LICENSE", loginInfo.license)
                    bundle.putString("USER_ID", loginInfo.user_id.toString() + "")
                    bundle.putString("LOGIN_TIME", System.currentTimeMillis().toString() + "")
                    // The data is stored under the login name and under the default account name
                    // with an empty password. Success needs both to succeed; if either fails, the
                    // method falls through to false without logging out.
                    val success = accountManagerHelper.addAccountExplicitly(bundle, loginName, loginPass)
                    val success2 = accountManagerHelper.addAccountExplicitly(bundle, Config.KEY_DEFAULT_ACCOUNT_NAME, "")
                    if (success && success2) {
                        TLog.i("bcf", "自动登录成功：$loginName")
                        if (loginInfo.user_info != null) {
                            LMS.getInstance().getAccountManagerHelper().updatePersonData(loginInfo.user_info!!)
                        }
                        return true
                    }
                } else {
                    // A reply with no access token ends the session, so later checks fail at the
                    // isLogin test instead of retrying the login.
                    LMS.getInstance().logout()
                    TLog.i("bcf", "自动登录异常,解析报错")
                }
            } else if (TextUtils.isEmpty(expiresInTime) || TextUtils.isEmpty(loginTime)) {
                // Missing expiry or login time returns false without a login attempt, so the
                // request is failed with 401 by the caller.
                TLog.i("bcf", "登录信息缺失,expiresInTime:" + expiresInTime + ",loginTime:" + loginTime)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            TLog.i("bcf", "自动登录异常，" + e.message)
        }
        return false
    }

    /**
     * Order matters here: validateTime runs on every reply, then an empty body fails with -1000.
     * Login and refresh-token replies are returned raw before any JSON checks, and every other
     * body must contain "code".
     */
    private fun parseResponseJson(httpUrl: String, responseJson: String?, callback: IResponseCallback?) {
        validateTime()
        logResponse(httpUrl, responseJson)
        try {
            if (TextUtils.isEmpty(responseJson)) {
                callback?.onFail(Exception("Code:-1000 Msg:response is null!"))

                return
            }

            if (UrlConstant.URL_LOGIN == httpUrl || UrlConstant.URL_REFRESH_TOKEN == httpUrl) {
                callback?.onResponse(responseJson)
                return
            }
            val jsonObject = JSONObject.parseObject(responseJson)
            if (!jsonObject.containsKey("code")) {
                callback?.onFail(Exception("Code:-1000 code not found"))
                return
            }
            val response: ResponseBean<Any>
            val code = jsonObject.getInteger("code")
            // On 401 the session is logged out and the callback gets a bean holding only code 401.
            // The body's msg and data are dropped, and msg and data become empty strings below.
            if (code != null && 401 == code) {
                response = ResponseBean()
                response.code = 401
                //退出登录
                LMS.getInstance().logout()
            } else {
                @Suppress("UNCHECKED_CAST")
                response = JSONObject.parseObject(responseJson, ResponseBean::class.java) as ResponseBean<Any>
            }

            // Filling msg and data means callers always find both keys. WriteMapNullValue also
            // keeps any other null fields as explicit nulls in the string handed to onResponse.
            if (response.msg == null) { //避免json中msg字段不存在导致为空
                response.msg = ""
            }
            if (response.data == null) { //避免json中data字段不存在导致为空
                response.data = ""
            }
            response.serverTime = serverTime
            callback?.onResponse(JSONObject.toJSONString(response, SerializerFeature.WriteMapNullValue))

            if (response.code != LMS.SUCCESS) {
                //统计友盟自定义事件
                val map: MutableMap<String, String> = HashMap()
                if (httpUrl.startsWith("http://")) {
                    map["URL"] = httpUrl.replace("http://", "")
                } else {
                    map["URL"] = httpUrl.replace("https://", "")
                }
                UMEventUtils.onEventObject(LMS.mContext, "Event_LoadingFail", map)
            }

        } catch (e: JSONException) {
            e.printStackTrace()
            callback?.onFail(Exception("Code:-1000 Msg:" + e.message))
        }
    }

    private fun logResponse(url: String, response: String?) {
        // Status 200 is printed because this is called only from the success path.
        TLog.i("bcf", "║ 200 <-- $url")
        // 登录相关接口的响应包含token，不打印内容
        if (UrlConstant.URL_LOGIN == url || UrlConstant.URL_REFRESH_TOKEN == url) {
            TLog.i("bcf", "║ response :***")
        } else {
            TLog.i("bcf", "║ response :" + response)
        }
        TLog.i("bcf", "║ \n\n\n")
    }

    /**
     * The Authorization header and any body or query field named "password" are masked. A raw
     * bodyContent string is printed unmasked.
     */
    private fun logRequestParams(params: RequestParams?, requestType: String) {
        if (params == null) {
            return
        }
        TLog.i("bcf", "║-->  $requestType ${params.uri}")
        TLog.i("bcf", "║ request params:")
        TLog.i("bcf", "║ header:")
        for (header in params.headers) {
            // 鉴权信息不打印
            val shown = if (header.key == "Authorization") "***" else header.value
            TLog.i("bcf", "║   ${header.key} -> $shown")
        }
        TLog.i("bcf", "║ body params:")
        val bodyParams = params.bodyParams
        if (!TextUtils.isEmpty(params.bodyContent)) {
            TLog.i("bcf", "║   ${params.bodyContent}")
        }
        for (keyValue in bodyParams) {
            val shown = if (keyValue.key == "password") "***" else keyValue.value
            TLog.i("bcf", "║   ${keyValue.key} -> $shown")
        }
        TLog.i("bcf", "║ query params:")
        for (keyValue in params.queryStringParams) {
            val shown = if (keyValue.key == "password") "***" else keyValue.value
            TLog.i("bcf", "║   ${keyValue.key} -> $shown")
        }
    }

    /**
     * The return value is ignored by parseResponseJson. The dialog needs a logged-in user and a
     * current activity; without an activity, false is returned and the flag stays unset. If
     * building or showing the dialog throws, mIsCheckTime stays false, so a later reply tries
     * again.
     */
    private fun validateTime(): Boolean {
        TLog.i("bcf", "时间间隔：   $timeInterval")
        if (mIsCheckTime) {
            return false
        }
        if (!LMS.getInstance().isLogin()) {
            return false
        }
        if (timeInterval > 50000) {
            try {
                val activity = SystemUtil.getCurrentActivity() ?: return false
                val lmsClassicDialog = LmsClassicDialog(activity)
                lmsClassicDialog.setMessage(activity.getString(R.string.correct_time_tips), 3)
                lmsClassicDialog.setLeftListener(R.string.lms_app_ok, null)
                lmsClassicDialog.show()
                mIsCheckTime = true
                return true
            } catch (e: Throwable) {
                e.printStackTrace()
                TLog.i("bcf", "时间弹框异常信息 " + e.message)
            }
        }
        return false
    }

    companion object {
        val instant: HttpProxy by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { HttpProxy() }
    }

}
