/*
 * Maps the firmware check reply: msg reports the outcome and fw_info describes the newest
 * firmware. Info declares both naming schemes for the package and its CRC. Whichever scheme the
 * reply uses fills its pair and leaves the other pair null, so a reader must check both.
 */
package com.lorretra.manridyblelib.network.Bean.ResponseBean;

/**
 * Reply of FirmwareQuery: msg ("ok" on success) and the latest firmware. The current server names
 * the package iband_package and its CRC crc_code; the old one named them file and checksum.
 */
public class LatestFirmwareInfoBean {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
    /**
     * Read msg before relying on this; it stays null when the reply omits fw_info.
     */
    private Info fw_info;

    public Info getFw_info() {
        return fw_info;
    }

    public void setFw_info(Info fw_info) {
        this.fw_info = fw_info;
    }

    public static class Info {
        private String version;
        private String iband_package;
        private String crc_code;
        /**
         * These fields use the older names and are set only when the reply uses those names.
         */
        private String checksum;
        private String file;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getIband_package() {
            return iband_package;
        }

        public void setIband_package(String iband_package) {
            this.iband_package = iband_package;
        }

        public String getCrc_code() {
            return crc_code;
        }

        public void setCrc_code(String crc_code) {
            this.crc_code = crc_code;
        }

        public String getChecksum() {
            return checksum;
        }

        public void setChecksum(String checksum) {
            this.checksum = checksum;
        }

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }
    }
}
