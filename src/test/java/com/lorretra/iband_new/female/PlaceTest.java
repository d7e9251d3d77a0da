package com.lorretra.iband_new.female;

import static org.junit.Assert.assertEquals;

import com.lorretra.iband_new.ble.WatchWalk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.nio.ByteBuffer;
import java.util.TimeZone;

/** WP13: the phone's place for the watch: time zone and position (LocationZomeUtil), and the weather's place (WeatherTool). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlaceTest {
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void end() {
        WatchWalk.end();
        TimeZone.setDefault(zone);
    }

    @Test
    public void theSyncSendsTheZoneAndThePositionOnceLocated() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
        WatchWalk w = WatchWalk.bound();
        w.watch.set("version", "1.3.0"); // firmware with the place feature
        w.start();
        // the settings follow the sync's last data; "Synced" may show first when the server's answer came mid-sync
        w.until(() -> w.watch.protocol().held("setTimeLatLng") != null, 10000);
        byte[] zoneOnly = w.watch.protocol().held("setTimeLatLng");
        assertEquals(4, zoneOnly[1]); // UTC+1 in quarter hours (December)
        assertEquals(0, zoneOnly[2]); // no position yet

        w.host.location(48.8566, 2.3522, 10);
        w.until(() -> w.watch.protocol().held("setTimeLatLng")[2] == 1, 1000); // the place pushed
        ByteBuffer b = ByteBuffer.wrap(w.watch.protocol().held("setTimeLatLng"));
        assertEquals(4, b.get(1));
        assertEquals(1, b.get(2));
        assertEquals(48856600, b.getInt(3));
        assertEquals(2352200, b.getInt(7));
    }
}
