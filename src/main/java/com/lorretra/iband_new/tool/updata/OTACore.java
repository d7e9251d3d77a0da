/*
 * Checks a server for newer device firmware, asks the user whether to install it, downloads the
 * package and starts the flashing screen that matches the device's MCU platform. A check begins in
 * update(), which compares the server's latest version with the saved device's version, or in
 * updateTro(), which looks up a package by verification code. Both first consult isShowUpData(),
 * which keeps automatic checks quiet for five days after a decline. Accepting the prompt calls
 * downloadOTAFile(), and LorretraUrl reports downloads and lookups back through response() and
 * error(). The fields manual, finish and firmwareCrc32 carry state between these steps.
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
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.setting.DfuNordicActivity;
import com.lorretra.iband_new.activity.setting.DfuRealsilActivity;
import com.lorretra.iband_new.activity.setting.FotaActivity;
import com.lorretra.iband_new.activity.setting.OtaActivity;
import com.lorretra.iband_new.application.App;
import com.lorretra.iband_new.dialog.ToastDialog;
import com.lorretra.iband_new.dialog.WaitDialog;
import com.lorretra.iband_new.tool.DirTool;
import com.lorretra.iband_new.tool.FileUtil;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.iband_new.tool.VersionUtil;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.Bean.BleStatus;
import com.lorretra.manridyblelib.Bean.WatckUpDataBean;
import com.lorretra.manridyblelib.BleTool.Ble2SPTool;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.core.ApiService;
import com.lorretra.manridyblelib.core.GlobalConst;
import com.lorretra.manridyblelib.core.LibCore;
import com.lorretra.manridyblelib.msql.DataBean.DeviceList;
import com.lorretra.manridyblelib.network.Bean.FailBean;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.LatestFirmwareInfoBean;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.getTroPackageUrl_Bean;
import com.lorretra.manridyblelib.network.Bean.SuccessBean;
import com.lorretra.manridyblelib.network.Bean.postBean.DeviceBinBean;
import com.lorretra.manridyblelib.network.Bean.postBean.getTroPackageUrlBean;
import com.lorretra.manridyblelib.network.PathsEnum;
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

/**
 * The constructor registers this object as the LorretraUrl callback, so response() and error()
 * receive the results of url.getAsyn() and url.downBin().
 */
public class OTACore implements LorretraUrl.IBtnUrl {

    private final String TAG = "OTACore";
    /**
     * Written from the background reading thread in the SYD branch of response(), so it holds the
     * most recently read package.
     */
    public byte[] buff;//保存升级包
    private ComponentActivity activity;
    private ToastDialog toastDialog;
    private WaitDialog waitDialog;
    private AlertDialog notificationDialog;
    private AlertDialog notificationBatteryDialog;
    private Button goto_now;
    private Button goto_cancel;
    private LorretraUrl url;
    private Ble2SPTool spTool;
    private BleBase bleBase;
    private BleStatus bleStatus;
    private boolean isShow = false;
    private boolean isForce = false;
    /**
     * These platform markers are matched with contains() against BleBase.getMcuPlatform() in
     * response() to pick the flashing screen.
     */
    private final String mcuPlatform = "SYD";
    private final String mcuPlatformRTL = "RTL";
    private final String mcuPlatformZKLX = "BT_ZKLX";
    /**
     * True when the user started the current check. It bypasses the five-day quiet period in
     * isShowUpData() and enables most failure and up-to-date toasts. update(boolean, ...) and
     * updateTro() overwrite it.
     */
    private boolean manual = true;
    /**
     * When true, the host activity is finished right after a flashing screen is started;
     * setFinish() changes it.
     */
    private boolean finish = true;
    /**
     * Expected package checksum, set before the prompt is shown and compared against the
     * downloaded bytes in the SYD branch of response().
     */
    private String firmwareCrc32 = "";
    /**
     * The need_update value of the device-list entry whose id matches GlobalConst.device_id,
     * filled by update(boolean, ...).
     */
    private String isNeedUpdate = "";

