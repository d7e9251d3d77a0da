/*
 * Edits the sedentary reminder through a `SedentaryModel` taken from `IbandDB`, or from defaults
 * when none is stored. Each control changes the model, marks the screen changed and redraws it
 * with `upView`. Saving posts a `SedentaryEvent` built from the model and the current device. The
 * model is saved only when `onEvent` sees `SedentarySuccess`, and `FailureALL` shows a message
 * instead. The nap window is never edited here; it is sent as it is stored.
 */
package com.lorretra.iband_new.activity.setting.alert;

import android.os.Bundle;
import android.view.View;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.databinding.ActivitySedentaryBinding;
import com.lorretra.iband_new.dialog.NumDialog;
import com.lorretra.iband_new.dialog.TimeDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.manridyblelib.Bean.bean.Sedentary;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.Data.BleParseType;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.EventBean.SedentaryEvent;
import com.lorretra.manridyblelib.msql.DataBean.SedentaryModel;
import com.lorretra.manridyblelib.msql.IbandDB;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sedentary reminder: switch, active window, interval and the nap pause (12:00-14:00). Saving
 * posts a SedentaryEvent, which BleAdapter sends to the watch; the model is stored once the watch
 * confirms.
 */
public class SedentaryActivity extends BaseActivity {

    /**
     * Interval choices in minutes, offered by the interval dialog.
     */
    private static final String[] SPACES = {"15", "30", "45", "60", "90", "120"};
    private ActivitySedentaryBinding binding;
    private ChangesDeviceEvent deviceEvent;
    /**
     * Holds every value shown. It is written to the database only after the watch confirms.
     */
    private SedentaryModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySedentaryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitleBar(getString(R.string.hint_menu_alert_sedentary), true, this, getString(R.string.hint_save));
        model = IbandDB.getInstance().getSedentary();
        // Same defaults as NewAlertAdapter and SyncSysData.
        if (model == null) model = new SedentaryModel(false, false, "09:00", "21:00", "12:00", "14:00", 60);
        binding.aiOnoff.setOnClickListener(this);
        binding.aiStartTime.setOnClickListener(this);
        binding.aiEndTime.setOnClickListener(this);
        binding.aiSpace.setOnClickListener(this);
        binding.aiNap.setOnClickListener(this);
        upView();
    }

    /**
     * Start, end and interval rows take their check state from the main switch. The nap row takes
     * its own flag.
     */
    private void upView() {
        boolean on = model.isSedentaryOnOff();
        binding.aiOnoff.setAlertCheck(on);
        binding.aiStartTime.setAlertContentCheck(on);
        binding.aiStartTime.setAlertContentTime(model.getStartTime());
        binding.aiEndTime.setAlertContentCheck(on);
        binding.aiEndTime.setAlertContentTime(model.getEndTime());
        binding.aiSpace.setAlertContentCheck(on);
        // For example, an interval of 60 shows as "60 " followed by the minute unit.
        binding.aiSpace.setAlertContentTime(model.getSpace() + " " + getString(R.string.unit_min));
        binding.aiNap.setAlertCheck(model.isSedentaryNap());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ai_onoff:
                model.setSedentaryOnOff(!model.isSedentaryOnOff());
                isChange = true;
                upView();
                break;
            case R.id.ai_nap:
                model.setSedentaryNap(!model.isSedentaryNap());
                isChange = true;
                upView();
                break;
            case R.id.ai_start_time:
                // The dialog opens at the current start time, split by `toHm`. The result is
                // stored as hour, colon, minute.
                new TimeDialog(this, getString(R.string.hint_alert_sedentary_time_start), (hour, minute) -> {
                    model.setStartTime(hour + ":" + minute);
                    isChange = true;
                    upView();
                }).show(toHm(model.getStartTime()));
                break;
            case R.id.ai_end_time:
                new TimeDialog(this, getString(R.string.hint_alert_sedentary_time_end), (hour, minute) -> {
                    model.setEndTime(hour + ":" + minute);
                    isChange = true;
                    upView();
                }).show(toHm(model.getEndTime()));
                break;
            case R.id.ai_space:
                // The dialog lists `SPACES` with the current interval passed as the selected
                // value. The chosen text is turned into a number with `orInt`.
                NumDialog dialog = new NumDialog(this, SPACES, String.valueOf(model.getSpace()), getString(R.string.hint_space), value -> {
                    model.setSpace(StringUtil.orInt(value));
                    isChange = true;
                    upView();
                });
                dialog.setUnit(R.string.unit_min);
                dialog.show(String.valueOf(model.getSpace()));
                break;
            case R.id.title_right:
                // Set before posting so `onEvent` accepts the watch's reply.
                isSave = true;
                SedentaryEvent event = new SedentaryEvent();
                event.setBleBase(deviceEvent.getBleBase());
                // The nap start and end come straight from the model, since no control here
                // changes them.
                event.setSedentary(new Sedentary(model.isSedentaryOnOff(), model.isSedentaryNap(), model.getStartTime(),
                        model.getEndTime(), model.getNapStartTime(), model.getNapEndTime(), model.getSpace()));
                EventTool.post(event);
                break;
        }
    }

    /** "HH:mm" to {hour, minute}. */
    private int[] toHm(String time) {
        // A null time is treated as empty. A string with no colon gives a single piece, so the
        // minute becomes 0. For example, "09:30" splits into "09" and "30".
        String[] hm = (time == null ? "" : time).split(":");
        return new int[]{StringUtil.orInt(hm[0]), hm.length > 1 ? StringUtil.orInt(hm[1]) : 0};
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventBean event) {
        if (event == null) return;
        if (event instanceof ChangesDeviceEvent) {
            deviceEvent = (ChangesDeviceEvent) event;
        } else if (event instanceof DeviceActionEvent) {
            // Action results are ignored unless this screen has a save pending.
            if (!isSave) return;
            switch (((DeviceActionEvent) event).getState()) {
                case BleParseType.SedentarySuccess: // sedentary reminder set
                    isSave = false;
                    // The model is stored only once the watch confirms, so the database follows
                    // what the watch accepted.
                    model.save();
                    isChange = false;
                    getMyApplication().setSave(true);
                    myfinish();
                    break;
                case BleParseType.FailureALL:
                    // Clearing `isSave` lets the user retry. The edited model stays in memory.
                    isSave = false;
                    MyToast().show(R.string.hint_save_fail);
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        deviceEvent = getMyApplication().getDeviceEvent();
        EventTool.register(this);
        // Closes the screen when no device is known, since saving needs its `BleBase`.
        if (deviceEvent == null || deviceEvent.getBleBase() == null) finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTool.unregister(this);
    }
}
