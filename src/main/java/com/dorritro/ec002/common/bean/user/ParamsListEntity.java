/*
 * Groups the selectable unit options by kind, namely time, capacity, money, temperature and
 * mileage, each as a public list of ParamsEntity with no accessors.
 */
package com.dorritro.ec002.common.bean.user;

import com.dorritro.ec002.lib_base.entity.AppEntity;

import java.util.List;

public class ParamsListEntity extends AppEntity {

    public List<ParamsEntity> timeUnits; //时间单位
    public List<ParamsEntity> capacityUnits; //容量单位
    public List<ParamsEntity> moneyUnits; //货币单位
    public List<ParamsEntity> temperatureUnits; //温度单位
    public List<ParamsEntity> mileageUnits; //里程单位

}
