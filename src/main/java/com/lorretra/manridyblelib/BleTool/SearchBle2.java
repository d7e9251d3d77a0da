/*
 * Scans in repeating bursts for one saved device on behalf of BluetoothLeService and passes each
 * sighting to a single listener. startSearch stores the listener and target and starts a
 * one-second timer that alternates an idle phase of stopTimeNum ticks with a 15-tick scan phase.
 * The timer thread only posts to hanScan, which starts a ScanCallback scan filtered by the target
 * address, or stops it. Results are wrapped as BleBase, marked as matching, and posted through
 * hanLeScan to the listener. stopSearch clears listener and target and ends the cycle, and
 * onDestroy also drops queued messages.
 */
package com.lorretra.manridyblelib.BleTool;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.main.BluetoothLeService;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @描述：开始绑定或者需要保存的设备
 */

public class SearchBle2 {

    private static final String TAG = SearchBle2.class.getSimpleName();
    //搜索监听
    private SearchListener.ScanListener listener;

    //过滤设备
    private BleBase saveBleBase;
    //蓝牙工具类
    private BleTool mBleTool;
    private boolean isstart = false;
    private Timer timer_stop;
    private int stopNum = 0;
    private int minrssi = -90;
    /**
     * The number of idle ticks between scan phases; it can be lowered to 10 automatically after a
     * long sleep.
     */
    private int stopTimeNum = 5;


    private BluetoothLeService service;

    /**
     * 内置搜索回调
     *
     * @param service 蓝牙服务
     */
    public SearchBle2(BluetoothLeService service) {
        mBleTool = new BleTool(service);
        this.service = service;
    }

    public void setStopTimeNum(int stopTime) {
        stopTimeNum = stopTime;
    }
    /**
     * 开始搜索
     *
     * @param listener 回调
     */
    public void startSearch(SearchListener.ScanListener listener, BleBase saveBleBase) {
        // A null listener or null target works as stopSearch.
        if (listener == null || saveBleBase == null) {
            stopSearch();
            return;
        }
        this.listener = listener;
        this.saveBleBase=saveBleBase;
        // Any earlier cycle is cancelled, and the previous listener and target are replaced.
        cancelSearch();
        timer_stop = new Timer();
        isstart = false;
        // Primed so that the first tick, at time zero, already starts a scan.
        stopNum = stopTimeNum;
        timer_stop.schedule(new TimerTask() {
            @Override
            public void run() {

                LogTool.e(TAG, "isstart=" + isstart);
                LogTool.e(TAG, "stopNum=" + stopNum);
                LogTool.e(TAG, "stopTimeNum=" + stopTimeNum);

                stopNum++;
                // A scan phase lasts 15 ticks: after a scan starts the count is 0, ticks 1 to 14
                // return, and tick 15 posts a stop.
                if (isstart && stopNum < 15) return;
                if (!isstart && (stopNum < stopTimeNum)) {
                    /**
                     * 灭屏超过10分钟后，搜索间隔改为10
                     */
                    if(stopTimeNum!=5&&stopTimeNum!=10) {
                        long dur = System.currentTimeMillis() - service.getSpTool().getSleepTime();
                        if(dur > 10 * 60 * 1000){
                            stopTimeNum = 10;
                        }
                    }
                    return;
                }

                if (isstart) {
                    hanScan.sendEmptyMessage(hanKey_stop);
                    isstart = false;
                    stopNum = 0;
                } else {
                    Bundle bundle = new Bundle();
                    // The current target is copied into the message, and search() returns early if
                    // it is null.
                    bundle.putParcelable(hanKey_Ble, SearchBle2.this.saveBleBase);
                    Message message = new Message();
                    message.setData(bundle);
                    message.what = hanKey_search;
                    hanScan.sendMessage(message);
                    isstart = true;
                    stopNum = 0;
                }
            }
        }, 0, 1000);
    }
    /**
     * 停止搜索
     */
    public void stopSearch() {
        // With the listener cleared, results still queued in hanLeScan are dropped when they
        // arrive.
        listener = null;
        saveBleBase = null;
        cancelSearch();
    }

