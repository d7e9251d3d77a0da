/*
 * Collects app-wide constants and shared mutable state. Static fields hold details of the current
 * device that any code can read and overwrite, and string constants serve as keys for saved
 * settings and for Intent extras that carry measurement results, user info and screenshot paths
 * between screens. The file also holds the base address for the firmware version request and the
 * platform name sent with it.
 */
package com.lorretra.manridyblelib;

import com.lorretra.manridyblelib.Bean.bean.DeviceListName;
import com.lorretra.manridyblelib.msql.DataBean.DeviceList;

public class GlobalConst {

    /**
     * Base address for requesting the latest firmware version.
     */
    public static final String REQUEST_LATEST_FIRMWARE_VERSION_URL = "http://203.0.113.10:12346/fw/";
    public static final String APP_PLATFORM = "Android";

    /**
     * These start as null and keep whatever was last assigned, shared by every caller.
     */
    public static String device_id;
    public static String device_name;
    public static String device_firmware_version;
    public static DeviceListName device_list_name;
    public static String device_mac_address;
    public static DeviceList device_list_dataclass;

    /**
     * The values are key names used to look up the URLs, not the URLs themselves.
     */
    public static final String USER_AGREEMENT_URL = "user_agreement_url";
    public static final String PRIVACT_POLICY_URL = "privact_policy_url";

    /**
     * Key string for stored weather data.
     */
    public static final String SP_KEY_QWEATHER = "sp_key_qweather";

    public static final String PERSONAL_TEXT_TYPE = "personal_text_type";
    /**
     * 是否需要跳转report key
     */
    public static final String INTENT_JUMP_REPORT ="intent_jump_report";
    /**
     * 测量结果 key
     */
    public static final String INTENT_SCREENSHOT_RESULT ="intent_screenshot_result";
    /**
     * 测量数值 key
     */
    public static final String INTENT_SCREENSHOT_RESULT_VALUE ="intent_screenshot_result_value";
    /**
     * 用户信息 key
     */
    public static final String INTENT_SCREENSHOT_USER_INFO ="intent_screenshot_user_info";
    /**
     * 测量结果图片 key
     */
    public static final String INTENT_SCREENSHOT_PATH ="intent_screenshot_path";
    /**
     * 血氧粉饰过快
     */
    public static final String INTENT_SCREENSHOT_TOO_FAST ="intent_screenshot_result_too_fast";
    /**
     * 血氧粉饰过慢
     */
    public static final String INTENT_SCREENSHOT_TOO_GOOD ="intent_screenshot_result_too_good";
    /**
     * 血氧粉饰正常
     */
    public static final String INTENT_SCREENSHOT_NORMAL ="intent_screenshot_result_normal";
    /**
     * 血氧粉饰良好
     */
    public static final String INTENT_SCREENSHTO_GOOD ="intent_screenshot_result_good";
    /**
     * 血氧粉饰很快
     */
    public static final String INTTENT_SCREENSHOT_VERY_FAST ="intent_screenshot_result_very_fast";
    /**
     * 血氧粉饰很慢
     */
    public static final String INTENT_SCREENSHOT_VERY_GOOG ="intent_screenshot_result_very_good";

}
