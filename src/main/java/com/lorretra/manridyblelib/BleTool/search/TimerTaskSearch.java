/*
 * Runs a once-per-second Timer that starts a scan while a saved device is set and marked
 * disconnect, in a cycle of a 16-tick scan window, a stop window of stopTime ticks and one reset
 * tick. The timer thread only posts messages; hanLeScan, bound to the looper of the thread that
 * built this object, starts and stops scanning and hands results to the listener. With the screen
 * off on Android 8.0 or later the scan goes through ScreenOffSearch, otherwise through the legacy
 * adapter scan. On even ticks it also reports the saved device if the system already lists it as
 * connected.
 */
package com.lorretra.manridyblelib.BleTool.search;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.BleTool.BleTool;
import com.lorretra.manridyblelib.BleTool.LogTool;
import com.lorretra.manridyblelib.BleTool.ScreenOffSearch;
import com.lorretra.manridyblelib.BleTool.SearchListener;
import com.lorretra.manridyblelib.main.BluetoothLeService;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 对单一扫描设备过滤  兼容8.0以后锁屏后没法扫描问题
 */

public class TimerTaskSearch extends TimerTask implements ScreenReceive.ScreenListener {
    private BluetoothLeService service;
    private String TAG = TimerTaskSearch.class.getName();
    private static final int WHAT_START_SEARCH = 0;
    private static final int WHAT_SCAN_CALLBACK = 1;
    private static final int WHAT_STOP_SEARCH = -1;
    /**
     * Bundle key under which every message carries its BleBase.
     */
    private static String hanKey_Ble = "mBle";

    private ScanCallback scanCallbackHigh;

    private BleTool bleTool;
    private Timer timer;
    private ScreenReceive receive;
    private SearchListener.OnSearch listener;
    private ScreenOffSearch screenOffSearch;

    private BleBase saveBleBase; //需要重连的设备

    /**
     * Tick counter; with searchTime 15 and stopTime 2 it runs 0 to 15 in the scan window, 16 and
     * 17 stopping, then resets at 18, a 19-second cycle.
     */
    private int numTime = 0; //运行的时间
    private static final int shortTime = 2; //短的停止时间
    private static final int longTime = 10; //长的停止时间

    private int searchTime = 15;//运行的时间 全局设定

    private int stopTime = 2;//停止的时间
    /**
     * Set true once a start message is handled, so run posts no further start until a stop clears
     * it.
     */
    private boolean isSearch = false; //是否在扫描

    private boolean disconnect = true;//是否断开 未主动点击断开


    public TimerTaskSearch(BluetoothLeService service, SearchListener.OnSearch listener) {
        this.service = service;
        this.listener = listener;
        receive = new ScreenReceive(service);
        receive.setListener(this);
        bleTool = new BleTool(service);
        timer = new Timer();
        // The first tick runs at once, then one every second on the Timer thread.
        timer.schedule(this, 0, 1 * 1000);
        screenOffSearch = new ScreenOffSearch(service);
    }

