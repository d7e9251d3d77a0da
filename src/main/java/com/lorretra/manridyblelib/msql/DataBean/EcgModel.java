package com.lorretra.manridyblelib.msql.DataBean;

/**
 * One stored chunk of ECG wave samples (LitePal). start_time is the start_time of the
 * EcgGroupModel session it belongs to; waves_json is a WavesBean as JSON.
 */
public class EcgModel extends BaseDataSupport {
    private int id;
    private int user;
    private String address;
    private long start_time;
    private String waves_json;

    public EcgModel() {
    }

    public EcgModel(String user, String address, long start_time, String waves_json) {
        try {
            this.user = Integer.parseInt(user.trim());
        } catch (RuntimeException e) {
            this.user = 0;
        }
        this.address = address;
        this.start_time = start_time;
        this.waves_json = waves_json;
    }

    public int getId() {
        return id;
    }

    public int getUser() {
        return user;
    }

    public String getAddress() {
        return address;
    }

    public long getStart_time() {
        return start_time;
    }

    public String getWaves_json() {
        return waves_json;
    }
}
