package com.lorretra.manridyblelib.Data;

import android.content.Context;

import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.Bean.bean.EventClockList;
import com.lorretra.manridyblelib.Bean.bean.GLUValue;
import com.lorretra.manridyblelib.Bean.bean.HidTouchBean;
import com.lorretra.manridyblelib.Bean.bean.ScreenSaverBean;
import com.lorretra.manridyblelib.Bean.bean.TempStatus;
import com.lorretra.manridyblelib.Bean.bean.WatchCardBean;
import com.lorretra.manridyblelib.Bean.bean.WristBean;
import com.lorretra.manridyblelib.Bean.bean.watch_main.ColorAllBean;
import com.lorretra.manridyblelib.Bean.bean.watch_main.ColorBean;
import com.lorretra.manridyblelib.Bean.bean.watch_main.XYBean;
import com.lorretra.manridyblelib.BleTool.MapSPTool;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.location.ManMapLocation;
import com.lorretra.manridyblelib.msql.DataBean.AddressBookBean;
import com.lorretra.manridyblelib.msql.DataBean.UserModel;
import com.lorretra.manridyblelib.msql.DataBean.ViewModel;
import com.lorretra.manridyblelib.msql.DataBean.WatcyTypeModel;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Command builders for the watch (the request side of what BleParse decodes).
 * <p>
 * Frame: every command is one 20-byte packet {@code [0xFC][cmd][body 18 bytes, zero padded]}.
 * 0xFC is the request head (the watch uses it too for the notifications BleParse.parseOther reads);
 * cmd is the BleParse CALL_* code. The watch answers {@code [cmd][body]} on success and
 * {@code [cmd | 0x80][body]} on failure, so request body[i] = frame[i + 2] and reply body[i] =
 * frame[i + 1]. Where a command has several functions body[0] is the sub-code, and the reply repeats
 * it. Multi-byte numbers are big-endian, clock times and dates are BCD (year = year % 100), text is
 * UTF-8 unless noted (contacts and notification content: UTF-16BE). Commands that do not fit one
 * packet return a list of packets that are sent in order.
 */
public class BleCmd {
    /** Request head of every command packet. */
    public static final byte HEAD = (byte) 0xFC;
    /** Packet length (default ATT MTU 23 - 3). */
    public static final int FRAME_LEN = 20;
    /** Body bytes after head and command. */
    public static final int BODY_LEN = FRAME_LEN - 2;

    // command codes (see BleParse)
    public static final int CMD_TIME = 0x00;
    public static final int CMD_CLOCK = 0x01;
    public static final int CMD_SPORT = 0x03;
    public static final int CMD_USER = 0x06;
    public static final int CMD_TARGET = 0x07;
    public static final int CMD_INFO_ALERT = 0x08;
    public static final int CMD_MEASURE = 0x09;
    public static final int CMD_HEART_RATE = 0x0A;
    public static final int CMD_GLU = 0x0B;
    public static final int CMD_SLEEP = 0x0C;
    public static final int CMD_FIRMWARE = 0x0F;
    public static final int CMD_FIND_LOST = 0x10;
    public static final int CMD_BLOOD_PRESSURE = 0x11;
    public static final int CMD_BLOOD_OXYGEN = 0x12;
    public static final int CMD_WRIST = 0x15;
    public static final int CMD_SEDENTARY = 0x16;
    public static final int CMD_UNIT = 0x17;
    public static final int CMD_HOUR = 0x18;
    public static final int CMD_CAMERA = 0x19;
    public static final int CMD_STEP_SECTION = 0x1A;
    public static final int CMD_RUN = 0x1B;
    public static final int CMD_WINDOWS = 0x1C;
    public static final int CMD_TIMING_HR = 0x22;
    public static final int CMD_SLEEP_STATS = 0x23;
    public static final int CMD_LIGHT_TIME = 0x26;
    public static final int CMD_SCREEN_SAVER = 0x27;
    public static final int CMD_WEATHER = 0x29;
    public static final int CMD_DO_NOT_DISTURB = 0x2E;
    public static final int CMD_HR_BP_ALERT = 0x30;
    public static final int CMD_FATIGUE = 0x31;
    public static final int CMD_MICRO_TEST = 0x32;
    public static final int CMD_MICRO = 0x33;
    public static final int CMD_LANGUAGE = 0x34;
    public static final int CMD_WATCH_TYPE = 0x35;
    public static final int CMD_EVENT_CLOCK = 0x36;
    public static final int CMD_TIME_ZONE = 0x37;
    public static final int CMD_BP_VALUE = 0x38;
    public static final int CMD_TEMP = 0x40;
    public static final int CMD_TEMP_TIMING = 0x41;
    public static final int CMD_TEMP_ALERT = 0x43;
    public static final int CMD_WATCH_GROUP = 0x44;
    public static final int CMD_ECG_HR = 0x45;
    public static final int CMD_HID_TOUCH = 0x47;
    public static final int CMD_ADDRESS_BOOK = 0x48;
    public static final int CMD_FEMALE_HEALTH = 0x50;
    public static final int CMD_GLU_VALUE = 0x58;
    public static final int CMD_BT = 0x5A;
    public static final int CMD_CARD = 0x5B;
    public static final int CMD_STRESS = 0x5D;

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Charset UTF16BE = Charset.forName("UTF-16BE");

    //region frame helpers

