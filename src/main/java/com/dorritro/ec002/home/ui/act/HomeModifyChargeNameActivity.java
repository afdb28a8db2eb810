/*
 * Renames a charger. The input starts with the charger's current name, and each edit compares the
 * trimmed text with that name to set mIsChange and turn the toolbar save text green or gray. Save
 * sends the new name and the serial number to the presenter only when the text has changed and is
 * not blank. Both the toolbar back and the hardware back key go through showTipsDialog, which asks
 * for confirmation only while a change is pending.
 */
package com.dorritro.ec002.home.ui.act;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.constants.ARouterPage;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.common.widget.xpopup.DorritroDialog;
import com.dorritro.ec002.home.R;
import com.dorritro.ec002.home.databinding.HomeModifyChargeNameActBinding;
import com.dorritro.ec002.home.ui.contract.HomeChargeSetContract;
import com.dorritro.ec002.lib_base.listener.OnConfirmListener;
import com.dorritro.ec002.lib_base.util.KeyboardUtils;

@Route(path = ARouterPage.ModuleHome.MODIFY_CHARGE_NAME_ACT)
public class HomeModifyChargeNameActivity extends BaseBindingUiActivity<HomeChargeSetContract.HomeChargeSetPresenter, HomeModifyChargeNameActBinding> implements HomeChargeSetContract.HomeChargeSetView, TextWatcher {

    /**
     * Read in onCreate for the starting name, so it must be set from the "Bundle" extra before
     * then.
     */
    HomeChargerEntity mRechargePlieEntity;
    /**
     * True while the trimmed input differs from the saved name; e.g. "Garage " against "Garage"
     * trims to equal and gives false.
     */
    private boolean mIsChange;

    /**
     * The save text's color also shows whether a change is pending.
     */
    private TextView mTvAdd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvLeftTitle(getString(R.string.label_modify_charger_name));

        // Starts gray because the input still holds the saved name.
        mTvAdd = addToolbarRightText(getString(R.string.user_save), R.color.gray_ccc,view -> {
            saveName();
        });

        getBinding().etName.setText(mRechargePlieEntity.getName());
        // Selecting at the name's length puts the cursor after the last character.
        getBinding().etName.setSelection(mRechargePlieEntity.getName().length());
    }

    @Override
    public HomeModifyChargeNameActBinding initViewBinding() {
        return HomeModifyChargeNameActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected HomeChargeSetContract.HomeChargeSetPresenter createPresenter() {
        return new HomeChargeSetContract.HomeChargeSetPresenter(this);
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();

        // Tapping the page background closes the soft keyboard.
        getBinding().llyParent.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(this);
        });

        getBinding().etName.addTextChangedListener(this);
    }

    @Override
    public void clickBack() {
        // The toolbar back goes through the same unsaved-change check as the back key.
        showTipsDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled; returning false without calling super skips the
        // default back action, while repeats from a held key still reach super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            showTipsDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        // Color and mIsChange are refreshed after every edit, so typing back the old name returns
        // the screen to its unchanged state.
        if (!TextUtils.equals(getBinding().etName.getText().toString().trim(),mRechargePlieEntity.getName())){
            mIsChange=true;
            mTvAdd.setTextColor(getResources().getColor(R.color.green_27CC71));
        }else {
            mIsChange=false;
            mTvAdd.setTextColor(getResources().getColor(R.color.gray_ccc));
        }
    }

    private void showTipsDialog() {
        if (mIsChange) {
            // With a change pending the screen closes only when the dialog reports isCancel as
            // true; otherwise it stays open with the edit.
            new DorritroDialog.Builder(this).showTipsConfirmDialog(getString(R.string.dialog_title),
                    getString(R.string.dialog_leave_saving_tips),
                    getString(R.string.dialog_cancel),
                    getString(R.string.dialog_confirm), new OnConfirmListener() {
                        @Override
                        public void onClickConfirm(boolean isCancel) {
                            //确定按钮返回
                            if (isCancel) {
                                finish();
                            }
                        }
                    });
        } else {
            // 非修改 直接退出
            finish();
        }
    }

    /**
     * Nothing here closes the screen or clears mIsChange once the request is sent.
     */
    private void saveName(){
        if (!mIsChange){
            return;
        }
        // An all-blank entry still differs from the old name, so it is ignored here.
        String newName=getBinding().etName.getText().toString().trim();
        if (TextUtils.isEmpty(newName)){
            return;
        }
        //修改充电桩名字
        getPresenter().rechargePileRename(newName,mRechargePlieEntity.serialNo);
    }


}
