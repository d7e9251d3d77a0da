package com.lorretra.manridyblelib.map;

import com.lorretra.manridyblelib.location.WeatherTool;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.HeWeatherSDK_Bean;

/**
 * Old entry for weather-code bucketing; WeatherTool holds the logic.
 */
public class LocationUtil {

    private static LocationUtil instance;

    public static LocationUtil getInstance() {
        if (instance == null) {
            synchronized (LocationUtil.class) {
                if (instance == null) {
                    instance = new LocationUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Weather type "0".."5" of a QWeather/HeWeather condition code.
     */
    public String getWeatherType(int code) {
        return WeatherTool.getInstance().getWeatherType(code);
    }

    /**
     * Weather type of a forecast day's condition code.
     */
    public String getWeatherType(HeWeatherSDK_Bean.Daily_forecast weather) {
        return WeatherTool.getInstance().getWeatherType(weather);
    }
}
