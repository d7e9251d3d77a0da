/*
 * Checks whether a newer watch firmware exists, asks the user to confirm, downloads the binary and
 * hands it to a flashing screen chosen by MCU platform. update() queries a firmware endpoint
 * through Retrofit and RxJava, while updateTro() sends a verification code through the url field,
 * whose results come back through response() and error(). Both paths end in show(), whose confirm
 * button starts the download, and the DeviceBin result in response() launches the flashing
 * activity. bleBase, manual and firmwareCrc32 are shared across these calls, so update() or
 * updateTro() must run before any callback uses them.
 */
package com.lorretra.iband_new.tool.updata;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ComponentActivity;

import com.google.gson.Gson;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.setting.OtaActivity;
import com.lorretra.iband_new.activity.setting.DfuNordicActivity;
import com.lorretra.iband_new.activity.setting.DfuRealsilActivity;
import com.lorretra.iband_new.application.App;
import com.lorretra.iband_new.dialog.ToastDialog;
import com.lorretra.iband_new.dialog.WaitDialog;
import com.lorretra.iband_new.tool.DirTool;
import com.lorretra.iband_new.tool.FileUtil;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.iband_new.tool.VersionUtil;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.Bean.WatckUpDataBean;
import com.lorretra.manridyblelib.BleTool.Ble2SPTool;
import com.lorretra.manridyblelib.GlobalConst;
import com.lorretra.manridyblelib.msql.DataBean.DeviceList;
import com.lorretra.manridyblelib.network.ApiService;
import com.lorretra.manridyblelib.network.Bean.FailBean;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.DeviceXml_Bean;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.LatestFirmwareInfoBean;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.getTroPackageUrl_Bean;
import com.lorretra.manridyblelib.network.Bean.SuccessBean;
import com.lorretra.manridyblelib.network.Bean.postBean.DeviceBinBean;
import com.lorretra.manridyblelib.network.Bean.postBean.getTroPackageUrlBean;
import com.lorretra.manridyblelib.network.OkhttpManager;
import com.lorretra.manridyblelib.network.main.LorretraUrl;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.CRC32;

import retrofit2.Retrofit;

public class WatchUpDataUtil implements LorretraUrl.IBtnUrl {
    /**
     * Tag for every Log.i call in this class.
     */
    private final String TAG = "Upgrade_Firmware";
    /**
     * Hosts the dialogs, starts the flashing activities and is finished after the hand-off when
     * finish is true.
     */
    private ComponentActivity activity;
    /**
     * Built once by show() and reused; its two buttons get new listeners on every show() call.
     */
    private AlertDialog dialog;
    private Button goto_now;
    private Button goto_cancel;
    private ToastDialog toastDialog;
    private LorretraUrl url;//数据请求类
    private WaitDialog waitDialog;
    private Ble2SPTool spTool;

    /**
     * Set by the DeviceXml and getTroPackageUrl branches of response(); in DeviceXml it decides
     * whether the "already newest" toast appears.
     */
    private boolean isShow = false;
    /**
     * When true, skips the need_update flag and version checks in update() and the version check
     * in the DeviceXml branch, so the dialog is offered anyway.
     */
    private boolean isForce = false;
    private BleBase bleBase;
    /**
     * Matched as a substring of bleBase.getMcuPlatform(); the RTL value is tested first, so a
     * platform string containing both goes down the RTL path.
     */
    private String mcuPlatform = "SYD";
    private String mcuPlatformRTL = "RTL";

    /**
     * manual drives the wait dialog, the toasts and the throttle check; finish decides whether the
     * host activity closes after a flashing screen is started.
     */
    private boolean manual = true,
            finish = true;

