/*
 * Presenter and view contract for the login, registration, verification-code, password-reset and
 * privacy-agreement screens. Each account action first checks its input in a fixed order. At the
 * first failure it shows a short toast and returns; otherwise it shows the loading dialog, builds
 * a signed JSON body and hands the API observable to parse() with a NetWorkCallBack. Results go
 * back through LoginView hooks, toasts or confirm dialogs, and only login navigates away and
 * finishes the activity. getPrivacyAgreement instead fetches a web address on a background thread
 * with RxJava and opens it in the common web page on the main thread.
 */
package com.dorritro.ec002.user.ui.contract;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.ec002.common.api.manager.UserApiManager;
import com.dorritro.ec002.common.bean.user.account.LoginEntity;
import com.dorritro.ec002.common.constants.Constant;
import com.dorritro.ec002.common.utils.LanguageUtils;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.common.utils.StartAppUtils;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.base.BaseView;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.crashlog.utils.HttpConnectionUtil;
import com.dorritro.ec002.lib_base.http.api.NetWorkCallBack;
import com.dorritro.ec002.lib_base.http.exception.NetworkError;
import com.dorritro.ec002.lib_base.http.response.HttpResult;
import com.dorritro.ec002.lib_base.util.ParamsUtils;
import com.dorritro.ec002.lib_base.util.StringUtils;
import com.dorritro.ec002.lib_base.widget.CustomToast;
import com.dorritro.ec002.user.R;
import com.dorritro.lms.sdk.utils.AesHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 类描述: 登录契约类
 */
public class UserLoginContract {

    /**
     * UserLoginContract.LoginPresenter层
     */
    public static class LoginPresenter extends BasePresenter<LoginView> {

        /**
         * mView, mContext, getActivity(), parse() and finishThisAct() are not declared in this
         * file, so they come from BasePresenter, which receives the view here.
         */
        public LoginPresenter(LoginView view ) {
            super(view);
        }


