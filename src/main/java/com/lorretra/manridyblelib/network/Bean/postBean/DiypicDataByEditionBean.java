package com.lorretra.manridyblelib.network.Bean.postBean;

import com.lorretra.manridyblelib.network.PathsEnum;

/**
 * DIY dial resources of one firmware (device id = firmware type) and edition. HttpTool posts the
 * Gson fields, so the form keys are device_id and edition.
 */
public class DiypicDataByEditionBean extends Bean {
    private String device_id;
    private String edition;

    public DiypicDataByEditionBean() {
        super(PathsEnum.getDiypicDataByEdition);
    }

    public String getDeviceId() {
        return device_id;
    }

    public void setDeviceId(String deviceId) {
        this.device_id = deviceId;
    }

    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }
}
