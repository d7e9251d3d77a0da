/*
 * Scans for one saved device in repeating cycles driven by a Timer that ticks once a second. run
 * on the timer thread counts ticks, posting start or stop messages to hanLeScan, which starts,
 * stops and delivers results on its own thread. Each cycle scans while numTime runs 0 to
 * searchTime, pauses while it runs up to searchTime + stopTime, and uses one tick to reset. When
 * the screen is off on API 26+, the scan goes through SearchBle3; otherwise it uses the legacy
 * callback scan. Found devices become BleBase objects sent to the OnSearch listener, and onDestroy
 * must be called to cancel the timer, messages and scans.
 */
package com.lorretra.manridyblelib.BleTool.search;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.BleTool.BleTool;
import com.lorretra.manridyblelib.BleTool.LogUtil;
import com.lorretra.manridyblelib.BleTool.SearchBle3;
import com.lorretra.manridyblelib.BleTool.SearchListener;
import com.lorretra.manridyblelib.main.BluetoothLeService;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时搜索已保存的设备(每秒执行一次,搜索一段时间后停止一段时间)
 */
public class ManSearch extends TimerTask implements ScreenReceive.ScreenListener {
    /**
     * 参数定义
     */
    private static final int longTime = 10;
    /**
     * Pause lengths in ticks (seconds): shortTime while the UI is shown, longTime (10) otherwise.
     */
    private static final int shortTime = 1;
    /**
     * 记录
     */
    private String TAG = this.getClass().getName();
    private BleBase saveBleBase;
    private BleTool mBleTool;
    private BluetoothLeService service;
    private SearchListener.OnSearch listener;
    /**
     * Search phase covers numTime 0..15, i.e. 16 ticks. With stopTime 1 a cycle is 16 search + 1
     * stop + 1 reset = 18 ticks; with stopTime 10 it is 16 + 11 + 1 = 28.
     */
    private int searchTime = 15;
    private int stopTime = shortTime;
    private Timer timer;
    private int numTime = 0;
    /**
     * Set from changeDevice's show flag; when false, no scan is started and the connected-device
     * check is skipped.
     */
    private boolean disconnect =true;
    private static final int whatSearch = 0;
    private static final int whatScanCallbac = 1;
    private static final int whatStop = -1;
    private ScreenReceive receive;

    public ManSearch(BluetoothLeService service, SearchListener.OnSearch listener) {
        this.service = service;
        this.listener = listener;
        receive = new ScreenReceive(service);
        receive.setListener(this);
        mBleTool = new BleTool(service);
        timer = new Timer();
        // Runs run immediately, then every 1000 ms on the Timer's background thread; a TimerTask
        // can be scheduled only once, so this object is not reusable after onDestroy.
        timer.schedule(this, 0, 1000);
        searchBle3 = new SearchBle3(service);
    }

    public void changeShow(boolean showui){
        if (showui){
            // showui true gives a 1-tick pause between search phases; false gives 10.
            stopTime = shortTime;
        }else {
            stopTime = longTime;
        }
    }

    /**
     * 连接时添加保存设备
     * @param base 设备
     * @param show 是否显示
     */
    public void changeDevice(BleBase base,boolean show){
        this.saveBleBase = base;
        this.disconnect = show;
        // Stops at once instead of waiting for the next tick to notice the missing or hidden
        // device.
        if (base == null || !show){
            stopScan();
        }
    }
    @Override
    public void run() {
        //业务逻辑
        if (numTime <= searchTime) {
            //搜索时间
            if (isSearch) {
                // While a scan is running in the search phase, it is stopped as soon as Bluetooth
                // is missing or off or the device has been cleared or hidden.
                if (!mBleTool.hasBle() || !mBleTool.isBleOpen() || saveBleBase == null || !disconnect) {
                    hanLeScan.sendEmptyMessage(whatStop);
                }
            } else {
                // While no scan is running, each tick posts a start carrying the saved device as a
                // Parcelable, so a failed start is retried one second later.
                if (saveBleBase != null && disconnect) {
                    Bundle data = new Bundle();
                    data.putParcelable(hanKey_Ble, saveBleBase);
                    Message m = new Message();
                    m.setData(data);
                    m.what = whatSearch;
                    hanLeScan.sendMessage(m);
                }
            }
            numTime++;
        } else if (numTime <= searchTime + stopTime) {
            //停止时间
            if (isSearch) {
                // During the pause phase a running scan is stopped; ticks with no scan just
                // advance the counter.
                hanLeScan.sendEmptyMessage(whatStop);
            }
            numTime++;
        } else {
            //初始化搜索开始
            numTime = 0;
        }
        // On even ticks, including the reset tick where numTime is 0, the saved address is also
        // checked against connected devices and reported with rssi 0.
        if (numTime % 2 == 0 && this.saveBleBase != null && disconnect) {
            getConnectedDevices(this.saveBleBase);
        }
        int taskTime = 10;
        if (numTime % taskTime == 0) {
        }
    }

