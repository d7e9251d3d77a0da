/*
 * Shows one notification switch per app and saves the choices for the app to use when forwarding
 * notifications. The rows are built in code under a title bar, and `menus` and `packages` share
 * the app id as their key. Tapping a named app's row flips its switch in place. The "other" row
 * opens a picker that depends on an `AppInfoTool` loader, which reports whether its work is
 * finished. The save button writes the switches to `IbandDB`, and writes the other-package list
 * and the master APP flag to `getBleSP()`. It may then open the notification-access settings
 * before it finishes.
 */
package com.lorretra.iband_new.activity.setting.alert;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.databinding.ItemMenuAppBinding;
import com.lorretra.iband_new.dialog.AppNameDialog;
import com.lorretra.iband_new.tool.AppInfoTool;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.Bean.OtherPackNameBean;
import com.lorretra.manridyblelib.BleTool.AppNotificationTool;
import com.lorretra.manridyblelib.main.AppNotificationListenerService;
import com.lorretra.manridyblelib.msql.DataBean.AppModel;
import com.lorretra.manridyblelib.msql.IbandDB;
import com.lorretra.manridyblelib.msql.ViewBean.AppMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App notification switches: one row per app the watch supports (item_menu_app), plus "other
 * apps", whose packages are picked in AppNameDialog. Saved to IbandDB (app switches) and
 * Ble2SPTool (other packages, master APP switch), which AppNotificationTool reads.
 */
public class AppActivity extends BaseActivity {

    /**
     * Rows in display order. Clicks change `menuOn` in place, and the save button stores the list
     * as it is.
     */
    private final List<AppMenu> menus = new ArrayList<>();
    /**
     * Maps each app id to the package whose icon the row shows. It holds null for the "other" row.
     */
    private final Map<Integer, String> packages = new HashMap<>();
    private AppInfoTool appInfoTool;
    private AppNameDialog appNameDialog;
    /**
     * Binding of the "other" row, kept so the loader can hide that row's spinner when it finishes.
     * It stays null when the device has no other-app row.
     */
    private ItemMenuAppBinding otherRow;

