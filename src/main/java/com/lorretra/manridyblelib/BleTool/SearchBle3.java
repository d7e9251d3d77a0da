/*
 * Runs a BLE scan for one saved device address on API 26 and later, delivering results as an
 * intent with action "CONNECT_DATA_Search" to a foreground service in this package instead of to a
 * callback. startSearch stops any previous scan, builds a single address filter and starts a scan
 * with cached settings. stopSearch stops the scan through the cached PendingIntent and clears it,
 * so the next start builds a fresh one.
 */
package com.lorretra.manridyblelib.BleTool;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lorretra.manridyblelib.Bean.BleBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Android 8.0(26)及以上版本的后台搜索方法
 */
@TargetApi(Build.VERSION_CODES.O)
public class SearchBle3 {
    private static final String TAG = SearchBle3.class.getSimpleName();
    private BleTool mBleTool;
    private Context context;
    private ScanSettings settings;
    /**
     * Non-null only while a scan started here may be running; stopSearch uses it both to stop and
     * as its guard.
     */
    private PendingIntent callbackIntent;

    public SearchBle3(Context context) {
        mBleTool = new BleTool(context);
        this.context = context;
    }

    private ScanSettings getScanSettings() {
        if (settings == null) {
            ScanSettings.Builder builder = new ScanSettings.Builder();
            // Low power mode, aggressive matching, every match reported, and legacy advertisements
            // only.
            builder.setScanMode(ScanSettings.SCAN_MODE_LOW_POWER);
            builder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE);
            builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
            builder.setLegacy(true);
            settings = builder.build();
        }
        return settings;
    }

    private PendingIntent getPendingIntent() {
        if (callbackIntent == null) {
            Intent intent = new Intent("CONNECT_DATA_Search").setPackage(context.getPackageName());
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Scan results are added to the intent, so it must be mutable.
                flags |= PendingIntent.FLAG_MUTABLE;
            }
            // Request code 1 with FLAG_UPDATE_CURRENT means an equal intent reuses the same
            // PendingIntent, with its extras replaced.
            callbackIntent = PendingIntent.getForegroundService(context, 1, intent,flags);
        }
        return callbackIntent;
    }

    public void startSearch(BleBase bleBase) {
        if (bleBase == null){
            return;
        }
        // Stopping first keeps only one PendingIntent scan active at a time.
        stopSearch();
        try {
            LogUtil.e(TAG, "startSearch");
            List<ScanFilter> filters = new ArrayList<>();
            ScanFilter.Builder builder = new ScanFilter.Builder();
            builder.setDeviceAddress(bleBase.getAddress());
            filters.add(builder.build());
            // Any exception from the adapter or scanner is swallowed, so a failed start shows up
            // only as no results.
            mBleTool.GetAdapter().getBluetoothLeScanner().startScan(filters, getScanSettings(), getPendingIntent());
        }catch (Exception ignored){
        }
    }

    public void stopSearch() {
        try {
            LogUtil.e(TAG, "stopSearch");
            if (callbackIntent != null) {
                mBleTool.GetAdapter().getBluetoothLeScanner().stopScan(callbackIntent);
                // Cleared after stopping so the next startSearch creates a new PendingIntent.
                callbackIntent = null;
            }
        }catch (Exception ignored){
        }
    }
}
