package com.lorretra.iband_new.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Marquee text used by the layouts; same behaviour as MarqueeTextView (always focused, so an
 * ellipsized marquee keeps scrolling).
 */
public class MarqueeTextView2 extends MarqueeTextView {

    public MarqueeTextView2(Context context) {
        super(context);
    }

    public MarqueeTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
