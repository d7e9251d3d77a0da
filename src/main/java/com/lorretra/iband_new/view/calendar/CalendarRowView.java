/*
 * Lays out its children as equal-width columns in a single row. It measures them twice so every
 * cell ends up as tall as the tallest one. The row's height is that maximum plus the vertical
 * padding; with no children it is only the padding.
 */
package com.lorretra.iband_new.view.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * One row of the month grid (layout "week"): its children share the width equally, one column
 * each, and the row is as tall as its tallest child.
 */
public class CalendarRowView extends ViewGroup {

    public CalendarRowView(Context context) {
        super(context);
    }

    public CalendarRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int height = 0;
        if (count > 0) {
            // Integer division: a width of 1000 over 7 children measures each cell 142 wide.
            int cellWidth = width / count;
            int cellSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
            // The first pass lets each child choose its own height.
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                child.measure(cellSpec, heightSpec);
                height = Math.max(height, child.getMeasuredHeight());
            }
            // Every cell gets the row height, so backgrounds line up.
            int rowSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(cellSpec, rowSpec);
            }
        }
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) return;
        int width = r - l;
        int top = getPaddingTop();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Each column edge is i * width / count, which spreads the rounding across the row. A
            // width of 1000 with 7 cells gives edges 0, 142, 285, 428, 571, 714, 857 and 1000, so
            // the last cell ends exactly at the right side.
            int left = i * width / count;
            int right = (i + 1) * width / count;
            // Children start below the top padding; no horizontal padding is applied.
            child.layout(left, top, right, top + child.getMeasuredHeight());
        }
    }
}
