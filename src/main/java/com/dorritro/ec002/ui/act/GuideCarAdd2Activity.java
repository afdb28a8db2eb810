/*
 * Runs a step of the new-user guide that collects a money unit, an oil cost, a mileage figure and
 * a per-kWh power price, then saves them through the presenter. onCreate sets up the toolbar, the
 * input watchers and placeholder titles, then asks the presenter for the user's default unit. The
 * presenter answers through onUserHomeDefaultUnit, notifyCarOliList and notifyMoneyUnitList, which
 * fill the fields and call changeUnit to keep the titles in step with the unit. The save button
 * checks the four inputs and calls carOliSave. onCarOliSave then opens the success screen, records
 * guide step 2 and closes this one.
 */
package com.dorritro.ec002.ui.act;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorritro.ec002.R;
import com.dorritro.ec002.common.bean.record.RecordCarOilListEntity;
import com.dorritro.ec002.common.bean.record.RecordMoneyUnitEntity;
import com.dorritro.ec002.common.bean.user.ParamsEntity;
import com.dorritro.ec002.common.bean.user.UserParamsEntity;
import com.dorritro.ec002.common.bean.user.UserUnitParamsEntity;
import com.dorritro.ec002.common.event.user.UserConfigNetEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.common.utils.PopupWindowUtils;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.common.utils.StartAppUtils;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.databinding.GiudeCarAdd2ActBinding;
import com.dorritro.ec002.home.ui.contract.HomeChargeUnitSettingContract;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.http.converter.StringUtils;
import com.dorritro.ec002.lib_base.listener.OnConfirmListener;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导
 */
