// Stand-in for the Baidu location SDK's LocationClientOption (com.baidu.lbsyun, not served; plain stand-in).
package com.baidu.location;

/** How a LocationClient locates. */
public class LocationClientOption {
    String coorType = "gcj02";
    boolean isNeedAddress = false;
    boolean openGps = false;
    int scanSpan = 0;

    /** "gcj02" (fixes in mainland China are shifted from WGS84 to GCJ02) or "wgs84" (no shift). */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Fill country, province and city from the platform Geocoder when it is present. */
    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    /** true: the GPS provider; false: the network provider. */
    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** Milliseconds between fixes; below 1000 means a single fix. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
