/*
 * Carries a single integer type code for a customer-related screen update.
 */
package com.dorritro.ec002.common.event.home;

/**
 * @desc   界面更新状态
 */
public class HomeCustomerEvent {
    public int type;

    public HomeCustomerEvent(int type) {
        this.type = type;
    }

}
