/*
 * Drives the app's Settings and More screens with taps against a bound watch, then checks two
 * results for each change: the command body the watch last received, read through held, and the
 * value the app stored in Ble2SPTool, ManSPTool, SPTool or IbandDB. Each test gets a started
 * session from WatchWalk, and settings() also opens Settings. The end method closes the session
 * after every test. Steps in a test run in order: each tap starts from whatever screen the
 * previous step left open, so back() is used to return before the next row. pick, time and toggle
 * confirm dialogs or flip switches and then idle so the command can reach the watch.
 */
package com.lorretra.iband_new.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.iband_new.AppHost;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.core.SettingActivity;
import com.lorretra.iband_new.activity.setting.MoreActivity;
import com.lorretra.iband_new.application.App;
import com.lorretra.iband_new.ble.WatchWalk;
import com.lorretra.iband_new.tool.SPTool;
import com.lorretra.manridyblelib.BleTool.Ble2SPTool;
import com.lorretra.manridyblelib.BleTool.ManSPTool;
import com.lorretra.manridyblelib.msql.IbandDB;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.TimeZone_Bean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** The settings jobs from the main screen's Settings and More, with the stand-in watch bound. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsTest {

    /**
     * Runs after every test, passed or failed, so the next test binds a fresh watch session.
     */
    @After
    public void end() {
        WatchWalk.end();
    }

    @Test
    public void settingsShowsTheWatchByItsFlags() {
        WatchWalk w = WatchWalk.boundStart();
        // Records how many commands were already received, so the check below sees only those sent
        // after Settings opened.
        int sent = w.watch.received().size();
        w.host.tap("title_left").idle(1000);
        // Opening Settings must itself ask the watch for its battery; earlier getBattery calls
        // from the start-up sync do not count.
        assertTrue(w.watch.received().subList(sent, w.watch.received().size()).contains("getBattery"));
        assertEquals(View.VISIBLE, shown(w, R.id.batteryView));
        // The version label is searched in the whole window of the top activity, not only in
        // texts().
        assertTrue(WatchWalk.texts(w.host.top().getWindow().getDecorView()).contains("v1.1.0(0001)"));
        assertEquals(View.VISIBLE, shown(w, R.id.menu_do_not_disturb));  // no_exec=1.0.0
        assertEquals(View.GONE, shown(w, R.id.menu_hid_touch));          // hid_touch=2.0.0, the watch has 1.1.0
        assertEquals(View.GONE, shown(w, R.id.menu_camera));             // open_photograph: the switch row instead
        assertFalse(App.instance.getSaveBleBase().isHid_touch());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void userProfileGoesToTheWatch() throws Exception {
        // Starts on the Settings screen; the photo is registered before the picker opens, so the
        // picker has exactly one entry.
        WatchWalk w = settings();
        w.host.photo(AppHost.redPhoto());
        w.host.tap("lin_user_info").tap("iv_user_icon").tap("lin_photo").idle(1000);
        // Index 0 is the first item in the picker's RecyclerView.
        w.host.tap("pickerRecycler #0");                                    // the picker's only photo
        soon(w, () -> w.host.find("\u2713") != null && w.host.find("\u2713").isEnabled()); // the crop screen decodes it
        w.host.tap("\u2713");                                                // done: it crops and saves
        soon(w, () -> w.host.find("hi_sex") != null);
        w.host.tap("hi_sex");
        pick(w, w.host.app.getString(R.string.hint_man));
        w.host.tap("hi_age");
        pick(w, "33");
        w.host.tap("hi_height");
        pick(w, "182");
        w.host.tap("hi_weight");
        pick(w, "77");
        w.host.tap("hi_walking");
        pick(w, "71");
        w.host.tap("title_right").idle(500);
        // The first five unsigned bytes of setUserInfo are checked as weight 77, height 182, age
        // 33, step length 71 and 1 after Man was chosen.
        assertArrayEquals(new int[]{77, 182, 33, 71, 1}, held(w, "setUserInfo", 5));
        assertEquals("182", IbandDB.getInstance().getUser().getUserHeight());
        File avatar = new File(new SPTool(w.host.app).getUserPhoto());
        // The saved avatar must exist in a directory named user, which is the path SPTool keeps.
        assertTrue(avatar.getPath(), avatar.exists() && avatar.getParentFile().getName().equals("user"));
        // Reads one pixel of the saved file; the red source photo must give an opaque, strongly
        // red, low-green pixel there.
        int middle = BitmapFactory.decodeFile(avatar.getPath()).getPixel(100, 100); // the picture, not a blank one
        assertTrue(Integer.toHexString(middle), Color.alpha(middle) == 255 && Color.red(middle) > 200 && Color.green(middle) < 50);
        assertEquals(SettingActivity.class, w.host.top().getClass());
    }

    /** The phone turns while the camera is open: the photo the camera then brings is the avatar. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoTakenWhileThePhoneTurnedIsTheAvatar() {
        // Same flow as the profile test, but the camera row is used and the phone turns before the
        // shot arrives.
        WatchWalk w = settings();
        w.host.tap("lin_user_info").tap("iv_user_icon").tap("lin_camera").idle(500);
        w.host.turn().shoot(AppHost.redPhoto());
        soon(w, () -> w.host.find("\u2713") != null && w.host.find("\u2713").isEnabled()); // the crop screen decodes it
        w.host.tap("\u2713");
        soon(w, () -> w.host.find("hi_sex") != null);
        w.host.tap("title_right").idle(500);
        // Only the colour is checked here: the file SPTool points to after rotation must hold the
        // red shot.
        int middle = BitmapFactory.decodeFile(new SPTool(w.host.app).getUserPhoto()).getPixel(100, 100);
        assertTrue(Integer.toHexString(middle), Color.red(middle) > 200 && Color.green(middle) < 50);
    }

    @Test
    public void targetUnitsClockAndSecondTimeZone() {
        WatchWalk w = settings();
        Ble2SPTool sp = new Ble2SPTool(w.host.app);
        // The step target is set from More, reached through Settings.
        w.host.tap("menu_more").tap("menu_target").tap("rl_step");
        pick(w, "12000");
        w.host.tap("title_right").idle(500);
        // 12000 is 0x2EE0, sent big-endian after a leading zero byte: 0x00, 0x2E, 0xE0.
        assertArrayEquals(new int[]{0x00, 0x2E, 0xE0}, held(w, "setSportTarget", 3));
        assertEquals(12000, sp.getStep());

        // Inches are stored and sent as 1; the next test shows metric as 0.
        w.host.tap("menu_unit").tap("unit_inch").tap("title_right").idle(500);
        assertEquals(1, held(w, "setUnit", 1)[0]);
        assertEquals(1, sp.getUnit());

        // The 12-hour clock is sent and stored as 1, and 24-hour as 0.
        w.host.tap("menu_time").tap("unit_hour_12").tap("title_right").idle(500);
        assertEquals(1, held(w, "setHourSelect", 1)[0]);
        assertEquals(1, sp.getTime());

        w.host.tap("menu_time_zone").tap("lin_add").idle(500);
        String tokyo = "Asia/Tokyo";
        int at = -1;
        // Keeps the last index whose zone id matches, then taps that row in the list.
        for (int i = 0; i < new ManSPTool(w.host.app).getTimeZone().getData().size(); i++) {
            if (new ManSPTool(w.host.app).getTimeZone().getData().get(i).getId().equals(tokyo)) at = i;
        }
        w.host.tap("recyclerView #" + at).idle(500).tap("title_right").idle(500);
        assertEquals(9 * 4, held(w, "setTime2", 9)[8]);                  // +9 h in quarter hours
        // Bytes 2 to 4 of setTimeCity are read as characters and must spell the city code.
        assertEquals("TOK", new String(Arrays.copyOfRange(w.watch.protocol().held("setTimeCity"), 2, 5)));
        assertEquals(tokyo, new ManSPTool(w.host.app).getTimeZoneId());
        // Saving the zone returns to More, not to Settings.
        assertEquals(MoreActivity.class, w.host.top().getClass());
    }

    @Test
    public void tappingTheChosenUnitOrClockFormatKeepsIt() {
        WatchWalk w = settings();
        Ble2SPTool sp = new Ble2SPTool(w.host.app);
        // Re-tapping the current option still sends a setUnit; held reads only the latest body, so
        // 0 means the latest one carried metric.
        w.host.tap("menu_more").tap("menu_unit").tap("unit_metric").tap("title_right").idle(500); // metric, as it is
        assertEquals(0, held(w, "setUnit", 1)[0]);
        assertEquals(0, sp.getUnit());
        w.host.tap("menu_time").tap("unit_hour_24").tap("title_right").idle(500);               // 24-hour, as it is
        assertEquals(0, held(w, "setHourSelect", 1)[0]);
        assertEquals(0, sp.getTime());
    }

    @Test
    public void aZoneWestOfGreenwichShowsItsHoursInTwoDigits() {
        WatchWalk w = settings();
        w.host.tap("menu_more").tap("menu_time_zone").tap("lin_add").idle(500);
        List<TimeZone_Bean.ZoneBean> zones = new ManSPTool(w.host.app).getTimeZone().getData();
        int at = -1;
        // A zone without daylight saving keeps the expected label the same on every date.
        for (int i = 0; i < zones.size(); i++) if (zones.get(i).getId().equals("America/Bogota")) at = i; // UTC-5 all year
        ((RecyclerView) w.host.find("recyclerView")).scrollToPosition(at);
        w.host.idle(300);
        // The negative offset is shown with a two-digit hour, -05:00, not -5:00.
        assertTrue(w.host.texts().toString(), w.host.texts().contains("(UTC-05:00)Bogota(America)"));
    }

    @Test
    public void screenBrightnessSaverWristAndDoNotDisturb() {
        WatchWalk w = settings();
        Ble2SPTool sp = new Ble2SPTool(w.host.app);
        // rb_right is the third brightness level, sent as 2 in the second byte and stored as 2.
        w.host.tap("menu_light").idle(1500).tap("rb_right").idle(300);  // after the watch told its level
        assertArrayEquals(new int[]{0x04, 2, 0}, held(w, "setLight", 3));
        w.host.tap("menu_light_time");
        pick(w, "10");
        // The picked 10 is the first byte of setLightTime.
        assertEquals(10, held(w, "setLightTime", 1)[0]);
        assertEquals(2, sp.getLight());
        w.host.back();

        // The power row turns the saver on before its start time is set.
        w.host.tap("menu_screen_saver").tap("lin_menu_screen_saver_power").tap("ai_screen_saver_start_time");
        time(w, 22, 30);
        assertTrue(sp.getScreenSaverBean().isOnOff());
        assertEquals(22, sp.getScreenSaverBean().getStart_h());
        // Hour and minute are sent with each decimal digit in one hex nibble, so 22:30 becomes
        // 0x22, 0x30 after the flag bytes 0 and 1.
        assertArrayEquals(new int[]{0, 1, 0x22, 0x30}, held(w, "setScreenSaver", 4));
        w.host.back();

        w.host.tap("menu_wrist").tap("ai_start_time");                  // on by default: its time window
        time(w, 7, 30);
        w.host.tap("title_right").idle(500);
        // The two leading 1 bytes come before 07:30 in the same digit-per-nibble form.
        assertArrayEquals(new int[]{1, 1, 0x07, 0x30}, held(w, "setWristOnOff", 4));
        assertEquals(7, sp.getWristTime().getStartHour());

        w.host.tap("menu_do_not_disturb").tap("ai_do_not_disturb").tap("ai_do_not_disturb_start_time");
        time(w, 23, 15);
        w.host.tap("title_right").idle(500);
        // The on flag is followed by start 23:15 and end 07:00; the end was not changed by this
        // test.
        assertArrayEquals(new int[]{1, 0x23, 0x15, 0x07, 0x00}, held(w, "setDoNotDisturbCmd", 5));
        assertEquals(1, IbandDB.getInstance().getDoNotDisturbModel().getDoNotDisturbOnOff());
        assertEquals(SettingActivity.class, w.host.top().getClass());
    }

    /** The watch tells a brightness other than the one last set here: the screen shows it and sends nothing back. */
    @Test
    public void theWatchsBrightnessIsShownWithoutSendingItBack() {
        WatchWalk w = settings();
        int sent = w.watch.received().size();
        w.host.tap("menu_light").idle(1500);
        // The centre level is checked though the test never chose it, so it must come from the
        // watch's reply.
        assertTrue(((RadioButton) w.host.find("rb_center")).isChecked());
        // Showing the reported level must not make the screen send a setLight command.
        assertFalse(w.watch.received().subList(sent, w.watch.received().size()).contains("setLight"));
        assertNull(w.toast());
    }

    @Test
    public void watchMenuOrderAndVisibility() {
        WatchWalk w = settings();
        w.host.tap("menu_more").tap("menu_view").idle(500);
        // Tapping the step window's label switches that window off.
        w.host.tap(w.host.app.getString(R.string.hint_view_step));       // the steps window off
        w.host.tap("title_right").idle(500);
        // Only the first five bytes of the body are compared.
        assertArrayEquals(new int[]{0x03, 0, 6, 0x00, 0x3D}, held(w, "getWindowsSet", 5));
        assertEquals(MoreActivity.class, w.host.top().getClass());

        w.host.tap("menu_window_select").idle(500);
        w.host.tap(w.host.app.getString(R.string.hint_view_main));       // off: it goes to the end
        w.host.tap("tv_right").idle(500);
        // The expected body ends with 0x80 after 0x81 to 0x85, the new order once the main window
        // was switched off.
        assertArrayEquals(new int[]{0x01, 6, 0x00, 0x1F, 0x81, 0x82, 0x83, 0x84, 0x85, 0x80}, held(w, "setWindowInfo", 10));
        assertEquals(MoreActivity.class, w.host.top().getClass());
    }

    @Test
    public void hidTouchReconnectionAndPowerSaving() {
        WatchWalk w = WatchWalk.bound();
        // With 2.0.0 the hid_touch flag is met, so the row hidden in
        // settingsShowsTheWatchByItsFlags is shown here.
        w.watch.set("version", "2.0.0");                                 // hid_touch=2.0.0
        w.start();
        Ble2SPTool sp = new Ble2SPTool(w.host.app);
        w.host.tap("title_left").idle(500).tap("menu_hid_touch").idle(300);
        // The switch enables HID touch and the camera row picks its function; the second byte must
        // equal the code stored in HidTouchBean.
        w.host.tap("sw").tap("lin_camera").idle(300);
        assertEquals(1, held(w, "setHidTouch", 1)[0]);
        assertEquals(sp.getHidTouchBean().getCode(), held(w, "setHidTouch", 2)[1]);
        assertTrue(sp.getHidTouchBean().isEn());
        // back() returns to Settings before More opens; lin_mode2 stores reconnection mode 2.
        w.host.back().tap("menu_more").tap("menu_reconnection").tap("lin_mode2");
        assertEquals(2, sp.getReconnection());
        // Power saving is stored only after the confirm dialog's OK.
        w.host.back().tap("mi_power").tap(w.host.app.getString(R.string.hint_ok));
        assertTrue(sp.getPowerSavingMode());
    }

    @Test
    public void heartRateTimingAndCalibration() {
        WatchWalk w = settings();
        Ble2SPTool sp = new Ble2SPTool(w.host.app);
        w.host.tap("menu_hr_test").idle(500);
        w.host.tap("ai_alert");                                          // on (as the watch said): its interval
        pick(w, "60");
        // The chosen 60-minute interval is the fifth byte, after 0, 0, 1, 0.
        assertArrayEquals(new int[]{0, 0, 1, 0, 60}, held(w, "setTimingHrTest", 5));
        // The interval is read back against the BleBase the app saved for this watch.
        assertEquals(60, sp.getTimingHRSpace(App.instance.getSaveBleBase()));
        w.host.tap("ai_hr_correcting").tap("bt_correcting").idle(500);
        assertArrayEquals(new int[]{0x50, 1}, held(w, "setHrCorrecting", 2));
        assertEquals(w.host.app.getString(R.string.hr_correcting_success), w.toast());
    }

    @Test
    public void glucoseCalibrationAndTemperatureSettings() {
        WatchWalk w = settings();
        Ble2SPTool sp = new Ble2SPTool(w.host.app);
        w.host.tap("menu_glu_test").idle(500);
        toggle(w, "abt_glu");                                            // calibration on: its limits show
        w.host.tap("rl_high");
        pick(w, "7.0");
        // 7.0 is sent as 70 in tenths in the fourth byte.
        assertArrayEquals(new int[]{0x01, 3, 39, 70}, held(w, "setGluValue", 4));
        assertEquals(7.0f, sp.getGLUValue().getHigh(), 0.01f);
        w.host.back();

        w.host.tap("menu_temp_test").idle(500).tap("tv_unit_f");
        // Fahrenheit goes out as 1 in the second byte of setUnit and is stored as 1.
        assertArrayEquals(new int[]{0, 1}, held(w, "setUnit", 2));
        assertEquals(1, sp.getTempUnit());
        toggle(w, "abt_timing");
        assertEquals(1, held(w, "setTempTiming", 2)[1]);
        assertTrue(sp.getTimingTemp());
        // The switch turns the alert on first; tapping the row then opens its wheel.
        toggle(w, "abt_temp_alert");
        w.host.tap("abt_temp_alert");
        pick(w, "100.4");                                                // °F: 38.0 °C
        // 38.0 °C is sent as 380 tenths, 0x01 0x7C big-endian, after the on flag 1.
        assertArrayEquals(new int[]{1, 0x01, 0x7C}, held(w, "setTempAlert", 3));
        assertEquals(38.0f, sp.getAlertTemp().getAlarmTemp(), 0.01f);
        // The row shows the stored Celsius value converted back to Fahrenheit.
        assertTrue(WatchWalk.texts(w.host.top().getWindow().getDecorView()).contains("100.4°F")); // the row shows it
    }

    /** Temperature timing is kept apart from heart-rate timing. */
    @Test
    public void temperatureTimingLeavesTheHeartRateTimingAlone() {
        WatchWalk w = settings();
        Ble2SPTool sp = new Ble2SPTool(w.host.app);
        w.host.tap("menu_hr_test").idle(500);
        w.host.tap("ai_alert");
        pick(w, "60");
        w.host.back();
        w.host.tap("menu_temp_test").idle(500);
        toggle(w, "abt_timing");
        assertEquals(1, held(w, "setTempTiming", 2)[1]);
        // After temperature timing is switched on, heart-rate timing must still be on with its
        // 60-minute interval.
        assertTrue(sp.getTimingHR(App.instance.getSaveBleBase()));
        assertEquals(60, sp.getTimingHRSpace(App.instance.getSaveBleBase()));
    }

    /** Blood-pressure calibration; its wheels offer only limits that keep the high 30 above the low. */
    @Test
    public void aValueOutsideTheDialogsBoundsCannotBeSet() {
        WatchWalk w = settings();
        w.host.tap("menu_bp_test").idle(500);
        toggle(w, "abt_blood_check");
        assertArrayEquals(new int[]{0x01, 120, 80, 1}, held(w, "setBPValue", 4)); // the watch's 120/80, now on
        w.host.tap("rl_high");
        NumberPicker np = (NumberPicker) w.host.find("np_target");
        assertEquals("110", np.getDisplayedValues()[0]);                 // high stays 30 above the low (80)
        // NumberPicker does not keep a value beyond its maximum, so the confirmed high can only be
        // one the wheel offers.
        np.setValue(np.getMaxValue() + 50);
        w.host.tap("dialog_ok").idle(300);
        int high = held(w, "setBPValue", 2)[1];
        assertTrue(high + "", high >= 110 && high <= 180);
        w.host.tap("rl_low");
        np = (NumberPicker) w.host.find("np_target");
        // The low wheel's top entry is min(130, high - 30): a high of 180 gives 130, a high of 110
        // gives 80.
        assertEquals(String.valueOf(Math.min(130, high - 30)), np.getDisplayedValues()[np.getMaxValue()]);
        // A value below the minimum is likewise kept inside the wheel's range.
        np.setValue(-20);
        w.host.tap("dialog_ok").idle(300);
        int low = held(w, "setBPValue", 3)[2];
        assertTrue(low + "", low >= 55 && low <= high - 30);
        // The row shows exactly the low that was sent.
        assertEquals(low + "", ((android.widget.TextView) w.host.find("tv_low")).getText().toString());
    }

    private static WatchWalk settings() {
        // Starts a bound, authenticated session, then opens Settings from the main screen's left
        // title button.
        WatchWalk w = WatchWalk.boundStart();
        w.host.tap("title_left").idle(500);
        return w;
    }

    private static int shown(WatchWalk w, int id) {
        // Looks the view up in the top activity; this assumes that activity has a view with this
        // id.
        return w.host.top().findViewById(id).getVisibility();
    }

    /** Waits in real time (the crop screen decodes and writes off the main thread). */
    private static void soon(WatchWalk w, java.util.function.BooleanSupplier done) {
        w.until(done, 0);
    }

    /** Flips the switch inside a settings row. */
    private static void toggle(WatchWalk w, String row) {
        // Clicks the row's switch1 view directly rather than the row, then idles so the resulting
        // command is sent.
        w.host.find(row).findViewById(R.id.switch1).performClick();
        w.host.idle(300);
    }

    /** Chooses value in the open NumDialog's wheel and confirms. */
    private static void pick(WatchWalk w, String value) {
        // The wheel value is chosen by its displayed text, so it must match a label such as "7.0"
        // or "100.4".
        w.host.pick("np_target", value).tap("dialog_ok").idle(300);
    }

    /** Sets the open TimeDialog to hour:minute and confirms. */
    private static void time(WatchWalk w, int hour, int minute) {
        // Builds "H:M" without zero padding, for example 7:30 for seven thirty.
        w.host.pick("tp_time", hour + ":" + minute).tap("dialog_ok").idle(300);
    }

    /** The first n bytes (unsigned) of the body the watch last got under this command name. */
    private static int[] held(WatchWalk w, String name, int n) {
        // Fails with the full list of received command names when no body was stored under this
        // name.
        byte[] b = w.watch.protocol().held(name);
        assertTrue(name + " not received: " + w.watch.received(), b != null);
        int[] out = new int[n];
        // Masking with 0xff turns the signed byte into 0 to 255; 0xE0, held as -32, becomes 224.
        // Asking for more bytes than the body holds throws.
        for (int i = 0; i < n; i++) out[i] = b[i] & 0xff;
        return out;
    }
}
