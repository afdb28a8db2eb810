/*
 * Shows the detail of one feedback record. The record is injected through ARouter into
 * mDetailInfo, and its id and status go into a UserFeedbackLogDetailFragment placed in
 * fl_feedback. The bottom bar either opens /User/FeedbackAgain with the same record or asks the
 * presenter to mark the record resolved. A successful status update is posted on RxBus as
 * UserFeedbackEvent type 1.
 */
package com.dorritro.ec002.user.ui.act;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorritro.ec002.common.bean.user.UserFeedbackLogEntity;
import com.dorritro.ec002.common.event.user.UserFeedbackEvent;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.user.R;
import com.dorritro.ec002.user.databinding.UserFeedbackLogDetailActBinding;
import com.dorritro.ec002.user.ui.contract.UserFeedbackContract;
import com.dorritro.ec002.user.ui.frag.UserFeedbackLogDetailFragment;

/**
 * 反馈记录->反馈详情页面
 */
@Route(path = "/User/FeedbackLogDetail")
public class UserFeedbackLogDetailsActivity extends BaseBindingUiActivity<UserFeedbackContract.FeedbackPresenter, UserFeedbackLogDetailActBinding> implements
        UserFeedbackContract.FeedbackView {

    private UserFeedbackLogDetailFragment mFragment;

    /**
     * Package-private so the generated injector in this package can assign it; initView and
     * onClick dereference it, so it must be non-null by then.
     */
    UserFeedbackLogEntity.DataBean mDetailInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTvLeftTitle(getString(R.string.user_feedback_content));

        initView();
    }

    @Override
    public UserFeedbackLogDetailActBinding initViewBinding() {
        return UserFeedbackLogDetailActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserFeedbackContract.FeedbackPresenter createPresenter() {
        return new UserFeedbackContract.FeedbackPresenter(this);
    }

    private void initView() {
        // The null check keeps this activity instance from adding a second detail fragment.
        if(mFragment == null){
            mFragment = UserFeedbackLogDetailFragment.newInstance(mDetailInfo.id, mDetailInfo.feedbackStatus);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_feedback, mFragment).commit();
        }
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().tvContinue.setOnClickListener(this);
        getBinding().tvResolved.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (!AppUtils.checkDoubleClick(v.getId())) {
            return;
        }

        if (v.getId() == R.id.tv_continue) {
            ARouterHelper.getInstance().startActivity("/User/FeedbackAgain", "Bundle", mDetailInfo);
        } else if (v.getId() == R.id.tv_resolved) {
            // Status 2 is the completed state, per the status values documented on
            // setLlyBottomVisible.
            getPresenter().updateFeedbackStatus(mDetailInfo.id, 2);
        }
    }

    @Override
    public void onUpdateFeedbackStatus(boolean result) {
        if(result){
            // Only a successful update posts the event; in UserFeedbackLogActivity, type 1 matches
            // neither of its handled types, 2 and 4.
            RxBus.getInstance().post(new UserFeedbackEvent(1));
        }
    }

    /**
     *
     * @param status 状态；1:反馈中 2:已完成
     * @param show 是否显示
     */
    public void setLlyBottomVisible(int status, boolean show){
        // Only status 1 (in progress) can show the bar, and then only when show is true; any other
        // status hides it.
        if(status == 1){
            getBinding().llyBottom.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        else{
            getBinding().llyBottom.setVisibility(View.GONE);
        }
    }
}
