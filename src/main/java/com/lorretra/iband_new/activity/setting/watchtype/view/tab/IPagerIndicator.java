package com.lorretra.iband_new.activity.setting.watchtype.view.tab;

import android.graphics.RectF;

import java.util.List;

/**
 * The marker under the tab titles of the CommonNavigator; implementations are Views laid over the
 * whole title strip.
 */
public interface IPagerIndicator {
    /**
     * Positions of the titles in strip coordinates: the bounds of each title view, and the bounds
     * of its text.
     */
    void onPositionDataProvide(List<RectF> titleBounds, List<RectF> contentBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
