package com.lorretra.manridyblelib.msql;

import com.lorretra.manridyblelib.BleTool.UnitUtils;
import com.lorretra.manridyblelib.EventBean.bean.DBBean;
import com.lorretra.manridyblelib.msql.DataBean.AppModel;
import com.lorretra.manridyblelib.msql.DataBean.BoModel;
import com.lorretra.manridyblelib.msql.DataBean.BpModel;
import com.lorretra.manridyblelib.msql.DataBean.ClockModel;
import com.lorretra.manridyblelib.msql.DataBean.DeviceInfoBean;
import com.lorretra.manridyblelib.msql.DataBean.DoNotDisturbModel;
import com.lorretra.manridyblelib.msql.DataBean.EcgGroupModel;
import com.lorretra.manridyblelib.msql.DataBean.EcgHeartModel;
import com.lorretra.manridyblelib.msql.DataBean.EcgModel;
import com.lorretra.manridyblelib.msql.DataBean.GluModel;
import com.lorretra.manridyblelib.msql.DataBean.HeartModel;
import com.lorretra.manridyblelib.msql.DataBean.MicrocirculationModel;
import com.lorretra.manridyblelib.msql.DataBean.SedentaryModel;
import com.lorretra.manridyblelib.msql.DataBean.SleepModel;
import com.lorretra.manridyblelib.msql.DataBean.SleepStatsModel;
import com.lorretra.manridyblelib.msql.DataBean.StepModel;
import com.lorretra.manridyblelib.msql.DataBean.StressModel;
import com.lorretra.manridyblelib.msql.DataBean.TempModel;
import com.lorretra.manridyblelib.msql.DataBean.UserModel;
import com.lorretra.manridyblelib.msql.DataBean.WatcyTypeModel;
import com.lorretra.manridyblelib.msql.DataBean.data.RunLocationModel;
import com.lorretra.manridyblelib.msql.ViewBean.AppMenu;
import com.lorretra.manridyblelib.msql.ViewBean.HistoryItem;

import org.litepal.crud.DataSupport;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The app's queries on the LitePal database. Dates are stored as BleParse/SyncData write them:
 * "yyyy-MM-dd HH:mm:ss" text (heart, oxygen, pressure, micro, glucose, stress, steps), epoch
 * milliseconds (ECG heart rate, temperature, ECG sessions) and "yyyy-MM-dd" day text (stepDay,
 * sleepDay). A day therefore matches the text range "day 00:00:00".."day 23:59:59", or the
 * millisecond range of that local day. Lists are never null.
 */
public class IbandDB {

    /** Number of ECG wave chunks on one page of getEcgTotalModel(days, offset). */
    public static int ecgSize = 100;

    /** Most readings the main-screen charts show (their column count). */
    private static final int LASTS_SIZE = 15;

    /** sportMode of the sessions recorded by the phone. */
    private static final int MODE_OUTDOOR_RUN = 1001;
    private static final int MODE_INDOOR_RUN = 1002;
    private static final int MODE_BIKING = 1003;

    private static volatile IbandDB instance;

    private IbandDB() {
    }

    public static IbandDB getInstance() {
        if (instance == null) {
            synchronized (IbandDB.class) {
                if (instance == null) instance = new IbandDB();
            }
        }
        return instance;
    }

    // ---------------------------------------------------------------- user, device, settings

    /** The stored profile, or null before the user saved one. */
    public UserModel getUser() {
        return DataSupport.findLast(UserModel.class);
    }

    /**
     * The stored information of this device type. Without one, a new unsaved bean with an empty
     * device_id (so callers know to ask the server); setSwDevice fills and saves it.
     */
    public DeviceInfoBean getDeviceInfoBean(String deviceId) {
        DeviceInfoBean bean = null;
        if (deviceId != null) {
            bean = DataSupport.where("device_id = ?", deviceId.trim()).findLast(DeviceInfoBean.class);
        }
        return bean == null ? new DeviceInfoBean() : bean;
    }

    /** The saved do-not-disturb setting, or null. */
    public DoNotDisturbModel getDoNotDisturbModel() {
        return DataSupport.findLast(DoNotDisturbModel.class);
    }

