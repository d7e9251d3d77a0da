package com.lorretra.manridyblelib.network.Bean.ResponseBean;

/**
 * Reply of getSurveyData: status 1 means the feedback was stored.
 */
public class getSurveyData_Bean {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
