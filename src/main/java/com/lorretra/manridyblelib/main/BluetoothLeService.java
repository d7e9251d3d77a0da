/*
 * Runs the Android service that owns the BLE connection to a single bound device. onCreate builds
 * the helpers, restores any saved device as a disconnected event and starts searching for it.
 * onStartCommand turns intent actions into calls on BleAdapter, ManScanManager and the other
 * helpers. BleAdapter reports back through the three on*Event callbacks, and ManScanManager
 * reports matches through onLeScan. Those callbacks update the shared mDeviceEvent, the
 * notification text, the saved binding and the search state. onBind returns null, so the service
 * is driven only by start intents.
 */
package com.lorretra.manridyblelib.main;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.Gson;
import com.lorretra.manridyblelib.Adapter.BleAdapter;
import com.lorretra.manridyblelib.Adapter.BleItem;
import com.lorretra.manridyblelib.Alert.AlertReceiver;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.Bean.BleStatus;
import com.lorretra.manridyblelib.BleTool.Ble2SPTool;
import com.lorretra.manridyblelib.BleTool.LLogUtils;
import com.lorretra.manridyblelib.BleTool.LogTool;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.BleTool.scan.ManScanManager;
import com.lorretra.manridyblelib.BleTool.scan.other.SearchListener;
import com.lorretra.manridyblelib.Data.BleCmd;
import com.lorretra.manridyblelib.Data.BleParseType;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.EventBean.OtherEvent;
import com.lorretra.manridyblelib.R;
import com.lorretra.manridyblelib.core.WeatherCore;
import com.lorretra.manridyblelib.location.LocationZomeUtil;
import com.lorretra.manridyblelib.msql.DataBean.UserModel;
import com.lorretra.manridyblelib.msql.IbandDB;
import com.lorretra.manridyblelib.msql.ViewBean.AppMenu;
import com.lorretra.manridyblelib.network.Bean.FailBean;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.HeWeatherSDK_Bean;
import com.lorretra.manridyblelib.network.Bean.SuccessBean;
import com.lorretra.manridyblelib.network.Bean.postBean.DeviceListBean;
import com.lorretra.manridyblelib.network.Bean.postBean.SaveLoginDataBean;
import com.lorretra.manridyblelib.network.main.LorretraUrl;
import com.lorretra.manridyblelib.notification.DataChangeReceiver;
import com.lorretra.manridyblelib.notification.NotificationReceiver;
import com.lorretra.manridyblelib.notification.NotificationUtils;
import com.lorretra.manridyblelib.service.device.DeviceServiceCommand;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements three callback interfaces: LorretraUrl results arrive at response and error, scan
 * matches arrive at onLeScan, and BleAdapter events arrive at onChangesDeviceEvent, onOtherEvent
 * and onDeviceActionEvent.
 */
public class BluetoothLeService extends Service implements LorretraUrl.IBtnUrl, SearchListener.ScanListener,BleAdapter.EventCallback {

    private LorretraUrl url;
    private WeatherCore weatherCore;
    private NotificationUtils notificationUtils;
    private BleAdapter bleAdapter;
    private DataChangeReceiver dataChangeReceiver;
    private LocationZomeUtil locationZomeUtil;
    private AlertReceiver alertReceiver;
    private Ble2SPTool spTool;
    private NotificationReceiver receiver;
    /**
     * Holds the current device and its status, and is null when nothing is bound. It is set from
     * storage in onCreate and by most state callbacks, and cleared on state -2. Several branches
     * choose the notification text by whether it is null.
     */
    private ChangesDeviceEvent mDeviceEvent;
    private ManScanManager scanManager;
    private long SearchBle3Time = 0;
    /**
     * Public and static, so it is shared across the process; this class only resets it to false,
     * on states 1 and -1.
     */
    public  static boolean stopPush=false;
    private  String Tag=BluetoothLeService.class.getName();