    /** The saved sedentary reminder, or null. */
    public SedentaryModel getSedentary() {
        return DataSupport.findLast(SedentaryModel.class);
    }

    /** The alarm clocks in the order they were saved. */
    public List<ClockModel> getClock() {
        return DataSupport.findAll(ClockModel.class);
    }

    public List<AppModel> getAppList() {
        return DataSupport.findAll(AppModel.class);
    }

    /** Replaces the stored app switches with this menu. */
    public void saveAppList(List<AppMenu> list) {
        List<AppModel> models = new ArrayList<>();
        for (AppMenu menu : list) {
            models.add(new AppModel(menu.menuId, menu.menuName, menu.menuOn));
        }
        DataSupport.deleteAll(AppModel.class);
        DataSupport.saveAll(models);
    }

    /** The dial layout with this row id, or null. */
    public WatcyTypeModel getWatcyTypeModel(int id) {
        return DataSupport.find(WatcyTypeModel.class, id);
    }

    /** The dial layouts saved for this device, oldest first. */
    public List<WatcyTypeModel> getWatcyTypeModel(String address) {
        return DataSupport.where("address = ?", nn(address)).order("id").find(WatcyTypeModel.class);
    }

    public void delWatcyTypeModel(String address) {
        DataSupport.deleteAll(WatcyTypeModel.class, "address = ?", nn(address));
    }

    /**
     * After the watch was reset to factory settings: removes every measured or synced record and
     * the device settings (alarms, reminders, app switches). The user profile, the device-type
     * cache, the weather and the dial layouts stay (layouts are removed per device by the caller).
     */
    public void resetAppData() {
        Class<?>[] tables = {StepModel.class, SleepModel.class, SleepStatsModel.class, HeartModel.class,
                BoModel.class, BpModel.class, TempModel.class, MicrocirculationModel.class, GluModel.class,
                StressModel.class, EcgHeartModel.class, EcgModel.class, EcgGroupModel.class,
                RunLocationModel.class, ClockModel.class, SedentaryModel.class, DoNotDisturbModel.class,
                AppModel.class};
        for (Class<?> table : tables) {
            DataSupport.deleteAll(table);
        }
    }

    /**
     * On unbinding the watch: removes the settings that belonged to it (alarms, sedentary and
     * do-not-disturb reminders, app switches), so the next watch starts from the defaults. The
     * measured history stays.
     */
    public void Unbind() {
        DataSupport.deleteAll(ClockModel.class);
        DataSupport.deleteAll(SedentaryModel.class);
        DataSupport.deleteAll(DoNotDisturbModel.class);
        DataSupport.deleteAll(AppModel.class);
    }

    // ---------------------------------------------------------------- steps and sport

    /** Today's hourly step sections, in time order. */
    public List<StepModel> getCurSectionStep() {
        return getDaySectionStep(today());
    }

    /** Every hourly step section, in time order. */
    public List<StepModel> getStepSectionList() {
        return DataSupport.where("steptype = ?", "1").order("stepdate asc, id asc").find(StepModel.class);
    }

    /** The hourly step sections of a day ("yyyy-MM-dd"), in time order. */
    public List<StepModel> getDaySectionStep(String date) {
        return DataSupport.where("steptype = ? and stepday = ?", "1", nn(date))
                .order("stepdate asc, id asc").find(StepModel.class);
    }

    /** The phone-recorded session started at this stepDate, or null. */
    public StepModel getRunData(String stepDate) {
        return DataSupport.where("stepdate = ? and sportmode >= ?", nn(stepDate), String.valueOf(MODE_OUTDOOR_RUN))
                .order("id desc").findFirst(StepModel.class);
    }

    /** The newest outdoor run, or null. */
    public StepModel getLastRunData() {
        return lastSession(MODE_OUTDOOR_RUN);
    }

    /** The newest indoor run, or null. */
    public StepModel getLastIndoorRunData() {
        return lastSession(MODE_INDOOR_RUN);
    }

    /** The newest cycling session, or null. */
    public StepModel getLastBikingData() {
        return lastSession(MODE_BIKING);
    }

    private StepModel lastSession(int mode) {
        return DataSupport.where("sportmode = ?", String.valueOf(mode))
                .order("stepdate desc, id desc").findFirst(StepModel.class);
    }

