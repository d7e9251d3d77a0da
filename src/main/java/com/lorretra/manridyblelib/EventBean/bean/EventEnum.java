package com.lorretra.manridyblelib.EventBean.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Database requests posted to the application (EventTool.post(EventEnum...)). The constants are
 * shared and mutable: each sender sets the query arguments on the constant right before posting.
 */
public enum EventEnum {
    MonthHr,
    LastsHeart,
    dayEcgGroup,
    dayEcg,
    dayEcgWave;

    private List<String> days = new ArrayList<>();
    private int user;
    private List<Long> longDays = new ArrayList<>();
    private int offset;

    public List<String> getDays() {
        return days;
    }

    public void setDays(List<String> days) {
        this.days = days;
    }

    public int getUser() {
        return user;
    }

    public void setUser(int user) {
        this.user = user;
    }

    public List<Long> getLongDays() {
        return longDays;
    }

    public void setLongDays(List<Long> longDays) {
        this.longDays = longDays;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
