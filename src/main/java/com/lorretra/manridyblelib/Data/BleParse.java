/*
 * Decodes notification packets from a BLE wearable into model objects, stored settings and
 * EventBus events. setBleParseData stores the packet and runs bodyParse. bodyParse copies bytes
 * 1–18 into the shared body buffer, reads the head byte through headCheck and dispatches on the
 * command type to one parse method per measurement or setting. Live readings update the status
 * inside the shared ChangesDeviceEvent and repost it, history records and counts go to the
 * optional BleHistoryListener, and acknowledgements become DeviceActionEvents. Rejected packets go
 * through failure mapping and then parseOther. Address-book and card transfers span several
 * packets and keep their reassembly state in fields between calls.
 */
package com.lorretra.manridyblelib.Data;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.Bean.Clock;
import com.lorretra.manridyblelib.Bean.bean.BPValue;
import com.lorretra.manridyblelib.Bean.bean.Ecg;
import com.lorretra.manridyblelib.Bean.bean.Fatigue;
import com.lorretra.manridyblelib.Bean.bean.GLUValue;
import com.lorretra.manridyblelib.Bean.bean.Gps;
import com.lorretra.manridyblelib.Bean.bean.Sleep;
import com.lorretra.manridyblelib.Bean.bean.Sport;
import com.lorretra.manridyblelib.Bean.bean.User;
import com.lorretra.manridyblelib.Bean.bean.WatchCardDeviceBean;
import com.lorretra.manridyblelib.BleTool.BitUtil;
import com.lorretra.manridyblelib.BleTool.Ble2SPTool;
import com.lorretra.manridyblelib.BleTool.BleTool;
import com.lorretra.manridyblelib.BleTool.GsonManager;
import com.lorretra.manridyblelib.BleTool.HexUtil;
import com.lorretra.manridyblelib.BleTool.LLogUtils;
import com.lorretra.manridyblelib.BleTool.LogTool;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.BleTool.create.StreamTool;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.core.GlobalConst;
import com.lorretra.manridyblelib.msql.DataBean.AddressBookBean;
import com.lorretra.manridyblelib.msql.DataBean.BoModel;
import com.lorretra.manridyblelib.msql.DataBean.BpModel;
import com.lorretra.manridyblelib.msql.DataBean.EcgHeartModel;
import com.lorretra.manridyblelib.msql.DataBean.GluModel;
import com.lorretra.manridyblelib.msql.DataBean.HeartModel;
import com.lorretra.manridyblelib.msql.DataBean.MicrocirculationModel;
import com.lorretra.manridyblelib.msql.DataBean.SleepModel;
import com.lorretra.manridyblelib.msql.DataBean.SleepStatsModel;
import com.lorretra.manridyblelib.msql.DataBean.StressModel;
import com.lorretra.manridyblelib.msql.DataBean.TempModel;
import com.lorretra.manridyblelib.msql.DataBean.ViewModel;
import com.lorretra.manridyblelib.msql.DataBean.ViewModelList;
import com.lorretra.manridyblelib.msql.IbandDB;
import com.lorretra.manridyblelib.msql.event.FemaleHealthInfo;
import com.lorretra.manridyblelib.msql.event.WindowItemInfo;
import com.lorretra.manridyblelib.music.MusicUtils;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * BLE设备返回数据解析
 */
public class BleParse {
    private final String TAG = BleParse.class.getSimpleName();
    private Context context;
    /**
     * Head byte of the packet being parsed. headCheck assigns it as a side effect, and the failure
     * path of bodyParse switches on its signed value.
     */
    private byte head;
    /**
     * Reused for every packet: bodyParse overwrites it with data[1..18]. Parse methods therefore
     * index it from 0 for packet byte 1 and must finish reading before the next packet arrives.
     * Methods that need packet byte 19 or later read data instead.
     */
    private byte[] body = new byte[18];
    private Gson gson;
    /**
     * The raw packet last passed to setBleParseData, with the head at index 0; parsers that need
     * the head or bytes beyond body read it directly.
     */
    private byte[] data;
    private Ble2SPTool spTool;
    private BleTool bleTool;
    /**
     * Command type that headCheck derives from the head bits. bodyParse compares it with the CALL_
     * constants and with literal codes such as 0x22, 0x1A, 0x1B and 0x23.
     */
    private int infoType;
    /**
     * Optional, and every call site checks it for null. onSuccess and onFailure receive a numeric
     * channel that pairs a reply with its request type, e.g. 6 heart rate, 7 blood oxygen, 8 blood
     * pressure, 14 steps, 15 sleep statistics.
     */
    private BleHistoryListener hrHistoryListener;
    private BleEcgUtils bleEcgUtils;
    /**
     * Shared with BleEcgUtils and reposted after each live-state change. Subscribers therefore see
     * one mutable object whose BleStatus and BleBase this parser edits in place.
     */
    public ChangesDeviceEvent changesData;
    /**
     * 设备功能
     */
    private static final byte CALL_TIME = 0x00;                      // 设置时间
    private static final byte CALL_CLOCK = 0x01;                    // 闹钟
    private static final byte CALL_SHAKE = 0x02;                     // 震动
    private static final byte CALL_SPORT = 0x03;                     // 计步
    private static final byte CALL_CLEAR_SPORT = 0x04;               // 清除运动数据
    private static final byte CALL_GPS = 0x05;                       // GPS
    private static final byte CALL_USER = 0x06;                      // 用户
    private static final byte CALL_SPORT_TARGET = 0x07;              // 目标
    private static final byte CALL_INFO_ALERT = 0x08;                      // 消息提醒
    private static final byte CALL_HEART_RATE_TEST = 0x09;           // 测试心率
    private static final byte CALL_HEART_RATE = 0x0A;                // 心率
    private static final byte CALL_GLU = 0x0B;                       // 血糖
    private static final byte CALL_SLEEP_INFO = 0x0C;                 // 睡眠
    private static final byte CALL_FIRMWARE_VERSION = 0x0F;          // 固件版本,固件类型
    private static final byte CALL_FIND_OR_LOST = (byte)0x10;        // 找手机
    private static final byte CALL_Windows = (byte)0x1C;        // 表盘
    private static final byte CALL_BLOOD_PRESSURE = (byte)0x11;      // 血压
    private static final byte CALL_BLOOD_OXYGEN = (byte)0x12;        // 血氧
    private static final byte CALL_DOUBLE_ONOFF = (byte)0x13;        // 双击开关
    private static final byte CALL_FACTORY_TEST = (byte)0x14;        // 恢复出厂设置
    private static final byte CALL_PALMING = (byte)0x15;             // 翻腕
    private static final byte CALL_SEDENTARY_ALERT = (byte)0x16;     // 久坐提醒
    private static final byte CALL_Unit = (byte)0x17;                // 单位统一
    private static final byte CALL_Time = (byte)0x18;                // 24H
    private static final byte CALL_DO_NOT_DISTURB = 0x2e;           // 免打扰模式
    public static final byte CALL_MICRO_INFO = 0x33;                  // 微循环数据
    private static final byte CALL_MICRO_TEST = 0x32;                 // 微循环数据测试
    /**
     * NOTIFY_GPS (0x0d) is routed to parseSleep in bodyParse, not to parseGPS, which handles only
     * CALL_GPS.
     */
    private static final byte NOTIFY_GPS = 0x0d;                     // GPS
    private static final byte CALL_FATIGUE = 0x31;                  // 疲劳度
    private static final byte CALL_set_Language = 0x34;              // 语言设置
    private static final byte CALL_Watch_Type = 0x35;                 // 表盘设置
    private static final byte CALL_Event_Clock = 0x36;                //事件闹钟
    private static final byte CALL_TIME_Zone = 0x37;                    //时区设置
    private static final byte CALL_BP_VALUE = 0x38;                    //血压校准
    public static final byte CALL_Temp_INFO = 0x40;                  // 体温数据
    private static final byte CALL_Temp_Test = 0x41;                 // 体温自动检测
    private static final byte CALL_Watch_Group = 0x44;                 // 手表分组
    private static final byte CALL_Music = 0x3c;                 // 音乐
    private static final byte CALL_ECG_HR = 0x45;                  // 心电心率
    private static final byte CALL_ECG = 0x46;                 // 心电数据
    /**
     * Contacts collected across several 0x48 packets. parseAddressBook saves and announces the
     * list, then clears it, when the last phone segment of the last contact arrives.
     */
    AddressBookBean addressBookBean = new AddressBookBean();
    private static final byte CALL_AddressBook = 0x48;              //通讯录开关
    private static final byte CALL_Stress = 0x5D;                 // 压力数据
    private static final byte CALL_CARD = 0x5B;                 // 卡片
    /**
     * Hold the name bytes and phone bytes of the contact currently being received. Both are reset
     * whenever a packet carries a new contact index.
     */
    ByteArrayOutputStream streamName = new ByteArrayOutputStream();
    ByteArrayOutputStream streamPhone = new ByteArrayOutputStream();
    private static final byte CALL_BT= 0x5A;                 // 蓝牙
    /**
     * Contact being assembled. It is set to null once added to the book and recreated when the
     * next packet needs one.
     */
    AddressBookBean.Contact contact = new AddressBookBean.Contact();
    /**
     * Index of the contact whose segments are arriving. -1 means no contact is in progress, so the
     * next packet always starts a new one.
     */
    int num = -1;
    private static final byte CALL_GLU_VALUE = 0x58;                         //血糖校准
    private static final byte CALL_FEMALE_HEALTH = 0x50;                         //女性健康

    /**
     * Collects QR payload blocks for the card at positionCard until a block without the
     * continuation bit completes it.
     */
    ByteArrayOutputStream cardStream = new ByteArrayOutputStream();
    int  positionCard=0;
    /**
     * @param changesData 传入设备参数更新事件
     */
    public BleParse(Context context, final ChangesDeviceEvent changesData) {
        // The same ChangesDeviceEvent is handed to BleEcgUtils, so ECG parsing and this parser
        // update one shared status object.
        this.context = context;
        bleTool = new BleTool(context);
        this.gson = new Gson();
        this.spTool = new Ble2SPTool(context);
        this.bleEcgUtils = new BleEcgUtils(changesData);
        this.changesData = changesData;
    }


    /**
     * 解析广播数据包
     */
    public void setBleParseData(byte[] bleData) {
        // The array is not copied. bodyParse and every parse method read the caller's array
        // through the data field.
        this.data = bleData;
        bodyParse();
    }


    /**
     * 返回数据Head判定
     */
    private boolean headCheck() {
        // The first element of the bit array from BitUtil.getBitArray being 0 marks a success
        // reply; anything else sends bodyParse to its failure branch.
        byte[] headByte = BitUtil.getBitArray(head = data[0]);
        boolean statusType;
        if (headByte[0] == 0) statusType = true;
        else statusType = false;
        // infoType is set for both outcomes, so the failure path can still tell which command
        // failed.
        infoType = BitUtil.getInfoType(headByte);
        Log.i(TAG, statusType + ":" + infoType + ":" + Integer.toHexString(head) + ":" + Integer.toBinaryString(head));
        return statusType;
    }

