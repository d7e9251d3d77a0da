/*
 * Holds a device's latest-firmware reply: ResultResponse's status fields plus one FwInfoBean with
 * the version, the package and the CRC code, all as strings.
 */
package com.lorretra.net.dataclass;

/**
 * Latest firmware of a device (Devicelist/FirmwareQuery).
 */
public class FirmwareInfoResponse extends ResultResponse {
    /**
     * Has no default, unlike the list replies, so getFw_info returns null until it is set.
     */
    private FwInfoBean fw_info;

    public FwInfoBean getFw_info() {
        return fw_info;
    }

    public void setFw_info(FwInfoBean fw_info) {
        this.fw_info = fw_info;
    }

    public static class FwInfoBean {
        private String version;
        private String iband_package;
        /**
         * Stored as text, so a computed CRC must be turned into the same text form before the two
         * are compared.
         */
        private String crc_code;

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
    }
}
