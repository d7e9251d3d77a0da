/*
 * Describes one watch-face layout as a LitePal row. For each element (digital time, hands, date,
 * step count, heart rate, battery, scale) it keeps a position, a visibility flag, a colour and a
 * number, plus name, path, matrix and firmware strings. The init methods copy one element at a
 * time from the DefaultStyle response beans, converting each value with StringUtil.orInt. An
 * element whose init method is never called keeps its field defaults. Colours are kept as 24-bit
 * RGB and served either as opaque ARGB ints or, through getColorRGB565, as two RGB565 bytes.
 */
package com.lorretra.manridyblelib.msql.DataBean;

import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicData.DefaultStyle.DefaultStyleBattery;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicData.DefaultStyle.DefaultStyleDate;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicData.DefaultStyle.DefaultStyleDigitTime;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicData.DefaultStyle.DefaultStyleHeartRate;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicData.DefaultStyle.DefaultStylePointerTime;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicData.DefaultStyle.DefaultStyleScale;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicData.DefaultStyle.DefaultStyleStep;

import org.litepal.crud.DataSupport;

public class WatcyTypeModel extends DataSupport {
    private int id;
    private String name;
    private String imageOutPaths;
    private String imagePaths;
    private String matrixJson;
    /**
     * Both firmware strings start empty rather than null. Address, name, the two path strings and
     * matrixJson start null.
     */
    private String firmwareVersion ="";
    private String firmwareType="";
    private String Address;
    /**
     * Positions stay 0 until an init method or setter assigns them. The hands and scale elements
     * have no position fields.
     */
    private int    timex=0;
    private int    timey=0;
    private int    datex=0;
    private int    datey=0;
    private int    stepx=0;
    private int    stepy=0;
    private int    hrx=0;
    private int    hry=0;
    private int    batteryx=0;
    private int    batteryy=0;
    /**
     * Every element starts visible, and only the init methods or setters turn a flag off.
     */
    private boolean timeShow=true;
    private boolean timeHandsShow=true;
    private boolean dateShow=true;
    private boolean stepShow=true;
    private boolean hrShow=true;
    private boolean batteryShow=true;
    private boolean scaleShow=true;
    /**
     * Stored as plain 0xRRGGBB with no alpha byte, so the default 0x000000 becomes opaque black
     * once a getter adds alpha.
     */
    private int timeColor=0x000000;
    private int timeHandsColor=0x000000;
    private int dateColor=0x000000;
    private int stepColor=0x000000;
    private int hrColor=0x000000;
    private int batteryColor=0x000000;
    private int scaleColor=0x000000;
    /**
     * Numbers copied from each style's edition_pic_num value; all of them start at 0.
     */
    private int timeNum=0;
    private int timeHandsNum=0;
    private int dateNum=0;
    private int stepNum=0;
    private int hrNum=0;
    private int batteryNum=0;
    private int scaleNum=0;
    /**
     * Visibility is inverted from the hids value: only a converted value of 0 leaves timeShow
     * true, so 1 or any other number hides the digital time. The other four values are stored as
     * converted, without range checks.
     */
    public void initTime(DefaultStyleDigitTime time) {
        this.timex = StringUtil.orInt(time.getDigit_time_x());
        this.timey = StringUtil.orInt(time.getDigit_time_y());
        this.timeColor = StringUtil.orInt(time.getDigit_time_colors());
        this.timeNum = StringUtil.orInt(time.getDigit_time_edition_pic_num());
        this.timeShow=(StringUtil.orInt(time.getDigit_time_hids())==0);
    }
    /**
     * Sets only colour, number and visibility, since the hands carry no x or y here. The same
     * 0-means-shown rule applies.
     */
    public void initTimeHands(DefaultStylePointerTime time) {
        this.timeHandsColor = StringUtil.orInt(time.getPointer_time_colors());
        this.timeHandsNum = StringUtil.orInt(time.getPointer_time_edition_pic_num());
        this.timeHandsShow=(StringUtil.orInt(time.getPointer_time_hids())==0);
    }
    /**
     * Follows the same pattern as initTime for the date element: five converted values, with
     * dateShow true only when date_hids converts to 0.
     */
    public void initDate(DefaultStyleDate date) {
        this.datex = StringUtil.orInt(date.getDate_x());
        this.datey = StringUtil.orInt(date.getDate_y());
        this.dateColor = StringUtil.orInt(date.getDate_colors());
        this.dateNum = StringUtil.orInt(date.getDate_edition_pic_num());
        this.dateShow=(StringUtil.orInt(date.getDate_hids())==0);
    }
    /**
     * Reads the stept_count values of the step style into the step fields. A caller that skips
     * this method keeps stepx, stepy and stepNum at 0 and stepShow true.
     */
    public void initStep(DefaultStyleStep step) {
        this.stepx = StringUtil.orInt(step.getStept_count_x());
        this.stepy = StringUtil.orInt(step.getStept_count_y());
        this.stepColor = StringUtil.orInt(step.getStept_count_colors());
        this.stepNum = StringUtil.orInt(step.getStept_count_edition_pic_num());
        this.stepShow=(StringUtil.orInt(step.getStept_count_hids())==0);
    }
    /**
     * The heart-rate element uses the same mapping, so any nonzero hids value sets hrShow to
     * false.
     */
    public void initHr(DefaultStyleHeartRate rate) {
        this.hrx = StringUtil.orInt(rate.getHeart_rate_x());
        this.hry = StringUtil.orInt(rate.getHeart_rate_y());
        this.hrColor = StringUtil.orInt(rate.getHeart_rate_colors());
        this.hrNum = StringUtil.orInt(rate.getHeart_rate_edition_pic_num());
        this.hrShow=(StringUtil.orInt(rate.getHeart_rate_hids())==0);
    }