    /**
     * 返回数据Body体解析
     */
    private synchronized void bodyParse() {
        Log.i("LOST_notification","response data is "+ toHexString(data));
        // First index of data scanned for window ids in the 0x1C / 0x02 reply.
        int POS = 5;
        // Requires data to hold at least 19 bytes; a shorter packet throws
        // ArrayIndexOutOfBoundsException here, before any dispatch. After this copy, body[i]
        // equals data[i + 1].
        System.arraycopy(data, 1, body, 0, body.length);
        if (headCheck()) {
            String result = "";
            switch (infoType) {
                //基础数据返回
                case CALL_TIME:                                 //设置时间
                    result = parseTime();
                    if (hrHistoryListener != null) hrHistoryListener.onSuccess(2, 0);
                    LogTool.e(TAG, "时间：" + result);
                    break;
                // Timed heart-rate test reply. When body[1] is 0 it acknowledges a set command.
                // Otherwise the packet carries the current setting: body[2] == 1 means enabled and
                // body[3..4] give the interval. Both are stored before the Get event is posted.
                case 0x22:
                    if (body[1] == 0x00) {
                        EventTool.post(new DeviceActionEvent(BleParseType.timingHrTestSuccess, "", changesData));
                    } else {
                        Log.e(TAG, "HRSpace=" + body[3] * 256 + body[4]);
                        Log.e(TAG, "HR=" + (body[2] == 1));
                        spTool.setTimingHRSpace(BitUtil.doubleByteToInt(body[3], body[4]));
                        spTool.setTimingHR(body[2] == 1);
                        EventTool.post(new DeviceActionEvent(BleParseType.timingHrTestGet, "", changesData));
                    }
                    break;
                case CALL_GLU:                                  //血糖
                    result = parseGlu();
                    break;
                case CALL_USER:                                 //身体
                    result = parseUser();
                    break;
                case CALL_SLEEP_INFO:                           //睡眠
                    result = parseSleep();
                    break;
                case NOTIFY_GPS:                                 //主动消息上传--睡眠
                    result = parseSleep();
                    break;
                case CALL_SPORT_TARGET:                          //目标
                    result = parseSportTarget();
                    EventTool.post(new DeviceActionEvent(BleParseType.TargetSuccess, result, changesData));
                    break;
                case CALL_CLEAR_SPORT:
                    result = String.valueOf(true);
                    break;
                case CALL_INFO_ALERT:
                    EventTool.post(new DeviceActionEvent(BleParseType.AppSuccess, "", changesData));
                    result = String.valueOf(true);
                    break;
                case CALL_DO_NOT_DISTURB:
                    result = BitUtil.parseByte2HexStr(data);
                    EventTool.post(new DeviceActionEvent(BleParseType.NotDisturbSuccess, result, changesData));
                    break;
                case CALL_Watch_Type:
                    Log.e(TAG, "表盘设置成功");
                    // body[0] names the dial command being acknowledged. Only 0x03 carries data:
                    // the dial id in body[1], and a number built as body[3] * 100 + body[4] from
                    // signed bytes. For example, id 7 with 1 and 5 posts "7:105".
                    switch (body[0]) {
                        case 0x00:
                            EventTool.post(new DeviceActionEvent(BleParseType.WatchTypeSuccess, "", changesData));
                            break;
                        case 0x01:
                            EventTool.post(new DeviceActionEvent(BleParseType.WatchTypeXYSuccess, "", changesData));
                            break;
                        case 0x02:
                            EventTool.post(new DeviceActionEvent(BleParseType.WatchTypeColorSuccess, "", changesData));
                            break;
                        case 0x03:
                            EventTool.post(new DeviceActionEvent(BleParseType.GetWatchTypeSuccess, "" + body[1], changesData));
                            EventTool.post(new DeviceActionEvent(BleParseType.GetWatchDialInfoSuccess, body[1] + ":" + (body[3] * 100 + body[4]), changesData));
                            break;
                    }
                    break;
                case CALL_Watch_Group:
                    // body[1] is stored as the watch group, and the whole shared event is
                    // reposted.
                    changesData.getBleBase().setWatch_group(body[1]);
                    EventTool.post(changesData);
                    break;
                case CALL_HEART_RATE_TEST:                      //测试心率
                    Log.i("LOST_notification_", "data[0] = " + data[0] + " data[1] = " + data[1] + " data[2] = " + data[2] + " data[3] = " + data[3]);
                    // data[1] names the measurement that the device reports as started. 0x00
                    // instead clears every live flag and model. Each branch sets state 4 before
                    // posting, the same state the live-reading parsers set. Unlisted values post
                    // nothing, and result is "true" for every value.
                    if (data[1] == 0x00) {
                        changesData.getBleStatus().setState(4);
                        changesData.getBleStatus().setHR(false);
                        changesData.getBleStatus().setGlu(false);
                        changesData.getBleStatus().setStress(false);
                        changesData.getBleStatus().setHeart(null);
                        changesData.getBleStatus().setTemp(false);
                        changesData.getBleStatus().setTempModel(null);
                        changesData.getBleStatus().setBO(false);
                        changesData.getBleStatus().setBo(null);
                        changesData.getBleStatus().setBP(false);
                        changesData.getBleStatus().setBp(null);
                        EventTool.post(changesData);
                    } else if (data[1] == 0x02) {
                        changesData.getBleStatus().setState(4);
                        changesData.getBleStatus().setHR(true);
                        EventTool.post(changesData);
                    } else if (data[1] == 0x05) {
                        changesData.getBleStatus().setState(4);
                        changesData.getBleStatus().setBP(true);
                        EventTool.post(changesData);
                    } else if (data[1] == 0x06) {
                        changesData.getBleStatus().setState(4);
                        changesData.getBleStatus().setBO(true);
                        EventTool.post(changesData);
                    } else if (data[1] == 0x07) {
                        changesData.getBleStatus().setState(4);
                        changesData.getBleStatus().setTemp(true);
                        EventTool.post(changesData);
                    } else if (data[1] == 0x08) {
                        changesData.getBleStatus().setState(4);
                        changesData.getBleStatus().setGlu(true);
                        EventTool.post(changesData);
                    } else if (data[1] == 0x09) {
                        changesData.getBleStatus().setState(4);
                        changesData.getBleStatus().setStress(true);
                        EventTool.post(changesData);
                    }
                    result = String.valueOf(true);
                    break;
                case CALL_FIRMWARE_VERSION:                     //固件版本
                    result = parseFirmware();
                    break;
                case CALL_SHAKE:                                //震动
                    result = String.valueOf(body[0] != 0);
                    break;
                case CALL_MICRO_TEST:                                 //微循环 -
                    // 0x01 marks a microcirculation test starting and 0x03 its end; on the end,
                    // SyncData is called on the listener. For any value, the whole packet is then
                    // posted as hex with ACTION_MICRO_TESTED.
                    if (data[1] == 0x01) {
                        changesData.getBleStatus().setState(4);
                        changesData.getBleStatus().setMicro(true);
                        EventTool.post(changesData);
                    } else if (data[1] == 0x03) {
                        changesData.getBleStatus().setState(4);
                        changesData.getBleStatus().setMicro(false);
                        EventTool.post(changesData);

                        if (hrHistoryListener != null) {
                            Log.e("testSync", "1");
                            hrHistoryListener.SyncData();
                        }
                    }
                    result = parseMicroTest(data);
                    EventTool.post(new DeviceActionEvent(BleParseType.ACTION_MICRO_TESTED, result, changesData));
                    break;
                case CALL_MICRO_INFO:                                 //微循环
                    result = parseMicro();
                    break;
                case CALL_Stress:
                    result = parseStress();

                    break;
                case CALL_CARD:
                    result = parseCard();
                    break;
                case CALL_BT:
                    // parseBT returns an empty string unless body[0] is 0x01, so only that
                    // sub-command stores the address and saves the binding.
                    String btMac = parseBT();
                    if (!StringUtil.isEmpty(btMac)) {
                        changesData.getBleBase().setBtAddress(btMac);
                        LogTool.i(TAG, "parseBT save BleBase：" + changesData.getBleBase().getBtAddress());
                        spTool.setBindingDevice(changesData.getBleBase());
                    }
                    break;
                case CALL_GLU_VALUE:                             //血糖校准
                    if (body[0] == 0x01) {
                        EventTool.post(new DeviceActionEvent(BleParseType.EventSendGLUValueSuccess, "", changesData));
                    } else if (body[0] == 0x02) {
                        GLUValue gluValue = new GLUValue();
                        gluValue.setEn(body[1] == 3);
                        // Limits arrive in tenths: an unsigned byte of 55 becomes 5.5. body[1]
                        // equal to 3 means enabled.
                        gluValue.setLow((body[2] & 0xff) / 10.0f);
                        gluValue.setHigh((body[3] & 0xff) / 10.0f);
                        EventTool.post(new DeviceActionEvent(BleParseType.EventGetGLUValueSuccess, gson.toJson(gluValue), changesData));
                    }
                    break;
                case CALL_BLOOD_PRESSURE:                       //血压
                    result = parseBp();
                    break;
                case CALL_BLOOD_OXYGEN:                         //血氧
                    result = parseBo();
                    break;
                case CALL_FATIGUE:
                    result = parseFatigue();
                    break;
                case CALL_HEART_RATE:                           //心率
                    result = parseHr();
                    break;
                case CALL_PALMING:
                    EventTool.post(new DeviceActionEvent(BleParseType.WristSuccess, "", changesData));
                    break;
                case CALL_SEDENTARY_ALERT:
                    result = String.valueOf(true);
                    EventTool.post(new DeviceActionEvent(BleParseType.SedentarySuccess, result, changesData));
                    break;
                case CALL_Unit:
                    EventTool.post(new DeviceActionEvent(BleParseType.UnitSuccess, "", changesData));
                    break;
                case CALL_Time:
                    EventTool.post(new DeviceActionEvent(BleParseType.TimeSuccess, "", changesData));
                    break;
                case CALL_GPS:                                  //运动轨迹
                    result = parseGPS();
                    break;
                case 0x1A:                                   //-分段计步
                    result = parseStepSection(body);
                    break;
                case CALL_SPORT:                                //计步
                    result = parseStep();
                    break;
                case 0x1B:                                //运动
                    result = parseSport();
                    break;
                case 0x26:
                    EventTool.post(new DeviceActionEvent(BleParseType.LightTimeSuccess, "", changesData));
                    break;
                case 0x29:
                    String sendText = "";
                    // 0x29 replies are only logged, each byte written as its signed decimal value.
                    for (int i = 0; i < data.length; i++) {
                        sendText = sendText + "[" + i + "]:" + Integer.parseInt("" + data[i], 10);
                    }
                    Log.i("0x29sendCmd:re", "sendCmd:" + sendText);
                    break;
                case 0x30:
                    // Posts a DeviceActionEvent whose type is the literal 101501 rather than a
                    // BleParseType constant.
                    EventTool.post(new DeviceActionEvent(101501, "", changesData));
                    break;
                case CALL_set_Language:
                    Log.e(TAG, "语言设置成功");
                    EventTool.post(new DeviceActionEvent(BleParseType.LanguageSuccess, "", changesData));
                    break;
                case CALL_TIME_Zone:                                //时区设置
                    LogTool.e(TAG, "时区设置成功");
                    EventTool.post(new DeviceActionEvent(BleParseType.TimeZoneSuccess, "", changesData));
                    break;
                case CALL_Event_Clock:
                    EventTool.post(new DeviceActionEvent(BleParseType.EventClockSuccess, "", changesData));
                    break;
                case CALL_BP_VALUE:                              //血压校准
                    if (body[0] == 0x00) {
                        // Sub-command 0x00 returns the stored calibration as two unsigned values
                        // and a flag that is true for a positive signed body[3]. 0x01 only
                        // acknowledges a write.
                        BPValue bpValue = new BPValue(body[1] & 0xff, body[2] & 0xff, body[3] > 0);
                        EventTool.post(new DeviceActionEvent(BleParseType.EventGetBPValueSuccess, gson.toJson(bpValue), changesData));
                    } else if (body[0] == 0x01) {
                        EventTool.post(new DeviceActionEvent(BleParseType.EventSendBPValueSuccess, "", changesData));
                    }
                    break;
                case CALL_Temp_INFO:                             //体温
                    result = parseTemp();
                    break;
                case CALL_Temp_Test:                             //体温自动检测
                    if (body[0] == 0x00) {
                        EventTool.post(new DeviceActionEvent(BleParseType.timingTempTestSuccess, "", changesData));
                    } else {
                        // The interval is big-endian and unsigned, from body[2..3]: 0x01, 0x2C
                        // gives 300. body[1] == 1 enables the timed test.
                        spTool.setTimingTempSpace((body[2] & 0xff) * 256 + (body[3] & 0xff));
                        spTool.setTimingTemp(body[1] == 1);
                        EventTool.post(new DeviceActionEvent(BleParseType.timingTempTestGet, "", changesData));
                    }
                    break;
                case 0x42:
                    result = parseHrBaseLine();
                    break;
                case CALL_ECG_HR:
                    Log.i(TAG, "response type is CALL_ECG_HR");
                    result = parseEcgHr();
                    break;
                case CALL_ECG:
                    Log.i(TAG, "response type is CALL_ECG_WAVE");
                    // The ECG id is read before and after upData, so a change marks a new
                    // recording. The live ECG flag is set and posted only while it is still false.
                    int ecgId = bleEcgUtils.getId();
                    result = parseEcgData();
                    if (!changesData.getBleStatus().isEcg() && ecgId != bleEcgUtils.getId()) {
                        changesData.getBleStatus().setState(4);
                        changesData.getBleStatus().setEcg(true);
                        EventTool.post(changesData);
                    }
                    break;
                case 0x23:                                  //睡眠
                    result = parseStatsSleep();
                    break;
                case CALL_FIND_OR_LOST:
                    // Two events are posted for this reply: LostSuccess, then
                    // ACTION_FIND_WATCH_STOP with "true".
                    EventTool.post(new DeviceActionEvent(BleParseType.LostSuccess, "", changesData));
                    result = String.valueOf(true);
                    EventTool.post(new DeviceActionEvent(BleParseType.ACTION_FIND_WATCH_STOP, result, changesData));

                    break;
                case CALL_CLOCK:                                //闹钟
                    // The success event is posted before parseClock runs, so subscribers receive
                    // it even if decoding the alarm payload throws.
                    EventTool.post(new DeviceActionEvent(BleParseType.setClockSuccess, "", changesData));
                    result = parseClock();
                    break;

                case CALL_FEMALE_HEALTH:
                    Log.i("Female_Log_Data", "receive data is " + HexUtil.byteToString(data));


                    FemaleHealthInfo femaleHealthInfo = new FemaleHealthInfo();

                    // 年月日为BCD码
                    switch (body[0]) {
                        case 0x01:
                            femaleHealthInfo.setId(1);
                            // BCD decoding: a byte 0x23 gives 0x23 / 16 * 10 + 0x23 % 16 = 2 * 10
                            // + 3 = 23. Sub-command 0x03 puts a status byte first, shifting its
                            // date one byte later than in 0x01 and 0x02. An unknown sub-command
                            // still posts an info object with none of these fields set.
                            femaleHealthInfo.setYear((body[1] & 0xff) / 16 * 10 + ((body[1] & 0xff) % 16));
                            femaleHealthInfo.setMonth((body[2] & 0xff) / 16 * 10 + ((body[2] & 0xff) % 16));
                            femaleHealthInfo.setDay((body[3] & 0xff) / 16 * 10 + ((body[3] & 0xff) % 16));
                            break;
                        case 0x02:
                            femaleHealthInfo.setId(2);
                            femaleHealthInfo.setYear((body[1] & 0xff) / 16 * 10 + ((body[1] & 0xff) % 16));
                            femaleHealthInfo.setMonth((body[2] & 0xff) / 16 * 10 + ((body[2] & 0xff) % 16));
                            femaleHealthInfo.setDay((body[3] & 0xff) / 16 * 10 + ((body[3] & 0xff) % 16));
                            femaleHealthInfo.setDuration((body[4] & 0xff));
                            femaleHealthInfo.setCycle((body[5] & 0xff));
                            break;
                        case 0x03:
                            femaleHealthInfo.setId(3);
                            femaleHealthInfo.setStatus(body[1] & 0xff);
                            femaleHealthInfo.setYear((body[2] & 0xff) / 16 * 10 + ((body[2] & 0xff) % 16));
                            femaleHealthInfo.setMonth((body[3] & 0xff) / 16 * 10 + ((body[3] & 0xff) % 16));
                            femaleHealthInfo.setDay((body[4] & 0xff) / 16 * 10 + ((body[4] & 0xff) % 16));
                            femaleHealthInfo.setDuration((body[5] & 0xff));
                            femaleHealthInfo.setCycle((body[6] & 0xff));
                            break;
                        case 0x04:
                            femaleHealthInfo.setId(4);
                            femaleHealthInfo.setEnable((body[1] & 0xff) == 1);
                            break;
                    }
                    EventTool.post(femaleHealthInfo);
                    break;
                case CALL_AddressBook:
                    try {
                        parseAddressBook();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case CALL_Windows:
                    Log.i("BLE_DATA_WINDOWS", "data is " + HexUtil.byteToString(data));
                    switch (body[0]) {
                        case 0x03: // the window selection was set
                            EventTool.post(new DeviceActionEvent(BleParseType.WindowSetSuccess, "", changesData));
                            break;
                        case 0x04:
                            // Sub-command 0x04 is the per-window child layout. parseWindowChild
                            // posts its own event, and its JSON also becomes the SuccessALL
                            // result.
                            result = parseWindowChild();
                            break;
                        case 0x02:
                            ArrayList<WindowItemInfo> windowItemInfoArrayList = new ArrayList<>();
                            ArrayList<Integer> windowArrayId = new ArrayList<>();
                            ArrayList<Integer> windowArrayEnable = new ArrayList<>();
                            // Scans from data[5] and keeps bytes between 0x80 and 0x99 as window
                            // ids. It stops at the first zero byte, so ids after a zero are
                            // ignored.
                            for (int i = POS; i < data.length; i++) {
                                if ((data[i] & 0xff) >= 0x80 && (data[i] & 0xff) <= 0x99) {
                                    // The cast keeps the signed value, so 0x85 is stored as -123;
                                    // the & 0xff when building each item restores 0x85.
                                    windowArrayId.add((int) data[i]);
                                }
                                if (data[i] == 0x00) break;
                            }
                            // data[3] and data[4] hold the enable bits. The merged bit array is
                            // read back to front, so the first id pairs with the last element of
                            // the merged array.
                            byte[] bytes = BitUtil.getBitArray(data[3]);
                            byte[] bytes1 = BitUtil.getBitArray(data[4]);
                            byte[] windowByte = StreamTool.getInstance().byteArrayMerger(bytes, bytes1);
                            for (int i = windowByte.length - 1; i >= 0; i--) {
                                windowArrayEnable.add(windowByte[i] & 0xff);
                            }
                            for (int i = 0; i < windowArrayId.size(); i++) {
                                WindowItemInfo windowItemInfo = new WindowItemInfo();
                                windowItemInfo.setId(windowArrayId.get(i) & 0xff);
                                windowItemInfo.setEnable((windowArrayEnable.get(i) & 0xff) == 1);
                                windowItemInfoArrayList.add(windowItemInfo);

                            }
                            // Posted as an array: EventBus would hand an ArrayList to the ECG
                            // wave list's subscribers too.
                            EventBus.getDefault().post(windowItemInfoArrayList.toArray(new WindowItemInfo[0]));
                            break;
                    }

                    break;
                default:
                    break;
            }

            // Every success packet, including those with no handler, ends with this generic event.
            // result stays "" for branches that do not set it.
            EventTool.post(new DeviceActionEvent(BleParseType.SuccessALL, result, changesData));

        } else {
            // For a rejected 0x22 reply, the timed-test failure event is posted and the bytes are
            // logged; a rejected 0x29 reply is only logged.
            if (infoType == 0x22) {
                EventTool.post(new DeviceActionEvent(BleParseType.timingHrTestFailure, "", changesData));
                String failText = "";
                for (int i = 0; i < data.length; i++) {
                    failText = failText + "[" + i + "]:" + data[i];
                }
                Log.i("sendCmd:re", "sendCmd:" + failText);
            } else if (infoType == 0x29) {

                String failText = "";
                for (int i = 0; i < data.length; i++) {
                    failText = failText + "[" + i + "]:" + Integer.parseInt("" + data[i], 10);
                }
                Log.i("0x29sendCmd:re", "false:" + failText);
            }

            // Failure replies are mapped to the same channel numbers that the matching parse
            // methods pass to onSuccess, e.g. CALL_SPORT to 14, 0x1A to 3, 0x1B to 4 and 0x23 to
            // 15.
            switch (infoType) {
                case CALL_SPORT:
                    if (hrHistoryListener != null) hrHistoryListener.onFailure(14);
                    break;
                case CALL_HEART_RATE:
                    if (hrHistoryListener != null) hrHistoryListener.onFailure(6);
                    break;
                case CALL_SLEEP_INFO:
                    if (hrHistoryListener != null) hrHistoryListener.onFailure(5);
                    break;
                case 0x23:
                    if (hrHistoryListener != null) hrHistoryListener.onFailure(15);
                    break;
                case CALL_Watch_Type:
                case 0xB5:
                    Log.e(TAG, "表盘设置失败");
                    EventTool.post(new DeviceActionEvent(BleParseType.WatchTypeFailure, "", changesData));
                    break;
                case 0xB8:
                    EventTool.post(new DeviceActionEvent(BleParseType.EventSendBPValueFailure, "", changesData));
                    break;
                case 0xC0:
                    if (hrHistoryListener != null) hrHistoryListener.onFailure(10);
                    break;
                case 0xC5:
                    if (hrHistoryListener != null) hrHistoryListener.onFailure(11);
                    break;
                case 0xD8:
                    if (hrHistoryListener != null) hrHistoryListener.onFailure(12);
                    break;
                case CALL_BLOOD_PRESSURE:
                    if (hrHistoryListener != null) hrHistoryListener.onFailure(8);
                    break;
                case CALL_BLOOD_OXYGEN:
                    if (hrHistoryListener != null) hrHistoryListener.onFailure(7);
                    break;
                case 0x1A:
                    if (hrHistoryListener != null) hrHistoryListener.onFailure(3);
                    break;
                case 0x1B:
                    if (hrHistoryListener != null) hrHistoryListener.onFailure(4);
                    break;
                case 0xB3:
                    if (hrHistoryListener != null) hrHistoryListener.onFailure(9);
                    break;
                default:
                    break;
            }

            // head is a signed byte, so values above 0x7F appear as negative literals: -90 matches
            // 0xA6, -73 matches 0xB7, -64 matches 0xC0. Both this switch and the infoType switch
            // run for every rejected packet.
            switch (head) {
                case -90:
                case -73:
                    Log.e(TAG, "FailureALL");
                    EventTool.post(new DeviceActionEvent(BleParseType.FailureALL, "", changesData));
                    break;
                case -74:
                    EventTool.post(new DeviceActionEvent(BleParseType.EventClockFailure, "", changesData));
                    break;
                case -72:
                    EventTool.post(new DeviceActionEvent(BleParseType.EventSendBPValueFailure, "", changesData));
                    break;
                case -64:
                    if (hrHistoryListener != null) hrHistoryListener.onFailure(10);
                    break;
                case -59:
                    if (hrHistoryListener != null) hrHistoryListener.onFailure(11);
                    break;
                case -40:
                    if (hrHistoryListener != null) hrHistoryListener.onFailure(12);
                    break;
                case 17:
                    if (hrHistoryListener != null) hrHistoryListener.onFailure(8);
                    break;
                case 18:
                    if (hrHistoryListener != null) hrHistoryListener.onFailure(7);
                    break;
                case 26:
                    if (hrHistoryListener != null) hrHistoryListener.onFailure(3);
                    break;
                case 27:
                    if (hrHistoryListener != null) hrHistoryListener.onFailure(4);
                    break;
                case 3:
                    if (hrHistoryListener != null) hrHistoryListener.onFailure(14);
                    break;
                case 10:
                    if (hrHistoryListener != null) hrHistoryListener.onFailure(6);
                    break;

                case 12:
                    if (hrHistoryListener != null) hrHistoryListener.onFailure(5);
                    break;
                case 35:
                    if (hrHistoryListener != null) hrHistoryListener.onFailure(15);
                    break;
                case -77:
                    if (hrHistoryListener != null) hrHistoryListener.onFailure(9);
                    break;
            }

            // Every rejected packet reaches this call, which is where device-initiated commands
            // starting with 0xFC are decoded.
            parseOther(data);
        }

    }

    /**
     * Reads 19 bytes straight from data, one more than body holds, so an ECG packet must be at
     * least 20 bytes long. BleEcgUtils consumes the samples, and the returned result is always
     * empty.
     */
    private String parseEcgData() {
        Log.i(TAG, "parse_ECG");
        byte[] bodyByte = new byte[19];
        System.arraycopy(data, 1, bodyByte, 0, 19);

        bleEcgUtils.upData(bodyByte);
        return "";
    }

    /**
     * Splits body[0] into a state (low nibble) and a method (high nibble), then reads nine
     * big-endian 16-bit samples from data[2..19], e.g. 0x01, 0x02 gives 258. The & 0xffff and &
     * 0xff masks keep sign extension out of each sample.
     */
    private String parseEcg() {
        int state = body[0] & 0x0F;
        int method = body[0] & 0xF0;
        List<Integer> list = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            list.add((int) (((data[i * 2] << 8) & 0xffff) | (data[i * 2 + 1] & 0xff)));
        }
        Ecg ecg = new Ecg(state, method, list);
        return gson.toJson(ecg);
    }

