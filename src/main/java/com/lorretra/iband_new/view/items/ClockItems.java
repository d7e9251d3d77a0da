/*
 * Shows one alarm: the label, the stored time string reformatted for 12- or 24-hour display, and
 * an on/off state. Each setter stores its value and calls upView. upView rebuilds the time text,
 * the AM/PM block, the image state and the time colour from time, hour12 and onOff together.
 */
package com.lorretra.iband_new.view.items;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.databinding.ItemClockBinding;

import java.util.Locale;

/**
 * Alarm row (item_clock): label, time and an on/off image (iv_menu_img, selected = on). The time is
 * kept as "HH:mm" and shown either in 24-hour form or as hh:mm with an AM/PM mark (lin_time_12).
 */
public class ClockItems extends RelativeLayout {
    private final ItemClockBinding binding;
    private String time = "08:00";
    private boolean hour12 = false;
    private boolean onOff = false;

    public ClockItems(Context context) {
        this(context, null);
    }

    public ClockItems(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ItemClockBinding.inflate(LayoutInflater.from(context), this, true);
        // The label is read from android:text; without it the layout's own text stays.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence hint = a.getText(0);
        a.recycle();
        if (hint != null) {
            binding.tvClockHint.setText(hint);
        }
        upView();
    }

    public void setClockHint(String hint) {
        binding.tvClockHint.setText(hint);
    }

    /**
     * @param time   "HH:mm"
     * @param hour12 true shows the time in 12-hour form
     */
    public void setClockTime(String time, boolean hour12) {
        this.time = time;
        this.hour12 = hour12;
        upView();
    }

    /**
     * Returns the time as "HH:mm".
     */
    public String getClockTime() {
        // Returns the string as passed to setClockTime, not the reformatted display text.
        return time;
    }

    public void setClockOnOff(boolean onOff) {
        this.onOff = onOff;
        upView();
    }

    public boolean isClockOnOff() {
        return onOff;
    }

    private void upView() {
        String[] hm = time.split(":");
        int h = 0, m = 0;
        try {
            // Parsing is lenient: "8:5" shows as 08:05, and a missing minute part gives 0. A
            // failed parse leaves its value at 0, while a bad minute keeps the already parsed
            // hour.
            h = Integer.parseInt(hm[0].trim());
            m = hm.length > 1 ? Integer.parseInt(hm[1].trim()) : 0;
        } catch (NumberFormatException ignored) {
        }
        if (hour12) {
            // Hour 0 becomes 12 AM, 12 becomes 12 PM and 13 becomes 01 PM.
            int h12 = h % 12 == 0 ? 12 : h % 12;
            binding.tvClockTime.setText(String.format(Locale.US, "%02d:%02d", h12, m));
            binding.tvClockTime12.setText(h < 12 ? "AM" : "PM");
            binding.linTime12.setVisibility(VISIBLE);
        } else {
            binding.tvClockTime.setText(String.format(Locale.US, "%02d:%02d", h, m));
            binding.linTime12.setVisibility(GONE);
        }
        binding.ivMenuImg.setSelected(onOff);
        binding.tvClockTime.setTextColor(ContextCompat.getColor(getContext(),
                onOff ? R.color.colorAccent : R.color.color_gray_7));
    }
}
