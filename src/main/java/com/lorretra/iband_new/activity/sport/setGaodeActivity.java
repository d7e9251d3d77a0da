/*
 * Shows a single switch for a map-mode setting read from MapSPTool. Tapping it flips only the
 * in-memory flag and the check mark; the flag is written back only when the title bar's save
 * button is pressed, which also sets the application save flag and closes the screen, so leaving
 * any other way drops the change.
 */
package com.lorretra.iband_new.activity.sport;

import android.os.Bundle;
import android.view.View;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.view.items.AlertBigItems;
import com.lorretra.manridyblelib.BleTool.MapSPTool;

public class setGaodeActivity extends BaseActivity {

    private AlertBigItems itemMap;
    private MapSPTool mapSPTool;
    /**
     * Working copy of the stored setting, loaded in initView and written only in onClick.
     */
    private boolean onlyUseAmapOnOff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_gaode);
        setTitleBar(getString(R.string.map_mode), true, this, getString(R.string.hint_save));
        initView();
    }

    private void initView() {
        mapSPTool = new MapSPTool(this);
        itemMap = (AlertBigItems) $(R.id.item_map);
        onlyUseAmapOnOff=mapSPTool.getOnlyUseAmap();
        itemMap.setAlertCheck(onlyUseAmapOnOff);
        itemMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onlyUseAmapOnOff = !onlyUseAmapOnOff;
                itemMap.setAlertCheck(onlyUseAmapOnOff);
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId()==R.id.title_right){
            // The preference is persisted only here, on the save button.
            mapSPTool.setOnlyUseAmap(onlyUseAmapOnOff);
            getMyApplication().setSave(true);
            myfinish();
        }
    }
}
