/*
 * Shows the signed-in user's avatar and name from the locally stored profile, routes row taps to
 * other screens, and toggles a card row from charger results. initData reads the local user from
 * LMS and requests a presenter sync. It also registers a delete-user listener that forwards tokens
 * to delAccount, then draws the view, and onDelAccount returns the outcome to LMS. initData runs
 * on lazy load and on every onResume. Each time the fragment becomes visible it also calls
 * rechargePileList on the presenter.
 */
package com.dorritro.ec002.user.ui.frag;

import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.event.home.HomeEvent;
import com.dorritro.ec002.common.ui.frag.BaseBindingFragment;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.http.response.ListResult;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.ArrayUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserMainTabFragBinding;
import com.dorritro.ec002.user.ui.contract.UserContract;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.utils.DeleteUserManager;

import java.util.ArrayList;
import java.util.List;

public class MainUserFragment extends BaseBindingFragment<UserContract.UserPresenter, UserMainTabFragBinding> implements UserContract.UserView {

  /**
   * Holds the last non-null local user. A later null from LMS does not clear it, so setView keeps
   * drawing the old profile.
   */
  private PersonInfoBean mPersonInfoBean;

  @Override
  protected boolean isInitImmersionBar() {
    return false;
  }

  @Override
  protected void lazyLoad() {
    super.lazyLoad();
    initData();
  }

  @Override
  protected void onFragVisible() {
    super.onFragVisible();
    // Both presenter calls are skipped while the presenter is null. They repeat on every later
    // visibility, so the pile list is requested again each time.
    if (getPresenter() != null) {
      getPresenter().setImmersionBar(this, getBinding().userStatusBar);
      getPresenter().rechargePileList();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    initData();
  }

  @Override
  protected UserMainTabFragBinding initViewBinding() {
    return UserMainTabFragBinding.inflate(getLayoutInflater());
  }

  @Override
  protected UserContract.UserPresenter createPresenter() {
    return new UserContract.UserPresenter(this);
  }

  private void initData() {
    PersonInfoBean personInfoBean = LMS.getInstance().getLocalUserInfo();
    // A sync is requested only when a local profile exists. The view is drawn from that local copy
    // without waiting for the sync.
    if (personInfoBean != null){
      getPresenter().synchronizedUserInfo();
      mPersonInfoBean = personInfoBean;
    }

    // Set through a static setter on each initData call, so the most recent call decides which
    // presenter receives delete tokens.
    DeleteUserManager.setDelUserListener(token -> {
      getPresenter().delAccount(token);
    });
    setView();
  }

  @Override
  public void onDelAccount(boolean isSuccess, @Nullable String msg) {
    // Reports the presenter's delete result and message back to the LMS SDK.
    LMS.getInstance().setDeleteUser(isSuccess, msg);
  }

  private void setView() {
    // With no local user, the layout keeps its default avatar and name.
    if (mPersonInfoBean == null){
      return;
    }

    // The default avatar covers the loading state, a failed load and a null url.
    Glide.with(getContext())
      .load(mPersonInfoBean.url)
      .error(R.drawable.ic_user_default_avatar)
      .fallback(R.drawable.ic_user_default_avatar)
      .placeholder(R.drawable.ic_user_default_avatar)
      .into(getBinding().ivUserHead);
    getBinding().tvNickname.setText(mPersonInfoBean.getUserName());
  }

  @Override
  public void setOnClickListener() {
    super.setOnClickListener();
    getBinding().ivUserHead.setOnClickListener(this);
    getBinding().tvNickname.setOnClickListener(this);
    getBinding().llyUserinfo.setOnClickListener(this);
    getBinding().silCarManager.setOnClickListener(this);
    getBinding().llyChargerManager.setOnClickListener(this);
    getBinding().llyUserManager.setOnClickListener(this);
    getBinding().silMore.setOnClickListener(this);
    getBinding().silFeedback.setOnClickListener(this);
    getBinding().silQuestion.setOnClickListener(this);
    getBinding().silParams.setOnClickListener(this);
    getBinding().silVoice.setOnClickListener(this);
    getBinding().silCard.setOnClickListener(this);
    getBinding().llyHistory.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // Repeated taps that AppUtils.checkDoubleClick rejects for this id end here.
    if (!AppUtils.checkDoubleClick(v.getId()))
      return;
    int id=v.getId();
    // The header, avatar and nickname all open the SDK user-info screen and post HomeEvent(12,
    // false) on RxBus. Other ids each open one fixed route, and an unmatched id does nothing.
    if (id == R.id.lly_userinfo || id == R.id.iv_user_head || id == R.id.tv_nickname) {
      LMS.getInstance().activityUserInfo();
      RxBus.getInstance().post(new HomeEvent(12, false));
    }else if (id== R.id.sil_more){
      ARouterHelper.getInstance().startActivity("/User/More");
    }else if (id == R.id.lly_user_manager){
      ARouterHelper.getInstance().startActivity("/User/CustomerManager");
    }else if (id == R.id.lly_charger_manager){
      ARouterHelper.getInstance().startActivity("/User/DeviceManager");
    }else if (id == R.id.sil_car_manager){
      ARouterHelper.getInstance().startActivity("/User/CarManager");
    }else if (id == R.id.sil_params){
      ARouterHelper.getInstance().startActivity("/User/ParamsSetting");
    }else if (id == R.id.sil_voice){
      ARouterHelper.getInstance().startActivity("/User/OtherVoice");
    }else if (id == R.id.sil_question){
      ARouterHelper.getInstance().startActivity("/User/FaqDeviceSpecs");
    }else if (id == R.id.sil_feedback){
      ARouterHelper.getInstance().startActivity("/User/Feedback");
    }else if (id == R.id.sil_card){
      ARouterHelper.getInstance().startActivity("/User/RFIDCardGuide");
    }else if (id == R.id.lly_history){
      ARouterHelper.getInstance().startActivity("/Home/ChargingHistory");
    }
  }

  @Override
  public void notifyPileList(@Nullable ListResult<HomeChargerEntity> result, boolean isRefresh) {
    // Only a non-null refreshed result updates the card row. A null result or a non-refresh call
    // leaves it unchanged.
    if (isRefresh && result != null){
      List<HomeChargerEntity> temp = filterCharger(result.getRecords());
      // For example, records flagged true, false and false leave one item, so the row is shown.
      // All-false records leave none, so it is hidden.
      if (!ArrayUtils.isEmpty(temp)){
        getBinding().llyCard.setVisibility(View.VISIBLE);
      } else {
        getBinding().llyCard.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Copies the entries with cardFlag set into a new list in their original order. An input that
   * ArrayUtils.isEmpty treats as empty gives an empty list, never null.
   */
  private List<HomeChargerEntity> filterCharger(List<HomeChargerEntity> list){
    List<HomeChargerEntity> temp = new ArrayList<>();
    if (ArrayUtils.isEmpty(list)) {
      return temp;
    }
    for (HomeChargerEntity chargerEntity : list){
      if (chargerEntity.cardFlag){
        temp.add(chargerEntity);
      }
    }
    return temp;
  }
}
