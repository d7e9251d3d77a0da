/*
 * Holds one Bluetooth device's state: its name, two address strings and signal strength, a long
 * run of boolean feature and display flags, a few integer settings, and firmware, dial and size
 * strings. Objects cross Android process or component boundaries as a Parcel. writeToParcel writes
 * every field in one fixed order, and the Parcel constructor reads them back in that same order,
 * so the two lists must change together. CREATOR is the static hook the platform uses to rebuild
 * instances, and clone makes a field-by-field copy. All other members are plain getters and
 * setters that store whatever they are given, with no checks.
 */
package com.lorretra.manridyblelib.Bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>描述：蓝牙通用基类</p>
 */

public class BleBase implements Cloneable,Parcelable {

    /**
     * Name, Address and btAddress have no initializer, so they start as null. Parcel.writeString
     * and readString carry null through, so a null name survives a round trip as null rather than
     * as an empty string.
     */
    private String Name;
    private String Address;
    private String btAddress;
    /**
     * Signal strength starts at 0 and is stored as given; nothing here limits its range or sign.
     */
    private int rssi = 0;
    private boolean ManDevice = false;
    private boolean hasHID = false;
    /**
     * CarId starts as an empty string, unlike the three identity strings above, so a fresh object
     * returns "" for it but null for the name.
     */
    private String CarId = "";
    private boolean isShowBp = false;
    private boolean isShowBo = false;
    private boolean isShowGLU = false;//血糖显示
    private boolean isShowStress = false;//压力显示
    private boolean isNoExec = false;//隐藏运动键

    private boolean heartrate_version = false;//支持间歇性心率监测版本
    private boolean is_heart_rate_timing_chk = false;//支持定时心率监测开关
    private boolean heartrate_isopen = false;//定时心率监测是否开启
    private boolean is_chk_heart_rate = false;//支持启动时就获取心率开关详情
    private boolean isClear_away = false;//清理设备时，是否将存储在该设备中的通讯录删除
    private boolean is_heart_rate_call_police = false;//是否支持心率报警功能
    private boolean blood_pressure_police = false;//是否支持血压报警功能
    private boolean is_hide_prevent_lose = false;//是否隐藏防丢，隐藏-true,不隐藏-false
    private boolean isAppNewShow = false;//新推送开关 ,屏蔽微信,Facebook,Skype
    private boolean isAppNewShow2 = false;//新推送开关，屏蔽Line,WhatsApp, kakaoTalk, QQ
    private boolean isAppOther = false;//是否支持其他推送
    private boolean is_show_weather = false; //控制MA2向设备同步天气
    private boolean is_chk_band_pic = false;//支持UI DIYV2.1 图盘开关 支持-true，不支持-false 默认false
    /**
     * One of the few flags that defaults to true. A freshly built object reports it as allowed
     * until a caller turns it off, and a parcel round trip keeps whichever value was set.
     */
    private boolean chk_update_button = true;//删除设备时，清除设备升级固件信息，true允许检查清除设备固件信息,删除 手环
    private boolean event_reminders = false;//是否开启执行日程提醒功能，日程提醒开关,true开启，false关闭
    private boolean isBrightness = false;//手环亮度开关
    private boolean interface_display_hide = false; //屏幕亮度显示隐藏开关,手环支持情况
    private boolean double_time = false; //支持双时区时间
    private boolean blood_pressure_check = false;//手环支持四大指标高血压测试开关 true-支持，false-不支持
    private boolean blood_glucose_calibration = false;//手环支持四大指标血糖校准开关 true-支持，false-不支持
    /**
     * Defaults to 30. The setter takes any int, including 0 or negative values, and the value is
     * parcelled as a full int in the middle of the boolean run.
     */
    private int heartrate_interval = 30;//设置心率监测间隔
    private boolean bright_screen_time = false;//设置是否支持屏幕亮屏时间，true-支持，false-不支持
    private boolean microcirculation = false;//是否支持微循环功能，true-支持，false-不支持
    private boolean need_autoUpdate = false; //是否支持设备固件自动升级功能;
    private boolean is_support_diy_iband_pic = false;//是否支持DIY图盘
    private boolean wechat_sport = false;//是否支持微信运动
    private boolean inform_function = false;//测试通知功能
    private boolean phone_on = false;//来电开关
    private boolean message_on = false;//信息开关
    private boolean app_power = false;//应用提醒
    private boolean screen_protect = false;//是否拥有屏幕保护功能
    private boolean iband_location = false;//设备是否支持定位
    private boolean step_size = false;//是否支持脚长
    private boolean run_size = false;//是否支持跑步步长
    private boolean day_sport_size = false;//是否支持全天步长
    private boolean no_excuse_edition = false;//是否支持免删除版本
    private boolean continue_measure = false;//支持连续测量模式
    private boolean is_silence = false;//是否支持静音模式
    private boolean temperature = false;//温度
    /**
     * temperature_alarm, temperature_unit and heart_rate all default to true, so code that tests
     * them on a new object gets true before any device data is applied.
     */
    private boolean temperature_alarm = true;//温度是否开启报警
    private boolean temperature_unit = true;//温度单位
    private boolean heart_rate = true;//体温心率

