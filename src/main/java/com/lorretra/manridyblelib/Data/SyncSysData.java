/*
 * Pushes the phone-side settings kept for a paired band onto that band. Each sync step reads one
 * setting from the two preference helpers, the IbandDB database or the cached weather JSON, turns
 * it into a command with BleCmd, and hands the bytes to mItem.sendCommand. sync() runs the steps
 * in a fixed order, and many steps first check a capability flag from
 * mItem.changesData.getBleBase() and skip or change their command from it. Most steps catch their
 * own exceptions, so a bad stored value usually loses only that one command. clockNum is the only
 * field that changes after construction, and syncClock rewrites it on every run.
 */
package com.lorretra.manridyblelib.Data;

import android.util.Log;

import com.lorretra.manridyblelib.Adapter.BleItem;
import com.lorretra.manridyblelib.Bean.Clock;
import com.lorretra.manridyblelib.Bean.bean.HidTouchBean;
import com.lorretra.manridyblelib.Bean.bean.Sedentary;
import com.lorretra.manridyblelib.Bean.bean.TempStatus;
import com.lorretra.manridyblelib.Bean.bean.WristBean;
import com.lorretra.manridyblelib.BleTool.Ble2SPTool;
import com.lorretra.manridyblelib.BleTool.ManSPTool;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.core.LibCore;
import com.lorretra.manridyblelib.location.WeatherTool;
import com.lorretra.manridyblelib.main.ServiceCommand;
import com.lorretra.manridyblelib.msql.DataBean.ClockModel;
import com.lorretra.manridyblelib.msql.DataBean.DoNotDisturbModel;
import com.lorretra.manridyblelib.msql.DataBean.SedentaryModel;
import com.lorretra.manridyblelib.msql.DataBean.UserModel;
import com.lorretra.manridyblelib.msql.DataBean.WeatherModel;
import com.lorretra.manridyblelib.msql.IbandDB;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.TimeZone_Bean;
import com.lorretra.manridyblelib.network.response.WeatherInfoResponseEntity;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class SyncSysData {
    private BleItem mItem;
    private Ble2SPTool spTool;
    private ManSPTool manSPTool;
    /**
     * Number of alarm slots read from the database. syncClock sets it to 12 or 3 before each use,
     * so this starting value of 3 matters only before the first syncClock call.
     */
    private int clockNum = 3;

    /**
     * Both preference helpers are built from mItem.context, so the item passed in needs its
     * context set before construction.
     */
    public SyncSysData(BleItem mItem) {
        this.mItem = mItem;
        this.spTool = new Ble2SPTool(mItem.context);
        manSPTool = new ManSPTool(mItem.context);
    }

    /**
     * The steps run one after another on the calling thread, and each sends its commands through
     * mItem as it goes, so the device receives the settings in this order. Capability flags are
     * read again by each step rather than once here.
     */
    public void sync() {
        syncTime2();
        syncUser();
        syncLost();
        syncClock();
        syncWrist();
        syncDoNotDisturb();
        syncUnit();
        syncTime();
        syncSportTarget();
        sendWeather();
        syncBpHrAlert();
        syncLightTime();
        syncScreenSaver();
        syncTimeLatLng();
        syncTemp();
        syncHidTouch();
    }


    private void getFatigueCmd() {
        mItem.sendCommand(BleCmd.getFatigueCmd());
    }

    /**
     * Looks up the saved zone id in the cached zone list and takes the first entry whose id
     * matches. A null list or an entry with a null id throws inside the try and leaves zoneBean
     * null, the same as when nothing matches.
     */
    private void syncTime2() {
        String timeZoneString = manSPTool.getTimeZoneId();
        TimeZone_Bean mTimeZone_bean = manSPTool.getTimeZone();
        TimeZone_Bean.ZoneBean zoneBean = null;
        try {
            List<TimeZone_Bean.ZoneBean> zoneBeanList = mTimeZone_bean.getData();
            for (TimeZone_Bean.ZoneBean zoneBean1 : zoneBeanList) {
                if (zoneBean1.getId().equals(timeZoneString)) {
                    zoneBean = zoneBean1;
                    break;
                }
            }
        } catch (Exception ignored) {

        }

        // With a match, the time goes out with that zone's float offset together with its short
        // English city name. Without one, the plain time command is sent and the city is cleared,
        // so an earlier city does not stay on the band.
        if (zoneBean != null) {
            float timeZone = zoneBean.getTimezone();
            mItem.sendCommand(BleCmd.setTime2(timeZone));
            mItem.sendCommand(BleCmd.setTimeCity(zoneBean.getCityname_en_sx()));
        } else {
            mItem.sendCommand(BleCmd.setTime2());
            mItem.sendCommand(BleCmd.cleanTimeCity());
        }
    }

    /**
     * 背光时间
     */
    private void syncLightTime() {
        int lightTime = spTool.getLightTime(mItem.changesData.getBleBase());
        // Zero or negative stored values fall back to 5, so a stored 0 or -1 is sent as 5.
        if (lightTime <= 0) lightTime = 5;
        mItem.sendCommand(BleCmd.setLightTime(lightTime));
    }

    /**
     * 设置用户信息
     */
    private void syncUser() {
        // If reading the user from the database throws, a freshly built UserModel is sent instead,
        // so the band still gets a user-info command.
        try {
            UserModel user = IbandDB.getInstance().getUser();
            mItem.sendCommand(BleCmd.setUserInfo(user));
        } catch (Exception ignored) {
            mItem.sendCommand(BleCmd.setUserInfo(new UserModel()));
        }
    }

    /**
     * 血压心率预警
     */
    private void syncBpHrAlert() {
        try {
            // The whole alert command is sent only for devices that report this flag; otherwise
            // nothing is sent.
            boolean is_heart_rate_call_police = mItem.changesData.getBleBase().isIs_heart_rate_call_police();
            if (is_heart_rate_call_police) {
                boolean alertHr = spTool.getAlertHr();
                boolean alertBP = spTool.getAlertBP();
                String alertHrNapH = spTool.getAlertHrNap();
                String alertBPNapL = spTool.getAlertBPNap();
                // Packs the two switches into one code: both on gives 3, heart rate only gives 1,
                // blood pressure only gives 2, neither gives 0.
                int mAlert = alertHr && alertBP ? 3 : alertHr ? 1 : alertBP ? 2 : 0;
                // The two stored values are strings parsed here. A null or non-numeric value
                // throws NumberFormatException, which is caught, and no alert command is sent.
                mItem.sendCommand(BleCmd.setHeartBloodAlert(mAlert, Integer.parseInt(alertHrNapH), Integer.parseInt(alertBPNapL)));
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * 设置手表形状
     */
    private void syncWatchType() {
        try {
            int watchType = spTool.getWatchType();
            mItem.sendCommand(BleCmd.setWatchType(watchType));
        } catch (Exception ignored) {
        }
    }

    /**
     * 定时心率间隔
     */
    private void syncTimingHr() {
        try {
            int timingHrSpace = spTool.getTimingHRSpace(mItem.changesData.getBleBase());
            boolean timingHr = spTool.getTimingHR(mItem.changesData.getBleBase());
            mItem.sendCommand(BleCmd.setTimingHrTest(timingHr, timingHrSpace));
        } catch (Exception ignored) {
        }
    }

    /**
     * 设置运动目标
     */
    private void syncSportTarget() {
        try {
            int stepTarget = spTool.getStep();
            int distTarget = 0;
            // The distance target is sent only when the device reports day_sport_size, and is 0
            // otherwise. The stored string goes through StringUtil.orDouble and the int cast
            // truncates toward zero, so 5.8 becomes 5.
            if (mItem.changesData.getBleBase().isDay_sport_size()) {
                distTarget = (int) StringUtil.orDouble(spTool.getDistance());
            }
            mItem.sendCommand(BleCmd.setSportTarget(stepTarget, distTarget));
        } catch (Exception ignored) {
        }
    }

    /**
     * 设置小时制
     */
    private void syncTime() {
        try {
            int time = spTool.getTime();
            mItem.sendCommand(BleCmd.setHourSelect(time));
        } catch (Exception ignored) {
        }
    }

    /**
     * 设置单位
     */
    private void syncUnit() {
        try {
            int unit = spTool.getUnit();
            int tempUnit = spTool.getTempUnit();
            mItem.sendCommand(BleCmd.setUnit(unit, tempUnit));
        } catch (Exception ignored) {
        }
    }

    /**
     * 亮度
     */
    private void syncLight() {
        try {
            int light = spTool.getLight();
            // Only the upper end is clamped: 3 or more becomes 2, and lower values pass through
            // unchanged.
            if (light > 2) light = 2;
            mItem.sendCommand(BleCmd.setLight(light));
        } catch (Exception ignored) {
        }
    }

    /**
     * 勿扰
     */
    private void syncDoNotDisturb() {
        // The whole step is skipped, with no command sent, unless the device reports isNoExec.
        // This check sits outside the try.
        if (!mItem.changesData.getBleBase().isNoExec()) return;
        try {
            DoNotDisturbModel mDoNDModel = IbandDB.getInstance().getDoNotDisturbModel();
            if (mDoNDModel == null || !mItem.changesData.getBleBase().isNoExec()) {
                // A missing database row is replaced by this fixed default model.
                mDoNDModel = new DoNotDisturbModel(0, 25, 16, 7, 48);
            }
            mItem.sendCommand(BleCmd.setDoNotDisturbCmd(
                    mDoNDModel.getDoNotDisturbOnOff(),
                    mDoNDModel.getStartHour(),
                    mDoNDModel.getStartMinute(),
                    mDoNDModel.getEndHour(),
                    mDoNDModel.getEndMinute()));
        } catch (Exception ignored) {
            // Any failure while reading or building the command sends the same default model as
            // the null case above.
            DoNotDisturbModel mDoNDModel = new DoNotDisturbModel(0, 25, 16, 7, 48);
            mItem.sendCommand(BleCmd.setDoNotDisturbCmd(
                    mDoNDModel.getDoNotDisturbOnOff(),
                    mDoNDModel.getStartHour(),
                    mDoNDModel.getStartMinute(),
                    mDoNDModel.getEndHour(),
                    mDoNDModel.getEndMinute()));
        }
    }

    /**
     * 翻腕
     */
    private void syncWrist() {
        try {
            boolean wrist = spTool.getWrist();
            // Devices with turn_screen_time get the switch plus a WristBean time window. Other
            // devices get only the switch as 1 or 0.
            if (mItem.changesData.getBleBase().isTurn_screen_time()) {
                WristBean wristTime = spTool.getWristTime();
                mItem.sendCommand(BleCmd.setWristOnOff(wrist, wristTime));
            } else {
                mItem.sendCommand(BleCmd.setWristOnOff(wrist ? 1 : 0));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 同步久坐数据
     */
    private void syncSedentary() {
        try {
            SedentaryModel sedentaryModelDB = IbandDB.getInstance().getSedentary();
            if (sedentaryModelDB == null)
                sedentaryModelDB = new SedentaryModel(false, false, "09:00", "21:00", "12:00", "14:00", 60);
            Sedentary sedentary = new Sedentary(sedentaryModelDB.isSedentaryOnOff(), sedentaryModelDB.isSedentaryNap(),
                    sedentaryModelDB.getStartTime(), sedentaryModelDB.getEndTime(), sedentaryModelDB.getNapStartTime(),
                    sedentaryModelDB.getNapEndTime(), sedentaryModelDB.getSpace());
            sendSedentary(sedentary);
        } catch (Exception ignored) {
        }
    }

    /**
     * 找回设备
     */
    private void syncLost() {
        try {
            boolean is_hide_prevent_lose = mItem.changesData.getBleBase().isIs_hide_prevent_lose();
            // When the device hides the prevent-lose feature, the alert is sent switched off (0)
            // whatever the stored setting is. Both branches pass the same 20.
            if (is_hide_prevent_lose) {
                mItem.sendCommand(BleCmd.setLostDeviceAlert(0, 20));
            } else {
                int lost = spTool.getLost() ? 1 : 0;
                mItem.sendCommand(BleCmd.setLostDeviceAlert(lost, 20));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 闹钟同步
     */
    private void syncClock() {
        // Devices with event reminders get the event clock list split into several commands, sent
        // in list order. This branch has no try, so an exception here leaves sync() before the
        // later steps run.
        if (mItem.changesData.getBleBase().isEvent_reminders()) {
            List<byte[]> eventBytes = BleCmd.setEventClockList(spTool.getEventClockList());
            for (byte[] eventByte : eventBytes) {
                mItem.sendCommand(eventByte);
            }
        } else {
            try {
                List<ClockModel> clockList = IbandDB.getInstance().getClock();
                // The 12-slot case needs name K2, firmware type 8007 and a version at or above
                // 1.5.6 by String.compareTo. That comparison is by characters, so "1.10.0" counts
                // as below "1.5.6" and gets 3 slots.
                if ("K2".equals(mItem.changesData.getBleBase().getName())
                        && "8007".equals(mItem.changesData.getBleBase().getFirmwareType())
                        && mItem.changesData.getBleBase().getFirmwareVersion().compareTo("1.5.6") >= 0
                ) {
                    clockNum = 12;
                } else {
                    clockNum = 3;
                }
                Log.e("abc", "clockList.size()=" + clockList.size());
                Log.e("abc", "clockNum=" + clockNum);
                // A clear command goes out before the list when fewer alarms are stored than there
                // are slots; for example, 2 stored with 3 slots sends a clear and then the 2
                // alarms.
                if (clockList.size() < clockNum) {
                    mItem.sendCommand(BleCmd.cleanAlarm());
                }
                List<Clock> mClockList = new ArrayList<>();
                // Copies at most clockNum alarms, in database order, into the list for setClock.
                for (int i = 0; i < clockNum && i < clockList.size(); i++) {
                    ClockModel clockModel = clockList.get(i);
                    mClockList.add(new Clock(clockModel.getTime(), clockModel.isClockOnOFF()));
                }
                setClock(mClockList);
            } catch (Exception e) {
                // Any failure, including a failed database read, results in a clear-alarms command
                // instead of a list.
                mItem.sendCommand(BleCmd.cleanAlarm());
            }
        }
    }

    /**
     * 发送久坐数据
     *
     * @param sedentary 久坐JavaBean
     */
    private void sendSedentary(Sedentary sedentary) {
        if (sedentary == null) return;
        try {
            // The order sent is nap start, nap end, active start, active end. Null nap times
            // become 12:00 and 14:00, while the active times are passed as they are.
            String periods[] = new String[]{
                    (sedentary.getNapStartTime() == null ? "12:00" : sedentary.getNapStartTime()),
                    (sedentary.getNapEndTime() == null ? "14:00" : sedentary.getNapEndTime()),
                    sedentary.getStartTime(), sedentary.getEndTime()};
            int sedentarySpace = sedentary.getSpace();
            // The fourth argument is the interval as a percentage of an hour, truncated: 60 gives
            // 100, 45 gives 75, 90 gives 150.
            mItem.sendCommand(BleCmd.setSedentaryAlert(sedentary.isSedentaryOnOff() ? 1 : 0,
                    sedentary.isSedentaryNap() ? 1 : 0,
                    sedentarySpace, (int) (sedentarySpace / 60.0 * 100), periods));
        } catch (Exception ignored) {
        }
    }

    /**
     * 设置闹钟
     *
     * @param times 要设置的闹钟
     */
    private void setClock(List<Clock> times) {
        try {
            if (mItem == null) return;
            if (times == null) return;
            // A list longer than three entries returns here without sending anything; an empty
            // list still sends an alarm command with empty arrays.
            if (times.size() > 3) return;
            String[] timeStr = new String[times.size()];
            int[] onOff = new int[times.size()];
            for (int i = 0; i < times.size(); i++) {
                timeStr[i] = times.get(i).getTime();
                // On is encoded as 1 and off as 2, not 0.
                onOff[i] = times.get(i).getOnOff() ? 1 : 2;
            }
            mItem.sendCommand(BleCmd.setAlarm(timeStr, onOff));
        } catch (Exception ignored) {
        }
    }

    /**
     * 从数据表读取天气数据，发送从今天起最多三天的天气
     */
    public void setWeather() {
        // Reads every WeatherModel row through LitePal in stored order, then drops leading rows
        // until one whose day equals today's date string. If no row matches, the list ends up
        // empty and nothing is sent.
        try {
            List<WeatherModel> weatherList = DataSupport.findAll(WeatherModel.class);
            // 去掉今天之前的天气信息
            String now = TimeUtil.getNowYMD();
            while (weatherList.size() > 0 && !weatherList.get(0).getDay().equals(now)) {
                weatherList.remove(0);
            }
            int todayRegime = 0, todayMax = 0, todayMin = 0;
            int tomorrowRegime = 0, tomorrowMax = 0, tomorrowMin = 0;
            int thirdRegime = 0, thirdMax = 0, thirdMin = 0;
            // 负温度以 0x80 + 绝对值 表示
            // 第一天
            if (weatherList.size() > 0) {
                WeatherModel item = weatherList.get(0);
                todayRegime = StringUtil.orInt(item.getWeatherRegime());
                todayMax = StringUtil.orInt(item.getMaxTemperature());
                // Negative temperatures become 0x80 minus the value, so the high bit marks the
                // sign: -5 gives 133 (0x85), while 0 and positive values stay as they are.
                if (todayMax < 0) todayMax = 0x80 - todayMax;
                todayMin = StringUtil.orInt(item.getMinTemperature());
                if (todayMin < 0) todayMin = 0x80 - todayMin;
            }
            // 第二天
            if (weatherList.size() > 1) {
                WeatherModel item = weatherList.get(1);
                tomorrowRegime = StringUtil.orInt(item.getWeatherRegime());
                tomorrowMax = StringUtil.orInt(item.getMaxTemperature());
                if (tomorrowMax < 0) tomorrowMax = 0x80 - tomorrowMax;
                tomorrowMin = StringUtil.orInt(item.getMinTemperature());
                if (tomorrowMin < 0) tomorrowMin = 0x80 - tomorrowMin;
            }
            // 第三天
            if (weatherList.size() > 2) {
                WeatherModel item = weatherList.get(2);
                thirdRegime = StringUtil.orInt(item.getWeatherRegime());
                thirdMax = StringUtil.orInt(item.getMaxTemperature());
                if (thirdMax < 0) thirdMax = 0x80 - thirdMax;
                thirdMin = StringUtil.orInt(item.getMinTemperature());
                if (thirdMin < 0) thirdMin = 0x80 - thirdMin;
            }
            if (weatherList.size() > 0) {
                // The 16 bytes form four groups of four: weather type, max, min and 0xFF for
                // today, tomorrow and the third day, then a group of three zeros and 0xFF. Days
                // missing from the list keep their zero values.
                byte[] data = new byte[16];
                int index = 0;
                data[index++] = (byte) (todayRegime & 0xff);
                data[index++] = (byte) (todayMax & 0xff);
                data[index++] = (byte) (todayMin & 0xff);
                data[index++] = (byte) (0xff & 0xff);

                data[index++] = (byte) (tomorrowRegime & 0xff);
                data[index++] = (byte) (tomorrowMax & 0xff);
                data[index++] = (byte) (tomorrowMin & 0xff);
                data[index++] = (byte) (0xff & 0xff);

                data[index++] = (byte) (thirdRegime & 0xff);
                data[index++] = (byte) (thirdMax & 0xff);
                data[index++] = (byte) (thirdMin & 0xff);
                data[index++] = (byte) (0xff & 0xff);

                data[index++] = (byte) (0 & 0xff);
                data[index++] = (byte) (0 & 0xff);
                data[index++] = (byte) (0 & 0xff);
                data[index++] = (byte) (0xff & 0xff);
                // The count passed is the number of rows left after trimming, which can be more
                // than the three days packed into data.
                mItem.sendCommand(BleCmd.setWeather(weatherList.size(), data));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the same 16-byte packet as setWeather, but from the JSON stored under KV_WEATHER_INFO
     * and parsed with Gson. There is no try here, so malformed JSON, a null data field or a
     * non-numeric icon code throws to the caller, and from sync() the later steps do not run.
     */
    public void sendWeather() {
        // 从缓存读取天气信息，发送从今天起最多三天的天气
        String weatherJson = LibCore.mmkv().decodeString("KV_WEATHER_INFO");
        WeatherInfoResponseEntity weatherResponseEntity = null;
        if (weatherJson != null) {
            weatherResponseEntity = LibCore.gson().fromJson(weatherJson, WeatherInfoResponseEntity.class);
        }
        if (weatherResponseEntity == null)
            return;
        // 去掉今天之前的天气信息
        String now = TimeUtil.getNowYMD();
        // Dates are trimmed before being compared with today. Entries are removed from the parsed
        // object only, not from the cached JSON. If no entry matches, the list empties and nothing
        // is sent.
        while (weatherResponseEntity.getData().getWeather().size() > 0 && !weatherResponseEntity.getData().getWeather().get(0).getFxDate().trim().equals(now)) {
            weatherResponseEntity.getData().getWeather().remove(0);
        }
        int todayRegime = 0, todayMax = 0, todayMin = 0;
        int tomorrowRegime = 0, tomorrowMax = 0, tomorrowMin = 0;
        int thirdRegime = 0, thirdMax = 0, thirdMin = 0;
        // 负温度以 0x80 + 绝对值 表示
        // 第一天
        if (weatherResponseEntity.getData().getWeather().size() > 0) {
            WeatherInfoResponseEntity.DataBean.WeatherBean item = weatherResponseEntity.getData().getWeather().get(0);
            // The weather type comes from the daytime icon code mapped through WeatherTool.
            // Integer.parseInt throws on a null or non-numeric code.
            todayRegime = StringUtil.orInt(WeatherTool.getInstance().getWeatherType(Integer.parseInt(item.getIconDay())));
            todayMax = StringUtil.orInt(item.getTempMax());
            if (todayMax < 0) todayMax = 0x80 - todayMax;
            todayMin = StringUtil.orInt(item.getTempMin());
            if (todayMin < 0) todayMin = 0x80 - todayMin;
        }
        // 第二天
        if (weatherResponseEntity.getData().getWeather().size() > 1) {
            WeatherInfoResponseEntity.DataBean.WeatherBean item = weatherResponseEntity.getData().getWeather().get(1);
            tomorrowRegime = StringUtil.orInt(WeatherTool.getInstance().getWeatherType(Integer.parseInt(item.getIconDay())));
            tomorrowMax = StringUtil.orInt(item.getTempMax());
            if (tomorrowMax < 0) tomorrowMax = 0x80 - tomorrowMax;
            tomorrowMin = StringUtil.orInt(item.getTempMin());
            if (tomorrowMin < 0) tomorrowMin = 0x80 - tomorrowMin;
        }
        // 第三天
        if (weatherResponseEntity.getData().getWeather().size() > 2) {
            WeatherInfoResponseEntity.DataBean.WeatherBean item = weatherResponseEntity.getData().getWeather().get(2);
            thirdRegime = StringUtil.orInt(WeatherTool.getInstance().getWeatherType(Integer.parseInt(item.getIconDay())));
            thirdMax = StringUtil.orInt(item.getTempMax());
            if (thirdMax < 0) thirdMax = 0x80 - thirdMax;
            thirdMin = StringUtil.orInt(item.getTempMin());
            if (thirdMin < 0) thirdMin = 0x80 - thirdMin;
        }
        if (weatherResponseEntity.getData().getWeather().size() > 0) {
            byte[] data = new byte[16];
            int index = 0;
            data[index++] = (byte) (todayRegime & 0xff);
            data[index++] = (byte) (todayMax & 0xff);
            data[index++] = (byte) (todayMin & 0xff);
            data[index++] = (byte) (0xff & 0xff);

            data[index++] = (byte) (tomorrowRegime & 0xff);
            data[index++] = (byte) (tomorrowMax & 0xff);
            data[index++] = (byte) (tomorrowMin & 0xff);
            data[index++] = (byte) (0xff & 0xff);

            data[index++] = (byte) (thirdRegime & 0xff);
            data[index++] = (byte) (thirdMax & 0xff);
            data[index++] = (byte) (thirdMin & 0xff);
            data[index++] = (byte) (0xff & 0xff);

            data[index++] = (byte) (0 & 0xff);
            data[index++] = (byte) (0 & 0xff);
            data[index++] = (byte) (0 & 0xff);
            data[index++] = (byte) (0xff & 0xff);
            // As in setWeather, the count is the full remaining entry count, not capped at three.
            mItem.sendCommand(BleCmd.setWeather(weatherResponseEntity.getData().getWeather().size(), data));
        }
    }

    private void syncScreenSaver() {
        // Sent only for devices that report screen_protect; this step has no try.
        if (mItem.changesData.getBleBase().isScreen_protect()) {
            mItem.sendCommand(BleCmd.setScreenSaver(spTool.getScreenSaverBean()));
        }
    }

    private void syncTimeLatLng() {
        // Handed to ServiceCommand with the item's context rather than sent through mItem here.
        ServiceCommand.TimeZone(mItem.context);
    }

    private void syncLanguage() {
        try {
            mItem.sendCommand(BleCmd.setlanguage(mItem.context));
        } catch (Exception ignored) {
        }
    }

    private void syncTemp() {
        try {
            // Sends whatever TempStatus the preferences return; any failure is caught and nothing
            // is sent.
            TempStatus alertTemp = spTool.getAlertTemp();
            mItem.sendCommand(BleCmd.setTempAlert(alertTemp));
        } catch (Exception ignored) {
        }
    }

    private void syncHidTouch() {
        try {
            // Sent only for devices that report hid_touch, using the HidTouchBean stored in
            // preferences.
            if (mItem.changesData.getBleBase().isHid_touch()) {
                HidTouchBean hidTouchBean = spTool.getHidTouchBean();
                mItem.sendCommand(BleCmd.setHidTouch(hidTouchBean));
            }
        } catch (Exception ignored) {
        }
    }

}
