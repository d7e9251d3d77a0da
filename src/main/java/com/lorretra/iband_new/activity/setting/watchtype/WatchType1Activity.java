/*
 * Lists the watch-face pictures defined for the connected device's firmware type and sends the
 * chosen picture number to the band over BLE. onResume fills the list from the cached device list
 * and DIY picture data, asks the server for fresh DIY data and asks the band which face is active.
 * Results come back through the LorretraUrl callbacks and sticky EventBus DeviceActionEvents; the
 * isSave flag limits save results to those this screen asked for.
 */
package com.lorretra.iband_new.activity.setting.watchtype;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.adapter.WatchTypeAdapter.OnItemClickListener;
import com.lorretra.iband_new.adapter.WatchTypeAdapter;
import com.lorretra.iband_new.dialog.WaitDialog;
import com.lorretra.iband_new.dialog.WatchPhotoDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.Bean.bean.watch_main.XYBean;
import com.lorretra.manridyblelib.Data.BleCmd;
import com.lorretra.manridyblelib.Data.BleParseType;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.main.ServiceCommand;
import com.lorretra.manridyblelib.msql.DataBean.DeviceList;
import com.lorretra.manridyblelib.network.Bean.FailBean;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.GetDiyIbandpicData_Bean;
import com.lorretra.manridyblelib.network.Bean.SuccessBean;
import com.lorretra.manridyblelib.network.Bean.postBean.GetDiyIbandpicDataBean;
import com.lorretra.manridyblelib.network.main.LorretraUrl;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 表盘设置
 */