    /**
     * Converts the two bytes body[1..2] with BitUtil.byte3ToInt and returns the result as decimal
     * text.
     */
    private String parseHrBaseLine() {
        String hrBaseLine = "";
        byte[] hrBytes = new byte[2];
        System.arraycopy(body, 1, hrBytes, 0, 2);
        hrBaseLine += BitUtil.byte3ToInt(hrBytes);
        return hrBaseLine;
    }

    /**
     * Acts only on packets whose first byte is 0xFC. data[1] selects a call, health-test,
     * find-phone, camera or music action; any other value is ignored.
     */
    public void parseOther(byte[] data) {
        Log.i(TAG, "parse other is run");

        switch (data[0]) {
            case (byte) 0xFC:
                switch (data[1]) {
                    case (byte) 0x08:
                        Log.i("CallPhone", "receive call phone cmd and data[3] is " + data[3]);
                        // Call control requires data[2] == 3. data[3] values 0, 1 and 2 post the
                        // end, run and silent call actions.
                        if ((data[2] == 0x3) && (data[3] == 0x00)) {
                            EventTool.post(new DeviceActionEvent(BleParseType.ACTION_CALL_END, "", changesData));
                        } else if ((data[2] == 0x3) && (data[3] == 0x01)) {
                            EventTool.post(new DeviceActionEvent(BleParseType.ACTION_CALL_RUN, "", changesData));
                        } else if ((data[2] == 0x3) && (data[3] == 0x02)) {
                            EventTool.post(new DeviceActionEvent(BleParseType.ACTION_CALL_SILENT, "", changesData));
                        }
                        break;

                    case (byte) 0x09:
                        // data[2] == 0x00 reports finished health tests, with data[3] as the type
                        // mask; data[2] == 0x02 reports that a test has started.
                        if (data[2] == 0x00) {
                            byte function = data[3];

                            // healthType is HR, BP, BO, Micro, Temp, ECG, GLU, Stress (see getHealthTypes). A value of 0 selects every entry.
                            // Each selected branch clears its live flag before the shared 900
                            // event and the sync request.
                            boolean[] healthType = getHealthTypes(function);
                            // 心率
                            if (healthType[0]) {
                                changesData.getBleStatus().setState(4);
                                changesData.getBleStatus().setHeart(null);
                                changesData.getBleStatus().setHR(false);
                                EventTool.post(changesData);
                            }

                            // 血压
                            if (healthType[1]) {
                                changesData.getBleStatus().setState(4);
                                changesData.getBleStatus().setBP(false);
                                EventTool.post(changesData);
                            }

                            // 血氧
                            if (healthType[2]) {
                                changesData.getBleStatus().setState(4);
                                changesData.getBleStatus().setBO(false);
                                EventTool.post(changesData);
                            }

                            // 微循环
                            if (healthType[3]) {
                                changesData.getBleStatus().setState(4);
                                changesData.getBleStatus().setMicro(false);
                                EventTool.post(changesData);
                            }

                            // 体温
                            if (healthType[4]) {
                                changesData.getBleStatus().setState(4);
                                changesData.getBleStatus().setTemp(false);
                                changesData.getBleStatus().setTempModel(null);
                                EventTool.post(changesData);
                            }

                            // 血糖
                            if (healthType[6]) {
                                // The blood-sugar branch also clears the heart-rate model and
                                // flag. Index 5 (ECG) of the mask has no branch here.
                                changesData.getBleStatus().setState(4);
                                changesData.getBleStatus().setGluModel(null);
                                changesData.getBleStatus().setGlu(false);
                                changesData.getBleStatus().setHeart(null);
                                changesData.getBleStatus().setHR(false);
                                EventTool.post(changesData);
                            }
                            // 压力
                            if (healthType[7]) {
                                changesData.getBleStatus().setState(4);
                                changesData.getBleStatus().setStress(false);
                                EventTool.post(changesData);
                            }
                            EventTool.post(new DeviceActionEvent(BleParseType.ACTION_HEALTH_TESTED, "", changesData));

                            if (hrHistoryListener != null) hrHistoryListener.SyncData();

                            // Bytes 6–8 carry a blood-pressure outcome only when data[6] is 0xAA
                            // and data[7] is 0. A level of 1 or 2 in data[8] then selects the
                            // matching error event, which is posted after the sync request.
                            byte bpFlag = data[6];
                            byte bpResult = data[7];
                            byte bpLevel = data[8];

                            if (bpFlag == ((byte) 0xAA) && bpResult == 0x00) {
                                if (bpLevel == 0x01) {
                                    EventTool.post(new DeviceActionEvent(BleParseType.ACTION_HEALTH_TESTED_ERROR_1, "", changesData));
                                } else if (bpLevel == 0x02) {
                                    EventTool.post(new DeviceActionEvent(BleParseType.ACTION_HEALTH_TESTED_ERROR_2, "", changesData));
                                }
                            }

                        } else if (data[2] == 0x02) {
                            EventTool.post(new DeviceActionEvent(BleParseType.ACTION_HEALTH_TEST, "", changesData));
                        }
                        break;

                    case (byte) 0x10:
                        // data[3] is signed, so a value of 0x80 or above counts as stop, the same
                        // as 0.
                        if (data[3] > 0) {
                            EventTool.post(new DeviceActionEvent(BleParseType.ACTION_FIND_PHONE_START, "", changesData));
                        } else {
                            EventTool.post(new DeviceActionEvent(BleParseType.ACTION_FIND_PHONE_STOP, "", changesData));
                        }
                        break;

                    case (byte) 0x19:
                        // The checks run in order: data[2] 0x80 exits, then data[3] 0x81 captures,
                        // then data[2] 0x81 enters. A packet with 0x81 in both bytes is therefore
                        // taken as a capture.
                        if (data[2] == (byte) 0x80) {
                            EventTool.post(new DeviceActionEvent(BleParseType.ACTION_CAMERA_EXIT, "", changesData));
                        } else if (data[3] == (byte) 0x81) {
                            EventTool.post(new DeviceActionEvent(BleParseType.ACTION_CAMERA_CAPTURE, "", changesData));
                        } else if (data[2] == (byte) 0x81) {
                            EventTool.post(new DeviceActionEvent(BleParseType.ACTION_CAMERA_ENTER, "", changesData));
                        }

                        break;

                    // data[2] values 1–5 trigger play/pause, previous track, next track, volume up
                    // and volume down on the phone.
                    case (byte) 0x3C:
                        switch (data[2]) {
                            case 0x01:
                                MusicUtils.playOrpauseMusic(context);
                                break;
                            case 0x02:
                                MusicUtils.lastMusic(context);
                                break;
                            case 0x03:
                                MusicUtils.nextMusic(context);
                                break;
                            case 0x04:
                                MusicUtils.upVolume(context);
                                break;
                            case 0x05:
                                MusicUtils.downVolume(context);
                                break;

                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }

                break;
            default:
                break;
        }
    }

    /**
     * Decodes one window's child layout: body[3..4] as a bit string of size flags, and body[5..17]
     * as thirteen slot bytes. Only slots with bit 7 set produce a ViewModel. Its id is the slot's
     * low seven bits, and it is enabled when that id is nonzero.
     */
    private String parseWindowChild() {

        byte childId = body[1];

        byte checkNum = body[2];

        byte[] bytes_size = new byte[2];

        byte[] bytes_check = new byte[13];

        System.arraycopy(body, 3, bytes_size, 0, 2);

        System.arraycopy(body, 5, bytes_check, 0, 13);

        String status = BitUtil.bitToString(bytes_size);

        ViewModelList viewModelList = new ViewModelList();

        for (int i = 0; i < 13; i++) {
            // A signed byte shifted right by 7 gives -1 exactly when bit 7 is set. So 0x85 yields
            // id 5, while 0x80 yields id 0 and a disabled entry.
            if ((bytes_check[i] >> 7) == -1) {
                boolean size = false;
                // Slot i reads its size flag counting from the right end of the bit string, so
                // slot 0 uses the last character.
                char c = status.charAt(status.length() - 1 - i);
                if (c == '1') size = true;
                else size = false;
                ViewModel model = new ViewModel((bytes_check[i] & 0x7f), size);
                model.setEnable(((bytes_check[i] & 0x7f) == 0) ? false : true);

                viewModelList.getList().add(model);
            }
        }

        String result = gson.toJson(viewModelList);

        Log.e(TAG, "parseWindowChild_result=" + result);

        EventTool.post(new DeviceActionEvent(BleParseType.WindowChildSuccess, result, changesData));

        return result;
    }

    /**
     * 时间
     */
    private String parseTime() {
        // Decodes body[0..5] with BitUtil.bytesToDate in mode 0, then appends the weekday from
        // body[6].
        String time = "";
        byte[] timeData = new byte[6];
        System.arraycopy(body, 0, timeData, 0, 6);
        time += BitUtil.bytesToDate(timeData, 0);
        time += TimeUtil.week(body[6]);
        LogTool.i(TAG, "设置时间：" + time);
        return time;
    }

    /**
     * 闹钟
     */
    private String parseClock() {
        String clock = "";
        int number = body[0];
        int[] types = new int[5];
        String[] times = new String[5];
        for (int i = 0; i < 5; i++) {
            types[i] = body[i + 1];
        }
        for (int i = 0; i < times.length; i++) {
            // Alarm i takes body[6 + 2i] as hours and body[7 + 2i] as minutes, both BCD, so alarm
            // 4 reads body[14] and body[15].
            times[i] = BitUtil.byteBcd2Str(body[i * 2 + 6]) + ":" + BitUtil.byteBcd2Str(body[i * 2 + 7]);
        }
        List<Clock> clockList = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            // Type 1 adds an enabled alarm and type 2 a disabled one; any other type leaves that
            // slot out of the list.
            if (types[i] == 0x01) clockList.add(new Clock(times[i], true));
            else if (types[i] == 0x02) clockList.add(new Clock(times[i], false));
        }
        clock = gson.toJson(clockList);
        LogTool.i(TAG, "闹钟数据：" + clock);
        return clock;

    }

