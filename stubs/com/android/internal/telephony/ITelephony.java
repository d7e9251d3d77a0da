// Stand-in for the hidden com.android.internal.telephony.ITelephony (the android-all 15 jar lacks these members): compile-time declarations only; at run time the platform's own class is loaded.
package com.android.internal.telephony;

import android.os.IBinder;
import android.os.IInterface;

/**
 * The three calls AlertReceiver makes on API < 28 (or without ANSWER_PHONE_CALLS). On a device
 * and in Robolectric's sandbox the framework's ITelephony is loaded instead of this one.
 */
public interface ITelephony extends IInterface {

    boolean endCall() throws android.os.RemoteException;

    boolean endCallForSubscriber(int subId) throws android.os.RemoteException;

    void answerRingingCall() throws android.os.RemoteException;

    abstract class Stub extends android.os.Binder implements ITelephony {
        public static ITelephony asInterface(IBinder binder) {
            throw new UnsupportedOperationException("compile-time stand-in; the platform class is used at run time");
        }
    }
}
