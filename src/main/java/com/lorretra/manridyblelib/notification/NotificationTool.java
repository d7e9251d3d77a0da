/*
 * Finds the colors the device uses for default notifications. It builds a plain notification with
 * NotificationCompat, inflates its standard content view, and reads the text colors of the views
 * inside. isDarkNotificationTheme treats text that is far from black as a dark theme.
 * checkDeviceColors probes once per process and caches the title, content and background colors
 * behind the static getters.
 */
package com.lorretra.manridyblelib.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import java.util.LinkedList;

/**
 *将通知的View添加到手机当前的View中，遍历所有view，找到对应背景色与文字。
 */
public class NotificationTool {
    /**
     * Marker texts put into the sample notification, so findTextViewByText can locate the title
     * and content views.
     */
    private static final String TITLE = "title";
    private static final String CONTENT = "content";
    /**
     * Limit on the Euclidean RGB distance; the largest possible distance, black to white, is about
     * 441.7.
     */
    private final static float COLOR_THRESHOLD = 180;

    /**
     * Defaults that the getters return until the probe finds the matching views.
     */
    private static int titleColor = Color.WHITE;
    private static int contentColor = Color.WHITE;
    private static int backgroundColor = Color.TRANSPARENT;
    /**
     * Set before probing, so a probe that finds nothing is not repeated.
     */
    private static boolean checkDeviceColors = false;

    /**
     * 判断通知栏颜色
     */
    public static boolean isDarkNotificationTheme(Context context) {
       // Returns true when the text color is not close to black. Example: white text gives a
       // distance of about 441.7, which is at least 180, so the result is true.
       return !isSimilarColor(Color.BLACK, getNotificationColor(context.getApplicationContext()));
    }

    @SuppressLint("RestrictedApi")
    public static int getNotificationColor(Context context) {
        // Takes the layout id of the default content view of an empty notification and inflates it
        // locally.
        int layoutId = getContentView(context, new NotificationCompat.Builder(context).build()).getLayoutId();
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        // Prefers the framework title view; if it is missing, it scans the whole tree.
        if (viewGroup.findViewById(android.R.id.title)!=null){
            TextView title = viewGroup.findViewById(android.R.id.title);
            return title.getCurrentTextColor();
        }else{
            return findColor(viewGroup);
        }
    }

    /**
     * 遍历得到通知View中的文字颜色
     */
    private static int findColor(ViewGroup layout){
        // Stays TRANSPARENT when no TextView has a non-transparent color.
        int color = Color.TRANSPARENT;
        LinkedList<ViewGroup> linkedList = new LinkedList<>();
        linkedList.add(layout);
        // Breadth-first walk with a queue; the last non-transparent TextView visited decides the
        // color.
        while (linkedList.size()>0){
            ViewGroup group = linkedList.getFirst();
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof ViewGroup){
                    linkedList.add((ViewGroup) group.getChildAt(i));
                }else if (group.getChildAt(i) instanceof TextView){
                    if (((TextView) group.getChildAt(i)).getCurrentTextColor()!= Color.TRANSPARENT){
                        color = ((TextView) group.getChildAt(i)).getCurrentTextColor();
                    }
                }
            }
            // The group is always the queue head, so this removes the head.
            linkedList.remove(group);
        }
        return color;
    }


    /**
     * Each getter starts the one-time probe lazily before returning the cached value.
     */
    public static int getBackgroundColor(Context context) {
        checkDeviceColors(context);
        return backgroundColor;
    }

    public static int getTitleColor(Context context) {
        checkDeviceColors(context);
        return titleColor;
    }

    public static int getContentColor(Context context) {
        checkDeviceColors(context);
        return contentColor;
    }

    private NotificationTool() {

    }

    /**
     * A null context returns before the flag is set, so a later call with a context can still
     * probe.
     */
    private static void checkDeviceColors(Context context) {
        if (checkDeviceColors || context == null) {
            return;
        }

        checkDeviceColors = true;

        final Notification notification = new NotificationCompat.Builder(context)
                .setContentTitle(TITLE)
                .setContentText(CONTENT)
                .build();

        final LinearLayout layout = new LinearLayout(context);
        // apply inflates the RemoteViews into a real View under a throwaway parent, so its
        // TextViews can be inspected.
        final View localView = getContentView(context, notification).apply(context, layout);

        if (localView instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) localView;
            final TextView titleView = findTextViewByText(group, TITLE);
            if (titleView != null) {
                titleColor = titleView.getCurrentTextColor();
                // Dark title text means a light panel, so the background is set to white;
                // otherwise it stays transparent.
                backgroundColor = isSimilarColor(Color.BLACK, titleColor) ? Color.WHITE : Color.TRANSPARENT;
            }
            final TextView contentView = findTextViewByText(group, CONTENT);
            if (contentView != null) {
                contentColor = contentView.getCurrentTextColor();
            }
        }
    }

    /**
     * From Android N the content view is created from a recovered builder; earlier versions read
     * the contentView field directly.
     */
    private static RemoteViews getContentView(Context context, Notification notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Notification.Builder.recoverBuilder(context, notification).createContentView();
        }
        return notification.contentView;
    }

    /** 递归取得 TextView */
    private static TextView findTextViewByText(ViewGroup layout, String text) {
        if (layout == null) {
            return null;
        }
        for (int i = 0, j = layout.getChildCount(); i < j; i++) {
            final View view = layout.getChildAt(i);
            if (view instanceof TextView) {
                final TextView case_textview = (TextView) view;
                if (TextUtils.equals(case_textview.getText(), text)){
                    return case_textview;
                }
            } else if (view instanceof ViewGroup) {
                final TextView found = findTextViewByText((ViewGroup) view, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean isSimilarColor(int baseColor, int color) {
        // Forces full alpha, so only the RGB channels are compared. Example: black against
        // 0xFF333333 differs by 51 per channel, a distance of about 88.3, which is below 180 and
        // so counts as similar.
        baseColor = baseColor | 0xff000000;
        color = color | 0xff000000;
        int simpleBaseColor = baseColor;
        int simpleColor = color;
        int baseRed = Color.red(simpleBaseColor);
        int baseGreen = Color.green(simpleBaseColor);
        int baseBlue = Color.blue(simpleBaseColor);
        int red = Color.red(simpleColor);
        int green = Color.green(simpleColor);
        int blue = Color.blue(simpleColor);
        final double distance = Math.sqrt(
                (baseRed - red) * (baseRed - red) +
                        (baseGreen - green) * (baseGreen - green) +
                        (baseBlue - blue) * (baseBlue - blue));
        return distance < COLOR_THRESHOLD;
    }
}
