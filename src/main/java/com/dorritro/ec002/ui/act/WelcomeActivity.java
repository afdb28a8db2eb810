package com.dorritro.ec002.ui.act;

import android.os.Bundle;

import com.dorritro.ec002.common.constants.ARouterPage;
import com.dorritro.ec002.common.ui.act.BaseBindingActivity;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.databinding.WelcomeActBinding;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;

/**
 * 启动页：未登录进入登录页；新手引导未完成时从进行到的步骤继续；否则进入主页
 */
public class WelcomeActivity extends BaseBindingActivity<BasePresenter, WelcomeActBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBinding().getRoot().post(this::goNext);
    }

    @Override
    protected WelcomeActBinding initViewBinding() {
        return WelcomeActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    private void goNext() {
        SPManager spManager = SPManager.getInstance(this);
        if (!spManager.isUserLogin()) {
            ARouterHelper.getInstance().startActivity(ARouterPage.ModuleUser.LOGIN_ACT);
        } else {
            // Guide steps: 1 car added, 2 costs set, 3 done.
            switch (spManager.getAddGuideStep()) {
                case 0:
                    ARouterHelper.getInstance().startActivity(ARouterPage.ModuleApp.DEVICE_SPECS_ACT);
                    break;
                case 1:
                    ARouterHelper.getInstance().startActivity(ARouterPage.ModuleApp.GUIDE_ADD_CAR_ACT_2, "Bundle", false);
                    break;
                case 2:
                    ARouterHelper.getInstance().startActivity(ARouterPage.ModuleApp.GUIDE_ADD_CAR_ACT_SUC);
                    break;
                default:
                    ARouterHelper.getInstance().startActivity(ARouterPage.ModuleApp.MAIN_ACT);
                    break;
            }
        }
        finish();
    }
}
