/*
 * Gson bean for the cached device list. The top level holds one ResultBean per device type; each
 * is a long set of string flags plus the list of built-in dials in pic_data. Defaults come from
 * the field initializers, because Gson fills objects created by their default constructors and
 * leaves untouched any field whose key is absent. There is no @SerializedName, so each field name
 * must match its JSON key exactly, and renaming a field silently drops its value.
 */
package com.lorretra.manridyblelib.msql.DataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson bean of the server's device list, cached in SharedPreferences. Each ResultBean describes one
 * device type: most flags are "0" for "not supported" or else the lowest firmware version that
 * supports the feature (see DeviceVerify). A flag missing from the JSON reads "0".
 */
public class DeviceList {
    /**
     * Starts empty, so a new instance or JSON without a "result" key gives an empty list.
     */
    private List<ResultBean> result = new ArrayList<>();

    /** Never null; callers add to it and replace entries in place. */
    public List<ResultBean> getResult() {
        // Gson sets this field to null when the JSON holds "result": null. This check swaps in a
        // new list so that callers can add to it.
        if (result == null) result = new ArrayList<>();
        return result;
    }

    /**
     * Stores the list as given, with no copy. A null is allowed, and the next getResult call
     * replaces it.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Gson creates each entry through the implicit no-argument constructor, so the initializers
     * below run before the JSON values overwrite them. Only device_id and pic_data have setters;
     * every other value comes from JSON alone.
     */
    public static class ResultBean {
        /**
         * Descriptive text fields default to "" rather than "0": this one, applet_bin,
         * device_name, height, imageName, mcu_platform and width.
         */
        private String device_id = "";
        /**
         * Flags are strings, not numbers. Under String.compareTo "10" sorts before "9", so
         * comparing firmware versions needs the values parsed as numbers.
         */
        private String add_contacts = "0";
        private String app_power = "0";
        private String applet_bin = "";
        private String blood_glucose_calibration = "0";
        private String blood_pressure = "0";
        private String blood_pressure_check = "0";
        private String blood_pressure_police = "0";
        private String bright_screen_time = "0";
        private String bright_screen_time_default = "0";
        private String brightness = "0";
        private String brightness_adjust_is_five_range = "0";
        private String chk_update_button = "0";
        private String clear_away = "0";
        private String continue_measure = "0";
        private String day_sport_size = "0";
        private String device_name = "";
        private String dialplate = "0";
        private String double_time = "0";
        private String event_reminders = "0";
        private String female_physical_health = "0";
        private String gmail_tixing = "0";
        private String heart_ecg = "0";
        private String heart_rate = "0";
        private String heartrate_interval = "0";
        private String heartrate_isopen = "0";
        private String heartrate_version = "0";
        /**
         * height and width default to "", and Integer.parseInt("") throws NumberFormatException,
         * so they must be checked before they are used as numbers.
         */
        private String height = "";
        private String hid_touch = "0";
        private String hide_all_reminder_function = "0";
        private String hide_bracelet_search = "0";
        private String hide_turn_screen = "0";
        private String iband_location = "0";
        private String imageName = "";
        private String inform_function = "0";
        private String interface_display_hide = "0";
        private String is_blood_pressure_oxygen = "0";
        private String is_chk_band_pic = "0";
        private String is_chk_heart_rate = "0";
        private String is_diy_dial_fun = "0";
        private String is_heart_rate_call_police = "0";
        private String is_heart_rate_timing_chk = "0";
        private String is_hide_prevent_lose = "0";
        private String is_show_weather = "0";
        private String is_silence = "0";
        private String is_support_diy_iband_pic = "0";
        private String lightscreen_timeset = "0";
        private String mcu_platform = "";
        private String mental_stress = "0";
        private String message_on = "0";
        private String microcirculation = "0";
        private String mtu_enable = "0";
        private String need_autoUpdate = "0";
        private String need_update = "0";
        private String new_is_diy_dial_fun = "0";
        private String no_excuse_edition = "0";
        private String no_exec = "0";
        private String notify_version = "0";
        private String notify_version2 = "0";
        private String open_card = "0";
        private String open_photograph = "0";
        private String open_video = "0";
        private String other_app_push = "0";
        private String oxygen_pressure = "0";
        private String phone_on = "0";
        private String run_size = "0";
        private String screen_protect = "0";
        private String show_battery = "0";
        private String step_size = "0";
        private String support_blood_sugar = "0";
        private String temp_mode = "0";
        private String temperature = "0";
        private String temperature_alarm = "0";
        private String temperature_continuous = "0";
        private String temperature_unit = "0";
        private String turn_screen_time = "0";
        private String wechat_sport = "0";
        private String width = "";
        /**
         * The same dial list that DeviceInfoBean keeps wrapped as {"picData": [...]}, under a
         * different key.
         */
        private List<picData> pic_data = new ArrayList<>();