        //登录
        public void goLogin(String account, final String pwd) {
            // The checks run in order (empty account, email format, empty password), and only the
            // first failing one is reported; for example an empty account shows the enter-email
            // toast and never reaches the format check.
            if (TextUtils.isEmpty(account)) {
                CustomToast.showShort(getActivity().getString(R.string.user_enter_email));
                return;
            }
            if (!StringUtils.isEmail(account)) {
                CustomToast.showShort(getActivity().getString(R.string.user_email_error_tip));
                return;
            }
            if (TextUtils.isEmpty(pwd)) {
                CustomToast.showShort(getActivity().getString(R.string.user_input_password_hint));
                return;
            }
            // The loading dialog is shown only after every check passes, so rejected input never
            // opens it.
            mView.showLoadingDialog();

            HashMap<String, Object> jsonMap = new HashMap<>();
            jsonMap.put("account", account);
            // Only the AES-encrypted password goes into the request, while the plain pwd stays in
            // the final parameter so it can be saved after a successful login.
            jsonMap.put("pwd", AesHelper.encryptPass(pwd));
            // The common parameters are added before the sign is computed, so the sign covers
            // them. Moving this call after getSign would leave them out of the signed input.
            ParamsUtils.addCommonParams(jsonMap);
            // getSign runs on the map before "sign" is inserted, so the sign value is never part
            // of its own input.
            jsonMap.put("sign", ParamsUtils.getSign(jsonMap));
            // Gson serialises the whole map, sign included, into a UTF-8 JSON request body.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(jsonMap));

            parse(UserApiManager.getInstance().getApis().login(requestBody), new NetWorkCallBack<HttpResult<LoginEntity>>() {
                @Override
                public void onNext(HttpResult<LoginEntity> data, boolean success) {
                    // On a successful result this opens the main route, stores the token and
                    // account from RESULT with the plain password, and then finishes the login
                    // activity.
                    if (success && data != null) {
                        ARouterHelper.getInstance().startActivity("/App/Main");
                        StartAppUtils.saveLoginAccountInfo(mContext,"",data.RESULT.getToken(),data.RESULT.getAccount(),pwd);
                        finishThisAct();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mView.showToast(NetworkError.error(mContext, e));
                }

                @Override
                public void onErrorMessage(int code, String msg, HttpResult<LoginEntity> data) {
                    // Server code 60116 is replaced by a localised message formatted with the
                    // account. Any other code shows the server's msg unchanged.
                    if(code==60116){
                        msg=mContext.getString(R.string.server_error_code_60116,account);
                    }
                    mView.showToast(msg);
                }
            });

        }

        //注册
        public void goRegister(String account, String pwd, String rePwd, String code, boolean isChecked) {
            // Seven checks run in this order: empty account, email format, empty password,
            // password rule, empty code, matching repeat, accepted terms. For example, with a
            // valid email and password, an empty code and a different rePwd, only the enter-code
            // toast appears.
            if (TextUtils.isEmpty(account)) {
                CustomToast.showShort(mContext.getString(R.string.user_enter_email));
                return;
            }
            if (!StringUtils.isEmail(account)) {
                CustomToast.showShort(getActivity().getString(R.string.user_email_error_tip));
                return;
            }

            if (TextUtils.isEmpty(pwd)) {
                CustomToast.showShort(getActivity().getString(R.string.user_input_password_hint));
                return;
            }
            if (!StringUtils.isRegisterPassword(pwd)) {
                CustomToast.showShort(getActivity().getString(R.string.user_pwd_error_tip));
                return;
            }
            if (TextUtils.isEmpty(code)) {
                CustomToast.showShort(getActivity().getString(R.string.user_input_ver_code));
                return;
            }
            // pwd is known to be non-empty here, so a null rePwd makes equals return false and
            // shows the mismatch toast.
            if (!pwd.equals(rePwd)) {
                CustomToast.showShort(getActivity().getString(R.string.user_password_inconsistency));
                return;
            }
            if (!isChecked) {
                CustomToast.showShort(mContext.getString(R.string.user_agree_terms_tips));
                return;
            }
            // This body differs from the login body only by the extra "code" field, and it is
            // signed the same way.
            mView.showLoadingDialog();

            HashMap<String, Object> jsonMap = new HashMap<>();
            jsonMap.put("account", account);
            jsonMap.put("pwd", AesHelper.encryptPass(pwd));
            jsonMap.put("code", code);
            ParamsUtils.addCommonParams(jsonMap);
            jsonMap.put("sign", ParamsUtils.getSign(jsonMap));
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(jsonMap));

            parse(UserApiManager.getInstance().getApis().register(requestBody), new NetWorkCallBack<HttpResult<LoginEntity>>() {
                @Override
                public void onNext(HttpResult<LoginEntity> data, boolean success) {
                    if (success && data != null) {
                        // A successful registration remembers the account in SPManager before
                        // telling the view; a non-success result that carries data shows its
                        // MESSAGE instead.
                        SPManager.getInstance(mContext).updateLoginAccount(account);
                        mView.registerSuccess();
                    } else if (data != null) mView.showToast(data.getMESSAGE());

                }

                @Override
                public void onError(Throwable e) {
                    mView.showToast(NetworkError.error(mContext, e));
                }

                @Override
                public void onErrorMessage(int code, String msg, HttpResult<LoginEntity> data) {
                    // Codes 60116 and 60103 each map to their own localised message formatted with
                    // the account, and any other code shows msg as sent.
                    if(code== 60116){
                            msg=mContext.getString(R.string.server_error_code_60116,account);
                    } else if(code== 60103){
                        msg=mContext.getString(R.string.server_error_code_60103,account);
                    }
                    mView.showToast(msg);
                }
            });

        }

