/*
 * Works out menstrual-cycle phases and status text from static state loaded by init: the last
 * period start, the period length, the cycle length, and the pregnancy flag and date. Each date is
 * cut to the start of its day and then placed in the cycle by its day distance from the last
 * start, modulo the cycle length, counting forward after that start or backward before it. The
 * fertile window sits at a fixed distance from the cycle end, from day cycle − 18 to day cycle −
 * 9; for a 28-day cycle that is days 10 to 19. getType caches results by day in a static map that
 * init clears, so init must run before any lookup and again whenever the data changes.
 */
package com.lorretra.iband_new.tool.calendar;

import android.content.Context;

import com.haibin.calendarview.Calendar;
import com.lorretra.iband_new.R;
import com.lorretra.manridyblelib.Bean.bean.FemaleHealthBean;
import com.lorretra.manridyblelib.BleTool.TimeUtil;

import java.util.HashMap;

public class FemaleHealthUtils {


    private static final int ovulationDay = 14; // 排卵日  计算排卵日为下次月经前一天的前14天
    private static final int beforeOvulationDay = 4; // 受孕日
    private static final int afterOvulationDay = 5; //易孕期

    /**
     * Milliseconds in one day; 86,400,000 still fits in int arithmetic.
     */
    public static final long  DAY = 1000 * 60 * 60 * 24;

    private static int menstrualDays = 0;  //月经天数
    private static int menstrualCycle = 0; //月经周期
    private static long recent = 0; //上次月经时间

    private static boolean pregnancy = false; //孕期状态
    private static long pregnancyData = 0;  //怀孕日

    /**
     * Keys are the start-of-day millisecond values written as strings.
     */
    private static final HashMap<String, FemaleHealthType> hashMap = new HashMap<>();

    /**
     * With a null bean, only the period values are reset to 0, while pregnancy and pregnancyData
     * keep their old values. A zero value makes getType return nullPeriod when the pregnancy flag
     * is off.
     */
    public static void init(FemaleHealthBean bean){
        if(bean != null){
            recent = initDate(bean.getLastTime());
            menstrualDays = bean.getMenstruationLength();
            menstrualCycle = bean.getPeriodLength();
            pregnancy      = bean.isPregnancy();
            pregnancyData  = bean.getPregnancyData();
        }else {
            recent = 0 ;
            menstrualDays = 0;
            menstrualCycle = 0;
        }
        hashMap.clear();
    }

    private static long initDate(long date){
        // Removes the time of day by formatting to year-month-day and parsing back, so comparing
        // two values compares whole days.
        return TimeUtil.YMD2Long(TimeUtil.long2YMD(date));
    }

    /**
     * Returns the start of the day after the current cycle ends. Example: cycle 28, and
     * getDay(recent, date) is 9. Then (9+1)%28 = 10 gives a remaining 18, plus 1 makes 19, so the
     * result is date + 19 days, which is recent + 28 days. For a date 3 days before recent,
     * (3−1)%28 + 1 = 3 lands on recent itself.
     */
    public static long getNextDay(long date){
        date = initDate(date);
        int day;
        if (date >= recent){
            day = (TimeUtil.getDay(recent, date) + 1) % menstrualCycle;
            day = day == 0 ? menstrualCycle : day;
            day = menstrualCycle - day;
        }else {
            day = (TimeUtil.getDay(date, recent) - 1) % menstrualCycle;
        }
        day = day + 1;
        return date + day*DAY ;
    }



