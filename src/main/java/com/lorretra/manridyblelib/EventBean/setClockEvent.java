/*
 * Event that carries one target device and the alarm clocks to write to it; the sender sets both
 * through the constructor and the receiver reads them back through the getters.
 */
package com.lorretra.manridyblelib.EventBean;

import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.Bean.Clock;

import java.util.List;

/**
 * Alarm clocks to write to one device.
 */
public class setClockEvent extends EventBean {
    private BleBase bleBase;
    /**
     * The list reference is stored as passed, so changes the sender makes to that list after
     * posting show up in the event.
     */
    private List<Clock> clocks;

    public setClockEvent(BleBase bleBase, List<Clock> clocks) {
        this.bleBase = bleBase;
        this.clocks = clocks;
    }

    public BleBase getBleBase() {
        return bleBase;
    }

    public void setBleBase(BleBase bleBase) {
        this.bleBase = bleBase;
    }

    public List<Clock> getClocks() {
        return clocks;
    }

    public void setClocks(List<Clock> clocks) {
        this.clocks = clocks;
    }
}
