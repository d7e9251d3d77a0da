/*
 * Holds three private location-type codes and a filter that accepts every type code it is given.
 */
package com.lorretra.iband_new.map;

/**
 * 定位类型
 */
public class LocationType {
    private final static int NetWork = 161;
    private final static int GPS = 61;
    private final static int Offline = 66;

    public static boolean filter(int type){
        return true;
    }
}
