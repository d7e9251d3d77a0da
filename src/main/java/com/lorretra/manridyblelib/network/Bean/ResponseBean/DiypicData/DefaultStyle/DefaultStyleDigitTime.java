/*
 * Carries five string settings for the digit time element of a default dial style, and
 * DefaultStyleData stores one in its digit_time field. Nothing is validated or converted on the
 * way in or out; every accessor reads or writes exactly one field.
 */
package com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicData.DefaultStyle;

public class DefaultStyleDigitTime {
    /**
     * Fields hold null until set, and a setter given null or an empty string stores it as is,
     * replacing any earlier value.
     */
    private String digit_time_x;
    private String digit_time_y;
    private String digit_time_colors;
    private String digit_time_hids;
    private String digit_time_edition_pic_num;

    public String getDigit_time_x() {
        return digit_time_x;
    }

    public void setDigit_time_x(String digit_time_x) {
        this.digit_time_x = digit_time_x;
    }

    public String getDigit_time_y() {
        return digit_time_y;
    }

    public void setDigit_time_y(String digit_time_y) {
        this.digit_time_y = digit_time_y;
    }

    public String getDigit_time_colors() {
        return digit_time_colors;
    }

    public void setDigit_time_colors(String digit_time_colors) {
        this.digit_time_colors = digit_time_colors;
    }

    public String getDigit_time_hids() {
        return digit_time_hids;
    }

    public void setDigit_time_hids(String digit_time_hids) {
        this.digit_time_hids = digit_time_hids;
    }

    public String getDigit_time_edition_pic_num() {
        return digit_time_edition_pic_num;
    }

    public void setDigit_time_edition_pic_num(String digit_time_edition_pic_num) {
        this.digit_time_edition_pic_num = digit_time_edition_pic_num;
    }
}
