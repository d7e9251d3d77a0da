package com.lorretra.iband_new.application;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.lorretra.iband_new.tool.VersionUtil;
import com.lorretra.manridyblelib.BleTool.FileUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Catches uncaught exceptions of every thread, logs the trace and writes it with the app and
 * device versions to a file in FileUtils.ExceptionLog, then hands the exception on to the handler
 * that was installed before (normally the system one, which ends the process).
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        // Installing twice would make this handler its own default and loop.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        String trace = getTrace(ex);
        Log.e(TAG, "uncaught exception in thread " + thread.getName() + "\n" + trace);
        try {
            saveToFile(thread, trace);
        } catch (Throwable e) {
            Log.e(TAG, "could not write the crash log", e);
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveToFile(Thread thread, String trace) throws Exception {
        String time = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date());
        File dir = new File(FileUtils.ExceptionLog);
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, "crash_" + time + ".txt");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("time=" + time + "\n");
            writer.write("app=" + VersionUtil.getVersionName(context) + "\n");
            writer.write("device=" + Build.MANUFACTURER + " " + Build.MODEL + "\n");
            writer.write("android=" + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")\n");
            writer.write("thread=" + thread.getName() + "\n\n");
            writer.write(trace);
        }
    }

    private static String getTrace(Throwable ex) {
        StringWriter sw = new StringWriter();
        ex.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
