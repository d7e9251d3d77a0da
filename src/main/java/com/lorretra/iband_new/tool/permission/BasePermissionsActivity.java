/*
 * Builds lists of Android runtime permissions for SMS, contacts, phone, storage, location with
 * Bluetooth and notifications, and camera, then hands each list to MyHiPermission. Each list goes
 * with a dialog title, message and style, plus a PermissionCallback that receives the outcome.
 * Build.VERSION.SDK_INT checks against 28, 31 and 33 decide which permissions a list holds. The
 * activity is itself a PermissionCallback that only logs events, and only the no-argument location
 * request uses it. A separate check sends the user to the system settings screen when overlay
 * drawing is not allowed.
 */
package com.lorretra.iband_new.tool.permission;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.tool.LogUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

public class BasePermissionsActivity extends SwipeBackActivity implements PermissionCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //当前activity是否透明
    private boolean isTranslucentOrFloating() {
        // Starts as false, so any failure in the reflective lookup below makes the method report a
        // non-translucent window.
        boolean isTranslucentOrFloating = false;
        try {
            // Reads the static int array of Window attribute ids from the internal R$styleable
            // class; the field is static, hence get(null).
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            // Resolves those Window attributes against this activity's current theme.
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            // The hidden ActivityInfo.isTranslucentOrFloating is static, so it is invoked with a
            // null receiver on the resolved attributes.
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            // Accessibility is switched back off once the call has returned.
            m.setAccessible(false);
        } catch (Exception e) {
            // Catches missing classes, fields or methods and access errors alike; the stack trace
            // is printed and false is returned.
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
    }

    //短信权限
    public void PermissonSMS(PermissionCallback permissionCallback) {
        List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
        // Requests RECEIVE_SMS together with READ_CONTACTS, each with its own hint text and icon.
        permissionItems.add(new PermissionItem(Manifest.permission.RECEIVE_SMS, getString(R.string.hint_sms), R.mipmap.permission_ic_message));
        permissionItems.add(new PermissionItem(Manifest.permission.READ_CONTACTS, getString(R.string.hint_contacts), R.mipmap.permission_ic_contacts));
        // The caller's callback, not this activity, receives the results. The activity itself is
        // the context here, while the storage, location and camera requests pass
        // getApplicationContext().
        MyHiPermission.create(BasePermissionsActivity.this)
                .title(getString(R.string.hint_alert_open))
                .msg(getString(R.string.hint_request_sms_alert))
                .style(R.style.PermissionBlueStyle)
                .permissions(permissionItems)
                .checkMutiPermission(permissionCallback);

    }

    //联系人权限
    public void PermissonAddressBook(PermissionCallback permissionCallback) {
        List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
        permissionItems.add(new PermissionItem(Manifest.permission.READ_CONTACTS, getString(R.string.hint_contacts), R.mipmap.permission_ic_contacts));
        MyHiPermission.create(BasePermissionsActivity.this)
                .title(getString(R.string.hint_boot_permission))
                .style(R.style.PermissionBlueStyle)
                .permissions(permissionItems)
                .checkMutiPermission(permissionCallback);
    }

    //来电权限
    public void PermissonPhone(PermissionCallback permissionCallback) {
        List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
        // ANSWER_PHONE_CALLS is added only when SDK_INT >= 28. On API 27 the list holds four
        // items: READ_PHONE_STATE, READ_CALL_LOG, CALL_PHONE and READ_CONTACTS. On API 28 and
        // above it holds five.
        if (Build.VERSION.SDK_INT >= 28) {
            permissionItems.add(new PermissionItem(Manifest.permission.ANSWER_PHONE_CALLS, getString(R.string.hint_phone), R.mipmap.permission_ic_phone));
        }
            permissionItems.add(new PermissionItem(Manifest.permission.READ_PHONE_STATE, getString(R.string.hint_phone), R.mipmap.permission_ic_phone));
        permissionItems.add(new PermissionItem(Manifest.permission.READ_CALL_LOG, getString(R.string.hint_phone), R.mipmap.permission_ic_phone));
        permissionItems.add(new PermissionItem(Manifest.permission.CALL_PHONE, getString(R.string.hint_call), R.mipmap.permission_ic_phone_remind));
        permissionItems.add(new PermissionItem(Manifest.permission.READ_CONTACTS, getString(R.string.hint_contacts), R.mipmap.permission_ic_contacts));
        MyHiPermission.create(BasePermissionsActivity.this)
                .title(getString(R.string.hint_alert_open))
                .msg(getString(R.string.hint_permisson_phone))
                .style(R.style.PermissionBlueStyle)
                .permissions(permissionItems)
                .checkMutiPermission(permissionCallback);
    }

    //存储权限
    protected void PermissonWRITE(PermissionCallback permissionCallback) {
        List<PermissionItem> permissions = new ArrayList<>();
        // WRITE_EXTERNAL_STORAGE is added only below API 33. From 33 on the list stays empty and
        // is still passed to MyHiPermission.
        if (Build.VERSION.SDK_INT < 33)
            permissions.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    getString(R.string.hint_permission_sd), R.mipmap.permission_ic_sd));
        MyHiPermission.create(getApplicationContext())
                .permissions(permissions)
                .style(R.style.MyDialog)
                .checkMutiPermission(permissionCallback);
    }

    //定位权限
    protected void requestLocationPermission(PermissionCallback permissionCallback) {
        List<PermissionItem> permissions = new ArrayList<>();
        permissions.add(new PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION, getString(R.string.hint_permission_location), R.mipmap.permission_ic_location));
        // The list grows with the API level. API 30 gives one item (fine location). API 31 and 32
        // give four, adding the three Bluetooth permissions. API 33 and above give five, adding
        // POST_NOTIFICATIONS.
        if (Build.VERSION.SDK_INT >= 31) {
            permissions.add(new PermissionItem(Manifest.permission.BLUETOOTH_SCAN, getString(R.string.hint_bluetooth), R.mipmap.permission_ic_bluetooth));
            permissions.add(new PermissionItem(Manifest.permission.BLUETOOTH_ADVERTISE, getString(R.string.hint_bluetooth), R.mipmap.permission_ic_bluetooth));
            permissions.add(new PermissionItem(Manifest.permission.BLUETOOTH_CONNECT, getString(R.string.hint_bluetooth), R.mipmap.permission_ic_bluetooth));
        }
        if (Build.VERSION.SDK_INT >= 33) {//安卓13通知权限
            permissions.add(new PermissionItem(Manifest.permission.POST_NOTIFICATIONS, getString(R.string.hint_notification), R.mipmap.permission_ic_notice));
        }
        MyHiPermission.create(getApplicationContext())
                .title(getString(R.string.hint_boot_permission))
                .permissions(permissions)
                .style(R.style.MyDialog)
                .checkMutiPermission(permissionCallback);
    }

    //拍摄权限
    protected void requestCameraAndStoragePermission(PermissionCallback permissionCallback) {
        List<PermissionItem> permissions = new ArrayList<>();
        permissions.add(new PermissionItem(Manifest.permission.CAMERA, getString(R.string.hint_permission_camera), R.mipmap.permission_ic_camera));
        // The list always holds two items: CAMERA, plus READ_MEDIA_IMAGES on API 33 and above or
        // WRITE_EXTERNAL_STORAGE below it.
        if (Build.VERSION.SDK_INT >= 33)
            permissions.add(new PermissionItem(Manifest.permission.READ_MEDIA_IMAGES, getString(R.string.hint_permission_sd), R.mipmap.permission_ic_sd));
        else permissions.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.hint_permission_sd), R.mipmap.permission_ic_sd));
        MyHiPermission.create(getApplicationContext())
                .title(getString(R.string.hint_boot_permission))
                .permissions(permissions).style(R.style.MyDialog).checkMutiPermission(permissionCallback);
    }

    //拍摄权限
    public void requestCameraPermission(PermissionCallback permissionCallback) {

        List<PermissionItem> permissions = new ArrayList<PermissionItem>();
        permissions.add(new PermissionItem(Manifest.permission.CAMERA, getString(R.string.hint_permission_camera), R.mipmap.permission_ic_camera));
        // Unlike requestCameraAndStoragePermission, this sets no title and asks only for CAMERA on
        // API 33 and above.
        if (Build.VERSION.SDK_INT < 33)
            permissions.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.hint_permission_sd), R.mipmap.permission_ic_sd));
        MyHiPermission.create(getApplicationContext())
                .permissions(permissions)
                .style(R.style.MyDialog)
                .checkMutiPermission(permissionCallback);

    }

    public void requestStoragePermission(PermissionCallback permissionCallback) {
        List<PermissionItem> permissions = new ArrayList<PermissionItem>();
        // Builds the same list as PermissonWRITE, empty from API 33 on, but adds a title to the
        // dialog.
        if (Build.VERSION.SDK_INT < 33)
            permissions.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.hint_permission_sd), R.mipmap.permission_ic_sd));
        MyHiPermission.create(getApplicationContext())
                .title(getString(R.string.hint_boot_permission))
                .permissions(permissions).style(R.style.MyDialog).checkMutiPermission(permissionCallback);
    }

    /**
     * This overload passes this activity as the callback, so results only reach the logging
     * methods below. It asks for fine location alone, with no Bluetooth or notification
     * permissions.
     */
    protected void requestLocationPermission() {
        List<PermissionItem> permissions = new ArrayList<PermissionItem>();
        permissions.add(new PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION, getString(R.string.hint_permission_location), R.mipmap.permission_ic_location));
        MyHiPermission.create(getApplicationContext())
                .title(getString(R.string.hint_boot_location_title))
                .msg(getString(R.string.hint_boot_location_message))
                .permissions(permissions).style(R.style.MyDialog).checkMutiPermission(this);
    }

    /**
     * Returns true below API 23 or when overlay drawing is already allowed. Otherwise it opens the
     * settings screen with request code 0 and returns false at once, so the user's choice arrives
     * later through onActivityResult.
     */
    public boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(this)) {//没有权限，申请权限
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 0);
                return false;
            }
        }
        return true;
    }

    /**
     * Each of the four callback methods only writes a fixed tag through LogUtils.e. They fire only
     * for requests that pass this activity as the callback.
     */
    @Override
    public void onClose() {
        LogUtils.e("onClose");
    }

    @Override
    public void onFinish() {
        LogUtils.e("onFinish");
    }

    /**
     * The denied permission name and its list position are received, but only the fixed text is
     * logged.
     */
    @Override
    public void onDeny(String permission, int position) {
        LogUtils.e("onDeny");
    }

    @Override
    public void onGuarantee(String permission, int position) {
        LogUtils.e("onGuarantee");
    }
}
