/*
 * Lets the user pick one of three reconnection modes, stored through getBleSP() as the numbers 1
 * to 3. The stored mode is read once on creation and shown by three switches, one checked per
 * mode. Tapping a row saves its mode at once and refreshes the switches.
 */
package com.lorretra.iband_new.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.tool.BaseActivity;

public class ReconnectionActivity extends BaseActivity {

    private Switch switch1;
    private Switch switch2;
    private Switch switch3;
    /**
     * Current mode, kept equal to the stored reconnection setting after each tap.
     */
    private int mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reconnection);
        setTitleBar("",true);
        init();
    }

    private void init() {
        mode = getBleSP().getReconnection();
        // Clicks on these three rows are routed to onClick below.
        $onClick(R.id.lin_mode1);
        $onClick(R.id.lin_mode2);
        $onClick(R.id.lin_mode3);
        switch1 = $(R.id.switch1);
        switch2 = $(R.id.switch2);
        switch3 = $(R.id.switch3);
        upSwitch();
    }

    /**
     * Each switch is checked only when mode equals its number, e.g. mode 2 checks switch2 and
     * clears the other two; a stored value outside 1 to 3 leaves all three cleared.
     */
    private void upSwitch(){
        switch1.setChecked(mode == 1);
        switch2.setChecked(mode == 2);
        switch3.setChecked(mode == 3);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.lin_mode1:
                mode = 1;
                getBleSP().setReconnection(mode);
                upSwitch();
                break;
            case R.id.lin_mode2:
                mode = 2;
                getBleSP().setReconnection(mode);
                upSwitch();
                break;
            case R.id.lin_mode3:
                mode = 3;
                getBleSP().setReconnection(mode);
                upSwitch();
                break;
            default:
                break;
        }
    }

}
