/*
 * Carries a single integer type code describing a reservation list state change.
 */
package com.dorritro.ec002.common.event.home;

/**
 * @desc    预约清单状态
 */
public class HomeReserveEvent {
    public int type;

    public HomeReserveEvent(int type) {
        this.type = type;
    }

}
