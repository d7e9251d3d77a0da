/*
 * Lets the user pick a temperature as a whole-degree part and a tenths part on two NumberPickers,
 * then hands both strings to a NumDialogListener on OK. The option lists are filled once in
 * onCreate. initTemp maps the current temp and temp2 strings onto picker indices, and narrows the
 * tenths picker to 3–9 whenever 37 is chosen. show(degrees, tenths) stores the wanted values
 * before showing, and onValueChange rebuilds the tenths range only when the whole-degree picker
 * moves onto or off 37.
 */
package com.lorretra.iband_new.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lorretra.iband_new.R;

import java.util.ArrayList;
import java.util.List;

public class TempNumDialog extends BaseDialog implements NumberPicker.OnValueChangeListener, View.OnClickListener {

    /**
     * Current whole-degree and tenths selections as strings; initTemp replaces them with a list
     * entry when they are missing from the lists or below the limit at 37.
     */
    private String temp = "37";
    private String temp2 = "0";
    private NumberPicker numberPicker;
    private NumberPicker numberPicker2;
    private String title;
    private TempNumDialog.NumDialogListener dialogListener;
    /**
     * Option lists: strings holds the whole degrees and strings2 the tenths digits 0–9; picker
     * values are indices into these lists.
     */
    private ArrayList<String> strings = new ArrayList<>();
    private ArrayList<String> strings2 = new ArrayList<>();
    /**
     * The lists are filled only when this is 0.
     */
    private int unit = 0;
    private boolean autoCancel = true;
    private boolean wrapSelectorWheel = true;

    public TempNumDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public TempNumDialog(Context context, String title, TempNumDialog.NumDialogListener dialogListener) {
        super(context);
        this.title = title;
        this.dialogListener = dialogListener;
    }

    protected TempNumDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Runs once from init, after both pickers are found, so initTemp can apply the lists to them
     * at once.
     */
    private void initTempString() {
        if (unit == 0) {
            strings.add("37");
            strings.add("38");
            strings.add("39");
            strings.add("40");

            for (int i = 0; i < 10; i++) {
                strings2.add(i + "");
            }
        }
        initTemp();
    }

    private void initTemp() {
        // Before onCreate the pickers are null, so a call from show only leaves temp and temp2
        // stored until the views exist.
        if (numberPicker != null && numberPicker2 != null) {
            numberPicker.setDisplayedValues(strings.toArray(new String[strings.size()]));
            numberPicker.setMaxValue(strings.size() - 1);
            // A degree string outside 37–40 falls back to the first entry, 37.
            if (strings.contains(temp)) {
                numberPicker.setValue(strings.indexOf(temp));
            } else {
                numberPicker.setValue(0);
                temp = strings.get(0);
            }
            if (unit == 0) {
                numberPicker2.setMaxValue(strings2.size() - 1);
                // Trace: show("37", "1") gives index 0 for 37, finds "1" at index 1 < 3, raises
                // temp2 to "3" and sets the tenths picker to 3, so the lowest choice is 37.3.
                if (temp.equals("37")) {
                    // at 37 degrees the decimal starts at 3
                    numberPicker2.setValue(3);
                    List<String> temps = strings2.subList(3, strings2.size());
                    numberPicker2.setDisplayedValues(temps.toArray(new String[temps.size()]));
                    // With min 3 the picker value still equals the strings2 index, so the sublist
                    // entry at value-3 and strings2.get(value) are the same digit; value 5 shows
                    // "5".
                    numberPicker2.setMinValue(3);
                    if (strings2.contains(temp2)) {
                        if (strings2.indexOf(temp2) < 3) {
                            temp2 = strings2.get(3);
                        }
                    } else {
                        temp2 = strings2.get(3);
                    }

                } else {
                    numberPicker2.setDisplayedValues(strings2.toArray(new String[strings2.size()]));
                    // Other degrees show all ten digits from index 0, and an unknown tenths string
                    // becomes "0".
                    numberPicker2.setMinValue(0);
                    if (!strings2.contains(temp2))
                        temp2 = strings2.get(0);
                }
                Log.e("abcd", "temp2=" + temp2);
                numberPicker2.setValue(strings2.indexOf(temp2));
            }
        }
    }


    /**
     * Values are set before super.show so that on the first show onCreate's init picks them up; on
     * later shows initTemp applies them at once.
     */
    public void show(String degrees, String tenths) {
        temp = degrees;
        temp2 = tenths;
        initTemp();
        super.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_temp_num_select);
        TextView tv_ok = findViewById(R.id.dialog_ok);
        tv_ok.setOnClickListener(this);
        TextView tv_cancel = findViewById(R.id.dialog_cancel);
        tv_cancel.setOnClickListener(this);
        TextView tv_title = findViewById(R.id.dialog_title);
        tv_title.setText(title);
        numberPicker = findViewById(R.id.np_target);
        numberPicker.setMinValue(0);
        numberPicker.setOnValueChangedListener(this);
        numberPicker.setWrapSelectorWheel(wrapSelectorWheel);
        numberPicker2 = findViewById(R.id.np_target2);
        numberPicker2.setWrapSelectorWheel(wrapSelectorWheel);
        initTempString();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (picker.getId() == R.id.np_target) {
            // Only a move to or from index 0 (37) changes the tenths range, so other moves skip
            // the rebuild; the tenths digit is read first so initTemp can keep it if it is still
            // allowed.
            if (oldVal == 0 && newVal != 0 || newVal == 0 && oldVal != 0) {
                temp = strings.get(newVal);
                temp2 = strings2.get(numberPicker2.getValue());
                initTemp();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_cancel:
                cancel();
                break;
            case R.id.dialog_ok:
                // Reports the strings at the pickers' current indices; with autoCancel false the
                // dialog stays open after OK.
                dialogListener.getNum(strings.get(numberPicker.getValue()), strings2.get(numberPicker2.getValue()));
                if (autoCancel)
                    cancel();
                break;
        }
    }

    public void setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
    }

    /**
     * The field is applied to both pickers in init; once the views exist, only the whole-degree
     * picker is updated here.
     */
    public void setWrapSelectorWheel(boolean wrapSelectorWheel) {
        this.wrapSelectorWheel = wrapSelectorWheel;
        if (numberPicker != null)
            numberPicker.setWrapSelectorWheel(wrapSelectorWheel);
    }

    /**
     * Receives the whole-degree and tenths strings chosen on OK.
     */
    public interface NumDialogListener {
        void getNum(String temp, String temp2);
    }
}
