/*
 * Holds the three values that identify a firmware package request. The bean works with both
 * HttpTool.getAsyn, which appends them as /firmware_id/…/mac_url/…/yz_code/… path segments, and
 * HttpTool.postAsyn, which sends them as form fields.
 */
package com.lorretra.manridyblelib.network.Bean.postBean;

import com.lorretra.manridyblelib.network.PathsEnum;

public class getTroPackageUrlBean extends Bean{

    //文件id
    private String firmware_id;
    //设备机器码
    private String mac_url;
    //验证码
    private String yz_code;

    public getTroPackageUrlBean() {
        super(PathsEnum.getTroPackageUrl);
    }

    public String getFirmware_id() {
        // Unlike the survey getters, these return null as is. String concatenation in getAsyn then
        // puts the text "null" into the URL segment.
        return firmware_id;
    }

    public void setFirmware_id(String firmware_id) {
        this.firmware_id = firmware_id;
    }

    public String getMac_url() {
        return mac_url;
    }

    public void setMac_url(String mac_url) {
        this.mac_url = mac_url;
    }

    public String getYz_code() {
        return yz_code;
    }

    public void setYz_code(String yz_code) {
        this.yz_code = yz_code;
    }
}
