/*
 * Runs the customer-account screen's server calls through a presenter and reports each outcome
 * back to a view. Each request method puts its fields into a HashMap, lets ParamsUtils add the
 * common parameters, adds a sign computed over that map, turns the map into a JSON OkHttp body
 * with Gson, and passes the API call to the inherited parse with a NetWorkCallBack. A success
 * arrives on onNext, a server error code on onErrorMessage and a transport failure on onError.
 * Each of these becomes a toast, a dialog, a view notification or a DeleteCustomerCallBack call.
 * Every view method has an empty default, so a screen overrides only the notifications it needs.
 */
package com.dorritro.ec002.user.ui.contract;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.ec002.common.api.manager.UserApiManager;
import com.dorritro.ec002.common.bean.user.UserCustomerEntity;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.base.BaseView;
import com.dorritro.ec002.lib_base.http.api.NetWorkCallBack;
import com.dorritro.ec002.lib_base.http.exception.NetworkError;
import com.dorritro.ec002.lib_base.http.response.HttpResult;
import com.dorritro.ec002.lib_base.http.response.ListResult;
import com.dorritro.ec002.lib_base.listener.OnConfirmListener;
import com.dorritro.ec002.lib_base.util.ParamsUtils;
import com.dorritro.ec002.user.R;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 描述：客户账户管理
 */
public class UserCustomerManagerContract {

    /**
     * Uses the mView, mContext and parse inherited from BasePresenter, so every callback talks to
     * the view it was built with.
     */
    public static class UserCustomerManagerPresenter extends BasePresenter<UserCustomerManagerView> {

        public UserCustomerManagerPresenter(UserCustomerManagerView mView) {
            super(mView);
        }

        /**
         * 添加用户账号申请
         * @param account
         */
        public void addAppUserApply(String account){
            // The loading dialog is shown only for this request; the delete and list requests run
            // without one.
            mView.showLoadingDialog();
            HashMap<String, Object> map = new HashMap<>();
            map.put("account", account);
            // The common parameters must be in the map before the sign is computed, and the sign
            // is added last, so the sign covers every field except itself.
            ParamsUtils.addCommonParams(map);
            map.put("sign", ParamsUtils.getSign(map));

            String json = GsonUtils.toJson(map);
            // The body is posted as UTF-8 JSON; every request in this presenter builds its body
            // the same way.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

            // Captured for the anonymous callback so the error messages below can include the
            // account that was submitted.
            String finalAccount = account;
            parse(UserApiManager.getInstance().getApis().addAppUserApply(body), new NetWorkCallBack<HttpResult<Void>>() {
                @Override
                public void onNext(HttpResult<Void> result, boolean isSuccess) {
                    if(isSuccess && null != result){
                        // A successful apply shows a tips dialog with an empty content line, and
                        // the activity closes only when the user confirms; a cancel leaves the
                        // screen open.
                        new DorritroDialog.Builder(mContext).showTipsConfirmDialog(mContext.getString(R.string.dialog_title), getActivity().getString(R.string.user_add_user_apply_tips), "", getActivity().getString(R.string.user_app_confirm), new OnConfirmListener() {
                            @Override
                            public void onClickConfirm(boolean confirm) {
                                if(confirm){
                                    finishThisAct();
                                }
                            }
                        });
                    }
                }

                @Override
                public void onErrorMessage(int code, String msg, HttpResult<Void> result) {
                    // The two listed codes get a localized message with the account inserted, so
                    // 60116 for account "abc" shows that string with "abc"; any other code shows
                    // the server's msg unchanged.
                    if (code == 60116) {
                        msg = mContext.getString(R.string.server_error_code_60116, finalAccount);
                    } else if (code == 50107) {
                        msg = mContext.getString(R.string.server_error_code_50107, finalAccount);
                    }
                    mView.showToast(msg);
                }

                @Override
                public void onError(Throwable e) {
                    // NetworkError turns the throwable into readable text for the toast.
                    String error = NetworkError.error(mContext, e);
                    mView.showToast(error);
                }
            });
        }

