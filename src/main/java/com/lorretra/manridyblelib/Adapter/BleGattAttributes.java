package com.lorretra.manridyblelib.Adapter;

import java.util.UUID;

/**
 * 设备通信协议
 */

public class BleGattAttributes {

    /**
     * 设备 搜索/蓝牙连接
     */
    public final static UUID Scan_SERVICE_UUID = UUID.fromString("0000EFE0-0000-1000-8000-00805F9B34FB");
    /**
     * 心率测量
     */
    public static UUID HEART_RATE_MEASUREMENT = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");
    /**
     * 通知配置描述符
     */
    public static UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * 发送服务UUID
     */
    public final static UUID WriteServiceUUID = UUID.fromString("f000efe0-0451-4000-0000-00000000b000");
    /**
     * 发送数据UUID
     */
    public final static UUID WriteCharacteristicUUID = UUID.fromString("f000efe1-0451-4000-0000-00000000b000");
    /**
     * 接收服务UUID
     */
    public final static UUID NotifyServiceUUID = UUID.fromString("f000efe0-0451-4000-0000-00000000b000");
    /**
     * 接收数据UUID
     */
    public final static UUID NotifyCharacteristicUUID = UUID.fromString("f000efe3-0451-4000-0000-00000000b000");
    /**
     * HID
     */
    public final static UUID HID_SERVICE = UUID.fromString("00001812-0000-1000-8000-00805f9b34fb");

}
