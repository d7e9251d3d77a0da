package com.lorretra.manridyblelib.Bean.bean;

/**
 * A card / purse QR code shown on the watch: its type code (WatchCardType / WatchPurseType),
 * title and QR text.
 */
public class WatchCardBean {
    private int code;
    private String title;
    private String qrCode;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