    /**
     * Ble2SPTool, LorretraUrl and the wait dialog are all bound to the given activity, which later
     * also starts the flashing screens and is finished when finish is true.
     */
    public OTACore(ComponentActivity componentActivity) {
        this.activity = componentActivity;
        spTool = new Ble2SPTool(activity);
        this.url = new LorretraUrl(activity, this);
        waitDialog = new WaitDialog(activity);
        waitDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Pretty-prints JSON text. The input must parse to a JSON object, otherwise Gson throws,
     * because getAsJsonObject() rejects arrays and primitives.
     */
    public static String formatJson(String json) {
        JsonParser parser = new JsonParser();
        JsonObject je = parser.parse(json).getAsJsonObject();
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        return gson.toJson(je);
    }

    /**
     * manual is stored first because isShowUpData() reads the field rather than a parameter. The
     * request runs on an IO thread and its result comes back on the main thread. A remote version
     * that compareVersion() ranks above the current one leads to the update prompt; otherwise a
     * manual check reports that the firmware is newest.
     */
    public void update(boolean manual, ChangesDeviceEvent changesDeviceEvent) {
        this.manual = manual;
        bleBase = changesDeviceEvent.getBleBase();
        bleStatus = changesDeviceEvent.getBleStatus();
        if (!isShowUpData(bleBase.getFirmwareType(), bleBase.getFirmwareVersion())) return;
        // The request below takes type and version from the saved device rather than from the
        // event, so nothing is sent when no device is saved.
        if (App.instance.getSaveBleBase() == null) {
            return;
        }

        LibCore.retrofit("http://ota-server.example/")
                .create(ApiService.class)
                .getWatchLatestVersion("android", VersionUtil.getVersionName(activity).trim(), App.instance.getSaveBleBase().getFirmwareType().trim(), App.instance.getSaveBleBase().getFirmwareVersion().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LatestFirmwareInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LatestFirmwareInfoBean bean) {
                        // Only a trimmed, case-insensitive "ok" reply is processed; any other
                        // reply shows a failure toast on manual checks only.
                        if (bean.getMsg().toLowerCase().trim().equals("ok")) {
                            // Records need_update for the entry matching the current device id;
                            // when ids repeat, the last match wins.
                            for (DeviceList.ResultBean rBean : GlobalConst.device_list_dataclass.getResult()) {
                                if (rBean.getDevice_id().trim().equals(GlobalConst.device_id.trim())) {
                                    setIsNeedUpdate(rBean.getNeed_update());
                                }
                            }
                            // A missing or blank version or package name counts as no update
                            // available, not as an error.
                            if (bean.getFw_info().getVersion() == null || bean.getFw_info().getVersion().trim().equals("") || bean.getFw_info().getIband_package() == null || bean.getFw_info().getIband_package().trim().equals("")) {
                                dismissWaitDialog();
                                if (manual) {
                                    MyToast().show(R.string.hint_ota_newest);
                                }
                                return;
                            }
                            Log.i(TAG, "remote version value is : " + bean.getFw_info().getVersion());
                            Log.i(TAG, "current version value is : " + App.instance.getSaveBleBase().getFirmwareVersion());
                            // Example: remote "V1.2.10" against current "1.2.9" gives 1 because 10
                            // > 9, so the prompt is shown; equal versions give 0 and count as
                            // newest.
                            if (compareVersion(bean.getFw_info().getVersion(), App.instance.getSaveBleBase().getFirmwareVersion()) > 0) {
                                // response() routes NewDeviceBin the same way as DeviceBin, but
                                // error() toasts NewDeviceBin failures even on automatic checks.
                                DeviceBinBean deviceBinBean = new DeviceBinBean(PathsEnum.NewDeviceBin);
                                deviceBinBean.setFile(bean.getFw_info().getIband_package());
                                deviceBinBean.setId(App.instance.getSaveBleBase().getFirmwareType().trim());
                                deviceBinBean.setLeast(bean.getFw_info().getVersion());
                                deviceBinBean.setCheckSum(bean.getFw_info().getCrc_code());
                                // Stored so the SYD branch of response() can verify the downloaded
                                // file after the user accepts.
                                setFirmwareCrc32(bean.getFw_info().getCrc_code());
                                dismissWaitDialog();
                                show(deviceBinBean);
                            } else {
                                dismissWaitDialog();
                                if (manual) {
                                    MyToast().show(R.string.hint_ota_newest);
                                }
                            }
                        } else {
                            if (manual) {
                                MyToast().show(R.string.error_update_fail);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse failures toast on every check, unlike a non-ok reply,
                        // which stays silent on automatic checks.
                        Log.i(TAG, "subscribe onError() is run and error message is : " + e.getMessage());
                        dismissWaitDialog();
                        MyToast().show(R.string.error_update_fail);
                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG, "subscribe onComplete() is run");
                        dismissWaitDialog();
                    }
                });
        // This runs after subscribe(). When update() is called on the main thread, the result
        // arrives later through the main-thread scheduler, and dismissWaitDialog() also posts to
        // the main looper, so this show comes before any dismiss.
        if (manual) {
            waitDialog.show();
        }
    }