    /** The track of the session started at this stepDate. */
    public List<RunLocationModel> getRunLocationData(String stepDate) {
        return DataSupport.where("locationdatapackageid = ?", nn(stepDate)).order("id")
                .find(RunLocationModel.class);
    }

    // ---------------------------------------------------------------- sleep

    /** The sleep segments filed under today, in time order. */
    public List<SleepModel> getCurSleeps() {
        return daySleeps(today());
    }

    /**
     * The sleep segments filed under tomorrow, i.e. tonight's sleep (a sleep ending at 20:00 or
     * later is filed under the next day), in time order.
     */
    public List<SleepModel> getTomorrowCurSleeps() {
        return daySleeps(addDays(today(), 1));
    }

    private List<SleepModel> daySleeps(String day) {
        return DataSupport.where("sleepday = ?", day).order("sleepstarttime asc, id asc").find(SleepModel.class);
    }

    /** Every sleep segment, by day and time. */
    public List<SleepModel> getSleepList() {
        return DataSupport.order("sleepday asc, sleepstarttime asc, id asc").find(SleepModel.class);
    }

    /** The device's sleep statistics filed under today, or null. */
    public SleepStatsModel getSleepStats() {
        return DataSupport.where("sleepday = ?", today()).findLast(SleepStatsModel.class);
    }

    /** The device's sleep statistics filed under tomorrow (tonight's sleep), or null. */
    public SleepStatsModel getTomorrowSleepStats() {
        return DataSupport.where("sleepday = ?", addDays(today(), 1)).findLast(SleepStatsModel.class);
    }

    /** Stores the statistics, replacing the ones of the same day and device. */
    public void saveSleepStats(SleepStatsModel model, String address) {
        DataSupport.deleteAll(SleepStatsModel.class, "sleepday = ? and address = ?", nn(model.getSleepDay()), nn(address));
        model.saveToDate();
    }

    // ---------------------------------------------------------------- latest readings (main charts)

    /** The newest day's heart-rate readings, newest first, at most the chart's column count. */
    public List<HeartModel> getLastsHeart() {
        HeartModel last = DataSupport.order("heartdate desc").findFirst(HeartModel.class);
        return last == null ? new ArrayList<HeartModel>() : lastsOfDay(HeartModel.class, "heartdate", last.getHeartDate());
    }

    public List<BoModel> getLastsBo() {
        BoModel last = DataSupport.order("bodate desc").findFirst(BoModel.class);
        return last == null ? new ArrayList<BoModel>() : lastsOfDay(BoModel.class, "bodate", last.getboDate());
    }

    public List<BpModel> getLastsBp() {
        BpModel last = DataSupport.order("bpdate desc").findFirst(BpModel.class);
        return last == null ? new ArrayList<BpModel>() : lastsOfDay(BpModel.class, "bpdate", last.getBpDate());
    }

    public List<MicrocirculationModel> getLastsMicro() {
        MicrocirculationModel last = DataSupport.order("date desc").findFirst(MicrocirculationModel.class);
        return last == null ? new ArrayList<MicrocirculationModel>() : lastsOfDay(MicrocirculationModel.class, "date", last.getDate());
    }

    public List<GluModel> getLastsGlu() {
        GluModel last = DataSupport.order("gludate desc").findFirst(GluModel.class);
        return last == null ? new ArrayList<GluModel>() : lastsOfDay(GluModel.class, "gludate", last.getGluDate());
    }

    public List<StressModel> getLastsStress() {
        StressModel last = DataSupport.order("stressdate desc").findFirst(StressModel.class);
        return last == null ? new ArrayList<StressModel>() : lastsOfDay(StressModel.class, "stressdate", last.getStressDate());
    }

    public List<TempModel> getLastsTemp() {
        TempModel last = DataSupport.order("tempdate desc").findFirst(TempModel.class);
        if (last == null) return new ArrayList<>();
        long start = dayStartMillis(last.getTempDate());
        return DataSupport.where("tempdate >= ? and tempdate < ?", String.valueOf(start), String.valueOf(nextDayMillis(start)))
                .order("tempdate desc, id desc").limit(LASTS_SIZE).find(TempModel.class);
    }

