// Stand-in for the Realtek SDK's OtaDeviceInfo (vendor AAR, not served); plain stand-in: what the device reported.
package com.realsil.sdk.dfu.model;

/** Device details read on connect; only the OTA protocol type is kept. */
public class OtaDeviceInfo {
    private final int protocolType;

    public OtaDeviceInfo(int protocolType) {
        this.protocolType = protocolType;
    }

    public int getProtocolType() {
        return protocolType;
    }
}
