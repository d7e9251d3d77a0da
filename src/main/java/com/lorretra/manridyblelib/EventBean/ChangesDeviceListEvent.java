/*
 * Keeps one device event per address, updates it from each incoming event, and posts the whole
 * list after every change.
 */
package com.lorretra.manridyblelib.EventBean;

import java.util.ArrayList;

public class ChangesDeviceListEvent extends EventBean {
    public ArrayList<ChangesDeviceEvent> bleList=new ArrayList<>();

    /**
     * The first entry with the same address is matched. A matched entry is replaced, an unmatched
     * one is appended, and removing an absent device does nothing.
     */
    public void Changes(ChangesDeviceEvent event) {
        int ble_pos = -1;
        for (int i = 0; i < bleList.size(); i++) {
            if (event.getBleBase().getAddress().equals(bleList.get(i).getBleBase().getAddress())) {
                ble_pos = i;
                break;
            }
        }
        // states -2 and -1 drop the device from the list
        if (event.getBleStatus().getState() == -2 || event.getBleStatus().getState() == -1) {
            remo(ble_pos);
        } else {
            set(event, ble_pos);
        }
        EventTool.post(this);
    }

    private void set(ChangesDeviceEvent event,int pos) {
        if (pos >= 0) {
            bleList.set(pos, event);
        } else {
            bleList.add(event);
        }
    }

    private void remo(int pos) {
        if (pos >= 0) {
            bleList.remove(pos);
        }
    }

    public ArrayList<ChangesDeviceEvent> getBleList() {
        return bleList;
    }

    public void setBleList(ArrayList<ChangesDeviceEvent> bleList) {
        this.bleList = bleList;
    }
}
