/*
 * Holds the two text lines of a custom notification layout and builds its RemoteViews on first
 * request. The built view opens the activity named by ForegroundNotificationUtils.className when
 * clicked, and its text colors come from NotificationTool's theme check. The setters store text
 * before the view exists, and getView applies that text when it builds.
 */
package com.lorretra.manridyblelib.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.lorretra.manridyblelib.R;

public class NotificationView {
    /**
     * Built on the first getView call and reused after that.
     */
    private RemoteViews mRemoteViews;
    private String text1="";
    private String text2="";
    private Context context;

    public NotificationView(Context context) {
        this.context= context;
    }

    /**
     * The argument supplies the package name and the color probe; the stored context is used for
     * the click intent.
     */
    public RemoteViews getView(Context mContext){
        if (mRemoteViews == null) {
            mRemoteViews=new RemoteViews(mContext.getPackageName(),R.layout.notificationlayout);
            mRemoteViews.setOnClickPendingIntent(R.id.lin,getContentIntent());
            try {
                // The theme probe inflates layouts and may throw; on failure the layout's own text
                // colors remain.
                boolean is = NotificationTool.isDarkNotificationTheme(mContext);
                mRemoteViews.setTextColor(R.id.tv1,is?Color.WHITE:Color.BLACK);
                mRemoteViews.setTextColor(R.id.tv2,is?Color.WHITE:Color.BLACK);
            }catch (Exception e){
            }
            // Applies text that was set before the RemoteViews existed.
            if (!TextUtils.isEmpty(text1)){
                setText1(text1);
            }
            if (!TextUtils.isEmpty(text2)){
                setText2(text2);
            }
        }
        return mRemoteViews;
    }

    /**
     * Always stores the text; it updates the RemoteViews only once they have been built.
     */
    public void setText1(String t1) {
        if (mRemoteViews!=null){
            mRemoteViews.setTextViewText(R.id.tv1,t1);
            Log.e("NotificationView", "setText1=" + t1);
        }
        this.text1=t1;
    }
    public void setText2(String t2) {
        if (mRemoteViews!=null){
            mRemoteViews.setTextViewText(R.id.tv2,t2);
            Log.e("NotificationView", "setText2=" + t2);
        }
        this.text2=t2;
    }

    /**
     * Returns null when the activity class cannot be loaded or any other error occurs.
     */
    private PendingIntent getContentIntent() {
        PendingIntent pendingIntent = null;
        try {
            Intent resultIntent=new Intent(context,Class.forName(ForegroundNotificationUtils.className));
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_IMMUTABLE exists only from API 23, so it is added only on those versions.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            pendingIntent = PendingIntent.getActivity(context, 0, resultIntent, flags);
        }catch (Exception ex){
        }
        return pendingIntent;
    }
}
