/*
 * Pairs the key the API uses for a currency with the text shown for it, so pickers display
 * codeValue and submit codeKey.
 */
package com.dorritro.ec002.common.bean.record;

import com.dorritro.ec002.lib_base.entity.AppEntity;

/**
 * 货币单位
 */
public class RecordMoneyUnitEntity extends AppEntity {

    private String codeKey; //接口码值
    private String codeValue; //显示值

    public String getCodeKey() {
        return codeKey;
    }

    public void setCodeKey(String codeKey) {
        this.codeKey = codeKey;
    }

    public String getCodeValue() {
        return codeValue;
    }

    public void setCodeValue(String codeValue) {
        this.codeValue = codeValue;
    }
}