    @Override
    public void onCreate() {
        // The order matters: notificationUtils and bleAdapter must exist before alertReceiver and
        // the callbacks use them, and spTool and scanManager must exist before changeSearchState
        // runs at the end.
        super.onCreate();
        notificationUtils = new NotificationUtils(this);
        bleAdapter = new BleAdapter(this);
        bleAdapter.setCallback(this);
        alertReceiver = new AlertReceiver(bleAdapter,this);
        ensureCollectorRunning();
        url = new LorretraUrl(this, this);
        // Requests the device list asynchronously; the result comes back through response or
        // error.
        url.getAsyn(new DeviceListBean());
        // The receiver's callback stops this service through ServiceCommand.
        receiver = new NotificationReceiver(this, () -> ServiceCommand.stop(getApplicationContext()));
        receiver.registerReceiver();
        spTool = new Ble2SPTool(this);
        weatherCore = new WeatherCore(this);
        // When the receiver fires, the notification text is refreshed with type 9.
        dataChangeReceiver = new DataChangeReceiver(this, () -> setNotificationUtils(9));
        dataChangeReceiver.registerReceiver();
        locationZomeUtil = new LocationZomeUtil(this);
        scanManager = new ManScanManager(this);
        scanManager.setListener(this);
        // The device service is started before changeSearchState below passes it a device.
        DeviceServiceCommand.start(this);
        BleBase bleBase = spTool.getBindingDevice();
        // a bound device starts out in the disconnected state and is searched for
        if (bleBase!=null){
            BleStatus bleBase2status = new BleStatus();
            bleBase2status.setState(-1);
            mDeviceEvent = new ChangesDeviceEvent(bleBase, bleBase2status);
            // With state -1, changeSearchState also hands the saved BleBase to
            // DeviceServiceCommand.device.
            changeSearchState(mDeviceEvent);
        }
    }


