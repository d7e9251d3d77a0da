/*
 * Holds int result and action codes with no behavior of their own. Success and failure results of
 * device settings sit in the 10xxxx range, stored test markers in the 9000xx range, and smaller
 * action codes cover live tests, device events and app functions. No two constants share a value,
 * so all of them can be told apart in a single switch.
 */
package com.lorretra.manridyblelib.Data;

/**
 * <p>描述:数据解析类型</p>
 */
public class BleParseType {

    /**
     * 0 and 1 are the general failure and success results.
     */
    public static final int FailureALL = 0 ;
    public static final int SuccessALL = 1 ;

    /**
     * Many setting results use a six-digit code ending in 01 for success, such as 100101 and
     * 100201, but 104000 for language and 101702 for the window setting break this pattern.
     */
    public static final int WristSuccess = 100101;
    public static final int UnitSuccess  = 100201 ;       //单位设置
    public static final int TargetSuccess= 100401 ;       //目标步数
    public static final int TimeSuccess  = 100301 ;       //时间同步
    public static final int LanguageSuccess= 104000 ;       //语言
    public static final int NotDisturbSuccess= 100901 ; //勿扰模式
    public static final int LostSuccess      = 100601 ;    //防丢提醒
    public static final int setClockSuccess  = 100701 ;     //设置间隔时间
    public static final int AppSuccess       = 100801 ;          //消息推送
    public static final int SedentarySuccess = 100501 ;     //久坐
    public static final int CleanSuccess     = 101201 ;  //清认手环
    public static final int RestartSuccess   = 101301 ;      //重启
    public static final int HrCorrectingSuccess   = 101001 ; //校准
    public static final int HrResetSuccess   = 101101 ;       //重置
    public static final int TimeZoneSuccess  = 101801 ;         //时区
    public static final int HrBoAlertSuccess = 101501 ;            //心率/血氧预警
    public static final int LightTimeSuccess = 101601 ;          //亮屏时间
    public static final int WindowSetSuccess = 101702 ;        //上拉窗口设置
    public static final int WindowChildSuccess = 101701 ;          //上拉窗口子项

    /**
     * The watch-face codes run from 101400 to 101404, with 101409 as their shared failure.
     */
    public static final int WatchTypeSuccess = 101400 ;
    public static final int WatchTypeXYSuccess = 101401 ;
    public static final int WatchTypeColorSuccess = 101402 ;
    public static final int GetWatchTypeSuccess = 101403 ;
    public static final int GetWatchDialInfoSuccess = 101404 ;
    public static final int WatchTypeFailure = 101409 ;

    /**
     * The BP send and get results come in success/failure pairs, 102000/102001 and 102002/102003.
     */
    public static final int EventSendBPValueSuccess = 102000 ;
    public static final int EventSendBPValueFailure = 102001 ;

    public static final int EventGetBPValueSuccess = 102002 ;
    public static final int EventGetBPValueFailure = 102003 ;

    /**
     * Timed HR and timed temperature codes run in parallel: success, failure and get end in 1, 2
     * and 3 within the 100000 and 105000 ranges.
     */
    public static final int timingHrTestSuccess=100001;
    public static final int timingHrTestFailure=100002;
    public static final int timingHrTestGet=100003;

    public static final int timingTempTestSuccess=105001;
    public static final int timingTempTestFailure=105002;
    public static final int timingTempTestGet=105003;

    public static final int EventClockSuccess = 101901 ;
    public static final int EventClockFailure = 101902 ;

    public static final int EventGetFatigueSuccess = 103000 ;

    /**
     * The GLU codes follow the BP order, send success, send failure, then get success, but have no
     * get failure.
     */
    public static final int EventSendGLUValueSuccess = 108000 ;
    public static final int EventSendGLUValueFailure = 108001 ;
    public static final int EventGetGLUValueSuccess = 108002 ;


    /**
     * The watch card, address book and light codes open their own thousand blocks: 109000, 107000
     * and 106001.
     */
    public static final int WatchCardDeviceBean = 109000 ;
    public static final int WatchCardDeviceSize = 109001 ;
    public static final int WatchCardDeviceSet = 109002 ;

