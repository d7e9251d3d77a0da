/*
 * Keeps one application-wide instance that listens on the event bus for device state, service,
 * device-action and view events, and answers data-request enum events by reading the local
 * database off the main thread. Device state changes drive the inherited handler's messages 100,
 * 101 and 102, the remembered bound device and the isAuthenticated flag. Find-phone requests start
 * an alert and show either a dialog over the visible activity or a notification with id 9999. The
 * dialog's dismissal, stop events, disconnects and the notification's callback all stop that alert
 * the same way. Database results are wrapped in one DBBean per request and posted back on the bus.
 */
package com.lorretra.iband_new.application;

import android.app.Activity;
import android.content.DialogInterface;

import com.google.gson.Gson;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.dialog.BLEDialog;
import com.lorretra.iband_new.dialog.FindPhoneDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.BaseFragmentActivity;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.iband_new.tool.NotificationTool;
import com.lorretra.iband_new.tool.NotificationToolReceiver;
import com.lorretra.iband_new.tool.playAlert;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.Data.BleParseType;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceListEvent;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.EventBean.OtherEvent;
import com.lorretra.manridyblelib.EventBean.ViewEvent;
import com.lorretra.manridyblelib.EventBean.bean.DBBean;
import com.lorretra.manridyblelib.EventBean.bean.EventEnum;
import com.lorretra.manridyblelib.main.ServiceCommand;
import com.lorretra.manridyblelib.msql.DataBean.EcgModel;
import com.lorretra.manridyblelib.msql.DataBean.WavesBean;
import com.lorretra.manridyblelib.msql.IbandDB;
import com.qweather.sdk.view.HeConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnDismissListener so every FindPhoneDialog it creates reports back to onDismiss,
 * which runs the common find-phone teardown.
 */