    /**
     * Always passes the event to scanManager, even when it is null. DeviceServiceCommand.device
     * receives the BleBase only when the state is -1, and null otherwise. For example, the
     * restored device from onCreate (state -1) is forwarded, while state 0, state 1 or a null
     * event after unbinding all send null.
     */
    public void changeSearchState(ChangesDeviceEvent deviceEvent) {
        scanManager.changeSearchState(deviceEvent);
        if(deviceEvent!=null&&deviceEvent.getBleStatus().getState()==-1){
            LLogUtils.d("qwer deviceEvent="+deviceEvent.getBleStatus().getState());
            DeviceServiceCommand.device(this,deviceEvent.getBleBase());
        }else{
            LLogUtils.d("qwer=A");
            DeviceServiceCommand.device(this,null);
    }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Intents without an action are ignored, but they still go through super so the usual
        // start result is returned.
        if (null == intent || intent.getAction() == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        // 初始化数据
        Log.e(Tag, "onStartCommand="+intent.getAction());
        // Rebuilds the notification helper only when it is missing. It then shows text 3 if a
        // device event is held, otherwise 1, and then 9.
        if (notificationUtils==null){
        notificationUtils = new NotificationUtils(BluetoothLeService.this);
        if (mDeviceEvent != null) {
            setNotificationUtils(3);
        }else{
            setNotificationUtils(1);
        }
        setNotificationUtils(9);
        }

        // Dispatches on the action string, and each case reads its extras by fixed keys. Unknown
        // actions and CONNECT_ACTION_Alarm_SYNC do nothing.
        switch (intent.getAction()) {
            case "CONNECT_ACTION_DEVICE"://接受扫描device
                final BleBase bleBase = intent.getParcelableExtra("CONNECT_ACTION_DEVICE_DATA");
                    // The scanned device goes to scanManager; a match returns through the onLeScan
                    // listener.
                    scanManager.onLeScan(bleBase);
                break;
            case "CONNECT_ACTION_START"://接受开始
                ensureCollectorRunning();
                // mDeviceEvent may be null here when nothing is bound.
                bleAdapter.start(mDeviceEvent);
                break;
            case "CONNECT_ACTION_START_Notification"://唤醒推送主进程
                ensureCollectorRunning();
                break;
            case "CONNECT_ACTION_SYNC"://接受同步
                bleAdapter.sync();
                break;
            case "CONNECT_ACTION_CONNECT"://连接设备
                bleAdapter.connect((BleBase) intent.getParcelableExtra("CONNECT_DATA_Base"));
                break;
            case "CONNECT_ACTION_DISCONNECT"://断开连接
                // requireNonNull throws NullPointerException if the extra is missing, whereas the
                // other cases pass a missing extra on as null.
                bleAdapter.disconnect(Objects.requireNonNull((BleBase) intent.getParcelableExtra("CONNECT_DATA_Base")));
                break;
            case "CONNECT_ACTION_UNBINDING"://解绑
                bleAdapter.unBinding((BleBase) intent.getParcelableExtra("CONNECT_DATA_Base"));
                break;
            case "CONNECT_ACTION_SEND":
                bleAdapter.sendType((BleBase) intent.getParcelableExtra("CONNECT_DATA_Base"), intent.getStringExtra("CONNECT_DATA_TYPE"));
                break;
            case "CONNECT_ACTION_Main_START":
                //重新开启bleadapter
                bleAdapter.setDFU(false);
                bleAdapter.start(mDeviceEvent);
                weatherCore.start(true);
                SaveLoginData();
                break;
            case "CONNECT_ACTION_Byte"://接受发送byte
                bleAdapter.sendType((BleBase) intent.getParcelableExtra("CONNECT_DATA_Base"), intent.getByteArrayExtra("CONNECT_DATA_Byte"));
                break;
            case "CONNECT_ACTION_SEND_DATA":
                bleAdapter.sendType((BleBase) intent.getParcelableExtra("CONNECT_DATA_Base"), intent.getStringExtra("CONNECT_DATA_TYPE"), intent.getIntExtra("CONNECT_DATA_Status",0));
                break;
            case "CONNECT_ACTION_OPEN_BLE":
                bleAdapter.openBLE();
                break;
            case "CONNECT_DATA_Search":
               scanManager.onLeScan3(intent);
                break;
            case "CONNECT_ACTION_LANG":
                // Unlike the Main_START case, this one guards against a null weatherCore and
                // passes false.
                if (weatherCore!=null)weatherCore.start(false);
                break;
            case "CONNECT_DATA_DFU":
                // A missing extra reads as false.
                bleAdapter.setDFU(intent.getBooleanExtra("CONNECT_DATA_DFU_START", false));
                 break;
            case "CONNECT_DATA_OTA":
                bleAdapter.ota(intent.getBooleanExtra("CONNECT_DATA_OTA_START", false),(BleBase) intent.getParcelableExtra("CONNECT_DATA_Base"));
                break;
            case "CONNECT_DATA_Send_image":
                bleAdapter.StartSendImage((BleBase) intent.getParcelableExtra("CONNECT_DATA_Base"), intent.getStringExtra("CONNECT_DATA_Send_image_START"));
                break;
            case "CONNECT_SEND_WEATHER":
                bleAdapter.sendWeather((BleBase) intent.getParcelableExtra("CONNECT_DATA_Base"));
                break;
            case "CONNECT_CHANGE_SHOW":
                boolean show = intent.getBooleanExtra("CONNECT_CHANGE_SHOW_START",false);
                // The same flag goes to both the scan manager and the device service so that both
                // see the same value.
                scanManager.changeShow(show);
                DeviceServiceCommand.changeShow(this,show);
                break;
            case "CONNECT_OPEN_PHONE_SERVICE":
                alertReceiver.initReceiver();
                break;
            case "CONNECT_ACTION_TIMEZONE":
                // The time zone is only updated when a device event is held.
                if (mDeviceEvent!=null)locationZomeUtil.start(mDeviceEvent.getBleBase());
                break;
            case "CONNECT_ACTION_Alarm_SYNC":
                break;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Counts at most one login per calendar day. It compares the day-formatted stored login time
     * with today, and does nothing when there is no user or the days match. On a new day, a stored
     * count of 4 becomes 5, and the post carries "5" with today's date string.
     */
    private void SaveLoginData() {
        UserModel user = IbandDB.getInstance().getUser();
        HeWeatherSDK_Bean weather = spTool.getHeWeather();
        if (user != null) {
            String lasttime = TimeUtil.longToTimeYMD(user.getLogintime());
            String currenttime = TimeUtil.longToTimeYMD(System.currentTimeMillis());
            if (!lasttime.equals(currenttime)) {
                user.setLogin_num(user.getLogin_num() + 1);
                user.setLogintime(System.currentTimeMillis());
                SaveLoginDataBean loginDataBean = new SaveLoginDataBean();
                loginDataBean.setAge(user.getUserAge());
                loginDataBean.setLogin_num(String.valueOf(user.getLogin_num()));
                loginDataBean.setLogintime(currenttime);
                // A user sex of 1 maps to the first label; any other value maps to the second.
                loginDataBean.setSex(user.getUserSex() == 1 ? "男" : "女");
                if (weather != null) {
                    // getBasic may be missing from the cached weather. The exception is caught so
                    // the post still goes out, only without city and country.
                    try {
                        String city = weather.getBasic().getParent_city();
                        String country = weather.getBasic().getCnty();
                        loginDataBean.setCity(city);
                        loginDataBean.setCountry(country);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                url.postAsyn(loginDataBean);
                // Saving the new count and time is what makes later calls on the same day skip the
                // update.
                user.save();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; all control comes through start intents.
        return null;
    }

    @Override
    public void onDestroy() {
        // Shuts down each helper. bleAdapter is nulled after its own onDestroy, and OtherEvent -1
        // is posted to listeners. The notification is taken out of the foreground only if the
        // helper still exists.
        Log.e(Tag, "onDestroy");
            super.onDestroy();
            alertReceiver.onDestroy();
            bleAdapter.onDestroy();
            bleAdapter = null;
            receiver.onDestroy();
            EventTool.post(new OtherEvent(-1));
            if (notificationUtils!=null){
            notificationUtils.stopForeground();
            notificationUtils = null;
            }
            scanManager.onDestroy();
            dataChangeReceiver.onDestroy();
            locationZomeUtil.onDestroy();
    }

    /**
     * Looks through the running services for AppNotificationListenerService and counts it as
     * running only if it shares this process's pid. If it is running, OtherEvent 2001 is posted.
     * Otherwise 2002 is posted and the component is toggled. When the system returns no service
     * list, neither event is posted.
     */
    private void ensureCollectorRunning() {
        ComponentName collectorComponent = new ComponentName(this, AppNotificationListenerService.class);
        LogTool.v(Tag, "ensureCollectorRunning collectorComponent: " + collectorComponent);
        boolean collectorRunning = false;
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(Integer.MAX_VALUE);
        if (runningServices == null) {
            LogTool.w(Tag, "ensureCollectorRunning() runningServices is NULL");
            return;
        }
        for (ActivityManager.RunningServiceInfo service : runningServices) {
            if (service.service.equals(collectorComponent)) {
                // A clientLabel of 0 means there is no label resource, so getString is called only
                // for non-zero ids.
                LogTool.w(Tag, "ensureCollectorRunning service - pid: " + service.pid + ", currentPID: " + android.os.Process.myPid() + ", clientPackage: " + service.clientPackage + ", clientCount: " + service.clientCount + ", clientLabel: " + ((service.clientLabel == 0) ? "0" : "(" + getResources().getString(service.clientLabel) + ")"));
                // A listener entry in another process does not count; the search keeps going and
                // ends in a toggle if none matches.
                if (service.pid == android.os.Process.myPid()) {
                    collectorRunning = true;
                    break;
                }
            }
        }
        if (collectorRunning) {
            LogTool.d(Tag, "ensureCollectorRunning: collector is running");
            EventTool.post(new OtherEvent(2001));
            return;
        }
        EventTool.post(new OtherEvent(2002));
        LogTool.d(Tag, "ensureCollectorRunning: collector not running, reviving...");
        toggleNotificationListenerService();
    }

    private void toggleNotificationListenerService() {
        // Disables and then re-enables the listener component, so the package manager registers a
        // change for it. DONT_KILL_APP keeps this process alive during both calls.
        LogTool.d(Tag, "toggleNotificationListenerService() called");
        ComponentName thisComponent = new ComponentName(this, AppNotificationListenerService.class);
        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(thisComponent, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(thisComponent, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    @Override
    public void response(SuccessBean successBean) {

    }

    @Override
    public void error(FailBean failBean) {
        failBean.getPathsEnum().ordinal();
    }


    @Override
    public void onLeScan(BleBase bleBase) {
        if (mDeviceEvent != null && bleBase!=null) {
            if (mDeviceEvent.getBleBase().getAddress().equals(bleBase.getAddress())) {
                try {
                    mDeviceEvent.getBleBase().setName(bleBase.getName());
                    mDeviceEvent.getBleBase().setRssi(bleBase.getRssi());
                    bleAdapter.connect(mDeviceEvent.getBleBase());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onChangesDeviceEvent(ChangesDeviceEvent deviceEvent) {
        Log.e(Tag, "getState=" + deviceEvent.getBleStatus().getState());
        switch (deviceEvent.getBleStatus().getState()) {
            case 6:
                // State 6 only changes the notification text: 5 when the status is syncing, 7
                // otherwise.
                if (deviceEvent.getBleStatus().isSync()) {
                    setNotificationUtils(5);
                } else {
                    setNotificationUtils(7);
                }
                break;
            case 2:
                this.mDeviceEvent = deviceEvent;
                setNotificationUtils(6);
                spTool.setLanguage();
                // hasBLE returns null when the adapter has no item for the device. In that case no
                // commands are sent, but the binding is still saved.
                BleItem item = bleAdapter.hasBLE(deviceEvent.getBleBase());
                if (item != null) {
                    bleAdapter.sendType(deviceEvent.getBleBase(), BleCmd.getWatchGroup());
                    // The language command is skipped while the item is in OTA mode; the watch
                    // group request is always sent.
                    if (!item.isOta()) {
                        bleAdapter.sendType(deviceEvent.getBleBase(), BleCmd.setlanguage(this));
                    }
                }
                BleBase saveBleBase = deviceEvent.getBleBase();
                spTool.setBindingDevice(saveBleBase);
                Log.e(Tag, "saveBleBase=" + new Gson().toJson(saveBleBase));
                break;
            case 0:
                setNotificationUtils(4);
                this.mDeviceEvent =deviceEvent;
                changeSearchState(this.mDeviceEvent);
                break;
            case 1:
                stopPush=false;
                this.mDeviceEvent =deviceEvent;
                changeSearchState(this.mDeviceEvent);
                break;
            case 3:
                this.mDeviceEvent =deviceEvent;
                BleBase bleBase = deviceEvent.getBleBase();
                spTool.setBindingDevice(bleBase);
                // bit flags: 1 inform, 2 phone, 4 message, 8 app
                int appDefault = (bleBase.isInform_function() ? 1 : 0) + (bleBase.isPhone_on() ? 2 : 0) + (bleBase.isMessage_on() ? 4 : 0) + (bleBase.isApp_power() ? 8 : 0);
                // Example: inform off, phone on, message on and app off gives 0+2+4+0 = 6. The
                // menus are rebuilt only when this differs from the stored value, so reconnecting
                // with the same flags leaves them alone.
                if (spTool.getAppDefault() != appDefault) {
                    spTool.setAppDefault(appDefault);
                    getMenuList(bleBase, appDefault);
                }
                // The open-BT command is sent only when the device reports no BT address.
                if(StringUtil.isEmpty(bleBase.getBtAddress())){
                    bleAdapter.sendType(this.mDeviceEvent.getBleBase(), BleCmd.openBT());
                }
                break;
            case -1:
                stopPush=false;
                // With Bluetooth off, the event is always stored and searched for, and the text
                // becomes 2. With Bluetooth on, the null check reads the event held before this
                // call: if none was held, only text 1 is shown and mDeviceEvent stays null.
                if(!bleAdapter.bleTool.isBleOpen()){
                    this.mDeviceEvent =deviceEvent;
                    changeSearchState(this.mDeviceEvent);
                    setNotificationUtils(2);
                }else{
                    if (mDeviceEvent == null) {
                        setNotificationUtils(1);
                    } else {
                        this.mDeviceEvent =deviceEvent;
                        changeSearchState(this.mDeviceEvent);
                        setNotificationUtils(3);
                    }
                }
                // The location helper is told of the disconnect on both branches.
                locationZomeUtil.onDisconnect();
                break;
            case -2:
                // Resetting the app default to 0 means the next state 3 with any non-zero flags
                // rebuilds the menus. Calling changeSearchState with null sends null to the device
                // service as well.
                IbandDB.getInstance().Unbind();
                spTool.setAppDefault(0);
                setNotificationUtils(1);
                spTool.remoBindingDevice();
                this.mDeviceEvent = null;
                changeSearchState(this.mDeviceEvent);
                break;
        }
    }

    @Override
    public void onOtherEvent(OtherEvent otherEvent) {
        switch (otherEvent.getState()) {
            case -999:
                if (this.mDeviceEvent != null) {
                    bleAdapter.disconnect(mDeviceEvent.getBleBase());
                }
                setNotificationUtils(2);
                break;
            case 999:
                if (this.mDeviceEvent != null) {
                    setNotificationUtils(3);
                } else {
                    setNotificationUtils(1);
                }
                changeSearchState(this.mDeviceEvent);
                break;
            case 1001:
                // If the device is authenticated, the language command is sent and the method
                // returns without calling spTool.setLanguage. With no held event, getBleStatus
                // throws, the exception is caught, and execution falls through to
                // spTool.setLanguage just as in the unauthenticated case.
                try {
                    setNotificationUtils(10);
                    if (mDeviceEvent.getBleStatus().isAuthenticated()){
                        bleAdapter.sendType(this.mDeviceEvent.getBleBase(), BleCmd.setlanguage(this));
                        return;
                    }
                } catch (Exception e) {
                }
                spTool.setLanguage();
                break;
        }
    }

    @Override
    public void onDeviceActionEvent(DeviceActionEvent deviceActionEvent) {
        Log.e(Tag, "DeviceActionEvent=" + deviceActionEvent.getState());
        switch (deviceActionEvent.getState()) {
            case BleParseType.ACTION_STEP_TEST:
                setNotificationUtils(9);
                break;
            case BleParseType.CleanSuccess:
                // Sync is requested only when the adapter knows the device and it is not in OTA
                // mode.
                BleItem ble = bleAdapter.hasBLE(mDeviceEvent.getBleBase());
                if (ble == null) return;
                if (!ble.isOta()) {
                    ServiceCommand.sync(this);
                }
                break;
            case BleParseType.ACTION_CALL_END:
                alertReceiver.end(this);
                break;
            case BleParseType.ACTION_CALL_SILENT:
                alertReceiver.setSilent();
                break;
            case BleParseType.ACTION_CALL_RUN:
                alertReceiver.answerRingingCall(this);
                break;
        }
    }

    /**
     * The null check covers the helper cleared in onDestroy. Exceptions from setText are printed
     * so they do not break the event handler that called this.
     */
    private void setNotificationUtils(int type) {
        try {
            if (notificationUtils!=null)notificationUtils.setText(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Exposes the service's preference helper to code holding a reference to the service.
     */
    public Ble2SPTool getSpTool() {
        return spTool;
    }


    /**
     * Decodes the bit flags set in state 3, where the inform bit switches on phone, message and
     * app alerts. For example, 1 turns all three on, while 6 enables only phone and message and
     * builds no app list.
     */
    private void getMenuList(BleBase bleBase, int appDefault) {
        boolean infrom = (appDefault & 0x01) == 0x01;
        boolean phone = (appDefault & 0x02) == 0x02 || infrom;
        boolean sms = (appDefault & 0x04) == 0x04 || infrom;
        boolean app = (appDefault & 0x08) == 0x08 || infrom;
        if (app) {
            // The list starts with five entries. isAppNewShow adds three, isAppNewShow2 adds five
            // and isAppOther adds one, for at most 14. A null bleBase keeps only the base five.
            List<AppMenu> list = new ArrayList<>();
            list.add(new AppMenu(4, "WeChat", R.mipmap.ic_launcher, true));
            list.add(new AppMenu(2, "QQ", R.mipmap.ic_launcher, true));
            list.add(new AppMenu(5, "WhatsApp", R.mipmap.ic_launcher, true));
            list.add(new AppMenu(6, "FaceBook", R.mipmap.ic_launcher, true));
            list.add(new AppMenu(7, "Line", R.mipmap.ic_launcher, true));
            if (bleBase != null) {
                if (bleBase.isAppNewShow()) {
                    list.add(new AppMenu(8, "Twiteer", R.mipmap.ic_launcher, true));
                    list.add(new AppMenu(9, "Skype", R.mipmap.ic_launcher, true));
                    list.add(new AppMenu(10, "Ins", R.mipmap.ic_launcher, true));
                }
                if (bleBase.isAppNewShow2()) {
                    list.add(new AppMenu(12, "linkedin", R.mipmap.ic_launcher, true));
                    list.add(new AppMenu(13, "snapchat", R.mipmap.ic_launcher, true));
                    list.add(new AppMenu(14, "kokaotalk", R.mipmap.ic_launcher, true));
                    list.add(new AppMenu(15, "Viber", R.mipmap.ic_launcher, true));
                    list.add(new AppMenu(16, "kik messenger", R.mipmap.ic_launcher, true));
                }

                if (bleBase.isAppOther()) {
                    list.add(new AppMenu(20, "other", R.mipmap.ic_launcher, true));
                }
            }
            IbandDB.getInstance().saveAppList(list);
            spTool.setAPP(true);
        }
        // Phone and message alerts are only ever switched on here, never off.
        if (phone) {
            spTool.setAlertPhone(true);
        }
        if (sms) {
            spTool.setAlertSMS(true);
        }
        // OtherEvent 1002 is posted on every call, even when no flag was set.
        EventTool.post(new OtherEvent(1002));
    }

}
