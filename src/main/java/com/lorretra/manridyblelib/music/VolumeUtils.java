package com.lorretra.manridyblelib.music;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;

/**
 * Silences the ringer for an incoming call (mute from the watch) and restores it when the call
 * ends. The ringer mode saved by setSilent is shared by all instances, so any of them can restore
 * it. Changing the ringer mode needs notification-policy (Do Not Disturb) access from Android N.
 */
public class VolumeUtils {

    /** Ringer mode before setSilent, or -1 when nothing is silenced. */
    private static int savedRingerMode = -1;

    private final Context context;
    private final AudioManager audioManager;

    public VolumeUtils(Context context) {
        this.context = context.getApplicationContext();
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setSilent() {
        if (!isNotificationPolicyAccessGranted()) return;
        int mode = audioManager.getRingerMode();
        if (mode == AudioManager.RINGER_MODE_SILENT) return;
        synchronized (VolumeUtils.class) {
            if (savedRingerMode == -1) savedRingerMode = mode;
        }
        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    /**
     * Restores the ringer mode saved by setSilent; does nothing when nothing was silenced.
     */
    public void resetSilent() {
        int mode;
        synchronized (VolumeUtils.class) {
            mode = savedRingerMode;
            savedRingerMode = -1;
        }
        if (mode == -1 || !isNotificationPolicyAccessGranted()) return;
        audioManager.setRingerMode(mode);
    }

    public boolean isNotificationPolicyAccessGranted() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return true;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager != null && manager.isNotificationPolicyAccessGranted();
    }

    /**
     * Opens the system screen where the user grants Do Not Disturb access.
     */
    public void openNotificationPolicyAccessGranted() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
