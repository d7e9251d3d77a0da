/*
 * Three shape choices, square, round and rectangle, as enum constants.
 */
package com.lorretra.iband_new.dialog;

public enum UCropShapeEnum {
    Square,
    Round,
    Rectangle
}