    /**
     * 计步数据
     */
    private String parseStep() {
        // body[0] picks the layout: 0x80 carries only the history count, 0xC0 one history day, and
        // any other value the live totals.
        String step = "";
        byte type = body[0];
        Sport sport = new Sport();
        if (type == (byte) 0x80) {
            sport.setHisLength(body[1] & 0xff);
            LogTool.e(TAG, "计步历史条数：" + sport.toString());
        } else if (type == (byte) 0xC0) {
            // History day: count in body[1], index in body[2], date from body[3..5] in mode 4,
            // steps from body[8..10].
            byte[] code = new byte[3];
            byte[] hisCount = new byte[3];
            int length = body[1];
            int count = body[2];
            System.arraycopy(body, 3, code, 0, 3);//第3个字节开始取3个
            System.arraycopy(body, 8, hisCount, 0, 3);//第8个字节开始取3个
            String dateStr = BitUtil.bytesToDate(code, 4);
            int num = BitUtil.byte3ToInt(hisCount);
            sport.setHisLength(length);
            sport.setHisCount(count);
            sport.setStepNum(num);
            sport.setStepDay(dateStr);
            LogTool.e(TAG, "计步历史数据：" + sport.toString());
        } else {
            // Live totals are three 3-byte fields starting at body[1], body[4] and body[7] (offset
            // 3i - 2), read as steps, mileage and calories. They are stamped with the phone's
            // current date, not a device time.
            int[] datas = new int[3];
            for (int i = 1; i < 4; i++) {
                byte[] share = new byte[3];
                System.arraycopy(body, (3 * i - 2), share, 0, 3);
                datas[i - 1] = BitUtil.byte3ToInt(share);
            }
            sport.setStepDate(new Date());
            sport.setStepDay(TimeUtil.getYMD(new Date()));
            sport.setStepNum(datas[0]);
            sport.setStepMileage(datas[1]);
            sport.setStepCalorie(datas[2]);

            // The live reading is stored in preferences before the event is posted and the
            // listener is told on channel 14.
            spTool.setStepTest(sport);


            EventTool.post(new DeviceActionEvent(BleParseType.ACTION_STEP_TEST, gson.toJson(sport), changesData));
            LogTool.e(TAG, "计步数据：" + sport.toString());
            if (hrHistoryListener != null) hrHistoryListener.onSuccess(14, 0);
        }
        step = gson.toJson(sport);
        LogTool.i(TAG, "运动数据：" + step);
        return step;
    }

    /**
     * GPS数据
     */
    private String parseGPS() {
        // Layout: body[0..1] track length, body[2..3] point number, body[4] status bits,
        // body[5..9] a time decoded twice (modes 2 and 3), and body[10..13] and body[14..17] the
        // two coordinates as 4-byte floats.
        String gps = "";

        Gps gpsBean = new Gps();
        byte[] getThan = new byte[2];
        byte[] lon = new byte[4];
        byte[] lat = new byte[4];
        byte[] height = new byte[2];
        byte[] date0 = new byte[5];
        byte[] pointNum = new byte[2];

        byte[] status = BitUtil.getBitArray(body[4]);
        System.arraycopy(body, 0, getThan, 0, 2);
        // Elements 2–7 of the status bit array form the map state; element 0 is the long type.
        int mapState = BitUtil.bitsToInt(new byte[]{status[2], status[3], status[4], status[5], status[6], status[7]});
        int mapLongType = status[0];
        System.arraycopy(body, 2, pointNum, 0, 2);
        int pointNumber = BitUtil.byte3ToInt(pointNum);
        int points = BitUtil.byte3ToInt(getThan);
        System.arraycopy(body, 5, date0, 0, 5);
        String dateHms = BitUtil.bytesToDate(date0, 2);
        String dateYmd = BitUtil.bytesToDate(date0, 3);
        System.arraycopy(body, 10, lon, 0, 4);
        System.arraycopy(body, 14, lat, 0, 4);
        System.arraycopy(body, 5, height, 0, 2);
        float mapLon = BitUtil.byte2float(lon, 0);
        float mapLat = BitUtil.byte2float(lat, 0);
        gpsBean.setGpsDate(dateHms);
        gpsBean.setDay(dateYmd);
        gpsBean.setMapLat(mapLon);
        gpsBean.setMapLong(mapLat);
        gpsBean.setMapState(mapState);
        gpsBean.setMapLongType(mapLongType);
        gpsBean.setMapLength(points);
        gpsBean.setMapNum(pointNumber);
        gps = gson.toJson(gpsBean, Gps.class);
        LogTool.i(TAG, "Gps数据：" + gps.toString());
        return gps;
    }

