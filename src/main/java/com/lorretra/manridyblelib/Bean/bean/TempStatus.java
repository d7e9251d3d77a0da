/*
 * Holds an alarm switch, an alarm temperature defaulting to 38 and an integer AlarmTempSign, all
 * plain mutable fields with no range checks.
 */
package com.lorretra.manridyblelib.Bean.bean;

public class TempStatus {
    private boolean AlarmPower = false;
    private float AlarmTemp = 38;
    private int AlarmTempSign = 0;

    public boolean isAlarmPower() {
        return AlarmPower;
    }

    public void setAlarmPower(boolean alarmPower) {
        AlarmPower = alarmPower;
    }

    public float getAlarmTemp() {
        return AlarmTemp;
    }

    public void setAlarmTemp(float alarmTemp) {
        AlarmTemp = alarmTemp;
    }

    public int getAlarmTempSign() {
        return AlarmTempSign;
    }

    public void setAlarmTempSign(int alarmTempSign) {
        AlarmTempSign = alarmTempSign;
    }
}
