/*
 * Wraps the Android AccountManager for one account type, reading and writing string user data on
 * named accounts. Every lookup goes through account(String), which scans all accounts of the type.
 * account(boolean) maps false to the default account. It maps true to the account named by the
 * default account's "EMAIL" value, or by the email saved in SPUtils once the default account is
 * gone. addAccountExplicitly creates or updates an account and copies a Bundle into it, and
 * removeAccount deletes accounts by name. Person info is stored as a fastjson string under one key
 * on the default account.
 */
package com.dorritro.lms.sdk.helper;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.bean.HistoryUserBean;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.utils.SPUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 系统账户（AccountManager）中保存的登录数据。
 * 登录时同一份数据写入两个账户：以登录名命名的用户账户，和表示当前登录用户的默认账户（Config.KEY_DEFAULT_ACCOUNT_NAME）。
 * 以 flag 读写时，true 为用户账户（邮箱、密码等，登出后保留，供记住密码），false 为默认账户（会话，登出时删除）
 */
public class AccountManagerHelper {
    /**
     * 账户类型，与 res/xml/lms_authenticator.xml 一致
     */
    public static final String ACCOUNT_TYPE = "com.dorritro.lms.sdk.account";
    private static final String KEY_USER_INFO = "user_info";
    /**
     * Cached instance, replaced whenever a different application context is passed.
     */
    private static AccountManagerHelper mInstance;
    private final Context mContext;
    private final AccountManager mAccountManager;

    private AccountManagerHelper(Context context) {
        mContext = context;
        mAccountManager = AccountManager.get(context);
    }

    public static synchronized AccountManagerHelper getInstance(Context context) {
        // Keeps only the application context, so the singleton holds no Activity.
        Context appContext = context.getApplicationContext();
        if (mInstance == null || mInstance.mContext != appContext) {
            mInstance = new AccountManagerHelper(appContext);
        }
        return mInstance;
    }

    /**
     * Linear search over all accounts of this type; it returns null for an empty name or when none
     * matches.
     */
    private Account account(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        for (Account account : mAccountManager.getAccountsByType(ACCOUNT_TYPE)) {
            if (account.name.equals(name)) {
                return account;
            }
        }
        return null;
    }

    private Account account(boolean isUser) {
        Account defaultAccount = account(Config.KEY_DEFAULT_ACCOUNT_NAME);
        if (!isUser) {
            return defaultAccount;
        }
        // 登出后默认账户已删除，用户账户为最后登录的邮箱
        return account(defaultAccount != null ? mAccountManager.getUserData(defaultAccount, "EMAIL")
                : (String) SPUtils.getInstance(mContext).get("EMAIL", ""));
    }

    /**
     * 是否已登录：当前用户有token
     */
    public boolean isLogin() {
        // True only when the default account exists and holds a non-empty "TOKEN".
        return !TextUtils.isEmpty(getAccountDataByKey("TOKEN", false));
    }

    public String getAccountDataByKey(String key, boolean isUser) {
        Account account = account(isUser);
        return account == null ? null : mAccountManager.getUserData(account, key);
    }

    public String getAccountDataByKey(String accountName, String key) {
        Account account = account(accountName);
        return account == null ? null : mAccountManager.getUserData(account, key);
    }

    /**
     * Does nothing when the selected account does not exist.
     */
    public void setAccountDataByKey(String key, String value, boolean isUser) {
        Account account = account(isUser);
        if (account != null) {
            mAccountManager.setUserData(account, key, value);
        }
    }

    /**
     * 添加账户并写入数据；账户已存在时更新密码和数据
     */
    public boolean addAccountExplicitly(Bundle data, String accountName, String password) {
        // An empty name returns false before AccountManager is touched.
        if (TextUtils.isEmpty(accountName)) {
            return false;
        }
        Account account = account(accountName);
        if (account == null) {
            account = new Account(accountName, ACCOUNT_TYPE);
            // When AccountManager refuses the add, no data is written and false is returned.
            if (!mAccountManager.addAccountExplicitly(account, password, null)) {
                return false;
            }
        } else {
            mAccountManager.setPassword(account, password);
        }
        // Each key is read with getString; a value that is not a string comes back null and is
        // stored as null.
        for (String key : data.keySet()) {
            mAccountManager.setUserData(account, key, data.getString(key));
        }
        return true;
    }

    public void removeAccount(String... accountNames) {
        for (String name : accountNames) {
            Account account = account(name);
            if (account != null) {
                // Names with no matching account are skipped.
                mAccountManager.removeAccountExplicitly(account);
            }
        }
    }

    /**
     * 登录过的用户账户：登录名和本地加密的密码
     */
    public Collection<HistoryUserBean> getLoggedUsers() {
        List<HistoryUserBean> users = new ArrayList<>();
        for (Account account : mAccountManager.getAccountsByType(ACCOUNT_TYPE)) {
            // Excludes the default and manager accounts, so only per-user accounts remain, each
            // with its stored password.
            if (!Config.KEY_DEFAULT_ACCOUNT_NAME.equals(account.name) && !Config.KEY_MANAGER_ACCOUNT_NAME.equals(account.name)) {
                users.add(new HistoryUserBean(account.name, mAccountManager.getPassword(account)));
            }
        }
        return users;
    }

    /**
     * 保存当前用户的基本信息
     */
    public boolean updatePersonData(PersonInfoBean info) {
        // Saved on the default account, so the info goes away when that account is removed.
        Account account = account(false);
        if (account == null || info == null) {
            return false;
        }
        mAccountManager.setUserData(account, KEY_USER_INFO, JSONObject.toJSONString(info));
        return true;
    }

    public PersonInfoBean getLocalUserInfo() {
        String json = getAccountDataByKey(KEY_USER_INFO, false);
        // Returns null when nothing is stored under the key.
        return TextUtils.isEmpty(json) ? null : JSONObject.parseObject(json, PersonInfoBean.class);
    }
}
