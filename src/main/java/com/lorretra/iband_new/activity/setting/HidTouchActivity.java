/*
 * Lets the user turn the band's HID touch feature on or off and pick one of five modes, keeping
 * the choice in a HidTouchBean loaded from getBleSP(). Each change is written back to storage and
 * sent to the connected device with BleCmd.setHidTouch through save(). When the feature is on and
 * the device reports HID support, the phone also starts bonding with the device's address, both
 * when the screen opens and when the switch is turned on.
 */
package com.lorretra.iband_new.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Switch;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.manridyblelib.Bean.bean.HidTouchBean;
import com.lorretra.manridyblelib.Bean.type.HidTouchType;
import com.lorretra.manridyblelib.BleTool.BleTool;
import com.lorretra.manridyblelib.Data.BleCmd;
import com.lorretra.manridyblelib.main.ServiceCommand;

public class HidTouchActivity extends BaseActivity {

    private Switch sw;
    private RadioButton rb_music,rb_camera,rb_live,rb_book,rb_video;
    /**
     * Working copy edited in place by the switch and the rows; save() stores and sends it whole.
     */
    private HidTouchBean hidTouchBean;
    private BleTool mBleTool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hid_touch);
        setTitleBar(getString(R.string.text_setting_hid_touch), true);
        initView();
    }

    private void initView() {
        mBleTool = new BleTool(this);
        hidTouchBean = getBleSP().getHidTouchBean();
        sw = $(R.id.sw);
        // The state is set before the listener is attached, so showing the stored value does not
        // fire the listener, save or bonding.
        sw.setChecked(hidTouchBean.isEn());
        sw.setOnCheckedChangeListener((buttonView, isChecked) -> {
            hidTouchBean.setEn(isChecked);
            // Bonding is tried only when turning on and the device has HID; turning off still goes
            // through save(), so the device gets the disabled flag.
            if (hidTouchBean.isEn() && getMyApplication().getDeviceEvent().getBleBase().isHasHID()){
                mBleTool.createBond(getMyApplication().getDeviceEvent().getBleBase().getAddress());
            }
            save();
        });

        rb_music = $(R.id.rb_music);
        rb_camera = $(R.id.rb_camera);
        rb_live = $(R.id.rb_live);
        rb_book = $(R.id.rb_book);
        rb_video = $(R.id.rb_video);
        $onClick(R.id.lin_music);
        $onClick(R.id.lin_camera);
        $onClick(R.id.lin_live);
        $onClick(R.id.lin_book);
        $onClick(R.id.lin_video);
        setTouch(HidTouchType.valueCode(hidTouchBean.getCode()));
        // Sends the stored settings each time the screen opens, before the user changes anything.
        ServiceCommand.send(this,getMyApplication().getDeviceEvent().getBleBase(), BleCmd.setHidTouch(hidTouchBean));
        if (hidTouchBean.isEn() && getMyApplication().getDeviceEvent().getBleBase().isHasHID()){
            mBleTool.createBond(getMyApplication().getDeviceEvent().getBleBase().getAddress());
        }
    }

    private void save(){
        getBleSP().setHidTouchBean(hidTouchBean);
        ServiceCommand.send(this,getMyApplication().getDeviceEvent().getBleBase(), BleCmd.setHidTouch(hidTouchBean));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.lin_music:
                // Each row stores its type's code, saves, then derives the radio state again from
                // the stored code through valueCode, so the buttons show what was saved.
                hidTouchBean.setCode(HidTouchType.Music.getCode());
                save();
                setTouch(HidTouchType.valueCode(hidTouchBean.getCode()));
                break;
            case R.id.lin_camera:
                hidTouchBean.setCode(HidTouchType.Camera.getCode());
                save();
                setTouch(HidTouchType.valueCode(hidTouchBean.getCode()));
                break;
            case R.id.lin_live:
                hidTouchBean.setCode(HidTouchType.Live.getCode());
                save();
                setTouch(HidTouchType.valueCode(hidTouchBean.getCode()));
                break;
            case R.id.lin_book:
                hidTouchBean.setCode(HidTouchType.Book.getCode());
                save();
                setTouch(HidTouchType.valueCode(hidTouchBean.getCode()));
                break;
            case R.id.lin_video:
                hidTouchBean.setCode(HidTouchType.Video.getCode());
                save();
                setTouch(HidTouchType.valueCode(hidTouchBean.getCode()));
                break;
        }
    }

    /**
     * Checks the radio button matching type and clears the others; a type that is none of the five
     * clears all five.
     */
    private void setTouch(HidTouchType type){
        rb_music.setChecked(type == HidTouchType.Music);
        rb_camera.setChecked(type == HidTouchType.Camera);
        rb_live.setChecked(type == HidTouchType.Live);
        rb_book.setChecked(type == HidTouchType.Book);
        rb_video.setChecked(type == HidTouchType.Video);
    }

}
