package com.lorretra.manridyblelib.BleTool;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.TimeZone_Bean;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * <p>描述：世界时钟 SharedPreferences 存储</p>
 * The chosen world-clock zone id and the list of selectable zones. The list comes from
 * assets/timezone.txt (JSON {"data":[ZoneBean...]}) when present, else from the platform's zone ids.
 */
public class ManSPTool {
    private static final String SETTING_INFOS = "LorretraManSharedPreferences";
    private static final String SP_TIME_ZONE_ID = "SP_TIME_ZONE_ID";
    private static final String ASSET_TIME_ZONE = "timezone";
    private static TimeZone_Bean zoneCache;
    private final Context context;
    private final SharedPreferences sp;

    public ManSPTool(Context context) {
        this.context = context;
        sp = context.getSharedPreferences(SETTING_INFOS, Context.MODE_PRIVATE);
    }

    /** Id of the chosen world-clock zone, "" when none. */
    public String getTimeZoneId() {
        return sp.getString(SP_TIME_ZONE_ID, "");
    }

    public boolean setTimeZoneId(String id) {
        return sp.edit().putString(SP_TIME_ZONE_ID, id == null ? "" : id).commit();
    }

    /** Selectable zones (never null, data never null). */
    public TimeZone_Bean getTimeZone() {
        if (zoneCache != null) return zoneCache;
        TimeZone_Bean bean = null;
        try {
            InputStream is = context.getAssets().open(ASSET_TIME_ZONE + ".txt");
            is.close();
            bean = new Gson().fromJson(BleSPTool.readAssetsTxt(context, ASSET_TIME_ZONE), TimeZone_Bean.class);
        } catch (Exception ignored) {
        }
        if (bean == null || bean.getData() == null || bean.getData().isEmpty()) bean = platformZones();
        zoneCache = bean;
        return bean;
    }

    /** One entry per "Region/City" id of the platform, sorted by offset then city. */
    private static TimeZone_Bean platformZones() {
        List<TimeZone_Bean.ZoneBean> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (String id : TimeZone.getAvailableIDs()) {
            int slash = id.indexOf('/');
            if (slash <= 0 || id.startsWith("Etc/") || id.startsWith("SystemV/") || id.startsWith("US/")
                    || id.startsWith("Canada/") || id.startsWith("Brazil/") || id.startsWith("Mexico/")
                    || id.startsWith("Chile/")) continue;
            String region = id.substring(0, slash);
            String city = id.substring(id.lastIndexOf('/') + 1).replace('_', ' ');
            TimeZone_Bean.ZoneBean zone = new TimeZone_Bean.ZoneBean();
            zone.setId(id);
            zone.setTimezone(TimeZone.getTimeZone(id).getOffset(now) / 3600000f);
            zone.setCityname_en(city);
            zone.setCityname_cn(city);
            zone.setCountryname_en(region);
            zone.setCountryname_cn(region);
            String letters = city.replace(" ", "").toUpperCase(Locale.US);
            zone.setCityname_en_sx(letters.length() > 3 ? letters.substring(0, 3) : letters);
            list.add(zone);
        }
        Collections.sort(list, (a, b) -> {
            int c = Float.compare(a.getTimezone(), b.getTimezone());
            return c != 0 ? c : a.getCityname_en().compareTo(b.getCityname_en());
        });
        TimeZone_Bean bean = new TimeZone_Bean();
        bean.setData(list);
        return bean;
    }
}
