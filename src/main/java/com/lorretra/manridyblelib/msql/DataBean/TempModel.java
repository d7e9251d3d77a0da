package com.lorretra.manridyblelib.msql.DataBean;

/**
 * One body-temperature reading (LitePal) with the device it came from. tempDate is epoch
 * milliseconds of the device time, userTemp degrees Celsius.
 */
public class TempModel extends BaseDataSupport {
    private int id;
    private int user;
    private String name;
    private String firmwareType;
    private String address;
    private String firmwareVersion;
    private long tempDate;
    private String tempDay;
    private int tempLength;
    private int tempNum;
    private float userTemp;

    public TempModel() {
    }

    /**
     * Argument order of BleParse. dateStart ("yyyy-MM-dd HH:mm:ss") becomes tempDate in
     * milliseconds, dateEnd is the day; index is the history length and count this record's index.
     */
    public TempModel(String user, String name, String firmwareType, String address, String firmwareVersion,
                     String dateStart, String dateEnd, int index, int count, float temp) {
        try {
            this.user = Integer.parseInt(user.trim());
        } catch (RuntimeException e) {
            this.user = 0;
        }
        this.name = name;
        this.firmwareType = firmwareType;
        this.address = address;
        this.firmwareVersion = firmwareVersion;
        this.tempDate = toMillis(dateStart);
        this.tempDay = dateEnd;
        this.tempLength = index;
        this.tempNum = count;
        this.userTemp = temp;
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

    public long getTempDate() {
        return tempDate;
    }

    public void setTempDate(long tempDate) {
        this.tempDate = tempDate;
    }

    public String getTempDay() {
        return tempDay;
    }

    public int getTempLength() {
        return tempLength;
    }

    public int getTempNum() {
        return tempNum;
    }

    public float getUserTemp() {
        return userTemp;
    }

    public void setUserTemp(float userTemp) {
        this.userTemp = userTemp;
    }
}