    @Override
    public void onScreen(boolean isOpen) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

        }
    }

    /***************************************************************/
    /*消息解析回调*/
    /***************************************************************/

    private Handler hanLeScan = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case whatStop:
                    stopScan();
                    break;
                case whatSearch:
                    // Screen off on API 26+ uses the PendingIntent scan from SearchBle3; screen
                    // on, or older versions, use the legacy callback scan.
                    if (!receive.isScreen()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startFBackground(msg);
                        }else {
                            startFront(msg);
                        }
                    } else {
                        startFront(msg);
                    }
                    break;
                case whatScanCallbac:
                    if (listener != null) {
                        // Result messages are handed to the listener on the handler's thread,
                        // whichever thread found the device.
                        BleBase bleBase = msg.getData().getParcelable(hanKey_Ble);
                        if (bleBase != null)
                            listener.onLeScan(bleBase);
                    }
                    break;
            }
        }
    };

    @TargetApi(26)
    private void startFBackground(Message msg) {
        BleBase bleBase = msg.getData().getParcelable(hanKey_Ble);
        if (!mBleTool.hasBle() || !mBleTool.isBleOpen() || bleBase == null) {
            // Reset to false so the next tick in the search phase posts another start.
            isSearch = false;
            return;
        }
        isSearch = true;
        searchBle3.startSearch(bleBase);
    }

    private void startFront(Message msg) {
        BleBase bleBase = msg.getData().getParcelable(hanKey_Ble);
        if (!mBleTool.hasBle() || !mBleTool.isBleOpen() || bleBase == null) {
            isSearch = false;
            return;
        }
        isSearch = true;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // Stopping this callback first clears any scan it already has running before
                // starting again.
                mBleTool.GetAdapter().stopLeScan(scanCallbackLow);
                mBleTool.GetAdapter().startLeScan(scanCallbackLow);
            } else {
                mBleTool.GetAdapter().startLeScan(scanCallbackLow);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Written on the handler's thread and read by run on the timer thread to choose between
     * posting a start and checking stop conditions.
     */
    private boolean isSearch = false;
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private BluetoothAdapter.LeScanCallback scanCallbackLow = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Devices with no name are ignored.
            if (!TextUtils.isEmpty(device.getName())) {
                sendDevice(device, rssi);
            }
        }
    };

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private ScanCallback scanCallbackHigh;
    private static String hanKey_Ble = "mBle";
    private SearchBle3 searchBle3;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private ScanCallback getCallbackHigh() {
        // Created once and reused, so stopScan on API 23+ always passes the same callback object.
        if (scanCallbackHigh == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            scanCallbackHigh = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    super.onScanResult(callbackType, result);
                    BluetoothDevice device = result.getDevice();
                    if (!TextUtils.isEmpty(device.getName())) {
                        sendDevice(device, result.getRssi());
                    }
                }
            };
        }
        return scanCallbackHigh;

    }

    /**
     * Builds a BleBase from the device with setManDevice(true) and posts it as a whatScanCallbac
     * message, moving delivery onto hanLeScan's thread from scan callbacks or the timer thread.
     */
    private void sendDevice(BluetoothDevice device, int rssi) {

        LogUtil.e(TAG, device.getName() + "=" + device.getAddress());
        Bundle data = new Bundle();
        BleBase bleBase = new BleBase();
        bleBase.setName(device.getName());
        bleBase.setAddress(device.getAddress());
        bleBase.setRssi(rssi);
        bleBase.setManDevice(true);
        data.putParcelable(hanKey_Ble, bleBase);
        Message msg = new Message();
        msg.what = whatScanCallbac;
        msg.setData(data);
        hanLeScan.sendMessage(msg);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void getConnectedDevices(BleBase bleBase) {
        List<BluetoothDevice> list = mBleTool.getConnectedDevices();
        for (BluetoothDevice device : list) {
            // Exact string comparison of addresses; only the first match is reported.
            if (device.getAddress().equals(bleBase.getAddress())) {
                sendDevice(device, 0);
                break;
            }
        }
    }

    /**
     * Stops every scan mechanism its API level allows and clears isSearch first, so run sees no
     * scan even if a stop call throws; exceptions are swallowed.
     */
    private void stopScan() {
        LogUtil.e(TAG, "stopScan");
        isSearch = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                searchBle3.stopSearch();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mBleTool.GetAdapter().stopLeScan(scanCallbackLow);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mBleTool.GetAdapter().getBluetoothLeScanner().stopScan(getCallbackHigh());
            }
        }catch (Exception e){

        }
    }

    /**
     * Cancels the timer and drops pending messages before the final stopScan, so no queued start
     * can run after it.
     */
    public void onDestroy() {
        receive.onDestroy();
        timer.cancel();
        hanLeScan.removeCallbacksAndMessages(null);
        stopScan();
    }
}
