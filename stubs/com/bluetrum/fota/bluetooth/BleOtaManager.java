// Stand-in for the Bluetrum FOTA SDK's BleOtaManager (vendor AAR, not served); plain stand-in: the OTA manager over Bluetooth LE.
package com.bluetrum.fota.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

/** The OTA manager for a BLE device; all behaviour is in OtaManager. */
public class BleOtaManager extends OtaManager {
    public BleOtaManager(Context context, BluetoothDevice device, EventListener listener) {
        super(context, device, listener);
    }
}
