/*
 * Builds a read request for the last seven days of step-count deltas and logs a response to it:
 * each data point with its start, end and step count, then the summed total. The two public
 * methods do not call each other. The caller runs the request from queryFitnessData through the
 * Fitness API and hands the resulting response to printData. Both methods print times through
 * format.
 */
package com.lorretra.iband_new.tool.fit;

import android.util.Log;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Reads back the step data stored in Google Fit and logs it, to check an upload.
 */
public class GoogleFitLog {

    private static final String TAG = "GoogleFitLog";

    /**
     * Step deltas of the last seven days up to now.
     */
    public static DataReadRequest queryFitnessData() {
        Calendar cal = Calendar.getInstance();
        long endTime = cal.getTimeInMillis();
        // Stepping back by DAY_OF_YEAR lets Calendar carry across month and year ends; an end
        // early in January gives a start in December of the year before.
        cal.add(Calendar.DAY_OF_YEAR, -7);
        long startTime = cal.getTimeInMillis();
        Log.i(TAG, "Range Start: " + format(startTime));
        Log.i(TAG, "Range End: " + format(endTime));
        return new DataReadRequest.Builder()
                .read(DataType.TYPE_STEP_COUNT_DELTA)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .build();
    }

    public static void printData(DataReadResponse dataReadResult) {
        // The sum covers every point of every data set in the response, so the same interval
        // returned in two sets is counted twice.
        int total = 0;
        for (DataSet dataSet : dataReadResult.getDataSets()) {
            Log.i(TAG, "Data set with " + dataSet.getDataPoints().size() + " points");
            for (DataPoint dp : dataSet.getDataPoints()) {
                // asInt holds because the request asks only for step deltas, whose FIELD_STEPS
                // value is an integer.
                int steps = dp.getValue(Field.FIELD_STEPS).asInt();
                total += steps;
                Log.i(TAG, "\tStart: " + format(dp.getStartTime(TimeUnit.MILLISECONDS))
                        + "\tEnd: " + format(dp.getEndTime(TimeUnit.MILLISECONDS))
                        + "\tSteps: " + steps);
            }
        }
        Log.i(TAG, "Total steps read: " + total);
    }

    private static String format(long time) {
        // A new formatter on each call shares no state between threads, since SimpleDateFormat is
        // not thread-safe; times are shown in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }
}
