/*
 * Checks how DeviceVerify.verify sets a BleBase's feature flags from a one-entry DeviceList, using
 * a watch at firmware 1.1.0. A version flag turns on when its version is at or below the firmware,
 * "0" keeps a flag off, and a switch flag is on for any value but "0". A firmware type with no
 * entry leaves the defaults.
 */
package com.lorretra.manridyblelib.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.msql.DataBean.DeviceList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** DeviceVerify: the device flags from the DeviceList entry of the watch's firmware type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceVerifyTest {
    /**
     * Gson parses this lenient JSON, with unquoted names and single quotes; its one entry matches
     * type 0001 only.
     */
    private final DeviceList list = new Gson().fromJson("{result:[{device_id:'0001', blood_pressure:'1.0.0',"
            + " oxygen_pressure:'1.2.0', mental_stress:'0', temperature_alarm:'9.9.9', heartrate_interval:'15'}]}", DeviceList.class);

    /**
     * The firmware version is fixed at 1.1.0, so only each entry's threshold decides a flag.
     */
    private BleBase watch(String type) {
        BleBase b = new BleBase();
        b.setFirmwareType(type);
        b.setFirmwareVersion("1.1.0");
        return b;
    }

    @Test
    public void flagsOnFromTheirFirmwareVersion() {
        BleBase b = watch("0001");
        DeviceVerify.verify(b, list);
        assertTrue(b.isShowBp()); // 1.0.0 <= 1.1.0
        assertFalse(b.isShowBo()); // needs 1.2.0
        assertFalse(b.isShowStress()); // "0": never
        assertTrue(b.isTemperature_alarm()); // a switch: any value but "0"
        assertEquals(15, b.getHeartrate_interval());
    }

    @Test
    public void anUnknownTypeKeepsOnlyTheHeartRateDefaults() {
        BleBase b = watch("0105");
        DeviceVerify.verify(b, list);
        assertFalse(b.isShowBp());
        assertEquals(30, b.getHeartrate_interval());
        assertTrue(b.isHeartrate_isopen());
    }
}
