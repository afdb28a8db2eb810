/*
 * Lets the signed-in user delete their account after entering a verification code. Tapping the
 * get-code text asks LMS to send a code and starts a countdown on mCountdownHandler. Typing in the
 * code field sets the confirm button's opacity. Confirm opens a warning dialog whose OK button
 * calls DeleteUserManager.deleteUserCallback for login type 2, or deleteUser for any other type.
 * deleteUser asks LMS to delete the account; on success it unregisters this device's push
 * registration ID, logs out and closes the screen. mInstance exposes the live screen statically
 * from initView until onDestroy.
 */
package com.dorritro.lms.sdk.activity;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.UrlConstant;
import com.dorritro.lms.sdk.bean.CommonBean;
import com.dorritro.lms.sdk.listener.ICommonCallback;
import com.dorritro.lms.sdk.network.HttpProxy;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.DeleteUserManager;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.TLog;
import com.dorritro.lms.sdk.utils.ValidateCodeManager;
import com.dorritro.lms.sdk.weiget.DeregistrationFailureDialog;
import com.dorritro.lms.sdk.weiget.LmsClassicDialog;
import com.dorritro.lms.sdk.weiget.LmsLoadDialog;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除用户
 */

public class LmsDelUserActivity extends LmsBaseActivity implements TextWatcher{
    /**
     * Set in initView and cleared in onDestroy, so getInstance returns null before the screen is
     * built and after it is destroyed.
     */
    private static LmsDelUserActivity mInstance;
    private TextView mTvGetCode,mTvName;
    private Button mBtnConfirm;
    private EditText mEtCode;
    private LmsClassicDialog mDialog;
    public LmsLoadDialog mLoadDialog;
    private Handler mCountdownHandler = new Handler();
    /**
     * Seconds left before the get-code text is enabled again. 60 is restored when the countdown
     * ends and when sending the code fails.
     */
    private int mCountDown = 60;
    /**
     * Overwritten by each call to updateLoginNameColor.
     */
    String strDeleteTip;

    @Override
    public int setLayoutResID() {
        return R.layout.lms_del_user;
    }

    @Override
    public void initView() {
        super.initView();
        mInstance = this;
        setStatusBar(findViewById(R.id.tb_top_view));
        setTitle(R.string.person_delete_user);
        mDialog = new LmsClassicDialog(mContext);
        mLoadDialog = new LmsLoadDialog(LmsDelUserActivity.this);
        mTvName = findViewById(R.id.tv_name);
        mTvGetCode = findViewById(R.id.tv_getcode);
        mEtCode = findViewById(R.id.et_code);
        mBtnConfirm = findViewById(R.id.btn_confirm);
        // The tip string gets a colour for the current login type and is then used as a format
        // pattern with the login name filled in. Html.fromHtml renders any markup it contains.
        mTvName.setText(Html.fromHtml(String.format(updateLoginNameColor(),LMS.getInstance().getLoginName())));
        // Runs before any typing, so the confirm button starts at half opacity while the field is
        // empty.
        check();
        updateLoginColor();
    }