    /** The newest ECG heart-rate result, or null. */
    public EcgHeartModel getLastsEcgHeart() {
        return DataSupport.order("heartdate desc, id desc").findFirst(EcgHeartModel.class);
    }

    /** Readings of the day of newestDate ("yyyy-MM-dd HH:mm:ss"), newest first, at most LASTS_SIZE. */
    private <T> List<T> lastsOfDay(Class<T> cls, String dateColumn, String newestDate) {
        String day = dayOf(newestDate);
        return DataSupport.where(dateColumn + " >= ? and " + dateColumn + " <= ?", day + " 00:00:00", day + " 23:59:59")
                .order(dateColumn + " desc, id desc").limit(LASTS_SIZE).find(cls);
    }

    // ---------------------------------------------------------------- full lists (data export)

    public List<HeartModel> getHrList() {
        return DataSupport.order("heartdate asc, id asc").find(HeartModel.class);
    }

    public List<BoModel> getBoList() {
        return DataSupport.order("bodate asc, id asc").find(BoModel.class);
    }

    public List<BpModel> getBpList() {
        return DataSupport.order("bpdate asc, id asc").find(BpModel.class);
    }

    public List<TempModel> getTempList() {
        return DataSupport.order("tempdate asc, id asc").find(TempModel.class);
    }

    // ---------------------------------------------------------------- month history lists

    /** The stress readings of one day ("yyyy-MM-dd"), newest first. */
    public List<StressModel> getMonthStress(String day) {
        return DataSupport.where("stressdate >= ? and stressdate <= ?", nn(day) + " 00:00:00", nn(day) + " 23:59:59")
                .order("stressdate desc, id desc").find(StressModel.class);
    }

    /** One row per oxygen reading of these days, newest first; the value is the rate in %. */
    public List<HistoryItem> getMonthBo(List<String> days) {
        List<HistoryItem> items = new ArrayList<>();
        String[] range = textRange(days);
        if (range == null) return items;
        List<BoModel> list = DataSupport.where("bodate >= ? and bodate <= ?", range[0], range[1])
                .order("bodate desc, id desc").find(BoModel.class);
        String previous = null;
        for (BoModel m : list) {
            if (m.getboDate() == null || m.getboDate().equals(previous)) continue;
            previous = m.getboDate();
            items.add(new HistoryItem(monthDayTime(m.getboDate()), "%", m.getboRate(), ""));
        }
        return items;
    }

    /** One row per pressure reading of these days, newest first; the value is "high/low". */
    public List<HistoryItem> getMonthBp(List<String> days) {
        List<HistoryItem> items = new ArrayList<>();
        String[] range = textRange(days);
        if (range == null) return items;
        List<BpModel> list = DataSupport.where("bpdate >= ? and bpdate <= ?", range[0], range[1])
                .order("bpdate desc, id desc").find(BpModel.class);
        String previous = null;
        for (BpModel m : list) {
            if (m.getBpDate() == null || m.getBpDate().equals(previous)) continue;
            previous = m.getBpDate();
            items.add(new HistoryItem(monthDayTime(m.getBpDate()), "mmHg", m.getBpHp() + "/" + m.getBpLp(), ""));
        }
        return items;
    }

    /** One row per microcirculation reading of these days, newest first. */
    public List<HistoryItem> getMonthMicro(List<String> days) {
        List<HistoryItem> items = new ArrayList<>();
        String[] range = textRange(days);
        if (range == null) return items;
        List<MicrocirculationModel> list = DataSupport.where("date >= ? and date <= ?", range[0], range[1])
                .order("date desc, id desc").find(MicrocirculationModel.class);
        String previous = null;
        for (MicrocirculationModel m : list) {
            if (m.getDate() == null || m.getDate().equals(previous)) continue;
            previous = m.getDate();
            items.add(new HistoryItem(monthDayTime(m.getDate()), "", String.valueOf(m.getMicro()), ""));
        }
        return items;
    }

