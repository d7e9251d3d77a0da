package com.lorretra.iband_new.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;

import com.lorretra.iband_new.AppHost;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.ble.WatchWalk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Collections;

/** Incoming calls and SMS on the watch. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = AppHost.Calls.class)
public class CallSmsAlertTest {

    @After
    public void end() {
        // Runs after each test so the next test starts with no WatchWalk left over.
        WatchWalk.end();
    }

    @Test
    public void aCallFromAContactRingsOnTheWatchWhoseKeysMuteAndRejectIt() {
        WatchWalk w = WatchWalk.boundStart();
        w.host.contact("5550100", "Ann");
        Phone.alerts(w);
        w.host.tap(Phone.string(w, R.string.hint_menu_alert_phone));
        w.host.tap("ai_alert").tap("title_right").idle(300); // the bound watch had it on: now off
        w.host.call("5550100");
        assertFalse(w.watch.received().contains("setPhoneAlert"));
        // A null number ends the ringing call before the switch is turned back on.
        w.host.call(null);

        // A second toggle and save turns the switch back on.
        w.host.tap(Phone.string(w, R.string.hint_menu_alert_phone));
        w.host.tap("ai_alert").tap("title_right").idle(300);
        w.host.call("5550100");
        byte[] alert = w.watch.protocol().held("setPhoneAlert");
        assertEquals(1, alert[2]); // a name
        assertEquals("Ann", Phone.text(alert));

        // mute needs Do Not Disturb access, which the user gave in the system screen
        NotificationManager nm = (NotificationManager) w.host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Access is granted before mute, so the ringer change is allowed to happen.
        shadowOf(nm).setNotificationPolicyAccessGranted(true);
        AudioManager audio = (AudioManager) w.host.app.getSystemService(Context.AUDIO_SERVICE);
        w.watch.action("call mute");
        w.host.idle(300);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        w.watch.action("call reject");
        w.host.idle(300);
        // The shadow counts the reject; the ringer returns to normal once the call has ended.
        assertEquals(1, AppHost.Calls.ended);
        assertEquals(0, w.watch.protocol().held("setInfoAlert")[4]); // the call ended
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }

    @Test
    public void aCallerNotInContactsShowsAsTheNumberAndAnswerPicksUp() {
        WatchWalk w = WatchWalk.boundStart();
        w.host.contact("5550100", "Ann");
        // The number matches no contact, so the watch gets the digits alone: "+1 555-0199" becomes
        // "15550199".
        w.host.call("+1 555-0199");
        byte[] alert = w.watch.protocol().held("setPhoneAlert");
        assertEquals(2, alert[2]); // a number
        assertEquals("15550199", Phone.text(alert));
        w.watch.action("call answer");
        w.host.idle(300);
        assertEquals(1, AppHost.Calls.answered);
        assertEquals(1, w.watch.protocol().held("setInfoAlert")[4]); // answered
    }

    @Test
    public void anSmsReachesTheWatchWhileTheSwitchIsOn() {
        WatchWalk w = WatchWalk.boundStart();
        w.host.contact("5550100", "Ann");
        Phone.alerts(w);
        w.host.tap(Phone.string(w, R.string.hint_menu_alert_sms));
        w.host.tap("ai_alert").tap("title_right").idle(300); // off
        w.host.sms("5550100", "Lunch at 1?");
        // With the switch off, not even the name frame goes out.
        assertFalse(w.watch.received().contains("setSmsAlertName"));

        w.host.tap(Phone.string(w, R.string.hint_menu_alert_sms));
        w.host.tap("ai_alert").tap("title_right").idle(300); // on
        w.host.sms("5550100", "Lunch at 1?");
        // The sender's number is resolved to the contact name.
        assertEquals("Ann", Phone.text(w.watch.protocol().held("setSmsAlertName")));
        // 11 characters, UTF-16: 12 + 10 bytes, then the empty chunk that ends it
        assertEquals(3, Collections.frequency(w.watch.received(), "setSmsAlertContext"));
        // The final chunk's byte 3 is 0, the empty chunk.
        assertEquals(0, w.watch.protocol().held("setSmsAlertContext")[3]);
    }
}
