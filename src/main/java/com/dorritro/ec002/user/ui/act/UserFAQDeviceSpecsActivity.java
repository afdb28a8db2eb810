/*
 * Shows a two-column grid of three charger models, built in code. Tapping a model opens its FAQ
 * page in the browser. Both the card image and the target URL are chosen from the entry's
 * productItem and pileModelType.
 */
package com.dorritro.ec002.user.ui.act;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.constants.Constant;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.lib_base.base.BaseAdapter;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserFaqDeviceSpecsActBinding;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/User/FaqDeviceSpecs")
public class UserFAQDeviceSpecsActivity extends BaseBindingUiActivity<BasePresenter, UserFaqDeviceSpecsActBinding> {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvLeftTitle(getString(R.string.label_user_faq_list));
        // The three entries are built in code with no network call. productItem 1 marks the Home
        // model; productItem 2 with pileModelType 2 or 1 marks lite or Pro.
        List<HomeChargerEntity> chargerEntities = new ArrayList<>();
        HomeChargerEntity ecEntity = new HomeChargerEntity();
        ecEntity.productItem = 1;
        ecEntity.setName("PulseQ AC Home");
        chargerEntities.add(ecEntity);
        HomeChargerEntity liteEntity = new HomeChargerEntity();
        liteEntity.productItem = 2;
        liteEntity.pileModelType = 2;
        liteEntity.setName("PulseQ AC lite");
        chargerEntities.add(liteEntity);
        HomeChargerEntity proEntity = new HomeChargerEntity();
        proEntity.productItem = 2;
        proEntity.pileModelType = 1;
        proEntity.setName("PulseQ AC Pro");
        chargerEntities.add(proEntity);

        setAdapter(chargerEntities);
    }

    @Override
    public UserFaqDeviceSpecsActBinding initViewBinding() {
        return UserFaqDeviceSpecsActBinding.inflate(getLayoutInflater());
    }

    private void setAdapter(List<HomeChargerEntity> chargerEntities){
        // With a span of 2, the three entries fill the first row and half of a second row.
        getBinding().deviceRcy.setLayoutManager(new GridLayoutManager(this, 2));
        BaseAdapter<HomeChargerEntity> mAdapter = new BaseAdapter<HomeChargerEntity>(getBinding().deviceRcy, R.layout.user_item_rfid_card_device, chargerEntities) {
            @Override
            protected void convert(BaseViewHolder helper, HomeChargerEntity item) {
                // The image is chosen by nested tests. productItem 2 with pileModelType 1 gets the
                // pro image, and productItem 2 with any other type gets the lite image. Any
                // productItem other than 2 gets the ec001 image whatever its type, so the Home
                // entry (1) shows ec001.
                helper.setImageResource(R.id.iv_charger_img,
                        item.productItem == 2 ?
                                (item.pileModelType == 1 ? R.drawable.ic_user_charger_pro : R.drawable.ic_user_charger_lite)
                                : R.drawable.ic_user_charger_ec001);
                helper.setText(R.id.tv_charger_name,item.getName());
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The clicked entry is read from the adapter's data by position, the same list passed
            // to the constructor.
            HomeChargerEntity item = (HomeChargerEntity) adapter.getData().get(position);
            // productItem 1 opens URL_FAQ_EC001. Every other value goes to the second branch,
            // where pileModelType 1 picks the Pro URL and anything else picks the lite URL; for
            // example, liteEntity (2, 2) opens URL_FAQ_EC002_LITE.
            if (item.productItem == 1) {
                AppUtils.jumpBrowser(getContext(), Constant.URL_FAQ_EC001);
            }else {
                AppUtils.jumpBrowser(getContext(), item.pileModelType == 1 ? Constant.URL_FAQ_EC002_PRO : Constant.URL_FAQ_EC002_LITE);
            }
            });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
