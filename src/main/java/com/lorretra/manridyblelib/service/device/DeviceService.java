/*
 * Runs as a started, unbound Android service that owns one scan manager for its whole life and
 * turns incoming intent actions into calls on it. onCreate puts the service in the foreground and
 * builds the manager with the listener attached, so onStartCommand and onDestroy depend on
 * onCreate having run first. Each BleBase the manager reports through the listener is logged and
 * passed on to ServiceCommand.device.
 */
package com.lorretra.manridyblelib.service.device;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.Bean.BleStatus;
import com.lorretra.manridyblelib.BleTool.LLogUtils;
import com.lorretra.manridyblelib.BleTool.scan.ManScanMaxManager;
import com.lorretra.manridyblelib.BleTool.scan.other.SearchListener;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.main.ServiceCommand;
import com.lorretra.manridyblelib.notification.ForegroundNotificationUtils;

/**
 * <p>描述：设备搜索服务类</p>
 */
public class DeviceService extends Service {
    private ManScanMaxManager scanManager;
    /**
     * Field initializers run at construction, so this lambda already exists when onCreate
     * registers it.
     */
    SearchListener.ScanListener listener = base -> {
        LLogUtils.d("deviceBean=" +base.getName()+"="+base.getAddress());
        ServiceCommand.device(DeviceService.this,base);
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // DeviceServiceCommand starts this service with startForegroundService on Android O and
        // later, and Android then requires the service to enter the foreground promptly, so this
        // runs before any command is handled.
        ForegroundNotificationUtils.getInstance(this).startForegroundNotification(this);
        scanManager = new ManScanMaxManager(this);
        scanManager.setListener(listener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        scanManager.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Android may pass a null intent when it restarts the service. Intents with no action, and
        // actions with no case here such as CONNECT_ACTION_START, do nothing beyond the default
        // return.
        if(intent != null && intent.getAction()!=null){
            LLogUtils.d("onStartCommand="+intent.getAction());
            switch (intent.getAction()){
                case DeviceServiceCommand.CONNECT_CHANGE_SHOW:
                    // If the extra is missing, isShow is false.
                    boolean isShow = intent.getBooleanExtra(DeviceServiceCommand.CONNECT_CHANGE_SHOW_START, false);
                    scanManager.changeShow(isShow);
                    LLogUtils.d("isShow="+isShow);
                    break;
                case DeviceServiceCommand.CONNECT_ACTION_DEVICE:
                    BleBase base = intent.getParcelableExtra(DeviceServiceCommand.CONNECT_DATA_DEVICE);
                    if (base != null) {
                        BleStatus status = new BleStatus();
                        // The device is wrapped with a status whose state is -1. A missing extra
                        // sends null instead.
                        status.setState(-1);
                        scanManager.changeSearchState(new ChangesDeviceEvent(base,status));
                    }else {
                        scanManager.changeSearchState(null);
                    }
                    break;
            }
        }
        // The base Service implementation returns START_STICKY for current target SDKs.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so the service can only be driven through start intents.
        return null;
    }


}
