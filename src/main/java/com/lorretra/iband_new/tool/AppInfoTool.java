/*
 * Scans the launcher apps in the background and keeps those that are neither tied to a menu entry
 * nor excluded. The constructor stores the menu list, builds the exclusion list, loads the saved
 * package-name choices and starts the task. doInBackground turns menu ids into fixed package
 * names, queries every launcher activity and keeps the apps that pass the filters. onPostExecute
 * then publishes the result map on the main thread. getAppHas and getPackageNameList both start
 * empty and are complete only once the task has finished.
 */
package com.lorretra.iband_new.tool;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;

import com.lorretra.iband_new.application.App;
import com.lorretra.manridyblelib.Bean.OtherPackNameBean;
import com.lorretra.manridyblelib.BleTool.Ble2SPTool;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.msql.ViewBean.AppMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppInfoTool extends AsyncTask<Object, Integer, HashMap<String, ResolveInfo>> {

    private Context context;
    private PackageManager pm;
    private List<AppMenu> menuList;
    private ArrayList<String> delList = new ArrayList<String>();
    private HashMap<String, ResolveInfo> appHas = new HashMap<String, ResolveInfo>();
    private ArrayList<String> packageNameList = new ArrayList<>();
    private OtherPackNameBean otherPackNameBean;

    /**
     * Returns 0 when the package manager cannot find the app's own package.
     */
    public static int getVersionCode(Context mContext) {
        int versionCode = 0;
        try {
            versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Unlike the static helpers, this one lets the lookup failure reach the caller.
     */
    private String getVersionName() throws Exception {
        PackageManager packageManager = App.instance.getPackageManager();
        PackageInfo packinfo = packageManager.getPackageInfo(App.instance.getPackageName(), 0);
        return packinfo.versionName;
    }

    /**
     * Returns an empty string when the lookup fails.
     */
    public static String getVerName(Context context) {
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    private String packageName = "";

    public AppInfoTool(Context context, List<AppMenu> menuList) {
        this.context = context;
        this.menuList = menuList;
        // The app's own package, skipped in the scan so it never lists itself.
        packageName = VersionUtil.getPackageInfo(context).packageName;
        pm = context.getPackageManager();
        Ble2SPTool b2sp = new Ble2SPTool(this.context);
        initDelList();
        otherPackNameBean = b2sp.getOtherPackNames();
        // Runs last because doInBackground reads delList and otherPackNameBean, which must already
        // be set.
        this.execute();//启动AsyncTask
    }

    public ArrayList<String> getPackageNameList() {
        // Holds the scanned packages that also appear in the saved choices, each added once during
        // the background scan.
        if (packageNameList == null) packageNameList = new ArrayList<>();
        return packageNameList;
    }

    @Override
    protected HashMap<String, ResolveInfo> doInBackground(Object[] objects) {
        ArrayList<String> menuPackages = new ArrayList<>();
        for (AppMenu appMenu : menuList) {
            // Ids without a case add nothing, so the apps for those entries stay in the result; an
            // id mapped to several packages excludes all of them.
            switch (appMenu.menuId) {
                case 0x02:
                    menuPackages.add("com.tencent.mm");
                    break;
                case 0x04:
                    menuPackages.add("com.tencent.mobileqq");
                    menuPackages.add("com.tencent.mobileqqi");
                    menuPackages.add("com.tencent.qqlite");
                    break;
                case 0x05:
                    menuPackages.add("com.whatsapp");
                    break;
                case 0x06:
                    menuPackages.add("com.facebook.katana");
                    break;
                case 0x07:
                    menuPackages.add("jp.naver.line.android");
                    break;
                case 0x08:
                    menuPackages.add("com.twitter.android");
                    break;
                case 0x09:
                    menuPackages.add("com.skype.raider");
                    break;
                case 0x0A:
                    menuPackages.add("com.instagram.android");
                    break;
                case 0x0C:
                    menuPackages.add("com.linkedin.android");
                    break;
                case 0x0D:
                    menuPackages.add("com.skype.raider");
                    menuPackages.add("com.skype.rover");
                    break;
                case 0x0E:
                    menuPackages.add("com.kakao.talk");
                    break;
                case 0x0F:
                    menuPackages.add("com.viber.voip");
                    break;
                case 0x10:
                    menuPackages.add("kik.android");
                    break;
            }
        }
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> launchers = pm.queryIntentActivities(mainIntent, 0);
        // This local map shadows the field; a package with several launcher activities keeps only
        // the last, since put replaces by package name.
        HashMap<String, ResolveInfo> appHas = new HashMap<String, ResolveInfo>();
        for (ResolveInfo info : launchers) {
            try {
                String label = info.loadLabel(pm).toString();
                String pkgString = info.activityInfo.packageName;
                if (packageName.equals(pkgString) || menuPackages.contains(pkgString) || delList.contains(pkgString) || StringUtil.isEmpty(label))
                    continue;
                appHas.put(pkgString, info);
                // Runs after the put, so an exception here still leaves the app in the map; the
                // exception is swallowed and the scan moves on to the next entry.
                if (otherPackNameBean.getPackNames().contains(pkgString) && !packageNameList.contains(pkgString)) {
                    LogUtils.e("pk=" + pkgString);
                    packageNameList.add(pkgString);
                }
            } catch (Exception ignored) {
            }
        }
        return appHas;
    }

    @Override
    protected void onPostExecute(HashMap<String, ResolveInfo> appHas) {
        // Replaces the empty map created with the object, so getAppHas returns the scan result
        // only from here on.
        this.appHas = appHas;
        super.onPostExecute(appHas);
    }

    public HashMap<String, ResolveInfo> getAppHas() {
        return appHas;
    }

    public PackageManager getPm() {
        return pm;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Fixed package names always left out of the scan, alongside the menu packages and the app
     * itself.
     */
    private void initDelList() {
        delList.add("com.android.dialer"); //拨号
        delList.add("com.android.mms"); //信息
        delList.add("com.android.contacts"); //联系人
        delList.add("com.google.android.apps.messaging");
        delList.add("com.samsung.android.contacts");
        delList.add("com.samsung.android.messaging");
        delList.add("com.sonyericsson.conversations");
        delList.add("com.sonyericsson.android.socialphonebook");
    }
}
