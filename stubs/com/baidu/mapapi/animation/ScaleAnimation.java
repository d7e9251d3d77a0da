// Stand-in for the Baidu map SDK's ScaleAnimation (com.baidu.lbsyun, not served; plain stand-in).
package com.baidu.mapapi.animation;

/** Scales a marker from (fromX, fromY) to (toX, toY) over the duration. */
public class ScaleAnimation extends Animation {
    private final float mFromX;
    private final float mToX;
    private final float mFromY;
    private final float mToY;

    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
        mFromX = fromX;
        mToX = toX;
        mFromY = fromY;
        mToY = toY;
    }

    @Override
    public float[] scaleAt(float t) {
        return new float[]{mFromX + (mToX - mFromX) * t, mFromY + (mToY - mFromY) * t};
    }
}
