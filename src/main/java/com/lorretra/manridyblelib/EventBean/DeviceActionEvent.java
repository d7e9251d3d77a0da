/*
 * Event that carries an action code in state, a result string (JSON for photo sending) and the
 * device the action belongs to.
 */
package com.lorretra.manridyblelib.EventBean;

public class DeviceActionEvent extends EventBean {
    public int state;
    public ChangesDeviceEvent changesData;
    public String result;

    /**
     * Uses the setters for state and changesData but assigns result directly.
     */
    public DeviceActionEvent(int state, String result, ChangesDeviceEvent changesData) {
        this.setState(state);
        this.result = result;
        this.setChangesData(changesData);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public ChangesDeviceEvent getChangesData() {
        return changesData;
    }

    public void setChangesData(ChangesDeviceEvent changesData) {
        this.changesData = changesData;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
