package com.lorretra.iband_new.dialog;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.databinding.DialogNumSelectBinding;

/**
 * Picks one of the values the caller passes. The wheel lists only those values, so nothing
 * outside them can be chosen; a current value that is not among them preselects the nearest
 * one (the first one for text values).
 */
public class NumDialog extends BaseDialog implements View.OnClickListener {

    private final DialogNumSelectBinding binding;
    private final NumberPicker numberPicker;
    private final NumDialogListener dialogListener;
    private String[] values;
    private boolean autoCancel = true;
    private boolean wrapSelectorWheel = true;

    public interface NumDialogListener {
        void getNum(String value);
    }

    public NumDialog(Context context, String[] values, String current, String title, NumDialogListener dialogListener) {
        super(context);
        this.dialogListener = dialogListener;
        binding = DialogNumSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        numberPicker = binding.npTarget;
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        findViewById(R.id.dialog_ok).setOnClickListener(this);
        findViewById(R.id.dialog_cancel).setOnClickListener(this);
        binding.tvUnit.setVisibility(View.GONE);
        setValues(values);
        select(current);
    }

    private void setValues(String[] values) {
        this.values = values;
        // The old labels must go before the range shrinks: the picker rejects a label array
        // shorter than its range.
        numberPicker.setDisplayedValues(null);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(Math.max(values.length - 1, 0));
        numberPicker.setDisplayedValues(values.length > 0 ? values : null);
        // Older pickers recompute wrapping when the range changes.
        numberPicker.setWrapSelectorWheel(wrapSelectorWheel);
    }

    private void select(String current) {
        numberPicker.setValue(indexOf(current));
    }

    private int indexOf(String current) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(current)) return i;
        }
        double target;
        try {
            target = Double.parseDouble(current.replace(',', '.'));
        } catch (Exception e) {
            // Text (or no) current value: keep the first entry.
            return 0;
        }
        int nearest = 0;
        double best = Double.MAX_VALUE;
        for (int i = 0; i < values.length; i++) {
            try {
                double d = Math.abs(Double.parseDouble(values[i].replace(',', '.')) - target);
                if (d < best) {
                    best = d;
                    nearest = i;
                }
            } catch (Exception ignored) {
                // A text entry among numbers is never the nearest.
            }
        }
        return nearest;
    }

    public void show(String current) {
        select(current);
        show();
    }

    /** Replaces the selectable values, for ranges that depend on other settings. */
    public void show(String current, String[] values) {
        setValues(values);
        show(current);
    }

    public void setUnit(int strRes) {
        binding.tvUnit.setText(strRes);
        binding.tvUnit.setVisibility(View.VISIBLE);
    }

    /** When false, OK only reports the value; the caller closes the dialog. */
    public void setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
    }

    public void setWrapSelectorWheel(boolean wrapSelectorWheel) {
        this.wrapSelectorWheel = wrapSelectorWheel;
        numberPicker.setWrapSelectorWheel(wrapSelectorWheel);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_cancel) {
            cancel();
        } else if (id == R.id.dialog_ok) {
            if (values.length > 0) {
                dialogListener.getNum(values[numberPicker.getValue()]);
            }
            if (autoCancel) cancel();
        }
    }
}