    public WatchUpDataUtil(ComponentActivity activity) {
        this.activity = activity;
        spTool = new Ble2SPTool(activity);
        url = new LorretraUrl(activity, this);
        waitDialog = new WaitDialog(activity);
        waitDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Expected checksum compared against the computed CRC32 in the SYD branch; set from the server
     * info in update() or from crc_code in the verification-code path.
     */
    private String firmwareCrc32 = "";    /* 固件校验和 */
    public String getFirmwareCrc32() {
        return firmwareCrc32;
    }
    public void setFirmwareCrc32(String firmwareCrc32) {
        this.firmwareCrc32 = firmwareCrc32;
    }

    /**
     * Comes from the matching device list entry and is parsed as an integer after its dots are
     * removed, e.g. "1.0" becomes 10 (update allowed) and "0" becomes 0 (blocked unless isForce).
     */
    private String isNeedUpdate = "";    /* 是否需要更新 */
    public String getIsNeedUpdate() {
        return isNeedUpdate;
    }
    public void setIsNeedUpdate(String isNeedUpdate) {
        this.isNeedUpdate = isNeedUpdate;
    }

    /**
     * 版本检查更新
     *
     * @param manual true 更新时弹出提示框与等待框
     * @param base   手环基本信息
     */
    public void update(boolean manual, BleBase base) {
        // Stored before isShowUpData() runs, because that check returns true at once in manual
        // mode.
        this.manual = manual;
        bleBase = base;
        if (isShowUpData(base.getFirmwareType(), base.getFirmwareVersion())) {
            String gotBaseUrl = "http://203.0.113.10:12346/fw/";
            // A Retrofit instance built on the shared OkhttpManager builder with a fixed base URL,
            // separate from the url field used by the other requests.
            Retrofit retrofit = OkhttpManager.getInstance().getBuilder(gotBaseUrl).build();
            // Query parameters are the platform, the app version name, and the firmware type and
            // version of the BleBase saved in App.instance, not of the base argument; the later
            // version comparison uses base.
            retrofit.create(ApiService.class)
                    .getLatestFirmwareVersion("Android"
                    , VersionUtil.getVersionName(activity).trim()
                    , App.instance.getSaveBleBase().getFirmwareType().trim()
                    , App.instance.getSaveBleBase().getFirmwareVersion().trim())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<LatestFirmwareInfoBean>(){
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(LatestFirmwareInfoBean responseBean) {
                            DeviceBinBean bean = null;
                            Log.i(TAG, "subscribe onNext() is run ");

                            Log.i(TAG, "response message is : " + responseBean.getMsg());
                            Log.i(TAG, "response info is : " + responseBean.getFw_info());

                            if (responseBean.getMsg().toLowerCase().trim().equals("ok")) {
                                // fw_info is serialised back to JSON and parsed again so that
                                // whatever form it was deserialised into becomes a typed Info
                                // object.
                                LatestFirmwareInfoBean.Info infoDataClass = (new Gson()).fromJson(
                                        (new Gson()).toJson(responseBean.getFw_info()), LatestFirmwareInfoBean.Info.class);
                                // Scans the global device list for the entry whose id equals
                                // GlobalConst.device_id; with several matches the last one wins,
                                // and with none isNeedUpdate keeps its previous value.
                                for (DeviceList.ResultBean resBean:GlobalConst.device_list_dataclass.getResult()) {
                                    if (resBean.getDevice_id().trim().equals(GlobalConst.device_id.trim()))
                                    {//设备 - device id
                                        setIsNeedUpdate(resBean.getNeed_update());
                                    }
                                }

                                // An update is considered only when version, checksum and file are
                                // all non-blank; otherwise the firmware is reported as newest.
                                if ((infoDataClass.getVersion() != null && !infoDataClass.getVersion().trim().equals("")) &&
                                        (infoDataClass.getChecksum() != null && !infoDataClass.getChecksum().trim().equals("")) &&
                                        (infoDataClass.getFile() != null && !infoDataClass.getFile().trim().equals(""))) {
                                    Log.i(TAG, "need update value is : " + Integer.parseInt(getIsNeedUpdate().trim().replace(".", "")));
                                    Log.i(TAG, "vesion compare result is : " + infoDataClass.getVersion().compareTo(base.getFirmwareVersion()));
                                    // Offers the update when the server flag is positive and the
                                    // server version sorts after the watch version by
                                    // String.compareTo, e.g. "1.2" against "1.1" gives 1; isForce
                                    // overrides both tests.
                                    if (((Integer.parseInt(getIsNeedUpdate().trim().replace(".", "")) > 0) &&
                                            (infoDataClass.getVersion() != null && infoDataClass.getVersion().compareTo(base.getFirmwareVersion()) > 0)) ||
                                            isForce) {
                                        bean = new DeviceBinBean();
                                        bean.setFile(infoDataClass.getFile());
                                        bean.setId(App.instance.getSaveBleBase().getFirmwareType().trim());
                                        bean.setLeast(infoDataClass.getVersion());
                                        bean.setCheckSum(infoDataClass.getChecksum());
                                        // Kept so the DeviceBin branch of response() can compare
                                        // the downloaded file with it.
                                        setFirmwareCrc32(infoDataClass.getChecksum());
                                    }
                                } else {
                                    waitDialog.cancel();
                                    MyToast().show(R.string.hint_ota_newest);
                                    return;
                                }
                            } else {
                                // A reply whose msg is not "ok" is reported as a failed update
                                // check.
                                MyToast().show(R.string.error_update_fail);
                                return;
                            }

                            // bean stays null when the flag or version test fails, which is
                            // reported like a missing version.
                            if (bean != null) {
                                show(bean);
                                waitDialog.cancel();
                            } else {
                                waitDialog.cancel();
                                MyToast().show(R.string.hint_ota_newest);
                            }
                        }

                        @Override
                        public void onError(Throwable e){
                            Log.i(TAG, "subscribe onError() is run and error message is : " + e.getMessage());
                            waitDialog.cancel();
                            MyToast().show(R.string.error_update_fail);
                        }

                        @Override
                        public void onComplete(){
                            Log.i(TAG, "subscribe onComplete() is run");
                        }
                    });

            // The wait dialog appears only in manual mode and is cancelled by onNext or onError.
            if (manual){
                waitDialog.show();
            }
        }
    }

