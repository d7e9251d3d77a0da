/*
 * Offers one menu entry that opens the watch-face screen suited to the connected device. A click
 * asks for camera and storage permission, then tests the device's features in a fixed order: DIY
 * dial support goes through upBean, a watch group of zero or more goes to WatchTypeGroupActivity,
 * dial-market support goes to WatchTypeTestActivity, and anything else goes to WatchType2Activity.
 * When data must be fetched first, the request goes through LorretraUrl with a wait dialog shown,
 * and error() or response() closes the dialog and, on success, opens the screen. The activity
 * registers with EventTool in onCreate and unregisters in onDestroy.
 */
package com.lorretra.iband_new.activity.test;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.setting.watchtype.WatchType2Activity;
import com.lorretra.iband_new.activity.setting.watchtype.WatchType3Activity;
import com.lorretra.iband_new.activity.setting.watchtype.WatchTypeGroupActivity;
import com.lorretra.iband_new.activity.setting.watchtype.WatchTypeTestActivity;
import com.lorretra.iband_new.application.App;
import com.lorretra.iband_new.dialog.WaitDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.msql.DataBean.DeviceInfoBean;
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

public class TestMenuActivity extends BaseActivity implements LorretraUrl.IBtnUrl {
    /**
     * Built with this activity as both context and IBtnUrl callback, so postAsyn results are
     * delivered to error() and response() below.
     */
    private LorretraUrl url;
    /**
     * Shown whenever a request is posted and cancelled in both error() and response().
     */
    private WaitDialog netWaitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_menu);
        initView(savedInstanceState);
        // onEvent is a sticky subscriber, so the last posted EventBean can be delivered as soon as
        // registration happens.
        EventTool.register(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView(Bundle savedInstanceState) {
        setTitleBar(getString(R.string.app_name), false);
        $onClick(R.id.menu_watch_test);
        // Both the dialog and LorretraUrl are built here, before any click can send a request,
        // since the permission callbacks and network results use them.
        netWaitDialog=new WaitDialog(this);
        url=new LorretraUrl(this,this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.menu_watch_test) {
            // The device event is read once at click time; the permission callback uses this
            // snapshot, and null stands for no connected device.
            final ChangesDeviceEvent deviceEvent = getMyApplication().getDeviceEvent();
            App.instance.getSaveBleBase();
            // Both branches request the same permission and route the same way, except that below
            // Q the dial-market case opens WatchTypeTestActivity without the authentication check.
            if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q){
                requestCameraAndStoragePermission(new PermissionCallback() {
                    @Override
                    public void onFinish() {
                        // This null check has to come before the getBleBase() calls that follow.
                        if (deviceEvent == null) {
                            MyToast().show(R.string.hint_device_unconnect);
                            return;
                        }
                        // The order of the tests sets priority: a device with DIY dial support
                        // goes to upBean even when it also has a watch group or dial market, and
                        // one with watch group 0 and a dial market opens the group screen.
                        if (deviceEvent.getBleBase().isIs_diy_dial_fun()){
                            if (deviceEvent == null) {
                                MyToast().show(R.string.hint_device_unconnect);
                                return;
                            }
                            // A connected but unauthenticated device gets the same not-connected
                            // hint as a missing one.
                            if (!deviceEvent.getBleStatus().isAuthenticated()) {
                                MyToast().show(R.string.hint_device_unconnect);
                                return;
                            }
                            upBean();
                        }else if (deviceEvent.getBleBase().getWatch_group() >= 0){
                            if (deviceEvent == null) {
                                MyToast().show(R.string.hint_device_unconnect);
                                return;
                            }
                            if (!deviceEvent.getBleStatus().isAuthenticated()) {
                                MyToast().show(R.string.hint_device_unconnect);
                                return;
                            }
                            // Device info is looked up by firmware type; an empty device id means
                            // signal data for that type has not been stored, so it is requested,
                            // and response() opens the group screen once it arrives.
                            if (StringUtil.isEmpty(IbandDB.getInstance().getDeviceInfoBean(deviceEvent.getBleBase().getFirmwareType()).getDevice_id())){
                                DeviceSignalDataBean dataBean = new DeviceSignalDataBean();
                                dataBean.setDevice_id(deviceEvent.getBleBase().getFirmwareType());
                                url.postAsyn(dataBean);
                                netWaitDialog.show();
                            } else{
                                GoToActivity(WatchTypeGroupActivity.class,false);
                            }
                        }else if (deviceEvent.getBleBase().isHas_dial_market()){
                            Log.i("abcd","WatchTypeTestActivity");
                            if (deviceEvent == null) {
                                MyToast().show(R.string.hint_device_unconnect);
                                return;
                            }
                            if (!deviceEvent.getBleStatus().isAuthenticated()) {
                                MyToast().show(R.string.hint_device_unconnect);
                                return;
                            }
                            GoToActivity(WatchTypeTestActivity.class,false);
                        }else {
                            if (deviceEvent == null) {
                                MyToast().show(R.string.hint_device_unconnect);
                                return;
                            }
                            if (!deviceEvent.getBleStatus().isAuthenticated()) {
                                MyToast().show(R.string.hint_device_unconnect);
                                return;
                            }
                            GoToActivity(WatchType2Activity.class,false);
                        }
                    }
                    @Override
                    public void onDeny(String s, int i) {
                    }

                    @Override
                    public void onGuarantee(String s, int i) {
                    }

                    @Override
                    public void onClose() {
                    }
                });
            }else {
                requestCameraAndStoragePermission(new PermissionCallback() {
                    @Override
                    public void onFinish() {
                        // Same routing as the branch above, for devices below Q.
                        if (deviceEvent == null) {
                            MyToast().show(R.string.hint_device_unconnect);
                            return;
                        }
                        if (deviceEvent.getBleBase().isIs_diy_dial_fun()){
                            if (deviceEvent == null) {
                                MyToast().show(R.string.hint_device_unconnect);
                                return;
                            }
                            if (!deviceEvent.getBleStatus().isAuthenticated()) {
                                MyToast().show(R.string.hint_device_unconnect);
                                return;
                            }
                            upBean();
                        }else if (deviceEvent.getBleBase().getWatch_group() >= 0){
                            if (deviceEvent == null) {
                                MyToast().show(R.string.hint_device_unconnect);
                                return;
                            }
                            if (!deviceEvent.getBleStatus().isAuthenticated()) {
                                MyToast().show(R.string.hint_device_unconnect);
                                return;
                            }
                            // As above: fetch signal data when the stored device id is empty,
                            // otherwise open the group screen at once.
                            if (StringUtil.isEmpty(IbandDB.getInstance().getDeviceInfoBean(deviceEvent.getBleBase().getFirmwareType()).getDevice_id())){
                                DeviceSignalDataBean dataBean = new DeviceSignalDataBean();
                                dataBean.setDevice_id(deviceEvent.getBleBase().getFirmwareType());
                                url.postAsyn(dataBean);
                                netWaitDialog.show();
                            } else{
                                GoToActivity(WatchTypeGroupActivity.class,false);
                            }
                        }else if (deviceEvent.getBleBase().isHas_dial_market()){
                            GoToActivity(WatchTypeTestActivity.class,false);
                        }else {
                            if (deviceEvent == null) {
                                MyToast().show(R.string.hint_device_unconnect);
                                return;
                            }
                            if (!deviceEvent.getBleStatus().isAuthenticated()) {
                                MyToast().show(R.string.hint_device_unconnect);
                                return;
                            }
                            GoToActivity(WatchType2Activity.class,false);
                        }
                    }
                    @Override
                    public void onDeny(String s, int i) {
                    }

                    @Override
                    public void onGuarantee(String s, int i) {
                    }

                    @Override
                    public void onClose() {
                    }
                });
            }

        }
    }

    /**
     * Delivered on the main thread; a null event is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean eventBean) {
        if (eventBean==null){
            return;
        }
        if (eventBean instanceof ChangesDeviceEvent){
            ((ChangesDeviceEvent) eventBean).getBleStatus().getState();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventTool.unregister(this);
    }
    /**
     * Does nothing when no device event is held. The cached DIY dial data is reused only when its
     * device id equals the firmware type and its edition equals the firmware version; cached data
     * for the same type but another version triggers a new request, and response() saves the
     * result and opens WatchType3Activity.
     */
    private void upBean(){
        if (getMyApplication().getDeviceEvent()!=null){
            DiypicDataByEdition_Bean diypicDataByEdition_bean = getBleSP().getDiypicDataByEdition();
            if ((diypicDataByEdition_bean !=null)&&((getMyApplication().getDeviceEvent().getBleBase().getFirmwareType()).equals(diypicDataByEdition_bean.getDevice_id()))&&((getMyApplication().getDeviceEvent().getBleBase().getFirmwareVersion()).equals(diypicDataByEdition_bean.getEdition()))){
                GoToActivity(WatchType3Activity.class,false);
            }else {
                netWaitDialog.show();
                DiypicDataByEditionBean diypicDataByEditionBean = new DiypicDataByEditionBean();
                diypicDataByEditionBean.setDeviceId(getMyApplication().getDeviceEvent().getBleBase().getFirmwareType());
                diypicDataByEditionBean.setEdition(getMyApplication().getDeviceEvent().getBleBase().getFirmwareVersion());
                url.postAsyn(diypicDataByEditionBean);
            }
        }
    }

    /**
     * Either failed request shows a network error and closes the wait dialog, and the user stays
     * on the menu; failures on other paths are ignored.
     */
    @Override
    public void error(FailBean failBean) {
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
        switch (successBean.getPathsEnum()) {
            case getDeviceSignalData:
                // The returned bean and the stored device info for its id are only logged; the
                // group screen opens whatever they hold.
                DeviceSignalData_Bean bean = (DeviceSignalData_Bean) successBean.getDataBean();
                DeviceInfoBean deviceInfoBean = IbandDB.getInstance().getDeviceInfoBean(bean.getDevice_id());
                LogUtils.e("getDeviceSignalData=" + new Gson().toJson(bean));
                LogUtils.e("deviceInfoBean=" + new Gson().toJson(deviceInfoBean));
                GoToActivity(WatchTypeGroupActivity.class,false);
                netWaitDialog.cancel();
                break;
            case getDiypicDataByEdition:
                DiypicDataByEdition_Bean diypicDataByEdition_bean = (DiypicDataByEdition_Bean) successBean.getDataBean();
                // Saved before navigating, so the next upBean for the same firmware type and
                // version opens WatchType3Activity without a network call.
                getBleSP().setDiypicDataByEdition(diypicDataByEdition_bean);
                GoToActivity(WatchType3Activity.class,false);
                netWaitDialog.cancel();
                break;
        }
    }
}