    /**
     * Also defaults to true, like the temperature-related flags above.
     */
    private boolean heart_ecg = true;//ecg心率

    private boolean turn_screen_time = false;//屏幕常亮时间段
    private boolean lightscreen_timeset = false;//独立亮屏时间功能
    private boolean is_enable_mtu = false;//设置是否启用自定义MTU的开关
    private boolean brightness_adjust_is_five_range =  false;//支持亮度调整0-4挡的手环
    private boolean gmail_tixing =  false;
    private boolean add_contacts =  false;
    private boolean is_diy_dial_fun =  false;//是否开启diy表盘支持用户照片
    private boolean new_is_diy_dial_fun =  false;//是否开启diy表盘支持用户照片
    private boolean has_dial_market =  false;//是否支持表盘商城
    private boolean female_physical_health =  false;//是否支持女性生理健康提醒

    private boolean hide_bracelet_search =  false;//是否支持防丢功能

    private boolean hide_all_reminder_function =  false;//是否支持总的消息提醒功能


    private boolean hide_turn_screen =  false;//是否显示翻腕亮屏功能

    private boolean temp_mode =  false;//是否显示体温模式功能

    private boolean open_photograph =  false;//是否打开拍照功能

    private boolean open_video =  false;//是否打开视频功能

    private boolean open_card =  false;//是否打开名片功能

    private boolean hid_touch =  false;//是否打开卡屏重启

    /**
     * Defaults to true. It is the last boolean written to and read from the parcel, just before
     * the three trailing ints.
     */
    private boolean show_battery =  true;//是否显示手表电量功能

    /**
     * Starts at -1 rather than 0. Nothing in this class reads or interprets the value; it is only
     * stored, copied and parcelled.
     */
    private int watch_group=-1;
    /**
     * Defaults to 0 and is parcelled as an int right after watch_group.
     */
    private int bright_screen_time_default=0; //屏幕常亮时间设置
    /**
     * Defaults to 60, which the comment gives as minutes between temperature checks. The setter
     * does not reject 0 or negative values.
     */
    private int temperature_continuous=60; //多久检测一次体温 默认60分钟
    /**
     * This string and the six after it default to "" rather than null, so getters on a new object
     * return empty strings. A setter can still put null back in.
     */
    private String firmwareVersion = "";
    private String firmwareType = "";
    private String mcuPlatform = "";
    private String imageName = "";
    private String width="";
    private String height="";
    private String applet_bin="";


    /**
     * Leaves every field at its declared initializer: nulls for the three identity strings, mostly
     * false flags with a few true, and the integer defaults 0, 30, -1, 0 and 60.
     */
    public BleBase() {

    }


