/*
 * Carries a charger entity and the kind of device change: type 1 is a delete, 2 an add and 3 a
 * rename.
 */
package com.dorritro.ec002.common.event.user;

import com.dorritro.ec002.common.bean.home.HomeChargerEntity;

public class UserDeviceEvent {
    public int type;

    public HomeChargerEntity plieEntity;

    public UserDeviceEvent(int type, HomeChargerEntity plieEntity) {
        this.type = type;
        this.plieEntity = plieEntity;
    }

    public HomeChargerEntity getPlieEntity() {
        return plieEntity;
    }

    /**
     * Type 0 or any value above 3 matches none of these checks.
     */
    public boolean isDeleteDevice() {
        return type == 1;
    }

    public boolean isAddDevice() {
        return type == 2;
    }

    public boolean isDeviceRename() {
        return type == 3;
    }
}
