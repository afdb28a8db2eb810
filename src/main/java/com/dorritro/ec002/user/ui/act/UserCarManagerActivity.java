/*
 * Hosts the car list fragment declared in the layout, plus an add button that opens the car edit
 * route in add mode as if coming from car management, with enterType 0 and typeAddCar true.
 * initView looks the fragment up by the id frag_list, but only while no reference is held yet.
 * setIvAddCarVisible lets other code show or hide the add button.
 */
package com.dorritro.ec002.user.ui.act;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserCarManagerActBinding;
import com.dorritro.ec002.user.ui.frag.UserCarManagerFragment;

@Route(path = "/User/CarManager")
public class UserCarManagerActivity extends BaseBindingUiActivity<BasePresenter, UserCarManagerActBinding> {

    private UserCarManagerFragment mFragment;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvLeftTitle(getString(R.string.label_user_car_manager));
        initView();
    }

    @Override
    public UserCarManagerActBinding initViewBinding() {
        return UserCarManagerActBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().ivAddCar.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Repeated clicks on the same id are dropped when AppUtils.checkDoubleClick returns false.
        if (!AppUtils.checkDoubleClick(id)) {
            return;
        }
        if (id == R.id.iv_add_car) {
            ARouterHelper.getInstance().startActivity("/User/CarEdit", "enterType", 0, "typeAddCar", true);
        }
    }

    private void initView() {
        if(mFragment == null) {
            mFragment = (UserCarManagerFragment) getSupportFragmentManager().findFragmentById(R.id.frag_list);
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and applies it unchanged to the add
     * button.
     */
    public void setIvAddCarVisible(int show) {
        getBinding().ivAddCar.setVisibility(show);
    }
}
