/*
 * A process-wide singleton that runs a repeating LE scan shared by any number of ScanListener
 * objects. Registering the first listener starts a one-second timer that alternates idle and scan
 * phases; the timer thread only posts messages to hanScan, which calls search() or stop(). Each
 * named device seen, plus each connected device, is wrapped as a BleBase, flagged by the saved
 * name filter, and posted to hanLeScan. There a device not yet flagged is flagged if its
 * advertised service UUIDs contain Scan_SERVICE_UUID, and the device is then handed to every
 * listener. Removing the last listener cancels the timers and the scan.
 */
package com.lorretra.manridyblelib.BleTool;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lorretra.manridyblelib.Adapter.BleGattAttributes;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.Bean.bean.DeviceListName;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @描述: 搜索工具类
 */

public class SearchBle {
    private static final String TAG = SearchBle.class.getName();
    /**
     * Only the Context from the first getInstance call is kept; later contexts are ignored.
     */
    private static SearchBle instance;
    //搜索开关定时器
    private Timer timerStop;
    //搜索 搜索任务定时器
    private Timer timer;
    //最小接受信号值
    private int minrssi = -95;
    //停止延时时间
    private int stopNumber = 0;
    /**
     * stopNumber counts one-second ticks in the current phase; stopTimeNum is the length of the
     * idle phase in ticks, while a scan phase always lasts 10 ticks.
     */
    private int stopTimeNum = 5;
    //是否开始 搜索
    private boolean isStart = false;
    //成员
    private Context context;
    private BleTool bleTool;
    private Ble2SPTool spTool;
    private DeviceListName listName;
    //搜索监听
    private ArrayList<SearchListener.ScanListener> ListenerList = new ArrayList<>();

    private SearchBle(Context context) {
        this.context = context;
        bleTool = new BleTool(context);
        spTool = new Ble2SPTool(context);
        // The name filter is read here and read again on every addListener.
        listName = spTool.getDeviceFilter();
    }

    public static SearchBle getInstance(Context context) {
        if (instance == null) {
            synchronized (SearchBle.class) {
                if (instance == null) {
                    instance = new SearchBle(context);
                }
            }
        }
        return instance;
    }

    /**
     * 获取已经保存的设备
     * @return 保存的设备
     */
    public BleBase getSaveBleBase() {
        return spTool.getBindingDevice();
    }

    public void reset(){

    }

    /**
     * 设置停止时间 (1000ms * stopTime为真正的停止时间)
     * @param stopTime 停止时间 单位s
     */
    public void setStopTimeNum(int stopTime) {
        stopTimeNum = stopTime;
    }

    /**
     * 开始搜索
     *
     * @param listener 搜索监听
     */
    public void addListener(SearchListener.ScanListener listener) {
        // A duplicate listener is not added again, but the start or re-report below still runs.
        if (!ListenerList.contains(listener)) {
            ListenerList.add(listener);
        }
        // Size one means the first listener, or the only listener added again, and restarts the
        // cycle from the beginning; with more listeners the running cycle goes on and connected
        // devices are re-reported at once for the newcomer.
        if(ListenerList.size()==1){
            startSearch();
        }else{
            addDevice();
        }
        // The filter is reloaded after addDevice has already flagged devices, so those reports
        // used the filter loaded before.
        listName = spTool.getDeviceFilter();
        Log.e(TAG, new Gson().toJson(listName));
    }


