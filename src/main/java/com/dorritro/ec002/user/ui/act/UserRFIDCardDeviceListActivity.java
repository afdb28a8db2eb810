/*
 * Lists the user's chargers that have cardFlag set in a two-column grid so one can be picked for
 * adding an RFID card. onCreate asks the presenter for the charger list, and notifyPileList runs
 * the records through filterCharger and then shows the error view, the custom empty layout or the
 * grid built by setAdapter. Tapping a charger either writes the add-card command over Bluetooth
 * after a delay, when the presenter reports its serial number as connected, or opens the Bluetooth
 * connection screen for it. Two RxBus subscriptions close this screen on a UserDeviceEvent of type
 * 4 and open the bind screen when the charger's reply starts with 0x04, 0x01.
 */
package com.dorritro.ec002.user.ui.act;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ble.BluetoothManager;
import com.ble.util.CmdByteUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.event.user.BluetoothEvent;
import com.dorritro.ec002.common.event.user.UserDeviceEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.lib_base.base.BaseAdapter;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.http.response.ListResult;
import com.dorritro.ec002.lib_base.util.ArrayUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserRfidCardDeviceListActBinding;
import com.dorritro.ec002.user.ui.contract.UserRFIDCardContract;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/User/RFIDCardDeviceList")
public class UserRFIDCardDeviceListActivity
        extends BaseBindingUiActivity<UserRFIDCardContract.UserRFIDCardPresenter, UserRfidCardDeviceListActBinding>
        implements UserRFIDCardContract.UserRFIDCardView {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvLeftTitle(getString(R.string.label_select_device));
        // The empty layout must be handed to the status builder before notifyPileList can fall
        // back to showCustomView.
        setCustomView();
        addRxBus();
        // The loading view stays up until notifyPileList swaps it for the content, custom or error
        // view.
        showLoadingView();
        getPresenter().rechargePileList();
    }

    public void setCustomView() {
        // Inflated without a parent, then given to mStatusBuilder as the view used for "no usable
        // chargers".
        View customView = getLayoutInflater().inflate(R.layout.layout_rfid_device_empty, null);
        mStatusBuilder.setCustomView(customView);
    }

    @Override
    public UserRfidCardDeviceListActBinding initViewBinding() {
        return UserRfidCardDeviceListActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserRFIDCardContract.UserRFIDCardPresenter createPresenter() {
        return new UserRFIDCardContract.UserRFIDCardPresenter(this);
    }

    @SuppressLint("CheckResult")
    public void addRxBus() {
        RxBus.getInstance().toObservable(this, UserDeviceEvent.class).subscribe(userDeviceEvent -> {
            // Only type 4 device events act here; every other type is ignored.
            if (userDeviceEvent.type == 4) {
                finish();
            }
        }).isDisposed();

        RxBus.getInstance().toObservable(this, BluetoothEvent.class).subscribe(bluetoothEvent -> {
            // The guide screen subscribes to the same Bluetooth event, so this guard keeps a
            // screen that is not in the foreground from also starting the bind screen.
            if (!isForeground()) {
                return;
            }
            if (bluetoothEvent.mType == BluetoothEvent.STATE_RECEIVE_DATA) {
                // The reply is read from the shared CmdByteUtils singleton. For example, {0x04,
                // 0x01, …} opens /User/RFIDBind, while 0x04 followed by any other byte is silently
                // ignored here.
                byte[] bytes = CmdByteUtils.getInstance().receiveData();
                if (bytes[0] == 0x04) {
                    if (bytes[1] == 0x01) {
                        ARouterHelper.getInstance().startActivity("/User/RFIDBind");
                    }
                }
            }
        }).isDisposed();
    }

    @Override
    public void notifyPileList(ListResult<HomeChargerEntity> result, boolean success) {
        // On failure the error view is shown. A null result, or one with no card-capable chargers,
        // shows the custom empty layout. Anything else shows the grid.
        if (success) {
            if (result != null) {
                List<HomeChargerEntity> dataList = filterCharger(result.getRecords());
                if (ArrayUtils.isEmpty(dataList)) {
                    showCustomView();
                } else {
                    showContent();
                    setAdapter(dataList);
                }
            } else {
                showCustomView();
            }
        } else {
            showErrorView();
        }
    }

    /**
     * Returns a new list that keeps the original order and is never null. For example, records
     * with cardFlag true, false, true give a two-item list.
     */
    private List<HomeChargerEntity> filterCharger(List<HomeChargerEntity> dataList) {
        List<HomeChargerEntity> resultList = new ArrayList<>();
        if (ArrayUtils.isEmpty(dataList)) {
            return resultList;
        }

        for (HomeChargerEntity item : dataList) {
            if (item.cardFlag) {
                resultList.add(item);
            }
        }

        return resultList;
    }

    private void setAdapter(List<HomeChargerEntity> dataList) {
        getBinding().deviceRcy.setLayoutManager(new GridLayoutManager(UserRFIDCardDeviceListActivity.this, 2));
        // The filtered list is both the grid's data and the list the click handler indexes, so a
        // position always refers to the charger that was tapped.
        BaseAdapter<HomeChargerEntity> adapter = new BaseAdapter<HomeChargerEntity>(getBinding().deviceRcy, R.layout.user_item_rfid_card_device, dataList) {
            @Override
            protected void convert(BaseViewHolder holder, HomeChargerEntity item) {
                // pileModelType 1 gets the pro image; any other value gets the lite image.
                holder.setImageResource(R.id.iv_charger_img, item.pileModelType == 1 ? R.drawable.ic_user_charger_pro : R.drawable.ic_user_charger_lite);
                holder.setText(R.id.tv_charger_name, item.getName());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if ((getPresenter()).isConnectedDevice(dataList.get(position).serialNo)) {
                    sendAddRFIDCardCmd();
                } else {
                    // The charger entity is passed as "chargerInfo", and enterType TYPE_RFID tells
                    // the connection screen this is the RFID flow.
                    ARouterHelper.getInstance().startActivity("/User/ConnectBluetooth", "chargerInfo", dataList.get(position), "enterType", UserConnectBluetoothActivity.TYPE_RFID);
                }
            }
        });
    }

    private void sendAddRFIDCardCmd() {
        // The write is posted on the root view and runs 2000 ms later on the main thread. The
        // charger's answer comes back through the BluetoothEvent subscription in addRxBus.
        getBinding().getRoot().getRootView().postDelayed(() -> {
            BluetoothManager.getInstance().writeBluetoothData(CmdByteUtils.getInstance().getAddRFIDCardCmd());
        }, 2000);
    }

}
