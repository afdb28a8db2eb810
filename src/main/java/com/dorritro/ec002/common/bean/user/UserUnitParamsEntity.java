/*
 * Two public lists of ParamsEntity: the user's default units and the car's units.
 */
package com.dorritro.ec002.common.bean.user;

import com.dorritro.ec002.lib_base.entity.AppEntity;

import java.util.List;

public class UserUnitParamsEntity extends AppEntity {

    public List<ParamsEntity> userDefaultUnits; //用户单位
    public List<ParamsEntity> userCarUnits; //爱车单位

}
