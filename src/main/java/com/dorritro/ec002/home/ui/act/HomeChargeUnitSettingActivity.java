/*
 * Edits the cost settings used for charge records: a money unit, a fuel cost, a mileage per fuel
 * unit and a price per kWh. On create the presenter is asked for the car's saved values, and
 * notifyCarOliList fills the form from the first entry or falls back to the money unit stored in
 * SPManager. Tapping the unit row asks the presenter for money units, and notifyMoneyUnitList
 * opens a bottom chooser. Save reads the four fields, stops at the first empty one with a toast,
 * and hands them with mCarId to the presenter. Each unit change goes through changeUnit so that
 * the three titles show the current unit.
 */
package com.dorritro.ec002.home.ui.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorritro.ec002.common.bean.record.RecordCarOilListEntity;
import com.dorritro.ec002.common.bean.record.RecordMoneyUnitEntity;
import com.dorritro.ec002.common.bean.user.ParamsEntity;
import com.dorritro.ec002.common.constants.ARouterPage;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.common.utils.PopupWindowUtils;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.home.R;
import com.dorritro.ec002.home.databinding.HomeChargeUnitSettingActBinding;
import com.dorritro.ec002.home.ui.contract.HomeChargeUnitSettingContract;
import com.dorritro.ec002.lib_base.http.converter.StringUtils;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = ARouterPage.ModuleHome.UNIT_SETTING_ACT)
public class HomeChargeUnitSettingActivity extends BaseBindingUiActivity<HomeChargeUnitSettingContract.RecordUnitSettingPresenter, HomeChargeUnitSettingActBinding> implements HomeChargeUnitSettingContract.ChargeUnitSettingView {

    /**
     * Set only from the first car entry in notifyCarOliList; if that list is empty it keeps its
     * previous value, null at first, and is passed to carOliSave unchanged.
     */
    private String mCarId;
    /**
     * These four hold a snapshot of the form, taken only when save is tapped.
     */
    private String mUnit;
    private String mOliCost;
    private String mOliMileage;
    private String mPowerCost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvLeftTitle(getString(R.string.user_setting));
        getPresenter().setImmersionBar(this, R.color.green_28CF73);

        getPresenter().addTextChangedListener2(getBinding().etGasolineCast);
        getPresenter().addTextChangedListener2(getBinding().etModalityMileage);
        // The price field gets a different watcher from the two fuel fields.
        getPresenter().addTextChangedListener4(getBinding().etPrice);

        // The answer arrives later in notifyCarOliList, which sets the unit and may fill the
        // fields.
        getPresenter().carOliList();

        // Labels the titles with an empty unit until the saved or default unit is known.
        changeUnit("");

