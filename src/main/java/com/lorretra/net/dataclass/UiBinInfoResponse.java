/*
 * Holds the UI resource package reply as two records, the installed one (now) and the latest, on
 * top of ResultResponse's status fields. Each record has a firmware id and version, a bin path and
 * a bin version. NowBean and LatestBean have the same four fields but are separate types, so one
 * can't be passed where the other is expected.
 */
package com.lorretra.net.dataclass;

/**
 * UI resource package of a firmware (Difference/getUiBinFiles): the installed one (now) and the
 * latest.
 */
public class UiBinInfoResponse extends ResultResponse {
    /**
     * No default: getData returns null until it is set, and now or latest inside it can each still
     * be null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private NowBean now;
        private LatestBean latest;

        public NowBean getNow() {
            return now;
        }

        public void setNow(NowBean now) {
            this.now = now;
        }

        public LatestBean getLatest() {
            return latest;
        }

        public void setLatest(LatestBean latest) {
            this.latest = latest;
        }

        public static class NowBean {
            private String fw_id;
            private String fw_version;
            private String bin_path;
            /**
             * Versions are strings, so comparing now with latest as text orders "10" before "9"
             * unless the caller parses them.
             */
            private String bin_version;

            public String getFw_id() {
                return fw_id;
            }

            public void setFw_id(String fw_id) {
                this.fw_id = fw_id;
            }

            public String getFw_version() {
                return fw_version;
            }

            public void setFw_version(String fw_version) {
                this.fw_version = fw_version;
            }

            public String getBin_path() {
                return bin_path;
            }

            public void setBin_path(String bin_path) {
                this.bin_path = bin_path;
            }

            public String getBin_version() {
                return bin_version;
            }

            public void setBin_version(String bin_version) {
                this.bin_version = bin_version;
            }
        }

        /**
         * Mirrors NowBean field for field; a field added to one has to be added to the other to
         * keep the pair alike.
         */
        public static class LatestBean {
            private String fw_id;
            private String fw_version;
            private String bin_path;
            private String bin_version;

            public String getFw_id() {
                return fw_id;
            }

            public void setFw_id(String fw_id) {
                this.fw_id = fw_id;
            }

            public String getFw_version() {
                return fw_version;
            }

            public void setFw_version(String fw_version) {
                this.fw_version = fw_version;
            }

            public String getBin_path() {
                return bin_path;
            }

            public void setBin_path(String bin_path) {
                this.bin_path = bin_path;
            }

            public String getBin_version() {
                return bin_version;
            }

            public void setBin_version(String bin_version) {
                this.bin_version = bin_version;
            }
        }
    }
}
