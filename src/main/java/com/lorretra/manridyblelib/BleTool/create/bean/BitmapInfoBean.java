/*
 * Mutable holder of one image's pixel bytes, size, slot index and placement, filled through setter
 * and getter pairs that do no checks; until set, body is null and every int is 0.
 */
package com.lorretra.manridyblelib.BleTool.create.bean;

/**
 * One dial image: pixel body, size, slot index and position on the dial.
 */
public class BitmapInfoBean {
    /**
     * Kept by reference: setBody stores the caller's array itself, so later writes to that array
     * show through getBody.
     */
    private byte[] body;
    private int width;
    private int height;
    private int index;
    private int x;
    private int y;

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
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

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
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
