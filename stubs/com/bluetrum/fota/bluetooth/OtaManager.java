// Stand-in for the Bluetrum FOTA SDK's OtaManager (vendor AAR, not served); plain stand-in: sends the image to the device over Bluetooth LE (com.lorretra.standin.OtaLink) and reports what the device answers.
package com.bluetrum.fota.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorretra.standin.OtaLink;

/**
 * init() links to the device's firmware service; with setOtaData(image) and setOtaFirmwareVersion(v)
 * in as well, onOtaReady (or onOtaError when the image is missing or empty). startOTA() reports
 * onOtaStart, sends the image, reports onOtaProgress as the device takes it and ends in
 * onOtaOneFinish and onOtaAllFinish, or onOtaError, on the device's answer (or a lost link); the
 * link is then closed. release() drops the link without further callbacks. All callbacks come on
 * the main looper.
 */
public abstract class OtaManager {

    public interface EventListener {
        void onOtaReady();

        void onOtaStart();

        void onOtaProgress(int progress);

        void onOtaStop();

        void onOtaOneFinish();

        void onOtaAllFinish();

        void onOtaPause();

        void onOtaContinue();

        void onOtaError(OtaError error);

        void onTWSDisconnected();

        void onReceiveVersion(int version);

        void onReceiveIsTWS(boolean isTWS);

        void onReceiveTWSConnected(boolean connected);

        void onReceiveChannel(boolean channel);
    }

    protected final EventListener mListener;
    private final Context mContext;
    private final BluetoothDevice mDevice;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mLinked = false;
    private boolean mReady = false;
    private boolean mVersionSet = false;
    private byte[] mOtaData;
    private OtaLink mLink;

    protected OtaManager(Context context, BluetoothDevice device, EventListener listener) {
        mContext = context;
        mDevice = device;
        mListener = listener;
    }

    public void init() {
        release();
        mLink = new OtaLink(mContext, mDevice, new OtaLink.Listener() {
            @Override
            public void onReady() {
                mLinked = true;
                checkReady();
            }

            @Override
            public void onProgress(int percent) {
                mListener.onOtaProgress(percent);
            }

            @Override
            public void onDone(String error) {
                mReady = false;
                if (error != null) {
                    mListener.onOtaError(new OtaError(OtaError.ERROR_DEVICE, error));
                    return;
                }
                mListener.onOtaOneFinish();
                mListener.onOtaAllFinish();
            }
        });
        mLink.connect();
    }

    public void setOtaData(byte[] data) {
        mOtaData = data;
    }

    /** The version of the image; with the image set this completes the preparation. */
    public void setOtaFirmwareVersion(int version) {
        mVersionSet = true;
        checkReady();
    }

    private void checkReady() {
        if (!mLinked || !mVersionSet || mReady) return;
        if (mOtaData == null || mOtaData.length == 0) {
            post(() -> mListener.onOtaError(new OtaError(OtaError.ERROR_NO_DATA, "No firmware image")));
            return;
        }
        mReady = true;
        post(mListener::onOtaReady);
    }

    public void startOTA() {
        if (!mReady) {
            post(() -> mListener.onOtaError(new OtaError(OtaError.ERROR_NOT_READY, "OTA is not ready")));
            return;
        }
        post(mListener::onOtaStart);
        mLink.send(mOtaData);
    }

    public void release() {
        if (mLink != null) mLink.close();
        mLink = null;
        mReady = false;
        mLinked = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    private void post(Runnable r) {
        mHandler.post(r);
    }
}
