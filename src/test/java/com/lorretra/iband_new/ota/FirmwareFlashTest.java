package com.lorretra.iband_new.ota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.lorretra.host.StandInServer;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.setting.DfuNordicActivity;
import com.lorretra.iband_new.activity.setting.DfuRealsilActivity;
import com.lorretra.iband_new.activity.setting.FotaActivity;
import com.lorretra.iband_new.activity.setting.OtaActivity;
import com.lorretra.iband_new.application.App;
import com.lorretra.iband_new.ble.WatchWalk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;

/**
 * The firmware update: the file the stand-in server serves, flashed by the screen of the
 * watch's chip family (the device list's mcu_platform for its firmware type), each to its result.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FirmwareFlashTest {

    @After
    public void end() {
        WatchWalk.end();
    }

    /** SYD: 2048 bytes in 128 packs of 16, the end frame; the watch checks the CRC and restarts with 1.2.0. */
    @Test
    public void sydSendsThePacksAndTheWatchRestartsWithTheNewFirmware() {
        WatchWalk w = start("0001");
        fromSettings(w);
        assertEquals(w.host.app.getString(R.string.hint_ota_success), result(w, OtaActivity.class));
        assertEquals(128, Collections.frequency(w.watch.received(), "otaPack"));
        assertTrue(w.watch.received().contains("otaEnd"));
        w.until(() -> w.authenticated() && "1.2.0".equals(App.instance.getSaveBleBase().getFirmwareVersion()), 60000);
    }

    @Test
    public void aPackGarbledOnTheAirFailsTheCrcAndTheWatchKeepsItsFirmware() {
        WatchWalk w = start("0001");
        w.watch.set("ota.error", "crc");
        fromSettings(w);
        assertEquals(w.host.app.getString(R.string.error_ota_fail), result(w, OtaActivity.class));
        assertTrue(w.watch.received().contains("otaEnd"));
    }

    /** Realtek: its SDK sends the 2048 bytes to the watch's firmware service in 128 packets; the watch restarts with 1.2.0. */
    @Test
    public void realtekFlashesThroughItsSdk() {
        WatchWalk w = start("0105");
        fromSettings(w);
        assertEquals(w.host.app.getString(R.string.hint_ota_success), result(w, DfuRealsilActivity.class));
        assertEquals(128, Collections.frequency(w.watch.received(), "dfuData"));
        w.until(() -> w.authenticated() && "1.2.0".equals(App.instance.getSaveBleBase().getFirmwareVersion()), 60000);
    }

    @Test
    public void bluetrumFlashesThroughItsSdk() {
        WatchWalk w = start("0307");
        fromSettings(w);
        assertEquals(w.host.app.getString(R.string.hint_ota_success), result(w, FotaActivity.class));
        assertEquals(128, Collections.frequency(w.watch.received(), "dfuData"));
        w.until(() -> w.authenticated() && "1.2.0".equals(App.instance.getSaveBleBase().getFirmwareVersion()), 60000);
    }

    /** The SDK reports the watch's answer: an image that fails the watch's CRC check fails the update. */
    @Test
    public void anImageTheWatchRefusesFailsTheSdkUpdate() {
        WatchWalk w = start("0307");
        w.watch.set("ota.error", "crc");
        fromSettings(w);
        assertEquals(w.host.app.getString(R.string.error_ota_fail), result(w, FotaActivity.class));
        assertTrue(w.watch.received().contains("dfuEnd"));
    }

    /**
     * Nordic: the watch's type asks for the check on connect, so the prompt opens on the main screen. The
     * served DFU library takes the downloaded ZIP in DfuAService and sends the init packet and the 2048 bytes
     * in 103 packets of 20 to the watch's Secure DFU service; the watch restarts with 1.2.0.
     */
    @Test
    public void nordicFlashesThroughItsDfuLibrary() {
        WatchWalk w = start("0203");
        prompt(w).host.idle(2000).tap("goto_now"); // the user reads the prompt: by then the watch told its battery
        assertEquals(w.host.app.getString(R.string.hint_ota_success), result(w, DfuNordicActivity.class));
        assertEquals(103, Collections.frequency(w.watch.received(), "dfuPacket"));
        w.until(() -> w.authenticated() && "1.2.0".equals(App.instance.getSaveBleBase().getFirmwareVersion()), 60000);
    }

    /** The watch drops the DFU link after 40 packets: the library reports it and the screen shows the failure. */
    @Test
    public void aNordicTransferTheWatchStopsFails() {
        WatchWalk w = start("0203");
        w.watch.set("push.stop", "40");
        prompt(w).host.idle(2000).tap("goto_now");
        assertEquals(w.host.app.getString(R.string.error_ota_fail), result(w, DfuNordicActivity.class));
        assertEquals(40, Collections.frequency(w.watch.received(), "dfuPacket"));
    }

    /** The hidden path: 20 taps on the device id, a wrong code, then the right one flashes its package. */
    @Test
    public void anAccessCodeFlashesItsSpecialFirmware() {
        WatchWalk w = start("0001");
        w.host.tap("title_left").idle(1000);
        for (int i = 0; i < 20; i++) w.host.tap("menu_device_id");
        w.host.type("editText", "11111111").tap("tv_confirm");
        w.until(() -> w.host.app.getString(R.string.hint_verification_code_error).equals(w.toast()), 1000);
        assertEquals(w.host.app.getString(R.string.hint_verification_code_error), w.toast());
        w.host.tap("menu_device_id").type("editText", "52081937").tap("tv_confirm");
        prompt(w).host.tap("goto_now");
        assertEquals(w.host.app.getString(R.string.hint_ota_success), result(w, OtaActivity.class));
    }

    /** The phone is off the network when Update now is tapped: the download fails and the wait ends with its message. */
    @Test
    public void aFirmwareDownloadThatFailsEndsTheWait() throws IOException {
        WatchWalk w = start("0001");
        w.host.tap("title_left").idle(1000).tap("menu_update_firm");
        prompt(w);
        int none;
        try (ServerSocket socket = new ServerSocket(0)) {
            none = socket.getLocalPort();
        }
        String fail = updateThrough(w, none);
        assertEquals(fail, w.toast());
        assertFalse(w.host.describe(), w.host.describe().contains("WaitDialog"));
    }

    /** The server's file is half the one its CRC is for: the check fails and the watch is not flashed. */
    @Test
    public void aFirmwareFileThatFailsItsCrcIsNotFlashed() throws IOException {
        WatchWalk w = start("0001");
        w.host.tap("title_left").idle(1000).tap("menu_update_firm");
        prompt(w);
        Path data = Files.createDirectories(Files.createTempDirectory("standin-data").resolve("files"));
        byte[] image = Files.readAllBytes(StandInServer.project("stubs/host/data/files/fw_w1_1.2.0.bin"));
        Files.write(data.resolve("fw_w1_1.2.0.bin"), Arrays.copyOf(image, image.length / 2));
        StandInServer half = new StandInServer(data.getParent(), Files.createTempDirectory("standin-store"));
        String fail;
        try {
            fail = updateThrough(w, half.port());
        } finally {
            half.stop();
        }
        assertEquals(fail, w.toast());
        assertFalse(w.watch.received().contains("otaPack"));
    }

    private static WatchWalk start(String type) {
        WatchWalk w = WatchWalk.bound();
        w.watch.set("type", type);
        return w.start();
    }

    /** Settings, the firmware row, then Update now in its prompt. */
    private static void fromSettings(WatchWalk w) {
        w.host.tap("title_left").idle(1000).tap("menu_update_firm");
        prompt(w).host.tap("goto_now");
    }

    /** Update now, the app's requests going to this port, until the toast of a failed file shows; its text. */
    private static String updateThrough(WatchWalk w, int port) {
        String server = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", String.valueOf(port));
        String fail = w.host.app.getString(R.string.hint_ota_file_fail);
        try {
            w.host.tap("goto_now");
            w.until(() -> fail.equals(w.toast()), 10000);
        } finally {
            System.setProperty("http.proxyPort", server);
        }
        return fail;
    }

    /** Runs until the update prompt is open. */
    static WatchWalk prompt(WatchWalk w) {
        return w.until(() -> w.host.texts().contains(w.host.app.getString(R.string.hint_ota_new)), 10000);
    }

    /** Runs until the flashing screen shows its OK button; its result text. */
    private static String result(WatchWalk w, Class<?> screen) {
        w.until(() -> screen.isInstance(w.host.top()) && w.host.top().findViewById(R.id.tv_ota_ok).getVisibility() == View.VISIBLE, 30000);
        return ((TextView) w.host.top().findViewById(R.id.tv_ota_result)).getText().toString();
    }
}
