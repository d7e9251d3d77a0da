/*
 * Request bean for the sport registration, holding the device's MAC, product and name as plain
 * strings.
 */
package com.lorretra.manridyblelib.network.Bean.postBean;

import com.lorretra.manridyblelib.network.PathsEnum;

/**
 * WeChat sport registration; HttpTool sends product_id, device_name and device_mac.
 */
public class WeChatRegistBean extends Bean {
    /**
     * These field names are not the keys that are sent: macId goes out as device_mac, product as
     * product_id and name as device_name.
     */
    private String macId;
    private String product;
    private String name;

    public WeChatRegistBean() {
        super(PathsEnum.WeChatRegist);
    }

    public String getMacId() {
        return macId;
    }

    public void setMacId(String macId) {
        this.macId = macId;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
