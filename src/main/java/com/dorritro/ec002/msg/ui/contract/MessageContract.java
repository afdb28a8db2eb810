/*
 * Defines the callbacks a message screen receives and a presenter that sends message-center
 * requests through HttpProxy and hands each reply back to that screen. Each request method builds
 * a RequestParams body, posts it to a path under UrlConstant.BASE_URL, then parses the JSON reply
 * and compares its code with LMS.SUCCESS. On a match it calls one view method; otherwise it shows
 * a toast text looked up from the code. The presenter uses mView and mContext from BasePresenter,
 * and every failure path that reads errorCode falls back to "-500" when it is empty.
 */
package com.dorritro.ec002.msg.ui.contract;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dorritro.ec002.common.bean.app.LmsResponseBean;
import com.dorritro.ec002.common.bean.message.MessageBean;
import com.dorritro.ec002.common.bean.message.MessageDetailBean;
import com.dorritro.ec002.common.bean.message.MessageSwitchBean;
import com.dorritro.ec002.common.bean.message.MessageUnReadBean;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.base.BaseView;
import com.dorritro.ec002.lib_base.util.LogUtils;
import com.dorritro.ec002.msg.R;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.UrlConstant;
import com.dorritro.lms.sdk.network.HttpProxy;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.xutils.http.RequestParams;

import java.util.List;

import org.json.JSONException;

public class MessageContract {

    /**
     * Every callback has an empty default body, so a screen overrides only the results it cares
     * about and the rest are dropped without error.
     */
    public interface MessageView extends BaseView {
        default void onGetUnRead(MessageUnReadBean.Data bean) {
        }
        default void onGetMsgDetail(MessageDetailBean.Data bean) {
        }

        /**
         * The presenter always pairs success false with total 0 and null data, so an
         * implementation must not read data when success is false.
         */
        default void notifyMessageList(boolean success, int total, List<MessageBean.Records> data) {
        }
        default void onGetMsgReceiveInfos(List<MessageSwitchBean.DataBean> list){}

        default void onAddMsgReceiveInfo(boolean isSuccess){}
        default void onReadMsg(boolean success) {

        }
    }

    /**
     * Methods return right after posting, and results arrive later through the IResponseCallback
     * on mView; none of them blocks or returns data directly.
     */
    public static class MessagePresenter extends BasePresenter<MessageView> {


        /**
         * Sent as terminalId by getUnRead and getMsg, and as msgTerminal by getMsgReceiveInfos and
         * addMsgReceiveInfo.
         */
        public static final Integer terminalId = 1106;

        public MessagePresenter(MessageView mView) {
            super(mView);
        }
        /**
         * The Fragment variant sets dark status-bar text, a white navigation bar and dark
         * navigation icons. ImmersionBar uses the 0.2f as the status-bar tint alpha where dark
         * text is unsupported.
         */
        public void setImmersionBar(Fragment fragment, View barView) {
            ImmersionBar.with(fragment)
                    .statusBarView(barView)
                    .statusBarDarkFont(true, 0.2f)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .init();
        }

        /**
         * The Activity variant only attaches barView and turns keyboard adjustment off, and sets
         * no colours, unlike the Fragment variant.
         */
        public void setImmersionBar(Activity activity, View barView) {
            ImmersionBar.with(activity)
                    .statusBarView(barView)
                    .keyboardEnable(false)
                    .init();
        }

