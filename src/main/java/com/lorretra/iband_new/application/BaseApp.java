/*
 * Application base that creates the shared preference tools, a receiver for the lost-device
 * notification and the Realtek and LitePal SDKs, and registers itself for activity lifecycle
 * callbacks. Activities are kept in a static stack through addAct and removeAct, and
 * currentActivity() returns the newest one for dialogs and toasts. The resume and stop callbacks
 * track whether any activity is in the foreground and report that to the service, calling startApp
 * on each return to the foreground. A main-thread handler turns the subclass's connect, disconnect
 * and lost-device messages into toasts, a notification and the break alert.
 */
package com.lorretra.iband_new.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.multidex.MultiDex;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.core.NotifiedStartActivity;
import com.lorretra.iband_new.activity.setting.CameraXActivity;
import com.lorretra.iband_new.map.MapUtil;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.BaseFragmentActivity;
import com.lorretra.iband_new.tool.BreakAlert;
import com.lorretra.iband_new.tool.NotificationTool;
import com.lorretra.iband_new.tool.NotificationToolReceiver;
import com.lorretra.iband_new.tool.SPTool;
import com.lorretra.manridyblelib.BleTool.Ble2SPTool;
import com.lorretra.manridyblelib.BleTool.FileUtils;
import com.lorretra.manridyblelib.BleTool.LLogUtils;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.main.ServiceCommand;
import com.realsil.sdk.core.RtkConfigure;
import com.realsil.sdk.core.RtkCore;
import com.realsil.sdk.dfu.RtkDfu;

import java.util.Stack;

import org.litepal.LitePalApplication;

public class BaseApp extends Application implements Application.ActivityLifecycleCallbacks {

    protected Ble2SPTool spTool;

    protected BreakAlert breakAlert;

    private NotificationToolReceiver toolReceiverBase;

    protected SPTool mSPTool;


    /**
     * When false, the handler shows no connect or disconnect toasts.
     */
    public Boolean isShowToast = true;

    /**
     * Message codes for the handler below; breakTime holds the disconnect time in milliseconds,
     * with 0 meaning no lost-device alert is due, and breakId is the lost-device notification id.
     */
    protected final int han_disconnect = 101;
    protected final int han_connected = 100;
    protected final int what_break = 102;
    protected long breakTime = 0;
    protected final int breakId = 9998;

    @Override
    public void onCreate() {
        super.onCreate();
        spTool = new Ble2SPTool(this);
        mSPTool = new SPTool(this);
        initialize();
        init();
        registerActivityLifecycleCallbacks(this);
    }

    public void initialize() {
        // The body runs only while mSPTool.getAppFirst() returns false. During onCreate the stack
        // is normally empty, so startApp may receive null.
        if (!mSPTool.getAppFirst()) {
            LLogUtils.d("initialize");
            spTool.setAppFirst();
            FileUtils.initialize(getApplicationContext());
            com.lorretra.iband_new.application.CrashHandler.getInstance().init(this);
            MapUtil.init(getApplicationContext());
            Activity activity = currentActivity();
            startApp(activity);
        }
    }

    private boolean isSave = false;

    // returns the flag and resets it
    public boolean isSave() {
        boolean temp = isSave;
        isSave = false;
        return temp;
    }

    public void setSave(boolean save) {
        isSave = save;
    }

    private boolean isSend = false;

    // returns the flag and resets it
    public boolean isSend() {
        boolean temp = isSend;
        isSend = false;
        return temp;
    }

    public void setSend(boolean send) {
        isSend = send;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before classes from secondary dex files are loaded.
        MultiDex.install(base);
    }

    private void init() {
        // Registered once at startup and kept for the app's life; a callback with breakId stops
        // the lost-device alert.
        toolReceiverBase = new NotificationToolReceiver(this, i -> {
            if (i == breakId) {
                breakAlert.playAlert(false);
            }
        });
        toolReceiverBase.registerReceiver();
        breakAlert = new BreakAlert(this);
        LitePalApplication.initialize(this);
        // Realtek SDK setup with debug logging under the tag "dfuRtl"; the core is initialized
        // before the DFU module.
        RtkConfigure configure = new RtkConfigure.Builder()
                .debugEnabled(true)
                .printLog(true)
                .logTag("dfuRtl")
                .build();
        RtkCore.initialize(this, configure);
        RtkDfu.initialize(this, true);

    }

