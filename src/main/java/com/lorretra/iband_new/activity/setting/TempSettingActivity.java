/*
 * Lets the user set timed temperature measurement, the alarm temperature with its on/off state,
 * and the Celsius/Fahrenheit display unit of the connected device. init fills the screen from
 * values stored through getBleSP(). onResume asks the device for its timing settings, and onEvent
 * redraws the timing row when that reply arrives. Edits from the item toggles or the reused
 * NumDialog pickers go to sendTiming, sendAlert or a unit command, which store the value and send
 * a BleCmd via ServiceCommand only while the device event reports an authenticated link.
 * tempStatus keeps the alarm in Celsius, as both pickers store it, and upAlert converts it only
 * for display.
 */
package com.lorretra.iband_new.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.application.App;
import com.lorretra.iband_new.dialog.NumDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.view.items.AlertBigItems5;
import com.lorretra.manridyblelib.Bean.bean.TempStatus;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.BleTool.UnitUtils;
import com.lorretra.manridyblelib.Data.BleCmd;
import com.lorretra.manridyblelib.Data.BleParseType;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.main.ServiceCommand;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TempSettingActivity extends BaseActivity {

    private AlertBigItems5 abt_timing,abt_temp_alert;
    private LinearLayout ll_temp_unit;
    private TextView tv_unit_c, tv_unit_f;
    private TempStatus tempStatus;
    private NumDialog timeDialog, tempCNumDialog, tempFNumDialog;
    /**
     * unit_temp is the temperature unit, 0 for Celsius and 1 for Fahrenheit; unit is the other
     * unit setting read from storage and sent back unchanged with every setUnit command.
     */
    private int unit_temp, unit;
    private String[] spaces;
    /**
     * time is the timing interval in seconds, so the default 300 is five minutes; minTime (60 s)
     * is the value a picker choice parsed as 0 is turned into.
     */
    private int time = 300,minTime = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_temp);
        setTitleBar(getString(R.string.text_temp_setting), true);
        EventTool.register(this);
        init();
    }

    private void init() {
        // Picker entries in minutes; the first entry is the continued-measurement label, followed
        // by fixed intervals.
        spaces = new String[]{getString(R.string.text_continued_measurement), "5", "10", "15", "30", "60", "90", "120"};

        tv_unit_f = $onClick(R.id.tv_unit_f);
        tv_unit_c = $onClick(R.id.tv_unit_c);

        abt_timing = $onClick(R.id.abt_timing);
        abt_temp_alert = $onClick(R.id.abt_temp_alert);

        ll_temp_unit = $(R.id.ll_temp_unit);

        // Capability flags of the saved device decide whether the alarm item and the unit row are
        // shown at all.
        if (App.instance.getSaveBleBase().isTemperature_alarm()){
            abt_temp_alert.setVisibility(View.VISIBLE);
        }else {
            abt_temp_alert.setVisibility(View.GONE);
        }

        if (App.instance.getSaveBleBase().isTemperature_unit()){
            ll_temp_unit.setVisibility(View.VISIBLE);
        }else {
            ll_temp_unit.setVisibility(View.GONE);
        }

        unit = getBleSP().getUnit();
        unit_temp = getBleSP().getTempUnit();
        tempStatus = getBleSP().getAlertTemp();
        time = getBleSP().getTimingTempSpace();

        tv_unit_c.setSelected(unit_temp == 0);
        tv_unit_f.setSelected(unit_temp == 1);

        // The listener is attached before setChecked, so restoring the stored state can reach
        // sendTiming; that call sends nothing because the toggle and time then equal the stored
        // values.
        abt_timing.setOnCheckedChangeListener((compoundButton, b) -> sendTiming());
        abt_timing.setChecked(getBleSP().getTimingTemp());
        // Values of 60 s or less use the two-argument form with an empty second value; time 60
        // gives 60/60 = 1 < 5, so getTimeString returns the continued-measurement label.
        if (time <= minTime){
            abt_timing.setAlertValue(getTimeString(),"");
        }else {
            abt_timing.setAlertValue(getTimeString());
        }
        // Acting only when the new state differs from tempStatus keeps the setChecked below, which
        // restores the stored state, from storing and sending the alarm again.
        abt_temp_alert.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b != tempStatus.isAlarmPower()){
                tempStatus.setAlarmPower(b);
                sendAlert();
            }
        });
        abt_temp_alert.setChecked(tempStatus.isAlarmPower());

        upAlert();

    }

    @Override
    protected void onResume() {
        super.onResume();
        ChangesDeviceEvent event = getMyApplication().getDeviceEvent();
        // The reply comes back as a timingTempTestGet DeviceActionEvent handled in onEvent.
        if (event != null && event.getBleStatus().isAuthenticated()) {
             ServiceCommand.send(this, event.getBleBase(), BleCmd.getTempTiming());
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        ChangesDeviceEvent event = getMyApplication().getDeviceEvent();
        // Every action here needs an authenticated device; otherwise only the disconnected toast
        // is shown and nothing changes.
        if (event != null && event.getBleStatus().isAuthenticated()) {
            switch (view.getId()) {
                case R.id.abt_timing:
                    getTimeDialog();
                    break;
                case R.id.tv_unit_f:
                    unit_temp = 1;
                    tv_unit_f.setSelected(true);
                    tv_unit_c.setSelected(false);
                    // The success toast follows the send directly, without waiting for the device;
                    // upAlert then redraws the alarm value in the new unit.
                    ServiceCommand.send(this, event.getBleBase(),BleCmd.setUnit(unit,unit_temp));
                    getBleSP().setTempUnit(unit_temp);
                    MyToast().show(R.string.activity_send_success);
                    upAlert();
                    break;
                case R.id.tv_unit_c:
                    unit_temp = 0;
                    tv_unit_f.setSelected(false);
                    tv_unit_c.setSelected(true);
                    ServiceCommand.send(this, event.getBleBase(),BleCmd.setUnit(unit,unit_temp));
                    getBleSP().setTempUnit(unit_temp);
                    MyToast().show(R.string.activity_send_success);
                    upAlert();
                    break;
                case R.id.abt_temp_alert:
                    // The picker is chosen by the current unit, so its list and initial value
                    // match what the alarm item displays.
                    if (unit_temp == 0){
                        getTempCAlertDialog();
                    }else {
                        getTempFAlertDialog();
                    }
                    break;
            }
        } else {
            MyToast().show(R.string.hint_device_unconnect);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        if (event == null) return;
        if (event instanceof ChangesDeviceEvent) {
            ((ChangesDeviceEvent) event).getBleStatus().getState();
        } else if (event instanceof DeviceActionEvent) {
            DeviceActionEvent actionEvent = (DeviceActionEvent) event;
            // device reported its temperature timing settings
            if (actionEvent.getState() == BleParseType.timingTempTestGet){
                // The interval is read back from stored settings, not from the event; the
                // setChecked below reaches sendTiming only on a state change, and that sees the
                // same stored values and sends nothing.
                time = getBleSP().getTimingTempSpace();
                if (time <= minTime){
                    abt_timing.setAlertValue(getTimeString(),"");
                }else {
                    abt_timing.setAlertValue(getTimeString());
                }
                abt_timing.setChecked(getBleSP().getTimingTemp());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no events reach this screen after it is
        // destroyed.
        EventTool.unregister(this);
    }

    private String[] getSpacesC(){
        // 38 entries from 37.0 to 40.7 in 0.1 steps: i = 0 gives 370/10 = 37.0, i = 37 gives
        // 407/10 = 40.7.
        String[] str = new String[38];
        for (int i = 0;i < 38;i++){
            str[i] = String.format("%.1f", (370f + i)/10f);
        }

        return str;
    }

    private String[] getSpacesF(){
        // 67 entries from 98.6 to 105.2 in 0.1 steps: i = 0 gives 986/10, i = 66 gives 1052/10.
        String[] str = new String[67];
        for (int i = 0;i < 67;i++){
            str[i] = String.format("%.1f", (986f + i)/10f);
        }

        return str;
    }

    private void upAlert(){
        float f = tempStatus.getAlarmTemp();
        if (unit_temp == 1){
            f = UnitUtils.getFahrenheit(f);
        }

        abt_temp_alert.setAlertValue(String.format("%.1f",f),getUnitString());
    }

    private void sendTiming(){
        ChangesDeviceEvent changesDeviceEvent = getMyApplication().getDeviceEvent();
        if (changesDeviceEvent != null && changesDeviceEvent.getBleStatus().isAuthenticated()){
            // Sends only when the toggle or interval differs from what is stored, storing both
            // first; an unchanged state leaves device and storage alone and shows no toast.
            if (abt_timing.isChecked() != getBleSP().getTimingTemp() ||
                    time != getBleSP().getTimingTempSpace()){
                getBleSP().setTimingTempSpace(time);
                getBleSP().setTimingTemp(abt_timing.isChecked());
                ServiceCommand.send(this, changesDeviceEvent.getBleBase(),
                        BleCmd.setTempTiming(changesDeviceEvent.getBleBase(),
                                abt_timing.isChecked(),time));
                MyToast().show(R.string.activity_send_success);
            }
        }else {
            MyToast().show(R.string.activity_send_fail);
        }
    }

    private void sendAlert(){
        ChangesDeviceEvent changesDeviceEvent = getMyApplication().getDeviceEvent();
        if (changesDeviceEvent != null && changesDeviceEvent.getBleStatus().isAuthenticated()){
            // The whole TempStatus, power flag and alarm temperature, is stored and sent together,
            // so a change to either resends both.
            getBleSP().setAlertTemp(tempStatus);
            ServiceCommand.send(this, changesDeviceEvent.getBleBase(),
                    BleCmd.setTempAlert(tempStatus));
            MyToast().show(R.string.activity_send_success);
        }else {
            MyToast().show(R.string.activity_send_fail);
        }
    }

    private void getTimeDialog(){
        // Each dialog is built once and reused; show passes the current value every time so the
        // wheel opens on it.
        if (timeDialog == null){
            timeDialog = new NumDialog(this, spaces, getTimeString(),
                    getString(R.string.hint_space),
                    new NumDialog.NumDialogListener() {
                        @Override
                        public void getNum(String str) {
                            // The picked minutes become seconds, so "15" gives 900; a pick parsed
                            // as 0 becomes 60 s, which getTimeString shows as the
                            // continued-measurement label.
                            time = (StringUtil.orInt(str)) * 60;
                            if (time == 0){
                                time = 60;
                                abt_timing.setAlertValue(getTimeString(),"");
                            }else {
                                abt_timing.setAlertValue(getTimeString());
                            }
                            sendTiming();
                        }
                    });
            timeDialog.setWrapSelectorWheel(false);
        }

        timeDialog.show(getTimeString());
    }

    private void getTempCAlertDialog(){
        // Formatted on every call so the reused dialog opens on the current alarm value.
        String str = String.format("%.1f",tempStatus.getAlarmTemp());
        if (tempCNumDialog == null){
            tempCNumDialog = new NumDialog(this, getSpacesC(), str,
                    getString(R.string.text_temp_alarm),
                    new NumDialog.NumDialogListener() {
                        @Override
                        public void getNum(String value) {
                            float f = StringUtil.orFloat(value);
                            tempStatus.setAlarmTemp(f);
                            upAlert();
                            sendAlert();
                        }
                    });
            tempCNumDialog.setWrapSelectorWheel(false);
        }

        tempCNumDialog.show(str);
    }

    private void getTempFAlertDialog(){
        String str = String.format("%.1f",UnitUtils.getFahrenheit(tempStatus.getAlarmTemp()));
        if (tempFNumDialog == null){
            tempFNumDialog = new NumDialog(this, getSpacesF(), str,
                    getString(R.string.text_temp_alarm),
                    new NumDialog.NumDialogListener() {
                        @Override
                        public void getNum(String value) {
                            float f = StringUtil.orFloat(value);
                            // The Fahrenheit pick is converted back to Celsius before it is
                            // stored, keeping tempStatus in one unit.
                            f = UnitUtils.getCelsius(f);
                            tempStatus.setAlarmTemp(f);
                            upAlert();
                            sendAlert();
                        }
                    });
            tempFNumDialog.setWrapSelectorWheel(false);
        }

        tempFNumDialog.show(str);
    }

    private String getTimeString(){
        String str;
        // Any interval under five minutes shows as continued measurement: 300 s gives 5 and shows
        // "5", 240 s gives 4 and shows the label.
        if (time/60 < 5){
            str = getString(R.string.text_continued_measurement);
        }else {
            str = (time / 60) + "";
        }
        return str;
    }

    private String getUnitString(){
        return getString(unit_temp == 0 ? R.string.text_celsius_unit : R.string.text_fahrenheit_unit);
    }
}
