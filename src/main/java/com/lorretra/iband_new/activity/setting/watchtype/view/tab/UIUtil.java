package com.lorretra.iband_new.activity.setting.watchtype.view.tab;

import android.content.Context;

/**
 * Unit conversion for the tab strip.
 */
public final class UIUtil {
    private UIUtil() {
    }

    /**
     * dp to pixels, rounded to a whole pixel.
     */
    public static float dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dpValue * density);
    }
}
