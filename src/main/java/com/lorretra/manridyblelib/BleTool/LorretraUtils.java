package com.lorretra.manridyblelib.BleTool;

/**
 * Distance and stride helpers.
 */
public class LorretraUtils {
    public static final double KM_PER_MILE = 1.609344;

    /** Miles to kilometres. */
    public static double MiTOkm(double mi) {
        return mi * KM_PER_MILE;
    }

    /** Stride in cm estimated from the height in cm (height x 0.415). */
    public static int height2Step(int heightCm) {
        return (int) Math.round(heightCm * 0.415);
    }

    /** A stored distance in km shown in the unit: 0 km, 1 miles. */
    public static float mi_km_float(float km, int unit) {
        return unit == 1 ? (float) (km / KM_PER_MILE) : km;
    }
}
