// Stand-in for CalendarView's month pager (com.haibin:calendarview, not served): a ViewPager with a six-row default height.
package com.haibin.calendarview;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Takes six rows of 48dp when its height is not fixed by the layout. */
class MonthViewPager extends ViewPager {

    MonthViewPager(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = Math.round(6 * 48 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
