/*
 * Carries an integer type code; only type 1 counts as isSetCarOil.
 */
package com.dorritro.ec002.common.event.record;

public class RecordEvent {
    public int type;

    public RecordEvent(int state) {
        this.type = state;
    }

    public boolean isSetCarOil() {
        return type == 1;
    }
}