    /**
     * 获取服务器版本对象
     *
     * @param changesDeviceEvent
     */
    public void update(ChangesDeviceEvent changesDeviceEvent, Observer<LatestFirmwareInfoBean> cc) {
        // Same gate and request as update(boolean, ...), but the reply goes straight to the
        // caller's observer, so nothing here prompts, toasts, shows the wait dialog or stores a
        // checksum. manual keeps whatever value the last setter left.
        bleBase = changesDeviceEvent.getBleBase();
        bleStatus = changesDeviceEvent.getBleStatus();
        if (!isShowUpData(bleBase.getFirmwareType(), bleBase.getFirmwareVersion())) return;
        if (App.instance.getSaveBleBase() == null) {
            return;
        }

        LibCore.retrofit("http://ota-server.example/")
                .create(ApiService.class)
                .getWatchLatestVersion("android", VersionUtil.getVersionName(activity).trim(), App.instance.getSaveBleBase().getFirmwareType().trim(), App.instance.getSaveBleBase().getFirmwareVersion().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cc);
    }

    /**
     * manual is forced true here, so isShowUpData() always passes, the wait dialog shows and
     * failures are toasted. The lookup reply arrives in response() as getTroPackageUrl.
     */
    public void updateTro(BleBase bleBase, String yzCode) {
        manual = true;
        this.bleBase = bleBase;
        if (!isShowUpData(bleBase.getFirmwareType(), bleBase.getFirmwareVersion()))
            return;
        getTroPackageUrlBean bean = new getTroPackageUrlBean();
        bean.setFirmware_id(bleBase.getFirmwareType());
        bean.setYz_code(yzCode);
        bean.setMac_url(bleBase.getAddress());
        // Sends firmware type, code and device address; the outcome comes back asynchronously
        // through response() or error().
        url.getAsyn(bean);
        Log.i(TAG, "updateTro is run");
        if (manual) {
            waitDialog.show();
        }
    }

    /**
     * 下载文件与存储
     *
     * @param deviceBinBean
     */
    private void downloadOTAFile(DeviceBinBean deviceBinBean) {
        // The Firmware directory under the external files directory is created first so downBin()
        // has a place to write. response() then treats the result's getMessage() as the saved
        // file's path.
        String mPath = DirTool.Companion.getExternalFileDirPath("Firmware");
        File file = new File(mPath);
        FileUtil.mkDir(file.getPath());
        url.downBin(deviceBinBean, file.getPath());
    }

