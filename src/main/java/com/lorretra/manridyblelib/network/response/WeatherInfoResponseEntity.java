/*
 * Read-only holder of the weather reply: a status, then a data object with the place and a list of
 * daily entries. It has no setters, so values come only from deserializing the reply or its cached
 * JSON.
 */
package com.lorretra.manridyblelib.network.response;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of Weather/getWeather (status 1 on success): the place and the daily forecasts
 * (fxDate "yyyy-MM-dd", temperatures and QWeather icon codes as text). Cached as JSON.
 */
public class WeatherInfoResponseEntity {
    /**
     * Defaults to 0 when the key is absent, and 0 is not the success value 1.
     */
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private CityBean city;
        /**
         * Starts as an empty list, so an object whose weather value was never set yields an empty
         * list instead of null.
         */
        private List<WeatherBean> weather = new ArrayList<>();

        public CityBean getCity() {
            return city;
        }

        public List<WeatherBean> getWeather() {
            return weather;
        }

        public static class CityBean {
            private String country;
            private String city;

            public String getCountry() {
                return country;
            }

            public String getCity() {
                return city;
            }
        }

        public static class WeatherBean {
            private String fxDate;
            /**
             * Temperatures and icon codes stay as text; a caller that needs numbers must parse
             * them, for example Integer.parseInt("23") gives 23.
             */
            private String tempMax;
            private String tempMin;
            private String iconDay;
            private String iconNight;

            public String getFxDate() {
                return fxDate;
            }

            public String getTempMax() {
                return tempMax;
            }

            public String getTempMin() {
                return tempMin;
            }

            public String getIconDay() {
                return iconDay;
            }

            public String getIconNight() {
                return iconNight;
            }
        }
    }
}
