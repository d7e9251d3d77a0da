/*
 * Shows the app's version and, once an authenticated device is known, that device's firmware
 * version and type. Tapping the firmware row hands the current device event to OTACore to start an
 * update. Tapping the title bar nine times switches OTACore into forced mode. The activity
 * registers with EventTool in onCreate and unregisters in onDestroy. In between, a sticky
 * ChangesDeviceEvent in state 3 replaces the stored BleBase and refreshes the firmware row.
 */
package com.lorretra.iband_new.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.VersionUtil;
import com.lorretra.iband_new.tool.updata.OTACore;
import com.lorretra.iband_new.view.items.HelpItems;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 升级
 */
public class UpdateActivity extends BaseActivity {

    private HelpItems hiUpdateSoft, hiUpdateFirm, hiDeviceID;
    /**
     * Device snapshot used for the firmware row; it stays null until an authenticated device event
     * is seen.
     */
    private BleBase bleBase;
    /**
     * Tap countdown for the title: it starts at 10, and the ninth tap brings it to 1, the only
     * value that enables force. Later taps keep decrementing and do nothing more.
     */
    private int ForceNum = 10;
    private OTACore otaCore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        setTitleBar(getString(R.string.hint_menu_update), true);
        initView();
        EventTool.register(this);
    }

    private void initView() {
        $onClick(R.id.tv_title);
        // The BleBase is captured only for an authenticated device; otherwise it stays null and
        // updateFirmView returns early.
        if (getMyApplication().getDeviceEvent() != null && getMyApplication().getDeviceEvent().getBleStatus().isAuthenticated()) {
            bleBase=getMyApplication().getDeviceEvent().getBleBase();
        }
        // OTACore must exist before any click can reach onClick, because both the firmware row and
        // the title call into it.
        otaCore = new OTACore(this);
        hiUpdateSoft = (HelpItems) $onClick(R.id.hi_update_soft);
        hiUpdateSoft.setMenuContent("v" + VersionUtil.getVersionName(this));
        // The app version row is informational, so it is made non-clickable after $onClick has
        // attached the listener.
        hiUpdateSoft.setClickable(false);
        hiUpdateFirm = (HelpItems) $onClick(R.id.hi_update_firm);
        hiDeviceID = (HelpItems) $(R.id.hi_device_id);
        updateFirmView();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.hi_update_firm:
                // Passes whatever device event the application currently holds; a null event is
                // forwarded as is.
                otaCore.update(true, getMyApplication().getDeviceEvent());
                break;
            case R.id.tv_title:
                // tapping the title repeatedly enables forced update
                ForceNum--;
                // Equality rather than <= means setForce(true) is called once, on the ninth tap.
                // Once set, force stays on for this OTACore.
                if (ForceNum == 1) {
                    otaCore.setForce(true);
                }
                break;
        }
    }

    private void updateFirmView() {
        if (bleBase==null) return;
        String version = bleBase.getFirmwareVersion();
        String boot = bleBase.getAddress();
         String type = bleBase.getFirmwareType();
         bleBase.getName();
        // Version, address and type must all be non-empty. For example, version "1.2" and type "A"
        // display as "v1.2(A)".
        if (!TextUtils.isEmpty(version) && !TextUtils.isEmpty(boot) && !TextUtils.isEmpty(type)){
            if (!version.isEmpty() && !boot.isEmpty()) {
                hiUpdateFirm.setMenuContent("v" + version +"("+type+")");
                hiUpdateFirm.setVisibility(View.VISIBLE);
            }
            // The menu button may be absent, so the button is shown and the row made clickable
            // only when it exists.
            if (hiUpdateFirm.getMenuBt() != null) {
                hiUpdateFirm.getMenuBt().setVisibility(View.VISIBLE);
                hiUpdateFirm.setClickable(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventTool.unregister(this);
    }

    /**
     * Being sticky, the most recent event is delivered as soon as the activity registers, and
     * every delivery runs on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        if (event == null) return;
        if (event instanceof ChangesDeviceEvent){
            ChangesDeviceEvent changesDeviceEvent=(ChangesDeviceEvent)event;
            switch (changesDeviceEvent.getBleStatus().getState()){
                // Only state 3 refreshes the firmware row; events in any other state are ignored.
                case 3:
                    bleBase = ((ChangesDeviceEvent) event).getBleBase();
                    updateFirmView();
                    break;
            }
        }
    }
}
