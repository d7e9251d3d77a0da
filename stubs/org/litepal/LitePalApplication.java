// Stand-in for LitePal (org.litepal, not served): a small reflection ORM on android.database.sqlite.
package org.litepal;

import android.app.Application;
import android.content.Context;

import org.litepal.crud.LitePalBase;

/**
 * Holds the application context the database is opened with. initialize() must run before the
 * first save or query (the app calls it from its Application.onCreate).
 */
public class LitePalApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        initialize(this);
    }

    /**
     * Binds LitePal to this context. A different context (a new process, or a new application in
     * a test) drops the database handle opened for the previous one.
     */
    public static void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (LitePalApplication.class) {
            if (sContext != app) {
                sContext = app;
                LitePalBase.reset();
            }
        }
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("LitePalApplication.initialize(Context) has not been called");
        }
        return sContext;
    }
}
