/*
 * Holds one forecast day as a LitePal row: location, weather code, three temperatures and the day
 * the forecast applies to. Every value is a string and there is only the implicit constructor, so
 * rows are filled through setters and readers parse the temperatures themselves.
 */
package com.lorretra.manridyblelib.msql.DataBean;

import org.litepal.crud.DataSupport;

/**
 * One forecast day (LitePal; rows 1..3 are today and the next two days). weatherRegime is the
 * weather code, temperatures are text in degrees Celsius, day is "yyyy-MM-dd".
 */
public class WeatherModel extends DataSupport {
    /**
     * The class note ties ids 1..3 to today and the next two days, so the meaning of a row rests
     * on this LitePal-assigned key rather than on a field of its own.
     */
    private int id;
    private String weatherRegime;
    private String country;
    private String city;
    /**
     * Temperatures are text and must be parsed before they are compared. As strings, "9" sorts
     * after "10".
     */
    private String minTemperature;
    private String maxTemperature;
    private String nowTemperature;
    /**
     * A "yyyy-MM-dd" string, so days sort correctly as plain text.
     */
    private String day;

    public int getId() {
        return id;
    }

    public String getWeatherRegime() {
        return weatherRegime;
    }

    public void setWeatherRegime(String weatherRegime) {
        this.weatherRegime = weatherRegime;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getMinTemperature() {
        return minTemperature;
    }

    public void setMinTemperature(String minTemperature) {
        this.minTemperature = minTemperature;
    }

    public String getMaxTemperature() {
        return maxTemperature;
    }

    public void setMaxTemperature(String maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public String getNowTemperature() {
        return nowTemperature;
    }

    public void setNowTemperature(String nowTemperature) {
        this.nowTemperature = nowTemperature;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
