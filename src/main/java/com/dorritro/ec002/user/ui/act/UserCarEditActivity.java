/*
 * Screen for adding a new car or modifying an existing one, opened by route with extras that
 * choose the mode and the caller. onCreate sets the title and, for an existing car where deletion
 * is allowed, adds a delete action that asks for confirmation before the presenter deletes the
 * car. initView then fills the labels and, when opened from car management in modify mode, fills
 * the fields from the passed car. Every text change reruns check(false) to colour the save button
 * and status bar, and the save click runs check(true) before handing the built car to the
 * presenter. saveCarSuccess either notifies the management list or opens the main route, and then
 * closes the screen.
 */
package com.dorritro.ec002.user.ui.act;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ObjectUtils;
import com.dorritro.ec002.common.bean.user.CarManagerEntity;
import com.dorritro.ec002.common.event.user.UserCarEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.listener.OnConfirmListener;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.widget.CustomToast;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserCarEditActBinding;
import com.dorritro.ec002.user.ui.contract.UserCarManagerContract;

/**
 * 编辑车辆信息页， 可能被其它入口使用，如首页
 */
@Route(path = "/User/CarEdit")
public class UserCarEditActivity extends BaseBindingUiActivity<UserCarManagerContract.UserCarManagerPresenter, UserCarEditActBinding>
        implements UserCarManagerContract.UserCarMangerView, TextWatcher {

    /**
     * Car assembled by check from the form; it is created on the first check and reused
     * afterwards, so its values are overwritten on every keystroke and every save.
     */
    private CarManagerEntity mCurrentEditCar;

    /**
     * Any value other than 0 is treated like the home entry by initView and saveCarSuccess.
     */
    @Autowired(name = "enterType")
    int mEnterType = 0;  // 0: 来自车型管理， 1： 来自首页

    /**
     * True when adding a new car; it picks the title, the save label, the success toast and the
     * event code posted on success.
     */
    @Autowired(name = "typeAddCar")
    boolean mIsAddCar;

    /**
     * Has an effect only in modify mode, where together with !mIsAddCar it shows the delete
     * action.
     */
    @Autowired(name = "isHasDelete")
    boolean mIsHasDelete;

    /**
     * Car to modify or delete; it is null when the extra is absent, and then modify mode starts
     * with empty fields and no id is copied into the saved car.
     */
    @Autowired(name = "editCar")
    CarManagerEntity mModifyCar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvLeftTitle(getString(mIsAddCar ? R.string.label_user_car_add : R.string.label_user_car_modify));
        if(!mIsAddCar && mIsHasDelete) {
            addToolbarRightText(getString(R.string.user_delete), R.color.red_FF4E6A, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DorritroDialog.Builder(getContext())
                            .showTipsConfirmDialog(getString(R.string.user_delete_car), getString(R.string.car_delete_tips),
                                    getString(R.string.user_app_cancel),
                                    getString(R.string.dialog_confirm), new OnConfirmListener() {
                                        @Override
                                        public void onClickConfirm(boolean isConfirm) {
                                            if(isConfirm) {
                                                // Deletes the car that was passed in, not the form's
                                                // edited copy in mCurrentEditCar.
                                                getPresenter().deleteCar(mModifyCar);
                                            }
                                        }
                                    });
                }
            });
        }
        // The status bar starts grey, matching an unsaved form before any text has been checked.
        getPresenter().setImmersionBar(this, R.color.gray_dddddd);
        initView();
    }

    @Override
    public UserCarEditActBinding initViewBinding() {
        return UserCarEditActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserCarManagerContract.UserCarManagerPresenter createPresenter() {
        return new UserCarManagerContract.UserCarManagerPresenter(this);
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().btnSave.setOnClickListener(this);

        // All five fields share this activity as their watcher, so an edit to any of them
        // re-evaluates the whole form.
        getBinding().etBtCapacity.addTextChangedListener(this);
        getBinding().etCarMileage.addTextChangedListener(this);
        getBinding().etCarName.addTextChangedListener(this);
        getBinding().etCarNumber.addTextChangedListener(this);
        getBinding().etVinCode.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // AppUtils.checkDoubleClick filters repeated clicks on the same id; a false result drops
        // the click.
        if (!AppUtils.checkDoubleClick(id)) {
            return;
        }
        if (id == R.id.btn_save) {
            // Only a fully valid form reaches the presenter, and check(true) has already written
            // the form's values into mCurrentEditCar.
            if (check(true)) {
                getPresenter().saveCar(mCurrentEditCar);
            }
        }
    }

    /**
     * Validates name, then capacity, then mileage, writing each accepted value into
     * mCurrentEditCar as it goes, so a failure can leave a partly updated entity. It returns false
     * at the first empty or non-numeric required field, showing a toast only when isSave is true.
     * Car number and VIN are optional and are stored as trimmed text even when empty. Example:
     * name "Model", capacity "60.5" and mileage "abc" set the name and capacity, then fail on
     * mileage with the mileage format toast.
     */
    private boolean check(boolean isSave) {
        // A null entity counts as empty here, so the entity is created on first use.
        if(ObjectUtils.isEmpty(mCurrentEditCar)) {
            mCurrentEditCar = new CarManagerEntity();
        }
        // Copying the id ties a save to the existing record; when mModifyCar is null no id is set.
        if(mModifyCar != null) {
            mCurrentEditCar.setId(mModifyCar.getId());
        }
        String carName = getBinding().etCarName.getText().toString().trim();
        if(TextUtils.isEmpty(carName)) {
            if(isSave) {
                showToast(getString(R.string.user_input_car_name_hint));
            }
            return false;
        } else {
            mCurrentEditCar.setName(carName);
        }
        String capacity = getBinding().etBtCapacity.getText().toString().trim();
        if(TextUtils.isEmpty(capacity)) {
            if(isSave) {
                showToast(getString(R.string.user_input_bt_capacity_hint));
            }
            return false;
        } else {
            try {
                // Parsed only to validate; the trimmed string is what gets stored, not the parsed
                // float.
                Float.parseFloat(capacity);
            }catch (NumberFormatException e) {
                if(isSave) {
                    showToast(getString(R.string.capicity_formater_error));
                }
                return false;
            }
            mCurrentEditCar.setCapacity(capacity);
        }
        String miles = getBinding().etCarMileage.getText().toString().trim();
        if(TextUtils.isEmpty(miles)) {
            if(isSave) {
                showToast(getString(R.string.user_input_bt_mileage_hint));
            }
            return false;
        } else {
            try {
                Float.parseFloat(miles);
            }catch (NumberFormatException e) {
                if(isSave) {
                    showToast(getString(R.string.miles_formatter_error));
                }
                return false;
            }
            mCurrentEditCar.setEndurance(miles);
        }

        String carNumber = getBinding().etCarNumber.getText().toString().trim();
        mCurrentEditCar.setCarNo(carNumber);

        String vinCode = getBinding().etVinCode.getText().toString().trim();
        mCurrentEditCar.setVinNo(vinCode);

        return true;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // check(false) runs once for the button and once for the status bar, silently so typing
        // never shows toasts; both turn green only when the whole form is valid.
        getBinding().btnSave.setBackgroundColor(getResources().getColor(check(false) ? R.color.green_28CF73 : R.color.gray_dddddd));
        getPresenter().setImmersionBar(this, check(false)? R.color.green_28CF73 : R.color.gray_dddddd);
    }

    /**
     * Only afterTextChanged does any work; this method and onTextChanged exist to satisfy
     * TextWatcher.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    private void initView() {
        // The capacity unit is fixed as kWh, while the mileage unit is read from the unit
        // parameters held by SPManager.
        getBinding().tvBtCapicityTitle.setText(getString(R.string.car_battery_capicity) + "(kWh)");
        getBinding().tvMilesTitle.setText(getString(R.string.car_battery_miles)+ "(" + SPManager.getInstance(this).getUnitParams().mileageUnit + ")");

        // Fields are prefilled only from car management in modify mode; from any other entry the
        // form starts empty and the button reads save.
        if(mEnterType == 0) {
            if(mIsAddCar) {
                getBinding().btnSave.setText(getString(R.string.user_save));
            } else {
                getBinding().btnSave.setText(getString(R.string.user_save_modify));
                if(mModifyCar != null) {
                    getBinding().etCarName.setText(mModifyCar.getName());
                    if(!TextUtils.isEmpty(mModifyCar.getCapacity())) {
                        // Drops a trailing ".0" only when the text is longer than four characters:
                        // "100.0" becomes "100", while "60.0" is shown unchanged.
                        if(mModifyCar.getCapacity().length() > 4 && mModifyCar.getCapacity().endsWith(".0")) {
                            getBinding().etBtCapacity.setText(mModifyCar.getCapacity().replace(".0", ""));
                        } else {
                            getBinding().etBtCapacity.setText(mModifyCar.getCapacity());
                        }
                    }
                    // Mileage is shown truncated to a whole number, so "123.9" appears as "123"; a
                    // null or empty value shows 0.
                    getBinding().etCarMileage.setText(String.valueOf(TextUtils.isEmpty(mModifyCar.getEndurance()) ? 0 : (int) Float.parseFloat(mModifyCar.getEndurance())));
                    getBinding().etCarNumber.setText(mModifyCar.getCarNo());
                    getBinding().etVinCode.setText(mModifyCar.getVinNo());
                }
            }
        } else {
            getBinding().btnSave.setText(getString(R.string.user_save));
        }
    }

    @Override
    public void saveCarSuccess(CarManagerEntity car) {
        if(mEnterType == 0) {
            // Posts event code 0 for an added car and 2 for a modified one, carrying the car
            // returned to this callback.
            RxBus.getInstance().post(new UserCarEvent(mIsAddCar ? 0 : 2, car));
            CustomToast.showShort(getString(mIsAddCar ? R.string.user_save_success : R.string.user_modify_success));
        } else {
            ARouterHelper.getInstance().startActivity("/App/Main");
        }
        finish();
    }
}
