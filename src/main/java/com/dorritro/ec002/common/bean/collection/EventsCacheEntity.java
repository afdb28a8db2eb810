/*
 * Wraps a list of BaseDataEntity events; the list is null until setEvents runs, and the getter
 * returns that same list, not a copy.
 */
package com.dorritro.ec002.common.bean.collection;

import com.dorritro.ec002.lib_base.entity.AppEntity;

import java.util.List;

public class EventsCacheEntity extends AppEntity {
    private List<BaseDataEntity> events ;

    public List<BaseDataEntity> getEvents() {
        return events;
    }

    public void setEvents(List<BaseDataEntity> events) {
        this.events = events;
    }
}
