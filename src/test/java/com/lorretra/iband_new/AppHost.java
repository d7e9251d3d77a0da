package com.lorretra.iband_new;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.lorretra.host.StandInServer;
import com.lorretra.host.StandInWatch;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowTelecomManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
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
    private final java.util.Set<Activity> stopped = new java.util.HashSet<>();
    /** The pop-ups the app showed, the one shown last at the end. */
    private final List<android.widget.PopupWindow> popups = new ArrayList<>();
    /** The user's answer to the system's permission prompts. */
    public boolean allowPermissions = true;
    private Object answered;
    /** Class names of the activities started, in order. */
    public final List<String> opened = new ArrayList<>();
    /** Screens of other apps (system settings, choosers) the app asked for, in order. */
    public final List<Intent> elsewhere = new ArrayList<>();
    /** The host running now (for the system parts that reach it from a shadow). */
    private static AppHost current;
    private final Map<String, String> posted = new HashMap<>();
    private NotificationListenerService listener;
    private int stepCount;
    /** The finger press() left on the screen: its window's root, when it came down, and where it is now. */
    private View pressed;
    private long pressedSince;
    private float pressedX, pressedY;

    {
        current = this;
        Calls.ended = Calls.answered = 0;
    }

    /** What a phone has before the app starts: media that plays (Robolectric's player needs to be told). */
    private static Application device() {
        freshProcess();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // a screen refresh every 16 ms of app time, as on a phone (a splash that keeps itself on screen redraws each frame)
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // the vendor's servers: a stand-in on a local port; the app keeps its URLs, the JVM's proxy setting sends them there
        String port = String.valueOf(StandInServer.shared().port());
        for (String scheme : new String[] {"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", port);
        }
        Application app = RuntimeEnvironment.getApplication();
        // Bluetooth LE, switched on, and the watch (a stand-in, -Dwatch / -Dwatch.*) near the phone, advertising
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // Bluetooth off at start with -Dphone.bluetooth=off
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(!"off".equals(System.getProperty("phone.bluetooth")));
        StandInWatch.start();
        camera(app, "0", android.hardware.camera2.CameraCharacteristics.LENS_FACING_BACK, 90);
        camera(app, "1", android.hardware.camera2.CameraCharacteristics.LENS_FACING_FRONT, 270);
        // where the phone is (-Dphone.location=LAT,LON): its last GPS fix, which the weather is fetched for
        String[] at = System.getProperty("phone.location", "22.55,114.05").split(",");
        location(app, Double.parseDouble(at[0].trim()), Double.parseDouble(at[1].trim()), 10);
        phone(app);
        return app;
    }

    /** A camera of the phone (its back and its front one), as Camera2 describes it (what CameraX reads to choose its streams). */
    private static void camera(Application app, String id, int facing, int orientation) {
        android.hardware.camera2.CameraCharacteristics c = org.robolectric.shadows.ShadowCameraCharacteristics.newCameraCharacteristics();
        org.robolectric.shadows.ShadowCameraCharacteristics s = org.robolectric.shadow.api.Shadow.extract(c);
        s.set(android.hardware.camera2.CameraCharacteristics.LENS_FACING, facing);
        s.set(android.hardware.camera2.CameraCharacteristics.SENSOR_ORIENTATION, orientation);
        s.set(android.hardware.camera2.CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, android.hardware.camera2.CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        s.set(android.hardware.camera2.CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                new int[] {android.hardware.camera2.CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
        android.util.Size size = new android.util.Size(1280, 720);
        s.set(android.hardware.camera2.CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, org.robolectric.shadows.StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(0x21 /* HAL_PIXEL_FORMAT_BLOB: JPEG */, size).addOutputSize(android.graphics.ImageFormat.YUV_420_888, size)
                .addOutputSize(android.graphics.ImageFormat.PRIVATE, size).build());
        shadowOf(app.getSystemService(android.hardware.camera2.CameraManager.class)).addCamera(id, c);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
    }

    /**
     * Each run of the app on a phone is a new process. Robolectric keeps one class loader for all
     * tests, so the statics the start chain keeps are set back to what a new process has: the
     * consent gate's cache, the activity stack, the notification builder (bound to the last
     * service), the event bus (the last app and its screens are still subscribed) and the crash
     * handler (the last app's would hand on to itself).
     */
    private static void freshProcess() {
        Thread.setDefaultUncaughtExceptionHandler(null);
        try {
            set("com.lorretra.manridyblelib.main.ServiceCommand", "appFirst", true);
            set("com.lorretra.manridyblelib.notification.ForegroundNotificationUtils", "instance", null);
            set("com.lorretra.iband_new.activity.core.MainActivity", "isNeedRequest", true);
            set("org.greenrobot.eventbus.EventBus", "defaultInstance", null);
            set("com.lorretra.manridyblelib.core.GlobalConst", "device_list_dataclass", null);
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
            java.lang.reflect.Field stack = Class.forName("com.lorretra.iband_new.application.BaseApp").getDeclaredField("activityStack");
            stack.setAccessible(true);
            ((java.util.Collection<?>) stack.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(String cls, String field, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field f = Class.forName(cls).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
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
            opened.add(c.getName());
            controller.create();
            // an activity that finishes in onCreate never shows
            if (!controller.get().isFinishing()) controller.start().postCreate(null).resume().visible();
            // the next frame lays the new screen out before the user sees it
            shadowOf(Looper.getMainLooper()).idleFor(org.robolectric.shadows.ShadowChoreographer.getFrameDelay());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity " + intent.getComponent(), e);
        }
    }

    /** Lets ms of real time pass, and as much app time (the app's java.util.Timer threads tick in real time). */
    public AppHost pass(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            idle(50);
        }
        return this;
    }

    /**
     * Lets time pass until done holds, as a user waits for what another thread brings (a screen laid out, the
     * server's answer, the watch's frame): app time in 100 ms steps for at most ms, then app time with real time,
     * as on a phone, for at most a minute more (a slow, shared machine). Fails if done never holds.
     */
    public AppHost until(java.util.function.BooleanSupplier done, long ms) {
        for (long t = 0; t < ms && !done.getAsBoolean(); t += 100) idle(100);
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("not reached in " + ms + " ms and a minute\n" + describe());
            pass(100);
        }
        return this;
    }

    /** Lets ms of app time pass (and a little real time for background threads), serving what the app asked for. */
    public AppHost idle(long ms) {
        long step = 50;
        for (long t = 0; t <= ms; t += step) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            pump();
            frame();
        }
        return this;
    }

    /** Draws the screen as a phone's display does each frame (pagers, scrollers and view animations move on there), all of it: a view outside the canvas is skipped. */
    private void frame() {
        if (top() == null || stopped.contains(top())) return;
        View v = screen();
        Object attached = org.robolectric.util.ReflectionHelpers.getField(v, "mAttachInfo");
        if (attached != null) org.robolectric.util.ReflectionHelpers.setField(attached, "mDrawingTime", android.os.SystemClock.uptimeMillis());
        v.draw(new android.graphics.Picture().beginRecording(Math.max(1, v.getWidth()), Math.max(1, v.getHeight())));
    }

    /** The home button: the app goes to the background, its screen stays as it was. */
    public AppHost home() {
        if (top() != null && !stopped.contains(top())) {
            stack.peek().pause().stop();
            stopped.add(top());
        }
        return idle(100);
    }

    /** The phone turns: the top activity is made anew from its saved state, as on a configuration change. */
    public AppHost turn() {
        ActivityController<? extends Activity> old = stack.pop();
        Intent request = started.remove(old.get());
        android.os.Bundle state = new android.os.Bundle();
        old.pause().stop().saveInstanceState(state).destroy();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(old.get().getClass(), request);
        stack.push(c);
        started.put(c.get(), request);
        c.create(state).start().restoreInstanceState(state).postCreate(state).resume().visible();
        return idle(300);
    }

    /** A red photo, 300 x 200 (PNG bytes), as the camera takes it or the gallery holds it. */
    public static byte[] redPhoto() {
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(android.graphics.Color.RED);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    /** The camera the app opened last takes this picture (PNG or JPEG bytes): it writes it where the app asked, and returns. */
    public AppHost shoot(byte[] picture) {
        Intent camera = null;
        for (Intent i : elsewhere) if (MediaStore.ACTION_IMAGE_CAPTURE.equals(i.getAction())) camera = i;
        if (camera == null) throw new IllegalStateException("no camera opened");
        try (java.io.OutputStream out = app.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(picture);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(top()).receiveResult(camera, Activity.RESULT_OK, null);
        return idle(300);
    }

    /** Taps the app's notification in the shade: sends the content intent of the one posted last. */
    public AppHost tapNotification() {
        return tapNotification(null);
    }

    /** Taps the notification whose title or text holds this text (the last such one): sends its content intent. */
    public AppHost tapNotification(String text) {
        android.app.PendingIntent tapped = null;
        for (StatusBarNotification n : shadowOf(notifications()).getActiveNotifications()) {
            if (text == null || words(n.getNotification()).contains(text)) tapped = n.getNotification().contentIntent;
        }
        if (tapped == null) throw new IllegalStateException("no notification posted" + (text == null ? "" : " with " + text));
        try {
            tapped.send();
        } catch (android.app.PendingIntent.CanceledException e) {
            throw new IllegalStateException(e);
        }
        return idle(300);
    }

    /** Whether a notification that the app shows now has this text in its title or text. */
    public boolean notified(String text) {
        for (StatusBarNotification n : shadowOf(notifications()).getActiveNotifications()) {
            if (words(n.getNotification()).contains(text)) return true;
        }
        return false;
    }

    private android.app.NotificationManager notifications() {
        return app.getSystemService(android.app.NotificationManager.class);
    }

    private static String words(android.app.Notification n) {
        return n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT);
    }

    /** Prints each notification the app posts (or posts anew with other words): notification: ID TITLE / TEXT. */
    private void printNotifications() {
        for (StatusBarNotification n : shadowOf(notifications()).getActiveNotifications()) {
            String line = n.getId() + " " + words(n.getNotification());
            if (!line.equals(posted.put(n.getKey(), line))) System.out.println("notification: " + line);
        }
    }

    /** An intent to another app or a system screen: printed (elsewhere: ACTION DATA); what the user grants or answers there is done. */
    private void elsewhere(Intent i) {
        elsewhere.add(i);
        System.out.println("elsewhere: " + words(i));
        switch (String.valueOf(i.getAction())) {
            case Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS:
                for (ResolveInfo r : app.getPackageManager().queryIntentServices(new Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(app.getPackageName()), 0)) {
                    Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", new ComponentName(app, r.serviceInfo.name).flattenToString());
                }
                break;
            case Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS:
                shadowOf(notifications()).setNotificationPolicyAccessGranted(true);
                break;
            case Settings.ACTION_MANAGE_OVERLAY_PERMISSION:
                org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
                break;
            case Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS:
                shadowOf(app.getSystemService(android.os.PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
                break;
            case Settings.ACTION_APPLICATION_DETAILS_SETTINGS:
                try {
                    shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
                } catch (PackageManager.NameNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                break;
            case BluetoothAdapter.ACTION_REQUEST_ENABLE:
                shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
                app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
                break;
            default:
        }
    }

    /** ACTION DATA of an intent; a chooser's DATA is the intent it offers, a share's the file it shares. */
    private static String words(Intent i) {
        Intent offered = i.getParcelableExtra(Intent.EXTRA_INTENT);
        Object data = i.getData() != null ? i.getData() : i.getParcelableExtra(Intent.EXTRA_STREAM);
        return i.getAction() + " " + (offered != null ? words(offered) : data != null ? data : "");
    }

    /** What the phone has on it at start: step sensors, a gallery, contacts (-Dphone.contacts=NUMBER:NAME,...), apps (-Dphone.apps=PACKAGE,...). */
    private static void phone(Application app) {
        ShadowSensorManager sensors = shadowOf(app.getSystemService(SensorManager.class));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        Gallery.files.clear();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Contacts.book.clear();
        for (String c : System.getProperty("phone.contacts", "").split(",")) if (c.contains(":")) Contacts.book.put(c.split(":")[0].trim(), c.split(":", 2)[1].trim());
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        for (String p : System.getProperty("phone.apps", "").split(",")) if (!p.trim().isEmpty()) install(app, p.trim());
    }

    /** Installs an app with a launcher entry, named by its package's last word with a capital (com.example.notes: Notes). */
    public AppHost install(String pkg) {
        install(app, pkg);
        return this;
    }

    private static void install(Application app, String pkg) {
        String word = pkg.substring(pkg.lastIndexOf('.') + 1);
        String label = Character.toUpperCase(word.charAt(0)) + word.substring(1);
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main).nonLocalizedLabel = label;
        android.content.IntentFilter launcher = new android.content.IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    /** A contact on the phone. */
    public AppHost contact(String number, String name) {
        Contacts.book.put(number, name);
        return this;
    }

    /** A GPS fix at (lat, lon) now, 3 m/s, with this accuracy (m), as the phone's location provider gives it. */
    public AppHost location(double lat, double lon, float accuracy) {
        location(app, lat, lon, accuracy);
        return this;
    }

    private static void location(Application app, double lat, double lon, float accuracy) {
        android.location.Location l = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(accuracy);
        l.setSpeed(3);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(android.location.LocationManager.class)).simulateLocation(l);
    }

    /** The phone's step sensors go n steps on: the detector fires once a step, the counter adds them up. */
    public AppHost steps(int n) {
        SensorManager m = app.getSystemService(SensorManager.class);
        for (int i = 0; i < n; i++) sense(m, Sensor.TYPE_STEP_DETECTOR, 1);
        sense(m, Sensor.TYPE_STEP_COUNTER, stepCount += n);
        return idle(100);
    }

    private static void sense(SensorManager m, int type, float value) {
        shadowOf(m).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(m.getDefaultSensor(type))
                .setValues(new float[] {value}).setTimestamp(System.nanoTime()).build());
    }

    /** A call rings from this number (null: the call ends), as telephony tells each part of the app that listens. */
    public AppHost call(String number) {
        callState(number == null ? TelephonyManager.CALL_STATE_IDLE : TelephonyManager.CALL_STATE_RINGING, number == null ? "" : number);
        return idle(300);
    }

    private void callState(int state, String number) {
        java.util.Set<TelephonyManager> all = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
        all.add(app.getSystemService(TelephonyManager.class));
        for (Service s : services.values()) all.add(s.getSystemService(TelephonyManager.class));
        for (TelephonyManager t : all) shadowOf(t).setCallState(state, number);
    }

    /** The radio delivers an SMS from this number (a GSM SMS-DELIVER PDU, UCS-2 text). */
    public AppHost sms(String from, String text) {
        byte[] body = text.getBytes(java.nio.charset.StandardCharsets.UTF_16BE);
        byte[] pdu = new byte[14 + (from.length() + 1) / 2 + body.length];
        int i = 0;
        pdu[i++] = 0x00; // no SMSC
        pdu[i++] = 0x04; // SMS-DELIVER
        pdu[i++] = (byte) from.length();
        pdu[i++] = (byte) 0x81;
        for (int d = 0; d < from.length(); d += 2) {
            int lo = from.charAt(d) - '0';
            int hi = d + 1 < from.length() ? from.charAt(d + 1) - '0' : 0xF;
            pdu[i++] = (byte) (hi << 4 | lo);
        }
        pdu[i++] = 0x00; // PID
        pdu[i++] = 0x08; // UCS-2
        byte[] scts = {0x62, 0x21, 0x71, 0x21, 0x30, 0x00, 0x00};
        System.arraycopy(scts, 0, pdu, i, 7);
        i += 7;
        pdu[i++] = (byte) body.length;
        System.arraycopy(body, 0, pdu, i, body.length);
        Intent intent = new Intent(android.provider.Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        intent.putExtra("pdus", new Object[] {pdu});
        intent.putExtra("format", "3gpp");
        app.sendBroadcast(intent);
        return idle(300);
    }

    /** Another app posts a notification: the system hands it to the app's notification listener, once the user gave it access. */
    public AppHost post(String pkg, String title, String text) {
        String access = Settings.Secure.getString(app.getContentResolver(), "enabled_notification_listeners");
        if (listener == null && access != null && !access.isEmpty()) {
            try {
                Class<? extends NotificationListenerService> c = Class.forName(ComponentName.unflattenFromString(access.split(":")[0]).getClassName())
                        .asSubclass(NotificationListenerService.class);
                listener = Robolectric.buildService(c).create().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        android.app.Notification n = new android.app.Notification.Builder(app, "chat").setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle(title).setContentText(text).build();
        if (listener != null) listener.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, 10123, 0, n,
                android.os.Process.myUserHandle(), null, System.currentTimeMillis()));
        return idle(300);
    }

    /** A picture (PNG or JPEG bytes) in the phone's gallery, the newest. */
    public AppHost photo(byte[] picture) {
        try {
            File f = File.createTempFile("photo", ".png");
            java.nio.file.Files.write(f.toPath(), picture);
            Gallery.files.add(f);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    /** The phone's media store: the pictures in its gallery, newest first, and the files apps insert (kept in temp files). */
    public static class Gallery extends ContentProvider {
        static final List<File> files = new ArrayList<>();

        /** The file behind a content Uri this store handed out. */
        public static File file(Uri uri) {
            return files.get((int) ContentUris.parseId(uri) - 1);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[] {MediaStore.MediaColumns._ID});
            for (int i = files.size(); i > 0; i--) c.addRow(new Object[] {(long) i});
            return c;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            try {
                files.add(File.createTempFile("media", ""));
            } catch (IOException e) {
                return null;
            }
            return ContentUris.withAppendedId(uri, files.size());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** MediaStore decodes the picture a Uri names, as the platform does (Robolectric's own getBitmap hands back a blank 100x100 one); robolectric.properties names it. */
    @Implements(MediaStore.Images.Media.class)
    public static class Pictures {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** The phone's contacts provider: phone_lookup/NUMBER gives the contact's name (a name the user typed, not a number). */
    public static class Contacts extends ContentProvider {
        static final Map<String, String> book = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            String name = book.get(uri.getLastPathSegment());
            if (name == null) return c;
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = ContactsContract.PhoneLookup.DISPLAY_NAME.equals(projection[i]) ? name : ContactsContract.DisplayNameSources.STRUCTURED_NAME;
            }
            c.addRow(row);
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Telecom ends or answers the ringing call when the app asks (it holds ANSWER_PHONE_CALLS); @Config(shadows) names it. */
    @Implements(TelecomManager.class)
    public static class Calls extends ShadowTelecomManager {
        public static int ended, answered;

        @Implementation
        @Override
        public boolean endCall() {
            ended++;
            System.out.println("call: ended");
            current.callState(TelephonyManager.CALL_STATE_IDLE, "");
            return true;
        }

        @Implementation
        @Override
        protected void acceptRingingCall() {
            answered++;
            System.out.println("call: answered");
            current.callState(TelephonyManager.CALL_STATE_OFFHOOK, "");
        }
    }

    /** Stops each activity that a full-screen one above it covers (a translucent or dialog-themed one only pauses it). */
    private void stopCovered() {
        boolean covered = false;
        for (ActivityController<? extends Activity> c : stack) {
            if (covered && stopped.add(c.get())) c.stop();
            covered |= !c.get().isFinishing() && !seeThrough(c.get());
        }
    }

    /** An activity whose window lets the one under it show: translucent or floating (a dialog theme). */
    private static boolean seeThrough(Activity a) {
        android.content.res.TypedArray t = a.getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowIsFloating, android.R.attr.windowIsTranslucent});
        boolean through = t.getBoolean(0, false) || t.getBoolean(1, false);
        t.recycle();
        return through;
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
                if (top() != null && !top().isFinishing() && !stopped.contains(top())) stack.peek().pause();
                start(next);
                stopCovered();
                more = true;
            } else if (next != null) {
                elsewhere(next);
            }
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                if (!c.get().isFinishing()) continue;
                boolean wasTop = c == stack.peek();
                stack.remove(c);
                Activity child = c.get();
                Intent request = started.remove(child);
                boolean shown = !stopped.remove(child);
                if (shown) c.pause();
                // as on a phone: the one under it comes back (restarted if it was stopped, its result handed back), then the finished one stops
                if (wasTop && shown && !stack.isEmpty()) {
                    if (stopped.remove(top())) stack.peek().restart();
                    try {
                        shadowOf(top()).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
                    } catch (RuntimeException notForResult) {
                        // started with startActivity: nothing to hand back
                    }
                    stack.peek().resume();
                }
                if (shown) c.stop();
                c.destroy();
                more = true;
            }
            more |= answerPermissionPrompt();
            shadowOf(Looper.getMainLooper()).idle();
        }
        android.widget.PopupWindow p = shadowOf(app).getLatestPopupWindow();
        popups.removeIf(q -> !q.isShowing());
        if (p != null && p.isShowing() && !popups.contains(p)) popups.add(p);
        printNotifications();
    }

    /** The system's permission prompt: the user allows (or denies) what the top activity asked for. */
    private boolean answerPermissionPrompt() {
        Activity a = top();
        if (a == null) return false;
        org.robolectric.shadows.ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        if (r == null || r == answered) return false;
        answered = r;
        int[] results = new int[r.requestedPermissions.length];
        if (allowPermissions) shadowOf(app).grantPermissions(r.requestedPermissions);
        java.util.Arrays.fill(results, allowPermissions ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED);
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
        return true;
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

    /** The app's process dies: its services stop (their timers and scans too) instead of running on. */
    public void end() {
        for (Service s : services.values()) {
            try {
                s.onDestroy();
            } catch (RuntimeException ignored) {
                // what is left of it goes with the process
            }
        }
        services.clear();
    }

    public Service service(Class<? extends Service> c) {
        return services.get(c.getName());
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /**
     * The open dialog: the top one of those open over the top activity (a covered activity's dialogs show with it, not
     * over others). The top one is the one whose window opened last: a dialog shown again while open keeps its place.
     */
    private Dialog dialog() {
        List<View> order = windowOrder();
        Dialog open = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && ownedByTop(d.getOwnerActivity() != null ? d.getOwnerActivity() : d.getContext())
                    && (open == null || order.indexOf(d.getWindow().getDecorView()) >= order.indexOf(open.getWindow().getDecorView()))) open = d;
        }
        return open;
    }

    /** The windows on the screen in the order they opened, as the window manager keeps them. */
    @SuppressWarnings("unchecked")
    private static List<View> windowOrder() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(global.getMethod("getInstance").invoke(null)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The open pop-up of the top activity: the one shown last. */
    private android.widget.PopupWindow popup() {
        android.widget.PopupWindow open = null;
        for (android.widget.PopupWindow p : popups) if (p.isShowing() && ownedByTop(p.getContentView().getRootView().getContext())) open = p;
        return open;
    }

    /** Whether a window made with this context shows over the top activity: it is the top one's (or no activity's, over them all). */
    private boolean ownedByTop(android.content.Context c) {
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        return !(c instanceof Activity) || c == top();
    }

    /** The open dialog's window, if a dialog is showing, else the activity's. */
    public View screen() {
        Dialog d = dialog();
        if (d != null && d.isShowing()) return d.getWindow().getDecorView();
        return top().getWindow().getDecorView();
    }

    /** Taps the view whose id name or text is given (in an open pop-up or dialog first); "LIST-ID #N": item N of a list. */
    public AppHost tap(String what) {
        java.util.regex.Matcher item = java.util.regex.Pattern.compile("(\\S+) #(\\d+)").matcher(what);
        if (item.matches()) return tapItem(item.group(1), Integer.parseInt(item.group(2)));
        View v = find(what);
        // a user waits for what is still coming (a screen laid out, a page filled), at most 10 s on a slow machine
        for (int i = 0; i < 100 && v == null; i++) {
            if (tapLink(screen(), what)) return idle(100);
            pass(100);
            v = find(what);
        }
        if (v == null) throw new IllegalArgumentException("nothing to tap: " + what + "\n" + describe());
        if (v instanceof CompoundButton && !v.hasOnClickListeners()) ((CompoundButton) v).toggle();
        else v.performClick();
        return idle(100);
    }

    /** A finger on the middle of item n of a list (scrolled into view first): the view under it that takes taps gets it. */
    public AppHost tapItem(String list, int n) {
        // a list shown once what fills it came (the gallery read off the main thread), at most 30 s on a slow machine
        for (int i = 0; i < 300 && !(find(list) instanceof RecyclerView); i++) pass(100);
        View v = find(list);
        if (!(v instanceof RecyclerView)) throw new IllegalArgumentException("no list shown: " + list + "\n" + describe());
        RecyclerView rv = (RecyclerView) v;
        rv.scrollToPosition(n);
        idle(50); // laid out there before the finger comes down
        // lists filled off the main thread (the gallery, the server's pages) need real time too
        for (int i = 0; i < 300 && rv.findViewHolderForAdapterPosition(n) == null; i++) pass(100); // at most 30 s on a slow machine
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(n);
        if (h == null) throw new IllegalArgumentException("no item #" + n + " in " + list + "\n" + describe());
        touch(h.itemView, 0);
        return idle(300);
    }

    /** Presses the view whose id name or text is given for ms, then lets go (a long press, a held button). */
    public AppHost hold(String what, long ms) {
        View v = find(what);
        if (v == null) throw new IllegalArgumentException("nothing to hold: " + what + "\n" + describe());
        touch(v, ms);
        return idle(100);
    }

    /** Presses the middle of the view whose id name or text is given for ms (a long press), then moves the finger dy down; it stays down until lift(). */
    public AppHost press(String what, long ms, float dy) {
        View v = find(what);
        if (v == null) throw new IllegalArgumentException("nothing to press: " + what + "\n" + describe());
        int[] at = new int[2];
        v.getLocationInWindow(at);
        pressedX = at[0] + v.getWidth() / 2f;
        pressedY = at[1] + v.getHeight() / 2f;
        pressed = v.getRootView();
        pressedSince = android.os.SystemClock.uptimeMillis();
        pressed.dispatchTouchEvent(android.view.MotionEvent.obtain(pressedSince, pressedSince, android.view.MotionEvent.ACTION_DOWN, pressedX, pressedY, 0));
        idle(ms);
        for (int i = 0; i < 10; i++) {
            pressedY += dy / 10;
            pressed.dispatchTouchEvent(android.view.MotionEvent.obtain(pressedSince, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_MOVE, pressedX, pressedY, 0));
            idle(20);
        }
        return this;
    }

    /** The finger press() left down comes up where it is. */
    public AppHost lift() {
        pressed.dispatchTouchEvent(android.view.MotionEvent.obtain(pressedSince, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, pressedX, pressedY, 0));
        pressed = null;
        return idle(300);
    }

    /** A finger down on the middle of v for ms, then up, through its window as the screen sends it. */
    private void touch(View v, long ms) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        View root = v.getRootView();
        long t0 = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, t0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        idle(ms);
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0));
    }


    /**
     * Turns the picker or wheel whose id name or text is given to value, as the user scrolls it there: a NumberPicker
     * to one of its labels (or numbers), a TimePicker to HH:MM, a DatePicker to YYYY-MM-DD (YYYY-MM: the month; the
     * day stays), a WheelView or a spinner to one of its items. A value it does not offer fails.
     */
    public AppHost pick(String what, String value) {
        View v = find(what);
        boolean offered;
        if (v instanceof android.widget.NumberPicker) {
            android.widget.NumberPicker np = (android.widget.NumberPicker) v;
            String[] labels = np.getDisplayedValues();
            int i = labels != null ? np.getMinValue() + java.util.Arrays.asList(labels).indexOf(value)
                    : value.matches("-?\\d+") ? Integer.parseInt(value) : Integer.MIN_VALUE;
            offered = i >= np.getMinValue() && i <= np.getMaxValue();
            if (offered) np.setValue(i);
        } else if (v instanceof android.widget.TimePicker) {
            String[] hm = value.split(":");
            int h = Integer.parseInt(hm[0]), m = Integer.parseInt(hm[1]);
            offered = hm.length == 2 && h >= 0 && h < 24 && m >= 0 && m < 60;
            if (offered) {
                ((android.widget.TimePicker) v).setHour(h);
                ((android.widget.TimePicker) v).setMinute(m);
            }
        } else if (v instanceof android.widget.DatePicker) {
            android.widget.DatePicker dp = (android.widget.DatePicker) v;
            String[] ymd = value.split("-");
            java.util.Calendar day = new java.util.GregorianCalendar(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, 1);
            day.set(java.util.Calendar.DAY_OF_MONTH, ymd.length > 2 ? Integer.parseInt(ymd[2])
                    : Math.min(dp.getDayOfMonth(), day.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)));
            offered = day.getTimeInMillis() <= dp.getMaxDate() && day.getTimeInMillis() + 86_400_000 > dp.getMinDate();
            if (offered) dp.updateDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH));
        } else if (v instanceof com.lorretra.iband_new.view.wheelview.WheelView) {
            com.lorretra.iband_new.view.wheelview.WheelView wheel = (com.lorretra.iband_new.view.wheelview.WheelView) v;
            int i = 0;
            try {
                java.lang.reflect.Method text = wheel.getClass().getDeclaredMethod("textOf", int.class);
                text.setAccessible(true);
                while (i < wheel.getItemsCount() && !value.equals(text.invoke(wheel, i))) i++;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            offered = i < wheel.getItemsCount();
            if (offered) wheel.setCurrentItem(i);
        } else if (v instanceof android.widget.AbsSpinner) {
            android.widget.AbsSpinner spinner = (android.widget.AbsSpinner) v;
            int i = 0;
            while (i < spinner.getCount() && !value.equals(String.valueOf(spinner.getItemAtPosition(i)))) i++;
            offered = i < spinner.getCount();
            if (offered) spinner.setSelection(i);
        } else {
            throw new IllegalArgumentException("no picker shown: " + what + "\n" + describe());
        }
        if (!offered) throw new IllegalArgumentException(what + " does not offer " + value + "\n" + describe());
        return idle(100);
    }

    /** Pulls the SmartRefreshLayout whose id name is given down from its top, as a finger does to refresh. */
    public AppHost pull(String what) {
        View v = find(what);
        if (!(v instanceof com.scwang.smart.refresh.layout.SmartRefreshLayout)) throw new IllegalArgumentException("nothing to pull: " + what + "\n" + describe());
        drag(v, v.getWidth() / 2f, v.getHeight() * 0.1f, v.getWidth() / 2f, v.getHeight() * 0.9f);
        if (((com.scwang.smart.refresh.layout.SmartRefreshLayout) v).getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None) {
            throw new IllegalStateException("the pull did not refresh: " + what);
        }
        return idle(600);
    }

    /** A link inside a text (a ClickableSpan over exactly these words), as a finger on it does. */
    private static boolean tapLink(View v, String what) {
        if (!shown(v)) return false;
        if (v instanceof TextView && ((TextView) v).getText() instanceof android.text.Spanned && onScreen(v)) {
            android.text.Spanned t = (android.text.Spanned) ((TextView) v).getText();
            for (android.text.style.ClickableSpan span : t.getSpans(0, t.length(), android.text.style.ClickableSpan.class)) {
                if (what.contentEquals(t.subSequence(t.getSpanStart(span), t.getSpanEnd(span)))) {
                    span.onClick(v);
                    return true;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tapLink(((ViewGroup) v).getChildAt(i), what)) return true;
        }
        return false;
    }

    /** Drags a finger right to left across the view whose id name or text is given (next page of a pager). */
    public AppHost swipe(String what) {
        View v = find(what);
        if (v == null) throw new IllegalArgumentException("nothing to swipe: " + what + "\n" + describe());
        drag(v, v.getWidth() * 0.9f, v.getHeight() / 2f, v.getWidth() * 0.1f, v.getHeight() / 2f);
        return idle(600);
    }

    /** A finger moved across v from one point to another in 220 ms. */
    private static void drag(View v, float x0, float y0, float x1, float y1) {
        long t0 = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, t0, android.view.MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, t0 + 20 * i, android.view.MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, t0 + 220, android.view.MotionEvent.ACTION_UP, x1, y1, 0));
    }

    public AppHost type(String what, String text) {
        ((EditText) find(what)).setText(text);
        return idle(50);
    }

    public AppHost back() {
        Dialog d = dialog();
        if (d != null && d.isShowing()) d.onBackPressed();
        else top().onBackPressed();
        return idle(100);
    }

    /** The shown view whose id name or text is given: in an open pop-up, then the open dialog, then the activity. */
    public View find(String what) {
        for (View window : windows()) {
            View v = find(window, what);
            if (v != null) return v;
        }
        return null;
    }

    /** The windows the user sees, the top first: an open PopupWindow, the open dialog, the activity. */
    private List<View> windows() {
        List<View> out = new ArrayList<>();
        android.widget.PopupWindow p = popup();
        if (p != null) out.add(p.getContentView().getRootView());
        out.add(screen());
        out.add(top().getWindow().getDecorView());
        return out;
    }

    /**
     * A view the user can see: it and its parents visible, not 0 px and, in a pager (ViewPager,
     * ViewPager2), on the current page. Its parents are checked by the walk down to it.
     */
    private static boolean shown(View v) {
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) return false;
        android.view.ViewParent p = v.getParent();
        if (p instanceof ViewPager && !((ViewPager.LayoutParams) v.getLayoutParams()).isDecor) {
            int middle = ((ViewPager) p).getScrollX() + ((ViewPager) p).getWidth() / 2;
            return v.getLeft() <= middle && middle < v.getRight();
        }
        if (p instanceof RecyclerView && ((RecyclerView) p).getParent() instanceof ViewPager2) {
            return ((RecyclerView) p).getChildAdapterPosition(v) == ((ViewPager2) ((RecyclerView) p).getParent()).getCurrentItem();
        }
        return true;
    }

    /** A shown view with part of it on the screen, once the lists and scroll views it is in are scrolled to it as a user does. */
    private static boolean onScreen(View v) {
        android.graphics.Rect r = new android.graphics.Rect();
        if (!v.getGlobalVisibleRect(r)) v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        return v.getGlobalVisibleRect(r);
    }

    private View find(View v, String what) {
        if (!shown(v)) return null;
        if (v.getId() != View.NO_ID && v.getId() > 0) {
            try {
                if (what.equals(v.getResources().getResourceEntryName(v.getId())) && onScreen(v)) return v;
            } catch (RuntimeException ignored) {
            }
        }
        if (v instanceof TextView && what.contentEquals(((TextView) v).getText()) && onScreen(v)) {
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
        Dialog d = dialog();
        if (d != null && d.isShowing()) sb.append("dialog: ").append(d.getClass().getName()).append('\n');
        texts(screen(), sb);
        android.widget.PopupWindow p = popup();
        if (p != null) {
            sb.append("pop-up: ").append(p.getClass().getName()).append('\n');
            texts(p.getContentView(), sb);
        }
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