    /**
     * Whether the notification listener is running in this process. On OPPO it can be enabled
     * but stopped.
     */
    public static boolean isNotifiactionService(Context context) {
        // Returns false when the activity manager or its service list is unavailable. Otherwise it
        // looks for the listener component among the running services.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = manager == null ? null : manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) return false;
        ComponentName listener = new ComponentName(context, AppNotificationListenerService.class);
        for (ActivityManager.RunningServiceInfo service : services) {
            // A match also needs this process's pid, so a listener entry running in another
            // process does not count.
            if (listener.equals(service.service) && service.pid == android.os.Process.myPid()) return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout of its own: the title bar over a scrolling column of item_menu_app rows.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        getLayoutInflater().inflate(R.layout.layout_titlebar, root, true);
        ScrollView scroll = new ScrollView(this);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        // Height 0 with weight 1 lets the scroll view fill the space left below the title bar.
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        setTitleBar(getString(R.string.hint_menu_alert_app), true, this, getString(R.string.hint_save));
        // The menus must exist before the rows are added, because `addRow` reads `packages` for
        // the icons.
        initMenus();
        for (AppMenu menu : menus) {
            addRow(list, menu);
        }
        // The loader gets the same `menus` list. Its completion callback hides the "other" row's
        // spinner, which starts out visible.
        appInfoTool = new AppInfoTool(this, menus) {
            @Override
            protected void onPostExecute(HashMap<String, ResolveInfo> appHas) {
                super.onPostExecute(appHas);
                if (otherRow != null) otherRow.progressBar.setVisibility(View.GONE);
            }
        };
    }

    /** The apps of the saved device (as BluetoothLeService lists them) with their stored switches. */
    private void initMenus() {
        // App id mapped to its saved switch. An app with no saved record shows as off.
        Map<Integer, Boolean> stored = new HashMap<>();
        for (AppModel model : IbandDB.getInstance().getAppList()) {
            stored.put(model.getAppId(), model.isOnOff());
        }
        // The first five apps are always listed. A null saved device stops the list after them.
        BleBase base = getMyApplication().getSaveBleBase();
        addMenu(stored, AppNotificationTool.APP_ID_WX, "WeChat", AppNotificationTool.PAGE_NAME_WX);
        addMenu(stored, AppNotificationTool.APP_ID_QQ, "QQ", AppNotificationTool.PAGE_NAME_QQ);
        addMenu(stored, AppNotificationTool.APP_ID_WHATSAPP, "WhatsApp", AppNotificationTool.PAGE_NAME_WHATSAPP);
        addMenu(stored, AppNotificationTool.APP_ID_FACEBOOK, "Facebook", AppNotificationTool.PAGE_NAME_FACEBOOK);
        addMenu(stored, AppNotificationTool.APP_ID_LINE, "Line", AppNotificationTool.PAGE_NAME_LINE);
        if (base == null) return;
        if (base.isAppNewShow()) {
            addMenu(stored, AppNotificationTool.APP_ID_TWITTER, "Twitter", AppNotificationTool.PAGE_NAME_TWITTER);
            addMenu(stored, AppNotificationTool.APP_ID_SKYPE, "Skype", AppNotificationTool.PAGE_NAME_SKYPE);
            addMenu(stored, AppNotificationTool.APP_ID_INS, "Instagram", AppNotificationTool.PAGE_NAME_INS);
        }
        if (base.isAppNewShow2()) {
            addMenu(stored, AppNotificationTool.APP_ID_linkedin, "LinkedIn", AppNotificationTool.PAGE_linkedin);
            addMenu(stored, AppNotificationTool.APP_ID_snapchat, "Snapchat", AppNotificationTool.PAGE_snapchat);
            addMenu(stored, AppNotificationTool.APP_ID_kokaotalk, "KakaoTalk", AppNotificationTool.PAGE_kokaotalk);
            addMenu(stored, AppNotificationTool.APP_ID_Viber, "Viber", AppNotificationTool.PAGE_Viber);
            addMenu(stored, AppNotificationTool.APP_ID_kik_messenger, "Kik", AppNotificationTool.PAGE_kik_messenger);
        }
        if (base.isGmail_tixing()) {
            addMenu(stored, AppNotificationTool.APP_ID_gmail, "Gmail", AppNotificationTool.PAGE_Gmail);
        }
        // Only this row passes a null package, so it keeps the default icon.
        if (base.isAppOther()) {
            addMenu(stored, AppNotificationTool.APP_ID_other, getString(R.string.hint_app_other), null);
        }
    }

    private void addMenu(Map<Integer, Boolean> stored, int id, String name, String packageName) {
        // A missing entry counts as off; for example, an id absent from `stored` gives `menuOn`
        // false.
        Boolean on = stored.get(id);
        menus.add(new AppMenu(id, name, R.mipmap.remind_app, on != null && on));
        // The id is stored even when the package is null, so the later lookup gives null and skips
        // the icon.
        packages.put(id, packageName);
    }

    private void addRow(LinearLayout list, AppMenu menu) {
        ItemMenuAppBinding row = ItemMenuAppBinding.bind(getLayoutInflater().inflate(R.layout.item_menu_app, list, false));
        row.tvMenuName.setText(menu.menuName);
        // The "other" row swaps the check icon for `linOther` and a spinner. The spinner stays
        // until the loader's completion callback hides it.
        boolean other = menu.menuId == AppNotificationTool.APP_ID_other;
        row.linApp.setVisibility(other ? View.GONE : View.VISIBLE);
        row.linOther.setVisibility(other ? View.VISIBLE : View.GONE);
        row.ivMenuCheck.setVisibility(other ? View.GONE : View.VISIBLE);
        row.ivMenuCheck.setSelected(menu.menuOn);
        row.progressBar.setVisibility(other ? View.VISIBLE : View.GONE);
        // The default icon goes in first. It remains if the package is not installed, because
        // `NameNotFoundException` is ignored.
        row.ivMenuIcon.setImageResource(menu.menuIcon);
        String packageName = packages.get(menu.menuId);
        if (packageName != null) {
            try {
                row.ivMenuIcon.setImageDrawable(getPackageManager().getApplicationIcon(packageName));
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        if (other) otherRow = row;
        // Named rows only flip their own switch and mark the screen changed. The "other" row only
        // opens the picker.
        row.getRoot().setOnClickListener(v -> {
            if (other) {
                showOtherApps();
                return;
            }
            menu.menuOn = !menu.menuOn;
            row.ivMenuCheck.setSelected(menu.menuOn);
            isChange = true;
        });
        list.addView(row.getRoot());
    }

    /** Picks the other apps to forward once the installed apps are loaded. */
    private void showOtherApps() {
        // The picker needs the loaded app list, so until the loader has finished the user only
        // sees a wait message.
        if (appInfoTool.getStatus() != AsyncTask.Status.FINISHED) {
            MyToast().show(R.string.hint_please_wait);
            return;
        }
        // The dialog is created once and reused on later clicks. Any selection made in it marks
        // the screen changed.
        if (appNameDialog == null) {
            appNameDialog = new AppNameDialog(appInfoTool);
            appNameDialog.setSelectDialogListener(() -> isChange = true);
        }
        appNameDialog.show(appInfoTool);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the title's right button saves. Every other click is left to the base class.
        if (v.getId() != R.id.title_right) return;
        // `anyOn` covers the named apps only. The "other" switch is derived from the saved package
        // list below.
        boolean anyOn = false;
        for (AppMenu menu : menus) {
            if (menu.menuId == AppNotificationTool.APP_ID_other) continue;
            anyOn |= menu.menuOn;
        }
        // The other-app list is only complete once the loader has finished.
        if (appInfoTool.getStatus() == AsyncTask.Status.FINISHED) {
            // Replaces the saved other-package list with the loader's current one. If the loader
            // is unfinished, the earlier saved list stays.
            OtherPackNameBean bean = new OtherPackNameBean();
            bean.setPackNames(new ArrayList<>(appInfoTool.getPackageNameList()));
            getBleSP().setOtherPackNames(bean);
        }
        // For example, one saved package turns the "other" switch on, and an empty list turns it
        // off.
        boolean otherOn = !getBleSP().getOtherPackNames().getPackNames().isEmpty();
        for (AppMenu menu : menus) {
            if (menu.menuId == AppNotificationTool.APP_ID_other) menu.menuOn = otherOn;
        }
        // The "other" row's derived value is written into `menus` first, so it is stored along
        // with the rest.
        IbandDB.getInstance().saveAppList(menus);
        // The master APP flag is on when any named app is on or any other package is chosen.
        getBleSP().setAPP(anyOn || otherOn);
        isChange = false;
        getMyApplication().setSave(true);
        // Nothing is forwarded without notification access.
        if ((anyOn || otherOn) && !AppNotificationListenerService.isNotificationListenEnable(this)) {
            AppNotificationListenerService.startNotificationListenSettings(this);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null is checked because `onCreate` may not have reached the loader. `cancel(true)` also
        // allows a running task to be interrupted.
        if (appInfoTool != null) appInfoTool.cancel(true);
    }
}