    /** One row per glucose reading of these days, newest first, in mmol/L. */
    public List<HistoryItem> getMonthGlu(List<String> days) {
        List<HistoryItem> items = new ArrayList<>();
        String[] range = textRange(days);
        if (range == null) return items;
        List<GluModel> list = DataSupport.where("gludate >= ? and gludate <= ?", range[0], range[1])
                .order("gludate desc, id desc").find(GluModel.class);
        String previous = null;
        for (GluModel m : list) {
            if (m.getGluDate() == null || m.getGluDate().equals(previous)) continue;
            previous = m.getGluDate();
            items.add(new HistoryItem(monthDayTime(m.getGluDate()), "mmol/L",
                    String.format(Locale.US, "%.1f", m.getGluRate()), ""));
        }
        return items;
    }

    /**
     * One row per temperature reading of these days, newest first. unit 0 gives Celsius, any other
     * value Fahrenheit; unitText is shown as the row's unit.
     */
    public List<HistoryItem> getMonthTemp(List<String> days, int unit, String unitText) {
        List<HistoryItem> items = new ArrayList<>();
        long[] range = millisRange(days);
        if (range == null) return items;
        List<TempModel> list = DataSupport.where("tempdate >= ? and tempdate < ?", String.valueOf(range[0]), String.valueOf(range[1]))
                .order("tempdate desc, id desc").find(TempModel.class);
        long previous = -1;
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss");
        for (TempModel m : list) {
            if (m.getTempDate() == previous) continue;
            previous = m.getTempDate();
            float temp = unit == 0 ? m.getUserTemp() : UnitUtils.getFahrenheit(m.getUserTemp());
            items.add(new HistoryItem(format.format(new Date(m.getTempDate())), unitText,
                    String.format(Locale.US, "%.1f", temp), ""));
        }
        return items;
    }

    /** One row per heart-rate reading (above 0) of these days, newest first, in bpm. */
    public List<HistoryItem> getMonthHeart(List<String> days) {
        List<HistoryItem> items = new ArrayList<>();
        String[] range = textRange(days);
        if (range == null) return items;
        List<HeartModel> list = DataSupport.where("heartdate >= ? and heartdate <= ? and heartrate > ?", range[0], range[1], "0")
                .order("heartdate desc, id desc").find(HeartModel.class);
        String previous = null;
        for (HeartModel m : list) {
            if (m.getHeartDate() == null || m.getHeartDate().equals(previous)) continue;
            previous = m.getHeartDate();
            items.add(new HistoryItem(monthDayTime(m.getHeartDate()), "bpm", String.valueOf(m.getHeartRate()), ""));
        }
        return items;
    }

    /**
     * The step totals of each of these days that has hourly sections, in day order: one unsaved
     * StepModel per day with stepDay, and the summed steps, mileage, calories and minutes.
     */
    public List<StepModel> getMonthStep(List<String> days) {
        List<StepModel> totals = new ArrayList<>();
        String[] range = textRange(days);
        if (range == null) return totals;
        List<StepModel> list = DataSupport.where("steptype = ? and stepday >= ? and stepday <= ?",
                "1", range[0].substring(0, 10), range[1].substring(0, 10)).order("stepday asc, stepdate asc, id asc").find(StepModel.class);
        StepModel day = null;
        for (StepModel m : list) {
            if (day == null || !day.getStepDay().equals(m.getStepDay())) {
                day = new StepModel();
                day.setStepDay(m.getStepDay());
                day.setStepDate(m.getStepDay());
                totals.add(day);
            }
            day.setStepNum(day.getStepNum() + m.getStepNum());
            day.setStepMileage(day.getStepMileage() + m.getStepMileage());
            day.setStepCalorie(day.getStepCalorie() + m.getStepCalorie());
            day.setStepTime(day.getStepTime() + m.getStepTime());
        }
        return totals;
    }

    /** The sport sessions (watch sports and phone runs/rides, stepType 2..5) of a day, in time order. */
    public List<StepModel> getDaySport(String day) {
        return DataSupport.where("steptype >= ? and stepday = ?", "2", nn(day))
                .order("stepdate asc, id asc").find(StepModel.class);
    }

