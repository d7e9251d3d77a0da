/*
 * Tracks whether the screen is on: the constructor reads the current state from PowerManager, then
 * registers this receiver with the service for screen-on and screen-off broadcasts. Each of those
 * broadcasts updates the flag and notifies the listener, and onDestroy must be called to
 * unregister.
 */
package com.lorretra.manridyblelib.BleTool.search;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

/**
 * Screen on/off receiver for the search tasks.
 */
public class ScreenReceive extends BroadcastReceiver {
    private final Service service;
    private ScreenListener listener;
    /**
     * Defaults to on and keeps that value when PowerManager is missing or throws.
     */
    private boolean screen = true;
    /**
     * Guards onDestroy so the receiver is unregistered at most once.
     */
    private boolean registered = false;

    public interface ScreenListener {
        void onScreen(boolean isScreen);
    }

    public ScreenReceive(Service service) {
        this.service = service;
        try {
            PowerManager pm = (PowerManager) service.getSystemService(Context.POWER_SERVICE);
            if (pm != null) screen = pm.isInteractive();
        } catch (Exception ignored) {
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        service.registerReceiver(this, filter);
        registered = true;
    }

    public void setListener(ScreenListener listener) {
        this.listener = listener;
    }

    /** True while the screen is on. */
    public boolean isScreen() {
        return screen;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) return;
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) screen = true;
        else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) screen = false;
        else return;
        if (listener != null) listener.onScreen(screen);
    }

    public void onDestroy() {
        // Cleared before unregistering so no callback reaches the listener after destroy.
        listener = null;
        if (registered) {
            registered = false;
            try {
                service.unregisterReceiver(this);
            } catch (Exception ignored) {
            }
        }
    }
}
