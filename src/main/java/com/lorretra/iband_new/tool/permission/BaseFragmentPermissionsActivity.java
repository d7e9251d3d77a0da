/*
 * Provides a FragmentActivity base that adds a swipe-to-finish gesture and a set of
 * permission-request helpers. A SwipeBackActivityHelper is created in onCreate and driven from
 * onCreate and onPostCreate. The view lookup, layout access, gesture toggle and swipe-finish calls
 * all go through that helper. Each permission helper builds a list of PermissionItem entries,
 * whose contents depend on the API level, and hands it to MyHiPermission with a title, optional
 * message and style. Results go to the caller's PermissionCallback, or to this activity's own
 * callback methods, which only log.
 */
package com.lorretra.iband_new.tool.permission;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.tool.LogUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.Utils;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

public class BaseFragmentPermissionsActivity extends FragmentActivity implements PermissionCallback, SwipeBackActivityBase {
    /**
     * Created in onCreate. getSwipeBackLayout and the methods built on it use the helper without a
     * null check, so they must not run before onCreate.
     */
    private SwipeBackActivityHelper mHelper;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mHelper = new SwipeBackActivityHelper(this);
        // onActivityCreate here and onPostCreate below must run in that order, which the activity
        // lifecycle provides.
        mHelper.onActivityCreate();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.onPostCreate();
    }

    @Override
    public View findViewById(int id) {
        // A miss among the activity's own views falls back to the helper's lookup. Before onCreate
        // the helper is null, so the plain result, possibly null, is returned.
        View v = super.findViewById(id);
        if (v == null && mHelper != null)
            return mHelper.findViewById(id);
        return v;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        // Turns the edge-swipe gesture on the layout on or off.
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        // The activity is made translucent first, so whatever lies beneath can show while the
        // layout scrolls away and finishes the activity.
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating",
                    TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (Boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * 短信和电话权限
     */
    protected void PermissonSMS_Phone(PermissionCallback permissionCallback) {
        // Items are passed on in the order they are added. On API 28 and above ANSWER_PHONE_CALLS
        // comes first, giving six items; below that there are five. Several phone items share the
        // same text and icon.
        List<PermissionItem> permissionItems = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            permissionItems.add(new PermissionItem(Manifest.permission.ANSWER_PHONE_CALLS, getString(R.string.hint_phone), R.mipmap.permission_ic_phone));
        }
        permissionItems.add(new PermissionItem(Manifest.permission.RECEIVE_SMS, getString(R.string.hint_sms), R.mipmap.permission_ic_message));
        permissionItems.add(new PermissionItem(Manifest.permission.READ_CONTACTS, getString(R.string.hint_contacts), R.mipmap.permission_ic_contacts));
        permissionItems.add(new PermissionItem(Manifest.permission.READ_PHONE_STATE, getString(R.string.hint_phone), R.mipmap.permission_ic_phone));
        permissionItems.add(new PermissionItem(Manifest.permission.READ_CALL_LOG, getString(R.string.hint_phone), R.mipmap.permission_ic_phone));
        permissionItems.add(new PermissionItem(Manifest.permission.CALL_PHONE, getString(R.string.hint_call), R.mipmap.permission_ic_phone_remind));
        // Uses this activity as the context and the blue style, whereas the location and camera
        // helpers pass the application context and MyDialog.
        MyHiPermission.create(this)
                .title(getString(R.string.hint_alert_open))
                .msg(getString(R.string.hint_request_alert_app))
                .style(R.style.PermissionBlueStyle)
                .permissions(permissionItems)
                .checkMutiPermission(permissionCallback);
    }

    /**
     * 短信
     */
    public void PermissonSMS(PermissionCallback permissionCallback) {
        // This is a subset of the combined request: only SMS receipt and contacts, with its own
        // message text.
        List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.RECEIVE_SMS, getString(R.string.hint_sms), R.mipmap.permission_ic_message));
        permissionItems.add(new PermissionItem(Manifest.permission.READ_CONTACTS, getString(R.string.hint_contacts), R.mipmap.permission_ic_contacts));
        MyHiPermission.create(this)
                .title(getString(R.string.hint_alert_open))
                .msg(getString(R.string.hint_request_sms_alert))
                .style(R.style.PermissionBlueStyle)
                .permissions(permissionItems)
                .checkMutiPermission(permissionCallback);
    }

    /**
     * 电话权限
     */
    public void PermissonPhone(PermissionCallback permissionCallback) {
        List<PermissionItem> permissionItems = new ArrayList<>();
        // This is the same phone set as PermissonSMS_Phone without RECEIVE_SMS, with contacts
        // moved to the end of the list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            permissionItems.add(new PermissionItem(Manifest.permission.ANSWER_PHONE_CALLS, getString(R.string.hint_phone), R.mipmap.permission_ic_phone));
        }
        permissionItems.add(new PermissionItem(Manifest.permission.READ_PHONE_STATE, getString(R.string.hint_phone), R.mipmap.permission_ic_phone));
        permissionItems.add(new PermissionItem(Manifest.permission.READ_CALL_LOG, getString(R.string.hint_phone), R.mipmap.permission_ic_phone));
        permissionItems.add(new PermissionItem(Manifest.permission.CALL_PHONE, getString(R.string.hint_call), R.mipmap.permission_ic_phone_remind));
        permissionItems.add(new PermissionItem(Manifest.permission.READ_CONTACTS, getString(R.string.hint_contacts), R.mipmap.permission_ic_contacts));
        MyHiPermission.create(this)
                .title(getString(R.string.hint_alert_open))
                .msg(getString(R.string.hint_permisson_phone))
                .style(R.style.PermissionBlueStyle)
                .permissions(permissionItems)
                .checkMutiPermission(permissionCallback);
    }

    /**
     * Builds the connection-related set for the caller's callback. Fine location is always
     * included, the three Bluetooth runtime permissions are added on API 31 and above, and
     * notification posting on API 33 and above. For example, API 30 yields one item, API 31 four
     * and API 33 five.
     */
    protected void requestLocationPermission(PermissionCallback permissionCallback) {
        List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION, getString(R.string.hint_permission_location), R.mipmap.permission_ic_location));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionItems.add(new PermissionItem(Manifest.permission.BLUETOOTH_SCAN, getString(R.string.hint_bluetooth), R.mipmap.permission_ic_bluetooth));
            permissionItems.add(new PermissionItem(Manifest.permission.BLUETOOTH_ADVERTISE, getString(R.string.hint_bluetooth), R.mipmap.permission_ic_bluetooth));
            permissionItems.add(new PermissionItem(Manifest.permission.BLUETOOTH_CONNECT, getString(R.string.hint_bluetooth), R.mipmap.permission_ic_bluetooth));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionItems.add(new PermissionItem(Manifest.permission.POST_NOTIFICATIONS, getString(R.string.hint_notification), R.mipmap.permission_ic_notice));
        }
        MyHiPermission.create(getApplicationContext())
                .title(getString(R.string.hint_boot_location_title))
                .msg(getString(R.string.hint_boot_location_message))
                .permissions(permissionItems)
                .style(R.style.MyDialog)
                .checkMutiPermission(permissionCallback);
    }

    /**
     * Requests exactly the same list, title and style as requestLocationPermission. The only
     * difference is the callback, which is this activity, so results reach the logging methods
     * below unless a subclass overrides them.
     */
    protected void initPermisson() {
        List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION, getString(R.string.hint_permission_location), R.mipmap.permission_ic_location));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionItems.add(new PermissionItem(Manifest.permission.BLUETOOTH_SCAN, getString(R.string.hint_bluetooth), R.mipmap.permission_ic_bluetooth));
            permissionItems.add(new PermissionItem(Manifest.permission.BLUETOOTH_ADVERTISE, getString(R.string.hint_bluetooth), R.mipmap.permission_ic_bluetooth));
            permissionItems.add(new PermissionItem(Manifest.permission.BLUETOOTH_CONNECT, getString(R.string.hint_bluetooth), R.mipmap.permission_ic_bluetooth));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionItems.add(new PermissionItem(Manifest.permission.POST_NOTIFICATIONS, getString(R.string.hint_notification), R.mipmap.permission_ic_notice));
        }
        MyHiPermission.create(getApplicationContext())
                .title(getString(R.string.hint_boot_location_title))
                .msg(getString(R.string.hint_boot_location_message))
                .permissions(permissionItems)
                .style(R.style.MyDialog)
                .checkMutiPermission(this);

    }

    /**
     * These are the default callbacks used by initPermisson. Each only logs its event name, and
     * the permission and position arguments are ignored.
     */
    @Override
    public void onClose() {
        LogUtils.e("onClose");
    }

    @Override
    public void onFinish() {
        LogUtils.e("onFinish");
    }

    @Override
    public void onDeny(String permission, int position) {
        LogUtils.e("onDeny");
    }

    @Override
    public void onGuarantee(String permission, int position) {
        LogUtils.e("onGuarantee");
    }

    /**
     * Camera is always requested, and write access to external storage is added only below API 33.
     * On API 33 and later the list therefore holds camera alone. Only a title is set, with no
     * message.
     */
    public void requestCameraAndStoragePermission(PermissionCallback permissionCallback) {
        List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, getString(R.string.hint_permission_camera), R.mipmap.permission_ic_camera));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.hint_permission_sd), R.mipmap.permission_ic_sd));

        }

        MyHiPermission.create(getApplicationContext())
                .title(getString(R.string.hint_boot_permission))
                .permissions(permissionItems)
                .style(R.style.MyDialog)
                .checkMutiPermission(permissionCallback);
    }

    /**
     * A single-item camera request with the same title and style as the camera-and-storage
     * request.
     */
    public void requestCameraPermission(PermissionCallback permissionCallback) {
        List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, getString(R.string.hint_permission_camera), R.mipmap.permission_ic_camera));
        MyHiPermission.create(getApplicationContext())
                .title(getString(R.string.hint_boot_permission))
                .permissions(permissionItems)
                .style(R.style.MyDialog)
                .checkMutiPermission(permissionCallback);
    }
}
