package com.lorretra.iband_new;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lorretra.host.StandInServer;
import com.lorretra.host.StandInWatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

/**
 * Not a test: the start command. Starts the app under Robolectric from its manifest, then takes the
 * user's actions, one a line, from the file named by -Dactions:
 *   tap ID-NAME-OR-TEXT | tap LIST-ID #N | hold ID-NAME-OR-TEXT MS | pick ID-NAME-OR-TEXT VALUE | pull ID-NAME
 *   | swipe ID-NAME-OR-TEXT | type ID-NAME TEXT | back | home | wait MS | screen [NAME]
 *   | watch WHAT (what the user does on the watch: findphone, stopfind, music KEY, camera open|shoot|close, off, on)
 *   | location LAT,LON | steps N | call NUMBER | call end | sms NUMBER TEXT | post PACKAGE TITLE TEXT | photo FILE
 *   | notification [TEXT] (the phone and its user: a GPS fix, steps, a ringing call, an SMS, another app's notification,
 *   a gallery picture, a tap on the notification with that text)
 * and prints the screen after the last one (activity, open dialog, texts) with a PNG in target/screenshots.
 * The phone: -Dphone.location=LAT,LON, -Dphone.contacts=NUMBER:NAME,..., -Dphone.apps=PACKAGE,..., -Dphone.bluetooth=off.
 * It prints each intent that leaves the app (elsewhere: ACTION DATA) and each notification (notification: ID TITLE / TEXT).
 * Surefire's default patterns skip it; run: mvn -B -q test -Dtest=AppLauncher -Dactions=FILE
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = AppHost.Calls.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost().launch();
        // the Nordic DFU library's error (the screen shows only its failure text), with the exception it logged
        DfuServiceListenerHelper.registerProgressListener(host.app, new DfuProgressListenerAdapter() {
            @Override
            public void onError(String address, int error, int type, String message) {
                String why = "";
                for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("DfuBaseService")) if (l.throwable != null) why = ": " + l.throwable.getMessage();
                System.out.println("[nordic dfu] error " + error + ", " + message + why);
            }
        }, StandInWatch.get().address());
        String file = System.getProperty("actions", "");
        List<String> actions = file.isEmpty() ? Collections.emptyList() : Files.readAllLines(StandInServer.project(file));
        int shot = 0;
        for (String line : actions) {
            String[] a = line.trim().split("\\s+", 3);
            if (a[0].isEmpty() || a[0].startsWith("#")) continue;
            System.out.println("> " + line.trim());
            switch (a[0]) {
                case "tap": host.tap(line.trim().substring(4)); break;
                case "hold": host.hold(lastApart(line)[0], Long.parseLong(lastApart(line)[1])); break;
                case "pick": host.pick(lastApart(line)[0], lastApart(line)[1]); break;
                case "pull": host.pull(a[1]); break;
                case "swipe": host.swipe(a[1]); break;
                case "home": host.home(); break;
                case "notification": host.tapNotification(a.length > 1 ? line.trim().substring(13) : null); break;
                case "location": host.location(Double.parseDouble(a[1].split(",")[0]), Double.parseDouble(a[1].split(",")[1]), 10).idle(100); break;
                case "steps": host.steps(Integer.parseInt(a[1])); break;
                case "call": host.call(a[1].equals("end") ? null : a[1]); break;
                case "sms": host.sms(a[1], a.length > 2 ? a[2] : ""); break;
                case "post": String[] p = line.trim().split("\\s+", 4); host.post(p[1], p[2], p.length > 3 ? p[3] : ""); break;
                case "photo": host.photo(Files.readAllBytes(StandInServer.project(a[1]))).idle(100); break;
                case "type": host.type(a[1], a.length > 2 ? a[2] : ""); break;
                case "back": host.back(); break;
                case "wait": host.pass(Long.parseLong(a[1])); break;
                case "watch": StandInWatch.get().action(line.trim().substring(6)); break;
                case "screen": show(host, a.length > 1 ? a[1] : "screen" + ++shot); break;
                default: throw new IllegalArgumentException("unknown action: " + line);
            }
        }
        show(host, "app");
    }

    /** The words after the action, the last one apart: {ID-NAME-OR-TEXT, VALUE}. */
    private static String[] lastApart(String line) {
        String rest = line.trim().split("\\s+", 2)[1];
        return new String[] {rest.substring(0, rest.lastIndexOf(' ')).trim(), rest.substring(rest.lastIndexOf(' ') + 1)};
    }

    private static void show(AppHost host, String name) throws Exception {
        System.out.print(host.describe());
        View root = host.screen().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = StandInServer.project(System.getProperty("screenshot.dir", "target/screenshots")).toFile();
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }
}
