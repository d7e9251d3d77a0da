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

    public static class Basic {
        private String location;
        private String parent_city;
        private String cnty;

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getParent_city() {
            return parent_city;
        }

        public void setParent_city(String parent_city) {
            this.parent_city = parent_city;
        }

        public String getCnty() {
            return cnty;
        }

        public void setCnty(String cnty) {
            this.cnty = cnty;
        }
    }

    public static class Daily_forecast {
        private String date;
        private String tmp_min;
        private String tmp_max;
        private String cond_code_d;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTmp_min() {
            return tmp_min;
        }

        public void setTmp_min(String tmp_min) {
            this.tmp_min = tmp_min;
        }

        public String getTmp_max() {
            return tmp_max;
        }

        public void setTmp_max(String tmp_max) {
            this.tmp_max = tmp_max;
        }

        public String getCond_code_d() {
            return cond_code_d;
        }

        public void setCond_code_d(String cond_code_d) {
            this.cond_code_d = cond_code_d;
        }
    }
}
