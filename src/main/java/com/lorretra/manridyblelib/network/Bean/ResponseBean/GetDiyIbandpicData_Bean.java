/*
 * Plain holder for the DIY dial settings of one firmware type, filled from the server reply and
 * read back through its getters and setters. Nothing is converted here. Width and height stay
 * text, so a caller that needs pixel sizes must parse them, and each picture field holds only a
 * file name, not a full address. Picture and color fields pair by prefix: date_pic goes with
 * date_pic_color, and likewise for time, step and heartrate. No color value is checked or
 * normalised.
 */
package com.lorretra.manridyblelib.network.Bean.ResponseBean;

/**
 * DIY dial data of one device (firmware type): dial size in pixels as text, the picture file names
 * of background, date, time, steps and heart rate, and their default colors as RGB hex text.
 */
public class GetDiyIbandpicData_Bean {
    private String device_id;
    /**
     * Kept as text, and Integer.parseInt throws NumberFormatException on an empty value, so
     * callers must guard the parse.
     */
    private String width;
    private String height;
    /**
     * The background picture has no matching color field, unlike the four pictures that follow.
     */
    private String background_pic;
    private String date_pic;
    private String time_pic;
    private String step_pic;
    private String heartrate_pic;
    /**
     * Pairs with date_pic; the time, step and heartrate colors follow the same pattern.
     */
    private String date_pic_color;
    private String time_pic_color;
    private String step_pic_color;
    private String heartrate_pic_color;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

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

    public String getBackground_pic() {
        return background_pic;
    }

    public void setBackground_pic(String background_pic) {
        this.background_pic = background_pic;
    }

    public String getDate_pic() {
        return date_pic;
    }

    public void setDate_pic(String date_pic) {
        this.date_pic = date_pic;
    }

    public String getTime_pic() {
        return time_pic;
    }

    public void setTime_pic(String time_pic) {
        this.time_pic = time_pic;
    }

    public String getStep_pic() {
        return step_pic;
    }

    public void setStep_pic(String step_pic) {
        this.step_pic = step_pic;
    }

    public String getHeartrate_pic() {
        return heartrate_pic;
    }

    public void setHeartrate_pic(String heartrate_pic) {
        this.heartrate_pic = heartrate_pic;
    }

    public String getDate_pic_color() {
        return date_pic_color;
    }

    public void setDate_pic_color(String date_pic_color) {
        this.date_pic_color = date_pic_color;
    }

    public String getTime_pic_color() {
        return time_pic_color;
    }

    public void setTime_pic_color(String time_pic_color) {
        this.time_pic_color = time_pic_color;
    }

    public String getStep_pic_color() {
        return step_pic_color;
    }

    public void setStep_pic_color(String step_pic_color) {
        this.step_pic_color = step_pic_color;
    }

    public String getHeartrate_pic_color() {
        return heartrate_pic_color;
    }

    public void setHeartrate_pic_color(String heartrate_pic_color) {
        this.heartrate_pic_color = heartrate_pic_color;
    }
}
