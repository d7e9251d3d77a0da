// Part of the plain stand-in for the watch device: its firmware service, which takes an image from the Realtek and Bluetrum OTA stand-ins.
package com.lorretra.host;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

/**
 * A second BluetoothGatt the phone opens to the watch while the app's link is up (the vendor SDK's)
 * finds this service: f000efd0, written on f000efd1, notifying on f000efd2 (the stand-ins' OtaLink
 * says the frames). The image taken, the watch checks its length and CRC-32 and installs it as the SYD
 * path does (StandInWatchProtocol.install): it restarts with the new version. push.stop=N: the watch
 * stops the transfer after N data packets.
 */
class StandInWatchOta extends StandInWatchLink {
    static final UUID SERVICE = UUID.fromString("f000efd0-0451-4000-0000-00000000b000");
    static final UUID WRITE = UUID.fromString("f000efd1-0451-4000-0000-00000000b000");
    static final UUID NOTIFY = UUID.fromString("f000efd2-0451-4000-0000-00000000b000");

    private BluetoothGattCharacteristic notify;
    private ByteArrayOutputStream image;
    private long size, crc;
    private int packets;

    StandInWatchOta(StandInWatch watch) {
        super(watch, "firmware service");
    }

    @Override
    BluetoothGattService service() {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(StandInWatch.CCC,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        return service;
    }

    @Override
    void written(UUID ch, byte[] f) {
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
        notify(notify, StandInWatch.frame(bytes));
    }

    private static long number(byte[] f, int off, int len) {
        long v = 0;
        for (int i = 0; i < len; i++) v = (v << 8) | (f[off + i] & 0xff);
        return v;
    }
}
