/*
 * Records a phone-sensor walk as one StepModel row, which is saved when created and saved again
 * once a second. The constructor registers the step detector and step counter (KitKat and later),
 * reads the user's weight and schedules this task on a Timer straight away. onSensorChanged raises
 * the shared step total mDetector. Each tick of run derives distance, minutes, run time and
 * calories from that total, saves them and passes the model to the listener. pause and start only
 * flip a flag that both paths read, and onDestroy unregisters the sensors and cancels the timer.
 */
package com.lorretra.iband_new.map.step;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.msql.DataBean.StepModel;
import com.lorretra.manridyblelib.msql.DataBean.UserModel;
import com.lorretra.manridyblelib.msql.IbandDB;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class StepTool extends TimerTask implements SensorEventListener {

    private Timer timer;
    private stepListener listener;
    private StepModel stepModel;
    /**
     * Counts paused seconds: run adds one per tick while paused, and upModel subtracts pauseTime *
     * 1000 ms from the elapsed time.
     */
    private long pauseTime = 0;
    private long beginTime = 0;
    private boolean isPause = false;
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
    private Date runRecordDate;
    private int weight = 60;
    /**
     * Set by the first detector event, after which counter readings stop adding steps, so the two
     * sensors are not both counting at once.
     */
    private boolean detector = false;
    private float step_counter = 0;

    private int mDetector;


    private SensorManager mSensorManager;
    private Sensor mStepCount;
    private Sensor mStepDetector;

    public void setListener(stepListener listener) {
        this.listener = listener;
    }

    public void onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mSensorManager.unregisterListener(this, mStepDetector);
            mSensorManager.unregisterListener(this, mStepCount);
        }
        timer.cancel();
    }

    public void start() {
        isPause = false;
    }

    public void pause() {
        isPause = true;
    }

    public StepTool(BaseActivity act) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mSensorManager = (SensorManager) act.getSystemService(Context.SENSOR_SERVICE);
            mStepCount = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            mStepDetector = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
            mSensorManager.registerListener(this, mStepDetector, SensorManager.SENSOR_DELAY_FASTEST);
            mSensorManager.registerListener(this, mStepCount, SensorManager.SENSOR_DELAY_FASTEST);
        }
        // Keeps the default of 60 when there is no user or the stored weight is not an integer.
        UserModel user = IbandDB.getInstance().getUser();
        if (user != null) {
            try {
                weight = Integer.parseInt(user.getUserWeight());
            } catch (Exception ignored) {
            }
        }
        // Starting one second back makes the first tick, which runs immediately, already report
        // 00:00:01.
        beginTime = System.currentTimeMillis() - 1000;
        runRecordDate = new Date();
        stepModel = new StepModel();
        stepModel.setStepDate(TimeUtil.getYMDHMSTime(runRecordDate));
        stepModel.setStepDay(TimeUtil.getYMD(runRecordDate));
        stepModel.setStepType(2);
        stepModel.setSportMode(0x3EA);
        stepModel.setRunTime("00:00:00");
        stepModel.setStepMileage(0);
        stepModel.save();
        timer = new Timer();
        // First run at once, then every 1000 ms; run executes on the Timer's own thread, so onStep
        // also arrives off the main thread.
        timer.schedule(this, 0, 1000);
    }


    @Override
    public void run() {
        if (isPause) {
            pauseTime++;
        } else {
            upModel();
            if (listener != null) {
                listener.onStep(stepModel);
            }
        }
    }


    private void upModel() {
        long millis = System.currentTimeMillis();
        stepModel.setUpdateDate(System.currentTimeMillis());
        stepModel.setStepNum(mDetector);

        // Mileage is the step count times 0.75, truncated: 100 steps give 75.
        double v = mDetector * 0.75;
        stepModel.setStepMileage((int) v);
        // Whole minutes of unpaused time by integer division: 125 s elapsed minus 5 paused seconds
        // leaves 120 s, stored as 2.
        stepModel.setStepTime((int) ((millis - beginTime - pauseTime * 1000) / 1000 / 60));
        String runTime = stampToDate(millis - beginTime - pauseTime * 1000);
        stepModel.setRunTime(runTime);
        // Calories from weight, mileage in thousands and the factor 1.036, truncated: weight 60
        // and mileage 75 give 60 * 0.075 * 1.036 = 4.66, stored as 4.
        int i = (int) (weight * (v / 1000) * 1.036);
        stepModel.setStepCalorie(i);
        stepModel.save();
    }

    public interface stepListener {
        void onStep(StepModel stepModel);
    }


    /**
     * Seconds of unpaused run time per thousand units of m, shown as min:ss; both strings go
     * through the same formatter, so its zone cancels out. 600 s over m = 2000 gives 300, shown as
     * 5:00, and m of zero keeps 00:00.
     */
    private String getRunPace(double m, long millis) {
        String pace = "00:00";
        if (m > 0) {
            try {
                String runTime = stampToDate(millis - beginTime - pauseTime * 1000);
                Date date = sdf.parse(runTime);
                Date date2 = sdf.parse("00:00:00");
                int pg = (int) ((date.getTime() - date2.getTime()) / 1000 / (m / 1000));
                int min = pg / 60;
                int sec = pg % 60;
                pace = sec < 10 ? min + ":" + "0" + sec : min + ":" + sec;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return pace;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_STEP_DETECTOR:
                LogUtils.e("TYPE_STEP_DETECTOR=" + event.values[0]);
                // Steps detected while paused are dropped.
                if (!isPause) mDetector++;
                detector = true;
                break;
            case Sensor.TYPE_STEP_COUNTER:
                // Fallback when the detector never fires. The first reading only sets the
                // baseline, and every later change adds the difference from the previous
                // reading.
                if (step_counter != 0 && step_counter != event.values[0] && !detector && !isPause) mDetector += (int) (event.values[0] - step_counter);
                // The baseline moves even while paused or once the detector is active, so steps
                // taken then are never added later: readings 1000 then 1012 add 12 only if neither
                // holds.
                step_counter = event.values[0];
                LogUtils.e("TYPE_STEP_COUNTER=" + event.values[0]);
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Formats a millisecond duration as HH:mm:ss through a zone with zero offset and no daylight
     * time, so the device zone cannot shift it: 3,725,000 ms gives 01:02:05. Hours wrap at 24.
     */
    private String stampToDate(long s) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        format.setTimeZone(new TimeZone() {
            @Override
            public int getOffset(int era, int year, int month, int day, int dayOfWeek, int milliseconds) {
                return 0;
            }

            @Override
            public void setRawOffset(int offsetMillis) {
            }

            @Override
            public int getRawOffset() {
                return 0;
            }

            @Override
            public boolean inDaylightTime(Date date) {
                return false;
            }

            @Override
            public boolean useDaylightTime() {
                return false;
            }
        });
        Date date = new Date(s);
        return format.format(date);
    }
}
