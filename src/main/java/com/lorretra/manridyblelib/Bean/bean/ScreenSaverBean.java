/*
 * Holds an on/off switch and a start and end time in hours and minutes, defaulting to off and
 * 00:00 to 23:59. Each time value has a plain getter and a _BCD getter that re-reads its decimal
 * digits as hexadecimal, so each digit fills one nibble.
 */
package com.lorretra.manridyblelib.Bean.bean;

import com.lorretra.manridyblelib.BleTool.StringUtil;

public class ScreenSaverBean {
    private boolean onOff = false;
    private int start_h = 0;
    private int start_m = 0;
    private int end_h = 23;
    private int end_m = 59;


    public boolean isOnOff() {
        return onOff;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

    public int getStart_h() {
        return start_h;
    }

    /**
     * Reads the decimal digits as hex to get BCD, e.g. 23 becomes 0x23 = 35. Falls back to the
     * plain value if StringUtil.isNotEmpty rejects the text.
     */
    public int getStart_h_BCD(){
        String str = start_h+"";
        if(StringUtil.isNotEmpty(str)){
            // The text comes from an int, so it holds only decimal digits, which radix-16 parsing
            // accepts.
            return Integer.valueOf(str,16);
        }
        return start_h;
    }

    public void setStart_h(int start_h) {
        this.start_h = start_h;
    }

    public int getStart_m() {
        return start_m;
    }

    /**
     * Same conversion as the start-hour getter; e.g. 45 becomes 0x45 = 69.
     */
    public int getStart_m_BCD(){
        String str = start_m+"";
        if(StringUtil.isNotEmpty(str)){
            return Integer.valueOf(str,16);
        }
        return start_m;
    }

    public void setStart_m(int start_m) {
        this.start_m = start_m;
    }

    public int getEnd_h() {
        return end_h;
    }

    /**
     * With the default 23 this returns 0x23 = 35.
     */
    public int getEnd_h_BCD(){
        String str = end_h+"";
        if(StringUtil.isNotEmpty(str)){
            return Integer.valueOf(str,16);
        }
        return end_h;
    }

    public void setEnd_h(int end_h) {
        this.end_h = end_h;
    }

    public int getEnd_m() {
        return end_m;
    }

    /**
     * With the default 59 this returns 0x59 = 89.
     */
    public int getEnd_m_BCD(){
        String str = end_m+"";
        if(StringUtil.isNotEmpty(str)){
            return Integer.valueOf(str,16);
        }
        return end_m;
    }

    public void setEnd_m(int end_m) {
        this.end_m = end_m;
    }
}
