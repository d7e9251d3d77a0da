package com.lorretra.iband_new.alert;

import static org.robolectric.Shadows.shadowOf;

import com.lorretra.iband_new.ble.WatchWalk;

import java.nio.charset.StandardCharsets;

/**
 * The way to the alert jobs, and what the phone shows the watch (the phone itself is AppHost's).
 */
final class Phone {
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

    /** The text of an alert frame the watch got: body [kind][id][type][len][UTF-8 text]. */
    static String text(byte[] body) {
        return new String(body, 4, body[3], StandardCharsets.UTF_8);
    }
}
