// Stand-in for the Baidu map SDK's MapStatusUpdateFactory (com.baidu.lbsyun, not served; plain stand-in).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdateFactory {

    public static MapStatusUpdate newLatLng(LatLng latLng) {
        return new MapStatusUpdate(latLng, null, null, 0, 0, 0, 0);
    }

    public static MapStatusUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new MapStatusUpdate(latLng, zoom, null, 0, 0, 0, 0);
    }

    /** Fits the bounds into the view minus the given paddings (pixels). */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        return new MapStatusUpdate(null, null, bounds, paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
}
