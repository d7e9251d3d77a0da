package com.lorretra.manridyblelib.BleTool;

import android.app.Application;
import android.os.Build;

import java.io.FileInputStream;
import java.lang.reflect.Method;

/**
 * Process information.
 */
public class SystemActUtils {

    /** Name of the running process ("com.example" or "com.example:remote"), "" when unknown. */
    public static String getCurrentProcessName() {
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                String name = Application.getProcessName();
                if (name != null && !name.isEmpty()) return name;
            }
        } catch (Throwable ignored) {
        }
        try {
            Class<?> thread = Class.forName("android.app.ActivityThread");
            Method m = thread.getDeclaredMethod("currentProcessName");
            m.setAccessible(true);
            Object name = m.invoke(null);
            if (name != null && !name.toString().isEmpty()) return name.toString();
        } catch (Throwable ignored) {
        }
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buf = new byte[256];
            int n = in.read(buf);
            int end = 0;
            while (end < n && buf[end] != 0) end++;
            return new String(buf, 0, end, "UTF-8").trim();
        } catch (Throwable e) {
            return "";
        }
    }
}