    /** Builds {@code [0xFC][cmd][body...]} padded to 20 bytes; body bytes past 18 are dropped. */
    private static byte[] frame(int cmd, byte[] body) {
        byte[] f = new byte[FRAME_LEN];
        f[0] = HEAD;
        f[1] = (byte) cmd;
        if (body != null) System.arraycopy(body, 0, f, 2, Math.min(body.length, BODY_LEN));
        return f;
    }

    private static byte[] frame(int cmd, int... body) {
        byte[] b = new byte[body.length];
        for (int i = 0; i < body.length; i++) b[i] = (byte) body[i];
        return frame(cmd, b);
    }

    /** 0..99 as one BCD byte (23 gives 0x23). */
    private static int bcd(int v) {
        v = Math.abs(v) % 100;
        return ((v / 10) << 4) | (v % 10);
    }

    /** Writes "HH:mm" as two BCD bytes at off; null or bad text gives 00:00. */
    private static void putHm(byte[] b, int off, String hm) {
        int h = 0, m = 0;
        if (hm != null) {
            String[] p = hm.trim().split(":");
            if (p.length >= 2) {
                h = StringUtil.orInt(p[0].trim());
                m = StringUtil.orInt(p[1].trim());
            }
        }
        b[off] = (byte) bcd(h);
        b[off + 1] = (byte) bcd(m);
    }

    /** Writes now as yy MM dd HH mm ss (BCD) plus the weekday (0 = Sunday) at off, 7 bytes. */
    private static void putNow(byte[] b, int off) {
        Calendar c = Calendar.getInstance();
        b[off] = (byte) bcd(c.get(Calendar.YEAR) % 100);
        b[off + 1] = (byte) bcd(c.get(Calendar.MONTH) + 1);
        b[off + 2] = (byte) bcd(c.get(Calendar.DAY_OF_MONTH));
        b[off + 3] = (byte) bcd(c.get(Calendar.HOUR_OF_DAY));
        b[off + 4] = (byte) bcd(c.get(Calendar.MINUTE));
        b[off + 5] = (byte) bcd(c.get(Calendar.SECOND));
        b[off + 6] = (byte) (c.get(Calendar.DAY_OF_WEEK) - 1);
    }

    private static void putShort(byte[] b, int off, int v) {
        b[off] = (byte) (v >> 8);
        b[off + 1] = (byte) v;
    }

    private static void putInt(byte[] b, int off, int v) {
        b[off] = (byte) (v >> 24);
        b[off + 1] = (byte) (v >> 16);
        b[off + 2] = (byte) (v >> 8);
        b[off + 3] = (byte) v;
    }

    /** Text bytes cut to at most max bytes without splitting a character. */
    private static byte[] text(String s, Charset cs, int max) {
        if (s == null) return new byte[0];
        byte[] all = s.getBytes(cs);
        if (all.length <= max) return all;
        StringBuilder sb = new StringBuilder();
        int len = 0;
        for (int i = 0; i < s.length(); ) {
            int cp = s.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            int n = ch.getBytes(cs).length;
            if (len + n > max) break;
            sb.append(ch);
            len += n;
            i += Character.charCount(cp);
        }
        return sb.toString().getBytes(cs);
    }

    /** Time zone in quarter hours as a signed byte (8.0 gives 32, -3.5 gives -14). */
    private static int quarter(float tz) {
        return Math.round(tz * 4);
    }

    /** RGB565 of an ARGB colour, high byte first. */
    private static byte[] rgb565(int color) {
        int v = ((color >> 8) & 0xF800) | ((color >> 5) & 0x07E0) | ((color & 0xFF) >> 3);
        return new byte[]{(byte) (v >> 8), (byte) v};
    }
    //endregion

    //region time, clock (0x00, 0x01, 0x37)

    /** 0x00: [yy MM dd HH mm ss BCD][weekday 0=Sun]. */
    public static byte[] setTime() {
        byte[] b = new byte[BODY_LEN];
        putNow(b, 0);
        return frame(CMD_TIME, b);
    }

    /** 0x01: [part 0x00][type x5: 1 on, 2 off, 0 none][HH mm BCD x5]; up to 5 alarms. */
    public static byte[] setAlarm(String[] times, int[] onOff) {
        return set15Alarm(times, onOff, (byte) 0x00);
    }

    /** 0x01: like setAlarm, part 0x80/0x81/0x82 numbers the packets of a 12-alarm list. */
    public static byte[] set15Alarm(String[] times, int[] onOff, byte part) {
        byte[] b = new byte[BODY_LEN];
        b[0] = part;
        int n = times == null ? 0 : Math.min(5, times.length);
        for (int i = 0; i < n; i++) {
            b[1 + i] = (byte) (onOff != null && i < onOff.length ? onOff[i] : 0);
            putHm(b, 6 + i * 2, times[i]);
        }
        return frame(CMD_CLOCK, b);
    }

    /** 0x01: part 0x00 with every type 0 (no alarms). */
    public static byte[] cleanAlarm() {
        return frame(CMD_CLOCK, new byte[BODY_LEN]);
    }

    /** 0x37 sub 0x01: [time 7 as setTime][world-clock zone, quarter hours]. */
    public static byte[] setTime2(float timeZone) {
        byte[] b = new byte[BODY_LEN];
        b[0] = 0x01;
        putNow(b, 1);
        b[8] = (byte) quarter(timeZone);
        return frame(CMD_TIME_ZONE, b);
    }

    /** 0x37 sub 0x00: [time 7][phone zone, quarter hours]: no world clock. */
    public static byte[] setTime2() {
        byte[] b = new byte[BODY_LEN];
        b[0] = 0x00;
        putNow(b, 1);
        b[8] = (byte) quarter(TimeUtil.getTimeZone());
        return frame(CMD_TIME_ZONE, b);
    }

