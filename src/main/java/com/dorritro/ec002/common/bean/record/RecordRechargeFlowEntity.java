package com.dorritro.ec002.common.bean.record;

import com.dorritro.ec002.lib_base.entity.AppEntity;

/**
 * 充电流程中的一步（充电详情返回，页面未显示）
 */
public class RecordRechargeFlowEntity extends AppEntity {
}
