package com.lorretra.manridyblelib.network.Bean.postBean;

import com.lorretra.manridyblelib.network.PathsEnum;

/**
 * HeWeather forecast request for a position, sent as path segments with the API key.
 */
public class HeWeatherBean extends Bean {
    /** HeWeather API key (placeholder; the real key is not in the repository). */
    private static final String KEY = "YOUR_QWEATHER_KEY";

    private double latitude;
    private double longitude;
    private String lang;

    public HeWeatherBean() {
        super(PathsEnum.heweather);
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getKey() {
        return KEY;
    }
}
