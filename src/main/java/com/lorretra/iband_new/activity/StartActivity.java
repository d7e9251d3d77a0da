/*
 * Full-screen launch screen: on first launch it goes to the welcome screen, otherwise it opens the
 * main screen after a one-second delayed message.
 */
package com.lorretra.iband_new.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.core.WelcomeActivity;
import com.lorretra.iband_new.activity.main.MainActivity;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.StateBarTool;

public class StartActivity extends BaseActivity{

    private MyHandler han;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        GoToActivity(MainActivity.class, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features and full-screen flags are set before setContentView, because Android
        // requires features before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        StateBarTool.Transparent(this);
        setContentView(R.layout.activity_start);
        hideBottomUIMenu();
        startMain();

    }

    /**设置线程延时进入主页*/
    private void startMain() {
        if (getSP().getAppFirst()) {//第一次打开
            GoToActivity(WelcomeActivity.class, true);
        } else{
            han =  new MyHandler(StartActivity.this);
            han.sendEmptyMessageDelayed(0, 1000);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending message so the main screen never opens after this screen is destroyed.
        // han stays null on first launch.
        if(han !=null){
            han.removeMessages(0);
        }
    }
}
