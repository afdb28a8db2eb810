/*
 * Shows one feedback thread as a single list, loaded all at once with no paging. The feedback id
 * and status are read from the arguments, and getData asks the presenter for that thread.
 * onFeedbackDetail turns the reply into rows: the original submission first, then each
 * interaction. The last row is stamped with the thread's status, and the host
 * UserFeedbackLogDetailsActivity is told whether to show its bottom bar. The thread reloads when a
 * UserFeedbackEvent of type 1 or 3 is posted.
 */
package com.dorritro.ec002.user.ui.frag;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorritro.ec002.common.bean.user.UserFeedbackLogDetailEntity;
import com.dorritro.ec002.common.event.user.UserFeedbackEvent;
import com.dorritro.ec002.common.ui.frag.BaseBindingListFragment;
import com.dorritro.ec002.lib_base.databinding.CommonRefreshListBinding;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.user.ui.act.UserFeedbackLogDetailsActivity;
import com.dorritro.ec002.user.ui.adapter.UserFeedbackLogDetailAdapter;
import com.dorritro.ec002.user.ui.contract.UserFeedbackContract;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

public class UserFeedbackLogDetailFragment extends BaseBindingListFragment<UserFeedbackContract.FeedbackPresenter, CommonRefreshListBinding, UserFeedbackLogDetailEntity.InteractionsData, UserFeedbackLogDetailAdapter> implements UserFeedbackContract.FeedbackView {

    /**
     * This is -1 when the arguments carry no id.
     */
    private int mFeedbackId;

    private int mFeedbackStatus;                    //反馈状态

    /**
     * Both values go into the arguments bundle, so they come back when the system recreates the
     * fragment.
     */
    public static UserFeedbackLogDetailFragment newInstance(int feedbackId,int feedbackStatus) {
        UserFeedbackLogDetailFragment fragment = new UserFeedbackLogDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("feedbackId", feedbackId);
        bundle.putInt("feedbackStatus", feedbackStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The arguments are read before super.onViewCreated, so both fields are set before any
        // base-class setup runs.
        mFeedbackId = getArguments().getInt("feedbackId",-1);
        mFeedbackStatus = getArguments().getInt("feedbackStatus",-1);

        super.onViewCreated(view, savedInstanceState);

        addRxBus();
        showLoadingView();
    }

    private void addRxBus() {
        RxBus.getInstance().toObservable(this, UserFeedbackEvent.class)
                .subscribe(new Consumer<UserFeedbackEvent>() {
                    @Override
                    public void accept(UserFeedbackEvent userFeedbackEvent) throws Throwable {
                        // Null events are skipped, so the type check below never dereferences
                        // null.
                        if (userFeedbackEvent == null) {
                            return;
                        }

                        // A matching event reloads the whole thread directly, without showing the
                        // loading view again.
                        if (userFeedbackEvent.type == 3 || userFeedbackEvent.type == 1) {
                            getData();
                        }
                    }
                })
                .isDisposed();
    }

    @Override
    protected UserFeedbackLogDetailAdapter createAdapter() {
        // The adapter is given the child fragment manager, which ties anything it opens to this
        // fragment's lifecycle.
        return new UserFeedbackLogDetailAdapter(mRvList,getChildFragmentManager());
    }

    @Override
    protected void getData() {
        // Every call fetches the full thread for mFeedbackId; there is no page to track.
        getPresenter().feedbackDetail(mFeedbackId);
    }

    @Override
    protected boolean isEnablePageRefresh() {
        return false;
    }

    @Override
    protected boolean isEnableLoadMore() {
        return false;
    }

    @Override
    protected boolean isAddItemDecoration() {
        return false;
    }

    @Override
    public CommonRefreshListBinding initViewBinding() {
        return CommonRefreshListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserFeedbackContract.FeedbackPresenter createPresenter() {
        return new UserFeedbackContract.FeedbackPresenter(this);
    }

    @Override
    public void onFeedbackDetail(UserFeedbackLogDetailEntity feedbackLogDetailEntity) {

        if(feedbackLogDetailEntity!=null) {

            List<UserFeedbackLogDetailEntity.InteractionsData> detailList = new ArrayList<>();
            // The original submission is not one of the interactions, so a row is built for it by
            // copying its content, time and files, with interactionType set to 2.
            UserFeedbackLogDetailEntity.InteractionsData logDetailInitContain = new UserFeedbackLogDetailEntity.InteractionsData();
            logDetailInitContain.content = feedbackLogDetailEntity.data.content;
            logDetailInitContain.createTime = feedbackLogDetailEntity.data.createTime;
            logDetailInitContain.interactionType = 2;
            logDetailInitContain.ossFiles = feedbackLogDetailEntity.data.enclosureOss;
            detailList.add(logDetailInitContain);
            detailList.addAll(feedbackLogDetailEntity.data.interactions);
            // Only the last row gets the thread's status. With two interactions the list has three
            // rows and row 2 is stamped; with none, the submission row itself is stamped.
            detailList.get(detailList.size()-1).type = feedbackLogDetailEntity.data.feedbackStatus;

            // The list size is passed as the total, so the base list treats the thread as
            // complete. The activity is then told the status and whether there is at least one
            // reply besides the submission.
            updateData(detailList.size(), detailList, true);

            ((UserFeedbackLogDetailsActivity)getActivity()).setLlyBottomVisible(feedbackLogDetailEntity.data.feedbackStatus,detailList.size()>1);

        }else{
            // A null reply shows the error view, and the rows already displayed are left as they
            // were.
            showErrorView();
        }
    }
}
