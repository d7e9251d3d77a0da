package com.lorretra.iband_new.dial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View.MeasureSpec;

import com.bumptech.glide.Glide;
import com.lorretra.host.StandInServer;
import com.lorretra.iband_new.AppHost;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.core.SettingActivity;
import com.lorretra.iband_new.activity.setting.watchtype.EditWatchType3Activity;
import com.lorretra.iband_new.activity.setting.watchtype.EditWatchType4Activity;
import com.lorretra.iband_new.activity.setting.watchtype.WatchType3Activity;
import com.lorretra.iband_new.activity.setting.watchtype.WatchType2Activity;
import com.lorretra.iband_new.activity.setting.watchtype.WatchType4Activity;
import com.lorretra.iband_new.activity.setting.watchtype.WatchTypeGroupActivity;
import com.lorretra.iband_new.activity.setting.watchtype.WatchTypeListActivity;
import com.lorretra.iband_new.activity.setting.watchtype.WatchTypeTestActivity;
import com.lorretra.iband_new.ble.WatchWalk;
import com.lorretra.iband_new.view.watchtype.WatchTextColorView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/** The watch-face screens Settings' dial row opens, and what reaches the watch from each. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DialJobsTest {

    @After
    public void end() {
        WatchWalk.end();
    }

    @Test
    public void presetDialThenOwnPictureAsBackground() throws Exception {
        // type 0003: no dial market, no DIY editor, DIY pictures; the watch has no dial group
        WatchWalk w = DialWalk.start("0003", "-1");
        DialWalk.openDials(w);
        assertEquals(w.host.describe(), WatchType2Activity.class, w.host.top().getClass());
        w.host.tap("rv_history #2"); // the second preset dial
        assertEquals(1, w.watch.protocol().held("setWatchType")[1]);

        w.host.tap("tv_watch_edit").idle(500);
        assertEquals(w.host.describe(), EditWatchType3Activity.class, w.host.top().getClass());
        DialWalk.galleryPicture(w);
        w.host.tap("bt_select").tap("lin_photo").idle(1000);
        w.host.tap("pickerRecycler #0");
        DialWalk.cropped(w);
        w.until(() -> w.watch.protocol().pushed() != null, 0);
        w.host.idle(500);
        assertArrayEquals(DialWalk.lastSaved(w, "watch", "test"), w.watch.protocol().pushed()); // the crop the app saved, whole
        assertEquals("Sent successfully", w.toast());

        byte[] own = w.watch.protocol().pushed();
        w.host.tap("bt_select").tap("lin_default"); // back to the server's background
        w.until(() -> w.watch.protocol().pushed() != own, 0);
        byte[] got = w.watch.protocol().pushed();
        assertEquals(240, BitmapFactory.decodeByteArray(got, 0, got.length).getHeight()); // at the dial's size
    }

    /** The phone turns while the camera is open: the photo it then brings is the dial's background. */
    @Test
    public void aPhotoTakenWhileThePhoneTurnedIsTheBackground() {
        WatchWalk w = DialWalk.start("0003", "-1");
        DialWalk.openDials(w);
        w.host.tap("tv_watch_edit").idle(500);
        w.host.tap("bt_select").tap("lin_camera").idle(500);
        w.host.turn().shoot(AppHost.redPhoto());
        DialWalk.cropped(w);
        w.until(() -> w.watch.protocol().pushed() != null, 0);
        byte[] got = w.watch.protocol().pushed();
        int middle = BitmapFactory.decodeByteArray(got, 0, got.length).getPixel(120, 120);
        assertTrue(Integer.toHexString(middle), Color.red(middle) > 200 && Color.green(middle) < 50);
    }

    @Test
    public void diyDialEditedSavedAndPushed() {
        // type 0004: the DIY dial editor
        WatchWalk w = DialWalk.start("0004", "0");
        DialWalk.openDials(w);
        assertEquals(w.host.describe(), WatchType3Activity.class, w.host.top().getClass());
        w.host.tap("rv_history #0"); // a new dial
        assertEquals(w.host.describe(), EditWatchType4Activity.class, w.host.top().getClass());
        w.host.tap("lin_dial");
        w.host.tap("recyclerView #0"); // the style: hands, scale, date, steps, heart rate, battery
        w.host.tap("lin_hands_time");
        w.host.tap("recyclerView #0");
        w.host.tap("lin_color").tap("lin_red");
        w.host.tap("lin_image");
        w.host.tap("recyclerView #2"); // the second background
        for (int i = 0; i < 20; i++) w.pause(100);
        w.host.tap("title_right");
        w.until(() -> !(w.host.top() instanceof EditWatchType4Activity), 0);
        assertEquals(w.host.describe(), WatchType3Activity.class, w.host.top().getClass());
        w.host.tap("button");
        w.until(() -> w.watch.received().contains("setWatchTypeNum"), 0);
        byte[] got = w.watch.protocol().pushed();
        assertEquals(240, BitmapFactory.decodeByteArray(got, 0, got.length).getWidth()); // the background at the dial's size
        assertTrue(w.watch.received().contains("setWatchTypeNum")); // then where and how the saved dial draws
    }

    /** The second hand's picture is missing on the server: the DIY editor asks for it when it opens, not over and over. */
    @Test
    public void aHandPictureMissingOnTheServerIsNotAskedForOverAndOver() throws IOException {
        Glide.tearDown(); // no picture kept from an earlier case
        WatchWalk w = DialWalk.start("0004", "0");
        DialWalk.openDials(w);
        byte[] picture = Files.readAllBytes(StandInServer.project("stubs/host/data/files/diy/hand_h.png"));
        AtomicInteger asked = new AtomicInteger();
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/", ex -> { // every picture the editor loads, but the second hand's
            boolean missing = ex.getRequestURI().getPath().endsWith("/hand_s.png");
            if (missing) asked.incrementAndGet();
            ex.sendResponseHeaders(missing ? 404 : 200, missing ? -1 : picture.length);
            if (!missing) ex.getResponseBody().write(picture);
            ex.close();
        });
        files.start();
        String server = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", String.valueOf(files.getAddress().getPort()));
        try {
            w.host.tap("rv_history #0"); // a new dial: the editor loads the style's hands
            for (int i = 0; i < 20; i++) w.pause(100);
        } finally {
            System.setProperty("http.proxyPort", server);
            files.stop(0);
        }
        assertEquals(1, asked.get());
    }

    /** The text-colour strip, measured as wrap content is (at most a size), draws its colours across. */
    @Test
    public void textColourStripDrawsItsColours() {
        WatchTextColorView strip = new WatchTextColorView(new AppHost().app, null);
        strip.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(40, MeasureSpec.AT_MOST));
        strip.layout(0, 0, 300, 40);
        Bitmap drawn = Bitmap.createBitmap(300, 40, Bitmap.Config.ARGB_8888);
        strip.draw(new Canvas(drawn));
        assertNotEquals(drawn.getPixel(2, 20), drawn.getPixel(297, 20));
    }

    /** The phone turns while the camera is open: the photo it then brings is the DIY dial's background. */
    @Test
    public void aPhotoTakenWhileThePhoneTurnedIsTheDiyBackground() {
        WatchWalk w = DialWalk.start("0004", "0");
        DialWalk.openDials(w);
        w.host.tap("rv_history #0").tap("lin_image").tap("recyclerView #0").tap("lin_camera").idle(500);
        w.host.turn().shoot(AppHost.redPhoto());
        for (int i = 0; i < 20; i++) w.pause(100);
        w.host.tap("title_right");
        w.until(() -> !(w.host.top() instanceof EditWatchType4Activity), 0);
        w.host.tap("button");
        w.until(() -> w.watch.received().contains("setWatchTypeNum"), 0);
        byte[] got = w.watch.protocol().pushed();
        int middle = BitmapFactory.decodeByteArray(got, 0, got.length).getPixel(120, 120);
        assertTrue(Integer.toHexString(middle), Color.red(middle) > 200 && Color.green(middle) < 50);
    }

    @Test
    public void dialOfTheWatchsGroupChosen() {
        WatchWalk w = DialWalk.start("0001", "0");
        DialWalk.openDials(w);
        assertEquals(w.host.describe(), WatchTypeGroupActivity.class, w.host.top().getClass());
        w.host.tap("rv_history #2"); // group 0's second dial
        assertEquals(1, w.watch.protocol().held("setWatchType")[1]);
    }

    @Test
    public void marketDialsFromTheOnlineTabAndASortsPagedList() throws Exception {
        WatchWalk w = DialWalk.start("0001", "-1");
        DialWalk.openDials(w);
        assertEquals(w.host.describe(), WatchType4Activity.class, w.host.top().getClass());
        w.host.tap("rv_local #1"); // the Local tab: the watch's second built-in dial
        assertEquals(1, w.watch.protocol().held("setWatchType")[1]);

        w.host.tap("Online").idle(1500);
        w.host.tap("rv_remote #1"); // Sport: Runner
        DialWalk.installButton(w).performClick();
        w.until(() -> "Completed ".equals(DialWalk.install(w)), 20000);
        assertArrayEquals(DialWalk.served("d101.bin"), Arrays.copyOf(w.watch.protocol().pushed(), 1024));

        w.host.tap("tv_more").idle(500); // all of Sport, a page at a time
        assertEquals(w.host.describe(), WatchTypeListActivity.class, w.host.top().getClass());
        w.host.tap("rv_sort #1"); // Pulse
        DialWalk.installButton(w).performClick();
        w.until(() -> "Completed ".equals(DialWalk.install(w)), 20000);
        assertArrayEquals(DialWalk.served("d102.bin"), Arrays.copyOf(w.watch.protocol().pushed(), 1024));
    }

    @Test
    public void customDialBuiltFromAPicture() {
        WatchWalk w = installCustomDial();
        w.until(() -> "Completed ".equals(DialWalk.install(w)), 0);
        assertEquals("Completed ", DialWalk.install(w));
        assertEquals("WF", new String(w.watch.protocol().pushed(), 0, 2)); // the file the app built: a ZKLX dial
    }

    /** Type 0005: a ZKLX chip (the app builds the dial file itself), the market with a custom tab, a raised MTU. */
    private static WatchWalk installCustomDial() {
        WatchWalk w = DialWalk.start("0005", "-1");
        DialWalk.openDials(w);
        w.host.tap("Custom").idle(500);
        DialWalk.galleryPicture(w);
        w.host.tap("iv_select_image").tap("lin_photo").idle(1000);
        w.host.tap("pickerRecycler #0");
        DialWalk.cropped(w);
        DialWalk.installButton(w).performClick();
        return w;
    }

    @Test
    public void leavingWhileTheCustomDialInstallsEndsCleanly() {
        WatchWalk w = installCustomDial();
        w.until(() -> w.host.app.getString(R.string.installing).equals(DialWalk.install(w)), 0);
        w.host.back().idle(2500);                                          // gone before the button turns to Completed
        assertEquals(w.host.describe(), SettingActivity.class, w.host.top().getClass());
    }

    @Test
    public void testMenuCopyOfTheMarket() throws Exception {
        WatchWalk w = DialWalk.start("0001", "-1");
        w.host.tap("title_left");
        for (int i = 0; i < 15; i++) w.host.tap("tv_title");
        w.host.tap("menu_test").tap("menu_watch_test").idle(2500);
        assertEquals(w.host.describe(), WatchTypeTestActivity.class, w.host.top().getClass());
        w.host.tap("rv_remote #4"); // Classic: Roman
        DialWalk.installButton(w).performClick();
        w.until(() -> "Completed ".equals(DialWalk.install(w)), 20000);
        assertArrayEquals(DialWalk.served("d103.bin"), Arrays.copyOf(w.watch.protocol().pushed(), 1024));
    }

    @Test
    public void aDialThatCannotBeDownloadedIsNotInstalled() {
        WatchWalk w = DialWalk.start("0001", "-1");
        DialWalk.openDials(w);
        w.host.tap("Online").idle(1500);
        w.host.tap("rv_remote #5"); // Classic: Lost, its file is missing on the server
        DialWalk.installButton(w).performClick();
        w.until(() -> "Installation failed".equals(DialWalk.install(w)), 0);
        assertEquals("Installation failed", DialWalk.install(w));
        assertFalse(w.watch.received().contains("pushInfo"));
    }

    @Test
    public void aPushTheWatchStopsHalfWayFails() {
        WatchWalk w = DialWalk.start("0001", "-1");
        w.watch.set("push.stop", "128"); // half of the dial's only block
        DialWalk.openDials(w);
        w.host.tap("Online").idle(1500);
        w.host.tap("rv_remote #1");
        DialWalk.installButton(w).performClick();
        w.until(() -> "Installation failed".equals(DialWalk.install(w)), 20000);
        assertNull(w.watch.protocol().pushed());
        assertTrue(w.watch.received().contains("pushEnd")); // the app ends the push
    }
}