    /** 0x37 sub 0x02: [len][world-clock city, UTF-8, up to 16 bytes]. */
    public static byte[] setTimeCity(String city) {
        byte[] t = text(city, UTF8, 16);
        byte[] b = new byte[2 + t.length];
        b[0] = 0x02;
        b[1] = (byte) t.length;
        System.arraycopy(t, 0, b, 2, t.length);
        return frame(CMD_TIME_ZONE, b);
    }

    /** 0x37 sub 0x03: clears the world-clock city. */
    public static byte[] cleanTimeCity() {
        return frame(CMD_TIME_ZONE, 0x03);
    }

    /** 0x37 sub 0x04: [phone zone q][valid][lat x1e6 int32][lng x1e6 int32] from the stored fix. */
    public static byte[] setTimeLatLng(Context context) {
        byte[] b = new byte[BODY_LEN];
        b[0] = 0x04;
        b[1] = (byte) quarter(TimeUtil.getTimeZone());
        ManMapLocation location = null;
        try {
            location = new MapSPTool(context).getMapLocation();
        } catch (Exception ignored) {
        }
        if (location != null) {
            b[2] = 1;
            putInt(b, 3, (int) Math.round(location.getLatitude() * 1e6));
            putInt(b, 7, (int) Math.round(location.getLongitude() * 1e6));
        }
        return frame(CMD_TIME_ZONE, b);
    }
    //endregion

    //region device tools (0x0F)

    /** 0x0F sub 0x05: firmware version and type. */
    public static byte[] getFirmware() {
        return frame(CMD_FIRMWARE, 0x05);
    }

    /** 0x0F sub 0x06: battery. */
    public static byte[] getBattery() {
        return frame(CMD_FIRMWARE, 0x06);
    }

    /** 0x0F sub 0x04: [level][0 = set]. */
    public static byte[] setLight(int level) {
        return frame(CMD_FIRMWARE, 0x04, level, 0x00);
    }

    /** 0x0F sub 0x04: [current level][1 = read]; the reply carries the stored level with 1. */
    public static byte[] getLight(int level) {
        return frame(CMD_FIRMWARE, 0x04, level, 0x01);
    }

    /** 0x0F sub 0x50: [1 calibrate / 0 reset] heart rate. */
    public static byte[] setHrCorrecting(boolean correcting) {
        return frame(CMD_FIRMWARE, 0x50, correcting ? 1 : 0);
    }

    /** 0x0F sub 0x0B: factory reset of the watch data. */
    public static byte[] deviceClean() {
        return frame(CMD_FIRMWARE, 0x0B);
    }

    /** 0x0F sub 0x01: restart. */
    public static byte[] deviceRestart() {
        return frame(CMD_FIRMWARE, 0x01);
    }

    /** 0x0F sub 0x02: power off. */
    public static byte[] Shutdown() {
        return frame(CMD_FIRMWARE, 0x02);
    }
    //endregion

    //region user, target, units (0x06, 0x07, 0x17, 0x18, 0x34)

    /** 0x06: [weight kg][height cm][age][walk stride cm][sex 1 man][run stride cm]. */
    public static byte[] setUserInfo(UserModel user) {
        if (user == null) user = new UserModel();
        int weight = (int) Math.round(StringUtil.orDouble(user.getUserWeight()));
        int height = (int) Math.round(StringUtil.orDouble(user.getUserHeight()));
        int age = (int) Math.round(StringUtil.orDouble(user.getUserAge()));
        int walk = (int) Math.round(StringUtil.orDouble(user.getUserStep()));
        int run = (int) Math.round(StringUtil.orDouble(user.getUserRunStep()));
        return frame(CMD_USER, weight, height, age, walk, user.getUserSex(), run);
    }

    /** 0x07: [steps 3B][distance 2B]. */
    public static byte[] setSportTarget(int step, int distance) {
        byte[] b = new byte[5];
        b[0] = (byte) (step >> 16);
        b[1] = (byte) (step >> 8);
        b[2] = (byte) step;
        putShort(b, 3, distance);
        return frame(CMD_TARGET, b);
    }

    /** 0x17: [distance unit 0 metric / 1 imperial][temperature unit 0 C / 1 F]. */
    public static byte[] setUnit(int unit, int tempUnit) {
        return frame(CMD_UNIT, unit, tempUnit);
    }

    /** 0x18: [0 = 24 h / 1 = 12 h]. */
    public static byte[] setHourSelect(int hour) {
        return frame(CMD_HOUR, hour);
    }

    /** 0x34: [language id] (see languageId). */
    public static byte[] setlanguage(int languageId) {
        return frame(CMD_LANGUAGE, languageId);
    }

    /** 0x34: language id of the context's locale. */
    public static byte[] setlanguage(Context context) {
        Locale locale = Locale.getDefault();
        try {
            locale = context.getResources().getConfiguration().locale;
        } catch (Exception ignored) {
        }
        return setlanguage(languageId(locale));
    }

