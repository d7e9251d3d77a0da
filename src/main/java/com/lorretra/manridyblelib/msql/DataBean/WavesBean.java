package com.lorretra.manridyblelib.msql.DataBean;

import java.util.ArrayList;

/**
 * Gson bean of a run of ECG samples, stored as EcgModel.waves_json.
 */
public class WavesBean {
    private ArrayList<WaveData> save_waves = new ArrayList<>();

    /** Never null; callers add to it in place. */
    public ArrayList<WaveData> getSave_waves() {
        if (save_waves == null) save_waves = new ArrayList<>();
        return save_waves;
    }

    public static class WaveData {
        private int x;

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }
    }
}
