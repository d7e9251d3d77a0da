/*
 * Builds fixed string arrays for selection lists, and maps a stress score to a text label and a
 * background colour. The range builders fill an array with consecutive integers as strings, and a
 * type flag picks the start value and the length. getMonthStress reads stress records for each
 * date from the database singleton and turns each one into a history row. Each row gets its label
 * from getStress and its colour from getStressColor, so the label bands and colour bands must use
 * the same thresholds.
 */
package com.lorretra.iband_new.tool;

import android.content.Context;
import android.content.res.Resources;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import androidx.core.content.ContextCompat;

import com.lorretra.iband_new.R;
import com.lorretra.manridyblelib.msql.DataBean.StressModel;
import com.lorretra.manridyblelib.msql.IbandDB;
import com.lorretra.manridyblelib.msql.ViewBean.HistoryItem;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Utils {

    public static String[] getIconData(){
        return new String[]{"本地相册", "相机拍照", "取消"};
    }

    public static String[] getSexData(){
        return new String[]{"男","女"};
    }

    /**
     * Holds 81 entries, where index i is i + 10, giving the values 10 through 90.
     */
    public static String[] getAgeData(){
        String[] ages = new String[81];
        for (int i=0 ; i<ages.length; i++ ){
            ages[i] = (i + 10) + "";
        }
        return ages;
    }

    /**
     * Type 0 gives 80 through 230 (151 entries), and any other type gives 8 through 91 (84
     * entries); the first array is simply replaced when the type is not 0.
     */
    public static String[] getHeightData(int type){
        String[] heights = new String[151];
        if(type == 0){
            for (int i=0 ; i<heights.length; i++ ){
                heights[i] = (i + 80) + "";
            }
        }else {
            heights = new String[84];
            for (int i=0 ; i<heights.length; i++ ){
                heights[i] = (i + 8) + "";
            }
        }
        return heights;
    }

    /**
     * Type 0 gives 20 through 150 (131 entries), and any other type gives 44 through 331 (288
     * entries).
     */
    public static String[] getWeightData(int type){
        String[] weights = new String[131];
        if(type == 0){
            for (int i=0 ; i<weights.length; i++ ){
                weights[i] = (i + 20) + "";
            }
        }else {
            weights = new String[288];
            for (int i=0 ; i<weights.length; i++ ){
                weights[i] = (i + 44) + "";
            }
        }
        return weights;
    }

    /**
     * Starts from the platform's config_showNavigationBar boolean resource, then lets the
     * qemu.hw.mainkeys system property override it. A value of "1" forces false, "0" forces true,
     * and any other value keeps the resource answer. SystemProperties is reached through
     * reflection, so if that lookup fails the resource-based value is returned.
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;

    }

    public static int getNavigationBarHeight(Context context) {
        ViewConfiguration.get(context).hasPermanentMenuKey();
        //没有物理返回键时存在虚拟按键
        if (!KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)) {
            Resources res = context.getResources();
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            return res.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Type 0 gives 30 through 250 (221 entries), and any other type gives 10 through 100 (91
     * entries).
     */
    public static String[] getRunData(int type){
        String[] runs = new String[221];
        if(type == 0){
            for (int i=0 ; i<runs.length; i++ ){
                runs[i] = (i + 30) + "";
            }
        }else {
            runs = new String[91];
            for (int i=0 ; i<runs.length; i++ ){
                runs[i] = (i + 10) + "";
            }
        }
        return runs;
    }

    /**
     * Type 0 gives 30 through 150 (121 entries), and any other type gives 10 through 60 (51
     * entries).
     */
    public static String[] getWalkData(int type){
        String[] walks = new String[121];
        if(type == 0){
            for (int i=0 ; i<walks.length; i++ ){
                walks[i] = (i + 30) + "";
            }
        }else {
            walks = new String[51];
            for (int i=0 ; i<walks.length; i++ ){
                walks[i] = (i + 10) + "";
            }
        }
        return walks;
    }

    /**
     * Type 0 gives 5 through 100 (96 entries), and any other type gives 3 through 62 (60 entries).
     */
    public static String[] getDistance(int type){
        String[] distances = new String[96];
        if(type == 0){
            for (int i=0 ; i<distances.length; i++ ){
                distances[i] = (i + 5) + "";
            }
        }else {
            distances = new String[60];
            for (int i=0 ; i<distances.length; i++ ){
                distances[i] = (i + 3) + "";
            }
        }
        return distances;
    }

    /**
     * Uses four bands with exclusive upper bounds: below 40, 40–59, 60–79, and 80 or more. For
     * example, 59 gets the second label and 60 gets the third; negative scores fall into the first
     * band.
     */
    public static String getStress(Context context, int stress){
        if (stress < 40){
            return context.getString(R.string.hint_view_stress1);
        }else if(stress < 60){
            return context.getString(R.string.hint_view_stress2);
        }else  if(stress < 80){
            return context.getString(R.string.hint_view_stress3);
        }else {
            return context.getString(R.string.hint_view_stress4);
        }
    }

    /**
     * 获取压力状态的背景颜色
     * @param context 上下文
     * @param stress  压力数据
     */
    public static int getStressColor(Context context , int stress){
        // The thresholds match getStress exactly, so a given score's colour and its label always
        // come from the same band.
        if (stress < 40){
            return ContextCompat.getColor(context, R.color.stress_bg1);
        }else if(stress < 60){
            return ContextCompat.getColor(context, R.color.stress_bg2);
        }else  if(stress < 80){
            return ContextCompat.getColor(context, R.color.stress_bg3);
        }else {
            return ContextCompat.getColor(context, R.color.stress_bg4);
        }
    }

    /**
     * 获取月的压力数据
     * @param context 上下文
     * @param times   日期
     */
    public static List<HistoryItem> getMonthStress(Context context,List<String> times){
        List<HistoryItem> items = new ArrayList<>();
        // format1 parses the full stored timestamp, and format renders it again without the year
        // for display.
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss");
        // Holds the display time of the last row added. A record that formats to the same text as
        // the row just before it is skipped, which also applies across date boundaries, but
        // repeats that are not next to each other are kept.
        String time = "";
        // Walks the dates from the last one to the first, so rows for the final date in the list
        // come first. Within a single date, rows keep the order the database returns.
        for (int i=times.size()-1;i>=0; i--){
            List<StressModel> list = IbandDB.getInstance().getMonthStress(times.get(i));
            for (StressModel bean : list ){
                try {
                    // If a record's date cannot be parsed, it is logged and skipped, and time is
                    // left unchanged.
                    String formatTime = format.format(format1.parse(bean.getStressDate()));
                    if(formatTime.equals(time))continue;
                    HistoryItem item = new HistoryItem(formatTime,"",bean.getStress() + "",Utils.getStress(context,bean.getStress()));
                    item.setColor( Utils.getStressColor(context, bean.getStress()));
                    items.add(item);
                    time = formatTime;
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }
        return items;
    }
}
