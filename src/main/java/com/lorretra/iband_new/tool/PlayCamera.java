/*
 * Plays a bundled sound through one MediaPlayer: playAlert(true) starts it and playAlert(false)
 * pauses it while it is playing. If creating the player fails in the constructor, mp stays null
 * and each later playAlert call ends in its catch block.
 */
package com.lorretra.iband_new.tool;

import android.content.Context;
import android.media.MediaPlayer;

import com.lorretra.iband_new.R;

/**
 * PlayCamera.java
 */
public class PlayCamera {
    private MediaPlayer mp;

    public PlayCamera(Context context) {
        super();
        try{
            mp = MediaPlayer.create(context, R.raw.paizhaook);
        }catch (Exception e){

        }

    }

    public synchronized void playAlert(boolean isPlayCamera) {

        try {
            if(isPlayCamera) {
                    mp.start();

            } else {
                if(mp.isPlaying()) {
                    mp.pause();
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

}
