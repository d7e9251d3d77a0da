package com.lorretra.manridyblelib.Bean;

/**
 * Last firmware update offered to the user (kept in SP as JSON): firmware type, version and when.
 */
public class WatckUpDataBean {
    private String firmwareType;
    private String firmwareVersion;
    private long time;

    public String getFirmwareType() {
        return firmwareType;
    }

    public void setFirmwareType(String firmwareType) {
        this.firmwareType = firmwareType;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
