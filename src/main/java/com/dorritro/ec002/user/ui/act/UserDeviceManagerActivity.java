/*
 * Hosts the device list screen. It looks up the list fragment already placed in the layout, opens
 * the add-device flow from the add button, and closes itself on a type-3 config-net event whose
 * payload is Boolean.TRUE. setIvAddDeviceVisible lets callers show or hide the add button.
 */
package com.dorritro.ec002.user.ui.act;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorritro.ec002.common.event.user.UserConfigNetEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserDeviceManagerActBinding;
import com.dorritro.ec002.user.ui.contract.UserDeviceManagerContract;
import com.dorritro.ec002.user.ui.frag.UserDeviceManagerFragment;

@Route(path = "/User/DeviceManager")
public class UserDeviceManagerActivity  extends BaseBindingUiActivity<UserDeviceManagerContract.UserDeviceManagerPresenter, UserDeviceManagerActBinding> implements UserDeviceManagerContract.UserDeviceMangerView {

    private UserDeviceManagerFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvLeftTitle(getString(R.string.user_device_manager));
        addRxBus();
        initView();
        showContent();
    }

    @Override
    public UserDeviceManagerActBinding initViewBinding() {
        return UserDeviceManagerActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserDeviceManagerContract.UserDeviceManagerPresenter createPresenter() {
        return new UserDeviceManagerContract.UserDeviceManagerPresenter(this);
    }

    public void addRxBus(){
        // Unlike the bind screen, only a type-3 event whose obj is exactly Boolean.TRUE closes
        // this screen; a null or non-Boolean obj leaves it open.
        RxBus.getInstance().toObservable(this, UserConfigNetEvent.class)
                .subscribe(event -> {
                    if (event.getType() ==3 && Boolean.TRUE.equals(event.getObj())){
                        finish();
                    }
                }).isDisposed();
    }


    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().ivAddDevice.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (!AppUtils.checkDoubleClick(v.getId())) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_add_device){
            ARouterHelper.getInstance().startActivity("/User/AddDeviceSpecs");
        }
    }


    private void initView(){
        // The fragment comes from the layout by the frag_list id rather than being created here,
        // and the null check makes repeated calls keep the first lookup.
        if (mFragment == null){
            mFragment = (UserDeviceManagerFragment)getSupportFragmentManager().findFragmentById(R.id.frag_list);
        }
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it to the add
     * button.
     */
    public void setIvAddDeviceVisible(int visible){
        getBinding().ivAddDevice.setVisibility(visible);
    }

}
