/*
 * Drives a bench-style firmware update screen that loops over devices one by one. It fetches a
 * firmware list from the server, downloads the chosen image to external storage, and then scans
 * for devices. Each device is connected only if its advertised name matches ed_name and its signal
 * passes the seek-bar threshold. Device-state events from the EventBus either start a bundled OTA
 * transfer through OTAUtil, or start a second DFU-library update from the same file when the
 * device's MCU platform string lacks "SYD". After each success, failure or disconnect, the device
 * is unbound and scanning restarts while searchDialog stays open.
 */
package com.lorretra.iband_new.activity.test;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.adapter.BleBagItem;
import com.lorretra.iband_new.dialog.BleBagDialog;
import com.lorretra.iband_new.dialog.WaitDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.FileUtil;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.iband_new.tool.updata.DfuAService;
import com.lorretra.iband_new.tool.updata.OTAUtil;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.BleTool.ManBleSearch;
import com.lorretra.manridyblelib.BleTool.SearchListener;
import com.lorretra.manridyblelib.Data.BleCmd;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.main.ServiceCommand;
import com.lorretra.manridyblelib.network.Bean.FailBean;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.getBluetoothGoodsDataData_Bean;
import com.lorretra.manridyblelib.network.Bean.SuccessBean;
import com.lorretra.manridyblelib.network.Bean.postBean.DeviceBinBean2;
import com.lorretra.manridyblelib.network.Bean.postBean.getBluetoothGoodsDataBean;
import com.lorretra.manridyblelib.network.PathsEnum;
import com.lorretra.manridyblelib.network.main.LorretraUrl;

