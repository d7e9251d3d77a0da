package com.lorretra.iband_new.activity.setting.watchtype.view.tab;

import androidx.viewpager.widget.ViewPager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Connects a ViewPager to a MagicIndicator.
 */
public final class ViewPagerHelper {
    /**
     * The listener each pager got from bind, so binding again replaces it instead of adding one.
     */
    private static final Map<ViewPager, ViewPager.OnPageChangeListener> BOUND = new WeakHashMap<>();

    private ViewPagerHelper() {
    }

    /**
     * Forwards the pager's page events to the indicator and selects the pager's current page.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        ViewPager.OnPageChangeListener old = BOUND.remove(viewPager);
        if (old != null) viewPager.removeOnPageChangeListener(old);
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        };
        viewPager.addOnPageChangeListener(listener);
        BOUND.put(viewPager, listener);
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
