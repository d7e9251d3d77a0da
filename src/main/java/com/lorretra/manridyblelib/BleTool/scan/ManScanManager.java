package com.lorretra.manridyblelib.BleTool.scan;

import android.app.Service;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.content.Intent;

import java.util.ArrayList;

/**
 * ManScanMaxManager plus results delivered by a scan PendingIntent ("CONNECT_DATA_Search").
 */
public class ManScanManager extends ManScanMaxManager {

    public ManScanManager(Service context) {
        super(context);
    }

    /** Passes the scan results of a PendingIntent scan to onLeScan. */
    public void onLeScan3(Intent intent) {
        if (intent == null) return;
        ArrayList<ScanResult> results;
        try {
            results = intent.getParcelableArrayListExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT);
        } catch (Exception e) {
            return;
        }
        if (results == null) return;
        for (ScanResult result : results) {
            if (result != null && result.getDevice() != null) onLeScan(ManScanCallback.toBleBase(result));
        }
    }
}
