/*
 * Holds one weather request's parameters (the requested year, month and day, plus language,
 * country and city) together with the QWeather daily forecast result, as a mutable bean extending
 * DATABean.
 */
package com.lorretra.manridyblelib.network.Bean.ResponseBean;

import com.qweather.sdk.bean.weather.WeatherDailyBean;

public class QWeatherBean extends DATABean {

    private int requestYear;
    private int requestMonth;
    private int requestDay;
    private String lang;
    private String country;
    private String city;
    private WeatherDailyBean weatherDailyBean;

    /**
     * Defaults are 0, empty strings and an empty WeatherDailyBean instead of null, so reading an
     * unfilled bean yields zeros and empty values rather than NullPointerException.
     */
    public QWeatherBean() {
        requestYear = 0;
        requestMonth = 0;
        requestDay = 0;
        lang = "";
        country = "";
        city = "";
        weatherDailyBean = new WeatherDailyBean();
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

    public int getRequestYear() {
        return requestYear;
    }

    public void setRequestYear(int requestYear) {
        this.requestYear = requestYear;
    }

    public int getRequestMonth() {
        return requestMonth;
    }

    public void setRequestMonth(int requestMonth) {
        this.requestMonth = requestMonth;
    }

    public int getRequestDay() {
        return requestDay;
    }

    public void setRequestDay(int requestDay) {
        this.requestDay = requestDay;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }


    /**
     * Returns the stored instance itself, so changes made through it show up in this bean.
     */
    public WeatherDailyBean getWeatherDailyBean() {
        return weatherDailyBean;
    }

    /**
     * Accepts null, after which the getter returns null despite the non-null constructor default.
     */
    public void setWeatherDailyBean(WeatherDailyBean weatherDailyBean) {
        this.weatherDailyBean = weatherDailyBean;
    }
}
