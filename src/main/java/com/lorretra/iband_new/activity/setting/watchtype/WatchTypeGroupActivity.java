/*
 * Shows the connected band's watch faces for its watch group in a two-column grid, lets the user
 * pick one, and sends the choice to the device over BLE. On each resume it reads the device's
 * picture list from the local database JSON and keeps only entries whose group number matches the
 * band's watch group. It then applies the cached DIY picture data and asks the band for its
 * current watch type. When the band supports DIY pictures, it also posts a network request, and
 * the reply comes back through response() into upDiyIbandpicData. Band replies arrive as sticky
 * EventBus events handled in onEvent. Without a device event the screen finishes at once.
 */
package com.lorretra.iband_new.activity.setting.watchtype;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.adapter.WatchType2Adapter;
import com.lorretra.iband_new.dialog.WaitDialog;
import com.lorretra.iband_new.dialog.WatchPhotoDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.Bean.bean.watch_main.XYBean;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.Data.BleCmd;
import com.lorretra.manridyblelib.Data.BleParseType;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.main.ServiceCommand;
import com.lorretra.manridyblelib.msql.DataBean.DeviceInfoBean;
import com.lorretra.manridyblelib.msql.DataBean.DeviceList;
import com.lorretra.manridyblelib.msql.IbandDB;
import com.lorretra.manridyblelib.network.Bean.FailBean;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.GetDiyIbandpicData_Bean;
import com.lorretra.manridyblelib.network.Bean.SuccessBean;
import com.lorretra.manridyblelib.network.Bean.postBean.GetDiyIbandpicDataBean;
import com.lorretra.manridyblelib.network.main.LorretraUrl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WatchTypeGroupActivity extends BaseActivity implements LorretraUrl.IBtnUrl {

    private RecyclerView rvHistory;
    private WatchType2Adapter adapter;
    private ChangesDeviceEvent deviceEvent;
    private WatchPhotoDialog photoDialog;
    private GetDiyIbandpicDataBean getDiyIbandpicDataBean = new GetDiyIbandpicDataBean();
    private LorretraUrl url;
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
        switch (v.getId()) {
            case R.id.lin_watch_bg:
                // The DIY background slot is numbered one past the last listed face. For example,
                // with 5 faces the check mark goes to "5" and setWatchType(5) is sent.
                waitDialog.showDelayed(1000);
                adapter.setCk(adapter.getItemList().size() + "");
                ServiceCommand.send(WatchTypeGroupActivity.this, deviceEvent.getBleBase(), BleCmd.setWatchType(adapter.getItemList().size()));
                break;
        }
    }

    private void initView() {
        waitDialog = new WaitDialog(this);
        deviceEvent = getMyApplication().getDeviceEvent();
        url = new LorretraUrl(this, this);

        rvHistory = $(R.id.rv_history);
        adapter = new WatchType2Adapter(this);
        adapter.setListener(v -> {
            try {
                isSave = true;
                // pic_num must parse as an integer. If it does not, the NumberFormatException is
                // caught below, so nothing is sent and no dialog is shown, but isSave has already
                // been set to true.
                ServiceCommand.send(WatchTypeGroupActivity.this, deviceEvent.getBleBase(), BleCmd.setWatchType(Integer.valueOf(adapter.getBean().getPic_num())));
                waitDialog.showDelayed(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        rvHistory.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvHistory.setAdapter(adapter);
        photoDialog = new WatchPhotoDialog(this, new WatchPhotoDialog.CropCallback() {
            @Override
            public void onResult(File file) {
                // The cropped image from the photo dialog is pushed to the band by file path.
                ServiceCommand.sendImage(WatchTypeGroupActivity.this, file.getPath(), deviceEvent.getBleBase());
            }

            @Override
            public void onDeleteBitmap() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded so the photo dialog receives the image that was picked or
        // cropped.
        photoDialog.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Because the subscription is sticky, the last posted event is delivered as soon as onResume
     * registers, and it runs on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean eventBean) {
        if (eventBean == null) return;
        if (eventBean instanceof ChangesDeviceEvent) {
            ChangesDeviceEvent actionEvent = (ChangesDeviceEvent) eventBean;
            actionEvent.getBleStatus().getState();
        } else if (eventBean instanceof DeviceActionEvent) {
            DeviceActionEvent actionEvent = (DeviceActionEvent) eventBean;
            // Until a face is tapped and isSave is set, only the band's report of its current
            // watch type gets through. Save results are dropped.
            if (!isSave && actionEvent.getState() != BleParseType.GetWatchTypeSuccess) {
                return;
            }
            LogUtils.e("actionEvent.getState()=" + actionEvent.getState());
            switch (actionEvent.getState()) {
                // current dial reported by the device
                case BleParseType.GetWatchTypeSuccess:
                    // The device's result string selects which item in the grid shows as checked.
                    adapter.setCk(actionEvent.getResult());
                    break;
                // save succeeded
                case BleParseType.WatchTypeSuccess:
                    try {
                        // The chosen pic_num is stored in the BLE preferences. A parse failure is
                        // swallowed, which leaves the stored value unchanged.
                        getBleSP().setWatchType(Integer.valueOf(adapter.getBean().getPic_num()));
                    } catch (Exception e) {

                    }

                    break;
                // save failed
                case BleParseType.WatchTypeFailure:
                    MyToast().show(R.string.hint_save_fail);
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration happens here, and unregistration happens in onDestroy.
        EventTool.register(this);
        if (deviceEvent != null) {
            BleBase bleBase = deviceEvent.getBleBase();
            if (bleBase.isIs_support_diy_iband_pic()) {
                getDiyIbandpicDataBean.setDevice_id(bleBase.getFirmwareType());
                url.postAsyn(getDiyIbandpicDataBean);
            }
            DeviceInfoBean deviceInfoBean = IbandDB.getInstance().getDeviceInfoBean(bleBase.getFirmwareType());
            // All backslashes are stripped before parsing so that escaped quotes become plain
            // JSON. For example, {\"a\":1} becomes {"a":1}.
            DeviceInfoBean.PicDatas picDatas = new Gson().fromJson(deviceInfoBean.getPic_data().replace("\\", ""),
                    DeviceInfoBean.PicDatas.class);
            List<DeviceList.picData> list = new ArrayList<>();
            for (DeviceList.picData data : picDatas.getPicData()) {
                // group_num is a string, converted with StringUtil.orInt before it is compared
                // with the band's watch group.
                if (bleBase.getWatch_group() == StringUtil.orInt(data.getGroup_num())) {
                    list.add(data);
                }
            }
            adapter.setItemList(list);
            // The cached DIY data is applied right away, so the DIY entry can show before any
            // network reply arrives.
            upDiyIbandpicData(getBleSP().getDiyIbandpicData());
            // The band's reply comes back as GetWatchTypeSuccess, which passes the isSave filter
            // in onEvent.
            ServiceCommand.send(WatchTypeGroupActivity.this, deviceEvent.getBleBase(), BleCmd.getWatchType());
        } else {
            myfinish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.onDestroy();
        EventTool.unregister(this);
        photoDialog.onDestroy();
    }

    @Override
    public void response(SuccessBean successBean) {
        // Only the getDiyIbandpicData path is handled, and other successful paths are ignored.
        // Failures are ignored as well, because error() is empty.
        switch (successBean.getPathsEnum()) {
            case getDiyIbandpicData:
                GetDiyIbandpicData_Bean dataBean = (GetDiyIbandpicData_Bean) successBean.getDataBean();
                upDiyIbandpicData(dataBean);
                LogUtils.e("GetDiyIbandpicData_Bean=" + new Gson().toJson(dataBean));
                break;
        }
    }

    private void upDiyIbandpicData(GetDiyIbandpicData_Bean dataBean) {
        if (!deviceEvent.getBleBase().isIs_support_diy_iband_pic()) {
            return;
        }
        // Data is accepted only when its device_id matches the firmware type of the connected
        // band. Data meant for another model is not cached.
        if (dataBean != null && deviceEvent != null && dataBean.getDevice_id().equals(deviceEvent.getBleBase().getFirmwareType())) {
            getBleSP().setDiyIbandpicData(dataBean);
            XYBean xyBean = getBleSP().getXYBean();
            // Sizes are compared as strings. If the stored XY values are 240×240 and the server
            // sends "240" and "280", the height differs, so the saved XYBean is removed.
            if (xyBean != null && (!dataBean.getWidth().equals(xyBean.getXinit() + "") || !dataBean.getHeight().equals(xyBean.getYinti() + ""))) {
                getBleSP().removeXYBean();
            }
            // The adapter's DIY entry is refreshed after the new data has been stored.
            adapter.setEditWatchType();
        }
    }

    @Override
    public void error(FailBean failBean) {

    }
}
