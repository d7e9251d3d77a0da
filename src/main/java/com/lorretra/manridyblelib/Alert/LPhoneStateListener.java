/*
 * Callback that reports a call state with a phone id and the caller's number.
 */
package com.lorretra.manridyblelib.Alert;

public interface LPhoneStateListener {

    void onCallStateChanged(int state, int phoneId, String phoneNumber);
}
