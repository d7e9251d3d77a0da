// Stand-in for the Baidu map SDK's UiSettings (com.baidu.lbsyun, not served; plain stand-in).
package com.baidu.mapapi.map;

/** Map widget switches; the stand-in map draws no compass, so the flag is only kept. */
public class UiSettings {
    private boolean mCompassEnabled = true;

    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
        mCompassEnabled = enabled;
    }
}
