// Stand-in for the Realtek SDK's OTA work-mode info (vendor AAR, not served); plain stand-in.
package com.realsil.sdk.dfu.model;

/** One OTA work mode the device supports. */
public class OtaModeInfo {
    private final int workmode;

    public OtaModeInfo(int workmode) {
        this.workmode = workmode;
    }

    public int getWorkmode() {
        return workmode;
    }
}
