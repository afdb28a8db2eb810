/*
 * Three public booleans, each false unless the response sets it.
 */
package com.dorritro.ec002.common.bean.home;

import com.dorritro.ec002.lib_base.entity.AppEntity;

public class HomeHasCarPlieEntity extends AppEntity {
    public boolean pileFlag;
    public boolean carFlag;
    public boolean carOliFlag;
}
