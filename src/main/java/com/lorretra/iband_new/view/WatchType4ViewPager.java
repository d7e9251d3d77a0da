/*
 * Blocks page swiping while a linked WatchMain3View reports that it is being touched; otherwise it
 * behaves as a plain ViewPager.
 */
package com.lorretra.iband_new.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.lorretra.iband_new.view.watchtype.WatchMain3View;

public class WatchType4ViewPager extends ViewPager {
    /**
     * Optional; while it is null the pager never blocks touches.
     */
    private WatchMain3View watchMain3View;
    public WatchType4ViewPager(Context context) {
        super(context);
    }

    public WatchType4ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWatchMain3View(WatchMain3View watchMain3View) {
        this.watchMain3View = watchMain3View;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the event unconsumed, so a drag on the watch view does not scroll
        // pages.
        if (watchMain3View!= null&&watchMain3View.isTouching()){
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Declining to intercept lets the child keep the gesture. Both overrides check the flag,
        // so neither touch path moves the pager during it.
        if (watchMain3View!= null&&watchMain3View.isTouching()){
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