    /**
     * The sleep of each of these days that has any, in day order: one unsaved SleepModel per day
     * with sleepDay, start, end, deep, light and awake minutes and sleepLength = deep + light. The
     * device's statistics of a day are used when present, otherwise its segments are summed.
     */
    public List<SleepModel> getMonthSleep(List<String> days) {
        List<SleepModel> result = new ArrayList<>();
        String[] range = textRange(days);
        if (range == null) return result;
        String first = range[0].substring(0, 10);
        String last = range[1].substring(0, 10);
        java.util.Map<String, SleepModel> byDay = new java.util.TreeMap<>();
        List<SleepModel> segments = DataSupport.where("sleepday >= ? and sleepday <= ?", first, last)
                .order("sleepday asc, sleepstarttime asc, id asc").find(SleepModel.class);
        for (SleepModel m : segments) {
            if (m.getSleepDay() == null) continue;
            SleepModel day = byDay.get(m.getSleepDay());
            if (day == null) {
                day = new SleepModel();
                day.setSleepDay(m.getSleepDay());
                day.setSleepStartTime(m.getSleepStartTime());
                byDay.put(m.getSleepDay(), day);
            }
            day.setSleepEndTime(m.getSleepEndTime());
            day.setSleepDeep(day.getSleepDeep() + m.getSleepDeep());
            day.setSleepLight(day.getSleepLight() + m.getSleepLight());
            day.setSleepAwake(day.getSleepAwake() + m.getSleepAwake());
        }
        List<SleepStatsModel> stats = DataSupport.where("sleepday >= ? and sleepday <= ?", first, last)
                .order("id asc").find(SleepStatsModel.class);
        for (SleepStatsModel s : stats) {
            if (s.getSleepDay() == null) continue;
            SleepModel day = new SleepModel();
            day.setSleepDay(s.getSleepDay());
            day.setSleepStartTime(s.getSleepStartTime());
            day.setSleepEndTime(s.getSleepEndTime());
            day.setSleepDeep(s.getSleepDeep());
            day.setSleepLight(s.getSleepLight());
            day.setSleepAwake(s.getSleepAwake());
            byDay.put(s.getSleepDay(), day);
        }
        for (SleepModel day : byDay.values()) {
            day.setSleepLength(day.getSleepDeep() + day.getSleepLight());
            if (day.getSleepLength() > 0 || day.getSleepAwake() > 0) result.add(day);
        }
        return result;
    }

    // ---------------------------------------------------------------- ECG

    /**
     * The ECG heart-rate results of the days from the first to the last of the list
     * ("yyyy-MM-dd"), newest first, with the highest maximum, the lowest minimum and the mean of
     * the averages (zeros, the device's "no value", are left out of those figures).
     */
    public DBBean.MonthHeart getHeartGroupTotalModel(List<String> days) {
        DBBean.MonthHeart monthHeart = new DBBean.MonthHeart();
        long[] range = millisRange(days);
        if (range == null) return monthHeart;
        List<EcgHeartModel> list = DataSupport.where("heartdate >= ? and heartdate < ?", String.valueOf(range[0]), String.valueOf(range[1]))
                .order("heartdate desc, id desc").find(EcgHeartModel.class);
        int max = 0;
        int min = 0;
        long sum = 0;
        int count = 0;
        for (EcgHeartModel m : list) {
            if (m.getHeartRateMax() > max) max = m.getHeartRateMax();
            if (m.getHeartRateMin() > 0 && (min == 0 || m.getHeartRateMin() < min)) min = m.getHeartRateMin();
            if (m.getHeartRateAvg() > 0) {
                sum += m.getHeartRateAvg();
                count++;
            }
        }
        monthHeart.setEcgHeartModels(list);
        monthHeart.setMaxHeartRate(max);
        monthHeart.setMinHeartRate(min);
        monthHeart.setAverageHeartRate(count == 0 ? 0 : (double) sum / count);
        return monthHeart;
    }

    public void delHeart(EcgHeartModel model) {
        if (model != null) model.delete();
    }

    /**
     * The finished ECG sessions (end_time set) started on the days from the first to the last of
     * the list, newest first.
     */
    public List<EcgGroupModel> getEcgGroupTotalModel(List<String> days) {
        long[] range = millisRange(days);
        if (range == null) return new ArrayList<>();
        return DataSupport.where("start_time >= ? and start_time < ? and end_time > ?",
                        String.valueOf(range[0]), String.valueOf(range[1]), "0")
                .order("start_time desc, id desc").find(EcgGroupModel.class);
    }

