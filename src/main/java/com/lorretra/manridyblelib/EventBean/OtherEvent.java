package com.lorretra.manridyblelib.EventBean;

/**
 * App-wide signal carrying a state code (for example -999 Bluetooth off, 999 Bluetooth on, -1 BLE
 * service destroyed, 2001/2002 notification listener running/revived), optionally with the address
 * of the device it concerns.
 */
public class OtherEvent extends EventBean {
    private int state;
    private String address;

    public OtherEvent(int state) {
        this.state = state;
    }

    public OtherEvent(int state, String address) {
        this.state = state;
        this.address = address;
    }

    public int getState() {
        return state;
    }

    public String getAddress() {
        return address;
    }
}
