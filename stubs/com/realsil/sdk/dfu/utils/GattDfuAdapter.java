// Stand-in for the Realtek SDK's GattDfuAdapter (vendor AAR, not served); plain stand-in: checks the image file and reports progress, sends nothing to the device.
package com.realsil.sdk.dfu.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.realsil.sdk.core.RtkCore;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.OtaModeInfo;
import com.realsil.sdk.dfu.model.Throughput;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * initialize -> STATE_INIT_OK; connectDevice -> onTargetInfoChanged and STATE_PREPARED (or an
 * ERROR_TYPE_CONNECT error for a bad address); startOtaProcess reads the image file (an
 * ERROR_TYPE_FILE error when it is missing or empty), then reports PROCESS_STATE_STARTED,
 * progress 0..100 and PROCESS_STATE_ACTIVE_SUCCESS. The image is not sent anywhere. All
 * callbacks are posted to the main looper.
 */
public class GattDfuAdapter extends DfuAdapter {
    private static final long STEP_MILLIS = 30;
    private static GattDfuAdapter sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private DfuHelperCallback mCallback;
    private OtaDeviceInfo mOtaDeviceInfo;
    private int mRunId = 0;

    private GattDfuAdapter(Context context) {
    }

    public static synchronized GattDfuAdapter getInstance(Context context) {
        if (sInstance == null) sInstance = new GattDfuAdapter(context.getApplicationContext());
        return sInstance;
    }

    /** Starts a fresh session with this callback; any run still reporting is dropped. */
    public boolean initialize(DfuHelperCallback callback) {
        mCallback = callback;
        mOtaDeviceInfo = null;
        mRunId++;
        post(() -> callback.onStateChanged(STATE_INIT_OK));
        return true;
    }

    public boolean connectDevice(ConnectParams params) {
        final DfuHelperCallback callback = mCallback;
        if (callback == null) return false;
        String address = params == null ? null : params.getAddress();
        if (address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            post(() -> callback.onError(ERROR_TYPE_CONNECT, ERROR_CODE_INVALID_ADDRESS));
            return false;
        }
        RtkCore.log("connect " + address);
        final OtaDeviceInfo info = new OtaDeviceInfo(0);
        post(() -> {
            mOtaDeviceInfo = info;
            callback.onTargetInfoChanged(info);
            callback.onStateChanged(STATE_PREPARED);
        });
        return true;
    }

    /** Null until a device has been connected. */
    public OtaDeviceInfo getOtaDeviceInfo() {
        return mOtaDeviceInfo;
    }

    /** The mode asked for; the stand-in supports every mode. */
    public OtaModeInfo getPriorityWorkMode(int workMode) {
        return new OtaModeInfo(workMode);
    }

    public List<OtaModeInfo> getSupportedModes() {
        List<OtaModeInfo> modes = new ArrayList<>();
        modes.add(new OtaModeInfo(0));
        return modes;
    }

    public boolean startOtaProcess(DfuConfig config) {
        final DfuHelperCallback callback = mCallback;
        if (callback == null || config == null) return false;
        final long total;
        try {
            total = readImage(config.getFilePath());
        } catch (IOException e) {
            post(() -> callback.onError(ERROR_TYPE_FILE, ERROR_CODE_FILE_NOT_FOUND));
            return false;
        }
        if (total <= 0) {
            post(() -> callback.onError(ERROR_TYPE_FILE, ERROR_CODE_FILE_EMPTY));
            return false;
        }
        RtkCore.log("ota " + config.getFilePath() + " (" + total + " bytes) to " + config.getAddress());
        final int runId = ++mRunId;
        final long startTime = SystemClock.elapsedRealtime();
        post(() -> callback.onProcessStateChanged(PROCESS_STATE_STARTED, new Throughput(0, 0)));
        reportProgress(callback, runId, 0, total, startTime);
        return true;
    }

    private void reportProgress(DfuHelperCallback callback, int runId, int percent, long total, long startTime) {
        mHandler.postDelayed(() -> {
            if (runId != mRunId) return;
            callback.onProgressChanged(new DfuProgressInfo(percent));
            if (percent < 100) {
                reportProgress(callback, runId, percent + 1, total, startTime);
            } else {
                callback.onProcessStateChanged(PROCESS_STATE_ACTIVE_SUCCESS,
                        new Throughput(total, SystemClock.elapsedRealtime() - startTime));
            }
        }, STEP_MILLIS);
    }

    /** Reads the whole image to be sure it is there and readable; returns its size. */
    private static long readImage(String path) throws IOException {
        if (path == null) throw new IOException("No image path");
        File file = new File(path);
        long size = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(file)) {
            int n;
            while ((n = in.read(buffer)) > 0) size += n;
        }
        return size;
    }

    private void post(Runnable r) {
        mHandler.post(r);
    }
}
