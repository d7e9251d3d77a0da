package com.lorretra.manridyblelib.EventBean;

/**
 * Asks the screens to refresh: 1 weather (old HeWeather path), 2 weather info updated.
 */
public class ViewEvent extends EventBean {
    private int state;

    public ViewEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
