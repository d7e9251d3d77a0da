package com.lorretra.iband_new.view.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Scrolling list of months between a minimum and a maximum date. Set it up with
 * {@code with(min, max, monthFormat).inMode(mode)}. In SINGLE mode a tap selects one day; in RANGE
 * mode the first tap selects the start, a later day the end (days between are marked), and the
 * next tap starts over. selectDate follows the same rules without calling the listener, which only
 * reports taps.
 */
public class CalendarPickerView extends ListView {

    public enum SelectionMode {
        SINGLE, RANGE
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);

        void onDateUnselected(Date date);
    }

    private final List<Calendar> months = new ArrayList<>();
    private final List<Calendar> selected = new ArrayList<>();
    private Calendar minDay;
    private Calendar maxDay;
    private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
    private SelectionMode mode = SelectionMode.SINGLE;
    private OnDateSelectedListener listener;
    private final MonthAdapter adapter = new MonthAdapter();

    public CalendarPickerView(Context context) {
        this(context, null);
    }

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setDividerHeight(0);
        setAdapter(adapter);
    }

    /**
     * Second step of the set-up started by with(...).
     */
    public class FluentInitializer {
        public FluentInitializer inMode(SelectionMode selectionMode) {
            mode = selectionMode == null ? SelectionMode.SINGLE : selectionMode;
            selected.clear();
            adapter.notifyDataSetChanged();
            return this;
        }
    }

    /**
     * Shows the months from minDate's to maxDate's; days from minDate to maxDate (inclusive) can
     * be selected. Clears the selection and resets the mode to SINGLE.
     */
    public FluentInitializer with(Date minDate, Date maxDate, SimpleDateFormat monthFormat) {
        if (minDate == null || maxDate == null || maxDate.before(minDate)) {
            throw new IllegalArgumentException("minDate must not be after maxDate");
        }
        minDay = dayOf(minDate);
        maxDay = dayOf(maxDate);
        if (monthFormat != null) this.monthFormat = monthFormat;
        months.clear();
        Calendar month = (Calendar) minDay.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        while (!month.after(maxDay)) {
            months.add((Calendar) month.clone());
            month.add(Calendar.MONTH, 1);
        }
        selected.clear();
        mode = SelectionMode.SINGLE;
        adapter.notifyDataSetChanged();
        return new FluentInitializer();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void scrollToDate(Date date, boolean smoothScroll) {
        int index = monthIndex(dayOf(date));
        if (index < 0) return;
        if (smoothScroll) {
            smoothScrollToPosition(index);
        } else {
            setSelection(index);
        }
    }

    /**
     * Selects the day of date as a tap would, without calling the listener. Returns false when
     * the day is outside the picker's range.
     */
    public boolean selectDate(Date date, boolean smoothScroll) {
        Calendar day = dayOf(date);
        if (!isSelectable(day)) return false;
        applySelection(day, false);
        if (smoothScroll) scrollToDate(date, true);
        adapter.notifyDataSetChanged();
        return true;
    }

    public void clearSelectedDates() {
        selected.clear();
        adapter.notifyDataSetChanged();
    }

    // ---- used by MonthView ----

    void onCellClicked(Calendar day) {
        if (!isSelectable(day)) return;
        applySelection(day, true);
        adapter.notifyDataSetChanged();
    }

    boolean isSelectable(Calendar day) {
        return minDay != null && !day.before(minDay) && !day.after(maxDay);
    }

    boolean isToday(Calendar day) {
        return day.equals(dayOf(new Date()));
    }

    int stateOf(Calendar day) {
        for (Calendar c : selected) {
            if (c.equals(day)) return MonthView.STATE_SELECTED;
        }
        if (mode == SelectionMode.RANGE && selected.size() == 2
                && day.after(selected.get(0)) && day.before(selected.get(1))) {
            return MonthView.STATE_RANGE_MIDDLE;
        }
        return MonthView.STATE_NONE;
    }

    // ---- selection ----

    private void applySelection(Calendar day, boolean notify) {
        if (mode == SelectionMode.RANGE && selected.size() == 1 && !day.before(selected.get(0))) {
            if (day.equals(selected.get(0))) return;
            selected.add(day);
        } else {
            for (Calendar old : selected) {
                if (notify && listener != null) listener.onDateUnselected(old.getTime());
            }
            selected.clear();
            selected.add(day);
        }
        if (notify && listener != null) listener.onDateSelected(day.getTime());
    }

    private int monthIndex(Calendar day) {
        for (int i = 0; i < months.size(); i++) {
            Calendar m = months.get(i);
            if (m.get(Calendar.YEAR) == day.get(Calendar.YEAR) && m.get(Calendar.MONTH) == day.get(Calendar.MONTH)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Midnight of the day of date.
     */
    private static Calendar dayOf(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private class MonthAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return months.size();
        }

        @Override
        public Object getItem(int position) {
            return months.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MonthView view = convertView instanceof MonthView ? (MonthView) convertView
                    : MonthView.create(parent, LayoutInflater.from(getContext()), CalendarPickerView.this);
            view.init(months.get(position), monthFormat);
            return view;
        }
    }
}