    /**
     * When pregnancy is set, the day count from date to pregnancyData is shown, and the text is
     * empty once that date has passed. Otherwise, day is the date's 1-based position in the cycle.
     * Example: cycle 28, 5 period days, day 12 falls in window 10–19, giving ovulation 12−10+1 =
     * 3. Day 22 gives safe 22−19 = 3.
     */
    public static String getCurrentText(Context context, long time){
        long date = initDate(time);
        if(pregnancy){
            int day = TimeUtil.getDay(date, pregnancyData);
            if (day >= 0){
                return context.getString(R.string.before_due_date, day);
            }
            return "";
        }else {
            int day ;
            if (date >= recent){
                day = (TimeUtil.getDay(recent, date) + 1) % menstrualCycle;
                day = day == 0 ? menstrualCycle : day;
            }else {
                // Counts backward from recent. One day before it gives (1−1)%28 = 0 and then 28 −
                // 0 = 28, which is the last day of the previous cycle.
                day = (TimeUtil.getDay(date, recent) - 1) % menstrualCycle;
                day = menstrualCycle-day;
            }
            if (day <= menstrualDays){
                return context.getString(R.string.menstrual_period,day);
            }else {
                int beginFertile = menstrualCycle - ovulationDay - beforeOvulationDay;
                int endFertile   = menstrualCycle - ovulationDay + afterOvulationDay;

                if(day < beginFertile){
                    return context.getString(R.string.safe_period, day-menstrualDays);
                } else if(day > endFertile){
                    return context.getString(R.string.safe_period, day-endFertile);
                }else {
                    // If the window starts inside the period, the ovulation count is measured from
                    // the end of the period instead.
                    if (beginFertile < menstrualDays){
                        return context.getString(R.string.ovulation, day-menstrualDays);
                    }else {
                        return context.getString(R.string.ovulation,day - beginFertile + 1);
                    }
                }
            }
        }

    }

    public static FemaleHealthType getType(Calendar calendar){
        // Uses the timestamp of the calendar cell.
        return getType(calendar.getTimeInMillis());
    }
    public static FemaleHealthType getType(long date){
        FemaleHealthType healthType = FemaleHealthType.nullPeriod;
        // While pregnant, only the exact pregnancyData day is marked. Every other day is
        // nullPeriod, and none of these results is cached.
        if(pregnancy){
            //如果孕期有效返回 怀孕日期
            if (initDate(date) == pregnancyData){
                return FemaleHealthType.PregnancyPeriod;
            }
        }else {
            // Returns nullPeriod when any cycle value is zero, which also prevents the modulo
            // below from dividing by zero.
            if (recent == 0 || menstrualDays == 0 || menstrualCycle == 0)return healthType;
            //计算上次月经时间与当前时间差	如果这个差 超过或者低于一个周期取模
            date = initDate(date);
            if(hashMap.containsKey(date +"")){
                return hashMap.get(date + "");
            }
            // The recorded start day is always part of the period.
            if(recent == date){
                healthType = FemaleHealthType.MenstrualPeriod;
            }else if(date > recent){
                //当前日期大于经前日期 判断当前记录是否大于取模月经周期
                int day = (TimeUtil.getDay(recent, date) + 1) % menstrualCycle;
                day = day == 0 ? menstrualCycle : day;
                if(day <= menstrualDays){
                    healthType = FemaleHealthType.MenstrualPeriod ;
                }else {
                    int beginFertile = menstrualCycle - ovulationDay - beforeOvulationDay;
                    int endFertile   = menstrualCycle - ovulationDay + afterOvulationDay;
                    if(day >= beginFertile && day <= endFertile){
                        healthType = FemaleHealthType.FertilePeriod ;
                    }else {
                        healthType = FemaleHealthType.SafePeriod;
                    }
                }
            }else {
                //当前日期小于经前日期 判断当前记录是否大于取模月经周期
                int day = (TimeUtil.getDay(date, recent) - 1) % menstrualCycle;
                day = menstrualCycle - day;
                day = day == 0 ? menstrualCycle : day;
                if (day <= menstrualDays){
                    // Returns straight away, so period days before recent are not put in the
                    // cache.
                    return  FemaleHealthType.MenstrualPeriod;
                }else {
                    int beginFertile = menstrualCycle - ovulationDay - beforeOvulationDay;
                    int endFertile   = menstrualCycle - ovulationDay +  afterOvulationDay;
                    if(day >= beginFertile && day <= endFertile){
                        healthType = FemaleHealthType.FertilePeriod ;
                    }else {
                        healthType = FemaleHealthType.SafePeriod;
                    }
                }
            }
            // Caches the result so that redrawing the same day does not repeat the calculation.
            hashMap.put(date+"",healthType);
        }

        return healthType;
    }

}
