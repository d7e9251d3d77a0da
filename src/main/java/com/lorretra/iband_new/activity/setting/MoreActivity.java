/*
 * Shows the band's basic settings menu and sends each row to its own screen or device command.
 * onResume registers for sticky bus events, takes the current ChangesDeviceEvent from the
 * application, shows or hides version-dependent rows from the saved BleBase and refreshes the unit
 * and time labels. onPause unregisters, so updates arrive only while the screen is in front. Most
 * rows first require an authenticated connection. The clean and restart rows confirm in a dialog
 * and then send a command through ServiceCommand. The clean reply arrives later through onEvent,
 * which then wipes local data.
 */
package com.lorretra.iband_new.activity.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.setting.female.FemaleHealth2Activity;
import com.lorretra.iband_new.activity.setting.female.FemaleHealthInitActivity;
import com.lorretra.iband_new.dialog.WaitDialog;
import com.lorretra.iband_new.dialog.WatchPhotoDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.view.items.MenuItems;
import com.lorretra.iband_new.view.items.MoreItems;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.Data.BleCmd;
import com.lorretra.manridyblelib.Data.BleParseType;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.main.ServiceCommand;
import com.lorretra.manridyblelib.msql.IbandDB;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基础手环类设置
 */
public class MoreActivity extends BaseActivity{

    /**
     * Rows whose visibility or labels are changed after inflation by initVersionView and upView.
     */
    private MenuItems menu_time,menu_unit,menu_time_zone,menu_view,menu_window_select,menu_female_health;
    private MoreItems mi_power;

