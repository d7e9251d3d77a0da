// Stand-in for the Bluetrum FOTA SDK's BleOtaManager (vendor AAR, not served); plain stand-in: reports progress to the end, sends nothing to the device.
package com.bluetrum.fota.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

/** The OTA manager for a BLE device; all behaviour is in OtaManager. */
public class BleOtaManager extends OtaManager {
    /** The device the image is meant for; the stand-in sends nothing to it. */
    private final BluetoothDevice mDevice;

    public BleOtaManager(Context context, BluetoothDevice device, EventListener listener) {
        super(listener);
        mDevice = device;
    }
}
