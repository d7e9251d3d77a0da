/*
 * Maps the app version check reply through two nested levels, data then version_info. A caller
 * reads getData().getVersion_info().getApp_version() and must check each level for null, since a
 * reply that lacks a level leaves it unset.
 */
package com.lorretra.manridyblelib.network.Bean.ResponseBean;

/**
 * Reply of AppQuery: data.version_info.app_version is the store's latest version code.
 */
public class AppQuery_Bean {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private Version_info version_info;

        public Version_info getVersion_info() {
            return version_info;
        }

        public void setVersion_info(Version_info version_info) {
            this.version_info = version_info;
        }
    }

    public static class Version_info {
        /**
         * Stays 0 when the reply carries no app_version.
         */
        private int app_version;

        public int getApp_version() {
            return app_version;
        }

        public void setApp_version(int app_version) {
            this.app_version = app_version;
        }
    }
}
