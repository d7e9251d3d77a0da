/*
 * Watches for one saved BLE device by its address so that it can be reconnected. startSearch
 * records the target, stops any earlier scan, and then starts one of two scans. On Android 8.0 and
 * later it starts a filtered scan whose matches are delivered through a PendingIntent to a
 * foreground service in this package. On older releases it starts an unfiltered callback scan that
 * checks name and address itself and calls ServiceCommand.connect on a match. stopSearch ends
 * whichever scan the running release uses, and the settings and PendingIntent are built lazily and
 * reused.
 */
package com.lorretra.manridyblelib.BleTool;

import android.app.PendingIntent;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.main.ServiceCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 灭屏搜索
 */

public class ScreenOffSearch {
    private final String TAG = getClass().getSimpleName();
    private Context context;
    //蓝牙工具
    private BleTool bleTool;
    //扫描回调
    private ScanCallback scanCallback;
    //扫描设置
    private ScanSettings settings;
    private PendingIntent callbackIntent;
    //过滤设备
    private BleBase saveBleBase;

    public ScreenOffSearch(Context context) {
        bleTool = new BleTool(context);
        this.context = context;
        // Used only below Android 8.0, where the scan has no filter, so every nearby advertiser
        // arrives here and is matched by hand.
        scanCallback = new ScanCallback() {
          @Override
          public void onScanResult(int callbackType, ScanResult result) {
              super.onScanResult(callbackType, result);
              // A result matches only when it has a name and both its trimmed name and trimmed
              // address equal the saved device's; the scan then stops itself after one connect
              // request.
              if(result.getDevice().getName() != null &&
                      result.getDevice().getName().trim().equals(saveBleBase.getName().trim()) &&
                      result.getDevice().getAddress().trim().equals(saveBleBase.getAddress().trim())) {
                  ServiceCommand.connect(context, saveBleBase);
                  bleTool.GetAdapter().getBluetoothLeScanner().stopScan(scanCallback);
              }
          }

          @Override
          public void onBatchScanResults(List<ScanResult> results) {
              super.onBatchScanResults(results);
          }

          @Override
          public void onScanFailed(int errorCode) {
              super.onScanFailed(errorCode);

          }
      };
    }

    /**
     * 扫描设置
     *
     * @return 扫描设置
     */
    private ScanSettings getScanSettings() {
        // Built once and cached: low latency, aggressive matching, a callback for every match, and
        // legacy advertisements only.
        if (settings == null) {
            ScanSettings.Builder builder = new ScanSettings.Builder();
            builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).
                    setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE).
                    setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES).
                    setLegacy(true);
            settings = builder.build();
        }
        return settings;
    }

    /**
     * 扫描服务回调
     *
     * @return 服务回调
     */
    private PendingIntent getPendingIntent() {
        if (callbackIntent == null) {
            Intent intent = new Intent("CONNECT_DATA_Search").setPackage(context.getPackageName());
            // Request code 1 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every
            // build, which stopScan needs in order to find the scan; on Android 12 and later
            // FLAG_MUTABLE lets the system add scan results to the intent's extras.
            callbackIntent = PendingIntent.getForegroundService(context, 1, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                            | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0));
        }
        return callbackIntent;
    }

    /**
     * 开始绑定或者需要保存的设备
     *
     * @param saveBleBase 保存设备（设备检查绑定）
     */
    public void startSearch(BleBase saveBleBase) {
        // A null target returns at once and leaves any running scan as it is.
        if (saveBleBase == null) return;
        this.saveBleBase=saveBleBase;
        // The target is stored first and earlier scans are stopped, so only one scan runs and it
        // uses the new target.
        stopSearch();
        try {
            List<ScanFilter> filters = new ArrayList<ScanFilter>();
            ScanFilter.Builder filterBuilder = new ScanFilter.Builder();
            // On the PendingIntent path only the address is filtered; the name is not checked.
            filterBuilder.setDeviceAddress(saveBleBase.getAddress());
            filters.add(filterBuilder.build());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                bleTool.GetAdapter().getBluetoothLeScanner().startScan(filters, getScanSettings(), getPendingIntent());
            } else {
                bleTool.GetAdapter().getBluetoothLeScanner().startScan(scanCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopSearch() {
        try {
            if (callbackIntent != null) {
                bleTool.GetAdapter().getBluetoothLeScanner().stopScan(callbackIntent);
                // Cleared so the next start builds a new intent. Callback scans are stopped below;
                // they also stop themselves on a match.
                callbackIntent=null;
            }
            // Callback scans are started only below Android 8.0, so only there are they stopped.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                bleTool.GetAdapter().getBluetoothLeScanner().stopScan(scanCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