import java.io.File;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AutoUpDataActivity extends BaseActivity implements LorretraUrl.IBtnUrl, SearchListener.ScanListener {

    private LorretraUrl url;

    private WaitDialog waitDialog;

    private BleBagDialog dialog;

    private ManBleSearch search;

    private SeekBar seekBar;

    private WaitDialog searchDialog;

    private TextView tv_rssi, tv_id, tv_version, tv_1, tv_2, tv_3;

    private EditText ed_name, ed_id, ed_version, ed_name_2, ed_id_2, ed_version_2;

    private getBluetoothGoodsDataData_Bean.Data data;

    /**
     * Minimum signal strength in dBm, derived from the seek bar as -40 minus its progress;
     * onLeScan accepts only devices stronger than this.
     */
    private int rssi;
    private long superTime;
    /**
     * Non-null only while an OTA transfer is running; state-6 events test it so a second transfer
     * never starts on top of one in progress.
     */
    private OTAUtil otaUtil;
    /**
     * Local path of the downloaded firmware file, filled by the DeviceBin2 response; bt_start does
     * nothing while it is empty, and getOTAFile clears it before each new download.
     */
    private String paths = "";
    /**
     * Devices whose MCU platform string contains this value count as finished after the version
     * check; any other device gets the extra DFU step.
     */
    private String mcuPlatform = "SYD";


    //dfu升级进度监听
    private DfuProgressListener mDfuProgressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onDeviceConnecting(String deviceAddress) {
            LogUtils.e("onDeviceConnecting");
        }
        @Override
        public void onDfuProcessStarting(final String deviceAddress) {
            LogUtils.e("onDfuProcessStarting");
            tv_1.setText("开始升级");
            tv_2.setText(deviceAddress);
            tv_3.setText("0%");
            searchDialog.setBack(false);//dfu过程中拦截返回键
        }

        // The DFU library calls this repeatedly with a 0–100 percentage; only the final call at
        // 100 ends the DFU session and moves on to the next device.
        @Override
        public void onProgressChanged(final String deviceAddress, final int percent,
                                      final float speed, final float avgSpeed, final int currentPart, final int partsTotal) {
            LogUtils.e("onProgressChanged");
            super.onProgressChanged(deviceAddress, percent, speed, avgSpeed, currentPart, partsTotal);
            tv_3.setText(percent + "%");
            // Completion mirrors onError: the back key works again, DFU mode ends, the toast flag
            // is restored, the current device is unbound and scanning resumes if the dialog is
            // still open.
            if (percent == 100) {
                searchDialog.setBack(true);//升级完成返回取消拦截
                ServiceCommand.dfu(AutoUpDataActivity.this, false);//终止dfu过程
                getMyApplication().isShowToast = true;
                if (getMyApplication().getSaveBleBase() != null)
                    ServiceCommand.UnBinding(AutoUpDataActivity.this, getMyApplication().getSaveBleBase());
                if (searchDialog.isShowing()) {
                    startSearch();
                    tv_1.setText("开始搜索");
                    tv_2.setText("");
                    tv_3.setText("");
                }
            }

        }

        @Override
        public void onError(final String deviceAddress, final int error,
                            final int errorType, final String message) {
            LogUtils.e("onError");
            searchDialog.setBack(true);//升级失败返回取消拦截
            ServiceCommand.dfu(AutoUpDataActivity.this, false);//终止dfu过程
            getMyApplication().isShowToast = true;
            if (getMyApplication().getSaveBleBase() != null)
                ServiceCommand.UnBinding(AutoUpDataActivity.this, getMyApplication().getSaveBleBase());
            if (searchDialog.isShowing()) {
                startSearch();
                tv_1.setText("开始搜索");
                tv_2.setText("");
                tv_3.setText("");
            }
        }
    };
    /**
     * Cleared at the start of each scan.
     */
    private BleBase superBle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_up);
        setTitleBar("自动升级", true);
        initView();
        EventTool.register(this);
        DfuServiceListenerHelper.registerProgressListener(this, mDfuProgressListener);
    }

    private void initView() {
        // Drops any device left bound from earlier so the first scan starts without an existing
        // connection.
        if (getMyApplication().getSaveBleBase() != null)
            ServiceCommand.UnBinding(this, getMyApplication().getSaveBleBase());

        waitDialog = new WaitDialog(this);

        // Server client that reports results back through error and response on this activity.
        url = new LorretraUrl(this, this);
        ed_name = $(R.id.ed_name);
        ed_name.setText("");
        ed_id = $(R.id.ed_id);
        ed_id.setText("");
        ed_version = $(R.id.ed_version);
        ed_version.setText("");
        ed_name_2 = $(R.id.ed_name_2);
        ed_name_2.setText("");
        ed_id_2 = $(R.id.ed_id_2);
        ed_version_2 = $(R.id.ed_version_2);

        tv_id = $(R.id.tv_id);
        tv_version = $(R.id.tv_version);


        $onClick(R.id.bt_version);
        $onClick(R.id.bt_start);

        dialog = new BleBagDialog(this);
        dialog.setListener(new BleBagItem.OnItemClickListener() {
            @Override
            public void onItemClick(getBluetoothGoodsDataData_Bean.Data data) {
                // A firmware entry without a download URL is rejected, so data and paths keep
                // their previous values.
                if (TextUtils.isEmpty(data.getDownLoadUrl_())) {
                    MyToast().show("未获取到下载地址");
                    return;
                }
                AutoUpDataActivity.this.data = data;
                tv_id.setText(data.getFirmware_id());
                tv_version.setText(data.getEdition_name());
                dialog.cancel();
                // Starts the download; paths is filled later, asynchronously, by response.
                getOTAFile();
            }
        });
        search = new ManBleSearch(this);
        searchDialog = new WaitDialog(this);
        searchDialog.setBack(true);
        // Closing the search dialog stops the whole loop: scanning stops, the current device is
        // unbound and any DFU session is ended.
        searchDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tv_1.setText("");
                tv_2.setText("");
                tv_3.setText("");
                search.cancel();
                if (getMyApplication().getSaveBleBase() != null)
                    ServiceCommand.UnBinding(AutoUpDataActivity.this, getMyApplication().getSaveBleBase());
                if(isDfu)
                    DestroyDfu();
                isDfu = false;
            }
        });

        tv_1 = $(R.id.tv_1);
        tv_2 = $(R.id.tv_2);
        tv_3 = $(R.id.tv_3);
        tv_rssi = $(R.id.tv_rssi);
        seekBar = $(R.id.seekBar);
        // Example: seek-bar progress 30 gives a threshold of -70, so a device reporting -65 passes
        // and one reporting -75 is ignored.
        rssi = -40 - seekBar.getProgress();
        tv_rssi.setText(rssi + "");
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                rssi = -40 - progress;
                tv_rssi.setText(rssi + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void startSearch() {
        // Runs before every scan round, including restarts after each device.
        superBle = null;
        search.start(this);

    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.bt_version:
                // Builds the firmware-list query from the second set of input fields; the first
                // set (ed_name, ed_id, ed_version) is used later to match scanned devices.
                getBluetoothGoodsDataBean bean = new getBluetoothGoodsDataBean();
                bean.setBluetooth_name(ed_name_2.getText().toString());
                bean.setGoods_firmware_id(ed_id_2.getText().toString());
                bean.setRelease_version_mode(ed_version_2.getText().toString());
                url.getAsyn(bean);
                waitDialog.show();
                break;


            case R.id.bt_start:
                // Scanning needs a downloaded firmware file, because both OTAUtil and startDfu
                // read the file at paths.
                if (TextUtils.isEmpty(paths))
                    return;
                LogUtils.e("length=" + new File(paths).length());
                searchDialog.show();
                startSearch();
                tv_1.setText("搜索设备");
                tv_2.setText("");
                tv_3.setText("");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops scanning, any OTA transfer and any DFU session, then unregisters both listeners
        // and drops pending restart messages so no callback reaches the destroyed activity.
        search.cancel();
        if (otaUtil != null)
            otaUtil.onDestroy();
        EventTool.unregister(this);
        if (isDfu)
            DestroyDfu();
        DfuServiceListenerHelper.unregisterProgressListener(this, mDfuProgressListener);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the screen awake while the screen is in front, since one round can run through
        // several devices unattended.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    @Override
    public void error(FailBean failBean) {
        waitDialog.cancel();
        if (failBean.getPathsEnum() == PathsEnum.getBluetoothGoodsData)
            MyToast().show("获取固件列表失败");
    }

    @Override
    public void response(SuccessBean successBean) {
        LogUtils.e("response");
        LogUtils.e("successBean=" + new Gson().toJson(successBean));
        switch (successBean.getPathsEnum()) {
            case getBluetoothGoodsData:
                // The firmware list comes back as a typed data bean, which the selection dialog
                // displays.
                getBluetoothGoodsDataData_Bean goodsDataData_bean = (getBluetoothGoodsDataData_Bean) successBean.getDataBean();
                waitDialog.cancel();
                dialog.show(goodsDataData_bean);
                break;
            case DeviceBin2:
                // For the download path the message field carries the saved file's local path.
                paths = successBean.getMessage();
                break;
        }
    }
/**
 * Runs after an OTA failure reports back (sent with a 2000 ms delay): it disposes of the failed
 * OTAUtil, unbinds the device and restarts scanning if the dialog is open.
 */
Handler handler= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (otaUtil != null) {
                otaUtil.onDestroy();
                otaUtil = null;
            }
            if (getMyApplication().getSaveBleBase() != null)
                ServiceCommand.UnBinding(AutoUpDataActivity.this, getMyApplication().getSaveBleBase());
            if (searchDialog.isShowing()) {
                startSearch();
                tv_1.setText("开始搜索");
                tv_2.setText("");
                tv_3.setText("");
            }
        }
    };
    /**
     * True from the moment startDfu is called for a device until its DFU session is ended; it
     * keeps state-6 events from starting an OTA transfer during DFU.
     */
    private boolean isDfu = false;
    @Override
    public void onLeScan(BleBase mBle) {
        LogUtils.e("mBle=" + new Gson().toJson(mBle));
        // The name must match exactly; the first device that passes both tests is connected and
        // scanning stops, so one device is handled per round.
        if (mBle.getRssi() > rssi && ed_name.getText().toString().equals(mBle.getName())) {
            ServiceCommand.connect(this, mBle);
            search.cancel();
            tv_1.setText("连接设备");
            tv_2.setText(mBle.getAddress());
            tv_3.setText("");
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventBean eventBean) {
        // Registered as sticky, so the last posted event may be delivered right after registration
        // in onCreate.
        if(eventBean==null)
            return;
        if(eventBean instanceof ChangesDeviceEvent){
            ChangesDeviceEvent event = (ChangesDeviceEvent) eventBean;
            switch (event.getBleStatus().getState()){
                case 0:
                        // State 0 sends the OTA command to the connected device.
                        ServiceCommand.ota(AutoUpDataActivity.this, true,event.getBleBase());
                    break;
                case 6:
                    //未同步且未在升级时开始OTA升级
                    if(!event.getBleStatus().isSync() && !isDfu && otaUtil == null){
                        // Runs only when the event reports no sync, no DFU session is active and
                        // no OTA transfer exists.
                        tv_1.setText("开始升级");
                        tv_2.setText(event.getBleBase().getAddress());
                        tv_3.setText("0%");
                        // OTAUtil reports through state: on success the progress is shown with two
                        // decimals, e.g. 37.5 becomes "37.50%"; on failure the handler restarts
                        // the loop after 2000 ms.
                        otaUtil = new OTAUtil(this, paths, event.getBleBase()) {
                            @Override
                            public void state(boolean isSuccess, float progress) {
                                super.state(isSuccess, progress);
                                if (isSuccess) {
                                    AutoUpDataActivity.this.tv_3.setText(String.format("%.2f", progress) + "%");
                                } else {
                                    AutoUpDataActivity.this.handler.sendEmptyMessageDelayed(0, 2000);
                                }
                            }
                        };
                    }
                    break;
                case 3:
                    LogUtils.e("getFirmwareVersion="+event.getBleBase().getFirmwareVersion());
                    LogUtils.e("getFirmwareType="+event.getBleBase().getFirmwareType());
                    LogUtils.e("getEdition_name="+data.getEdition_name());
                    LogUtils.e("getMcuPlatform="+event.getBleBase().getMcuPlatform());
                        // The expected firmware type and version come from the first input fields;
                        // only the "v" is removed from the version, e.g. "v1.2" becomes "1.2" to
                        // match the device's report.
                        String id  = ed_id.getText().toString();
                        String version = ed_version.getText().toString();
                        version.replace("v","");
                        version = version.replace("v","");
                    // A device that already reports the expected type and version counts as
                    // updated; DFU runs only if its platform string lacks mcuPlatform, and either
                    // way any OTAUtil is disposed of.
                    if(id.equals(event.getBleBase().getFirmwareType())&&version.equals(event.getBleBase().getFirmwareVersion())){
                        LogUtils.e("1");
                        //升级成功连接设备
                            if(!event.getBleBase().getMcuPlatform().contains(mcuPlatform)){
                                LogUtils.e("1-1");
                                isDfu = true;
                                startDfu(event.getBleBase());
                            }else {
                                LogUtils.e("1-2");
                                // For a matching platform, any earlier DFU session is closed so
                                // the next device starts clean.
                                if(isDfu)
                                DestroyDfu();
                                isDfu = false;
                            }
                        tv_1.setText("连接成功");
                        tv_2.setText(event.getBleBase().getAddress());
                        tv_3.setText("");
                            if(otaUtil!=null) {
                                otaUtil.onDestroy();
                                otaUtil = null;
                            }
                    }else {
                        // Otherwise the device version is compared with the selected edition
                        // without its "V", e.g. "V2.0" against "2.0": a match sends the shutdown
                        // command, and any other version is unbound.
                        if(event.getBleBase().getFirmwareVersion().equals(data.getEdition_name().replace("V",""))){
                            LogUtils.e("2");
                            ServiceCommand.send(this,event.getBleBase(), BleCmd.Shutdown());
                        }else {
                            LogUtils.e("3");
                            ServiceCommand.UnBinding(this,getMyApplication().getSaveBleBase());
                        }
                    }
                    break;
                case -1:
                    // State -1 cancels a pending OTA-failure restart so this branch and the
                    // handler don't both restart scanning.
                    handler.removeCallbacksAndMessages(null);
                    ServiceCommand.UnBinding(this,event.getBleBase());
                    if (searchDialog.isShowing()) {
                        startSearch();
                        tv_1.setText("开始搜索");
                        tv_2.setText("");
                        tv_3.setText("");
                        isDfu =false;
                    }
                    break;
            }
        }
    }
    /**
     * 获取固件目标地址
     */
    private void getOTAFile() {
        // Cleared first so bt_start stays blocked until the new file's path arrives.
        paths = "";
        DeviceBinBean2 bean = new DeviceBinBean2();
        bean.setFile(data.getDownLoadUrl());
        bean.setId(data.getFirmware_id());
        bean.setLeast(data.getEdition_name());
        // Files are saved in an iband_new folder on external storage, created first so the
        // download has a target.
        String dirPath = Environment.getExternalStorageDirectory().getPath();
        File file = new File(dirPath, "/iband_new");
        FileUtil.mkDir(file.getPath());
        try {
            // Any exception thrown while the download is set up shows a toast instead of ending
            // the screen.
            url.downBin(bean, file.getPath());
        } catch (Exception e) {
            MyToast().show("获取到下载地址失败");
        }

    }

    private void initDfu() {
    }

    /**
     * 自动升级
     */
    private void startDfu(BleBase ble) {
        // DFU mode is switched on, and app toasts off, before the DFU service starts; DestroyDfu,
        // onError or 100% progress switches them back.
        ServiceCommand.dfu(this, true);//进入dfu过程
        getMyApplication().isShowToast = false;
        final DfuServiceInitiator starter = new DfuServiceInitiator(ble.getAddress())
                .setDeviceName(ble.getName())
                .setDisableNotification(true)
                .setKeepBond(true);
        // Allows devices that enter bootloader mode without a button press to be updated through
        // the secure DFU path.
        starter.setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
        // Without an SD card path the method returns here, after DFU mode and the toast flag have
        // already been changed.
        if (FileUtil.getSdCardPath() == null)
            return;
        // The same file downloaded for OTA is handed to the DFU service as a zip package from a
        // file path, with no URI.
        starter.setZip(null, paths);
        starter.start(this, DfuAService.class);
    }
    private void DestroyDfu(){
        // Also reached from the dismiss listener and onDestroy, but only while isDfu is true.
        ServiceCommand.dfu(this, false);//终止dfu过程
        getMyApplication().isShowToast = true;
    }
}
