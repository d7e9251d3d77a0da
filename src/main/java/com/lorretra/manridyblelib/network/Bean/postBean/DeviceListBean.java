package com.lorretra.manridyblelib.network.Bean.postBean;

import com.lorretra.manridyblelib.network.PathsEnum;

/**
 * GET of the supported-device list; no parameters.
 */
public class DeviceListBean extends Bean {

    public DeviceListBean() {
        super(PathsEnum.deviceList);
    }
}
