package com.lorretra.iband_new.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.Telephony;
import android.telephony.TelephonyManager;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.ble.WatchWalk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

/** Issue 11, jobs 1 and 2: incoming calls and SMS on the watch. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = Phone.Calls.class)
public class CallSmsAlertTest {

    @After
    public void end() {
        WatchWalk.end();
    }

    @Test
    public void aCallFromAContactRingsOnTheWatchWhoseKeysMuteAndRejectIt() {
        WatchWalk w = WatchWalk.boundStart();
        Phone.contacts(w, "5550100", "Ann");
        Phone.alerts(w);
        w.host.tap(Phone.string(w, R.string.hint_menu_alert_phone));
        w.host.tap("ai_alert").tap("title_right").idle(300); // the bound watch had it on: now off
        Phone.call(TelephonyManager.CALL_STATE_RINGING, "5550100");
        w.host.idle(300);
        assertFalse(w.watch.received().contains("setPhoneAlert"));
        Phone.call(TelephonyManager.CALL_STATE_IDLE, "");

        w.host.tap(Phone.string(w, R.string.hint_menu_alert_phone));
        w.host.tap("ai_alert").tap("title_right").idle(300);
        Phone.call(TelephonyManager.CALL_STATE_RINGING, "5550100");
        w.host.idle(300);
        byte[] alert = w.watch.protocol().held("setPhoneAlert");
        assertEquals(1, alert[2]); // a name
        assertEquals("Ann", Phone.text(alert));

        // mute needs Do Not Disturb access, which the user gave in the system screen
        NotificationManager nm = (NotificationManager) w.host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(nm).setNotificationPolicyAccessGranted(true);
        AudioManager audio = (AudioManager) w.host.app.getSystemService(Context.AUDIO_SERVICE);
        w.watch.action("call mute");
        w.host.idle(300);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        w.watch.action("call reject");
        w.host.idle(300);
        assertEquals(1, Phone.ended);
        assertEquals(0, w.watch.protocol().held("setInfoAlert")[4]); // the call ended
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }

    @Test
    public void aCallerNotInContactsShowsAsTheNumberAndAnswerPicksUp() {
        WatchWalk w = WatchWalk.boundStart();
        Phone.contacts(w, "5550100", "Ann");
        Phone.call(TelephonyManager.CALL_STATE_RINGING, "+1 555-0199");
        w.host.idle(300);
        byte[] alert = w.watch.protocol().held("setPhoneAlert");
        assertEquals(2, alert[2]); // a number
        assertEquals("15550199", Phone.text(alert));
        w.watch.action("call answer");
        w.host.idle(300);
        assertEquals(1, Phone.answered);
        assertEquals(1, w.watch.protocol().held("setInfoAlert")[4]); // answered
    }

    @Test
    public void anSmsReachesTheWatchWhileTheSwitchIsOn() {
        WatchWalk w = WatchWalk.boundStart();
        Phone.contacts(w, "5550100", "Ann");
        Phone.alerts(w);
        w.host.tap(Phone.string(w, R.string.hint_menu_alert_sms));
        w.host.tap("ai_alert").tap("title_right").idle(300); // off
        sms(w, "5550100", "Lunch at 1?");
        assertFalse(w.watch.received().contains("setSmsAlertName"));

        w.host.tap(Phone.string(w, R.string.hint_menu_alert_sms));
        w.host.tap("ai_alert").tap("title_right").idle(300); // on
        sms(w, "5550100", "Lunch at 1?");
        assertEquals("Ann", Phone.text(w.watch.protocol().held("setSmsAlertName")));
        // 11 characters, UTF-16: 12 + 10 bytes, then the empty chunk that ends it
        assertEquals(3, Collections.frequency(w.watch.received(), "setSmsAlertContext"));
        assertEquals(0, w.watch.protocol().held("setSmsAlertContext")[3]);
    }

    /** The radio delivers an SMS (a GSM SMS-DELIVER PDU, UCS-2 text). */
    private static void sms(WatchWalk w, String from, String text) {
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        byte[] pdu = new byte[14 + (from.length() + 1) / 2 + body.length];
        int i = 0;
        pdu[i++] = 0x00; // no SMSC
        pdu[i++] = 0x04; // SMS-DELIVER
        pdu[i++] = (byte) from.length();
        pdu[i++] = (byte) 0x81;
        for (int d = 0; d < from.length(); d += 2) {
            int lo = from.charAt(d) - '0';
            int hi = d + 1 < from.length() ? from.charAt(d + 1) - '0' : 0xF;
            pdu[i++] = (byte) (hi << 4 | lo);
        }
        pdu[i++] = 0x00; // PID
        pdu[i++] = 0x08; // UCS-2
        byte[] scts = {0x62, 0x21, 0x71, 0x21, 0x30, 0x00, 0x00};
        System.arraycopy(scts, 0, pdu, i, 7);
        i += 7;
        pdu[i++] = (byte) body.length;
        System.arraycopy(body, 0, pdu, i, body.length);
        Intent intent = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        intent.putExtra("pdus", new Object[]{pdu});
        intent.putExtra("format", "3gpp");
        w.host.app.sendBroadcast(intent);
        w.host.idle(300);
    }
}
