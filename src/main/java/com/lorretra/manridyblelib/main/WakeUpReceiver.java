/*
 * Two broadcast receivers start a service through ServiceCommand when Ble2SPTool holds a bound
 * device, logging each received action; they differ only in whether the log comes before or after
 * that check.
 */
package com.lorretra.manridyblelib.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorretra.manridyblelib.BleTool.Ble2SPTool;
import com.lorretra.manridyblelib.BleTool.LogUtil;

public class WakeUpReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.e("WakeUpReceiver1", "intent=" + intent.getAction());
        // With no stored binding there is nothing to serve, so the service is left unstarted.
        if (new Ble2SPTool(context).getBindingDevice() != null){
            ServiceCommand.start(context);
        }
    }

    public static class WakeUpAutoStartReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (new Ble2SPTool(context).getBindingDevice() != null){
                ServiceCommand.start(context);
            }
            LogUtil.e("WakeUpReceiver2", "intent=" + intent.getAction());
        }
    }
}
