/*
 * Turns heart-rate readings and user profile data into display text and numbers. A lazily created
 * shared instance holds no state, so every method works only from its arguments; the methods that
 * return text read localized strings through App.instance, which must already be set.
 * getPeopleHRSituation sorts a rate into six levels by gender (1 versus any other value) and five
 * age bands. Six range getters return the bpm text for each of those levels, so a threshold
 * changed in one place must be changed in the other. Other helpers compute the spread of a sample
 * list, take square roots and convert an HH:mm:ss string to seconds.
 */
package com.lorretra.iband_new.tool;

import android.util.Log;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.application.App;

import java.util.List;

/**
 * 心率工具类
 */
public class ECGHRTool {
    /**
     * Shared instance; getInstance sets it once and never replaces it.
     */
    private static ECGHRTool instance;
    /**
     * The constructor is public, so callers can also build their own copies; the class keeps no
     * per-object fields, so every copy behaves the same.
     */
    public ECGHRTool() {
    }


    public static ECGHRTool getInstance() {
        // The outer check skips locking once the instance exists. The inner check under the lock
        // stops two threads that both saw null from each creating an object.
        if (instance == null) {
            synchronized (ECGHRTool.class) {
                if (instance == null) {
                    instance = new ECGHRTool();
                }
            }
        }
        return instance;
    }

    /**
     * 根据心率情況返回疲劳状况
     * @param hr 心率
     */
    public String getFatigue(int hr) {
        // Bands are checked in order on whole bpm: 0–80 gives hint_fatigue_0, 81–100
        // hint_fatigue_1 and 101–140 hint_fatigue_2. Anything else, including negative rates and
        // rates above 140, gives hint_fatigue_4. For example, 95 returns hint_fatigue_1 and 141
        // returns hint_fatigue_4.
        if (hr >= 0 && hr <= 80) {
            return App.instance.getString(R.string.hint_fatigue_0);
        } else if (hr > 80 && hr <= 100) {
            return App.instance.getString(R.string.hint_fatigue_1);
        } else if (hr > 100 && hr <= 140) {
            return App.instance.getString(R.string.hint_fatigue_2);
        } else {
            return App.instance.getString(R.string.hint_fatigue_4);
        }
    }


    /**
     * 计算HRV
     *
     * @param result 集合
     */
    public int calculationHRV(List<Integer> result) {
        // Computes a population standard deviation in integer arithmetic, truncating the mean, the
        // variance and the root. For [60, 62, 64]: the sum is 186 and the mean is 62; the squared
        // deviations are 4+0+4=8, the variance is 8/3=2, and sqrt(2)≈1.414 returns 1.
        int value = 0;
        int slandardDeviation = 0;
        for (int int_temp : result) {
            value += int_temp;
        }
        // The list must not be empty, because a size of zero makes this integer division throw
        // ArithmeticException. A null list or a null element throws NullPointerException in the
        // loop above.
        value = value / result.size();
        for (int int_temp : result) {
            slandardDeviation += (int_temp - value) * (int_temp - value);
        }
        // Divides by n rather than n-1, which gives the population variance.
        slandardDeviation = slandardDeviation / result.size();
        return (int) sqrt(slandardDeviation);
    }


    /**
     * Uses Newton's method: it starts from x = y and replaces x with the mean of x and y/x until
     * the two differ by at most x × 1e-15. For y = 2 the guesses run 2, 1.5, 1.4167, 1.41422 and
     * settle near 1.41421356.
     */
    public  double  sqrt(double y){
        // A negative input has no real root, so NaN is returned at once.
        if(y < 0){
            return Double.NaN ;
        }
        double x = y ;
        // For y = 0 the first test compares NaN (0/0), which is false, so the loop is skipped and
        // 0.0 is returned.
        while(Math.abs(x - y / x) > x * 1e-15){
            x  = (y / x + x) / 2.0 ;
        }
        return x ;

    }


