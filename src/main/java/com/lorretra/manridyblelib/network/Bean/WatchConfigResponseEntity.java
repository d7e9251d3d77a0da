package com.lorretra.manridyblelib.network.Bean;

import com.lorretra.manridyblelib.msql.DataBean.DeviceList;

/**
 * Reply of device_signal_data (Retrofit): status 1 and the device configuration.
 */
public class WatchConfigResponseEntity {
    private int status;
    private DeviceList.ResultBean data;

    public int getStatus() {
        return status;
    }

    public DeviceList.ResultBean getData() {
        return data;
    }
}
