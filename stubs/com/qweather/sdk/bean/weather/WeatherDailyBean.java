// Stand-in for the QWeather SDK (com.qweather.sdk, not served): the daily forecast bean (field names follow the QWeather JSON).
package com.qweather.sdk.bean.weather;

import java.util.ArrayList;
import java.util.List;

public class WeatherDailyBean {

    private List<DailyBean> daily = new ArrayList<>();

    public List<DailyBean> getDaily() {
        return daily;
    }

    public void setDaily(List<DailyBean> daily) {
        this.daily = daily;
    }

    /** One forecast day; every value is a string as in the QWeather JSON. */
    public static class DailyBean {
        private String fxDate;
        private String iconDay;
        private String iconNight;
        private String tempMax;
        private String tempMin;

        public String getFxDate() {
            return fxDate;
        }

        public void setFxDate(String fxDate) {
            this.fxDate = fxDate;
        }

        public String getIconDay() {
            return iconDay;
        }

        public void setIconDay(String iconDay) {
            this.iconDay = iconDay;
        }

        public String getIconNight() {
            return iconNight;
        }

        public void setIconNight(String iconNight) {
            this.iconNight = iconNight;
        }

        public String getTempMax() {
            return tempMax;
        }

        public void setTempMax(String tempMax) {
            this.tempMax = tempMax;
        }

        public String getTempMin() {
            return tempMin;
        }

        public void setTempMin(String tempMin) {
            this.tempMin = tempMin;
        }
    }
}
