package com.lorretra.manridyblelib.network.Bean.postBean;

import com.lorretra.manridyblelib.network.PathsEnum;

/**
 * Query of a device's WeChat registration by MAC (no colons), sent as a path segment.
 */
public class WeChatQueryBean extends Bean {
    private String macId;

    public WeChatQueryBean() {
        super(PathsEnum.WeChatQuery);
    }

    public String getMacId() {
        return macId;
    }

    public void setMacId(String macId) {
        this.macId = macId;
    }
}