    /** Watch language ids: 0 zh-Hans, 1 en, 2 de, 3 fr, 4 es, 5 it, 6 pt, 7 ru, 8 ja, 9 ko, 10 zh-Hant, 11 ar, 12 tr, 13 pl, 14 nl; others English. */
    public static int languageId(Locale locale) {
        if (locale == null) return 1;
        String lang = locale.getLanguage().toLowerCase(Locale.US);
        switch (lang) {
            case "zh":
                String c = locale.getCountry().toUpperCase(Locale.US);
                return ("TW".equals(c) || "HK".equals(c) || "MO".equals(c)) ? 10 : 0;
            case "de": return 2;
            case "fr": return 3;
            case "es": return 4;
            case "it": return 5;
            case "pt": return 6;
            case "ru": return 7;
            case "ja": return 8;
            case "ko": return 9;
            case "ar": return 11;
            case "tr": return 12;
            case "pl": return 13;
            case "nl": return 14;
            default: return 1;
        }
    }
    //endregion

    //region alerts (0x08, 0x10, 0x19)
    // 0x08 body: [kind][id][type][len][payload up to 14]
    // kind 0 trigger, 1 caller, 2 sms sender, 3 sms content, 4 app header, 5 app content

    private static byte[] info(int kind, int id, int type, byte[] payload) {
        int len = payload == null ? 0 : Math.min(payload.length, BODY_LEN - 4);
        byte[] b = new byte[4 + len];
        b[0] = (byte) kind;
        b[1] = (byte) id;
        b[2] = (byte) type;
        b[3] = (byte) len;
        if (len > 0) System.arraycopy(payload, 0, b, 4, len);
        return frame(CMD_INFO_ALERT, b);
    }

    /** 0x08 kind 0: alert of type (0 call, 1 sms, 2 app). */
    public static byte[] setInfoAlert(int type) {
        return setInfoAlert(type, 1);
    }

    /** 0x08 kind 0: [type][state] (type 3 = call state: 1 answered, 0 ended). */
    public static byte[] setInfoAlert(int type, int state) {
        return info(0, 0, type, new byte[]{(byte) state});
    }

    /** 0x08 kind 1: incoming call, type 1 name / 2 number, UTF-8 up to 14 bytes. */
    public static byte[] setPhoneAlert(int type, String text) {
        return info(1, 0, type, text(text, UTF8, 14));
    }

    /** 0x08 kind 2: sms sender, type 0 number / 1 name, UTF-8 up to 14 bytes. */
    public static byte[] setSmsAlertName(int id, int type, String text) {
        return info(2, id, type, text(text, UTF8, 14));
    }

    /** 0x08 kind 3: one sms content chunk (UTF-16BE, up to 14 bytes); an empty chunk ends it. */
    public static byte[] setSmsAlertContext(int id, byte[] chunk) {
        return info(3, id, 0, chunk);
    }

    /** 0x08 kind 4: app notification header, type = app id, name UTF-8 (may be empty). */
    public static byte[] setAppAlertName(int id, int type, String name) {
        return info(4, id, type, text(name, UTF8, 14));
    }

    /** 0x08 kind 5: one app content chunk (UTF-16BE); an empty chunk ends it. */
    public static byte[] setAppAlertContext(int id, int type, byte[] chunk) {
        return info(5, id, type, chunk);
    }

    /** 0x10 sub 0x00: [on][alert distance]: lost-device alert. */
    public static byte[] setLostDeviceAlert(int onOff, int distance) {
        return frame(CMD_FIND_LOST, 0x00, onOff, distance);
    }

    /** 0x10 sub 0x01: [mode] find the watch (0 stop, 1..3 ring modes). */
    public static byte[] findDevice(int mode) {
        return frame(CMD_FIND_LOST, 0x01, mode);
    }

    /** 0x10 sub 0x02: the phone was found, the watch stops asking. */
    public static byte[] affirmFind() {
        return frame(CMD_FIND_LOST, 0x02);
    }

    /** 0x19: [0x80 | on]: camera screen on the watch (0x81 open, 0x80 close). */
    public static byte[] setCameraViewOnOff(int onOff) {
        return frame(CMD_CAMERA, 0x80 | (onOff & 0x01));
    }

    /** 0x19: [0x82][state]: photo taken notice. */
    public static byte[] setCameraNotify(int state) {
        return frame(CMD_CAMERA, 0x82, state);
    }
    //endregion

    //region measuring and history (0x03, 0x09, 0x0A.. , 0x1A, 0x1B, 0x23, 0x31, 0x32)

    /** 0x09: [type] 0 stop, 2 hr, 4 ecg, 5 bp, 6 spo2, 7 temp, 8 glu, 9 stress. */
    public static byte[] startMeasuring(int type) {
        return frame(CMD_MEASURE, type);
    }

    /** 0x09: [7][mode] temperature with mode 1 matter, 2 frontal, 3 carpal. */
    public static byte[] startTempMeasuring(int mode) {
        return frame(CMD_MEASURE, 0x07, mode);
    }

    /** 0x32: [1 start / 0 stop] microcirculation test. */
    public static byte[] setMcroTest(int onOff) {
        return frame(CMD_MICRO_TEST, onOff);
    }

    /** 0x31: [0] read fatigue. */
    public static byte[] getFatigueCmd() {
        return frame(CMD_FATIGUE, 0x00);
    }

    /** 0x03: [type] steps (3 = current total). */
    public static byte[] getSport(int type) {
        return frame(CMD_SPORT, type);
    }

    /** 0x0A: [type] heart rate, 2 = count, 1 = history records. */
    public static byte[] getHrData(int type) {
        return frame(CMD_HEART_RATE, type);
    }

    /** 0x0B: [type] glucose, as getHrData. */
    public static byte[] getGluData(int type) {
        return frame(CMD_GLU, type);
    }