    /**
     * Picks a colour for login types 1, 0, 2 and 3. For any other LMS.mLoginType value the tip
     * string is returned unchanged.
     */
    private String updateLoginNameColor(){
        strDeleteTip = getResources().getString(R.string.delete_tips_account);
        //蓝色 459cfe red  绿色 28cf73
        if (LMS.mLoginType == 1){
            strDeleteTip = updateAccountColorString(strDeleteTip,"#FF7415");
        }else if (LMS.mLoginType == 0){
            strDeleteTip = updateAccountColorString(strDeleteTip,"#F22222");
        }
        else if (LMS.mLoginType == 2){
            strDeleteTip = updateAccountColorString(strDeleteTip,"#28CF73");
        }else if (LMS.mLoginType == 3){
            strDeleteTip = updateAccountColorString(strDeleteTip,"#459CFE");
        }
        return strDeleteTip;
    }
    /**
     * Replaces the seven characters that start at the last '#' with color. For example,
     * "a#123456b" with "#FF7415" gives position 1, and the result is "a" + "#FF7415" + "b".
     */
    public String updateAccountColorString(String originalString,String color) {
        int position = originalString.lastIndexOf("#");
        return originalString.substring(0, position) + color  + originalString.substring(position + 7);
    }
    private void updateLoginColor() {
        ColorUtil.updateTextViewColor(mTvGetCode);
        ColorUtil.updateBtnLoginColor(mBtnConfirm);
    }
    @Override
    public void setListener() {
        super.setListener();
        mTvGetCode.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
        mEtCode.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.tv_getcode) {
            if (!NetworkUtil.isConnected(mContext)) {
                TToast.shortToast(mContext, R.string.lms_setting_http_error);
                return;
            }
            mLoadDialog.show();
            // Removing the callback before posting keeps repeated taps from running two countdown
            // chains at once. The countdown starts at once, before the server answers.
            mCountdownHandler.removeCallbacks(mCountdownRunnable);
            mCountdownHandler.post(mCountdownRunnable);
            //获取验证码
            LMS.getInstance().sendVerifyCode(LMS.getInstance().getLoginName(), "3", new IResponseCallback() {
                @Override
                public void onResponse(String response) {
                    mLoadDialog.dismiss();
                    JSONObject jsonObject = JSON.parseObject(response);
                    // Only a success code shows the sent tip and records the send with
                    // ValidateCodeManager. Any other code just closes the loader, and the
                    // countdown keeps running.
                    if (LMS.SUCCESS == jsonObject.getIntValue("code")) {
                        TToast.longToast(mContext, R.string.lms_send_email_tip);
                        ValidateCodeManager.getInstance().ValidateCodeStatus(LMS.getInstance().getLoginName(),"3");
                    }
                }
                @Override
                public void onFail(Exception e) {
                    mLoadDialog.dismiss();
                    // Undoes what the tap started: re-enables the text, restores its label, stops
                    // the runnable and resets the count to 60, then shows the failure dialog.
                    mTvGetCode.setEnabled(true);
                    mTvGetCode.setText(R.string.lms_sign_get_code);
                    mCountdownHandler.removeCallbacks(mCountdownRunnable);
                    mCountDown = 60;
                    dialog(R.string.lms_request_fail);
                }
            });
        }
        else if (i == R.id.btn_confirm) {
            String code = mEtCode.getText().toString();
            // This check is still needed because check() only dims the confirm button and never
            // disables it.
            if (TextUtils.isEmpty(code)) {
                TToast.shortToast(mContext, R.string.lms_tip_enter_code);
                return;
            }
            // A new dialog is built on each tap. It shows the login name above the warning, and
            // its cancel button has no listener.
            LmsClassicDialog dialog = new LmsClassicDialog(mContext);
            dialog.setMessage(LMS.getInstance().getLoginName()  + "\n" +
                    getString(R.string.lms_person_delete_user_tip), 17);
            dialog.setLeftListener(R.string.lms_app_cancel, null);
            dialog.setRightListener(R.string.lms_app_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The network is checked again at confirm time, since it may have dropped
                    // after the first dialog opened.
                    if (!NetworkUtil.isConnected(mContext)) {
                        TToast.shortToast(mContext, R.string.lms_setting_http_error);
                        return;
                    }
                    mLoadDialog.show();
                    // The loader is made non-cancelable, so it stays up until a delete callback
                    // dismisses it.
                    mLoadDialog.setCancelable(false);
                    if (LMS.mLoginType ==2) {
                        DeleteUserManager.deleteUserCallback(code);
                    }else {
                            deleteUser(mContext, true, code);
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * Both dialog overloads reuse mDialog with a single OK button.
     */
    private void dialog(int msg) {
        dialog(getString(msg));
    }

    private void dialog(String msg) {
        mDialog.setMessage(msg);
        mDialog.setRightListener(R.string.lms_app_ok, null);
        mDialog.show();
    }

    /**
     * Each run lowers the count first. The first run turns 60 into 59, shows "59S" and reposts
     * itself for one second later. The run that reaches 0 resets the count to 60 and restores the
     * button, so the label shows 59 down to 1.
     */
    Runnable mCountdownRunnable = new Runnable() {
        @Override
        public void run() {
            mCountDown--;
            if (mCountDown > 0) {
                mTvGetCode.setEnabled(false);
                mCountdownHandler.postDelayed(mCountdownRunnable, 1000);
                mTvGetCode.setText(String.format("%1$dS", mCountDown));
            } else {
                mCountDown = 60;
                mTvGetCode.setEnabled(true);
                mTvGetCode.setText(R.string.lms_sign_get_code);
                mCountdownHandler.removeCallbacks(mCountdownRunnable);
            }
        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        check();
    }

    /**
     * Returns whether the code field has text, and sets the confirm button's alpha to 1 or 0.5 to
     * match. The SDK check guards setAlpha, which exists only from Honeycomb on.
     */
    private boolean check(){
        boolean b = !TextUtils.isEmpty(mEtCode.getText().toString());
        if (b){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                mBtnConfirm.setAlpha(1f);
            }
        }else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                mBtnConfirm.setAlpha(0.5f);
            }
        }
        return b;
    }

    /**
     * Does nothing when topView is null. Otherwise it sets a white status bar with dark icons,
     * with keyboard handling off.
     */
    protected void setStatusBar(View topView) {
        if (topView != null) {
            ImmersionBar.with(this)
                    .statusBarView(topView)
                    .statusBarColor(R.color.lms_white)
                    .statusBarDarkFont(true)
                    .navigationBarDarkIcon(false)
                    .keyboardEnable(false)
                    .init();
        }
    }
    public static LmsDelUserActivity getInstance() {
        return mInstance;
    }
        /**
         * With isCode false it only closes the loader. Otherwise the result of LMS.delUser picks
         * one of three paths by model.code.
         */
        public void deleteUser(Context context,boolean isCode,String vc){
        if (!isCode){
            mLoadDialog.dismiss();
            return;
        }
        LMS.getInstance().delUser(vc,new ICommonCallback(){
            @Override
            public void callback(CommonBean model) {
                if (model.code == LMS.SUCCESS){
                    RequestParams params = new RequestParams();
                    List<String> mRegistrationIds = new ArrayList<>();
                    // The single registration ID is sent as a one-element list under
                    // "registrationIdList".
                    String registrationID = JPushInterface.getRegistrationID(context);
                    mRegistrationIds.add(registrationID);
                    params.addBodyParameter("registrationIdList", mRegistrationIds);
                    HttpProxy.Companion.getInstant().post(UrlConstant.GET_DELETE_MSG_PUSH, params, new IResponseCallback() {
                        @Override
                        public void onResponse(String response) {
                            mLoadDialog.dismiss();
                            TLog.i("bcf","删除接收终端成功: "+ response);
                            TToast.shortToast(context, R.string.lms_person_delete_user_success);
                            LMS.getInstance().accountLogout();
                            LmsDelUserActivity.this.finish();
                        }

                        @Override
                        public void onFail(Exception e) {
                            mLoadDialog.dismiss();
                            TLog.e("bcf", "删除接收终端失败：" + e.getMessage());
                            TToast.shortToast(context, R.string.lms_person_delete_user_success);
                            LMS.getInstance().accountLogout();
                            LmsDelUserActivity.this.finish();
                        }
                    });
                }
                else if (model.code == 60113){
                    mLoadDialog.dismiss();
                    DeregistrationFailureDialog failureDialog = new DeregistrationFailureDialog(context);
                    failureDialog.show();
                }else{
                    mLoadDialog.dismiss();
                    dialog(StringUtils.getResString(context, model.code));
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mInstance = null;
        // Removes any pending countdown tick so it cannot touch views after the screen is
        // destroyed.
        mCountdownHandler.removeCallbacks(mCountdownRunnable);
    }

}
