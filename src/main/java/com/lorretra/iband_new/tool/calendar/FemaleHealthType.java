/*
 * Lists the cycle phase a calendar day can be given; nullPeriod means no phase could be worked
 * out.
 */
package com.lorretra.iband_new.tool.calendar;

public enum FemaleHealthType {
    MenstrualPeriod,
    FertilePeriod,
    SafePeriod,
    PregnancyPeriod,
    nullPeriod
}