    /** 0x0C: [type] sleep, as getHrData. */
    public static byte[] getSleep(int type) {
        return frame(CMD_SLEEP, type);
    }

    /** 0x11: [type] blood pressure, as getHrData. */
    public static byte[] getBloodpPressure(int type) {
        return frame(CMD_BLOOD_PRESSURE, type);
    }

    /** 0x12: [type] blood oxygen, as getHrData. */
    public static byte[] getBloodOxygen(int type) {
        return frame(CMD_BLOOD_OXYGEN, type);
    }

    /** 0x33: [type] microcirculation, as getHrData. */
    public static byte[] getMicroData(int type) {
        return frame(CMD_MICRO, type);
    }

    /** 0x40: [type] temperature, as getHrData. */
    public static byte[] getTempData(int type) {
        return frame(CMD_TEMP, type);
    }

    /** 0x45: [type] ECG heart rate, as getHrData. */
    public static byte[] getEcgHrData(int type) {
        return frame(CMD_ECG_HR, type);
    }

    /** 0x5D: [type] stress, as getHrData. */
    public static byte[] getStressData(int type) {
        return frame(CMD_STRESS, type);
    }

    /** 0x1A: [2] count of step sections. */
    public static byte[] getStepSectionNum() {
        return frame(CMD_STEP_SECTION, 0x02);
    }

    /** 0x1A: [4] step section records. */
    public static byte[] getStepSectionHistroy() {
        return frame(CMD_STEP_SECTION, 0x04);
    }

    /** 0x1B: [2] count of sport (run) records. */
    public static byte[] getRunHistoryNum() {
        return frame(CMD_RUN, 0x02);
    }

    /** 0x1B: [1] sport (run) records. */
    public static byte[] getRunHistoryData() {
        return frame(CMD_RUN, 0x01);
    }

    /** 0x23: [0] last night's sleep statistics. */
    public static byte[] getSleepStats() {
        return frame(CMD_SLEEP_STATS, 0x00);
    }
    //endregion

    //region health settings (0x22, 0x30, 0x38, 0x41, 0x43, 0x58)

    /** 0x22: [0][0 = set][on][interval min 2B]. */
    public static byte[] setTimingHrTest(boolean onOff, int space) {
        byte[] b = new byte[5];
        b[2] = (byte) (onOff ? 1 : 0);
        putShort(b, 3, space);
        return frame(CMD_TIMING_HR, b);
    }

    /** 0x22: [0][1 = read]; reply [0][1][on][interval 2B]. */
    public static byte[] getTimingHrTestInfo() {
        return frame(CMD_TIMING_HR, 0x00, 0x01);
    }

    /** 0x30: [flags bit0 hr, bit1 bp][hr limit][bp limit]. */
    public static byte[] setHeartBloodAlert(int flags, int hr, int bp) {
        return frame(CMD_HR_BP_ALERT, flags, hr, bp);
    }

    /** 0x38 sub 0x01: [high][low][enable] blood pressure calibration. */
    public static byte[] setBPValue(int hp, int lp, boolean en) {
        return frame(CMD_BP_VALUE, 0x01, hp, lp, en ? 1 : 0);
    }

    /** 0x38 sub 0x00: read calibration; reply [0][high][low][enable]. */
    public static byte[] getBPValue() {
        return frame(CMD_BP_VALUE, 0x00);
    }

    /** 0x41 sub 0x00: [on][interval min 2B] timed temperature test (base unused). */
    public static byte[] setTempTiming(BleBase base, boolean onOff, int space) {
        byte[] b = new byte[4];
        b[1] = (byte) (onOff ? 1 : 0);
        putShort(b, 2, space);
        return frame(CMD_TEMP_TIMING, b);
    }

    /** 0x41 sub 0x01: read; reply [1][on][interval 2B]. */
    public static byte[] getTempTiming() {
        return frame(CMD_TEMP_TIMING, 0x01);
    }

    /** 0x43: [on][threshold x10 2B][sign]. */
    public static byte[] setTempAlert(TempStatus status) {
        if (status == null) status = new TempStatus();
        byte[] b = new byte[4];
        b[0] = (byte) (status.isAlarmPower() ? 1 : 0);
        putShort(b, 1, Math.round(status.getAlarmTemp() * 10));
        b[3] = (byte) status.getAlarmTempSign();
        return frame(CMD_TEMP_ALERT, b);
    }

    /** 0x58 sub 0x01: [enable 3 / 0][low x10][high x10] glucose calibration. */
    public static byte[] setGluValue(GLUValue value) {
        if (value == null) value = new GLUValue();
        return frame(CMD_GLU_VALUE, 0x01, value.isEn() ? 3 : 0,
                Math.round(value.getLow() * 10), Math.round(value.getHigh() * 10));
    }

    /** 0x58 sub 0x02: read calibration; reply [2][enable][low x10][high x10]. */
    public static byte[] getGluValue() {
        return frame(CMD_GLU_VALUE, 0x02);
    }
    //endregion

    //region screen (0x15, 0x16, 0x26, 0x27, 0x2E, 0x47)

    /** 0x15: [on][0] raise-to-wake without a time window. */
    public static byte[] setWristOnOff(int onOff) {
        return frame(CMD_WRIST, onOff, 0);
    }

    /** 0x15: [on][1][start HH mm][end HH mm BCD]. */
    public static byte[] setWristOnOff(boolean onOff, WristBean bean) {
        if (bean == null) bean = new WristBean();
        return frame(CMD_WRIST, onOff ? 1 : 0, 1, bcd(bean.getStartHour()), bcd(bean.getStartMinute()),
                bcd(bean.getEndHour()), bcd(bean.getEndMinute()));
    }

