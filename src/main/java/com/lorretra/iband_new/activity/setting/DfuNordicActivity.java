/*
 * Updates the firmware of the connected device with the Nordic DFU library and shows the progress.
 * It takes the device's BleBase from the application and the firmware package path from the
 * binPathName extra. It then starts DfuAService and tells the BLE service, through
 * ServiceCommand.dfu(true), that an update is running. The registered listener's progress and
 * error callbacks update a circular view and result texts. At 100 percent or on an error the
 * screen sends dfu(false) and shows an OK button that closes it. Application toasts stay off from
 * the start until completion, an error or destruction, and Back is ignored.
 */
package com.lorretra.iband_new.activity.setting;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.iband_new.tool.updata.DfuAService;
import com.lorretra.iband_new.view.CircularView;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.main.ServiceCommand;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

public class DfuNordicActivity extends BaseActivity {

    private BleBase bleBase;
    private ImageView ivOta;
    private CircularView cvOta;
    private TextView tvOtaOk;
    private TextView tvOtaProgress;
    private TextView tvOtaResult;
    private String binPath = "";
    /**
     * Intent extra key that callers use to pass the firmware package path.
     */
    public static final String binPathName = "binPathName";
    /**
     * Number of countdown steps shown by the restart dialog in progressHandler.
     */
    int resetTime = 5;
    private ProgressDialog progressDialog;
    /**
     * Message codes matched against msg.what in progressHandler: 0 dialog, 1 progress, 2 success,
     * -1 failure.
     */
    private int whatDialog = 0;
    private int whatBle = 1;
    private int whatSuccess = 2;
    private int whatFail = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for the whole transfer.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_device_ota);
        initView();
        // Registered after initView, so it is registered even when initView finished the screen;
        // onDestroy unregisters it.
        DfuServiceListenerHelper.registerProgressListener(this, mDfuProgressListener);
    }

    private void initView() {
        // getDeviceEvent() is dereferenced directly, so a device event must exist before this
        // screen opens.
        bleBase = getMyApplication().getDeviceEvent().getBleBase();
        binPath = getIntent().getStringExtra(binPathName);
        cvOta = $(R.id.cv_ota);
        ivOta = $(R.id.iv_ota);
        tvOtaResult = $(R.id.tv_ota_result);
        tvOtaOk = $onClick(R.id.tv_ota_ok);
        tvOtaProgress = $(R.id.tv_ota_progress);
        // The views are looked up first; without a BleBase the screen closes before any DFU
        // starts.
        if (bleBase == null) {
            finish();
            return;
        }
        start();
        getMyApplication().isShowToast = false;
    }

    private void start() {
        // Targets the device by its BLE address, keeps the existing bond after the update and
        // disables the DFU service's notification.
        DfuServiceInitiator starter = new DfuServiceInitiator(bleBase.getAddress())
                .setDeviceName(bleBase.getName())
                .setDisableNotification(true)
                .setKeepBond(true);
        // Enables the library's experimental buttonless service for Secure DFU, so the device can
        // switch into its bootloader without a physical button.
        starter.setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
        // Passing a null Uri makes the library read the package from binPath.
        starter.setZip(null, binPath);
        starter.start(this, DfuAService.class);
        // Paired with dfu(false) at 100 percent, in onError and in onDestroy.
        ServiceCommand.dfu(this, true);

    }

    /**
     * For the dialog code, arg1 0 opens a spinner counting from resetTime, and arg1 1 to resetTime
     * shows resetTime minus arg1, so arg1 2 shows 3. Any larger value dismisses the dialog. For
     * the progress code, arg1 of arg2 becomes a percentage with one decimal.
     */
    Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == whatDialog) {
                if (msg.arg1 == 0) {
                    progressDialog = new ProgressDialog(DfuNordicActivity.this);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setMessage("设备正在重启中,请稍后(" + resetTime + ")");
                    progressDialog.show();
                } else if (msg.arg1 <= resetTime) {
                    if (progressDialog != null)
                        progressDialog.setMessage("设备正在重启中,请稍后(" + (resetTime - msg.arg1) + ")");
                } else {
                    if (progressDialog != null) progressDialog.dismiss();
                }
                if (msg.what <= resetTime) {
                    progressHandler.sendEmptyMessageDelayed(msg.what + 1, 1000);
                }
            } else if (msg.what == whatBle) {
                // For example, arg1 37 and arg2 120 give 30.8333; multiplying by 10 and rounding
                // gives 308, which divided by 10 shows 30.8%.
                float p = msg.arg1 / (float) msg.arg2 * 100;
                cvOta.setProgress(p).invaliDate();
                p = Math.round((float) p * 10) / (float) 10;
                tvOtaProgress.setText(getString(R.string.hint_ota_completed) + p + "%");
            } else if (msg.what == whatSuccess) {
                cvOta.setVisibility(View.GONE);
                tvOtaResult.setVisibility(View.VISIBLE);
                tvOtaResult.setText(getString(R.string.hint_ota_success));
                tvOtaOk.setVisibility(View.VISIBLE);
            } else if (msg.what == whatFail) {
                tvOtaResult.setVisibility(View.VISIBLE);
                tvOtaResult.setTextColor(Color.parseColor("#e64a19"));
                tvOtaResult.setText(getString(R.string.error_ota_fail));
                tvOtaOk.setVisibility(View.VISIBLE);
            }
        }
    };
    private DfuProgressListener mDfuProgressListener = new DfuProgressListenerAdapter() {

        @Override
        public void onDeviceConnecting(String deviceAddress) {
            LogUtils.e("onDeviceConnecting");
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            tvOtaProgress.setVisibility(View.VISIBLE);
            LogUtils.e("onDfuProcessStarting");
        }

        @Override
        public void onProgressChanged(String deviceAddress,
                                      int percent, float speed, float avgSpeed,
                                      int currentPart, int partsTotal) {
            LogUtils.e("onProgressChanged");
            super.onProgressChanged(deviceAddress, percent, speed, avgSpeed, currentPart, partsTotal);
            // percent is an integer from 0 to 100, used directly for the circle and the label.
            cvOta.setProgress(percent).invaliDate();
            tvOtaProgress.setText(getString(R.string.hint_ota_completed) + percent + "%");
            // Reaching 100 percent is treated here as success: the DFU flag is cleared, toasts are
            // restored and only the result and OK button stay visible.
            if (percent == 100) {
                ServiceCommand.dfu(DfuNordicActivity.this, false);
                cvOta.setProgress(0f);
                ivOta.setVisibility(View.GONE);
                tvOtaProgress.setVisibility(View.GONE);
                tvOtaResult.setVisibility(View.VISIBLE);
                tvOtaResult.setText(R.string.hint_ota_success);
                tvOtaOk.setVisibility(View.VISIBLE);
                getMyApplication().isShowToast = true;
            }
        }

        @Override
        public void onError(String deviceAddress,
                            int error, int errorType, String message) {
            // The DFU flag is cleared before anything else, so the BLE service leaves DFU mode
            // even if a view update below throws.
            ServiceCommand.dfu(DfuNordicActivity.this, false);
            LogUtils.e("onError");
            LogUtils.e("error=" + error);
            LogUtils.e("errorType=" + errorType);
            LogUtils.e("message=" + message);
            super.onError(deviceAddress, error, errorType, message);
            cvOta.setProgress(0f).invaliDate();
            ivOta.setVisibility(View.GONE);
            tvOtaProgress.setVisibility(View.GONE);
            tvOtaOk.setVisibility(View.VISIBLE);
            tvOtaResult.setVisibility(View.VISIBLE);
            // Same error color the failure branch of progressHandler uses.
            tvOtaResult.setTextColor(Color.parseColor("#e64a19"));
            tvOtaResult.setText(R.string.error_ota_fail);
            getMyApplication().isShowToast = true;
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_ota_ok) {
            myfinish();
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs however the screen ends, so the DFU flag and application toasts are always reset,
        // even after an early finish.
        DfuServiceListenerHelper.unregisterProgressListener(this, mDfuProgressListener);
        ServiceCommand.dfu(this, false);
        getMyApplication().isShowToast = true;
    }
}