    /** Deletes the session and its wave chunks. */
    public void delECG(EcgGroupModel model) {
        if (model == null) return;
        String start = String.valueOf(model.getStart_time());
        DataSupport.deleteAll(EcgModel.class, "start_time = ?", start);
        DataSupport.deleteAll(EcgGroupModel.class, "start_time = ?", start);
    }

    /** All wave chunks of the sessions with these start times, in recording order. */
    public List<EcgModel> getEcgTotalModel(List<Long> startTimes) {
        String[] conditions = startTimeConditions(startTimes);
        if (conditions == null) return new ArrayList<>();
        return DataSupport.where(conditions).order("start_time asc, id asc").find(EcgModel.class);
    }

    /** Page offset (0-based, ecgSize chunks a page) of getEcgTotalModel(startTimes). */
    public List<EcgModel> getEcgTotalModel(List<Long> startTimes, int offset) {
        String[] conditions = startTimeConditions(startTimes);
        if (conditions == null) return new ArrayList<>();
        return DataSupport.where(conditions).order("start_time asc, id asc")
                .limit(ecgSize).offset(Math.max(0, offset) * ecgSize).find(EcgModel.class);
    }

    /** Number of wave chunks of the sessions with these start times. */
    public int getEcgTotalModelCount(List<Long> startTimes) {
        String[] conditions = startTimeConditions(startTimes);
        if (conditions == null) return 0;
        return DataSupport.where(conditions).count(EcgModel.class);
    }

    /** "start_time IN (?, ...)" with the times as arguments, or null for no times. */
    private static String[] startTimeConditions(List<Long> startTimes) {
        if (startTimes == null || startTimes.isEmpty()) return null;
        String[] conditions = new String[startTimes.size() + 1];
        StringBuilder in = new StringBuilder("start_time IN (");
        for (int i = 0; i < startTimes.size(); i++) {
            in.append(i == 0 ? "?" : ", ?");
            conditions[i + 1] = String.valueOf(startTimes.get(i));
        }
        conditions[0] = in.append(')').toString();
        return conditions;
    }

    // ---------------------------------------------------------------- dates

    private static String nn(String s) {
        return s == null ? "" : s;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The day ("yyyy-MM-dd") the given number of days after day. */
    private static String addDays(String day, int days) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(day));
        } catch (ParseException e) {
            return day;
        }
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format.format(calendar.getTime());
    }

    /** The "yyyy-MM-dd" part of a stored date text. */
    private static String dayOf(String date) {
        return date == null ? "" : (date.length() >= 10 ? date.substring(0, 10) : date);
    }

    /** "MM-dd HH:mm:ss" of a "yyyy-MM-dd HH:mm:ss" text, as the history rows show it. */
    private static String monthDayTime(String date) {
        return date.length() > 5 ? date.substring(5) : date;
    }

    /** Text bounds covering the earliest to the latest of the days, or null for no days. */
    private static String[] textRange(List<String> days) {
        if (days == null || days.isEmpty()) return null;
        String first = null;
        String last = null;
        for (String day : days) {
            if (day == null) continue;
            String d = dayOf(day.trim());
            if (first == null || d.compareTo(first) < 0) first = d;
            if (last == null || d.compareTo(last) > 0) last = d;
        }
        return first == null ? null : new String[]{first + " 00:00:00", last + " 23:59:59"};
    }

    /**
     * Millisecond bounds [start of the earliest day, start of the day after the latest) of the
     * days, or null for no parsable day.
     */
    private static long[] millisRange(List<String> days) {
        String[] range = textRange(days);
        if (range == null) return null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            long start = format.parse(range[0].substring(0, 10)).getTime();
            long lastStart = format.parse(range[1].substring(0, 10)).getTime();
            return new long[]{start, nextDayMillis(lastStart)};
        } catch (ParseException e) {
            return null;
        }
    }

    /** Local midnight of the day containing millis. */
    private static long dayStartMillis(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Local midnight of the day after the one starting at dayStart (DST-safe). */
    private static long nextDayMillis(long dayStart) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dayStart);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }
}
