package com.dorritro.ec002.msg.ui.frag;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.dorritro.ec002.common.bean.message.MessageBean;
import com.dorritro.ec002.common.event.message.MessageEvent;
import com.dorritro.ec002.common.ui.frag.BaseBindingListFragment;
import com.dorritro.ec002.lib_base.databinding.CommonRefreshListBinding;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.listener.OnItemClickListener;
import com.dorritro.ec002.msg.ui.adapter.MessageAdapter;
import com.dorritro.ec002.msg.ui.contract.MessageContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表（一种或几种消息类型），分页加载
 */
public class MessageListFragment extends BaseBindingListFragment<MessageContract.MessagePresenter, CommonRefreshListBinding, MessageBean.Records, MessageAdapter>
        implements MessageContract.MessageView {

    private int mPage = 1;

    static public MessageListFragment newInstance(int[] typeIds) {
        MessageListFragment frag = new MessageListFragment();
        Bundle bundle = new Bundle();
        bundle.putIntArray("typeIds", typeIds);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected CommonRefreshListBinding initViewBinding() {
        return CommonRefreshListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected MessageContract.MessagePresenter createPresenter() {
        return new MessageContract.MessagePresenter(this);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setOnItemClickListener(new OnItemClickListener<MessageAdapter, MessageBean.Records>() {
            @Override
            protected void onItemClick(MessageAdapter adapter, View view, int position, MessageBean.Records item) {
                ARouterHelper.getInstance().startActivity("/Message/MessageDetail", "Bundle", item.getMsgLogNum());
            }
        });
        RxBus.getInstance().toObservable(this, MessageEvent.class).subscribe(event -> reload()).isDisposed();
    }

    @Override
    public void onResume() {
        super.onResume();
        //从消息详情返回时刷新已读状态
        if (!mIsFirstLoad) {
            reload();
        }
    }

    private void reload() {
        mIsLoadMorePage = false;
        getData();
    }

    @Override
    protected MessageAdapter createAdapter() {
        return new MessageAdapter(mRvList);
    }

    @Override
    protected boolean isAddItemDecoration() {
        return false;
    }

    @Override
    protected void getData() {
        mPage = mIsLoadMorePage ? mPage + 1 : 1;
        List<Integer> typeIds = new ArrayList<>();
        for (int typeId : getArguments().getIntArray("typeIds")) {
            typeIds.add(typeId);
        }
        getPresenter().getMsg(mPage, typeIds);
    }

    @Override
    public void notifyMessageList(boolean success, int total, List<MessageBean.Records> data) {
        if (!success && mIsLoadMorePage) {
            mPage--;
        }
        updateData(total, data, success);
        if (!success && mIsFirstLoad) {
            showErrorView();
        }
    }
}
