/*
 * Checks whether the GPS location provider is on and, if it is off, shows a dialog that offers to
 * open the system location settings.
 */
package com.lorretra.iband_new.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import androidx.appcompat.app.AlertDialog;

import com.lorretra.iband_new.R;

public class GpsTool {

    private static boolean checkGPSIsOpen(Activity activity) {
        LocationManager locationManager
                = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return  locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
    }

    public static boolean openGPSSettings(Activity activity) {
        if (checkGPSIsOpen(activity)) {
            return true;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.notifyTitle)
                .setMessage(R.string.gpsNotifyMsg)
                .setNegativeButton(R.string.hint_cancel, (dialog, which) -> {})
                .setPositiveButton(R.string.hint_set, (dialog, which) -> {
                    Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    activity.startActivityForResult(intent,1);
                }).setCancelable(false).show();
        // False only means the dialog was shown; show() returns at once, so the caller must check
        // again later.
        return false;
    }

}
