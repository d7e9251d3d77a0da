package com.lorretra.manridyblelib.BleTool;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorretra.manridyblelib.location.ManMapLocation;

/**
 * <p>描述：地图/定位 SharedPreferences 存储</p>
 * Last location fix (Gson JSON) and the "use AMap only" switch.
 */
public class MapSPTool {
    private static final String SETTING_INFOS = "LorretraMapSharedPreferences";
    private static final String SP_MAP_LOCATION = "SP_MAP_LOCATION";
    private static final String SP_ONLY_USE_AMAP = "SP_ONLY_USE_AMAP";
    private final SharedPreferences sp;
    private final Gson gson = new Gson();

    public MapSPTool(Context context) {
        sp = context.getSharedPreferences(SETTING_INFOS, Context.MODE_PRIVATE);
    }

    /** Stores the fix; null removes it. */
    public boolean setMapLocation(ManMapLocation location) {
        if (location == null) return sp.edit().remove(SP_MAP_LOCATION).commit();
        return sp.edit().putString(SP_MAP_LOCATION, gson.toJson(location)).commit();
    }

    /** The last stored fix, or null when there is none. */
    public ManMapLocation getMapLocation() {
        String json = sp.getString(SP_MAP_LOCATION, "");
        if (TextUtils.isEmpty(json)) return null;
        try {
            return gson.fromJson(json, ManMapLocation.class);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean setOnlyUseAmap(boolean onlyUseAmap) {
        return sp.edit().putBoolean(SP_ONLY_USE_AMAP, onlyUseAmap).commit();
    }

    public boolean getOnlyUseAmap() {
        return sp.getBoolean(SP_ONLY_USE_AMAP, false);
    }
}
