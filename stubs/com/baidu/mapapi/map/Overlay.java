// Stand-in for the Baidu map SDK's Overlay (com.baidu.lbsyun, not served; plain stand-in): something drawn on the map.
package com.baidu.mapapi.map;

/** An overlay added to a BaiduMap; remove() takes it off the map. */
public abstract class Overlay {
    BaiduMap mMap;

    public void remove() {
        if (mMap != null) {
            mMap.removeOverlay(this);
            mMap = null;
        }
    }
}
