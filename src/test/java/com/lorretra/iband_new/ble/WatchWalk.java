package com.lorretra.iband_new.ble;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorretra.host.StandInWatch;
import com.lorretra.iband_new.AppHost;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.application.App;
import com.lorretra.iband_new.tool.SPTool;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.BleTool.Ble2SPTool;
import com.lorretra.manridyblelib.BleTool.SearchBle;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The user's way to the BLE jobs: the app on a phone with Bluetooth on and the stand-in watch near
 * it (AppHost starts both). firstStart() is a new install up to the main screen; boundStart() is a
 * later start of an app that bound the watch in an earlier session, run until the first sync is done.
 */
public class WatchWalk {
    public final AppHost host;
    public final StandInWatch watch;
    /** The walk of the running test. */
    private static WatchWalk last;

    private WatchWalk() {
        last = this;
        // the scan singleton an earlier test in this JVM left behind (it holds that test's app)
        reset(SearchBle.class, "instance");
        host = new AppHost();
        watch = StandInWatch.get();
        try {
            String[] asked = host.app.getPackageManager()
                    .getPackageInfo(host.app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            shadowOf(host.app).grantPermissions(asked);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        LocationManager location = (LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** New install: consent, the welcome pages and the user info, to the main screen (no watch bound). */
    public static WatchWalk firstStart() {
        WatchWalk w = new WatchWalk();
        w.host.launch().tap("bt_agree").idle(500);
        w.host.swipe("vp_view").swipe("vp_view").tap("bt_ok").idle(1000);
        w.host.tap("cb_user_agreement").tap("cb_privact_policy").tap("bt_save").idle(500);
        return w;
    }

    /** A later start: consent given and the watch bound before; runs until the watch is synced. */
    public static WatchWalk boundStart() {
        return bound().start();
    }

    /** The app as an earlier session left it: consent given, user info done, the watch bound. */
    public static WatchWalk bound() {
        WatchWalk w = new WatchWalk();
        new SPTool(w.host.app).setAppFirst();
        new SPTool(w.host.app).setUserInfoFirst();
        BleBase base = new BleBase();
        base.setName(w.watch.name());
        base.setAddress(w.watch.address());
        new Ble2SPTool(w.host.app).setBindingDevice(base);
        return w;
    }

    /** Starts the app (as App.onCreate would after the first run) and runs until the watch is synced. */
    public WatchWalk start() {
        ((App) host.app).initialize();
        host.launch();
        return until(this::synced, 30000);
    }

    /** The main screen's sync hint says Synced. */
    public boolean synced() {
        View v = host.top().findViewById(R.id.tv_sync);
        return v instanceof TextView && host.app.getString(R.string.hint_sync_ok).contentEquals(((TextView) v).getText());
    }

    public String hint() {
        return ((TextView) host.top().findViewById(R.id.tv_sync)).getText().toString();
    }

    public boolean authenticated() {
        return App.instance.getDeviceEvent() != null && App.instance.getDeviceEvent().getBleStatus().isAuthenticated();
    }

    /** Lets app time pass in 100 ms steps until done, at most ms, then real time too as the host waits (AppHost.until). */
    public WatchWalk until(BooleanSupplier done, long ms) {
        host.until(done, ms);
        return this;
    }

    /**
     * A pause the user takes in real time too: BleAdapter keeps a 1 s gap (wall clock) between a
     * disconnect and the next connect.
     */
    public WatchWalk pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        host.idle(100);
        return this;
    }

    /** The page of the main pager that holds this fragment. */
    public View tab(Class<? extends Fragment> c) {
        for (Fragment f : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) return f.getView();
        }
        throw new IllegalStateException("no tab " + c.getSimpleName());
    }

    /** The text of the app's toast (a ToastDialog popup) on screen, or null. */
    public String toast() {
        android.widget.PopupWindow p = shadowOf(host.app).getLatestPopupWindow();
        return p == null || !p.isShowing() ? null : String.join("", texts(p.getContentView())).replace("\n", "");
    }

    /** The texts a view shows. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(texts(g.getChildAt(i)));
        }
        return out;
    }

    /**
     * The end of a test: the app's process dies with it, so its BLE services stop (their sync timers
     * and scans too) instead of running on into the next test.
     */
    public static void end() {
        if (last != null) last.host.end();
        last = null;
    }

    private static void reset(Class<?> c, String field) {
        try {
            Field f = c.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
