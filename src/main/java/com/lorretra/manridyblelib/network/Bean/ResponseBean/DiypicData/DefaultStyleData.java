/*
 * Describes one default dial style as two picture names plus seven element setting objects, one
 * for each type in the DefaultStyle package. Besides the plain accessors, two methods turn a
 * stored picture name into a full address by adding the upload-files base URL in front of it. They
 * differ on empty input: getDefaultDialBackground returns an empty string, while getPathsPic
 * always adds the prefix.
 */
package com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicData;

import android.text.TextUtils;

import com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicData.DefaultStyle.DefaultStyleBattery;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicData.DefaultStyle.DefaultStyleDate;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicData.DefaultStyle.DefaultStyleDigitTime;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicData.DefaultStyle.DefaultStyleHeartRate;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicData.DefaultStyle.DefaultStylePointerTime;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicData.DefaultStyle.DefaultStyleScale;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicData.DefaultStyle.DefaultStyleStep;

public class DefaultStyleData {
    /**
     * Both picture fields hold bare names, so the raw getters return them without a prefix, while
     * the address builders below add the base address.
     */
    private String default_dial_background;
    private String default_style_pic;
    /**
     * Each element object stays null until it is set, so callers must check for null before
     * reading something like getHeart_rate().getHeart_rate_x().
     */
    private DefaultStyleHeartRate heart_rate;   //心率控件
    private DefaultStyleStep stept_count;       //步数控件
    private DefaultStyleDate date;              //日期控件
    //数字时间
    private DefaultStyleDigitTime digit_time;
    //指针时间
    private DefaultStylePointerTime pointer_time;
    private DefaultStyleBattery battery;         //电池控件
    private DefaultStyleScale scale;             //刻度控件


    public String getDefault_dial_background() {
        return default_dial_background;
    }

    /**
     * TextUtils.isEmpty is true for null and for length zero, so both cases give an empty string
     * rather than a bare base address. A name such as bg.png gives the base followed by bg.png.
     */
    public String getDefaultDialBackground() {
        return TextUtils.isEmpty(default_dial_background)?"":"http://files.example/product/Data/UploadFiles/"+default_dial_background;
    }

    public void setDefault_dial_background(String default_dial_background) {
        this.default_dial_background = default_dial_background;
    }

    /**
     * Builds the address for default_style_pic with no empty check, so an empty name gives just
     * the base, and a null name is appended as the text null.
     */
    public String getPathsPic(){
        return  "http://files.example/product/Data/UploadFiles/"+default_style_pic;
    }

    public String getDefault_style_pic() {
        return default_style_pic;
    }

    public void setDefault_style_pic(String default_style_pic) {
        this.default_style_pic = default_style_pic;
    }

    public DefaultStyleHeartRate getHeart_rate() {
        return heart_rate;
    }

    public void setHeart_rate(DefaultStyleHeartRate heart_rate) {
        this.heart_rate = heart_rate;
    }

    public DefaultStyleStep getStept_count() {
        return stept_count;
    }

    public void setStept_count(DefaultStyleStep stept_count) {
        this.stept_count = stept_count;
    }

    public DefaultStyleDate getDate() {
        return date;
    }

    public void setDate(DefaultStyleDate date) {
        this.date = date;
    }

    public DefaultStyleDigitTime getDigit_time() {
        return digit_time;
    }

    public void setDigit_time(DefaultStyleDigitTime digit_time) {
        this.digit_time = digit_time;
    }

    public DefaultStylePointerTime getPointer_time() {
        return pointer_time;
    }

    public void setPointer_time(DefaultStylePointerTime pointer_time) {
        this.pointer_time = pointer_time;
    }

    public DefaultStyleBattery getBattery() {
        return battery;
    }

    public void setBattery(DefaultStyleBattery battery) {
        this.battery = battery;
    }

    public DefaultStyleScale getScale() {
        return scale;
    }

    public void setScale(DefaultStyleScale scale) {
        this.scale = scale;
    }
}
