/*
 * Presenter for the data-unit settings screen: it fetches the selectable units and the user's
 * saved units, shows a bottom picker for one unit list, saves the chosen units (optionally with
 * fuel and power cost figures), and limits decimal places in number inputs. Each request builds a
 * parameter map, adds the common parameters, signs the map and posts it as JSON; results come back
 * through the view's default callbacks. After a successful save it posts a RecordEvent, stores the
 * units through SPManager and closes the screen.
 */
package com.dorritro.ec002.user.ui.contract;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.ec002.common.api.manager.UserApiManager;
import com.dorritro.ec002.common.bean.user.ParamsEntity;
import com.dorritro.ec002.common.bean.user.ParamsListEntity;
import com.dorritro.ec002.common.bean.user.UserParamsEntity;
import com.dorritro.ec002.common.event.record.RecordEvent;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.common.widget.wheelpicker.utils.DateUtils;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.base.BaseView;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.http.api.NetWorkCallBack;
import com.dorritro.ec002.lib_base.http.converter.StringUtils;
import com.dorritro.ec002.lib_base.http.exception.NetworkError;
import com.dorritro.ec002.lib_base.http.response.HttpResult;
import com.dorritro.ec002.lib_base.util.ArrayUtils;
import com.dorritro.ec002.lib_base.util.ParamsUtils;
import com.dorritro.ec002.user.R;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserParamsSettingContract {
    /**
     * Every callback has an empty default body, so a view overrides only the callbacks it needs.
     */
    public interface UserParamsSettingView extends BaseView {
        /**
         * 获取数据单位列表回调。
         * @param entity 获取回来的可选数据
         * @param isShowDialog 是否在获取成功后显示单位设置对话框，否则只获取数据
         */
        default void onStandardUnitList(ParamsListEntity entity, boolean isShowDialog) { }
        /**
         * 查看数据单位列表回调
         */
        default void onQueryUserUnit(UserParamsEntity entity) { }

        /**
         * Both text-watcher helpers forward their afterTextChanged here, so the view sees each
         * edit after any truncation.
         */
        default void afterTextChanged(Editable s) { }
    }

    public static class UserParamsSettingPresenter extends BasePresenter<UserParamsSettingView> {
        public UserParamsSettingPresenter(UserParamsSettingView view) {
            super(view);
        }

        /**
         * 显示数据设置Dialog。
         * @param code 当前具体选中的请求后的 codeValue 值
         * @param paramsEntityList 对应数据选择列表
         * @param listener 用户选择数据的回调
         */
        public void showParamsDialog(final String code,
                                     final List<ParamsEntity> paramsEntityList, final DorritroDialog.Builder.OperationChoiceListener listener) {
            // A null or empty list shows no dialog and calls no listener.
            if (ArrayUtils.isEmpty(paramsEntityList)) {
                return;
            }

            // The preselected row is the entry whose codeValue equals code; with no match it stays
            // 0, the first row, and if several match the last one wins.
            int checkIndex = 0;
            for (ParamsEntity paramsEntity : paramsEntityList) {
                if (TextUtils.equals(code, paramsEntity.codeValue)) {
                    checkIndex = paramsEntityList.indexOf(paramsEntity);
                }
            }

            // The picker receives the list itself, so the index the listener reports refers to the
            // same list.
            new DorritroDialog.Builder(getActivity()).showBottomUnitOperationDialog(checkIndex, paramsEntityList, listener);
        }

        /**
         * 获得数据单位列表。
         */
        public void getStandardUnitList(final boolean isShowDialog) {
            //添加公共参数
            HashMap<String, Object> paramsMap = new HashMap<>();
            // The common parameters must be in the map before signing so the signature covers
            // them; "sign" is added only afterwards, so it is not part of its own input.
            ParamsUtils.addCommonParams(paramsMap);
            String sign = ParamsUtils.getSign(paramsMap);

            paramsMap.put("sign", sign);

            //设置参数
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(paramsMap));

            // The isShowDialog flag is only carried into the view callback, which decides whether
            // to open the picker.
            parse(UserApiManager.getInstance().getApis().getStandardUnitList(requestBody), new NetWorkCallBack<HttpResult<ParamsListEntity>>() {
                @Override
                public void onNext(HttpResult<ParamsListEntity> listHttpResult, boolean isSuccess) {
                    // Only a successful, non-null result reaches the view; RESULT is forwarded
                    // unchecked, and failures only show a toast.
                    if (isSuccess && listHttpResult != null) {
                        mView.onStandardUnitList(listHttpResult.RESULT, isShowDialog);
                    }
                }

                @Override
                public void onErrorMessage(int errorCode, String errorMsg, HttpResult<ParamsListEntity> listHttpResult) {
                    mView.showToast(errorMsg);
                }

                @Override
                public void onError(Throwable throwable) {
                    mView.showToast(NetworkError.error(mContext, throwable));
                }
            });
        }

        /**
         * 查看数据单位列表。
         */
        public void queryUserUnit() {
            //添加公共参数
            HashMap<String, Object> paramsMap = new HashMap<>();
            // The same sign-after-common-params order as the unit list request applies here.
            ParamsUtils.addCommonParams(paramsMap);
            String sign = ParamsUtils.getSign(paramsMap);

            paramsMap.put("sign", sign);

            //设置参数
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(paramsMap));

            parse(UserApiManager.getInstance().getApis().queryUserUnit(requestBody), new NetWorkCallBack<HttpResult<UserParamsEntity>>() {
                @Override
                public void onNext(HttpResult<UserParamsEntity> objectHttpResult, boolean isSuccess) {
                    if (isSuccess && objectHttpResult != null) {
                        // This answer goes to onQueryUserUnit, which queryUnitAndCar also calls,
                        // so the view handles both through one callback.
                        mView.onQueryUserUnit(objectHttpResult.RESULT);
                    }
                }

                @Override
                public void onErrorMessage(int errorCode, String errorMsg, HttpResult<UserParamsEntity> objectHttpResult) {
                    mView.showToast(errorMsg);
                }

                @Override
                public void onError(Throwable throwable) {
                    mView.showToast(NetworkError.error(mContext, throwable));
                }
            });
        }

        /**
         * 查看数据单位以及车系油耗信息接口。
         */
        public void queryUnitAndCar() {
            // Unlike the other requests, this call sends no body, no common parameters and no
            // signature.
            parse(UserApiManager.getInstance().getApis().queryUnitAndCar(), new NetWorkCallBack<HttpResult<UserParamsEntity>>() {
                @Override
                public void onNext(HttpResult<UserParamsEntity> objectHttpResult, boolean isSuccess) {
                    if (isSuccess && objectHttpResult != null) {
                        mView.onQueryUserUnit(objectHttpResult.RESULT);
                    }
                }

                @Override
                public void onErrorMessage(int errorCode, String errorMsg, HttpResult<UserParamsEntity> objectHttpResult) {
                    mView.showToast(errorMsg);
                }

                @Override
                public void onError(Throwable throwable) {
                    mView.showToast(NetworkError.error(mContext, throwable));
                }
            });
        }

        /**
         * 保存或者更新用户数据单位。
         */
        public void saveOrUpdateUserUnit(final UserParamsEntity paramsEntity) {
            // The loading dialog is opened before the request is built and is not closed anywhere
            // in this method.
            mView.showLoadingDialog();
            //添加公共参数
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("mileageUnit", paramsEntity.mileageUnit);//里程单位，由参数接口返回的codeValue值
            paramsMap.put("capacityUnit", paramsEntity.capacityUnit);//燃油单位，由参数接口返回的codeValue值
            // The time unit comes from the device's 24-hour setting, not from paramsEntity, so the
            // saved value is always "24" or "12".
            paramsMap.put("timeUnit", DateUtils.get24HourMode(mContext) ? "24" : "12");//时间单位，24h/12h ,只能传 24 或 12
            paramsMap.put("temperatureUnit", paramsEntity.temperatureUnit);//温度单位，由参数接口返回的codeValue值
            paramsMap.put("moneyUnit", paramsEntity.moneyUnit);//货币单位，由参数接口返回的codeValue值
            // Common parameters are added after the unit fields so the signature covers both.
            ParamsUtils.addCommonParams(paramsMap);
            String sign = ParamsUtils.getSign(paramsMap);

            paramsMap.put("sign", sign);

            //设置参数
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(paramsMap));

            parse(UserApiManager.getInstance().getApis().saveOrUpdateUserUnit(requestBody), new NetWorkCallBack<HttpResult<Void>>() {
                @Override
                public void onNext(HttpResult<Void> objectHttpResult, boolean isSuccess) {
                    if (isSuccess && objectHttpResult != null) {
                        // The event, toast and saved preferences all happen before finishThisAct
                        // closes the screen, and only when the save succeeds.
                        RxBus.getInstance().post(new RecordEvent(1));
                        mView.showToast(mContext.getString(R.string.user_save_success));
                        SPManager.getInstance(mContext).updateUnitParams(paramsEntity);
                        finishThisAct();
                    }
                }

                @Override
                public void onErrorMessage(int errorCode, String errorMsg, HttpResult<Void> objectHttpResult) {
                    mView.showToast(errorMsg);
                }

                @Override
                public void onError(Throwable throwable) {
                    mView.showToast(NetworkError.error(mContext, throwable));
                }
            });
        }

        /**
         * 保存用户数据单位及车系油耗信息
         */
        public void combineUnitAndCar(final UserParamsEntity paramsEntity) {
            mView.showLoadingDialog();
            //添加公共参数
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("mileageUnit", paramsEntity.mileageUnit);//里程单位，由参数接口返回的codeValue值
            paramsMap.put("capacityUnit", paramsEntity.capacityUnit);//燃油单位，由参数接口返回的codeValue值
            paramsMap.put("timeUnit", DateUtils.get24HourMode(mContext) ? "24" : "12");//时间单位，24h/12h ,只能传 24 或 12
            paramsMap.put("temperatureUnit", paramsEntity.temperatureUnit);//温度单位，由参数接口返回的codeValue值
            paramsMap.put("moneyUnit", paramsEntity.moneyUnit);//货币单位，由参数接口返回的codeValue值
            // Each cost value goes through Double.valueOf; oliCost and oliMileage are then
            // formatted to two decimals and powerCost to four, before signing.
            paramsMap.put("oliCost", StringUtils.format2Decimal(Double.valueOf(paramsEntity.oliCost)));
            paramsMap.put("oliMileage", StringUtils.format2Decimal(Double.valueOf(paramsEntity.oliMileage)));
            paramsMap.put("powerCost", StringUtils.format4Decimal(Double.valueOf(paramsEntity.powerCost)));
            ParamsUtils.addCommonParams(paramsMap);
            // The three cost fields are in the map before signing, so they are covered by the
            // signature along with the unit fields.
            String sign = ParamsUtils.getSign(paramsMap);

            paramsMap.put("sign", sign);

            //设置参数
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(paramsMap));

            parse(UserApiManager.getInstance().getApis().combineUnitAndCar(requestBody), new NetWorkCallBack<HttpResult<Void>>() {
                @Override
                public void onNext(HttpResult<Void> objectHttpResult, boolean isSuccess) {
                    if (isSuccess && objectHttpResult != null) {
                        RxBus.getInstance().post(new RecordEvent(1));
                        mView.showToast(mContext.getString(R.string.user_save_success));
                        // The saved preferences take the whole paramsEntity, including the car
                        // fields, after the server accepts it.
                        SPManager.getInstance(mContext).updateUnitParams(paramsEntity);
                        finishThisAct();
                    }
                }

                @Override
                public void onErrorMessage(int errorCode, String errorMsg, HttpResult<Void> objectHttpResult) {
                    mView.showToast(errorMsg);
                }

                @Override
                public void onError(Throwable throwable) {
                    mView.showToast(NetworkError.error(mContext, throwable));
                }
            });
        }

        /**
         * 保留小数点两位
         */
        public void addTextChangedListener2(EditText editText1) {
            // It rewrites the text inside onTextChanged, so setText runs the watcher again on the
            // new value.
            editText1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after){ }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count){
                    // It reads the EditText's current trimmed text instead of s; a leading "."
                    // becomes "0.", for example ".5" becomes "0.5", with the cursor moved to the
                    // end.
                    String text = editText1.getText().toString().trim();
                    if (text != null && !text.equals("") && text.substring(0, 1).equals(".")){
                        editText1.setText("0" + text);
                        editText1.setSelection(text.length() + 1);
                    }
                    if(s.toString().contains(".")) {
                        // It cuts to two decimals: for "1.234" the length 5 minus 1 minus the
                        // point index 1 is 3, which is more than 2, so the text becomes the first
                        // index+3 = 4 chars, "1.23".
                        if(s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0, s.toString()
                                    .indexOf(".") + 3);
                            // The cut text has at most two decimals, so the watcher run that this
                            // setText starts leaves it unchanged.
                            editText1.setText(s);
                            editText1.setSelection(s.length());
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    mView.afterTextChanged(s);
                }
            });
        }

        /**
         * 格式化输入框金额
         */
        public void addTextChangedListener4(EditText editText5){
            // Limits are enforced before the text changes by CashierInputFilter; setFilters
            // replaces any filters already on the field.
            editText5.setFilters(new InputFilter[]{new UserParamsSettingPresenter.CashierInputFilter()});
            editText5.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }

                @Override
                public void afterTextChanged(Editable s) {
                    mView.afterTextChanged(s);
                }
            });
        }

        /**
         * 保留四位小数点
         */
        public class CashierInputFilter implements InputFilter {
            /**
             * Matches a string of digits and points only, in any order or count; the single-point
             * rule is checked separately in filter.
             */
            Pattern mPattern;
            /**
             * MAX_LENGTH caps the whole resulting text at 6 chars and POINTER_LENGTH caps the
             * digits after the point at 4.
             */
            private static final int MAX_LENGTH = 6;
            private static final String POINTER = ".";
            private static final int POINTER_LENGTH = 4;

            public CashierInputFilter() {
                mPattern = Pattern.compile("([0-9]|\\.)*");
            }

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String sourceText = source.toString();
                String destText = dest.toString();
                //验证删除等按键
                if (TextUtils.isEmpty(sourceText)) {
                    // An empty source is a deletion; returning "" lets the selected range be
                    // removed as usual.
                    return "";
                }
                //验证非数字或者小数点的情况
                Matcher matcher = mPattern.matcher(source);
                // When the text already has a point, input must be digits only; a second "." is
                // rejected.
                if (destText.contains(POINTER)) {//已经存在小数点的情况下，只能输入数字
                    if (!matcher.matches()) {
                        return "";
                    } else {
                        if (POINTER.equals(sourceText)) {  //只能输入一个小数点
                            return "";
                        }
                    }
                    //验证小数点精度，保证小数点后只能输入四位
                    int index = destText.indexOf(POINTER);
                    // With dest "1.2345" the point index is 1; typing at the end gives dend 6, and
                    // 6 - 1 = 5 > 4, so the replaced range (empty here) is returned and nothing is
                    // added.
                    if ((dend - index) > POINTER_LENGTH) {
                        return dest.subSequence(dstart, dend);
                    }
                } else {
                    // With dest exactly "0", only "." may follow, which stops numbers like "05".
                    if (destText.equals("0") && !sourceText.equals(POINTER)) {//首位输入为0的情况，后面只能输入小数点
                        return "";
                    } else {
                        //验证输入数字或者小数点的情况
                        if (!matcher.matches()) {
                            return "";
                        } else {
                            // A "." as the first character is rejected, so the text never starts
                            // with a point.
                            if (POINTER.equals(sourceText) && TextUtils.isEmpty(destText)) {//首位不能输入小数点
                                return "";
                            }
                        }
                    }
                }
                //验证输入金额的大小
                String resultText = destText.substring(0, dstart) + sourceText + destText.substring(dend);
                // These limits are checked only when dest already has text, so the first input is
                // checked only by the pattern and point rules.
                if (!destText.isEmpty() && (resultText.length() > MAX_LENGTH
                        || (resultText.contains(POINTER) && resultText.length() - 1 - resultText.indexOf(POINTER) > POINTER_LENGTH))) {
                    return "";
                }
                // Accepted input is returned unchanged, so the edit goes through as typed.
                return sourceText;
            }
        }
    }


}
