package com.lorretra.manridyblelib.msql.DataBean;

import org.litepal.crud.DataSupport;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * LitePal base for the records that carry the time they were stored. updateDate stays 0 until
 * saveToDate or setUpdateDate sets it.
 */
public abstract class BaseDataSupport extends DataSupport {
    private long updateDate;

    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * Stamps updateDate with the current epoch milliseconds, then save(): the first call inserts
     * the row, later calls update it.
     */
    public void saveToDate() {
        setUpdateDate(System.currentTimeMillis());
        save();
    }

    /**
     * Epoch milliseconds of a "yyyy-MM-dd HH:mm:ss" device time read in the phone's zone, 0 when
     * the text does not parse.
     */
    static long toMillis(String ymdhms) {
        if (ymdhms == null) return 0;
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(ymdhms).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