    /**
     * Rebuilds an object from a Parcel by reading each value in exactly the order writeToParcel
     * wrote it. A Parcel has no field names, so one read out of place or of the wrong type shifts
     * every later field. Booleans arrive as single bytes, and any non-zero byte becomes true. The
     * constructor is protected, so a subclass can call it and then keep reading its own fields
     * after applying, provided its writer appends them after this class's fields.
     */
    protected BleBase(Parcel in) {
        Name = in.readString();
        Address = in.readString();
        btAddress = in.readString();
        // rssi is read as an int between strings and bytes, matching the writeInt in the same
        // position of writeToParcel.
        rssi = in.readInt();
        // Example: writeToParcel wrote 1 for a true ManDevice, and 1 != 0 gives true here; a
        // written 0 gives false.
        ManDevice = in.readByte() != 0;
        hasHID = in.readByte() != 0;
        // CarId is a string placed between two booleans, so moving it in either method would
        // misalign every flag after it.
        CarId = in.readString();
        isShowBp = in.readByte() != 0;
        isShowBo = in.readByte() != 0;
        isShowGLU = in.readByte() != 0;
        isShowStress = in.readByte() != 0;
        isNoExec = in.readByte() != 0;
        heartrate_version = in.readByte() != 0;
        is_heart_rate_timing_chk = in.readByte() != 0;
        heartrate_isopen = in.readByte() != 0;
        is_chk_heart_rate = in.readByte() != 0;
        isClear_away = in.readByte() != 0;
        is_heart_rate_call_police = in.readByte() != 0;
        blood_pressure_police = in.readByte() != 0;
        is_hide_prevent_lose = in.readByte() != 0;
        isAppNewShow = in.readByte() != 0;
        isAppNewShow2 = in.readByte() != 0;
        isAppOther = in.readByte() != 0;
        is_show_weather = in.readByte() != 0;
        is_chk_band_pic = in.readByte() != 0;
        chk_update_button = in.readByte() != 0;
        event_reminders = in.readByte() != 0;
        isBrightness = in.readByte() != 0;
        interface_display_hide = in.readByte() != 0;
        double_time = in.readByte() != 0;
        blood_pressure_check = in.readByte() != 0;
        blood_glucose_calibration = in.readByte() != 0;
        // The only int inside the long boolean run. Its position must match the writeInt in
        // writeToParcel exactly, or the bytes before and after it are misread.
        heartrate_interval = in.readInt();
        bright_screen_time = in.readByte() != 0;
        microcirculation = in.readByte() != 0;
        need_autoUpdate = in.readByte() != 0;
        is_support_diy_iband_pic = in.readByte() != 0;
        wechat_sport = in.readByte() != 0;
        inform_function = in.readByte() != 0;
        phone_on = in.readByte() != 0;
        message_on = in.readByte() != 0;
        app_power = in.readByte() != 0;
        screen_protect = in.readByte() != 0;
        iband_location = in.readByte() != 0;
        step_size = in.readByte() != 0;
        run_size = in.readByte() != 0;
        day_sport_size = in.readByte() != 0;
        no_excuse_edition = in.readByte() != 0;
        continue_measure = in.readByte() != 0;
        is_silence = in.readByte() != 0;
        temperature = in.readByte() != 0;
        temperature_alarm = in.readByte() != 0;
        temperature_unit = in.readByte() != 0;
        heart_rate = in.readByte() != 0;
        heart_ecg = in.readByte() != 0;
        turn_screen_time = in.readByte() != 0;
        lightscreen_timeset = in.readByte() != 0;
        is_enable_mtu = in.readByte() != 0;
        brightness_adjust_is_five_range = in.readByte() != 0;
        gmail_tixing = in.readByte() != 0;
        add_contacts = in.readByte() != 0;
        is_diy_dial_fun = in.readByte() != 0;
        new_is_diy_dial_fun = in.readByte() != 0;
        has_dial_market = in.readByte() != 0;
        female_physical_health = in.readByte() != 0;
        hide_bracelet_search = in.readByte() != 0;
        hide_all_reminder_function = in.readByte() != 0;
        hide_turn_screen = in.readByte() != 0;
        temp_mode = in.readByte() != 0;
        open_photograph = in.readByte() != 0;
        open_video = in.readByte() != 0;
        open_card = in.readByte() != 0;
        hid_touch = in.readByte() != 0;
        // Last boolean in the sequence; the three ints and then seven strings follow.
        show_battery=in.readByte() != 0;
        // watch_group, bright_screen_time_default and temperature_continuous come back in this
        // order as ints, mirroring the three writeInt calls.
        watch_group = in.readInt();
        bright_screen_time_default = in.readInt();
        temperature_continuous = in.readInt();
        // The seven trailing strings are read last, in the same order the writer appends them.
        firmwareVersion = in.readString();
        firmwareType = in.readString();
        mcuPlatform = in.readString();
        imageName = in.readString();
        width = in.readString();
        height = in.readString();
        // Last value this class consumes from the Parcel. Any subclass data must come after this
        // point.
        applet_bin = in.readString();
    }

    /**
     * The platform looks up this static field to turn Parcel data back into objects.
     * createFromParcel always builds a plain BleBase, so a subclass needs its own CREATOR to come
     * back as its own type.
     */
    public static final Creator<BleBase> CREATOR = new Creator<BleBase>() {
        @Override
        public BleBase createFromParcel(Parcel in) {
            // Hands the Parcel to the protected constructor, which reads the fields in writer
            // order.
            return new BleBase(in);
        }

        @Override
        public BleBase[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null; the platform fills
            // them.
            return new BleBase[size];
        }
    };

