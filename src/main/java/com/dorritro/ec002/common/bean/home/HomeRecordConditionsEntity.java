/*
 * Holds one record filter option: its text, a self-or-other flag and an int type.
 */
package com.dorritro.ec002.common.bean.home;

import com.dorritro.ec002.lib_base.entity.AppEntity;

import java.io.Serializable;

public class HomeRecordConditionsEntity extends AppEntity implements Serializable {
    public String content;
    public boolean isMySelf;//true 自己  false 员工
    public int type;//1 我自己 2 员工名字

    /**
     * Stores the values as given, without checking that isMySelf agrees with type.
     */
    public HomeRecordConditionsEntity(String content, boolean isMySelf,int type) {
        this.content = content;
        this.isMySelf = isMySelf;
        this.type = type;
    }
}
