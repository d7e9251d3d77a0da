/*
 * Holds the getTroPackageUrl reply as a mutable pair: a status code and a nested Data object,
 * which carries the package location and its CRC as strings that are stored and returned
 * unchanged.
 */
package com.lorretra.manridyblelib.network.Bean.ResponseBean;

/**
 * Reply of getTroPackageUrl: status 0 = wrong verification code; otherwise data holds the package
 * URL and its CRC.
 */
public class getTroPackageUrl_Bean {
    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static, so a Data object can be created without an outer instance; crc_code is text, so a
     * numeric comparison needs parsing first.
     */
    public static class Data {
        private String tro_packageData;
        private String crc_code;

        public String getTro_packageData() {
            return tro_packageData;
        }

        public void setTro_packageData(String tro_packageData) {
            this.tro_packageData = tro_packageData;
        }

        public String getCrc_code() {
            return crc_code;
        }

        public void setCrc_code(String crc_code) {
            this.crc_code = crc_code;
        }
    }
}
