// Stand-in for SwipeBackLayout (me.imid.swipebacklayout.lib, not served): window helpers.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.os.Build;

import java.lang.reflect.Method;

public class Utils {

    private Utils() {
    }

    /**
     * Makes the activity's window translucent so the activity below shows while this one slides
     * away: Activity.setTranslucent on API 30+, the hidden convertToTranslucent before. Where
     * neither is available nothing changes.
     */
    public static void convertActivityToTranslucent(Activity activity) {
        try {
            if (Build.VERSION.SDK_INT >= 30) {
                activity.setTranslucent(true);
                return;
            }
            Class<?> listener = null;
            for (Class<?> c : Activity.class.getDeclaredClasses()) {
                if (c.getSimpleName().contains("TranslucentConversionListener")) listener = c;
            }
            Method m = Build.VERSION.SDK_INT >= 21
                    ? Activity.class.getDeclaredMethod("convertToTranslucent", listener, android.app.ActivityOptions.class)
                    : Activity.class.getDeclaredMethod("convertToTranslucent", listener);
            m.setAccessible(true);
            if (Build.VERSION.SDK_INT >= 21) m.invoke(activity, null, null);
            else m.invoke(activity, (Object) null);
        } catch (Throwable ignored) {
            // the window stays opaque; finishing still works
        }
    }
}
