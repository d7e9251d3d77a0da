/*
 * Holds one ECG recording session's settings and heart-rate summary as a record that inherits its
 * persistence from BaseDataSupport. The constructor fills the sampling and filter defaults and
 * stamps start_time with the current clock, so a session is timed from the moment the object is
 * created. Callers set the summary values through the setters, then call saveModel. saveModel
 * stamps end_time, records the user and device identity and hands off to the inherited saveToDate,
 * so it is the last call in a session's life.
 */
package com.lorretra.manridyblelib.msql.DataBean;

/**
 * user, status_connection and end_time stay 0, and user_id, device_id and edition_name stay null,
 * until saveModel or their setters assign them.
 */
public class EcgGroupModel extends BaseDataSupport {
    private int user;
    private String user_id;
    private String bluetooth_name;
    private String firmware_id;
    private String device_id;
    private String edition_name;
    private String project_name;
    private boolean isNetwork;
    private int status_connection;
    /**
     * Both times are epoch milliseconds. The 0 initialiser on start_time is overwritten by the
     * constructor, but end_time stays 0 until saveModel runs, so end_time minus start_time is only
     * a duration after saving.
     */
    private long start_time = 0;
    private long end_time = 0;
    private int speed;
    private int signal;
    private int blf;
    private int lpf;
    private int nmt;
    private int heartRate;
    private int maxHeartrate;
    private int minHeartrate;
    private int avgHeartrate;
    public EcgGroupModel() {
        this.bluetooth_name = "";
        this.firmware_id = "";
        this.project_name = "iband_new";
        this.isNetwork = false;
        // These are starting values that the setters replace as given. No setter in this class
        // checks a range.
        this.speed = 250;
        this.signal = 80;
        this.blf = 1;
        this.lpf = 1;
        this.nmt = 1;
        this.heartRate = 0;
        this.maxHeartrate = 0;
        this.minHeartrate = 0;
        this.avgHeartrate = 0;
        this.start_time = System.currentTimeMillis();
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getMaxHeartrate() {
        return maxHeartrate;
    }

    public void setMaxHeartrate(int maxHeartrate) {
        this.maxHeartrate = maxHeartrate;
    }

    public int getMinHeartrate() {
        return minHeartrate;
    }

    public void setMinHeartrate(int minHeartrate) {
        this.minHeartrate = minHeartrate;
    }

    public int getAvgHeartrate() {
        return avgHeartrate;
    }

    public void setAvgHeartrate(int avgHeartrate) {
        this.avgHeartrate = avgHeartrate;
    }

    /**
     * end_time is read here rather than at construction. A session created at 1000 ms and saved at
     * 61000 ms therefore spans 60000 ms.
     */
    public void saveModel(String user_id,String blName, String macAddress,String deviceId,String blVer){
        this.end_time = System.currentTimeMillis();
        this.user_id = user_id;
        this.bluetooth_name = blName;
        // The macAddress argument is stored in firmware_id, and getFirmware_id returns it.
        this.firmware_id = macAddress;
        this.device_id = deviceId;
        this.edition_name = blVer;
        // Runs after every field is assigned, so the inherited saveToDate receives the completed
        // object.
        saveToDate();
    }
    public int getUser() {
        return user;
    }

    public void setUser(int user) {
        this.user = user;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getBluetooth_name() {
        return bluetooth_name;
    }

    public void setBluetooth_name(String bluetooth_name) {
        this.bluetooth_name = bluetooth_name;
    }

    public String getFirmware_id() {
        return firmware_id;
    }

    public void setFirmware_id(String firmware_id) {
        this.firmware_id = firmware_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getEdition_name() {
        return edition_name;
    }

    public void setEdition_name(String edition_name) {
        this.edition_name = edition_name;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public boolean isNetwork() {
        return isNetwork;
    }

    public void setNetwork(boolean network) {
        isNetwork = network;
    }

    public int getBlf() {
        return blf;
    }

    public void setBlf(int blf) {
        this.blf = blf;
    }

    public int getLpf() {
        return lpf;
    }

    public void setLpf(int lpf) {
        this.lpf = lpf;
    }

    public int getNmt() {
        return nmt;
    }

    public void setNmt(int nmt) {
        this.nmt = nmt;
    }

    public int getSignal() {
        return signal;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getStatus_connection() {
        return status_connection;
    }

    public void setStatus_connection(int status_connection) {
        this.status_connection = status_connection;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

}