    /** 0x16: [on][nap][interval min][interval % of an hour][nap start][nap end][start][end] (HH mm BCD). */
    public static byte[] setSedentaryAlert(int onOff, int nap, int space, int progress, String[] periods) {
        byte[] b = new byte[12];
        b[0] = (byte) onOff;
        b[1] = (byte) nap;
        b[2] = (byte) space;
        b[3] = (byte) progress;
        for (int i = 0; i < 4; i++) {
            putHm(b, 4 + i * 2, periods != null && i < periods.length ? periods[i] : null);
        }
        return frame(CMD_SEDENTARY, b);
    }

    /** 0x2E: [on][start HH mm][end HH mm BCD] do not disturb. */
    public static byte[] setDoNotDisturbCmd(int onOff, int startHour, int startMin, int endHour, int endMin) {
        return frame(CMD_DO_NOT_DISTURB, onOff, bcd(startHour), bcd(startMin), bcd(endHour), bcd(endMin));
    }

    /** 0x26: [seconds] screen-on time. */
    public static byte[] setLightTime(int seconds) {
        return frame(CMD_LIGHT_TIME, seconds);
    }

    /** 0x27 sub 0x00: [on][start HH mm][end HH mm BCD] screen saver. */
    public static byte[] setScreenSaver(ScreenSaverBean bean) {
        if (bean == null) bean = new ScreenSaverBean();
        return frame(CMD_SCREEN_SAVER, 0x00, bean.isOnOff() ? 1 : 0, bean.getStart_h_BCD(),
                bean.getStart_m_BCD(), bean.getEnd_h_BCD(), bean.getEnd_m_BCD());
    }

    /** 0x27 sub 0x01: [level] screen saver brightness. */
    public static byte[] setScreenSaverLight(int level) {
        return frame(CMD_SCREEN_SAVER, 0x01, level);
    }

    /** 0x47: [enable][touch code] HID (camera/page) touch. */
    public static byte[] setHidTouch(HidTouchBean bean) {
        if (bean == null) bean = new HidTouchBean();
        return frame(CMD_HID_TOUCH, bean.isEn() ? 1 : 0, bean.getCode());
    }
    //endregion

    //region weather (0x29)

    /** 0x29: [days][16 bytes: 4 x (type, high, low, 0xFF); negative t = 0x80 + |t|]. */
    public static byte[] setWeather(int days, byte[] data) {
        byte[] b = new byte[17];
        b[0] = (byte) days;
        if (data != null) System.arraycopy(data, 0, b, 1, Math.min(16, data.length));
        return frame(CMD_WEATHER, b);
    }
    //endregion

    //region dial / watch face (0x35, 0x44)

    /** 0x35 sub 0x00: [dial number]. */
    public static byte[] setWatchType(int type) {
        return frame(CMD_WATCH_TYPE, 0x00, type);
    }

    /** 0x35 sub 0x03: read; reply [3][dial][0][info hi x100][info lo]. */
    public static byte[] getWatchType() {
        return frame(CMD_WATCH_TYPE, 0x03);
    }

    /** 0x35 sub 0x05: the dial push has ended. */
    public static byte[] getEndWatchType() {
        return frame(CMD_WATCH_TYPE, 0x05);
    }

    /** 0x35 sub 0x01: [x,y time, date, step, hr, battery (1 byte each)][show bits]. */
    public static byte[] setWatchTypeXY(XYBean xy) {
        if (xy == null) xy = new XYBean();
        int show = (xy.isTime_show() ? 1 : 0) | (xy.isDate_show() ? 2 : 0) | (xy.isStep_show() ? 4 : 0)
                | (xy.isHr_show() ? 8 : 0) | (xy.isBattery_show() ? 16 : 0) | (xy.isScale_show() ? 32 : 0) | 64;
        return xyFrame(new int[]{xy.getTimex(), xy.getTimey(), xy.getDatex(), xy.getDatey(), xy.getStepx(),
                xy.getStepy(), xy.getHrx(), xy.getHry(), xy.getBatteryx(), xy.getBatteryy()}, show);
    }

    /** 0x35 sub 0x01 from a stored dial layout (show bit6 = hands). */
    public static byte[] setWatchTypeXY(WatcyTypeModel m) {
        int show = (m.isTimeShow() ? 1 : 0) | (m.isDateShow() ? 2 : 0) | (m.isStepShow() ? 4 : 0)
                | (m.isHrShow() ? 8 : 0) | (m.isBatteryShow() ? 16 : 0) | (m.isScaleShow() ? 32 : 0)
                | (m.isTimeHandsShow() ? 64 : 0);
        return xyFrame(new int[]{m.getTimex(), m.getTimey(), m.getDatex(), m.getDatey(), m.getStepx(),
                m.getStepy(), m.getHrx(), m.getHry(), m.getBatteryx(), m.getBatteryy()}, show);
    }

    private static byte[] xyFrame(int[] xy, int show) {
        byte[] b = new byte[12];
        b[0] = 0x01;
        for (int i = 0; i < xy.length; i++) b[1 + i] = (byte) Math.max(0, Math.min(255, xy[i]));
        b[11] = (byte) show;
        return frame(CMD_WATCH_TYPE, b);
    }

