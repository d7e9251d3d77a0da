// Stand-in for the Baidu map SDK's Polyline (com.baidu.lbsyun, not served; plain stand-in): a line on the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class Polyline extends Overlay {
    final List<LatLng> mPoints;
    final List<Integer> mColors;
    final boolean mGradient;
    final PolylineOptions.LineJoinType mJoinType;
    final int mWidth;

    Polyline(List<LatLng> points, List<Integer> colors, boolean gradient, PolylineOptions.LineJoinType joinType, int width) {
        mPoints = points;
        mColors = colors;
        mGradient = gradient;
        mJoinType = joinType;
        mWidth = width;
    }

    /** A copy of the line's points. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(mPoints);
    }
}
