package com.lorretra.manridyblelib.network;

/**
 * Every request path of LorretraUrl/HttpTool with its URL. The constant is also the OkHttp tag of
 * the request, by which replies are dispatched and requests cancelled. An empty URL sends nothing.
 * The hosts are placeholders.
 */
public enum PathsEnum {
    /** Default tag of HttpTool.cancel(); no request. */
    Other(""),
    /** POST app_identification, channel: latest app version in the store. */
    AppQuery("http://api.example/product/index.php/Api/App/AppQuery"),
    /** GET: list of supported devices {result:[...]}. */
    deviceList("http://api.example/devicelist/index.php/Home/Index/device_list"),
    /** GET .../location/{lat},{lon}/key/{key}/lang/{lang}: HeWeather 3-day forecast. */
    heweather("http://api.example/product/index.php/api/Weather/heweather"),
    /** GET: firmware list (XML, handed over as JSON). */
    DeviceXml("http://firmware.example/fw/device.xml"),
    /** POST product_id, device_name, device_mac: WeChat sport registration, gives the QR code. */
    WeChatRegist("http://api.example/product/index.php/Api/Wechat/WeChatRegist"),
    /** GET .../device mac/{mac}. */
    WeChatQuery("http://api.example/product/index.php/Api/Wechat/WeChatQuery"),
    /** GET .../goods_firmware_id/{id}/release_version_mode/2/bluetooth_name/{name}. */
    getBluetoothGoodsData("http://api.example/product/index.php/Api/Goods/getBluetoothGoodsData"),
    /** GET .../firmware_id/{fw}/mac_url/{mac}/yz_code/{code} (or POST): verified firmware package. */
    getTroPackageUrl("http://api.example/product/index.php/Api/Devicelist/getTroPackageUrl"),
    /** POST device_id: {status, data} device configuration (same as the Retrofit watch config). */
    getDeviceSignalData("http://api.example/devicelist/index.php/Home/Index/device_signal_data"),
    /** POST device_id: {status, data} DIY dial pictures. */
    getDiyIbandpicData("http://api.example/product/index.php/Api/Dialplate/getDiyIbandpicData"),
    /** POST device_id, edition: {status, data} DIY dial resources of a firmware edition. */
    getDiypicDataByEdition("http://api.example/product/index.php/Api/Dialplate/getDiypicDataByEdition"),
    /** POST the 16 feedback fields: {status}. */
    getSurveyData("http://api.example/product/index.php/Api/Survey/getSurveyData"),
    /** POST age, login_num, logintime, sex, city, country; no reply handling. */
    SaveLoginData("http://api.example/product/index.php/Api/User/SaveLoginData"),
    /** Firmware download: url + "/" + id + "/" + file (or the bean's urlData). */
    DeviceBin("http://firmware.example/fw"),
    /** Firmware download: the bean's file is a complete URL. */
    DeviceBin2("http://firmware.example/product/Data/UploadFiles/"),
    /** Firmware download: url + file (file = fw_info.iband_package of FirmwareQuery). */
    NewDeviceBin("http://firmware.example/product/Data/UploadFiles/");

    private final String url;

    PathsEnum(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
