/*
 * Plain mutable holder for one image strip's frame count, tint, asset name prefix, size and
 * position; setters store values unchanged with no range or null checks, and until set type is
 * null and every int is 0.
 */
package com.lorretra.manridyblelib.BleTool.create.bean;

/**
 * A foreground image strip: count frames from assets named type + i + ".png", tinted rgb, at x/y with the given size.
 */
public class CustomForegImageInfoBean {
    /**
     * Not checked here: zero or a negative count is stored as given.
     */
    private int count;
    /**
     * One packed colour int; nothing in this class splits it into channels.
     */
    private int rgb;
    private String type;
    private int width;
    private int height;
    private int x;
    private int y;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getRgb() {
        return rgb;
    }

    public void setRgb(int rgb) {
        this.rgb = rgb;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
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

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

}
