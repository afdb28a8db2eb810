/*
 * Backs a settings screen for a money unit and three numbers sent as oliCost, oliMileage and
 * powerCost. The view interface receives results, and the presenter does the work. Two
 * text-watcher helpers shape decimal input: one rewrites the text after each change, the other
 * rejects edits through CashierInputFilter, and both forward afterTextChanged to the view.
 * carOliSave checks that all four values are present and posts them signed as JSON. On success it
 * broadcasts a RecordEvent, stores the unit locally and closes the screen. Three other calls fetch
 * unit choices, saved values and defaults for the view.
 */
package com.dorritro.ec002.home.ui.contract;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.GsonUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dorritro.ec002.common.api.manager.RecordApiManager;
import com.dorritro.ec002.common.api.manager.UserApiManager;
import com.dorritro.ec002.common.bean.record.RecordCarOilListEntity;
import com.dorritro.ec002.common.bean.record.RecordMoneyUnitEntity;
import com.dorritro.ec002.common.bean.user.UserParamsEntity;
import com.dorritro.ec002.common.bean.user.UserUnitParamsEntity;
import com.dorritro.ec002.common.event.record.RecordEvent;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.home.R;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.base.BaseView;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.http.api.NetWorkCallBack;
import com.dorritro.ec002.lib_base.http.converter.StringUtils;
import com.dorritro.ec002.lib_base.http.exception.NetworkError;
import com.dorritro.ec002.lib_base.http.response.HttpResult;
import com.dorritro.ec002.lib_base.http.response.ListResult;
import com.dorritro.ec002.lib_base.util.ParamsUtils;
import com.dorritro.ec002.lib_base.widget.CustomToast;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Groups the view contract with the presenter that drives it, so a screen takes both from one
 * place.
 */
public class HomeChargeUnitSettingContract {

    /**
     * Methods with default bodies are optional for an implementing screen; only the two list
     * callbacks must be implemented.
     */
    public interface ChargeUnitSettingView extends BaseView {

        default void onCarOliSave() {
        }

        default void onUserHomeDefaultUnit(UserUnitParamsEntity userUnitParams) {
        }

        /**
         * voList is result.getRecords() from the first page of 50, and isFirstLoad is whatever
         * value listMoneyUnit was called with.
         */
        void notifyMoneyUnitList(List<RecordMoneyUnitEntity> voList, boolean isFirstLoad);

        /**
         * The boolean comes from carOliList, where it is true only for a successful response with
         * a result.
         */
        void notifyCarOliList(List<RecordCarOilListEntity> voList, boolean isFirstLoad);

        /**
         * Receives the edited text from both watcher helpers after every change; with
         * addTextChangedListener2 this also fires for the text that watcher rewrites itself.
         */
        default void afterTextChanged(Editable s) {

        }

    }

    /**
     * Each network method builds a HashMap, adds the common params and a sign, sends it as a JSON
     * body through parse and reports to mView; every error path ends in a toast.
     */
    public static class RecordUnitSettingPresenter extends BasePresenter<ChargeUnitSettingView> {

        public RecordUnitSettingPresenter(ChargeUnitSettingView baseView) {
            super(baseView);
        }

        @Override
        public void onResume(@NonNull LifecycleOwner owner) {
            super.onResume(owner);
        }

        //设置沉浸式状态栏
        public void setImmersionBar(Activity mActivity, int color) {
            // The status bar colour is fixed to a resource and ignores the argument, so color only
            // sets the navigation bar.
            ImmersionBar.with(mActivity)
                    .statusBarColor(R.color.gray_F8F8F9)     //状态栏颜色，不写默认透明色
                    .statusBarDarkFont(true, 0.2f)
                    .navigationBarColor(color) //导航栏颜色，不写默认黑色
                    .navigationBarDarkIcon(false) //导航栏图标是深色，不写默认为亮色
                    .fitsSystemWindows(true)//修改这个属性可以设置当前布局不是沉浸式，是系统默认的效果。
                    .init();
        }

