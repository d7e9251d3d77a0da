// Stand-in for the Baidu map SDK's OverlayOptions (com.baidu.lbsyun, not served; plain stand-in).
package com.baidu.mapapi.map;

/** Settings from which BaiduMap.addOverlay makes an overlay. */
public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
