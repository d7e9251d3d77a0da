package com.lorretra.iband_new.dial;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorretra.host.StandInServer;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.core.SettingActivity;
import com.lorretra.iband_new.activity.setting.watchtype.view.progress.AnimDownloadProgressButton;
import com.lorretra.iband_new.ble.WatchWalk;


import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

/** The way to the dial screens: a bound watch of a given type and dial group, Settings' dial row. */
final class DialWalk {
    private DialWalk() {
    }

    /** The app started with the watch reporting this firmware type and dial group (-1: none). */
    static WatchWalk start(String type, String group) {
        WatchWalk w = WatchWalk.bound();
        w.watch.set("type", type).set("group", group);
        return w.start();
    }

    /** Settings, then its watch-face row (some screens wait for the server first). */
    static void openDials(WatchWalk w) {
        w.host.tap("title_left").tap("menu_watch_type").idle(1500);
        w.until(() -> !(w.host.top() instanceof SettingActivity), 0);
    }

    /** One picture in the phone's gallery (MediaStore), for the album picker. */
    static void galleryPicture(WatchWalk w) {
        Bitmap b = Bitmap.createBitmap(480, 360, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.rgb(30, 90, 160));
        Paint p = new Paint();
        p.setColor(Color.YELLOW);
        c.drawCircle(240, 180, 120, p);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, png);
        w.host.photo(png.toByteArray());
    }

    /** The crop screen has the picture: the user confirms the crop. */
    static void cropped(WatchWalk w) {
        w.until(() -> w.host.find("\u2713") != null && w.host.find("\u2713").isEnabled(), 0);
        w.host.tap("\u2713");
        w.until(() -> !(w.host.top() instanceof com.yalantis.ucrop.UCropActivity), 0); // cropped and saved off the main thread
    }

    /** The page of the dial market's tabs on screen (or the whole screen where there are no tabs). */
    static View page(WatchWalk w) {
        ViewPager tabs = w.host.top().findViewById(R.id.vp_dial);
        if (tabs == null) return w.host.top().getWindow().getDecorView();
        return ((FragmentPagerAdapter) tabs.getAdapter()).getItem(tabs.getCurrentItem()).getView();
    }

    /** The install button of the page on screen. */
    static AnimDownloadProgressButton installButton(WatchWalk w) {
        return page(w).findViewById(R.id.bt_install);
    }

    /** What the install button says. */
    static String install(WatchWalk w) {
        try {
            java.lang.reflect.Field text = AnimDownloadProgressButton.class.getDeclaredField("currentText");
            text.setAccessible(true);
            return text.get(installButton(w)).toString();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The newest file the app wrote in a folder of one of its external-files directories. */
    static byte[] lastSaved(WatchWalk w, String type, String folder) throws Exception {
        File[] files = new File(w.host.app.getExternalFilesDir(type), folder).listFiles();
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return Files.readAllBytes(files[0].toPath());
    }

    /** A dial file as the stand-in server has it. */
    static byte[] served(String name) throws Exception {
        return Files.readAllBytes(StandInServer.project("stubs/host/data/files/dials").resolve(name));
    }
}
