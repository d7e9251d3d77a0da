// Stand-in for the Baidu map SDK's PolylineOptions (com.baidu.lbsyun, not served; plain stand-in).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A line through points. colorsValues gives one colour per segment (the last one repeats); with
 * isGradient(true) each segment fades into the next segment's colour.
 */
public final class PolylineOptions extends OverlayOptions {

    public enum LineJoinType {
        LineJoinBevel,
        LineJoinMiter,
        LineJoinRound
    }

    private List<LatLng> mPoints = new ArrayList<>();
    private List<Integer> mColors = new ArrayList<>();
    private boolean mGradient = false;
    private LineJoinType mJoinType = LineJoinType.LineJoinBevel;
    private int mWidth = 5;

    public PolylineOptions isGradient(boolean gradient) {
        mGradient = gradient;
        return this;
    }

    public PolylineOptions colorsValues(List<Integer> colors) {
        mColors = colors == null ? new ArrayList<>() : new ArrayList<>(colors);
        return this;
    }

    public PolylineOptions lineJoinType(LineJoinType joinType) {
        mJoinType = joinType;
        return this;
    }

    /** Line width in pixels. */
    public PolylineOptions width(int width) {
        mWidth = width;
        return this;
    }

    /** At least 2 points are needed. */
    public PolylineOptions points(List<LatLng> points) {
        if (points == null || points.size() < 2) throw new IllegalArgumentException("a polyline needs at least 2 points");
        mPoints = new ArrayList<>(points);
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Polyline(mPoints, mColors, mGradient, mJoinType, mWidth);
    }
}
