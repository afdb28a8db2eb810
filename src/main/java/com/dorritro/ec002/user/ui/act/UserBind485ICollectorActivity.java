/*
 * Shows a scanned meter's serial number and lets the user bind it to the current charger, set its
 * maximum current, or leave for later. Binding goes through the presenter's bindAmmeter, and the
 * result comes back in onBindAmmeter, which swaps the layout into a success or a failure panel.
 * Setting the current is a round trip. A dialog value from 8 to 150 is kept in mLastSetCurrents
 * and sent with set485CollectorCurrentCmd. The reply handler in addRxBus later saves that same
 * value through the presenter, whose onSaveMaximumCurrent callback notifies other screens over
 * RxBus and closes this one.
 */
package com.dorritro.ec002.user.ui.act;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ble.util.CmdByteUtils;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.dialog.CurrentInputDialog;
import com.dorritro.ec002.common.event.home.HomeEvent;
import com.dorritro.ec002.common.event.user.BluetoothEvent;
import com.dorritro.ec002.common.event.user.UserConfigNetEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.listener.OnConfirmListener;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.NetworkUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserBind485ICollectorActBinding;
import com.dorritro.ec002.user.ui.contract.UserICollectorContract;

/**
 * UserBindICollectorActivity routes here when a scanned meter whose type is not 1 reports bindFlag
 * 0, passing the "ammeterNo", "Bundle" and "chargerCurrent" extras that fill the fields below.
 */
@Route(path = "/User/Bind485CurrentCollector")
public class UserBind485ICollectorActivity extends BaseBindingUiActivity<UserICollectorContract.ICollectorPresenter, UserBind485ICollectorActBinding> implements UserICollectorContract.ICollectorView {

    /**
     * Filled from the "ammeterNo" extra; it is shown as the SN label and sent as the meter number
     * when binding.
     */
    String mAmmeterNo;//电表编号

    /**
     * Filled from the "Bundle" extra; its serialNo identifies the charger in every presenter call
     * here, and its ammeterMaximumCurrents seeds the current dialog.
     */
    HomeChargerEntity mChargerEntity;//当前充电桩信息

    double mAmmeterMaximumCurrents;//最大电流

