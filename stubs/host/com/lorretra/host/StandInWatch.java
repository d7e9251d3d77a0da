// A plain stand-in for the watch device (a Bluetooth LE band named "iband-W1"): it advertises, takes the app's GATT link and answers its frames.
package com.lorretra.host;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

/**
 * How it plugs into Robolectric: the phone side is Robolectric's own Bluetooth (ShadowBluetoothAdapter,
 * ShadowBluetoothLeScanner, ShadowBluetoothGatt); the watch is the other end of the air.
 * <ul>
 * <li>While it is in range and not linked it advertises every 500 ms: each LE scan the app runs (old
 * LeScanCallback or BluetoothLeScanner with its filters) gets its name, address, rssi and a scan record
 * with the service 0xEFE0.</li>
 * <li>ShadowBluetoothDevice's connection interceptor hands it each BluetoothGatt the app opens to its
 * address: it offers its service there (write f000efe1, notify f000efe3 with its 0x2902 descriptor), puts
 * itself between the shadow and the app's callback, and accepts the link 100 ms later. The shadow's
 * synchronous callbacks reach the app posted on the main looper, as a phone's binder thread would.</li>
 * <li>Each frame the app writes is printed ("watch <- setUserInfo FC 06 ...") and answered 20 ms later
 * by {@link StandInWatchProtocol} through notifications on f000efe3.</li>
 * </ul>
 * What it holds comes from -Dwatch=FILE (a properties file) and -Dwatch.KEY=VALUE (see README, Start).
 */
public class StandInWatch {
    static final UUID SERVICE = UUID.fromString("f000efe0-0451-4000-0000-00000000b000");
    static final UUID WRITE = UUID.fromString("f000efe1-0451-4000-0000-00000000b000");
    static final UUID NOTIFY = UUID.fromString("f000efe3-0451-4000-0000-00000000b000");
    static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static final List<StandInWatch> watches = new ArrayList<>();

    final Properties props;
    final StandInWatchProtocol protocol;
    private final StandInWatchOta ota = new StandInWatchOta(this);
    private final StandInWatchDfu dfu = new StandInWatchDfu(this);
    private final Handler air = new Handler(Looper.getMainLooper());
    private final BluetoothAdapter adapter;
    private final BluetoothDevice device;
    private boolean present;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notify;
    private boolean linked;
    private boolean notifying;
    private final List<String> received = new ArrayList<>();

    /** Starts the watch of this run from -Dwatch / -Dwatch.* ({@link #get()} from then on). */
    public static StandInWatch start() {
        watches.clear();
        return start(configured());
    }

    /** Starts one more watch holding props (keys as in -Dwatch.KEY, without "watch."). */
    public static StandInWatch start(Properties props) {
        StandInWatch w = new StandInWatch(props);
        watches.add(w);
        w.advertise();
        return w;
    }

    /** The first watch started in this run. */
    public static StandInWatch get() {
        return watches.get(0);
    }

    /** -Dwatch=FILE then -Dwatch.KEY=VALUE over it. */
    static Properties configured() {
        Properties p = new Properties();
        String file = System.getProperty("watch", "");
        if (!file.isEmpty()) {
            try (InputStream in = new FileInputStream(StandInServer.project(file).toFile())) {
                p.load(in);
            } catch (IOException e) {
                throw new IllegalArgumentException("watch file " + file, e);
            }
        }
        for (String k : System.getProperties().stringPropertyNames()) {
            if (k.startsWith("watch.")) p.setProperty(k.substring(6), System.getProperty(k));
        }
        return p;
    }

    private StandInWatch(Properties props) {
        this.props = props;
        adapter = BluetoothAdapter.getDefaultAdapter();
        device = adapter.getRemoteDevice(prop("address", "C0:FF:EE:00:00:01"));
        shadowOf(device).setName(prop("name", "iband-W1"));
        shadowOf(device).setGattConnectionInterceptor(this::onGatt);
        present = Boolean.parseBoolean(prop("present", "true"));
        protocol = new StandInWatchProtocol(this);
    }

    String prop(String key, String def) {
        return props.getProperty(key, def).trim();
    }

    public String address() {
        return device.getAddress();
    }

    public String name() {
        return device.getName();
    }

    public boolean isLinked() {
        return linked;
    }

    /** Command names of the frames received so far, in order. */
    public List<String> received() {
        return received;
    }

    /** Changes what the watch holds from now on (a key of -Dwatch.KEY, e.g. "battery", "measure.error"). */
    public StandInWatch set(String key, String value) {
        props.setProperty(key, value);
        return this;
    }

    public StandInWatchProtocol protocol() {
        return protocol;
    }