        /**
         * Each getter returns the stored string as the server sent it, with no trimming, so a
         * value such as " 0" or "" reaches callers unchanged.
         */
        public String getDevice_id() {
            return device_id;
        }

        /**
         * Accepts null; getDevice_id then returns null rather than "".
         */
        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        /**
         * Gives the initial "0" when the key was absent, but null when the JSON sent null for it.
         * The same holds for every flag getter below.
         */
        public String getAdd_contacts() {
            return add_contacts;
        }

        public String getApp_power() {
            return app_power;
        }

        public String getApplet_bin() {
            return applet_bin;
        }

        public String getBlood_glucose_calibration() {
            return blood_glucose_calibration;
        }

        public String getBlood_pressure() {
            return blood_pressure;
        }

        public String getBlood_pressure_check() {
            return blood_pressure_check;
        }

        public String getBlood_pressure_police() {
            return blood_pressure_police;
        }

        public String getBright_screen_time() {
            return bright_screen_time;
        }

        public String getBright_screen_time_default() {
            return bright_screen_time_default;
        }

        public String getBrightness() {
            return brightness;
        }

        public String getBrightness_adjust_is_five_range() {
            return brightness_adjust_is_five_range;
        }

        public String getChk_update_button() {
            return chk_update_button;
        }

        public String getClear_away() {
            return clear_away;
        }

        public String getContinue_measure() {
            return continue_measure;
        }

        public String getDay_sport_size() {
            return day_sport_size;
        }

        public String getDevice_name() {
            return device_name;
        }

        public String getDialplate() {
            return dialplate;
        }

        public String getDouble_time() {
            return double_time;
        }

        public String getEvent_reminders() {
            return event_reminders;
        }

        public String getFemale_physical_health() {
            return female_physical_health;
        }

        public String getGmail_tixing() {
            return gmail_tixing;
        }

        public String getHeart_ecg() {
            return heart_ecg;
        }

        public String getHeart_rate() {
            return heart_rate;
        }

        public String getHeartrate_interval() {
            return heartrate_interval;
        }

        public String getHeartrate_isopen() {
            return heartrate_isopen;
        }

        public String getHeartrate_version() {
            return heartrate_version;
        }

        /**
         * Returns "" when the server left the size out.
         */
        public String getHeight() {
            return height;
        }

        public String getHid_touch() {
            return hid_touch;
        }

        public String getHide_all_reminder_function() {
            return hide_all_reminder_function;
        }

        public String getHide_bracelet_search() {
            return hide_bracelet_search;
        }

        public String getHide_turn_screen() {
            return hide_turn_screen;
        }

        public String getIband_location() {
            return iband_location;
        }

        public String getImageName() {
            return imageName;
        }

        public String getInform_function() {
            return inform_function;
        }

        public String getInterface_display_hide() {
            return interface_display_hide;
        }

        public String getIs_blood_pressure_oxygen() {
            return is_blood_pressure_oxygen;
        }

        public String getIs_chk_band_pic() {
            return is_chk_band_pic;
        }

        public String getIs_chk_heart_rate() {
            return is_chk_heart_rate;
        }