        // Picks the _zh string only when the stored capacity unit is exactly "L", then appends the
        // stored mileage unit in brackets, e.g. a mileage unit of "km" gives "... (km)".
        getBinding().tvMileageTitle.setText(getString(TextUtils.equals("L", SPManager.getInstance(HomeChargeUnitSettingActivity.this).getUnitParams().capacityUnit) ? R.string.record_per_oli_mileage_zh : R.string.record_per_oli_mileage) + " (" + SPManager.getInstance(HomeChargeUnitSettingActivity.this).getUnitParams().mileageUnit + ")");
    }

    @Override
    public HomeChargeUnitSettingActBinding initViewBinding() {
        return HomeChargeUnitSettingActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected HomeChargeUnitSettingContract.RecordUnitSettingPresenter createPresenter() {
        return new HomeChargeUnitSettingContract.RecordUnitSettingPresenter(this);
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().rlyUnitSetting.setOnClickListener(this);
        getBinding().ivQuestionImg.setOnClickListener(this);
        getBinding().btnSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // When checkDoubleClick returns false the tap is dropped, so repeated taps on the same
        // view do not start a request twice.
        if (!AppUtils.checkDoubleClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.rly_unit_setting) {
            // false marks a user request, so notifyMoneyUnitList opens the chooser instead of
            // filling in the first unit.
            getPresenter().listMoneyUnit(false);
        } else if (v.getId() == R.id.iv_question_img) {
            PopupWindowUtils.showQuestionExplainPop(getApplicationContext()).showAsDropDown(getBinding().ivQuestionImg, 0, 0);
        } else if (v.getId() == R.id.btn_save) {
            // The unit comes from the label, which is not trimmed, while the three inputs are
            // trimmed.
            mUnit = getBinding().tvUnit.getText().toString();
            mOliCost = getBinding().etGasolineCast.getText().toString().trim();
            mOliMileage = getBinding().etModalityMileage.getText().toString().trim();
            mPowerCost = getBinding().etPrice.getText().toString().trim();
            // Checked in form order, so only the first missing value is reported.
            if (TextUtils.isEmpty(mUnit)) {
                showToast(getString(R.string.records_select_unit_tips));
                return;
            }
            if (TextUtils.isEmpty(mOliCost)) {
                showToast(getString(R.string.records_input_oil_tips));
                return;
            }
            if (TextUtils.isEmpty(mOliMileage)) {
                showToast(getString(R.string.records_input_miles_tips));
                return;
            }
            if (TextUtils.isEmpty(mPowerCost)) {
                showToast(getString(R.string.records_input_price_tips));
                return;
            }
            getPresenter().carOliSave(mCarId, mUnit, mOliCost, mOliMileage, mPowerCost);
        }
    }

    @Override
    public void notifyMoneyUnitList(List<RecordMoneyUnitEntity> moneyUnits, boolean isFirstLoad) {
        // A first load takes the first unit in the list without asking, so the list needs at least
        // one entry here.
        if (isFirstLoad) {
            getBinding().tvUnit.setText(StringUtils.getString(moneyUnits.get(0).getCodeValue()));
            changeUnit(StringUtils.getString(moneyUnits.get(0).getCodeValue()));
            return;
        }
        // Stays 0 when the label matches no code value, so the first option is preselected; e.g.
        // units [USD, EUR, CNY] with label "EUR" give 1, and a later match overwrites an earlier
        // one.
        int selectIndex = 0;
        List<ParamsEntity> params=new ArrayList<>();
        for (RecordMoneyUnitEntity item : moneyUnits) {
            params.add(new ParamsEntity(item.getCodeValue()));
            if (TextUtils.equals(item.getCodeValue(), getBinding().tvUnit.getText())) {
                selectIndex = moneyUnits.indexOf(item);
            }
        }
        DorritroDialog.Builder builder = new DorritroDialog.Builder(getContext());
        builder.showBottomUnitOperationDialog(selectIndex, params, new DorritroDialog.Builder.OperationChoiceListener() {
            @Override
            public void choiceResult(String result, int index) {
                // The chosen string becomes the label that save reads.
                getBinding().tvUnit.setText(result);
                changeUnit(result);
            }
        });
    }

    /**
     * Formats the given unit into three titles; the fuel cost title uses the same "L" check as the
     * mileage title in onCreate.
     */
    private void changeUnit(String unit) {
        getBinding().tvGasolineCastTitle.setText(getString(TextUtils.equals("L", SPManager.getInstance(HomeChargeUnitSettingActivity.this).getUnitParams().capacityUnit) ? R.string.record_per_oli_cost_zh : R.string.record_per_oli_cost, unit));
        getBinding().tvUnitTitle.setText(getString(R.string.record_monetary_unit_setting, unit));
        getBinding().tvPriceTitle.setText(getString(R.string.record_per_kwh_price, unit));
    }

    @Override
    public void notifyCarOliList(List<RecordCarOilListEntity> recordCarOilListEntities, boolean isFirstLoad) {
        // Fills the form only on a first load with at least one entry, taking entry 0; cost and
        // mileage go through format2Decimal and the price through format4Decimal.
        if (isFirstLoad && !ArrayUtils.isEmpty(recordCarOilListEntities)) {
            RecordCarOilListEntity itemEntity = recordCarOilListEntities.get(0);
            mCarId = itemEntity.getCarId();
            getBinding().tvUnit.setText(itemEntity.getUnit());
            getBinding().etGasolineCast.setText(StringUtils.format2Decimal(Double.valueOf(itemEntity.getOliCost())));
            getBinding().etModalityMileage.setText(StringUtils.format2Decimal(Double.valueOf(itemEntity.getOliMileage())));
            getBinding().etPrice.setText(StringUtils.format4Decimal(Double.valueOf(itemEntity.getPowerCost())));
            changeUnit(itemEntity.getUnit());
        } else {
            // Covers an empty list and any load that is not the first: only the stored money unit
            // is applied, and the inputs and mCarId stay as they were.
            changeUnit(SPManager.getInstance(HomeChargeUnitSettingActivity.this).getUnitParams().moneyUnit);
            getBinding().tvUnit.setText(SPManager.getInstance(HomeChargeUnitSettingActivity.this).getUnitParams().moneyUnit);
        }
    }
}
