package com.lorretra.iband_new.activity;

import android.os.Bundle;

import com.lorretra.iband_new.tool.BaseActivity;

public class NotifiedStartActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        // When ActSize() is above 1 this screen only finishes; otherwise it opens StartActivity.
        if(getMyApplication().ActSize()>1){
            myfinish();
        }else {
            GoToActivity(StartActivity.class,true);
        }
    }

}
