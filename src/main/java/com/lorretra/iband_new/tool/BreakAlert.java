/*
 * Plays the alert2 sound once, without looping, through a single MediaPlayer and records whether
 * the sound was last started or stopped.
 */
package com.lorretra.iband_new.tool;

import android.content.Context;
import android.media.MediaPlayer;

import com.lorretra.iband_new.R;

/**
 * 播放提醒音
 */
public class BreakAlert {
    private boolean isPlayAlert=false;
    private MediaPlayer mediaPlayer;
    public BreakAlert(Context context) {
        // If creation fails, the player stays null and the catch in playAlert absorbs the
        // resulting error.
        try {
            mediaPlayer = MediaPlayer.create(context, R.raw.alert2);
            mediaPlayer.setLooping(false);
        }catch (Exception e){}
    }
    public boolean isPlayAlert() {
        return isPlayAlert;
    }
    public synchronized void playAlert(boolean play) {
        try {
            if (play) {
                mediaPlayer.start();
                isPlayAlert = true;
            } else {
                // Stopping pauses rather than stops, so the next start resumes from the paused
                // position.
                if (mediaPlayer.isPlaying())
                    mediaPlayer.pause();
                isPlayAlert = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
