/*
 * Event pairing a device's BleBase with a Sedentary setting; both stay null until set, and
 * EventBean's shallow clone shares them.
 */
package com.lorretra.manridyblelib.EventBean;

import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.Bean.bean.Sedentary;

public class SedentaryEvent extends EventBean {
    private BleBase bleBase;
    private Sedentary sedentary;

    public Sedentary getSedentary() {
        return sedentary;
    }

    public void setSedentary(Sedentary sedentary) {
        this.sedentary = sedentary;
    }

    public BleBase getBleBase() {
        return bleBase;
    }

    public void setBleBase(BleBase bleBase) {
        this.bleBase = bleBase;
    }
}
