/*
 * Application subclass that listens on the library's event bus and turns watch events into app
 * behavior: connection-state changes, find-phone ringing, camera launch, weather pushes and
 * database queries. Each connection event updates the saved device, drives BaseApp's handler
 * (connect and disconnect toasts, and the delayed lost-device alert), and is then kept in
 * deviceEvent for later handlers to read. A find-phone request plays a sound and shows either a
 * dialog on a visible activity or a notification whose receiver callback stops it. Database
 * requests are answered off the main thread by posting one filled DBBean back on the bus.
 */
package com.lorretra.iband_new.application;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

import com.google.gson.Gson;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.core.NotifiedStartActivity;
import com.lorretra.iband_new.activity.setting.CameraXActivity;
import com.lorretra.iband_new.dialog.BLEDialog;
import com.lorretra.iband_new.dialog.FindPhoneDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.BaseFragmentActivity;
import com.lorretra.iband_new.tool.EasyPermissions;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.iband_new.tool.NotificationTool;
import com.lorretra.iband_new.tool.NotificationToolReceiver;
import com.lorretra.iband_new.tool.StartActivityUtils;
import com.lorretra.iband_new.tool.playAlert;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.Data.BleParseType;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.EventBean.OtherEvent;
import com.lorretra.manridyblelib.EventBean.ViewEvent;
import com.lorretra.manridyblelib.EventBean.bean.DBBean;
import com.lorretra.manridyblelib.EventBean.bean.EventEnum;
import com.lorretra.manridyblelib.core.GlobalConst;
import com.lorretra.manridyblelib.main.ServiceCommand;
import com.lorretra.manridyblelib.msql.DataBean.EcgModel;
import com.lorretra.manridyblelib.msql.DataBean.WavesBean;
import com.lorretra.manridyblelib.msql.IbandDB;
import com.lorretra.manridyblelib.notification.ForegroundNotificationUtils;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class App extends BaseApp implements DialogInterface.OnDismissListener {

    public static App instance;
    private boolean isAuthenticated = false;
    private BLEDialog bleDialog;
    private NotificationToolReceiver toolReceiver;
    private Gson gson;
    private ChangesDeviceEvent deviceEvent;
    private FindPhoneDialog dialog;
    private playAlert alert;

    public BleBase getSaveBleBase() {
        return saveBleBase;
    }

    private BleBase saveBleBase;

    public ChangesDeviceEvent getDeviceEvent() {
        return deviceEvent;
    }

    /**
     * Notification id for the find-phone notification; the receiver callback compares against it,
     * and BaseApp's lost-device notification uses the separate id 9998.
     */
    private final int findId = 9999;

    private StartActivityUtils activityUtils;

    @Override
    public void onCreate() {
        // BaseApp.onCreate runs initialize(), which may call the startApp override below before
        // init() has created alert; the alert null check in startApp covers that call.
        super.onCreate();
        instance = this;
        EventTool.register(this);
        init();
        // The receiver is only registered when a find-phone notification is posted; a callback
        // carrying findId closes the dialog, stops the sound and sends "1005" to the connected
        // device.
        toolReceiver = new NotificationToolReceiver(this, i -> {
            if (i == findId) {
                if (dialog != null) dialog.dismiss();
                alert.playAlert(false);
                ServiceCommand.send(getApplicationContext(), deviceEvent.getBleBase(), "1005");
            }
        });
        activityUtils = new StartActivityUtils(getApplicationContext());
    }

    @Override
    protected void startApp(Activity activity) {
        super.startApp(activity);

        // startApp runs when the app returns to the foreground, so a phone that is still ringing
        // from a find request gets its dialog on the newly resumed activity; dialog == null
        // prevents a second dialog.
        if (alert != null && alert.isPlayAlert() && dialog == null){
            dialog = new FindPhoneDialog(activity);
            dialog.setOnDismissListener(this);
            dialog.show(deviceEvent.getBleBase());
        }
    }

    private void init() {
        ForegroundNotificationUtils.className = NotifiedStartActivity.class.getName();
        GlobalConst.S_APP_VERSION = "1.18.5";
        gson = new Gson();
        MMKV.initialize(this);
        saveBleBase = spTool.getBindingDevice();
        alert = new playAlert(this);
    }

    /**
     * Being sticky, the latest event of each type is also delivered when this object registers;
     * the handler runs on the main thread because it shows dialogs and touches the handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventBean eventBean) {
        if (eventBean == null) return;
        if (eventBean instanceof ChangesDeviceEvent) {
            ChangesDeviceEvent bean = (ChangesDeviceEvent) eventBean;
            // The logged names give the states: -1 disconnected, 0 connecting, 1 connected, 2
            // services discovered, 3 authenticated, -3 authentication failed, -2 unbound, 4 data
            // up, 5 BLE data, 6 sync.
            switch (bean.getBleStatus().getState()) {
                case -1:

                    LogUtils.e(bean.getBleBase().getAddress() + "state_disconnect");
                    // isAuthenticated is this class's own flag, set in state 2 and cleared here,
                    // so each link transition yields one toast; two -1 events in a row send
                    // han_disconnect once.
                    if (isAuthenticated) {
                        handler.sendEmptyMessage(han_disconnect);
                        isAuthenticated = false;
                    }
                    // A lost link also ends any find-phone session: sound, dialog, receiver and
                    // notification.
                    alert.playAlert(false);
                    if (dialog != null) dialog.dismiss();
                    toolReceiver.onDestroy();
                    NotificationTool.CancelNotification(this, findId);
                    // deviceEvent still holds the previous event here, because it is replaced only
                    // after the switch. So the timer is armed only when the link drops after an
                    // authenticated state; a reconnect attempt that fails leaves it running.
                    if (deviceEvent != null && deviceEvent.getBleStatus() != null) {
                        // The lost-device setting is read again when the timer fires, so turning
                        // it off during the 20 s also suppresses the alert.
                        boolean isLost = spTool.getLost();
                        // raise the lost-device alert if the link stays down for 20 s
                        if (saveBleBase != null && deviceEvent.getBleStatus().isAuthenticated()
                                && isLost && !bean.getBleBase().isIs_hide_prevent_lose()) {
                            // Removing first keeps at most one pending timer; breakTime records
                            // the disconnect moment shown in the alert text.
                            if (handler.hasMessages(what_break)) {
                                handler.removeMessages(what_break);
                            }
                            breakTime = System.currentTimeMillis();
                            handler.sendEmptyMessageDelayed(what_break, 20 * 1000);
                        }
                    }
                    break;
                case 0:
                    Log.i("Connecct_Status", bean.getBleBase().getAddress() + "state_connecting");
                    break;
                case 1:
                    activityUtils.stop();
                    Log.i("Connecct_Status", bean.getBleBase().getAddress() + "state_connected");
                    break;
                case 2:
                    Log.i("Connecct_Status", bean.getBleBase().getAddress() + "state_ServicesDiscovered");
                    // The saved device is refreshed both here and on state 3.
                    saveBleBase = bean.getBleBase();
                    // The link is back: a pending lost-device timer is called off.
                    breakTime = 0;
                    if (handler.hasMessages(what_break)) {
                        handler.removeMessages(what_break);
                    }
                    // han_connected is sent once per reconnect, on the first state 2 after a
                    // disconnect.
                    if (!isAuthenticated) {
                        handler.sendEmptyMessage(han_connected);
                        isAuthenticated = true;
                    }
                    break;
                case -2:
                    activityUtils.stop();
                    Log.i("Connecct_Status", bean.getBleBase().getAddress() + "state_Unbind");
                    // Unbinding drops the stored binding and the saved device and cancels the
                    // lost-device timer; breakTime 0 also makes a timer that still fires show
                    // nothing.
                    spTool.remoBindingDevice();
                    saveBleBase = null;
                    breakTime = 0;
                    if (handler.hasMessages(what_break)) {
                        handler.removeMessages(what_break);
                    }
                    break;
                case 4:
                    Log.i("Connecct_Status", bean.getBleBase().getAddress() + "state_DataUp");
                    break;
                case 3:
                    Log.i("Connecct_Status", bean.getBleBase().getAddress() + "state_authenticated");
                    saveBleBase = bean.getBleBase();
                    break;
                case -3:
                    Log.i("Connecct_Status", bean.getBleBase().getAddress() + "state_authenticated_fail");
                    break;
                case 5:
                    Log.i("Connecct_Status", bean.getBleBase().getAddress() + "state_DataBLE");
                    break;
                case 6:
                    Log.i("Connecct_Status", bean.getBleBase().getAddress() + "state_Sync");
                    break;
            }
            // Stored for every connection event, including states without a case, so
            // getDeviceEvent() returns the newest one.
            deviceEvent = bean;
        } else if (eventBean instanceof OtherEvent) {
            OtherEvent event = (OtherEvent) eventBean;
            switch (event.getState()) {
                case -1:
                    // Restarts the service, marks the app as shown and stops any find-phone
                    // session.
                    ServiceCommand.start(this);
                    ServiceCommand.changeShow(this, true);
                    alert.playAlert(false);
                    if (dialog != null) dialog.dismiss();
                    break;
                case -999:
                    // -999 shows a BLEDialog on the top activity and 999 cancels it; the field
                    // keeps only the most recent dialog.
                    Activity activity = currentActivity();
                    if (activity != null) {
                        bleDialog = new BLEDialog(activity);
                        bleDialog.show();
                    }
                    break;
                case 999:
                    if (bleDialog != null) {
                        bleDialog.cancel();
                    }
                    break;
            }
        } else if (eventBean instanceof DeviceActionEvent) {
            DeviceActionEvent event = (DeviceActionEvent) eventBean;
            switch (event.getState()) {
                case BleParseType.ACTION_FIND_PHONE_START:
                    // The sound always starts; a dialog appears only when the top activity reports
                    // itself visible through isshow or isShow, otherwise a notification is posted
                    // and the receiver registered so its callback can end the session. A top
                    // activity of any other type gets neither, and only the sound plays.
                    alert.playAlert(true);
                    Activity currentActivity = currentActivity();
                    if (currentActivity != null) {
                        if (currentActivity instanceof BaseFragmentActivity) {
                            if (((BaseFragmentActivity) currentActivity).isshow) {
                                dialog = new FindPhoneDialog(currentActivity);
                                dialog.setOnDismissListener(this);
                                dialog.show(deviceEvent.getBleBase());
                            }else {
                                dialog = null;
                                toolReceiver.registerReceiver();
                                NotificationTool.UpNotification(this, findId, getString(R.string.hint_find_phone), getString(R.string.hint_finding_phone));
                            }
                        } else if (currentActivity instanceof BaseActivity) {
                            if (((BaseActivity) currentActivity).isShow) {
                                dialog = new FindPhoneDialog(currentActivity);
                                dialog.setOnDismissListener(this);
                                dialog.show(deviceEvent.getBleBase());
                            }else {
                                dialog = null;
                                toolReceiver.registerReceiver();
                                NotificationTool.UpNotification(this, findId, getString(R.string.hint_find_phone), getString(R.string.hint_finding_phone));
                            }
                        }
                    } else {
                        dialog = null;
                        toolReceiver.registerReceiver();
                        NotificationTool.UpNotification(this, findId, getString(R.string.hint_find_phone), getString(R.string.hint_finding_phone));
                    }
                    break;
                case BleParseType.ACTION_FIND_PHONE_STOP:
                    if (dialog != null) dialog.dismiss();
                    alert.playAlert(false);
                    toolReceiver.onDestroy();
                    NotificationTool.CancelNotification(this, findId);
                    break;
                case BleParseType.ACTION_CAMERA_EXIT:
                    activityUtils.stop();
                    break;
                case BleParseType.ACTION_CAMERA_ENTER:
                case BleParseType.ACTION_CAMERA_CAPTURE:

                    // Both camera enter and capture take this path; they need a known device with
                    // photography enabled, the camera setting on and camera permission. If
                    // CameraXActivity is already on top, activityUtils.stop() is called instead of
                    // starting it again.
                    if (getDeviceEvent()==null){
                        break;
                    }
                    if(getDeviceEvent().getBleBase().isOpen_photograph()){
                        if (spTool.getCamera()&&
                                EasyPermissions.hasPermissionsCamera(getApplicationContext())){
                            if (isCurrent2Camera()) {
                                activityUtils.stop();
                            } else {
                                activityUtils.startActivity(CameraXActivity.class);
                            }
                        }
                    }
                    break;

            }
        } else if (eventBean instanceof ViewEvent) {
            ViewEvent event = (ViewEvent) eventBean;
            switch (event.getState()) {
                // States 1 and 2 both push weather to the saved device.
                case 1:
                case 2:
                    ServiceCommand.sendWeather(instance, instance.getSaveBleBase());
                    break;
            }
        }
    }

    private boolean isCurrent2Camera() {
        // Tests only the top of BaseApp's activity stack.
        return  currentActivity() instanceof CameraXActivity;
    }

    @Subscribe(threadMode = ThreadMode.ASYNC, sticky = true)
    public void onEvent(EventEnum... ees) {
        DBBean dbBean = new DBBean(ees);
        if (getSaveBleBase() == null) {
            new BleBase();
        }
        for (EventEnum ee : ees) {
            switch (ee) {
                case MonthHr:
                    dbBean.setMonthHeart(IbandDB.getInstance().getHeartGroupTotalModel(ee.getDays()));
                    break;
                case dayEcgGroup:
                    dbBean.setEcgGroupModels(IbandDB.getInstance().getEcgGroupTotalModel(ee.getDays()));
                    break;
                case dayEcg:
                    List<EcgModel> ecgTotalModel = IbandDB.getInstance().getEcgTotalModel(ee.getLongDays(), ee.getOffset());
                    dbBean.setEcgModels(ecgTotalModel);
                    // The count uses the same day value without the offset, so it gives the total
                    // for the day while the list holds one offset page.
                    dbBean.setCount(IbandDB.getInstance().getEcgTotalModelCount(ee.getLongDays()));
                    break;
                case dayEcgWave:
                    List<EcgModel> ecgTotalModel1 = IbandDB.getInstance().getEcgTotalModel(ee.getLongDays());
                    // Each record's waves_json is parsed with Gson and its save_waves are joined
                    // in record order; records holding 3 and 5 samples give 8 values.
                    ArrayList waves = new ArrayList<>();
                    for (EcgModel model : ecgTotalModel1) {
                        WavesBean wavesBean = gson.fromJson(model.getWaves_json(), WavesBean.class);
                        waves.addAll(wavesBean.getSave_waves());
                    }
                    dbBean.setEcgModels(ecgTotalModel1);
                    dbBean.setWaveData(waves);
                    break;
            }
        }
        EventTool.post(dbBean);
    }


    @Override
    public void addAct(Activity activity) {
        super.addAct(activity);
        // Because addAct ignores an activity that is already present, the top is the newest added
        // activity; if that is the camera screen, activityUtils.stop() is called.
        if(isCurrent2Camera()){
            activityUtils.stop();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.dialog = null;
        alert.playAlert(false);
        toolReceiver.onDestroy();
        NotificationTool.CancelNotification(this, findId);
    }
}