    public void onRegister() {
        ServiceCommand.Mainstart(this);
    }

    /**
     * Static, so one stack is shared for the process; addAct skips duplicates, so each activity
     * appears at most once.
     */
    private final static Stack<Activity> activityStack = new Stack<>();

    public void addAct(Activity activity) {
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public void removeAct(Activity activity) {
        if (activityStack.contains(activity)) {
            activityStack.remove(activity);
        }
    }

    public void closeAct() {
        // Finishes every tracked activity but does not remove any; the stack shrinks only through
        // removeAct.
        for (Activity activity : activityStack) {
            activity.finish();
        }
    }

    public int ActSize() {
        return activityStack.size();
    }

    public Activity currentActivity() {
        if (activityStack.empty())
            return null;
        return activityStack.lastElement();
    }

    /**
     * Built while the Application is constructed on the main thread, so the no-argument Handler
     * uses that thread's looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity currentActivity = currentActivity();
            switch (msg.what) {
                case han_connected:
                    // A reconnect clears the lost-device notification and silences its alert.
                    NotificationTool.CancelNotification(getApplicationContext(), breakId);
                    if (breakAlert.isPlayAlert()) {
                        breakAlert.playAlert(false);
                    }
                    // A toast appears only when toasts are enabled and the top activity is one of
                    // the two base activity types.
                    if (currentActivity != null && isShowToast) {
                        if (currentActivity instanceof BaseFragmentActivity) {
                            ((BaseFragmentActivity) currentActivity).MyToast().show(R.string.hint_connect_success);
                        } else if (currentActivity instanceof BaseActivity) {
                            ((BaseActivity) currentActivity).MyToast().show(R.string.hint_connect_success);
                        }
                    }
                    break;
                case han_disconnect:
                    if (currentActivity != null && isShowToast) {
                        if (currentActivity instanceof BaseFragmentActivity) {
                            ((BaseFragmentActivity) currentActivity).MyToast().show(R.string.hint_un_connect);
                        } else if (currentActivity instanceof BaseActivity) {
                            ((BaseActivity) currentActivity).MyToast().show(R.string.hint_un_connect);
                        }
                    }
                    break;
                case what_break:
                    boolean isLost = spTool.getLost();
                    // breakTime > 0 ignores a timer voided by reconnect or unbind, and the setting
                    // is checked again at fire time. The text is hint_alert_lost1, then the
                    // disconnect time, then hint_alert_lost2.
                    if (breakTime > 0 && isLost) {
                        String format = getString(R.string.hint_alert_lost1)
                                + TimeUtil.getNowYMDHMSTime(breakTime)
                                + getString(R.string.hint_alert_lost2);
                        NotificationTool.UpNotification(getApplicationContext(), breakId, getString(R.string.hint_un_connect), format);
                        breakAlert.playAlert(true);
                    }
                    break;
            }
        }
    };

    /**
     * Class name and identity of the last resumed activity; empty means the app is in the background. Moving
     * from A to B resumes B before A stops, so stopping A no longer matches and the app stays in
     * the foreground.
     */
    private String showActName = "";

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // An empty name means no activity is in the foreground, so this covers both the first
        // launch and each return from the background.
        if (StringUtil.isEmpty(showActName)){
            startApp(activity);
        }
        showActName = activity.getClass().getName() + "@" + System.identityHashCode(activity);
    }

    protected void startApp(Activity activity) {
        // Marks the app as shown, stores NotifiedStartActivity's class name as the start activity
        // and starts the service.
        ServiceCommand.changeShow(this,true);
        spTool.setStartActivity(NotifiedStartActivity.class.getName());
        ServiceCommand.start(this);
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Only the last resumed activity counts; when it stops, the app is treated as backgrounded
        // and the service is told so. A camera screen left in the background is finished.
        if (showActName.equals(activity.getClass().getName() + "@" + System.identityHashCode(activity))) {
            showActName = "";
            ServiceCommand.changeShow(this,false);
            if(activity instanceof CameraXActivity){
                activity.finish();
            }

        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

}
