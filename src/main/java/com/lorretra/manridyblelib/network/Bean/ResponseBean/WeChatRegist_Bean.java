package com.lorretra.manridyblelib.network.Bean.ResponseBean;

/**
 * Reply of WeChatRegist: the device QR code text. mac is set by the app (the MAC it registered)
 * before the bean is stored.
 */
public class WeChatRegist_Bean {
    private String device_qr;
    private String mac;

    public String getDevice_qr() {
        return device_qr;
    }

    public void setDevice_qr(String device_qr) {
        this.device_qr = device_qr;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
