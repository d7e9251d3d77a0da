/*
 * Launch screen. On Android 12 and later it installs a splash screen whose keep condition always
 * returns true, so the splash stays until the activity finishes. When getAppFirst is true it goes
 * to PermissionActivity. Otherwise it posts message 0, which opens MainActivity after 100 ms.
 */
package com.lorretra.iband_new.activity.core;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.activity.ComponentActivity;
import androidx.core.splashscreen.SplashScreen;

import com.lorretra.iband_new.tool.SPTool;

public class StartActivity extends ComponentActivity {
    private SPTool spTool;
    Handler han = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GoToActivity(MainActivity.class, true);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
            splashScreen.setKeepOnScreenCondition(() -> true);
        }
        startMain();
    }

    private void startMain() {
        if (getSP().getAppFirst()) {
            GoToActivity(PermissionActivity.class, true);

        } else  {
            han.sendEmptyMessageDelayed(0, 100);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing message 0 stops a pending MainActivity launch once this activity is destroyed.
        if (han != null) han.removeMessages(0);
    }

    public void GoToActivity(Class<?> targetClazz, Boolean finish) {
        Intent intent = new Intent(this, targetClazz);
        startActivity(intent);
        if (finish) finish();
    }

    /**
     * Creates the SPTool on first use and returns the same instance afterwards.
     */
    public SPTool getSP() {
        if (spTool == null) {
            spTool = new SPTool(this);
        }
        return spTool;
    }
}
