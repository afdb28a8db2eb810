/*
 * Lists three fixed charger models in a two-column grid, each with its model image and name.
 * Tapping an entry opens its manual: productItem 1 opens the EC001 manual list, and the others
 * open a PDF preview chosen by pileModelType.
 */
package com.dorritro.ec002.user.ui.act;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.lib_base.base.BaseAdapter;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserDeviceSpecsActBinding;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/User/DeviceSpecs")
public class UserDeviceSpecsActivity extends BaseBindingUiActivity<BasePresenter, UserDeviceSpecsActBinding> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvLeftTitle(getString(R.string.user_manual));
        // Entries are told apart only by productItem and pileModelType: 1 is one product line,
        // while 2 with model 2 or model 1 are the other two. The image and the manual choice both
        // read these fields.
        List<HomeChargerEntity>  list = new ArrayList<>();
        HomeChargerEntity ec001 = new HomeChargerEntity();
        ec001.productItem = 1;
        ec001.setName("PulseQ AC Home");
        list.add(ec001);

        HomeChargerEntity ec002 = new HomeChargerEntity();
        ec002.productItem = 2;
        ec002.pileModelType = 2;
        ec002.setName("PulseQ AC lite");
        list.add(ec002);

        HomeChargerEntity ec003 = new HomeChargerEntity();
        ec003.productItem = 2;
        ec003.pileModelType = 1;
        ec003.setName("PulseQ AC Pro");
        list.add(ec003);
        setAdapter(list);
    }

    @Override
    public UserDeviceSpecsActBinding initViewBinding() {
        return UserDeviceSpecsActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter; this screen only builds its list and navigates.
        return null;
    }

    private void setAdapter(List<HomeChargerEntity> list) {
        RecyclerView recyclerView = getBinding().deviceRcy;
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        BaseAdapter<HomeChargerEntity> adapterBind = new BaseAdapter<HomeChargerEntity>(recyclerView, R.layout.user_item_rfid_card_device, list) {
            @Override
            protected void convert(BaseViewHolder helper, HomeChargerEntity item) {
                // productItem 2 with pileModelType 1 gets the pro image, productItem 2 with any
                // other model gets the lite image, and any other productItem gets the ec001 image.
                helper.setImageResource(R.id.iv_charger_img,item.productItem == 2 ? (item.pileModelType ==1 ? R.drawable.ic_user_charger_pro : R.drawable.ic_user_charger_lite) : R.drawable.ic_user_charger_ec001);
                helper.setText(R.id.tv_charger_name, item.getName());
            }
        };
        adapterBind.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read back from the adapter's data by position, so a tap follows the
                // order the list was built in onCreate.
                HomeChargerEntity item = (HomeChargerEntity) adapter.getData().get(position);
                if (item.productItem ==1){
                    ARouterHelper.getInstance().startActivity("/User/EC001ManualSpecs");
                }else{
                    if (item.pileModelType ==1){
                        // Both PDF routes pass enterType 1 and the file name under the "Bundle"
                        // key; pileModelType 1 picks the Pro manual and any other value the Lite
                        // manual.
                        ARouterHelper.getInstance().startActivity("/User/PdfPreview",
                                "enterType",1,"Bundle","PulseQ_AC_Pro_User_Manual_V1.0.pdf");
                    } else {
                        ARouterHelper.getInstance().startActivity("/User/PdfPreview",
                                "enterType",1,"Bundle","PulseQ_AC_Lite_User_Manual_V1.0.pdf");
                    }
                }
            }
        });
    }
}
