/*
 * Shows a day picker in a focusable PopupWindow placed below an anchor view, and tracks the chosen
 * day in date as epoch milliseconds. Picking a day in the calendar, or stepping with last and
 * next, pushes the new date to the listener. It also reports whether a step back and a step
 * forward stay within the calendar's min and max dates. Callers are expected to use those flags to
 * enable their previous and next buttons. The max date is the current time, so future days cannot
 * be picked.
 */
package com.lorretra.iband_new.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.lorretra.iband_new.R;
import com.lorretra.manridyblelib.BleTool.LogTool;
import com.lorretra.manridyblelib.BleTool.TimeUtil;

public class CalendarDialog extends PopupWindow {
    private String TAG = CalendarDialog.class.getName();
    private CalendarView calendarView;
    private OnDateChangeListener listener;

    public CalendarDialog(Activity context) {
        // The fourth argument, true, makes the popup focusable, so outside touches and back
        // dismiss it.
        super(context.getLayoutInflater().inflate(R.layout.dialog_calendar, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupHeight = getContentView().getMeasuredHeight();
        popupWidth = getContentView().getMeasuredWidth();
        calendarView = getContentView().findViewById(R.id.calendarView);
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                // CalendarView months are 0-based, so month 0 becomes "01"; the day is not
                // zero-padded.
                String time = String.format("%d-%02d-%d",year,month+1,dayOfMonth);
                LogTool.e(TAG, "time="+time);
                date =TimeUtil.TimeYMDTolong(time);
                if (listener != null) {
                    listener.onSelectedDayChange(date);
                    // Each flag checks one day, 86,400,000 ms, before or after date against the
                    // calendar limits. The popup closes only when a listener exists.
                    listener.onSelectedButton(date-3600*24*1000>=calendarView.getMinDate(),date+3600*24*1000<=calendarView.getMaxDate());
                    dismiss();
                }
            }
        });
        // date starts at now, matching the max date set on the next line.
        date = System.currentTimeMillis();
        calendarView.setMaxDate(System.currentTimeMillis());
    }

    private long date;

    public void last() {
        // 3600*24*1000 is 86,400,000, which fits in an int and is widened to long here. last()
        // does not clamp to the min date itself.
        date = date-3600*24*1000;
        if (listener != null) {
            listener.onSelectedDayChange(date);
            listener.onSelectedButton(date-3600*24*1000>=calendarView.getMinDate(),date+3600*24*1000<=calendarView.getMaxDate());
        }
    }

    public void next() {
        // next() does not clamp to the max date; the onSelectedButton flags are what keep callers
        // in range.
        date = date+3600*24*1000;
        if (listener != null) {
            listener.onSelectedDayChange(date);
            listener.onSelectedButton(date-3600*24*1000>=calendarView.getMinDate(),date+3600*24*1000<=calendarView.getMaxDate());
        }
    }

    public void setListener(OnDateChangeListener listener) {
        // Registering pushes the current date and button states straight away, so the caller's UI
        // starts in sync.
        this.listener = listener;
        if (listener != null) {
            listener.onSelectedDayChange(date);
            listener.onSelectedButton(date-3600*24*1000>=calendarView.getMinDate(),date+3600*24*1000<=calendarView.getMaxDate());
        }
    }

    private int popupHeight;
    private int popupWidth;

    public void showAtLocation(View v) {
        int[] locations = new int[2];
        v.getLocationOnScreen(locations);//获取在整个屏幕内的绝对坐标
        // Horizontally centered, with the top edge placed at the anchor's screen y plus its
        // height, that is, just below the anchor.
        showAtLocation(v, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, locations[1] + v.getHeight());
        // The current date, possibly changed by last or next, is applied so the calendar opens on
        // it.
        calendarView.setDate(date);
    }

    public interface OnDateChangeListener {

        void onSelectedDayChange(long date);

        void onSelectedButton(boolean last,boolean next);
    }
}
