package com.lorretra.iband_new.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.sport.IndoorRunFragment;
import com.lorretra.iband_new.activity.sport.IndoorRunStartActivity;
import com.lorretra.manridyblelib.msql.DataBean.StepModel;
import com.lorretra.manridyblelib.msql.IbandDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** Job 2: an indoor run counted by the phone's step detector (StepTool). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class IndoorRunTest {

    @Test
    public void stepsFromTheDetectorMakeTheRun() {
        SportWalk w = new SportWalk();
        ShadowSensorManager sensors = shadowOf((SensorManager) w.host.app.getSystemService(Context.SENSOR_SERVICE));
        Sensor detector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);
        sensors.addSensor(detector);
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        View tab = w.openHub().tab(1, IndoorRunFragment.class);
        w.start(tab);
        assertTrue(w.host.top() instanceof IndoorRunStartActivity);

        for (int i = 0; i < 40; i++) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(detector)
                    .setValues(new float[]{1f}).setTimestamp(System.nanoTime()).build());
        }
        assertEquals("40", w.await("item_step", "40"));
        assertEquals("2", w.text("item_ka"));              // 65 kg * 0.030 km * 1.036
        w.host.tap("ib_pause");
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(detector)
                .setValues(new float[]{1f}).setTimestamp(System.nanoTime()).build());
        w.pauseAndEnd();

        StepModel run = IbandDB.getInstance().getLastIndoorRunData();
        assertEquals(40, run.getStepNum());
        assertEquals(30, run.getStepMileage());
        assertEquals("0.03", SportWalk.text(tab, R.id.tv_distance));
        assertEquals(run.getRunTime(), SportWalk.text(tab, R.id.tv_exercise_time));
    }
}