        /**
         * On a success code, data is passed to onGetUnRead without a null check. onFail(Exception)
         * is empty, so on a transport error the screen gets no callback and no toast.
         */
        public void getUnRead() {
            final RequestParams params = new RequestParams();
            params.addBodyParameter("terminalId", terminalId);
            HttpProxy.Companion.getInstant().post(UrlConstant.BASE_URL + "api/v1/msg/msgSendLog/getUnread", params, new IResponseCallback() {

                @Override
                public void onResponse(String data) {
                    MessageUnReadBean msgBean = JSON.parseObject(data, MessageUnReadBean.class);
                    if (msgBean.code == LMS.SUCCESS) {
                        mView.onGetUnRead(msgBean.getData());
                    } else {
                        ToastUtils.showShort(StringUtils.getResString(mContext, msgBean.code));
                    }
                }

                @Override
                public void onFail(Exception ex) {

                }

                @Override
                public void onFail(String data, String errorCode) {
                    IResponseCallback.super.onFail(data, errorCode);
                    try {
                        LogUtils.logD("errorCode="+errorCode+"--"+data);
                        // An empty or null errorCode becomes -500 before the lookup. A non-numeric
                        // code such as "abc" makes parseInt throw, the catch swallows it, and no
                        // toast is shown.
                        String returnCode = TextUtils.isEmpty(errorCode) ? "-500" : errorCode;
                        ToastUtils.showShort(StringUtils.getResString(mContext, Integer.parseInt(returnCode)));
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * page is sent as "current" and the page size is fixed at 10. When typeIds is null the
         * field is left out of the body, not sent as empty.
         */
        public void getMsg(int page, List<Integer> typeIds) {
            final RequestParams params = new RequestParams();
            params.addBodyParameter("terminalId", terminalId);
            params.addBodyParameter("current", page);
            params.addBodyParameter("size", 10);
            if (typeIds!=null){
                params.addBodyParameter("typeIds", typeIds);
            }

            // Unlike getUnRead, this overload also passes the current login flag to post.
            HttpProxy.Companion.getInstant().post(UrlConstant.BASE_URL + "api/v1/msg/msgSendLog/getMsg", LMS.getInstance().isLogin(), params, new IResponseCallback() {

                @Override
                public void onResponse(String jsonData) {
                    MessageBean messageBean = JSONObject.parseObject(jsonData, MessageBean.class);

                    if (messageBean.getCode() == LMS.SUCCESS) {
                        // A success code whose data or records are null is reported the same way
                        // as a failure code, with notifyMessageList(false, 0, null).
                        if (messageBean.getData() != null && messageBean.getData().getRecords() != null) {
                            mView.notifyMessageList(true, messageBean.getData().getTotal(), messageBean.getData().getRecords());
                        } else {
                            mView.notifyMessageList(false, 0, null);
                        }
                    } else {
                        mView.notifyMessageList(false, 0, null);
                    }
                }

                @Override
                public void onFail(Exception ex) {
                    mView.notifyMessageList(false, 0, null);
                }

                @Override
                public void onFail(String data, String errorCode) {
                    IResponseCallback.super.onFail(data, errorCode);
                    // The list callback runs before the toast logic, so the screen is told of the
                    // failure even when errorCode cannot be parsed. The text is shown through
                    // mView.showToast rather than ToastUtils.
                    mView.notifyMessageList(false, 0, null);
                    try {
                        LogUtils.logD("errorCode="+errorCode+"--"+data);
                        String error = TextUtils.isEmpty(errorCode) ? "-500" : errorCode;
                        mView.showToast(StringUtils.getResString(mContext, Integer.parseInt(error)));
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * showLoadingView is called before the post, and each reply path leaves that state:
         * showContent on any parsed response, and showErrorView on both failure callbacks.
         */
        public void getMsgDetail(String msgLogNum) {
            mView.showLoadingView();
            final RequestParams params = new RequestParams();
            params.addBodyParameter("msgLogNum", msgLogNum);
            HttpProxy.Companion.getInstant().post(UrlConstant.BASE_URL + "api/v1/msg/msgSendLog/getMsgDetail", LMS.getInstance().isLogin(), params, new IResponseCallback() {

                @Override
                public void onResponse(String data) {
                    mView.showContent();
                    MessageDetailBean msgBean = JSON.parseObject(data, MessageDetailBean.class);
                    // On a success code with null data, onGetMsgDetail is not called, and the
                    // screen is left showing content with nothing loaded.
                    if (msgBean.code == LMS.SUCCESS) {
                        if (msgBean.getData()!=null)
                            mView.onGetMsgDetail(msgBean.getData());
                    } else {
                        ToastUtils.showShort(StringUtils.getResString(mContext, msgBean.code));
                    }
                }

                @Override
                public void onFail(Exception ex) {
                    mView.showErrorView();
                }

                @Override
                public void onFail(String data, String errorCode) {
                    IResponseCallback.super.onFail(data, errorCode);
                    mView.showErrorView();
                    try {
                        LogUtils.logD("errorCode="+errorCode+"--"+data);
                        String returnCode = TextUtils.isEmpty(errorCode) ? "-500" : errorCode;
                        ToastUtils.showShort(StringUtils.getResString(mContext, Integer.parseInt(returnCode)));
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }


        /**
         * type 1 sends only "type" and ignores msgLogNums, so msgLogNums may be null then. Any
         * other value, for example 0, sends only the list and no type field.
         */
        public void readMsg(List<String> msgLogNums,int type){
            final RequestParams params = new RequestParams();
            if (type==1){
                params.addBodyParameter("type",type);
            }else{
                params.addBodyParameter("msgLogNums", msgLogNums);
            }
            HttpProxy.Companion.getInstant().post(UrlConstant.BASE_URL + "api/v1/msg/msgSendLog/readMsg",params, new IResponseCallback() {

                @Override
                public void onResponse(String jsonData) {
                    // Only the code is read. Any non-success code gives onReadMsg(false) with no
                    // toast, while the onFail(String, String) path does toast.
                    LmsResponseBean lmsResponseBean = JSONObject.parseObject(jsonData, LmsResponseBean.class);
                    if (lmsResponseBean.code == LMS.SUCCESS) {
                        mView.onReadMsg(true);
                    } else {
                        mView.onReadMsg(false);
                    }
                }

                @Override
                public void onFail(Exception ex) {
                    mView.onReadMsg(false);
                }

                @Override
                public void onFail(String data, String errorCode) {
                    IResponseCallback.super.onFail(data, errorCode);
                    mView.onReadMsg(false);
                    try {
                        String error = TextUtils.isEmpty(errorCode) ? "-500" : errorCode;
                        ToastUtils.showShort(StringUtils.getResString(mContext, Integer.parseInt(error)));
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }


        /**
         * Asks for the receive settings of the terminal given by terminalId.
         */
        public void getMsgReceiveInfos() {
            final RequestParams params = new RequestParams();
            params.addBodyParameter("msgTerminal", terminalId);
            HttpProxy.Companion.getInstant().post(UrlConstant.BASE_URL + "api/v1/msg/msgReceiveInfo/getMsgReceiveInfos", params, new IResponseCallback() {
                @Override
                public void onResponse(String data) {
                    MessageSwitchBean msgBean = JSONObject.parseObject(data, MessageSwitchBean.class);
                    // On a success code with null data, onGetMsgReceiveInfos is not called. A
                    // non-success code only toasts.
                    if (msgBean.code == LMS.SUCCESS) {
                        if (msgBean.getData()!=null)
                            mView.onGetMsgReceiveInfos(msgBean.getData());
                    } else {
                        ToastUtils.showShort(StringUtils.getResString(mContext, msgBean.code));
                    }
                }

                @Override
                public void onFail(String data, String errorCode) {
                    IResponseCallback.super.onFail(data, errorCode);
                    try {
                        LogUtils.logD("errorCode="+errorCode+"--"+data);
                        String returnCode = TextUtils.isEmpty(errorCode) ? "-500" : errorCode;
                        ToastUtils.showShort(StringUtils.getResString(mContext, Integer.parseInt(returnCode)));
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }

                // Empty, so a transport error leaves the screen without any callback.
                @Override
                public void onFail(Exception ex) {

                }
            });
        }



        /**
         * Sends the type id array, the isReceive value and terminalId in one request. The single
         * onAddMsgReceiveInfo boolean covers all the ids together.
         */
        public void addMsgReceiveInfo (Integer[] typeIds,Integer isReceive){
            final RequestParams params = new RequestParams();
            params.addBodyParameter("msgTerminal", terminalId);
            params.addBodyParameter("msgTypeIds", typeIds);
            params.addBodyParameter("isReceive",isReceive);

            HttpProxy.Companion.getInstant().post(UrlConstant.BASE_URL + "api/v1/msg/msgReceiveInfo/addMsgReceiveInfo",params, new IResponseCallback() {

                @Override
                public void onResponse(String jsonData) {
                    try {
                        // Parsed with org.json rather than fastjson, and only "code" is read. A
                        // missing or non-integer code throws JSONException, which is reported as
                        // onAddMsgReceiveInfo(false).
                        org.json.JSONObject jsonObject = new org.json.JSONObject(jsonData);
                        int code = jsonObject.getInt("code");
                        if (code==LMS.SUCCESS){
                            mView.onAddMsgReceiveInfo(true);
                        }else {
                            mView.onAddMsgReceiveInfo(false);
                            // Only the failure branch toasts. Success is reported through the
                            // callback alone.
                            ToastUtils.showShort(StringUtils.getResString(mContext, code));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mView.onAddMsgReceiveInfo(false);
                    }
                }

                @Override
                public void onFail(Exception ex) {
                    mView.onAddMsgReceiveInfo(false);
                }

                @Override
                public void onFail(String data, String errorCode) {
                    // The screen is told of the failure before the default handler and the toast
                    // lookup run, so a parse error in errorCode cannot stop the callback.
                    mView.onAddMsgReceiveInfo(false);
                    IResponseCallback.super.onFail(data, errorCode);
                    try {
                        LogUtils.logD("errorCode="+errorCode+"--"+data);
                        String returnCode = TextUtils.isEmpty(errorCode) ? "-500" : errorCode;
                        ToastUtils.showShort(StringUtils.getResString(mContext, Integer.parseInt(returnCode)));
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }


    }
}
