/*
 * Groups a titled list of HomeChargerEntity items under one int type, with a showMore flag for the
 * list; dataList may be null.
 */
package com.dorritro.ec002.common.bean.home;

import com.dorritro.ec002.lib_base.entity.AppEntity;

import java.io.Serializable;
import java.util.List;

public class HomeRecordScreeningEntity  extends AppEntity implements Serializable {
    public int type;//0桩  1车
    public String title;
    public List<HomeChargerEntity> dataList;
    public boolean showMore;

}