    /**
     * 停止搜索
     *
     * @param listener 搜索监听
     */
    public void removeListener(SearchListener.ScanListener listener) {
        ListenerList.remove(listener);
        // Scanning stops only when no listener remains.
        if(ListenerList.size()==0){
            stopSearch();
        }
    }
    /**
     * 开始搜索任务
     */
    private void startSearch() {
        // Any previous cycle is cancelled first, so repeated starts never leave two timers
        // running.
        stopSearch();
        if (isNew()) {
            timerStop = new Timer();
            isStart = false;
            // Primed so that the first tick, at time zero, already crosses the idle threshold and
            // starts a scan.
            stopNumber = stopTimeNum;
            timerStop.schedule(new TimerTask() {
                @Override
                public void run() {
                    Log.e(TAG, "stopNum=" + stopNumber);
                    Log.e(TAG, "stopTimeNum=" + stopTimeNum);
                    stopNumber++;
                    // Trace with stopTimeNum 5: the first tick makes 6, which is not below 5, so a
                    // scan starts and the count resets to 0; ticks 1 to 9 return, and tick 10
                    // stops it; idle ticks 1 to 4 return, and tick 5 scans again, giving 10 s of
                    // scanning then 5 s idle.
                    if (isStart && stopNumber < 10) return;
                    if (!isStart && (stopNumber < stopTimeNum)) return;
                    if (isStart) {
                            // The timer thread only posts; adapter calls run on hanScan's thread.
                            hanScan.sendEmptyMessage(0);
                        isStart = false;
                        stopNumber = 0;
                    } else {
                        hanScan.sendEmptyMessage(1);
                        isStart = true;
                        stopNumber = 0;
                    }
                }
            }, 0, 1000);
        } else {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    hanScan.sendEmptyMessage(1);
                }
            }, 0, 5000);
        }
    }
    /**
     * 停止搜索
     */
    private void stopSearch() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerStop != null) {
            timerStop.cancel();
            timerStop = null;
        }
        // Only pending search messages are removed; a queued stop message still runs.
        hanScan.removeMessages(hanKey_search);
        stop();
        stopNumber = 0;
        isStart = false;
    }

    /**
     * 搜索回调
     */
    private final int hanKey_search = 1;
    private final int hanKey_stop = 0;

    /**
     * Created without a Looper, so it uses the Looper of the thread that constructs the singleton;
     * errors from adapter calls are caught and printed.
     */
    Handler hanScan = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case hanKey_search:
                            search();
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
    private boolean search() {
        // With no BLE hardware or with Bluetooth off it returns false, and connected devices are
        // not reported either.
        if (!bleTool.hasBle()) return false;
        if (!bleTool.isBleOpen()) return false;
        // Connected devices are re-reported at the start of each scan phase with RSSI 0 and an
        // empty scan record.
        addDevice();
        BluetoothAdapter bluetoothAdapter = bleTool.GetAdapter();
        // Stopping first keeps the same callback from being registered twice.
        bluetoothAdapter.stopLeScan(scanCallback);
        return bluetoothAdapter.startLeScan(scanCallback);

    }

    /**
     * 添加已经连接设备
     */
    public void addDevice(){
        //添加已经连接设备
        for (BluetoothDevice device : bleTool.getConnectedDevices()) {
            // Unnamed devices are skipped, as in the scan callback.
            if (TextUtils.isEmpty(device.getName())) continue;
            //建立消息
            Bundle bundle = new Bundle();
            BleBase bleBase = new BleBase();
            bleBase.setName(device.getName());
            bleBase.setAddress(device.getAddress());
            bleBase.setRssi(0);
            bleBase.setManDevice(checkFilter(bleBase.getName()));
            bundle.putParcelable(hanKey_Ble, bleBase);
            bundle.putByteArray(hanKey_scanRecord, new byte[0]);
            Message message = new Message();
            message.setData(bundle);
            hanLeScan.sendMessage(message);
        }
    }

    /**
     * 停止扫描
     */
    private void stop() {
        try {
            bleTool.GetAdapter().stopLeScan(scanCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 手环是否是新手环
     * @return true 新手环 false老手环
     */
    private boolean isNew() {
        return true;
    }

    /***
     * 判断设备过滤器
     * @param name 设备名
     * @return 过滤器中是否存在 存在返回true 不存在返回false
     */
    public boolean checkFilter(String name) {
        // An empty name list disables filtering. With ["A"], "A" gives true and "B" false; with an
        // empty list every name gives true.
        if (listName.getNameList().size() > 0) {
            return listName.getNameList().contains(name);
        } else {
            return true;
        }
    }

    /**
     * 扫描回调，这里方可获取搜索到的设备
     */
    private String hanKey_Ble = "mBle";
    private String hanKey_scanRecord = "scanRecord";
    /**
     * Each result is copied into a Message and posted, so listeners run on hanLeScan's thread
     * instead of the scan callback's thread.
     */
    BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            if (TextUtils.isEmpty(device.getName())) return;
            //建立消息
            Bundle bundle = new Bundle();
            BleBase bleBase = new BleBase();
            bleBase.setName(device.getName());
            bleBase.setAddress(device.getAddress());
            bleBase.setRssi(rssi);
            bleBase.setManDevice(checkFilter(bleBase.getName()));
            bundle.putParcelable(hanKey_Ble, bleBase);
            bundle.putByteArray(hanKey_scanRecord, scanRecord);
            Message message = new Message();
            message.setData(bundle);
            hanLeScan.sendMessage(message);
        }
    };

    /**
     * 搜索刷新处理
     * 注释：持续扫描刷新及时更新资料
     */
    Handler hanLeScan = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            final BleBase bleBase = bundle.getParcelable(hanKey_Ble);
            if (bleBase == null) return;
            try {
                // A device missed by the name filter is still flagged if its advertisement lists
                // the scan service UUID.
                if (!bleBase.isManDevice()) {
                    //匹配广播中的服务UUID
                    byte[] scanRecord = bundle.getByteArray(hanKey_scanRecord);
                    if (BleTool.getUUID(scanRecord).getUuids().contains(BleGattAttributes.Scan_SERVICE_UUID)) {
                        bleBase.setManDevice(true);
                    }
                }
                // Iterating over a copy lets a listener add or remove listeners inside onLeScan
                // without a ConcurrentModificationException.
                for (SearchListener.ScanListener listener : new ArrayList<SearchListener.ScanListener>(ListenerList)) {
                    if(listener!=null) listener.onLeScan(bleBase);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

}
