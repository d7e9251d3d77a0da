/*
 * Wraps the SearchBle scanner for callers that only want discovered devices. The first start call
 * stores the caller's listener, subscribes this object to SearchBle and registers a receiver for
 * Bluetooth adapter state changes. cancel reverses all three steps, so calls to the two must be
 * paired. Scan results arrive in onLeScan and are passed on to the stored listener, optionally
 * dropping devices whose isManDevice is false. The listener field doubles as the registration flag
 * read by start, cancel, onLeScan and the receiver.
 */
package com.lorretra.manridyblelib.BleTool;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.lorretra.manridyblelib.Bean.BleBase;

/**
 * 设备搜索简单封装,用于外部调用，仅获取设备
 */

public class SearchManager implements SearchListener.ScanListener {
    private Context context;
    private SearchListener.ScanListener listener;
    private boolean displayMan = false;//是否仅显示Man设备
    private final String TAG = SearchManager.class.getName();//调试信息

    /**
     * Resets the SearchBle scan when the adapter comes back on while a listener is set; other
     * states are only logged.
     */
    private BroadcastReceiver bluetoothEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction() == null)return;
            if(BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                // A missing extra yields 0, which matches no case, so nothing happens.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch(state) {
                    case BluetoothAdapter.STATE_ON:
                        if(listener != null)SearchBle.getInstance(context).reset();
                        Log.i(TAG,"STATE_ON");
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        Log.i(TAG,"STATE_OFF");
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        Log.i(TAG,"STATE_TURNING_OFF");
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        Log.i(TAG,"STATE_TURNING_ON");
                        break;
                }
            }
        }
    };

    public SearchManager(Context context) {
        this.context = context;
    }

    /**
     *  设备搜索,首次调用时注册监听,之后调用则添加设备
     * @param listener  搜索设备回掉
     */
    public void start(SearchListener.ScanListener listener) {
        // Only a null listener triggers registration; on later calls the passed listener is
        // ignored and SearchBle is asked to add a device instead.
        if (this.listener == null) {
            this.listener = listener;
            SearchBle.getInstance(context).addListener(this);
            context.registerReceiver(bluetoothEventReceiver,makeFilter());
        } else {
            SearchBle.getInstance(context).addDevice();
        }
    }

    /**
     * 重置搜索
     */
    public void reset() {
        SearchBle.getInstance(context).reset();

    }

    /**
     * 停止搜索
     */
    public void cancel() {
        // The guard stops unregisterReceiver from being called on a receiver that was never
        // registered, which Android rejects with an exception, and makes repeated cancel calls
        // harmless.
        if (listener != null) {
            listener = null;
            SearchBle.getInstance(context).removeListener(this);
            context.unregisterReceiver(bluetoothEventReceiver);
        }
    }

    /**
     * 设置停止搜索时间
     *
     * @param time 停止时间
     */
    public static void setStopTime(Context context, int time) {
        SearchBle.getInstance(context).setStopTimeNum(time);
    }

    /**
     * 设置是否只显示 Man 设备
     *
     * @param display true 仅显示Man设备,false 显示全部设备
     */
    public void displayFL(boolean display) {
        this.displayMan = display;
    }


    private IntentFilter makeFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return filter;
    }

    /**
     * 搜索设备监听
     * @param bleBase  搜索设备基本信息
     */
    @Override
    public void onLeScan(BleBase bleBase) {
        if (listener != null) {
            if (displayMan) {
                if (!bleBase.isManDevice()) {
                    return;
                }
            }
            listener.onLeScan(bleBase);
        }

    }
}
