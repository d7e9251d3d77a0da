/*
 * Holds the message codes switched on by DialBluetooth's main-looper Handler, plus timeout
 * durations in milliseconds.
 */
package com.lorretra.manridyblelib.BleTool.dial;

public class DialDeviceHandler {

    /**DEVICE 连接*/
    public static final int hanConnecting = 0x3e8;
    /**
     * These codes must stay distinct, including hanRequestMtu below, because the Handler picks its
     * case by msg.what alone.
     */
    public static final int hanConnected = 0x3e9;
    public static final int hanServicesDiscovered = 0x3ed;               //发现服务
    public static final int hanServicesDiscovereding = 0x44c;               //发现服务
    public static final int hanServicesDiscoveredEdn = 0x3ee;
    public static final int hanRePost = 0x3ea;
    public static final int hanRePostOn = 0x3eb;
    public static final int hanLostNoti = 0x3ec;
    public static final int hanDisconnected = 0x3e7;
    public static final int hanRemo = 0x3ef;
    public static final int hanSend = 0x3f0;

    /**超时时间*/
    public static final int ConnectOutTime = 10*1000;                //超时时间
    public static final int hanLostNotiOutTime = 10*1000;                //超时时间
    /**
     * 30 * 1000 = 30,000 ms, the span named in the hanSend disconnect log.
     */
    public static final int hanSendOutTime = 30*1000;                //发送超时时间
    public static final int ServicesDiscovereOutTime = 15*1000;                        //超时时间
    public static final int hanRequestMtu = 0x3f1;


}