    /**
     * 用户数据
     */
    private String parseUser() {
        // Each of body[0..3] is turned into its bit string and parsed back in base 2. body[0]
        // becomes strip, body[1] height, body[2] age and body[3] step, and User receives height
        // first.
        String user = "";
        User userValue;
        int strip = Integer.valueOf(BitUtil.bitToString(body[0]), 2);
        int height = Integer.valueOf(BitUtil.bitToString(body[1]), 2);
        int age = Integer.valueOf(BitUtil.bitToString(body[2]), 2);
        int step = Integer.valueOf(BitUtil.bitToString(body[3]), 2);
        userValue = new User("" + height, "" + strip, age, "" + step);
        user = gson.toJson(userValue, User.class);
        LogTool.i(TAG, "身体数据：" + user.toString());
        return user;
    }

    /**
     * 运动目标
     */
    private String parseSportTarget() {
        // The goal is a 3-byte value from body[0..2], returned as {"target": n}.
        String target = "";
        byte[] targetBytes = new byte[3];
        System.arraycopy(body, 0, targetBytes, 0, 3);
        target = putIntJson("target", BitUtil.byte3ToInt(targetBytes));
        LogTool.i(TAG, "步数目标：" + target);
        return target;
    }

    /**
     * 心率
     */
    private String parseHr() {
        // Shared record layout, also read by the blood-sugar, stress, ECG heart-rate and
        // temperature parsers and by the blood-pressure and oxygen record helpers. body[0] is the
        // type, body[1..2] a count, body[3..4] an average, body[5..10] a time read twice (mode 0
        // start, mode 4 end) and body[11] the value.
        String hrJson = "";
        int type = body[0];
        int valueDp = body[11] & 0xff;
        byte[] count = new byte[2];
        byte[] average = new byte[2];
        byte[] time = new byte[6];
        System.arraycopy(body, 1, count, 0, 2);
        System.arraycopy(body, 3, average, 0, 2);
        System.arraycopy(body, 5, time, 0, 6);
        String dateStart = BitUtil.bytesToDate(time, 0);
        String dateEnd = BitUtil.bytesToDate(time, 4);
        int valueCount = BitUtil.byte3ToInt(count);
        int valueAverage = BitUtil.byte3ToInt(average);
        HeartModel heart = new HeartModel(dateStart, dateEnd, valueCount, valueAverage, valueDp);
        hrJson = gson.toJson(heart);
        // Type 3 is a live reading that updates the shared status. Type 1 is a history record for
        // the listener. Any other type reports the record count on channel 6.
        if (type == 0x03) {
            changesData.getBleStatus().setState(4);
            changesData.getBleStatus().setHR(true);
            changesData.getBleStatus().setHeart(heart);
            EventTool.post(changesData);
        } else if (type == 0x01) {
            if (hrHistoryListener != null) hrHistoryListener.onHistory(heart);
        } else {
            if (hrHistoryListener != null) hrHistoryListener.onSuccess(6, valueCount);
        }
        LogTool.i(TAG, "心率数据：" + hrJson);
        return hrJson;
    }


    /**
     * GLU
     */
    private String parseGlu() {
        String jsonGLU = "";
        int type = body[0];
        int val = body[11] & 0xff;
        // The integer part is in body[11] and the tenths in body[12], so 5 and 6 give about 5.6.
        float valueDp = val + (float) (body[12] & 0xff) * 0.1f;
        byte[] count = new byte[2];
        byte[] average = new byte[2];
        byte[] time = new byte[6];
        System.arraycopy(body, 1, count, 0, 2);
        System.arraycopy(body, 3, average, 0, 2);
        System.arraycopy(body, 5, time, 0, 6);
        String dateStart = BitUtil.bytesToDate(time, 0);
        String dateEnd = BitUtil.bytesToDate(time, 4);
        int valueCount = BitUtil.byte3ToInt(count);
        int valueAverage = BitUtil.byte3ToInt(average);
        GluModel gluModel = new GluModel(dateStart, dateEnd, valueCount, valueAverage, valueDp);
        jsonGLU = gson.toJson(gluModel);
        // Same branching as parseHr, with blood-sugar channel 12.
        if (type == 0x03) {
            changesData.getBleStatus().setState(4);
            changesData.getBleStatus().setGlu(true);
            changesData.getBleStatus().setGluModel(gluModel);
            EventTool.post(changesData);
        } else if (type == 0x01) {
            if (hrHistoryListener != null) hrHistoryListener.onHistory(gluModel);
        } else {
            if (hrHistoryListener != null) hrHistoryListener.onSuccess(12, valueCount);
        }
        LogTool.i(TAG, "血糖数据：" + jsonGLU);
        return jsonGLU;
    }

    /**
     * Uses the parseHr layout but has no live branch. Type 1 goes to onHistory, and every other
     * type, including 3, reports the count on channel 13.
     */
    private String parseStress() {
        String jsonstress = "";
        int type = body[0];
        int val = body[11] & 0xff;
        byte[] count = new byte[2];
        byte[] average = new byte[2];
        byte[] time = new byte[6];
        System.arraycopy(body, 1, count, 0, 2);
        System.arraycopy(body, 3, average, 0, 2);
        System.arraycopy(body, 5, time, 0, 6);

        String dateStart = BitUtil.bytesToDate(time, 0);
        String dateEnd = BitUtil.bytesToDate(time, 4);
        int valueCount = BitUtil.byte3ToInt(count);
        int valueAverage = BitUtil.byte3ToInt(average);
        StressModel StressModel = new StressModel(dateStart, dateEnd, valueCount, valueAverage, val);
        jsonstress = gson.toJson(StressModel);
        if (type == 0x01) {
            if (hrHistoryListener != null) hrHistoryListener.onHistory(StressModel);
        } else {
            if (hrHistoryListener != null) hrHistoryListener.onSuccess(13, valueCount);
        }
        LogTool.i(TAG, "压力数据：" + jsonstress);
        return jsonstress;
    }

    /**
     * 心电心率
     */
    private String parseEcgHr() {
        Log.i(TAG, "parse_ECG_HR");
        String hrJson = "";
        int type = body[0];
        int valueDp = body[11] & 0xff;
        int pressureMin = body[12] & 0xff;
        int pressureMax = body[13] & 0xff;
        // The low nibble of body[12] is the user number, e.g. 0x23 gives 3. body[13] is taken as
        // the average heart rate, and body[14] and body[15] as the maximum and minimum.
        int user = pressureMin % 16;
        int Max = body[14] & 0xff;
        int Min = body[15] & 0xff;


        byte[] count = new byte[2];
        byte[] average = new byte[2];
        byte[] time = new byte[6];
        System.arraycopy(body, 1, count, 0, 2);
        System.arraycopy(body, 3, average, 0, 2);
        System.arraycopy(body, 5, time, 0, 6);
        String dateStart = BitUtil.bytesToDate(time, 0);
        String dateEnd = BitUtil.bytesToDate(time, 4);
        int valueCount = BitUtil.byte3ToInt(count);
        int valueAverage = BitUtil.byte3ToInt(average);


        BleBase base = changesData.getBleBase();
        EcgHeartModel ecgHeartModel = new EcgHeartModel("0",
                base.getName(),
                base.getFirmwareType(),
                base.getAddress(),
                base.getFirmwareVersion(),
                dateStart,
                dateEnd,
                valueCount,
                valueAverage,
                valueDp,
                pressureMax,
                Max,
                Min);

        ecgHeartModel.setUser(user);
        hrJson = gson.toJson(ecgHeartModel);
        // Type 3 also feeds the values to BleEcgUtils and stores the model on the status twice, as
        // the current model and in its list. Type 1 goes to history; other types report the count
        // on channel 11.
        if (type == 0x03) {
            bleEcgUtils.upHr(valueDp, Max, Min, pressureMax);
            ecgHeartModel.setHeartRateAvg(pressureMax);
            ecgHeartModel.setHeartRateMax(Max);
            ecgHeartModel.setHeartRateMin(Min);
            changesData.getBleStatus().setState(4);
            changesData.getBleStatus().setEcgHeartModel(ecgHeartModel);
            changesData.getBleStatus().setEcgHeartModelList(ecgHeartModel);
            Log.i("BLE_Parse_ECG_HR", "setEcgHeartModel is run");
            EventTool.post(changesData);
            LogTool.i(TAG, "3----心率数据：" + hrJson);
        } else if (type == 0x01) {
            LogTool.i(TAG, "1----心率数据：" + hrJson);
            ecgHeartModel.setHeartRateAvg(pressureMax);
            ecgHeartModel.setHeartRateMax(Max);
            ecgHeartModel.setHeartRateMin(Min);
            if (hrHistoryListener != null) hrHistoryListener.onHistory(ecgHeartModel);
        } else {
            if (hrHistoryListener != null) hrHistoryListener.onSuccess(11, valueCount);
        }
        LogTool.i(TAG, "Ecg心率数据：" + hrJson);
        return hrJson;
    }

    /**
     * BO
     */
    private String parseBo() {
        // body[0] selects the content: 0x00 a reading with the rate in body[11], 0x01 and 0x03 a
        // full record built by getBloodOxygen, and 0x02 the history count from body[1..2].
        String jsonBO = "";
        int type = body[0];

        BoModel bloodOxygenModel = new BoModel();
        switch (type) {
            case 0x00:
                int boRate = body[11] & 0xff;

                byte boFloatValue = body[12];

                byte[] date = new byte[6];
                System.arraycopy(body, 5, date, 0, 6);
                String dateStartImmediately = BitUtil.bytesToDate(date, 0);
                String dateEndImmediately = BitUtil.bytesToDate(date, 4);


                // For type 0, boDay receives the mode-4 end string and boDate the mode-0 start
                // string.
                bloodOxygenModel.setboDay(dateEndImmediately);
                bloodOxygenModel.setboDate(dateStartImmediately);
                bloodOxygenModel.setboRate(String.valueOf(boRate));
                LogTool.e(TAG, "血氧当前" + bloodOxygenModel.toString());
                break;
            case 0x01:
                // getBloodOxygen returns a new model object, which replaces the one created above.
                bloodOxygenModel = getBloodOxygen(bloodOxygenModel);
                break;
            case 0x02:
                byte[] hisCount = new byte[2];
                System.arraycopy(body, 1, hisCount, 0, 2);
                int count = BitUtil.byte3ToInt(hisCount);
                bloodOxygenModel.setboLength(count);
                break;
            case 0x03:
                bloodOxygenModel = getBloodOxygen(bloodOxygenModel);
                break;
        }
        jsonBO = gson.toJson(bloodOxygenModel);
        // Routing matches the other parsers: 3 is live and 1 is history. Types 0 and 2 fall to
        // default and report boLength on channel 7; type 2 sets that length from the packet.
        switch (type) {
            case 0x03:
                changesData.getBleStatus().setState(4);
                changesData.getBleStatus().setBO(true);
                changesData.getBleStatus().setBo(bloodOxygenModel);
                EventTool.post(changesData);
                break;
            case 0x01:
                if (hrHistoryListener != null) hrHistoryListener.onHistory(bloodOxygenModel);
                break;
            default:
                if (hrHistoryListener != null)
                    hrHistoryListener.onSuccess(7, bloodOxygenModel.getboLength());
                break;
        }
        LogTool.i(TAG, "血氧数据" + jsonBO);
        return jsonBO;
    }

