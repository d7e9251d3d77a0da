// Stand-in for the Bluetrum FOTA SDK's OtaManager (vendor AAR, not served); plain stand-in: reports progress to the end, sends nothing to the device.
package com.bluetrum.fota.bluetooth;

import android.os.Handler;
import android.os.Looper;

/**
 * init(), then setOtaData(image) and setOtaFirmwareVersion(v): once both are in, onOtaReady (or
 * onOtaError when the image is missing or empty). startOTA() reports onOtaStart, onOtaProgress
 * 0..100, onOtaOneFinish and onOtaAllFinish. The image is not sent anywhere. release() stops any
 * run without further callbacks. All callbacks are posted to the main looper.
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

    private static final long STEP_MILLIS = 30;

    protected final EventListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mInitialized = false;
    private boolean mReady = false;
    private boolean mVersionSet = false;
    private byte[] mOtaData;
    private int mRunId = 0;

    protected OtaManager(EventListener listener) {
        mListener = listener;
    }

    public void init() {
        mInitialized = true;
        checkReady();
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
        if (!mInitialized || !mVersionSet || mReady) return;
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
        final int runId = ++mRunId;
        post(mListener::onOtaStart);
        report(runId, 0);
    }

    private void report(int runId, int progress) {
        mHandler.postDelayed(() -> {
            if (runId != mRunId) return;
            mListener.onOtaProgress(progress);
            if (progress < 100) {
                report(runId, progress + 1);
            } else {
                mListener.onOtaOneFinish();
                mListener.onOtaAllFinish();
            }
        }, STEP_MILLIS);
    }

    public void release() {
        mRunId++;
        mReady = false;
        mInitialized = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    private void post(Runnable r) {
        mHandler.post(r);
    }
}
