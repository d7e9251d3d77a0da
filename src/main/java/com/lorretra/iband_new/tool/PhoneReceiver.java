package com.lorretra.iband_new.tool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Forwards call-state broadcasts to a PhoneStateListener while a screen is open. Unlike
 * TelephonyManager.listen, a broadcast comes only on a real change, not once at registration.
 * Registers itself in the constructor; onDestroy must be called to unregister.
 * The broadcast needs READ_PHONE_STATE; the incoming number also needs READ_CALL_LOG.
 */
public class PhoneReceiver extends BroadcastReceiver {

    private final Context context;
    private final PhoneStateListener listener;
    private boolean registered = false;

    public PhoneReceiver(Context context, PhoneStateListener listener) {
        this.context = context;
        this.listener = listener;
        IntentFilter filter = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        context.registerReceiver(this, filter);
        registered = true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) return;
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        int callState;
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            callState = TelephonyManager.CALL_STATE_RINGING;
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            callState = TelephonyManager.CALL_STATE_OFFHOOK;
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            callState = TelephonyManager.CALL_STATE_IDLE;
        } else {
            return;
        }
        listener.onCallStateChanged(callState, number == null ? "" : number);
    }

    public void onDestroy() {
        if (registered) {
            registered = false;
            context.unregisterReceiver(this);
        }
    }
}
