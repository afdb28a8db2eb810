/*
 * Shows the app's about screen: the installed version, brand texts, links to legal pages and a row
 * for the newest server version. On create, the presenter fetches the latest version and reports
 * back through onLatestVersionInfo, which reveals that row. Every tap goes to onClick. The logo
 * and version label are handled before the double-click gate, and the legal links and update row
 * after it. Tapping the update row asks the LMS SDK for an update and, when the server build is
 * newer than the installed one, has the presenter show the update dialog.
 */
package com.dorritro.ec002.user.ui.act;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorritro.ec002.common.bean.app.AppUpdateBean;
import com.dorritro.ec002.common.constants.Constant;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.common.utils.LanguageUtils;
import com.dorritro.ec002.lib_base.constant.Config;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserVersionInfoActBinding;
import com.dorritro.ec002.user.ui.contract.UserVersionInfoContract;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.bean.AppInfoBean;

@Route(path = "/User/VersionInfo")
public class UserVersionInfoActivity extends BaseBindingUiActivity<UserVersionInfoContract.VersionInfoPresenter, UserVersionInfoActBinding> implements UserVersionInfoContract.VersionInfoView {

    public static final int REQUEST_CODE_APP_UPDATE = 1001;

    //一秒内连续点击五次显示应用信息
    private long[] mClickHints = new long[5];

    /**
     * Sets the title and the installed version text first, then fills the brand texts and decides
     * whether the ICP line shows.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvLeftTitle(getString(R.string.label_version_name));
        initView();
        if (TextUtils.equals("pulseqac", "homeac")){
            getBinding().tvLogo.setVisibility(View.VISIBLE);
            getBinding().ivLogo.setVisibility(View.GONE);
            getBinding().tvAppName.setText("Home AC");
            getBinding().tvIncorporated.setText("©Example Corp 2024. All rights reserved." );
            getBinding().tvIcpNo.setText("粤ICP备2023101035号-9A");
        }else{
            getPresenter().getLatestVersionInfo();
            getBinding().tvLogo.setVisibility(View.GONE);
            getBinding().ivLogo.setVisibility(View.VISIBLE);
            getBinding().tvAppName.setText("PulseQ AC");
            getBinding().tvIncorporated.setText("©Sample Corp 2023. All rights reserved." );
            getBinding().tvIcpNo.setText("粤ICP备2023101035号-8A");
        }
        // The setting language is lowercased, so only a value equal to "zh" after lowercasing
        // shows the ICP number; INVISIBLE, unlike GONE, keeps its space in the layout.
        String language = LanguageUtils.getSettingLanguage(UserVersionInfoActivity.this).toLowerCase();
        getBinding().tvIcpNo.setVisibility(language.equals("zh") ? View.VISIBLE : View.INVISIBLE);
        // The answer arrives in onLatestVersionInfo, which is what makes the latest-version row
        // visible.
        getPresenter().getLatestVersionInfo();
    }

    @NonNull
    @Override
    public UserVersionInfoActBinding initViewBinding() {
        return UserVersionInfoActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserVersionInfoContract.VersionInfoPresenter createPresenter() {
        return new UserVersionInfoContract.VersionInfoPresenter(this);
    }

    /**
     * Registers this activity for six views, and calling super keeps any listeners the base class
     * sets up.
     */
    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().tvDisclaimerDeclare.setOnClickListener(this);
        getBinding().tvCompoents.setOnClickListener(this);
        getBinding().tvVersionDeclare.setOnClickListener(this);
        getBinding().ivLogo.setOnClickListener(this);
        getBinding().tvAppVersion.setOnClickListener(this);
       getBinding().rlyLatestVersion.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_logo) {
            // The array is a sliding window of the last five logo tap times: shift left, append
            // now, then compare with the oldest. Taps at 0, 200, 400, 600 and 900 ms leave 0 in
            // slot 0 and 900 in slot 4, and 900 is at most 1000, so the dialog opens; a last tap
            // at 1100 would fail. Until five taps have happened, slot 0 still holds the initial 0.
            System.arraycopy(mClickHints, 1, mClickHints, 0, mClickHints.length - 1);
            mClickHints[mClickHints.length - 1] = SystemClock.uptimeMillis();
            if (SystemClock.uptimeMillis() - mClickHints[0] <= 1000) {
                getPresenter().showAppInfoDialog();
            }
        } else if (id == R.id.tv_app_version) {
            // Only debug builds open the environment screen from the version label.
            if (Config.IS_DEBUG) {
                //设置环境配置
                ARouterHelper.getInstance().startActivity("/User/EnvConfigure");
            }
        }
        // Everything below is skipped when checkDoubleClick returns false for this id, while the
        // logo and version handling above runs on every tap.
        if (!AppUtils.checkDoubleClick(id)) return;
        if (id == R.id.tv_app_name) {
            LMS.getInstance().activityEnv();
        } else if (id == R.id.tv_compoents) {
            //开源声明
            getPresenter().getHtml(Constant.URL_PRIVACY_COMPOENTS);
        } else if (id == R.id.tv_version_declare) {
            //适用版本声明
            getPresenter().getHtml(Constant.URL_DISCLAIMER_NOTICE);
        } else if (id == R.id.tv_disclaimer_declare) {
            //免责声明
            getPresenter().getHtml(Constant.URL_PRIVACY_AGREEMENT);
        } else if (id == R.id.rly_latest_version) {
            // The callback closes this dialog first, whatever result comes back.
            showLoadingDialog();
            LMS.getInstance().checkAppUpdate(bean -> {
                closeLoadingDialog();
                if (bean != null && bean.code == LMS.SUCCESS) {//有新版本
                    AppInfoBean appInfoBean = null;
                    int versionCode = AppUtils.getAppVersionCode(UserVersionInfoActivity.this, AppUtils.getAppPackageName(UserVersionInfoActivity.this));

                    appInfoBean = LMS.getInstance().getUpdateAppInfoBean();
                    boolean isNewer=false;
                    // The server build counts as newer if either the store code or ten times the
                    // SDK version code exceeds the installed code. For installed code 105 and SDK
                    // code 11, 110 is greater than 105, so the dialog shows. The 10L makes the
                    // product a long.
                    if (appInfoBean.googleVerCode>versionCode|| appInfoBean.getVersionCode()*10L>versionCode){
                        isNewer=true;
                    }
                    if (isNewer) {
                        //服务端版本更高，弹出升级提示
                        getPresenter().showAppUpdateDialog(appInfoBean);
                    }
                }
            });
        }
    }

    /**
     * Builds the label and the installed version name, separated by a space.
     */
    private void initView() {
        getBinding().tvAppVersion.setText(getString(R.string.label_version_name)+" "+AppUtils.getAppVersionName(this));
    }

    /**
     * Called by the presenter with the latest version; the row stays hidden until this runs.
     */
    @Override
    public void onLatestVersionInfo(AppUpdateBean appUpdateBean) {
        getBinding().rlyLatestVersion.setVisibility(View.VISIBLE);
        getBinding().tvLatestVersion.setText(getString(R.string.label_version_name)+appUpdateBean.getVersionName());
    }


}
