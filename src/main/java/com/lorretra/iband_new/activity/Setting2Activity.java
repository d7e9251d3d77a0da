/*
 * Drives the settings screen. On each resume it takes the current device event from the
 * application, asks the bound device for its battery level, sets the menus from the device's
 * capability flags, and refreshes the user and device cards; events on the bus between onResume
 * and onPause keep those views current. Clicks fall into two groups: user, binding, help, more and
 * feedback screens open at any time, while every other item first needs an authenticated device.
 * The watch-face item may post one of two requests through LorretraUrl behind a wait dialog. error
 * and response close that dialog, then show a network toast or open the matching watch-face
 * screen. The deviceEvent field is the state shared by the click handlers, the update dialog and
 * the refresh methods.
 */
package com.lorretra.iband_new.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorretra.iband_new.ConfigurationParameter;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.setting.AboutActivity;
import com.lorretra.iband_new.activity.setting.AddressBookActivity;
import com.lorretra.iband_new.activity.setting.BindingActivity;
import com.lorretra.iband_new.activity.setting.BloodPressureCheckActivity;
import com.lorretra.iband_new.activity.setting.CameraActivity;
import com.lorretra.iband_new.activity.setting.DoNotDisturbActivity;
import com.lorretra.iband_new.activity.setting.FeedbackActivity;
import com.lorretra.iband_new.activity.setting.FindActivity;
import com.lorretra.iband_new.activity.setting.HelpActivity;
import com.lorretra.iband_new.activity.setting.LightActivity;
import com.lorretra.iband_new.activity.setting.LightTimeActivity;
import com.lorretra.iband_new.activity.setting.MoreActivity;
import com.lorretra.iband_new.activity.setting.NewAlertActivity;
import com.lorretra.iband_new.activity.setting.ScreenSaverActivity;
import com.lorretra.iband_new.activity.setting.TargetActivity;
import com.lorretra.iband_new.activity.setting.TempSettingActivity;
import com.lorretra.iband_new.activity.setting.TestHrTimingActivity;
import com.lorretra.iband_new.activity.setting.ThirdPartyActivity;
import com.lorretra.iband_new.activity.setting.TimeActivity;
import com.lorretra.iband_new.activity.setting.TimeZoneActivity;
import com.lorretra.iband_new.activity.setting.UserInfoActivity;
import com.lorretra.iband_new.activity.setting.WechatActivity;
import com.lorretra.iband_new.activity.setting.WristActivity;
import com.lorretra.iband_new.activity.setting.watchtype.WatchType2Activity;
import com.lorretra.iband_new.activity.setting.watchtype.WatchType3Activity;
import com.lorretra.iband_new.activity.setting.watchtype.WatchTypeGroupActivity;
import com.lorretra.iband_new.activity.test.ViewActivity;
import com.lorretra.iband_new.dialog.GetTroPackageUrlDialog;
import com.lorretra.iband_new.dialog.Wait2Dialog;
import com.lorretra.iband_new.dialog.WaitDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.GpsTool;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.iband_new.tool.VersionUtil;
import com.lorretra.iband_new.tool.gilde.GlideTool;
import com.lorretra.iband_new.tool.updata.WatchUpDataUtil;
import com.lorretra.iband_new.view.items.MenuItems;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.Data.BleCmd;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.main.ServiceCommand;
import com.lorretra.manridyblelib.msql.DataBean.DeviceInfoBean;
import com.lorretra.manridyblelib.msql.DataBean.DoNotDisturbModel;
import com.lorretra.manridyblelib.msql.DataBean.UserModel;
import com.lorretra.manridyblelib.msql.IbandDB;
import com.lorretra.manridyblelib.network.Bean.FailBean;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.DeviceSignalData_Bean;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicDataByEdition_Bean;
import com.lorretra.manridyblelib.network.Bean.SuccessBean;
import com.lorretra.manridyblelib.network.Bean.postBean.DeviceSignalDataBean;
import com.lorretra.manridyblelib.network.Bean.postBean.DiypicDataByEditionBean;
import com.lorretra.manridyblelib.network.main.LorretraUrl;

import me.weyye.hipermission.PermissionCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Settings screen. It shows the user header and the bound-device card, and it lets device menus
 * through only while the device is authenticated. It also takes the replies to the two watch-face
 * requests it posts through LorretraUrl.
 */
public class Setting2Activity extends BaseActivity implements LorretraUrl.IBtnUrl {