    /**
     * 升级密码验证
     *
     * @param bleBase 手环基本信息
     * @param code    验证码
     */
    public void updateTro(BleBase bleBase, String code) {
        // Forced to manual so isShowUpData() always passes and failures in error() are shown to
        // the user.
        this.manual = true;
        this.bleBase = bleBase;
        if (isShowUpData(bleBase.getFirmwareType(), bleBase.getFirmwareVersion())) {
            getTroPackageUrlBean bean = new getTroPackageUrlBean();
            bean.setFirmware_id(bleBase.getFirmwareType());
            bean.setYz_code(code);
            bean.setMac_url(bleBase.getAddress());
            // Asynchronous; the reply reaches response() under getTroPackageUrl or error() with
            // the same path.
            url.getAsyn(bean);
            Log.i(TAG, "updateTro is run");
            if (manual){
                waitDialog.show();
            }
        }
    }

    /**
     * Creates the "Firmware" folder under the external files directory and downloads into it; the
     * saved file path comes back as the message of the DeviceBin response.
     */
    private void downloadOTAFile(DeviceBinBean bean) {
        String dirPath = DirTool.Companion.getExternalFileDirPath("Firmware");
        File dir = new File(dirPath);
        FileUtil.mkDir(dir.getPath());
        url.downBin(bean, dir.getPath());
    }

