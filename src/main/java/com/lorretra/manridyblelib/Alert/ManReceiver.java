/*
 * Logs the action of each received broadcast and ignores a null intent; it takes no other action.
 */
package com.lorretra.manridyblelib.Alert;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorretra.manridyblelib.BleTool.LLogUtils;

public class ManReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent==null){
            return;
        }
        LLogUtils.d("action="+intent.getAction());

    }
}
