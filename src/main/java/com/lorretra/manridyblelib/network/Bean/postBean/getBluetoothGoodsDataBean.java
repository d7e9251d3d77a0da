/*
 * Request bean for the getBluetoothGoodsData GET, whose three string values are placed into the
 * URL as path segments rather than sent as a form body.
 */
package com.lorretra.manridyblelib.network.Bean.postBean;

import com.lorretra.manridyblelib.network.PathsEnum;

/**
 * Firmware list of a Bluetooth name (and optionally one firmware id), sent as path segments.
 */
public class getBluetoothGoodsDataBean extends Bean {
    private String bluetooth_name;
    /**
     * Can be left unset when the whole firmware list of a Bluetooth name is wanted; the field
     * names match DeviceBinBean2, so results can be copied across.
     */
    private String goods_firmware_id;
    private String release_version_mode;

    public getBluetoothGoodsDataBean() {
        super(PathsEnum.getBluetoothGoodsData);
    }

    public String getBluetooth_name() {
        return bluetooth_name;
    }

    public void setBluetooth_name(String bluetooth_name) {
        this.bluetooth_name = bluetooth_name;
    }

    public String getGoods_firmware_id() {
        return goods_firmware_id;
    }

    public void setGoods_firmware_id(String goods_firmware_id) {
        this.goods_firmware_id = goods_firmware_id;
    }

    public String getRelease_version_mode() {
        return release_version_mode;
    }

    public void setRelease_version_mode(String release_version_mode) {
        this.release_version_mode = release_version_mode;
    }
}
