package com.lorretra.iband_new.alert;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import com.lorretra.iband_new.ble.WatchWalk;
import com.lorretra.manridyblelib.main.BluetoothLeService;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelecomManager;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The phone around the app for the alert jobs: its contacts, its calls (a ringing call ends or is
 * answered when the app tells Telecom to) and what it shows the watch.
 */
final class Phone {
    /** The phone's call state, as the app's BLE service sees it. */
    static TelephonyManager telephony;
    static int ended, answered;

    private Phone() {
    }

    /** Starts the app with a watch of this type and name (devices.txt of the stand-in server). */
    static WatchWalk start(String type, String name) {
        System.setProperty("watch.type", type);
        System.setProperty("watch.name", name);
        try {
            return WatchWalk.boundStart();
        } finally {
            System.clearProperty("watch.type");
            System.clearProperty("watch.name");
        }
    }

    /** Settings, then the Alerts grid. */
    static void alerts(WatchWalk w) {
        w.host.tap("title_left").tap("menu_alert").idle(300);
    }

    /** Time passes with the phone in a pocket: the app runs, the screen is not redrawn. */
    static void pass(WatchWalk w, long ms) {
        for (long t = 0; t < ms; t += 1000) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(950));
            w.host.idle(0);
        }
    }

    static String string(WatchWalk w, int id) {
        return w.host.app.getString(id);
    }

    /** The contacts on the phone (number to name), served as the contacts provider does. */
    static void contacts(WatchWalk w, String... numberName) {
        Contacts.book.clear();
        for (int i = 0; i < numberName.length; i += 2) Contacts.book.put(numberName[i], numberName[i + 1]);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        telephony = (TelephonyManager) w.host.service(BluetoothLeService.class).getSystemService(Context.TELEPHONY_SERVICE);
        ended = answered = 0;
    }

    static void call(int state, String number) {
        shadowOf(telephony).setCallState(state, number);
    }

    /** The text of an alert frame the watch got: body [kind][id][type][len][UTF-8 text]. */
    static String text(byte[] body) {
        return new String(body, 4, body[3], StandardCharsets.UTF_8);
    }

    public static class Contacts extends ContentProvider {
        static final Map<String, String> book = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        /** phone_lookup/NUMBER: the contact's name (a name the user typed, not a number). */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            String name = book.get(uri.getLastPathSegment());
            if (name == null) return c;
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = ContactsContract.PhoneLookup.DISPLAY_NAME.equals(projection[i]) ? name
                        : ContactsContract.DisplayNameSources.STRUCTURED_NAME;
            }
            c.addRow(row);
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Telecom ends or answers the ringing call when asked (the app holds ANSWER_PHONE_CALLS). */
    @Implements(TelecomManager.class)
    public static class Calls extends ShadowTelecomManager {
        @Implementation
        @Override
        public boolean endCall() {
            ended++;
            shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
            return true;
        }

        @Implementation
        @Override
        protected void acceptRingingCall() {
            answered++;
            shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        }
    }
}
