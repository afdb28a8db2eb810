/*
 * Shows the signed-in user's avatar and name from the locally stored profile, sends taps on its
 * rows to other screens, and shows or hides a card row depending on a charger list. initData reads
 * the local user from LMS and asks the presenter to sync it. It also registers a delete-user
 * listener that passes the token to the presenter's delAccount, and then setView paints the view.
 * The presenter answers through onDelAccount, which hands the result back to LMS. initData runs on
 * lazy load and again on every onResume, so the header is redrawn each time the fragment returns.
 */
package com.dorritro.ec002.user.ui.frag;

import android.view.View;

import androidx.annotation.Nullable;

import com.dorritro.ec002.common.bean.home.HomeChargerEntity;
import com.dorritro.ec002.common.event.home.HomeEvent;
import com.dorritro.ec002.common.ui.frag.BaseBindingFragment;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.helper.imageloader.GlideApp;
import com.dorritro.ec002.lib_base.http.response.ListResult;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.lib_base.util.ArrayUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserHomeacMainTabFragBinding;
import com.dorritro.ec002.user.ui.contract.UserContract;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.listener.IDelUserCallback;
import com.dorritro.lms.sdk.utils.DeleteUserManager;

import java.util.ArrayList;
import java.util.List;

public class MainHomeAcUserFragment extends BaseBindingFragment<UserContract.UserPresenter, UserHomeacMainTabFragBinding> implements UserContract.UserView {

  /**
   * Holds the last non-null local user. If LMS later returns null, this keeps the old value and
   * setView still draws it.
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
    // The presenter can be null at this point, so the status-bar setup is skipped in that case and
    // runs again on each later visibility.
    if (getPresenter() != null) {
      getPresenter().setImmersionBar(this, getBinding().userStatusBar);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    initData();
  }

  @Override
  protected UserHomeacMainTabFragBinding initViewBinding() {
    return UserHomeacMainTabFragBinding.inflate(getLayoutInflater());
  }

  @Override
  protected UserContract.UserPresenter createPresenter() {
    return new UserContract.UserPresenter(this);
  }

  private void initData() {
    PersonInfoBean personInfoBean = LMS.getInstance().getLocalUserInfo();
    // The presenter sync is only requested when a local user exists. setView draws this local copy
    // straight away and does not wait for the sync.
    if (personInfoBean != null){
      getPresenter().synchronizedUserInfo();
      mPersonInfoBean = personInfoBean;
    }
    // The listener is set through a static setter on every initData call. Delete tokens from the
    // SDK therefore go to the presenter of the instance that ran initData most recently.
    DeleteUserManager.setDelUserListener(new IDelUserCallback() {
      @Override
      public void callback(String token) {
        getPresenter().delAccount(token);
      }
    });
    setView();
  }

  @Override
  public void onDelAccount(boolean isSuccess, @Nullable String msg) {
    // Passes the presenter's delete outcome and message back to the LMS SDK.
    LMS.getInstance().setDeleteUser(isSuccess, msg);
  }

  private void setView() {
    // With no local user yet, the layout keeps its default avatar and name.
    if (mPersonInfoBean == null){
      return;
    }

    // Glide shows the default avatar while loading, when the load fails, and when the url is null.
    GlideApp.with(getContext())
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
    // Taps that AppUtils.checkDoubleClick rejects for this view id are dropped before any
    // navigation.
    if (!AppUtils.checkDoubleClick(v.getId()))
      return;
    // The header, avatar and nickname all open the SDK's user-info screen. They also post a
    // HomeEvent on RxBus with arguments 12 and false.
    if (v.getId() == R.id.lly_userinfo || v.getId() == R.id.iv_user_head || v.getId() == R.id.tv_nickname) {
      LMS.getInstance().activityUserInfo();
      RxBus.getInstance().post(new HomeEvent(12, false));
    }else if (v.getId() == R.id.sil_more){
      // Every other row opens one fixed route through ARouterHelper; an unmatched id does nothing.
      ARouterHelper.getInstance().startActivity("/User/More");
    }else if (v.getId() == R.id.lly_user_manager){
      ARouterHelper.getInstance().startActivity("/User/CustomerManager");
    }else if (v.getId() == R.id.lly_charger_manager){
      ARouterHelper.getInstance().startActivity("/User/DeviceManager");
    }else if (v.getId() == R.id.sil_car_manager){
      ARouterHelper.getInstance().startActivity("/User/CarManager");
    }else if (v.getId() == R.id.sil_params){
      ARouterHelper.getInstance().startActivity("/User/ParamsSetting");
    }else if (v.getId() == R.id.sil_voice){
      ARouterHelper.getInstance().startActivity("/User/OtherVoice");
    }else if (v.getId() == R.id.sil_question){
      ARouterHelper.getInstance().startActivity("/User/FaqDeviceSpecs");
    }else if (v.getId() == R.id.sil_feedback){
      ARouterHelper.getInstance().startActivity("/User/Feedback");
    }else if (v.getId() == R.id.sil_card){
      ARouterHelper.getInstance().startActivity("/User/RFIDCardGuide");
    }else if (v.getId() == R.id.lly_history){
      ARouterHelper.getInstance().startActivity("/Home/ChargingHistory");
    }
  }

  @Override
  public void notifyPileList(@Nullable ListResult<HomeChargerEntity> result, boolean isRefresh) {
    // Only refreshed, non-null results change the card row. Other results leave its visibility as
    // it was.
    if (isRefresh && result != null){
      List<HomeChargerEntity> temp = filterCharger(result.getRecords());
      // For example, records flagged true and false give a one-item list, so the row is shown. If
      // every record is flagged false, the list is empty and the row is hidden.
      if (!ArrayUtils.isEmpty(temp)){
        getBinding().llyCard.setVisibility(View.VISIBLE);
      } else {
        getBinding().llyCard.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Returns a new list holding only the entries whose cardFlag is set, in their original order.
   * When ArrayUtils.isEmpty reports the input empty, it returns an empty list and never null.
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
