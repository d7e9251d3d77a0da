// Stand-in for the Baidu map SDK's Marker (com.baidu.lbsyun, not served; plain stand-in): an icon on the map.
package com.baidu.mapapi.map;

import android.animation.ValueAnimator;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.model.LatLng;

/** A placed icon; startAnimation plays the set animation on its scale. */
public final class Marker extends Overlay {
    LatLng mPosition;
    final BitmapDescriptor mIcon;
    final float mAnchorX;
    final float mAnchorY;
    float mScaleX = 1f;
    float mScaleY = 1f;
    private Animation mAnimation;
    private ValueAnimator mAnimator;

    Marker(LatLng position, BitmapDescriptor icon, float anchorX, float anchorY) {
        mPosition = position;
        mIcon = icon;
        mAnchorX = anchorX;
        mAnchorY = anchorY;
    }

    public void setPosition(LatLng position) {
        if (position == null) return;
        mPosition = position;
        if (mMap != null) mMap.redraw();
    }

    public void setAnimation(Animation animation) {
        mAnimation = animation;
    }

    public void startAnimation() {
        if (mAnimation == null) return;
        if (mAnimator != null) mAnimator.cancel();
        final Animation animation = mAnimation;
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(animation.getDuration());
        // Only the marker's scale follows the animation in this stub, while the Baidu SDK also
        // plays alpha, rotate and translate animations on markers.
        mAnimator.addUpdateListener(a -> {
            float[] scale = animation.scaleAt((float) a.getAnimatedValue());
            mScaleX = scale[0];
            mScaleY = scale[1];
            if (mMap != null) mMap.redraw();
        });
        mAnimator.start();
    }

    @Override
    public void remove() {
        if (mAnimator != null) mAnimator.cancel();
        super.remove();
    }
}
