/*
 * Sends a heart-rate correction or reset command to the connected band and keeps a wait dialog up
 * until a result event arrives. The device is read from the application on each resume, and sticky
 * ChangesDeviceEvent events can replace it. Events are received only between onResume and onPause,
 * and the screen closes when no device is available.
 */
package com.lorretra.iband_new.activity.setting;

import android.os.Bundle;
import android.view.View;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.dialog.WaitDialog;
import com.lorretra.iband_new.tool.BaseActivity;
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
 * <b>类名</b>：HrCorrectingActivity
 * <p>
 * <b>功能</b>：校正心率
 * <p>
 */

public class HrCorrectingActivity extends BaseActivity {
    private WaitDialog dialog;
    private ChangesDeviceEvent deviceEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hr_correcting);
        setTitleBar(getString(R.string.hint_hr_correcting),true);
        initView();
    }

    private void initView() {
        // Touching outside cannot close the dialog, so it stays up until onEvent cancels it on
        // success or failure.
        dialog = new WaitDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        $onClick(R.id.bt_correcting);
        $onClick(R.id.bt_reset);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.bt_correcting:
                // The flag passed to setHrCorrecting picks the operation: true requests correction
                // here, false requests reset below.
                ServiceCommand.send(this, deviceEvent.getBleBase(), BleCmd.setHrCorrecting(true));
                dialog.show();
                break;
            case R.id.bt_reset:
                ServiceCommand.send(this, deviceEvent.getBleBase(), BleCmd.setHrCorrecting(false));
                dialog.show();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onEvent(EventBean eventBean) {
        if (eventBean == null){
            return;
        }
        if (eventBean instanceof ChangesDeviceEvent){
            deviceEvent = (ChangesDeviceEvent) eventBean;
            deviceEvent.getBleStatus().getState();
        }else if (eventBean instanceof DeviceActionEvent){
            switch (((DeviceActionEvent) eventBean).getState()) {
                case BleParseType.HrCorrectingSuccess: // 心率校正成功
                    MyToast().show(R.string.hr_correcting_success);
                    dialog.cancel();
                    break;
                case BleParseType.HrResetSuccess: // 心率重置成功
                    MyToast().show(R.string.hr_reseting_success);
                    dialog.cancel();
                    break;
                case BleParseType.FailureALL: // 发送失败
                    // Failure is reported only while the dialog is showing, so a failure that
                    // arrives with no correction or reset pending shows no toast.
                    if (dialog.isShowing()){
                        MyToast().show(R.string.hr_correcting_fail);
                        dialog.cancel();
                    }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The device is reloaded before registering for events, and a missing device closes the
        // screen because both click handlers dereference deviceEvent.
        deviceEvent = getMyApplication().getDeviceEvent();
        EventTool.register(this);
        if (deviceEvent == null){
            myfinish();
            return;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTool.unregister(this);
    }
}
