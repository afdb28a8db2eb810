package com.dorritro.ec002.common.bean.user;

import com.dorritro.ec002.lib_base.entity.AppEntity;

public class UserParamsEntity extends AppEntity {

    public String capacityUnit; //容量单位
    /**
     * Costs and mileage are held as strings and must be parsed before any arithmetic.
     */
    public String oliCost; //单位里程费用
    public String powerCost; //电价
    public String mileageUnit; //里程单位
    public String temperatureUnit; //温度单位
    public String moneyUnit; //货币单位
    public String oliMileage; //平均每升油行驶里程,没有则自己计算
    public String timeUnit; //时间单位
    public String userId; //用户id

}
