package com.dorritro.ec002.msg.ui.frag;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;
import com.dorritro.ec002.common.bean.message.MessageUnReadBean;
import com.dorritro.ec002.common.event.message.MessageEvent;
import com.dorritro.ec002.common.ui.frag.BaseBindingFragment;
import com.dorritro.ec002.lib_base.helper.ARouterHelper;
import com.dorritro.ec002.lib_base.helper.RxBus;
import com.dorritro.ec002.lib_base.util.AppUtils;
import com.dorritro.ec002.msg.R;
import com.dorritro.ec002.msg.databinding.MessageMainTabFragBinding;
import com.dorritro.ec002.msg.databinding.MessageTabCustomLayoutBinding;
import com.dorritro.ec002.msg.ui.contract.MessageContract;

/**
 * 首页-消息：按消息类型分Tab显示消息列表、各Tab未读数、全部已读
 */
public class MainMessageFragment extends BaseBindingFragment<MessageContract.MessagePresenter, MessageMainTabFragBinding> implements MessageContract.MessageView {
    /**
     * 各Tab的消息类型：服务消息、活动消息、系统消息
     */
    private static final int[][] TAB_TYPE_IDS = {{1004}, {1002}, {1001, 1003}};
    private static final int[] TAB_TITLES = {R.string.msg_service, R.string.msg_activity, R.string.msg_system};

    private final MessageTabCustomLayoutBinding[] mTabBindings = new MessageTabCustomLayoutBinding[TAB_TITLES.length];

    @Override
    protected MessageMainTabFragBinding initViewBinding() {
        return MessageMainTabFragBinding.inflate(getLayoutInflater());
    }

    @Override
    protected MessageContract.MessagePresenter createPresenter() {
        return new MessageContract.MessagePresenter(this);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        getBinding().msgViewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return MessageListFragment.newInstance(TAB_TYPE_IDS[position]);
            }

            @Override
            public int getItemCount() {
                return TAB_TYPE_IDS.length;
            }
        });
        new TabLayoutMediator(getBinding().msgTabLayout, getBinding().msgViewPager, (tab, position) -> {
            MessageTabCustomLayoutBinding tabBinding = MessageTabCustomLayoutBinding.inflate(getLayoutInflater());
            tabBinding.tvTabTitle.setText(TAB_TITLES[position]);
            mTabBindings[position] = tabBinding;
            tab.setCustomView(tabBinding.getRoot());
        }).attach();
        getPresenter().getUnRead();
    }

    @Override
    protected void onFragVisible() {
        super.onFragVisible();
        if (getPresenter() != null) {
            getPresenter().setImmersionBar(this, getBinding().msgStatusBar);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //从消息详情返回时刷新未读数
        if (getPresenter() != null && getBinding().msgViewPager.getAdapter() != null) {
            getPresenter().getUnRead();
        }
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        getBinding().ivClearMsg.setOnClickListener(this);
        getBinding().ivMsgSetting.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.checkDoubleClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.iv_clear_msg) {
            //全部已读
            getPresenter().readMsg(null, 1);
        } else if (v.getId() == R.id.iv_msg_setting) {
            ARouterHelper.getInstance().startActivity("/Message/MessageSetting");
        }
    }

    @Override
    public void onGetUnRead(MessageUnReadBean.Data bean) {
        for (int i = 0; i < TAB_TYPE_IDS.length; i++) {
            int count = 0;
            if (bean != null && bean.getRecords() != null) {
                for (MessageUnReadBean.Records record : bean.getRecords()) {
                    for (int typeId : TAB_TYPE_IDS[i]) {
                        if (record.getMsgTypeId() == typeId) {
                            count += record.getUnreadRow();
                        }
                    }
                }
            }
            if (mTabBindings[i] != null) {
                mTabBindings[i].tvMessageCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                mTabBindings[i].tvMessageCount.setText(count > 99 ? "99+" : String.valueOf(count));
            }
        }
    }

    @Override
    public void onReadMsg(boolean success) {
        if (success) {
            getPresenter().getUnRead();
            //通知主页未读数和消息列表刷新
            RxBus.getInstance().post(new MessageEvent(1));
        }
    }
}
