/*
 * Shows four message-type switches and keeps them in step with the server's receive settings
 * through the presenter. onCreate requests the current settings; onGetMsgReceiveInfos then sets
 * switches by type id, with 1001 and 1003 both on the system switch, 1002 on activity and 1004 on
 * service. Toggling a switch records it and its prior state, then asks the presenter to save. If
 * onAddMsgReceiveInfo reports failure, the switch is flipped back.
 */
package com.dorritro.ec002.msg.ui.act;

import android.os.Bundle;
import android.widget.Switch;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorritro.ec002.common.bean.message.MessageSwitchBean;
import com.dorritro.ec002.common.ui.act.BaseBindingUiActivity;
import com.dorritro.ec002.lib_base.util.ArrayUtils;
import com.dorritro.ec002.msg.R;
import com.dorritro.ec002.msg.databinding.MessageSettingActBinding;
import com.dorritro.ec002.msg.ui.contract.MessageContract;

import java.util.List;

@Route(path = "/Message/MessageSetting")
public class MessageSettingActivity extends BaseBindingUiActivity<MessageContract.MessagePresenter, MessageSettingActBinding> implements MessageContract.MessageView
{
    /**
     * These three fields hold the last toggled switch's index, the switch itself and its value
     * before the toggle, so a failed save can restore it.
     */
    private int mCurrentWeekDay;
    private Switch mCurrentSwh;
    private boolean mCurrentCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTvLeftTitle(getString(R.string.tab_msg_setting));
        getPresenter().getMsgReceiveInfos();
    }

    @Override
    public MessageSettingActBinding initViewBinding() {
        return MessageSettingActBinding.inflate(getLayoutInflater());
    }

    @Override
    protected MessageContract.MessagePresenter createPresenter() {
        return new MessageContract.MessagePresenter(this);
    }


    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        setOnCheckedChangeListener(getBinding().swhServiceMsg, 0);
        setOnCheckedChangeListener(getBinding().swhActivityMsg, 1);
        setOnCheckedChangeListener(getBinding().swhSystemMsg, 2);
        setOnCheckedChangeListener(getBinding().swhEmailMsg, 3);
    }

    @Override
    public void onGetMsgReceiveInfos(List<MessageSwitchBean.DataBean> data)
    {
        if (ArrayUtils.isEmpty(data))
        {
            return;
        }
        for (int i = 0; i < data.size(); i++)
        {
            MessageSwitchBean.DataBean dataBean = data.get(i);
            // Type ids not matched here leave every switch unchanged; this loop never sets the
            // email switch.
            if (dataBean.getMsgTypeId() == 1001 || dataBean.getMsgTypeId() == 1003)
            {
                // The listener is removed before setChecked and reattached afterwards, so applying
                // server values does not send a save request.
                getBinding().swhSystemMsg.setOnCheckedChangeListener(null);
                // An isReceive of 1 checks the switch; any other value unchecks it.
                getBinding().swhSystemMsg.setChecked(dataBean.getIsReceive() == 1 ? true : false);
                setOnCheckedChangeListener(getBinding().swhSystemMsg, 2);
            } else if (dataBean.getMsgTypeId() == 1002)
            {
                getBinding().swhActivityMsg.setOnCheckedChangeListener(null);
                getBinding().swhActivityMsg.setChecked(dataBean.getIsReceive() == 1 ? true : false);
                setOnCheckedChangeListener(getBinding().swhActivityMsg, 1);
            }else if (dataBean.getMsgTypeId() == 1004)
            {
                getBinding().swhServiceMsg.setOnCheckedChangeListener(null);
                getBinding().swhServiceMsg.setChecked(dataBean.getIsReceive() == 1 ? true : false);
                setOnCheckedChangeListener(getBinding().swhServiceMsg, 0);

            }
        }
    }

    @Override
    public void onAddMsgReceiveInfo(boolean isSuccess)
    {
        if (mCurrentSwh != null)
        {
            if (!isSuccess)
            {
                // The revert runs with the listener detached, so restoring the old value does not
                // trigger another save.
                mCurrentSwh.setOnCheckedChangeListener(null);
                mCurrentSwh.setChecked(mCurrentCheck);
                setOnCheckedChangeListener(mCurrentSwh, mCurrentWeekDay);
            }
        }
    }

    private void setOnCheckedChangeListener( Switch view ,int weekDay)
    {
        if (view == null)
        {
            return;
        }
        view.setOnCheckedChangeListener((buttonView, isChecked) ->
        {
            mCurrentSwh = view;
            // The listener fires after the change, so the prior value is the negation of
            // isChecked.
            mCurrentCheck = !isChecked;
            mCurrentWeekDay = weekDay;
            Integer[] typeIds = null;
            // Index 0 maps to type 1004, index 1 to 1002, and index 2 to both 1001 and 1003,
            // matching how onGetMsgReceiveInfos assigns switches.
            if (weekDay == 0)
            {
                typeIds = new Integer[]{1004};
            } else if (weekDay == 1)
            {
                typeIds = new Integer[]{1002};
            } else if (weekDay == 2)
            {
                typeIds = new Integer[]{1001, 1003};
            }
            // The receive flag sent is 1 for on and 2 for off; 1 is the value onGetMsgReceiveInfos
            // reads as checked.
            getPresenter().addMsgReceiveInfo(typeIds, isChecked ? 1 : 2);
        });
    }
}
