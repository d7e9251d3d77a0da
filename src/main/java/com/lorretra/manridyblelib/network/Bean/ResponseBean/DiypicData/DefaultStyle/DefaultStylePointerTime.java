/*
 * Carries five string settings for the pointer time element of a default dial style, kept in the
 * pointer_time field of DefaultStyleData. Values go in and come out unchanged, with no conversion.
 */
package com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicData.DefaultStyle;

public class DefaultStylePointerTime {
    /**
     * Each field is null until set, and pointer_time_x and pointer_time_y are strings, so a caller
     * that needs numbers must parse them and deal with null or non-numeric text.
     */
    private String pointer_time_x;
    private String pointer_time_y;
    private String pointer_time_colors;
    private String pointer_time_hids;
    private String pointer_time_edition_pic_num;

    public String getPointer_time_x() {
        return pointer_time_x;
    }

    public void setPointer_time_x(String pointer_time_x) {
        this.pointer_time_x = pointer_time_x;
    }

    public String getPointer_time_y() {
        return pointer_time_y;
    }

    public void setPointer_time_y(String pointer_time_y) {
        this.pointer_time_y = pointer_time_y;
    }

    public String getPointer_time_colors() {
        return pointer_time_colors;
    }

    public void setPointer_time_colors(String pointer_time_colors) {
        this.pointer_time_colors = pointer_time_colors;
    }

    public String getPointer_time_hids() {
        return pointer_time_hids;
    }

    public void setPointer_time_hids(String pointer_time_hids) {
        this.pointer_time_hids = pointer_time_hids;
    }

    public String getPointer_time_edition_pic_num() {
        return pointer_time_edition_pic_num;
    }

    /**
     * Writes only this field, since the object has no derived state to keep in step.
     */
    public void setPointer_time_edition_pic_num(String pointer_time_edition_pic_num) {
        this.pointer_time_edition_pic_num = pointer_time_edition_pic_num;
    }
}
