// Part of the Realtek OTA and Bluetrum FOTA stand-ins (vendor SDKs, not served): sends a firmware image to the watch over Bluetooth LE.
package com.lorretra.standin;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;
import java.util.zip.CRC32;

/**
 * The wire format the two stand-ins share with the watch's firmware service (f000efd0: the phone writes
 * f000efd1, the watch notifies f000efd2). The phone writes 01 [size 4][CRC-32 4]; the watch answers 81.
 * Then 02 [index 3][16 bytes] packets, one write at a time; the watch answers 82 [bytes taken 4] after
 * each 256 bytes and after the last, and the next 256 go only then. 03 ends: the watch answers 83 00
 * when the length and the CRC hold (it installs the image and restarts), 83 01 for a wrong length,
 * 83 02 for a wrong CRC; 84 is the watch stopping the transfer. Callbacks come on the main looper.
 */
public class OtaLink extends BluetoothGattCallback {
    static final UUID SERVICE = UUID.fromString("f000efd0-0451-4000-0000-00000000b000");
    static final UUID WRITE = UUID.fromString("f000efd1-0451-4000-0000-00000000b000");
    static final UUID NOTIFY = UUID.fromString("f000efd2-0451-4000-0000-00000000b000");
    static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int WINDOW = 256;

    public interface Listener {
        /** Linked, with the firmware service found and its notifications on. */
        void onReady();

        /** The share of the image the watch has taken, 0 to 100. */
        void onProgress(int percent);

        /** The end: null when the watch installed the image, else why not. */
        void onDone(String error);
    }

    private final Context context;
    private final BluetoothDevice device;
    private final Listener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic write;
    private byte[] image;
    private int sent, windowEnd;
    private boolean ended;

    public OtaLink(Context context, BluetoothDevice device, Listener listener) {
        this.context = context;
        this.device = device;
        this.listener = listener;
    }

    public void connect() {
        gatt = device.connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE);
    }

    /** Sends the image once the link is ready. */
    public void send(byte[] image) {
        this.image = image;
        sent = windowEnd = 0;
        CRC32 crc = new CRC32();
        crc.update(image);
        long c = crc.getValue();
        int n = image.length;
        write(new byte[]{1, (byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n,
                (byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }

    /** Drops the link; no callback follows. */
    public void close() {
        ended = true;
        if (gatt == null) return;
        gatt.disconnect();
        gatt.close();
        gatt = null;
    }

    private void end(String error) {
        if (ended) return;
        close();
        main.post(() -> listener.onDone(error));
    }

    private void write(byte[] frame) {
        if (gatt == null) return;
        write.setValue(frame);
        if (!gatt.writeCharacteristic(write)) end("write failed");
    }

    /** The next packet, while the window the watch opened lasts. */
    private void nextPacket() {
        if (sent >= windowEnd) return;
        int index = sent / 16;
        int len = Math.min(16, image.length - sent);
        byte[] p = new byte[4 + len];
        p[0] = 2;
        p[1] = (byte) (index >> 16);
        p[2] = (byte) (index >> 8);
        p[3] = (byte) index;
        System.arraycopy(image, sent, p, 4, len);
        sent += len;
        write(p);
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
        if (g != gatt || ended) return;
        if (newState == BluetoothProfile.STATE_CONNECTED) g.discoverServices();
        else end("link lost (" + status + ")");
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
        if (g != gatt || ended) return;
        BluetoothGattService s = g.getService(SERVICE);
        if (s == null) {
            end("no firmware service on the device");
            return;
        }
        write = s.getCharacteristic(WRITE);
        BluetoothGattCharacteristic notify = s.getCharacteristic(NOTIFY);
        g.setCharacteristicNotification(notify, true);
        BluetoothGattDescriptor d = notify.getDescriptor(CCC);
        d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        g.writeDescriptor(d);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
        if (g == gatt && !ended) listener.onReady();
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
        if (g == gatt && !ended && ch.getValue()[0] == 2) nextPacket();
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch, byte[] v) {
        if (g != gatt || ended || image == null) return;
        switch (v[0] & 0xff) {
            case 0x81: // ready for the image
            case 0x82: { // taken so far
                long taken = v[0] == (byte) 0x81 ? 0 : ((v[1] & 0xffL) << 24) | ((v[2] & 0xff) << 16) | ((v[3] & 0xff) << 8) | (v[4] & 0xff);
                if (v[0] == (byte) 0x82) listener.onProgress((int) (taken * 100 / image.length));
                if (taken >= image.length) {
                    write(new byte[]{3});
                } else {
                    windowEnd = (int) Math.min(taken + WINDOW, image.length);
                    nextPacket();
                }
                break;
            }
            case 0x83: end(v[1] == 0 ? null : v[1] == 1 ? "the device got a wrong length" : "the device found a wrong CRC"); break;
            case 0x84: end("the device stopped the transfer"); break;
            default: break;
        }
    }
}
