/*
 * Static wrappers over the default EventBus. A ChangesDeviceEvent is cloned together with its
 * status and base, any other EventBean is posted as a clone, and enums and OtherEvent are posted
 * as given. register and unregister print any exception instead of throwing it.
 */
package com.lorretra.manridyblelib.EventBean;

import com.lorretra.manridyblelib.EventBean.bean.EventEnum;

import org.greenrobot.eventbus.EventBus;

public class EventTool {
    public static void post(ChangesDeviceEvent changesDeviceEvent) {
        // The event is cloned, then its status and base are replaced with their own clones before
        // posting.
        ChangesDeviceEvent changesDeviceEvent1 = (ChangesDeviceEvent) changesDeviceEvent.clone();
        changesDeviceEvent1.setBleStatus(changesDeviceEvent1.getBleStatus().clone());
        changesDeviceEvent1.setBleBase(changesDeviceEvent1.getBleBase().clone());
        EventBus.getDefault().post(changesDeviceEvent1);
    }

    public static void post(EventEnum... eventEnum) {
        // The varargs array itself is the posted event, so subscribers receive an EventEnum array.
        EventBus.getDefault().post(eventEnum);
    }

    public static void post(EventBean eventBean) {
        EventBus.getDefault().post(eventBean.clone());
    }

    public static void post(OtherEvent otherEvent) {
        EventBus.getDefault().post(otherEvent);
    }

    public static void register(Object object) {
        try {
            EventBus.getDefault().register(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void unregister(Object object) {
        try {
            EventBus.getDefault().unregister(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
