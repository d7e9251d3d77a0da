/*
 * Turns watch music commands into phone actions. Play/pause, previous and next become a synthetic
 * media-key press sent through the system AudioManager, which hands it to the player that holds
 * the media session. The volume steps change the music stream directly, and no state is kept
 * between calls.
 */
package com.lorretra.manridyblelib.music;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;

/**
 * Music control from the watch: media keys go to the active media session through AudioManager,
 * volume steps change the music stream.
 */
public class MusicUtils {

    public static void playOrpauseMusic(Context context) {
        sendMediaKey(context, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
    }

    public static void lastMusic(Context context) {
        sendMediaKey(context, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }

    public static void nextMusic(Context context) {
        sendMediaKey(context, KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    public static void upVolume(Context context) {
        // FLAG_SHOW_UI makes the system show its volume bar, so the user sees the change made from
        // the watch.
        getAudioManager(context).adjustStreamVolume(AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
    }

    public static void downVolume(Context context) {
        getAudioManager(context).adjustStreamVolume(AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }

    /**
     * A full key press: down then up.
     */
    private static void sendMediaKey(Context context, int keyCode) {
        AudioManager audioManager = getAudioManager(context);
        // Down and up share one timestamp and a repeat count of 0, so together they form a single
        // press rather than a held key.
        long now = SystemClock.uptimeMillis();
        audioManager.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        audioManager.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
    }

    private static AudioManager getAudioManager(Context context) {
        // The lookup goes through the application context, so it does not depend on the lifetime
        // of the caller's Activity or Service.
        return (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
