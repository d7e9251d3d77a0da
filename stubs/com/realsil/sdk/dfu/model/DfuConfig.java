// Stand-in for the Realtek SDK's DfuConfig (vendor AAR, not served); plain stand-in: the settings of one OTA run.
package com.realsil.sdk.dfu.model;

/** Firmware file path, device address and transfer settings for GattDfuAdapter.startOtaProcess. */
public class DfuConfig {
    private String filePath;
    private String address;
    private boolean versionCheckEnabled = true;
    private int channelType = 0;
    private int otaWorkMode = 0;
    private int protocolType = 0;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setVersionCheckEnabled(boolean versionCheckEnabled) {
        this.versionCheckEnabled = versionCheckEnabled;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setOtaWorkMode(int otaWorkMode) {
        this.otaWorkMode = otaWorkMode;
    }

    public void setProtocolType(int protocolType) {
        this.protocolType = protocolType;
    }
}
