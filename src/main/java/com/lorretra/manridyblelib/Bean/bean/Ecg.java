package com.lorretra.manridyblelib.Bean.bean;

import java.util.List;

/**
 * One ECG packet: state (low nibble), method (high nibble) and its samples.
 */
public class Ecg {
    private int state;
    private int method;
    private List<Integer> ecgs;

    public Ecg(int state, int method, List<Integer> ecgs) {
        this.state = state;
        this.method = method;
        this.ecgs = ecgs;
    }

    public int getState() {
        return state;
    }

    public int getMethod() {
        return method;
    }

    public List<Integer> getEcgs() {
        return ecgs;
    }
}
