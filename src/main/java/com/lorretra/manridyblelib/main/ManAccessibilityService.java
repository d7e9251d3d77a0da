/*
 * Runs as an accessibility service that watches notification-state events. For each one it takes
 * the package name and the first text entry, and hands non-empty pairs to an AppNotificationTool.
 * The tool is built only once the system connects the service. Two static helpers let the app open
 * the system accessibility settings and check whether this service is in the enabled list.
 */
package com.lorretra.manridyblelib.main;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

import com.lorretra.manridyblelib.BleTool.AppNotificationTool;
import com.lorretra.manridyblelib.BleTool.Ble2SPTool;
import com.lorretra.manridyblelib.BleTool.LogTool;

public class ManAccessibilityService extends AccessibilityService {

    private String TAG = ManAccessibilityService.class.getName();     //TAG
    private Ble2SPTool spTool;
    private AppNotificationTool appNotificationTool;

    public ManAccessibilityService() {
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        Log.e(TAG, "onServiceConnected");
        // onAccessibilityEvent dereferences this field, so it must be set here before any
        // notification event is handled.
        appNotificationTool = new AppNotificationTool(this);
    }

    /**
     * Tries the accessibility settings screen first and falls back to the general settings screen
     * if that start throws; if both fail, the errors are only printed.
     */
    public static void OpenAccessibility(Context context) {
        try {
            context.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
        } catch (Exception e) {
            try {
                context.startActivity(new Intent(Settings.ACTION_SETTINGS));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.e(TAG, "onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy");
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        LogTool.e(TAG, event.getWindowId() + "=" + event.toString());
        if (event.getEventType() == AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED) {
            String packageName = event.getPackageName().toString();
            // Notifications with no text are dropped; only the first text entry is forwarded, and
            // any further entries are just logged.
            if (event.getText().size() == 0) {
                return;
            }
            Log.i(TAG, "event text[] length is" + event.getText().size());
            for (CharSequence temp : event.getText()) {
                Log.i(TAG, "receive content is : " + temp);
            }
            String content = event.getText().get(0).toString();
            if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(content)) {
                appNotificationTool.sendContent(packageName, content);
            }
        }
    }

    @Override
    public void onInterrupt() {
        Log.e(TAG, "onInterrupt");
    }

    /**
     * Returns true only when the global ACCESSIBILITY_ENABLED setting equals 1 and the
     * colon-separated enabled-services list contains this app's package plus "/" plus this class's
     * canonical name, compared without case, e.g.
     * "packageName/com.lorretra.manridyblelib.main.ManAccessibilityService". A missing global
     * setting leaves the flag at 0, and a null list also yields false.
     */
    public static boolean isAccessibilitySettingsOn(Context mContext) {
        int accessibilityEnabled = 0;
        final String service = mContext.getPackageName() + "/" + ManAccessibilityService.class.getCanonicalName();
        try {
            accessibilityEnabled = Settings.Secure.getInt(
                    mContext.getApplicationContext().getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException ignored) {
        }
        TextUtils.SimpleStringSplitter colonSplitter = new TextUtils.SimpleStringSplitter(':');
        if (accessibilityEnabled == 1) {
            String settingValue = Settings.Secure.getString(
                    mContext.getApplicationContext().getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null) {
                colonSplitter.setString(settingValue);
                while (colonSplitter.hasNext()) {
                    String accessibilityService = colonSplitter.next();
                    if (accessibilityService.equalsIgnoreCase(service)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
