/*
 * Listens for the system date, time and time-zone change broadcasts and forwards each one,
 * whatever its action, to a single listener. The isRegister flag makes repeated registerReceiver
 * or onDestroy calls harmless, and registration and removal both go through the same stored
 * context.
 */
package com.lorretra.manridyblelib.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Reports a change of date, time or time zone (the day's step count in the notification then
 * starts anew).
 */
public class DataChangeReceiver extends BroadcastReceiver {

    private final Context context;
    private final DataChangeListener listener;
    private boolean isRegister = false;

    public interface DataChangeListener {
        void onDataChange();
    }

    public DataChangeReceiver(Context context, DataChangeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void registerReceiver() {
        if (isRegister) return;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        // Registered without a Handler, so onReceive and the listener run on the main thread.
        context.registerReceiver(this, filter);
        isRegister = true;
    }

    public void onDestroy() {
        if (isRegister) {
            // The flag is cleared so that a later registerReceiver can register again.
            context.unregisterReceiver(this);
            isRegister = false;
        }
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        if (listener != null) listener.onDataChange();
    }
}
