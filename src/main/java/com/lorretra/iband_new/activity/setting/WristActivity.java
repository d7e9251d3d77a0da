/*
 * Lets the user switch the wrist-raise screen setting on or off and, on devices that support it,
 * set start and end times. It then sends the choice to the band and persists it only after the
 * band confirms. Initial values come from BLE preferences. The switch and the time dialogs change
 * onOff and wristBean in memory and set isChange. Save sets isSave and sends one of two command
 * forms. The sticky event subscriber, registered from onResume to onPause, keeps deviceEvent
 * current and after a save either stores the settings and closes or shows a failure toast.
 */
package com.lorretra.iband_new.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.dialog.TimeDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.iband_new.view.items.AlertItems;
import com.lorretra.manridyblelib.Bean.bean.WristBean;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.Data.BleCmd;
import com.lorretra.manridyblelib.Data.BleParseType;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.main.ServiceCommand;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Preferences：抬腕亮屏
 */
public class WristActivity extends BaseActivity {

    private AlertItems aiAlert;
    private ChangesDeviceEvent deviceEvent;
    private AlertItems ai_start_time, ai_end_time;
    /**
     * Pending switch state, written to preferences only on WristSuccess.
     */
    private boolean onOff = false;
    private LinearLayout lin_time;
    /**
     * Times edited in place by the dialogs; this same object is stored after confirmation.
     */
    private WristBean wristBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrist);
        setTitleBar(getString(R.string.hint_menu_wrist), true,this,getString(R.string.hint_save));
        initView();
    }

    private void initView() {
        aiAlert = (AlertItems) $onClick(R.id.ai_alert);
        onOff = getBleSP().getWrist();
        aiAlert.setAlertCheck(onOff);
        ai_start_time = (AlertItems) $onClick(R.id.ai_start_time);
        ai_start_time.setAlertContentCheck(true);
        ai_end_time = (AlertItems) $onClick(R.id.ai_end_time);
        ai_end_time.setAlertContentCheck(true);
        wristBean = getBleSP().getWristTime();
        lin_time = (LinearLayout) $(R.id.lin_time);
        // Time rows are shown only while the switch is on; lin_time itself is shown or hidden in
        // onResume according to device support.
        ai_start_time.setVisibility(onOff ? View.VISIBLE : View.GONE);
        ai_end_time.setVisibility(onOff ? View.VISIBLE : View.GONE);
        // %02d pads each field, e.g. hour 7 and minute 5 show as "07:05".
        ai_start_time.setAlertContentTime(String.format("%02d:%02d",wristBean.getStartHour(), wristBean.getStartMinute()));
        ai_end_time.setAlertContentTime(String.format("%02d:%02d", wristBean.getEndHour(), wristBean.getEndMinute()));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ai_alert:
                onOff = !onOff;
                aiAlert.setAlertCheck(onOff);
                isChange = true;
                ai_start_time.setVisibility(onOff ? View.VISIBLE : View.GONE);
                ai_end_time.setVisibility(onOff ? View.VISIBLE : View.GONE);
                break;
            case R.id.ai_end_time:
                new TimeDialog(this, getString(R.string.hint_alert_sedentary_time_end),
                        new TimeDialog.TimeDialogListener() {
                            @Override
                            public void getTime(String iHour, String iMinute) {
                                // The label shows the dialog strings as given, while the bean
                                // stores them parsed by StringUtil.orInt.
                                ai_end_time.setAlertContentTime(iHour + ":" + iMinute);
                                wristBean.setEndHour(StringUtil.orInt(iHour));
                                wristBean.setEndMinute(StringUtil.orInt(iMinute));
                                isChange = true;
                            }
                        }).show(new int[]{wristBean.getEndHour(), wristBean.getEndMinute()});
                break;
            case R.id.ai_start_time:
                new TimeDialog(this, getString(R.string.hint_alert_sedentary_time_start),
                        new TimeDialog.TimeDialogListener() {
                            @Override
                            public void getTime(String iHour, String iMinute) {
                                ai_start_time.setAlertContentTime(iHour + ":" + iMinute);
                                wristBean.setStartHour(StringUtil.orInt(iHour));
                                wristBean.setStartMinute(StringUtil.orInt(iMinute));
                                isChange = true;
                            }
                        }).show(new int[]{wristBean.getStartHour(), wristBean.getStartMinute()});
                break;
            case R.id.title_right:
                isSave = true;
                // Devices reporting isTurn_screen_time get the full command with times from
                // BleCmd.setWristOnOff. Others get one of two fixed strings chosen by onOff, so
                // the times are not sent. deviceEvent is set in onResume, which finishes the
                // activity when it is null.
                if (deviceEvent.getBleBase().isTurn_screen_time()){
                    ServiceCommand.send(this, deviceEvent.getBleBase(), BleCmd.setWristOnOff(onOff, wristBean));
                }else {
                    ServiceCommand.send(this, deviceEvent.getBleBase(), onOff ? "121" : "120");
                }
                break;
        }
    }

    /**
     * Being sticky, the latest event of each type is delivered as soon as the activity registers,
     * so deviceEvent is refreshed at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onEvent(EventBean event) {
        if (event == null) {
            return;
        }
        if (event instanceof ChangesDeviceEvent) {
            deviceEvent = (ChangesDeviceEvent) event;
            deviceEvent.getBleStatus().getState();
        } else if (event instanceof DeviceActionEvent) {
            // Action events are ignored until save is pressed, so a confirmation that arrives
            // earlier neither stores anything nor closes the screen.
            if (!isSave)return;
            DeviceActionEvent actionEvent = (DeviceActionEvent) event;
            LogUtils.e("actionEvent.getState()=" + actionEvent.getState());
            switch (actionEvent.getState()) {
                case BleParseType.WristSuccess:
                    // The switch and the times are persisted together, only after the band reports
                    // success.
                    getBleSP().setWrist(onOff);
                    getBleSP().setWristTime(wristBean);
                    isChange = false;
                    getMyApplication().setSave(true);
                    myfinish();
                    break;
                case BleParseType.FailureALL:
                    MyToast().show(R.string.hint_save_fail);
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read before registering; with no device event there is no way to send, so the activity
        // closes.
        deviceEvent = getMyApplication().getDeviceEvent();
        // Registered on each resume and unregistered in onPause, so events are received only while
        // in the foreground.
        EventTool.register(this);
        if (deviceEvent == null) {
            myfinish();
            return;
        }
        lin_time.setVisibility(deviceEvent.getBleBase().isTurn_screen_time()? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTool.unregister(this);
    }
}
