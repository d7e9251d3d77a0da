// Stand-in for the Baidu map SDK's MarkerOptions (com.baidu.lbsyun, not served; plain stand-in).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A marker at a position with an icon; the anchor (0..1 of the icon) sits on the position. */
public final class MarkerOptions extends OverlayOptions {
    private LatLng mPosition;
    private BitmapDescriptor mIcon;
    private float mAnchorX = 0.5f;
    private float mAnchorY = 1.0f;
    private int mPeriod = 20;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MarkerOptions anchor(float anchorX, float anchorY) {
        mAnchorX = anchorX;
        mAnchorY = anchorY;
        return this;
    }

    /** Frame period for animated icons; single icons ignore it. */
    public MarkerOptions period(int period) {
        mPeriod = period;
        return this;
    }

    @Override
    Overlay createOverlay() {
        if (mPosition == null) throw new IllegalArgumentException("marker position must not be null");
        return new Marker(mPosition, mIcon, mAnchorX, mAnchorY);
    }
}
