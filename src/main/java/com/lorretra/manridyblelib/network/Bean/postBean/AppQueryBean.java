/*
 * Request bean for the AppQuery path, carrying an app identification that defaults to a fixed name
 * and a channel given to the constructor. HttpTool.postAsyn has no AppQuery case, so a posted bean
 * reaches the form through its Gson-to-JSON default branch.
 */
package com.lorretra.manridyblelib.network.Bean.postBean;

import com.lorretra.manridyblelib.network.PathsEnum;

public class AppQueryBean extends Bean {

    private String app_identification = "iband";
    private String channel;

    public AppQueryBean(String channel) {
        super(PathsEnum.AppQuery);
        this.channel = channel;
    }

    public String getApp_identification() {
        return app_identification;
    }

    public void setApp_identification(String app_identification) {
        this.app_identification = app_identification;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