        public String getIs_diy_dial_fun() {
            return is_diy_dial_fun;
        }

        public String getIs_heart_rate_call_police() {
            return is_heart_rate_call_police;
        }

        public String getIs_heart_rate_timing_chk() {
            return is_heart_rate_timing_chk;
        }

        public String getIs_hide_prevent_lose() {
            return is_hide_prevent_lose;
        }

        public String getIs_show_weather() {
            return is_show_weather;
        }

        public String getIs_silence() {
            return is_silence;
        }

        public String getIs_support_diy_iband_pic() {
            return is_support_diy_iband_pic;
        }

        public String getLightscreen_timeset() {
            return lightscreen_timeset;
        }

        public String getMcu_platform() {
            return mcu_platform;
        }

        public String getMental_stress() {
            return mental_stress;
        }

        public String getMessage_on() {
            return message_on;
        }

        public String getMicrocirculation() {
            return microcirculation;
        }

        public String getMtu_enable() {
            return mtu_enable;
        }

        public String getNeed_autoUpdate() {
            return need_autoUpdate;
        }

        public String getNeed_update() {
            return need_update;
        }

        public String getNew_is_diy_dial_fun() {
            return new_is_diy_dial_fun;
        }

        public String getNo_excuse_edition() {
            return no_excuse_edition;
        }

        public String getNo_exec() {
            return no_exec;
        }

        public String getNotify_version() {
            return notify_version;
        }

        public String getNotify_version2() {
            return notify_version2;
        }

        public String getOpen_card() {
            return open_card;
        }

        public String getOpen_photograph() {
            return open_photograph;
        }

        public String getOpen_video() {
            return open_video;
        }

        public String getOther_app_push() {
            return other_app_push;
        }

        public String getOxygen_pressure() {
            return oxygen_pressure;
        }

        public String getPhone_on() {
            return phone_on;
        }

        public String getRun_size() {
            return run_size;
        }

        public String getScreen_protect() {
            return screen_protect;
        }

        public String getShow_battery() {
            return show_battery;
        }

        public String getStep_size() {
            return step_size;
        }

        public String getSupport_blood_sugar() {
            return support_blood_sugar;
        }

        public String getTemp_mode() {
            return temp_mode;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getTemperature_alarm() {
            return temperature_alarm;
        }

        public String getTemperature_continuous() {
            return temperature_continuous;
        }

        public String getTemperature_unit() {
            return temperature_unit;
        }

        public String getTurn_screen_time() {
            return turn_screen_time;
        }

        public String getWechat_sport() {
            return wechat_sport;
        }

        public String getWidth() {
            return width;
        }

        /** Never null. */
        public List<picData> getPic_data() {
            // A JSON "pic_data": null leaves this field null after parsing; like getResult, this
            // swaps in an empty list so callers can add to it.
            if (pic_data == null) pic_data = new ArrayList<>();
            return pic_data;
        }

        /**
         * A null argument is replaced by an empty list on the next getPic_data call.
         */
        public void setPic_data(List<picData> pic_data) {
            this.pic_data = pic_data;
        }
    }

    /**
     * One built-in dial of a device type: its number on the device, the picture file name on the
     * server and the watch group it belongs to.
     */
    public static class picData {
        /**
         * None of these three fields has an initializer, so a key missing from the JSON leaves
         * null, unlike the "0" and "" defaults of ResultBean.
         */
        private String pic_num;
        private String iband_pic;
        private String group_num;

        public String getPic_num() {
            return pic_num;
        }

        /**
         * The setters let the app build dial entries itself; each value is kept as given.
         */
        public void setPic_num(String pic_num) {
            this.pic_num = pic_num;
        }

        public String getIband_pic() {
            return iband_pic;
        }

        public void setIband_pic(String iband_pic) {
            this.iband_pic = iband_pic;
        }

        public String getGroup_num() {
            return group_num;
        }

        public void setGroup_num(String group_num) {
            this.group_num = group_num;
        }
    }
}