    /**
     * 将时间字符串(HH:mm:ss)转换为秒数
     * @param ecgBleInfo
     */
    public int calculatingTime(String ecgBleInfo){
        // Reads a fixed layout: the digit pairs at indexes 0–1, 3–4 and 6–7 are hours, minutes and
        // seconds. Indexes 2 and 5 and anything past index 7 are ignored, and a null string throws
        // here. For "01:02:03" the result is 3600×1 + 60×2 + 3 = 3723.
        char[] runTimerArray = ecgBleInfo.toCharArray();
        int value = 0,a1 = 0,a2 = 0,b1 = 0,b2 = 0,c1 = 0,c2 = 0;
        for (int i = 0; i < runTimerArray.length; i++) {
            // A non-digit leaves value unchanged, so a non-digit at a field position takes the
            // last digit read before it, or 0 if no digit has been read yet.
            if (Character.isDigit(runTimerArray[i])) {
                value = Integer.parseInt(String.valueOf(runTimerArray[i]));
            }
            // In a shorter string the unread fields stay 0. For example, "12:30" gives 12×3600 +
            // 30×60 = 45000.
            if (i == 0) {
                a1 = value;
            } else if (i == 1) {
                a2 = value;
            } else if (i == 3) {
                b1 = value;
            } else if (i == 4) {
                b2 = value;
            } else if (i == 6) {
                c1 = value;
            } else if (i == 7) {
                c2 = value;
            }
        }
        // The string concatenation logs the six digits side by side, for example "010203".
        Log.i("ECG_LIST_ADAPTER","value is : "+a1+a2+b1+b2+c1+c2);
        // Each field holds two decimal digits, so the largest result is 99×3600 + 99×60 + 99 =
        // 362439. Minute and second values above 59 are added as they are.
        return 3600*(a1*10+a2)+60*(b1*10+b2)+(c1*10+c2);
    }

    /**
     * 获取计算结果EXCELLENT范围
     * @param gender
     * @param age
     */
    public String getVeryGoodHrRange (int gender, int age){
        // Returns the bpm text for the excellent level. Gender 1 uses the first table and every
        // other value uses the second. Each string equals the excellent band that
        // getPeopleHRSituation tests for the same gender and age.
        if (gender == 1) {
            // The age bands ≤25, 26–35, 36–45, 46–55 and ≥56 are tested in order; both gender
            // tables give the same ranges for ages up to 25.
            if (age <= 25) {
                return "49-55";
            } else if (age >= 26 && age <= 35) {
                return "49-54";
            } else if (age >= 36 && age <= 45) {
                return "50-56";
            } else if (age >= 46 && age <= 55) {
                return "50-57";
            } else if (age >= 56) {
                return "51-56";
            }
        } else {
            if (age <= 25) {
                return "49-55";
            } else if (age >= 26 && age <= 35) {
                return "54-59";
            } else if (age >= 36 && age <= 45) {
                return "54-59";
            } else if (age >= 46 && age <= 55) {
                return "54-60";
            } else if (age >= 56) {
                return "54-59";
            }
        }
        return App.instance.getString(R.string.abnormal_data);
    }
    /**
     * 获取计算结果WELL范围
     * @param gender
     * @param age
     */
    public String getTooGoodHrRange(int gender, int age) {
        // Uses the same gender and age split for the well level. For example, gender 1 at age 40
        // gives "57-62", the band getPeopleHRSituation labels well.
        if (gender == 1) {
            if (age <= 25) {
                return "56-61";
            } else if (age >= 26 && age <= 35) {
                return "55-61";
            } else if (age >= 36 && age <= 45) {
                return "57-62";
            } else if (age >= 46 && age <= 55) {
                return "58-63";
            } else if (age >= 56) {
                return "57-61";
            }
        } else {
            if (age <= 25) {
                return "56-61";
            } else if (age >= 26 && age <= 35) {
                return "60-64";
            } else if (age >= 36 && age <= 45) {
                return "60-64";
            } else if (age >= 46 && age <= 55) {
                return "61-65";
            } else if (age >= 56) {
                return "60-64";
            }
        }
        return App.instance.getString(R.string.abnormal_data);
    }