    /**
     * The battery element uses the same mapping. Each init method calls getters on its argument
     * without a null check, so passing null throws NullPointerException on the first call.
     */
    public void initBattery(DefaultStyleBattery battery) {
        this.batteryx = StringUtil.orInt(battery.getBattery_x());
        this.batteryy = StringUtil.orInt(battery.getBattery_y());
        this.batteryColor = StringUtil.orInt(battery.getBattery_colors());
        this.batteryNum = StringUtil.orInt(battery.getBattery_edition_pic_num());
        this.batteryShow=(StringUtil.orInt(battery.getBattery_hids())==0);
    }
    /**
     * Like initTimeHands, the scale has only colour, number and visibility.
     */
    public void initScale(DefaultStyleScale scale) {
        this.scaleColor = StringUtil.orInt(scale.getScale_colors());
        this.scaleNum = StringUtil.orInt(scale.getScale_edition_pic_num());
        this.scaleShow=(StringUtil.orInt(scale.getScale_hids())==0);
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getImageOutPaths() {
        return imageOutPaths;
    }
    public void setImageOutPaths(String imageOutPaths) {
        this.imageOutPaths = imageOutPaths;
    }
    public String getMatrixJson() {
        return matrixJson;
    }
    public void setMatrixJson(String matrixJson) {
        this.matrixJson = matrixJson;
    }
    public String getImagePaths() {
        return imagePaths;
    }
    public void setImagePaths(String imagePaths) {
        this.imagePaths = imagePaths;
    }
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public int getTimeNum() {
        return timeNum;
    }

    public void setTimeNum(int timeNum) {
        this.timeNum = timeNum;
    }

    public int getTimeHandsNum() {
        return timeHandsNum;
    }

    public void setTimeHandsNum(int timeHandsNum) {
        this.timeHandsNum = timeHandsNum;
    }

    public int getDateNum() {
        return dateNum;
    }

    public void setDateNum(int dateNum) {
        this.dateNum = dateNum;
    }

    public int getStepNum() {
        return stepNum;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }

    public int getHrNum() {
        return hrNum;
    }

    public void setHrNum(int hrNum) {
        this.hrNum = hrNum;
    }

    public int getBatteryNum() {
        return batteryNum;
    }

    public void setBatteryNum(int batteryNum) {
        this.batteryNum = batteryNum;
    }

    public int getScaleNum() {
        return scaleNum;
    }

    public void setScaleNum(int scaleNum) {
        this.scaleNum = scaleNum;
    }
    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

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

    public boolean isTimeHandsShow() {
        return timeHandsShow;
    }

    public void setTimeHandsShow(boolean timeHandsShow) {
        this.timeHandsShow = timeHandsShow;
    }

    public int getTimex() {
        return timex;
    }

    public void setTimex(int timex) {
        this.timex = timex;
    }

    public int getTimey() {
        return timey;
    }

    public void setTimey(int timey) {
        this.timey = timey;
    }

    public int getDatex() {
        return datex;
    }

    public void setDatex(int datex) {
        this.datex = datex;
    }

    public int getDatey() {
        return datey;
    }

    public void setDatey(int datey) {
        this.datey = datey;
    }

    public int getStepx() {
        return stepx;
    }

    public void setStepx(int stepx) {
        this.stepx = stepx;
    }

    public int getStepy() {
        return stepy;
    }

    public void setStepy(int stepy) {
        this.stepy = stepy;
    }

    public int getHrx() {
        return hrx;
    }

    public void setHrx(int hrx) {
        this.hrx = hrx;
    }

    public int getHry() {
        return hry;
    }

    public void setHry(int hry) {
        this.hry = hry;
    }

    public int getBatteryx() {
        return batteryx;
    }

    public void setBatteryx(int batteryx) {
        this.batteryx = batteryx;
    }

    public int getBatteryy() {
        return batteryy;
    }

    public void setBatteryy(int batteryy) {
        this.batteryy = batteryy;
    }

    public boolean isTimeShow() {
        return timeShow;
    }

    public void setTimeShow(boolean timeShow) {
        this.timeShow = timeShow;
    }

    public boolean isDateShow() {
        return dateShow;
    }

    public void setDateShow(boolean dateShow) {
        this.dateShow = dateShow;
    }

    public boolean isStepShow() {
        return stepShow;
    }

    public void setStepShow(boolean stepShow) {
        this.stepShow = stepShow;
    }

    public boolean isHrShow() {
        return hrShow;
    }

    public void setHrShow(boolean hrShow) {
        this.hrShow = hrShow;
    }

    public boolean isBatteryShow() {
        return batteryShow;
    }

    public void setBatteryShow(boolean batteryShow) {
        this.batteryShow = batteryShow;
    }

    public boolean isScaleShow() {
        return scaleShow;
    }

    public void setScaleShow(boolean scaleShow) {
        this.scaleShow = scaleShow;
    }

    /**
     * ORs in a full alpha byte so the result is an opaque ARGB int: a stored 0x3366CC comes back
     * as 0xFF3366CC. Each colour getter below does the same for its own field.
     */
    public int getTimeColor() {
        return 0xff000000|timeColor;
    }
    /**
     * Converts the stored value, not the alpha-extended one, to two RGB565 bytes. Each colour
     * element has a matching 565 getter.
     */
    public byte[] getTimeColor565(){
        return getColorRGB565(timeColor);
    }
    /**
     * The value is stored as given. If it carries alpha bits, the int getter still forces the
     * alpha byte to 0xFF, and getColorRGB565 masks those bits away.
     */
    public void setTimeColor(int timeColor) {
        this.timeColor = timeColor;
    }

    public int getTimeHandsColor() {
        return 0xff000000|timeHandsColor;
    }
    public byte[] getTimeHandsColor565(){
        return getColorRGB565(timeHandsColor);
    }
    public void setTimeHandsColor(int timeHandsColor) {
        this.timeHandsColor = timeHandsColor;
    }

    public int getDateColor() {
        return 0xff000000|dateColor;
    }
    public byte[] getDateColor565(){
        return getColorRGB565(dateColor);
    }
    public void setDateColor(int dateColor) {
        this.dateColor = dateColor;
    }

    public int getStepColor() {
        return 0xff000000|stepColor;
    }
    public byte[] getStepColor565(){
        return getColorRGB565(stepColor);
    }
    public void setStepColor(int stepColor) {
        this.stepColor = stepColor;
    }

    public int getHrColor() {
        return 0xff000000|hrColor;
    }
    public byte[] getHrColor565(){
        return getColorRGB565(hrColor);
    }
    public void setHrColor(int hrColor) {
        this.hrColor = hrColor;
    }

    public int getBatteryColor() {
        return 0xff000000|batteryColor;
    }
    public byte[] getBatteryColor565(){
        return getColorRGB565(batteryColor);
    }
    public void setBatteryColor(int batteryColor) {
        this.batteryColor = batteryColor;
    }

    public int getScaleColor() {
        return 0xff000000|scaleColor;
    }
    public byte[] getScaleColor565(){
        return getColorRGB565(scaleColor);
    }
    public void setScaleColor(int scaleColor) {
        this.scaleColor = scaleColor;
    }

    // Packs a 24-bit RGB colour into RGB565, returned as high byte then low byte.
    public byte[] getColorRGB565(int color) {
        // Red keeps its top 5 bits at bits 15-11, green its top 6 bits at bits 10-5, and blue its
        // top 5 bits at bits 4-0; the masks drop any alpha byte. For 0xFF8040: red 0xFF&0xF8=0xF8,
        // shifted to 0xF800; green 0x80&0xFC=0x80, shifted to 0x0400; blue 0x40>>3=0x08. The
        // result is 0xFC08.
        int rgb565=(((0xff0000&color)/0x010000&0x00f8)<<8)|(((0xff00&color)/0x0100&0x00fc)<<3)|((0xff&color)>>3);
        // The high byte goes first, so 0xFC08 becomes {0xFC, 0x08}. Because Java bytes are signed,
        // 0xFC reads back as -4.
        return new byte[]{(byte)(rgb565>>8&0x000000ff),(byte)(rgb565&0x000000ff)};
    }

}
