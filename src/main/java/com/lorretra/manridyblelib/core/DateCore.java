/*
 * Hands out a new SimpleDateFormat on each call from a lazily created singleton, so no formatter
 * is shared between threads; the no-argument form uses year-month-day.
 */
package com.lorretra.manridyblelib.core;

import java.text.SimpleDateFormat;

public class DateCore {
    private static DateCore dateCore;

    public static DateCore instance() {
        if (dateCore == null) {
            synchronized (DateCore.class) {
                if (dateCore == null) {
                    dateCore = new DateCore();
                }
            }
        }
        return dateCore;
    }

    public SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }

    public SimpleDateFormat format(String format) {
        return new SimpleDateFormat(format);
    }
}
