/*
 * Runs the screen that binds a scanned charger serial number (SN) to the account and then sends
 * the user on to network setup or back out. The SN and the wired/wireless flag arrive as route
 * extras. Tapping the bind button shows a loading overlay and asks the presenter to bind. The
 * presenter's bindPile callback then swaps in a success or failure panel and records the outcome
 * in mFailCode. The panel's top and bottom buttons read mFailCode and mIsWireLine to decide
 * whether to finish, broadcast a type-3 config-net event, or open network setup; a rescan result
 * replaces the SN and restores the start view.
 */
package com.dorritro.ec002.user.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.event.user.UserConfigNetEvent;
import com.dorritro.ec002.common.event.user.UserDeviceEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.ScreenUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserBindDeviceActBinding;
import com.dorritro.ec002.user.ui.contract.UserDeviceManagerContract;

@Route(path = "/User/BindDevice")
public class UserDeviceBindActivity extends BaseBindingUiActivity<UserDeviceManagerContract.UserDeviceManagerPresenter, UserBindDeviceActBinding> implements UserDeviceManagerContract.UserDeviceMangerView {

    /**
     * Serial number from the route extra snScanResult. It is shown on screen, sent to the
     * presenter on the bind tap, and replaced by a rescan in onActivityResult.
     */
    @Autowired(name = "snScanResult")
    String mScanSn;

    /**
     * Route extra isWireLine, which picks the wired or wireless image, tips and button layout.
     */
    @Autowired(name = "isWireLine")
    boolean mIsWireLine;

