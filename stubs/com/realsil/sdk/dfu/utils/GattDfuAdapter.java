// Stand-in for the Realtek SDK's GattDfuAdapter (vendor AAR, not served); plain stand-in: sends the image file to the device over Bluetooth LE (com.lorretra.standin.OtaLink) and reports what the device answers.
package com.realsil.sdk.dfu.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lorretra.standin.OtaLink;
import com.realsil.sdk.core.RtkCore;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.OtaModeInfo;
import com.realsil.sdk.dfu.model.Throughput;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * initialize -> STATE_INIT_OK; connectDevice links to the device's firmware service, then
 * onTargetInfoChanged and STATE_PREPARED (an ERROR_TYPE_CONNECT error for a bad address);
 * startOtaProcess reads the image file (an ERROR_TYPE_FILE error when it is missing or empty),
 * reports PROCESS_STATE_STARTED, sends the image, reports progress as the device takes it and
 * ends in PROCESS_STATE_ACTIVE_SUCCESS or PROCESS_STATE_ERROR on the device's answer (or a lost
 * link); the link is then closed. All callbacks come on the main looper.
 */
public class GattDfuAdapter extends DfuAdapter {
    private static GattDfuAdapter sInstance;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private DfuHelperCallback mCallback;
    private OtaDeviceInfo mOtaDeviceInfo;
    private OtaLink mLink;
    private long mBytes, mStartTime;

    private GattDfuAdapter(Context context) {
        mContext = context;
    }

    public static synchronized GattDfuAdapter getInstance(Context context) {
        if (sInstance == null) sInstance = new GattDfuAdapter(context.getApplicationContext());
        return sInstance;
    }

    /** Starts a fresh session with this callback; a link still open is dropped. */
    public boolean initialize(DfuHelperCallback callback) {
        mCallback = callback;
        mOtaDeviceInfo = null;
        if (mLink != null) mLink.close();
        mLink = null;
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
        if (mLink != null) mLink.close();
        mLink = new OtaLink(mContext, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address), new OtaLink.Listener() {
            @Override
            public void onReady() {
                mOtaDeviceInfo = new OtaDeviceInfo(0);
                callback.onTargetInfoChanged(mOtaDeviceInfo);
                callback.onStateChanged(STATE_PREPARED);
            }

            @Override
            public void onProgress(int percent) {
                callback.onProgressChanged(new DfuProgressInfo(percent));
            }

            @Override
            public void onDone(String error) {
                RtkCore.log(error == null ? "ota done" : "ota failed: " + error);
                callback.onProcessStateChanged(error == null ? PROCESS_STATE_ACTIVE_SUCCESS : PROCESS_STATE_ERROR,
                        new Throughput(mBytes, SystemClock.elapsedRealtime() - mStartTime));
            }
        });
        mLink.connect();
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
        if (callback == null || config == null || mLink == null || mOtaDeviceInfo == null) return false;
        final byte[] image;
        try {
            if (config.getFilePath() == null) throw new IOException("No image path");
            image = Files.readAllBytes(Paths.get(config.getFilePath()));
        } catch (IOException e) {
            post(() -> callback.onError(ERROR_TYPE_FILE, ERROR_CODE_FILE_NOT_FOUND));
            return false;
        }
        if (image.length == 0) {
            post(() -> callback.onError(ERROR_TYPE_FILE, ERROR_CODE_FILE_EMPTY));
            return false;
        }
        RtkCore.log("ota " + config.getFilePath() + " (" + image.length + " bytes) to " + config.getAddress());
        mBytes = image.length;
        mStartTime = SystemClock.elapsedRealtime();
        post(() -> callback.onProcessStateChanged(PROCESS_STATE_STARTED, new Throughput(0, 0)));
        mLink.send(image);
        return true;
    }

    /** Stops a transfer under way: the link is dropped and no callback follows. */
    public boolean abort() {
        if (mLink == null) return false;
        mLink.close();
        mLink = null;
        return true;
    }

    /** Ends the session: the link is dropped and the callback let go. */
    public void close() {
        abort();
        mCallback = null;
        mOtaDeviceInfo = null;
    }

    private void post(Runnable r) {
        mHandler.post(r);
    }
}