    /**
     * Writes every field in a fixed order that the Parcel constructor reads back one for one. The
     * flags argument is ignored. Booleans are written as one byte each, 1 for true and 0 for
     * false. Adding, removing or reordering a write here needs the same change in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The identity strings go first; a null Name is written as null and read back as null.
        dest.writeString(Name);
        dest.writeString(Address);
        dest.writeString(btAddress);
        dest.writeInt(rssi);
        // Example: ManDevice true becomes byte 1, which the reader turns back into true because it
        // is non-zero.
        dest.writeByte((byte) (ManDevice ? 1 : 0));
        dest.writeByte((byte) (hasHID ? 1 : 0));
        dest.writeString(CarId);
        dest.writeByte((byte) (isShowBp ? 1 : 0));
        dest.writeByte((byte) (isShowBo ? 1 : 0));
        dest.writeByte((byte) (isShowGLU ? 1 : 0));
        dest.writeByte((byte) (isShowStress ? 1 : 0));
        dest.writeByte((byte) (isNoExec ? 1 : 0));
        dest.writeByte((byte) (heartrate_version ? 1 : 0));
        dest.writeByte((byte) (is_heart_rate_timing_chk ? 1 : 0));
        dest.writeByte((byte) (heartrate_isopen ? 1 : 0));
        dest.writeByte((byte) (is_chk_heart_rate ? 1 : 0));
        dest.writeByte((byte) (isClear_away ? 1 : 0));
        dest.writeByte((byte) (is_heart_rate_call_police ? 1 : 0));
        dest.writeByte((byte) (blood_pressure_police ? 1 : 0));
        dest.writeByte((byte) (is_hide_prevent_lose ? 1 : 0));
        dest.writeByte((byte) (isAppNewShow ? 1 : 0));
        dest.writeByte((byte) (isAppNewShow2 ? 1 : 0));
        dest.writeByte((byte) (isAppOther ? 1 : 0));
        dest.writeByte((byte) (is_show_weather ? 1 : 0));
        dest.writeByte((byte) (is_chk_band_pic ? 1 : 0));
        dest.writeByte((byte) (chk_update_button ? 1 : 0));
        dest.writeByte((byte) (event_reminders ? 1 : 0));
        dest.writeByte((byte) (isBrightness ? 1 : 0));
        dest.writeByte((byte) (interface_display_hide ? 1 : 0));
        dest.writeByte((byte) (double_time ? 1 : 0));
        dest.writeByte((byte) (blood_pressure_check ? 1 : 0));
        dest.writeByte((byte) (blood_glucose_calibration ? 1 : 0));
        // heartrate_interval is written as an int in this exact slot between two booleans,
        // matching the reader.
        dest.writeInt(heartrate_interval);
        dest.writeByte((byte) (bright_screen_time ? 1 : 0));
        dest.writeByte((byte) (microcirculation ? 1 : 0));
        dest.writeByte((byte) (need_autoUpdate ? 1 : 0));
        dest.writeByte((byte) (is_support_diy_iband_pic ? 1 : 0));
        dest.writeByte((byte) (wechat_sport ? 1 : 0));
        dest.writeByte((byte) (inform_function ? 1 : 0));
        dest.writeByte((byte) (phone_on ? 1 : 0));
        dest.writeByte((byte) (message_on ? 1 : 0));
        dest.writeByte((byte) (app_power ? 1 : 0));
        dest.writeByte((byte) (screen_protect ? 1 : 0));
        dest.writeByte((byte) (iband_location ? 1 : 0));
        dest.writeByte((byte) (step_size ? 1 : 0));
        dest.writeByte((byte) (run_size ? 1 : 0));
        dest.writeByte((byte) (day_sport_size ? 1 : 0));
        dest.writeByte((byte) (no_excuse_edition ? 1 : 0));
        dest.writeByte((byte) (continue_measure ? 1 : 0));
        dest.writeByte((byte) (is_silence ? 1 : 0));
        dest.writeByte((byte) (temperature ? 1 : 0));
        dest.writeByte((byte) (temperature_alarm ? 1 : 0));
        dest.writeByte((byte) (temperature_unit ? 1 : 0));
        dest.writeByte((byte) (heart_rate ? 1 : 0));
        dest.writeByte((byte) (heart_ecg ? 1 : 0));
        dest.writeByte((byte) (turn_screen_time ? 1 : 0));
        dest.writeByte((byte) (lightscreen_timeset ? 1 : 0));
        dest.writeByte((byte) (is_enable_mtu ? 1 : 0));
        dest.writeByte((byte) (brightness_adjust_is_five_range ? 1 : 0));
        dest.writeByte((byte) (gmail_tixing ? 1 : 0));
        dest.writeByte((byte) (add_contacts ? 1 : 0));
        dest.writeByte((byte) (is_diy_dial_fun ? 1 : 0));
        dest.writeByte((byte) (new_is_diy_dial_fun ? 1 : 0));
        dest.writeByte((byte) (has_dial_market ? 1 : 0));
        dest.writeByte((byte) (female_physical_health ? 1 : 0));
        dest.writeByte((byte) (hide_bracelet_search ? 1 : 0));
        dest.writeByte((byte) (hide_all_reminder_function ? 1 : 0));
        dest.writeByte((byte) (hide_turn_screen ? 1 : 0));
        dest.writeByte((byte) (temp_mode ? 1 : 0));
        dest.writeByte((byte) (open_photograph ? 1 : 0));
        dest.writeByte((byte) (open_video ? 1 : 0));
        dest.writeByte((byte) (open_card ? 1 : 0));
        dest.writeByte((byte) (hid_touch ? 1 : 0));
        // show_battery closes the boolean run before the three trailing ints.
        dest.writeByte((byte) (show_battery ? 1 : 0));
        // These three ints must stay in this order: watch_group, bright_screen_time_default,
        // temperature_continuous.
        dest.writeInt(watch_group);
        dest.writeInt(bright_screen_time_default);
        dest.writeInt(temperature_continuous);
        dest.writeString(firmwareVersion);
        dest.writeString(firmwareType);
        dest.writeString(mcuPlatform);
        dest.writeString(imageName);
        dest.writeString(width);
        dest.writeString(height);
        // Last write of this class; a subclass writing after a super call would append its fields
        // here.
        dest.writeString(applet_bin);
    }

    /**
     * Returning 0 reports that the parcelled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The getters and setters from here on read or assign a single field with no checks. For
     * fields named with an "is" prefix, the accessor pair drops that prefix, so for example
     * setShowBp assigns isShowBp and isShowBp() returns it.
     */
    public boolean isShow_battery() {
        return show_battery;
    }