    /** 0x35 sub 0x02: [RGB565 2B x7: time, hands, date, step, hr, battery, scale]. */
    public static byte[] setWatchTypeColor(ColorAllBean c) {
        if (c == null) c = new ColorAllBean();
        ColorBean[] all = {c.getTime_color(), c.getTime_hands_color(), c.getDate_color(), c.getStep_color(),
                c.getHr_color(), c.getBattery_color(), c.getScale_color()};
        byte[][] colors = new byte[all.length][];
        for (int i = 0; i < all.length; i++) colors[i] = rgb565(all[i].getColor());
        return colorFrame(colors);
    }

    /** 0x35 sub 0x02 from a stored dial layout. */
    public static byte[] setWatchTypeColor(WatcyTypeModel m) {
        return colorFrame(new byte[][]{m.getTimeColor565(), m.getTimeHandsColor565(), m.getDateColor565(),
                m.getStepColor565(), m.getHrColor565(), m.getBatteryColor565(), m.getScaleColor565()});
    }

    private static byte[] colorFrame(byte[][] colors) {
        byte[] b = new byte[1 + colors.length * 2];
        b[0] = 0x02;
        for (int i = 0; i < colors.length; i++) {
            b[1 + i * 2] = colors[i][0];
            b[2 + i * 2] = colors[i][1];
        }
        return frame(CMD_WATCH_TYPE, b);
    }

    /** 0x35 sub 0x04: [image number x7: time, hands, date, step, hr, battery, scale]. */
    public static byte[] setWatchTypeNum(WatcyTypeModel m) {
        return frame(CMD_WATCH_TYPE, 0x04, m.getTimeNum(), m.getTimeHandsNum(), m.getDateNum(), m.getStepNum(),
                m.getHrNum(), m.getBatteryNum(), m.getScaleNum());
    }

    /** 0x44: [0] read the dial group; reply [0][group]. */
    public static byte[] getWatchGroup() {
        return frame(CMD_WATCH_GROUP, 0x00);
    }
    //endregion

    //region pull-down windows (0x1C)

    /** 0x1C sub 0x01: [count][enable bits 2B, bit i = item i][item ids up to 14]. */
    public static byte[] setWindowInfo(int enableBits, List<Integer> ids) {
        int n = ids == null ? 0 : Math.min(14, ids.size());
        byte[] b = new byte[4 + n];
        b[0] = 0x01;
        b[1] = (byte) n;
        putShort(b, 2, enableBits);
        for (int i = 0; i < n; i++) b[4 + i] = (byte) (int) ids.get(i);
        return frame(CMD_WINDOWS, b);
    }

    /** 0x1C sub 0x02: read; reply as setWindowInfo, ids 0x80..0x99 ended by 0. */
    public static byte[] getWindowInfo() {
        return frame(CMD_WINDOWS, 0x02);
    }

    /** 0x1C sub 0x03: [0][count][selected bits 2B][0x80 | view id, 13 slots]. */
    public static byte[] getWindowsSet(List<ViewModel> views) {
        byte[] b = new byte[BODY_LEN];
        b[0] = 0x03;
        int n = views == null ? 0 : Math.min(13, views.size());
        b[2] = (byte) n;
        int select = 0;
        for (int i = 0; i < n; i++) {
            ViewModel v = views.get(i);
            if (v.isSelect()) select |= 1 << i;
            b[5 + i] = (byte) (0x80 | (v.getViewId() & 0x7F));
        }
        putShort(b, 3, select);
        return frame(CMD_WINDOWS, b);
    }

    /** 0x1C sub 0x04: read; reply laid out as getWindowsSet. */
    public static byte[] getWindowsChild() {
        return frame(CMD_WINDOWS, 0x04);
    }
    //endregion

    //region event clocks (0x36)

    /** 0x36, one packet per clock: [total][index][on][HH][mm BCD][week bits][len][event UTF-8 up to 11]. */
    public static ArrayList<byte[]> setEventClockList(EventClockList list) {
        ArrayList<byte[]> out = new ArrayList<>();
        List<EventClockList.EventClock> clocks = list == null || list.getList() == null
                ? new ArrayList<EventClockList.EventClock>() : list.getList();
        int total = clocks.size();
        if (total == 0) {
            out.add(frame(CMD_EVENT_CLOCK, 0x00));
            return out;
        }
        for (int i = 0; i < total; i++) {
            EventClockList.EventClock c = clocks.get(i);
            byte[] t = text(c.getEvent(), UTF8, 11);
            byte[] b = new byte[7 + t.length];
            b[0] = (byte) total;
            b[1] = (byte) i;
            b[2] = (byte) (c.isClockOnOFF() ? 1 : 0);
            b[3] = (byte) bcd(c.getClockHour());
            b[4] = (byte) bcd(c.getClockMin());
            b[5] = (byte) c.getWeek();
            b[6] = (byte) t.length;
            System.arraycopy(t, 0, b, 7, t.length);
            out.add(frame(CMD_EVENT_CLOCK, b));
        }
        return out;
    }
    //endregion

    //region female health (0x50)

    /** 0x50 sub 0x01: [yy][MM][dd BCD] due date. */
    public static byte[] setDueDate(int year, int month, int day) {
        return frame(CMD_FEMALE_HEALTH, 0x01, bcd(year % 100), bcd(month), bcd(day));
    }

    /** 0x50 sub 0x02: [yy][MM][dd BCD][period days][cycle days] last period. */
    public static byte[] setMpInfo(int year, int month, int day, int mpLength, int cycle) {
        return frame(CMD_FEMALE_HEALTH, 0x02, bcd(year % 100), bcd(month), bcd(day), mpLength, cycle);
    }

