/*
 * Settings screen that shows the user's profile, the bound band's name, connection and battery
 * state, and a list of device menus that either open sub-screens or send commands to the band.
 * onResume takes the latest device event and saved device from the application, asks the band for
 * its battery level, sets menu visibility, registers for events and repaints. onPause unregisters,
 * so onEvent runs only while the screen is in front. Device-change events replace the cached
 * deviceEvent and repaint the header. Device-action events complete the factory-reset or restart
 * flows started from the confirmation dialogs.
 */
package com.lorretra.iband_new.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.setting.AboutActivity;
import com.lorretra.iband_new.activity.setting.BindingActivity;
import com.lorretra.iband_new.activity.setting.BloodPressureCheckActivity;
import com.lorretra.iband_new.activity.setting.CameraActivity;
import com.lorretra.iband_new.activity.setting.DoNotDisturbActivity;
import com.lorretra.iband_new.activity.setting.FindActivity;
import com.lorretra.iband_new.activity.setting.LightActivity;
import com.lorretra.iband_new.activity.setting.LightTimeActivity;
import com.lorretra.iband_new.activity.setting.NewAlertActivity;
import com.lorretra.iband_new.activity.setting.ScreenActivity;
import com.lorretra.iband_new.activity.setting.TargetActivity;
import com.lorretra.iband_new.activity.setting.TestHrTimingActivity;
import com.lorretra.iband_new.activity.setting.TimeActivity;
import com.lorretra.iband_new.activity.setting.TimeZoneActivity;
import com.lorretra.iband_new.activity.setting.UnitActivity;
import com.lorretra.iband_new.activity.setting.UserInfoActivity;
import com.lorretra.iband_new.activity.setting.WechatActivity;
import com.lorretra.iband_new.activity.setting.WristActivity;
import com.lorretra.iband_new.activity.setting.watchtype.WatchType2Activity;
import com.lorretra.iband_new.activity.test.ViewActivity;
import com.lorretra.iband_new.dialog.Wait2Dialog;
import com.lorretra.iband_new.dialog.WaitDialog;
import com.lorretra.iband_new.dialog.WatchPhotoDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.GpsTool;
import com.lorretra.iband_new.tool.gilde.GlideTool;
import com.lorretra.iband_new.view.items.MenuItems;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.Data.BleCmd;
import com.lorretra.manridyblelib.Data.BleParseType;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.main.ServiceCommand;
import com.lorretra.manridyblelib.msql.DataBean.DoNotDisturbModel;
import com.lorretra.manridyblelib.msql.DataBean.UserModel;
import com.lorretra.manridyblelib.msql.IbandDB;

import java.io.File;

import me.weyye.hipermission.PermissionCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置界面活动
 */

public class SettingActivity  extends BaseActivity {

