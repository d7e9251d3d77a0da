/*
 * Gives the Nordic DFU library's base service DfuNordicActivity as the activity its progress
 * notifications open.
 */
package com.lorretra.iband_new.tool.updata;

import android.app.Activity;

import com.lorretra.iband_new.activity.setting.DfuNordicActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

public class DfuAService extends DfuBaseService {
    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return DfuNordicActivity.class;
    }
}
