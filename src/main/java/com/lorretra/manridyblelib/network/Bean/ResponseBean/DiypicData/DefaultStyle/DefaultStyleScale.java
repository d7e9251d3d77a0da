/*
 * Holds five string settings for the scale element of a default dial style, referenced from the
 * scale field of DefaultStyleData. Each getter returns the stored value exactly as it was set,
 * with no copy or conversion.
 */
package com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicData.DefaultStyle;

public class DefaultStyleScale {
    /**
     * All fields start null and accept any string, empty included, because no setter checks its
     * input.
     */
    private String scale_x;
    private String scale_y;
    private String scale_colors;
    private String scale_hids;
    private String scale_edition_pic_num;

    public String getScale_x() {
        return scale_x;
    }

    public void setScale_x(String scale_x) {
        this.scale_x = scale_x;
    }

    public String getScale_y() {
        return scale_y;
    }

    public void setScale_y(String scale_y) {
        this.scale_y = scale_y;
    }

    public String getScale_colors() {
        return scale_colors;
    }

    public void setScale_colors(String scale_colors) {
        this.scale_colors = scale_colors;
    }

    public String getScale_hids() {
        return scale_hids;
    }

    public void setScale_hids(String scale_hids) {
        this.scale_hids = scale_hids;
    }

    public String getScale_edition_pic_num() {
        return scale_edition_pic_num;
    }

    public void setScale_edition_pic_num(String scale_edition_pic_num) {
        this.scale_edition_pic_num = scale_edition_pic_num;
    }
}
