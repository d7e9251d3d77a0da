/*
 * Applies per-model feature settings from a downloaded device list to a connected device's
 * BleBase. The single static verify method scans the list for the entry whose device id matches
 * the device's firmware type. It then turns that entry's string fields into booleans, numbers and
 * names on the BleBase. Most flags switch on only when the entry's value is not "0" and the
 * device's firmware version string is at or above it. If no entry matches, only the heart-rate
 * defaults are written.
 */
package com.lorretra.manridyblelib.Data;

import android.util.Log;

import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.msql.DataBean.DeviceList;

/**
 * Stateless holder for verify; it keeps no fields, so every call works only on the two arguments
 * passed in.
 */
public class DeviceVerify {

    /**
     * Both objects must already be filled in: the firmware type and version of bleBase, the result
     * list, and every field of the matched bean are dereferenced. A null in any of them throws
     * NullPointerException part-way through, leaving earlier setters already applied.
     */
    public static void verify(BleBase bleBase, DeviceList deviceList) {
        // Becomes true only when an entry matched, and only after all its fields were copied, so
        // the fallback below runs when the list is empty or has no match.
        boolean isInit = false;
        for (DeviceList.ResultBean bean : deviceList.getResult()) {
            // Both sides are trimmed, so stray spaces in either id still match; the break at the
            // end means only the first matching entry is applied, and later duplicates are
            // ignored.
            if (bleBase.getFirmwareType().trim().equals(bean.getDevice_id().trim())) {
                Log.e("abcd", "bleBase.getFirmwareType()=" + bleBase.getFirmwareType());
                // Read once and reused by every threshold check below; compareTo on it is a plain
                // character-by-character String comparison, not a numeric one.
                String version = bleBase.getFirmwareVersion();
                // A value of "0" disables a feature; otherwise it is the minimum firmware version that supports it
                bleBase.setIs_show_weather(!bean.getIs_show_weather().equals("0") && version.compareTo(bean.getIs_show_weather()) >= 0);
                // Image name and MCU platform are copied as-is, with no version check.
                bleBase.setImageName(bean.getImageName());
                bleBase.setMcuPlatform(bean.getMcu_platform());
                bleBase.setBrightness(!bean.getBrightness().equals("0") && version.compareTo(bean.getBrightness()) >= 0);
                bleBase.setShowBp(!bean.getBlood_pressure().equals("0") && version.compareTo(bean.getBlood_pressure()) >= 0);
                bleBase.setShowBo(!bean.getOxygen_pressure().equals("0") && version.compareTo(bean.getOxygen_pressure()) >= 0);
                bleBase.setShowGLU(!bean.getSupport_blood_sugar().equals("0") && version.compareTo(bean.getSupport_blood_sugar()) >= 0);
                bleBase.setShowStress(!bean.getMental_stress().equals("0") && version.compareTo(bean.getMental_stress()) >= 0);
                bleBase.setClear_away(!bean.getClear_away().equals("0") && version.compareTo(bean.getClear_away()) >= 0);
                bleBase.setNoExec(!bean.getNo_exec().equals("0") && version.compareTo(bean.getNo_exec()) >= 0);
                bleBase.setShow_battery(!bean.getShow_battery().equals("0") && version.compareTo(bean.getShow_battery()) >= 0);
                bleBase.setHid_touch(!bean.getHid_touch().equals("0") && version.compareTo(bean.getHid_touch()) >= 0);
                bleBase.setHeartrate_version(!bean.getHeartrate_version().equals("0") && version.compareTo(bean.getHeartrate_version()) >= 0);
                bleBase.setIs_chk_heart_rate(!bean.getIs_chk_heart_rate().equals("0") && version.compareTo(bean.getIs_chk_heart_rate()) >= 0);
                bleBase.setHeartrate_isopen(!bean.getHeartrate_isopen().equals("0") && version.compareTo(bean.getHeartrate_isopen()) >= 0);
                bleBase.setIs_heart_rate_timing_chk(!bean.getIs_heart_rate_timing_chk().equals("0") && version.compareTo(bean.getIs_heart_rate_timing_chk()) >= 0);
                // A numeric setting, converted by StringUtil.orInt instead of being tested against
                // "0" and the version.
                bleBase.setHeartrate_interval(StringUtil.orInt(bean.getHeartrate_interval()));
                bleBase.setAppNewShow(!bean.getNotify_version().equals("0") && version.compareTo(bean.getNotify_version()) >= 0);
                bleBase.setAppNewShow2(!bean.getNotify_version2().equals("0") && version.compareTo(bean.getNotify_version2()) >= 0);
                bleBase.setAppOther(!bean.getOther_app_push().equals("0") && version.compareTo(bean.getOther_app_push()) >= 0);
                bleBase.setIs_chk_band_pic(!bean.getIs_chk_band_pic().equals("0") && version.compareTo(bean.getIs_chk_band_pic()) >= 0);
                bleBase.setChk_update_button(!bean.getChk_update_button().equals("0") && version.compareTo(bean.getChk_update_button()) >= 0);
                bleBase.setIs_heart_rate_call_police(!bean.getIs_heart_rate_call_police().equals("0") && version.compareTo(bean.getIs_heart_rate_call_police()) >= 0);
                bleBase.setBlood_pressure_police(!bean.getBlood_pressure_police().equals("0") && version.compareTo(bean.getBlood_pressure_police()) >= 0);
                bleBase.setIs_hide_prevent_lose(!bean.getIs_hide_prevent_lose().equals("0") && version.compareTo(bean.getIs_hide_prevent_lose()) >= 0);
                bleBase.setBright_screen_time(!bean.getBright_screen_time().equals("0") && version.compareTo(bean.getBright_screen_time()) >= 0);
                // Default screen-on time, taken through the same StringUtil.orInt conversion as
                // the heart-rate interval.
                bleBase.setBright_screen_time_default(StringUtil.orInt(bean.getBright_screen_time_default()));
                bleBase.setInterface_display_hide(!bean.getInterface_display_hide().equals("0") && version.compareTo(bean.getInterface_display_hide()) >= 0);
                bleBase.setDouble_time(!bean.getDouble_time().equals("0") && version.compareTo(bean.getDouble_time()) >= 0);
                bleBase.setEvent_reminders(!bean.getEvent_reminders().equals("0") && version.compareTo(bean.getEvent_reminders()) >= 0);
                bleBase.setBlood_pressure_check(!bean.getBlood_pressure_check().equals("0") && version.compareTo(bean.getBlood_pressure_check()) >= 0);
                bleBase.setBlood_glucose_calibration(!bean.getBlood_glucose_calibration().equals("0") && version.compareTo(bean.getBlood_glucose_calibration()) >= 0);
                bleBase.setMicrocirculation(!bean.getMicrocirculation().equals("0") && version.compareTo(bean.getMicrocirculation()) >= 0);
                bleBase.setNeed_autoUpdate(!bean.getNeed_autoUpdate().equals("0") && version.compareTo(bean.getNeed_autoUpdate()) >= 0);
                bleBase.setIs_support_diy_iband_pic(!bean.getIs_support_diy_iband_pic().equals("0") && version.compareTo(bean.getIs_support_diy_iband_pic()) >= 0);
                bleBase.setWechat_sport(!bean.getWechat_sport().equals("0") && version.compareTo(bean.getWechat_sport()) >= 0);
                // Logs the raw value before it is turned into the flag below.
                Log.e("abcd", "bean.getInform_function()=" + bean.getInform_function());
                bleBase.setInform_function(!bean.getInform_function().equals("0") && version.compareTo(bean.getInform_function()) >= 0);
                bleBase.setPhone_on(!bean.getPhone_on().equals("0") && version.compareTo(bean.getPhone_on()) >= 0);
                bleBase.setMessage_on(!bean.getMessage_on().equals("0") && version.compareTo(bean.getMessage_on()) >= 0);
                bleBase.setApp_power(!bean.getApp_power().equals("0") && version.compareTo(bean.getApp_power()) >= 0);
                bleBase.setScreen_protect(!bean.getScreen_protect().equals("0") && version.compareTo(bean.getScreen_protect()) >= 0);
                bleBase.setIband_location(!bean.getIband_location().equals("0") && version.compareTo(bean.getIband_location()) >= 0);
                bleBase.setStep_size(!bean.getStep_size().equals("0") && version.compareTo(bean.getStep_size()) >= 0);
                bleBase.setRun_size(!bean.getRun_size().equals("0") && version.compareTo(bean.getRun_size()) >= 0);
                bleBase.setDay_sport_size(!bean.getDay_sport_size().equals("0") && version.compareTo(bean.getDay_sport_size()) >= 0);
                bleBase.setNo_excuse_edition(!bean.getNo_excuse_edition().equals("0") && version.compareTo(bean.getNo_excuse_edition()) >= 0);
                bleBase.setContinue_measure(!bean.getContinue_measure().equals("0") && version.compareTo(bean.getContinue_measure()) >= 0);
                bleBase.setIs_silence(!bean.getIs_silence().equals("0") && version.compareTo(bean.getIs_silence()) >= 0);
                bleBase.setHeart_rate(!bean.getHeart_rate().equals("0") && version.compareTo(bean.getHeart_rate()) >= 0);
                bleBase.setTemperature(!bean.getTemperature().equals("0") && version.compareTo(bean.getTemperature()) >= 0);
                // Alarm and unit flags ignore the firmware version: any value other than exactly
                // "0" enables them.
                bleBase.setTemperature_alarm(!bean.getTemperature_alarm().equals("0"));
                bleBase.setTemperature_unit(!bean.getTemperature_unit().equals("0"));

                bleBase.setHeart_ecg(!bean.getHeart_ecg().equals("0") && version.compareTo(bean.getHeart_ecg()) >= 0);
                bleBase.setTurn_screen_time(!bean.getTurn_screen_time().equals("0") && version.compareTo(bean.getTurn_screen_time()) >= 0);
                bleBase.setLightscreen_timeset(!bean.getLightscreen_timeset().equals("0") && version.compareTo(bean.getLightscreen_timeset()) >= 0);
                // Continuous-temperature setting is numeric, converted through StringUtil.orInt
                // like the heart-rate interval.
                bleBase.setTemperature_continuous(StringUtil.orInt(bean.getTemperature_continuous()));
                bleBase.setIs_diy_dial_fun(!bean.getIs_diy_dial_fun().equals("0") && version.compareTo(bean.getIs_diy_dial_fun()) >= 0);
                // From here several flags depend only on the value not being "0", with no version
                // comparison.
                bleBase.setNew_is_diy_dial_fun(!bean.getNew_is_diy_dial_fun().equals("0"));
                // These three trim before comparing, so a value such as " 0 " still counts as off;
                // the untrimmed checks above would treat it as on.
                bleBase.setHas_dial_market(!bean.getDialplate().trim().equals("0"));
                bleBase.setFemale_physical_health(!bean.getFemale_physical_health().trim().equals("0"));
                bleBase.setIs_enable_mtu(!bean.getMtu_enable().trim().equals("0"));
                // Back to version-gated flags, using the same "not 0 and version at or above" rule
                // as the block above.
                bleBase.setBrightness_adjust_is_five_range(!bean.getBrightness_adjust_is_five_range().equals("0") && version.compareTo(bean.getBrightness_adjust_is_five_range()) >= 0);
                bleBase.setGmail_tixing(!bean.getGmail_tixing().equals("0") && version.compareTo(bean.getGmail_tixing()) >= 0);
                bleBase.setAdd_contacts(!bean.getAdd_contacts().equals("0") && version.compareTo(bean.getAdd_contacts()) >= 0);
                // Width and height pass straight through from the entry without conversion.
                bleBase.setWidth(bean.getWidth());
                bleBase.setHeight(bean.getHeight());
                // The stored file name is appended to a fixed download base path. An empty name
                // leaves just the base path.
                bleBase.setApplet_bin("http://firmware.example/product/Data/UploadFiles/" + bean.getApplet_bin());
                // The remaining flags are trimmed on/off switches with no version check.
                bleBase.setHide_bracelet_search(!bean.getHide_bracelet_search().trim().equals("0"));
                bleBase.setHide_all_reminder_function(!bean.getHide_all_reminder_function().trim().equals("0"));
                bleBase.setHide_turn_screen(!bean.getHide_turn_screen().trim().equals("0"));
                bleBase.setTemp_mode(!bean.getTemp_mode().trim().equals("0"));
                bleBase.setOpen_photograph(!bean.getOpen_photograph().trim().equals("0"));
                bleBase.setOpen_video(!bean.getOpen_video().trim().equals("0"));
                bleBase.setOpen_card(!bean.getOpen_card().trim().equals("0"));
                // Set only after every setter above has run, then the loop stops so no later entry
                // can overwrite these values.
                isInit = true;
                break;
            }
        }
        // No matching device entry: fall back to default heart rate settings
        if (!isInit) {
            // Only these two fields are written in the fallback. Every other BleBase field keeps
            // whatever value it held before verify was called.
            bleBase.setHeartrate_interval(30);
            bleBase.setHeartrate_isopen(true);
        }
    }
}
