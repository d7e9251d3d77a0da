/*
 * Checks the find actions both ways and the watch's music keys on a bound, synced app. The find
 * tests read the last command the watch received, along with the phone's vibrator, dialog text or
 * notification. The music test reads the media keys AudioManager dispatched and the music stream's
 * volume. Each test ends its WatchWalk in end().
 */
package com.lorretra.iband_new.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;
import android.view.KeyEvent;

import com.lorretra.iband_new.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Find the watch from Settings and the phone from the watch; the watch's music keys. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WatchActionsTest {

    @After
    public void end() {
        WatchWalk.end();
    }

    @Test
    public void findsTheWatchAndTheWatchFindsThePhone() {
        WatchWalk w = WatchWalk.boundStart();
        w.host.tap("title_left").tap("tv_find_watch").idle(300);
        // last() gives the newest command the watch received.
        assertEquals("findDevice", last(w));
        assertEquals(1, w.watch.protocol().held("findDevice")[1]); // ring mode 1 ("102")

        w.watch.action("findphone");
        w.host.idle(300);
        Vibrator vibrator = (Vibrator) w.host.app.getSystemService(Context.VIBRATOR_SERVICE);
        // The watch's findphone action must make the phone vibrate and show the find-phone text.
        assertTrue(shadowOf(vibrator).isVibrating());
        assertTrue(w.host.texts().contains(w.host.app.getString(R.string.hint_find_phone)));
        // Confirming sends affirmFind and stops the vibration.
        w.host.tap("OK").idle(300);
        assertEquals("affirmFind", last(w)); // "1005"
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void theFindPhoneNotificationGoesWithTheLink() {
        WatchWalk w = WatchWalk.boundStart();
        w.host.home();
        w.watch.action("findphone");
        w.host.idle(300);
        assertTrue(finding(w)); // in the background the alert is a notification
        w.watch.action("off");
        // Turning the watch off ends the link, and once it is no longer authenticated the
        // notification must be gone.
        w.until(() -> !w.authenticated(), 5000).host.idle(300);
        assertFalse(finding(w));
    }

    private static boolean finding(WatchWalk w) {
        return w.host.notified(w.host.app.getString(R.string.hint_finding_phone));
    }

    @Test
    public void musicKeysAndVolumeFromTheWatch() {
        WatchWalk w = WatchWalk.boundStart();
        AudioManager audio = (AudioManager) w.host.app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0); // the phone's music is playing at 5
        for (String key : new String[]{"play", "next", "prev", "up", "up", "down"}) w.watch.action("music " + key);
        w.host.idle(300);
        List<Integer> keys = new ArrayList<>();
        // Only ACTION_DOWN events are kept, so each key counts once; the volume actions must add
        // no media key to this list.
        for (KeyEvent e : shadowOf(audio).getDispatchedMediaKeyEvents()) {
            if (e.getAction() == KeyEvent.ACTION_DOWN) keys.add(e.getKeyCode());
        }
        assertEquals(Arrays.asList(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_NEXT,
                KeyEvent.KEYCODE_MEDIA_PREVIOUS), keys);
        // Starting at 5, up, up and down leave the volume at 6.
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    private static String last(WatchWalk w) {
        return w.watch.received().get(w.watch.received().size() - 1);
    }
}