    /**
     * 获取计算结果GOOD范围
     * @param gender
     * @param age
     */
    public String getGoodHrRange(int gender, int age) {
        // Covers the good level. For example, a non-1 gender at age 50 gives "66-69".
        if (gender == 1) {
            if (age <= 25) {
                return "62-65";
            } else if (age >= 26 && age <= 35) {
                return "62-65";
            } else if (age >= 36 && age <= 45) {
                return "63-66";
            } else if (age >= 46 && age <= 55) {
                return "64-67";
            } else if (age >= 56) {
                return "62-67";
            }
        } else {
            if (age <= 25) {
                return "62-65";
            } else if (age >= 26 && age <= 35) {
                return "65-68";
            } else if (age >= 36 && age <= 45) {
                return "65-69";
            } else if (age >= 46 && age <= 55) {
                return "66-69";
            } else if (age >= 56) {
                return "65-68";
            }
        }
        return App.instance.getString(R.string.abnormal_data);
    }

    /**
     * 获取计算结果NORMAL范围
     * @param gender
     * @param age
     */
    public String getNormalHrRange(int gender, int age) {
        // Covers the normal level; each lower bound is one above the upper bound of the good range
        // for the same gender and age.
        if (gender == 1) {
            if (age <= 25) {
                return "66-69";
            } else if (age >= 26 && age <= 35) {
                return "66-70";
            } else if (age >= 36 && age <= 45) {
                return "67-70";
            } else if (age >= 46 && age <= 55) {
                return "68-71";
            } else if (age >= 56) {
                return "68-71";
            }
        } else {
            if (age <= 25) {
                return "66-69";
            } else if (age >= 26 && age <= 35) {
                return "69-72";
            } else if (age >= 36 && age <= 45) {
                return "70-73";
            } else if (age >= 46 && age <= 55) {
                return "70-73";
            } else if (age >= 56) {
                return "69-73";
            }
        }
        return App.instance.getString(R.string.abnormal_data);
    }


    /**
     * 获取计算结果SLIGHTLY_FASTER范围
     * @param gender
     * @param age
     */
    public String getTooFastHrRange(int gender, int age) {
        // Covers the slightly faster level. Each upper bound is one below the number in the "N+"
        // string that getVeryFastHrRange returns for the same gender and age.
        if (gender == 1) {
            if (age <= 25) {
                return "70-81";
            } else if (age >= 26 && age <= 35) {
                return "71-81";
            } else if (age >= 36 && age <= 45) {
                return "71-82";
            } else if (age >= 46 && age <= 55) {
                return "72-83";
            } else if (age >= 56) {
                return "72-81";
            }
        } else {
            if (age <= 25) {
                return "70-81";
            } else if (age >= 26 && age <= 35) {
                return "73-82";
            } else if (age >= 36 && age <= 45) {
                return "74-84";
            } else if (age >= 46 && age <= 55) {
                return "74-83";
            } else if (age >= 56) {
                return "74-83";
            }
        }
        return App.instance.getString(R.string.abnormal_data);
    }


