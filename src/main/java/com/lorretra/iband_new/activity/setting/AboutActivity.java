/*
 * Shows the app version and four help items. A short tap on an item opens its screen, and a long
 * press sets one bit per item in TestNum. Leaving the screen through onPause resets TestNum, so
 * the bits only build up while the screen stays in front.
 */
package com.lorretra.iband_new.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.VersionUtil;
import com.lorretra.iband_new.view.items.HelpItems;

public class AboutActivity extends BaseActivity implements View.OnLongClickListener {

    private TextView tv_version;
    private HelpItems hi_help;
    private HelpItems hi_data;
    private HelpItems hi_update;
    private HelpItems hi_feedback;

    /**
     * Bit mask with update 0x01, help 0x02, data 0x04 and feedback 0x08; long-pressing all four
     * gives 0x0F.
     */
    private int TestNum = 0;
    private int TestAdminiNum_1 = 0;
    private int TestAdminiNum_2 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setTitleBar(getString(R.string.hint_title_about), true);
        initView();
    }

    private void initView() {
        tv_version = $onClick(R.id.tv_version);
        tv_version.setText(getString(R.string.hint_current_version)+ VersionUtil.getVersionName(this));
        hi_update = $onClick(R.id.hi_update);
        // Each item has both a short-tap action in onClick and a long-press bit in onLongClick.
        hi_update.setOnLongClickListener(this);
        hi_help = $onClick(R.id.hi_help);
        hi_help.setOnLongClickListener(this);
        hi_data = $onClick(R.id.hi_data);
        hi_data.setOnLongClickListener(this);
        hi_feedback = $onClick(R.id.hi_feedback);
        hi_feedback.setOnLongClickListener(this);
        $onClick(R.id.iv_icon);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resetting here means long presses from an earlier visit never count toward the mask.
        TestNum = 0;
    }

    @Override
    public boolean onLongClick(View v) {
        // OR sets one bit and keeps the others, so pressing the same item twice changes nothing;
        // data then help gives 0x04 | 0x02 = 0x06.
        switch (v.getId()){
            case R.id.hi_data:
                TestNum |= 0x04;
                break;
            case R.id.hi_feedback:
                TestNum |= 0x08;
                break;
            case R.id.hi_help:
                TestNum |= 0x02;
                break;
            case R.id.hi_update:
                TestNum |= 0x01;

                break;
        }
        // Returning true consumes the long press, so no click and no navigation follow it.
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.hi_update:
                GoToActivity(UpdateActivity.class,false);
                break;
            case R.id.hi_help:
                GoToActivity(HelpActivity.class,false);
                break;
            case R.id.hi_data:
                GoToActivity(DataExportActivity.class,false);
                break;
            case R.id.hi_feedback:
                GoToActivity(FeedbackActivity.class,false);
                break;
        }
    }
}
