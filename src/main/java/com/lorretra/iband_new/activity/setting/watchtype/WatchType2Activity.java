/*
 * Shows the connected band's watch faces in a two-column grid and sends the face the user picks to
 * the band over BLE. On each resume it finds the cached device entry whose id matches the band's
 * firmware type to fill the grid. When the band supports DIY pictures, it asks the server for
 * picture data. It also asks the band for its current face. Band replies arrive as sticky EventBus
 * events that mark the current face or store the chosen one. Server replies go through
 * upDiyIbandpicData, which caches them. A photo dialog crops an image and pushes it to the band.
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

public class WatchType2Activity extends BaseActivity implements LorretraUrl.IBtnUrl {

    private   WatchType2Adapter               adapter;
    private   WaitDialog                      waitDialog;
    private   RecyclerView                    rvHistory;
    private   WatchPhotoDialog                photoDialog;
    /**
     * Taken from the application object; when it is null, onResume closes the screen instead of
     * loading anything.
     */
    private   ChangesDeviceEvent              deviceEvent;
    private   LorretraUrl                      url;
    /**
     * Not cleared on resume, so if a later resume finds no matching device the earlier match stays
     * in use.
     */
    private   DeviceList.ResultBean           mBean;
    /**
     * One request object, reused for every DIY picture request; only its device id is set.
     */
    private   GetDiyIbandpicDataBean          getDiyIbandpicDataBean = new GetDiyIbandpicDataBean();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_type);
        setTitleBar(getString(R.string.WatchTypeTitle),true);
        initView();
    }

    @Override public void onClick(View v) {
        super.onClick(v);
        // The background tile stands for the slot after the last list item, so its type equals the
        // list size: with 4 faces listed, type 4 is marked and sent.
        if (v.getId() == R.id.lin_watch_bg){
            waitDialog.showDelayed(1000);
            adapter.setCk(adapter.getItemList().size()+"");
            ServiceCommand.send(this,deviceEvent.getBleBase(), BleCmd.setWatchType(adapter.getItemList().size()));
        }
    }
    private void initView() {
        waitDialog = new WaitDialog(this);
        deviceEvent = getMyApplication().getDeviceEvent();
        url = new LorretraUrl(this,this);
        rvHistory = $(R.id.rv_history);
        adapter = new WatchType2Adapter(this);
        // The clicked position is ignored; the face number comes from the adapter's current bean,
        // whose pic_num string is parsed as an int.
        adapter.setListener(position -> {
            try {
                // Set before the send so onEvent will also handle WatchTypeSuccess and
                // WatchTypeFailure replies, not only GetWatchTypeSuccess.
                isSave = true;
                ServiceCommand.send(this,deviceEvent.getBleBase(),BleCmd.setWatchType(Integer.valueOf(adapter.getBean().getPic_num())));
                waitDialog.showDelayed(1000);
            } catch (Exception e) {
                // If pic_num is missing or not numeric, parsing throws before the send, so neither
                // the command nor the wait dialog happens.
                e.printStackTrace();
            }
        });
        rvHistory.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvHistory.setAdapter(adapter);

        photoDialog = new WatchPhotoDialog(this, new WatchPhotoDialog.CropCallback() {
            @Override public void onResult(File file) {
                // The cropped image file is sent to the band by its path.
                ServiceCommand.sendImage(WatchType2Activity.this,file.getPath(),deviceEvent.getBleBase());
            }
            @Override public void onDeleteBitmap() {
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the photo dialog receives the picked or cropped image.
        photoDialog.onActivityResult(requestCode, resultCode, data);
    }
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event){
        if (event == null)return;
        if (event instanceof ChangesDeviceEvent){
            ((ChangesDeviceEvent) event).getBleStatus().getState();
        } else if (event instanceof DeviceActionEvent) {
            DeviceActionEvent actionEvent = (DeviceActionEvent) event;
            // Until isSave is set, every action event except GetWatchTypeSuccess is dropped.
            if (!isSave )
                if(actionEvent.getState() != BleParseType.GetWatchTypeSuccess)return;
            LogUtils.e("actionEvent.getState()="+actionEvent.getState());
            switch (actionEvent.getState()) {
                case BleParseType.GetWatchTypeSuccess:
                    // The band's reported face becomes the adapter's checked item.
                    adapter.setCk(actionEvent.getResult());
                    break;
                case BleParseType.WatchTypeSuccess:
                    try {
                        // Stores the confirmed face number. A parse failure is swallowed, so the
                        // stored type keeps its old value.
                        getBleSP().setWatchType(Integer.valueOf(adapter.getBean().getPic_num()));
                    } catch (Exception e) {
                    }
                    break;
                case BleParseType.WatchTypeFailure:
                    MyToast().show(R.string.hint_save_fail);
                    break;
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        EventTool.register(this);
        if (deviceEvent!=null){
            BleBase bleBase = deviceEvent.getBleBase();
            // Takes the first entry whose device_id equals the firmware type, with both sides
            // trimmed.
            for (DeviceList.ResultBean itemBean : getBleSP().getDeviceList().getResult()) {
                if (bleBase.getFirmwareType().trim().equals(itemBean.getDevice_id().trim())) {
                    mBean = itemBean;
                    break;
                }
            }
            if(bleBase.isIs_support_diy_iband_pic()==true) {
                getDiyIbandpicDataBean.setDevice_id(bleBase.getFirmwareType());
                // Asynchronous; the result comes back through response().
                url.postAsyn(getDiyIbandpicDataBean);
            }
            if (mBean != null){
                adapter.setItemList(mBean.getPic_data());
                // Cached DIY data is applied first, so the grid has content before the server
                // replies.
                upDiyIbandpicData(getBleSP().getDiyIbandpicData());
            }
            // The band answers with GetWatchTypeSuccess, which onEvent lets through even when
            // isSave is false.
            ServiceCommand.send(this,deviceEvent.getBleBase(), BleCmd.getWatchType());
        }else {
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
    public void response(SuccessBean bean) {
        // Only DIY picture replies are handled; every other path is ignored.
        switch (bean.getPathsEnum()){
            case getDiyIbandpicData:
                GetDiyIbandpicData_Bean getDiyIbandpicData_Bean = (GetDiyIbandpicData_Bean) bean.getDataBean();
                upDiyIbandpicData(getDiyIbandpicData_Bean);
                LogUtils.e("GetDiyIbandpicData_Bean="+new Gson().toJson(getDiyIbandpicData_Bean));
                break;
            default:
                break;
        }
    }

    @Override
    public void error(FailBean bean) {

    }
    private void upDiyIbandpicData(GetDiyIbandpicData_Bean bean){
        if (!deviceEvent.getBleBase().isIs_support_diy_iband_pic())return;
        // Data is applied only when its device id matches the connected band's firmware type, so a
        // reply for another device is dropped.
        if (bean!=null&& deviceEvent!=null&& bean.getDevice_id().equals(deviceEvent.getBleBase().getFirmwareType())) {
            getBleSP().setDiyIbandpicData(bean);
            XYBean xyBean = getBleSP().getXYBean();// 缓存的尺寸与服务器返回的图片尺寸不一致时清除
            if (xyBean!=null){
                // Sizes are compared as strings: a width of "240" matches an xinit of 240. Any
                // mismatch in width or height removes the cached size.
                if (!(bean.getWidth().equals(xyBean.getXinit()+"") && bean.getHeight().equals(xyBean.getYinti()+"")))
                    getBleSP().removeXYBean();
            }
            // Called only after matching data has been stored, so the adapter can offer DIY
            // editing.
            adapter.setEditWatchType();
        }
    }
}
