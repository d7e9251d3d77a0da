/*
 * Shows a watch-face picker for the connected band and sends the chosen face to it over BLE. On
 * each resume, upBean loads the cached dial definition if it matches the band's firmware type and
 * version, then asks the server for a fresh one until a reply succeeds. Each adapter click selects
 * either a preset PicData or a saved custom WatcyTypeModel, and the send button branches on which
 * one is set. For a custom face, the background image goes through WatchBg1024Tool into Confirm
 * and then out as an image transfer. The EventBus progress events that follow close the wait
 * dialog and, on success, send the XY, colour and number commands.
 */
package com.lorretra.iband_new.activity.setting.watchtype;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.adapter.WatchType3Adapter;
import com.lorretra.iband_new.dialog.DialogListener;
import com.lorretra.iband_new.dialog.EdtiTextDialog;
import com.lorretra.iband_new.dialog.WaitDialog;
import com.lorretra.iband_new.dialog.pop.WatchTypePopWindow;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.FileUtil;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.iband_new.tool.watchtype.WatchBg1024Tool;
import com.lorretra.iband_new.view.watchtype.StrapView;
import com.lorretra.iband_new.view.watchtype.WatchMain2View;
import com.lorretra.manridyblelib.Bean.bean.watch_main.XYBean;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.Data.BleCmd;
import com.lorretra.manridyblelib.Data.BleParseType;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.EventBean.SendWatchPhotoBean;
import com.lorretra.manridyblelib.main.ServiceCommand;
import com.lorretra.manridyblelib.msql.DataBean.WatcyTypeModel;
import com.lorretra.manridyblelib.network.Bean.FailBean;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicData.PicData;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicData.PointerPicData;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicDataByEdition_Bean;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.GetDiyIbandpicData_Bean;
import com.lorretra.manridyblelib.network.Bean.SuccessBean;
import com.lorretra.manridyblelib.network.Bean.postBean.DiypicDataByEditionBean;
import com.lorretra.manridyblelib.network.main.LorretraUrl;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WatchType3Activity extends BaseActivity implements LorretraUrl.IBtnUrl , WatchBg1024Tool.WatchBgToolListener {
    /**
     * Shared parser, used to read SendWatchPhotoBean JSON and to compare dial definitions by their
     * serialized form.
     */
    private Gson gson = new Gson();
    /**
     * Read once in initView from the application; onResume closes the activity when it is null,
     * and every send goes through its BLE base.
     */
    private ChangesDeviceEvent deviceEvent;
    private WatchMain2View watchMainView;
    private StrapView strapView;
    private RecyclerView rvHistory;
    private WatchType3Adapter adapter;
    /**
     * Dial definition for the current firmware. It stays null until a matching cached copy or a
     * server reply arrives, and initType and the custom send both read it.
     */
    private DiypicDataByEdition_Bean diypicDataByEdition_bean;
    private RelativeLayout rl_myinfo;
    private WatchTypePopWindow watchTypePopWindow;
    private EdtiTextDialog edtiTextDialog;
    /**
     * After any adapter click, at most one of mModel and PicData is non-null, and onClick picks
     * its branch by testing PicData first.
     */
    private WatcyTypeModel mModel;
    private PicData PicData;
    private LorretraUrl url;
    private HashMap<String,String> sendPaths = new HashMap<>();//保存本次发送的Paths图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_type_3);
        setTitleBar(getString(R.string.WatchTypeTitle),true);
        // Unregistered in onDestroy; being sticky, the subscriber below also gets the last posted
        // EventBean as soon as it registers.
        EventTool.register(this);
        initView();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.title_right:
                watchTypePopWindow.showAtLocation(rl_myinfo);
                break;
            case R.id.button:
                // A preset face sends only its watch type number, parsed from the string num with
                // StringUtil.orInt; no image is transferred.
                if (PicData!=null){
                    ServiceCommand.send(this,deviceEvent.getBleBase(),BleCmd.setWatchType(StringUtil.orInt(PicData.getNum())));
                    waitDialog.showDelayed(1000);
                }else {
                    if (mModel!=null){
                        sendDialog.show(R.string.hint_please_wait);
                        // A custom face first switches the band to the type number returned by
                        // adapter.getDefaultSize(), then sends its background image.
                        ServiceCommand.send(this,deviceEvent.getBleBase(),BleCmd.setWatchType(adapter.getDefaultSize()));
                        // A source path already converted in this activity reuses its stored
                        // output and calls Confirm directly. Otherwise WatchBg1024Tool converts it
                        // to the dial width, height and pic size of the loaded definition and
                        // calls Confirm back.
                        if (sendPaths.containsKey(mModel.getImageOutPaths())){
                            Confirm(sendPaths.get(mModel.getImageOutPaths()));
                        }else {
                            WatchBg1024Tool watchBg1024Tool = new WatchBg1024Tool(this,(WatchBg1024Tool.WatchBgToolListener) this);
                            watchBg1024Tool.initView(diypicDataByEdition_bean.getDial_width_int(),diypicDataByEdition_bean.getDial_height_int(), StringUtil.orInt(diypicDataByEdition_bean.getPic_size())).show(mModel.getImageOutPaths());
                        }
                    }
                }
                break;
        }
    }
    @Override
    public void Confirm(String path) {
        // An empty path is not cached for the model. This send uses the white bitmap, and a later
        // send of that model converts again.
        if (TextUtils.isEmpty(path)){
            if (mModel!=null){
                sendPaths.remove(mModel.getImageOutPaths());
            }
            ServiceCommand.sendImage(this, FileUtil.createWhiteBitmap(this),deviceEvent.getBleBase());
        }else {
            // Storing the converted path under the model's source path is what lets the next send
            // of the same model skip conversion in onClick.
            if (mModel!=null){
                sendPaths.put(mModel.getImageOutPaths(),path);
            }
            ServiceCommand.sendImage(this, path, deviceEvent.getBleBase());
        }
    }

    private void initView() {
        edtiTextDialog = new EdtiTextDialog(this,getString(R.string.text_dial_name));
        edtiTextDialog.setListener(new DialogListener.EdtiTextListener() {
            @Override
            public void Confirm(String s) {
                // A blank name only shows a toast and leaves the dialog open so the user can
                // retry.
                if (StringUtil.isEmpty(s)){
                    MyToast().show(getString(R.string.text_name_blank));
                }else {
                    edtiTextDialog.cancel();
                    if (mModel!=null){
                        mModel.setName(s);
                        mModel.save();
                    }
                    // The title shows the confirmed text even when no model is selected to save it
                    // to.
                    setTitleBar(s,true,WatchType3Activity.this,R.mipmap.white_dot);
                }
            }
        });
        rl_myinfo = (RelativeLayout) $(R.id.rl_myinfo);
        $onClick(R.id.button);
        watchTypePopWindow = new WatchTypePopWindow(this);
        watchTypePopWindow.setListener(new WatchTypePopWindow.PopWindowListener() {
            @Override
            public void onDelete() {
                watchTypePopWindow.dismiss();
                // After deleting, the adapter is reloaded from the same dial definition so the
                // list reflects the stored models.
                if (mModel == null) return;
                mModel.delete();
                adapter.upData(getMyApplication().getDeviceEvent().getBleBase(), diypicDataByEdition_bean);
            }

            @Override
            public void onName() {
                watchTypePopWindow.dismiss();
                if (mModel != null) {
                    edtiTextDialog.show(mModel.getName());
                }
            }

            @Override
            public void onEdit() {
                watchTypePopWindow.dismiss();
                if (mModel != null) {
                    Intent intent = new Intent(WatchType3Activity.this, EditWatchType4Activity.class);
                    // The editor receives only the model's id, under the key "WatcyTypeModelKey".
                    intent.putExtra("WatcyTypeModelKey", mModel.getId());
                    startActivity(intent);
                }
            }
        });
        sendDialog = new WaitDialog(this);
        sendDialog.setBack(false);
        waitDialog = new WaitDialog(this);
        deviceEvent = getMyApplication().getDeviceEvent();
        url = new LorretraUrl(this,this);
        watchMainView = (WatchMain2View) $(R.id.watchMainView);
        watchMainView.setGoTime(true);
        strapView = (StrapView) $(R.id.watchbandView);
        strapView.setListener(new StrapView.StrapViewListener() {
            @Override
            public void onRect(RectF rect) {
                // The preview is resized to the rect StrapView reports, so the face is drawn over
                // the strap's dial area; float sizes are truncated by the int casts.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) watchMainView.getLayoutParams();
                layoutParams.width = (int)rect.width();
                layoutParams.height = (int)rect.height();
                watchMainView.setLayoutParams(layoutParams);
            }
        });

        rvHistory = (RecyclerView) $(R.id.rv_history);
        adapter = new WatchType3Adapter(this);
        adapter.setListener(new WatchType3Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(WatcyTypeModel model) {
                // Clearing PicData makes the send button take the custom-face branch for this
                // model.
                PicData = null;
                mModel = model;
                watchMainView.setVisibility(View.VISIBLE);
                initType(model);
                if(StringUtil.isEmpty(mModel.getName())){
                    setTitleBar(getString(R.string.WatchTypeTitle),true,WatchType3Activity.this,R.mipmap.white_dot);
                }else {
                    setTitleBar(mModel.getName(),true,WatchType3Activity.this,R.mipmap.white_dot);
                }
                strapView.recycleBitmap();
            }

            @Override
            public void onItemClick(PicData data) {
                // Any exception here is swallowed. Because the fields are assigned before
                // setDialBitmap, the preset stays selected even if its bitmap fails to show.
                try {
                    setTitleBar(getString(R.string.WatchTypeTitle),true);
                    mModel = null;
                    PicData = data;
                    // The custom preview is hidden because a preset is shown only as the dial
                    // bitmap inside StrapView.
                    watchMainView.setVisibility(View.INVISIBLE);
                    strapView.setDialBitmap(data.getPathsPic());
                }catch (Exception e){
                }
            }
        });
        rvHistory.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        // A zero change duration turns off the cross-fade on changed items.
        rvHistory.getItemAnimator().setChangeDuration(0);
        rvHistory.setAdapter(adapter);
        watchMainView.setTouch(false);
    }

    private void upBean() {
        if(getMyApplication().getDeviceEvent()!=null){
            diypicDataByEdition_bean = getBleSP().getDiypicDataByEdition();
            // The cached definition is used only when its device_id equals the firmware type and
            // its edition equals the firmware version. A copy cached for other firmware is ignored
            // until the server replies.
            if(diypicDataByEdition_bean != null && getMyApplication().getDeviceEvent().getBleBase().getFirmwareType().equals(diypicDataByEdition_bean.getDevice_id()) && getMyApplication().getDeviceEvent().getBleBase().getFirmwareVersion().equals(diypicDataByEdition_bean.getEdition()) ){
                adapter.upData(getMyApplication().getDeviceEvent().getBleBase(),diypicDataByEdition_bean);
                strapView.setForgeBitmap(diypicDataByEdition_bean.getDialShapePath());
                strapView.setStrapBitmap(diypicDataByEdition_bean.getWatchBandPath());
                watchMainView.setData_bean(diypicDataByEdition_bean);
            }
            // one stays true until the first successful getDiypicDataByEdition reply, so every
            // resume repeats the request until one succeeds.
            if(one){
                DiypicDataByEditionBean postBean = new DiypicDataByEditionBean();
                postBean.setDeviceId(getMyApplication().getDeviceEvent().getBleBase().getFirmwareType());
                postBean.setEdition(getMyApplication().getDeviceEvent().getBleBase().getFirmwareVersion());
                url.postAsyn(postBean);
            }
        }
    }
    private boolean one = true;
    private WaitDialog sendDialog,waitDialog;
    /**
     * Delivered on the main thread, so dialogs and toasts can be updated directly.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean baseEvent){
        if(baseEvent == null)return;
        if (baseEvent instanceof ChangesDeviceEvent){
            ChangesDeviceEvent changesDeviceEvent = (ChangesDeviceEvent) baseEvent;
            // A BLE state of -1 is reported as a failed send and closes the progress dialog.
            if(changesDeviceEvent.getBleStatus().getState()==-1){
                MyToast().show(getString(R.string.activity_send_fail));
                sendDialog.cancel();
            }
        }else if (baseEvent instanceof DeviceActionEvent){
            DeviceActionEvent actionEvent = (DeviceActionEvent)baseEvent;
            LogUtils.e("actionEvent.getState()="+actionEvent.getState());
            switch (actionEvent.getState()){
                case BleParseType.WatchTypeFailure:
                    MyToast().show(R.string.hint_save_fail);
                    break;
                case BleParseType.WatchTypeColorSuccess:
                    LogUtils.e("WatchTypeColorSuccess");
                    break;
                case BleParseType.WatchTypeXYSuccess:
                    LogUtils.e("WatchTypeXYSuccess");
                    break;
                case BleParseType.ACTION_SendWatchPhoto:
                    // progress of the dial photo transfer
                    SendWatchPhotoBean sendWatchPhotoBean = gson.fromJson(actionEvent.getResult(), SendWatchPhotoBean.class);
                    if (sendWatchPhotoBean!=null){
                        // State 0 means the photo transfer finished. The XY, colour and number
                        // settings of mModel then follow in that order.
                        if (sendWatchPhotoBean.getState()==0){
                            sendDialog.cancel();
                            ServiceCommand.send(this, deviceEvent.getBleBase(), BleCmd.setWatchTypeXY(mModel));
                            ServiceCommand.send(this, deviceEvent.getBleBase(), BleCmd.setWatchTypeColor(mModel));
                            ServiceCommand.send(this, deviceEvent.getBleBase(), BleCmd.setWatchTypeNum(mModel));
                            MyToast().show(getString(R.string.activity_send_success));
                        }else if (sendWatchPhotoBean.getState()==-1){
                            MyToast().show(getString(R.string.activity_send_fail));
                            sendDialog.cancel();
                        }else if (sendWatchPhotoBean.getState()==1){
                            sendDialog.setText((int)(sendWatchPhotoBean.getProgress()*100)+"%");
                            LogUtils.e("getProgress="+sendWatchPhotoBean.getProgress());
                        }
                    }
                    break;
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads the definition, so changes made in the editor are picked up on
        // return.
        if (deviceEvent!=null){
            upBean();
        }else {
            myfinish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the adapter, destroying the preview and unregistering here pair with their
        // setup in initView and onCreate.
        rvHistory.setAdapter(null);
        watchMainView.onDestroy();
        EventTool.unregister(this);
    }

    @Override
    public void response(SuccessBean bean) {
        switch (bean.getPathsEnum()){
            case getDiypicDataByEdition:
                // Any successful reply stops the repeated requests from upBean.
                one = false;
                DiypicDataByEdition_Bean def = (DiypicDataByEdition_Bean)bean.getDataBean();
                // Equal JSON means the server matches what is already shown, so nothing is redrawn
                // or stored. Otherwise the reply is saved to BLE prefs and drawn.
                if(diypicDataByEdition_bean!=null&&gson.toJson(diypicDataByEdition_bean).equals(gson.toJson(def))){
                }else{
                    diypicDataByEdition_bean = (DiypicDataByEdition_Bean) bean.getDataBean();
                    adapter.upData(getMyApplication().getDeviceEvent().getBleBase(),diypicDataByEdition_bean);
                    getBleSP().setDiypicDataByEdition(diypicDataByEdition_bean);
                    strapView.setForgeBitmap(diypicDataByEdition_bean.getDialShapePath());
                    strapView.setStrapBitmap(diypicDataByEdition_bean.getWatchBandPath());
                    watchMainView.setData_bean(diypicDataByEdition_bean);
                }
                break;
            case getDiyIbandpicData:
                // Device pic data is passed to upDiyIbandpicData, which stores it for the matching
                // device.
                GetDiyIbandpicData_Bean getDiyIbandpicData_bean = (GetDiyIbandpicData_Bean) bean.getDataBean();
                upDiyIbandpicData(getDiyIbandpicData_bean);
                LogUtils.e("GetDiyIbandpicData_Bean=" + new Gson().toJson(getDiyIbandpicData_bean));
                break;
        }
    }

    @Override
    public void error(FailBean bean) {
    }

    private void upDiyIbandpicData(GetDiyIbandpicData_Bean bean){
        if (!deviceEvent.getBleBase().isIs_support_diy_iband_pic()) return;
        // Data is stored only when its device_id equals the band's firmware type.
        if(bean !=null&&deviceEvent!=null&&bean.getDevice_id().equals(deviceEvent.getBleBase().getFirmwareType())){
            getBleSP().setDiyIbandpicData(bean);
            XYBean xyBean =getBleSP().getXYBean();
            if(xyBean!=null){
                // The stored XYBean is dropped when the width or height string differs from its
                // Xinit or Yinti. Width "240" against Xinit 240 keeps it; "454" against 240
                // removes it.
                if((!bean.getWidth().equals(""+xyBean.getXinit()))||(!bean.getHeight().equals(""+xyBean.getYinti()))){
                    getBleSP().removeXYBean();
                }
            }
        }
    }
    private void initType(WatcyTypeModel mModel) {
        // Both the dial definition and a model are needed to build the preview, otherwise it is
        // left as it was.
        if (diypicDataByEdition_bean == null || mModel == null) return;
        watchMainView.setData_bean(diypicDataByEdition_bean);
        watchMainView.setWatcyTypeModel(mModel);
        if (mModel.isScaleShow()){
            int num = mModel.getScaleNum();
            String path="";
            // Each scale entry is checked, so the last one whose num matches wins; with no match,
            // setScale gets an empty path.
            for (PicData date : diypicDataByEdition_bean.getScale()){
                if(num==StringUtil.orInt(date.getNum())){
                    path = date.getPathsPic();
                }
            }
            watchMainView.setScale(path);
        }
        if(mModel.isTimeShow()){
            int num = mModel.getTimeNum();
            String path="";
            for (PicData date : diypicDataByEdition_bean.getDigit_time()){
                if(num==StringUtil.orInt(date.getNum())){
                    path = date.getPathsPic();
                }
            }
            watchMainView.setTime(path,false);
        }
        if(mModel.isTimeHandsShow()){
            int num = mModel.getTimeHandsNum();
            // Each pointer entry whose num matches is passed to setHandsTime in turn, so with
            // duplicates the last one applies.
            for (PointerPicData date : diypicDataByEdition_bean.getPointer_time()){
                if(num==StringUtil.orInt(date.getNum())){
                    watchMainView.setHandsTime(date);
                }
            }
        }
        // The background is set only when the model has an output image path, so with none the
        // preview keeps its earlier background.
        if (!TextUtils.isEmpty(mModel.getImageOutPaths())){
            watchMainView.setBg(mModel.getImageOutPaths());
        }
    }

}
