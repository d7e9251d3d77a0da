/*
 * Drives the app's start path under Robolectric through AppHost, which launches the app, taps
 * views by id name or visible text, and records each opened activity's class name in host.opened.
 * The firstRun helpers walk the consent and welcome screens and are shared by most tests, which
 * then check the top activity, SPTool flags, the user row in IbandDB, the latest dialog or toast,
 * and the posted notifications. Some tests keep one AppHost across a second launch or a home
 * press, so saved preferences and the running app carry over between the steps.
 */
package com.lorretra.iband_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import com.lorretra.iband_new.activity.core.MainActivity;
import com.lorretra.iband_new.activity.core.NotifiedStartActivity;
import com.lorretra.iband_new.activity.core.PermissionActivity;
import com.lorretra.iband_new.activity.core.StartActivity;
import com.lorretra.iband_new.activity.core.WebViewActivity;
import com.lorretra.iband_new.activity.core.WelcomeActivity;
import com.lorretra.iband_new.activity.setting.BindingActivity;
import com.lorretra.iband_new.dialog.BindingDialog;
import com.lorretra.iband_new.tool.SPTool;
import com.lorretra.manridyblelib.BleTool.BleSPTool;
import com.lorretra.manridyblelib.main.BluetoothLeService;
import com.lorretra.manridyblelib.msql.DataBean.UserModel;
import com.lorretra.manridyblelib.msql.IbandDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The start chain: consent, welcome pages, main screen, profile, bind prompt, notification. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartTest {

    /** First run as a user walks it: agree, page through the welcome images, start. */
    private static AppHost firstRun() {
        // Launches a fresh host, so the first screen is the consent screen that the overloaded
        // helper expects.
        return firstRun(new AppHost().launch());
    }

    /**
     * The host must already be launched and showing PermissionActivity, or the first assert fails.
     * The idle(300) lets the work queued by bt_ok run before the caller checks the top activity.
     */
    private static AppHost firstRun(AppHost host) {
        assertEquals(PermissionActivity.class, host.top().getClass());
        host.tap("bt_agree");
        assertEquals(WelcomeActivity.class, host.top().getClass());
        host.swipe("vp_view").swipe("vp_view").tap("bt_ok").idle(300);
        return host;
    }

    @Test
    public void firstRunReachesMain() {
        AppHost host = new AppHost().launch();
        // the consent text links to the agreement page
        host.tap(host.app.getString(R.string.app_user_permission_agreement));
        assertEquals(WebViewActivity.class, host.top().getClass());
        // getIntExtra's default of 0 stands in for a missing extra, so the assert fails unless the
        // extra is set to wbUA_en.
        assertEquals(WebViewActivity.wbUA_en, host.top().getIntent().getIntExtra(WebViewActivity.wbName, 0));
        host.back();
        // Back returns to PermissionActivity, which firstRun asserts before it taps agree.
        firstRun(host);
        assertEquals(MainActivity.class, host.top().getClass());
        // The agreement page visited before consent is part of the order, between
        // PermissionActivity and WelcomeActivity.
        assertEquals(Arrays.asList(StartActivity.class.getName(), PermissionActivity.class.getName(), WebViewActivity.class.getName(),
                WelcomeActivity.class.getName(), MainActivity.class.getName()), host.opened);
        assertFalse(new SPTool(host.app).getAppFirst());
        // past the consent the BLE service runs, in the foreground with its notification
        assertNotNull(host.service(BluetoothLeService.class));
        NotificationManager nm = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertFalse(shadowOf(nm).getAllNotifications().isEmpty());
    }

    @Test
    public void laterRunSkipsConsent() {
        // The same host is relaunched, so the preferences written by the first run stay. Clearing
        // opened leaves only the second launch's activities to compare.
        AppHost host = firstRun();
        host.opened.clear();
        host.launch();
        assertEquals(MainActivity.class, host.top().getClass());
        assertEquals(Arrays.asList(StartActivity.class.getName(), MainActivity.class.getName()), host.opened);
    }

    @Test
    public void cancelKeepsServiceStopped() {
        // Cancelling the consent must leave no activity, no BLE service and the first-run flag
        // still set.
        AppHost host = new AppHost().launch().tap("bt_cancel").idle(500);
        assertNull(host.top());
        assertNull(host.service(BluetoothLeService.class));
        assertTrue(new SPTool(host.app).getAppFirst());
    }

    @Test
    public void profileDialogSavesUser() {
        AppHost host = firstRun();
        // saving needs both consent boxes
        host.tap("lin_woman").tap("bt_save");
        // Without the two boxes the dialog stays open and the policy toast names the reason.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(host.app.getString(R.string.iband_management_policy), ShadowToast.getTextOfLatestToast());
        host.tap("cb_user_agreement").tap("cb_privact_policy").tap("bt_save");
        UserModel user = IbandDB.getInstance().getUser();
        // Only the sex was changed, so age, height and weight are the dialog's starting values.
        assertEquals(0, user.getUserSex());
        assertEquals("18", user.getUserAge());
        assertEquals("170", user.getUserHeight());
        assertEquals("65", user.getUserWeight());
        assertFalse(new SPTool(host.app).getUserInfoFirst());
        // no watch bound: the bind prompt leads to the binding screen
        assertTrue(ShadowDialog.getLatestDialog() instanceof BindingDialog);
        // tv_confirm accepts the bind prompt, and the following dialog is answered by its OK text.
        host.tap("tv_confirm").tap("OK").idle(500);
        assertEquals(BindingActivity.class, host.top().getClass());
    }

    @Test
    public void profileSavedInInchesAndPoundsKeepsTheHeightAndWeight() {
        AppHost host = new AppHost();
        // The unit is set before launch, so the profile dialog opens in imperial: 170 cm / 2.54 is
        // about 66.9, shown as 67.
        new BleSPTool(host.app).setUnit(1); // imperial units chosen in an earlier session
        firstRun(host.launch());
        assertEquals("67", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_height)).getText().toString());
        host.tap("cb_user_agreement").tap("cb_privact_policy").tap("bt_save");
        UserModel user = IbandDB.getInstance().getUser();
        // Saving in inches and pounds still stores the metric values 170 and 65.
        assertEquals("170", user.getUserHeight());
        assertEquals("65", user.getUserWeight());
    }

    @Test
    public void notificationTapBringsAppBack() {
        AppHost host = firstRun().home();
        host.opened.clear();
        // Only NotifiedStartActivity is started by the tap; the existing MainActivity comes back
        // on top with isshow set.
        host.tapNotification();
        assertEquals(Arrays.asList(NotifiedStartActivity.class.getName()), host.opened);
        assertEquals(MainActivity.class, host.top().getClass());
        assertTrue(((MainActivity) host.top()).isshow);
    }
}
