/*
 * Carries the device id for the getDeviceSignalData request. HttpTool.postAsyn sends it as the
 * single form field device_id, and onResponse accepts the reply only when its status string is
 * "1".
 */
package com.lorretra.manridyblelib.network.Bean.postBean;

import com.lorretra.manridyblelib.network.PathsEnum;

public class DeviceSignalDataBean extends Bean {

    //设备id
    private String device_id;

    public DeviceSignalDataBean() {
        super(PathsEnum.getDeviceSignalData);
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
}