public class MyApplication extends BaseApplication implements DialogInterface.OnDismissListener {
    public static MyApplication instance;
    private Gson gson = new Gson();
    private playAlert alert;
    private ChangesDeviceEvent deviceEvent;
    /**
     * Set on the first ServicesDiscovered state and cleared on disconnect, so repeated state
     * events send message 100 or 101 only once per connect/disconnect pair.
     */
    private boolean isAuthenticated = false;
    private BLEDialog bleDialog;
    /**
     * Holds the find-phone dialog while one is showing; it is null when the request went to a
     * notification or nothing is active, which onActivityStarted checks before showing one.
     */
    private FindPhoneDialog dialog;
    private NotificationToolReceiver toolReceiver;
    private final int findId = 9999;
    /**
     * Starts as the bound device read from preferences, is replaced on states 2 and 3, and is
     * cleared on unbind.
     */
    private BleBase saveBleBase;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        init();
        EventTool.register(this);
        HeConfig.init("YOUR_QWEATHER_PUBLIC_ID", "YOUR_QWEATHER_KEY");
        saveBleBase = spTool.getBindingDevice();
        alert = new playAlert(this);
        // The receiver's callback reacts only to the find-phone notification id: it closes the
        // dialog, silences the alert and sends "1004" to the device taken from the latest stored
        // state event.
        toolReceiver = new NotificationToolReceiver(this, (id -> {
            if (id==findId){
                if (dialog != null) dialog.dismiss();
                alert.playAlert(false);
                ServiceCommand.send(getApplicationContext(),deviceEvent.getBleBase(),"1004");
            }
        }));
    }

    /**
     * Region code of the default locale, e.g. "US" for en-US; it can be empty when the locale has
     * no region.
     */
    public static String getCountry() {
        Locale locale = Locale.getDefault();
        return locale.getCountry();
    }

    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage();
    }

    public BleBase getSaveBleBase() {
        return saveBleBase;
    }

    private void init() {
        initF();
    }

    private void initF() {
    }

    public ChangesDeviceEvent getDeviceEvent() {
        return deviceEvent;
    }

    /**
     * As a sticky MAIN subscriber it also receives the last posted event of each type as soon as
     * it registers, and runs on the main thread so it can show dialogs.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean eventBean) {
        if (eventBean == null) return;
        if (eventBean instanceof ChangesDeviceEvent) {
            ChangesDeviceEvent changesDeviceEvent = (ChangesDeviceEvent) eventBean;
            BleBase bleBase = changesDeviceEvent.getBleBase();
            // handler 消息: 100 同步, 101 断开后处理, 102 防丢提醒
            switch (changesDeviceEvent.getBleStatus().getState()) {
                case 0://蓝牙连接中
                    // Clearing breakTime and any pending 102 cancels an anti-loss reminder armed
                    // by an earlier disconnect once reconnection starts.
                    breakTime = 0;
                    if (handler.hasMessages(102)) {
                        handler.removeMessages(102);
                    }
                    LogUtils.e(bleBase.getAddress() + "state_connecting");
                    break;
                case 1://蓝牙已连接
                    LogUtils.e(bleBase.getAddress() + "state_connected");
                    break;
                case 2://数据通道已创建
                    LogUtils.e(bleBase.getAddress() + "state_ServicesDiscovered");
                    saveBleBase = bleBase;
                    // Only the first ServicesDiscovered state after a disconnect sends 100; case
                    // -1 resets the flag.
                    if (!isAuthenticated) {
                        handler.sendEmptyMessage(100);
                        isAuthenticated = true;
                    }
                    break;
                case 3://鉴权成功
                    LogUtils.e(bleBase.getAddress() + "state_authenticated");
                    saveBleBase = bleBase;
                    break;
                case 4:
                    LogUtils.e(bleBase.getAddress() + "state_DataUp");
                    break;
                case 5:
                    LogUtils.e(bleBase.getAddress() + "state_DataBLE");
                    break;
                case 6://数据同步中
                    LogUtils.e(bleBase.getAddress() + "state_Sync");
                    break;
                case -2://解绑
                    LogUtils.e(bleBase.getAddress() + "state_Unbind");
                    // Removes the binding from preferences as well as from memory, so
                    // getSaveBleBase returns null afterwards.
                    spTool.remoBindingDevice();
                    saveBleBase = null;
                    breakTime = 0;
                    if (handler.hasMessages(102)) {
                        handler.removeMessages(102);
                    }
                    break;
                case -1: //连接断开
                    LogUtils.e(bleBase.getAddress() + "state_disconnect");
                    // Mirrors case 2: 101 is sent only if 100 was sent since the last disconnect.
                    if (isAuthenticated) {
                        handler.sendEmptyMessage(101);
                        isAuthenticated = false;
                    }
                    // Any running find-phone alert, dialog, receiver and notification are stopped
                    // because the device can no longer cancel it.
                    alert.playAlert(false);
                    if (dialog != null) dialog.dismiss();
                    toolReceiver.onDestroy();
                    NotificationTool.CancelNotification(this, findId);
                    if (handler.hasMessages(102)) {
                        handler.removeMessages(102);
                    }
                    // deviceEvent still holds the previous state event here because it is replaced
                    // only after the switch, so isAuthenticated() describes the link before the
                    // drop.
                    if (deviceEvent != null && deviceEvent.getBleStatus() != null) {
                        boolean lost = spTool.getLost();
                        // Reminder is armed only with a remembered device, an authenticated
                        // previous state, the anti-loss setting on and the device not hiding
                        // anti-loss; e.g. a drop at time t posts 102 at t+20000 ms unless case 0
                        // or unbind removes it first.
                        if (saveBleBase != null&&deviceEvent.getBleStatus().isAuthenticated()&&lost&&!bleBase.isIs_hide_prevent_lose()) {
                            breakTime = System.currentTimeMillis();
                            handler.sendEmptyMessageDelayed(102, 20 * 1000);
                        }
                    }
                    break;
                case -3://鉴权失败
                    LogUtils.e(bleBase.getAddress() + "state_authenticated_fail");
                    break;
                default:
                    break;
            }
            // Stored after the switch so the disconnect case above can compare against the prior
            // state.
            deviceEvent = changesDeviceEvent;
        } else if (eventBean instanceof ChangesDeviceListEvent) {
            // 设备列表变化在此不处理
        } else if (eventBean instanceof OtherEvent) {
            OtherEvent otherEvent = (OtherEvent) eventBean;
            switch (otherEvent.getState()) {
                case -1://服务关闭
                    // When the service reports it closed, it is started again and any find-phone
                    // alert is stopped.
                    ServiceCommand.start(this);
                    ServiceCommand.changeShow(this,true);
                    LogUtils.e("Service_Close");
                    alert.playAlert(false);
                    if (dialog != null) dialog.dismiss();
                    break;
                case -999:
                    // State -999 shows a BLEDialog over the current activity (skipped if there is
                    // none) and 999 cancels the last one shown.
                    Activity activity = currentActivity();
                    if (activity != null) {
                        bleDialog = new BLEDialog(activity);
                        bleDialog.show();
                    }
                    break;
                case 999:
                    if (bleDialog != null) bleDialog.cancel();
                    break;

            }
        } else if (eventBean instanceof DeviceActionEvent) {
            DeviceActionEvent deviceActionEvent = (DeviceActionEvent) eventBean;
            switch (deviceActionEvent.getState()) {
                //寻找手机
                case BleParseType.ACTION_FIND_PHONE_START:
                    alert.playAlert(true);
                    // The dialog is used only when the current activity is one of the two base
                    // types and marks itself shown; otherwise a notification is posted and its
                    // receiver registered. Activities of any other type get neither, though the
                    // alert still plays.
                    Activity activity = currentActivity();
                    if (activity != null){
                        if (activity instanceof BaseFragmentActivity) {
                            boolean isshow = ((BaseFragmentActivity) activity).isshow;
                            if (isshow) {
                                dialog = new FindPhoneDialog(activity);
                                dialog.setOnDismissListener(this);
                                dialog.show(deviceEvent.getBleBase());
                            } else {
                                dialog = null;
                                toolReceiver.registerReceiver();
                                NotificationTool.UpNotification(this, findId, getString(R.string.hint_find_phone), getString(R.string.hint_finding_phone));
                            }
                        } else if (activity instanceof BaseActivity){
                            boolean isshow = ((BaseActivity) activity).isShow;
                            if (isshow) {
                                dialog = new FindPhoneDialog(activity);
                                dialog.setOnDismissListener(this);
                                dialog.show(deviceEvent.getBleBase());
                            } else {
                                dialog = null;
                                toolReceiver.registerReceiver();
                                NotificationTool.UpNotification(this, findId, getString(R.string.hint_find_phone), getString(R.string.hint_finding_phone));
                            }
                        }
                    }else {
                        dialog = null;
                        toolReceiver.registerReceiver();
                        NotificationTool.UpNotification(this, findId, getString(R.string.hint_find_phone), getString(R.string.hint_finding_phone));
                    }
                    break;
                //关闭寻找手机
                case BleParseType.ACTION_FIND_PHONE_STOP:
                    // dismiss() also triggers onDismiss, so the teardown below repeats it; both
                    // paths must leave the same state.
                    if (dialog != null) dialog.dismiss();
                    alert.playAlert(false);
                    toolReceiver.onDestroy();
                    NotificationTool.CancelNotification(this, findId);
                    break;
            }
        } else if (eventBean instanceof ViewEvent) {
            ViewEvent viewEvent = (ViewEvent) eventBean;
            switch (viewEvent.getState()) {
                // View states 1 and 2 both request a data sync.
                case 1:
                case 2:
                    ServiceCommand.sync(this);
                    break;
            }

        }
    }

    @Override
    public void addAct(Activity activity){
        super.addAct(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);
        // When the inherited started-activity count is 1 while the alert still plays and no dialog
        // exists, a find-phone request that went to a notification is shown as a dialog on the
        // newly started activity.
        if (mActivityCount == 1 && alert.isPlayAlert() && dialog == null) {
            dialog = new FindPhoneDialog(activity);
            dialog.setOnDismissListener(this);
            dialog.show(deviceEvent.getBleBase());
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        this.dialog = null;
        alert.playAlert(false);
        toolReceiver.onDestroy();
        NotificationTool.CancelNotification(this, findId);
    }

    /**
     * Runs on a background thread since it queries the database; all enums in one post are
     * answered in a single DBBean.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.ASYNC)
    public void onEvent(EventEnum... eventEnums) {
        DBBean dbBean = new DBBean(eventEnums);
        if (getSaveBleBase() == null) {
            new BleBase();
        }
        for (EventEnum eventEnum : eventEnums) {
            switch (eventEnum) {
                case MonthHr:
                    // Each enum carries its own day window, so requests with different ranges can
                    // be combined in one post.
                    dbBean.setMonthHeart(IbandDB.getInstance().getHeartGroupTotalModel(eventEnum.getDays()));
                    break;
                case dayEcgWave:
                    // Each ECG record stores its waveform as JSON; it is parsed to WavesBean and
                    // the saved waves are appended in record order, so waveData is one list
                    // spanning all records of the range.
                    List<EcgModel> ecgTotalModel = IbandDB.getInstance().getEcgTotalModel(eventEnum.getLongDays());
                    ArrayList waveData = new ArrayList<>();
                    for (EcgModel ecgModel : ecgTotalModel) {
                        waveData.addAll(gson.fromJson(ecgModel.getWaves_json(), WavesBean.class).getSave_waves());
                    }
                    dbBean.setEcgModels(ecgTotalModel);
                    dbBean.setWaveData(waveData);
                    break;
                case dayEcgGroup:
                    dbBean.setEcgGroupModels(IbandDB.getInstance().getEcgGroupTotalModel(eventEnum.getDays()));
                    break;
                case dayEcg:
                    // Records are fetched from the given offset, while the count covers the whole
                    // range with no offset, so callers can page through it.
                    dbBean.setEcgModels(IbandDB.getInstance().getEcgTotalModel(eventEnum.getLongDays(),eventEnum.getOffset()));
                    dbBean.setCount(IbandDB.getInstance().getEcgTotalModelCount(eventEnum.getLongDays()));
                    break;
            }
        }
        // Posted once after every requested enum has been filled in.
        EventTool.post(dbBean);
    }
}
