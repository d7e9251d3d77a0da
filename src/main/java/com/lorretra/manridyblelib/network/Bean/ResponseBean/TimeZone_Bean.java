/*
 * Holds the world clock city list from the server, with one ZoneBean per city giving its id,
 * offset and English and Chinese display names. The offset is a float so that fractional hours
 * fit. For example, 5.5 is UTC+5:30, and 5.75 times 60 gives 345 minutes, which is UTC+5:45. The
 * list starts empty rather than null.
 */
package com.lorretra.manridyblelib.network.Bean.ResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * World-clock city list: per city its id, UTC offset in hours and names.
 */
public class TimeZone_Bean {
    private List<ZoneBean> data = new ArrayList<>();

    public List<ZoneBean> getData() {
        return data;
    }

    public void setData(List<ZoneBean> data) {
        this.data = data;
    }

    public static class ZoneBean {
        private String id;
        /**
         * Negative for zones west of UTC; for example, -3.5 is UTC-3:30. Multiplying by 3,600,000
         * gives the offset in milliseconds, as java.util.TimeZone expects.
         */
        private float timezone;
        private String cityname_en_sx;
        private String cityname_cn;
        private String countryname_cn;
        private String cityname_en;
        private String countryname_en;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public float getTimezone() {
            return timezone;
        }

        public void setTimezone(float timezone) {
            this.timezone = timezone;
        }

        public String getCityname_en_sx() {
            return cityname_en_sx;
        }

        public void setCityname_en_sx(String cityname_en_sx) {
            this.cityname_en_sx = cityname_en_sx;
        }

        public String getCityname_cn() {
            return cityname_cn;
        }

        public void setCityname_cn(String cityname_cn) {
            this.cityname_cn = cityname_cn;
        }

        public String getCountryname_cn() {
            return countryname_cn;
        }

        public void setCountryname_cn(String countryname_cn) {
            this.countryname_cn = countryname_cn;
        }

        public String getCityname_en() {
            return cityname_en;
        }

        public void setCityname_en(String cityname_en) {
            this.cityname_en = cityname_en;
        }

        public String getCountryname_en() {
            return countryname_en;
        }

        public void setCountryname_en(String countryname_en) {
            this.countryname_en = countryname_en;
        }
    }
}
