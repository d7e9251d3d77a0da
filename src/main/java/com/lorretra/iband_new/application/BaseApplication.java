/*
 * Sets up shared services at startup (settings, a notification receiver, the break alert, the
 * LitePal database and the DFU tools) and tracks the app's activities. Activities are kept in a
 * static stack through addAct and removeAct, and its last element receives the connection toasts
 * shown by the handler. Lifecycle callbacks count started activities to tell the background
 * service when the app enters or leaves the foreground. It also holds read-once save and send
 * flags that one screen sets and another consumes, and it raises or clears a disconnect
 * notification together with the BreakAlert.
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
import com.lorretra.iband_new.activity.NotifiedStartActivity;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.BaseFragmentActivity;
import com.lorretra.iband_new.tool.BreakAlert;
import com.lorretra.iband_new.tool.NotificationTool;
import com.lorretra.iband_new.tool.NotificationToolReceiver;
import com.lorretra.manridyblelib.BleTool.BleSPTool;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.main.ServiceCommand;
import com.realsil.sdk.core.RtkConfigure;
import com.realsil.sdk.core.RtkCore;
import com.realsil.sdk.dfu.RtkDfu;

import java.util.Stack;

import me.weishu.reflection.Reflection;

import org.litepal.LitePalApplication;

public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so it is shared across the whole process; its top element is treated as the current
     * activity.
     */
    private static Stack<Activity> activityStack = new Stack<Activity>();
    private NotificationToolReceiver toolReceiverBase;
    public Boolean isShowToast = true;
    protected final int han_disconnect = 101;
    protected final int han_connected = 100;
    protected final int what_break = 102;
    protected BleSPTool spTool;
    protected long breakTime = 0;
    protected BreakAlert breakAlert;
    protected final int breakId = 9998;

    private boolean isSave = false;
    private boolean isSend = false;

    /**
     * Read-once: returns the flag and clears it, so after setSave(true) the first call returns
     * true and the next one returns false.
     */
    public boolean isSave() {
        boolean b = isSave;
        isSave = false;
        return b;
    }

    public void setSave(boolean save) {
        isSave = save;
    }

    /**
     * Same read-once behaviour as isSave(): the flag is cleared on every read.
     */
    public boolean isSend() {
        boolean b = isSend;
        isSend = false;
        return b;
    }

    public void setSend(boolean send) {
        isSend = send;
    }

    /**
     * Created without a Looper argument, so it is bound to the looper of the thread that
     * constructs the application; handleMessage runs there and reaches views through the current
     * activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = currentActivity();
            switch (msg.what) {
                case han_connected:
                    NotificationTool.CancelNotification(getApplicationContext(), breakId);
                    // Reconnecting cancels the disconnect notification and stops the alert if it
                    // is still playing.
                    if (breakAlert.isPlayAlert()) {
                        breakAlert.playAlert(false);
                    }
                    if (activity != null && isShowToast) {
                        // The two activity base types both expose MyToast but are checked
                        // separately; any other kind of activity gets no toast.
                        if (activity instanceof BaseFragmentActivity) {
                            ((BaseFragmentActivity) activity).MyToast().show(R.string.hint_connect_success);
                        } else if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).MyToast().show(R.string.hint_connect_success);
                        }
                    }
                    break;
                case han_disconnect:
                    if (activity != null && isShowToast) {
                        if (activity instanceof BaseFragmentActivity) {
                            ((BaseFragmentActivity) activity).MyToast().show(R.string.hint_un_connect);
                        } else if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).MyToast().show(R.string.hint_un_connect);
                        }
                    }
                    break;
                case what_break:
                    boolean isLost = spTool.getLost();
                    // Alerts only when a disconnect time has been recorded (breakTime stays 0
                    // until it is set) and the lost-alert setting is on; the notification text
                    // embeds that time.
                    if (breakTime > 0 && isLost) {
                        String hintTxt = getString(R.string.hint_alert_lost1) + TimeUtil.getNowYMDHMSTime(breakTime)
                                + getString(R.string.hint_alert_lost2);
                        NotificationTool.UpNotification(getApplicationContext(), breakId, getString(R.string.hint_un_connect), hintTxt);
                        breakAlert.playAlert(true);
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        spTool = new BleSPTool(this);
        init();
        // spTool is created first because onActivityStarted and the handler both read it.
        registerActivityLifecycleCallbacks(this);
    }

    /**
     * Number of activities started but not yet stopped; 0 means the app is in the background.
     */
    protected int mActivityCount = 0;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
        Reflection.unseal(base);
    }

    private void init() {
        // Closing the notification with breakId stops the alert; breakAlert is read when the
        // callback runs, not when it is registered.
        toolReceiverBase = new NotificationToolReceiver(this, close -> {
            if (close == breakId) {
                breakAlert.playAlert(false);
            }
        });
        toolReceiverBase.registerReceiver();
        breakAlert = new BreakAlert(this);
        LitePalApplication.initialize(this);
        //初始化DFU升级工具
        RtkCore.initialize(this, new RtkConfigure.Builder()
                .debugEnabled(true)
                .printLog(true)
                .logTag("dfuRtl")
                .build());
        RtkDfu.initialize(this, true);
    }

    public void onRegister() {
        ServiceCommand.Mainstart(this);
    }

    public void addAct(Activity activity) {
        // The contains check prevents duplicates, so adding the same activity twice leaves a
        // single entry.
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
        // Finishes every tracked activity but leaves the stack as it is; entries are taken out
        // only through removeAct.
        for (Activity activity : activityStack) {
            activity.finish();
        }
    }

    public int ActSize() {
        return activityStack.size();
    }

    public Activity currentActivity() {
        if (activityStack.empty()) {
            return null;
        }
        return activityStack.lastElement();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mActivityCount++;
        // The step from 0 to 1 fires once for each return to the foreground, not for every
        // activity that starts.
        if (mActivityCount == 1) {
            //说明从后台回到了前台
            spTool.setStartActivity(NotifiedStartActivity.class.getName());
            ServiceCommand.start(this);
            ServiceCommand.changeShow(this, true);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        mActivityCount--;
        // Fires only when the last started activity stops.
        if (mActivityCount == 0) {
            //说明从前台回到了后台
            ServiceCommand.changeShow(this, false);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
