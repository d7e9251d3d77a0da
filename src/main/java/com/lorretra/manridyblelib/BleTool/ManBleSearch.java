/*
 * Wraps the SearchBle scanner for outside callers and restarts scanning when Bluetooth is switched
 * back on. start registers this object as a scan listener on the instance from
 * SearchBle.getInstance and registers a receiver for adapter state changes. Each result passes
 * through onLeScan, which can drop results whose isManDevice is false before handing them to the
 * caller's listener. A non-null listener field marks that both registrations are active, so start
 * and cancel must be paired.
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
 * ble 搜索外部调用实现类(蓝牙重新开启后自动重新进行搜索)
 */
public class ManBleSearch implements SearchListener.ScanListener {


    private Context context;
    private SearchListener.ScanListener listener;
    /**
     * Defaults to false, so results are forwarded unfiltered until DisplayFL(true) is called.
     */
    private boolean displayMan = false;

    public ManBleSearch(Context context) {
        this.context = context;
    }

    /**
     * 是否只显示自有设备
     */
    public void DisplayFL(boolean isShow){
        this.displayMan = isShow;
    }
    /**
     * 开始搜索
     */
    public void start(SearchListener.ScanListener listener) {
        // Only the first call registers anything; a later call while started ignores its listener
        // argument and only calls addDevice on the scanner.
        if (this.listener == null){
            this.listener = listener;
            SearchBle.getInstance(context).addListener(this);
            context.registerReceiver(mReceiver, makeFilter());
        }else {
            SearchBle.getInstance(context).addDevice();
        }
    }

    /**
     * Static, so it changes the scanner's stop time without needing a started ManBleSearch.
     */
    public static void setStopTime(Context context,int time){
        SearchBle.getInstance(context).setStopTimeNum(time);
    }

    public void reset(){SearchBle.getInstance(context).reset();}
    /**
     * 停止搜索
     */
    public void cancel() {
        // The guard keeps unregisterReceiver from running twice, which Android rejects with
        // IllegalArgumentException for a receiver that is not registered.
        if (this.listener != null) {
            this.listener = null;
            SearchBle.getInstance(context).removeListener(this);
            context.unregisterReceiver(mReceiver);
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case BluetoothAdapter.ACTION_STATE_CHANGED:
                        // The default 0 matches none of the STATE_ constants, so an intent without
                        // the extra falls through every case.
                        final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                        switch (state) {
                            case BluetoothAdapter.STATE_OFF:
                                Log.e("abc", "STATE_OFF");
                                break;
                            case BluetoothAdapter.STATE_TURNING_OFF:
                                Log.e("abc", "STATE_TURNING_OFF");
                                break;
                            case BluetoothAdapter.STATE_ON:
                                //蓝牙开启后自动搜索
                                if (listener != null)
                                    SearchBle.getInstance(context).reset();

                                Log.e("abc", "STATE_ON");
                                break;
                            case BluetoothAdapter.STATE_TURNING_ON:
                                Log.e("abc", "STATE_TURNING_ON");
                                break;

                        }
                        break;
                }
            }
        }
    };

    private IntentFilter makeFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return intentFilter;
    }

    @Override
    public void onLeScan(BleBase bleBase) {
        if (listener != null){
            // With the filter on, results whose isManDevice is false are dropped before reaching
            // the caller.
            if (displayMan && !bleBase.isManDevice()){
                return;
            }
            listener.onLeScan(bleBase);
        }
    }
}
