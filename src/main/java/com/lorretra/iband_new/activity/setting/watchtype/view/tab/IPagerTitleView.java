package com.lorretra.iband_new.activity.setting.watchtype.view.tab;

/**
 * A tab title of the CommonNavigator; implementations are Views.
 */
public interface IPagerTitleView {
    /**
     * How selected the title is: 0 = not selected, 1 = selected; values between while the pager
     * scrolls from one page to the next.
     */
    void onSelectFraction(float fraction);
}
