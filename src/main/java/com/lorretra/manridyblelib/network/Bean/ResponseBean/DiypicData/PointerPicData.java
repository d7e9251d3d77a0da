/*
 * Holds the pictures for one pointer set: a paths name, a num string, and names for the hour,
 * minute and second parts. Alongside the raw getters, six methods add the same upload-files base
 * URL in front of a stored name to build a full address. The num field is the only one with no
 * such method.
 */
package com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicData;

public class PointerPicData {

    private String paths;
    private String num;
    private String hour_frame_pic;
    private String hour_edit_color;
    private String minute_frame_pic;
    private String minute_edit_color;
    private String second_pic;

    public String getPaths() {
        return paths;
    }

    public void setPaths(String paths) {
        this.paths = paths;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * None of the address builders checks for empty input, unlike
     * DefaultStyleData.getDefaultDialBackground, so an empty name gives the bare base and a null
     * one is appended as the text null.
     */
    public String getPathsPic(){
        return  "http://files.example/product/Data/UploadFiles/"+paths;
    }

    public String getHour_frame_pic() {
        return hour_frame_pic;
    }

    public String getHourFramePic(){
        return  "http://files.example/product/Data/UploadFiles/"+hour_frame_pic;
    }


    public void setHour_frame_pic(String hour_frame_pic) {
        this.hour_frame_pic = hour_frame_pic;
    }

    public String getHour_edit_color() {
        return hour_edit_color;
    }

    /**
     * The value of hour_edit_color gets the same base as the picture fields, so a value h.png
     * becomes the base followed by h.png.
     */
    public String getHourEditColor(){
        return  "http://files.example/product/Data/UploadFiles/"+hour_edit_color;
    }


    public void setHour_edit_color(String hour_edit_color) {
        this.hour_edit_color = hour_edit_color;
    }

    public String getMinute_frame_pic() {
        return minute_frame_pic;
    }
    public String getMinuteFramePic(){
        return  "http://files.example/product/Data/UploadFiles/"+minute_frame_pic;
    }


    public void setMinute_frame_pic(String minute_frame_pic) {
        this.minute_frame_pic = minute_frame_pic;
    }

    public String getMinute_edit_color() {
        return minute_edit_color;
    }
    public String getMinuteEditColor(){
        return  "http://files.example/product/Data/UploadFiles/"+minute_edit_color;
    }

    public void setMinute_edit_color(String minute_edit_color) {
        this.minute_edit_color = minute_edit_color;
    }

    public String getSecond_pic() {
        return second_pic;
    }

    public String getSecondPic(){
        return  "http://files.example/product/Data/UploadFiles/"+second_pic;
    }

    public void setSecond_pic(String second_pic) {
        this.second_pic = second_pic;
    }
}
