/*
 * Edits a DoNotDisturbModel loaded from IbandDB, or a default one, and writes it to the watch.
 * Each click on the switch or a time row changes model, sets isChange and redraws the rows with
 * upView. Save sets isSave and sends BleCmd.setDoNotDisturbCmd through deviceEvent's connection;
 * onEvent saves the model only on NotDisturbSuccess and reports FailureALL. onResume takes
 * deviceEvent from the application, any ChangesDeviceEvent that arrives replaces it, and the
 * screen closes in onResume when there is no device.
 */
package com.lorretra.iband_new.activity.setting;

import android.os.Bundle;
import android.view.View;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.databinding.ActivityDoNotDisturbBinding;
import com.lorretra.iband_new.dialog.TimeDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.Data.BleCmd;
import com.lorretra.manridyblelib.Data.BleParseType;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.main.ServiceCommand;
import com.lorretra.manridyblelib.msql.DataBean.DoNotDisturbModel;
import com.lorretra.manridyblelib.msql.IbandDB;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Locale;

/**
 * Do-not-disturb: switch and time window. Sent to the watch on save; the model is stored (where
 * SyncSysData reads it on connect) once the watch confirms.
 */
public class DoNotDisturbActivity extends BaseActivity {

    private ActivityDoNotDisturbBinding binding;
    private ChangesDeviceEvent deviceEvent;
    private DoNotDisturbModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDoNotDisturbBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitleBar(getString(R.string.hint_menu_do_not_disturb), true, this, getString(R.string.hint_save));
        model = IbandDB.getInstance().getDoNotDisturbModel();
        // Used when nothing is stored yet; like a loaded model, it is saved only after a confirmed
        // send.
        if (model == null) model = new DoNotDisturbModel(0, 22, 0, 7, 0);
        binding.aiDoNotDisturb.setOnClickListener(this);
        binding.aiDoNotDisturbStartTime.setOnClickListener(this);
        binding.aiDoNotDisturbEndTime.setOnClickListener(this);
        upView();
    }

    private void upView() {
        // Only 1 counts as on; the time rows are enabled and disabled together with the switch.
        boolean on = model.getDoNotDisturbOnOff() == 1;
        binding.aiDoNotDisturb.setAlertCheck(on);
        binding.aiDoNotDisturbStartTime.setAlertContentCheck(on);
        // Zero-padded with Locale.US: hour 7 and minute 5 show "07:05".
        binding.aiDoNotDisturbStartTime.setAlertContentTime(String.format(Locale.US, "%02d:%02d", model.getStartHour(), model.getStartMinute()));
        binding.aiDoNotDisturbEndTime.setAlertContentCheck(on);
        binding.aiDoNotDisturbEndTime.setAlertContentTime(String.format(Locale.US, "%02d:%02d", model.getEndHour(), model.getEndMinute()));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ai_do_not_disturb:
                // Toggles between 1 and 0; any value other than 1 becomes 1.
                model.setDoNotDisturbOnOff(model.getDoNotDisturbOnOff() == 1 ? 0 : 1);
                isChange = true;
                upView();
                break;
            case R.id.ai_do_not_disturb_start_time:
                new TimeDialog(this, getString(R.string.hint_alert_sedentary_time_start), (hour, minute) -> {
                    // The dialog returns hour and minute as text, which StringUtil.orInt turns
                    // into numbers.
                    model.setStartHour(StringUtil.orInt(hour));
                    model.setStartMinute(StringUtil.orInt(minute));
                    isChange = true;
                    upView();
                }).show(new int[]{model.getStartHour(), model.getStartMinute()});
                break;
            case R.id.ai_do_not_disturb_end_time:
                new TimeDialog(this, getString(R.string.hint_alert_sedentary_time_end), (hour, minute) -> {
                    model.setEndHour(StringUtil.orInt(hour));
                    model.setEndMinute(StringUtil.orInt(minute));
                    isChange = true;
                    upView();
                }).show(new int[]{model.getEndHour(), model.getEndMinute()});
                break;
            case R.id.title_right:
                // Set before the send so onEvent does not drop the watch's reply.
                isSave = true;
                ServiceCommand.send(this, deviceEvent.getBleBase(), BleCmd.setDoNotDisturbCmd(model.getDoNotDisturbOnOff(),
                        model.getStartHour(), model.getStartMinute(), model.getEndHour(), model.getEndMinute()));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventBean event) {
        if (event == null) return;
        // A device change replaces deviceEvent, so the next save goes to the current device.
        if (event instanceof ChangesDeviceEvent) {
            deviceEvent = (ChangesDeviceEvent) event;
        } else if (event instanceof DeviceActionEvent) {
            if (!isSave) return;
            switch (((DeviceActionEvent) event).getState()) {
                case BleParseType.NotDisturbSuccess: // do-not-disturb set
                    isSave = false;
                    // The model is stored only now, so a failed or unanswered send leaves the
                    // stored setting unchanged; isChange is cleared with it.
                    model.save();
                    isChange = false;
                    getMyApplication().setSave(true);
                    myfinish();
                    break;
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
        // Read before registering, because a sticky ChangesDeviceEvent delivered on register may
        // then replace it.
        deviceEvent = getMyApplication().getDeviceEvent();
        EventTool.register(this);
        // Nothing can be saved without a device.
        if (deviceEvent == null || deviceEvent.getBleBase() == null) finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While the screen is paused, no events reach onEvent.
        EventTool.unregister(this);
    }
}
