// Stand-in for the Bluetrum FOTA SDK's OtaError (vendor AAR, not served); plain stand-in: why an update failed.
package com.bluetrum.fota.bluetooth;

/** An update failure: a code and a message. */
public class OtaError {
    public static final int ERROR_NOT_READY = 1;
    public static final int ERROR_NO_DATA = 2;
    /** The device refused the image, stopped the transfer or the link was lost. */
    public static final int ERROR_DEVICE = 3;

    private final int code;
    private final String message;

    public OtaError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "OtaError(" + code + ", " + message + ")";
    }
}
