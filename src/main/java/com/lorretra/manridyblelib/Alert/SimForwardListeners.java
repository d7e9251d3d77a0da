/*
 * Bridges the platform PhoneStateListener to LPhoneStateListener, tagging each call-state change
 * with a subscription id. Both constructors register for LISTEN_CALL_STATE right away, so creating
 * an instance starts callbacks. destroy() has to be called to stop them.
 */
package com.lorretra.manridyblelib.Alert;

import android.content.Context;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class SimForwardListeners extends PhoneStateListener {
    /**
     * Stays 0 when the constructor without an id is used.
     */
    private int subscriptionId = 0;
    private LPhoneStateListener listener;
    private TelephonyManager telephonyManager;

    public SimForwardListeners(Context context, int subscriptionId, LPhoneStateListener listener) {
        this.subscriptionId = subscriptionId;
        this.listener = listener;
        this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // On Android N and later the manager is scoped to the given subscription; below N it
        // listens on the default manager but still reports the given id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            telephonyManager = telephonyManager.createForSubscriptionId(subscriptionId);
        }
        telephonyManager.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public SimForwardListeners(Context context, LPhoneStateListener listener) {
        this.listener = listener;
        this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public int getSubscriptionId() {
        return subscriptionId;
    }

    public void destroy() {
        // Clearing the listener first means any callback that arrives while or after unregistering
        // is ignored.
        this.listener = null;
        telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        if (listener != null) {
            listener.onCallStateChanged(subscriptionId, state, incomingNumber);
        }

    }
}
