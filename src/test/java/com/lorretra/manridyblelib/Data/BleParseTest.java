/*
 * Feeds BleParse hand-built 20-byte frames and checks what comes out. History records reach a
 * proxy listener as models, and step and run records carry the watch's local clock. Firmware and
 * battery replies update the shared ChangesDeviceEvent, an end notice clears one measurement flag,
 * and the restart reply posts an event on EventBus. JUnit builds a new instance for each test, so
 * the device, the parser and the history list start fresh every time.
 */
package com.lorretra.manridyblelib.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.Bean.BleStatus;
import com.lorretra.manridyblelib.Bean.bean.Sleep;
import com.lorretra.manridyblelib.Bean.bean.Sport;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.msql.DataBean.BoModel;
import com.lorretra.manridyblelib.msql.DataBean.BpModel;
import com.lorretra.manridyblelib.msql.DataBean.EcgHeartModel;
import com.lorretra.manridyblelib.msql.DataBean.GluModel;
import com.lorretra.manridyblelib.msql.DataBean.HeartModel;
import com.lorretra.manridyblelib.msql.DataBean.MicrocirculationModel;
import com.lorretra.manridyblelib.msql.DataBean.StressModel;
import com.lorretra.manridyblelib.msql.DataBean.TempModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/** The watch's replies ([cmd][body]) and notices (0xFC) as BleParse turns them into models and states. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BleParseTest {
    /**
     * device holds the BleBase and BleStatus that the parser writes to; the firmware, battery and
     * notice tests read their results from it.
     */
    private final ChangesDeviceEvent device = new ChangesDeviceEvent(new BleBase(), new BleStatus());
    private final BleParse parse = new BleParse(RuntimeEnvironment.getApplication(), device);
    private final List<Object> history = new ArrayList<>();

    {
        // A dynamic proxy stands in for BleHistoryListener. onHistory appends its last argument
        // (the model), onSuccess appends its first two arguments joined by a colon, and any other
        // call does nothing and returns null.
        parse.setHrHistoryListener((BleHistoryListener<?>) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{BleHistoryListener.class}, (p, m, a) -> {
                    if (m.getName().equals("onHistory")) history.add(a[a.length - 1]);
                    if (m.getName().equals("onSuccess")) history.add(a[0] + ":" + a[1]);
                    return null;
                }));
    }

    /** A 20-byte frame. */
    private void reply(int... bytes) {
        // Bytes not given stay zero. The (byte) cast keeps only the low 8 bits, so values such as
        // 0xFC, or a shifted clock word, fit in one byte; more than 20 values would throw.
        byte[] f = new byte[20];
        for (int i = 0; i < bytes.length; i++) f[i] = (byte) bytes[i];
        parse.setBleParseData(f);
    }

    @Test
    public void historyRecordsOfEachKindBecomeModels() {
        int[] at = {0x26, 0x12, 0x17, 0x08, 0x30, 0x00}; // 2026-12-17 08:30:00, BCD
        reply(0x0A, 0x02, 0x00, 0x03); // heart rate count
        reply(0x0A, 0x01, 0, 3, 0, 2, at[0], at[1], at[2], at[3], at[4], at[5], 72);
        reply(0x12, 0x01, 0, 2, 0, 1, at[0], at[1], at[2], at[3], at[4], at[5], 97, 5);
        reply(0x11, 0x01, 0, 1, 0, 0, at[0], at[1], at[2], at[3], at[4], at[5], 120, 80, 72);
        reply(0x40, 0x01, 0, 1, 0, 0, at[0], at[1], at[2], at[3], at[4], at[5], 0x01, 0x6D, 0);
        reply(0x0B, 0x01, 0, 1, 0, 0, at[0], at[1], at[2], at[3], at[4], at[5], 5, 6);
        reply(0x5D, 0x01, 0, 1, 0, 0, at[0], at[1], at[2], at[3], at[4], at[5], 30);
        reply(0x45, 0x01, 0, 1, 0, 0, at[0], at[1], at[2], at[3], at[4], at[5], 70, 0, 72, 76, 64);
        reply(0x0C, 0x01, 4, 1, 0x26, 0x12, 0x16, 0x23, 0x00, 0x26, 0x12, 0x17, 0x01, 0x00, 0, 120, 1);

        // Each frame adds one entry in order: index 0 is the count reply's onSuccess pair, and
        // indexes 1 to 8 are the eight record frames in the order they were sent.
        assertEquals("6:3", history.get(0));
        HeartModel hr = (HeartModel) history.get(1);
        assertEquals("2026-12-17 08:30:00 3 2 72", hr.getHeartDate() + " " + hr.getHeartLength() + " " + hr.getHeartNum() + " " + hr.getHeartRate());
        assertEquals("97.5", ((BoModel) history.get(2)).getboRate());
        BpModel bp = (BpModel) history.get(3);
        assertEquals("120/80/72", bp.getBpHp() + "/" + bp.getBpLp() + "/" + bp.getBpHr());
        assertEquals(36.5f, ((TempModel) history.get(4)).getUserTemp(), 0.01);
        assertEquals(5.6f, ((GluModel) history.get(5)).getGluRate(), 0.01);
        assertEquals(30, ((StressModel) history.get(6)).getStress());
        assertEquals(70, ((EcgHeartModel) history.get(7)).getHeartRate());
        Sleep sleep = (Sleep) history.get(8);
        assertEquals("2026-12-17 4 1 2026-12-16 23:00 120", sleep.getSleepDay() + " " + sleep.getSleepLength() + " "
                + sleep.getSleepNum() + " " + sleep.getSleepStartTime() + " " + sleep.getSleepDeep());
    }

    @Test
    public void stepSectionsRunsAndMicrocirculationCarryTheWatchClock() {
        Calendar c = Calendar.getInstance();
        c.set(2026, Calendar.DECEMBER, 17, 9, 0, 0);
        // The watch counts seconds on local time, so the zone's raw offset is added to the UTC
        // millis before dividing. At UTC+8, for example, that adds 8 × 3600 = 28800 s.
        long t = (c.getTimeInMillis() + TimeZone.getDefault().getRawOffset()) / 1000; // the watch's local seconds
        // t0..t3 are those seconds big-endian, high byte first; reply's cast drops the higher bits
        // of each shift.
        int t0 = (int) (t >> 24), t1 = (int) (t >> 16), t2 = (int) (t >> 8), t3 = (int) t;
        reply(0x1A, 0x04, 0x00, 0x50, 0x02, 0, 0x04, 0xB0, 0, 0, 48, 0, 0x03, 0x48, t0, t1, t2, t3, 60);
        // Packs the run's totals into one word: 1920 in bits 0–16, 96 from bit 17 and 2400 from
        // bit 34. The seven bytes below send bits 48 down to 0, high byte first, and the assertion
        // expects 2400, 96 and 1920 back as steps, calories and mileage.
        long bits = (2400L << 34) | (96L << 17) | 1920L;
        reply(0x1B, 0x01, 0, 0x00, 0x10, 0x00, (int) (bits >> 48), (int) (bits >> 40), (int) (bits >> 32),
                (int) (bits >> 24), (int) (bits >> 16), (int) (bits >> 8), (int) bits, t0, t1, t2, t3, 0, 60);
        reply(0x33, 0x01, 0, 1, 0, 0, t0, t1, t2, t3, 0x00, 0x00, 0xC0, 0x3F);

        Sport steps = (Sport) history.get(0);
        assertEquals("1200 48 840 5 2", steps.getStepNum() + " " + steps.getStepCalorie() + " " + steps.getStepMileage()
                + " " + steps.getHisLength() + " " + steps.getHisCount());
        assertEquals("2026-12-17", steps.getStepDay());
        // Compared in whole seconds, because c keeps the current milliseconds from
        // Calendar.getInstance(): c.set does not clear them.
        assertEquals(c.getTimeInMillis() / 1000, new Date(steps.getStepDate()).getTime() / 1000); // as the step chart reads it
        Sport run = (Sport) history.get(1);
        assertEquals("2400 96 1920 60", run.getStepNum() + " " + run.getStepCalorie() + " " + run.getStepMileage() + " " + run.getStepTime());
        MicrocirculationModel micro = (MicrocirculationModel) history.get(2);
        assertEquals(1.5f, micro.getMicro(), 0.001);
        // The microcirculation date is formatted in the default time zone, so it must read as c's
        // local 09:00:00.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime()), micro.getDate());
    }

    @Test
    public void firmwareAndBatteryReplies() {
        reply(0x0F, 0x05, 0x26, 0x12, 0x17, 0, 0, 1, 1, 0, 0x55, 0x00, 0x01);
        assertEquals(3, device.getBleStatus().getState());
        assertEquals("1.1.0 0001", device.getBleBase().getFirmwareVersion() + " " + device.getBleBase().getFirmwareType());
        assertTrue(device.getBleBase().isShowBp()); // assets/json.txt's entry for 0001
        reply(0x0F, 0x06, 0, 0, 0, 0, 0, 0, 80, 1, 0, 0, 0, 1);
        assertEquals("4 80 2", device.getBleStatus().getState() + " " + device.getBleStatus().getBattery()
                + " " + device.getBleStatus().getBatteryState()); // charging
    }

    @Test
    public void aMeasurementsEndNoticeClearsOnlyItsOwnKind() {
        // Both flags are set first, so a notice that cleared every flag would fail the isBP check
        // below.
        device.getBleStatus().setHR(true);
        device.getBleStatus().setBP(true);
        reply(0xFC, 0x09, 0x00, 0x80); // heart rate done (bit 7)
        assertFalse(device.getBleStatus().isHR());
        assertTrue(device.getBleStatus().isBP());
        reply(0xFC, 0x09, 0x00, 0x01); // blood pressure done (bit 0)
        assertFalse(device.getBleStatus().isBP());
    }

    @Test
    public void theRestartReplyIsRestartSuccess() {
        Actions listener = new Actions();
        EventBus.getDefault().register(listener);
        // unregister sits in finally, so a failing parse cannot leave the subscriber on the
        // default bus that later tests share. The event must be posted during reply, since states
        // is read only after unregistering.
        try {
            reply(0x0F, 0x01);
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        assertEquals(BleParseType.RestartSuccess, (int) listener.states.get(0));
    }

    public static class Actions {
        final List<Integer> states = new ArrayList<>();

        @Subscribe
        public void on(DeviceActionEvent e) {
            states.add(e.getState());
        }
    }
}
