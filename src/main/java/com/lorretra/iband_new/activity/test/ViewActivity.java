/*
 * Lets the user choose which display screens the connected band shows. On resume, if the list is
 * empty, it asks the device for its window list through ServiceCommand. The reply arrives as a
 * sticky DeviceActionEvent on the main thread, is parsed from JSON and handed to ViewAdapter.
 * Tapping a row only flips that item's selected flag locally. The title-bar save button sends the
 * whole list back, and the device's success or failure reply closes the screen or shows a toast.
 */
package com.lorretra.iband_new.activity.test;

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
 * 设备显示界面选择
 */
public class ViewActivity extends BaseActivity {

    private RecyclerView rvView;
    private ViewAdapter viewAdapter;
    private Gson gson = new Gson();
    /**
     * Latest device event: taken from the application on resume and replaced by any
     * ChangesDeviceEvent that arrives.
     */
    private ChangesDeviceEvent deviceEvent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);
        setTitleBar(getString(R.string.hint_menu_view), true, this, getString(R.string.hint_save));
        initView();
    }

    private void initView() {
        rvView = $(R.id.rv_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvView.setLayoutManager(linearLayoutManager);
        viewAdapter = new ViewAdapter(this);
        viewAdapter.setOnItemClickListener(new ViewAdapter.onItemClickListener() {
            @Override
            public void itemClick(int adapterPosition, int position) {
                // Only the in-memory ViewModel changes here, so the adapter's list holds the
                // pending selection until save is pressed.
                ViewModel viewModel = (ViewModel) viewAdapter.getItemData(adapterPosition);
                viewModel.setSelect(!viewModel.isSelect());
                viewAdapter.notifyItemChanged(position);
            }
        });
        rvView.setAdapter(viewAdapter);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.title_right://标题栏保存按钮
                // Marks a save as pending so that a FailureALL reply is reported to the user.
                isSave = true;
                ServiceCommand.send(this,getMyApplication().getDeviceEvent().getBleBase(),BleCmd.getWindowsSet(viewAdapter.getViewList()));
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean bean) {
        if (bean == null) {
            return;
        }
        if (bean instanceof ChangesDeviceEvent) {
            deviceEvent = (ChangesDeviceEvent) bean;
            deviceEvent.getBleStatus().getState();
        } else if (bean instanceof DeviceActionEvent) {
            DeviceActionEvent actionEvent = (DeviceActionEvent) bean;
            switch (actionEvent.getState()) {
                // Failures are shown only while a save is outstanding, so failures from the
                // initial list request stay silent; the flag is cleared so a later failure is not
                // reported twice.
                case BleParseType.FailureALL:
                    if (isSave) {
                        MyToast().show(R.string.hint_save_fail);
                        isSave = false;
                    }
                    break;
                case BleParseType.WindowChildSuccess:
                    // actionEvent.result carries the window list as JSON matching ViewModelList,
                    // and the parsed list replaces the adapter's contents.
                    ViewModelList viewModelList = gson.fromJson(actionEvent.result, ViewModelList.class);
                    viewAdapter.setView(viewModelList.getList());
                    break;
                case BleParseType.WindowSetSuccess:
                    // Clears isChange before closing, and leaves a read-once save flag on the
                    // application that the next isSave() call consumes.
                    isChange = false;
                    getMyApplication().setSave(true);
                    myfinish();
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        deviceEvent = getMyApplication().getDeviceEvent();
        // Registered here and unregistered in onPause, so events are handled only while the screen
        // is in front; because the subscriber is sticky, the last posted event is delivered at
        // once on registration.
        EventTool.register(this);
        if (deviceEvent==null){
            myfinish();
            return;
        }
        // The list is fetched only when empty, so coming back to this screen keeps the user's
        // unsaved selections instead of reloading them from the device.
        if (viewAdapter.getItemCount()==0){
            ServiceCommand.send(this,getMyApplication().getDeviceEvent().getBleBase(),BleCmd.getWindowsChild());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTool.unregister(this);
    }
}
