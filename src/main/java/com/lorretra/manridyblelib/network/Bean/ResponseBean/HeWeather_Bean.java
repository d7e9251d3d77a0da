package com.lorretra.manridyblelib.network.Bean.ResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * HeWeather v6 forecast reply: HeWeather6[0] with status ("ok" on success), place and daily
 * forecasts. lang is set by the app to the language it asked for.
 */
public class HeWeather_Bean {
    private List<HeWeather6> HeWeather6 = new ArrayList<>();
    private String lang;

    public List<HeWeather6> getHeWeather6() {
        return HeWeather6;
    }

    public void setHeWeather6(List<HeWeather6> heWeather6) {
        this.HeWeather6 = heWeather6;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public static class HeWeather6 {
        private Basic basic;
        private List<Daily_forecast> daily_forecast;
        private String status;

        public Basic getBasic() {
            return basic;
        }

        public List<Daily_forecast> getDaily_forecast() {
            return daily_forecast;
        }

        public String getStatus() {
            return status;
        }
    }

    /** The place: the same fields as the cached forecast's. */
    public static class Basic extends HeWeatherSDK_Bean.Basic {
    }

    /** A day's forecast: the same fields as the cached forecast's. */
    public static class Daily_forecast extends HeWeatherSDK_Bean.Daily_forecast {
    }
}
