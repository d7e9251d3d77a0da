/*
 * Lets the user configure the band's sleep (screen saver) mode: on/off, a start and end time, and
 * one of three brightness levels. onResume takes the connected device from the application,
 * registers for events and runs initDate, which closes the screen unless an authenticated device
 * with status and base is present, then loads the stored settings into the views without sending
 * anything. Each later change to on/off or to a time goes through upScreenSaver, which sends the
 * whole bean to the device, persists it in getBleSP() and redraws. Brightness has its own path:
 * the radio listener sends it and stores it directly.
 */
package com.lorretra.iband_new.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.dialog.TimeDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.view.items.AlertItems;
import com.lorretra.manridyblelib.Bean.bean.ScreenSaverBean;
import com.lorretra.manridyblelib.Data.BleCmd;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.main.ServiceCommand;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用于设置休眠模式
 */
public class ScreenSaverActivity extends BaseActivity {

    /**
     * The default instance is replaced from preferences in initDate. Click and dialog handlers
     * change this same object before upScreenSaver sends and saves it.
     */
    private ScreenSaverBean screenSaverBean = new ScreenSaverBean();

    private LinearLayout rl_menu_screen_saver;
    private LinearLayout lin_menu_screen_saver_set;
    private CheckBox cb_screen_saver;
    private AlertItems ai_screen_saver_start_time;
    private AlertItems ai_screen_saver_end_time;
    private RadioGroup rg_screen_saver_light;
    /**
     * Brightness level 0, 1 or 2, matching the left, center and right radio buttons.
     */
    private int curSSLight; // 用于选择休眠模式亮度
    /**
     * Set in onResume and possibly overwritten by a sticky ChangesDeviceEvent. The send calls
     * dereference it, relying on initDate having finished the screen when it was missing.
     */
    private ChangesDeviceEvent deviceEvent;
    /**
     * Both time dialogs are built on first use and then reused.
     */
    private TimeDialog dialog_screen_saver_start_time;
    private TimeDialog dialog_screen_saver_end_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_saver);
        setTitleBar(getString(R.string.set_screen_saver), true);
        initView();
    }


    private void initView() {
        rl_menu_screen_saver = $(R.id.rl_menu_screen_saver);
        // The whole power row is the click target. The checkbox only reflects the bean's state.
        $onClick(R.id.lin_menu_screen_saver_power);
        cb_screen_saver = $(R.id.cb_screen_saver);
        ai_screen_saver_start_time = $onClick(R.id.ai_screen_saver_start_time);
        ai_screen_saver_end_time = $onClick(R.id.ai_screen_saver_end_time);
        curSSLight = getBleSP().getScreenSaverLight();
        // Stored values above 2 are capped, e.g. 5 becomes 2 and selects the right button.
        curSSLight = curSSLight > 2 ? 2 : curSSLight;
        rg_screen_saver_light = $(R.id.rg_screen_saver_light);
        // The selection is set before the listener is attached, so the initial check sends nothing
        // to the device.
        rg_screen_saver_light.check(getLightResSS(curSSLight));// 获取存储的屏幕亮度
        rg_screen_saver_light.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_screen_saver_left:
                        curSSLight = 0;
                        break;
                    case R.id.rb_screen_saver_center:
                        curSSLight = 1;
                        break;
                    case R.id.rb_screen_saver_right:
                        curSSLight = 2;
                        break;
                }
                // The toast appears as soon as the command is handed to ServiceCommand, without
                // waiting for a device reply.
                MyToast().show(R.string.activity_send_success);
                ServiceCommand.send(ScreenSaverActivity.this, deviceEvent.getBleBase(), BleCmd.setScreenSaverLight(curSSLight));
                getBleSP().setScreenSaverLight(curSSLight);
            }
        });
        lin_menu_screen_saver_set = $(R.id.lin_menu_screen_saver_set);
    }

    /**
     * Closes the screen unless the device event, its status and its BLE base all exist and the
     * status is authenticated. Only then is the stored bean loaded and the UI refreshed with
     * isSend false.
     */
    private void initDate() {
        if (deviceEvent != null) {
            if (deviceEvent.getBleStatus() != null && deviceEvent.getBleBase() != null) {
                if (!deviceEvent.getBleStatus().isAuthenticated()) {
                    finish();
                    return;
                }
            } else {
                finish();
                return;
            }
        } else {
            finish();
            return;
        }
        screenSaverBean = getBleSP().getScreenSaverBean();
        upScreenSaver(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lin_menu_screen_saver_power:
                // The new state is the inverse of the checkbox. upScreenSaver then sets the
                // checkbox from the bean, keeping the two in step.
                screenSaverBean.setOnOff(!cb_screen_saver.isChecked());
                upScreenSaver(true);
                break;
            case R.id.ai_screen_saver_start_time:
                showStartTimeDialog();
                break;
            case R.id.ai_screen_saver_end_time:
                showEndTimeDialog();
                break;
        }
    }


    /**
     * Sticky delivery on the main thread means the last posted ChangesDeviceEvent arrives during
     * registration in onResume and replaces the value read from the application.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean eventBean) {
        if (eventBean == null) return;
        if (eventBean instanceof ChangesDeviceEvent) {
            deviceEvent = (ChangesDeviceEvent) eventBean;
            deviceEvent.getBleStatus().getState();
        } else if (eventBean instanceof DeviceActionEvent) {//设备事件
            ((DeviceActionEvent) eventBean).getState();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read before registering, so a sticky event delivered by register can overwrite it.
        deviceEvent = getMyApplication().getDeviceEvent();//获取连接设备
        EventTool.register(this);
        initDate();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTool.unregister(this);
    }

    /**
     * Order: optional send, persist, then sync views from the bean. Times are zero-padded, e.g.
     * hour 7 and minute 5 show as "07:05". When off, the settings panel is hidden.
     */
    private void upScreenSaver(boolean isSend) {
        if (isSend) {
            MyToast().show(R.string.activity_send_success);
            ServiceCommand.send(this, deviceEvent.getBleBase(), BleCmd.setScreenSaver(screenSaverBean));
        }
        getBleSP().setScreenSaverBean(screenSaverBean);
        cb_screen_saver.setChecked(screenSaverBean.isOnOff());
        // Reads the checkbox value that was just set from the bean.
        lin_menu_screen_saver_set.setVisibility(cb_screen_saver.isChecked() ? View.VISIBLE : View.GONE);

        ai_screen_saver_start_time.setAlertContentCheck(screenSaverBean.isOnOff());
        ai_screen_saver_start_time.setAlertContentTime(String.format("%02d:%02d", screenSaverBean.getStart_h(), screenSaverBean.getStart_m()));
        ai_screen_saver_end_time.setAlertContentCheck(screenSaverBean.isOnOff());
        ai_screen_saver_end_time.setAlertContentTime(String.format("%02d:%02d", screenSaverBean.getEnd_h(), screenSaverBean.getEnd_m()));
    }

    private void showStartTimeDialog() {
        if (dialog_screen_saver_start_time == null) {
            dialog_screen_saver_start_time = new TimeDialog(this, getString(R.string.hint_alert_sedentary_time_start), new TimeDialog.TimeDialogListener() {
                @Override
                public void getTime(String hour, String minute) {
                    // The picked hour and minute arrive as strings and are parsed into the bean
                    // before upScreenSaver, so the command carries the new time.
                    screenSaverBean.setStart_h(Integer.valueOf(hour));
                    screenSaverBean.setStart_m(Integer.valueOf(minute));
                    upScreenSaver(true);
                }
            });
        }
        // The reused dialog is preset with the bean's current start time each time it opens.
        dialog_screen_saver_start_time.show(new int[]{screenSaverBean.getStart_h(), screenSaverBean.getStart_m()});
    }

    private void showEndTimeDialog() {
        if (dialog_screen_saver_end_time == null) {
            dialog_screen_saver_end_time = new TimeDialog(this, getString(R.string.hint_alert_sedentary_time_end), new TimeDialog.TimeDialogListener() {
                @Override
                public void getTime(String hour, String minute) {
                    screenSaverBean.setEnd_h(Integer.valueOf(hour));
                    screenSaverBean.setEnd_m(Integer.valueOf(minute));
                    upScreenSaver(true);
                }
            });
        }
        dialog_screen_saver_end_time.show(new int[]{screenSaverBean.getEnd_h(), screenSaverBean.getEnd_m()});
    }

    /**
     * Maps a brightness level to the radio button id that represents it.
     */
    private int getLightResSS(int i) {
        switch (i) {
            case 0:
                return R.id.rb_screen_saver_left;
            case 1:
                return R.id.rb_screen_saver_center;
            case 2:
                return R.id.rb_screen_saver_right;
            default:
                return R.id.rb_right;
        }
    }
}
