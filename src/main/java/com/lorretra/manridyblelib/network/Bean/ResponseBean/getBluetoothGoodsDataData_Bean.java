/*
 * Maps the reply that lists the firmware releases for a Bluetooth name. Each entry in data names
 * its Bluetooth name and firmware id, gives an edition name and description, and has two separate
 * download address fields. data starts as an empty list, so a reply with no entries iterates zero
 * times. Calling setData with null replaces the list with null.
 */
package com.lorretra.manridyblelib.network.Bean.ResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of getBluetoothGoodsData: the firmware releases of a Bluetooth name.
 */
public class getBluetoothGoodsDataData_Bean {
    private List<Data> data = new ArrayList<>();

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {
        private String bluetooth_name;
        /**
         * The firmware id is kept as text; compare it as text, since nothing here parses it.
         */
        private String firmware_id;
        private String edition_name;
        private String edition_desc;
        /**
         * The two address fields are mapped independently of each other, and nothing in this bean
         * chooses between them.
         */
        private String downLoadUrl;
        private String downLoadUrl_;

        public String getBluetooth_name() {
            return bluetooth_name;
        }

        public void setBluetooth_name(String bluetooth_name) {
            this.bluetooth_name = bluetooth_name;
        }

        public String getFirmware_id() {
            return firmware_id;
        }

        public void setFirmware_id(String firmware_id) {
            this.firmware_id = firmware_id;
        }

        public String getEdition_name() {
            return edition_name;
        }

        public void setEdition_name(String edition_name) {
            this.edition_name = edition_name;
        }

        public String getEdition_desc() {
            return edition_desc;
        }

        public void setEdition_desc(String edition_desc) {
            this.edition_desc = edition_desc;
        }

        public String getDownLoadUrl() {
            return downLoadUrl;
        }

        public void setDownLoadUrl(String downLoadUrl) {
            this.downLoadUrl = downLoadUrl;
        }

        public String getDownLoadUrl_() {
            return downLoadUrl_;
        }

        public void setDownLoadUrl_(String downLoadUrl_) {
            this.downLoadUrl_ = downLoadUrl_;
        }
    }
}