    //region air

    private final Runnable beacon = new Runnable() {
        @Override
        public void run() {
            if (present && !linked) advertiseOnce();
            air.postDelayed(this, 500);
        }
    };

    private void advertise() {
        air.removeCallbacks(beacon);
        air.post(beacon);
    }

    private void advertiseOnce() {
        if (!adapter.isEnabled()) return;
        int rssi = Integer.parseInt(prop("rssi", "-60"));
        byte[] record = scanRecord();
        for (BluetoothAdapter.LeScanCallback cb : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            cb.onLeScan(device, rssi, record);
        }
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner == null) return;
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record), rssi, SystemClock.elapsedRealtimeNanos());
        ShadowBluetoothLeScanner s = Shadow.extract(scanner);
        for (ShadowBluetoothLeScanner.ScanParams scan : new ArrayList<>(s.getActiveScans())) {
            ScanCallback cb = scan.scanCallback();
            if (cb != null && matches(scan.scanFilters(), result)) cb.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    private static boolean matches(List<ScanFilter> filters, ScanResult r) {
        if (filters == null || filters.isEmpty()) return true;
        for (ScanFilter f : filters) if (f.matches(r)) return true;
        return false;
    }

    /** Flags, the complete name and the 16-bit service 0xEFE0, padded to 31 bytes. */
    private byte[] scanRecord() {
        byte[] name = device.getName().getBytes();
        byte[] r = new byte[31];
        int i = 0;
        r[i++] = 2; r[i++] = 0x01; r[i++] = 0x06;
        r[i++] = (byte) (name.length + 1); r[i++] = 0x09;
        System.arraycopy(name, 0, r, i, name.length);
        i += name.length;
        r[i++] = 3; r[i++] = 0x03; r[i++] = (byte) 0xE0; r[i] = (byte) 0xEF;
        return r;
    }
    //endregion

    //region GATT link

    /** A BluetoothGatt the app opened to this watch: offer the service and accept the link. */
    private void onGatt(BluetoothGatt g) {
        if (linked && !((ShadowBluetoothGatt) Shadow.extract(gatt)).isClosed()) { // a second client on the phone's link: a vendor SDK's
            if (prop("type", "0001").equals("0203")) dfu.serve(g); // a Nordic watch: Nordic's DFU library
            else ota.serve(g);
            return;
        }
        ShadowBluetoothGatt sg = Shadow.extract(g);
        gatt = g;
        app = sg.getGattCallback();
        linked = false;
        notifying = false;
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCC,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        sg.addDiscoverableService(service);
        sg.allowCharacteristicNotification(notify);
        sg.setRssi(Integer.parseInt(prop("rssi", "-60")));
        sg.setGattCallback(new Link(g));
        air.postDelayed(() -> {
            if (present && gatt == g) g.connect();
        }, 100);
    }

    /** Between the shadow and the app's callback: sees what the app writes, posts the rest on. */
    private class Link extends BluetoothGattCallback {
        private final BluetoothGatt g;

        Link(BluetoothGatt g) {
            this.g = g;
        }

        private boolean current() {
            return gatt == g;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (!current()) return;
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                linked = true;
                System.out.println("watch: linked to the phone");
            } else {
                if (!linked) return; // the watch already dropped it
                linked = false;
                notifying = false;
                System.out.println("watch: link closed by the phone");
            }
            air.post(() -> app.onConnectionStateChange(gatt, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            air.post(() -> app.onServicesDiscovered(gatt, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (current() && CCC.equals(descriptor.getUuid())) {
                notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
            air.post(() -> app.onDescriptorWrite(gatt, descriptor, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic ch, int status) {
            byte[] frame = ch.getValue() == null ? new byte[0] : ch.getValue().clone();
            if (current() && linked) air.post(() -> receive(frame));
            air.post(() -> app.onCharacteristicWrite(gatt, ch, status));
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            air.post(() -> app.onMtuChanged(gatt, mtu, status));
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            air.post(() -> app.onReadRemoteRssi(gatt, rssi, status));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic ch, byte[] value, int status) {
            air.post(() -> app.onCharacteristicRead(gatt, ch, value, status));
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor d, int status, byte[] value) {
            air.post(() -> app.onDescriptorRead(gatt, d, status, value));
        }
    }

    private void receive(byte[] frame) {
        if (!linked) return; // written as the link dropped
        String name = StandInWatchProtocol.name(frame);
        received.add(name);
        if (!name.equals("imageData") && !name.equals("pushData")) System.out.println("watch <- " + name + " " + hex(frame)); // 256 a block: not each
        if (name.equals(awayOn)) {
            awayOn = null;
            goAway();
            return;
        }
        List<byte[]> replies = protocol.answer(frame);
        for (int i = 0; i < replies.size(); i++) send(replies.get(i), 20 + 10L * i);
    }

    /** Notifies frame on f000efe3 after delay ms, if the link is still up then. */
    void send(byte[] frame, long delay) {
        BluetoothGatt g = gatt;
        air.postDelayed(() -> {
            if (gatt != g || !linked || !notifying) return;
            notify.setValue(frame);
            app.onCharacteristicChanged(g, notify, frame.clone());
        }, delay);
    }

    /** A frame the watch starts itself (printed as "watch -> name ..."). */
    void sendOwn(String what, byte[] frame) {
        System.out.println("watch -> " + what + " " + hex(frame));
        send(frame, 0);
    }
    //endregion

    //region what the watch does by itself

    /**
     * What a user does on the watch: findphone | stopfind | music play|prev|next|up|down | call reject|answer|mute |
     * camera open|shoot|close | off (out of range: the link drops) | on (back in range) | battery N |
     * record KIND VALUE (a record the watch takes now, VALUE as one value of -Dwatch.KIND, e.g. record bp 120/80/72).
     */
    public void action(String line) {
        String[] a = line.trim().split("\\s+");
        switch (a[0]) {
            case "findphone": sendOwn("findPhone", frame(0xFC, 0x10, 0x01, 0x01)); break;
            case "stopfind": sendOwn("stopFindPhone", frame(0xFC, 0x10, 0x01, 0x00)); break;
            case "music": sendOwn("music " + a[1], frame(0xFC, 0x3C, musicKey(a[1]))); break;
            case "call": sendOwn("call " + a[1], frame(0xFC, 0x08, 0x03, Arrays.asList("reject", "answer", "mute").indexOf(a[1]))); break;
            case "camera":
                switch (a[1]) {
                    case "open": sendOwn("camera open", frame(0xFC, 0x19, 0x81)); break;
                    case "shoot": sendOwn("camera shoot", frame(0xFC, 0x19, 0x00, 0x81)); break;
                    default: sendOwn("camera close", frame(0xFC, 0x19, 0x80)); break;
                }
                break;
            case "off": goAway(); break;
            case "on": comeBack(); break;
            case "battery": set("battery", a[1]); break;
            case "record":
                protocol.record(a[1], StandInWatchProtocol.values(a[2]));
                System.out.println("watch: recorded " + a[1] + " " + a[2]);
                break;
            default: throw new IllegalArgumentException("unknown watch action: " + line);
        }
    }

    private static int musicKey(String k) {
        switch (k) {
            case "play": return 1;
            case "prev": return 2;
            case "next": return 3;
            case "up": return 4;
            case "down": return 5;
            default: throw new IllegalArgumentException("music " + k);
        }
    }

    private String awayOn;

    /** Goes out of range as soon as this command arrives (before answering it), e.g. in the middle of a sync. */
    public void goAwayOn(String command) {
        awayOn = command;
    }

    private long awaySince;

    /** Out of range: the link drops (the phone sees a timeout) and nothing is advertised. */
    public void goAway() {
        present = false;
        awaySince = System.currentTimeMillis();
        System.out.println("watch: out of range");
        ota.drop();
        dfu.drop();
        if (linked) {
            linked = false;
            notifying = false;
            BluetoothGatt g = gatt;
            air.post(() -> app.onConnectionStateChange(g, 8, BluetoothProfile.STATE_DISCONNECTED));
        }
    }

    /**
     * Back in range: advertising again. It stays away at least 1.5 s of wall-clock time (app time may
     * run faster): the app's BLE code keeps a 1 s wall-clock gap between a disconnect and a connect.
     */
    public void comeBack() {
        long left = awaySince + 1500 - System.currentTimeMillis();
        if (left > 0) {
            try {
                Thread.sleep(left);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        present = true;
        System.out.println("watch: back in range");
        advertise();
    }
    //endregion

    static byte[] frame(int... bytes) {
        byte[] f = new byte[20];
        for (int i = 0; i < bytes.length && i < 20; i++) f[i] = (byte) bytes[i];
        return f;
    }

    /** Hex of the frame without its trailing zero padding (at least 2 bytes). */
    static String hex(byte[] f) {
        int n = f.length;
        while (n > 2 && f[n - 1] == 0) n--;
        return hex(f, n);
    }

    /** Hex of the frame's first n bytes. */
    static String hex(byte[] f, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(i == 0 ? "" : " ").append(String.format("%02X", f[i] & 0xff));
        return sb.toString();
    }
}
