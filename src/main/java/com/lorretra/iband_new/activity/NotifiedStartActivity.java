package com.lorretra.iband_new.activity;

import android.os.Bundle;

import com.lorretra.iband_new.activity.core.StartActivity;
import com.lorretra.iband_new.tool.BaseActivity;

public class NotifiedStartActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        // When ActSize() is above 1 this screen only finishes; otherwise it opens the current
        // StartActivity (the old one beside it leads to the old home screen, which the current
        // tab fragments cannot run in).
        if(getMyApplication().ActSize()>1){
            myfinish();
        }else {
            GoToActivity(StartActivity.class,true);
        }
    }

}
