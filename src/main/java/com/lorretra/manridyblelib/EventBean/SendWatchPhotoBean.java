package com.lorretra.manridyblelib.EventBean;

/**
 * Progress of a watch-face image transfer, sent as JSON in DeviceActionEvent 200003.
 * progress is 0..1 (meaningful while state is 1, sending); state 0 done, -1 failed.
 */
public class SendWatchPhotoBean {
    private double progress;
    private int state;

    public SendWatchPhotoBean(double progress, int state) {
        this.progress = progress;
        this.state = state;
    }

    public double getProgress() {
        return progress;
    }

    public int getState() {
        return state;
    }
}
