/*
 * On Android 10 and later, asks for background location when fine location is already granted but
 * background access is not. The request goes through a MyHiPermission dialog, and the end of the
 * dialog is reported to a listener. A static flag makes every later call in the same process
 * return false without checking anything. hasPermissions is the grant check it relies on and can
 * also be called on its own.
 */
package com.lorretra.iband_new.tool.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.lorretra.iband_new.R;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

public class BackgroundLocationPermission {
    /**
     * This is a process-wide flag set as soon as the prompt is launched, not when the user
     * answers. Nothing shown resets it, so the prompt appears at most once per process.
     */
    private static boolean reminder = false;


    /**
     * 后台定位权限
     *
     * @return true 需要显示权限,false不需要显示权限
     */
    public static boolean backgroundLocationPermission(Activity context, BackgroundLocationPermissionListener locationPermissionListener) {
        if (reminder) return false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            boolean hasFineLocation = hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION);
            boolean hasBackgroundLocation = hasPermissions(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            // The prompt is shown only when fine location is granted and background location is
            // missing. With both missing or both granted, the method returns false.
            if (hasFineLocation && !hasBackgroundLocation) {
                List<PermissionItem> permissionItems = new ArrayList<>();
                permissionItems.add(new PermissionItem(Manifest.permission.ACCESS_BACKGROUND_LOCATION, context.getString(R.string.hint_permission_location_background), R.mipmap.permission_ic_location));
                MyHiPermission.create(context.getApplicationContext())
                        .title(context.getString(R.string.hint_boot_location_title))
                        .msg(context.getString(R.string.hint_boot_location_message))
                        .permissions(permissionItems).style(R.style.MyDialog)
                        .checkMutiPermission(new PermissionCallback() {
                            // Close and finish both forward to the listener, so the caller gets
                            // one onFinish signal however the dialog ends. Individual deny and
                            // grant results are not passed on.
                            @Override
                            public void onClose() {
                                locationPermissionListener.onFinish();
                            }

                            @Override
                            public void onFinish() {
                                locationPermissionListener.onFinish();
                            }

                            @Override
                            public void onDeny(String permission, int position) {
                            }

                            @Override
                            public void onGuarantee(String permission, int position) {
                            }
                        });
                reminder = true;
                return true;
            }

        }
        return false;
    }

    /**
     * Returns true only if every listed permission is granted, stopping at the first missing one.
     * With no arguments the loop never runs and the result is true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Called when the background-location dialog closes or finishes.
     */
    public interface BackgroundLocationPermissionListener {
        void onFinish();
    }

}
