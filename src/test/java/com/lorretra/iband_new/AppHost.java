package com.lorretra.iband_new;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's part of Robolectric that a phone would do: launches the manifest's launcher activity,
 * starts each activity and service the app asks for, hands results back, and lets time pass.
 * Used by AppLauncher (the start command) and by the tests.
 */
public class AppHost {
    public final Application app = device();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<Activity, Intent> started = new HashMap<>();
    private final Map<String, Service> services = new HashMap<>();

    /** What a phone has before the app starts: media that plays (Robolectric's player needs to be told). */
    private static Application device() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // a screen refresh every 16 ms of app time, as on a phone (a splash that keeps itself on screen redraws each frame)
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the app as the launcher does, and runs until the screen settles. */
    public AppHost launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        main.setComponent(new ComponentName(app, found.get(0).activityInfo.name));
        start(main);
        return idle(200);
    }

    private void start(Intent intent) {
        try {
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(c, intent);
            stack.push(controller);
            started.put(controller.get(), intent);
            controller.create();
            // an activity that finishes in onCreate never shows
            if (!controller.get().isFinishing()) controller.start().postCreate(null).resume().visible();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity " + intent.getComponent(), e);
        }
    }

    /** Lets ms of app time pass (and a little real time for background threads), serving what the app asked for. */
    public AppHost idle(long ms) {
        long step = 50;
        for (long t = 0; t <= ms; t += step) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            pump();
        }
        return this;
    }

    private void pump() {
        boolean more = true;
        while (more) {
            more = false;
            Intent s;
            while ((s = shadowOf(app).getNextStartedService()) != null) {
                deliver(s);
                more = true;
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null && isOurs(next)) {
                if (top() != null && !top().isFinishing()) stack.peek().pause();
                start(next);
                more = true;
            }
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                if (!c.get().isFinishing()) continue;
                boolean wasTop = c == stack.peek();
                stack.remove(c);
                Activity child = c.get();
                Intent request = started.remove(child);
                c.pause().stop().destroy();
                if (wasTop && !stack.isEmpty()) {
                    try {
                        shadowOf(top()).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
                    } catch (RuntimeException notForResult) {
                        // started with startActivity: nothing to hand back
                    }
                    stack.peek().resume();
                }
                more = true;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private boolean isOurs(Intent i) {
        return i.getComponent().getPackageName().equals(app.getPackageName());
    }

    private void deliver(Intent intent) {
        if (intent.getComponent() == null) return;
        String name = intent.getComponent().getClassName();
        Service service = services.get(name);
        try {
            if (service == null) {
                Class<? extends Service> c = Class.forName(name).asSubclass(Service.class);
                service = Robolectric.buildService(c, intent).create().get();
                services.put(name, service);
            }
            service.onStartCommand(intent, 0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Service service(Class<? extends Service> c) {
        return services.get(c.getName());
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** The open dialog's window, if a dialog is showing, else the activity's. */
    public View screen() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) return d.getWindow().getDecorView();
        return top().getWindow().getDecorView();
    }

    /** Taps the view whose id name or text is given (in the open dialog first). */
    public AppHost tap(String what) {
        View v = find(what);
        if (v == null) throw new IllegalArgumentException("nothing to tap: " + what + "\n" + describe());
        if (v instanceof CompoundButton && !v.hasOnClickListeners()) ((CompoundButton) v).toggle();
        else v.performClick();
        return idle(100);
    }

    public AppHost type(String what, String text) {
        ((EditText) find(what)).setText(text);
        return idle(50);
    }

    public AppHost back() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) d.onBackPressed();
        else top().onBackPressed();
        return idle(100);
    }

    public View find(String what) {
        View v = find(screen(), what);
        return v != null ? v : find(top().getWindow().getDecorView(), what);
    }

    private View find(View v, String what) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() != View.NO_ID && v.getId() > 0) {
            try {
                if (what.equals(v.getResources().getResourceEntryName(v.getId()))) return v;
            } catch (RuntimeException ignored) {
            }
        }
        if (v instanceof TextView && what.contentEquals(((TextView) v).getText())) {
            View c = v;
            while (c != null && !c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
            return c != null && c.isClickable() ? c : v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), what);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Current activity, open dialog and the texts that show. */
    public String describe() {
        StringBuilder sb = new StringBuilder("activity: ").append(top().getClass().getName()).append('\n');
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) sb.append("dialog: ").append(d.getClass().getName()).append('\n');
        texts(screen(), sb);
        return sb.toString();
    }

    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (String l : describe().split("\n")) if (l.startsWith("  ")) out.add(l.substring(l.indexOf("] ") + 2));
        return out;
    }

    private static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append("  [").append(v.getClass().getSimpleName()).append("] ").append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
        }
    }
}
