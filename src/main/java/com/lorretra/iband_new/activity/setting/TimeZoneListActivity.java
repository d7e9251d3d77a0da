/*
 * Lists selectable time zones in a vertical RecyclerView driven by TimeZoneAdapter, which also
 * supplies the position to scroll to when the screen opens. The static codes and extra key are
 * shared with TimeZoneActivity, which starts this screen for a result and reads the chosen id
 * back.
 */
package com.lorretra.iband_new.activity.setting;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.adapter.TimeZoneAdapter;
import com.lorretra.iband_new.tool.BaseActivity;

public class TimeZoneListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private TimeZoneAdapter adapter;

    /**
     * TimeZoneActivity starts this screen with request code 101 and accepts only result code 102
     * carrying the resultZoneId extra.
     */
    public static int requestCode = 101;
    public static int resultCode = 102;
    public static String resultZoneId = "resultZoneId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_zone_list);
        setTitleBar(getString(R.string.title_time_zone), true);
        initView();
    }

    private void initView() {
        adapter = new TimeZoneAdapter(this);
        recyclerView = $(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(adapter);
        // Scrolls only for a position above 0, since position 0 is already at the top.
        if (adapter.getSid() > 0){
            recyclerView.scrollToPosition(adapter.getSid());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.onResume();
    }
}
