// Stand-in for uCrop's GestureCropImageView (com.yalantis:ucrop fork; the served 2.2.0 does not fit): drag and pinch the image under the frame.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * One finger moves the image, two fingers scale it, a double tap zooms in. When the fingers lift,
 * the image is eased back so that it covers the crop frame again. Rotation gestures are not
 * offered; setRotateEnabled only records the choice.
 */
public class GestureCropImageView extends CropImageView {

    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private boolean mRotateEnabled = true;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                postScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                postTranslate(-distanceX, -distanceY);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mBitmap != null) {
                    float target = Math.min(getCurrentScale() * 2f, getMaxScale());
                    postScale(target / getCurrentScale(), e.getX(), e.getY());
                    setImageToWrapCropBounds(true);
                }
                return true;
            }
        });
    }

    public void setRotateEnabled(boolean rotateEnabled) {
        mRotateEnabled = rotateEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) return super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) cancelAllAnimations();
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) setImageToWrapCropBounds(true);
        return true;
    }
}
