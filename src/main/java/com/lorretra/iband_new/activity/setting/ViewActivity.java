/*
 * Lists the device's display windows, lets the user toggle which are selected, and sends the
 * selection back to the device. onResume registers for events and, if the list is still empty,
 * asks the device for its windows; with no device it finishes. Replies come back as
 * DeviceActionEvent. A window list arrives as JSON that Gson parses into the adapter. A set
 * success marks the save done and finishes. A failure after a save shows a toast. Events are
 * unregistered in onPause, so only sticky events are redelivered on the next resume.
 */
package com.lorretra.iband_new.activity.setting;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.adapter.ViewAdapter;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.manridyblelib.Data.BleCmd;
import com.lorretra.manridyblelib.Data.BleParseType;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.main.ServiceCommand;
import com.lorretra.manridyblelib.msql.DataBean.ViewModel;
import com.lorretra.manridyblelib.msql.DataBean.ViewModelList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 窗口选择
 */
public class ViewActivity extends BaseActivity {

    private RecyclerView rvView;
    private ViewAdapter viewAdapter;
    private ChangesDeviceEvent deviceEvent;
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);
        setTitleBar(getString(R.string.hint_menu_view), true, this, getString(R.string.hint_save));
        initView();
    }

    private void initView() {
        rvView = (RecyclerView) $(R.id.rv_view);
        rvView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        viewAdapter = new ViewAdapter(this);
        // Tapping a row flips that item's selection flag in place and redraws only that position;
        // nothing reaches the device until save.
        viewAdapter.setOnItemClickListener((view, position) -> {
            ViewModel model = (ViewModel) viewAdapter.getItemData(view);
            model.setSelect(!model.isSelect());
            viewAdapter.notifyItemChanged(position);
        });
        rvView.setAdapter(viewAdapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_right:
                // The pending-save flag is set before sending so that a later FailureALL is
                // reported as a failed save.
                isSave=true;
                // Sends the adapter's current list, including the flags toggled by the user, as
                // the window settings.
                ServiceCommand.send(this, getMyApplication().getDeviceEvent().getBleBase(), BleCmd.getWindowsSet(viewAdapter.getViewList()));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        deviceEvent = getMyApplication().getDeviceEvent();
        EventTool.register(this);
        if (deviceEvent != null) {
            // The list is requested only while the adapter is empty, so resuming does not
            // overwrite selections the user already toggled.
            if (viewAdapter.getItemCount() == 0)
                ServiceCommand.send(this, getMyApplication().getDeviceEvent().getBleBase(), BleCmd.getWindowsChild());
        } else {
            // Without a device event there is nothing to query or save, so the screen closes.
            myfinish();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        EventTool.unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        if (event == null) return;
        if (event instanceof ChangesDeviceEvent) {
            deviceEvent = (ChangesDeviceEvent) event;
            deviceEvent.getBleStatus().getState();
        } else if (event instanceof DeviceActionEvent) {
            DeviceActionEvent actionEvent = (DeviceActionEvent) event;
            switch (actionEvent.getState()) {
                case BleParseType.WindowChildSuccess:
                    // The event's result carries the window list as JSON, which is parsed into
                    // ViewModelList before filling the adapter.
                    ViewModelList bleViewList = gson.fromJson(actionEvent.result, ViewModelList.class);
                    viewAdapter.setView(bleViewList.getList());
                    break;
                case BleParseType.WindowSetSuccess:
                    // A confirmed set clears the change flag and sets the application's save flag
                    // before finishing.
                    isChange=false;
                    getMyApplication().setSave(true);
                    myfinish();
                    break;
                case BleParseType.FailureALL:
                    // The toast appears only while a save is pending, and the flag is then reset,
                    // so later failures without a new save stay silent.
                    if (isSave) {
                        MyToast().show(R.string.hint_save_fail);
                        isSave=false;
                    }
                    break;
            }
        }

    }

}
