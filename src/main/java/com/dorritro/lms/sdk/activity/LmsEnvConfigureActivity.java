/*
 * Lets a user choose the server base URL from preset radio buttons or a typed custom address. The
 * choice is applied through UrlConstant.setBaseUrl, stored with SPUtils under KEY_BASE_URL, and
 * then the app's processes are ended. initView wires the listeners and shows the preset set that
 * matches LMS.getInstance().isDOIProject(). initData labels the buttons and pre-checks the one
 * that matches UrlConstant.BASE_URL. Two listeners keep the custom button and the RadioGroup from
 * both being checked.
 */
package com.dorritro.lms.sdk.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.UrlConstant;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;

import java.util.List;

/**
 * 服务器环境切换
 */

public class LmsEnvConfigureActivity extends LmsBaseActivity {

    private EditText mEtEnv;
    private ImageView mIvBack;
    private RadioGroup mRadioGroup;
    private RadioButton mRB1, mRB2, mRB3,mRB4,mRB5,mRB6,mRBCustom;
    private TextView mTvSave;
    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers holding a non-Activity context start this screen.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LmsEnvConfigureActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResID() {
        return R.layout.lms_activity_env;
    }

    @Override
    public void initView() {
        setTitle(R.string.url_change_tips);
        mIvBack = findViewById(R.id.iv_back);
        mTvSave = findViewById(R.id.tv_save);
        mIvBack.setOnClickListener(v -> finish());
        // The listener reads fields assigned further down in initView. It only runs on a click,
        // after those assignments are done.
        mTvSave.setOnClickListener(v -> {
            // The group ids are tested before the custom button. If nothing is checked, save does
            // nothing.
            int checkedId = mRadioGroup.getCheckedRadioButtonId();
            if (checkedId == mRB1.getId()) {//开发
                // Every preset branch does the same four steps with its own URL: apply it in
                // memory with the DOI flag, store it under KEY_BASE_URL, show a toast, then
                // schedule the process kill.
                UrlConstant.setBaseUrl("http://devapi.vendor-dev.example:8012/", LMS.getInstance().isDOIProject());
                SPUtils.getInstance(getApplicationContext()).put("KEY_BASE_URL", "http://devapi.vendor-dev.example:8012/");
                TToast.shortToast(this, R.string.lms_tip_save_success);
                killAppProcess();
            } else if (checkedId == mRB2.getId()) {//测试
                UrlConstant.setBaseUrl("http://api.vendor-test.example:8022/", LMS.getInstance().isDOIProject());
                SPUtils.getInstance(getApplicationContext()).put("KEY_BASE_URL", "http://api.vendor-test.example:8022/");
                TToast.shortToast(this, R.string.lms_tip_save_success);
                killAppProcess();
            } else if (checkedId == mRB3.getId()) {//正式
                UrlConstant.setBaseUrl("https://api.vendor.example/", LMS.getInstance().isDOIProject());
                SPUtils.getInstance(getApplicationContext()).put("KEY_BASE_URL", "https://api.vendor.example/");
                TToast.shortToast(this, R.string.lms_tip_save_success);
                killAppProcess();
            }else if (checkedId == mRB4.getId()) {//其他环境
                UrlConstant.setBaseUrl("http://172.16.50.92:8762/", LMS.getInstance().isDOIProject());
                SPUtils.getInstance(getApplicationContext()).put("KEY_BASE_URL", "http://172.16.50.92:8762/");
                TToast.shortToast(this, R.string.lms_tip_save_success);
                killAppProcess();
            }else if (checkedId == mRB5.getId()) {//DOI 正式环境
                UrlConstant.setBaseUrl("https://doi.vendor.example/", LMS.getInstance().isDOIProject());
                SPUtils.getInstance(getApplicationContext()).put("KEY_BASE_URL", "https://doi.vendor.example/");
                TToast.shortToast(this, R.string.lms_tip_save_success);
                killAppProcess();
            }else if (checkedId == mRB6.getId()) {//DOI 测试环境
                UrlConstant.setBaseUrl("https://doi-uat.vendor.example/", LMS.getInstance().isDOIProject());
                SPUtils.getInstance(getApplicationContext()).put("KEY_BASE_URL", "https://doi-uat.vendor.example/");
                TToast.shortToast(this, R.string.lms_tip_save_success);
                killAppProcess();
            } else if (mRBCustom.isChecked()) {//自定义
                // The typed URL is trimmed. If it is empty or fails StringUtils.isHttpUrl, only a
                // tip is shown and nothing is saved.
                String url = mEtEnv.getText().toString().trim();
                if(TextUtils.isEmpty(url)){
                    TToast.shortToast(this, getString(R.string.url_custom_tips));
                    return;
                }
                if(!StringUtils.isHttpUrl(url)){
                    TToast.shortToast(this, getString(R.string.url_error_tips));
                    return;
                }
                UrlConstant.setBaseUrl(url, LMS.getInstance().isDOIProject());
                SPUtils.getInstance(getApplicationContext()).put("KEY_BASE_URL", url);
                TToast.shortToast(this, R.string.lms_tip_save_success);
                killAppProcess();
            }
        });
        mRadioGroup = findViewById(R.id.rg_url);
        mRB1 = findViewById(R.id.radio_1);
        mRB2 = findViewById(R.id.radio_2);
        mRB3 = findViewById(R.id.radio_3);
        mRB4 = findViewById(R.id.radio_4);
        mRB5 = findViewById(R.id.radio_5);
        mRB6 = findViewById(R.id.radio_6);
        mRBCustom = findViewById(R.id.radio_custom);
        mEtEnv = findViewById(R.id.et_env);
        // DOI projects show buttons 5 and 6 and hide 2 to 4. Other projects do the reverse. Button
        // 1 and the custom button are shown either way.
        if (LMS.getInstance().isDOIProject()){
            mRB2.setVisibility(View.GONE);
            mRB3.setVisibility(View.GONE);
            mRB4.setVisibility(View.GONE);
            mRB5.setVisibility(View.VISIBLE);
            mRB6.setVisibility(View.VISIBLE);
        }else {
            mRB2.setVisibility(View.VISIBLE);
            mRB3.setVisibility(View.VISIBLE);
            mRB4.setVisibility(View.VISIBLE);
            mRB5.setVisibility(View.GONE);
            mRB6.setVisibility(View.GONE);
        }
        // When a group button becomes checked, this unchecks the custom button. clearCheck also
        // fires this listener with no checked id; findViewById then returns null, so the custom
        // button stays checked.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton checkedRadioButton = findViewById(group.getCheckedRadioButtonId());
            if (checkedRadioButton != null && checkedRadioButton.isChecked()) {
                mRBCustom.setChecked(false);
            }
        });
        // Checking the custom button clears the group, which in turn triggers the group listener
        // above.
        mRBCustom.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mRBCustom.isChecked()) {
                mRadioGroup.clearCheck();
            }
        });
    }

    @Override
    public void initData() {
        mRB1.setText(getString(R.string.server_development) + "\nhttp://devapi.vendor-dev.example:8012/");
        mRB2.setText(getString(R.string.server_test) + "\nhttp://api.vendor-test.example:8022/");
        mRB3.setText(getString(R.string.server_product)+"\nhttps://api.vendor.example/");
        mRB4.setText(getString(R.string.server_other)+"\nhttp://172.16.50.92:8762/");
        mRB5.setText(getString(R.string.server_product)+"\nhttps://doi.vendor.example/");
        mRB6.setText(getString(R.string.server_other)+"\nhttps://doi-uat.vendor.example/");
        // Matching uses exact string equality. For example, a stored URL that differs only by its
        // trailing slash matches no preset and falls through to custom.
        if (TextUtils.equals(UrlConstant.BASE_URL, "http://devapi.vendor-dev.example:8012/")) {
            mRadioGroup.check(mRB1.getId());
        } else if (TextUtils.equals(UrlConstant.BASE_URL, "http://api.vendor-test.example:8022/")) {
            mRadioGroup.check(mRB2.getId());
        } else if (TextUtils.equals(UrlConstant.BASE_URL, "https://api.vendor.example/")) {
            mRadioGroup.check(mRB3.getId());
        } else if (TextUtils.equals(UrlConstant.BASE_URL, "https://api.vendor.example/")) {
            mRadioGroup.check(mRB3.getId());
        }else if (TextUtils.equals(UrlConstant.BASE_URL, "http://172.16.50.92:8762/")) {
            mRadioGroup.check(mRB4.getId());
        }else if (TextUtils.equals(UrlConstant.BASE_URL, "https://doi.vendor.example/")) {
            mRadioGroup.check(mRB5.getId());
        }else if (TextUtils.equals(UrlConstant.BASE_URL, "https://doi-uat.vendor.example/")) {
            mRadioGroup.check(mRB6.getId());
        }else {
            // An unmatched URL checks the custom button and puts the current URL in the field for
            // editing.
            mEtEnv.setText(UrlConstant.BASE_URL);
            mRBCustom.setChecked(true);
        }
    }
    /**
     * 500 ms later on mTvSave's handler, kills each listed running process whose pid is not its
     * own, then kills its own process and calls System.exit(0).
     */
    public void killAppProcess() {
        mTvSave.postDelayed(() -> {
                ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> mList = mActivityManager.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : mList) {
                    if (runningAppProcessInfo.pid != android.os.Process.myPid()) {
                        android.os.Process.killProcess(runningAppProcessInfo.pid);
                    }
                }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }, 500);
    }
}
