/*
 * Request bean for a firmware download tagged DeviceBin2, a path every instance carries from its
 * constructor. Because the download uses file as the full address, the other fields only describe
 * which firmware it is.
 */
package com.lorretra.manridyblelib.network.Bean.postBean;

import com.lorretra.manridyblelib.network.PathsEnum;

/**
 * Firmware download where file is the complete URL; the other fields describe the firmware.
 */
public class DeviceBinBean2 extends Bean {
    /**
     * The first three fields share their names with getBluetoothGoodsDataBean, so a firmware found
     * through that query can be copied into this bean field by field.
     */
    private String bluetooth_name;
    private String goods_firmware_id;
    private String release_version_mode;
    /**
     * Must hold a complete URL, not a name relative to the DeviceBin2 base.
     */
    private String file;
    private String id;
    private String least;

    public DeviceBinBean2() {
        super(PathsEnum.DeviceBin2);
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

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLeast() {
        return least;
    }

    public void setLeast(String least) {
        this.least = least;
    }
}
