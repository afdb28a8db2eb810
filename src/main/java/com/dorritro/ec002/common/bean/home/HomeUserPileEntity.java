/*
 * Pairs a list of piles with their guns and a list of UserCustomerEntity users from one response;
 * either list is null when absent.
 */
package com.dorritro.ec002.common.bean.home;

import com.dorritro.ec002.common.bean.user.UserCustomerEntity;
import com.dorritro.ec002.lib_base.entity.AppEntity;

import java.io.Serializable;
import java.util.List;

public class HomeUserPileEntity extends AppEntity implements Serializable {
    public List<HomeChargerEntity> userRechargePileResponses;//桩以及枪信息
    public List<UserCustomerEntity> appUserGropResponses;//用户信息
}
