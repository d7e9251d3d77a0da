/*
 * Maps numeric codes to device categories; valueCode scans every constant and returns Other for
 * any unmatched code, so 0x341 yields HeartRate and 0x999 yields Other.
 */
package com.lorretra.manridyblelib.BleTool.bean;

/**
 * 搜索广播设备分类
 */

public enum ScanAppearance {
    Watch(0xc0),HID(0x3c1),HeartRate(0x341),Other(0x00);

    private final int code;

    private ScanAppearance(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static ScanAppearance valueCode(int code){
        for (ScanAppearance appearance : ScanAppearance.values()){
            if (appearance.getCode() == code){
                return appearance;
            }
        }
        return ScanAppearance.Other;
    }
}