    public void setShow_battery(boolean show_battery) {
        this.show_battery = show_battery;
    }

    public boolean isHid_touch() {
        return hid_touch;
    }

    public void setHid_touch(boolean hid_touch) {
        this.hid_touch = hid_touch;
    }

    public boolean isHasHID() {
        return hasHID;
    }

    public void setHasHID(boolean hasHID) {
        this.hasHID = hasHID;
    }

    public boolean isOpen_card() {
        return open_card;
    }

    public void setOpen_card(boolean open_card) {
        this.open_card = open_card;
    }

    public boolean isOpen_video() {
        return open_video;
    }

    public void setOpen_video(boolean open_video) {
        this.open_video = open_video;
    }

    public boolean isOpen_photograph() {
        return open_photograph;
    }

    public void setOpen_photograph(boolean open_photograph) {
        this.open_photograph = open_photograph;
    }

    public boolean isTemp_mode() {
        return temp_mode;
    }

    public void setTemp_mode(boolean temp_mode) {
        this.temp_mode = temp_mode;
    }

    /**
     * btAddress is kept separately from Address; the two are never compared or derived from each
     * other here.
     */
    public String getBtAddress() {
        return btAddress;
    }

    public void setBtAddress(String btAddress) {
        this.btAddress = btAddress;
    }

    public boolean isHide_bracelet_search() {
        return hide_bracelet_search;
    }

    public void setHide_bracelet_search(boolean hide_bracelet_search) {
        this.hide_bracelet_search = hide_bracelet_search;
    }

    public boolean isHide_all_reminder_function() {
        return hide_all_reminder_function;
    }

    public void setHide_all_reminder_function(boolean hide_all_reminder_function) {
        this.hide_all_reminder_function = hide_all_reminder_function;
    }

    public boolean isHide_turn_screen() {
        return hide_turn_screen;
    }

    public void setHide_turn_screen(boolean hide_turn_screen) {
        this.hide_turn_screen = hide_turn_screen;
    }

    public boolean isShowGLU() {
        return isShowGLU;
    }

    /**
     * Assigns isShowGLU; the setter name drops the field's "is" prefix.
     */
    public void setShowGLU(boolean showGLU) {
        isShowGLU = showGLU;
    }

    public boolean isShowStress() {
        return isShowStress;
    }

    public void setShowStress(boolean showStress) {
        isShowStress = showStress;
    }

    public boolean isNew_is_diy_dial_fun() {
        return new_is_diy_dial_fun;
    }

    public void setNew_is_diy_dial_fun(boolean new_is_diy_dial_fun) {
        this.new_is_diy_dial_fun = new_is_diy_dial_fun;
    }

    public boolean isFemale_physical_health() {
        return female_physical_health;
    }

    public void setFemale_physical_health(boolean female_physical_health) {
        this.female_physical_health = female_physical_health;
    }

    /**
     * The getter's name doubles the prefix: the field is_enable_mtu is read by isIs_enable_mtu.
     */
    public boolean isIs_enable_mtu() {
        return is_enable_mtu;
    }

