/*
 * Time units expressed in milliseconds, each derived from the next smaller unit.
 */
package com.lorretra.manridyblelib.BleTool;

/**
 * 时间常量
 * 单位转换
 */
public class DateConstants {
    public static final long SEC = 1000;

    public static final long MSEC = 1;

    public static final long MIN = 60 * SEC;

    public static final long HOUR = 60 * MIN;

    public static final long DAY = 24 * HOUR;

    /**
     * Fixed at 365 days; leap days are not counted.
     */
    public static final long YEAR = 365* DAY;
}