        //获取注册邮件
        public void getVerCode(String account) {
            // The confirm-button text is read before validation because it is captured by the
            // callback and passed to the dialog after success.
            String tips = getActivity().getString(R.string.dialog_confirm);
            if (TextUtils.isEmpty(account)) {
                CustomToast.showShort(getActivity().getString(R.string.user_enter_email));
                return;
            }
            if (!StringUtils.isEmail(account)) {
                CustomToast.showShort(getActivity().getString(R.string.user_email_error_tip));
                return;
            }
            // Only the account and the common parameters are signed and sent here, with no
            // password.
            mView.showLoadingDialog();
            HashMap<String, Object> jsonMap = new HashMap<>();
            jsonMap.put("account", account);
            ParamsUtils.addCommonParams(jsonMap);
            jsonMap.put("sign", ParamsUtils.getSign(jsonMap));
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(jsonMap));
            // The result type is HttpResult<Void> because only the success flag and message are
            // used.
            parse(UserApiManager.getInstance().getApis().getVerCode(requestBody), new NetWorkCallBack<HttpResult<Void>>() {
                @Override
                public void onNext(HttpResult<Void> data, boolean success) {
                    if (success && data != null) {
                        // The view is notified first, then a confirm dialog tells the user the
                        // code was sent by email.
                        mView.getCodeSuccess();
                        new DorritroDialog.Builder(mContext).showTipsConfirmDialog("", mContext.getString(R.string.user_send_code_email_tips), "", tips, null);
                    } else if (data != null) mView.showToast(data.getMESSAGE());
                }

                @Override
                public void onError(Throwable e) {
                    mView.showToast(NetworkError.error(mContext, e));
                }

                @Override
                public void onErrorMessage(int code, String msg, HttpResult<Void> data) {
                    // Code 60103 gets a localised message formatted with the account, and all
                    // other codes show msg.
                    if(code== 60103){
                        msg=mContext.getString(R.string.server_error_code_60103,account);
                    }
                    mView.showToast(msg);
                }
            });

        }