    /**
     * Holds the last firmware file read in the SYD branch, written from a background thread.
     */
    public byte[] buff;
    /**
     * Reads the whole file into memory in 1024-byte chunks and returns its bytes.
     */
    public static byte[] read(String filename) throws IOException {
        FileInputStream in = new FileInputStream(filename);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int len; (len = in.read(buffer)) != -1; )
            out.write(buffer, 0, len);
        return out.toByteArray();
    }

    @Override
    public void response(SuccessBean bean) {
        try {
            // Dispatches on which request completed.
            switch (bean.getPathsEnum()) {
                case DeviceXml://手环type,最新版本
                    DeviceXml_Bean dataBean = (DeviceXml_Bean) bean.getDataBean();
                    isShow = false;
                    // Only the first image whose id equals the firmware type is considered; the
                    // loop stops there whether or not it is newer.
                    for (DeviceXml_Bean.Image image : dataBean.getList()) {
                        if (image.id.equals(bleBase.getFirmwareType())) {
                            if (image.least.compareTo(bleBase.getFirmwareVersion()) > 0 || isForce) {
                                isShow = true;
                                DeviceBinBean binBean = new DeviceBinBean();
                                binBean.setFile(image.file);
                                binBean.setId(image.id);
                                binBean.setLeast(image.least);
                                show(binBean);
                            }
                            break;
                        }
                    }
                    waitDialog.cancel();
                    if (!isShow && manual) MyToast().show(R.string.hint_ota_newest);
                    break;
                case getTroPackageUrl://验证码升级包地址
                    getTroPackageUrl_Bean beanTro = (getTroPackageUrl_Bean) bean.getDataBean();
                    Log.i(TAG, "beanTro is : " + new Gson().toJson(beanTro));
                    // Status 0 means the verification code was rejected; the toast and cancel
                    // happen only in manual mode, which updateTro() always sets.
                    if (beanTro.getStatus() == 0 ){
                        if (manual) {
                            MyToast().show(R.string.hint_verification_code_error);
                            waitDialog.cancel();
                        }
                    } else {
                        isShow = true;
                        DeviceBinBean binBeanTro = new DeviceBinBean();
                        // The checksum, package data, and the watch's own type and version fill
                        // the bean that show() and the download step use.
                        binBeanTro.setCheckSum(beanTro.getData().getCrc_code());
                        binBeanTro.setUrlData(beanTro.getData().getTro_packageData());
                        binBeanTro.setId(bleBase.getFirmwareType());
                        binBeanTro.setLeast(bleBase.getFirmwareVersion());
                        setFirmwareCrc32(binBeanTro.getCheckSum());
                        show(binBeanTro);
                        waitDialog.cancel();
                    }
                    break;
                case DeviceBin://下载升级文件
                    LogUtils.e("bleBase.getMcuPlatform()=" + bleBase.getMcuPlatform());
                    /* RTL MCU固件升级流程 */
                    if (bleBase.getMcuPlatform().contains(mcuPlatformRTL)){
                        Intent intent = new Intent(activity, DfuRealsilActivity.class);
                        intent.putExtra("binPathName", bean.getMessage());
                        activity.startActivity(intent);
                        waitDialog.cancel();
                        if (finish) activity.finish();
                    }/* SYD MCU: 校验CRC32后升级 */
                    else if (bleBase.getMcuPlatform().contains(mcuPlatform)){
                        Log.i(TAG, "success bin message is : " + bean.getMessage());
                        // Reading and hashing the file run off the main thread; the follow-up UI
                        // work is posted back to the main looper.
                        new Thread(() -> {
                            try {
                                buff = read(bean.getMessage());
                                CRC32 crc32 = new CRC32();
                                // The last 16 bytes of the file are left out of the checksum, e.g.
                                // a 100000-byte file hashes bytes 0 to 99983.
                                crc32.update(buff, 0, buff.length-16);
                                long crc = crc32.getValue();
                                Log.i(TAG, "crc value is : " + Long.toHexString(crc).toUpperCase());
                                // Long.toHexString adds no leading zeros and both sides are
                                // upper-cased and trimmed, so a CRC of 0x0ABC1234 must be stored
                                // as "ABC1234" to match.
                                if (Long.toHexString(crc).toUpperCase().trim().equals(getFirmwareCrc32().toUpperCase().trim()))
                                {
                                    new Handler(Looper.getMainLooper()).post(() -> {
                                        final Intent intent = new Intent(activity, OtaActivity.class);
                                        intent.putExtra("binPathName", bean.getMessage());
                                        // The computed CRC is passed on so the flashing screen
                                        // receives the same checksum that was just verified.
                                        intent.putExtra("binCrc32", Long.toHexString(crc).toUpperCase());
                                        activity.startActivity(intent);
                                        waitDialog.cancel();
                                        if (finish) activity.finish();
                                        MyToast().show(R.string.hint_ota_file_success);
                                    });
                                } else {
                                    activity.runOnUiThread(() -> MyToast().show(R.string.hint_ota_file_fail));
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                Log.i(TAG, "exception is : " + e.getMessage());
                            }
                        }).start();
                    }/* 其他MCU */
                    else{
                        // Any platform matching neither substring uses the remaining DFU activity.
                        Intent intent = new Intent(activity, DfuNordicActivity.class);
                        intent.putExtra("binPathName", bean.getMessage());
                        activity.startActivity(intent);
                        waitDialog.cancel();
                        if (finish) activity.finish();
                    }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void error(FailBean bean) {
        Log.i(TAG, "error message is : " + bean.getMessage() +
                " error code is : " + bean.getErrorCode());
        // Update-check failures show a different toast from code or download failures; nothing is
        // shown outside manual mode.
        switch (bean.getPathsEnum()) {
            case DeviceXml:
                if (manual) {
                    MyToast().show(R.string.error_update_fail);
                    waitDialog.cancel();
                }
                break;
            case getTroPackageUrl:
            case DeviceBin:
                if (manual) {
                    MyToast().show(R.string.hint_ota_file_fail);
                    waitDialog.cancel();
                }
                break;
        }
    }

    /**
     * 判断是否显示最新版本
     * @param bleType  手环名
     * @param version  手环版本
     * @return true弹出提示，false不弹出
     */
    private boolean isShowUpData(String bleType,String version){
        // Manual checks are never throttled.
        if (manual)return true;
        WatckUpDataBean upDataBean = spTool.getWatckUpDataBean();
        boolean isShow = true;
        // No saved record, i.e. the user has never dismissed the dialog, means prompt.
        if (upDataBean == null)return isShow;
        // A record for a different firmware type does not suppress the prompt; the saved version
        // is not compared.
        if (!upDataBean.getFirmwareType().equals(bleType)){
            return isShow;
        }else {
            long c_time = System.currentTimeMillis();
            // Whole days since the dismissal, by integer division, e.g. 4.9 days gives 4 (no
            // prompt) and 5.0 days gives 5 (prompt).
            long c_t = (c_time-upDataBean.getTime())/(1000*60*60*24);
            isShow = c_t>=5; //超过5天更新
        }
        return isShow;
    }

    /**
     * 发现新版本弹出对话框
     * @param bean 手环新版本实体类，bin包地址
     */
    public void show(DeviceBinBean bean){
        // The dialog view is inflated only once; later calls reuse it and just rebind the buttons
        // to the new bean.
        if (dialog==null){
            View dialog_view = LayoutInflater.from(activity).inflate(R.layout.dialog_normal, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(dialog_view);
            dialog = builder.create();
            goto_now = dialog_view.findViewById(R.id.goto_now);
            goto_cancel = dialog_view.findViewById(R.id.goto_cancel);
        }

        // Dismissing records the type, version and time, which isShowUpData() uses to suppress
        // automatic prompts for the next five days.
        goto_cancel.setOnClickListener(view -> {
            WatckUpDataBean upDataBean = new WatckUpDataBean();
            upDataBean.setFirmwareType(bean.getId());
            upDataBean.setFirmwareVersion(bean.getLeast());
            upDataBean.setTime(System.currentTimeMillis());
            spTool.setWatckUpDataBean(upDataBean);
            dialog.dismiss();
        });
        // Starts the download and keeps the wait dialog up until the DeviceBin response or its
        // error cancels it.
        goto_now.setOnClickListener(view -> {
            downloadOTAFile(bean);
            MyToast().show(R.string.hint_ota_file_download);
            dialog.dismiss();
            waitDialog.show();
        });

        // Posted to the UI thread because show() is also called from network callbacks.
        activity.runOnUiThread(() -> dialog.show());
    }

    /**
     * Closes only the update dialog, not the wait dialog.
     */
    public void cancel(){
        if (dialog != null) dialog.cancel();
    }

    /**
     * Lazily created and shared by every toast in this class.
     */
    public ToastDialog MyToast() {
        if (toastDialog == null) {
            toastDialog = new ToastDialog(activity);
        }
        return toastDialog;
    }
    public void setFinish(boolean finish) {
        this.finish = finish;
    }
    /**
     * Also shows a toast at once confirming that forced upgrade is on.
     */
    public void setForce(boolean force) {
        this.isForce = force;
        MyToast().show("开启强制升级");
    }

}
