// Part of the plain stand-in for the watch device: a second link the phone opens to it, on which one of its firmware services answers.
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

import java.util.UUID;

/**
 * A BluetoothGatt the phone opens to the watch while the app's link is up (a vendor SDK's, Nordic's DFU
 * library's) finds the service() of a subclass, which gets what is written on it (written) and notifies
 * its answers (notify). Nothing goes out on a dropped link: a write on it never completes.
 */
abstract class StandInWatchLink {
    final StandInWatch watch;
    final Handler air = new Handler(Looper.getMainLooper());
    /** What the watch prints of the link: "firmware service", "DFU service". */
    private final String name;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    boolean linked;

    StandInWatchLink(StandInWatch watch, String name) {
        this.watch = watch;
        this.name = name;
    }

    /** The service offered on a new link, its characteristics in it. */
    abstract BluetoothGattService service();

    /** A frame the phone wrote on the characteristic ch, while the link is up. */
    abstract void written(UUID ch, byte[] frame);

    /** The ATT MTU the watch agrees to when the phone asks for one. */
    int mtu(int asked) {
        return asked;
    }

    /** Offers service() to g, notifying on its characteristics that notify, and accepts its link 100 ms later. */
    void serve(BluetoothGatt g) {
        ShadowBluetoothGatt sg = Shadow.extract(g);
        gatt = g;
        app = sg.getGattCallback();
        linked = false;
        BluetoothGattService service = service();
        sg.addDiscoverableService(service);
        for (BluetoothGattCharacteristic ch : service.getCharacteristics()) {
            if ((ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) sg.allowCharacteristicNotification(ch);
        }
        sg.setGattCallback(new Client(g));
        air.postDelayed(() -> {
            if (gatt == g && watch.isLinked()) g.connect();
        }, 100);
    }

    /** The watch goes out of range or restarts: this link drops too. */
    void drop() {
        if (!linked) return;
        linked = false;
        BluetoothGatt g = gatt;
        air.post(() -> app.onConnectionStateChange(g, 8, BluetoothProfile.STATE_DISCONNECTED));
    }

    /** Notifies the frame on ch 20 ms later, if the link is still up then. */
    void notify(BluetoothGattCharacteristic ch, byte[] frame) {
        BluetoothGatt g = gatt;
        air.postDelayed(() -> {
            if (gatt != g || !linked) return;
            ch.setValue(frame);
            app.onCharacteristicChanged(g, ch, frame.clone());
        }, 20);
    }

    /** Between the shadow and the phone's callback: sees what it writes, answers its MTU request, posts the rest on. */
    private class Client extends BluetoothGattCallback {
        private final BluetoothGatt g;

        Client(BluetoothGatt g) {
            this.g = g;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (StandInWatchLink.this.gatt != g) return;
            boolean up = newState == BluetoothProfile.STATE_CONNECTED;
            if (!up && !linked) return; // the watch already dropped it
            linked = up;
            System.out.println("watch: " + name + (up ? " linked" : " link closed by the phone"));
            air.post(() -> app.onConnectionStateChange(gatt, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            air.post(() -> app.onServicesDiscovered(gatt, status));
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            air.post(() -> app.onMtuChanged(gatt, mtu(mtu), status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            air.post(() -> app.onDescriptorWrite(gatt, descriptor, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic ch, int status) {
            if (StandInWatchLink.this.gatt != g || !linked) return;
            byte[] frame = ch.getValue() == null ? new byte[0] : ch.getValue().clone();
            air.post(() -> written(ch.getUuid(), frame));
            air.post(() -> app.onCharacteristicWrite(gatt, ch, status));
        }
    }
}