    /**
     * 销毁
     */
    public void onDestroy() {
        stopSearch();
        // Pending results and control messages are removed, so nothing is delivered after
        // destruction.
        hanLeScan.removeCallbacksAndMessages(null);
        hanScan.removeCallbacksAndMessages(null);
    }
    /**
     * 取消搜索，逻辑处理
     */
    private void cancelSearch() {
        if (timer_stop != null) {
            timer_stop.cancel();
            timer_stop = null;
        }
        // Only search messages are removed; a queued stop message still runs stop().
        hanScan.removeMessages(hanKey_search);
        stop();
        stopNum = 0;
        isstart = false;
    }

    /**
     * 扫描
     */
    private final int hanKey_search = 1;
    private final int hanKey_stop = 0;
    /**
     * Bound to the Looper of the thread that constructs this object; exceptions from startScan are
     * caught here.
     */
    Handler hanScan = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case hanKey_search:
                        Bundle bundle = msg.getData();
                        BleBase bleBase = bundle.getParcelable(hanKey_Ble);
                        search(bleBase);
                        break;
                    case hanKey_stop:
                        stop();
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 扫描
     */
    private void search(BleBase bleBase) {
        if (!mBleTool.hasBle()) return;
        if (!mBleTool.isBleOpen()) return;
        if(bleBase == null) return;
        // Stopping first keeps the same callback from being registered twice.
        stop();
        mBleTool.GetAdapter().getBluetoothLeScanner().startScan(buildScanFilters(bleBase), buildScanSettings(), scanCallback);
    }

    /**
     * 扫描过滤器
     * @param bleBase 目标设备
     * @return 按设备地址过滤的过滤器列表
     */
    private List<ScanFilter> buildScanFilters(BleBase bleBase) {
        // A fresh filter is built for each scan, so a new target address takes effect on the next
        // phase.
        List<ScanFilter> scanFilters = new ArrayList<>();
        ScanFilter.Builder builder = new ScanFilter.Builder();
        // Comment out the below line to see all BLE devices around you
        builder.setDeviceAddress(bleBase.getAddress());
        scanFilters.add(builder.build());
        return scanFilters;
    }

    /**
     * 扫描设置
     * @return 扫描设置
     */
    private ScanSettings buildScanSettings() {
        ScanSettings.Builder builder = new ScanSettings.Builder();
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).
                setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE).
        setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        return builder.build();
    }

    /**
     * 停止扫描
     */
    private void stop() {
        try {
            mBleTool.GetAdapter().getBluetoothLeScanner().stopScan(scanCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 扫描回调
     */
    private String hanKey_Ble = "mBle";
    ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);

            BluetoothDevice device = result.getDevice();
            // Unnamed devices are dropped even when their address passes the filter.
            if (TextUtils.isEmpty(device.getName())) return;

            LogTool.e(TAG, device.getName() + "=" + device.getAddress());
            //建立消息
            Bundle bundle = new Bundle();
            BleBase bleBase = new BleBase();
            bleBase.setName(device.getName());
            bleBase.setAddress(device.getAddress());
            bleBase.setRssi(result.getRssi());
            // Always flagged, since the scan filter already limits results to the target address.
            bleBase.setManDevice(true);
            bundle.putParcelable(hanKey_Ble, bleBase);
            Message message = new Message();
            message.setData(bundle);
            hanLeScan.sendMessage(message);
        }
    };

    /**
     * 搜索刷新处理
     * 注释：把搜索到的设备分发给监听
     */
    Handler hanLeScan = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            final BleBase bleBase = bundle.getParcelable(hanKey_Ble);
            if (bleBase == null) return;
            try {
                if(listener!=null) listener.onLeScan(bleBase);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
