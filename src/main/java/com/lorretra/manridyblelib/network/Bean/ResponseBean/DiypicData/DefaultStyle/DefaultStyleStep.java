/*
 * Holds five string settings for the step count element of a default dial style, kept in the
 * stept_count field of DefaultStyleData. Fields and accessors keep the stept_ spelling, and every
 * accessor reads or writes one field unchanged.
 */
package com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicData.DefaultStyle;

public class DefaultStyleStep {
    /**
     * Each field stays null until its setter runs, and no value is parsed or checked, so empty or
     * non-numeric text passes through.
     */
    private String stept_count_x;
    private String stept_count_y;
    private String stept_count_colors;
    private String stept_count_hids;
    private String stept_count_edition_pic_num;

    public String getStept_count_x() {
        return stept_count_x;
    }

    public void setStept_count_x(String stept_count_x) {
        this.stept_count_x = stept_count_x;
    }

    public String getStept_count_y() {
        return stept_count_y;
    }

    public void setStept_count_y(String stept_count_y) {
        this.stept_count_y = stept_count_y;
    }

    public String getStept_count_colors() {
        return stept_count_colors;
    }

    public void setStept_count_colors(String stept_count_colors) {
        this.stept_count_colors = stept_count_colors;
    }

    public String getStept_count_hids() {
        return stept_count_hids;
    }

    public void setStept_count_hids(String stept_count_hids) {
        this.stept_count_hids = stept_count_hids;
    }

    public String getStept_count_edition_pic_num() {
        return stept_count_edition_pic_num;
    }

    public void setStept_count_edition_pic_num(String stept_count_edition_pic_num) {
        this.stept_count_edition_pic_num = stept_count_edition_pic_num;
    }
}
