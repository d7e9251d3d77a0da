// Stand-in for CalendarView's MonthView (com.haibin:calendarview, not served): draws one month as a 7 x 6 day grid.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * One month, Sunday first, six rows of equal height. Only the month's own days are drawn; each
 * goes through the hooks: onDrawSelected for the selected day (its result says whether the scheme
 * is drawn too), onDrawScheme for a scheme day, and onDrawText for every day. onPreviewHook runs
 * before each pass, after the cell size and text baseline are known. A tap on a day selects it.
 * Subclasses need a (Context) constructor: CalendarView creates them from their class.
 */
public class MonthView extends View {

    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    /** Paint for the selected-day mark. */
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Paint for day numbers. */
    protected Paint mOtherMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    CalendarView mCalendarView;
    /** 42 cells; null where the cell belongs to another month. */
    private final Calendar[] mCells = new Calendar[42];
    private final GestureDetector mGestureDetector;

    public MonthView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0x8033B5E5);
        mOtherMonthTextPaint.setStyle(Paint.Style.FILL);
        mOtherMonthTextPaint.setTextAlign(Paint.Align.CENTER);
        mOtherMonthTextPaint.setColor(Color.BLACK);
        mOtherMonthTextPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        mOtherMonthTextPaint.setFakeBoldText(false);
        mSelectedPaint.setStrokeWidth(density);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Calendar day = dayAt(e.getX(), e.getY());
                if (day != null && mCalendarView != null) mCalendarView.onDayTapped(day);
                return day != null;
            }
        });
    }

    void setup(CalendarView calendarView, int year, int month) {
        mCalendarView = calendarView;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int offset = c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < mCells.length; i++) {
            int day = i - offset + 1;
            if (day >= 1 && day <= days) {
                Calendar cal = new Calendar();
                cal.setYear(year);
                cal.setMonth(month);
                cal.setDay(day);
                mCells[i] = cal;
            } else {
                mCells[i] = null;
            }
        }
        invalidate();
    }

    private Calendar dayAt(float x, float y) {
        if (mItemWidth <= 0 || mItemHeight <= 0) return null;
        int col = (int) ((x - getPaddingLeft()) / mItemWidth);
        int row = (int) ((y - getPaddingTop()) / mItemHeight);
        if (col < 0 || col > 6 || row < 0 || row > 5) return null;
        return mCells[row * 7 + col];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCalendarView == null) return;
        mItemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        mItemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / 6;
        if (mItemWidth <= 0 || mItemHeight <= 0) return;
        Paint.FontMetrics metrics = mOtherMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        onPreviewHook();
        Calendar selected = mCalendarView.getSelectedCalendar();
        for (int i = 0; i < mCells.length; i++) {
            Calendar cal = mCells[i];
            if (cal == null) continue;
            int x = getPaddingLeft() + (i % 7) * mItemWidth;
            int y = getPaddingTop() + (i / 7) * mItemHeight;
            boolean hasScheme = mCalendarView.hasScheme(cal);
            boolean isSelected = cal.equals(selected);
            if (isSelected) {
                boolean drawScheme = onDrawSelected(canvas, cal, x, y, hasScheme);
                if (hasScheme && drawScheme) onDrawScheme(canvas, cal, x, y);
            } else if (hasScheme) {
                onDrawScheme(canvas, cal, x, y);
            }
            onDrawText(canvas, cal, x, y, hasScheme, isSelected);
        }
    }

    /** Runs before each drawing pass, once the cell size is known; set up paints here. */
    protected void onPreviewHook() {
    }

    /** Marks the selected day; returns whether its scheme mark should be drawn as well. */
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        float radius = Math.min(mItemWidth, mItemHeight) * 0.4f;
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, radius, mSelectedPaint);
        return true;
    }

    /** Marks a day that has a scheme entry (a small dot under the number by default). */
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        float radius = Math.max(2f, Math.min(mItemWidth, mItemHeight) / 16f);
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - radius * 3, radius, mSelectedPaint);
    }

    /** Draws the day number. */
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine, mOtherMonthTextPaint);
    }
}