@Route(path = "/App/GuideCarAdd2")
public class GuideCarAdd2Activity extends BaseBindingUiActivity<HomeChargeUnitSettingContract.RecordUnitSettingPresenter, GiudeCarAdd2ActBinding>
        implements HomeChargeUnitSettingContract.ChargeUnitSettingView {
    // Injected from the "Bundle" intent extra
    boolean mIsShowBack;

    /**
     * Stays null unless notifyCarOliList gets a non-empty list with isSaveOil true, and is passed
     * unchanged to carOliSave.
     */
    private String mCarId;
    /**
     * Together with the three fields below, refilled from the views on each save click just before
     * the checks.
     */
    private String mUnit;
    private String mOliCost;
    private String mOliMileage;
    private String mPowerCost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addRxBus();
        // mIsShowBack is filled from the intent by the ARouter injector: true shows the guide
        // label on the left of the toolbar, and false hides that title.
        if (mIsShowBack) {
            setTvLeftTitle(getString(R.string.user_guide_label));
        } else {
            setTvLeftTitleVisibility(View.GONE);
        }
        addToolbarRightText(getString(R.string.user_guide_logout), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DorritroDialog.Builder(GuideCarAdd2Activity.this).showTipsConfirmDialog(getString(R.string.dialog_title), getString(R.string.dialog_logout_tips), new OnConfirmListener() {
                    @Override
                    public void onClickConfirm(boolean remember) {
                        // Resets the login only when the dialog's listener reports true.
                        if (remember) {
                            StartAppUtils.reSetLoginOut(GuideCarAdd2Activity.this);
                        }
                    }
                });
            }
        });
        getPresenter().setImmersionBar(this, R.color.green_28CF73);
        getPresenter().addTextChangedListener2(getBinding().etGasolineCast);
        getPresenter().addTextChangedListener2(getBinding().etModalityMileage);
        getPresenter().addTextChangedListener4(getBinding().etPrice);
        // Fills the three title views with an empty unit, so they read "/L" and "/kWh" until a
        // real unit arrives.
        changeUnit("");
        setMileageTitleText();
        getPresenter().getUserHomeDefaultUnit();
    }


    private void setMileageTitleText() {
        UserParamsEntity entity = SPManager.getInstance(this).getUnitParams();
        // Picks the _zh title string when capacityUnit is exactly "L". Either way it appends the
        // units, e.g. mileageUnit "km" and capacityUnit "L" give "<title> (km/L)".
        getBinding().tvMileageTitle.setText(getString(TextUtils.equals("L", entity.capacityUnit) ? R.string.record_per_oli_mileage_zh : R.string.record_per_oli_mileage) + " " + "(" + entity.mileageUnit + "/" + entity.capacityUnit + ")");
    }

    @SuppressLint("CheckResult")
    public void addRxBus() {
        // Finishes this screen when any UserConfigNetEvent of type 3 is posted.
        RxBus.getInstance().toObservable(this, UserConfigNetEvent.class)
                .subscribe(userConfigNetEvent -> {
                    if (userConfigNetEvent.getType() == 3) {
                        finish();
                    }
                }).isDisposed();
    }


    @Override
    public GiudeCarAdd2ActBinding initViewBinding() {
        return GiudeCarAdd2ActBinding.inflate(getLayoutInflater());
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
        // Drops the click when AppUtils.checkDoubleClick rejects it for this view id.
        if (!AppUtils.checkDoubleClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.rly_unit_setting) {
            // Passes false. In notifyMoneyUnitList a false isDialogMoneyUnit opens a picker
            // instead of taking the first entry.
            getPresenter().listMoneyUnit(false);
        } else if (v.getId() == R.id.iv_question_img) {
            PopupWindow pop = PopupWindowUtils.showQuestionExplainPop(this.getApplicationContext());
            // The popup is shown at the top gravity, pushed down by the bottom edge of the
            // gasoline cost field.
            int viewHeight = getBinding().etGasolineCast.getBottom();
            pop.showAtLocation(getBinding().ivQuestionImg, Gravity.TOP, 0, viewHeight);
        } else if (v.getId() == R.id.btn_save) {
            // The unit text is not trimmed. The three inputs are trimmed, so whitespace alone
            // counts as empty.
            mUnit = getBinding().tvUnit.getText().toString();
            mOliCost = getBinding().etGasolineCast.getText().toString().trim();
            mOliMileage = getBinding().etModalityMileage.getText().toString().trim();
            mPowerCost = getBinding().etPrice.getText().toString().trim();
            // The checks run in on-screen order, and only the first missing value gets a toast
            // before returning.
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
    public void onUserHomeDefaultUnit(UserUnitParamsEntity data) {
        // A null result or an empty list leaves the fields as they are.
        if (data == null) return;
        if (data.userDefaultUnits.isEmpty()) return;
        // Keys "0" to "3" fill the unit (with its titles), the oil cost, the mileage and the
        // price. If a key repeats, the later item overwrites the earlier one.
        for (ParamsEntity item : data.userDefaultUnits) {
            if (TextUtils.equals(item.codeKey, "0")) {
                getBinding().tvUnit.setText(item.codeValue);
                changeUnit(item.codeValue);
            } else if (TextUtils.equals(item.codeKey, "1")) {
                getBinding().etGasolineCast.setText(item.codeValue);
            } else if (TextUtils.equals(item.codeKey, "2")) {
                getBinding().etModalityMileage.setText(item.codeValue);
            } else if (TextUtils.equals(item.codeKey, "3")) {
                getBinding().etPrice.setText(item.codeValue);
            } else if (TextUtils.equals(item.codeKey, "5")) {
            }
        }
    }

    @Override
    public void onCarOliSave() {
        // The success screen is opened before this one finishes, and guide step 2 is stored in
        // between.
        ARouterHelper.getInstance().startActivity("/App/GuideCarAddSuc");
        SPManager.getInstance(getContext()).updateAddGuideStep(2);
        finish();
    }

    @Override
    public void notifyMoneyUnitList(List<RecordMoneyUnitEntity> moneyUnitList, boolean isDialogMoneyUnit) {
        if (isDialogMoneyUnit) {
            // With isDialogMoneyUnit true, the first entry is taken without asking.
            getBinding().tvUnit.setText(StringUtils.getString(moneyUnitList.get(0).getCodeValue()));
            changeUnit(StringUtils.getString(moneyUnitList.get(0).getCodeValue()));
        } else {
            int selectItem = 0;
            List<ParamsEntity> showList = new ArrayList<>();
            for (RecordMoneyUnitEntity item : moneyUnitList) {
                showList.add(new ParamsEntity(item.getCodeValue()));
                // Preselects the entry equal to the shown unit, or 0 if none matches. For list A,
                // B, C and shown unit "B", selectItem is 1. indexOf gives the first index when
                // values repeat.
                if (TextUtils.equals(item.getCodeValue(), getBinding().tvUnit.getText())) {
                    selectItem = moneyUnitList.indexOf(item);
                }
            }
            new DorritroDialog.Builder(getContext()).showBottomUnitOperationDialog(selectItem, showList, (moneyUnit, itemPosition) -> {
                getBinding().tvUnit.setText(moneyUnit);
                changeUnit(moneyUnit);
            });
        }

    }

    private void changeUnit(String moneyUnit) {
        // For unit "EUR" the titles get "EUR/L", "EUR" and "EUR/kWh".
        getBinding().tvGasolineCastTitle.setText(getString(R.string.record_per_oli_cost, moneyUnit + "/" + "L"));
        getBinding().tvUnitTitle.setText(getString(R.string.record_monetary_unit_setting, moneyUnit));
        getBinding().tvPriceTitle.setText(getString(R.string.record_per_kwh_price, moneyUnit + "/" + "kWh"));
    }

    @Override
    public void notifyCarOliList(List<RecordCarOilListEntity> carOilList, boolean isSaveOil) {
        // Only a saved record (isSaveOil with a non-empty list) sets mCarId and the inputs.
        // Otherwise only the unit is filled, from the locally stored unit params.
        if (isSaveOil && !ArrayUtils.isEmpty(carOilList)) {
            RecordCarOilListEntity recordCarOilListEntity = carOilList.get(0);

            mCarId = recordCarOilListEntity.getCarId();
            getBinding().tvUnit.setText(recordCarOilListEntity.getUnit());
            // Cost and mileage are shown with 2 decimals and the power price with 4, after each
            // string is parsed as a Double.
            getBinding().etGasolineCast.setText(StringUtils.format2Decimal(Double.valueOf(recordCarOilListEntity.getOliCost())));
            getBinding().etModalityMileage.setText(StringUtils.format2Decimal(Double.valueOf(recordCarOilListEntity.getOliMileage())));
            getBinding().etPrice.setText(StringUtils.format4Decimal(Double.valueOf(recordCarOilListEntity.getPowerCost())));

            changeUnit(recordCarOilListEntity.getUnit());
        } else {
            changeUnit(SPManager.getInstance(this).getUnitParams().moneyUnit);
            getBinding().tvUnit.setText(SPManager.getInstance(this).getUnitParams().moneyUnit);
        }
    }

}