@Deprecated
public class WatchType1Activity extends BaseActivity implements LorretraUrl.IBtnUrl {
    /**
     * One request object is reused; each onResume only replaces its device id before posting.
     */
    private GetDiyIbandpicDataBean getDiyIbandpicDataBean = new GetDiyIbandpicDataBean();
    private LorretraUrl url;
    private ChangesDeviceEvent deviceEvent;
    private RecyclerView rvHistory;
    private WatchTypeAdapter adapter;
    private DeviceList.ResultBean mBean;
    private WatchPhotoDialog photoDialog;
    private WaitDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_type);
        setTitleBar(getString(R.string.WatchTypeTitle), true);
        initView();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.title_right) {
            adapter.getBean();
        }
    }

    private void initView() {
        waitDialog = new WaitDialog(this);
        deviceEvent = getMyApplication().getDeviceEvent();
        url = new LorretraUrl(this, this);
        rvHistory = $(R.id.rv_history);
        adapter = new WatchTypeAdapter(this);
        adapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    isSave = true;//设置点击操作 ，因为公用action所以设置 用来过滤action不是本按钮触发的
                    // A non-numeric pic_num or a missing device throws here. The catch shows a
                    // save failure hint, so nothing is sent and no wait dialog appears.
                    ServiceCommand.send(WatchType1Activity.this, deviceEvent.getBleBase(), BleCmd.setWatchType(Integer.valueOf(adapter.getBean().getPic_num())));
                    waitDialog.showDelayed(1000);
                } catch (Exception e) {
                    MyToast().show(R.string.hint_save_fail);
                }
            }
        });
        rvHistory.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rvHistory.setAdapter(adapter);

        photoDialog = new WatchPhotoDialog(this, new WatchPhotoDialog.CropCallback() {
            @Override
            public void onResult(File file) {
                // A cropped photo from the dialog is sent to the connected band as an image.
                ServiceCommand.sendImage(WatchType1Activity.this, file.getPath(), deviceEvent.getBleBase());
            }

            @Override
            public void onDeleteBitmap() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoDialog.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Sticky delivery means the latest event is handled right after registration in onResume, so a
     * current watch-type reply is applied at once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean bean) {
        if (bean == null) return;
        if (bean instanceof ChangesDeviceEvent) {
            ChangesDeviceEvent changesDeviceEvent = (ChangesDeviceEvent) bean;
            int status = changesDeviceEvent.getBleStatus().getState();
        }
        if (bean instanceof DeviceActionEvent) {
            DeviceActionEvent actionEvent = (DeviceActionEvent) bean;

            // Save results are handled only after a click here, but the current-face reply is
            // always shown.
            if (isSave || actionEvent.getState() == BleParseType.GetWatchTypeSuccess) {
                LogUtils.e("actionEvent.getState()=" + actionEvent.getState());
                switch (actionEvent.getState()) {
                    case BleParseType.WatchTypeSuccess:
                        try {
                            // Stores the sent picture number in shared preferences; a non-numeric
                            // value is ignored here.
                            getBleSP().setWatchType(Integer.valueOf(adapter.getBean().getPic_num()));
                        } catch (Exception e) {
                        }
                        break;
                    case BleParseType.GetWatchTypeSuccess://表盘显示
                        // Marks the list entry matching the face the band reports.
                        adapter.setCk(actionEvent.getResult());
                        break;
                    case BleParseType.WatchTypeFailure://表盘上传反馈
                        MyToast().show(R.string.hint_save_fail);
                        break;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers on every resume; the one unregister is in onDestroy.
        EventTool.register(this);
        BleBase bleBase = deviceEvent.getBleBase();
        getDiyIbandpicDataBean.setDevice_id(bleBase.getFirmwareType());
        url.postAsyn(getDiyIbandpicDataBean);
        // Picks the first cached device entry whose device_id equals the firmware type, ignoring
        // surrounding spaces; with no match the list stays unchanged.
        for (DeviceList.ResultBean bean : getBleSP().getDeviceList().getResult()) {
            if (bleBase.getFirmwareType().trim().equals(bean.getDevice_id().trim())) {
                mBean = bean;
                break;
            }
        }
        if (mBean != null) {
            adapter.setItemList(mBean.getPic_data());
            upDiyIbandpicData(getBleSP().getDiyIbandpicData());
        }
        // Asks the band for its active face; the answer arrives as GetWatchTypeSuccess in onEvent.
        ServiceCommand.send(this, deviceEvent.getBleBase(), BleCmd.getWatchType());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventTool.unregister(this);
        photoDialog.onDestroy();
        adapter.onDestroy();
    }

    @Override
    public void response(SuccessBean bean) {
        // Only the DIY picture response is handled; fresh data replaces the cached copy through
        // upDiyIbandpicData.
        switch (bean.getPathsEnum()) {
            case getDiyIbandpicData:
                GetDiyIbandpicData_Bean data_bean = (GetDiyIbandpicData_Bean) bean.getDataBean();
                upDiyIbandpicData(data_bean);
                LogUtils.e("GetDiyIbandpicData_Bean=" + new Gson().toJson(data_bean));
                break;
        }
    }

    @Override
    public void error(FailBean bean) {

    }


    /**
     * Data is used only when the device supports DIY pictures and the response's device_id equals
     * the current firmware type.
     */
    private void upDiyIbandpicData(GetDiyIbandpicData_Bean diyIbandpicData) {
        if (!deviceEvent.getBleBase().isIs_support_diy_iband_pic()) return;
        if (diyIbandpicData != null && deviceEvent != null && diyIbandpicData.getDevice_id().equals(deviceEvent.getBleBase().getFirmwareType())) {
            getBleSP().setDiyIbandpicData(diyIbandpicData);
            XYBean xyBean = getBleSP().getXYBean();
            if (xyBean != null) {
                // Sizes are compared as strings, so width "240" with xinit 240 keeps the stored
                // XYBean, while any other width or height drops it.
                if (!diyIbandpicData.getWidth().equals("" + xyBean.getXinit()) || !diyIbandpicData.getHeight().equals("" + xyBean.getYinti()))
                    getBleSP().removeXYBean();
            }
            // The list header is added only after valid DIY data has been cached.
            adapter.setHeader();
        }

    }


}
