/*
 * Holds one WatchCardBean together with an int position, using plain getters and setters; nothing
 * here checks the position or ties it to the card.
 */
package com.lorretra.iband_new.adapter.bean;

import com.lorretra.manridyblelib.Bean.bean.WatchCardBean;

public class WatchCardViewBean {
    private WatchCardBean watchCardBean;

    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public WatchCardBean getWatchCardBean() {
        return watchCardBean;
    }

    public void setWatchCardBean(WatchCardBean watchCardBean) {
        this.watchCardBean = watchCardBean;
    }
}
