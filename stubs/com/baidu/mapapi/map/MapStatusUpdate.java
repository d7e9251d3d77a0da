// Stand-in for the Baidu map SDK's MapStatusUpdate (com.baidu.lbsyun, not served; plain stand-in): a camera change.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/** A move of the map centre, optionally with a zoom, or a fit of bounds into the view. */
public final class MapStatusUpdate {
    private final LatLng mTarget;
    private final Float mZoom;
    private final LatLngBounds mBounds;
    private final int mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom;

    MapStatusUpdate(LatLng target, Float zoom, LatLngBounds bounds, int left, int top, int right, int bottom) {
        mTarget = target;
        mZoom = zoom;
        mBounds = bounds;
        mPaddingLeft = left;
        mPaddingTop = top;
        mPaddingRight = right;
        mPaddingBottom = bottom;
    }

    /** The status after this update, for a view of width x height pixels. */
    MapStatus apply(MapStatus current, int width, int height) {
        if (mBounds == null) {
            return new MapStatus(mTarget != null ? mTarget : current.target, mZoom != null ? mZoom : current.zoom);
        }
        double west = MapStatus.mercatorX(mBounds.southwest.longitude);
        double east = MapStatus.mercatorX(mBounds.northeast.longitude);
        double north = MapStatus.mercatorY(mBounds.northeast.latitude);
        double south = MapStatus.mercatorY(mBounds.southwest.latitude);
        int availableW = width - mPaddingLeft - mPaddingRight;
        int availableH = height - mPaddingTop - mPaddingBottom;
        float zoom = current.zoom;
        if (availableW > 0 && availableH > 0) {
            double spanX = Math.max(east - west, 1e-12);
            double spanY = Math.max(south - north, 1e-12);
            double scale = Math.min(availableW / spanX, availableH / spanY);
            zoom = (float) (Math.log(scale / 256.0) / Math.log(2));
        }
        // Centre of the padded area, mapped back to a point.
        double world = MapStatus.worldSize(new MapStatus(current.target, zoom).zoom);
        double centreX = (west + east) / 2 - (mPaddingLeft - mPaddingRight) / 2.0 / world;
        double centreY = (north + south) / 2 - (mPaddingTop - mPaddingBottom) / 2.0 / world;
        double longitude = centreX * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * centreY))));
        return new MapStatus(new LatLng(latitude, longitude), zoom);
    }
}
