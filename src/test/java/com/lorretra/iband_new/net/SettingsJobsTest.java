/*
 * Each test starts a phone from NetPhone with the watch connected, opens Settings through
 * title_left, and drives one server job from there. The jobs are the app-update dot and store
 * link, feedback and its input checks, the QR registration and its save, the firmware check and
 * download, the access-code dialog, an unknown device type, and pictures loaded over the network.
 * Results are read from the shared server's VendorStore records, from toasts, from started intents
 * and from files in the Firmware directory. The @After hook ends the phone's services so that
 * their timers cannot sync into the next test.
 */
package com.lorretra.iband_new.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.Request;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lorretra.host.StandInServer;
import com.lorretra.host.server.VendorStore;
import com.lorretra.iband_new.AppHost;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.core.SettingActivity;
import com.lorretra.iband_new.activity.setting.FeedbackActivity;
import com.lorretra.iband_new.activity.setting.OtaActivity;
import com.lorretra.iband_new.activity.setting.watchtype.WatchTypeGroupActivity;
import com.lorretra.iband_new.tool.DirTool;
import com.lorretra.manridyblelib.core.LibCore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;

/** The server's jobs reached from Settings, with the stand-in watch connected. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobsTest {

    @After
    public void end() {
        NetPhone.end();
    }

    /**
     * The store is shared by every test, so feedback is counted before each test acts and checked
     * by difference, never by absolute size.
     */
    private final VendorStore store = StandInServer.shared().store();

    private static AppHost settings() {
        // started() idles 3000 ms for launch and watch authentication; title_left then opens
        // Settings, and the idle lets it load.
        return NetPhone.started().tap("title_left").idle(1000);
    }

    private static int point(AppHost host, String row) {
        // iv_point is the dot inside a settings row; its visibility tells whether the server
        // reported something newer.
        return host.find(row).findViewById(R.id.iv_point).getVisibility();
    }

    private static File firmwareFile(String name) {
        // Files land in the app's external Firmware directory, where the OTA screen's bin path
        // points.
        return new File(DirTool.Companion.getExternalFileDirPath("Firmware"), name);
    }

    @Test
    public void newerAppShowsTheDotAndTheRowOpensTheStore() {
        AppHost host = settings();
        host.until(() -> point(host, "menu_update_soft") == View.VISIBLE, 0); // the server's answer
        assertEquals(View.VISIBLE, point(host, "menu_update_soft"));  // the store has 286, the app 285
        host.find("menu_update_soft").performClick();
        // getNextStartedActivity returns the intent that the row's click started.
        Intent store = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.lorretra.iband_new"), store.getData());
        assertEquals("com.android.vending", store.getPackage());
    }

    @Test
    public void noDotWhenTheServerFails() throws Exception {
        AppHost host = NetPhone.started();
        // The proxy port is repointed after started() has set it to the shared server, so only the
        // Settings query meets the copy without apps.txt.
        StandInServer broken = NetPhone.serverWithout("apps.txt");
        try {
            host.tap("title_left").idle(1000);
            assertEquals(View.GONE, point(host, "menu_update_soft"));
        } finally {
            // The proxy port is restored even when the assertion fails, so later tests reach the
            // shared server again.
            NetPhone.restore(broken);
        }
    }

    @Test
    public void feedbackKeepsWhatTheUserWrote() throws Exception {
        int before = store.all("feedback").size();
        AppHost host = settings();
        // Waiting for the weather info ensures that a city is known before feedback is sent, so
        // live_city is filled.
        host.until(() -> LibCore.mmkv().decodeString("KV_WEATHER_INFO") != null, 0).tap("menu_feedback"); // the city of the weather fetched
        host.type("et_question", "The strap came loose").type("ed_email", "lea@mail.example").tap("bt_send")
                .until(() -> host.top() instanceof SettingActivity, 1000); // sent: the screen closes on the server's answer
        // Exactly one new record must reach the server.
        assertEquals(before + 1, store.all("feedback").size());
        JsonObject sent = store.last("feedback");
        assertEquals("The strap came loose", sent.get("question_desc").getAsString());
        assertEquals("lea@mail.example", sent.get("email").getAsString());
        // mac, device_id and firmware_edition come from the connected watch, and username from the
        // profile NetPhone saved.
        assertEquals("C0:FF:EE:00:00:01", sent.get("mac").getAsString());
        assertEquals("0001", sent.get("device_id").getAsString());
        assertEquals("1.1.0", sent.get("firmware_edition").getAsString());
        assertEquals("Lea", sent.get("username").getAsString());
        assertEquals("Shenzhen", sent.get("live_city").getAsString());
        assertTrue(host.top() instanceof SettingActivity);  // sent: the screen closed
    }

    @Test
    public void feedbackNeedsQuestionAndEmail() throws Exception {
        int before = store.all("feedback").size();
        // With both fields empty, the question is checked first; once a question is typed, the
        // email check fails next.
        AppHost host = settings().tap("menu_feedback").tap("bt_send");
        assertEquals(host.app.getString(R.string.activity_input_question), NetPhone.toast());
        host.type("et_question", "The strap came loose").tap("bt_send").idle(500);
        assertEquals(host.app.getString(R.string.activity_input_email), NetPhone.toast());
        // Neither failed send reaches the server, and the form stays open.
        assertEquals(before, store.all("feedback").size());
        assertTrue(host.top() instanceof FeedbackActivity);
    }

    @Test
    public void wechatRegistersTheWatchShowsAndSavesTheQrCode() throws Exception {
        AppHost host = settings().tap("menu_other_app").tap("menu_weChat");
        // The QR is drawn only after the server registers the watch, so the wait ends when the
        // image holds a bitmap.
        host.until(() -> host.find("iv_qrcode") != null && ((ImageView) host.find("iv_qrcode")).getDrawable() instanceof BitmapDrawable, 1000);
        JsonObject registered = store.last("wechat");
        // The registration sends the watch's MAC without colons.
        assertEquals("C0FFEE000001", registered.get("device_mac").getAsString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) host.find("iv_qrcode")).getDrawable()).getBitmap();
        // The bitmap's pixels are decoded with ZXing (luminance, binarised, then read as a QR
        // code), and the result must equal the device_qr the server recorded.
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String shown = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText();
        assertEquals(registered.get("device_qr").getAsString(), shown);
        // Tapping the QR saves it; the first MediaStore insert must carry the display name
        // iband_wechat.
        host.tap("iv_qrcode");
        assertEquals(host.app.getString(R.string.hint_save_success), NetPhone.toast());
        assertEquals("iband_wechat", shadowOf(host.app.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
    }

    @Test
    public void firmwareCheckFindsANewerFileDownloadsAndChecksIt() {
        AppHost host = settings();
        // The dot appears once the server reports newer firmware for the watch.
        host.until(() -> point(host, "menu_update_firm") == View.VISIBLE, 0);
        host.tap("menu_update_firm").until(() -> host.find("goto_now") != null, 1000).tap("goto_now");
        host.until(() -> host.top() instanceof OtaActivity, 2000);
        File bin = firmwareFile("fw_w1_1.2.0.bin");
        // The downloaded file must have the server copy's full 2048 bytes.
        assertEquals(2048, bin.length());
        // OtaActivity opens only when the file's CRC matches the server's
        assertTrue(host.top() instanceof OtaActivity);
        assertEquals(bin.getPath(), host.top().getIntent().getStringExtra(OtaActivity.binPathName));
    }

    @Test
    public void accessCodeRefusesAWrongCodeAndAcceptsAStoredOne() {
        AppHost host = settings();
        // The row is tapped 20 times before the code dialog's editText is used.
        for (int i = 0; i < 20; i++) host.tap("menu_device_id");
        host.type("editText", "1234").tap("tv_confirm");
        // A code the server does not hold yields the verification-error toast.
        host.until(() -> host.app.getString(R.string.hint_verification_code_error).equals(NetPhone.toast()), 500);
        host.tap("menu_device_id").type("editText", "52081937").tap("tv_confirm").until(() -> host.find("goto_now") != null, 500);
        host.tap("goto_now").until(() -> host.top() instanceof OtaActivity, 2000);
        // An accepted code downloads the _test firmware file before the OTA screen opens.
        assertTrue(firmwareFile("fw_w1_1.2.0_test.bin").exists());
        assertTrue(host.top() instanceof OtaActivity);
    }

    @Test
    public void firmwareCheckOfAnUnknownDeviceFails() {
        // The property is set only while the phone starts and is cleared in finally, so it cannot
        // leak into later tests even if startup throws.
        System.setProperty("watch.type", "0099");
        AppHost host;
        try {
            host = settings();
        } finally {
            System.clearProperty("watch.type");
        }
        host.tap("menu_update_firm").until(() -> host.app.getString(R.string.error_update_fail).equals(NetPhone.toast()), 1000);
        assertEquals(host.app.getString(R.string.error_update_fail), NetPhone.toast());
    }

    @Test
    public void devicePictureAndDialPreviewsComeFromTheServer() {
        AppHost host = settings();
        host.until(() -> loaded(host.find("iv_device_icon")), 0); // the picture comes over the network
        shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        host.tap("menu_watch_type").until(() -> host.top() instanceof WatchTypeGroupActivity, 2000); // after the server's dial group
        host.until(() -> previews((ViewGroup) host.find("rv_history")) >= 2, 0); // the pictures come over the network
        assertEquals(2, previews((ViewGroup) host.find("rv_history")));  // the W1's two built-in dials
    }

    /** The dial items whose preview Glide loaded. */
    private static int previews(ViewGroup dials) {
        // Counts only items whose image view exists and whose Glide load is complete; items still
        // loading are not counted.
        int previews = 0;
        for (int i = 0; i < dials.getChildCount(); i++) {
            View image = dials.getChildAt(i).findViewById(R.id.image);
            if (image != null && loaded(image)) previews++;
        }
        return previews;
    }

    /** Glide finished the view's load (a failed one would show the error picture). */
    private static boolean loaded(View image) {
        // Glide keeps its request under this tag; null means that no load was started on the view.
        Request request = (Request) image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        return request != null && request.isComplete();
    }
}
