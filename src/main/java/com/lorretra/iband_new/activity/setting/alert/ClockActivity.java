/*
 * Edits the watch's alarms, using `CLOCK_NUM` of the twelve rows in the layout, filled from
 * `IbandDB`. Saving sets `isSave` and posts a `setClockEvent` carrying the current device's
 * `BleBase`. `onEvent` then waits for the watch's answer: `setClockSuccess` replaces the stored
 * alarms and finishes, while `FailureALL` shows a message. The activity registers for events in
 * `onResume` and unregisters in `onPause`. `onResume` also closes the screen when no device is
 * known.
 */
package com.lorretra.iband_new.activity.setting.alert;

import android.os.Bundle;
import android.view.View;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.databinding.ActivityClockBinding;
import com.lorretra.iband_new.dialog.TimeDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.view.items.ClockItems;
import com.lorretra.manridyblelib.Bean.Clock;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.Data.BleParseType;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.EventBean.setClockEvent;
import com.lorretra.manridyblelib.msql.DataBean.ClockModel;
import com.lorretra.manridyblelib.msql.IbandDB;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * Alarm clocks. A row click picks the time (and switches the alarm on), the row's image toggles
 * it. Saving posts a setClockEvent, which BleAdapter sends to the watch; the clocks are stored
 * (where SyncSysData reads them on connect) once the watch confirms.
 */
public class ClockActivity extends BaseActivity {

    /** Alarms shown and synced: SyncSysData syncs three, one setAlarm packet. */
    private static final int CLOCK_NUM = 3;
    /**
     * Source of the `BleBase` that saving sends to. It is set in `onResume` and replaced by any
     * `ChangesDeviceEvent`.
     */
    private ChangesDeviceEvent deviceEvent;
    /**
     * All twelve rows from the layout; only the first `CLOCK_NUM` are shown, read and saved.
     */
    private ClockItems[] items;
    /**
     * A nonzero time-format setting means the times display in 12-hour form.
     */
    private boolean hour12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityClockBinding binding = ActivityClockBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitleBar(getString(R.string.title_clock), true, this, getString(R.string.hint_save));
        items = new ClockItems[]{binding.ciClock1, binding.ciClock2, binding.ciClock3, binding.ciClock4,
                binding.ciClock5, binding.ciClock6, binding.ciClock7, binding.ciClock8, binding.ciClock9,
                binding.ciClock10, binding.ciClock11, binding.ciClock12};
        binding.llAdditionalClock.setVisibility(View.GONE);
        hour12 = getBleSP().getTime() != 0;
        List<ClockModel> clocks = IbandDB.getInstance().getClock();
        for (int i = 0; i < items.length; i++) {
            ClockItems item = items[i];
            // Rows past `CLOCK_NUM` are hidden and get no listeners.
            if (i >= CLOCK_NUM) {
                item.setVisibility(View.GONE);
                continue;
            }
            // With fewer stored alarms than rows, the rest show 08:00 and off. For example, two
            // stored alarms leave row 3 at the default.
            ClockModel model = i < clocks.size() ? clocks.get(i) : null;
            item.setClockHint(getString(R.string.hint_view_clock) + " " + (i + 1));
            item.setClockTime(model == null ? "08:00" : model.getTime(), hour12);
            item.setClockOnOff(model != null && model.isClockOnOFF());
            item.setOnClickListener(v -> showTimeDialog(item));
            // The image has its own listener, so tapping it toggles the alarm without opening the
            // time dialog.
            item.findViewById(R.id.iv_menu_img).setOnClickListener(v -> {
                item.setClockOnOff(!item.isClockOnOff());
                isChange = true;
            });
        }
    }

    private void showTimeDialog(ClockItems item) {
        // The current row time seeds the dialog. A value with no colon yields minute 0.
        String[] hm = item.getClockTime().split(":");
        new TimeDialog(this, getString(R.string.title_clock), (hour, minute) -> {
            item.setClockTime(hour + ":" + minute, hour12);
            item.setClockOnOff(true);
            isChange = true;
        }).show(new int[]{StringUtil.orInt(hm[0]), hm.length > 1 ? StringUtil.orInt(hm[1]) : 0});
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.title_right) {
            // Set before posting so `onEvent` accepts the watch's reply.
            isSave = true;
            List<Clock> clocks = new ArrayList<>();
            for (int i = 0; i < CLOCK_NUM; i++) {
                // Each alarm is built from the row's current text and switch, in row order.
                clocks.add(new Clock(items[i].getClockTime(), items[i].isClockOnOff()));
            }
            EventTool.post(new setClockEvent(deviceEvent.getBleBase(), clocks));
        }
    }

    /** Replaces the stored alarms and the alarm menu state with the rows. */
    private void saveClocks() {
        // Every stored alarm is deleted and `CLOCK_NUM` new ones are saved, so the table always
        // holds exactly the rows in order.
        DataSupport.deleteAll(ClockModel.class);
        boolean anyOn = false;
        for (int i = 0; i < CLOCK_NUM; i++) {
            new ClockModel(items[i].getClockTime(), items[i].isClockOnOff()).save();
            anyOn |= items[i].isClockOnOff();
        }
        // The alarm menu flag is on when at least one saved alarm is on.
        getBleSP().setClock(anyOn);
    }

    /**
     * Sticky, so the last posted `ChangesDeviceEvent` arrives as soon as the activity registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventBean event) {
        if (event == null) return;
        if (event instanceof ChangesDeviceEvent) {
            deviceEvent = (ChangesDeviceEvent) event;
        } else if (event instanceof DeviceActionEvent) {
            // Action results are ignored unless this screen has a save pending.
            if (!isSave) return;
            switch (((DeviceActionEvent) event).getState()) {
                // Alarms are stored only after the watch confirms, so the stored alarms follow
                // what the watch accepted.
                case BleParseType.setClockSuccess: // alarms set
                    isSave = false;
                    saveClocks();
                    isChange = false;
                    getMyApplication().setSave(true);
                    myfinish();
                    break;
                // Clearing `isSave` lets the user press save again. The rows keep their edits.
                case BleParseType.FailureALL:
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
        if (deviceEvent == null || deviceEvent.getBleBase() == null) finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTool.unregister(this);
    }
}
