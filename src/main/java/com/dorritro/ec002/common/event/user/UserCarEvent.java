/*
 * Carries a car entity together with the kind of change applied to it: type 0 is an add, 1 a
 * delete and 2 a modify.
 */
package com.dorritro.ec002.common.event.user;

import com.dorritro.ec002.common.bean.user.CarManagerEntity;

public class UserCarEvent {
    public int type;

    public CarManagerEntity carEntity;

    public UserCarEvent(int type, CarManagerEntity carEntity) {
        this.type = type;
        this.carEntity = carEntity;
    }

    /**
     * Any type other than 0, 1 or 2 matches none of these three checks.
     */
    public boolean isAddCar() {
        return type == 0;
    }

    public boolean isDeleteCar() {
        return type == 1;
    }

    public boolean isModifyCar() {
        return type == 2;
    }

    public CarManagerEntity getCarEntity() {
        return carEntity;
    }
}