        public void addTextChangedListener2(EditText editText2) {
            // This watcher rewrites text inside onTextChanged; each setText fires it again, and
            // the second pass ends because the new text needs no further change.
            editText2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // 以小数点开头时自动补0
                    String str = editText2.getText().toString().trim();
                    // A leading point gets a 0 in front: ".5" becomes "0.5", and the cursor goes
                    // to 2 + 1 = 3, the end of the new text.
                    if (str != null && !str.equals("") && str.substring(0, 1).equals(".")) {
                        editText2.setText("0" + str);
                        editText2.setSelection(str.length() + 1);
                    }
                    //小数点 保留两位
                    if (!s.toString().contains(".") || (s.length() - 1 - s.toString().indexOf(".")) <= 2)
                        return;
                    // Keeps the point and two digits after it: in "12.345" the point is at 2, so 6
                    // - 1 - 2 = 3 decimals is over 2, and the text is cut to indexOf + 3 = 5
                    // characters, "12.34", with the cursor at its end.
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    editText2.setText(s);
                    editText2.setSelection(s.length());
                }

                @Override
                public void afterTextChanged(Editable s) {
                    mView.afterTextChanged(s);
                }
            });
        }

        public void addTextChangedListener4(EditText editText4) {
            // setFilters replaces the field's whole filter array, so a maxLength set in the layout
            // no longer applies and the six-character limit comes only from CashierInputFilter.
            editText4.setFilters(new InputFilter[]{new CashierInputFilter()});
            // This watcher never changes the text; all limits come from the filter, and it only
            // forwards afterTextChanged.
            editText4.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    mView.afterTextChanged(s);
                }
            });
        }

        /**
         * Accepts at most one point, digits only, no leading point, no digit after a lone leading
         * "0", and no edit that would leave more than 6 characters or more than 4 decimals.
         */
        public class CashierInputFilter implements InputFilter {
            // 最大长度
            private static final int MAX_LENGTH = 6;
            // 小数点
            private static final String POINTER = ".";
            // 小数点后的位数
            private static final int POINTER_LENGTH = 4;

            /**
             * Matches any run of digits and points, including several points, so it checks the
             * characters used and not the form of the number.
             */
            Pattern mPattern = Pattern.compile("([0-9]|\\.)*");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String sourceText = source.toString();
                String destText = dest.toString();
                // 验证删除等按键
                if (TextUtils.isEmpty(sourceText)) {
                    // An empty source means keys such as delete; returning an empty replacement
                    // lets the removed range go, so deleting is never blocked.
                    return "";
                }

                Matcher matcher = mPattern.matcher(source);
                // 已经存在小数点的情况下，只能输入数字
                if (destText.contains(POINTER)) {
                    // 只能输入数字
                    if (!matcher.matches()) {
                        return "";
                    } else {
                        if (POINTER.equals(sourceText)) {
                            // 只能输入一个小数点
                            return "";
                        }
                    }
                    // 验证小数点精度，保证小数点后最多输入四位
                    int index = destText.indexOf(POINTER);
                    // dend - index counts the characters from the point to the end of the replaced
                    // range: for dest "1.2345", typing at the end gives dstart = dend = 6 and 6 -
                    // 1 = 5, which is over 4.
                    int length = dend - index;
                    if (length > POINTER_LENGTH) {
                        // Returning the text being replaced leaves dest as it was, so the edit is
                        // cancelled whether it inserts or overwrites; in the example above it
                        // returns the empty range at 6.
                        return dest.subSequence(dstart, dend);
                    }
                } else {
                    // 没有输入小数点的情况下，只能输入小数点和数字
                    // 首位为0时只能输入小数点
                    if (destText.equals("0") && !sourceText.equals(".")) {
                        // Applies only when the whole field is "0": a typed "5" is refused at
                        // either side, so "05" and "50" cannot be formed this way, while "." gives
                        // "0.".
                        return "";
                    }
                    // 不能输入数字和小数点以外的字符
                    if (!matcher.matches()) {
                        return "";
                    } else {
                        // 第一个字符不能是小数点
                        if (POINTER.equals(sourceText) && TextUtils.isEmpty(destText)) {
                            return "";
                        }
                    }
                }
                // 验证输入长度
                String resultText = destText.substring(0, dstart) + sourceText + destText.substring(dend);
                // resultText splices the source into the replaced range: dest "12.3" with dstart =
                // dend = 4 and source "4" gives "12.34", which has 5 characters and 2 decimals, so
                // the edit is accepted.
                if (!destText.isEmpty() && (resultText.length() > MAX_LENGTH
                        || (resultText.contains(POINTER) && resultText.length() - 1 - resultText.indexOf(POINTER) > POINTER_LENGTH))) {
                    // Checks the text the edit would produce, so an edit leaving more than 6
                    // characters or more than 4 decimals is dropped. setText arrives with an
                    // empty dest and passes, so a stored price shows as it is.
                    return "";
                }
                // Returning the source unchanged accepts the edit exactly as typed.
                return sourceText;
            }
        }

        /**
         * Returns true only when all four strings are non-empty; it makes no numeric check.
         */
        public boolean checkParams(String moneyUnit, String baseOilPrice, String countOilWear, String kwPrice) {
            if (TextUtils.isEmpty(moneyUnit)) {
                return false;
            }
            if (TextUtils.isEmpty(baseOilPrice)) {
                return false;
            }
            if (TextUtils.isEmpty(countOilWear)) {
                return false;
            }
            return !TextUtils.isEmpty(kwPrice);
        }

        /**
         * Returns silently when checkParams fails, so the caller gets no message about a missing
         * value.
         */
        public void  carOliSave(String carOilId, String moneyUnit, String baseOilPrice, String countOilWear, String kwPrice) {

            if (!checkParams(moneyUnit, baseOilPrice, countOilWear, kwPrice)) {
                return;
            }

            HashMap<String, Object> pageUtils = new HashMap<>();
            pageUtils.put("id", carOilId);
            pageUtils.put("unit", moneyUnit);
            // Each value is parsed with Double.valueOf before formatting, so it must be numeric
            // text; otherwise Double.valueOf throws NumberFormatException.
            pageUtils.put("oliCost", StringUtils.format2Decimal(Double.valueOf(baseOilPrice)));
            pageUtils.put("oliMileage", StringUtils.format2Decimal(Double.valueOf(countOilWear)));
            pageUtils.put("powerCost", StringUtils.format4Decimal(Double.valueOf(kwPrice)));
            ParamsUtils.addCommonParams(pageUtils);
            // getSign sees the map only as it is at this call, so every field must be put in
            // before it, and sign itself goes in afterwards.
            String sign = ParamsUtils.getSign(pageUtils);
            pageUtils.put("sign", sign);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(pageUtils));
            parse(RecordApiManager.getInstance().getApis().carOliSave(body), new NetWorkCallBack<HttpResult<Void>>() {
                @Override
                public void onNext(HttpResult<Void> result, boolean isBusinessSuccess) {
                    if (isBusinessSuccess && result != null) {
                        // RecordEvent(1) goes out on the RxBus before any local work, so
                        // subscribers elsewhere learn of the save even if the view ignores
                        // onCarOliSave.
                        RxBus.getInstance().post(new RecordEvent(1));
                        CustomToast.showShort(mContext.getString(R.string.user_save_success));
                        // Reads the stored params, changes only moneyUnit and writes the same
                        // object back, so the other stored fields keep their values.
                        UserParamsEntity userParams = SPManager.getInstance(mContext).getUnitParams();
                        userParams.moneyUnit = moneyUnit;
                        SPManager.getInstance(mContext).updateUnitParams(userParams);

                        finishThisAct();
                        mView.onCarOliSave();
                    }
                }

                @Override
                public void onErrorMessage(int code, String errorMessage, HttpResult<Void> result) {
                    mView.showToast(errorMessage);
                }

                @Override
                public void onError(Throwable e) {
                    mView.showToast(NetworkError.error(mContext, e));
                }
            });
        }

        public void listMoneyUnit(boolean isFirstLoad) {
            HashMap<String, Object> pageUtils = new HashMap<>();
            // Asks only for the first page of 50 units, so any units beyond the first 50 are not
            // loaded by this method.
            pageUtils.put("pageIndex", 1);
            pageUtils.put("pageSize", 50);
            ParamsUtils.addCommonParams(pageUtils);
            String sign = ParamsUtils.getSign(pageUtils);
            pageUtils.put("sign", sign);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(pageUtils));
            parse(RecordApiManager.getInstance().getApis().listMoneyUnit(body), new NetWorkCallBack<ListResult<RecordMoneyUnitEntity>>() {
                @Override
                public void onNext(ListResult<RecordMoneyUnitEntity> result, boolean isBusinessSuccess) {
                    // isFirstLoad is captured from the call and passed to the view unchanged; if
                    // the response lacks business success or a result, nothing reaches the view.
                    if (isBusinessSuccess && result != null) {
                        mView.notifyMoneyUnitList(result.getRecords(),  isFirstLoad);
                    }
                }
                @Override
                public void onErrorMessage(int code, String errorMessage, ListResult<RecordMoneyUnitEntity> result) {
                    mView.showToast(errorMessage);
                }
                @Override
                public void onError(Throwable e) {
                    mView.showToast(NetworkError.error(mContext, e));
                }
            });
        }

        public void carOliList() {
            HashMap<String, Object> pageUtils = new HashMap<>();
            pageUtils.put("pageIndex", 1);
            // Asks only for the first page of 10 records.
            pageUtils.put("pageSize", 10);
            ParamsUtils.addCommonParams(pageUtils);
            String sign = ParamsUtils.getSign(pageUtils);
            pageUtils.put("sign", sign);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(pageUtils));
            parse(RecordApiManager.getInstance().getApis().carOliList(body), new NetWorkCallBack<ListResult<RecordCarOilListEntity>>() {
                @Override
                public void onNext(ListResult<RecordCarOilListEntity> result, boolean isBusinessSuccess) {
                    // Here the second argument marks success, not a first load: true with the
                    // records on business success, otherwise false with the records, or with null
                    // when result is null.
                    if (isBusinessSuccess && result != null) {
                        mView.notifyCarOliList(result.getRecords(), true);
                    } else {
                        mView.notifyCarOliList(result != null ? result.getRecords() : null, false);
                    }
                }
                @Override
                public void onErrorMessage(int code, String errorMessage, ListResult<RecordCarOilListEntity> result) {
                    mView.showToast(errorMessage);
                }
                @Override
                public void onError(Throwable e) {
                    mView.showToast(NetworkError.error(mContext, e));
                }
            });
        }

        public void getUserHomeDefaultUnit() {
            // Sends only the common params and the sign; the default unit comes back as the result
            // payload.
            HashMap<String, Object> pageUtils = new HashMap<>();
            ParamsUtils.addCommonParams(pageUtils);
            String sign = ParamsUtils.getSign(pageUtils);
            pageUtils.put("sign", sign);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(pageUtils));
            parse(UserApiManager.getInstance().getApis().getUserHomeDefaultUnit(body), new NetWorkCallBack<HttpResult<UserUnitParamsEntity>>() {
                @Override
                public void onNext(HttpResult<UserUnitParamsEntity> result, boolean isBusinessSuccess) {
                    if (isBusinessSuccess && result != null) {
                        mView.onUserHomeDefaultUnit(result.getResult());
                    }
                }
                @Override
                public void onErrorMessage(int code, String errorMessage, HttpResult<UserUnitParamsEntity> result) {
                    mView.showToast(errorMessage);
                }
                @Override
                public void onError(Throwable e) {
                    mView.showToast(NetworkError.error(mContext, e));
                }
            });
        }
    }
}
