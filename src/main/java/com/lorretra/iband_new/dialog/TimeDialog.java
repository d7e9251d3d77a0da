/*
 * Lets the user choose an hour and minute on a TimePicker and returns them as strings to a
 * TimeDialogListener when OK is pressed. The view is built in onCreate, so show(int[]) calls
 * super.show first, which runs onCreate, before touching the picker. The 12- or 24-hour display
 * follows a setting read from Ble2SPTool each time the dialog is shown.
 */
package com.lorretra.iband_new.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lorretra.iband_new.R;
import com.lorretra.manridyblelib.BleTool.Ble2SPTool;
import com.lorretra.manridyblelib.BleTool.TimeUtil;

public class TimeDialog extends BaseDialog {

    private TimePicker timePicker;
    private TimeDialogListener dialogListener;
    private String title;
    private Ble2SPTool spTool;
    private Context context;


    public TimeDialog(Context context, String title, TimeDialogListener dialogListener) {
        super(context);
        spTool = new Ble2SPTool(context);
        this.title = title;
        this.dialogListener = dialogListener;
        this.context = context;
    }

    public TimeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected TimeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * time[0] is the hour and time[1] the minute, so the array needs at least two entries. The
     * view is 24-hour when spTool.getTime() returns 0, which overrides init's default of true on
     * every show.
     */
    public void show(int[] time) {
        super.show();
        timePicker.setCurrentHour(time[0]);
        timePicker.setCurrentMinute(time[1]);
        timePicker.setIs24HourView(spTool.getTime() == 0);
    }

    private void init() {
        setContentView(R.layout.dialog_time_select);
        TextView tv_ok = findViewById(R.id.dialog_ok);
        TextView tv_cancel = findViewById(R.id.dialog_cancel);
        TextView tv_title = findViewById(R.id.dialog_title);
        timePicker = findViewById(R.id.tp_time);
        tv_title.setText(title);
        timePicker.setIs24HourView(true);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hour and minute pass through TimeUtil.zero before reaching the callback, and the
                // dialog is cancelled afterwards.
                dialogListener.getTime(TimeUtil.zero(timePicker.getCurrentHour()),
                        TimeUtil.zero(timePicker.getCurrentMinute()));
                cancel();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
    }

    /**
     * 选择时间完成 回调
     */
    public interface TimeDialogListener {
        void getTime(String hour, String minute);
    }
}