    /**
     * BP
     */
    private String parseBp() {
        // Same sub-types as parseBo. 0x00 is a reading with systolic pressure in body[11],
        // diastolic in body[12] and pulse in body[13]. 0x01 and 0x03 are records built by
        // getBloodPressure, and 0x02 is the history count.
        String bp = "";
        int type = body[0];
        BpModel bpModel = new BpModel();
        switch (type) {
            case 0x00:
                int HP = BitUtil.byteToInt(body[11]);
                int LP = BitUtil.byteToInt(body[12]);
                int HR = body[13] & 0xff;
                byte[] date = new byte[6];
                System.arraycopy(body, 5, date, 0, 6);
                String dateStartCurrent = BitUtil.bytesToDate(date, 0);
                String dateEndCurrent = BitUtil.bytesToDate(date, 4);
                bpModel.setBpDate(dateStartCurrent);
                bpModel.setBpDay(dateEndCurrent);
                bpModel.setBpHp(HP);
                bpModel.setBpLp(LP);
                bpModel.setBpHr(HR);
                break;
            case 0x01:
                bpModel = getBloodPressure(bpModel);
                break;
            case 0x02:
                byte[] hisCount = new byte[2];
                System.arraycopy(body, 1, hisCount, 0, 2);
                int count = BitUtil.byte3ToInt(hisCount);
                bpModel.setBpLength(count);
                break;
            case 0x03:
                bpModel = getBloodPressure(bpModel);
                break;
        }
        bp = gson.toJson(bpModel);
        // Types 0 and 2 reach default and report bpLength on channel 8.
        switch (type) {
            case 0x03:
                changesData.getBleStatus().setState(4);
                changesData.getBleStatus().setBP(true);
                changesData.getBleStatus().setBp(bpModel);
                EventTool.post(changesData);
                break;
            case 0x01:
                if (hrHistoryListener != null) hrHistoryListener.onHistory(bpModel);
                break;
            default:
                if (hrHistoryListener != null)
                    hrHistoryListener.onSuccess(8, bpModel.getBpLength());
                break;
        }
        LogTool.i(TAG, "血压数据" + bp);
        return bp;
    }

    /**
     * Micro
     * 0x33
     */
    private String parseMicro() {
        // Layout differs from the shared one: body[1..2] length, body[3..4] number, body[5..8] a
        // timestamp in seconds, body[9..12] the value as a little-endian float.
        String microString = "";
        byte type = body[0];
        byte[] hrIndexByte = new byte[2];
        System.arraycopy(body, 1, hrIndexByte, 0, 2);
        //精度
        byte[] precisionBio = new byte[2];
        System.arraycopy(body, 3, precisionBio, 0, 2);
        //时间戳
        byte[] dateByte = new byte[4];
        System.arraycopy(body, 5, dateByte, 0, 4);
        //微循环值
        byte[] microFloat = new byte[4];
        System.arraycopy(body, 9, microFloat, 0, 4);
        // Bytes are reassembled low byte first: 00 00 80 3F gives the bits 0x3F800000, which is
        // 1.0f.
        int microBits = ((microFloat[3] << 24) & 0xff000000) | ((microFloat[2] << 16) & 0x00ff0000) | ((microFloat[1] << 8) & 0x0000ff00) | (microFloat[0] & 0x000000ff);
        // Rounds to four decimals: 1.23456 becomes 12345.6, then 12346, then 1.2346.
        float microFloatValue = (float) Math.round(Float.intBitsToFloat(microBits) * 10000) / 10000;

        long timeStamp;

        // Seconds are scaled to milliseconds, and the default zone's raw offset, which excludes
        // daylight saving, is subtracted before formatting.
        timeStamp = BitUtil.bytesToLong(dateByte) * 1000 - TimeZone.getDefault().getRawOffset();

        MicrocirculationModel microModel = new MicrocirculationModel();
        String date = TimeUtil.stampToDate(timeStamp, "yyyy-MM-dd HH:mm:ss");
        String day = TimeUtil.stampToDate(timeStamp, "yyyy-MM-dd");

        microModel.setTr(type);
        microModel.setDate(date);
        microModel.setDay(day);
        microModel.setMicro(microFloatValue);
        microModel.setMicroLength(BitUtil.byte3ToInt(hrIndexByte));
        microModel.setMicroNum(BitUtil.byte3ToInt(precisionBio));

        microString = gson.toJson(microModel);

        // Here type 0 is the live reading, 1 is history and 2 is the count on channel 9. Other
        // types only return JSON.
        switch (type) {
            case 0x00:
                changesData.getBleStatus().setState(4);
                changesData.getBleStatus().setMicro(true);
                changesData.getBleStatus().setMicro(microModel);
                EventTool.post(changesData);
                break;
            case 0x01:
                if (hrHistoryListener != null) hrHistoryListener.onHistory(microModel);
                break;
            case 0x02:
                if (hrHistoryListener != null)
                    hrHistoryListener.onSuccess(9, microModel.getMicroLength());
                break;
        }
        LogTool.i(TAG, "微循环数据：" + microString);
        return microString;
    }

    /**
     * Micro
     * 0x32
     */
    private String parseMicroTest(byte[] data) {
        // Returns the whole packet, head included, as hex text from BitUtil.
        return BitUtil.parseByte2HexStr(data);
    }

    /**
     * 疲劳度
     */
    private String parseFatigue() {
        // body[0] is the type and body[1] the value; both are posted as JSON and also returned.
        byte type = body[0];
        byte value = body[1];
        Fatigue fatigue = new Fatigue();
        fatigue.setFa(value);
        fatigue.setTy(type);
        String fatigueJson = gson.toJson(fatigue);
        EventTool.post(new DeviceActionEvent(BleParseType.EventGetFatigueSuccess, fatigueJson, changesData));
        LogTool.i(TAG, "疲劳度数据：" + fatigueJson);
        return fatigueJson;
    }

    /**
     * Temp
     * 0x40
     */
    private String parseTemp() {
        String temp = "";
        byte type = body[0];
        // Big-endian tenths: 0x01, 0x6D is 365, giving 36.5. The user number is the low nibble of
        // body[13].
        float deviceUpTime = (256 * (body[11] & 0xff) + (body[12] & 0xff)) / 10.0f;
        int user = (body[13] & 0xff) % 16;


        byte[] hrIndexByte = new byte[2];
        System.arraycopy(body, 1, hrIndexByte, 0, 2);
        //精度
        byte[] precisionBio = new byte[2];
        System.arraycopy(body, 3, precisionBio, 0, 2);
        //时间戳
        byte[] date = new byte[6];
        System.arraycopy(body, 5, date, 0, 6);
        String dateStart = BitUtil.bytesToDate(date, 0);
        String dateEnd = BitUtil.bytesToDate(date, 4);

        int hrStart = BitUtil.byte3ToInt(hrIndexByte);
        int hrEnd = BitUtil.byte3ToInt(precisionBio);


        BleBase base = changesData.getBleBase();
        TempModel tempBean = new TempModel("0",
                base.getName(),
                base.getFirmwareType(),
                base.getAddress(),
                base.getFirmwareVersion(),
                dateStart, dateEnd, hrStart, hrEnd,
                deviceUpTime);
        tempBean.setUser(user);
        temp = gson.toJson(tempBean);
        if (type == 0x03) {
            changesData.getBleStatus().setState(4);
            changesData.getBleStatus().setTemp(true);
            changesData.getBleStatus().setTempModel(tempBean);
            EventTool.post(changesData);
        } else if (type == 0x01) {
            if (hrHistoryListener != null) hrHistoryListener.onHistory(tempBean);
        } else {
            // The branch that is neither live nor history reports hrStart, read from body[1..2],
            // on channel 10.
            if (hrHistoryListener != null) hrHistoryListener.onSuccess(10, hrStart);
        }
        LogTool.i(TAG, "体温数据：" + temp);
        return temp;
    }

    /**
     * parseAddressBook
     * 0x48  通讯录
     */
    private void parseAddressBook() throws UnsupportedEncodingException {
        // Packet layout: byte 0 is the sub-command, byte 1 the total number of contacts, byte 2
        // this contact's index, byte 3 a control byte, and bytes 4–17 up to fourteen payload
        // bytes. Exceptions, including an out-of-range write length, propagate to bodyParse, which
        // prints them.
        Log.i("Address_book_collection", "receive address book data and body is : " + toHexString(body));
        byte[] contactsByte = new byte[18];
        // contactsByte holds the same bytes as body, copied again from data.
        System.arraycopy(data, 1, contactsByte, 0, contactsByte.length);
        byte configCode = contactsByte[0];
        switch (configCode) {
            case 0x00:
                EventTool.post(new DeviceActionEvent(BleParseType.AddressBookClean, "", changesData));
                break;
            case 0x01:
                byte indexAll = contactsByte[1];
                byte indexSingle = contactsByte[2];
                byte code = contactsByte[3];
                if (indexAll != 0) {
                    // A new contact index resets both streams, so the segments of one contact must
                    // arrive contiguously.
                    if (num != indexSingle) {//开始下一个联系人 创建新的实例
                        contact = new AddressBookBean.Contact();
                        streamName.reset();
                        streamPhone.reset();
                        num = indexSingle;
                    }
                    if (contact == null) {
                        contact = new AddressBookBean.Contact();
                    }

                    // Control byte: bit 7 set means a phone segment and clear means a name
                    // segment. Bit 6 set means more segments follow. The low six bits give the
                    // field's total length.
                    int value2 = code & 0x80;
                    Log.i("Address_book_collection", "LE & 0x80 value is : " + value2);
                    int value3 = code & 0x40;
                    Log.i("Address_book_collection", "LE & 0x40 value is : " + value3);

                    if (value2 == 0x80) {//号码段，先取出已拼好的姓名
                        if (streamName.size() > 0) {
                            byte[] sourceNmaeByte = streamName.toByteArray();
                            // Name bytes are decoded as UTF-16 big-endian without a byte-order
                            // mark. The name is flushed when the first phone segment of the
                            // contact arrives.
                            String name = new String(sourceNmaeByte, "UnicodeBigUnmarked");
                            contact.setName(name);
                            streamName.reset();
                        }
                        if (value3 == 0x40) {//号码未结束，整包写入
                            streamPhone.write(contactsByte, 4, 14);
                        } else {//号码尾包
                            // The last segment writes only the remainder: with a total of 20 after
                            // one full segment of 14, it writes 20 - 14 = 6 bytes.
                            streamPhone.write(contactsByte, 4, (code & 0x3F) - streamPhone.size());
                            byte[] sourcePhoneNmaeByte = streamPhone.toByteArray();

                            String sourcePhoneNmaeStr = BleTool.ByteToString2(sourcePhoneNmaeByte);

                            char[] charsPhoneNo = sourcePhoneNmaeStr.toCharArray();
                            StringBuilder sb = new StringBuilder();
                            Log.i("Address_book_collection", "phone number char array length is : " + charsPhoneNo.length);
                            // Keeps only the characters at odd positions of the
                            // BleTool.ByteToString2 string, so "a1b2" becomes "12".
                            for (int i = 0; i < charsPhoneNo.length; i++) {
                                if (i % 2 != 0) {
                                    sb.append(charsPhoneNo[i]);
                                }
                            }
                            contact.setPhoneNumber(sb.toString());

                            // A contact is added to the book, and the reference cleared, only when
                            // its phone number is non-empty.
                            if (!StringUtil.isEmpty(contact.getPhoneNumber())) {
                                addressBookBean.getContacts().add(contact);
                                contact = null;
                            }

                            // A total equal to index + 1 marks the last contact. The book is then
                            // saved, announced with AddressBookGet, and its list cleared for the
                            // next transfer.
                            if (indexAll == (indexSingle + 1)) {
                                Log.i("Address_book_collection", "send addressBookBean is : " + gson.toJson(addressBookBean));
                                Log.i("Address_book_collection", "send addressBookBean size is : " + addressBookBean.getContacts().size());
                                spTool.setAddressBook(addressBookBean);// 当前是最后一条
                                EventTool.post(new DeviceActionEvent(BleParseType.AddressBookGet, "", changesData));
                                addressBookBean.getContacts().clear();//清空现在列表
                            }

                        }
                    } else {
                        if (value3 == 0x40) {//姓名未结束，整包写入
                            streamName.write(contactsByte, 4, 14);
                        } else {//姓名尾包
                            streamName.write(contactsByte, 4, (code & 0x3F) - streamName.size());
                        }
                    }
                    break;
                }
                // Reached only when the total count is 0. The index is reset, the current book
                // saved and AddressBookGet posted, and control falls through into the 0x02 checks.
                num = -1;
                spTool.setAddressBook(addressBookBean);
                EventTool.post(new DeviceActionEvent(BleParseType.AddressBookGet, "", changesData));
                // 继续检查结束标记
            case 0x02:
                // 0x02, also entered by fall-through, posts AddressBookSend only for the final
                // phone segment of the last contact. 0x03 posts it unconditionally.
                indexAll = contactsByte[1];
                indexSingle = contactsByte[2];
                code = contactsByte[3];
                if ((code & 0x80) == 0x80 && (code & 0x40) != 0x40 && indexAll == (indexSingle + 1)) {
                    EventTool.post(new DeviceActionEvent(BleParseType.AddressBookSend, "", changesData));
                }
                break;
            case 0x03:
                EventTool.post(new DeviceActionEvent(BleParseType.AddressBookSend, "", changesData));
                break;

        }


    }

