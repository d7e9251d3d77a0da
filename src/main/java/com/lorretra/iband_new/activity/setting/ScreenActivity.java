/*
 * Configures the device's display settings: brightness level, wrist-raise wake, how long the
 * screen stays lit, and a timed screen saver with its own brightness. Each change is sent with
 * ServiceCommand.send on the current device event's BleBase and also saved through getBleSP(), so
 * the views start from the saved values next time. The device event is refreshed in onResume and
 * kept current by the sticky EventBus subscription while resumed; initDate then closes the screen
 * unless the device is authenticated and shows only the sections its BleBase reports as supported.
 * Listeners set up in initView read deviceEvent when fired, so they rely on onResume having run.
 */
package com.lorretra.iband_new.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.dialog.NumDialog;
import com.lorretra.iband_new.dialog.TimeDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.view.items.AlertItems;
import com.lorretra.manridyblelib.Bean.bean.ScreenSaverBean;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.Data.BleCmd;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.main.ServiceCommand;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScreenActivity extends BaseActivity{

    private RadioGroup rgLight;
    private LinearLayout lin_light;
    /**
     * Brightness level 0 to 2, matching the left, center and right radio buttons.
     */
    private int curLight;
    private TextView tv_menu_state_light_time;
    private LinearLayout rl_menu_light_time;
    private CheckBox cb_wrist;
    private LinearLayout rl_menu_wrist;
    private ChangesDeviceEvent deviceEvent;
    /**
     * Screen-on duration choices in seconds; replaced by every whole number from 3 to 30 when the
     * saved or default value is not among the seven presets.
     */
    public ArrayList<String> lightTimes = new ArrayList<>();
    private NumDialog light_time_Dialog;
    private LinearLayout rl_menu_screen_saver;
    private LinearLayout lin_menu_screen_saver_set;
    private CheckBox cb_screen_saver;
    private AlertItems ai_screen_saver_start_time;
    private AlertItems ai_screen_saver_end_time;
    /**
     * Screen saver switch plus start and end hours and minutes; replaced by the saved bean in
     * initDate and sent whole on each change.
     */
    private ScreenSaverBean screenSaverBean = new ScreenSaverBean();
    private TimeDialog dialog_screen_saver_start_time;
    private TimeDialog dialog_screen_saver_end_time;
    private RadioGroup rg_screen_saver_light;
    /**
     * Screen saver brightness level, 0 to 2, clamped the same way as curLight.
     */
    private int curSSLight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        setTitleBar(getString(R.string.set_screen),true);
        initView();
    }

    private void initView() {
        lightTimes.addAll(Arrays.asList("3","5","10","15","20","25","30"));
        curLight = getBleSP().getLight();
        // Clamp so the radio group has a matching button, e.g. a stored 5 becomes 2 and selects
        // rb_right.
        curLight = curLight > 2 ? 2:curLight;
        rgLight = $(R.id.rg_light);
        // Checking before the listener is attached means restoring the saved level sends no
        // command.
        rgLight.check(getLightRes(curLight));
        // Each option sends its own fixed command string; the success toast and the save run for
        // every checked change.
        rgLight.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId){
                case R.id.rb_left:
                    curLight = 0;
                    ServiceCommand.send(getApplicationContext(),deviceEvent.getBleBase(),"130");
                    break;
                case R.id.rb_center:
                    curLight = 1;
                    ServiceCommand.send(getApplicationContext(),deviceEvent.getBleBase(),"131");
                    break;
                case R.id.rb_right:
                    curLight = 2;
                    ServiceCommand.send(getApplicationContext(),deviceEvent.getBleBase(),"132");
                    break;
                default:
                    break;
            }
            MyToast().show(R.string.activity_send_success);
            getBleSP().setLight(curLight);
        });
        lin_light = $(R.id.lin_light);
        tv_menu_state_light_time = $(R.id.tv_menu_state_light_time);
        rl_menu_light_time = $onClick(R.id.rl_menu_light_time);
        cb_wrist = $(R.id.cb_wrist);
        cb_wrist.setChecked(getBleSP().getWrist());
        rl_menu_wrist = $onClick(R.id.rl_menu_wrist);
        rl_menu_screen_saver = $(R.id.rl_menu_screen_saver);
        $onClick(R.id.lin_menu_screen_saver_power);
        cb_screen_saver = $(R.id.cb_screen_saver);
        ai_screen_saver_start_time = $onClick(R.id.ai_screen_saver_start_time);
        ai_screen_saver_end_time = $onClick(R.id.ai_screen_saver_end_time);

        curSSLight = getBleSP().getScreenSaverLight();
        curSSLight = curSSLight > 2 ? 2:curSSLight;
        rg_screen_saver_light = $(R.id.rg_screen_saver_light);
        // Also set before its listener is attached, so the initial selection sends nothing.
        rg_screen_saver_light.check(getLightResSS(curSSLight));
        rg_screen_saver_light.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId){
                case R.id.rb_screen_saver_left:
                    curSSLight = 0;
                    break;
                case R.id.rb_screen_saver_center:
                    curSSLight = 1;
                    break;
                case R.id.rb_screen_saver_right:
                    curSSLight = 2;
                    break;
                default:
                    break;
            }
            MyToast().show(R.string.activity_send_success);
            // Unlike the main brightness group, the level here is encoded by
            // BleCmd.setScreenSaverLight rather than a fixed string.
            ServiceCommand.send(this,deviceEvent.getBleBase(),BleCmd.setScreenSaverLight(curSSLight));
            getBleSP().setScreenSaverLight(curSSLight);
        });

        lin_menu_screen_saver_set = $(R.id.lin_menu_screen_saver_set);

    }

    /**
     * Runs on every resume; missing or unauthenticated device state closes the activity before any
     * view is filled.
     */
    private void initDate() {
        if (deviceEvent == null) {
            finish();
            return;
        }
        if (deviceEvent.getBleStatus() == null || deviceEvent.getBleBase() == null){
            finish();
            return;
        }
        if (!deviceEvent.getBleStatus().isAuthenticated()) {
            finish();
            return;
        }
        lin_light.setVisibility(deviceEvent.getBleBase().isBrightness() ? View.VISIBLE : View.GONE);
        // The duration row appears only when the device supports it and reports a positive
        // default.
        rl_menu_light_time.setVisibility(deviceEvent.getBleBase().isBright_screen_time() && deviceEvent.getBleBase().getBright_screen_time_default() > 0 ? View.VISIBLE : View.GONE);
        rl_menu_screen_saver.setVisibility(deviceEvent.getBleBase().isScreen_protect() ? View.VISIBLE : View.GONE);
        int lightTimeSp = getBleSP().getLightTime(deviceEvent.getBleBase());
        int lightTimeInit = deviceEvent.getBleBase().getBright_screen_time_default();
        // A saved value of 0 falls back to the first preset, 3.
        lightTimeSp = lightTimeSp != 0 ? lightTimeSp : StringUtil.orInt(lightTimes.get(0));
        // Example: a saved 8 is no preset, so the list becomes 3, 4, ..., 30; a saved 10 with
        // default 5 keeps the seven presets.
        if (!lightTimes.contains(""+lightTimeSp)
                || !lightTimes.contains(""+lightTimeInit)) {//检查当前lightTimes中是否包含上一次的常亮时间
            lightTimes.clear();
            for (int i = 3; i <= 30; i++) {
                lightTimes.add(i + "");
            }
        }
        // The label holds the plain number and seeds the duration dialog's current choice.
        tv_menu_state_light_time.setText(""+lightTimeSp);
        screenSaverBean = getBleSP().getScreenSaverBean();
        // false restores the saved screen saver into the views without sending it to the device.
        upScreenSaver(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.rl_menu_wrist://抬腕亮屏
                // The row toggles the checkbox itself; the new state then picks one of two fixed
                // command strings and is saved.
                cb_wrist.setChecked(!cb_wrist.isChecked());
                MyToast().show(R.string.activity_send_success);
                ServiceCommand.send(this,deviceEvent.getBleBase(), cb_wrist.isChecked() ? "121" : "120");
                getBleSP().setWrist(cb_wrist.isChecked());
                break;
            case R.id.rl_menu_light_time://常亮时长
                getLightTime().show(tv_menu_state_light_time.getText().toString());
                break;
            case R.id.lin_menu_screen_saver_power:
                // Flips the bean's switch state; upScreenSaver(true) then sends it and redraws the
                // checkbox from the bean.
                screenSaverBean.setOnOff(!cb_screen_saver.isChecked());
                upScreenSaver(true);
                break;
            case R.id.ai_screen_saver_start_time:
                showStartTimeDialog();
                break;
            case R.id.ai_screen_saver_end_time:
                showEndTimeDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Sticky delivery on the main thread hands over the last posted sticky event as soon as
     * onResume registers.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        if (event == null) return;
        if (event instanceof ChangesDeviceEvent) {
            // Only a ChangesDeviceEvent replaces the state used by the command sends; other events
            // change nothing here.
            deviceEvent = (ChangesDeviceEvent) event;
            deviceEvent.getBleStatus().getState();
        }else if (event instanceof DeviceActionEvent) {
            ((DeviceActionEvent) event).getState();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        deviceEvent = getMyApplication().getDeviceEvent();
        // The application's device event is read before registering, so a sticky event delivered
        // on register can replace it before initDate checks it.
        EventTool.register(this);
        initDate();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused no events are received; the next onResume reads the device state again.
        EventTool.unregister(this);
    }

    /**
     * Built once, so its choices are fixed from lightTimes at first opening. Auto-cancel is off:
     * the dialog closes only after a non-empty pick is sent, while an empty one shows a failure
     * toast and leaves it open.
     */
    private NumDialog getLightTime() {
        if (light_time_Dialog == null) {
            String[] strings = new String[lightTimes.size()];
            lightTimes.toArray(strings);
            (light_time_Dialog = new NumDialog(this, strings, tv_menu_state_light_time.getText().toString(), getString(R.string.hint_light_time), str -> {
                if (StringUtil.isNotEmpty(str)) {
                    int lightTime = StringUtil.orInt(str);
                    // The picked text is parsed with StringUtil.orInt and sent through
                    // BleCmd.setLightTime, then saved and shown.
                    ServiceCommand.send(this,deviceEvent.getBleBase(), BleCmd.setLightTime(lightTime));
                    getBleSP().setLightTime(lightTime);
                    tv_menu_state_light_time.setText(lightTime+"");
                    getLightTime().cancel();
                    MyToast().show(R.string.activity_send_success);
                } else {
                    MyToast().show(R.string.hint_save_fail);
                }
            })).setUnit(R.string.unit_s);
            light_time_Dialog.setAutoCancel(false);
        }
        return light_time_Dialog;
    }

    /**
     * Maps level 0, 1 and 2 to the left, center and right buttons; any other value selects the
     * right one.
     */
    private int getLightRes(int light) {
        switch (light) {
            case 0:
                return R.id.rb_left;
            case 1:
                return R.id.rb_center;
            case 2:
                return R.id.rb_right;
            default:
                return R.id.rb_right;
        }
    }

    /**
     * Screen saver counterpart of getLightRes for levels 0 to 2.
     */
    private int getLightResSS(int light) {
        switch (light) {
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

    /**
     * With isSend true the bean is sent first; either way it is saved, then the checkbox, the
     * settings block and both time rows are redrawn from it.
     */
    private void upScreenSaver(boolean isSend){
        if (isSend){
            MyToast().show(R.string.activity_send_success);
            ServiceCommand.send(this,deviceEvent.getBleBase(),BleCmd.setScreenSaver(screenSaverBean));
        }
        getBleSP().setScreenSaverBean(screenSaverBean);
        cb_screen_saver.setChecked(screenSaverBean.isOnOff());
        // Visibility follows the checkbox just set from the bean, so the time settings show only
        // while the screen saver is on.
        lin_menu_screen_saver_set.setVisibility(cb_screen_saver.isChecked()?View.VISIBLE:View.GONE);
        ai_screen_saver_start_time.setAlertContentCheck(screenSaverBean.isOnOff());
        // Times are zero-padded hours and minutes, e.g. 7 and 5 become 07:05.
        ai_screen_saver_start_time.setAlertContentTime(String.format("%02d:%02d", screenSaverBean.getStart_h(),screenSaverBean.getStart_m()));
        ai_screen_saver_end_time.setAlertContentCheck(screenSaverBean.isOnOff());
        ai_screen_saver_end_time.setAlertContentTime(String.format("%02d:%02d", screenSaverBean.getEnd_h(),screenSaverBean.getEnd_m()));
    }

    private void showStartTimeDialog() {
        if (dialog_screen_saver_start_time == null) {
            // Built lazily and reused; each show passes the bean's current hour and minute as the
            // starting selection.
            dialog_screen_saver_start_time = new TimeDialog(this, getString(R.string.hint_alert_sedentary_time_start), new TimeDialog.TimeDialogListener() {
                @Override
                public void getTime(String hour, String minute) {
                    // Hour and minute arrive as strings and are parsed with Integer.valueOf before
                    // the updated bean is sent.
                    screenSaverBean.setStart_h(Integer.valueOf(hour));
                    screenSaverBean.setStart_m(Integer.valueOf(minute));
                    upScreenSaver(true);
                }
            });
        }
        dialog_screen_saver_start_time.show(new int[]{screenSaverBean.getStart_h(),screenSaverBean.getStart_m()});
    }

    private void showEndTimeDialog() {
        if (dialog_screen_saver_end_time == null) {
            // Mirrors the start dialog, writing the end hour and minute instead.
            dialog_screen_saver_end_time = new TimeDialog(this, getString(R.string.hint_alert_sedentary_time_end), new TimeDialog.TimeDialogListener() {
                @Override
                public void getTime(String hour, String minute) {
                    screenSaverBean.setEnd_h(Integer.valueOf(hour));
                    screenSaverBean.setEnd_m(Integer.valueOf(minute));
                    upScreenSaver(true);
                }
            });
        }
        dialog_screen_saver_end_time.show(new int[]{screenSaverBean.getEnd_h(),screenSaverBean.getEnd_m()});
    }

}
