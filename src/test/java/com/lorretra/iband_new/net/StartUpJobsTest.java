package com.lorretra.iband_new.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorretra.host.StandInServer;
import com.lorretra.host.StandInWatch;
import com.lorretra.iband_new.AppHost;
import com.lorretra.iband_new.application.App;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.BleTool.BleSPTool;
import com.lorretra.manridyblelib.core.LibCore;
import com.lorretra.manridyblelib.main.ServiceCommand;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;

/** What the app fetches and posts as it starts: device list, watch configuration, weather, login statistics. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartUpJobsTest {

    @After
    public void end() {
        NetPhone.end();
    }

    @Test
    public void deviceListGivesScanFilterAndFirmwareFlags() {
        AppHost host = NetPhone.started();
        // the watch's configuration comes over the network after the authentication, then the firmware is asked again
        host.until(() -> Collections.frequency(StandInWatch.get().received(), "getFirmware") == 2, 0);
        assertEquals(Arrays.asList("iband-W1", "iband-W2", "iband-W3", "iband-W4", "iband-N3", "iband-B7", "iband-W5", "iband-R5"), new BleSPTool(host.app).getDeviceFilter().getNameList());
        BleBase watch = App.instance.getDeviceEvent().getBleBase();
        assertTrue(watch.isIs_show_weather());   // from 1.0.0; the watch runs 1.1.0
        assertFalse(watch.isHid_touch());        // from 2.0.0
        assertEquals("SYD", watch.getMcuPlatform());
        // on authentication the watch's configuration was fetched, and the firmware asked again to apply it
        assertEquals(2, Collections.frequency(StandInWatch.get().received(), "getFirmware"));
    }

    @Test
    public void unknownDeviceKeepsTheDefaults() {
        System.setProperty("watch.type", "0099");
        try {
            NetPhone.started();
        } finally {
            System.clearProperty("watch.type");
        }
        BleBase watch = App.instance.getDeviceEvent().getBleBase();
        assertFalse(watch.isIs_show_weather());
        assertEquals(30, watch.getHeartrate_interval());
        assertEquals(1, Collections.frequency(StandInWatch.get().received(), "getFirmware"));
    }

    @Test
    public void serverErrorKeepsTheBundledDeviceList() throws Exception {
        AppHost host = NetPhone.phone();
        StandInServer broken = NetPhone.serverWithout("devices.txt");
        try {
            host.launch().idle(3000);
            // the list in the app's assets names only the W1
            assertEquals(Collections.singletonList("iband-W1"), new BleSPTool(host.app).getDeviceFilter().getNameList());
        } finally {
            NetPhone.restore(broken);
        }
    }

    @Test
    public void weatherOfThePhonesPlaceIsShownAndPushed() throws Exception {
        AppHost host = NetPhone.started();
        String weekday = LocalDate.now().getDayOfWeek().name().substring(0, 3);
        String[] today = Files.readAllLines(StandInServer.project("stubs/host/data/weather.txt")).stream()
                .map(l -> l.trim().split("\\s+")).filter(r -> r[0].equals("Shenzhen") && r[4].equals(weekday)).findFirst().get();
        // the answer comes over the network and the push at the end of the first sync: how much app time
        // passes meanwhile depends on how long the screen takes to draw
        host.until(() -> ((TextView) host.find("tv_addr")).length() > 0 && StandInWatch.get().received().contains("setWeather"), 10000);
        assertEquals("China • Shenzhen", ((TextView) host.find("tv_addr")).getText().toString());
        assertEquals(today[7] + "°- " + today[8] + "°", ((TextView) host.find("tv_tempetature")).getText().toString());
        assertTrue(StandInWatch.get().received().contains("setWeather"));
    }

    @Test
    public void noWeatherFarFromAnyPlace() {
        AppHost host = NetPhone.phone();
        NetPhone.moveTo(host, 0.5, 0.5);
        host.launch().idle(3000);
        assertNull(LibCore.mmkv().decodeString("KV_WEATHER_INFO"));
        assertFalse(((TextView) host.find("tv_addr")).getText().toString().contains("•"));
        assertFalse(StandInWatch.get().received().contains("setWeather"));
    }

    @Test
    public void loginStatisticsGoUpOnceADay() throws Exception {
        int before = StandInServer.shared().store().all("logins").size();
        AppHost host = NetPhone.started().until(() -> logins() > before, 0);
        JsonObject login = StandInServer.shared().store().last("logins");
        assertEquals(before + 1, StandInServer.shared().store().all("logins").size());
        assertEquals(LocalDate.now().toString(), login.get("logintime").getAsString());
        assertEquals("1", login.get("login_num").getAsString());
        assertEquals("34", login.get("age").getAsString());
        ServiceCommand.Mainstart(host.app);  // the main screen again, the same day
        host.idle(1000);
        assertEquals(before + 1, StandInServer.shared().store().all("logins").size());
    }

    /** The login statistics the stand-in server got. */
    private static int logins() {
        try {
            return StandInServer.shared().store().all("logins").size();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
