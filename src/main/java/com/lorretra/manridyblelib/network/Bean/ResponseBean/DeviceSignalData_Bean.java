package com.lorretra.manridyblelib.network.Bean.ResponseBean;

import com.google.gson.JsonElement;

/**
 * "data" of getDeviceSignalData: the configuration of one device type (device_id = firmware type).
 * pic_data holds its dial pictures as {"picData":[...]}, sent by the server as JSON text (or as the
 * object itself); DeviceInfoBean.setSwDevice stores it as text.
 */
public class DeviceSignalData_Bean {
    private String device_id;
    private String device_name;
    private JsonElement pic_data;

    public String getDevice_id() {
        return device_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public JsonElement getPic_data() {
        return pic_data;
    }
}
