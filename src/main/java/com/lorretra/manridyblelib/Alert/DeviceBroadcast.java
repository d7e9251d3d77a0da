/*
 * Registers itself on construction for Bluetooth ACL-connected broadcasts. For each connected
 * device it asks BleTool to create a bond with the device's address, then passes the device to the
 * owner's DeviceBroadcastListener. The isReceiver flag keeps it to a single registration, and
 * onDestroy must be called to unregister.
 */
package com.lorretra.manridyblelib.Alert;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.annotation.NonNull;

import com.lorretra.manridyblelib.BleTool.BleTool;

/**
 * DESC：设备广播注册
 */
public class DeviceBroadcast extends BroadcastReceiver {

    private Context context;

    private boolean isReceiver = false;

    /**
     * Called on the receiver's thread after a bond has been requested for the device.
     */
    public interface DeviceBroadcastListener{
        void onConnected(BluetoothDevice bluetoothDevice);
    }
    private DeviceBroadcastListener listener;

    public DeviceBroadcast(Context context, DeviceBroadcastListener listener) {
        this.context = context;
        this.listener = listener;
        initReceiver();
    }

    private void initReceiver() {
        // The flag prevents a second registerReceiver call for the same instance.
        if (!isReceiver) {
            isReceiver = true;
            IntentFilter filter = getIntentFilter();
            context.registerReceiver(this, filter);
        }
    }


    @NonNull
    private IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        return filter;
    }

    public void onDestroy() {
        if (isReceiver) {
            context.unregisterReceiver(this);
            isReceiver = false;
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case BluetoothDevice.ACTION_ACL_CONNECTED:// 系统回连
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                Log.d("abcd","device="+device.getAddress());
                BleTool bleTool = new BleTool(context);
                // The bond is requested before the listener is told, so the listener sees a device
                // that bonding has already started on.
                bleTool.createBond(device.getAddress());
                listener.onConnected(device);
                break;
        }
    }
}
