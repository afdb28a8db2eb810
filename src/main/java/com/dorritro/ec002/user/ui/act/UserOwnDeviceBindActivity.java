/*
 * Shows the first step of binding an owned device. The screen takes a serial number from the
 * launching intent. A tap on the bind button opens the Bluetooth search route and passes that
 * serial on. The screen also closes itself when a UserConfigNetEvent of type 3 is posted on RxBus,
 * which lets later screens in the flow shut it down.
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
import com.dorritro.ec002.user.databinding.UserBindOwnDeviceActBinding;
import com.dorritro.ec002.user.ui.contract.UserDeviceManagerContract;

@Route(path = "/User/BindOwnDevice")
public class UserOwnDeviceBindActivity extends BaseBindingUiActivity<UserDeviceManagerContract.UserDeviceManagerPresenter, UserBindOwnDeviceActBinding>
        implements UserDeviceManagerContract.UserDeviceMangerView {

    /**
     * Filled from the snScanResult extra by UserOwnDeviceBindActivity$$ARouter$$Autowired. It
     * stays null if that extra never arrives.
     */
    String mSerialNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvLeftTitle(getString(R.string.label_add_device));
        addRxBus();
    }

    public void addRxBus() {
        RxBus.getInstance().toObservable(this, UserConfigNetEvent.class)
                .subscribe(event -> {
                    // UserOwnDeviceBindResultActivity posts type 3 when the user leaves its result
                    // screen, so both screens close together.
                    if (event.getType() == 3) {
                        finish();
                    }
                })
                .isDisposed();
    }

    @Override
    public UserBindOwnDeviceActBinding initViewBinding() {
        return UserBindOwnDeviceActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserDeviceManagerContract.UserDeviceManagerPresenter createPresenter() {
        return new UserDeviceManagerContract.UserDeviceManagerPresenter(this);
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().tvBind.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // A tap is ignored whenever AppUtils.checkDoubleClick returns false for this view id.
        if (!AppUtils.checkDoubleClick(id))
            return;
        if (id == R.id.tv_bind) {
            // Forwards mSerialNo under the same snScanResult key it was read from.
            ARouterHelper.getInstance().startActivity("/User/bluetoothSearch", "snScanResult", mSerialNo);
        }
    }
}