    public void setIs_enable_mtu(boolean is_enable_mtu) {
        this.is_enable_mtu = is_enable_mtu;
    }

    public boolean isHas_dial_market() {
        return has_dial_market;
    }

    public void setHas_dial_market(boolean has_dial_market) {
        this.has_dial_market = has_dial_market;
    }

    /**
     * width and height are stored as strings, not numbers, so no parsing or range check happens in
     * this class.
     */
    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getApplet_bin() {
        return applet_bin;
    }

    public void setApplet_bin(String applet_bin) {
        this.applet_bin = applet_bin;
    }

    /**
     * Its setter, setLightscreen_timeset, appears further down, after setIs_diy_dial_fun.
     */
    public boolean isLightscreen_timeset() {
        return lightscreen_timeset;
    }

    public boolean isAdd_contacts() {
        return add_contacts;
    }

    public void setAdd_contacts(boolean add_contacts) {
        this.add_contacts = add_contacts;
    }

    public boolean isGmail_tixing() {
        return gmail_tixing;
    }

    public void setGmail_tixing(boolean gmail_tixing) {
        this.gmail_tixing = gmail_tixing;
    }

    public boolean isBrightness_adjust_is_five_range() {
        return brightness_adjust_is_five_range;
    }

    public void setBrightness_adjust_is_five_range(boolean brightness_adjust_is_five_range) {
        this.brightness_adjust_is_five_range = brightness_adjust_is_five_range;
    }

    public boolean isIs_diy_dial_fun() {
        return is_diy_dial_fun;
    }

    public void setIs_diy_dial_fun(boolean is_diy_dial_fun) {
        this.is_diy_dial_fun = is_diy_dial_fun;
    }

    public void setLightscreen_timeset(boolean lightscreen_timeset) {
        this.lightscreen_timeset = lightscreen_timeset;
    }

    public boolean isHeart_ecg() {
        return heart_ecg;
    }

    public void setHeart_ecg(boolean heart_ecg) {
        this.heart_ecg = heart_ecg;
    }

    /**
     * Returns -1 on a freshly built object until a caller sets a value.
     */
    public int getWatch_group() {
        return watch_group;
    }

    public void setWatch_group(int watch_group) {
        this.watch_group = watch_group;
    }

    public boolean isPhone_on() {
        return phone_on;
    }

    public void setPhone_on(boolean phone_on) {
        this.phone_on = phone_on;
    }

    public boolean isMessage_on() {
        return message_on;
    }

    public void setMessage_on(boolean message_on) {
        this.message_on = message_on;
    }

    public boolean isApp_power() {
        return app_power;
    }

    public void setApp_power(boolean app_power) {
        this.app_power = app_power;
    }

    public boolean isTurn_screen_time() {
        return turn_screen_time;
    }

    public void setTurn_screen_time(boolean turn_screen_time) {
        this.turn_screen_time = turn_screen_time;
    }

    public boolean isTemperature() {
        return temperature;
    }

    public void setTemperature(boolean temperature) {
        this.temperature = temperature;
    }

    public boolean isTemperature_alarm() {
        return temperature_alarm;
    }

    public void setTemperature_alarm(boolean temperature_alarm) {
        this.temperature_alarm = temperature_alarm;
    }

    public boolean isTemperature_unit() {
        return temperature_unit;
    }

    public void setTemperature_unit(boolean temperature_unit) {
        this.temperature_unit = temperature_unit;
    }

    /**
     * Its setter, setHeart_rate, appears below, after the temperature_continuous accessors.
     */
    public boolean isHeart_rate() {
        return heart_rate;
    }

    /**
     * Returns 60 on a new object. The value is stored exactly as the setter receives it, with no
     * conversion.
     */
    public int getTemperature_continuous() {
        return temperature_continuous;
    }

    public void setTemperature_continuous(int temperature_continuous) {
        this.temperature_continuous = temperature_continuous;
    }

    /**
     * Pairs with isHeart_rate above; the field defaults to true.
     */
    public void setHeart_rate(boolean heart_rate) {
        this.heart_rate = heart_rate;
    }



    /**
     * Accessors on fields that already start with "is_" take the doubled form isIs_.
     */
    public boolean isIs_silence() {
        return is_silence;
    }

    public void setIs_silence(boolean is_silence) {
        this.is_silence = is_silence;
    }

    public boolean isNo_excuse_edition() {
        return no_excuse_edition;
    }

    public void setNo_excuse_edition(boolean no_excuse_edition) {
        this.no_excuse_edition = no_excuse_edition;
    }

    public boolean isContinue_measure() {
        return continue_measure;
    }