        /**
         * 发送重置密码验证码
         */
        public void sendResetPwdCode(String account) {
            // The request is built exactly like getVerCode, but it calls the reset-password code
            // endpoint.
            String tips = getActivity().getString(R.string.dialog_confirm);
            if (TextUtils.isEmpty(account)) {
                CustomToast.showShort(getActivity().getString(R.string.user_enter_email));
                return;
            }
            if (!StringUtils.isEmail(account)) {
                CustomToast.showShort(getActivity().getString(R.string.user_email_error_tip));
                return;
            }
            mView.showLoadingDialog();
            HashMap<String, Object> jsonMap = new HashMap<>();
            jsonMap.put("account", account);
            ParamsUtils.addCommonParams(jsonMap);
            jsonMap.put("sign", ParamsUtils.getSign(jsonMap));
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(jsonMap));
            parse(UserApiManager.getInstance().getApis().sendResetPwdCode(requestBody), new NetWorkCallBack<HttpResult<Void>>() {
                @Override
                public void onNext(HttpResult<Void> data, boolean success) {
                    // A non-success onNext shows nothing here; error codes reach onErrorMessage,
                    // which shows msg without any mapping.
                    if (success && data != null) {

                        mView.getCodeSuccess();
                        new DorritroDialog.Builder(mContext).showTipsConfirmDialog("", mContext.getString(R.string.user_send_code_email_tips), "", tips, null);
                    }

                }

                @Override
                public void onError(Throwable e) {
                    mView.showToast(NetworkError.error(mContext, e));
                }

                @Override
                public void onErrorMessage(int code, String msg, HttpResult<Void> data) {
                    mView.showToast( msg);
                }
            });

        }

        /**
         * 重置密码
         */
        public void resetPwd(String account, String pwd, String rePwd, String code) {
            // The checks match goRegister except that there is no terms check, so six checks run
            // before the request.
            String tips = getActivity().getString(R.string.dialog_confirm);
            if (TextUtils.isEmpty(account)) {
                CustomToast.showShort(mContext.getString(R.string.user_enter_email));
                return;
            }
            if (!StringUtils.isEmail(account)) {
                CustomToast.showShort(getActivity().getString(R.string.user_email_error_tip));
                return;
            }
            if (TextUtils.isEmpty(pwd)) {
                CustomToast.showShort(getActivity().getString(R.string.user_input_password_hint));
                return;
            }
            if (!StringUtils.isRegisterPassword(pwd)) {
                CustomToast.showShort(getActivity().getString(R.string.user_pwd_error_tip));
                return;
            }
            if (TextUtils.isEmpty(code)) {
                CustomToast.showShort(getActivity().getString(R.string.user_input_ver_code));
                return;
            }
            if (!pwd.equals( rePwd)) {
                CustomToast.showShort(getActivity().getString(R.string.user_password_inconsistency));
                return;
            }
            mView.showLoadingDialog();

            // The body carries the encrypted new password and the emailed code, and it is signed
            // like the other requests.
            HashMap<String, Object> jsonMap = new HashMap<>();
            jsonMap.put("account", account);
            jsonMap.put("pwd", AesHelper.encryptPass(pwd));
            jsonMap.put("code", code);
            ParamsUtils.addCommonParams(jsonMap);
            jsonMap.put("sign", ParamsUtils.getSign(jsonMap));
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(jsonMap));
            parse(UserApiManager.getInstance().getApis().resetPwd(requestBody), new NetWorkCallBack<HttpResult<LoginEntity>>() {
                @Override
                public void onNext(HttpResult<LoginEntity> data, boolean success) {
                    if (success && data != null) {
                        // The saved password is removed because the one stored at login no longer
                        // matches the account. The dialog is then shown and the view is told the
                        // reset succeeded.
                        StartAppUtils.removePwd(mContext);
                        new DorritroDialog.Builder(mContext).showTipsConfirmDialog("", mContext.getString(R.string.user_reset_pwd_success_tips), "", tips, null);
                        mView.resetPwdSuccess();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mView.showToast(NetworkError.error(mContext, e));
                }

                @Override
                public void onErrorMessage(int code, String msg, HttpResult<LoginEntity> data) {
                    // Only code 60116 is mapped to a localised message with the account here.
                    if(code==60116){
                        msg=mContext.getString(R.string.server_error_code_60116,account);
                    }
                    mView.showToast(msg);
                }
            });

        }

        /**
         * 获取隐私协议网址
         */
        public void getPrivacyAgreement() {
            // Unlike the parse-based methods, this method closes the loading dialog itself in both
            // onNext and onError.
            mView.showLoadingDialog();
            // The blocking HTTP GET runs on a new thread and its result is delivered on the main
            // thread for the UI. An exception thrown inside this lambda is routed by
            // Observable.create to onError.
            Observable.create((ObservableEmitter<String> emitter) -> {
                Map<String, String> header = new HashMap<>();
                // The app's chosen language is sent as Accept-Language, so the response matches
                // the language the user set.
                header.put("Accept-Language",LanguageUtils.getSettingLanguage(mContext));
                // The whole response string is emitted and used directly as the web address to
                // open.
                String requset = HttpConnectionUtil.getHttp().getRequset(Constant.URL_DISCLAIMER_NOTICE,header );
                emitter.onNext(requset);
            }).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String webUrl) {
                            mView.closeLoadingDialog();
                            // The fetched address is passed to the common web route under the
                            // "webUrl" key.
                            ARouterHelper.getInstance().startActivity("/Common/CommonWeb","webUrl",webUrl);
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.closeLoadingDialog();
                            // The failure goes through NetworkError.error, like the other
                            // requests, so the user sees the same kind of network message.
                            mView.showToast(NetworkError.error(mContext, e));
                        }

                        @Override
                        public void onComplete() {


                        }
                    });

        }
    }

    /**
     * The callbacks have empty default bodies, so a screen overrides only those for the flows it
     * uses; a view that overrides none still compiles and ignores those results.
     */
    public interface LoginView extends BaseView {
        default void registerSuccess() {
        }

        default void resetPwdSuccess() {
        }

        default void getCodeSuccess(){

        }
    }
}
