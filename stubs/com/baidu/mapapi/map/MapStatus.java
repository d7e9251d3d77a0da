// Stand-in for the Baidu map SDK's map status (com.baidu.lbsyun, not served; plain stand-in): centre and zoom.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Centre point and zoom level (3..21; the world is 256 * 2^zoom pixels wide). */
final class MapStatus {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 21f;

    final LatLng target;
    final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    /** Web Mercator x in 0..1. */
    static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Web Mercator y in 0..1, north at 0. */
    static double mercatorY(double latitude) {
        double lat = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double worldSize(float zoom) {
        return 256.0 * Math.pow(2, zoom);
    }
}
