/*
 * A view model that sends the app's user-feedback requests (submit, reply, upload an image, list,
 * detail, change status, batch delete) through HttpProxy and reports each outcome on its own
 * MutableLiveData field. Every request method fills a RequestParams, posts it to a path under
 * UrlConstant.BASE_URL, and reads the JSON "code" in the callback. On LMS.SUCCESS it posts true or
 * the parsed data; otherwise it posts false or null and usually shows a toast built from the code.
 * Images go through updateFeedbackImg first, which writes a fileSecret into the photo bean.
 * addFeedback and interactFeedback only send the beans that already hold one, so uploads must
 * finish before submitting.
 */
package com.dorritro.lms.sdk.feedback.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.UriUtils
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.UrlConstant
import com.dorritro.lms.sdk.feedback.bean.FeedBackPhotoBean
import com.dorritro.lms.sdk.feedback.bean.FeedbackLogBean
import com.dorritro.lms.sdk.feedback.bean.FeedbackLogDetailBean
import com.dorritro.lms.sdk.network.HttpProxy
import com.dorritro.lms.sdk.network.IResponseCallback
import com.dorritro.lms.sdk.utils.LanguageUtil
import com.dorritro.lms.sdk.utils.StringUtils
import com.dorritro.lms.sdk.weiget.TToast
import com.dorritro.lms.sdk.xutils.common.util.LogUtil
import com.dorritro.lms.sdk.xutils.http.RequestParams

class FeedbackViewModel : BaseViewModel() {

