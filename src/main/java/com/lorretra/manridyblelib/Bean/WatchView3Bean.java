/*
 * Stores the layout of a watch face: canvas size, show flags, positions and colors for the time,
 * date and week text, a scale color, and two shape flags. Each init method resets size, positions
 * and shape flags together to one preset, leaving colors and show flags untouched, while the
 * setters change single values. Colors are kept as the stored ints. The int color getters force
 * full alpha, and the 565 getters pack a color into two RGB565 bytes, high byte first.
 */
package com.lorretra.manridyblelib.Bean;

public class WatchView3Bean {
    /**
     * The defaults match initSquare(): a 500 by 500 canvas with time at (74,159), date at
     * (225,314) and week at (74,325).
     */
    private int width = 500;
    private int height = 500;
    private boolean timeShow = true;
    /**
     * All four colors default to opaque blue, 0xFF0000FF.
     */
    private int timeColor = 0xFF0000FF;
    private int timeX = 74;
    private int timeY = 159;
    private boolean dateShow = true;
    private int dateColor = 0xFF0000FF;//万年历颜色
    private int dateX = 225;
    private int dateY = 314;
    private boolean weekShow = true;
    private int weekColor = 0xFF0000FF;//皇历颜色
    private int weekX = 74;
    private int weekY = 325;

    private int scaleColor = 0xFF0000FF;//刻度颜色


    /**
     * 250 x500 的 样式
     */
    private boolean is250x500 = false;
    /**
     * 是否圆屏
     */
    private boolean round = false;

    /**
     * Narrow 250 by 500 preset. It moves the date to x 0, sets is250x500 and clears round.
     */
    public void init250x500() {
        this.width = 250;
        this.height = 500;
        this.timeX = 20;
        this.timeY = 100;
        this.dateX = 0;
        this.dateY = 250;
        this.weekX = 20;
        this.weekY = 350;
        this.is250x500 = true;
        this.round = false;
    }

    /**
     * initRound and initSquare set identical sizes and positions and differ only in the round
     * flag.
     */
    public void initRound() {
        this.width = 500;
        this.height = 500;
        this.timeX = 74;
        this.timeY = 159;
        this.dateX = 225;
        this.dateY = 314;
        this.weekX = 74;
        this.weekY = 325;
        this.is250x500 = false;
        this.round = true;

    }

    public void initSquare() {
        this.width = 500;
        this.height = 500;
        this.timeX = 74;
        this.timeY = 159;
        this.dateX = 225;
        this.dateY = 314;
        this.weekX = 74;
        this.weekY = 325;
        this.is250x500 = false;
        this.round = false;

    }

    /**
     * Height is 500 times ratio, truncated toward zero, so a ratio of 1.2 gives 600 and 0.333
     * gives 166. Width stays 500, and positions are reset to the square preset without scaling.
     */
    public void initRatio(float ratio) {
        this.width = 500;
        this.height = (int) (500 * ratio);
        this.timeX = 74;
        this.timeY = 159;
        this.dateX = 225;
        this.dateY = 314;
        this.weekX = 74;
        this.weekY = 325;
        this.is250x500 = false;
        this.round = false;


    }

    public boolean isRound() {
        return round;
    }

    public void setRound(boolean round) {
        this.round = round;
    }

    public boolean is250x500() {
        return is250x500;
    }

    /**
     * setIs250x500 and setRound change only the flags, not the size or positions.
     */
    public void setIs250x500(boolean is250x500) {
        this.is250x500 = is250x500;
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

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getTimeX() {
        return timeX;
    }

    public void setTimeX(int timeX) {
        this.timeX = timeX;
    }

    public int getTimeY() {
        return timeY;
    }

    public void setTimeY(int timeY) {
        this.timeY = timeY;
    }

    public int getDateX() {
        return dateX;
    }

    public void setDateX(int dateX) {
        this.dateX = dateX;
    }

    public int getDateY() {
        return dateY;
    }

    public void setDateY(int dateY) {
        this.dateY = dateY;
    }

    public boolean isWeekShow() {
        return weekShow;
    }

    public void setWeekShow(boolean weekShow) {
        this.weekShow = weekShow;
    }

    /**
     * The OR with 0xff000000 forces alpha to 255 whatever is stored, so a stored 0x00FF0000 is
     * returned as 0xFFFF0000.
     */
    public int getWeekColor() {
        return 0xff000000 | weekColor;
    }

    /**
     * Passes the raw stored value; getColorRGB565 masks away its alpha byte.
     */
    public byte[] getWeekColor565() {
        return getColorRGB565(weekColor);
    }

    public void setWeekColor(int weekColor) {
        this.weekColor = weekColor;
    }

    public int getWeekX() {
        return weekX;
    }

    public void setWeekX(int weekX) {
        this.weekX = weekX;
    }

    public int getWeekY() {
        return weekY;
    }

    public void setWeekY(int weekY) {
        this.weekY = weekY;
    }

    public int getTimeColor() {
        return 0xff000000 | timeColor;
    }

    public byte[] getTimeColor565() {
        return getColorRGB565(timeColor);
    }

    public void setTimeColor(int timeColor) {
        this.timeColor = timeColor;
    }

    public int getDateColor() {
        return 0xff000000 | dateColor;
    }

    public byte[] getDateColor565() {
        return getColorRGB565(dateColor);
    }

    public void setDateColor(int dateColor) {
        this.dateColor = dateColor;
    }

    public int getScaleColor() {
        return 0xff000000 | scaleColor;
    }

    public byte[] getScaleColor565() {
        return getColorRGB565(scaleColor);
    }

    public void setScaleColor(int scaleColor) {
        this.scaleColor = scaleColor;
    }

    /**
     * Keeps the top 5 bits of red, 6 of green and 5 of blue and packs them as rrrrrggg gggbbbbb.
     * Dividing the masked, non-negative values by 0x010000 and 0x0100 acts as a right shift of 16
     * and 8, and the alpha byte is never read.
     */
    public byte[] getColorRGB565(int value) {
        int mR = 5;   //   0001 1111
        int mG = 6;   //   0011 1111
        int mB = 5;   //   0001 1111
        // For red 0xFF: 0xFF >> 3 is 31, and shifting left by 11 gives 0xF800.
        int r = ((value & 0xFF0000) / (0x010000) >> (8 - mR)) << (mB + mG);
        int g = ((value & 0xFF00) / (0x0100) >> (8 - mG)) << mB;
        // For the default 0xFF0000FF, r and g are 0 and b is 0xFF >> 3 = 31, so value becomes
        // 0x001F.
        int b = ((value & 0xFF) >> (8 - mB));
        value = r | g | b;
        // 将rgb565的格式转换，分为高，低位
        byte[] aRgb565 = new byte[2];
        // The high byte comes first, so 0x001F yields {0x00, 0x1F} and pure red 0xF800 yields
        // {0xF8, 0x00}.
        aRgb565[0] = (byte) ((value >> 8) & 255);    //高位
        aRgb565[1] = (byte) (value & 255);     //低位
        return aRgb565;
    }
}