    private TextView tv_user_name;
    private ImageView iv_user_icon;
    private TextView tv_device_name;
    private ImageView iv_device_icon;
    private RelativeLayout rl_un_bind;
    private LinearLayout rel_binding;
    private MenuItems menu_watch_type;
    private MenuItems menu_wrist;
    private MenuItems menu_wechat;
    private MenuItems menu_unit;
    private MenuItems menu_time;
    private MenuItems menu_light;
    private MenuItems menu_light_time;
    /**
     * Re-read from the database on every upData, so edits made in the profile screen show after
     * returning.
     */
    private UserModel curUser;
    /**
     * Blocking wait dialog for the factory reset. Whether it is still showing also tells onEvent
     * that this screen started the reset.
     */
    private WaitDialog waitD;
    /**
     * Second wait dialog, used only after the find-watch command and configured with
     * setBack(false) in initView.
     */
    private Wait2Dialog waitDialog;
    private MenuItems menu_do_not_disturb;
    private MenuItems menu_clean;
    /**
     * Latest device-change event, or null if none has arrived. Every connection-dependent click is
     * refused while it is null or not authenticated.
     */
    private ChangesDeviceEvent deviceEvent;
    /**
     * Loaded from the database in upView. A null record is shown as do-not-disturb off.
     */
    private DoNotDisturbModel curDoNotDisturbModel;
    private MenuItems menu_hr_test;
    private TextView tv_device_battery;
    private TextView tv_device_bind_state;
    private TextView tv_device_connect_state;
    private MenuItems menu_view;
    private MenuItems menu_bp_test;
    private WatchPhotoDialog photoDialog;
    private MenuItems menu_time_zone;
    /**
     * Avatar path that was last loaded. It starts empty, so the first non-empty stored path
     * triggers a load, and an unchanged path is never reloaded.
     */
    private String imgUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitleBar(getString(R.string.hint_set), true);
        initView();
   }

    /**
     * Creates the dialogs and binds the views. Menus whose visibility or label changes later are
     * kept in fields; the rest are only registered for clicks.
     */
    private void initView() {
        // Both callbacks are empty; the dialog is kept only so the factory-reset handler can call
        // deleteBitmap on it.
        photoDialog = new WatchPhotoDialog(this, new WatchPhotoDialog.CropCallback() {
            @Override
            public void onResult(File head) {
            }

            @Override
            public void onDeleteBitmap() {
            }
        });
        waitD = new WaitDialog(this);
        waitDialog = new Wait2Dialog(this);
        waitDialog.setBack(false);
        iv_user_icon = $(R.id.iv_user_icon);
        tv_user_name = $(R.id.tv_user_name);
        rl_un_bind = $(R.id.rl_un_bind);
        rel_binding = $(R.id.rel_binding);

        iv_device_icon = $(R.id.iv_device_icon);
        tv_device_name= $(R.id.tv_device_name);
        tv_device_bind_state = $(R.id.tv_device_bind_state);
        tv_device_connect_state = $(R.id.tv_device_connect_state);
        tv_device_battery = $(R.id.tv_device_battery);

        $onClick(R.id.lin_user_info);
        $onClick(R.id.rl_device);
        $onClick(R.id.menu_camera);
        $onClick(R.id.menu_find);
        $onClick(R.id.tv_find_watch);
        menu_view =  $onClick(R.id.menu_view);

        menu_wrist =  $onClick(R.id.menu_wrist);
        menu_wechat = $onClick(R.id.menu_wechat);
        $onClick(R.id.menu_screen);

        menu_light = $onClick(R.id.menu_light);
        menu_light_time = $onClick(R.id.menu_light_time);
        menu_unit =  $onClick(R.id.menu_unit);
        menu_time = $onClick(R.id.menu_time);
        menu_do_not_disturb = $onClick(R.id.menu_do_not_disturb);
        menu_hr_test =  $onClick(R.id.menu_hr_test);
        menu_clean= $onClick(R.id.menu_clean);
        menu_time_zone= $onClick(R.id.menu_time_zone);
        $onClick(R.id.menu_target);

        $onClick(R.id.menu_about);
        $onClick(R.id.menu_alert);
        $onClick(R.id.menu_reset);

        menu_watch_type = $onClick(R.id.menu_watch_type);
        menu_bp_test = $onClick(R.id.menu_bp_test);

    }

    /**
     * Shows or hides menus from the band's feature flags. With null, all ten optional menus are
     * hidden. With a device, eight are set from flags; for example, the heart-rate test shows if
     * either heart-rate flag is true. Light and light-time are not touched in that branch, so they
     * keep their earlier visibility.
     */
    private void initVersionView(BleBase base){
        if(base==null){
            menu_light.setVisibility(View.GONE);
            menu_light_time.setVisibility(View.GONE);
            menu_watch_type.setVisibility(View.GONE);
            menu_do_not_disturb.setVisibility(View.GONE);
            menu_hr_test.setVisibility(View.GONE);
            menu_clean.setVisibility(View.GONE);
            menu_view.setVisibility(View.GONE);
            menu_time_zone.setVisibility(View.GONE);
            menu_bp_test.setVisibility(View.GONE);
            menu_wechat.setVisibility(View.GONE);
        }else{
            menu_wechat.setVisibility(base.isWechat_sport()?View.VISIBLE:View.GONE);
            menu_bp_test.setVisibility(base.isBlood_pressure_check()?View.VISIBLE:View.GONE);
            menu_time_zone.setVisibility(base.isDouble_time()?View.VISIBLE:View.GONE);
            menu_view.setVisibility(base.isInterface_display_hide()?View.VISIBLE:View.GONE);
            menu_watch_type.setVisibility(base.isIs_chk_band_pic()?View.VISIBLE:View.GONE);
            menu_do_not_disturb.setVisibility(base.isNoExec()?View.VISIBLE:View.GONE);
            menu_hr_test.setVisibility(base.isHeartrate_version()||base.isIs_chk_heart_rate()?View.VISIBLE:View.GONE);
            menu_clean.setVisibility(base.isClear_away()?View.VISIBLE:View.GONE);
            // The image name is appended to a fixed server path. An empty name leaves the current
            // device icon in place.
            if (!TextUtils.isEmpty(base.getImageName())) {
                GlideTool.device(this, "http://device-images.example/product/Data/UploadFiles/" + base.getImageName(), iv_device_icon);
            }
        }
    }

    /**
     * Repaints the header in order: the user name and avatar, then the switch labels via upView,
     * then the device block.
     */
    private void upData() {
        curUser = IbandDB.getInstance().getUser();
        if(curUser!=null){
            tv_user_name.setText(curUser.getUserName()) ;
            if(!imgUrl.equals(getSP().getUserPhoto())){//头像不同
                imgUrl = getSP().getUserPhoto();
                GlideTool.round(this,"file://"+imgUrl,iv_user_icon);
            }
        }
        upView();
        // The bound or unbound layout is chosen from the saved device, not from deviceEvent, so a
        // bound but disconnected band still shows its name. deviceEvent only decides the
        // connection and battery text.
        if(getMyApplication().getSaveBleBase()!=null){//已经绑定
            rel_binding.setVisibility(View.VISIBLE);
            rl_un_bind.setVisibility(View.GONE);
            tv_device_name.setText(getMyApplication().getSaveBleBase().getName());
            // No device event yet: the band is shown as unconnected with blank battery text.
            if(deviceEvent==null){
                tv_device_battery.setText("");
                tv_device_connect_state.setText(R.string.hint_state_unconnect);
            }else if(deviceEvent.getBleStatus().isAuthenticated()){//已经连接
                // Example: battery 80 with batteryState 0 shows the battery label followed by 80%.
                // batteryState 1 shows only the charging text whatever the level. A battery of 0
                // or below leaves the text blank.
                if(deviceEvent.getBleStatus().getBattery()>0){
                    if(deviceEvent.getBleStatus().getBatteryState()==1){//充电中
                        tv_device_battery.setText( getString(R.string.hint_state_charge));
                    }else {//工作中
                        tv_device_battery.setText( getString(R.string.hint_state_battery)+deviceEvent.getBleStatus().getBattery()+"%");
                    }
                }else {
                    tv_device_battery.setText("");
                }
                tv_device_connect_state.setText(R.string.hint_state_connected);
            }else {//未连接
                tv_device_battery.setText("");
                tv_device_connect_state.setText(R.string.hint_state_unconnect);
            }
        }else {//未绑定
            rel_binding.setVisibility(View.GONE);
            rl_un_bind.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets each menu's right-hand label from the stored band settings. Each call passes a test
     * followed by the label for true and the label for false. Unit 0 maps to the metric label and
     * any other value to the inch label. Time 0 maps to 24h and any other value to 12h.
     */
    private void upView() {
        boolean wrist = getBleSP().getWrist();
        menu_wrist.setMenuOpenState(wrist,getString(R.string.hint_open),getString(R.string.hint_close));
        int unit = getBleSP().getUnit();
        menu_unit.setMenuOpenState(unit==0,getString(R.string.hint_unit_metric_),getString(R.string.hint_unit_inch_));
        int time = getBleSP().getTime();
        menu_time.setMenuOpenState(time==0,getString(R.string.hint_time_24h),getString(R.string.hint_time_12h));
        int light = getBleSP().getLight();
        // Levels 0, 1 and 2 map to low, centre and high. Any other value leaves the light menu's
        // label as it was.
        switch (light){
            case 0:
                menu_light.setMenuOpenState(true, getString(R.string.hint_low),"");
                break;
            case 1:
                menu_light.setMenuOpenState(true, getString(R.string.hint_centre),"");
                break;
            case 2:
                menu_light.setMenuOpenState(true, getString(R.string.hint_high),"");
                break;
        }
        curDoNotDisturbModel = IbandDB.getInstance().getDoNotDisturbModel();
        if(curDoNotDisturbModel!=null){
            // Only a stored on/off value of exactly 1 counts as on.
            boolean doNotDisturb = curDoNotDisturbModel.getDoNotDisturbOnOff() == 1;
            menu_do_not_disturb.setMenuOpenState(doNotDisturb, getString(R.string.hint_open), getString(R.string.hint_close));

        }else{
            menu_do_not_disturb.setMenuOpenState(false, getString(R.string.hint_open), getString(R.string.hint_close));
        }
    }

    /**
     * Runs on the main thread as a sticky subscriber, so it may update views directly. A
     * device-change event always replaces deviceEvent and repaints the header. The menus are
     * rebuilt from that event's device only when the status state equals 3.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean e) {
        if(e==null){
            return;
        }
        if(e instanceof ChangesDeviceEvent){
            deviceEvent = (ChangesDeviceEvent) e;
            if(deviceEvent.getBleStatus().getState()==3){
                initVersionView(deviceEvent.getBleBase());
            }
            upData();
        }else if(e instanceof DeviceActionEvent){
            DeviceActionEvent event = (DeviceActionEvent) e;
            switch (event.getState()) {
                // The reset result is acted on only while waitD is still showing, that is, after
                // the user confirmed in showCleanDialog. The local database, the stored band
                // settings and the watch photo are then cleared, each in its own try so that one
                // failure does not stop the next.
                case BleParseType.CleanSuccess://恢复出厂设置中成功
                    if(waitD!=null&&waitD.isShowing()){
                        waitD.cancel();
                        try {
                            IbandDB.getInstance().resetAppData();
                        }catch (Exception e1){

                        }
                        try{
                            getBleSP().removeAll();
                        }catch (Exception e1){

                        }
                        try{
                            photoDialog.deleteBitmap();
                        }catch (Exception e1){
                        }
                        MyToast().show(R.string.hint_reset_success);
                    }
                    break;
                // A restart success reuses the reset-success toast and clears no local data.
                case BleParseType.RestartSuccess://重启中成功
                    MyToast().show(R.string.hint_reset_success);
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed here before the battery request and before upData reads it. The battery
        // command is sent only if the event carries a device.
        deviceEvent = getMyApplication().getDeviceEvent();
        if (deviceEvent != null && deviceEvent.getBleBase()!=null) {
            ServiceCommand.send(this, deviceEvent.getBleBase(), BleCmd.getBattery());
        }

        // Visibility is based on the saved bound device rather than the live event, so a bound
        // band keeps its menus while disconnected.
        initVersionView(getMyApplication().getSaveBleBase());
        // Registered before upData, so events arriving from now on also repaint the screen.
        EventTool.register(this);
        upData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering stops onEvent while another screen is in front. onResume re-registers and
        // rebuilds the state.
        EventTool.unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Dispatches in two stages. User info, about and device binding work without a connection and
     * return early. Every other id needs deviceEvent to be non-null and authenticated; otherwise a
     * not-connected toast is shown and nothing opens.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.lin_user_info:
                GoToActivity(UserInfoActivity.class,false);
                return;
            case R.id.menu_about:
                GoToActivity(AboutActivity.class,false);
                return;
            case R.id.rl_device:
                // Binding needs location permission. When the permission flow finishes,
                // BindingActivity opens only if openGPSSettings returns true.
                requestLocationPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onFinish() {
                        if (GpsTool.openGPSSettings(SettingActivity.this)){
                            GoToActivity(BindingActivity.class,false);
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
        }
        if(deviceEvent==null){
            MyToast().show(R.string.hint_device_unconnect);
            return;
        } else if(!deviceEvent.getBleStatus().isAuthenticated()){
            MyToast().show(R.string.hint_device_unconnect);
            return;
        }

        switch (v.getId()) {
            case R.id.menu_camera:
                // The camera screen opens only from onFinish of the camera and storage permission
                // request.
                requestCameraAndStoragePermission(new PermissionCallback() {
                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onFinish() {
                        GoToActivity(CameraActivity.class, false);
                    }

                    @Override
                    public void onDeny(String permission, int position) {

                    }

                    @Override
                    public void onGuarantee(String permission, int position) {

                    }
                });
                break;
            case R.id.tv_find_watch:
                // Sends the raw command string 102 to the connected band, then passes 2000 to
                // showDelayed on the second wait dialog.
                ServiceCommand.send(this, deviceEvent.getBleBase(), "102");
                waitDialog.showDelayed(2000);
                break;
            case R.id.menu_find:
                GoToActivity(FindActivity.class, false);
                break;
            case R.id.menu_view:
                GoToActivity(ViewActivity.class, false);
                break;
            case R.id.menu_wrist:
                GoToActivity(WristActivity.class, false);
                break;
            case R.id.menu_wechat:
                GoToActivity(WechatActivity.class, false);
                break;
            case R.id.menu_screen:
                GoToActivity(ScreenActivity.class, false);
                break;
            case R.id.menu_light:
                GoToActivity(LightActivity.class, false);
                break;
            case R.id.menu_light_time:
                GoToActivity(LightTimeActivity.class, false);
                break;
            case R.id.menu_unit:
                GoToActivity(UnitActivity.class, false);
                break;
            case R.id.menu_time:
                GoToActivity(TimeActivity.class, false);
                break;
            case R.id.menu_target:
                GoToActivity(TargetActivity.class, false);
                break;
            case R.id.menu_alert:
                GoToActivity(NewAlertActivity.class, false);
                break;
            case R.id.menu_do_not_disturb:
                GoToActivity(DoNotDisturbActivity.class, false);
                break;
            case R.id.menu_hr_test:
                GoToActivity(TestHrTimingActivity.class, false);
                break;
            // Clean and reset go through confirmation dialogs instead of opening a screen.
            case R.id.menu_clean:
                showCleanDialog();
                break;
            case R.id.menu_time_zone:
                GoToActivity(TimeZoneActivity.class, false);
                break;
            case R.id.menu_reset:
                showResetDialog();
                break;
            case R.id.menu_watch_type:
                GoToActivity(WatchType2Activity.class, false);
                break;
            case R.id.menu_bp_test:
                GoToActivity(BloodPressureCheckActivity.class, false);
                break;

        }
    }

    /**
     * Asks for confirmation before cleaning the band; cancel only closes the dialog.
     */
    private void showCleanDialog() {
        AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(this);
        mAlertDialog.setMessage(R.string.hint_reset_text);
        mAlertDialog.setNegativeButton(R.string.hint_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        mAlertDialog.setPositiveButton(R.string.hint_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                // Shown before the command is sent, so the CleanSuccess event finds it showing and
                // wipes the local data.
                waitD.show();
                dialogInterface.dismiss();
                // deviceEvent is read when OK is pressed, not when the dialog opened, so the
                // latest device event is used.
                ServiceCommand.send(SettingActivity.this, deviceEvent.getBleBase(), BleCmd.deviceClean());
            }
        });
        mAlertDialog.create().show();
    }

    /**
     * Same confirmation pattern for a restart, but no wait dialog is shown, so RestartSuccess
     * clears nothing and only shows a toast.
     */
    private void showResetDialog() {
        AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(this);
        mAlertDialog.setMessage(R.string.hint_restart_device);
        mAlertDialog.setNegativeButton(R.string.hint_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        mAlertDialog.setPositiveButton(R.string.hint_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                ServiceCommand.send(SettingActivity.this, deviceEvent.getBleBase(), BleCmd.deviceRestart());
            }
        });
        mAlertDialog.create().show();
    }

}