        /**
         * 删除客户
         * @param id
         */
        public void deleteAppUser(String id, DeleteCustomerCallBack callBack){
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", id);
            ParamsUtils.addCommonParams(map);
            map.put("sign", ParamsUtils.getSign(map));

            String json = GsonUtils.toJson(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

            parse(UserApiManager.getInstance().getApis().deleteAppUser(body), new NetWorkCallBack<HttpResult<Void>>() {
                @Override
                public void onNext(HttpResult<Void> result, boolean isSuccess) {
                    // Both the success flag and a non-null result are required; only then is the
                    // toast shown and the same id passed back so the caller can drop that
                    // customer.
                    if(isSuccess && result != null) {
                        mView.showToast(mContext.getString(R.string.test_results_delete_success));
                        if (callBack != null) {
                            callBack.deleteResult(id);
                        }
                    }
                }

                @Override
                public void onErrorMessage(int code, String msg, HttpResult<Void> result) {
                    mView.showToast(msg);
                }

                @Override
                public void onError(Throwable e) {
                    String error = NetworkError.error(mContext, e);
                    mView.showToast(error);
                }
            });
        }

        /**
         * 用户批量删除
         * @param ids id列表
         */
        public void deleteFriends(List<String> ids){
            HashMap<String, Object> map = new HashMap<>();
            // Gson writes the id list as a JSON array under "ids", and the sign is computed with
            // that list in the map.
            map.put("ids", ids);
            ParamsUtils.addCommonParams(map);
            map.put("sign", ParamsUtils.getSign(map));

            String json = GsonUtils.toJson(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

            parse(UserApiManager.getInstance().getApis().deleteFriends(body), new NetWorkCallBack<ListResult<UserCustomerEntity>>() {
                @Override
                public void onNext(ListResult<UserCustomerEntity> result, boolean isSuccess) {
                    if(isSuccess && result != null){
                        // The records of the returned list are passed as the second argument,
                        // which the view's parameter calls errorList, together with the ids that
                        // were sent.
                        mView.onDeleteFriends(ids, result.getRecords());
                    }else if (result != null) {
                        // A non-success reply that still has a body shows the server's MESSAGE; a
                        // null body shows nothing.
                        mView.showToast(result.MESSAGE);
                    }
                }

                @Override
                public void onErrorMessage(int code, String msg, ListResult<UserCustomerEntity> result) {
                    mView.showToast(msg);
                }

                @Override
                public void onError(Throwable e) {
                    String error = NetworkError.error(mContext, e);
                    mView.showToast(error);
                }
            });
        }

        /**
         * 删除客户的二次弹窗提示
         * @param tips
         * @param onConfirmListener
         */
        public void showDeleteCustomerDialog(String tips, String content, String confirmStr, OnConfirmListener onConfirmListener){
            // Only the title is fixed here; the tips, content, confirm text and the confirm
            // handling all come from the caller.
            new DorritroDialog.Builder(mContext).showTipsConfirmDialog(mContext.getString(R.string.dialog_title), tips, content, confirmStr, onConfirmListener);
        }


        /**
         * 获取客户账户列表
         * @param pageIndex
         */
        public void getAccountList(int pageIndex){
            HashMap<String, Object> map = new HashMap<>();
            // Values go out as strings, so page 3 sends "3", and each page asks for at most 10
            // records.
            map.put("pageIndex", String.valueOf(pageIndex));
            map.put("pageSize", "10");
            ParamsUtils.addCommonParams(map);
            map.put("sign", ParamsUtils.getSign(map));

            String json = GsonUtils.toJson(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

            parse(UserApiManager.getInstance().getApis().accountList(body), new NetWorkCallBack<ListResult<UserCustomerEntity>>() {
                @Override
                public void onNext(ListResult<UserCustomerEntity> result, boolean isSuccess) {
                    // There are three outcomes: success with records passes the result with true,
                    // success without records passes null with true, and a failed reply passes
                    // null with false.
                    if(isSuccess){
                        if(null != result && null != result.getRecords()){
                            mView.notifyAccountList(result, true);
                        }else {
                            mView.notifyAccountList(null, true);
                        }
                    }else {
                        mView.notifyAccountList(null, false);
                    }
                }

                @Override
                public void onErrorMessage(int code, String msg, ListResult<UserCustomerEntity> result) {
                    // Both failure callbacks also notify the view with false, so a list screen
                    // hears the result on every path before the toast.
                    mView.notifyAccountList(null, false);
                    mView.showToast(msg);
                }

                @Override
                public void onError(Throwable e) {
                    mView.notifyAccountList(null, false);
                    String error = NetworkError.error(mContext, e);
                    mView.showToast(error);
                }
            });
        }

    }


    /**
     * Each method has an empty default body, so implementing classes override only the callbacks
     * they use.
     */
    public interface UserCustomerManagerView extends BaseView {
        default void onDeleteFriends(List<String> ids, List<UserCustomerEntity> errorList){};
        default void notifyAccountList(ListResult<UserCustomerEntity> result, boolean isSuccess){};
    }

    /**
     * Lets the code that asked for a single delete learn which id the server removed.
     */
    public interface DeleteCustomerCallBack {
        void deleteResult(String id);
    }
}
