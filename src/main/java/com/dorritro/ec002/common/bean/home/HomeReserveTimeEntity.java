/*
 * Holds a pile's reservation settings together with its list of HomeRechargePlanEntity plans.
 */
package com.dorritro.ec002.common.bean.home;

import com.dorritro.ec002.lib_base.entity.AppEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//峰谷费率信息
public class HomeReserveTimeEntity extends AppEntity implements Serializable {
    public boolean isOpen;
    public boolean planType;
    public String serialNo;
    public int productItem;
    public List<HomeRechargePlanEntity> rechargePlanValues;

    /**
     * Creates the list on first use, so an instance whose plans were never set can still accept
     * additions; entries are appended as given, and nothing filters duplicates.
     */
    public void addPlanEntity(HomeRechargePlanEntity entity){
        if(rechargePlanValues == null)
            rechargePlanValues = new ArrayList<>();
        rechargePlanValues.add(entity);
    }
}
