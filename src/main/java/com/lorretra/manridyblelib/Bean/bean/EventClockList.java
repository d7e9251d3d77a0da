/*
 * Keeps a mutable list of EventClock entries. Each entry holds an hour and minute, an on/off flag,
 * a weekday bitmask and event text. From the hour and minute it derives clockDate, the next time
 * that hour and minute comes round, formatted by TimeUtil. clockDate is recomputed only by
 * setClockTime, which runs from the three-argument and string constructors and from
 * setClockOnOFF(true). Changing the hour or minute alone leaves clockDate unchanged.
 */
package com.lorretra.manridyblelib.Bean.bean;

import com.lorretra.manridyblelib.BleTool.TimeUtil;

import java.util.ArrayList;

public class EventClockList {
    /**
     * Starts empty, so getList never returns null unless setList stores null.
     */
    private ArrayList<EventClock> list = new ArrayList<>();

    /**
     * Returns the held list itself, so adding to or removing from it changes this object.
     */
    public ArrayList<EventClock> getList() {
        return list;
    }

    public void setList(ArrayList<EventClock> list) {
        this.list = list;
    }

    public static class EventClock {
        private int clockHour = 0;
        private int clockMin = 0;
        private String clockDate = "";
        private boolean clockOnOFF = false;
        private int week = 0;
        private String event = "";

        /**
         * Unlike the other constructors this one does not call setClockTime, so clockDate stays ""
         * until something else computes it.
         */
        public EventClock(int clockHour, int clockMin) {
            this.clockHour = clockHour;
            this.clockMin = clockMin;
        }

        public EventClock(int clockHour, int clockMin, boolean clockOnOFF) {
            this.clockHour = clockHour;
            this.clockMin = clockMin;
            this.clockOnOFF = clockOnOFF;
            setClockTime();
        }

        public EventClock(String time, boolean clockOnOFF) {
            // Expects "H:M"; text without a colon throws ArrayIndexOutOfBoundsException and
            // non-digits throw NumberFormatException, both out of the constructor.
            String[] Ahms = time.split(":");
            clockHour = Integer.valueOf(Ahms[0]);
            clockMin = Integer.valueOf(Ahms[1]);
            this.clockOnOFF = clockOnOFF;
            setClockTime();
        }

        public String getClockDate() {
            return clockDate;
        }

        public void setClockDate(String clockDate) {
            this.clockDate = clockDate;
        }

        public void setClockTime(){
            try {
                // Current time cut down to the start of its minute, so the result lands exactly on
                // the clock's minute.
                long    systemCurrentTime = System.currentTimeMillis()/(60*1000)*(60*1000);
                String [] currentTime = TimeUtil.getNowHMTime().split(":");
                // Minutes since midnight now, e.g. 22:30 gives 1350.
                long currentMin = Integer.valueOf(currentTime[0])*60 + Integer.valueOf(currentTime[1]);
                long clockMin = clockHour*60+this.clockMin;
                long clock = clockMin - currentMin;
                // A difference of zero or less means the time has passed today, so a day is added;
                // e.g. clock 07:15 (435) at 22:30 gives 435-1350 = -915, +1440 = 525 minutes
                // ahead. A clock equal to the current minute is therefore set for tomorrow.
                clock = clock <= 0 ? clock+24*60 : clock;
                long tempDate = systemCurrentTime + clock*60*1000;
                clockDate = TimeUtil.longToYMDHMTime(tempDate);
            }catch (Exception e){
                clockDate = "";
            }
        }

        /**
         * Returns 0 when parsing clockDate throws.
         */
        public long getClockTimeLong(){
            try{
                return TimeUtil.TimeYMDHMTolong(clockDate);
            }catch (Exception e){
                return 0;
            }
        }

        public int getClockHour() {
            return clockHour;
        }

        public void setClockHour(int clockHour) {
            this.clockHour = clockHour;
        }

        public int getClockMin() {
            return clockMin;
        }

        public void setClockMin(int clockMin) {
            this.clockMin = clockMin;
        }

        public boolean isClockOnOFF() {
            return clockOnOFF;
        }

        public void setClockOnOFF(boolean clockOnOFF) {
            this.clockOnOFF = clockOnOFF;
            // Only switching on refreshes clockDate; switching off keeps the previous value.
            if (this.clockOnOFF){
                setClockTime();
            }
        }

        public int getWeek() {
            return week;
        }

        /**
         * Takes the raw bitmask: bit 0 is Sunday through bit 6 Saturday, matching the boolean
         * overload.
         */
        public void setWeek(int week) {
            this.week = week;
        }

        public void setWeek(boolean sun, boolean mon, boolean tues, boolean wed, boolean thur,
                            boolean fri, boolean sat) {
            week = 0;
            // Each bit is added at most once, so the sum equals a bitwise OR; e.g. Monday and
            // Friday give 2 + 32 = 34.
            week = week + (sun ? 1 << 0 : 0);
            week = week + (mon ? 1 << 1 : 0);
            week = week + (tues ? 1 << 2 : 0);
            week = week + (wed ? 1 << 3 : 0);
            week = week + (thur ? 1 << 4 : 0);
            week = week + (fri ? 1 << 5 : 0);
            week = week + (sat ? 1 << 6 : 0);
        }

        public boolean isSun() {
            // Each day getter tests one bit, so bits above 6 in a raw value are ignored.
            return ((week >> 0) & 1) == 1;
        }
        public boolean isMon() {
            return ((week >> 1) & 1) == 1;
        }

        public boolean isTues() {
            return ((week >> 2) & 1) == 1;
        }

        public boolean isWed() {
            return ((week >> 3) & 1) == 1;
        }

        public boolean isThur() {
            return ((week >> 4) & 1) == 1;
        }

        public boolean isFri() {
            return ((week >> 5) & 1) == 1;
        }

        public boolean isSat() {
            return ((week >> 6) & 1) == 1;
        }

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public String getTime(){
            return addZeroToInt(clockHour)+":"+addZeroToInt(clockMin);
        }

        /**
         * Pads single digits to two characters, e.g. 7 gives "07" and 12 stays "12", so getTime
         * yields "07:05" for 7 and 5.
         */
        private String addZeroToInt(int time){
            return time <= 9 ? "0"+time : ""+time;
        }
    }
}
