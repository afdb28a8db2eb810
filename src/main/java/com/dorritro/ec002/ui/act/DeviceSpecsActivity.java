/*
 * Lets the user pick a vehicle standard from three rows, US, EU or GBT, on the screen at route
 * /App/DeviceSpecs. A click saves the matching Constant through SPManager.updateSpecsType and then
 * moves on to /App/GuideCarAdd1. This screen creates no presenter.
 */
package com.dorritro.ec002.ui.act;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorritro.ec002.R;
import com.dorritro.ec002.common.constants.Constant;
import com.dorritro.ec002.common.ui.act.BaseBindingActivity;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.databinding.SpecsActBinding;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.util.AppUtils;

@Route(path = "/App/DeviceSpecs")
public class DeviceSpecsActivity extends BaseBindingActivity<BasePresenter, SpecsActBinding> {

    @Override
    public SpecsActBinding initViewBinding() {
        return SpecsActBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().rlySpecsUs.setOnClickListener(this);
        getBinding().rlySpecsEu.setOnClickListener(this);
        getBinding().rlySpecsGbt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // A false result from AppUtils.checkDoubleClick for this id drops the click, so nothing is
        // saved or opened.
        if (!AppUtils.checkDoubleClick(id))return;
        if (id == R.id.rly_specs_eu) {
            SPManager.getInstance(this).updateSpecsType(Constant.SPECS_EU);
            goMain();
        } else if (id == R.id.rly_specs_us) {
            SPManager.getInstance(this).updateSpecsType(Constant.SPECS_US);
            goMain();
        } else if (id == R.id.rly_specs_gbt) {
            SPManager.getInstance(this).updateSpecsType(Constant.SPECS_GBT);
            goMain();
        }
    }
    /**
     * Finishing after starting the next screen removes this one from the back stack, so pressing
     * Back on the car form does not return here.
     */
    private void goMain(){
        ARouterHelper.getInstance().startActivity("/App/GuideCarAdd1");
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
