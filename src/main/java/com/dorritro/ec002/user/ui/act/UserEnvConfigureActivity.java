/*
 * A screen for choosing which server base URL the app talks to. It offers five preset addresses in
 * a radio group plus a free-text custom entry. On opening, it preselects whichever option matches
 * BaseUrlInterceptor.API_EC001. On save, it stores the chosen URL under the "ECBaseUrl"
 * preference, logs the user out, and ends the app's processes after a short delay.
 */
package com.dorritro.ec002.user.ui.act;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioButton;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.common.utils.StartAppUtils;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.http.interceptor.BaseUrlInterceptor;
import com.dorritro.ec002.lib_base.widget.CustomToast;
import com.dorritro.ec002.user.databinding.UserEnvConfigureActBinding;
import com.dorritro.lms.sdk.UrlConstant;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.StringUtils;

import java.util.List;

@Route(path = "/User/EnvConfigure")
public class UserEnvConfigureActivity extends BaseBindingUiActivity<BasePresenter, UserEnvConfigureActBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTvPageLabel.setText("环境配置");
        // Save handler: the options are tested in order, and only the first match is stored.
        addToolbarRightText("保存", view -> {
            // getCheckedRadioButtonId returns -1 when no button in the group is checked. That
            // matches none of the five preset ids, so control falls through to the custom test.
            int checkedId = getBinding().rgUrl.getCheckedRadioButtonId();
            if (checkedId == getBinding().radio1.getId()) {
                // Each preset branch writes its fixed URL, shows a toast, calls reSetLoginOut, and
                // then schedules killAppProcess.
                SPUtils.getInstance(getApplicationContext()).put("ECBaseUrl", "http://dev.charger.example:8010/iot-app/");
                CustomToast.showShort("保存成功");
                StartAppUtils.reSetLoginOut(UserEnvConfigureActivity.this);
                killAppProcess();
            } else if (checkedId == getBinding().radio2.getId()) {
                SPUtils.getInstance(getApplicationContext()).put("ECBaseUrl", "http://device.charger.example:8021/iot-app/");
                CustomToast.showShort("保存成功");
                StartAppUtils.reSetLoginOut(UserEnvConfigureActivity.this);
                killAppProcess();
            } else if (checkedId == getBinding().radio3.getId()) {
                SPUtils.getInstance(getApplicationContext()).put("ECBaseUrl", "https://charger-slave.example/iot-app/");
                CustomToast.showShort("保存成功");
                StartAppUtils.reSetLoginOut(UserEnvConfigureActivity.this);
                killAppProcess();
            } else if (checkedId == getBinding().radio4.getId()) {
                SPUtils.getInstance(getApplicationContext()).put("ECBaseUrl", "https://charger-master.example/iot-app/");
                CustomToast.showShort("保存成功");
                StartAppUtils.reSetLoginOut(UserEnvConfigureActivity.this);
                killAppProcess();
            } else if (checkedId == getBinding().radio5.getId()) {
                SPUtils.getInstance(getApplicationContext()).put("ECBaseUrl", "https://Charger.example/iot-app/");
                CustomToast.showShort("保存成功");
                StartAppUtils.reSetLoginOut(UserEnvConfigureActivity.this);
                killAppProcess();
            } else if (getBinding().radioCustom.isChecked()) {
                // The input is trimmed before checking, so "   " becomes empty, shows a toast and
                // returns without saving anything.
                String url = getBinding().etEnv.getText().toString().trim();
                if (TextUtils.isEmpty(url)) {
                    CustomToast.showShort("请输入自定义服务器地址");
                    return;
                }
                // Text that StringUtils.isHttpUrl rejects also returns early, leaving the stored
                // preference unchanged.
                if (!StringUtils.isHttpUrl(url)) {
                    CustomToast.showShort("服务器地址不正确");
                    return;
                }
                // Only this branch also passes the URL to UrlConstant.setBaseUrl before writing
                // the preference; the preset branches write only the preference.
                UrlConstant.setBaseUrl(url, false);
                SPUtils.getInstance(getApplicationContext()).put("ECBaseUrl", url);

                CustomToast.showShort("保存成功");
                StartAppUtils.reSetLoginOut(UserEnvConfigureActivity.this);
                killAppProcess();
            }
        });
    }

    @Override
    public UserEnvConfigureActBinding initViewBinding() {
        return UserEnvConfigureActBinding.inflate(getLayoutInflater());
    }
    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        // Together with the listener below, this keeps the group and the custom button mutually
        // exclusive. Checking, say, radio2 unchecks radioCustom; that fires the other listener
        // with isChecked false, so nothing more happens.
        getBinding().rgUrl.setOnCheckedChangeListener((group, checkedId) -> {
            // When clearCheck runs, the group reports id -1. findViewById(-1) gives null here, so
            // the custom button is not unchecked again and the two listeners do not loop.
            RadioButton radioButton = findViewById(group.getCheckedRadioButtonId());
            if (radioButton != null) {
                if (radioButton.isChecked()) {
                    getBinding().radioCustom.setChecked(false);
                }
            }
        });
        // Checking the custom button clears every group button, which triggers the group listener
        // with no checked id.
        getBinding().radioCustom.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (getBinding().radioCustom.isChecked()) {
                getBinding().rgUrl.clearCheck();
            }
        });
    }

    @Override
    protected void afterBaseUiInit() {
        super.afterBaseUiInit();
        // TextUtils.equals compares exact, case-sensitive text. A current URL that differs from a
        // preset only by letter case or a trailing slash falls through to the custom branch.
        if (TextUtils.equals(BaseUrlInterceptor.API_EC001, "http://dev.charger.example:8010/iot-app/")) {
            getBinding().rgUrl.check(getBinding().radio1.getId());
        } else if (TextUtils.equals(BaseUrlInterceptor.API_EC001, "http://device.charger.example:8021/iot-app/")) {
            getBinding().rgUrl.check(getBinding().radio2.getId());
        } else if (TextUtils.equals(BaseUrlInterceptor.API_EC001, "https://charger-slave.example/iot-app/")) {
            getBinding().rgUrl.check(getBinding().radio3.getId());
        } else if (TextUtils.equals(BaseUrlInterceptor.API_EC001, "https://charger-master.example/iot-app/")) {
            getBinding().rgUrl.check(getBinding().radio4.getId());
        } else if (TextUtils.equals(BaseUrlInterceptor.API_EC001, "https://Charger.example/iot-app/")) {
            getBinding().rgUrl.check(getBinding().radio5.getId());
        } else {
            // Any unmatched URL is copied into the text field and shown as the custom choice, so
            // saving again keeps it.
            getBinding().etEnv.setText(BaseUrlInterceptor.API_EC001);
            getBinding().radioCustom.setChecked(true);
        }
    }

    /**
     * 杀死进程
     */
    public void killAppProcess() {
        // The kill runs 500 ms after it is posted, not immediately, on the root view's handler.
        getBinding().getRoot().postDelayed(() -> {

            ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningList = mActivityManager.getRunningAppProcesses();
            // Kills each listed process whose pid differs from this one, then this process itself.
            // System.exit(0) follows as a final step.
            for (ActivityManager.RunningAppProcessInfo rapi : runningList) {
                if (rapi.pid != android.os.Process.myPid()) {
                    android.os.Process.killProcess(rapi.pid);
                }
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);

        }, 500);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
