/*
 * Builds the scan settings and the single-address filter used for BLE scans.
 */
package com.lorretra.manridyblelib.BleTool.search;

import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;

import com.lorretra.manridyblelib.Bean.BleBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于获得扫描配置和过滤器
 **/

public class ManScanSettings {
    /**
     * 获取扫描配置
     */
    public static ScanSettings buildScanSettings() {
        ScanSettings.Builder builder = new ScanSettings.Builder();
        /**
         *设备全匹配时使用的模式
         * MATCH_MODE_AGGRESSIVE 高级模式
         * 1.积极地配对更高的信号和灵敏度，更快的匹配时间和
         * 2.越高的采样率导致越高的功耗
         * MATCH_MODE_STICKY 粘性模式
         * 1.较低的临界信号阈值和灵敏度，较长的匹配时间
         * 2.较低的采样率导致较低的功耗
         */
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        // Low-latency scanning with aggressive matching and a callback for every matching
        // advertisement favour quick discovery over power use.
        builder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE);
        builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        return builder.build();
    }


    /**
     * 获取按设备地址过滤的过滤器
     */
    public static List<ScanFilter> buildScanFilters(BleBase bleBase) {
        List<ScanFilter> scanFilters = new ArrayList<>();
        // The list holds exactly one filter on the given address, so bleBase must not be null and
        // its address must be a valid Bluetooth address for the builder to accept it.
        ScanFilter.Builder builder = new ScanFilter.Builder().setDeviceAddress(bleBase.getAddress());
        scanFilters.add(builder.build());
        return scanFilters;
    }
}
