/*
 * Wraps a single Device from the com.ble package as a public field of an AppEntity subtype.
 */
package com.dorritro.ec002.common.bean.user;

import com.ble.Device;
import com.dorritro.ec002.lib_base.entity.AppEntity;

public class BluetoothDeviceEntity extends AppEntity {

    public Device device;

    public BluetoothDeviceEntity(Device device) {
        this.device = device;
    }
}