    /**
     * parseBT
     * 0x5A BT
     */
    private String parseBT() {
        // Sub-command 0x01 carries the Bluetooth address in body[2..7]. When body[1] is also 0x01,
        // bonding with that address is started. Other sub-commands return an empty string.
        LogTool.i(TAG, "parseBT：" + BleTool.ByteToString(body));
        if (body[0] == 0x01) {
            byte[] mac = new byte[6];
            System.arraycopy(body, 2, mac, 0, mac.length);
            String macStr = BleTool.ByteToMAC(mac);
            if (body[1] == 0x01) {
                bleTool.createBond(macStr);
            }
            LogTool.i(TAG, "parseBT BleBase：" + changesData.getBleBase().getBtAddress());
            LogTool.i(TAG, "parseBT mac：" + macStr);
            return macStr;
        }
        return "";
    }

    /**
     * Card transfer. When body[0]'s top three bits are 100, it is a data packet for card position
     * body[0] & 0x0F, e.g. 0x83 is position 3. Top bits 101 report a size in body[3]. Data packets
     * also need body[1]'s top three bits to be 000 or 001.
     */
    private String parseCard() {
        if ((body[0] & 0xE0)==0x80){
            positionCard= (0x0f&body[0]);
            if (((body[1] & 0xE0)==0x00) || ((body[1] & 0xE0)==0x20)) {
                // body[2] packs four fields. 0xAA gives packetMark 1, block 0, first block 1 and
                // length 10. The stream is reset, ten bytes from body[3] are written, and with no
                // further block the card is posted.
                int packetMark = (0x80 & body[2])>>7;
                int block = (0x40 &body[2])>>6;
                /*第一包标记*/
                int firstBlock = (0x20 & body[2])>>5;
                int lengthQR =  (0x1f & body[2]);
                if (packetMark==1) {
                        if (firstBlock==1){
                            cardStream.reset();
                        }
                    // body holds 15 bytes from index 3, so lengthQR must not exceed 15 even though
                    // its five bits allow 31.
                    cardStream.write(body, 3,lengthQR);
                    if (block == 0) {
                        // The collected bytes are decoded with the platform default charset.
                        String str = cardStream.toString();
                        WatchCardDeviceBean watchCardDeviceBean = new WatchCardDeviceBean();
                        watchCardDeviceBean.setPosition(positionCard);
                        watchCardDeviceBean.setQrCode(str);
                        EventTool.post(new DeviceActionEvent(BleParseType.WatchCardDeviceBean,  GsonManager.getInstance().toJson(watchCardDeviceBean), changesData));
                    }
                }
            }
        }else if ((body[0] & 0xE0)==0xA0){
            byte size = body[3];
            EventTool.post(new DeviceActionEvent(BleParseType.WatchCardDeviceSize,  String.valueOf(size), changesData));
            LLogUtils.d("parseCard size=" + size);
        }
        return "";
    }

    /**
     * Lowercase hex without zero padding, so {0x0A, (byte) 0xFF} gives "[a,ff]". null gives an
     * empty string.
     */
    public static String toHexString(byte[] bArr) {

        if (bArr == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int i = 0; i < bArr.length; i++) {
            sb.append(Integer.toHexString(bArr[i] & 0xFF));
            if (i != bArr.length - 1) {
                sb.append(",");
            }
        }
        sb.append("]");
        return sb.toString();
    }


    /**
     * @param value 健康类型位，为0时全部视为选中; returns HR, BP, BO, Micro, Temp, ECG, GLU, Stress, in the order parseOther reads them
     */
    private boolean[] getHealthTypes(int value) {
        boolean BP;
        boolean BO;
        boolean Micro;
        boolean Temp;
        boolean GLU;
        boolean ECG;
        boolean HR;
        boolean Stress;
        if (value == 0) {
            BP = true;
            BO = true;
            Micro = true;
            Temp = true;
            GLU = true;
            ECG = true;
            HR = true;
            Stress = true;
        } else {
            // Bits 0–7 are BP, BO, Micro, Temp, ECG, GLU, Stress and HR, so 0x81 selects only BP
            // and HR.
            BP = (value & 1) == 1;
            BO = (value >> 1 & 1) == 1;
            Micro = (value >> 2 & 1) == 1;
            Temp = (value >> 3 & 1) == 1;
            ECG = (value >> 4 & 1) == 1;
            GLU = (value >> 5 & 1) == 1;
            Stress = (value >> 6 & 1) == 1;
            HR = (value >> 7 & 1) == 1;
        }

        // The returned order differs from the bit order: HR moves to the front.
        boolean[] sync = {HR, BP, BO, Micro, Temp, ECG, GLU, Stress};

        return sync;
    }

