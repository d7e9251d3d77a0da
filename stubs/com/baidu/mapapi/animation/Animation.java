// Stand-in for the Baidu map SDK's marker Animation (com.baidu.lbsyun, not served; plain stand-in).
package com.baidu.mapapi.animation;

/** A marker animation with a duration; Marker.startAnimation runs it. */
public abstract class Animation {
    private long mDuration = 0;

    public void setDuration(long duration) {
        mDuration = Math.max(0, duration);
    }

    public long getDuration() {
        return mDuration;
    }

    /** Marker scale at time fraction t (0..1): {scaleX, scaleY}. */
    public abstract float[] scaleAt(float t);
}
