// Stand-in for uCrop's UCropView (com.yalantis:ucrop fork; the served 2.2.0 does not fit): crop image view with its overlay on top.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A GestureCropImageView with an OverlayView over it, both filling this view with the same
 * padding. The crop view tells the overlay where the frame is; a free-style resize on the overlay
 * is handed back to the crop view.
 */
public class UCropView extends FrameLayout {

    private final GestureCropImageView mGestureCropImageView;
    private final OverlayView mOverlayView;

    public UCropView(Context context) {
        this(context, null);
    }

    public UCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        mGestureCropImageView = new GestureCropImageView(context);
        mGestureCropImageView.setPadding(padding, padding, padding, padding);
        mOverlayView = new OverlayView(context);
        mOverlayView.setPadding(padding, padding, padding, padding);
        addView(mGestureCropImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mOverlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mGestureCropImageView.setCropBoundsChangeListener(mOverlayView::setCropViewRect);
        mOverlayView.setOverlayViewChangeListener(mGestureCropImageView::setCropRect);
    }

    public GestureCropImageView getCropImageView() {
        return mGestureCropImageView;
    }

    public OverlayView getOverlayView() {
        return mOverlayView;
    }
}
