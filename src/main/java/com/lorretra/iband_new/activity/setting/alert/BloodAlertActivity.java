/*
 * Configures the blood-pressure alert on a connected band. Stored alert settings are loaded from
 * the BLE shared preferences. The user can toggle the blood alert and pick a threshold from a
 * number dialog. On save, one command is sent that carries both the heart-rate and the
 * blood-pressure alerts, and the heart-rate flag and value are passed through unchanged from
 * storage. Settings are stored and the screen closes only when an EventBus DeviceActionEvent
 * reports success after a save click. The subscription runs from onResume to onPause.
 */
package com.lorretra.iband_new.activity.setting.alert;

import android.os.Bundle;
import android.view.View;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.dialog.NumDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.view.items.AlertBigItems4;
import com.lorretra.manridyblelib.Data.BleCmd;
import com.lorretra.manridyblelib.Data.BleParseType;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.main.ServiceCommand;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BloodAlertActivity extends BaseActivity {
    private AlertBigItems4 abt_blood_alert;//血压警报item
    private NumDialog numDialogHeart;//血压阈值选择器
    private boolean heartIsOpenIfg = false;//心率是否开启
    private boolean BloodIsOpenIfg = false;//血压是否开启
    /**
     * These defaults are replaced in initView by the stored values.
     */
    private String strHeartValue = "150";
    private String strBloodValue = "140";
    /**
     * The save click dereferences this, so it must be set by onResume or by a sticky
     * ChangesDeviceEvent first.
     */
    private ChangesDeviceEvent deviceEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_alert_layout);
        setTitleBar(getString(R.string.hint_blood_pressure_alarm),true,this,getString(R.string.hint_save));
        initView();
    }
    private void initView(){
        abt_blood_alert = $(R.id.abt_blood_alert);
        abt_blood_alert.setAlertMenuSwitchOnClickListener(new AlertBigItems4.AlertMenuSwitchOnClickListener() {
            @Override
            public void switchOnClick(View view, boolean isOn) {
                // This only changes the in-memory flag, and nothing is stored or sent until save.
                BloodIsOpenIfg = isOn;
            }
        });
        abt_blood_alert.setAlertMenuValueOnClickListener(new AlertBigItems4.AlertMenuValueOnClickListener() {
            @Override
            public void valueOnClick(View view) {
                showNumDialogHeart();
            }
        });
        // The heart-rate settings are loaded only so that the combined save command can resend
        // them unchanged.
        heartIsOpenIfg = getBleSP().getAlertHr();
        BloodIsOpenIfg = getBleSP().getAlertBP();
        strHeartValue = getBleSP().getAlertHrNap();
        strBloodValue = getBleSP().getAlertBPNap();

        abt_blood_alert.setAlerMenuImgOnOrOff(BloodIsOpenIfg);
        abt_blood_alert.setAlertValue(strBloodValue);
    }




    /*
     * 点击事件
     * */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.title_right:
                isSave = true;
                int BPheartStatus = 0;
                // The status encodes both switches: 0 means none, 1 heart only, 2 blood only and 3
                // both. For example, heart on and blood off gives 1.
                if (heartIsOpenIfg && BloodIsOpenIfg) {
                    BPheartStatus = 3;
                } else if (!heartIsOpenIfg && !BloodIsOpenIfg) {
                    BPheartStatus = 0;
                } else if (heartIsOpenIfg && !BloodIsOpenIfg) {
                    BPheartStatus = 1;
                } else if (!heartIsOpenIfg && BloodIsOpenIfg) {
                    BPheartStatus = 2;
                }
                // Both strings must parse as integers, or parseInt throws. For example, both
                // alerts on with "150" and "140" sends setHeartBloodAlert(3, 150, 140).
                ServiceCommand.send(this, deviceEvent.getBleBase(), BleCmd.setHeartBloodAlert(BPheartStatus,  Integer.parseInt(strHeartValue), Integer.parseInt(strBloodValue)));
                break;
        }
    }


    /**
     * 血压警报阈值选择器
     */
    private void showNumDialogHeart() {
        // The dialog is built once. Its initial selection is the value at first open, and later
        // opens reuse the same instance.
        if (numDialogHeart == null) {
            numDialogHeart = new NumDialog(this, getHeartSpaces(), strBloodValue, getString(R.string.hint_blood_pressure_alarm_selection), new NumDialog.NumDialogListener() {
                @Override
                public void getNum(String num) {
                    abt_blood_alert.setAlertValue(num);
                    strBloodValue = num;
                }
            });
        }
        numDialogHeart.show();
    }

    /*
     * 获取血压警报阈值选项。110-180
     * */
    private String[] getHeartSpaces() {
        // There are 71 entries, and index j holds 110 + j, so index 0 is "110" and index 70 is
        // "180".
        String[] numsSpaces = new String[71];
        for (int j = 0; j <= 70; j++) {
            numsSpaces[j] = (110 + j) + "";
        }
        return numsSpaces;
    }

    /****************************************************************************************************************
     ****************************************** EventBus事件处理  *******************************************************
     ****************************************************************************************************************/
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventBean eventBean) {
        if (eventBean == null) return;
        if (eventBean instanceof ChangesDeviceEvent) {
            deviceEvent = (ChangesDeviceEvent) eventBean;
            deviceEvent.getBleStatus().getState();
        } else if (eventBean instanceof DeviceActionEvent) {
            // Action results are ignored unless the save button was pressed in this screen.
            if (!isSave) return;
            DeviceActionEvent actionEvent = (DeviceActionEvent) eventBean;
            switch (actionEvent.getState()) {
                case 101501://心率血压警报设置成功
                    // Only the blood-pressure flag and threshold are written back, and the
                    // heart-rate preferences stay as loaded.
                    isChange = false;
                    getBleSP().setAlertBP(BloodIsOpenIfg);
                    getBleSP().setAlertBPNap(strBloodValue);
                    getMyApplication().setSave(true);
                    myfinish();
                    break;
                case BleParseType.FailureALL://设置失败
                    // isSave stays true and the screen stays open, so the user can save again.
                    MyToast ().show(R.string.hint_save_fail);
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The device event is taken from the application before registering, so saving works even
        // if no sticky event is delivered.
        deviceEvent = getMyApplication().getDeviceEvent();
        EventTool.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, a success reply is not handled here, so nothing is stored and the screen
        // does not close.
        EventTool.unregister(this);
    }
}
