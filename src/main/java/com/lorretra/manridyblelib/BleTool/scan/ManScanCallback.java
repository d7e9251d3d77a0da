/*
 * Runs a low-latency LE scan with one address filter per saved device and forwards each result,
 * single or batched, through deliver, which converts it with toBleBase before calling the
 * listener. startScan always stops any earlier scan first, and the scanning flag is shared by
 * startScan, stopScan and the failure callback so the platform stop call is made only for a scan
 * believed to be running. onDestroy stops the scan and drops the listener, so results that still
 * arrive afterwards are discarded.
 */
package com.lorretra.manridyblelib.BleTool.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.BleTool.BleTool;
import com.lorretra.manridyblelib.BleTool.LLogUtils;
import com.lorretra.manridyblelib.BleTool.scan.other.SearchListener;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * LE scan for the saved devices: filters on their addresses and hands every result to the listener
 * as a BleBase (name, address, rssi).
 */
public class ManScanCallback {
    private final BleTool bleTool;
    private SearchListener.ScanListener listener;
    /**
     * True only while a scan started here is believed active; stopScan returns early when it is
     * false.
     */
    private boolean scanning = false;

    /**
     * One fixed instance, because stopScan must pass the very callback object that startScan
     * registered.
     */
    private final ScanCallback callback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            deliver(result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            if (results == null) return;
            for (ScanResult r : results) deliver(r);
        }

        @Override
        public void onScanFailed(int errorCode) {
            LLogUtils.e("ManScanCallback onScanFailed=" + errorCode);
            // A failed start leaves nothing to stop, so the flag is reset and the next stopScan
            // skips the platform call.
            scanning = false;
        }
    };

    public ManScanCallback(BleTool bleTool, SearchListener.ScanListener listener) {
        this.bleTool = bleTool;
        this.listener = listener;
    }

    /** Scans for the devices of the events; an empty list stops scanning. */
    public synchronized void startScan(CopyOnWriteArrayList<ChangesDeviceEvent> items) {
        // Stopping first means a second call replaces the earlier filters instead of starting a
        // second scan on the same callback; it is also why a null or empty list, or Bluetooth off,
        // leaves scanning stopped.
        stopScan();
        if (items == null || items.isEmpty() || !bleTool.isBleOpen()) return;
        BluetoothLeScanner scanner = scanner();
        if (scanner == null) return;
        List<ScanFilter> filters = new ArrayList<>();
        for (ChangesDeviceEvent item : items) {
            String address = item.getBleBase() == null ? null : item.getBleBase().getAddress();
            // Missing or malformed addresses are skipped; if none remain, the return below means a
            // scan never starts without an address filter.
            if (address != null && BluetoothAdapter.checkBluetoothAddress(address)) {
                filters.add(new ScanFilter.Builder().setDeviceAddress(address).build());
            }
        }
        if (filters.isEmpty()) return;
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build();
        try {
            scanner.startScan(filters, settings, callback);
            // Set only after startScan returns without throwing; any exception leaves the flag
            // false.
            scanning = true;
        } catch (Exception e) {
            LLogUtils.e("ManScanCallback startScan " + e.getMessage());
            scanning = false;
        }
    }

    public synchronized void stopScan() {
        if (!scanning) return;
        // Cleared before the stop call so that a failure inside it still leaves the flag false.
        scanning = false;
        try {
            BluetoothLeScanner scanner = scanner();
            if (scanner != null && bleTool.isBleOpen()) scanner.stopScan(callback);
        } catch (Exception e) {
            LLogUtils.e("ManScanCallback stopScan " + e.getMessage());
        }
    }

    public void onDestroy() {
        stopScan();
        listener = null;
    }

    private BluetoothLeScanner scanner() {
        BluetoothAdapter adapter = bleTool.GetAdapter();
        return adapter == null ? null : adapter.getBluetoothLeScanner();
    }

    private void deliver(ScanResult result) {
        // Read into a local once so an onDestroy on another thread cannot null the field between
        // the check and the call.
        SearchListener.ScanListener l = listener;
        if (result == null || result.getDevice() == null || l == null) return;
        l.onLeScan(toBleBase(result));
    }

    /** BleBase of a scan result (name, address, rssi). */
    static BleBase toBleBase(ScanResult result) {
        BluetoothDevice device = result.getDevice();
        BleBase base = new BleBase();
        String name = null;
        try {
            // getName can throw SecurityException when the Bluetooth connect permission is
            // missing; the name then falls back to the advertised name in the scan record, and may
            // stay null.
            name = device.getName();
        } catch (SecurityException ignored) {
        }
        if (name == null && result.getScanRecord() != null) name = result.getScanRecord().getDeviceName();
        base.setName(name);
        base.setAddress(device.getAddress());
        base.setRssi(result.getRssi());
        return base;
    }
}
