/*
 * Hands the three buttons of a Google Fit screen to LorretraGoogleFit: connect, upload and read
 * today's data, and delete. The activity is also the helper's listener. Its error and result
 * callbacks close the wait dialog and show a fail or success toast. Sign-in results from
 * onActivityResult are passed back to the helper.
 */
package com.lorretra.iband_new.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.dialog.WaitDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.fit.GoogleFitListener;
import com.lorretra.iband_new.tool.fit.LorretraGoogleFit;
import com.lorretra.manridyblelib.BleTool.TimeUtil;

public class GoogleFitActivity extends BaseActivity implements GoogleFitListener {
    private LorretraGoogleFit googleFit;
    private WaitDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_fit);
        setTitleBar(getString(R.string.hint_menu_google_fit),true);
        init();
    }

    private void init() {
        waitDialog=new WaitDialog(this);
        $onClick(R.id.bt_login);
        $onClick(R.id.bt_update);
        $onClick(R.id.bt_del);
        // The activity is passed both as context and as the GoogleFitListener that receives error
        // and result.
        googleFit =new LorretraGoogleFit(this,this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.bt_login:
                // Only the login path shows the wait dialog; the update and delete paths call the
                // helper without it.
                waitDialog.show();
                googleFit.connectGoogle();
                break;
            case R.id.bt_update:
                // The day is today's date as formatted by TimeUtil.getNowYMD.
                googleFit.insertAndReadData(TimeUtil.getNowYMD());
                break;
            case R.id.bt_del:
                googleFit.deleteData();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded with its request code and data; resultCode is not passed on.
        googleFit.handleSignInResult(requestCode,data);
    }

    @Override
    public void error(int code) {
        // Cancel runs even when the dialog was never shown, as after update or delete, which
        // Android treats as a no-op.
        waitDialog.cancel();
        MyToast().show(R.string.activity_send_fail);
    }

    @Override
    public void result(int code) {
        waitDialog.cancel();
        MyToast().show(R.string.activity_send_success);
    }
}
