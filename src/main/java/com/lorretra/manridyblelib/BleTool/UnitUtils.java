/*
 * Converts between Fahrenheit and Celsius with factor 1.8 and offset 32; 212 gives 100.
 */
package com.lorretra.manridyblelib.BleTool;

/**
 * 温度单位转换
 */
public class UnitUtils {

    public static float getCelsius(float f){
        return (f - 32) / 1.8f;
    }
    public static float getFahrenheit(float c){
        return c * 1.8f+32;
    }

}
