/*
 * On creation, disables swipe-back; if getMyApplication().ActSize() is above 1 it calls myfinish,
 * otherwise it goes to StartActivity with the finish flag set.
 */
package com.lorretra.iband_new.activity.core;

import android.os.Bundle;

import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.manridyblelib.BleTool.LLogUtils;

public class NotifiedStartActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LLogUtils.d("onCreate");
        setSwipeBackEnable(false);
        if (getMyApplication().ActSize()>1){
            myfinish();
        }else {
            GoToActivity(StartActivity.class,true);
        }

    }
}