    /**
     * Latest device event, taken from the application in onResume and replaced by each
     * ChangesDeviceEvent; onClick treats null as not connected, and the dialog buttons read its
     * BleBase when sending.
     */
    private ChangesDeviceEvent deviceEvent;
    private int TestNum = 0;
    /**
     * Shown only by the clean flow; onEvent performs the local wipe only while this dialog is
     * showing, so a clean reply seen at any other time wipes nothing.
     */
    private WaitDialog wait;
    /**
     * Built so that a successful clean can call its deleteBitmap; both crop callbacks do nothing
     * here.
     */
    private WatchPhotoDialog photoDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        setTitleBar(getString(R.string.text_more_settings),true);
        initView();
    }

    private void initView() {
        // The power-saving switch starts from the stored preference; onClick and the confirmation
        // dialog save each later change.
        mi_power = $onClick(R.id.mi_power);
        mi_power.setChecked(getBleSP().getPowerSavingMode());
        $onClick(R.id.tv_title);
        photoDialog = new WatchPhotoDialog(this, new WatchPhotoDialog.CropCallback() {
            @Override
            public void onResult(File imageFile) {}
            @Override
            public void onDeleteBitmap() {}
        });
        wait = new WaitDialog(this);
        $onClick(R.id.menu_target);
        menu_unit = $onClick(R.id.menu_unit);
        menu_time = $onClick(R.id.menu_time);
        menu_time_zone = $onClick(R.id.menu_time_zone);
        menu_view = $onClick(R.id.menu_view);
        menu_window_select = $onClick(R.id.menu_window_select);
        menu_female_health = $onClick(R.id.menu_female_health);
        $onClick(R.id.menu_data_export);
        $onClick(R.id.menu_reset);
        $onClick(R.id.menu_clean);
        $onClick(R.id.menu_window_select);
        $onClick(R.id.menu_reconnection);
    }

    /**
     * 分版本显示设置
     * @param base
     */
    private void initVersionView(BleBase base){
        // With no BleBase the time zone and window rows are hidden, while the female health row
        // keeps whatever visibility it already had.
        if(base == null){
            menu_time_zone.setVisibility(View.GONE);
            menu_window_select.setVisibility(View.GONE);
            return;
        }
        // Each row follows one capability flag of the band, e.g. isDouble_time() true shows the
        // time zone row and false hides it.
        menu_time_zone.setVisibility(base.isDouble_time() ? View.VISIBLE : View.GONE);
        menu_window_select.setVisibility(base.isInterface_display_hide() ? View.VISIBLE : View.GONE);
        menu_female_health.setVisibility(base.isFemale_physical_health() ? View.VISIBLE : View.GONE);
    }


    private void upView(){
        // Each row gets true only when the stored value is 0, along with both hint strings: unit 0
        // passes true with the metric and inch hints, and any other unit passes false; time works
        // the same way with the 24h and 12h hints.
        int unit = getBleSP().getUnit();
        menu_unit.setMenuOpenState(unit == 0,getString(R.string.hint_unit_metric_),getString(R.string.hint_unit_inch_));
        int time = getBleSP().getTime();
        menu_time.setMenuOpenState(time == 0,getString(R.string.hint_time_24h),getString(R.string.hint_time_12h));
    }

    private void upData() {
        upView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here pairs with the unregister in onPause; because onEvent is sticky, the
        // last posted event is delivered right after registering.
        EventTool.register(this);
        // Read before the rows and labels are refreshed, so a click right after resuming sees the
        // current connection even before any event arrives.
        deviceEvent = getMyApplication().getDeviceEvent();
        initVersionView(getMyApplication().getSaveBleBase());
        upData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTool.unregister(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.menu_target:
            case R.id.menu_unit:
            case R.id.menu_time:
            case R.id.menu_time_zone:
            case R.id.menu_view:
            case R.id.menu_window_select:
            case R.id.menu_reset:
            case R.id.menu_clean:
            case R.id.menu_female_health:
            // Ids without a case of their own, such as tv_title, land here too: they run the
            // connection check and then match nothing in the inner switch.
            default:
                // Every listed row needs a device event whose status is authenticated; otherwise a
                // not-connected toast ends the click. The check comes before the dialogs because
                // their OK buttons read deviceEvent's BleBase.
                if(deviceEvent == null) {MyToast().show(R.string.hint_device_unconnect);return;}
                if(!deviceEvent.getBleStatus().isAuthenticated()){MyToast().show(R.string.hint_device_unconnect);return;}
                switch (v.getId()) {
                    case R.id.menu_clean:
                        showCleanDialog();
                        break;
                    case R.id.menu_reset:
                        showResetDialog();
                        break;
                    case R.id.menu_female_health:
                        // Opens the main female health screen once setup is stored as done, and
                        // the setup screen otherwise.
                        if(getBleSP().getFemaleHealth().isInit())
                            GoToActivity(FemaleHealth2Activity.class, false);
                        else
                            GoToActivity(FemaleHealthInitActivity.class, false);

                        break;

                    case R.id.menu_target:
                        GoToActivity(TargetActivity.class, false);
                        break;
                    case R.id.menu_unit:
                        GoToActivity(UnitActivity.class, false);
                        break;
                    case R.id.menu_time:
                        GoToActivity(TimeActivity.class, false);
                        break;
                    case R.id.menu_time_zone:
                        GoToActivity(TimeZoneActivity.class, false);
                        break;
                    case R.id.menu_view:
                        GoToActivity(ViewActivity.class, false);
                        break;
                    case R.id.menu_window_select:
                        GoToActivity(WindowEditActivity.class, false);
                        break;
                }
                break;
            // Data export and reconnection skip the connection check, so they open while the band
            // is disconnected.
            case R.id.menu_data_export:
                GoToActivity(DataExportActivity.class, false);
                break;
            case R.id.menu_reconnection:
                GoToActivity(ReconnectionActivity.class,false);
                break;
            case R.id.mi_power:
                // 省电模式
                if (mi_power.isChecked()) {
                    mi_power.setChecked(false);
                    getBleSP().setPowerSavingMode(mi_power.isChecked());
                } else {
                    showPowerSavingModeDialog();
                }
                break;
        }
    }
    private void showPowerSavingModeDialog(){
        AlertDialog.Builder builder  = new AlertDialog.Builder(this);
        builder.setMessage(R.string.hint_power_saving_mode);
        builder.setNegativeButton(R.string.hint_cancel ,(dialog, which) -> dialog.dismiss());
        // Only confirming sets the switch and stores true; setChecked runs before the save because
        // the stored value is read back from the switch.
        builder.setPositiveButton(R.string.hint_ok, (dialog, which) -> {
                mi_power.setChecked(true);
                getBleSP().setPowerSavingMode(mi_power.isChecked());
                dialog.dismiss();
        });
        builder.create().show();
    }


    private void showCleanDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.hint_reset_text);
        builder.setNegativeButton( R.string.hint_cancel,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.hint_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The wait dialog must be showing before the command goes out, because the
                // CleanSuccess branch in onEvent acts only while it is showing.
                wait.show();
                dialog.dismiss();
                // Completion comes back later as a DeviceActionEvent with CleanSuccess, handled in
                // onEvent.
                ServiceCommand.send(MoreActivity.this,deviceEvent.getBleBase(), BleCmd.deviceClean());
            }
        });
        builder.create().show();
    }
    private void showResetDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Unlike clean, restart shows no wait dialog and wipes nothing; its RestartSuccess reply
        // only shows a toast.
        builder.setMessage(R.string.hint_restart_device);
        builder.setNegativeButton( R.string.hint_cancel, (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton(R.string.hint_ok, (dialog, which) -> {
            dialog.dismiss();
            ServiceCommand.send(MoreActivity.this,deviceEvent.getBleBase(), BleCmd.deviceRestart());
        });
        builder.create().show();
    }

    /**
     * Main-thread delivery lets this method touch views directly, and sticky delivery hands it the
     * last event posted before registering.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean eventBean){
        if(eventBean == null)return;
        if(eventBean instanceof ChangesDeviceEvent){
            deviceEvent = (ChangesDeviceEvent) eventBean;
            // Rows are re-evaluated from the event's BleBase only when the status state is 3,
            // while the unit and time labels refresh for every device event.
            if(deviceEvent.getBleStatus().getState() == 3){
                initVersionView(deviceEvent.getBleBase());
            }
            upData();
        }else if(eventBean instanceof DeviceActionEvent){
            DeviceActionEvent event = (DeviceActionEvent) eventBean;
            switch (event.getState()) {
                case BleParseType.RestartSuccess:
                    MyToast().show(R.string.hint_reset_success);
                    break;
                case BleParseType.CleanSuccess:
                    // The wait check ties the wipe to a clean started from this screen: the dialog
                    // is cancelled first, then the app data, the delWatcyTypeModel entry for the
                    // band's address, the stored preferences and the photo bitmap are cleared.
                    if(wait != null) {
                        if(wait.isShowing()) {
                            wait.cancel();
                            // Each clearing step sits in its own try block, so a failure in one
                            // does not skip the rest or the success toast.
                            try{
                                IbandDB.getInstance().resetAppData();
                                IbandDB.getInstance().delWatcyTypeModel(deviceEvent.getBleBase().getAddress());
                            }catch (Exception e){}
                            try{
                                getBleSP().removeAll();
                            }catch (Exception E){}
                            try{
                                photoDialog.deleteBitmap();
                            }catch (Exception E){}
                            MyToast().show(R.string.hint_reset_success);
                        }
                    }
            }
        }
    }
}