    public void setContinue_measure(boolean continue_measure) {
        this.continue_measure = continue_measure;
    }

    public boolean isStep_size() {
        return step_size;
    }

    public void setStep_size(boolean step_size) {
        this.step_size = step_size;
    }

    public boolean isRun_size() {
        return run_size;
    }

    public void setRun_size(boolean run_size) {
        this.run_size = run_size;
    }

    public boolean isDay_sport_size() {
        return day_sport_size;
    }

    public void setDay_sport_size(boolean day_sport_size) {
        this.day_sport_size = day_sport_size;
    }

    public boolean isIband_location() {
        return iband_location;
    }

    public void setIband_location(boolean iband_location) {
        this.iband_location = iband_location;
    }

    public boolean isScreen_protect() {
        return screen_protect;
    }

    public void setScreen_protect(boolean screen_protect) {
        this.screen_protect = screen_protect;
    }

    public boolean isInform_function() {
        return inform_function;
    }

    public void setInform_function(boolean inform_function) {
        this.inform_function = inform_function;
    }

    public boolean isWechat_sport() {
        return wechat_sport;
    }

    public void setWechat_sport(boolean wechat_sport) {
        this.wechat_sport = wechat_sport;
    }

    public boolean isIs_support_diy_iband_pic() {
        return is_support_diy_iband_pic;
    }

    public void setIs_support_diy_iband_pic(boolean is_support_diy_iband_pic) {
        this.is_support_diy_iband_pic = is_support_diy_iband_pic;
    }

    public boolean isNeed_autoUpdate() {
        return need_autoUpdate;
    }

    public void setNeed_autoUpdate(boolean need_autoUpdate) {
        this.need_autoUpdate = need_autoUpdate;
    }

    public boolean isMicrocirculation() {
        return microcirculation;
    }

    public void setMicrocirculation(boolean microcirculation) {
        this.microcirculation = microcirculation;
    }

    public boolean isBlood_pressure_check() {
        return blood_pressure_check;
    }

    public void setBlood_pressure_check(boolean blood_pressure_check) {
        this.blood_pressure_check = blood_pressure_check;
    }

    public boolean isBlood_glucose_calibration() {
        return blood_glucose_calibration;
    }

    public void setBlood_glucose_calibration(boolean blood_glucose_calibration) {
        this.blood_glucose_calibration = blood_glucose_calibration;
    }

    public boolean isEvent_reminders() {
        return event_reminders;
    }

    public void setEvent_reminders(boolean event_reminders) {
        this.event_reminders = event_reminders;
    }

    public boolean isDouble_time() {
        return double_time;
    }

    public void setDouble_time(boolean double_time) {
        this.double_time = double_time;
    }

    public boolean isInterface_display_hide() {
        return interface_display_hide;
    }

    public void setInterface_display_hide(boolean interface_display_hide) {
        this.interface_display_hide = interface_display_hide;
    }

    public boolean isBright_screen_time() {
        return bright_screen_time;
    }

    public void setBright_screen_time(boolean bright_screen_time) {
        this.bright_screen_time = bright_screen_time;
    }

    /**
     * Returns the stored int as given; 0 by default.
     */
    public int getBright_screen_time_default() {
        return bright_screen_time_default;
    }

    public void setBright_screen_time_default(int bright_screen_time_default) {
        this.bright_screen_time_default = bright_screen_time_default;
    }

    public boolean isBlood_pressure_police() {
        return blood_pressure_police;
    }

    public void setBlood_pressure_police(boolean blood_pressure_police) {
        this.blood_pressure_police = blood_pressure_police;
    }

    public boolean isIs_hide_prevent_lose() {
        return is_hide_prevent_lose;
    }

    public void setIs_hide_prevent_lose(boolean is_hide_prevent_lose) {
        this.is_hide_prevent_lose = is_hide_prevent_lose;
    }

    public boolean isIs_heart_rate_call_police() {
        return is_heart_rate_call_police;
    }

    public void setIs_heart_rate_call_police(boolean is_heart_rate_call_police) {
        this.is_heart_rate_call_police = is_heart_rate_call_police;
    }

    public boolean isChk_update_button() {
        return chk_update_button;
    }

    public void setChk_update_button(boolean chk_update_button) {
        this.chk_update_button = chk_update_button;
    }

    public boolean isHeartrate_version() {
        return heartrate_version;
    }

    public void setHeartrate_version(boolean heartrate_version) {
        this.heartrate_version = heartrate_version;
    }

    public boolean isIs_heart_rate_timing_chk() {
        return is_heart_rate_timing_chk;
    }

