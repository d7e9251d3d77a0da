/*
 * Registers for the close action and for phone shutdown, and calls the close listener on either
 * one. The isRegister flag stops repeated calls from registering twice or unregistering a receiver
 * that is not registered.
 */
package com.lorretra.manridyblelib.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Tells the BLE service to stop: on the close action of its foreground notification (sent inside
 * this app only) and when the phone shuts down.
 */
public class NotificationReceiver extends BroadcastReceiver {

    /**
     * A close broadcast must use exactly this action string, since onReceive compares it with
     * equals.
     */
    public static final String ACTION_CLOSE = "com.lorretra.manridyblelib.NOTIFICATION_CLOSE";

    private final Context context;
    private final CloseListener listener;
    private boolean isRegister = false;

    public interface CloseListener {
        void onClose();
    }

    public NotificationReceiver(Context context, CloseListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void registerReceiver() {
        if (isRegister) return;
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CLOSE);
        filter.addAction(Intent.ACTION_SHUTDOWN);
        // The overload with RECEIVER_NOT_EXPORTED is used from API 33 on; older versions register
        // without the flag.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
        isRegister = true;
    }

    public void onDestroy() {
        if (isRegister) {
            context.unregisterReceiver(this);
            isRegister = false;
        }
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        String action = intent.getAction();
        // Any other action is ignored.
        if (ACTION_CLOSE.equals(action) || Intent.ACTION_SHUTDOWN.equals(action)) {
            if (listener != null) listener.onClose();
        }
    }
}
