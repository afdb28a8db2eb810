/*
 * Carries current values as doubles, the meter number, serial number and Wi-Fi name as strings,
 * and switch, flag, bind and type values as ints, all as unchecked public fields.
 */
package com.dorritro.ec002.common.bean.home;

import com.dorritro.ec002.lib_base.entity.AppEntity;

import java.io.Serializable;

/**
 * 电表响应实体
 */

public class HomeAmmeterEntity extends AppEntity implements Serializable {
    public double familyCurrents;
    public double maximumCurrents;
    public String ammeterNo;
    public int ammeterSwitch;
    public int ammeterFlag;
    public String serialNo;
    public String wifiName;
    public int bindFlag;
    public int ammeterType;
}