    public void setIs_heart_rate_timing_chk(boolean is_heart_rate_timing_chk) {
        this.is_heart_rate_timing_chk = is_heart_rate_timing_chk;
    }

    public boolean isHeartrate_isopen() {
        return heartrate_isopen;
    }

    public void setHeartrate_isopen(boolean heartrate_isopen) {
        this.heartrate_isopen = heartrate_isopen;
    }

    public boolean isIs_chk_heart_rate() {
        return is_chk_heart_rate;
    }

    public void setIs_chk_heart_rate(boolean is_chk_heart_rate) {
        this.is_chk_heart_rate = is_chk_heart_rate;
    }

    /**
     * Returns 30 unless a caller has set another value, which is kept as given even if 0 or
     * negative.
     */
    public int getHeartrate_interval() {
        return heartrate_interval;
    }

    public void setHeartrate_interval(int heartrate_interval) {
        this.heartrate_interval = heartrate_interval;
    }

    /**
     * Reads the field isBrightness. It is separate from bright_screen_time and
     * brightness_adjust_is_five_range, which have their own accessors.
     */
    public boolean isBrightness() {
        return isBrightness;
    }

    /**
     * Assigns isBrightness through the prefix-dropping setter name.
     */
    public void setBrightness(boolean brightness) {
        isBrightness = brightness;
    }

    public boolean isIs_chk_band_pic() {
        return is_chk_band_pic;
    }

    public void setIs_chk_band_pic(boolean is_chk_band_pic) {
        this.is_chk_band_pic = is_chk_band_pic;
    }

    public boolean isIs_show_weather() {
        return is_show_weather;
    }

    public void setIs_show_weather(boolean is_show_weather) {
        this.is_show_weather = is_show_weather;
    }

    public boolean isAppNewShow() {
        return isAppNewShow;
    }

    public void setAppNewShow(boolean appNewShow) {
        isAppNewShow = appNewShow;
    }

    public boolean isAppNewShow2() {
        return isAppNewShow2;
    }

    public void setAppNewShow2(boolean appNewShow2) {
        isAppNewShow2 = appNewShow2;
    }

    public boolean isAppOther() {
        return isAppOther;
    }

    public void setAppOther(boolean appOther) {
        isAppOther = appOther;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getMcuPlatform() {
        return mcuPlatform;
    }

    public void setMcuPlatform(String mcuPlatform) {
        this.mcuPlatform = mcuPlatform;
    }

    /**
     * Reads the field isClear_away; the accessor name loses the "is" prefix.
     */
    public boolean isClear_away() {
        return isClear_away;
    }

    public void setClear_away(boolean clear_away) {
        isClear_away = clear_away;
    }

    public boolean isNoExec() {
        return isNoExec;
    }

    public void setNoExec(boolean noExec) {
        isNoExec = noExec;
    }

    public boolean isShowBp() {
        return isShowBp;
    }

    public void setShowBp(boolean showBp) {
        isShowBp = showBp;
    }

    public boolean isShowBo() {
        return isShowBo;
    }

    public void setShowBo(boolean showBo) {
        isShowBo = showBo;
    }

    /**
     * Returns "" until set, since the field initializer is an empty string rather than null.
     */
    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getFirmwareType() {
        return firmwareType;
    }

    public void setFirmwareType(String firmwareType) {
        this.firmwareType = firmwareType;
    }

    /**
     * The field name starts with a capital letter, so the setter assigns ManDevice without needing
     * "this".
     */
    public boolean isManDevice() {
        return ManDevice;
    }

    public void setManDevice(boolean manDevice) {
        ManDevice = manDevice;
    }

    /**
     * Returns null on a new object because Name has no initializer.
     */
    public String getName() {
        return Name;
    }

    /**
     * Assigns Name directly; a null argument is stored as null.
     */
    public void setName(String name) {
        Name = name;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    /**
     * Returns "" on a new object, unlike getName, which returns null.
     */
    public String getCarId() {
        return CarId;
    }

    public void setCarId(String carId) {
        CarId = carId;
    }

    /**
     * Uses Object.clone, which copies every field into a new object of the same runtime class, so
     * a subclass instance clones as that subclass. Strings are shared between the original and the
     * copy rather than duplicated. The return type is narrowed to BleBase so callers need no cast.
     */
    @Override
    public BleBase clone() {
        BleBase o = null;
        try {
            // The class implements Cloneable, so super.clone does not throw on that account.
            o = (BleBase) super.clone();
        } catch (CloneNotSupportedException e) {
            // If the exception is ever thrown, it is only printed. o stays null, and the method
            // returns null instead of rethrowing.
            System.out.println(e.toString());
        }
        return o;
    }
}
