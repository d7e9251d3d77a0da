/*
 * Edits the daily step, distance and sleep goals. Stored values are loaded in initView, and
 * NumDialog pickers change them in memory and set isChange. The title-bar save button sets isSave
 * and sends the step and distance targets to the device. When a TargetSuccess action event then
 * arrives, the step, sleep and distance values are written to getBleSP() and the screen closes,
 * while FailureALL only shows a failure toast. The distance row is shown only when the device's
 * BleBase reports isDay_sport_size().
 */
package com.lorretra.iband_new.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.dialog.NumDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.Utils;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.BleTool.LorretraUtils;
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

public class TargetActivity extends BaseActivity {

    /**
     * Starts at 8000 but is replaced by the stored goal in initView.
     */
    private int curStep = 8000;// 记录当前步数目标
    private TextView tvStep;// 展示步数目标
    private TextView tv_distance;// 展示运动距离目标
    private TextView tv_distance_unit;// 展示运动距离目标单位
    private int curSleep = 0;// 记录当前睡眠目标
    private TextView tvSleep;// 展示睡眠目标
    /**
     * Read from preferences. A value of 1 selects the alternate unit label and the LorretraUtils
     * conversions, and any other value uses the plain label and value.
     */
    private int unit = 0;
    private ChangesDeviceEvent deviceEvent;
    private NumDialog stepDialog;
    private NumDialog distanceDialog;
    private NumDialog sleepDialog;
    private LinearLayout rl_distance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_target);
        setTitleBar(getString(R.string.hint_menu_target), true, this, getString(R.string.hint_save));
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        deviceEvent = getMyApplication().getDeviceEvent();//获取连接设备
        EventTool.register(this);
        // Registration happens before this check. Without a device the screen closes, otherwise
        // the distance row is shown or hidden for the connected device.
        if (deviceEvent == null) {
            myfinish();
            return;
        }
        upDistance(deviceEvent.getBleBase());

    }

    private void initView() {
        unit = getBleSP().getUnit();
        curStep = getBleSP().getStep();
        curSleep = getBleSP().getSleep();
        tvStep = $(R.id.tv_step);
        tv_distance = $(R.id.tv_distance);
        tv_distance_unit = $(R.id.tv_distance_unit);
        tvSleep = $(R.id.tv_sleep);
        tvStep.setText(curStep + " " + getString(R.string.hint_unit_step));
        String unitStr;
        if (unit == 1) {
            unitStr = getString(R.string.hint_unit_inch_mi);
        }else {
            unitStr = getString(R.string.hint_unit_mi);
        }
        tv_distance_unit.setText(unitStr);
        // The stored distance is a string, parsed with orDouble, converted for the unit and shown
        // without decimals, e.g. 5.6 displays as "6".
        float mi = (float) StringUtil.orDouble(getBleSP().getDistance());
        float miOrKm = LorretraUtils.mi_km_float(mi,unit);
        tv_distance.setText(String.format("%.0f", miOrKm));
        tvSleep.setText(curSleep + " "+ getString(R.string.hint_unit_sleep));
        $onClick(R.id.rl_step);
        rl_distance = $onClick(R.id.rl_distance);
        $onClick(R.id.rl_sleep);
    }

    private void showStep() {
        if (stepDialog == null) {
            // The picker offers 1000 to 50000. The callback updates only the in-memory goal and
            // its label; nothing is sent until save.
            stepDialog = new NumDialog(TargetActivity.this, getStepTargets(), String.valueOf(curStep), getString(R.string.hint_step_everyday), (num) -> {
                curStep = StringUtil.orInt(num);
                tvStep.setText(num + " " + getString(R.string.hint_unit_step));
                isChange = true;
            });
        }
        stepDialog.show(curStep + "");
    }

    private void showDistance() {
        if (distanceDialog == null) {
            // The distance picker keeps its value only in the label text, which the save handler
            // and the success handler read back.
            distanceDialog = new NumDialog(this,
                    Utils.getDistance(unit),
                    tv_distance.getText().toString(),
                    getString(R.string.hint_distance_everyday),
                    distance -> {
                tv_distance.setText(distance);
                isChange = true;
            });
        }
        distanceDialog.show(tv_distance.getText().toString());
    }

    private void showSleep() {
        if (sleepDialog == null) {
            sleepDialog = new NumDialog(TargetActivity.this, getSleepTargets(), curSleep + "", getString(R.string.hint_sleep_target), (num) -> {
                // Values come from getSleepTargets, so the string is always one of "1" to "24".
                curSleep = Integer.parseInt(num);
                tvSleep.setText(num + " " + getString(R.string.hint_unit_sleep));
                isChange = true;
            });
        }
        sleepDialog.show(curSleep + "");
    }

    private void upDistance(BleBase bleBase){
        rl_distance.setVisibility(bleBase.isDay_sport_size()?View.VISIBLE:View.GONE);
    }

    private String[] getStepTargets() {
        // 50 entries in steps of 1000: index 0 gives "1000", index 49 gives "50000".
        String[] stepTarget = new String[50];
        for (int i = 0; i < 50; i++) {
            stepTarget[i] = String.valueOf((i + 1) * 1000);
        }
        return stepTarget;
    }


    private String[] getSleepTargets() {
        // 24 entries, "1" through "24".
        String[] sleepTarget = new String[24];
        for (int i = 0; i < 24; i++) {
            sleepTarget[i] = String.valueOf(i + 1);
        }
        return sleepTarget;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_distance:
                showDistance();
                break;
            case R.id.rl_sleep:
                showSleep();
                break;
            case R.id.rl_step: {
                showStep();
            }
            break;
            case R.id.title_right: {
                isSave = true;
                // Stays 0 when the distance row is hidden, so such devices receive a zero distance
                // target.
                int distance = 0;
                if (rl_distance.getVisibility() == View.VISIBLE){
                    double doubleStr = StringUtil.orDouble(tv_distance.getText().toString());
                    // With unit 1 the label value goes through MiTOkm; in both cases it is
                    // truncated to int, e.g. "7" becomes 7 in the other unit.
                    distance = unit == 1?(int)(LorretraUtils.MiTOkm(doubleStr)):(int) doubleStr;
                }
                // isSave was set first, so the device's reply event is processed rather than
                // ignored.
                ServiceCommand.send(this, deviceEvent.getBleBase(), BleCmd.setSportTarget(curStep,distance));
            }
            break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean eventBean) {
        if (eventBean == null) return;
        if (eventBean instanceof ChangesDeviceEvent) {
            deviceEvent = (ChangesDeviceEvent) eventBean;
            deviceEvent.getBleStatus().getState();
        } else if (eventBean instanceof DeviceActionEvent) {//设备事件
            // Action events are ignored until the user has pressed save.
            if (!isSave) return;
            DeviceActionEvent deviceActionEvent = (DeviceActionEvent) eventBean;
            switch (deviceActionEvent.getState()) {
                case BleParseType.FailureALL:
                    MyToast().show(R.string.hint_save_fail);
                    break;
                case BleParseType.TargetSuccess:
                    // Goals are persisted only after the device confirms the target was set.
                    getBleSP().setStep(curStep);
                    getBleSP().setSleep(curSleep);
                    String distance;
                    if (unit == 1){
                        // For unit 1 the converted double is stored as text. initView converts it
                        // back through mi_km_float for display.
                        double mi = LorretraUtils.MiTOkm(StringUtil.orDouble(tv_distance.getText().toString()));
                        distance = mi+"";
                    }else {
                        distance = tv_distance.getText().toString();
                    }
                    getBleSP().setDistance(distance);
                    isChange = false;
                    // Marks the save on the application object before closing, and isChange is
                    // cleared first.
                    getMyApplication().setSave(true);
                    myfinish();
                    break;
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        EventTool.unregister(this);
    }
}
