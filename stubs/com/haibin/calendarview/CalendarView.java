// Stand-in for CalendarView (com.haibin:calendarview, not served): a month pager of MonthView pages with scheme dates and day selection.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * Pages through the months from MIN_YEAR to MAX_YEAR, one page per month, drawn by the MonthView
 * class set with setMonthView. It starts on the current month with today selected. Tapping a day
 * selects it and calls onCalendarSelect(day, true) and onClick(day); paging calls onMonthChange
 * with the new year and month (1-12). Scheme dates are keyed by Calendar.toString().
 */
public class CalendarView extends FrameLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);

        /** A day was tapped. */
        void onClick(Calendar calendar);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2100;

    private final MonthViewPager mMonthPager;
    private final MonthAdapter mAdapter = new MonthAdapter();
    private Class<? extends MonthView> mMonthViewClass = MonthView.class;
    private final Map<String, Calendar> mSchemeDates = new HashMap<>();
    private Calendar mSelected;
    private OnCalendarSelectListener mSelectListener;
    private OnMonthChangeListener mMonthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        mSelected = new Calendar();
        mSelected.setYear(now.get(java.util.Calendar.YEAR));
        mSelected.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        mSelected.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        mMonthPager = new MonthViewPager(context);
        mMonthPager.setId(View.generateViewId());
        mMonthPager.setAdapter(mAdapter);
        mMonthPager.setCurrentItem(positionOf(mSelected.getYear(), mSelected.getMonth()), false);
        mMonthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mMonthChangeListener != null) {
                    mMonthChangeListener.onMonthChange(yearOf(position), monthOf(position));
                }
            }
        });
        addView(mMonthPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    /** Rebuilds the month pages with this MonthView subclass (it needs a (Context) constructor). */
    public void setMonthView(Class<?> cls) {
        if (cls == null || !MonthView.class.isAssignableFrom(cls)) return;
        @SuppressWarnings("unchecked")
        Class<? extends MonthView> monthViewClass = (Class<? extends MonthView>) cls;
        mMonthViewClass = monthViewClass;
        mAdapter.notifyDataSetChanged();
    }

    /** Replaces the scheme dates; keys are Calendar.toString() of the day. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        mSchemeDates.clear();
        if (schemeDates != null) mSchemeDates.putAll(schemeDates);
        update();
    }

    /** Redraws the month pages, e.g. after the data they draw from changed. */
    public void update() {
        for (int i = 0; i < mMonthPager.getChildCount(); i++) {
            mMonthPager.getChildAt(i).invalidate();
        }
    }

    public ViewPager getMonthViewPager() {
        return mMonthPager;
    }

    Calendar getSelectedCalendar() {
        return mSelected;
    }

    boolean hasScheme(Calendar calendar) {
        return mSchemeDates.containsKey(calendar.toString());
    }

    void onDayTapped(Calendar calendar) {
        mSelected = calendar;
        update();
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(calendar, true);
            mSelectListener.onClick(calendar);
        }
    }

    private static int positionOf(int year, int month) {
        return (year - MIN_YEAR) * 12 + (month - 1);
    }

    private static int yearOf(int position) {
        return MIN_YEAR + position / 12;
    }

    private static int monthOf(int position) {
        return position % 12 + 1;
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return (MAX_YEAR - MIN_YEAR + 1) * 12;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            MonthView view;
            try {
                view = mMonthViewClass.getConstructor(Context.class).newInstance(getContext());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create month view " + mMonthViewClass.getName(), e);
            }
            view.setup(CalendarView.this, yearOf(position), monthOf(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        /** Every page is rebuilt after setMonthView, so the new class takes effect at once. */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