    // 0首次进入  1添加成功  2添加失败
    private int mState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvLeftTitle("PulseQ DLB");
        addRxBus();
        // A null mAmmeterNo would show as "SN：null", since string concatenation prints null.
        getBinding().tvIcollectorNo.setText("SN："+mAmmeterNo);
    }

    @Override
    public UserBind485ICollectorActBinding initViewBinding() {
        return UserBind485ICollectorActBinding.inflate(getLayoutInflater());
    }

    @Nullable
    @Override
    protected UserICollectorContract.ICollectorPresenter createPresenter() {
        return new UserICollectorContract.ICollectorPresenter(this);
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        // All three buttons are handled by this activity's onClick.
        getBinding().tvBind.setOnClickListener(this);
        getBinding().tvSetting.setOnClickListener(this);
        getBinding().tvLater.setOnClickListener(this);
    }

    /**
     * Handles two streams: config-flow events that close the screen (type 3) or reopen the current
     * dialog (type 9), and device replies to the current-setting command.
     */
    private void addRxBus(){
        RxBus.getInstance().toObservable(this, UserConfigNetEvent.class)
                .subscribe(mUserConfigNetEvent -> {
                    if (mUserConfigNetEvent.getType() == 3) {
                        finish();
                    }else if (mUserConfigNetEvent.getType() == 9){
                        showSettingCurrentDialog();
                    }
                }).isDisposed();
        RxBus.getInstance().toObservable(this, BluetoothEvent.class)
                .subscribe(bluetoothEvent -> {
                    // Replies that arrive while the screen is in the background are ignored, so
                    // they neither close the loading dialog nor save the current.
                    if (!isForeground()) {
                        return;
                    }
                    // Only STATE_RECEIVE_DATA events reach the reply handling.
                    if (bluetoothEvent.mType != BluetoothEvent.STATE_SERVICE_DISCOVERED && bluetoothEvent.mType == BluetoothEvent.STATE_RECEIVE_DATA) {
                        try {
                            // A null result ends handling without touching the loading dialog.
                            byte[] bytes = CmdByteUtils.getInstance().receiveData();
                            if (bytes == null){
                                return;
                            }
                            // When the first byte is 0xF3, the loading dialog closes. If the
                            // second byte is then 0x01, mLastSetCurrents is saved through
                            // saveMaximumCurrents using the charger entity's own meter number. Any
                            // other second byte shows the set-failure toast.
                            if (bytes[0] == (byte) 0xF3){
                                closeLoadingDialog();
                                if (bytes[1] == (byte)0x01){
                                    getPresenter().saveMaximumCurrents(mChargerEntity.ammeterNo,mChargerEntity.serialNo,mLastSetCurrents,true);
                                }else {
                                    showToast(getString(R.string.app_set_fail));
                                }
                            }
                        } catch (Exception e) {

                        }
                    }

                }).isDisposed();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Repeated taps on the same view within checkDoubleClick's window are dropped.
        if (!AppUtils.checkDoubleClick(view.getId())) {
            return;
        }
        if (view.getId() == R.id.tv_bind){
            // When offline, a tap only shows a toast; no loading dialog is shown and nothing is
            // sent.
            if (!NetworkUtils.isConnected(this)) {
                showToast(getString(R.string.user_network_error));
                return;
            }

            showLoadingDialog();
            // The outcome arrives in onBindAmmeter.
            getPresenter().bindAmmeter(mAmmeterNo,mChargerEntity.serialNo,"",true);
        }else if (view.getId() == R.id.tv_later){
            // Type 8 is one of the events UserBindICollectorActivity finishes on, so leaving here
            // also closes that screen if it is open.
            RxBus.getInstance().post(new UserConfigNetEvent(8));
            finish();
        }else if (view.getId() == R.id.tv_setting){
            // If no device is connected for this charger's serial number, the user is offered the
            // Bluetooth connect screen instead of the dialog.
            if (getPresenter().isConnectedDevice(mChargerEntity.serialNo)){
                // The dialog is seeded with the stored current truncated to an int; for example,
                // 32.7 becomes "32".
                new CurrentInputDialog(getContext(), "" + (int)mChargerEntity.ammeterMaximumCurrents)
                        .setCallback(input -> {
                            int inputCurrent = Integer.parseInt(input);
                            // Values above 150 or below 8 are dropped silently. For example, 7 and
                            // 151 are ignored, while 8 and 150 go on.
                            if (inputCurrent > 150) {
                                return;
                            }
                            if (inputCurrent < 8){
                                return;
                            }
                            // The connection is checked again because it may have dropped while
                            // the dialog was open.
                            if (!getPresenter().isConnectedDevice(mChargerEntity.serialNo)){
                                showToast(getString(R.string.home_firmware_upgrade_failed_6));
                                return;
                            }
                            showLoadingDialog(getString(R.string.meter_current_setting) + "...");
                            // This must be stored before sending, because the reply handler saves
                            // this field rather than the typed text.
                            mLastSetCurrents = inputCurrent;
                            getPresenter().set485CollectorCurrentCmd(inputCurrent);
                        }).show();
            }else {
                new DorritroDialog.Builder(getContext())
                        .showTipsConfirmDialog(getString(R.string.dialog_title)
                                , getString(R.string.meter_cable_ble_tips)
                                , getString(R.string.dialog_cancel)
                                , getString(R.string.dialog_confirm), new OnConfirmListener() {
                            @Override
                            public void onClickConfirm(boolean confirm) {
                                // Confirming opens the Bluetooth connect screen with this charger
                                // and the 485-collector entry type; cancelling does nothing.
                                if (confirm){
                                    //去连接蓝牙
                                    ARouterHelper.getInstance().startActivity("/User/ConnectBluetooth","chargerInfo",mChargerEntity,"enterType",UserConnectBluetoothActivity.TYPE_485_COLLECTOR);
                                }
                            }
                        });
            }
        }
    }

    @Override
    public void onBindAmmeter(boolean success) {
        if (success) {
            // mState records the outcome: 1 here and 2 on failure.
            mState = 1;
            getBinding().ivIcollectorImg.setVisibility(View.GONE);
            getBinding().tvBind.setVisibility(View.GONE);
            getBinding().llyBindSuc.setVisibility(View.VISIBLE);
            getBinding().llyBindSucImg.setVisibility(View.VISIBLE);
            getBinding().llyIcollectorInfo.setVisibility(View.GONE);
            getBinding().nsvBindFail.setVisibility(View.GONE);
            // INVISIBLE rather than GONE hides the title-bar back area while keeping its space in
            // the layout.
            mLlyTitleLeft.setVisibility(View.INVISIBLE);
        } else {
            mState = 2;
            getBinding().ivIcollectorImg.setVisibility(View.GONE);
            getBinding().tvBind.setVisibility(View.GONE);
            getBinding().llyBindSuc.setVisibility(View.GONE);
            getBinding().llyBindSucImg.setVisibility(View.GONE);
            getBinding().llyIcollectorInfo.setVisibility(View.GONE);
            getBinding().nsvBindFail.setVisibility(View.VISIBLE);
            // On failure, the left title becomes the back label.
            setTvLeftTitle(getString(R.string.navigation_back));
            getBinding().tvTipsTitle.setText(getString(R.string.meter_add_failed_title));
            String attribute = getString(R.string.device_not_found_tips_attribute_label);
            // The tips text is the failure tips, a blank line, and then the cable-bind tips with
            // the attribute label substituted into their format string.
            String tips = getString(R.string.meter_add_failed_tips) + "\n\n" + getString(R.string.meter_cable_bind_fail_tips,attribute);
            SpannableString spanStr = new SpannableString(tips);
            // Greys the whole text; the label range below gets a green span on top of this one.
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, tips.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // indexOf finds the first occurrence of the label, so only that occurrence is
            // coloured, underlined and made clickable.
            int findStart1 = tips.indexOf(attribute);
            int findEnd1 = tips.indexOf(attribute) + attribute.length();
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#28CF73")),
                    findStart1, findEnd1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // Tapping the label opens the feedback screen.
            ClickableSpan clickSpan1 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    ARouterHelper.getInstance().startActivity("/User/Feedback");
                }
            };
            spanStr.setSpan(clickSpan1, findStart1, findEnd1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            UnderlineSpan underlineDetail = new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(true);
                }
            };
            spanStr.setSpan(underlineDetail, findStart1, findEnd1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // LinkMovementMethod is what routes taps to the ClickableSpan; without it, the label
            // would not respond.
            getBinding().tvTipsContent.setMovementMethod(LinkMovementMethod.getInstance());
            getBinding().tvTipsContent.setText(spanStr);
            //设置点击后的颜色为透明，否则会一直出现高亮
            getBinding().tvTipsContent.setHighlightColor(getResources().getColor(android.R.color.transparent));
        }
    }

    /**
     * Runs the same input checks and send as the tv_setting dialog, but it is opened by a type-9
     * config event. The connection is checked only after a valid value is entered, not before the
     * dialog is shown.
     */
    private void showSettingCurrentDialog(){
        new CurrentInputDialog(getContext(), "" + (int) mChargerEntity.ammeterMaximumCurrents)
                .setCallback(input -> {
                    int inputCurrent = Integer.parseInt(input);
                    if (inputCurrent > 150) {
                        return;
                    }
                    if (inputCurrent < 8){
                        return;
                    }
                    if (mChargerEntity == null){
                        return;
                    }
                    if (!getPresenter().isConnectedDevice(mChargerEntity.serialNo)){
                        showToast(getString(R.string.home_firmware_upgrade_failed_6));
                        return;
                    }
                    showLoadingDialog(getString(R.string.meter_current_setting) + "...");
                    mLastSetCurrents = inputCurrent;
                    getPresenter().set485CollectorCurrentCmd(inputCurrent);
                }).show();
    }

    @Override
    public void onSaveMaximumCurrent(int current) {
        // Stores the saved value on the shared entity before notifying others.
        mChargerEntity.ammeterMaximumCurrents = current;
        // Type 8 lets UserBindICollectorActivity finish too; the HomeEvent of type 9 carries this
        // charger's serial number to its listeners.
        RxBus.getInstance().post(new UserConfigNetEvent(8));
        if (mChargerEntity != null){
            RxBus.getInstance().post(new HomeEvent(9,mChargerEntity.serialNo));
        }
        finish();
    }

    /**
     * Written just before each current command is sent and read when the success reply arrives; it
     * stays 0 until a value is entered.
     */
    private int mLastSetCurrents;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press returns false before super.onKeyDown runs, so the Activity's default
        // key-down back handling is skipped; repeated events from a held key still reach super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
