/*
 * Process-wide constants and mutable static fields shared across the library. The mutable fields
 * start at 0, an empty string or null and are never assigned here, so they hold whatever other
 * code last set, with no synchronisation. The final strings include the Retrofit base URL and key
 * names matched by exact value, so changing a value makes data stored under the old key
 * unreachable.
 */
package com.lorretra.manridyblelib.core;

import com.lorretra.manridyblelib.Bean.bean.DeviceListName;
import com.lorretra.manridyblelib.msql.DataBean.DeviceList;

public class GlobalConst {

    /**
     * Zero until another part of the app writes a state value here.
     */
    public static int S_BLE_STATE = 0;
    public static String S_APP_VERSION = "";
    public static DeviceListName device_list_name;
    public static DeviceList device_list_dataclass;

    public static final String REQUEST_LATEST_FIRMWARE_VERSION_URL = "http://203.0.113.15:12346/fw/";
    public static String device_name;
    public static String device_id;
    public static String device_mac_address;
    public static String device_firmware_version;

    /**
     * Base URL for every ApiService call made by AppViewModel. Retrofit requires a base URL to end
     * with a slash, and it appends the relative endpoint paths to it.
     */
    public static final String CORE_IP = "http://api.example/";
    public static final String APP_PLATFORM = "android";

    /**
     * MMKV key under which WeatherCore stores the indented JSON of the last weather response with
     * status 1.
     */
    public static final String KV_WEATHER_INFO = "KV_WEATHER_INFO";
    public static final String SP_KEY_QWEATHER = "sp_key_qweather";

    public static final String PERSONAL_TEXT_TYPE = "personal_text_type";

    public static final String KEY_FEMALE_PP_LAST_DAY = "KEY_FEMALE_PP_LAST_DAY";//女性月经
    public static final String KEY_FEMALE_PP_LAST_MONTH = "KEY_FEMALE_PP_LAST_MONTH";
    public static final String KEY_FEMALE_PP_LAST_YEAR = "KEY_FEMALE_PP_LAST_YEAR";
    public static final String KEY_FEMALE_MC = "KEY_FEMALE_MC";
    public static final String KEY_FEMALE_MP = "KEY_FEMALE_MP";

    public static final String PRIVACT_POLICY_URL = "privact_policy_url";
    public static final String USER_AGREEMENT_URL = "user_agreement_url";

    public static final String INTENT_SCREENSHOT_RESULT = "intent_screenshot_result";
    public static final String INTENT_SCREENSHOT_RESULT_VALUE = "intent_screenshot_result_value";
    public static final String INTENT_SCREENSHOT_PATH = "intent_screenshot_path";
    public static final String INTENT_SCREENSHOT_USER_INFO = "intent_screenshot_user_info";
    public static final String INTENT_JUMP_REPORT = "intent_jump_report";
    public static final String INTENT_SCREENSHOT_VERY_GOOG = "intent_screenshot_result_very_good";
    public static final String INTENT_SCREENSHOT_TOO_GOOD = "intent_screenshot_result_too_good";
    public static final String INTENT_SCREENSHTO_GOOD = "intent_screenshot_result_good";
    public static final String INTENT_SCREENSHOT_NORMAL = "intent_screenshot_result_normal";
    public static final String INTTENT_SCREENSHOT_VERY_FAST = "intent_screenshot_result_very_fast";
    public static final String INTENT_SCREENSHOT_TOO_FAST = "intent_screenshot_result_too_fast";
}