    /**
     * Posts the two watch-face requests; replies come back to error and response because this
     * activity is passed in as the callback.
     */
    private LorretraUrl url;
    /**
     * Reloaded from IbandDB on every upData call; when it is null, the name and photo views keep
     * whatever they showed last.
     */
    private UserModel curUser ;
    private DoNotDisturbModel curDoNotDisturbModel ;

    private ImageView iv_user_icon;
    private TextView tv_user_name;
    private RelativeLayout rl_un_bind;
    private LinearLayout rel_binding;
    private ImageView iv_device_icon;
    private TextView tv_device_name;
    private TextView tv_device_bind_state;
    private TextView tv_device_connect_state;
    private TextView tv_device_battery;
    private MenuItems menu_light;
    private MenuItems menu_address_book;
    private MenuItems menu_screen_saver;
    private MenuItems menu_wrist;
    private MenuItems menu_do_not_disturb;
    private MenuItems menu_hr_test;
    private MenuItems menu_temp_test;
    private MenuItems menu_watch_type;
    private MenuItems menu_bp_test;
    private MenuItems menu_other_app;
    private MenuItems menu_update_firm;
    private MenuItems menu_device_id;
    private MenuItems menu_update_soft;
    /**
     * Path of the photo last handed to Glide. upData compares it with the stored path so the image
     * is reloaded only when that path changes.
     */
    private String imgUrl ="";
    private Wait2Dialog waitDialog;
    private WatchUpDataUtil watchUpDataUtil;
    private GetTroPackageUrlDialog getTroPackageUrlDialog;
    private WaitDialog netWaitDialog;
    /**
     * Latest device event. onResume takes it from the application and onEvent replaces it; a null
     * value is treated everywhere the same as an unauthenticated device.
     */
    private ChangesDeviceEvent deviceEvent;
    /**
     * Counts taps on the device-id row since the last onResume. The hidden update dialog opens
     * from the twentieth tap on.
     */
    private int menu_device_id_num = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_2);
        setTitleBar(getString(R.string.hint_set),true);
        initView();
    }

    private void initView(){
        // Passing this as the callback routes both request results to error and response below.
        url =new LorretraUrl(this,this);
        getTroPackageUrlDialog=new GetTroPackageUrlDialog(this);
        // The listener checks the connection again at submit time, because the device may drop
        // between opening the dialog and entering a value.
        getTroPackageUrlDialog.setListener(s->{
            if(deviceEvent==null){ MyToast().show(R.string.hint_device_unconnect);
            } else if(! deviceEvent.getBleStatus().isAuthenticated()){
                MyToast().show(R.string.hint_device_unconnect);
            }else {
                // watchUpDataUtil is read when the lambda runs, so assigning it a few lines below
                // is enough.
                watchUpDataUtil.updateTro(deviceEvent.getBleBase(),s);
            }
        });
        watchUpDataUtil=new WatchUpDataUtil(this);
        waitDialog=new Wait2Dialog(this);
        waitDialog.setBack(false);
        netWaitDialog=new WaitDialog(this);
        // Any dismissal of the network wait dialog, including the user backing out, calls
        // url.cancel() on the pending request.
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
        // Rows registered with $onClick but not kept in a field (user info, alert, device card,
        // camera, find watch, more, help, feedback) never change visibility; the kept menus are
        // shown or hidden in initVersionView.
        $onClick(R.id.lin_user_info);
        $onClick(R.id.menu_alert);
        $onClick(R.id.rl_device);
        $onClick(R.id.menu_camera);
        $onClick(R.id.tv_find_watch);
        menu_light = $onClick(R.id.menu_light);
        $onClick(R.id.menu_more);
        menu_address_book= $onClick(R.id.menu_address_book);
        menu_screen_saver= $onClick(R.id.menu_screen_saver);
        menu_wrist= $onClick(R.id.menu_wrist);
        menu_do_not_disturb= $onClick(R.id.menu_do_not_disturb);
        menu_hr_test= $onClick(R.id.menu_hr_test);
        menu_temp_test= $onClick(R.id.menu_temp_test);
        menu_watch_type= $onClick(R.id.menu_watch_type);
        menu_bp_test= $onClick(R.id.menu_bp_test);
        menu_other_app= $onClick(R.id.menu_other_app);
        $onClick(R.id.menu_help);
        $onClick(R.id.menu_feedback);
        menu_update_soft= $onClick(R.id.menu_update_soft);
        // The update icon is checked only when publishPlatform equals YingYongBao (1); with the
        // default Google (2) it is unchecked.
        menu_update_soft.checkIcon(ConfigurationParameter.publishPlatform==ConfigurationParameter.YingYongBao);
        menu_update_soft.setMenuText("v"+ VersionUtil.getVersionName(this));
        menu_update_firm= $onClick(R.id.menu_update_firm);
        menu_device_id= $onClick(R.id.menu_device_id);
    }

    /**
     * Shows or hides the device menus. With a null base (nothing bound), only the light and
     * third-party items stay among the managed menus; otherwise each menu follows its capability
     * flags on the BleBase.
     */
    private void initVersionView(BleBase base){
        // An exception at any step ends this call and is ignored, so menus after that step keep
        // their previous visibility.
        try {
            if(base==null){
                menu_watch_type.setVisibility(View.GONE);
                menu_do_not_disturb.setVisibility(View.GONE);
                menu_hr_test.setVisibility(View.GONE);
                menu_light.setVisibility(View.VISIBLE);
                menu_bp_test.setVisibility(View.GONE);
                menu_update_firm.setVisibility(View.GONE);
                menu_device_id.setVisibility(View.GONE);
                menu_screen_saver.setVisibility(View.GONE);
                menu_address_book.setVisibility(View.GONE);
                menu_temp_test.setVisibility(View.GONE);
                menu_other_app.setVisibility(View.VISIBLE);
            }else {
                menu_other_app.setVisibility(base.isWechat_sport()?View.VISIBLE:View.GONE);
                // Either blood-pressure flag is enough; for example, a device with only the alarm
                // flag set still shows the item.
                menu_bp_test.setVisibility(base.isBlood_pressure_check()|| base.isBlood_pressure_police()?View.VISIBLE:View.GONE);
                menu_temp_test.setVisibility(base.isTemperature()?View.VISIBLE:View.GONE);
                // Shown when the device supports either watch-face selection or DIY dials; the
                // click handler later picks the screen by the DIY flag.
                menu_watch_type.setVisibility(base.isIs_chk_band_pic()|| base.isIs_diy_dial_fun()? View.VISIBLE:View.GONE);
                menu_do_not_disturb.setVisibility(base.isNoExec()?View.VISIBLE:View.GONE);
                menu_screen_saver.setVisibility(base.isScreen_protect()?View.VISIBLE:View.GONE);
                menu_address_book.setVisibility(base.isAdd_contacts()?View.VISIBLE:View.GONE);
                menu_hr_test.setVisibility(base.isHeartrate_version()
                        || base.isIs_chk_heart_rate()
                        || base.isIs_heart_rate_call_police()
                        ?View.VISIBLE:View.GONE);
                menu_light.setVisibility(base.isBright_screen_time()
                        || base.isBrightness()?View.VISIBLE:View.GONE);
                // With no image name, the device icon keeps whatever it showed before.
                if(!TextUtils.isEmpty(base.getImageName())){
                    GlideTool.device(this,"http://vendor.example/product/Data/UploadFiles/"+base.getImageName(),iv_device_icon);
                }
                menu_update_firm.setVisibility(View.VISIBLE);
                menu_device_id.setVisibility(View.VISIBLE);
                // Builds "v" + version + "(" + type + ")"; version 1.0.3 with type A gives
                // "v1.0.3(A)".
                menu_update_firm.setMenuText("v"+base.getFirmwareVersion()+"("+base.getFirmwareType()+")");
                menu_device_id.setMenuText(base.getAddress());
            }
        }catch (Exception ignored){

        }
    }

    /**
     * Refreshes the user header, the toggle states and the device card from the database,
     * preferences, the application's saved BleBase and deviceEvent. It can be called repeatedly,
     * since each branch sets every text it owns.
     */
    private void upData(){
        curUser = IbandDB.getInstance().getUser();
        if(curUser!=null){
            tv_user_name.setText(curUser.getUserName());

            // Reload only when the stored photo path differs from the one last loaded, so frequent
            // device events do not restart the Glide request.
            if(!this.imgUrl.equals(getSP().getUserPhoto())){
                this.imgUrl= getSP().getUserPhoto();
                GlideTool.round(this,"file://"+this.imgUrl,iv_user_icon);
            }

        }
        // upView runs before the device card so the toggle labels are right even when no device is
        // bound.
        upView();
        // The card's visibility follows the saved BleBase (a bound device), while its connection
        // text follows deviceEvent; a bound but absent device shows its name with the unconnected
        // state.
        if(getMyApplication().getSaveBleBase()!=null){
            rel_binding.setVisibility(View.VISIBLE);
            rl_un_bind.setVisibility(View.GONE);
            tv_device_name.setText(getMyApplication().getSaveBleBase().getName());
            if(deviceEvent==null){
                tv_device_battery.setText("");
                tv_device_connect_state.setText(R.string.hint_state_unconnect);
            }else if(deviceEvent.getBleStatus().isAuthenticated()){//已经验证
                // A battery value of 0 or less clears the text instead of showing "0%".
                if(deviceEvent.getBleStatus().getBattery()>0){
                    // State 1 shows the charging text in place of a percentage; otherwise, for
                    // example, battery 57 shows the battery label followed by "57%".
                    if(deviceEvent.getBleStatus().getBatteryState()==1){
                        tv_device_battery.setText(getString(R.string.hint_state_charge));
                    }else {
                        tv_device_battery.setText(getString(R.string.hint_state_battery)+deviceEvent.getBleStatus().getBattery()+"%");
                    }
                }else {
                    tv_device_battery.setText("");
                }
                tv_device_connect_state.setText(R.string.hint_state_connected);
            }else {
                tv_device_battery.setText("");
                tv_device_connect_state.setText(R.string.hint_state_unconnect);
            }
        }else {
            rel_binding.setVisibility(View.GONE);
            rl_un_bind.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the wrist and do-not-disturb rows to open or closed text. The wrist value comes from
     * BLE preferences and do-not-disturb from the database.
     */
    private void upView(){
        boolean state = getBleSP().getWrist();
        menu_wrist.setMenuOpenState(state,getString(R.string.hint_open),getString(R.string.hint_close));
        curDoNotDisturbModel = IbandDB.getInstance().getDoNotDisturbModel();
        if(curDoNotDisturbModel!=null){
            // Only the value 1 counts as open; any other value, or no stored model, shows closed.
            menu_do_not_disturb.setMenuOpenState(curDoNotDisturbModel.getDoNotDisturbOnOff()==1,getString(R.string.hint_open),getString(R.string.hint_close));
        }else {
            menu_do_not_disturb.setMenuOpenState(false,getString(R.string.hint_open),getString(R.string.hint_close));
        }
    }

    /**
     * Sticky, so registering in onResume delivers the last posted event at once, and the screen
     * catches up on changes made while it was paused.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        if (event==null)return;
        if(event instanceof ChangesDeviceEvent){
            deviceEvent=((ChangesDeviceEvent) event);
            // Menus are rebuilt from the event's BleBase only when the status state equals 3;
            // otherwise the visibility set from the saved BleBase in onResume stands.
            if(deviceEvent.getBleStatus().getState()==3){
                initVersionView(deviceEvent.getBleBase());
            }
            upData();
        }else if(event instanceof DeviceActionEvent){
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the hidden twenty-tap sequence over each time the screen returns.
        menu_device_id_num = 0;
        deviceEvent = getMyApplication().getDeviceEvent();
        if(deviceEvent!=null){
            // Requests a fresh battery reading; the reply is expected through the device events
            // handled in onEvent.
            if(deviceEvent.getBleBase()!=null)ServiceCommand.send(this,deviceEvent.getBleBase(), BleCmd.getBattery());
        }
        // Uses the saved BleBase so the menus match the bound device even before any connection
        // event arrives.
        initVersionView(getMyApplication().getSaveBleBase());
        // Registration comes after deviceEvent is set, so a sticky event delivered here overwrites
        // the application's value with the newer one.
        EventTool.register(this);
        upData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here means events posted while another screen is on top are not handled;
        // the sticky event and onResume cover them on return.
        EventTool.unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Cases in the outer switch need no device. The default branch sends every other id
        // through the authentication check before dispatching on the id again.
        switch (v.getId()){
            case R.id.lin_user_info:
                GoToActivity(UserInfoActivity.class,false);
                break;
            case R.id.menu_about:
                GoToActivity(AboutActivity.class,false);
                break;
            case R.id.menu_device_id:
                menu_device_id_num++;
                // The check uses >=, so the twentieth tap and each one after it, up to the next
                // resume, reopen the dialog while a device is authenticated.
                if(menu_device_id_num>=20){
                    if(deviceEvent==null){
                        MyToast().show(R.string.hint_device_unconnect);
                    } else if(! deviceEvent.getBleStatus().isAuthenticated()){
                        MyToast().show(R.string.hint_device_unconnect);
                    }else {
                        getTroPackageUrlDialog.show();
                    }
                }
                break;
            case R.id.menu_feedback:
                GoToActivity(FeedbackActivity.class,false);
                break;
            case R.id.menu_help:
                GoToActivity(HelpActivity.class,false);
                break;
            case R.id.menu_more:
                GoToActivity(MoreActivity.class,false);
                break;
            case R.id.menu_update_soft:
                break;
            case R.id.rl_device:
                // Binding needs location permission; after the permission flow finishes,
                // BindingActivity opens only if GpsTool.openGPSSettings returns true.
                requestLocationPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onFinish() {
                        if(GpsTool.openGPSSettings(Setting2Activity.this)){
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

                break;
            default:
                // Shared gate for device-only items: no event, or an event whose status is not
                // authenticated, shows the unconnected toast and opens nothing.
                if(deviceEvent==null){
                    MyToast().show(R.string.hint_device_unconnect);
                } else if(! deviceEvent.getBleStatus().isAuthenticated()){
                    MyToast().show(R.string.hint_device_unconnect);
                }else {
                    switch (v.getId()){
                        case R.id.menu_address_book:
                            GoToActivity(AddressBookActivity.class,false);
                            break;
                        case R.id.menu_alert:
                            GoToActivity(NewAlertActivity.class,false);
                            break;
                        case R.id.menu_bp_test:
                            GoToActivity(BloodPressureCheckActivity.class,false);//血压
                            break;
                        case R.id.menu_camera:
                            // The camera screen opens only after the camera and storage permission
                            // flow finishes.
                            requestCameraAndStoragePermission(new PermissionCallback() {
                                @Override
                                public void onClose() {
                                }

                                @Override
                                public void onFinish() {
                                    GoToActivity(CameraActivity.class,false);
                                }

                                @Override
                                public void onDeny(String permission, int position) {
                                }

                                @Override
                                public void onGuarantee(String permission, int position) {
                                }
                            });
                            break;
                        case R.id.menu_do_not_disturb:
                            GoToActivity(DoNotDisturbActivity.class,false);
                            break;
                        case R.id.menu_find:
                            GoToActivity(FindActivity.class,false);
                            break;
                        case R.id.menu_hr_test:
                            GoToActivity(TestHrTimingActivity.class,false);
                            break;
                        case R.id.menu_light:
                            GoToActivity(LightActivity.class,false);
                            break;
                        case R.id.menu_light_time:
                            GoToActivity(LightTimeActivity.class,false);
                            break;
                        case R.id.menu_other_app:
                            GoToActivity(ThirdPartyActivity.class,false);
                            break;
                        case R.id.menu_screen_saver:
                            GoToActivity(ScreenSaverActivity.class,false);
                            break;
                        case R.id.menu_target:
                            GoToActivity(TargetActivity.class,false);
                            break;
                        case R.id.menu_temp_test:
                            GoToActivity(TempSettingActivity.class,false);//体温
                            break;
                        case R.id.menu_time:
                            GoToActivity(TimeActivity.class,false);
                            break;
                        case R.id.menu_time_zone:
                            GoToActivity(TimeZoneActivity.class,false);
                            break;
                        case R.id.menu_update_firm:
                            // Passes true and the connected device's BleBase to start the firmware
                            // update; deviceEvent is non-null here because of the gate above.
                            watchUpDataUtil.update(true,deviceEvent.getBleBase());// 升级固件
                            break;
                        case R.id.menu_view:
                            GoToActivity(ViewActivity.class,false);
                            break;
                        case R.id.menu_watch_type:
                            // Picks the watch-face screen after permissions: DIY-dial devices go
                            // through upBean. Other devices with a non-negative watch group go to
                            // the group screen, first fetching device data if none is stored.
                            // Devices with a negative group go straight to WatchType2Activity.
                            requestCameraAndStoragePermission(new PermissionCallback() {
                                @Override
                                public void onClose() {

                                }
                                @Override
                                public void onFinish() {
                                    // deviceEvent is read when the permission flow finishes, not
                                    // when the item was tapped.
                                    if(deviceEvent.getBleBase().isIs_diy_dial_fun()){
                                        upBean();
                                    }else {
                                        if(deviceEvent.getBleBase().getWatch_group()>=0){
                                            // Looks up local device info by firmware type; an
                                            // empty device id means nothing is stored yet, so the
                                            // data is fetched and response opens the group screen.
                                            if(StringUtil.isEmpty(IbandDB.getInstance().getDeviceInfoBean(deviceEvent.getBleBase().getFirmwareType()).getDevice_id())){
                                                DeviceSignalDataBean deviceSignalDataBean = new DeviceSignalDataBean();
                                                deviceSignalDataBean.setDevice_id(deviceEvent.getBleBase().getFirmwareType());
                                                url.postAsyn(deviceSignalDataBean);
                                                // The dialog is shown after posting; dismissing it
                                                // cancels the request through the listener set in
                                                // initView.
                                                netWaitDialog.show();
                                            }else {
                                                GoToActivity(WatchTypeGroupActivity.class,false);
                                            }
                                        }else {
                                            GoToActivity(WatchType2Activity.class,false);
                                        }
                                    }
                                }

                                @Override
                                public void onDeny(String permission, int position) {

                                }

                                @Override
                                public void onGuarantee(String permission, int position) {

                                }
                            });
                            break;
                        case R.id.menu_wechat:
                            GoToActivity(WechatActivity.class,false);
                            break;
                        case R.id.menu_wrist:
                            GoToActivity(WristActivity.class,false);
                            break;
                        case R.id.tv_find_watch:
                            // Sends the find-watch command to the connected device, then shows the
                            // wait dialog through showDelayed with 2000.
                            ServiceCommand.send(this,deviceEvent.getBleBase(),"102");
                            waitDialog.showDelayed(2000);
                            break;
                    }
                }
                break;
        }
    }



    /**
     * Both watch-face requests fail the same way: toast a network error and close the wait dialog,
     * which leaves the user on this screen. Other paths are ignored.
     */
    @Override
    public void error(FailBean bean) {
        switch (bean.getPathsEnum()){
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
    public void response(SuccessBean bean) {
        switch (bean.getPathsEnum()){
            case getDeviceSignalData:
                // The reply is cast to the bean type expected for this path.
                DeviceSignalData_Bean deviceSignalData_Bean = (DeviceSignalData_Bean) bean.getDataBean();
                // The stored DeviceInfoBean is read by the reply's device id only to log it. The
                // group screen opens whatever the reply holds.
                DeviceInfoBean deviceInfoBean = IbandDB.getInstance().getDeviceInfoBean(deviceSignalData_Bean.getDevice_id());
                LogUtils.e("getDeviceSignalData="+new Gson().toJson(deviceSignalData_Bean));
                LogUtils.e("deviceInfoBean="+new Gson().toJson(deviceInfoBean));
                GoToActivity(WatchTypeGroupActivity.class,false);
                netWaitDialog.cancel();
                break;
            case getDiypicDataByEdition:
                DiypicDataByEdition_Bean diypicDataByEdition_bean = (DiypicDataByEdition_Bean) bean.getDataBean();
                // Saving the reply lets upBean reuse it next time, as long as the device's
                // firmware type and version still match.
                getBleSP().setDiypicDataByEdition(diypicDataByEdition_bean);
                GoToActivity(WatchType3Activity.class,false);
                netWaitDialog.cancel();
                break;
        }
    }

    /**
     * Opens the DIY watch-face screen, fetching its data first when the cached copy does not match
     * the connected device. It does nothing when the application has no device event.
     */
    private void upBean(){
        if(getMyApplication().getDeviceEvent()!=null ){
            DiypicDataByEdition_Bean diypicDataByEdition_bean = getBleSP().getDiypicDataByEdition();
            // The cache is valid only when both its device id equals the firmware type and its
            // edition equals the firmware version. A firmware update from 1.2 to 1.3, for example,
            // forces a new request.
            if(diypicDataByEdition_bean!=null
                    && getMyApplication().getDeviceEvent().getBleBase().getFirmwareType().equals(diypicDataByEdition_bean.getDevice_id())
                    && getMyApplication().getDeviceEvent().getBleBase().getFirmwareVersion().equals(diypicDataByEdition_bean.getEdition())
                    ){
                GoToActivity(WatchType3Activity.class,false);
            }else {
                // The wait dialog is shown before posting; response then caches the reply and
                // opens WatchType3Activity.
                netWaitDialog.show();
                DiypicDataByEditionBean diypicDataByEditionBean = new DiypicDataByEditionBean();
                diypicDataByEditionBean.setDeviceId(getMyApplication().getDeviceEvent().getBleBase().getFirmwareType());
                diypicDataByEditionBean.setEdition(getMyApplication().getDeviceEvent().getBleBase().getFirmwareVersion());
                url.postAsyn(diypicDataByEditionBean);
            }
        }
    }



}
