package com.lorretra.iband_new.tool;

/**
 * Metric/imperial conversions for the unit setting. Lengths and weights shown in pickers are
 * whole numbers, so those conversions round to int; distances and speeds keep their fraction
 * (as float, the type the distance displays use).
 */
public class CheckUtil {

    private static final double KM_PER_MI = 1.609344;
    private static final double FT_PER_M = 3.2808399;
    private static final double CM_PER_IN = 2.54;
    private static final double LB_PER_KG = 2.20462262;

    public static float kmToMi(double km) {
        return (float) (km / KM_PER_MI);
    }

    /** Metres (per second) to feet (per second). */
    public static float MToFt(float m) {
        return (float) (m * FT_PER_M);
    }

    public static int cmToIn(double cm) {
        return (int) Math.round(cm / CM_PER_IN);
    }

    public static int inToCm(int in) {
        return (int) Math.round(in * CM_PER_IN);
    }

    public static int kgToLb(double kg) {
        return (int) Math.round(kg * LB_PER_KG);
    }

    public static int lbToKg(int lb) {
        return (int) Math.round(lb / LB_PER_KG);
    }
}
