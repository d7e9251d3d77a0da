package com.lorretra.iband_new.tool;

import android.content.Context;
import android.media.MediaPlayer;

import com.lorretra.iband_new.R;

/**
 * Plays the silent track (raw/no_notice, the same one the BLE service plays while the screen is
 * off). OPPO's ColorOS freezes an app that goes to the background silently; one that is playing
 * audio is left running, which keeps the watch link alive after "back to exit".
 */
public class NoNotice {

    private MediaPlayer mp;

    /**
     * If the player cannot be created the field stays null and playAlert does nothing.
     */
    public NoNotice(Context context) {
        try {
            mp = MediaPlayer.create(context, R.raw.no_notice);
            mp.setLooping(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void playAlert(boolean isStart) {
        try {
            if (isStart) {
                if (!mp.isPlaying()) {
                    mp.start();
                }
            } else {
                if (mp.isPlaying()) {
                    mp.pause();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