    public static final int AddressBookClean = 107000 ;
    public static final int AddressBookGet = 107001 ;
    public static final int AddressBookSend = 107002 ;

    public static final int LightGet = 106001 ;

    /**
     * The stored test markers run from 900001 to 900011 in sequence and are separate from
     * ACTION_HEALTH_TESTED, which is 900.
     */
    public static final int DB_HR_TESTED = 900001 ; // 心率
    public static final int DB_Sleep_TESTED = 900002 ; // 睡眠
    public static final int DB_Step_TESTED = 900003 ; //计步
    public static final int DB_Run_TESTED = 900004 ; //跑步计步
    public static final int DB_BO_TESTED = 900005 ;   // 血氧
    public static final int DB_BP_TESTED = 900006 ; //血压
    public static final int DB_Micro_TESTED = 900007; // 微循环
    public static final int DB_Temp_TESTED  = 900008 ; // 体温
    public static final int DB_EcgHR_TESTED  = 900009 ; // ecgHr
    public static final int DB_GLU_TESTED  = 900010 ;
    public static final int DB_Stress_TESTED = 900011 ;

    /** 健康数据 */
    public static final int ACTION_HEALTH_TESTED = 900 ;
    /** 计步数据 超限数据 */
    public static final int ACTION_HEALTH_TESTED_ERROR_1 = 903 ;
    /** 心率数据 超限数据 */
    public static final int ACTION_HEALTH_TESTED_ERROR_2 = 904 ;
    /** 健康数据 */
    public static final int ACTION_HEALTH_TEST = 902 ;

    /** 血压数据 */
    public static final int ACTION_BP_TEST     = 911 ;
    /** 心率数据 */
    public static final int ACTION_HR_TEST     = 910 ;
    /** 血氧数据 */
    public static final int ACTION_BO_TEST      = 912 ;

    /** 程序数据 */
    public static final int ACTION_HR_TESTED     = 920 ;
    /**
     * These follow ACTION_HR_TESTED (920) in the same HR, BP, BO order as the 910 to 912 test
     * codes.
     */
    public static final int ACTION_BP_TESTED     = 921 ;
    public static final int ACTION_BO_TESTED      = 922 ;

    public static final int ACTION_LOAD_DEVICE_LIST = 2222;

    /**
     * Find phone stop and start are 1600 and 1601, and stopping the watch search is 1602.
     */
    public static final int ACTION_FIND_PHONE_STOP = 1600;
    public static final int ACTION_FIND_PHONE_START = 1601;
    public static final int ACTION_FIND_WATCH_STOP = 1602;

    /**
     * The call states end, running and silent take 830 to 832.
     */
    public static final int ACTION_CALL_END = 830;
    public static final int ACTION_CALL_RUN = 831;
    public static final int ACTION_CALL_SILENT = 832;

    /** 计步数据测试 */
    public static final int ACTION_STEP_TEST  = 200001;
    // 睡眠数据测试
    public static final int ACTION_Sleep_TEST = 200002;

    /** 远程拍照*/
    public static final int ACTION_CAMERA_ENTER = 2581;
    /**
     * The camera codes are 2580 for exit, 2581 for enter and 2582 for capture, so exit is the
     * lowest.
     */
    public static final int ACTION_CAMERA_EXIT = 2580;
    public static final int ACTION_CAMERA_CAPTURE = 2582;

    // 显示手表图片
    public static final int ACTION_SendWatchPhoto = 200003;
    /** 微循环数据 */
    public static final int ACTION_MICRO_TESTED = 9200;
    /**
     * The micro test codes use 9100 and 9200, not the 91x and 92x codes of the other tests.
     */
    public static final int ACTION_MICRO_TEST = 9100;

    /**电量*/
    public static final int ACTION_BATTERY_NOTIFICATION = 1660;

    // 微信
    public static final int ACTION_WECHAT_QUERY = 10000; // 接受
    public static final int ACTION_WECHAT_REGIST = 10001; // 注册


}