    /**
     * 睡眠统计
     */
    private String parseStatsSleep() {
        LLogUtils.e("parseStatsSleep=" + BleTool.ByteToString(data));
        byte[] sStartByte = new byte[4];
        byte[] sEndByte = new byte[4];
        // Four two-byte totals from body[9..16]: total, deep, light and sEye.
        int sTotal = BitUtil.doubleByteToInt(body[9], body[10]);
        int sDeep = BitUtil.doubleByteToInt(body[11], body[12]);
        int sLight = BitUtil.doubleByteToInt(body[13], body[14]);
        int sEye = BitUtil.doubleByteToInt(body[15], body[16]);
        System.arraycopy(body, 1, sStartByte, 0, 4);
        System.arraycopy(body, 5, sEndByte, 0, 4);
        long sStart = BitUtil.bytesToLong(sStartByte);
        long sEnd = BitUtil.bytesToLong(sEndByte);
        // Both second-based timestamps from body[1..8] are shifted by the default zone's raw
        // offset, as in parseMicro.
        sStart = sStart * 1000 - TimeZone.getDefault().getRawOffset();
        sEnd = sEnd * 1000 - TimeZone.getDefault().getRawOffset();

        LogTool.i(TAG, "dateStart=" + sStart);
        LogTool.i(TAG, "dateEnd=" + sEnd);

        // A start after the end is reported as a failure on channel 15. Nothing is saved, and
        // bodyParse posts SuccessALL with an empty result.
        if (sStart > sEnd) {
            if (hrHistoryListener != null) hrHistoryListener.onFailure(15);
            return "";
        }

        String substringHours = TimeUtil.longToTimeHH(sEnd);
        Date date = new Date(sEnd);
        String ymd = TimeUtil.getYMD(date);
        try {
            if (Integer.parseInt(substringHours) >= 20) {
                //晚上8点及以后结束的睡眠算到后一天
                ymd = TimeUtil.getCalculateDay(ymd, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String json = "";
        Sleep sleep = new Sleep(ymd, sTotal, 0, TimeUtil.longToTime(sStart), TimeUtil.longToTime(sEnd), 0x04, sDeep, sLight, sEye);
        json = gson.toJson(sleep);
        // The Sleep is turned into a SleepModel by a Gson round trip, so values carry over only
        // where the two classes share JSON field names.
        SleepModel sleepModel = gson.fromJson(json, SleepModel.class);
        SleepStatsModel sleepStatsModel = new SleepStatsModel(sleepModel, changesData.getBleBase().getAddress());
        // The record is saved to the database under the device address before the event and the
        // listener's onSuccess with the total.
        IbandDB.getInstance().saveSleepStats(sleepStatsModel, changesData.getBleBase().getAddress());
        EventTool.post(new DeviceActionEvent(BleParseType.ACTION_Sleep_TEST, gson.toJson(sleepModel), changesData));

        if (hrHistoryListener != null) hrHistoryListener.onSuccess(15, sTotal);
        LogTool.i(TAG, "parseStatsSleep：" + BleTool.ByteToString(body));
        LogTool.i(TAG, "parseStatsSleep：" + gson.toJson(sleepStatsModel));
        return json;
    }

    /**
     * 睡眠
     */
    private String parseSleep() {
        LLogUtils.e("parseSleep=" + BleTool.ByteToString(body));
        LogTool.i(TAG, "parseSleep=" + BleTool.ByteToString(body));
        String sleep = "";
        // Layout: body[0] type, body[1] length, body[2] number, body[3..7] start and body[8..12]
        // end (both mode 1), body[13..14] a count, body[15] status.
        int sleepLength = body[1];
        int sleepNum = body[2];
        byte[] sStart = new byte[5];
        byte[] sEnd = new byte[5];
        byte[] sCount = new byte[2];
        System.arraycopy(body, 3, sStart, 0, 5);
        System.arraycopy(body, 8, sEnd, 0, 5);
        System.arraycopy(body, 13, sCount, 0, 2);
        String start = BitUtil.bytesToDate(sStart, 1);
        String end = BitUtil.bytesToDate(sEnd, 1);
        int count = BitUtil.byte3ToInt(sCount);
        String date = BitUtil.bytesToDate(sEnd, 4);
        int hisType = body[0];
        int hisStatus = body[15];
        // The day comes from the end bytes in mode 4. It moves forward one day when body[11], the
        // fourth end byte, is 32 or more.
        boolean isAddDys = body[11] >= 32;

        if (isAddDys) {
            date = TimeUtil.getCalculateDay(date, 1);
        }
        int littleSpace = 0;
        int deepSpace = 0;
        int validSpace = 0;
        // Status 1, 2 and 3 store the count as validSpace, deepSpace or littleSpace; any other
        // status leaves all three at 0.
        if (hisStatus == 1) {
            validSpace = count;
        } else if (hisStatus == 2) {
            deepSpace = count;
        } else if (hisStatus == 3) {
            littleSpace = count;
        }
        Sleep sleepValue = new Sleep(date, sleepLength, sleepNum, start, end, hisStatus, validSpace, deepSpace, littleSpace);
        sleepValue.setS_sleep_data(BitUtil.parseByte2HexStr(data));
        sleep = gson.toJson(sleepValue);
        // Type 3 is only returned. Type 1 goes to history, and any other type reports body[1] on
        // channel 5.
        if (hisType != 0x03) {
            if (hisType == 0x01) {
                if (hrHistoryListener != null) hrHistoryListener.onHistory(sleepValue);
            } else {
                if (hrHistoryListener != null) hrHistoryListener.onSuccess(5, sleepLength);
            }
        }
        LogTool.i(TAG, hisType + "---睡眠数据：" + sleep);
        return sleep;
    }

    /**
     * 固件版本
     */
    private String parseFirmware() {
        Log.i("Config_update", "parseFirmware执行");
        Log.i("Config_update", "body[0] is " + Integer.toHexString(body[0]));
        Log.i("Config_update", "body[0] is " + body[0]);
        String firmware = "";
        // body[0] selects the content: 0x04 with body[2] == 1 stores body[1] through setLight,
        // 0x05 carries version and type, 0x06 battery, 0x50 heart-rate correction, and 0x0b and
        // 0x01 are clear and restart acknowledgements. Other values return "".
        if ((body[0] == (byte) 0x04) && (body[2] == (byte) 0x01)) {
            byte light = body[1];
            spTool.setLight(light);
            EventTool.post(new DeviceActionEvent(BleParseType.LightGet, "", changesData));
        } else if (body[0] == (byte) 0x05) {
            Log.i("Config_update", "body[0] = 5");
            byte[] timeData = new byte[3];
            byte[] codeData = new byte[2];
            System.arraycopy(body, 1, timeData, 0, 3);
            System.arraycopy(data, 11, codeData, 0, 2);
            BitUtil.bytesToDate(timeData, 4);
            String firmwareVersion = "";
            // Version bytes come from data[7..9] as unsigned numbers, so 1, 2 and 15 give
            // "1.2.15".
            firmwareVersion = (data[7] & 0xff) + "." + (data[8] & 0xff) + "." + (data[9] & 0xff);
            JSONObject json = new JSONObject();
            String firmwareType = "";
            // The type is decoded only when data[10] is 0x55: it is read as BCD from data[11..12]
            // and left-padded with zeros to four characters, so "312" becomes "0312". Otherwise it
            // stays empty and the empty value is still stored.
            if (data[10] == (byte) 0x55) {
                firmwareType = BitUtil.bcd2Str(codeData);
                StringBuilder zero = new StringBuilder();
                for (int i = 4 - firmwareType.length(); i > 0; i--) {
                    zero.append("0");
                }
                firmwareType = zero.append(firmwareType).toString();
                GlobalConst.device_id = firmwareType.trim();
                Log.e("BLE_parse", "0x05 and 0x55 type is " + GlobalConst.device_id);
            } else {
                Log.e("BLE_parse", "0x05 not and 0x55 type is " + "");
            }
            changesData.getBleBase().setFirmwareVersion(firmwareVersion);
            changesData.getBleBase().setFirmwareType(firmwareType);
            Log.i("Config_update", "body[0] = 5 verify before run");
            // Verification runs after the version and type are set on BleBase. State 3 is then
            // posted, and channel 0 reports success.
            DeviceVerify.verify(changesData.getBleBase(), spTool.getDeviceList());
            Log.i("Config_update", "body[0] = 5 verify after run");
            changesData.getBleStatus().setState(3);
            EventTool.post(changesData);
            try {
                json.put("firmwareVersion", firmwareVersion);
                json.put("firmwareType", firmwareType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            firmware = json.toString();
            if (hrHistoryListener != null) hrHistoryListener.onSuccess(0, 0);
            LogTool.i(TAG, "固件信息：" + firmware);
        } else if (body[0] == (byte) 0x06) {
            byte[] counterData = new byte[6];
            System.arraycopy(body, 1, counterData, 0, 6);
            // Battery level comes from body[7]. A state of 1 together with body[12] == 1 is stored
            // as 2; otherwise the state is stored as received. The returned JSON keeps the raw
            // state.
            int battery = (body[7] & 0xff);
            int batteryState = body[8];
            int charging = body[12];

            changesData.getBleStatus().setState(4);
            changesData.getBleStatus().setBattery(battery);
            if (batteryState == (byte) 0x01 && charging == 0x01) {
                changesData.getBleStatus().setBatteryState(2);
            } else {
                changesData.getBleStatus().setBatteryState(batteryState);
            }

            firmware = putIntsJson(new String[]{"battery", "batteryState"}, new int[]{battery, batteryState});
            EventTool.post(changesData);

            if (hrHistoryListener != null) hrHistoryListener.onSuccess(1, 0);
            LogTool.i(TAG, "固件信息：" + firmware);
        } else if (body[0] == (byte) 0x50) {
            // body[1] is appended as text, so the result is "1" or "0" for the two events. Other
            // values return the number without posting an event.
            byte isOnOff = body[1];
            firmware += (int) isOnOff;
            Log.i(TAG, "0x50:" + isOnOff);
            if (isOnOff == 0x01) {
                EventTool.post(new DeviceActionEvent(BleParseType.HrCorrectingSuccess, firmware, changesData));
            } else if (isOnOff == 0x00) {
                EventTool.post(new DeviceActionEvent(BleParseType.HrResetSuccess, firmware, changesData));
            }
        } else if (body[0] == 0x0b) {
            Log.i(TAG, "CleanSuccess");
            EventTool.post(new DeviceActionEvent(BleParseType.CleanSuccess, "", changesData));
        } else if (body[0] == 0x01) {
            Log.i(TAG, "ResetSuccess");
            EventTool.post(new DeviceActionEvent(BleParseType.RestartSuccess, "", changesData));
        }

        return firmware;
    }

    /**
     * 血压历史数据
     */
    private BpModel getBloodPressure(BpModel bpModel) {
        //收缩
        int HP = BitUtil.byteToInt(body[11]);
        //扩张
        int LP = BitUtil.byteToInt(body[12]);

        // Builds a new BpModel from the shared record layout: systolic body[11], diastolic
        // body[12], pulse body[13], and the values of body[1..2] and body[3..4] passed as the
        // constructor's start and end numbers.
        int HR = body[13] & 0xff;
        byte[] hrIndexByte = new byte[2];
        System.arraycopy(body, 1, hrIndexByte, 0, 2);

        //精度
        byte[] precisionBio = new byte[2];
        System.arraycopy(body, 3, precisionBio, 0, 2);

        //时间戳
        byte[] date = new byte[6];
        System.arraycopy(body, 5, date, 0, 6);
        String dateStart = BitUtil.bytesToDate(date, 0);
        String dateEnd = BitUtil.bytesToDate(date, 4);

        int hrStart = BitUtil.byte3ToInt(hrIndexByte);
        int hrEnd = BitUtil.byte3ToInt(precisionBio);

        return new BpModel(dateStart, dateEnd, hrStart, hrEnd, HP, LP, HR);
    }

    /**
     * 血氧历史数据
     */
    private BoModel getBloodOxygen(BoModel bloodOxygenModel) {
        //血氧值
        int BO = body[11] & 0xff;

        // The rate is built as text from body[11] and body[12] joined with a dot, so 97 and 5 give
        // "97.5" and 97 and 12 give "97.12".
        int BO_DP = body[12] & 0xff;

        byte[] hrIndexByte = new byte[2];
        System.arraycopy(body, 1, hrIndexByte, 0, 2);

        byte[] precisionBio = new byte[2];
        System.arraycopy(body, 3, precisionBio, 0, 2);

        byte[] current_date = new byte[6];
        System.arraycopy(body, 5, current_date, 0, 6);
        String current_start = BitUtil.bytesToDate(current_date, 0);
        String current_end = BitUtil.bytesToDate(current_date, 4);

        int boStart = BitUtil.byte3ToInt(hrIndexByte);
        int boEnd = BitUtil.byte3ToInt(precisionBio);

        bloodOxygenModel = new BoModel(current_start, current_end, boStart, boEnd, BO + "." + BO_DP);
        LogTool.e(TAG, "血氧历史" + bloodOxygenModel.toString());

        return bloodOxygenModel;
    }

    /**
     * 分段计步
     */
    public String parseStepSection(byte[] data) {
        // bodyParse calls this with body, so data[0] here is packet byte 1.
        String sectionStep = "";
        byte type = data[0];
        byte[] bytes = new byte[3];
        System.arraycopy(data, 1, bytes, 0, 3);
        Sport step = new Sport();
        // The three bytes hold two 12-bit numbers: 0x12, 0x34, 0x56 give length 0x123 = 291 and
        // count 0x456 = 1110.
        int length = (bytes[0] << 4 & 0xff0) | (bytes[1] >> 4 & 0xf);
        length = length & 0xfff;
        int countTemp = ((bytes[1] & 0xf) << 8);
        int count = (countTemp | (bytes[2] & 0xff)) & 0xfff;

        // Type 1 or 4–7 carries a record: steps in data[4..6], calories in data[7..9], mileage in
        // data[10..12], a timestamp in seconds in data[13..16] and a status byte in data[17]. Type
        // 2 or 3 carries only the length, reported on channel 3. Negative types match neither
        // branch.
        if ((type >> 2 == 1) || (type == 1)) {
            byte[] longDateByte = new byte[4];//运动时间戳
            byte[] manyNumber = new byte[3];
            byte[] manyCalorie = new byte[3];
            byte[] manyMileage = new byte[3];
            int step_status = data[17] & 0xff;


            System.arraycopy(data, 4, manyNumber, 0, 3);
            System.arraycopy(data, 7, manyCalorie, 0, 3);
            System.arraycopy(data, 10, manyMileage, 0, 3);
            System.arraycopy(data, 13, longDateByte, 0, 4);

            long longDate = BitUtil.bytesToLong(longDateByte);
            longDate = longDate * 1000 - TimeZone.getDefault().getRawOffset();


            int many_number = BitUtil.byte3ToInt(manyNumber);
            int many_calorie = BitUtil.byte3ToInt(manyCalorie);
            int many_mileage = BitUtil.byte3ToInt(manyMileage);

            step.setStepNum(many_number);
            step.setStepMileage(many_mileage);
            step.setStepCalorie(many_calorie);
            step.setHisLength(length);
            step.setHisCount(count);
            step.setStepDate(new Date(longDate));
            step.setStepDay(TimeUtil.getYMD(new Date(longDate)));
            step.setStepTime(step_status);
            step.setStepType(1);
        } else if ((type >> 1) == 1) {
            step.setHisLength(length);
            if (hrHistoryListener != null) hrHistoryListener.onSuccess(3, step.getHisLength());
        }
        sectionStep = gson.toJson(step, Sport.class);
        // Only types 4–7 reach onHistory. A type 1 record is only returned and posted through
        // SuccessALL.
        if (type != (byte) 0x01) {
            if (type >> 2 == 1) {
                if (hrHistoryListener != null) hrHistoryListener.onHistory(16, step);
            }
        }

        LogTool.i(TAG, type + "-----分段计步" + BleTool.ByteToString(data));
        LogTool.i(TAG, type + "-----分段计步" + sectionStep);
        return sectionStep;
    }

    /**
     * 运动数据
     */
    private String parseSport() {
        LLogUtils.e("parseSport=" + BleTool.ByteToString(data));
        String sportString = "";
        // The first four characters of body[0]'s bit string give the mode, and the last four give
        // the send state en. The last two characters of body[1]'s bit string give tz.
        String header = BitUtil.bitToString(body[0]);
        int mode = Integer.parseInt(header.substring(0, 4), 2);// 运动模式
        int en = Integer.parseInt(header.substring(4, 8), 2);// 发送状态
        int tz = Integer.parseInt(BitUtil.bitToString(body[1]).substring(6, 8), 2);

        byte[] sportTime = new byte[3];
        //第2,3,4字节保存运动时长与点数
        System.arraycopy(body, 2, sportTime, 0, 3);
        // The 24 bits of body[2..4] split into two 12-bit numbers: length, then point count.
        String bits = BitUtil.bitToString(sportTime);
        int sportLength = Integer.parseInt(bits.substring(0, 12), 2);
        int pointNumber = Integer.parseInt(bits.substring(12, 24), 2);

        byte[] sportFather = new byte[7];
        System.arraycopy(body, 5, sportFather, 0, 7);
        String sportFatherBits = BitUtil.bitToString(sportFather);
        LogTool.e(TAG, "sport bits == " + sportFatherBits);
        // The 56 bits of body[5..11] skip five leading bits, then hold three 17-bit fields: steps,
        // calories and mileage.
        int step = Integer.parseInt(sportFatherBits.substring(5, 22), 2);
        int calorie = Integer.parseInt(sportFatherBits.substring(22, 39), 2);
        int mileage = Integer.parseInt(sportFatherBits.substring(39, 56), 2);

        byte[] sportDate = new byte[4];
        System.arraycopy(body, 12, sportDate, 0, 4);
        // The timestamp gets the same raw-offset shift as in the other timestamp parsers.
        long stampTime = BitUtil.bytesToLong(sportDate) * (long) 1000 - TimeZone.getDefault().getRawOffset();
        BitUtil.timeStamp2Date(String.valueOf(stampTime), "");

        byte[] sportIndex = new byte[2];
        System.arraycopy(body, 16, sportIndex, 0, 2);
        int sportType = BitUtil.byte3ToInt(sportIndex);

        Sport sport = new Sport();
        // en 1 and 3 carry a full record, with step type tz + 2 and sport type from body[16..17].
        // en 2 carries the length on channel 4. Afterwards, en 3 asks the listener to sync, and en
        // 1 delivers the record as history type 17.
        if ((en == 0x03) || (en == 0x01)) {
            sport.setStepNum(step);
            sport.setStepMileage(mileage);
            sport.setStepCalorie(calorie);
            sport.setHisLength(sportLength);
            sport.setHisCount(pointNumber);
            Date sDate = new Date(stampTime);
            sport.setStepDate(sDate);
            sport.setStepDay(TimeUtil.getYMD(sDate));
            sport.setStepTime(sportType);
            sport.setStepType(tz + 2);
            sport.setSportMode(mode);
        } else {
            if (en == 0x02) {
                sport.setHisLength(sportLength);
                if (hrHistoryListener != null) hrHistoryListener.onSuccess(4, sport.getHisLength());
            }
        }
        sportString = gson.toJson(sport, Sport.class);

        if (en == 0x03) {
            if (hrHistoryListener != null) hrHistoryListener.SyncData();
        } else if (en == 0x01) {
            if (hrHistoryListener != null) hrHistoryListener.onHistory(17, sport);
        }
        LogTool.i(TAG, "运动" + sportString + "--en=" + en);
        return sportString;
    }

    /**
     * Wraps one key and value in a JSON object string. A JSONException is printed and the object
     * built so far is returned.
     */
    private String putIntJson(String key, int value) {
        JSONObject json = new JSONObject();
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * keys and values are read pairwise by index, so values needs at least as many entries as
     * keys.
     */
    private String putIntsJson(String[] keys, int[] values) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < keys.length; i++) {
                json.put(keys[i], values[i]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    private String putStringJson(String key, String value) {
        JSONObject json = new JSONObject();
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Passing null turns off all listener callbacks, because every call site checks for null.
     */
    public void setHrHistoryListener(BleHistoryListener hrHistoryListener) {
        this.hrHistoryListener = hrHistoryListener;
    }


    /**
     * Delegates teardown to BleEcgUtils, which this parser created in its constructor.
     */
    public void onDestroy() {
        bleEcgUtils.onDestroy();
    }
}
