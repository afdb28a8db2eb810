/*
 * Provides a single SharedPreferences-backed store whose entries are keyed by Keys.SP constants,
 * in a file named after the package. A double-checked singleton keeps one instance per process.
 * Simple values pass straight through getters and apply()-based setters. Objects and lists are
 * serialised with Gson into string entries and read back through fromJson, which turns missing or
 * malformed JSON into null so callers can substitute defaults. List updates read, modify and
 * rewrite the whole JSON array.
 */
package com.dorritro.ec002.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.dorritro.ec002.common.bean.home.AppFailureLogEntity;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.bean.home.HomeRecordTimeEntity;
import com.dorritro.ec002.common.bean.user.UserParamsEntity;
import com.dorritro.ec002.common.constants.Keys;
import com.dorritro.ec002.lib_base.util.TimeUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 本地数据存储（SharedPreferences，文件名为应用包名），对象以 JSON 保存
 */
public class SPManager {
    /**
     * volatile is needed so the double-checked lock in getInstance never hands another thread a
     * partly constructed instance.
     */
    private static volatile SPManager sInstance;
    private final SharedPreferences mSp;
    private final Gson mGson = new Gson();

    private SPManager(Context context) {
        // The application context keeps the singleton from holding an Activity; the passed context
        // is used only when getApplicationContext returns null.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mSp = appContext.getSharedPreferences(appContext.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * The context matters only on the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public static SPManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SPManager.class) {
                if (sInstance == null) {
                    sInstance = new SPManager(context);
                }
            }
        }
        return sInstance;
    }

    /*------------------------------------------- 账号 -------------------------------------------*/

    /**
     * 是否已登录：保存有令牌即为登录
     */
    public boolean isUserLogin() {
        // Any non-empty token counts as logged in, so storing an empty token is what this check
        // treats as logged out.
        return !TextUtils.isEmpty(getEC001Token());
    }

    public String getEC001Token() {
        return mSp.getString(Keys.SP.USER_TOKEN, "");
    }

    public void updateEC001Token(String token) {
        putString(Keys.SP.USER_TOKEN, token);
    }

    public String getUserId() {
        return mSp.getString(Keys.SP.USER_ID, "");
    }

    public void updateUserId(String userId) {
        putString(Keys.SP.USER_ID, userId);
    }

    public String getLoginAccount() {
        return mSp.getString(Keys.SP.LOGIN_ACCOUNT, "");
    }

    public void updateLoginAccount(String account) {
        putString(Keys.SP.LOGIN_ACCOUNT, account);
    }

    public String getLoginPwd() {
        return mSp.getString(Keys.SP.LOGIN_PWD, "");
    }

    public void updateLoginPwd(String pwd) {
        putString(Keys.SP.LOGIN_PWD, pwd);
    }

    public boolean getRememberPwd() {
        return mSp.getBoolean(Keys.SP.KEY_REMEMBER_PASSWORD, false);
    }

    public void updateRememberPwd(boolean remember) {
        mSp.edit().putBoolean(Keys.SP.KEY_REMEMBER_PASSWORD, remember).apply();
    }

    public void updateJPushRegisterId(String registerId) {
        putString(Keys.SP.J_PUSH_REGISTER_ID, registerId);
    }

    /*------------------------------------------- 设置 -------------------------------------------*/

    /**
     * 用户选择的语言，如 "en"；未选择时为空字符串
     */
    public String getLanguageLocale() {
        return mSp.getString(Keys.SP.KEY_LANGUAGE_LOCALE, "");
    }

    public void updateLanguageLocale(String language) {
        putString(Keys.SP.KEY_LANGUAGE_LOCALE, language);
    }

    /**
     * 充电桩规格 Constant.SPECS_US / SPECS_EU / SPECS_GBT，未选择时为空字符串
     */
    public String getSpecsType() {
        return mSp.getString(Keys.SP.KEY_PLIE_SPECS_TYPE, "");
    }

    public void updateSpecsType(String specsType) {
        putString(Keys.SP.KEY_PLIE_SPECS_TYPE, specsType);
    }

    /**
     * 单位参数，未保存时返回各字段为null的对象
     */
    public UserParamsEntity getUnitParams() {
        // An empty or unparsable entry yields null from fromJson and is replaced by a new entity.
        UserParamsEntity entity = fromJson(mSp.getString(Keys.SP.KEY_UNIT_PARAMS_SET, ""), UserParamsEntity.class);
        return entity == null ? new UserParamsEntity() : entity;
    }

    public void updateUnitParams(UserParamsEntity params) {
        // null is stored as an empty string, which getUnitParams reads back as a fresh default
        // entity.
        putString(Keys.SP.KEY_UNIT_PARAMS_SET, params == null ? "" : mGson.toJson(params));
    }

    /**
     * 新手引导进行到的步骤(1-3)
     */
    public int getAddGuideStep() {
        // Returns 0 when no step has been stored yet.
        return mSp.getInt(Keys.SP.ADD_GUIDE_STEP, 0);
    }

    public void updateAddGuideStep(int step) {
        mSp.edit().putInt(Keys.SP.ADD_GUIDE_STEP, step).apply();
    }

    /**
     * 首页操作引导是否已显示过
     */
    public boolean getShowGuide() {
        return mSp.getBoolean(Keys.SP.KEY_SHOW_GUIDE, false);
    }

    public void updateShowGuide(boolean shown) {
        mSp.edit().putBoolean(Keys.SP.KEY_SHOW_GUIDE, shown).apply();
    }

    /**
     * Web页已前进的层数，用于返回
     */
    public int getWebViewGoBackCount() {
        return mSp.getInt(Keys.SP.WEB_VIEW_CAN_BACK_COUNT, 0);
    }

    public void updateWebViewGoBackCount(int count) {
        mSp.edit().putInt(Keys.SP.WEB_VIEW_CAN_BACK_COUNT, count).apply();
    }

    /*------------------------------------------- 充电桩 -------------------------------------------*/

    /**
     * 已连接蓝牙的 mac，未连接时为空字符串
     */
    public String getConnectBluetoothMac() {
        return mSp.getString(Keys.SP.KEY_CONNECT_BLUETOOTH_MAC, "");
    }

    /**
     * 保存已连接蓝牙的 mac 和充电桩序列号，传空字符串清除
     */
    public void updateConnectBluetoothMac(String mac, String serialNo) {
        // Both keys are written in one editor so they are applied together. Unlike putString, null
        // is passed straight through here, which SharedPreferences treats as removing the key; the
        // getter then returns "".
        mSp.edit().putString(Keys.SP.KEY_CONNECT_BLUETOOTH_MAC, mac)
                .putString(Keys.SP.KEY_CONNECT_BLUETOOTH_SN, serialNo).apply();
    }

    /**
     * 离线充电手动设置的电流(A)，未设置时为0
     */
    public int getChargeCurrent() {
        return mSp.getInt(Keys.SP.KEY_CHARGE_CURRENT, 0);
    }

    public void updateChargeCurrent(int current) {
        mSp.edit().putInt(Keys.SP.KEY_CHARGE_CURRENT, current).apply();
    }

    /**
     * 最近一次停止充电返回的充电报告id
     */
    public String getChargeReportId() {
        return mSp.getString(Keys.SP.KEY_CHARGE_REPORT_ID, "");
    }

    public void updateChargeReportId(String reportId) {
        putString(Keys.SP.KEY_CHARGE_REPORT_ID, reportId);
    }

    /**
     * 首页上次选中的充电桩，没有时为null
     */
    public HomeChargerEntity getLastCharger() {
        // The whole charger object is stored as JSON under this key; an empty or malformed entry
        // gives null.
        return fromJson(mSp.getString(Keys.SP.KEY_LAST_DEVICE_SN, ""), HomeChargerEntity.class);
    }

    public void updateLastCharger(HomeChargerEntity charger) {
        putString(Keys.SP.KEY_LAST_DEVICE_SN, charger == null ? "" : mGson.toJson(charger));
    }

    /**
     * 保存预约充电参数
     */
    public void updateReserveParams(Object reserveParams) {
        // Gson serialises the argument by its runtime class, so any object shape is accepted; null
        // stores an empty string.
        putString(Keys.SP.KEY_RESERVE_PARAMS, reserveParams == null ? "" : mGson.toJson(reserveParams));
    }

    /*------------------------------------------- 记录 -------------------------------------------*/

    /**
     * 配网失败日志，没有时返回空列表
     */
    public List<AppFailureLogEntity> getFailureLog() {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // AppFailureLogEntity objects rather than plain maps.
        List<AppFailureLogEntity> list = fromJson(mSp.getString(Keys.SP.KEY_FAILURE_LOG, ""),
                new TypeToken<List<AppFailureLogEntity>>() {
                }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * 追加一条失败日志（当前时间、当前账号和失败状态）；faultStatus 为空时清空全部日志
     */
    public void updateFailureLog(String faultStatus) {
        // Both null and "" clear the stored list instead of appending an entry.
        if (TextUtils.isEmpty(faultStatus)) {
            putString(Keys.SP.KEY_FAILURE_LOG, "");
            return;
        }
        List<AppFailureLogEntity> list = getFailureLog();
        AppFailureLogEntity entity = new AppFailureLogEntity();
        entity.createTime = TimeUtils.date2String(new Date());
        entity.faultStatus = faultStatus;
        entity.account = getLoginAccount();
        // Each call appends to the list read from storage and rewrites the entire array.
        list.add(entity);
        putString(Keys.SP.KEY_FAILURE_LOG, mGson.toJson(list));
    }

    /**
     * 各账号保存的记录筛选时间段，没有时返回空列表
     */
    public List<HomeRecordTimeEntity> getRecordTime() {
        List<HomeRecordTimeEntity> list = fromJson(mSp.getString(Keys.SP.KEY_RECORD_SELECT_TIME, ""),
                new TypeToken<List<HomeRecordTimeEntity>>() {
                }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * 保存当前账号某类记录的筛选时间段，替换该账号同类的旧记录
     *
     * @param type 记录类型
     */
    public void updateRecordTime(String startDate, String endDate, int type, int startPos, int endPos) {
        String account = getLoginAccount();
        List<HomeRecordTimeEntity> list = getRecordTime();
        // Example: stored entries (type 1, a), (type 2, a) and (type 1, b) with account a and type
        // 1 — only the first entry is removed and the new one is appended, leaving three entries.
        // Iterator.remove allows filtering during the loop without a
        // ConcurrentModificationException.
        Iterator<HomeRecordTimeEntity> iterator = list.iterator();
        while (iterator.hasNext()) {
            HomeRecordTimeEntity item = iterator.next();
            if (item.type == type && TextUtils.equals(item.email, account)) {
                iterator.remove();
            }
        }
        HomeRecordTimeEntity entity = new HomeRecordTimeEntity();
        entity.startDate = startDate;
        entity.endDate = endDate;
        entity.type = type;
        entity.startPos = startPos;
        entity.endPos = endPos;
        entity.email = account;
        list.add(entity);
        putString(Keys.SP.KEY_RECORD_SELECT_TIME, mGson.toJson(list));
    }

    /**
     * null becomes "", so the string getters, whose default is "", see a cleared value the same
     * way as a missing one.
     */
    private void putString(String key, String value) {
        mSp.edit().putString(key, value == null ? "" : value).apply();
    }

    /**
     * Returns null for an empty string or when Gson throws JsonParseException (which includes
     * syntax errors), so callers can fall back to defaults.
     */
    private <T> T fromJson(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return mGson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
