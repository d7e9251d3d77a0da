package com.lorretra.manridyblelib.EventBean;

import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.Bean.BleStatus;

/**
 * A device (BleBase) together with its current connection state (BleStatus, codes -3..6 as in
 * BleStatus). clone() is shallow; EventTool.post clones base and status itself.
 */
public class ChangesDeviceEvent extends EventBean {
    private BleBase bleBase;
    private BleStatus bleStatus;

    public ChangesDeviceEvent(BleBase bleBase, BleStatus bleStatus) {
        this.bleBase = bleBase;
        this.bleStatus = bleStatus;
    }

    public BleBase getBleBase() {
        return bleBase;
    }

    public void setBleBase(BleBase bleBase) {
        this.bleBase = bleBase;
    }

    public BleStatus getBleStatus() {
        return bleStatus;
    }

    public void setBleStatus(BleStatus bleStatus) {
        this.bleStatus = bleStatus;
    }
}
