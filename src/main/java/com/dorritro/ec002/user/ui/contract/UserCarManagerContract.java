/*
 * Backs the car management screens: a presenter builds signed JSON requests to list, save and
 * delete cars and to fetch unit options, then reports results through the view's callbacks. Each
 * request follows the same order: fill a HashMap, add the common parameters, compute sign over
 * that map, serialize it with Gson into a UTF-8 JSON body, and hand the call to parse with a
 * NetWorkCallBack. Failures reach the view as toasts; the car list also gets notifyCarList(null,
 * false) on failure. All four view callbacks have empty default bodies, so a view overrides only
 * the ones it uses.
 */
package com.dorritro.ec002.user.ui.contract;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dorritro.ec002.common.api.manager.UserApiManager;
import com.dorritro.ec002.common.bean.user.CarManagerEntity;
import com.dorritro.ec002.common.bean.user.ParamsEntity;
import com.dorritro.ec002.common.bean.user.ParamsListEntity;
import com.dorritro.ec002.common.bean.user.UserUnitParamsEntity;
import com.dorritro.ec002.common.event.user.UserCarEvent;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.base.BaseView;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.http.api.NetWorkCallBack;
import com.dorritro.ec002.lib_base.http.exception.NetworkError;
import com.dorritro.ec002.lib_base.http.response.HttpResult;
import com.dorritro.ec002.lib_base.http.response.ListResult;
import com.dorritro.ec002.lib_base.util.ArrayUtils;
import com.dorritro.ec002.lib_base.util.ParamsUtils;
import com.dorritro.ec002.user.R;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserCarManagerContract {
    /**
     * Each callback defaults to doing nothing, so a screen that never lists cars or loads units
     * can leave those methods out.
     */
    public interface UserCarMangerView extends BaseView {
        default void saveCarSuccess(CarManagerEntity result) {
        }

        default void notifyCarList(ListResult<CarManagerEntity> response, boolean ok) {
        }

        default void onStandardUnitList(ParamsListEntity paramsListEntity, boolean isShowDialog) {
        }

        default void onUserHomeDefaultUnit(UserUnitParamsEntity result) {
        }
    }

    public static class UserCarManagerPresenter extends BasePresenter<UserCarMangerView> {
        public UserCarManagerPresenter(UserCarMangerView view) {
            super(view);
        }

        /**
         * Light gray status bar with dark icons, and a navigation bar whose color the caller
         * passes in; fitsSystemWindows keeps content out from under the bars.
         */
        public void setImmersionBar(Activity context, int navigationColor) {
            ImmersionBar.with(context).statusBarColor(R.color.gray_F8F8F9)
                    .statusBarDarkFont(true, 0.2f).navigationBarColor(navigationColor)
                    .navigationBarDarkIcon(false).fitsSystemWindows(true).init();
        }

        public void getCarList(int pageIndex) {
            mView.showLoadingDialog();
            HashMap<String, Object> params = new HashMap<>();
            params.put("pageIndex", String.valueOf(pageIndex));
            // The page size is fixed at 100, so one request returns up to 100 cars for the given
            // page.
            params.put("pageSize", "100");
            ParamsUtils.addCommonParams(params);
            // sign is computed from the map as it stands, so every other field must already be in
            // it; a field added after this line would not be covered by the signature.
            params.put("sign", ParamsUtils.getSign(params));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(params));
            parse(UserApiManager.getInstance().getApis().userCarList(body), new NetWorkCallBack<ListResult<CarManagerEntity>>() {
                @Override
                public void onNext(ListResult<CarManagerEntity> result, boolean ok) {
                    // Three outcomes: records present gives (result, true), a success without
                    // records gives (null, true), and a failure gives (null, false), so the view
                    // can tell an empty list from an error.
                    if (ok) {
                        if (result != null && result.getRecords() != null) {
                            mView.notifyCarList(result, true);
                        } else {
                            mView.notifyCarList(null, true);
                        }
                    } else {
                        mView.notifyCarList(null, false);
                    }
                }

                @Override
                public void onErrorMessage(int errCode, String errMessage, ListResult<CarManagerEntity> result) {
                    mView.notifyCarList(null, false);
                    mView.showToast(errMessage);
                }

                @Override
                public void onError(Throwable ex) {
                    mView.notifyCarList(null, false);
                    mView.showToast(NetworkError.error(mContext, ex));
                }
            });
        }

        public void saveCar(CarManagerEntity carEntity) {
            // A null or empty entity returns before the loading dialog is shown, so no request is
            // made.
            if (ObjectUtils.isEmpty(carEntity)) {
                return;
            }
            mView.showLoadingDialog();
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", carEntity.getId());
            params.put("name", carEntity.getName());
            params.put("capacity", carEntity.getCapacity());
            params.put("endurance", carEntity.getEndurance());
            params.put("mileageUnit", carEntity.mileageUnit);
            // carNo and vinNo are sent only when non-empty, and the VIN is upper-cased, so
            // "abc123" is sent as "ABC123".
            if(!TextUtils.isEmpty(carEntity.getCarNo())) params.put("carNo", carEntity.getCarNo());
            if(!TextUtils.isEmpty(carEntity.getVinNo())) params.put("vinNo", carEntity.getVinNo().toUpperCase());
            ParamsUtils.addCommonParams(params);
            params.put("sign", ParamsUtils.getSign(params));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(params));
            parse(UserApiManager.getInstance().getApis().saveCar(body), new NetWorkCallBack<HttpResult<CarManagerEntity>>() {
                @Override
                public void onNext(HttpResult<CarManagerEntity> result, boolean ok) {
                    if (ok && result != null) {
                        mView.saveCarSuccess(result.getResult());
                    }
                }

                @Override
                public void onErrorMessage(int errCode, String errMessage, HttpResult<CarManagerEntity> result) {
                    // Error code 40100 shows a local message with the car's name filled in; any
                    // other code shows the server's own text.
                    String message = errCode == 40100 ? mContext.getString(R.string.server_error_code_40100, carEntity.getName()) : errMessage;
                    mView.showToast(message);
                }

                @Override
                public void onError(Throwable ex) {
                    mView.showToast(NetworkError.error(mContext, ex));
                }
            });
        }

        public void deleteCar(CarManagerEntity deleteCar) {
            mView.showLoadingDialog();
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", deleteCar.getId());
            ParamsUtils.addCommonParams(params);
            params.put("sign", ParamsUtils.getSign(params));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(params));
            parse(UserApiManager.getInstance().getApis().deleteCar(body), new NetWorkCallBack<HttpResult<Void>>() {
                @Override
                public void onNext(HttpResult<Void> result, boolean ok) {
                    if (ok) {
                        mView.showToast(mContext.getString(R.string.test_results_delete_success));
                        // Once the server confirms the delete, the deleted car is posted on RxBus
                        // so other screens can update, and then this screen closes.
                        RxBus.getInstance().post(new UserCarEvent(1, deleteCar));
                        finishThisAct();
                    }
                }

                @Override
                public void onErrorMessage(int errCode, String errMessage, HttpResult<Void> result) {
                    mView.showToast(errMessage);
                }

                @Override
                public void onError(Throwable ex) {
                    mView.showToast(NetworkError.error(mContext, ex));
                }
            });
        }

        /**
         * isShowDialog does not change the request; it is passed straight through to
         * onStandardUnitList.
         */
        public void getStandardUnitList(boolean isShowDialog) {
            HashMap<String, Object> params = new HashMap<>();
            ParamsUtils.addCommonParams(params);
            params.put("sign", ParamsUtils.getSign(params));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(params));
            parse(UserApiManager.getInstance().getApis().getStandardUnitList(body), new NetWorkCallBack<HttpResult<ParamsListEntity>>() {
                @Override
                public void onNext(HttpResult<ParamsListEntity> result, boolean ok) {
                    if (ok && result != null) {
                        mView.onStandardUnitList(result.RESULT, isShowDialog);
                    }
                }

                @Override
                public void onErrorMessage(int errCode, String errMessage, HttpResult<ParamsListEntity> result) {
                    mView.showToast(errMessage);
                }

                @Override
                public void onError(Throwable ex) {
                    mView.showToast(NetworkError.error(mContext, ex));
                }
            });
        }

        public void showParamsDialog(String codeValue, List<ParamsEntity> data, DorritroDialog.Builder.OperationChoiceListener operationChoiceListener) {
            if (ArrayUtils.isEmpty(data)) return;
            // The dialog opens on the option whose codeValue matches, or on index 0 if none does.
            // For example, a match on the third entry gives check = 2; with several matches, the
            // last one found wins.
            int check = 0;
            for (ParamsEntity paramsEntity : data) {
                if (TextUtils.equals(codeValue, paramsEntity.codeValue)) {
                    check = data.indexOf(paramsEntity);
                }
            }
            new DorritroDialog.Builder(getActivity()).showBottomUnitOperationDialog(check, data, operationChoiceListener);
        }

        /**
         * Same signed-request steps with no extra fields; only a successful non-null result
         * reaches onUserHomeDefaultUnit.
         */
        public void getUserHomeDefaultUnit() {
            HashMap<String, Object> params = new HashMap<>();
            ParamsUtils.addCommonParams(params);
            params.put("sign", ParamsUtils.getSign(params));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(params));
            parse(UserApiManager.getInstance().getApis().getUserHomeDefaultUnit(body), new NetWorkCallBack<HttpResult<UserUnitParamsEntity>>() {
                @Override
                public void onNext(HttpResult<UserUnitParamsEntity> result, boolean ok) {
                    if (ok && result != null) {
                        mView.onUserHomeDefaultUnit(result.RESULT);
                    }
                }

                @Override
                public void onErrorMessage(int errCode, String errMessage, HttpResult<UserUnitParamsEntity> result) {
                    mView.showToast(errMessage);
                }

                @Override
                public void onError(Throwable ex) {
                    mView.showToast(NetworkError.error(mContext, ex));
                }
            });
        }
    }
}
