package com.lorretra.iband_new.sport;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.TextureMapView;
import com.lorretra.iband_new.AppHost;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.MyViewPager;

import java.lang.reflect.Method;
import java.util.List;

/**
 * The user's way into the sport hub: the consent gate, the welcome pages (swiped to the last),
 * the first-run user info (weight 65 kg) and the watch binding offer (cancelled), then
 * StepFragment's rel_sport. The countdown and the recorders tick on java.util.Timer threads in
 * real time, so the waits here let real time pass as well as app time.
 */
class SportWalk {
    final AppHost host;
    private final LocationManager locationManager;

    SportWalk() {
        host = new AppHost();
        shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.POST_NOTIFICATIONS);
        locationManager = (LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        host.launch().tap("bt_agree").idle(500);
        ViewPager welcome = (ViewPager) host.find("vp_view");
        welcome.setCurrentItem(welcome.getAdapter().getCount() - 1);
        host.idle(300).tap("bt_ok").idle(1000);
        host.tap("cb_user_agreement").tap("cb_privact_policy").tap("bt_save").tap("tv_cancel");
    }

    /** StepFragment's sport entry (rel_sport) opens the hub. */
    SportWalk openHub() {
        host.tap("rel_sport").idle(300);
        return this;
    }

    /** Swipes the hub's pager to the page of this tab (0 outdoor run, 1 indoor run, 2 biking). */
    View tab(int page, Class<? extends Fragment> fragment) {
        ((MyViewPager) host.top().findViewById(R.id.m_view_pager)).setCurrentItem(page);
        host.idle(300);
        for (Fragment f : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) return f.getView();
        }
        throw new IllegalStateException("no page " + fragment);
    }

    /** Taps the tab's start button and waits out the 3-2-1 countdown (the run screen opens, laid out, its clock showing). */
    SportWalk start(View tab) {
        android.app.Activity hub = host.top();
        TextView count = hub.findViewById(R.id.text);
        tab.findViewById(R.id.iv_start_run).performClick();
        host.until(() -> {
            String shown = count.getText().toString();
            if (!shown.isEmpty() && !countdown.contains(shown)) countdown.add(shown);
            return host.top() != hub && host.find("item_min") != null;
        }, 0);
        return this;
    }

    /** The numbers the hub's countdown showed during the last start. */
    final List<String> countdown = new java.util.ArrayList<>();

    /** Pauses with ib_pause, then holds the end button (rel_end) until its ring fills. */
    SportWalk pauseAndEnd() {
        android.app.Activity run = host.top();
        host.tap("ib_pause").hold("rel_end", 2500).until(() -> host.top() != run, 0);
        return realWait(300);
    }

    SportWalk idle(long ms) {
        host.idle(ms);
        return this;
    }

    /** Lets ms of real time (and as much app time) pass. */
    SportWalk realWait(long ms) {
        host.pass(ms);
        return this;
    }

    /**
     * One GPS fix at (lat, lon), 3 m/s, with this accuracy (m), a second of phone time after the
     * last (the location service holds back fixes that come sooner than the 1 s asked for); then
     * waits for two ticks of the run screen's clock, so the recorder has taken the fix.
     */
    SportWalk fix(double lat, double lon, float accuracy) {
        host.idle(1000).location(lat, lon, accuracy);
        String[] shown = {text("item_min")};
        int[] ticks = {0};
        host.until(() -> {
            if (!shown[0].equals(text("item_min"))) {
                shown[0] = text("item_min");
                ticks[0]++;
            }
            return ticks[0] >= 2;
        }, 0);
        return this;
    }

    /** Waits, in real time too, until the view shows this text (an empty one shows nothing); returns what it shows. */
    String await(String id, String expected) {
        host.until(() -> host.find(id) != null && expected.equals(text(id)), 0);
        return text(id);
    }

    String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /** What the Baidu map view of the current screen holds (its overlays, in the order added). */
    @SuppressWarnings("unchecked")
    List<Overlay> overlays() {
        try {
            BaiduMap map = ((TextureMapView) host.find("map")).getMap();
            Method m = BaiduMap.class.getDeclaredMethod("getOverlays");
            m.setAccessible(true);
            return (List<Overlay>) m.invoke(map);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The route line on the current screen's map, or null. */
    Polyline route() {
        for (Overlay o : overlays()) if (o instanceof Polyline) return (Polyline) o;
        return null;
    }

    /** Pace as MapUtil states it: minutes per km, printed mm:ss. */
    static String pace(double minutes, double km) {
        double used = minutes / km;
        return String.format("%02d:%02.0f", (int) used, (used % 1) * 60);
    }

    /** "hh:mm:ss" to minutes. */
    static double minutes(String runTime) {
        String[] p = runTime.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]) + Integer.parseInt(p[2]) / 60.0;
    }
}