    /**
     * 获取计算结果TOO_FAST范围
     * @param gender
     * @param age
     */
    public String getVeryFastHrRange(int gender, int age) {
        // The value "N+" is the lowest rate classed as too fast, with no upper limit.
        if (gender == 1) {
            if (age <= 25) {
                return "82+";
            } else if (age >= 26 && age <= 35) {
                return "82+";
            } else if (age >= 36 && age <= 45) {
                return "83+";
            } else if (age >= 46 && age <= 55) {
                return "84+";
            } else if (age >= 56) {
                return "82+";
            }
        } else {
            if (age <= 25) {
                return "82+";
            } else if (age >= 26 && age <= 35) {
                return "83+";
            } else if (age >= 36 && age <= 45) {
                return "85+";
            } else if (age >= 46 && age <= 55) {
                return "84+";
            } else if (age >= 56) {
                return "84+";
            }
        }
        return App.instance.getString(R.string.abnormal_data);
    }
    /**
     * 判断当前心率数值与用户年龄性别对应
     * @param gender 性别
     * @param age 年龄
     * @param hr 心率数值
     */
    public String getPeopleHRSituation(int gender, int age, int hr) {
        // Goes through gender, then age band, then six bpm bands in ascending order, and the first
        // match picks the label. For example, a non-1 gender at age 30 with hr 58 falls in 54–59
        // and returns excellent, while hr 85 is at least 83 and returns too_fast.
        if (gender == 1) {
            if (age <= 25) {
                if (hr >= 49 && hr <= 55) {
                    return App.instance.getString(R.string.excellent);
                } else if (hr >= 56 && hr <= 61) {
                    return App.instance.getString(R.string.well);
                } else if (hr >= 62 && hr <= 65) {
                    return App.instance.getString(R.string.good);
                } else if (hr >= 66 && hr <= 69) {
                    return App.instance.getString(R.string.normal);
                } else if (hr >= 70 && hr <= 81) {
                    return App.instance.getString(R.string.slightly_faster);
                } else if (hr >= 82) {
                    return App.instance.getString(R.string.too_fast);
                }
            } else if (age >= 26 && age <= 35) {
                if (hr >= 49 && hr <= 54) {
                    return App.instance.getString(R.string.excellent);
                } else if (hr >= 55 && hr <= 61) {
                    return App.instance.getString(R.string.well);
                } else if (hr >= 62 && hr <= 65) {
                    return App.instance.getString(R.string.good);
                } else if (hr >= 66 && hr <= 70) {
                    return App.instance.getString(R.string.normal);
                } else if (hr >= 71 && hr <= 81) {
                    return App.instance.getString(R.string.slightly_faster);
                } else if (hr >= 82) {
                    return App.instance.getString(R.string.too_fast);
                }
            } else if (age >= 36 && age <= 45) {
                if (hr >= 50 && hr <= 56) {
                    return App.instance.getString(R.string.excellent);
                } else if (hr >= 57 && hr <= 62) {
                    return App.instance.getString(R.string.well);
                } else if (hr >= 63 && hr <= 66) {
                    return App.instance.getString(R.string.good);
                } else if (hr >= 67 && hr <= 70) {
                    return App.instance.getString(R.string.normal);
                } else if (hr >= 71 && hr <= 82) {
                    return App.instance.getString(R.string.slightly_faster);
                } else if (hr >= 83) {
                    return App.instance.getString(R.string.too_fast);
                }
            } else if (age >= 46 && age <= 55) {
                if (hr >= 50 && hr <= 57) {
                    return App.instance.getString(R.string.excellent);
                } else if (hr >= 58 && hr <= 63) {
                    return App.instance.getString(R.string.well);
                } else if (hr >= 64 && hr <= 67) {
                    return App.instance.getString(R.string.good);
                } else if (hr >= 68 && hr <= 71) {
                    return App.instance.getString(R.string.normal);
                } else if (hr >= 72 && hr <= 83) {
                    return App.instance.getString(R.string.slightly_faster);
                } else if (hr >= 84) {
                    return App.instance.getString(R.string.too_fast);
                }
            } else if (age >= 56) {
                if (hr >= 51 && hr <= 56) {
                    return App.instance.getString(R.string.excellent);
                } else if (hr >= 57 && hr <= 61) {
                    return App.instance.getString(R.string.well);
                } else if (hr >= 62 && hr <= 67) {
                    return App.instance.getString(R.string.good);
                } else if (hr >= 68 && hr <= 71) {
                    return App.instance.getString(R.string.normal);
                } else if (hr >= 72 && hr <= 81) {
                    return App.instance.getString(R.string.slightly_faster);
                } else if (hr >= 82) {
                    return App.instance.getString(R.string.too_fast);
                }
            }
        } else {
            // For any gender other than 1, the ≤25 band repeats the gender 1 thresholds, while the
            // older bands start at 54 bpm.
            if (age <= 25) {
                if (hr >= 49 && hr <= 55) {
                    return App.instance.getString(R.string.excellent);
                } else if (hr >= 56 && hr <= 61) {
                    return App.instance.getString(R.string.well);
                } else if (hr >= 62 && hr <= 65) {
                    return App.instance.getString(R.string.good);
                } else if (hr >= 66 && hr <= 69) {
                    return App.instance.getString(R.string.normal);
                } else if (hr >= 70 && hr <= 81) {
                    return App.instance.getString(R.string.slightly_faster);
                } else if (hr >= 82) {
                    return App.instance.getString(R.string.too_fast);
                }
            } else if (age >= 26 && age <= 35) {
                if (hr >= 54 && hr <= 59) {
                    return App.instance.getString(R.string.excellent);
                } else if (hr >= 60 && hr <= 64) {
                    return App.instance.getString(R.string.well);
                } else if (hr >= 65 && hr <= 68) {
                    return App.instance.getString(R.string.good);
                } else if (hr >= 69 && hr <= 72) {
                    return App.instance.getString(R.string.normal);
                } else if (hr >= 73 && hr <= 82) {
                    return App.instance.getString(R.string.slightly_faster);
                } else if (hr >= 83) {
                    return App.instance.getString(R.string.too_fast);
                }
            } else if (age >= 36 && age <= 45) {
                if (hr >= 54 && hr <= 59) {
                    return App.instance.getString(R.string.excellent);
                } else if (hr >= 60 && hr <= 64) {
                    return App.instance.getString(R.string.well);
                } else if (hr >= 65 && hr <= 69) {
                    return App.instance.getString(R.string.good);
                } else if (hr >= 70 && hr <= 73) {
                    return App.instance.getString(R.string.normal);
                } else if (hr >= 74 && hr <= 84) {
                    return App.instance.getString(R.string.slightly_faster);
                } else if (hr >= 85) {
                    return App.instance.getString(R.string.too_fast);
                }
            } else if (age >= 46 && age <= 55) {
                if (hr >= 54 && hr <= 60) {
                    return App.instance.getString(R.string.excellent);
                } else if (hr >= 61 && hr <= 65) {
                    return App.instance.getString(R.string.well);
                } else if (hr >= 66 && hr <= 69) {
                    return App.instance.getString(R.string.good);
                } else if (hr >= 70 && hr <= 73) {
                    return App.instance.getString(R.string.normal);
                } else if (hr >= 74 && hr <= 83) {
                    return App.instance.getString(R.string.slightly_faster);
                } else if (hr >= 84) {
                    return App.instance.getString(R.string.too_fast);
                }
            } else if (age >= 56) {
                if (hr >= 54 && hr <= 59) {
                    return App.instance.getString(R.string.excellent);
                } else if (hr >= 60 && hr <= 64) {
                    return App.instance.getString(R.string.well);
                } else if (hr >= 65 && hr <= 68) {
                    return App.instance.getString(R.string.good);
                } else if (hr >= 69 && hr <= 73) {
                    return App.instance.getString(R.string.normal);
                } else if (hr >= 74 && hr <= 83) {
                    return App.instance.getString(R.string.slightly_faster);
                } else if (hr >= 84) {
                    return App.instance.getString(R.string.too_fast);
                }
            }
        }
        // Each age band's six ranges run without gaps up to an open top, so this line is reached
        // only when hr lies below the lowest band. For example, gender 1, age 20 and hr 45 return
        // missing_data, as does any negative rate.
        return App.instance.getString(R.string.missing_data);
    }

}
