package com.lorretra.iband_new.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lorretra.iband_new.activity.core.MainActivity;
import com.lorretra.iband_new.activity.setting.CameraXActivity;
import com.lorretra.iband_new.ble.WatchWalk;
import com.lorretra.manridyblelib.BleTool.Ble2SPTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The watch opens the phone's camera, its shutter key takes a picture, and it closes the
 * camera. (Under Robolectric no camera hardware fills the preview or the picture: CameraX binds the
 * phone's back camera and takes the shot, but no image is saved.)
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CameraTest {

    @After
    public void end() {
        WatchWalk.end();
    }

    @Test
    public void theWatchOpensTheCameraShootsAndClosesIt() throws Exception {
        WatchWalk w = WatchWalk.bound();
        new Ble2SPTool(w.host.app).setCamera(true); // "Camera" switched on in Settings in an earlier session
        w.start();
        w.watch.action("camera open");
        w.host.idle(500);
        assertTrue(w.host.top() instanceof CameraXActivity);
        assertEquals(0x81, w.watch.protocol().held("setCameraViewOnOff")[0] & 0xFF); // "111": camera view on
        // CameraX binds the back camera on its own threads
        for (int i = 0; i < 300 && capture(w) == null; i++) w.pause(100); // at most 30 s on a slow machine
        assertNotNull(capture(w));

        w.watch.action("camera shoot");
        w.host.idle(500);
        List<String> got = w.watch.received();
        assertEquals("setCameraNotify", got.get(got.size() - 1)); // "112": picture taken

        w.watch.action("camera close");
        w.host.idle(500);
        assertTrue(w.host.top() instanceof MainActivity);
        assertEquals(0x80, w.watch.protocol().held("setCameraViewOnOff")[0] & 0xFF); // "110": camera view off
    }

    /** The ImageCapture CameraX bound for the screen, or null. */
    private static Object capture(WatchWalk w) throws Exception {
        Field manager = CameraXActivity.class.getDeclaredField("xManager");
        manager.setAccessible(true);
        Object m = manager.get(w.host.top());
        if (m == null) return null;
        Field capture = m.getClass().getDeclaredField("imageCapture");
        capture.setAccessible(true);
        return capture.get(m);
    }
}
