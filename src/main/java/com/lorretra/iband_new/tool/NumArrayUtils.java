/*
 * Builds lists of whole numbers as strings for pickers. Menstruation length runs 2 to 15 inclusive
 * (14 entries) and period length 15 to 90 inclusive (76 entries). Each call returns a new list.
 */
package com.lorretra.iband_new.tool;

import java.util.ArrayList;

public class NumArrayUtils {
    /**
     * 姨妈长度
     */
    public static ArrayList<String> getMenstruationLength(){
        ArrayList<String > periodList = new ArrayList<>();
        for (int i = 2; i <=15 ; i++) {
            periodList.add(String.valueOf(i));
        }
        return periodList;
    }
    /**
     * 姨妈周期
     */
    public static ArrayList<String> getPeriodLength(){
        ArrayList<String> list = new ArrayList<>();
        for (int i = 15; i <= 90; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }
}
