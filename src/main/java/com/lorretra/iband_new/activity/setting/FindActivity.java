/*
 * Lets the user make the connected device raise its find alert. The button opens a FindDialog and
 * sends "102" through ServiceCommand, and the dialog's cancel sends "101"; a dialog timeout shows
 * a not-found hint. The device comes from the application in onResume, and the activity finishes
 * when there is none. Sticky EventBus events can replace it, and a find-stop action closes the
 * dialog. Events are received only between onResume and onPause.
 */
package com.lorretra.iband_new.activity.setting;

import android.os.Bundle;
import android.view.View;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.dialog.FindDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.manridyblelib.Data.BleParseType;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.main.ServiceCommand;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindActivity extends BaseActivity{
    /**
     * Supplies the BleBase for both find commands; set in onResume and replaced by any
     * ChangesDeviceEvent.
     */
    private ChangesDeviceEvent deviceEvent;
    private FindDialog findDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find);
        setTitleBar(getString(R.string.title_find),true);
        initView();
    }

    private void initView() {
        $onClick(R.id.bt_find);
        findDialog=new FindDialog(this);
        // The listener outlives single clicks, so every cancel of the reused dialog sends the stop
        // command, whoever closed it.
        findDialog.setListener(new FindDialog.FindListener() {
            @Override
            public void cancel() {
                // stop the device's find alert
                ServiceCommand.send(getApplicationContext(), deviceEvent.getBleBase(), "101");
            }

            @Override
            public void TimeOut() {
                MyToast().show(R.string.hint_un_find);
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        final int id = view.getId();
        if (id == R.id.bt_find) {
            // The dialog is shown before the start command goes out, so the user can cancel while
            // the device is alerting.
            findDialog.show();
            // start the device's find alert
            ServiceCommand.send(FindActivity.this, deviceEvent.getBleBase(), "102");
        }
    }

    /**
     * Being sticky, the latest posted event is delivered again on each EventTool.register in
     * onResume, which can override the device taken from the application.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        if (event == null) {
            return;
        }
        if (event instanceof ChangesDeviceEvent) {
            deviceEvent = (ChangesDeviceEvent) event;
            deviceEvent.getBleStatus().getState();
        } else if (event instanceof DeviceActionEvent) {
            DeviceActionEvent actionEvent = (DeviceActionEvent) event;
            LogUtils.e("actionEvent.getState()="+actionEvent.getState());
            if (actionEvent.getState() == BleParseType.ACTION_FIND_WATCH_STOP) {
                LogUtils.e("actionEvent="+actionEvent.getResult());
                // The found toast appears only while the dialog is still visible, so a stop that
                // follows a user cancel or timeout stays silent; the dialog is cancelled either
                // way.
                if (findDialog.isShowing()){
                    MyToast().show(R.string.perHasFound);
                }
                findDialog.cancel();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        deviceEvent=getMyApplication().getDeviceEvent();
        // Registration happens before the null check, so a finishing activity is still
        // unregistered by onPause.
        EventTool.register(this);
        if (deviceEvent==null){
            myfinish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTool.unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the dialog here keeps it from outliving its activity's window.
        findDialog.cancel();
    }
}
