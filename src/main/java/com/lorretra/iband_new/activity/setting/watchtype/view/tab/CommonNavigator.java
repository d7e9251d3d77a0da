/*
 * Builds a horizontally scrolling tab strip inside a MagicIndicator. build inflates the layout,
 * asks the adapter for one title view per tab and for one indicator, and marks the current tab
 * fully selected. After each layout, providePositions measures every title in the indicator's
 * coordinates and passes both the view bounds and the text bounds to the indicator; if the pager
 * is idle, the strip then scrolls to the current tab. Page events forwarded by MagicIndicator
 * update the title fractions, the indicator and the scroll offset. Nothing is built until
 * onAttachToMagicIndicator runs, so setAdapter before that only stores the adapter.
 */
package com.lorretra.iband_new.activity.setting.watchtype.view.tab;

import android.content.Context;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorretra.iband_new.databinding.PagerNavigatorLayoutBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrollable tab strip shown by a MagicIndicator (layout pager_navigator_layout): the adapter's
 * title views side by side in title_container, its indicator in indicator_container under them.
 * Page events from the MagicIndicator move the selection; the strip scrolls so the current title
 * stays at scrollPivotX (0 = left edge, 1 = right edge) of the visible width.
 */
public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter adapter;
    /**
     * Fraction of the scroll view's width at which the current title's centre is kept, so 0.5
     * centres it; the value is not clamped.
     */
    private float scrollPivotX = 0.5f;
    private PagerNavigatorLayoutBinding binding;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private IPagerIndicator indicator;
    /**
     * The same two list objects are handed to the indicator on every layout, so they are cleared
     * and refilled in place rather than replaced.
     */
    private final List<RectF> titleBounds = new ArrayList<>();
    private final List<RectF> contentBounds = new ArrayList<>();
    /**
     * Last page reported by onPageSelected. It survives a rebuild unless it is past the new tab
     * count, in which case it resets to 0.
     */
    private int currentIndex = 0;
    /**
     * Latest ViewPager scroll state. Only 0 (idle) lets a layout or onPageSelected snap the strip;
     * in other states onPageScrolled drives the scrolling.
     */
    private int scrollState = 0;
    private boolean attached = false;

    public CommonNavigator(Context context) {
        super(context);
    }

    public float getScrollPivotX() {
        return scrollPivotX;
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        if (attached) build();
    }

    /**
     * Called by MagicIndicator.setNavigator: builds the strip from the adapter.
     */
    void onAttachToMagicIndicator() {
        attached = true;
        build();
    }

    private void build() {
        // Starts from empty, so that repeated builds from setAdapter do not stack a second layout,
        // title list or indicator.
        removeAllViews();
        titles.clear();
        indicator = null;
        binding = PagerNavigatorLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.scrollView.setHorizontalScrollBarEnabled(false);
        // The layout is inflated even without an adapter; titles then stays empty, so onLayout
        // skips all position work.
        if (adapter == null) return;
        int count = adapter.getCount();
        // For example, a saved index of 5 with an adapter of 3 tabs falls back to 0.
        if (currentIndex >= count) currentIndex = 0;
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            // A title that is not a View still gets selection calls, but it takes no space and
            // gets no bounds.
            if (title instanceof View) {
                binding.titleContainer.addView((View) title, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            title.onSelectFraction(i == currentIndex ? 1f : 0f);
            titles.add(title);
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            binding.indicatorContainer.addView((View) indicator, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Puts the indicator on the current tab right away, before any page event arrives.
        if (indicator != null) indicator.onPageSelected(currentIndex);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (binding == null || titles.isEmpty()) return;
        providePositions();
        // This snap runs only when the pager is idle. During a drag or settle, onPageScrolled owns
        // the scroll position and a snap here would fight it.
        if (scrollState == 0) scrollStrip(currentIndex, 0);
    }

    /**
     * Title positions in the indicator's coordinates.
     */
    private void providePositions() {
        titleBounds.clear();
        contentBounds.clear();
        // Offset that moves title x positions into the indicator's space. For example,
        // titleContainer at 0, indicatorContainer at 16 and indicator at 0 give originX −16, so a
        // title whose left is 40 is reported at 24.
        int originX = binding.titleContainer.getLeft() - binding.indicatorContainer.getLeft();
        if (indicator instanceof View) originX -= ((View) indicator).getLeft();
        // Indexes follow titleContainer's children, which line up with titles only when every
        // title is a View.
        for (int i = 0; i < binding.titleContainer.getChildCount(); i++) {
            View v = binding.titleContainer.getChildAt(i);
            RectF bounds = new RectF(originX + v.getLeft(), v.getTop(), originX + v.getRight(), v.getBottom());
            titleBounds.add(bounds);
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                float textWidth = tv.getPaint().measureText(String.valueOf(tv.getText()));
                // Centres the text span inside the view. A 100 px title with 60 px of text gets an
                // inset of 20, so its content spans 20..80 of the title; text wider than the view
                // gives an inset of 0.
                float inset = Math.max(0, (bounds.width() - textWidth) / 2);
                contentBounds.add(new RectF(bounds.left + inset, bounds.top, bounds.right - inset, bounds.bottom));
            } else {
                contentBounds.add(new RectF(bounds));
            }
        }
        if (indicator != null) indicator.onPositionDataProvide(titleBounds, contentBounds);
    }

    private void scrollStrip(int position, float offset) {
        if (titleBounds.isEmpty() || position < 0 || position >= titleBounds.size()) return;
        float from = titleBounds.get(position).centerX();
        // On the last tab the next title is the same one, so the offset has no effect there.
        float to = titleBounds.get(Math.min(position + 1, titleBounds.size() - 1)).centerX();
        // Scrolls so the point between the two centres sits at the pivot. For example, centres 100
        // and 200, offset 0.5, a width of 300 and a pivot of 0.5 give 150 − 150 = 0.
        float x = from + (to - from) * offset - binding.scrollView.getWidth() * scrollPivotX;
        binding.scrollView.scrollTo((int) x, 0);
    }

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        for (int i = 0; i < titles.size(); i++) {
            // Splits the selection between two neighbours. At position 2 with offset 0.3, tab 2
            // gets 0.7, tab 3 gets 0.3 and every other tab gets 0.
            float fraction = i == position ? 1f - positionOffset : i == position + 1 ? positionOffset : 0f;
            titles.get(i).onSelectFraction(fraction);
        }
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        scrollStrip(position, positionOffset);
    }

    void onPageSelected(int position) {
        currentIndex = position;
        // While a scroll is running, onPageScrolled has already set the fractions and the scroll
        // position, so only the index and the indicator are updated.
        if (scrollState == 0) {
            // Selected without a scroll (e.g. setCurrentItem without animation).
            for (int i = 0; i < titles.size(); i++) {
                titles.get(i).onSelectFraction(i == position ? 1f : 0f);
            }
            scrollStrip(position, 0);
        }
        if (indicator != null) indicator.onPageSelected(position);
    }

    void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (indicator != null) indicator.onPageScrollStateChanged(state);
    }
}
