/*
 * Runs a firmware update over BLE for the device held by the application. Setup keeps the screen
 * on and switches the BLE service into dfu mode with toasts suppressed. It then builds a
 * BleOtaManager for the device's address and loads the firmware file named in the intent extra.
 * The manager's ready callback starts the transfer, and progress callbacks update the circular
 * view and the percent text. Finish and error callbacks leave dfu mode, restore toasts and show
 * the result with an OK button, the only way out, since back is ignored. onDestroy repeats that
 * cleanup and releases the manager.
 */
package com.lorretra.iband_new.activity.setting;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bluetrum.fota.bluetooth.BleOtaManager;
import com.bluetrum.fota.bluetooth.OtaError;
import com.bluetrum.fota.bluetooth.OtaManager;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.iband_new.view.CircularView;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.BleTool.BleTool;
import com.lorretra.manridyblelib.main.ServiceCommand;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 描述：固件升级
 */
public class FotaActivity extends BaseActivity {
    /**
     * Intent extra key whose value is the path of the firmware file handed to readOtaFile.
     */
    public static final String binPathName = "binPathName";
    private String binPath = "";
    private CircularView cvOta;
    private ImageView ivOta;
    private TextView tvOtaResult;
    private TextView tvOtaProgress;
    private TextView tvOtaOk;
    private OtaManager otaManager;
    private BleBase bleBase;
    /**
     * Length of the restart countdown in seconds, used by the whatDialog branch of
     * progressHandler.
     */
    int resetTime = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_device_ota);
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        bleBase = getMyApplication().getDeviceEvent().getBleBase();
        binPath = getIntent().getStringExtra(binPathName);
        cvOta = (CircularView) $(R.id.cv_ota);
        ivOta = (ImageView) $(R.id.iv_ota);
        tvOtaResult = (TextView) $(R.id.tv_ota_result);
        tvOtaOk = (TextView) $onClick(R.id.tv_ota_ok);
        tvOtaProgress = (TextView) $(R.id.tv_ota_progress);
        // Views are bound before this check; on this early exit otaManager stays null, which
        // onDestroy checks for.
        if (bleBase == null) {
            finish();
            return;
        }
        // Every end path sets this flag back to true: all-finish, error, file read failure and
        // onDestroy.
        getMyApplication().isShowToast = false;
        // Dfu mode is entered before the manager exists, and each end path calls dfu(false) to
        // leave it.
        ServiceCommand.dfu(this, true);
        BluetoothDevice device = new BleTool(this).GetAdapter().getRemoteDevice(bleBase.getAddress());
        otaManager = new BleOtaManager(this, device, eventListener);
        otaManager.init();
        // Runs after init(); once the data and version are set, the manager's onOtaReady callback
        // starts the transfer.
        readOtaFile(binPath);
    }

    private ProgressDialog progressDialog;
    /**
     * Message codes for progressHandler: what selects the branch, and arg1/arg2 carry the
     * countdown step or progress counts.
     */
    private int whatDialog = 0;
    private int whatBle = 1;
    private int whatSuccess = 2;
    private int whatFail = -1;
    /**
     * Created during construction, so it is tied to the main thread's looper and may touch views
     * directly.
     */
    Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == whatDialog) {
                // Countdown with resetTime 5: arg1 0 creates the dialog showing (5), arg1 1 to 5
                // show (4) down to (0), and arg1 6 dismisses it. Only arg1 values up to 5
                // reschedule, so about six one-second steps run.
                if (msg.arg1 == 0) {
                    progressDialog = new ProgressDialog(FotaActivity.this);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setMessage("设备正在重启中,请稍后(" + resetTime + ")");
                    progressDialog.show();
                } else if(msg.arg1<=resetTime){
                    if (progressDialog != null) {
                        progressDialog.setMessage("设备正在重启中,请稍后(" + (resetTime - msg.arg1) + ")");
                    }
                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
                if (msg.arg1 <= resetTime) {
                    progressHandler.sendMessageDelayed(progressHandler.obtainMessage(whatDialog, msg.arg1 + 1, 0), 1000);
                }
            } else if (msg.what == whatBle) {
                // Float division of done over total: arg1 512 and arg2 2048 give 25.0. An arg2 of
                // 0 yields Infinity or NaN instead of throwing.
                float progress = (float) msg.arg1 / msg.arg2 * 100;
                cvOta.setProgress(progress).invaliDate();
                // Keeps one decimal for the text only: 33.3333 becomes 333.333, rounds to 333,
                // then 33.3. The view gets the unrounded value.
                progress = Math.round(progress * 10) / 10.0f;
                tvOtaProgress.setText(getString(R.string.hint_ota_completed) + progress + "%");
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

    /**
     * OTA升级监听
     */
    OtaManager.EventListener eventListener = new OtaManager.EventListener() {

        @Override
        public void onOtaReady() {
            //固件检测完成通知，准备就绪通知
            LogUtils.e("onOtaReady");
            // Starts the transfer as soon as the manager reports ready, with no user confirmation.
            otaManager.startOTA();
        }

        @Override
        public void onOtaStart() {
            LogUtils.e("onOtaStart");
        }

        @Override
        public void onOtaProgress(final int progress) {
            LogUtils.e("progress="+progress);
            // runOnUiThread runs the block at once on the main thread or posts it there otherwise.
            // The int progress is shown unchanged as the percentage.
            runOnUiThread(new Runnable() {
                @Override

                public void run() {
                    cvOta.setProgress(progress).invaliDate();
                    tvOtaProgress.setText(getString(R.string.hint_ota_completed)+ progress + "%");
                }
            });
        }

        @Override
        public void onOtaStop() {
            LogUtils.e("onOtaStop");
        }

        @Override
        public void onOtaOneFinish() {
            LogUtils.e("onOtaOneFinish");
        }

        @Override
        public void onOtaAllFinish() {
            LogUtils.e("onOtaAllFinish");
            // Leaves dfu mode before updating the views, so the service is released even if the UI
            // step fails.
            ServiceCommand.dfu(FotaActivity.this, false);
            cvOta.setProgress(0);
            ivOta.setVisibility(View.GONE);
            tvOtaProgress.setVisibility(View.GONE);
            tvOtaResult.setVisibility(View.VISIBLE);
            tvOtaResult.setText(R.string.hint_ota_success);
            tvOtaOk.setVisibility(View.VISIBLE);
            getMyApplication().isShowToast = true;
        }

        @Override
        public void onOtaPause() {
            LogUtils.e("onOtaPause");
        }

        @Override
        public void onOtaContinue() {
            LogUtils.e("onOtaContinue");
        }

        @Override
        public void onOtaError(OtaError otaError) {
            LogUtils.e("onOtaError");
            // Same cleanup as onOtaAllFinish, but the result text is set red with the failure
            // message.
            ServiceCommand.dfu(FotaActivity.this, false);
            cvOta.setProgress(0).invaliDate();
            ivOta.setVisibility(View.GONE);
            tvOtaProgress.setVisibility(View.GONE);
            tvOtaOk.setVisibility(View.VISIBLE);
            tvOtaResult.setVisibility(View.VISIBLE);
            tvOtaResult.setTextColor(Color.parseColor("#e64a19"));
            tvOtaResult.setText(R.string.error_ota_fail);
            getMyApplication().isShowToast = true;
        }

        @Override
        public void onTWSDisconnected() {
            LogUtils.e("onTWSDisconnected");
        }

        @Override
        public void onReceiveVersion(int i) {
            LogUtils.e("onReceiveVersion");
        }

        @Override
        public void onReceiveIsTWS(boolean b) {
            LogUtils.e("onReceiveIsTWS");
        }

        @Override
        public void onReceiveTWSConnected(boolean b) {
            LogUtils.e("onReceiveTWSConnected");
        }

        @Override
        public void onReceiveChannel(boolean b) {
            LogUtils.e("onReceiveChannel");
        }
    };

    /**
     * assets路径下 读取固件
     */
    private void readOtaAssets(String filePath) {
        LogUtils.e("filePath="+filePath);
        try {
            byte[] otaData = getAssets(this, filePath);
            otaManager.setOtaData(otaData);
        } catch (IOException e) {
        }
        otaManager.setOtaFirmwareVersion(0xFFFF);
    }

    public static byte[] getAssets(Context context, String filename) throws IOException {
        // The asset name is relative to the assets folder.
        InputStream in = context.getAssets().open(filename);
        return toBuff(in);
    }

    private static byte[] toBuff(InputStream in) throws IOException {
        // The buffer length is whatever available() reports, filled by a single read call.
        byte[] buffer = new byte[in.available()];
        in.read(buffer);
        return buffer;
    }

    /**
     * 读取固件
     */
    private void readOtaFile(String filePath) {
        LogUtils.e("filePath="+filePath);
        try {
            byte[] otaData = readFile(filePath);
            otaManager.setOtaData(otaData);
        } catch (IOException e) {
            ServiceCommand.dfu(this, false);
            getMyApplication().isShowToast = true;
            progressHandler.sendEmptyMessage(whatFail);
            return;
        }
        otaManager.setOtaFirmwareVersion(0xFFFF);
    }

    /**
     * 读取固件
     */
    public static byte[] readFile(String fileName) throws IOException {
        File file = new File(fileName);
        FileInputStream in = new FileInputStream(file);
        byte[] buffer = new byte[in.available()];
        in.read(buffer);
        in.close();
        return buffer;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // tv_ota_ok is made visible only by the finish, error and whatFail paths.
        if (id == R.id.tv_ota_ok) {
            myfinish();
        }
    }

    /**
     * Empty body swallows back presses, so the screen is left only through the OK button.
     */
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
        // Repeats the end-path cleanup so that leaving by any route restores dfu mode off and
        // toasts on.
        ServiceCommand.dfu(this, false);
        getMyApplication().isShowToast = true;
        if (otaManager != null) {
            otaManager.release();
        }
    }


}
