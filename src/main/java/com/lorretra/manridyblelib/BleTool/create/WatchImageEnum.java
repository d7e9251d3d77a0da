/*
 * Holds the pixel width, height and file-name prefix of each kind of watch-face cut image, in
 * groups marked by a size suffix on the constant name.
 */
package com.lorretra.manridyblelib.BleTool.create;

/**
 * 表盘切图Enum
 */
public enum WatchImageEnum {
    /**
     * Time and date digits share their size with the separator image of the same group.
     */
    TimeNumber(70,114,"time_"),
    TimeSpilt(70,114,"spilt_time_"),
    DateNumber(35,56,"num_"),
    DateSpilt(35,56,"spilt_date_"),
    Weeks(148,40,"week_"),

    TimeNumber412(119,194,"time_"),
    TimeSpilt412(119,194,"spilt_time_"),
    DateNumber412(60,95,"num_"),
    DateSpilt412(60,95,"spilt_date_"),
    Weeks412(252,68,"week_"),

    TimeNumber250(41,66,"time_"),
    TimeSpilt250(41,66,"spilt_time_"),
    DateNumber250(28,44,"num_"),
    DateSpilt250(28,44,"spilt_date_"),
    Weeks250(118,32,"week_"),

    TimeNumber240X286(70,66,"time_"),
    TimeSpilt240X286(70,66,"spilt_time_"),
    DateNumber240X286(35,44,"num_"),
    DateSpilt240X286(35,44,"spilt_date_"),
    Weeks240X286(148,32,"week_");

    /**
     * The setters below change a constant for every user of the enum in the process.
     */
    private int width;
    private int height;
    private String type;

    WatchImageEnum(int width, int height, String type) {
        this.width = width;
        this.height = height;
        this.type = type;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
