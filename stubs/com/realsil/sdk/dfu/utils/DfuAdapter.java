// Stand-in for the Realtek SDK's DfuAdapter (vendor AAR, not served); plain stand-in: state codes and the callback class.
package com.realsil.sdk.dfu.utils;

import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;

/**
 * Adapter states (onStateChanged): STATE_INIT_OK after initialize, STATE_PREPARED once the device
 * is connected and read, STATE_DISCONNECTED when the link is gone. Process states
 * (onProcessStateChanged): STARTED, then ACTIVE_SUCCESS or ERROR. These are the values
 * DfuRealsilActivity switches on.
 */
public abstract class DfuAdapter {
    public static final int STATE_INIT_OK = 258;
    public static final int STATE_PREPARED = 527;
    public static final int STATE_DISCONNECTED = 4096;

    public static final int PROCESS_STATE_STARTED = 513;
    public static final int PROCESS_STATE_ACTIVE_SUCCESS = 258;
    public static final int PROCESS_STATE_ERROR = 260;

    public static final int ERROR_TYPE_CONNECT = 1;
    public static final int ERROR_TYPE_FILE = 2;
    public static final int ERROR_CODE_INVALID_ADDRESS = 1;
    public static final int ERROR_CODE_FILE_NOT_FOUND = 2;
    public static final int ERROR_CODE_FILE_EMPTY = 3;

    /** Callbacks arrive on the main thread. Subclasses override what they need. */
    public static class DfuHelperCallback {
        public void onStateChanged(int state) {
        }

        public void onError(int type, int code) {
        }

        public void onProcessStateChanged(int state, Throughput throughput) {
        }

        public void onProgressChanged(DfuProgressInfo dfuProgressInfo) {
        }

        public void onTargetInfoChanged(OtaDeviceInfo otaDeviceInfo) {
        }
    }
}
