/*
 * Lets the user pick units for range, volume, currency and temperature, enter fuel cost, fuel
 * mileage and electricity price, and save them. Stored values from SPManager fill the screen at
 * start and again after the presenter's queryUnitAndCar result is stored. The unit option lists
 * are fetched once and cached. A row clicked before they arrive triggers a second fetch, and the
 * dialog opens when that result comes back. Every unit pick or text change compares the screen
 * with the stored baseline. That comparison sets the save text colour and decides whether leaving
 * asks for confirmation.
 */
package com.dorritro.ec002.user.ui.act;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorritro.ec002.common.bean.user.ParamsListEntity;
import com.dorritro.ec002.common.bean.user.ParamsEntity;
import com.dorritro.ec002.common.bean.user.UserParamsEntity;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.common.utils.PopupWindowUtils;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.lib_base.http.converter.StringUtils;
import com.dorritro.ec002.lib_base.listener.OnConfirmListener;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.UiUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserParamsSettingActBinding;
import com.dorritro.ec002.user.ui.contract.UserParamsSettingContract;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/User/ParamsSetting")
public class UserParamsSettingActivity extends BaseBindingUiActivity<UserParamsSettingContract.UserParamsSettingPresenter, UserParamsSettingActBinding>
                                 implements UserParamsSettingContract.UserParamsSettingView {
    /**
     * Cached unit option lists, null until the first getStandardUnitList result arrives;
     * showParamsDialog reads it, so it must be non-null there.
     */
    private ParamsListEntity mParams;
    /**
     * Row last clicked (0 range, 1 volume, 2 currency, 4 temperature), kept so onStandardUnitList
     * can open the matching dialog after a deferred fetch.
     */
    private int mParamsType;
    /**
     * Baseline last loaded by setUnitParams; checkModify compares the screen against it, and null
     * means nothing is stored yet.
     */
    private UserParamsEntity mUserParamsEntity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvLeftTitle(getString(R.string.user_params_set));
        addToolbarRightText(false);
        // Prefetches the lists with isDialog false, so nothing opens now but a later click can
        // show its dialog at once.
        getPresenter().getStandardUnitList(false);
        // Fills the screen from stored values before the server query answers.
        setUnitParams();
        getPresenter().queryUnitAndCar();

    }

    @Override
    public UserParamsSettingActBinding initViewBinding() {
        return UserParamsSettingActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserParamsSettingContract.UserParamsSettingPresenter createPresenter() {
        return new UserParamsSettingContract.UserParamsSettingPresenter(this);
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().silRange.setOnClickListener(this);
        getBinding().silVolume.setOnClickListener(this);
        getBinding().silCurrency.setOnClickListener(this);
        getBinding().silTemperature.setOnClickListener(this);
        getBinding().ivQuestionImg.setOnClickListener(this);
    }

    @Override
    public void onStandardUnitList(ParamsListEntity params, boolean isDialog) {
        mParams = params;
        if(isDialog){
            showParamsDialog(mParamsType);

        }

    }

    @Override
    public void onQueryUserUnit(UserParamsEntity params) {
        // Stored first, so that setUnitParams re-reads it and it becomes the new baseline for
        // checkModify.
        SPManager.getInstance(this).updateUnitParams(params);
        setUnitParams();

        // Watchers are attached only after the fields are filled above, so on this first fill the
        // setText calls do not trigger change checks.
        getPresenter().addTextChangedListener2(getBinding().etGasolineCast);
        getPresenter().addTextChangedListener2(getBinding().etModalityMileage);
        getPresenter().addTextChangedListener4(getBinding().etPrice);

    }

    @Override
    public void clickBack() {
        showTipsDialog();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicks that AppUtils.checkDoubleClick rejects for this view id are dropped before any
        // dialog or popup opens.
        if (!AppUtils.checkDoubleClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.iv_question_img){//点击问号气泡
            int[] location = new int[2];
            getBinding().ivQuestionImg.getLocationOnScreen(location);
            PopupWindow mTipsWindow = PopupWindowUtils.showQuestionExplainPop(getApplicationContext());
            int margin = UiUtils.dip2px(getContext(),80);
            // Shown with gravity 0 at a quarter of the icon's screen x and 80dp above its top;
            // e.g. icon at (400, 900) with density 3 gives margin 240 and position (100, 660).
            mTipsWindow.showAtLocation(getBinding().ivQuestionImg, 0, location[0]/4,location[1]-margin);

        }else if (v.getId() == R.id.sil_range){
            onClickParams(0);

        }else if (v.getId() == R.id.sil_volume){
            onClickParams(1);

        }else if (v.getId() == R.id.sil_currency){
            onClickParams(2);

        }else if (v.getId() == R.id.sil_temperature){
            // Temperature uses type 4; type 3 (time units) exists in showParamsDialog but no row
            // here opens it.
            onClickParams(4);

        }


    }

    /**
     * Re-registers the toolbar save text each time, green when isEnable is true and grey
     * otherwise; the colour is only visual, since the handler re-checks checkModify and ignores
     * taps when nothing changed.
     */
    private void addToolbarRightText(boolean isEnable) {
        int color = isEnable ? R.color.green_27CC71 :R.color.gray_ccc;
        addToolbarRightText(getString(R.string.user_save), color, view -> {
            if (!checkModify()) {
                return;
            }
            // A fresh entity is filled from what is on screen, so the stored baseline stays intact.
            UserParamsEntity entity = new UserParamsEntity();
            // Units are taken from the rows' right texts and numbers from the trimmed edit texts,
            // as they appear on screen.
            entity.mileageUnit = getBinding().silRange.getItemRightText();
            entity.capacityUnit = getBinding().silVolume.getItemRightText();
            entity.moneyUnit = getBinding().silCurrency.getItemRightText();
            entity.temperatureUnit = getBinding().silTemperature.getItemRightText();
            entity.oliCost = getBinding().etGasolineCast.getText().toString().trim();
            entity.oliMileage = getBinding().etModalityMileage.getText().toString().trim();
            entity.powerCost = getBinding().etPrice.getText().toString().trim();
            getPresenter().combineUnitAndCar(entity);



        });
    }


    private void onClickParams(int type) {
        mParamsType = type;
        // Without cached lists the fetch is made with isDialog true, and onStandardUnitList then
        // opens the dialog for the saved mParamsType.
        if(mParams == null){
            getPresenter().getStandardUnitList(true);
        }else {
            showParamsDialog(type);
        }
    }

    private void setUnitParams(){
        mUserParamsEntity = SPManager.getInstance(this).getUnitParams();
        // When nothing is stored the rows and fields keep their current contents and the baseline
        // stays null.
        if(mUserParamsEntity == null ){
            return;
        }

        getBinding().silRange.setItemRightText(mUserParamsEntity.mileageUnit);
        getBinding().silVolume.setItemRightText(mUserParamsEntity.capacityUnit);
        getBinding().silCurrency.setItemRightText(mUserParamsEntity.moneyUnit);
        getBinding().silTemperature.setItemRightText(mUserParamsEntity.temperatureUnit );

        // Numbers are shown through the same formatters isDifferent uses, so an untouched field
        // later compares equal to the stored value.
        if (!StringUtils.isEmpty(mUserParamsEntity.oliCost)) {
            getBinding().etGasolineCast.setText(StringUtils.format2Decimal(Double.valueOf(mUserParamsEntity.oliCost)));

        }
        if (!StringUtils.isEmpty(mUserParamsEntity.oliMileage)) {
            getBinding().etModalityMileage.setText(StringUtils.format2Decimal(Double.valueOf(mUserParamsEntity.oliMileage)));

        }

        if (!StringUtils.isEmpty(mUserParamsEntity.powerCost)) {
            getBinding().etPrice.setText(StringUtils.format4Decimal(Double.valueOf(mUserParamsEntity.powerCost)));

        }


        // Titles are rebuilt from the stored currency and volume units.
        changeUnit(mUserParamsEntity.moneyUnit ,mUserParamsEntity.capacityUnit);

    }

    private void changeUnit(String moneyUnit,String capacityUnit){
        // Volume unit "L" selects the _zh title strings and any other unit the plain ones; e.g.
        // currency "USD" and volume "gal" give the unit text "USD/gal", and the mileage title
        // appends the range row, as in " (mi/gal)".
        getBinding().tvGasolineCastTitle.setText(TextUtils.equals("L",capacityUnit) ? getString(R.string.record_per_oli_cost_zh,moneyUnit+"/"+capacityUnit):getString(R.string.record_per_oli_cost,moneyUnit+"/"+capacityUnit));
        getBinding().tvMileageTitle.setText((TextUtils.equals("L",capacityUnit) ? getString(R.string.record_per_oli_mileage_zh):getString(R.string.record_per_oli_mileage)) +" ("+getBinding().silRange.getItemRightText() +"/"+capacityUnit+")");
        // The electricity title always uses the currency per "kWh", whatever the volume unit is.
        getBinding().tvPriceTitle.setText(getString(R.string.record_per_kwh_price,moneyUnit+"/"+"kWh"));

    }

    private void showParamsDialog(int type) {
        // Type 3 reads no current choice, so the empty string is passed as the selection.
        String selectParams = "";
        List<ParamsEntity> selectList = new ArrayList<>();
        if(type == 0){
            selectParams = getBinding().silRange.getItemRightText();
            selectList.addAll(mParams.mileageUnits);

        }else if (type == 1){
            selectParams = getBinding().silVolume.getItemRightText();
            selectList.addAll(mParams.capacityUnits);

        }else if (type == 2){
            selectParams = getBinding().silCurrency.getItemRightText();
            selectList.addAll(mParams.moneyUnits);

        }else if (type == 3){
            selectList.addAll(mParams.timeUnits);

        }else if (type == 4){
            selectParams = getBinding().silTemperature.getItemRightText();
            selectList.addAll(mParams.temperatureUnits);

        }


        // The pick callback writes the chosen item into the row; types 0 to 2 rebuild the titles
        // because they contain range, volume and currency, while temperature appears in no title.
        getPresenter().showParamsDialog(selectParams, selectList, (item, pos) -> {
            if(type == 0){
                getBinding().silRange.setItemRightText(item);
                changeUnit(getBinding().silCurrency.getItemRightText(),getBinding().silVolume.getItemRightText());
            }else if (type == 1){
                getBinding().silVolume.setItemRightText(item);
                changeUnit(getBinding().silCurrency.getItemRightText(),getBinding().silVolume.getItemRightText());

            }else if (type == 2){
                getBinding().silCurrency.setItemRightText(item);
                changeUnit(getBinding().silCurrency.getItemRightText(),getBinding().silVolume.getItemRightText());

            }else if (type == 4){
                getBinding().silTemperature.setItemRightText(item);

            }

            // Recolours the save text after every pick.
            addToolbarRightText(checkModify());
        });
    }

    @Override
    public void afterTextChanged(Editable editable) {
        addToolbarRightText(checkModify());
    }

    /**
     * Unit rows are checked first, so a changed unit reports a change even when a number field is
     * empty. With units unchanged, any empty number field reports no change; e.g. clearing fuel
     * cost leaves save grey and lets the user leave without confirmation.
     */
    private boolean checkModify() {
        // no stored params yet: anything entered counts as a change
        if (mUserParamsEntity == null) { return true; }
        if (!TextUtils.equals(getBinding().silRange.getItemRightText(), mUserParamsEntity.mileageUnit)) { return true; }
        if (!TextUtils.equals(getBinding().silVolume.getItemRightText(), mUserParamsEntity.capacityUnit)) { return true; }
        if (!TextUtils.equals(getBinding().silCurrency.getItemRightText(), mUserParamsEntity.moneyUnit)) { return true; }
        if (!TextUtils.equals(getBinding().silTemperature.getItemRightText(), mUserParamsEntity.temperatureUnit)) { return true; }

        String gasolineCast = getBinding().etGasolineCast.getText().toString().trim();
        String modalityMileage = getBinding().etModalityMileage.getText().toString().trim();
        String price = getBinding().etPrice.getText().toString().trim();

        if(TextUtils.isEmpty(gasolineCast) || TextUtils.isEmpty(modalityMileage) || TextUtils.isEmpty(price)){
            return false;
        }

        if (isDifferent(gasolineCast, mUserParamsEntity.oliCost, false)) { return true; }
        if (isDifferent(modalityMileage, mUserParamsEntity.oliMileage, false)) { return true; }
        if (isDifferent(price, mUserParamsEntity.powerCost, true)) { return true; }

        return false;
    }

    /**
     * Compares after formatting both sides to the same number of decimals, so a stored value and a
     * typed one that format identically count as equal. If either side fails to parse, or stored
     * is null (Double.valueOf throws NullPointerException), it falls back to plain text equality.
     */
    private static boolean isDifferent(String input, String stored, boolean fourDecimals) {
        try {
            return fourDecimals
                    ? !TextUtils.equals(StringUtils.format4Decimal(Double.valueOf(input)), StringUtils.format4Decimal(Double.valueOf(stored)))
                    : !TextUtils.equals(StringUtils.format2Decimal(Double.valueOf(input)), StringUtils.format2Decimal(Double.valueOf(stored)));
        } catch (NumberFormatException | NullPointerException e) {
            return !TextUtils.equals(input, stored);
        }
    }

    private void showTipsDialog() {
        // Asks before leaving only when checkModify sees changes; a confirm finishes the activity,
        // and a cancel keeps it open.
        if (checkModify()) {
            new DorritroDialog.Builder(getContext()).showTipsConfirmDialog(getString(R.string.dialog_title), getString(R.string.dialog_leave_saving_tips), new OnConfirmListener() {
                @Override
                public void onClickConfirm(boolean confirm) {
                    if (confirm) {
                        finish();
                    }
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press goes to the same leave check as the toolbar back instead of
        // super.onKeyDown; repeat events from a held key go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            showTipsDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
