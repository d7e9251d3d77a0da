/*
 * Carries the device id for the getDiyIbandpicData request. HttpTool.postAsyn sends it as the
 * single form field device_id, and onResponse hands only the reply's data member to ParseResponse.
 */
package com.lorretra.manridyblelib.network.Bean.postBean;

import com.lorretra.manridyblelib.network.PathsEnum;

public class GetDiyIbandpicDataBean extends Bean {

    //设备id
    private String device_id;

    public GetDiyIbandpicDataBean() {
        super(PathsEnum.getDiyIbandpicData);
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
}
