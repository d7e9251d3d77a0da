// Part of the plain stand-in for the watch device: its firmware service, which takes an image from the Realtek and Bluetrum OTA stand-ins.
package com.lorretra.host;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

/**
 * A second BluetoothGatt the phone opens to the watch while the app's link is up (the vendor SDK's)
 * finds this service: f000efd0, written on f000efd1, notifying on f000efd2 (the stand-ins' OtaLink
 * says the frames). The image taken, the watch checks its length and CRC-32 and installs it as the SYD
 * path does (StandInWatchProtocol.install): it restarts with the new version. push.stop=N: the watch
 * stops the transfer after N data packets.
 */
class StandInWatchOta {
    static final UUID SERVICE = UUID.fromString("f000efd0-0451-4000-0000-00000000b000");
    static final UUID WRITE = UUID.fromString("f000efd1-0451-4000-0000-00000000b000");
    static final UUID NOTIFY = UUID.fromString("f000efd2-0451-4000-0000-00000000b000");

    private final StandInWatch watch;
    private final Handler air = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notify;
    private boolean linked;
    private ByteArrayOutputStream image;
    private long size, crc;
    private int packets;

    StandInWatchOta(StandInWatch watch) {
        this.watch = watch;
    }

    /** Offers the firmware service to g and accepts its link 100 ms later. */
    void serve(BluetoothGatt g) {
        ShadowBluetoothGatt sg = Shadow.extract(g);
        gatt = g;
        app = sg.getGattCallback();
        linked = false;
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(StandInWatch.CCC,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        sg.addDiscoverableService(service);
        sg.allowCharacteristicNotification(notify);
        sg.setGattCallback(new Client(g));
        air.postDelayed(() -> {
            if (gatt == g && watch.isLinked()) g.connect();
        }, 100);
    }

    /** The watch goes out of range: this link drops too. */
    void drop() {
        if (!linked) return;
        linked = false;
        BluetoothGatt g = gatt;
        air.post(() -> app.onConnectionStateChange(g, 8, BluetoothProfile.STATE_DISCONNECTED));
    }

    /** Between the shadow and the SDK's callback: sees what it writes, posts the rest on. */
    private class Client extends BluetoothGattCallback {
        private final BluetoothGatt g;

        Client(BluetoothGatt g) {
            this.g = g;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (StandInWatchOta.this.gatt != g) return;
            boolean up = newState == BluetoothProfile.STATE_CONNECTED;
            if (!up && !linked) return; // the watch already dropped it
            linked = up;
            System.out.println(up ? "watch: firmware service linked" : "watch: firmware service link closed by the phone");
            air.post(() -> app.onConnectionStateChange(gatt, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            air.post(() -> app.onServicesDiscovered(gatt, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            air.post(() -> app.onDescriptorWrite(gatt, descriptor, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic ch, int status) {
            byte[] frame = ch.getValue() == null ? new byte[0] : ch.getValue().clone();
            if (StandInWatchOta.this.gatt == g && linked) air.post(() -> receive(frame));
            air.post(() -> app.onCharacteristicWrite(gatt, ch, status));
        }
    }

    private void receive(byte[] f) {
        if (!linked || f.length == 0) return;
        String name = new String[]{"dfu?", "dfuStart", "dfuData", "dfuEnd"}[Math.min(f[0] & 0xff, 3)];
        watch.received().add(name);
        System.out.println("watch <- " + name + " " + StandInWatch.hex(f));
        switch (f[0]) {
            case 1: // [size 4][CRC-32 4]
                size = number(f, 1, 4);
                crc = number(f, 5, 4);
                image = new ByteArrayOutputStream();
                packets = 0;
                System.out.println("watch: firmware image of " + size + " bytes coming");
                send(0x81);
                break;
            case 2: // [index 3][16 bytes]
                if (image == null || number(f, 1, 3) * 16 != image.size()) return;
                image.write(f, 4, f.length - 4);
                if (++packets == Integer.parseInt(watch.prop("push.stop", "-1"))) {
                    image = null;
                    System.out.println("watch: stops the firmware transfer after " + packets + " packets");
                    send(0x84);
                } else if (image.size() % 256 == 0 || image.size() >= size) {
                    int n = image.size();
                    send(0x82, n >> 24, n >> 16, n >> 8, n);
                }
                break;
            case 3: {
                if (image == null) return;
                byte[] got = image.toByteArray();
                image = null;
                boolean whole = got.length == size;
                if (!whole) System.out.println("watch: firmware image of " + got.length + " bytes, " + size + " announced, not installed");
                send(0x83, !whole ? 1 : watch.protocol().install(got, got.length, crc) ? 0 : 2);
                break;
            }
            default:
                break;
        }
    }

    /** Notifies the frame on f000efd2 20 ms later, if the link is still up then. */
    private void send(int... bytes) {
        byte[] frame = StandInWatch.frame(bytes);
        BluetoothGatt g = gatt;
        air.postDelayed(() -> {
            if (gatt != g || !linked) return;
            notify.setValue(frame);
            app.onCharacteristicChanged(g, notify, frame.clone());
        }, 20);
    }

    private static long number(byte[] f, int off, int len) {
        long v = 0;
        for (int i = 0; i < len; i++) v = (v << 8) | (f[off + i] & 0xff);
        return v;
    }
}