    /**
     * Outcome of the last bind: 200 on success, otherwise the server code. It is 0 before any
     * bind, and the panel buttons match no branch for 0.
     */
    private int mFailCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvLeftTitle(getString(R.string.label_add_device));
        addRxBus();
        initView();
    }

    /**
     * Finishes this screen when any config-net event of type 3 arrives, including the ones this
     * screen posts itself just before finishing.
     */
    public void addRxBus(){
        RxBus.getInstance().toObservable(this, UserConfigNetEvent.class)
                .subscribe(event -> {
                    if (event.getType() ==3){
                        finish();
                    }
                }).isDisposed();
    }

    private void initView(){
        getBinding().tvDeviceSn.setText(getString(R.string.user_device_sn_number)+": "+mScanSn);

        // Holds the panel image at a 1125:1179 width-to-height ratio by deriving its height from
        // the screen width. For example, a 1080 px width gives 1080*1179/1125 = 1131 px with
        // integer division.
        getBinding().ivPanelImg.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getScreenWidth(this) *1179 /1125));

        // Posted so the scroll runs after layout, once the content height is known; scrolling
        // earlier would have nothing to move.
        getBinding().nsv.post(() -> getBinding().nsv.fullScroll(ScrollView.FOCUS_DOWN));

        getBinding().ivPanelImg.setImageResource(mIsWireLine?R.drawable.ic_user_add_device_wireline:R.drawable.ic_user_add_device_wireless);
        getBinding().tvTips.setText(mIsWireLine?getString(R.string.user_device_wireline_connect_net_tips):getString(R.string.user_device_wireless_connect_net_tips));
    }

    @Override
    public UserBindDeviceActBinding initViewBinding() {
        return UserBindDeviceActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserDeviceManagerContract.UserDeviceManagerPresenter createPresenter() {
        return new UserDeviceManagerContract.UserDeviceManagerPresenter(this);
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().tvBindDevice.setOnClickListener(this);
        getBinding().tvBtnTop.setOnClickListener(this);
        getBinding().tvBtnBottom.setOnClickListener(this);
        getBinding().tvContinue.setOnClickListener(this);
        getBinding().tvAgainConfigNet.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Taps that AppUtils.checkDoubleClick rejects are ignored here, before any branch can
        // start a bind or a navigation.
        if (!AppUtils.checkDoubleClick(v.getId())) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_bind_device){
            // Shows the loading overlay and hides the left title while the request is pending;
            // bindPile restores both when the presenter answers.
            getBinding().rlyLoading.setVisibility(View.VISIBLE);
            setTvLeftTitleVisibility(View.INVISIBLE);
            mTvPageLabel.setText(getString(R.string.user_bind_charger));
            getPresenter().bindPile(mScanSn,false);
        }else if (id == R.id.tv_btn_top){
            // After success (200) or an already-bound SN (20126), wired devices post the type-3
            // event and close, while wireless ones go to the first network-setup step.
            if (mFailCode == 200 || mFailCode == 20126){
                if (mIsWireLine){
                    RxBus.getInstance().post(new UserConfigNetEvent(3));
                    finish();
                }else {
                    ARouterHelper.getInstance().startActivity("/User/ConfigNetStepOne");
                }
            }else if (mFailCode == 20119 || mFailCode == 20100){
                RxBus.getInstance().post(new UserConfigNetEvent(3));
                finish();
            }

        }else if (id == R.id.tv_btn_bottom){
            // Because && binds before ||, this closes after any success, but after 20126 only on
            // wireless, which is the case where bindPile shows this button for 20126.
            if (mFailCode==200 || mFailCode==20126 && !mIsWireLine){
                RxBus.getInstance().post(new UserConfigNetEvent(3));
                finish();
            }
        }else if (id == R.id.tv_continue){
            // Continues network setup at step three for the current SN, with enterType 1.
            ARouterHelper.getInstance().startActivity("/User/ConfigNetStepThree",
                    "snScanResult",mScanSn,"enterType",1);
        }else if (id == R.id.tv_again_config_net){
            ARouterHelper.getInstance().startActivity("/User/ConfigNetStepOne");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult gives null for results that are not from the scanner, and null
        // contents when the scan was cancelled; both fall through to the default handling.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if(result != null && result.getContents() != null) {
            // The new SN replaces the old one and the start view comes back, so the next bind tap
            // sends it; mFailCode keeps its old value until bindPile runs again.
            mScanSn = result.getContents();
            getBinding().rlyConnectFail.setVisibility(View.GONE);
            getBinding().nsv.setVisibility(View.VISIBLE);
            getBinding().tvDeviceSn.setText(getString(R.string.user_device_sn_number)+": "+mScanSn);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void bindPile(boolean success, HomeChargerEntity result, int code, String msg) {
        // Undoes the pending-request state set by the bind tap before a panel is chosen.
        getBinding().rlyLoading.setVisibility(View.GONE);
        setTvLeftTitleVisibility(View.VISIBLE);
        if (success){
            mFailCode = 200;
            if (mIsWireLine){
                getBinding().rlyConnectFail.setVisibility(View.VISIBLE);
                getBinding().nsv.setVisibility(View.GONE);
                getBinding().tvBindFailTitle.setText(getString(R.string.user_bind_success));
                getBinding().tvBindFailTips.setText(getString(R.string.user_config_net_tips));
                getBinding().ivBindFailImg.setImageResource(R.drawable.ic_user_bind_suc);
                getBinding().tvBtnTop.setVisibility(View.VISIBLE);
                getBinding().tvBtnBottom.setVisibility(View.GONE);
                getBinding().tvBtnTop.setText(getString(R.string.user_ok));
            }else {
                // On wireless success, pileFlag "1" shows the network panel with the charger's
                // Wi-Fi name. Any other value shows the success panel with a revise-network top
                // button and an OK bottom button.
                if (TextUtils.equals(result.pileFlag,"1")){
                    getBinding().rlyConnectFail.setVisibility(View.GONE);
                    getBinding().rlyBindConfigNet.setVisibility(View.VISIBLE);
                    getBinding().tvWifiName.setText(""+result.wifiName);
                }else {
                    getBinding().rlyConnectFail.setVisibility(View.VISIBLE);
                    getBinding().rlyBindConfigNet.setVisibility(View.GONE);
                    getBinding().nsv.setVisibility(View.GONE);
                    getBinding().tvBindFailTitle.setText(getString(R.string.user_bind_success));
                    getBinding().tvBindFailTips.setText(getString(R.string.user_config_net_tips));
                    getBinding().ivBindFailImg.setImageResource(R.drawable.ic_user_bind_suc);
                    getBinding().tvBtnTop.setVisibility(View.VISIBLE);
                    getBinding().tvBtnTop.setText(getString(R.string.user_revise_network));
                    getBinding().tvBtnBottom.setText(getString(R.string.user_ok));
                }
            }
            // Broadcasts a type-2 device event carrying only the SN, after either success layout.
            RxBus.getInstance().post(new UserDeviceEvent(2, new HomeChargerEntity(mScanSn)));
        }else {
            // The raw code is stored so the panel buttons can act on it. Codes other than the
            // three below leave the panels as they were, with only the loading overlay hidden.
            mFailCode = code;
            if (code == 20119){//该sn码已被绑定
                getBinding().rlyConnectFail.setVisibility(View.VISIBLE);
                getBinding().rlyBindConfigNet.setVisibility(View.GONE);
                getBinding().nsv.setVisibility(View.GONE);
                getBinding().tvBindFailTitle.setText(getString(R.string.user_bind_fail));
                getBinding().tvBindFailTips.setText(getString(R.string.user_sn_other_bound,"SN："+mScanSn + "\n"));
                getBinding().ivBindFailImg.setImageResource(R.drawable.ic_user_bind_error1);
                getBinding().tvBtnBottom.setVisibility(View.GONE);
                getBinding().tvBtnTop.setVisibility(View.VISIBLE);
                getBinding().tvBtnTop.setText(getString(R.string.user_ok));
            }else if (code == 20100){//无权添加SN码
                getBinding().rlyConnectFail.setVisibility(View.VISIBLE);
                getBinding().rlyBindConfigNet.setVisibility(View.GONE);
                getBinding().nsv.setVisibility(View.GONE);
                getBinding().tvBindFailTitle.setText(getString(R.string.user_bind_fail));
                getBinding().tvBindFailTips.setText(getString(R.string.user_sn_invalid_tips));
                getBinding().ivBindFailImg.setImageResource(R.drawable.ic_user_bind_error2);
                getBinding().tvBtnBottom.setVisibility(View.GONE);
                getBinding().tvBtnTop.setVisibility(View.VISIBLE);
                getBinding().tvBtnTop.setText(getString(R.string.user_ok));
            }else if (code == 20126){//该SN码已绑定
                getBinding().rlyConnectFail.setVisibility(View.VISIBLE);
                getBinding().rlyBindConfigNet.setVisibility(View.GONE);
                getBinding().nsv.setVisibility(View.GONE);
                getBinding().tvBindFailTitle.setText(getString(R.string.user_sn_bound));
                getBinding().tvBindFailTips.setText("SN："+mScanSn);
                getBinding().ivBindFailImg.setImageResource(R.drawable.ic_user_bind_suc);
                getBinding().tvBtnTop.setVisibility(View.VISIBLE);
                // For 20126, wired devices get a single OK button, while wireless ones get
                // modify-config-net on top and OK below, matching the branches in onClick.
                if (mIsWireLine){
                    getBinding().tvBtnTop.setText(getString(R.string.user_ok));
                    getBinding().tvBtnBottom.setVisibility(View.GONE);
                }else {
                    getBinding().tvBtnTop.setText(getString(R.string.user_modify_config_net));
                    getBinding().tvBtnBottom.setVisibility(View.VISIBLE);
                    getBinding().tvBtnBottom.setText(getString(R.string.user_ok));
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does nothing while the left title area is invisible. Returning false without
        // calling super keeps the default back handling from starting.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            //屏蔽掉返回键
            if (mLlyTitleLeft.getVisibility() == View.INVISIBLE){
                return false;
            }else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
