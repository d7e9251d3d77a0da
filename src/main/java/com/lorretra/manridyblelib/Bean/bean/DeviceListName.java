package com.lorretra.manridyblelib.Bean.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Device names accepted by the scan filter (from the server's device list).
 */
public class DeviceListName {
    private ArrayList<String> nameList = new ArrayList<>();

    public List<String> getNameList() {
        return nameList;
    }

    public void setNameList(ArrayList<String> nameList) {
        this.nameList = nameList;
    }
}