    /**
     * Observers get one value per finished request. Success gives true or the data, and any
     * failure gives false or null, so list and detail observers must handle null as the error
     * case. postValue is used because it may be called from any thread, not only the main one.
     */
    var feedbackResult: MutableLiveData<Boolean> = MutableLiveData()
    var uploadImageResult: MutableLiveData<Boolean> = MutableLiveData()
    var feedbackLogResult: MutableLiveData<List<FeedbackLogBean.DataBean>> = MutableLiveData()
    var feedbackDetailResult: MutableLiveData<FeedbackLogDetailBean.Data> = MutableLiveData()
    var updateFeedbackStatusResult: MutableLiveData<Boolean> = MutableLiveData()
    var interactFeedbackResult: MutableLiveData<Boolean> = MutableLiveData()
    var deleteFeedbackResult: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 提交反馈
     * */
    fun addFeedback(
        title: String?,
        reason: String?,
        questionTypeId: Int,
        photos: List<FeedBackPhotoBean>,
        logEnclosure: String,
        sn: String,
        appDeviceInfo: String
    ) {
        // Builds the body for a new feedback item. questionTypeId, title and reason come from the
        // caller, and the app name and language id are read here.
        val params = RequestParams()
        params.addBodyParameter("systemName", AppUtils.getAppName())
        params.addBodyParameter("questionTypeId", questionTypeId)
        // Fixed at 1, the same feedbackType value that getFeedbackList sends as its filter.
        val feedbackType = 1
        params.addBodyParameter("feedbackType", feedbackType)
        params.addBodyParameter("title", title)
        params.addBodyParameter("reason", reason)
        params.addBodyParameter("languageId", LanguageUtil.getLanguageId(LMS.mContext))
        params.addBodyParameter("appDeviceInfo", appDeviceInfo)
        params.addBodyParameter("fromSystem", 1)
        // logEnclosure and sn are added only when non-empty, so an empty string omits the field
        // rather than sending a blank one.
        if (!TextUtils.isEmpty(logEnclosure)) {
            params.addBodyParameter("logEnclosure", logEnclosure)
        }
        if (!TextUtils.isEmpty(sn)) {
            params.addBodyParameter("sn", sn)
        }
        // Collects only the beans that have a non-empty fileSecret and are not the isAdd entry.
        // Beans whose upload has not finished or has failed have no secret and are dropped.
        // Example: beans [isAdd, secret "a", no secret] send only "a". If every bean is dropped,
        // an empty list is still joined and sent as enclosure.
        if (photos.isNotEmpty()) {
            val fileSecrets = ArrayList<String>()
            for (bean in photos) {
                if (bean != null && bean.fileSecret != null && bean.fileSecret!!.isNotEmpty() && !bean.isAdd) {
                    fileSecrets.add(bean.fileSecret!!)
                }
            }
            params.addBodyParameter("enclosure", StringUtils.parseListToStr(fileSecrets))
        }
        params.addBodyParameter("sourceType", 0)

        // Name and email are attached only when a local user is present; without one, both fields
        // are left out.
        var info = LMS.getInstance().localUserInfo
        if (info != null) {
            params.addBodyParameter("feedbackUserName", info.userName)
            params.addBodyParameter("feedbackUserEmail", info.email)
        }

        HttpProxy.instant
            .post(UrlConstant.BASE_URL + "api/v1/user/feedBack/addFeedback", params, object : IResponseCallback {
                override fun onResponse(result: String) {
                    // parseObject reads the reply as a generic object. getInteger returns null
                    // when "code" is absent, and that case counts as failure below.
                    val any = JSON.parseObject(result)
                    val serverCode = any.getInteger("code")
                    // A missing or non-success code posts false first, then toasts the text that
                    // StringUtils.getResString gives for that code.
                    if (serverCode == null || serverCode != LMS.SUCCESS) {
                        feedbackResult.postValue(false)
                        TToast.shortToast(
                            LMS.mContext,
                            StringUtils.getResString(LMS.mContext, serverCode)
                        )
                        return
                    }
                    feedbackResult.postValue(true)
                }

                // This overload posts false without any toast, unlike the errorInfo/errorCode
                // overload below.
                override fun onFail(ex: Exception) {
                    feedbackResult.postValue(false)
                }

                override fun onFail(errorInfo: String, errorCode: String) {
                    // false is posted before the try, so observers still learn of the failure even
                    // if building the toast throws.
                    feedbackResult.postValue(false)
                    // An empty errorCode maps to -500. A non-numeric code such as "abc" makes
                    // toInt throw, which is caught, so no toast is shown.
                    try {
                        LogUtil.e("errorCode=$errorCode--$errorInfo")
                        TToast.shortToast(
                            LMS.mContext, StringUtils.getResString(
                                LMS.mContext, if (TextUtils.isEmpty(errorCode)) -500 else errorCode.toInt()
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * 提交回复
     * */
    fun interactFeedback(
        feedbackId: Int,
        content: String?,
        interactionType: Int,
        photos: List<FeedBackPhotoBean>
    ) {
        // Sends a reply to an existing feedback item. The device info is taken from LMS's
        // mobileInfo here rather than from the caller.
        val params = RequestParams()
        params.addBodyParameter("feedbackId", feedbackId)
        params.addBodyParameter("content", content)
        params.addBodyParameter("interactionType", interactionType)
        var info = LMS.getInstance().mobileInfo
        params.addBodyParameter("appDeviceInfo", info)

        // Uses the same filtering as addFeedback, but the joined secrets go under "attachment"
        // instead of "enclosure".
        if (photos.isNotEmpty()) {
            val fileSecretList: MutableList<String> = ArrayList()
            for (bean in photos) {
                if (bean != null && bean.fileSecret != null && bean.fileSecret!!.isNotEmpty() && !bean.isAdd) {
                    fileSecretList.add(bean.fileSecret!!)
                }
            }
            params.addBodyParameter(
                "attachment",
                StringUtils.parseListToStr(fileSecretList)
            )
        }

        HttpProxy.instant
            .post(UrlConstant.BASE_URL + "api/v1/user/feedBack/interactFeedback", params, object : IResponseCallback {
                override fun onResponse(result: String) {
                    val any = JSON.parseObject(result)
                    val serverCode = any.getInteger("code")
                    // Same code check as addFeedback: a null or non-success code posts false and
                    // toasts the matching text.
                    if (serverCode == null || serverCode != LMS.SUCCESS) {
                        interactFeedbackResult.postValue(false)
                        TToast.shortToast(
                            LMS.mContext,
                            StringUtils.getResString(LMS.mContext, serverCode)
                        )
                        return
                    }
                    interactFeedbackResult.postValue(true)
                }

                override fun onFail(ex: Exception) {
                    interactFeedbackResult.postValue(false)
                }

                override fun onFail(errorInfo: String, errorCode: String) {
                    // Same handling as in addFeedback: an empty code becomes -500, and a
                    // non-numeric code is caught without a toast.
                    interactFeedbackResult.postValue(false)
                    try {
                        LogUtil.e("errorCode=$errorCode--$errorInfo")
                        TToast.shortToast(
                            LMS.mContext, StringUtils.getResString(
                                LMS.mContext, if (TextUtils.isEmpty(errorCode)) -500 else errorCode.toInt()
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Uploads the image at entity.uri. On success the returned fileSecret is written into this
     * same bean object, which is what addFeedback and interactFeedback later read, so the bean
     * must be the instance kept in the photo list.
     */
    fun updateFeedbackImg(
        entity: FeedBackPhotoBean
    ) {
        LMS.getInstance().uploadFile(UriUtils.uri2File(entity.uri), 0, 13, 20) { result ->
            if (LMS.SUCCESS == result.code) {
                // result.data is parsed as a JSON object and only its fileSecret string is kept.
                entity.fileSecret = JSONObject.parseObject(result.data).getString("fileSecret")
                uploadImageResult.postValue(true)
            } else {
                uploadImageResult.postValue(false)
                // If getResString has no text for the code, the generic lms_request_fail string is
                // shown instead.
                var errorStr = StringUtils.getResString(LMS.mContext, result.code)
                TToast.shortToast(
                    LMS.mContext,
                    if (TextUtils.isEmpty(errorStr)) LMS.mContext.getString(R.string.lms_request_fail) else errorStr
                )
            }
        }
    }

    /**
     * Requests the feedback list filtered by the given status, with feedbackType 1, the app name
     * and searchRange 2.
     */
    fun getFeedbackList(feedbackStatus: Int) {
        val params = RequestParams()
        params.addBodyParameter("feedbackStatus", feedbackStatus)
        params.addBodyParameter("feedbackType", 1)
        params.addBodyParameter("systemName", AppUtils.getAppName())
        params.addBodyParameter("searchRange", 2)

        HttpProxy.instant
            .post(UrlConstant.BASE_URL + "api/v1/user/feedBack/listFeedBack", params, object : IResponseCallback {
                override fun onResponse(result: String) {
                    // The reply is mapped straight onto FeedbackLogBean, so the code and data list
                    // come from the bean's own fields.
                    var bean = JSON.parseObject(result, FeedbackLogBean::class.java)
                    // On failure null is posted. When the bean itself is null, the toast text
                    // argument is also null.
                    if (bean == null || bean.code != LMS.SUCCESS) {
                        feedbackLogResult.postValue(null)
                        TToast.shortToast(
                            LMS.mContext,
                            bean?.let { StringUtils.getResString(LMS.mContext, it.code) }
                        )
                        return
                    }
                    // On success the bean's data list is posted as parsed.
                    feedbackLogResult.postValue(bean.data)
                }

                override fun onFail(ex: Exception) {
                    feedbackLogResult.postValue(null)
                }

                override fun onFail(errorInfo: String, errorCode: String) {
                    // Failure posts null; an empty code becomes -500, and a non-numeric one is
                    // caught.
                    feedbackLogResult.postValue(null)
                    try {
                        LogUtil.d("errorCode=$errorCode--$errorInfo")
                        TToast.shortToast(
                            LMS.mContext, StringUtils.getResString(
                                LMS.mContext, if (TextUtils.isEmpty(errorCode)) -500 else errorCode.toInt()
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Fetches one feedback item by id and posts its FeedbackLogDetailBean.Data.
     */
    fun feedbackDetail(feedbackId: Int) {
        val params = RequestParams()
        params.addBodyParameter("feedbackId", feedbackId)

        HttpProxy.instant
            .post(UrlConstant.BASE_URL + "api/v1/user/feedBack/feedbackDetail", params, object : IResponseCallback {
                override fun onResponse(result: String) {
                    // Follows the same parse, check and post-null pattern as getFeedbackList,
                    // using the detail bean type.
                    var bean = JSON.parseObject(result, FeedbackLogDetailBean::class.java)
                    if (bean == null || bean.code != LMS.SUCCESS) {
                        feedbackDetailResult.postValue(null)
                        TToast.shortToast(
                            LMS.mContext,
                            bean?.let { StringUtils.getResString(LMS.mContext, it.code) }
                        )
                        return
                    }
                    feedbackDetailResult.postValue(bean.data)
                }

                override fun onFail(ex: Exception) {
                    feedbackDetailResult.postValue(null)
                }

                override fun onFail(errorInfo: String, errorCode: String) {
                    // Failure posts null before the toast is attempted.
                    feedbackDetailResult.postValue(null)
                    try {
                        LogUtil.d("errorCode=$errorCode--$errorInfo")
                        TToast.shortToast(
                            LMS.mContext, StringUtils.getResString(
                                LMS.mContext, if (TextUtils.isEmpty(errorCode)) -500 else errorCode.toInt()
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * 更新反馈状态
     * */
    fun updateFeedbackStatus(feedbackId: Int, feedbackStatus: Int) {
        // Sends the new status for one feedback item; the result comes back only as true or false.
        val params = RequestParams()
        params.addBodyParameter("feedbackId", feedbackId)
        params.addBodyParameter("feedbackStatus", feedbackStatus)

        HttpProxy.instant
            .post(
                UrlConstant.BASE_URL + "api/v1/user/feedBack/updateFeedbackStatus",
                params,
                object : IResponseCallback {
                    override fun onResponse(result: String) {
                        val any = JSON.parseObject(result)
                        val serverCode = any.getInteger("code")
                        // Same code check as the other boolean requests.
                        if (serverCode == null || serverCode != LMS.SUCCESS) {
                            updateFeedbackStatusResult.postValue(false)
                            TToast.shortToast(
                                LMS.mContext,
                                StringUtils.getResString(LMS.mContext, serverCode)
                            )
                            return
                        }
                        updateFeedbackStatusResult.postValue(true)
                    }

                    override fun onFail(ex: Exception) {
                        updateFeedbackStatusResult.postValue(false)
                    }

                    override fun onFail(errorInfo: String, errorCode: String) {
                        // Same errorCode handling: empty becomes -500, and a non-numeric code is
                        // caught.
                        updateFeedbackStatusResult.postValue(false)
                        try {
                            LogUtil.d("errorCode=$errorCode--$errorInfo")
                            TToast.shortToast(
                                LMS.mContext, StringUtils.getResString(
                                    LMS.mContext, if (TextUtils.isEmpty(errorCode)) -500 else errorCode.toInt()
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
    }

    /**
     * All ids go in one "feedbackIds" body parameter, so one request covers the whole list and one
     * boolean reports on all of them.
     */
    fun deleteBatchFeedback(feedbackIds: List<Int>) {
        val params = RequestParams()
        params.addBodyParameter("feedbackIds", feedbackIds)

        HttpProxy.instant
            .post(
                UrlConstant.BASE_URL + "api/v1/user/feedBack/deleteBatchFeedback",
                params,
                object : IResponseCallback {
                    override fun onResponse(result: String) {
                        val any = JSON.parseObject(result)
                        val serverCode = any.getInteger("code")
                        // A null or non-success code posts false and toasts.
                        if (serverCode == null || serverCode != LMS.SUCCESS) {
                            deleteFeedbackResult.postValue(false)
                            TToast.shortToast(
                                LMS.mContext,
                                StringUtils.getResString(LMS.mContext, serverCode)
                            )
                            return
                        }
                        deleteFeedbackResult.postValue(true)
                    }

                    override fun onFail(ex: Exception) {
                        deleteFeedbackResult.postValue(false)
                    }

                    override fun onFail(errorInfo: String, errorCode: String) {
                        // false is posted before the toast is attempted.
                        deleteFeedbackResult.postValue(false)
                        try {
                            LogUtil.d("errorCode=$errorCode--$errorInfo")
                            // Unlike the other methods, the raw errorCode string goes to
                            // getResString unchanged, so no -500 substitution or integer
                            // conversion happens here.
                            TToast.shortToast(
                                LMS.mContext,
                                StringUtils.getResString(LMS.mContext, errorCode)
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
    }

}
