/*
 * Sets the heart-rate alert switch and threshold and sends them to the band together with the
 * stored blood-pressure alert values. initView loads both alerts from storage and binds the switch
 * and value controls. Save packs the two on/off flags into one code and sends a single command.
 * onEvent, which is registered only while the screen is resumed, stores the heart-rate settings
 * and closes the screen on one reply state, or shows a toast on failure.
 */
package com.lorretra.iband_new.activity.setting.alert;

import android.os.Bundle;
import android.view.View;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.dialog.NumDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.view.items.AlertBigItems4;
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
 * 心率报警界面
 */
public class HearAlertActivity extends BaseActivity {
    private ChangesDeviceEvent deviceEvent;
    /**
     * Alert flags and thresholds; the initial strings are replaced from storage in initView.
     */
    private boolean heartIsOpenIfg = false;
    private boolean BloodIsOpenIfg = false;
    private String strHeartValue = "150";
    private String strBloodValue = "140";
    private AlertBigItems4 abt_heart_alert;
    private NumDialog numDialogHeart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_alert_layout);
        setTitleBar(getString(R.string.hint_hear_rate_alert), true,this,getString(R.string.hint_save));
        initView();
    }

    private void initView() {
        abt_heart_alert = $(R.id.abt_heart_alert);
        abt_heart_alert.setAlertMenuSwitchOnClickListener(new AlertBigItems4.AlertMenuSwitchOnClickListener() {
            @Override
            public void switchOnClick(View view, boolean boo) {
                heartIsOpenIfg = boo;
            }
        });
        abt_heart_alert.setAlertMenuValueOnClickListener(new AlertBigItems4.AlertMenuValueOnClickListener() {
            @Override
            public void valueOnClick(View view) {
                showNumDialogHeart();
            }
        });

        heartIsOpenIfg = getBleSP().getAlertHr();
        // The blood-pressure flag and value come only from storage and are sent back unchanged, as
        // this screen has no controls for them.
        BloodIsOpenIfg = getBleSP().getAlertBP();
        strHeartValue = getBleSP().getAlertHrNap();
        strBloodValue = getBleSP().getAlertBPNap();
        abt_heart_alert.setAlerMenuImgOnOrOff(heartIsOpenIfg);
        abt_heart_alert.setAlertValue(strHeartValue);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.title_right:
                isSave = true;
                // open packs both flags: heart adds 1 and blood adds 2, so heart on with blood off
                // sends 1, and both on sends 3.
                int open = 0;
                if (heartIsOpenIfg) {
                    if(BloodIsOpenIfg)
                        open = 3;
                    else
                        open = 1;
                } else {
                    if(BloodIsOpenIfg)
                        open = 2;
                    else
                        open = 0;
                }
                ServiceCommand.send(this,deviceEvent.getBleBase(), BleCmd.setHeartBloodAlert(open,
                        StringUtil.orInt(strHeartValue),Integer.parseInt(strBloodValue)));
                break;
        }
    }

    private void showNumDialogHeart() {
        // The dialog is built once, on first use, with the threshold current at that moment.
        if (numDialogHeart == null) {
            numDialogHeart = new NumDialog(this, getHeartSpaces(), strHeartValue,
                    getString(R.string.hint_heart_rate_alert_selection), new NumDialog.NumDialogListener() {
                        @Override
                        public void getNum(String num) {
                            abt_heart_alert.setAlertValue(num);
                            strHeartValue = num;
                        }
                    });
        }
        numDialogHeart.show();
    }

    private String[] getHeartSpaces() {
        // 121 choices from 80 to 200: index 0 is "80" and index 120 is "200".
        String[] all = new String[121];
        for (int i = 0; i <= 120; i++) {
            all[i] = "" + (i + 80);
        }
        return all;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        if (event == null) return;
        if (event instanceof ChangesDeviceEvent) {
            // A sticky device event replaces the device taken from the application in onResume.
            deviceEvent = (ChangesDeviceEvent) event;
            deviceEvent.getBleStatus().getState();
        } else if (event instanceof DeviceActionEvent) {
            if(!isSave) return;
            switch (((DeviceActionEvent) event).getState()) {
                case BleParseType.FailureALL://设置失败
                    MyToast().show(R.string.hint_save_fail);
                    break;
                // On this state the heart-rate flag and threshold are stored and the screen
                // closes; the blood values are not written here.
                case 101501:
                    isChange = false;
                    getBleSP().setAlertHr(heartIsOpenIfg);
                    getBleSP().setAlertHrNap(strHeartValue);
                    getMyApplication().setSave(true);
                    myfinish();
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        deviceEvent = getMyApplication().getDeviceEvent();
        // Registering also delivers the sticky device event; device replies that arrive while the
        // screen is paused are not handled here.
        EventTool.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTool.unregister(this);
    }
}
