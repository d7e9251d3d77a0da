package com.lorretra.iband_new.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.databinding.DialogDateSelectBinding;

import java.util.Calendar;

/**
 * Date picker. ymd is {year, month (0-based), day}; with only {year, month} it picks a month and
 * the day column is hidden (the listener then gets day 1). The listener gets a 0-based month.
 */
public class DateDialog extends BaseDialog implements View.OnClickListener {

    private final DatePicker datePicker;
    private final DateDialogListener dialogListener;

    public interface DateDialogListener {
        void getTime(int year, int month, int day);
    }

    /** Dates after today cannot be picked. */
    public DateDialog(Context context, int[] ymd, String title, DateDialogListener dialogListener) {
        this(context, ymd, true, title, dialogListener);
    }

    /**
     * @param untilToday true: dates after today cannot be picked (history, past events); false:
     *                   no upper limit, e.g. a due date, usually with setMin().
     */
    public DateDialog(Context context, int[] ymd, boolean untilToday, String title, DateDialogListener dialogListener) {
        super(context);
        this.dialogListener = dialogListener;
        DialogDateSelectBinding binding = DialogDateSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        datePicker = binding.dpDate;
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        findViewById(R.id.dialog_ok).setOnClickListener(this);
        findViewById(R.id.dialog_cancel).setOnClickListener(this);
        // Keyboard editing of the spinner fields would bypass the limits.
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

        Calendar now = Calendar.getInstance();
        int year = ymd.length > 0 ? ymd[0] : now.get(Calendar.YEAR);
        int month = ymd.length > 1 ? ymd[1] : now.get(Calendar.MONTH);
        int day = ymd.length > 2 ? ymd[2] : 1;
        datePicker.init(year, month, day, null);
        if (untilToday) {
            datePicker.setMaxDate(now.getTimeInMillis());
        }
        if (ymd.length < 3) {
            hideDay();
        }
    }

    /** Only the spinner-mode picker has a separate day column. */
    private void hideDay() {
        int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
        View dayView = dayId == 0 ? null : datePicker.findViewById(dayId);
        if (dayView != null) {
            dayView.setVisibility(View.GONE);
        }
    }

    /** Dates before today cannot be picked from now on. */
    public void setMin() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        datePicker.setMinDate(today.getTimeInMillis());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_cancel) {
            cancel();
        } else if (id == R.id.dialog_ok) {
            datePicker.clearFocus();
            dialogListener.getTime(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            cancel();
        }
    }
}