    /** 0x50 sub 0x03: read; reply [3][status][yy][MM][dd][period][cycle]. */
    public static byte[] getMenstruationInfo() {
        return frame(CMD_FEMALE_HEALTH, 0x03);
    }

    /** 0x50 sub 0x04: [on] reminders. */
    public static byte[] enableFemaleHealth(boolean enable) {
        return frame(CMD_FEMALE_HEALTH, 0x04, enable ? 1 : 0);
    }
    //endregion

    //region address book (0x48)

    /** 0x48 sub 0x00: clear the watch's contacts. */
    public static byte[] cleanAddressBook() {
        return frame(CMD_ADDRESS_BOOK, 0x00);
    }

    /** 0x48 sub 0x01: read; the watch streams sub-0x01 segments laid out as sendAddressBook. */
    public static byte[] getAddressBook() {
        return frame(CMD_ADDRESS_BOOK, 0x01);
    }

    /**
     * 0x48 sub 0x02 segments: [total][index][code][14 bytes]; code bit7 phone/name, bit6 more
     * follows, bits0-5 field length. Name then phone, both UTF-16BE, up to 62 bytes each.
     */
    public static ArrayList<byte[]> sendAddressBook(AddressBookBean book) {
        ArrayList<byte[]> out = new ArrayList<>();
        if (book == null || book.getContacts() == null) return out;
        List<AddressBookBean.Contact> contacts = book.getContacts();
        int total = contacts.size();
        for (int i = 0; i < total; i++) {
            AddressBookBean.Contact c = contacts.get(i);
            addSegments(out, total, i, false, text(c.getName(), UTF16BE, 62));
            addSegments(out, total, i, true, text(c.getPhoneNumber(), UTF16BE, 62));
        }
        return out;
    }

    private static void addSegments(List<byte[]> out, int total, int index, boolean phone, byte[] field) {
        int len = field.length;
        int pos = 0;
        do {
            int n = Math.min(14, len - pos);
            boolean more = pos + n < len;
            byte[] b = new byte[4 + 14];
            b[0] = 0x02;
            b[1] = (byte) total;
            b[2] = (byte) index;
            b[3] = (byte) ((phone ? 0x80 : 0) | (more ? 0x40 : 0) | (len & 0x3F));
            System.arraycopy(field, pos, b, 4, n);
            out.add(frame(CMD_ADDRESS_BOOK, b));
            pos += n;
        } while (pos < len);
    }
    //endregion

    //region cards and purses (0x5B)
    // body[0]: bits7-5 op (100 read QR, 101 read size, 110 write), bit4 purse, bits3-0 slot

    /** 0x5B: [0x80 | slot] read a card's QR; reply segments as setCard. */
    public static byte[] getCard(int pos) {
        return frame(CMD_CARD, 0x80 | (pos & 0x0F));
    }

    /** 0x5B: [0xA0] read the number of cards; reply [0xA0][0][0][size]. */
    public static byte[] getCardSize() {
        return frame(CMD_CARD, 0xA0);
    }

    /** 0x5B: [0x90 | slot] read a purse code. */
    public static byte[] getPurse(int pos) {
        return frame(CMD_CARD, 0x90 | (pos & 0x0F));
    }

    /** 0x5B: [0xB0] read the number of purses. */
    public static byte[] getPurseSize() {
        return frame(CMD_CARD, 0xB0);
    }

    /**
     * 0x5B write segments: [0xC0 | slot][field << 5 | code][flags][15 bytes]; field 1 title, 0 QR;
     * flags bit7 valid, bit6 more, bit5 first, bits0-4 length. Title then QR, UTF-8.
     */
    public static List<byte[]> setCard(int pos, WatchCardBean bean) {
        return cardSegments(0xC0 | (pos & 0x0F), bean);
    }

    /** 0x5B: as setCard with the purse bit (0xD0 | slot). */
    public static List<byte[]> setPurse(int pos, WatchCardBean bean) {
        return cardSegments(0xD0 | (pos & 0x0F), bean);
    }

    private static List<byte[]> cardSegments(int op, WatchCardBean bean) {
        List<byte[]> out = new ArrayList<>();
        if (bean == null) bean = new WatchCardBean();
        int code = bean.getCode() & 0x1F;
        byte[] title = text(bean.getTitle(), UTF8, 60);
        byte[] qr = bean.getQrCode() == null ? new byte[0] : bean.getQrCode().getBytes(UTF8);
        cardField(out, op, (1 << 5) | code, title);
        cardField(out, op, code, qr);
        return out;
    }

    private static void cardField(List<byte[]> out, int op, int field, byte[] data) {
        int pos = 0;
        boolean first = true;
        do {
            int n = Math.min(15, data.length - pos);
            boolean more = pos + n < data.length;
            byte[] b = new byte[3 + 15];
            b[0] = (byte) op;
            b[1] = (byte) field;
            b[2] = (byte) (0x80 | (more ? 0x40 : 0) | (first ? 0x20 : 0) | n);
            System.arraycopy(data, pos, b, 3, n);
            out.add(frame(CMD_CARD, b));
            pos += n;
            first = false;
        } while (pos < data.length);
    }
    //endregion

    //region classic bluetooth (0x5A)

    /** 0x5A sub 0x01: open classic BT; reply [1][bond][mac 6]. */
    public static byte[] openBT() {
        return frame(CMD_BT, 0x01);
    }
    //endregion
}
