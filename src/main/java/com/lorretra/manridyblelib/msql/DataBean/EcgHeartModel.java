/*
 * Stores one ECG heart-rate result as a LitePal row, together with the device identity: name,
 * firmware type, address and firmware version. The parsing constructor normalises its text inputs.
 * The user string becomes an int, and the start date is turned into milliseconds by toMillis,
 * which this class does not declare. Device identity has getters only, so after construction only
 * the user, the date and the heart figures can change through setters.
 */
package com.lorretra.manridyblelib.msql.DataBean;

/**
 * One ECG heart-rate result (LitePal) with the device it came from. heartDate is epoch
 * milliseconds of the device time; heartRate is the measured value, heartRateAvg/Max/Min the
 * session figures.
 */
public class EcgHeartModel extends BaseDataSupport {
    /**
     * Primary key set by LitePal; it is 0 until the row is saved.
     */
    private int id;
    /**
     * Numeric user id; it is 0 when the constructor's user text could not be parsed.
     */
    private int user;
    private String name;
    private String firmwareType;
    private String address;
    private String firmwareVersion;
    private long heartDate;
    private String heartDay;
    private int heartLength;
    private int heartNum;
    private int heartRate;
    private int heartRateAvg;
    private int heartRateMax;
    private int heartRateMin;

    public EcgHeartModel() {
    }

    /**
     * Argument order of BleParse. dateStart ("yyyy-MM-dd HH:mm:ss") becomes heartDate in
     * milliseconds, dateEnd is the day; count is the history length and average this record's
     * index; valueDp is the heart rate and pressureMax the session average.
     */
    public EcgHeartModel(String user, String name, String firmwareType, String address, String firmwareVersion,
                         String dateStart, String dateEnd, int count, int average, int valueDp,
                         int pressureMax, int max, int min) {
        // trim() lets padded text such as " 12 " parse as 12. Catching RuntimeException covers
        // both a null user (NullPointerException) and non-numeric text (NumberFormatException), so
        // "abc" yields user 0 instead of failing the construction.
        try {
            this.user = Integer.parseInt(user.trim());
        } catch (RuntimeException e) {
            this.user = 0;
        }
        this.name = name;
        this.firmwareType = firmwareType;
        this.address = address;
        this.firmwareVersion = firmwareVersion;
        this.heartDate = toMillis(dateStart);
        // heartDay comes from dateEnd and is not derived from dateStart, so the caller has to keep
        // the day and the time consistent.
        this.heartDay = dateEnd;
        // Each value is stored by position, not by its parameter name. For example, a call with
        // count 20 and average 3 stores heartLength 20 and heartNum 3.
        this.heartLength = count;
        this.heartNum = average;
        this.heartRate = valueDp;
        this.heartRateAvg = pressureMax;
        this.heartRateMax = max;
        this.heartRateMin = min;
    }

    public int getId() {
        return id;
    }

    public int getUser() {
        return user;
    }

    public void setUser(int user) {
        this.user = user;
    }

    public String getName() {
        return name;
    }

    public String getFirmwareType() {
        return firmwareType;
    }

    public String getAddress() {
        return address;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public long getHeartDate() {
        return heartDate;
    }

    public void setHeartDate(long heartDate) {
        this.heartDate = heartDate;
    }

    public String getHeartDay() {
        return heartDay;
    }

    public int getHeartLength() {
        return heartLength;
    }

    public void setHeartLength(int heartLength) {
        this.heartLength = heartLength;
    }

    public int getHeartNum() {
        return heartNum;
    }

    public void setHeartNum(int heartNum) {
        this.heartNum = heartNum;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getHeartRateAvg() {
        return heartRateAvg;
    }

    public void setHeartRateAvg(int heartRateAvg) {
        this.heartRateAvg = heartRateAvg;
    }

    public int getHeartRateMax() {
        return heartRateMax;
    }

    public void setHeartRateMax(int heartRateMax) {
        this.heartRateMax = heartRateMax;
    }

    public int getHeartRateMin() {
        return heartRateMin;
    }

    public void setHeartRateMin(int heartRateMin) {
        this.heartRateMin = heartRateMin;
    }
}
