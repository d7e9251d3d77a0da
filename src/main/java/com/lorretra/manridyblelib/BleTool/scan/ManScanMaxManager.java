/*
 * Drives a repeating BLE scan for devices that are not yet connected, alternating 30 seconds of
 * scanning with 20 seconds of pause. changeSearchState, changeDevice, changeShow and
 * changeBluetooth all end in changeScan, which decides whether the cycle runs. A main-looper
 * Handler carries the cycle: each message flips isSleep and calls startTimer, which starts or
 * stops the scan and posts the next message. Results reach onLeScan and are passed on only for
 * addresses held in items.
 */
package com.lorretra.manridyblelib.BleTool.scan;

import android.app.Service;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.Bean.ManScanBean;
import com.lorretra.manridyblelib.BleTool.Ble2SPTool;
import com.lorretra.manridyblelib.BleTool.BleTool;
import com.lorretra.manridyblelib.BleTool.LLogUtils;
import com.lorretra.manridyblelib.BleTool.SystemUtils;
import com.lorretra.manridyblelib.BleTool.scan.other.SearchListener;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Lorretra Sdk Ble 最大的扫描周期
 */
public class ManScanMaxManager implements SearchListener.ScanListener {

    private static final int delayTime = 20 * 1000; // 停止时间
    private static final int scanTime = 30 * 1000; // 运行时间
    private Handler handler;
    /**
     * Devices to scan for, rebuilt by changeDevice and read by startScan and onLeScan.
     */
    private CopyOnWriteArrayList<ChangesDeviceEvent> items = new CopyOnWriteArrayList<>();
    private boolean appShow = true;//应用是否在前台
    private boolean isSleep = false;//是否休眠
    private CopyOnWriteArrayList<ChangesDeviceEvent> saveBleBaseList = new CopyOnWriteArrayList<>();
    private Service context;//service 上下文
    private Ble2SPTool spTool;
    private ManScanBean manScanBean;
    private BleTool bleUtils;
    private ManScanCallback scanCallback;
    private SearchListener.ScanListener listener; //返回上一层扫描结果

    public ManScanMaxManager(Service context) {
        LLogUtils.e("ManScanManager");
        this.context = context;
        spTool = new Ble2SPTool(context);
        // Reloads the last scan start time saved by startScan, which changeScan compares against.
        manScanBean = spTool.getManScanBean();
        if (manScanBean == null) {
            manScanBean = new ManScanBean();
        }
        bleUtils = new BleTool(this.context);
        scanCallback = new ManScanCallback(bleUtils, this);
        // The first message flips isSleep to true, so the cycle opens with a stop and a 20-second
        // wait.
        getHandler().sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * 应用前后台变化
     *
     * @param isShow true 前台 false 后台
     */
    public void changeShow(boolean isShow) {
        LLogUtils.e("isShow=" + isShow);
        // Only a real change acts, and only a move to the foreground re-evaluates scanning; a move
        // to the background just records the flag for changeScan.
        if (appShow != isShow) {//前后台更改
            this.appShow = isShow;
            if (isShow) {//是否是在前台打开应用
                changeScan();
            }
        }
    }

    /**
     * 蓝牙状态更改
     */
    public void changeBluetooth() {
        changeScan();
    }

    /**
     * 更改需要扫描的设备
     */
    public void changeSearchState(ChangesDeviceEvent event) {
        saveBleBaseList.clear();
        if (event != null)
            saveBleBaseList.add(event);
        changeDevice(saveBleBaseList);
    }

    /**
     * 过滤出未连接
     *
     * @param list list
     */
    public synchronized void changeDevice(CopyOnWriteArrayList<ChangesDeviceEvent> list) {
        LLogUtils.e("changeDevice list=" + list.size());
        items.clear();
        for (ChangesDeviceEvent item : list) {
            // State 0 empties the list and ends the loop, so one connecting device suppresses
            // scanning for all; for example states [-1, 0, -1] leave items empty, while [-1, 2]
            // keep only the first.
            if (item.getBleStatus().getState() == 0) {//正在连接  清空
                LLogUtils.e("changeDevice items= Connecting");
                items.clear();
                break;
            } else if (item.getBleStatus().getState() == -1) {//未连接
                items.add(item);
            }else {
                LLogUtils.e("changeDevice items= " + item.getBleStatus().getState());
            }
        }
        LLogUtils.e("changeDevice items=" + items.size());
        changeScan();
    }

    /**
     * 改变设备连接  判断是否需要扫描
     */
    private void changeScan() {
        // Scanning needs the app in the foreground, at least one disconnected device and Bluetooth
        // on; otherwise the timer and scan stop.
        if (appShow && items.size() > 0 && bleUtils.isBleOpen()) {
            // If a scan started under 20 seconds ago, the running cycle is kept and a 30-second
            // message is posted only when none is pending; for example a call 5 s after the last
            // start changes nothing. Otherwise a fresh scan phase starts at once.
            if (SystemUtils.currentTimeMillis() <= manScanBean.getChangeTimer() + delayTime) {
                if (!getHandler().hasMessages(0))
                    startTime(scanTime);
            } else {
                isSleep = false;
                startTimer();
            }
        } else {
            stopTime();
            stopScan();
        }
    }

    private synchronized void startTimer() {
        LLogUtils.e("startTimer");
        long time;
        // isSleep true means pause: stop scanning and return after 20 s; false means scan for 30
        // s.
        if (isSleep) {
            time = delayTime;
            stopScan();
        } else {
            time = scanTime;
            startScan();
        }
        stopTime();
        startTime(time);
    }


    /**
     * 停止handler
     */
    private void stopTime() {
        getHandler().removeCallbacksAndMessages(null);
    }

    private void startTime(long time) {
        LLogUtils.e("sendEmptyMessageDelayed=" + time);
        getHandler().sendEmptyMessageDelayed(0, time);
    }

    private Handler getHandler() {
        if (handler == null)
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    LLogUtils.e("handleMessage");
                    // Each message flips the phase, so scan and pause alternate as long as
                    // messages keep coming.
                    isSleep = !isSleep;
                    startTimer();
                }
            };
        return handler;
    }

    /**
     * 销毁当前扫描管理
     */
    public void onDestroy() {
        LLogUtils.e("onDestroy");
        stopTime();
        scanCallback.onDestroy();
        stopScan();
    }

    /**
     * 开始扫描
     */
    private void startScan() {
        LLogUtils.e("startScan=" + items.size());
        manScanBean.setChangeTimer(SystemUtils.currentTimeMillis());
        spTool.setManScanBean(manScanBean);
        scanCallback.startScan(items);
    }

    /**
     * 停止扫描
     */
    private void stopScan() {
        LLogUtils.e("stopScan");
        scanCallback.stopScan();
    }

    /**
     * @param ble 扫描到的设备
     */
    @Override
    public void onLeScan(BleBase ble) {
        if (listener != null) {
            // Results for addresses not in items are dropped, and nothing is forwarded while no
            // listener is set.
            for (ChangesDeviceEvent item : items) {
                if (item.getBleBase().getAddress().equals(ble.getAddress())) {
                    LLogUtils.e("onLeScan=" + ble.getAddress());
                    listener.onLeScan(ble);
                    return;
                }
            }
            LLogUtils.e("没找到对应设备=" + ble.getAddress());
        } else {
            LLogUtils.e("rssi 信号太差=" + ble.getRssi());
        }

    }

    public void setListener(SearchListener.ScanListener listener) {
        this.listener = listener;
    }

}
