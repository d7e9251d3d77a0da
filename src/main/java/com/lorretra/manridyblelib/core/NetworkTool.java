/*
 * Reports whether the device currently has a connected network, through a lazily created
 * singleton.
 */
package com.lorretra.manridyblelib.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkTool {

    private static NetworkTool instance;

    public static NetworkTool instance() {
        if (instance == null) {
            synchronized (NetworkTool.class) {
                if (instance == null) {
                    instance = new NetworkTool();
                }
            }
        }
        return instance;
    }

    /**
     * True only for a non-null context with an active network that reports both isConnected and
     * the CONNECTED state; anything else gives false.
     */
    public boolean isNetConnection(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected() && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }


}
