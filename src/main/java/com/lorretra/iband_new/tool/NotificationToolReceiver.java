/*
 * Receives the delete broadcast that NotificationTool attaches to each notification and passes the
 * notification id to a listener. registerReceiver and onDestroy are guarded by isregister, so a
 * second register or unregister call does nothing.
 */
package com.lorretra.iband_new.tool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class NotificationToolReceiver extends BroadcastReceiver {

    /**
     * The action and extra names end with the process id, so they change whenever the app process
     * restarts. Delete intents from notifications posted by an earlier process then no longer
     * match.
     */
    public static final int myPid = android.os.Process.myPid();
    public static final String ACTION_Close = "NotificationTool_Close" + myPid;
    public static final String DATA_Close_ID = "DATA_Close_ID" + myPid;
    private Boolean isregister = false;
    public Context context ;


    private NotificationListener listener;

    public interface NotificationListener{

        /**
         * 删除通知的事件
         * @param id 通知id
         */
        void Close(int id);
    }


    public NotificationToolReceiver(Context context,NotificationListener listener){
        this.listener = listener;
        this.context = context;
    }

    /**
     * 注册广播 请在需要使用的位置使用
     */
    public void registerReceiver() {
        if (!isregister) {
            //注册广播
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_Close);
            context.registerReceiver(this, intentFilter);
            isregister = true;
        }
    }



    /**
     * 广播取消注册 请在销毁时使用
     */
    public void onDestroy() {
        if (isregister) {
            context.unregisterReceiver(this);
            isregister = false;
        }
    }


    @Override
    public void onReceive(Context ctx, Intent intent) {
        if (intent.getAction().equals(ACTION_Close)){
            // An intent without the extra yields id 0.
            int id = intent.getIntExtra(DATA_Close_ID,0);
            listener.Close(id);
        }
    }
}
