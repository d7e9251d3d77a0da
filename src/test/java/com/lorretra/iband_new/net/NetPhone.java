package com.lorretra.iband_new.net;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.lorretra.host.StandInServer;
import com.lorretra.host.StandInWatch;
import com.lorretra.iband_new.AppHost;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.application.App;
import com.lorretra.iband_new.tool.SPTool;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.BleTool.Ble2SPTool;
import com.lorretra.manridyblelib.msql.DataBean.UserModel;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/** The phone the server tests start from, and a second server when a test needs other data. */
final class NetPhone {
    private NetPhone() {
    }

    /** The last phone made, whose app's services {@link #end} stops (their timer threads would sync into the next test). */
    private static AppHost last;

    static void end() {
        if (last != null) last.end();
        last = null;
    }

    /**
     * Consent given and the profile saved on an earlier day, the stand-in watch bound, location
     * permitted (the phone is where AppHost puts it). Not launched yet.
     */
    static AppHost phone() {
        AppHost host = last = new AppHost();
        new SPTool(host.app).setAppFirst();
        new SPTool(host.app).setUserInfoFirst();
        App.instance.initialize();
        UserModel user = new UserModel();
        user.setUserName("Lea");
        user.setUserAge("34");
        user.setUserSex(2);
        user.setUserHeight("168");
        user.setUserWeight("58");
        user.setUserStep("70");
        user.save();
        BleBase watch = new BleBase();
        watch.setAddress(StandInWatch.get().address());
        watch.setName(StandInWatch.get().name());
        new Ble2SPTool(host.app).setBindingDevice(watch);
        shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return host;
    }

    /** Moves the phone. */
    static void moveTo(AppHost host, double lat, double lon) {
        host.location(lat, lon, 10);
    }

    /** The app started and the watch authenticated, with its configuration fetched. */
    static AppHost started() {
        return phone().launch().idle(3000);
    }

    /**
     * Points the app at a second stand-in server over a copy of the data with the named files left
     * out (its answers that need them are server errors), until {@link #restore}. Call it after
     * the AppHost is made: that points the app at the shared server.
     */
    static StandInServer serverWithout(String... files) throws IOException {
        Path data = Files.createTempDirectory("standin-data");
        Path from = StandInServer.project("stubs/host/data");
        try (Stream<Path> all = Files.walk(from)) {
            for (Path p : (Iterable<Path>) all::iterator) {
                Path to = data.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(to);
                else Files.copy(p, to);
            }
        }
        for (String f : files) Files.delete(data.resolve(f));
        StandInServer other = new StandInServer(data, Files.createTempDirectory("standin-store"));
        System.setProperty("http.proxyPort", String.valueOf(other.port()));
        return other;
    }

    static void restore(StandInServer other) {
        other.stop();
        System.setProperty("http.proxyPort", String.valueOf(StandInServer.shared().port()));
    }

    /** The text of the toast popup showing now, or null. */
    static String toast() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View text = windows.getRootView(name).findViewById(R.id.tv_text);
            if (text instanceof TextView && text.isShown()) return ((TextView) text).getText().toString();
        }
        return null;
    }
}
