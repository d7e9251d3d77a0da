/*
 * Opens the screen where the user can allow this app to start on its own. The target depends on
 * the device maker and the API level. jumpStartInterface matches Build.MANUFACTURER against fixed
 * labels, picks a settings activity (and sometimes a backup one) from an API-level ladder, and
 * starts it with a single shared intent. If launching fails, it tries the backup and then the
 * general system settings screen. Devices with no matching label get this app's own details page
 * instead.
 */
package com.lorretra.iband_new.tool.help;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

public class MobileInfoUtils {
    /**
     * 获取手机型号
     */
    private static String getMobileType() {
        // This returns the manufacturer string, not the model. The switch below compares it
        // exactly and case-sensitively, so a value that differs from a label only in letter case
        // falls through to the default branch.
        return Build.MANUFACTURER;
    }

    /**
     * 跳转到当前应用的自启动管理界面
     */
    public static void jumpStartInterface(Context context) {
        // One intent object is reused through the method, so the new-task flag added below is
        // still set during the backup attempt in the catch block. The final settings fallback
        // builds a fresh intent and adds the flag again.
        Intent intent = new Intent();
        // This stays null for branches that only set an action. In that case setComponent(null)
        // leaves the intent to be resolved from its action and data.
        ComponentName componentName = null;
        ComponentName backupComponentName = null;    //主界面打开失败时使用的备用界面
        try {
            // The flag is required because the context may be a non-activity context, such as a
            // service or the application, and starting an activity from one of those needs a new
            // task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String mobileType = getMobileType();
            Log.e("AutoStartHelper", "******************当前手机型号为："+getMobileType());
            // A null manufacturer would make this string switch throw, and the catch block turns
            // that into the settings fallback.
            switch (mobileType) {
                case "HUAWEI"://华为手机
                    String activityName = "com.huawei.systemmanager.optimize.process.ProtectActivity";
                    // The ladder is checked from the top down. For example, API 28 fails the first
                    // test and takes the API 26 branch, which also sets a backup. API 20 or lower
                    // matches no branch and keeps the initial activity.
                    if (Build.VERSION.SDK_INT >= 29) {
                        activityName = "com.android.settings.Settings$AppAndNotificationDashboardActivity";
                    } else if (Build.VERSION.SDK_INT >= 26){
                        activityName = "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity";
                        backupComponentName = new ComponentName("com.huawei.systemmanager","com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                    } else if (Build.VERSION.SDK_INT >= 24) {
                        activityName = "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity";
                    } else if (Build.VERSION.SDK_INT >= 23) {
                        activityName = "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity";
                    } else if (Build.VERSION.SDK_INT >= 21) {
                        activityName = "com.huawei.systemmanager.optimize.bootstart.BootStartActivity";
                    }
                    // The package is chosen with the same API 29 test as the ladder. The settings
                    // activity picked at 29 and above is therefore always paired with the settings
                    // package, and every older level with the system-manager package.
                    componentName = new ComponentName((Build.VERSION.SDK_INT >= 29) ? "com.android.settings" : "com.huawei.systemmanager", activityName);
                    break;
                case "HONOR"://荣耀
                    String honorActivity = "com.hihonor.systemmanager.optimize.process.ProtectActivity";
                    // This is the same ladder without an API 29 step. Everything from API 26 up
                    // gets the startup-control activity plus a backup list activity.
                    if (Build.VERSION.SDK_INT >= 26) {
                        honorActivity = "com.hihonor.systemmanager.appcontrol.activity.StartupAppControlActivity";
                        backupComponentName = new ComponentName("com.hihonor.systemmanager","com.hihonor.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                    } else if (Build.VERSION.SDK_INT >= 24) {
                        honorActivity = "com.hihonor.systemmanager.startupmgr.ui.StartupNormalAppListActivity";
                    } else if (Build.VERSION.SDK_INT >= 23) {
                        honorActivity = "com.hihonor.systemmanager.startupmgr.ui.StartupNormalAppListActivity";
                    } else if (Build.VERSION.SDK_INT >= 21) {
                        honorActivity = "com.hihonor.systemmanager.optimize.bootstart.BootStartActivity";
                    }
                    componentName = new ComponentName("com.hihonor.systemmanager", honorActivity);
                    break;
                case "Xiaomi"://小米
                    String xiaomiActivity = "com.miui.permcenter.autostart.AutoStartManagementActivity";
                    componentName = new ComponentName("com.miui.securitycenter", xiaomiActivity);
                    break;
                case "OPPO"://oppo
                    String OPPOActivity = "com.oppo.safe.permission.startup.StartupAppListActivity";
                    String Manage = "com.oppo.safe";
                    // Below API 23 the initial package and activity pair stays. From API 23 both
                    // are replaced together.
                    if (Build.VERSION.SDK_INT >= 23) {
                        OPPOActivity = "com.coloros.privacypermissionsentry.PermissionTopActivity";
                        Manage = "com.coloros.safecenter";
                    }
                    componentName = new ComponentName(Manage, OPPOActivity);
                    break;
                case "Meizu"://魅族
                    // The leading dot after the slash makes unflattenFromString prefix the class
                    // name with the package name.
                    componentName = ComponentName.unflattenFromString("com.meizu.safe/.permission.PermissionMainActivity");
                    break;
                case "vivo"://维沃
                    String VIVOActivity = "com.iqoo.secure.activity.BgStartUpManagerActivity";
                    String vivoActivity = "com.iqoo.secure";
                    // API 23 to 25 all resolve to the same package and activity pair, and API 26
                    // and up use the tab activity. Below API 23 the initial pair remains.
                    if (Build.VERSION.SDK_INT >= 26) {
                        VIVOActivity = "com.vivo.permissionmanager.activity.PurviewTabActivity";
                        vivoActivity = "com.vivo.permissionmanager";
                    } else if (Build.VERSION.SDK_INT >= 24) {
                        VIVOActivity = "com.vivo.permissionmanager.activity.BgStartUpManagerActivity";
                        vivoActivity = "com.vivo.permissionmanager";
                    } else if (Build.VERSION.SDK_INT >= 23) {
                        VIVOActivity = "com.vivo.permissionmanager.activity.BgStartUpManagerActivity";
                        vivoActivity = "com.vivo.permissionmanager";
                    }
                    componentName = new ComponentName(vivoActivity, VIVOActivity);
                    break;

                case "ulong":/* 酷派 */
                    componentName = new ComponentName("com.yulong.android.coolsafe", ".ui.activity.autorun.AutoRunListActivity");
                    break;
                case "Letv":/* 乐视 */
                    // Only an action is set and componentName stays null, so the launch depends on
                    // an installed activity handling that action. If none does, startActivity
                    // throws and the catch block opens settings.
                    intent.setAction("com.letv.android.permissionautoboot");
                    break;
                case "samsung":/* 三星 */
                    String samsungActivity = "com.samsung.android.sm.ui.ram.AutoRunActivity";
                    // From API 26 the scoreboard activity replaces the auto-run list, in the same
                    // package.
                    if (Build.VERSION.SDK_INT >= 26) {
                        samsungActivity = "com.samsung.android.sm.ui.scoreboard.CstyleScoreBoardActivity";
                    }
                    componentName = new ComponentName("com.samsung.android.sm_cn", samsungActivity);
                    break;
                default:/* 其他 */
                    // GINGERBREAD is API 9, so in practice this opens the details page for this
                    // app's package through a "package:" URI, with no explicit component.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                        intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
                    }
                    break;
            }
            // The component is applied after the switch so every branch shares one launch point.
            // When a component is set, it decides which activity opens, not the action.
            intent.setComponent(componentName);
            // Starting an activity that is not installed throws, typically
            // ActivityNotFoundException, which sends control to the fallbacks below.
            context.startActivity(intent);
        } catch (Exception e) { //出错时先尝试备用界面，再打开设置页面
            // A backup exists only where a branch set one. Either way, the general settings screen
            // is the last resort.
            if (backupComponentName!=null){
                try {
                    intent.setComponent(backupComponentName);
                    context.startActivity(intent);
                } catch (Exception exception) {
                    intent=new Intent(Settings.ACTION_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Exceptions thrown by this last startActivity are not caught here and reach
                    // the caller.
                    context.startActivity(intent);
                }
            }else {
                intent=new Intent(Settings.ACTION_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

}
