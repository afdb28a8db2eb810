/*
 * Backs the OBD home tab: it inflates ObdMainTabFragBinding, builds an OBDPresenter bound to
 * itself, and leaves lazy loading and listener setup to the base class.
 */
package com.dorritro.ec002.obd.ui.frag;

import android.view.View;

import com.dorritro.ec002.common.ui.frag.BaseBindingFragment;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.obd.databinding.ObdMainTabFragBinding;
import com.dorritro.ec002.obd.ui.contract.OBDContract;

/**
 * 首页-OBD 主页
 */
public class MainOBDFragment extends BaseBindingFragment<OBDContract.OBDPresenter, ObdMainTabFragBinding> implements OBDContract.OBDView {

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }

    @Override
    protected ObdMainTabFragBinding initViewBinding(){
        return ObdMainTabFragBinding.inflate(getLayoutInflater());
    }

    @Override
    protected OBDContract.OBDPresenter createPresenter() {
        return new OBDContract.OBDPresenter(this);
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
    }

    @Override
    public void onClick(View v) {
        // A false result from AppUtils.checkDoubleClick for this view id ends handling, and
        // nothing further runs after the check.
        if (!AppUtils.checkDoubleClick(v.getId())) {
            return;
        }
    }

}
