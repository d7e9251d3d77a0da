package com.lorretra.manridyblelib.Bean.bean;

/**
 * A card QR code read back from the watch at a slot position.
 */
public class WatchCardDeviceBean {
    private int position;
    private String qrCode;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
