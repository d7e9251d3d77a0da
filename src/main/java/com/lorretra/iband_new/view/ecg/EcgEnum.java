/*
 * Declares an enum with no constants, so it has no values.
 */
package com.lorretra.iband_new.view.ecg;

public enum EcgEnum {
}
