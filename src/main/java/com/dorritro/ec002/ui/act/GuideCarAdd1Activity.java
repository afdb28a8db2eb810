/*
 * Collects the first car in the setup guide: its name, battery capacity and range with a range
 * unit. On create it asks the presenter for default values, which arrive in onUserHomeDefaultUnit.
 * Tapping the unit field opens a picker fed by onStandardUnitList, and fetches the list first when
 * none is cached. Saving runs check and then presenter.saveCar, and saveCarSuccess persists the
 * results and opens /App/GuideCarAdd2.
 */
package com.dorritro.ec002.ui.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ObjectUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dorritro.ec002.R;
import com.dorritro.ec002.common.bean.user.CarManagerEntity;
import com.dorritro.ec002.common.bean.user.ParamsEntity;
import com.dorritro.ec002.common.bean.user.ParamsListEntity;
import com.dorritro.ec002.common.bean.user.UserParamsEntity;
import com.dorritro.ec002.common.bean.user.UserUnitParamsEntity;
import com.dorritro.ec002.common.event.user.UserConfigNetEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.common.utils.StartAppUtils;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.databinding.GiudeCarAdd1ActBinding;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.listener.OnConfirmListener;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.user.ui.contract.UserCarManagerContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加车辆1
 */
@Route(path = "/App/GuideCarAdd1")
public class GuideCarAdd1Activity extends BaseBindingUiActivity<UserCarManagerContract.UserCarManagerPresenter, GiudeCarAdd1ActBinding>
        implements UserCarManagerContract.UserCarMangerView {


    /**
     * The car being built for saving; check creates it before saveCar is called, and the same
     * object is reused across save attempts.
     */
    private CarManagerEntity mCurrentEditCar;
    /**
     * 单位列表数据
     */
    private ParamsListEntity mParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addRxBus();
        setTvLeftTitleVisibility(View.GONE);
        // The right toolbar text logs out: it asks for confirmation, and only a confirmed dialog
        // calls StartAppUtils.reSetLoginOut.
        addToolbarRightText(getString(R.string.user_guide_logout), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //退出登陆
                new DorritroDialog.Builder(GuideCarAdd1Activity.this).showTipsConfirmDialog(getString(R.string.dialog_title), getString(R.string.dialog_logout_tips), new OnConfirmListener() {
                    @Override
                    public void onClickConfirm(boolean isConfirm) {
                        if (isConfirm) {
                            StartAppUtils.reSetLoginOut(GuideCarAdd1Activity.this);
                        }
                    }
                });

            }
        });
        // Default unit labels of kWh and km, which onUserHomeDefaultUnit may replace with the
        // values for codeKey 3 and 4.
        getBinding().tvBtCapicityTitle.setText(getString(R.string.car_battery_capicity) + "(kWh)");
        getBinding().tvMilesTitle.setText(getString(R.string.car_battery_miles) + "(km)");


        // Requested after the default labels are set, so the returned units overwrite them.
        getPresenter().getUserHomeDefaultUnit();

    }

    public void addRxBus(){
        RxBus.getInstance().toObservable(this, UserConfigNetEvent.class).subscribe(data -> {
            // Only a UserConfigNetEvent whose type is 3 finishes the screen; events of other types
            // are ignored.
            if (data.getType() == 3){

                GuideCarAdd1Activity.this.finish();
            }
        }).isDisposed();
    }
    /**
     * 初始化沉侵式
     * Init immersion bar.
     */
    @Override
    protected boolean isInitImmersionBar() {
        // Sets a light gray status bar with dark icons and a green navigation bar with light
        // icons, and fits the content inside the system bars.
        ImmersionBar.with(this)
                .statusBarColor(R.color.gray_F8F8F9)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.green_28CF73)
                .navigationBarDarkIcon(false)
                .fitsSystemWindows(true)
                .init();
        return false;
    }

    @Override
    public GiudeCarAdd1ActBinding initViewBinding() {
        return GiudeCarAdd1ActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserCarManagerContract.UserCarManagerPresenter createPresenter() {
        return new UserCarManagerContract.UserCarManagerPresenter(this);
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().btnSave.setOnClickListener(this);
        getBinding().tvMileage.setOnClickListener(this);
    }

    @Override
    public void onUserHomeDefaultUnit(UserUnitParamsEntity entity) {
        if (entity == null) return;
        // An entity with an empty userCarUnits list leaves every field and label unchanged.
        if (entity.userCarUnits.isEmpty()) {
            return;
        }
        for (ParamsEntity paramsEntity : entity.userCarUnits) {
            // codeKey selects the target: 0 name, 1 capacity, 2 range, 3 capacity unit, 4 range
            // unit, and any other key is skipped. For example, codeKey 4 with value mi sets
            // tvMileage to mi and the range title to its string followed by (mi).
            if (TextUtils.equals(paramsEntity.codeKey, "0")) {
                //车辆名称
                getBinding().etCarName.setText(paramsEntity.codeValue);
            } else if (TextUtils.equals(paramsEntity.codeKey, "1")) {
                //电池容量
                getBinding().etBtCapacity.setText(paramsEntity.codeValue);
            } else if (TextUtils.equals(paramsEntity.codeKey, "2")) {
                //电池续航
                getBinding().etCarMileage.setText(paramsEntity.codeValue);
            } else if (TextUtils.equals(paramsEntity.codeKey, "3")) {
                //电池容量单位
                getBinding().tvBtCapicityTitle.setText(getString(R.string.car_battery_capicity) + "(" + paramsEntity.codeValue + ")");
            } else if (TextUtils.equals(paramsEntity.codeKey, "4")) {
                //电池续航单位
                getBinding().tvMileage.setText(paramsEntity.codeValue);
                getBinding().tvMilesTitle.setText(getString(R.string.car_battery_miles) + "(" + paramsEntity.codeValue + ")");
            }
        }

    }


    @Override
    public void onStandardUnitList(ParamsListEntity params, boolean isShowDialog) {
        // Caches the unit list so that later taps on the unit field open the picker without
        // another request. isShowDialog carries the true that the tap starting the fetch passed
        // in.
        this.mParams = params;
        if (isShowDialog) {
            showMileageUnitsDialog();
        }
    }
    @Override
    public void onClick(View v) {
        if (!AppUtils.checkDoubleClick(v.getId())) {
            return;
        }
        int vId = v.getId();
        if (vId == R.id.tv_mileage) {
            //选择里程单位
            if (mParams == null) {
                // With no cached list, the fetch is asked to open the dialog itself once the list
                // arrives through onStandardUnitList.
                getPresenter().getStandardUnitList(true);
                return;
            }
            showMileageUnitsDialog();
        } else if (vId == R.id.btn_save) {
            if (!check()) return;
            getPresenter().saveCar(mCurrentEditCar);
        }
    }

    private void showMileageUnitsDialog() {
        // Copies mileageUnits into a new list and passes the current unit text along with it.
        List<ParamsEntity> list = new ArrayList<>();
        String text = getBinding().tvMileage.getText().toString();
        list.addAll(mParams.mileageUnits);
        getPresenter().showParamsDialog(text, list, (value, position) -> {
            // The chosen unit updates both the field, which check later reads as mileageUnit, and
            // the range title.
            getBinding().tvMileage.setText(value);
            getBinding().tvMilesTitle.setText(getString(R.string.car_battery_miles) + "(" + value + ")");

        });
    }


    private boolean check() {
        // Each field is written onto the car as it passes, so a failure partway leaves the earlier
        // fields already set on the reused object.
        if (ObjectUtils.isEmpty(mCurrentEditCar)) {
            mCurrentEditCar = new CarManagerEntity();
        }
        String name = getBinding().etCarName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.user_input_car_name_hint));
            return false;
        } else {
            mCurrentEditCar.setName(name);
        }
        String capacity = getBinding().etBtCapacity.getText().toString().trim();
        if (TextUtils.isEmpty(capacity)) {
            showToast(getString(R.string.user_input_bt_capacity_hint));
            return false;
        } else {
            try {
                // Used only to validate: Float.parseFloat accepts forms such as 60, 60.5 or 6e1,
                // and the trimmed text, not the parsed number, is what gets stored.
                Float.parseFloat(capacity);
            } catch (NumberFormatException e) {
                showToast(getString(R.string.capicity_formater_error));
                return false;
            }
            mCurrentEditCar.setCapacity(capacity);
        }
        String mileage = getBinding().etCarMileage.getText().toString().trim();
        if (TextUtils.isEmpty(mileage)) {
            showToast(getString(R.string.user_input_bt_mileage_hint));
            return false;
        } else {
            try {
                Float.parseFloat(mileage);
            } catch (NumberFormatException e) {
                showToast(getString(R.string.miles_formatter_error));
                return false;
            }
            mCurrentEditCar.setEndurance(mileage);
        }
        // The mileage unit is read straight from the tvMileage text, as the defaults or the picker
        // last set it, without validation.
        mCurrentEditCar.mileageUnit = getBinding().tvMileage.getText().toString().trim();
        return true;
    }

    @Override
    public void saveCarSuccess(CarManagerEntity entity) {
        // The returned id is copied onto mCurrentEditCar so the local object matches the saved
        // car.
        mCurrentEditCar.setId(entity.getId());
        ARouterHelper.getInstance().startActivity("/App/GuideCarAdd2", "Bundle", true);
        // Writes the chosen mileage unit into the stored unit params and then records guide step 1
        // through updateAddGuideStep.
        UserParamsEntity unitParams = SPManager.getInstance(this).getUnitParams();
        unitParams.mileageUnit = mCurrentEditCar.mileageUnit;
        SPManager.getInstance(this).updateUnitParams(unitParams);
        SPManager.getInstance(this).updateAddGuideStep(1);
    }
}
