/*
 * Builds and drives the settings screen for the bound wearable device: it shows the user and
 * device header, decides which feature menus appear from the capability flags of the device's
 * `BleBase`, and routes taps to the matching setting screens. State comes from three places: the
 * application object (saved base and current device event), local storage through `IbandDB` and
 * the preference helpers, and sticky `ChangesDeviceEvent` posts received while the screen is in
 * the foreground. `onResume` refreshes everything and registers for events, and `onPause`
 * unregisters, so device updates reach the views only between those two calls. Network work goes
 * through one `LorretraUrl` whose `response` and `error` callbacks finish the dial-data lookups
 * and the app store version check. Firmware update checks are delegated to `OTACore`, which
 * reports back through the `observer` field.
 */
package com.lorretra.iband_new.activity.core;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorretra.iband_new.BuildConfig;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.setting.AboutActivity;
import com.lorretra.iband_new.activity.setting.AddressBookActivity;
import com.lorretra.iband_new.activity.setting.BindingActivity;
import com.lorretra.iband_new.activity.setting.BloodPressureCheckActivity;
import com.lorretra.iband_new.activity.setting.CameraXActivity;
import com.lorretra.iband_new.activity.setting.CardActivity;
import com.lorretra.iband_new.activity.setting.DoNotDisturbActivity;
import com.lorretra.iband_new.activity.setting.FeedbackActivity;
import com.lorretra.iband_new.activity.setting.FindActivity;
import com.lorretra.iband_new.activity.setting.GluSetActivity;
import com.lorretra.iband_new.activity.setting.HelpActivity;
import com.lorretra.iband_new.activity.setting.HidTouchActivity;
import com.lorretra.iband_new.activity.setting.LightActivity;
import com.lorretra.iband_new.activity.setting.LightTimeActivity;
import com.lorretra.iband_new.activity.setting.MoreActivity;
import com.lorretra.iband_new.activity.setting.NewAlertActivity;
import com.lorretra.iband_new.activity.setting.PurseActivity;
import com.lorretra.iband_new.activity.setting.ScreenSaverActivity;
import com.lorretra.iband_new.activity.setting.TargetActivity;
import com.lorretra.iband_new.activity.setting.TempSettingActivity;
import com.lorretra.iband_new.activity.setting.TestHrTimingActivity;
import com.lorretra.iband_new.activity.setting.ThirdPartyActivity;
import com.lorretra.iband_new.activity.setting.TimeActivity;
import com.lorretra.iband_new.activity.setting.TimeZoneActivity;
import com.lorretra.iband_new.activity.setting.UserInfoActivity;
import com.lorretra.iband_new.activity.setting.ViewActivity;
import com.lorretra.iband_new.activity.setting.WechatActivity;
import com.lorretra.iband_new.activity.setting.WristActivity;
import com.lorretra.iband_new.activity.setting.watchtype.WatchType2Activity;
import com.lorretra.iband_new.activity.setting.watchtype.WatchType3Activity;
import com.lorretra.iband_new.activity.setting.watchtype.WatchType4Activity;
import com.lorretra.iband_new.activity.setting.watchtype.WatchTypeGroupActivity;
import com.lorretra.iband_new.activity.test.TestMenuActivity;
import com.lorretra.iband_new.application.App;
import com.lorretra.iband_new.dialog.GetTroPackageUrlDialog;
import com.lorretra.iband_new.dialog.Wait2Dialog;
import com.lorretra.iband_new.dialog.WaitDialog;
import com.lorretra.iband_new.tool.AppMarketUtils;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.EasyPermissions;
import com.lorretra.iband_new.tool.GpsTool;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.iband_new.tool.VersionUtil;
import com.lorretra.iband_new.tool.gilde.GlideTool;
import com.lorretra.iband_new.tool.updata.OTACore;
import com.lorretra.iband_new.view.BatteryView;
import com.lorretra.iband_new.view.items.MenuItems;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.Data.BleCmd;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.main.ServiceCommand;
import com.lorretra.manridyblelib.msql.DataBean.DoNotDisturbModel;
import com.lorretra.manridyblelib.msql.DataBean.UserModel;
import com.lorretra.manridyblelib.msql.IbandDB;
import com.lorretra.manridyblelib.network.Bean.FailBean;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.AppQuery_Bean;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.DeviceSignalData_Bean;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicDataByEdition_Bean;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.LatestFirmwareInfoBean;
import com.lorretra.manridyblelib.network.Bean.SuccessBean;
import com.lorretra.manridyblelib.network.Bean.postBean.AppQueryBean;
import com.lorretra.manridyblelib.network.Bean.postBean.DeviceSignalDataBean;
import com.lorretra.manridyblelib.network.Bean.postBean.DiypicDataByEditionBean;
import com.lorretra.manridyblelib.network.main.LorretraUrl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

import me.weyye.hipermission.PermissionCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity that is also the callback target of its own `LorretraUrl`, so every `postAsyn` made
 * here returns through `response` or `error` below, dispatched on the request's path enum.
 */
