/*
 * Lets the user switch the lost-device alert on or off and, on Save, sends one of two command
 * strings to the connected band through ServiceCommand. The new value is written to the stored
 * settings only after the band's success event arrives over the event bus. initView loads the
 * stored value, taps on ai_alert flip it in memory, and the title_right tap marks the save as
 * pending and sends the command. The activity registers with EventTool in onResume and unregisters
 * in onPause, so action events reach onEvent only while it is in the foreground.
 */
package com.lorretra.iband_new.activity.setting.alert;

import android.os.Bundle;
import android.view.View;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.iband_new.view.items.AlertBigItems;
import com.lorretra.manridyblelib.Data.BleParseType;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.main.ServiceCommand;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LostActivity extends BaseActivity {
    private AlertBigItems aiAlert;
    /**
     * Current switch state shown on screen; it reaches getBleSP only in the LostSuccess branch of
     * onEvent.
     */
    boolean onOff;
    boolean napOnOff;
    /**
     * Supplies the BleBase the command is sent to; set from the application in onResume and
     * replaced by any ChangesDeviceEvent.
     */
    private ChangesDeviceEvent deviceEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lost);
        setTitleBar(getString(R.string.hint_menu_alert_lost),true,this,getString(R.string.hint_save));
        initView();
    }

    private void initView() {
        aiAlert = (AlertBigItems) $onClick(R.id.ai_alert);
        // Starts from the last value stored after a successful save.
        onOff = getBleSP().getLost();
        aiAlert.setAlertCheck(onOff);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.title_right:
                // onEvent ignores every DeviceActionEvent until this is set, so action events from
                // before Save is pressed do nothing.
                isSave = true;
                // these devices get a longer timeout for the command
                int time=20;
                // The name is trimmed before comparing, e.g. " F10 " becomes "F10", matches, and
                // raises the timeout from 20 to 120; a null name keeps 20.
                String devicePlatform = getMyApplication().getDeviceEvent().getBleBase().getName();
                String[] splatform={"F07","F07A","F10","F10A"};
                for (int i=0;i<splatform.length;i++){
                    if (devicePlatform!=null&&splatform[i].equals(devicePlatform.trim())){
                        time=120;
                    }
                }
                // these firmware types always get the alert switched off
                String devicefirmtype = getMyApplication().getDeviceEvent().getBleBase().getFirmwareType();
                String[] sfirmtype={"8077","8078","8079","8080","8092"};
                for (int i=0;i<sfirmtype.length;i++){
                    if (devicefirmtype!=null&&sfirmtype[i].equals(devicefirmtype.trim())){
                        // This overwrites onOff itself, so the off command is sent and a later
                        // success stores false.
                        onOff=false;
                    }
                }
                if (onOff==true) {
                    // The timeout chosen above travels with the command.
                    ServiceCommand.send_data(this, deviceEvent.getBleBase(),"161",time);
                }else if (onOff==false){
                    ServiceCommand.send_data(this, deviceEvent.getBleBase(),"160",time);
                }
                break;
            case R.id.ai_alert:
                // Only the in-memory value changes here; nothing is sent until Save.
                onOff = !onOff;
                aiAlert.setAlertCheck(onOff);
                isChange =true;
                break;
        }
    }

    /**
     * Sticky delivery replays the latest ChangesDeviceEvent as soon as onResume registers; MAIN
     * runs the UI calls and myfinish on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean bean) {
        if (bean == null) return;
        if (bean instanceof ChangesDeviceEvent) {
            deviceEvent = (ChangesDeviceEvent) bean;
            deviceEvent.getBleStatus().getState();
        } else if (bean instanceof DeviceActionEvent) {
            if(!isSave) return;
            DeviceActionEvent actionEvent = (DeviceActionEvent) bean;
            LogUtils.e("actionEvent.getState()="+actionEvent.getState());
            switch (actionEvent.getState()) {
                // command succeeded
                case BleParseType.LostSuccess:
                    // Storing here instead of in onClick means the saved setting changes only when
                    // the band reports success.
                    getBleSP().setLost(onOff);
                    isChange = false;
                    getMyApplication().setSave(true);
                    myfinish();
                    break;
                // command failed
                case BleParseType.FailureALL:
                    // The screen stays open with isSave still true, so Save can be pressed again.
                    MyToast().show(R.string.hint_save_fail);
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Taken before registering, so a send has a device even if no ChangesDeviceEvent is
        // delivered.
        deviceEvent = getMyApplication().getDeviceEvent();
        EventTool.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTool.unregister(this);
    }
}
