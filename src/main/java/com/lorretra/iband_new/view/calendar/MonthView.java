/*
 * Builds a month page once per view: a weekday header row and six rows of seven day cells. Each
 * init call then refills those cells for whichever month the picker's adapter hands it. Each
 * cell's text, colour, background and clickability come from asking the picker whether that day is
 * selectable, selected, inside a range or today. Every in-month cell carries its own Calendar as a
 * tag, and a click passes that tag back to the picker, which updates the selection and refreshes
 * the list.
 */
package com.lorretra.iband_new.view.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.databinding.MonthBinding;
import com.lorretra.iband_new.databinding.WeekBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * One month of the CalendarPickerView (layout "month"): the month title and a grid of a weekday
 * header plus six weeks of day cells. The picker decides which days are selectable and selected;
 * a tap on a day cell goes back to the picker.
 */
public class MonthView extends LinearLayout {
    /**
     * Values returned by CalendarPickerView.stateOf: not selected, an end of the selection, or a
     * day strictly between the two ends of a range.
     */
    static final int STATE_NONE = 0;
    static final int STATE_SELECTED = 1;
    static final int STATE_RANGE_MIDDLE = 2;

    private TextView title;
    private CalendarGridView grid;
    private CalendarPickerView picker;
    /**
     * The 42 day cells of the six week rows, in reading order; the header cells are not in it.
     */
    private final List<TextView> cells = new ArrayList<>(42);

    public MonthView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Inflates a month page for the picker and builds its empty grid.
     */
    static MonthView create(ViewGroup parent, LayoutInflater inflater, CalendarPickerView picker) {
        // The layout's root is itself a MonthView, so the fields are set on that inflated instance
        // rather than on this one.
        MonthBinding binding = MonthBinding.inflate(inflater, parent, false);
        MonthView view = binding.getRoot();
        view.picker = picker;
        view.title = binding.title;
        view.grid = binding.calendarGrid;
        view.buildGrid(inflater);
        return view;
    }

    private TextView newCell() {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // 10 dp of vertical padding, converted to pixels, which sets the height of each row.
        int pad = Math.round(10 * getResources().getDisplayMetrics().density);
        cell.setPadding(0, pad, 0, pad);
        return cell;
    }

    private void buildGrid(LayoutInflater inflater) {
        grid.removeAllViews();
        // Weekday header, starting at the locale's first day of the week.
        CalendarRowView header = WeekBinding.inflate(inflater, grid, true).getRoot();
        SimpleDateFormat weekday = new SimpleDateFormat("EEE", Locale.getDefault());
        Calendar day = Calendar.getInstance();
        // A locale whose week starts on Monday puts Monday in the first column.
        day.set(Calendar.DAY_OF_WEEK, day.getFirstDayOfWeek());
        for (int i = 0; i < 7; i++) {
            TextView cell = newCell();
            cell.setText(weekday.format(day.getTime()));
            cell.setTextColor(Color.GRAY);
            header.addView(cell);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        for (int week = 0; week < 6; week++) {
            CalendarRowView row = WeekBinding.inflate(inflater, grid, true).getRoot();
            for (int i = 0; i < 7; i++) {
                TextView cell = newCell();
                // The listener reads the tag at click time, so one listener per cell stays correct
                // after init changes the cell's day. Cells outside the month have a null tag and
                // do nothing.
                cell.setOnClickListener(v -> {
                    Object tag = v.getTag();
                    if (tag instanceof Calendar) picker.onCellClicked((Calendar) tag);
                });
                row.addView(cell);
                cells.add(cell);
            }
        }
    }

    /**
     * Fills the page for the month that contains the given day.
     */
    void init(Calendar month, SimpleDateFormat monthFormat) {
        title.setText(monthFormat.format(month.getTime()));
        Calendar day = (Calendar) month.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        // Number of days to step back to reach the grid's first column. A month starting on
        // Wednesday, with Sunday as the first weekday, gives (4 - 1 + 7) % 7 = 3.
        int offset = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
        day.add(Calendar.DAY_OF_MONTH, -offset);
        int accent = ContextCompat.getColor(getContext(), R.color.colorAccent);
        for (TextView cell : cells) {
            // Checks the year too, so the same month of another year does not count.
            boolean inMonth = day.get(Calendar.MONTH) == month.get(Calendar.MONTH)
                    && day.get(Calendar.YEAR) == month.get(Calendar.YEAR);
            // Leading and trailing days from neighbouring months are blanked and made unclickable,
            // since the same cells are reused for other months.
            if (!inMonth) {
                cell.setText("");
                cell.setTag(null);
                cell.setBackground(null);
                cell.setClickable(false);
            } else {
                // Cloned because day is advanced in place below, and the tag must keep this cell's
                // own date.
                Calendar date = (Calendar) day.clone();
                boolean selectable = picker.isSelectable(date);
                int state = picker.stateOf(date);
                cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                cell.setTag(date);
                // Days outside the picker's min–max range stay visible but ignore taps.
                cell.setClickable(selectable);
                cell.setTypeface(null, picker.isToday(date) ? Typeface.BOLD : Typeface.NORMAL);
                if (state == STATE_SELECTED) {
                    // Selected days get a filled accent circle with white text.
                    GradientDrawable bg = new GradientDrawable();
                    bg.setShape(GradientDrawable.OVAL);
                    bg.setColor(accent);
                    cell.setBackground(bg);
                    cell.setTextColor(Color.WHITE);
                } else if (state == STATE_RANGE_MIDDLE) {
                    GradientDrawable bg = new GradientDrawable();
                    // The same accent at alpha 60 of 255 as a plain rectangle, so the days in
                    // between form a light band.
                    bg.setColor(Color.argb(60, Color.red(accent), Color.green(accent), Color.blue(accent)));
                    cell.setBackground(bg);
                    cell.setTextColor(Color.BLACK);
                } else {
                    cell.setBackground(null);
                    // Unselected days are light grey when out of range, accent for today, and
                    // black otherwise.
                    cell.setTextColor(!selectable ? Color.LTGRAY
                            : picker.isToday(date) ? accent : Color.BLACK);
                }
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