    /**
     * 定时器每秒执行
     */
    @Override
    public void run() {
        Log.i(TAG, "is disconnect = " + disconnect);
        // Inside the scan window a running scan is stopped if Bluetooth is missing or off, the
        // device is cleared, or disconnect is false; an idle scan is started only for a saved
        // device still marked disconnect.
        if (numTime <= searchTime) {//进入扫描
            if (isSearch) {
                if (!bleTool.hasBle() || !bleTool.isBleOpen() || saveBleBase == null||!disconnect){
                    hanLeScan.sendEmptyMessage(WHAT_STOP_SEARCH);
                }
            } else {
                if (saveBleBase != null && disconnect) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(hanKey_Ble, saveBleBase);
                    Message message = new Message();
                    message.setData(bundle);
                    message.what = WHAT_START_SEARCH;
                    hanLeScan.sendMessage(message);
                }
            }
            numTime++;
        } else if (numTime <= searchTime + stopTime) {
            if (isSearch) {
                hanLeScan.sendEmptyMessage(WHAT_STOP_SEARCH);
            }
            numTime++;
        } else {
            numTime = 0;
        }
        // Checked after the counter moves, so it runs on every other tick; a device already
        // connected to the system is reported with rssi 0.
        if (numTime%2 == 0){
            if (saveBleBase != null && disconnect)
                getConnectedDevices(saveBleBase);
        }

    }

    /**
     * 更改间隔时间
     */
    public void changeStopTime(boolean isShort) {
        // Short pause is 2 ticks, long is 10; run reads the value on each tick, so a change during
        // a pause shortens or extends that pause.
        if (isShort) {
            stopTime = shortTime;
        } else {
            stopTime = longTime;
        }
    }

    /**
     * 更改扫描设备
     *
     * @param bleBase   需要扫描的设备
     * @param disconnect 是否未主动断开
     */
    public void changeSearchState(BleBase bleBase, boolean disconnect) {
        this.saveBleBase = bleBase;
        this.disconnect = disconnect;
        // A null device or a user disconnect stops at once; otherwise the next tick inside the
        // scan window starts the scan.
        if (bleBase == null || !disconnect) {//未扫描等待状态  停止扫描
            stopScan();
        }
    }

    /**
     * 5.0 以上包含5.0
     */
    private ScanCallback getCallbackHigh() {
        // Built lazily and only on Android 5.0 or later; below that it returns null.
        if (scanCallbackHigh == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            scanCallbackHigh = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    super.onScanResult(callbackType, result);
                    BluetoothDevice device = result.getDevice();
                    // Devices without a name are ignored.
                    if (!TextUtils.isEmpty(device.getName())) {
                        Log.i(TAG, "新式回调发送");
                        sendDevice(device, result.getRssi());
                    }
                }
            };
        }
        return scanCallbackHigh;
    }

    /**
     * 旧式扫描回调
     */
    private BluetoothAdapter.LeScanCallback scanCallbackLow = (device, rssi, scanRecord) -> {
        if (!TextUtils.isEmpty(device.getName())) {
            Log.i(TAG, "老式回调发送");
            sendDevice(device, rssi);
        }
    };

    /**
     * 发送扫描结果
     */
    private void sendDevice(BluetoothDevice device, int rssi) {
        LogTool.e(TAG, device.getName() + "=" + device.getAddress());
        Bundle bundle = new Bundle();
        BleBase base = new BleBase();
        base.setName(device.getName());
        base.setAddress(device.getAddress());
        base.setRssi(rssi);
        base.setManDevice(true);
        bundle.putParcelable(hanKey_Ble, base);
        // Posting to hanLeScan makes the listener run on that handler's thread, not on the scan
        // callback or timer thread.
        Message message = new Message();
        message.what = TimerTaskSearch.WHAT_SCAN_CALLBACK;
        message.setData(bundle);
        hanLeScan.sendMessage(message);
    }

    private void getConnectedDevices(BleBase bleBase) {
        for (BluetoothDevice item : bleTool.getConnectedDevices()) {
            if (item.getAddress().equals(bleBase.getAddress())) {
                sendDevice(item, 0);
                break;
            }
        }
    }

    /**
     * 停止扫描
     */
    private void stopScan() {
        Log.i(TAG, "stopScan");
        isSearch = false;
        // Adapter errors are printed and ignored so the screen-off search below still stops.
        try {
            bleTool.GetAdapter().stopLeScan(scanCallbackLow);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // the screen-off search started with the screen off stops too
        screenOffSearch.stopSearch();
    }

    /**
     * 扫描消息处理
     */
    private Handler hanLeScan = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_START_SEARCH:
                    // Screen off on Android 8.0 or later hands the device to ScreenOffSearch;
                    // otherwise the legacy adapter scan is used.
                    if (!receive.isScreen() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        BleBase mBle = msg.getData().getParcelable(hanKey_Ble);
                        // Without Bluetooth or a device, isSearch stays false so the next tick in
                        // the window tries again.
                        if (!bleTool.hasBle() || !bleTool.isBleOpen() || mBle == null) {
                            isSearch = false;
                            return;
                        }
                        isSearch = true;
                        screenOffSearch.startSearch(mBle);
                    } else {
                        Log.i(TAG, "亮屏执行扫描");
                        BleBase mBle = msg.getData().getParcelable(hanKey_Ble);
                        if (!bleTool.hasBle() || !bleTool.isBleOpen() || mBle == null) {
                            isSearch = false;
                            return;
                        }
                        isSearch = true;
                        try {
                            // Stopping first resets any running legacy scan before the new one
                            // starts.
                            bleTool.GetAdapter().stopLeScan(scanCallbackLow);
                            bleTool.GetAdapter().startLeScan(scanCallbackLow);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case WHAT_SCAN_CALLBACK:
                    BleBase mBle = msg.getData().getParcelable(hanKey_Ble);
                    // Results arriving while no listener is set are dropped.
                    if (mBle != null && listener != null)
                        listener.onLeScan(mBle);
                    break;
                case WHAT_STOP_SEARCH:
                    stopScan();
                    break;
            }
        }


    };

    @Override
    public void onScreen(boolean isScreen) {
        // 亮灭屏变化时不做处理
    }

    public void onDestroy() {
        receive.onDestroy();
        // Ends the per-second ticks and then drops queued start, stop and result messages.
        timer.cancel();
        hanLeScan.removeCallbacksAndMessages(null);

    }
}
