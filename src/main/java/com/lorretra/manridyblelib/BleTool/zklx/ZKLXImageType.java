/*
 * Gives each image kind a type code, written as one head byte, and a frame count that divides the
 * strip width recorded in its head.
 */
package com.lorretra.manridyblelib.BleTool.zklx;

/**
 * <p>描述:中科蓝讯3.0图片类型</p>
 */
public enum ZKLXImageType {
    background(3, 1),   // 背景
    week(23, 7),   // 周
    time(1, 11), // 时间
    month(11, 20); // 月份

    private final int code;
    private final int number;

    ZKLXImageType(int code, int number) {
        this.code = code;
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public int getCode() {
        return code;
    }



}
