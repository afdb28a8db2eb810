/*
 * Lists the available languages with a single check mark and, when the toolbar save action is
 * tapped, applies the chosen language across the app. A tap on a list item records the selection
 * in mCurrentLanguageEntity. onSaveLanguage uses that field and does nothing if no item was
 * tapped, so the initial selection flags from LanguageUtils alone never trigger a save.
 */
package com.dorritro.ec002.user.ui.act;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.ec002.common.bean.user.LanguageEntity;
import com.dorritro.ec002.common.event.home.HomeEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.common.utils.LanguageUtils;
import com.dorritro.ec002.common.utils.SPManager;
import com.dorritro.ec002.lib_base.base.BaseAdapter;
import com.dorritro.ec002.lib_base.base.BasePresenter;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserLanguageSettingActBinding;
import com.dorritro.lms.sdk.LMS;

@Route(path = "/User/LanguageSetting")
public class UserLanguageSettingsActivity extends BaseBindingUiActivity<BasePresenter, UserLanguageSettingActBinding> implements View.OnClickListener {

    private LanguageEntity mCurrentLanguageEntity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvLeftTitle(getString(R.string.label_user_language_setting));
        // Taps rejected by the double-click guard are dropped, so the save runs once per accepted
        // tap.
        addToolbarRightText(getString(R.string.user_save),(v)->{
            if (!AppUtils.checkDoubleClick(v.getId())) return;
            onSaveLanguage();
        });
        initView();
    }

    @Override
    public UserLanguageSettingActBinding initViewBinding() {
        return UserLanguageSettingActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; all work on this screen stays in the activity.
        return null;
    }



    private void initView() {
        getBinding().rcyLanguage.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        BaseAdapter<LanguageEntity> adapter = new BaseAdapter<LanguageEntity>(getBinding().rcyLanguage,R.layout.user_item_language_operation, LanguageUtils.getLanguageEntities(this)) {
            @Override
            protected void convert(BaseViewHolder holder, LanguageEntity languageEntity) {
                holder.setText(R.id.tv_language, languageEntity.getLanguage());
                // The check mark follows each entity's selected flag, so refreshing the adapter is
                // enough to move it.
                holder.setVisible(R.id.iv_language_selected, languageEntity.isSelected());
            }
        };
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Every flag is cleared before the tapped one is set, which keeps exactly one language
            // marked.
            for (LanguageEntity item : adapter.getData()) {
                item.setSelected(false);
            }
            adapter.getData().get(position).setSelected(true);
            adapter.notifyDataSetChanged();
            mCurrentLanguageEntity = adapter.getData().get(position);
        });
    }

    private void onSaveLanguage() {
        if (mCurrentLanguageEntity == null) {
            return;
        }

        // The bundle asks switchLanguage to relaunch the main activity with mTabSelectedPos 2, and
        // HomeEvent(2) is posted before the switch.
        Bundle bundle = new Bundle();
        bundle.putInt("mTabSelectedPos", 2);
        RxBus.getInstance().post(new HomeEvent(2));
        LanguageUtils.switchLanguage(mCurrentLanguageEntity.getCode(), UserLanguageSettingsActivity.this, "com.dorritro.ec002.ui.act.MainActivity", bundle);
        // After the switch, the application locale is set from the locale held in SPManager. The
        // utilcode LanguageUtils then applies the locale derived from the setting language, and
        // the LMS SDK receives its own converted language code.
        LanguageUtils.updateApplicationLocale(Utils.getApp(), SPManager.getInstance(Utils.getApp()).getLanguageLocale());
        com.blankj.utilcode.util.LanguageUtils.applyLanguage(LanguageUtils.getLanguageLocale(LanguageUtils.getSettingLanguage(UserLanguageSettingsActivity.this)));
        LMS.getInstance().setLanguage(LanguageUtils.getConvertToLMSLanguage(UserLanguageSettingsActivity.this));
    }
}
