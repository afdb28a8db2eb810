/*
 * Code entry used as a picker item: getText hands the picker codeValue, the local value, while
 * codeKey holds the interface code.
 */
package com.dorritro.ec002.common.bean.user;

import com.dorritro.ec002.common.widget.pickerview.PickerView;
import com.dorritro.ec002.lib_base.entity.AppEntity;

public class ParamsEntity extends AppEntity implements PickerView.PickerItem {

    public int id; //id
    public String codeValue; //本地码值
    public int indexFlag; //默认下标
    public String codeKey; //接口码值
    public String codeValueEn;

    public ParamsEntity() {
    }

    public ParamsEntity(String codeValue) {
        this.codeValue = codeValue;
    }

    public ParamsEntity(int id, String codeValue) {
        this.codeValue = codeValue;
        this.id = id;
    }

    /**
     * Returns codeValue only, so an entity built with the no-arg constructor shows null and
     * codeValueEn is never shown.
     */
    @Override
    public String getText() {
        return codeValue;
    }
}
