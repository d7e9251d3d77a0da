/*
 * LitePal row recording the notification switch of one app, identified by the device's app code in
 * appId, with a display name. The empty constructor lets LitePal build rows when reading; callers
 * create rows with the three-argument one.
 */
package com.lorretra.manridyblelib.msql.DataBean;

import org.litepal.crud.DataSupport;

/**
 * Notification switch of one app (LitePal). appId is the device's app code (2 QQ, 4 WeChat, 5
 * WhatsApp, ...), as in AppNotificationTool.
 */
public class AppModel extends DataSupport {
    /**
     * Filled by LitePal. There is no setter, so a new model reads 0 until it is saved or loaded.
     */
    private int id;
    private int appId;
    private String appName;
    private boolean onOff;

    public AppModel() {
    }

    public AppModel(int appId, String appName, boolean onOff) {
        this.appId = appId;
        this.appName = appName;
        this.onOff = onOff;
    }

    public int getId() {
        return id;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean isOnOff() {
        return onOff;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }
}