    /**
     * Compares dotted version strings numerically and returns negative, zero or positive like
     * Integer.compare. Every v or V is removed, parts are split on dots, and missing parts count
     * as 0, so "1.2" equals "1.2.0" and "1.10" beats "1.9". A part that isn't a whole number makes
     * Integer.parseInt throw NumberFormatException.
     */
    public static int compareVersion(String a, String b) {
        String[] x = a.trim().replace("v", "").replace("V", "").split("\\.");
        String[] y = b.trim().replace("v", "").replace("V", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    //读
    public static byte[] read(String fileName) throws IOException {
        // Reads the whole file into memory in 1024-byte chunks. The try-with-resources closes the
        // stream even when a read throws, and the IOException propagates to the caller.
        try (FileInputStream is = new FileInputStream(fileName)) {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] buff = new byte[1024];
            int len = 0;
            while ((len = is.read(buff)) != -1) {
                os.write(buff, 0, len);
            }
            return os.toByteArray();
        }
    }

    /**
     * For a downloaded package, this picks the flashing screen by MCU platform and passes the file
     * path from getMessage() as binPathName. For a code lookup, it builds a DeviceBin request and
     * shows the prompt. Exceptions thrown on this thread end in a failure toast; the SYD reading
     * thread handles its own IOException.
     */
    @Override
    public void response(SuccessBean successBean) {
        try {
            switch (successBean.getPathsEnum()) {
                case DeviceBin:
                case NewDeviceBin:
                    LogUtils.e("bleBase.getMcuPlatform()=" + bleBase.getMcuPlatform());
                    // Platforms are tested in this order: BT_ZKLX, RTL, then SYD, each with
                    // contains(), and anything else goes to the Nordic DFU screen. Only the SYD
                    // branch checks the file before starting its screen.
                    if (bleBase.getMcuPlatform().contains(mcuPlatformZKLX)) {
                        Intent intentOta = new Intent(activity, FotaActivity.class);
                        intentOta.putExtra("binPathName", successBean.getMessage());
                        activity.startActivity(intentOta);
                        waitDialog.cancel();
                        if (finish) activity.finish();
                    } else if (bleBase.getMcuPlatform().contains(mcuPlatformRTL)) {
                        Intent intent = new Intent(activity, DfuRealsilActivity.class);//ota
                        intent.putExtra("binPathName", successBean.getMessage());
                        activity.startActivity(intent);
                        waitDialog.cancel();
                        if (finish) activity.finish();
                    } else if (bleBase.getMcuPlatform().contains(mcuPlatform)) {
                        Log.i(TAG, "success bin message is : " + successBean.getMessage());
                        // Reading and the CRC run on a separate thread; dialog and activity work
                        // is posted back to the main thread.
                        Thread t = new Thread(() -> {
                            //1. 读文件
                            try {
                                buff = read(successBean.getMessage());
                                //2.crc32效验
                                CRC32 crc32 = new CRC32();
                                // The CRC covers every byte except the last 16, so the package
                                // must be at least 16 bytes long.
                                crc32.update(buff, 0, buff.length - 16);
                                // The CRC is formatted as eight uppercase hex digits (0x1A2B
                                // becomes "00001A2B") and compared with the stored checksum after
                                // both are upper-cased and trimmed.
                                boolean crcBool = String.format("%08X", crc32.getValue()).toUpperCase().trim().equals(getFirmwareCrc32().toUpperCase().trim());
                                // The file is also accepted whenever the trimmed stored checksum
                                // matches the pattern 0*, whatever the computed CRC.
                                if (crcBool || getFirmwareCrc32().trim().matches("0*")) {
                                    new Handler(Looper.getMainLooper()).post(() -> {
                                        dismissWaitDialog();
                                        Intent intent = new Intent(activity, OtaActivity.class);
                                        intent.putExtra("binPathName", successBean.getMessage());
                                        intent.putExtra("binCrc32", getFirmwareCrc32().toUpperCase());
                                        activity.startActivity(intent);
                                        if (finish) {
                                            activity.finish();
                                        }
                                        MyToast().show(R.string.hint_ota_file_success);
                                    });
                                } else {
                                    activity.runOnUiThread(() -> { dismissWaitDialog(); MyToast().show(R.string.hint_ota_file_fail); });
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                Log.i(TAG, "exception is : " + e.getMessage());
                                activity.runOnUiThread(() -> { dismissWaitDialog(); MyToast().show(R.string.hint_ota_file_fail); });
                            }
                        });
                        t.start();
                        // The SYD case leaves the switch here while the reading thread may still
                        // be running.
                        break;
                    } else {
                        dismissWaitDialog();
                        Intent intent = new Intent(activity, DfuNordicActivity.class);
                        intent.putExtra("binPathName", successBean.getMessage());
                        activity.startActivity(intent);
                        if (finish) activity.finish();
                        break;
                    }
                    break;
                case getTroPackageUrl:
                    getTroPackageUrl_Bean beanTro = (getTroPackageUrl_Bean) successBean.getDataBean();
                    Log.i(TAG, "beanTro is : " + new Gson().toJson(beanTro));
                    // Status 0 leads to the verification-code error toast; any other status is
                    // treated as a found package.
                    if (beanTro.getStatus() == 0) {
                        if (manual) {
                            MyToast().show(R.string.hint_verification_code_error);
                            waitDialog.cancel();
                        }
                    } else {
                        isShow = true;
                        // The request is built from urlData instead of a file name, and least is
                        // set to the device's current version. Accepting it therefore downloads
                        // with no version comparison, and declining it records the current
                        // version.
                        DeviceBinBean deviceBinBean = new DeviceBinBean(PathsEnum.DeviceBin);
                        deviceBinBean.setCheckSum(beanTro.getData().getCrc_code());
                        deviceBinBean.setUrlData(beanTro.getData().getTro_packageData());
                        deviceBinBean.setId(bleBase.getFirmwareType());
                        deviceBinBean.setLeast(bleBase.getFirmwareVersion());
                        // The lookup's checksum becomes the one the SYD branch verifies after
                        // download.
                        setFirmwareCrc32(deviceBinBean.getCheckSum());
                        show(deviceBinBean);
                        waitDialog.cancel();
                    }
                    break;
                default:
            }
        } catch (Exception e) {
            Log.i(TAG, "response exception is : " + e.getMessage());
            dismissWaitDialog();
            MyToast().show(R.string.error_update_fail);
        }
    }

    /**
     * Download and lookup failures toast only on manual checks, NewDeviceBin failures always
     * toast, and DeviceXml failures show a general update failure on manual checks.
     */
    @Override
    public void error(FailBean failBean) {
        Log.i(TAG, "error message is : " + failBean.getMessage() + " error code is : " + failBean.getErrorCode());
        switch (failBean.getPathsEnum()) {
            case DeviceBin:
            case getTroPackageUrl:
                if (manual) {
                    MyToast().show(R.string.hint_ota_file_fail);
                    waitDialog.cancel();
                }
                break;
            case NewDeviceBin:
                MyToast().show(R.string.hint_ota_file_fail);
                waitDialog.cancel();
                break;
            case DeviceXml:
                if (manual) {
                    MyToast().show(R.string.error_update_fail);
                    waitDialog.cancel();
                }
                break;
            default:
        }
    }

    /**
     * 检测是否显示升级提示：手动检测、无记录、固件类型不同或距上次取消已满5天时显示
     *
     * @param firmwareType
     * @param firmwareVersion
     * @return
     */
    private boolean isShowUpData(String firmwareType, String firmwareVersion) {
        if (manual) {
            return true;
        }
        // This record is written by the cancel button in show().
        WatckUpDataBean bean = spTool.getWatckUpDataBean();
        if (bean == null) {
            return true;
        }
        if (!bean.getFirmwareType().equals(firmwareType)) {
            return true;
        }
        // Whole days come from integer division. A prompt declined 4.9 days ago counts as 4 days
        // and stays hidden; one declined 5 days ago shows again.
        if ((System.currentTimeMillis() - bean.getTime()) / (24 * 60 * 60 * 1000) >= 5) {
            return true;
        }
        return false;
    }

    /**
     * 显示版本更新提示弹窗
     *
     * @param deviceBinBean
     */
    public void show(DeviceBinBean deviceBinBean) {
        // The dialog and its buttons are built once and reused. The click listeners are reset on
        // every call so they act on the latest deviceBinBean.
        if (notificationDialog == null) {
            View view0 = LayoutInflater.from(activity).inflate(R.layout.dialog_normal, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(view0);
            notificationDialog = builder.create();
            goto_now = view0.findViewById(R.id.goto_now);
            goto_cancel = view0.findViewById(R.id.goto_cancel);
        }
        goto_cancel.setOnClickListener((View view2) -> {
            // Declining saves type, version and time, which isShowUpData() uses to keep automatic
            // checks quiet for five days.
            WatckUpDataBean watckUpDataBean = new WatckUpDataBean();
            watckUpDataBean.setFirmwareType(deviceBinBean.getId());
            watckUpDataBean.setFirmwareVersion(deviceBinBean.getLeast());
            watckUpDataBean.setTime(System.currentTimeMillis());
            spTool.setWatckUpDataBean(watckUpDataBean);
            dismissNotificationDialog();
        });
        goto_now.setOnClickListener((View view1) -> {
            // Below a battery level of 20, no download starts and the battery warning is shown
            // instead.
            if (bleStatus.getBattery() < 20) {
                showBatteryDialog();
                dismissNotificationDialog();
                return;
            }
            // The wait dialog shown below stays up until response() or error() dismisses or
            // cancels it.
            downloadOTAFile(deviceBinBean);
            MyToast().show(R.string.hint_ota_file_download);
            dismissNotificationDialog();
            waitDialog.show();
        });
        activity.runOnUiThread(() -> {
            notificationDialog.show();
        });
    }

    public void showBatteryDialog() {
        // Built once; its single button, with id goto_cancel in dialog_battery, only closes it.
        if (notificationBatteryDialog == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_battery, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(view);
            notificationBatteryDialog = builder.create();
            Button goToOK = view.findViewById(R.id.goto_cancel);
            goToOK.setOnClickListener((View v) -> {
                notificationBatteryDialog.dismiss();
            });
        }
        activity.runOnUiThread(() -> {
            notificationBatteryDialog.show();
        });
    }

    public void dismissNotificationDialog() {
        if (notificationDialog != null) {
            try {
                notificationDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void dismissWaitDialog() {
        if (waitDialog != null) {
            try {
                // Dismissal is posted to the main looper, so this can be called from background
                // threads; the dismiss itself runs later, outside this try block.
                new Handler(Looper.getMainLooper()).post(() -> waitDialog.dismiss());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 避免重复声明对象
     *
     * @return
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

    public void setForce(boolean force) {
        isForce = force;
        MyToast().show("开启强制升级");
    }

    /**
     * Cancels the wait and update dialogs and destroys the shared ToastDialog.
     */
    public void destroy() {
        if (waitDialog != null) {
            waitDialog.cancel();
        }
        if (toastDialog != null) {
            toastDialog.destroy();
        }
        if (notificationDialog != null) {
            notificationDialog.cancel();
        }
    }

    public String getFirmwareCrc32() {
        return firmwareCrc32;
    }

    public void setFirmwareCrc32(String firmwareCrc32) {
        this.firmwareCrc32 = firmwareCrc32;
    }

    public String getIsNeedUpdate() {
        return isNeedUpdate;
    }

    public void setIsNeedUpdate(String isNeedUpdate) {
        this.isNeedUpdate = isNeedUpdate;
    }
}