public class SettingActivity extends BaseActivity implements LorretraUrl.IBtnUrl {
    private LinearLayout rel_binding,rl_menu_view;
    private RelativeLayout rl_un_bind;
    private ImageView iv_user_icon,iv_device_icon;
    private TextView tv_user_name,tv_device_name,tv_device_bind_state,tv_device_connect_state,tv_device_battery;
    private BatteryView batteryView;
    private UserModel  curUser;
    private DoNotDisturbModel curDoNotDisturbModel;
    private MenuItems menu_wrist,menu_do_not_disturb,menu_hr_test,menu_light,menu_watch_type,menu_screen_saver,
            menu_alert,menu_bp_test,menu_glu_test,menu_other_app,menu_camera,menu_update_soft,menu_update_firm,menu_device_id
            ,menu_purse,menu_card,menu_test,menu_camera2,menu_hid_touch,menu_address_book,menu_temp_test;
    /**
     * Path of the user photo last handed to Glide; it starts empty so the first `upData` always
     * loads the photo, and later calls reload only when the stored path changes.
     */
    private String imgUrl = "";
    /**
     * Latest device event, replaced both in `onResume` from the application and in `onEvent`; null
     * means no device event has been seen, and every connection check in this class tests it
     * first.
     */
    private ChangesDeviceEvent deviceEvent;//蓝牙实例
    /**
     * The field shares its name with its class, so `OTACore.xxx(...)` in this class resolves to
     * this instance rather than to the type.
     */
    private OTACore OTACore;
    private Wait2Dialog waitDialog;
    /**
     * Wait dialog shown while a dial-data request is in flight; its dismiss listener cancels the
     * pending request.
     */
    private WaitDialog netWaitDialog;
    /**
     * Single request helper for this screen; its results come back to `response` and `error`.
     */
    private LorretraUrl url;
    /**
     * Dialog that takes a package URL from the user; it is only shown after 20 taps on the device
     * id item.
     */
    private GetTroPackageUrlDialog getTroPackageUrlDialog;
    /**
     * Counts taps on the device id item; reset to 0 in every `onResume`, so the 20 taps must
     * happen in one visit.
     */
    private int menu_device_id_num = 0;
    /**
     * Counts taps on the title; reset in `onResume` like the device id counter, and 15 taps reveal
     * the test menu.
     */
    private int menu_app_id_num = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_2);
        setTitleBar(getString(R.string.hint_set),true);
        // All views and listeners are wired once here; data is filled in later by `onResume`, so
        // the screen shows layout defaults until then.
        initView();
    }

    /**
     * Creates the helpers, binds views, and registers click handling through `$onClick`, which
     * also returns the view so menu items can be kept in fields.
     */
    private void initView() {
        // Passing `this` twice makes the activity both the context and the `IBtnUrl` listener.
        url = new LorretraUrl(this,this);
        getTroPackageUrlDialog = new GetTroPackageUrlDialog(this);
        // The lambda parameter `url` is the string from the dialog and shadows the request helper
        // field; the update only starts when a device event exists and is authenticated, otherwise
        // a toast is shown.
        getTroPackageUrlDialog.setListener(url -> {
            if (deviceEvent == null){
                MyToast().show(R.string.hint_device_unconnect);
                return;
            }
            if (!deviceEvent.getBleStatus().isAuthenticated()){
                MyToast().show(R.string.hint_device_unconnect);
                return;
            }
            OTACore.updateTro(deviceEvent.getBleBase(),url);
        });
        // Created after the dialog listener is set, which is fine because the lambda reads the
        // field only when the dialog reports a URL.
        OTACore = new OTACore(this);
        waitDialog = new Wait2Dialog(this);
        waitDialog.setBack(false);
        netWaitDialog = new WaitDialog(this);
        // Any dismissal, including the `cancel()` calls in `response` and `error`, runs
        // `url.cancel()`, so closing the wait dialog by hand drops the outstanding request.
        netWaitDialog.setOnDismissListener(dialog -> url.cancel());
        iv_user_icon = $(R.id.iv_user_icon);
        tv_user_name = $(R.id.tv_user_name);
        rl_un_bind = $(R.id.rl_un_bind);
        rel_binding = $(R.id.rel_binding);
        iv_device_icon = $(R.id.iv_device_icon);
        tv_device_name = $(R.id.tv_device_name);
        tv_device_bind_state = $(R.id.tv_device_bind_state);
        tv_device_connect_state = $(R.id.tv_device_connect_state);
        tv_device_battery = $(R.id.tv_device_battery);
        batteryView = $(R.id.batteryView);
        $onClick(R.id.lin_user_info);
        $onClick(R.id.rl_device);
        menu_camera = $onClick(R.id.menu_camera);
        menu_camera2 = $onClick(R.id.menu_camera_2);
        // The switch starts from the stored camera preference so the shown state matches what was
        // saved.
        menu_camera2.setCheck(getBleSP().getCamera());
        menu_camera2.setOnCheckedChangeListener((compoundButton, b) -> {
            // Acting only on a real change also absorbs the programmatic `setCheck(false)` below:
            // that call reports `false`, which equals the still-false preference, so nothing is
            // saved or requested a second time.
            if (getBleSP().getCamera() != b){//数据改变
                if (b){//false->true
                    if (EasyPermissions.hasPermissionsCamera(getMyApplication())){
                        getBleSP().setCamera(b);
                        // The preference is already saved before the overlay check, so a missing
                        // draw-over-apps permission does not undo the switch; it only sends the
                        // user to the system setting.
                        if (!EasyPermissions.checkFloatPermission(getMyApplication())){
                            EasyPermissions.requestSettingCanDrawOverlays(SettingActivity.this);
                        }
                    }else {
                        // Without camera permission the switch is put back to off and the
                        // preference stays unchanged; the permission callbacks do nothing, so
                        // after granting, the user has to turn the switch on again.
                        menu_camera2.setCheck(false);
                        requestCameraAndStoragePermission(new PermissionCallback() {
                            @Override
                            public void onClose() {
                            }
                            @Override
                            public void onFinish() {}
                            @Override
                            public void onDeny(String permission, int position) {
                            }
                            @Override
                            public void onGuarantee(String permission, int position) {

                            }
                        });
                    }
                }else {//true->false
                    // Turning the switch off needs no permission and is saved directly.
                    getBleSP().setCamera(b);
                }
            }
        });
        $onClick(R.id.tv_find_watch);
        menu_light = $onClick(R.id.menu_light);
        $onClick(R.id.menu_more);
        menu_address_book =$onClick(R.id.menu_address_book);
        menu_screen_saver = $onClick(R.id.menu_screen_saver);
        rl_menu_view = $(R.id.rl_menu_view);
        menu_wrist = $onClick(R.id.menu_wrist);
        menu_alert = $onClick(R.id.menu_alert);
        menu_do_not_disturb = $onClick(R.id.menu_do_not_disturb);
        menu_hr_test = $onClick(R.id.menu_hr_test);
        menu_temp_test = $onClick(R.id.menu_temp_test);
        menu_watch_type = $onClick(R.id.menu_watch_type);
        menu_bp_test = $onClick(R.id.menu_bp_test);
        menu_glu_test = $onClick(R.id.menu_glu_test);
        menu_other_app = $onClick(R.id.menu_other_app);
        $onClick(R.id.menu_help);
        $onClick(R.id.menu_about);
        $onClick(R.id.menu_feedback);
        $onClick(R.id.tv_title);
        menu_update_soft = $onClick(R.id.menu_update_soft);
        // Shows the app version name with a "v" prefix, for example "v3.1.0"; the update point on
        // this item is set later by the `AppQuery` response.
        menu_update_soft.setMenuText("v"+ VersionUtil.getVersionName(this));
        menu_update_firm = $onClick(R.id.menu_update_firm);
        menu_device_id = $onClick(R.id.menu_device_id);
        menu_test = $onClick(R.id.menu_test);
        menu_purse = $onClick(R.id.menu_purse);
        menu_card = $onClick(R.id.menu_card);
        menu_hid_touch = $onClick(R.id.menu_hid_touch);
    }
    //界面显示和功能显示
    private void initVersionView(BleBase bleBase) {
        // Everything is inside one try, so an exception from any getter stops the remaining
        // visibility updates and is only printed, leaving some items in their previous state.
        try {
            // The firmware update point is cleared first and only turned back on by
            // `observer.onNext` when the server reports a newer version.
            menu_update_firm.setPoint(false);
          // With no saved base the menu falls back to a fixed set: light, other app, alert, wrist
          // and the search row stay visible and the device-dependent items are hidden.
          // `menu_camera` is left as it was.
          if(bleBase==null ){
              Log.i("Setting_UI","blebase is null");
              menu_watch_type.setVisibility(View.GONE);
              menu_do_not_disturb.setVisibility(View.GONE);
              menu_hr_test.setVisibility(View.GONE);
              menu_light.setVisibility(View.VISIBLE);
              menu_bp_test.setVisibility(View.GONE);
              menu_glu_test.setVisibility(View.GONE);
              menu_update_firm.setVisibility(View.GONE);
              menu_device_id.setVisibility(View.GONE);
              menu_screen_saver.setVisibility(View.GONE);
              menu_address_book.setVisibility(View.GONE);
              menu_temp_test.setVisibility(View.GONE);
              menu_other_app.setVisibility(View.VISIBLE);
              rl_menu_view.setVisibility(View.VISIBLE);
              menu_alert.setVisibility(View.VISIBLE);
              menu_wrist.setVisibility(View.VISIBLE);
              menu_camera2.setVisibility(View.GONE);
              menu_card.setVisibility(View.GONE);
              menu_purse.setVisibility(View.GONE);
              menu_hid_touch.setVisibility(View.GONE);
          } else{
              Log.i("Setting_UI","blebase is not null");
              Log.i("Setting_UI","blebase body is "+formatJson(new Gson().toJson(bleBase)));
              // Each item below follows one or more capability flags of the base; `GONE` rather
              // than `INVISIBLE` removes the row from the layout entirely.
              menu_hid_touch.setVisibility(bleBase.isHid_touch() ? View.VISIBLE : View.GONE);
              menu_card.setVisibility(bleBase.isOpen_card() ? View.VISIBLE : View.GONE);
              menu_purse.setVisibility(bleBase.isOpen_card() ? View.VISIBLE : View.GONE);
              // The plain camera item and the camera switch are mutually exclusive:
              // `isOpen_photograph()` true shows only the switch, false shows only the plain item.
              menu_camera.setVisibility(bleBase.isOpen_photograph() ? View.GONE : View.VISIBLE);
              menu_camera2.setVisibility(bleBase.isOpen_photograph() ? View.VISIBLE : View.GONE);
              rl_menu_view.setVisibility(bleBase.isHide_bracelet_search() ? View.GONE : View.VISIBLE);
              menu_alert.setVisibility(bleBase.isHide_all_reminder_function() ? View.GONE : View.VISIBLE);
              menu_wrist.setVisibility(bleBase.isHide_turn_screen() ? View.GONE : View.VISIBLE);
              menu_other_app.setVisibility(bleBase.isWechat_sport() ? View.VISIBLE : View.GONE);
              // Blood pressure shows if either the check or the alert flag is set; the glucose
              // item below also uses the blood pressure alert flag as one of its two conditions.
              menu_bp_test.setVisibility(bleBase.isBlood_pressure_check() || bleBase.isBlood_pressure_police() ? View.VISIBLE : View.GONE);
              menu_glu_test.setVisibility(bleBase.isBlood_glucose_calibration() || bleBase.isBlood_pressure_police() ? View.VISIBLE : View.GONE);
              menu_temp_test.setVisibility(bleBase.isTemperature() ? View.VISIBLE : View.GONE);
              menu_watch_type.setVisibility(bleBase.isIs_chk_band_pic() || bleBase.isIs_diy_dial_fun() ? View.VISIBLE : View.GONE);
          menu_do_not_disturb.setVisibility(bleBase.isNoExec() ? View.VISIBLE : View.GONE);
              menu_screen_saver.setVisibility(bleBase.isScreen_protect() ? View.VISIBLE : View.GONE);
              menu_address_book.setVisibility(bleBase.isAdd_contacts() ? View.VISIBLE : View.GONE);
              menu_hr_test.setVisibility(bleBase.isHeartrate_version() || bleBase.isIs_chk_heart_rate() || bleBase.isIs_heart_rate_call_police() ? View.VISIBLE : View.GONE);
              menu_light.setVisibility(bleBase.isBright_screen_time() || bleBase.isBrightness() ? View.VISIBLE : View.GONE);
              // The device picture is only fetched when the base names an image; the bundled
              // product picture is both the placeholder and the fallback on load failure, and with
              // no name the view keeps whatever it showed before.
              if (!TextUtils.isEmpty(bleBase.getImageName())){
                  Glide.with(this)
                          .load("http://vendor.example/product/Data/UploadFiles/" + bleBase.getImageName())
                          .placeholder(R.mipmap.set_product01)
                          .error(R.mipmap.set_product01)
                          .centerCrop()
                          .into(iv_device_icon);
              }
              // The firmware and device id rows are always shown once a base exists; firmware text
              // reads like "v1.2.3(TYPE)", version then type.
              menu_update_firm.setVisibility(View.VISIBLE);
              menu_device_id.setVisibility(View.VISIBLE);
              menu_update_firm.setMenuText("v"+bleBase.getFirmwareVersion()+"("+bleBase.getFirmwareType()+")");
              menu_device_id.setMenuText(bleBase.getAddress());
              // Starts the firmware update check for the current device event; the result arrives
              // in `observer`, which sets the point cleared above.
              OTACore.update(deviceEvent, observer);
            }
        }catch (Exception e){
            // Failures are only printed, so a malformed base leaves the menu partly updated
            // without any message to the user.
            e.printStackTrace();
        }
    }
    /**
     * Re-serialises a JSON string with indentation, used here only for the log line above; for
     * example `{"a":1}` becomes a multi-line object. The input must be a JSON object, otherwise
     * `getAsJsonObject` throws, which the caller's try block catches.
     */
    public static String formatJson(String json) {
        JsonObject element = new JsonParser().parse(json).getAsJsonObject();
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        return gson.toJson(element);
    }

    private void write(String filename, String value) {
        File file = new File(filename);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileWriter fileWriter = null;
        BufferedWriter bufferedWriter = null;
        try {
            fileWriter = new FileWriter(filename, true);
            bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(value);
            bufferedWriter.newLine();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }
                if (fileWriter != null) {
                    fileWriter.close();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Refreshes the user header, then the wrist and do-not-disturb states, then the device panel.
     * The device panel depends on the saved base for "bound" and on `deviceEvent` for "connected".
     */
    private void upData() {
        curUser = IbandDB.getInstance().getUser();
        if (curUser != null){
            tv_user_name.setText(curUser.getUserName());
            if (!imgUrl.equals(getSP().getUserPhoto())){
                imgUrl = getSP().getUserPhoto();
                GlideTool.round(this,"file://"+imgUrl,iv_user_icon);
            }
        }
        upView();
        // A saved base decides the bound panel, even when no device is currently connected.
        BleBase bleBase = getMyApplication().getSaveBleBase();
        if (bleBase != null){
            rel_binding.setVisibility(View.VISIBLE);
            rl_un_bind.setVisibility(View.GONE);
            tv_device_name.setText(getMyApplication().getSaveBleBase().getName());
            // Battery views are hidden on every refresh and only shown again below when live
            // battery data is valid, so stale levels never stay on screen after a disconnect.
            tv_device_battery.setVisibility(View.GONE);
            batteryView.setVisibility(View.GONE);
            // Without any device event the panel still shows the bound device name but marks it
            // unconnected and skips the battery section.
            if (deviceEvent == null){
                tv_device_connect_state.setText(R.string.hint_state_unconnect);
                return;
            }
            // Battery is shown only for an authenticated connection with a level of 0 or more; a
            // negative level keeps both battery views hidden while the state still reads
            // connected.
            if (deviceEvent.getBleStatus().isAuthenticated()){
                if (deviceEvent.getBleStatus().getBattery() >= 0){
                    batteryView.setVisibility(View.VISIBLE);
                    batteryView.setBattery(deviceEvent.getBleBase().isShow_battery(),deviceEvent.getBleStatus().getBattery());
                    // State 1 draws the charging look; state 2 instead shows the extra battery
                    // text, and any other state shows neither.
                    batteryView.setCharging(deviceEvent.getBleStatus().getBatteryState() == 1);
                    tv_device_battery.setVisibility(deviceEvent.getBleStatus().getBatteryState() == 2?View.VISIBLE:View.GONE);
                }
                tv_device_connect_state.setText(R.string.hint_state_connected);
            }else {
                tv_device_connect_state.setText(R.string.hint_state_unconnect);
            }
        }else {
            rel_binding.setVisibility(View.GONE);
            rl_un_bind.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the open or closed label for wrist and do-not-disturb; wrist comes from preferences
     * and do-not-disturb from the database.
     */
    private void upView() {
        boolean isWrist = getBleSP().getWrist();
        menu_wrist.setMenuOpenState(isWrist,getString(R.string.hint_open),getString(R.string.hint_close));
        curDoNotDisturbModel = IbandDB.getInstance().getDoNotDisturbModel();
        if (curDoNotDisturbModel != null){
            // Do-not-disturb counts as on only when the stored flag is exactly 1; a missing model
            // is shown as off.
            menu_do_not_disturb.setMenuOpenState(curDoNotDisturbModel.getDoNotDisturbOnOff() == 1, getString(R.string.hint_open),getString(R.string.hint_close));
        }else {
            menu_do_not_disturb.setMenuOpenState(false, getString(R.string.hint_open),getString(R.string.hint_close));
        }
    }


    /**
     * Sticky subscription on the main thread: when `onResume` registers, EventBus delivers the
     * most recent sticky event at once, so `deviceEvent` may be replaced right after `onResume`
     * set it from the application.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event){
        if(event == null) return;
        if (event instanceof ChangesDeviceEvent){
            deviceEvent = ((ChangesDeviceEvent) event);
            // Only a status state equal to 3 rebuilds the menu from the event's base; every other
            // device event still refreshes the header through `upData`.
            if(deviceEvent.getBleStatus().getState()==3){
                initVersionView(deviceEvent.getBleBase());
            }
            // Runs for every device event, so connection and battery text follow each status
            // change while the screen is active.
            upData();
        }
    }

    @Override
    protected void onResume() {
        // Each return to the screen rebuilds everything from current state, since events are not
        // received while paused.
        super.onResume();
        // Resetting both tap counters means the hidden test menu and URL dialog need their full
        // tap count within one visit.
        menu_device_id_num = 0;
        menu_app_id_num = 0;
        // Takes the current device event from the application before registering, so the screen
        // has data even if no sticky event is pending.
        deviceEvent = getMyApplication().getDeviceEvent();
        if (deviceEvent != null && deviceEvent.getBleBase()!= null){
            // Asks the device for its battery level; the reply is expected to arrive as a later
            // device event that `upData` shows.
            ServiceCommand.send(this, deviceEvent.getBleBase(), BleCmd.getBattery());
        }
        // The menu is first built from the saved base, not the live one, so a bound but
        // disconnected device still shows its feature set.
        initVersionView(getMyApplication().getSaveBleBase());
        // Registration happens after the first refresh, so the sticky event, if any, overrides the
        // data just shown.
        EventTool.register(this);
        upData();
        // Queries the store version each time the screen resumes; the `AppQuery` case in
        // `response` turns the update point on or off.
        AppQueryBean appQueryBean = new AppQueryBean("Google");
        url.postAsyn(appQueryBean);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the register in `onResume`, so no device event reaches this screen while it
        // is not in the foreground.
        EventTool.unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the firmware helper when the activity is destroyed; the dialogs and request
        // helper are not torn down here.
        OTACore.destroy();
    }

    @Override
    public void onClick(View v) {
        // Calls through to the base class first, so its own handling runs before the routing
        // below.
        super.onClick(v);
        // The first switch holds items that work without a connected device, and each case
        // returns. Anything that falls through must pass the connection check before the second
        // switch.
        switch (v.getId()){
            case R.id.lin_user_info:
                GoToActivity(UserInfoActivity.class, false);
                return;
            case R.id.rl_device:
                // Binding needs location permission and GPS; the bind screen opens only when
                // `GpsTool.openGPSSettings` returns true, and denial does nothing.
                requestLocationPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                    }
                    @Override
                    public void onFinish() {
                        if (GpsTool.openGPSSettings(SettingActivity.this)) {
                            GoToActivity(BindingActivity.class, false);
                        }
                    }
                    @Override
                    public void onDeny(String permission, int position) {
                    }
                    @Override
                    public void onGuarantee(String permission, int position) {

                    }
                });
                return;
            case R.id.menu_feedback:
                GoToActivity(FeedbackActivity.class, false);
                return;
            case R.id.menu_help:
                GoToActivity(HelpActivity.class, false);
                return;
            case R.id.menu_about:
                GoToActivity(AboutActivity.class, false);
                return;
            case R.id.menu_more:
                GoToActivity(MoreActivity.class, false);
                return;
            case R.id.menu_update_soft:
                // Opens the app store entry rather than updating inside the app.
                AppMarketUtils.gotoAppMarket(getMyApplication());
                return;
            case R.id.menu_test:
                GoToActivity(TestMenuActivity.class, false);
                return;
            case R.id.tv_title:
                // Pre-increment means the 15th tap on the title reveals the test item, and every
                // tap after it keeps it visible until the screen is recreated.
                if (++menu_app_id_num >= 15){
                    menu_test.setVisibility(View.VISIBLE);
                }
                return;
            case R.id.menu_device_id:
                // From the 20th tap on, every further tap re-runs the connection checks and
                // reopens the URL dialog.
                if (++menu_device_id_num >= 20){
                    if (deviceEvent == null){
                        MyToast().show(R.string.hint_device_unconnect);
                        return;
                    }
                    if (!deviceEvent.getBleStatus().isAuthenticated()){
                        MyToast().show(R.string.hint_device_unconnect);
                        return;
                    }
                    getTroPackageUrlDialog.show();
                }
                return;
            case R.id.menu_watch_type:
                App.instance.getSaveBleBase();
                // Both SDK branches request camera and storage permission and route in the same
                // order; they differ only in where a missing firmware type is checked.
                if (Build.VERSION.SDK_INT >= 29){
                    requestCameraAndStoragePermission(new PermissionCallback() {
                        @Override
                        public void onClose() {
                        }
                        @Override
                        public void onFinish() {
                            if (deviceEvent == null){
                                MyToast().show(R.string.hint_device_unconnect);
                                return;
                            }
                            // Routing order is fixed: DIY dial support wins, then a watch group of
                            // 0 or more, then a dial market, and otherwise the basic dial screen.
                            // A device with both DIY and a group only reaches `upBean`.
                            if(deviceEvent.getBleBase().isIs_diy_dial_fun()){
                                if (deviceEvent == null){
                                    MyToast().show(R.string.hint_device_unconnect);
                                    return;
                                }
                                if (!deviceEvent.getBleStatus().isAuthenticated()){
                                    MyToast().show(R.string.hint_device_unconnect);
                                    return;
                                }
                                upBean();
                            }else if (deviceEvent.getBleBase().getWatch_group() >=0 ){
                                if (deviceEvent == null){
                                    MyToast().show(R.string.hint_device_unconnect);
                                    return;
                                }
                                if (!deviceEvent.getBleStatus().isAuthenticated()){
                                    MyToast().show(R.string.hint_device_unconnect);
                                    return;
                                }
                                if (StringUtil.isEmpty(IbandDB.getInstance().getDeviceInfoBean(deviceEvent.getBleBase().getFirmwareType()).getDevice_id())){
                                    DeviceSignalDataBean deviceSignalDataBean = new DeviceSignalDataBean();
                                    deviceSignalDataBean.setDevice_id(deviceEvent.getBleBase().getFirmwareType());
                                    url.postAsyn(deviceSignalDataBean);
                                    netWaitDialog.show();
                                }else {
                                    GoToActivity(WatchTypeGroupActivity.class, false);
                                }
                            } else if (deviceEvent.getBleBase().isHas_dial_market()) {
                                if (deviceEvent == null){
                                    MyToast().show(R.string.hint_device_unconnect);
                                    return;
                                }
                                if (!deviceEvent.getBleStatus().isAuthenticated()){
                                    MyToast().show(R.string.hint_device_unconnect);
                                    return;
                                }
                                // On this SDK branch an empty firmware type blocks only the dial
                                // market screen, with a "syncing" message.
                                if (StringUtil.isEmpty(deviceEvent.getBleBase().getFirmwareType())){
                                    MyToast().show(R.string.hint_syncing);
                                    return;
                                }
                                GoToActivity(WatchType4Activity.class, false);
                            } else {
                                if (deviceEvent == null){
                                    MyToast().show(R.string.hint_device_unconnect);
                                    return;
                                }
                                if (!deviceEvent.getBleStatus().isAuthenticated()){
                                    MyToast().show(R.string.hint_device_unconnect);
                                    return;
                                }
                                GoToActivity(WatchType2Activity.class, false);
                            }
                        }
                        @Override
                        public void onDeny(String permission, int position) {
                        }
                        @Override
                        public void onGuarantee(String permission, int position) {

                        }
                    });
                }else {
                    // Same routing as the branch above, with the firmware type check placed in the
                    // group path instead of the market path.
                    requestCameraAndStoragePermission(new PermissionCallback() {
                        @Override
                        public void onClose() {
                        }
                        @Override
                        public void onFinish() {
                            if (deviceEvent == null){
                                MyToast().show(R.string.hint_device_unconnect);
                                return;
                            }
                            if(deviceEvent.getBleBase().isIs_diy_dial_fun()){
                                if (deviceEvent == null){
                                    MyToast().show(R.string.hint_device_unconnect);
                                    return;
                                }
                                if (!deviceEvent.getBleStatus().isAuthenticated()){
                                    MyToast().show(R.string.hint_device_unconnect);
                                    return;
                                }
                                upBean();
                            }else if (deviceEvent.getBleBase().getWatch_group() >=0 ){
                                if (deviceEvent == null){
                                    MyToast().show(R.string.hint_device_unconnect);
                                    return;
                                }
                                if (!deviceEvent.getBleStatus().isAuthenticated()){
                                    MyToast().show(R.string.hint_device_unconnect);
                                    return;
                                }
                                // Here the empty firmware type check guards the group lookup,
                                // which would otherwise query device info with an empty key.
                                if (StringUtil.isEmpty(deviceEvent.getBleBase().getFirmwareType())){
                                    MyToast().show(R.string.hint_syncing);
                                    return;
                                }
                                if (StringUtil.isEmpty(IbandDB.getInstance().getDeviceInfoBean(deviceEvent.getBleBase().getFirmwareType()).getDevice_id())){
                                    DeviceSignalDataBean deviceSignalDataBean = new DeviceSignalDataBean();
                                    deviceSignalDataBean.setDevice_id(deviceEvent.getBleBase().getFirmwareType());
                                    url.postAsyn(deviceSignalDataBean);
                                    netWaitDialog.show();
                                }else {
                                    GoToActivity(WatchTypeGroupActivity.class, false);
                                }
                            } else if (deviceEvent.getBleBase().isHas_dial_market()) {
                                // The market screen opens without any connection check in this
                                // branch.
                                GoToActivity(WatchType4Activity.class, false);
                            } else {
                                if (deviceEvent == null){
                                    MyToast().show(R.string.hint_device_unconnect);
                                    return;
                                }
                                if (!deviceEvent.getBleStatus().isAuthenticated()){
                                    MyToast().show(R.string.hint_device_unconnect);
                                    return;
                                }
                                GoToActivity(WatchType2Activity.class, false);
                            }
                        }
                        @Override
                        public void onDeny(String permission, int position) {
                        }
                        @Override
                        public void onGuarantee(String permission, int position) {

                        }
                    });
                }

                // `break` instead of `return`: the watch type tap continues to the connection
                // check below, so a disconnected device also gets that toast, and the second
                // switch has no case for it.
                break;
        }
        // Every item in the second switch requires an existing and authenticated device event;
        // either failure shows the same "unconnected" toast.
        if (deviceEvent == null){
            MyToast().show(R.string.hint_device_unconnect);
            return;
        }
        if (!deviceEvent.getBleStatus().isAuthenticated()){
            MyToast().show(R.string.hint_device_unconnect);
            return;
        }
        // Items here only open screens or send commands that need a live, authenticated link.
        switch (v.getId()){
            case R.id.menu_find:
                GoToActivity(FindActivity.class, false);
                break;
            case R.id.menu_time_zone:
                GoToActivity(TimeZoneActivity.class, false);
                break;
            case R.id.menu_camera:
            case R.id.menu_camera_2:
                // Both SDK branches do the same thing: request camera and storage permission, then
                // open the camera screen when the request finishes.
                if (Build.VERSION.SDK_INT >= 29){
                    requestCameraAndStoragePermission(new PermissionCallback() {
                        @Override
                        public void onClose() {
                        }
                        @Override
                        public void onFinish() {
                            GoToActivity(CameraXActivity.class, false);
                        }
                        @Override
                        public void onDeny(String permission, int position) {
                        }
                        @Override
                        public void onGuarantee(String permission, int position) {

                        }
                    });
                }else {
                    requestCameraAndStoragePermission(new PermissionCallback() {
                        @Override
                        public void onClose() {
                        }
                        @Override
                        public void onFinish() {
                            GoToActivity(CameraXActivity.class, false);
                        }
                        @Override
                        public void onDeny(String permission, int position) {
                        }
                        @Override
                        public void onGuarantee(String permission, int position) {

                        }
                    });
                }
                break;
            case R.id.menu_update_firm:
                // A manual firmware check on the current device event; the `true` argument sets
                // this call apart from the automatic check in `initVersionView`.
                OTACore.update(true,deviceEvent);
                break;
            case R.id.tv_find_watch:
                // Sends the find-watch command string to the device and shows the wait dialog with
                // a 2000 ms delay argument.
                ServiceCommand.send(this,deviceEvent.getBleBase(),"102");
                waitDialog.showDelayed(2000);
                break;
            case R.id.menu_target:
                GoToActivity(TargetActivity.class, false);
                break;
            case R.id.menu_time:
                GoToActivity(TimeActivity.class, false);
                break;
            case R.id.menu_alert:
                GoToActivity(NewAlertActivity.class, false);
                break;
            case R.id.menu_screen_saver:
                GoToActivity(ScreenSaverActivity.class, false);
                break;
            case R.id.menu_view:
                GoToActivity(ViewActivity.class, false);
                break;
            case R.id.menu_light:
                GoToActivity(LightActivity.class, false);
                break;
            case R.id.menu_light_time:
                GoToActivity(LightTimeActivity.class, false);
                break;
            case R.id.menu_address_book:
                GoToActivity(AddressBookActivity.class, false);
                break;
            case R.id.menu_do_not_disturb:
                GoToActivity(DoNotDisturbActivity.class, false);
                break;
            case R.id.menu_hr_test:
                GoToActivity(TestHrTimingActivity.class, false);
                break;
            case R.id.menu_bp_test:
                GoToActivity(BloodPressureCheckActivity.class, false);
                break;
            case R.id.menu_wrist:
                GoToActivity(WristActivity.class, false);
                break;
            case R.id.menu_other_app:
                GoToActivity(ThirdPartyActivity.class, false);
                break;
            case R.id.menu_wechat:
                GoToActivity(WechatActivity.class, false);
                break;
            case R.id.menu_glu_test:
                GoToActivity(GluSetActivity.class, false);
                break;
            case R.id.menu_temp_test:
                GoToActivity(TempSettingActivity.class, false);
                break;
            case R.id.menu_purse:
                GoToActivity(PurseActivity.class, false);
                break;
            case R.id.menu_card:
                GoToActivity(CardActivity.class, false);
                break;
            case R.id.menu_hid_touch:
                GoToActivity(HidTouchActivity.class, false);
                break;
        }
    }

    @Override
    public void error(FailBean failBean) {
        // Only the two dial-data paths react to failure: a network toast and closing the wait
        // dialog, which also cancels the request. A failed app query is ignored, so the update
        // point keeps its last value.
        switch (failBean.getPathsEnum()) {
            case getDeviceSignalData:
                MyToast().show(R.string.hint_net_error);
                netWaitDialog.cancel();
                break;
            case getDiypicDataByEdition:
                MyToast().show(R.string.hint_net_error);
                netWaitDialog.cancel();
                break;
        }
    }

    @Override
    public void response(SuccessBean successBean) {
        // Dispatches on the request path; each dial-data branch opens its screen before closing
        // the wait dialog.
        switch (successBean.getPathsEnum()) {
            case getDeviceSignalData:
                DeviceSignalData_Bean deviceSignalData_bean = (DeviceSignalData_Bean) successBean.getDataBean();
                // Looks up the stored device info for the returned device id; the return value is
                // not kept, and the group screen opens next.
                IbandDB.getInstance().getDeviceInfoBean(deviceSignalData_bean.getDevice_id());
                GoToActivity(WatchTypeGroupActivity.class, false);
                netWaitDialog.cancel();
                break;
            case getDiypicDataByEdition:
                DiypicDataByEdition_Bean diypicDataByEdition_bean = (DiypicDataByEdition_Bean)successBean.getDataBean();
                // Caches the dial data in preferences so `upBean` can skip the request next time
                // for the same device and firmware version.
                getBleSP().setDiypicDataByEdition(diypicDataByEdition_bean);
                GoToActivity(WatchType3Activity.class, false);
                netWaitDialog.cancel();
                break;
            //网络返回
            case AppQuery:
                // The whole response is logged as JSON before the version check.
                AppQuery_Bean appQueryDataBean = (AppQuery_Bean) successBean.getDataBean();
                LogUtils.e("appQueryDataBean="+new Gson().toJson(appQueryDataBean));
                // The update point shows only when the store version is above this build's
                // version code, 285: 286 shows it, 285 does not.
                if (appQueryDataBean.getData().getVersion_info().getApp_version() > BuildConfig.VERSION_CODE){
                    menu_update_soft.setPoint(true);
                }else {
                    menu_update_soft.setPoint(false);
                }
                break;
        }
    }

    /**
     * Opens the DIY dial screen, fetching dial data first when the cache does not match. Nothing
     * happens if the application has no device event.
     */
    private void upBean() {
        if (getMyApplication().getDeviceEvent() != null){
            DiypicDataByEdition_Bean bean = getBleSP().getDiypicDataByEdition();
            // The cache is reused only when both device id and edition match; for example cached
            // id "T1" and edition "1.0" against firmware type "T1" and version "1.0" opens the
            // screen directly, while version "1.1" triggers a new request.
            if (bean != null && getMyApplication().getDeviceEvent().getBleBase().getFirmwareType().equals(bean.getDevice_id()) && getMyApplication().getDeviceEvent().getBleBase().getFirmwareVersion().equals(bean.getEdition())){
                GoToActivity(WatchType3Activity.class, false);
            }else {
                // The wait dialog is shown before posting, and `response` or `error` closes it;
                // the result then opens the DIY screen from the `getDiypicDataByEdition` case.
                netWaitDialog.show();
                DiypicDataByEditionBean diypicDataByEditionBean = new DiypicDataByEditionBean();
                diypicDataByEditionBean.setDeviceId(getMyApplication().getDeviceEvent().getBleBase().getFirmwareType());
                diypicDataByEditionBean.setEdition(getMyApplication().getDeviceEvent().getBleBase().getFirmwareVersion());
                url.postAsyn(diypicDataByEditionBean);
            }
        }
    }
    //版本更新
    private Observer<LatestFirmwareInfoBean> observer = new Observer<LatestFirmwareInfoBean>() {
        // Receives the firmware check result started in `initVersionView`; only `onNext` acts, so
        // a subscription, error or completion leaves the firmware point as `initVersionView`
        // cleared it.
        @Override
        public void onSubscribe(Disposable d) {

        }
        @Override
        public void onNext(LatestFirmwareInfoBean latestFirmwareInfoBean) {
            // no firmware for this device on the server: nothing to compare (OTACore.update checks the same)
            if (TextUtils.isEmpty(latestFirmwareInfoBean.getFw_info().getVersion())) return;
            // Compares the versions part by part, as OTACore does, so a server "2.0.0" is newer
            // than "v1.10.0" and turns the point on. The local side reads the saved base from
            // App.instance, not deviceEvent.
            if (OTACore.compareVersion(latestFirmwareInfoBean.getFw_info().getVersion(), App.instance.getSaveBleBase().getFirmwareVersion()) > 0) {
                menu_update_firm.setPoint(true);
            }else{
                menu_update_firm.setPoint(false);
            }
        }
        // Errors are swallowed, so a failed firmware check simply shows no update point.
        @Override
        public void onError(Throwable e) {

        }
        @Override
        public void onComplete() {

        }
    };
}
