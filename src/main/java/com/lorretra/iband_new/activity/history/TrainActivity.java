/*
 * Shows the training sessions IbandDB stores for one day, which is held as a "yyyy-MM-dd" string
 * in day. upDB runs from onResume and after every day change; it reloads list, gives it to both
 * adapters with a new bar scale, and refreshes the start and end times and the calorie hint. The
 * bar adapter's click listener switches the hint between one session, scrolling the list to the
 * same position, and the day's total from showTotal. Both adapters receive the same list, so a
 * position in the bar row is also the position in the session list.
 */
package com.lorretra.iband_new.activity.history;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.adapter.TrainAdapter;
import com.lorretra.iband_new.adapter.TrainViewAdapter;
import com.lorretra.iband_new.databinding.ActivityTrainBinding;
import com.lorretra.iband_new.dialog.DateDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.msql.DataBean.StepModel;
import com.lorretra.manridyblelib.msql.IbandDB;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Training records of a day: the watch's sport sessions and the phone's runs and rides (sportMode
 * 1001 outdoor run, 1002 indoor run, 1003 cycling). rv_train_view draws one calorie bar per session
 * (TrainViewAdapter), rv_train lists them (TrainAdapter; runs and rides open their route). The day
 * is changed with iv_left / iv_right or picked with the DateDialog on iv_cal.
 */
public class TrainActivity extends BaseActivity {

    private ActivityTrainBinding binding;
    private TrainAdapter trainAdapter;
    private TrainViewAdapter trainViewAdapter;
    /**
     * upDB replaces this list rather than changing it, and the adapters receive each new list
     * through setItemList.
     */
    private List<StepModel> list = new ArrayList<>();
    /** Shown day, "yyyy-MM-dd". */
    private String day = TimeUtil.getNowYMD();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTrainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitleBar(getString(R.string.hint_view_sport), true);
        binding.ivLeft.setOnClickListener(this);
        binding.ivRight.setOnClickListener(this);
        binding.ivCal.setOnClickListener(this);
        binding.tvEmpty.setText(R.string.hint_no_data);

        trainAdapter = new TrainAdapter(this, list);
        binding.rvTrain.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.rvTrain.setAdapter(trainAdapter);

        int width = getResources().getDisplayMetrics().widthPixels;
        // A fixed layout height above 0 is used as is; MATCH_PARENT and WRAP_CONTENT are negative,
        // so a third of the screen width is used instead, e.g. 360 px on a 1080 px screen.
        int height = binding.rvTrainView.getLayoutParams().height > 0 ? binding.rvTrainView.getLayoutParams().height : width / 3;
        // The list is still empty here, so maxY gives 5; upDB later passes the real scale.
        trainViewAdapter = new TrainViewAdapter(this, list, width, height, maxY(list));
        binding.rvTrainView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.rvTrainView.setAdapter(trainViewAdapter);
        trainViewAdapter.setOnItemClickListener(position -> {
            // A negative position means the bar was deselected.
            StepModel model = position < 0 ? null : trainViewAdapter.getItem(position);
            if (model == null) {
                showTotal();
            } else {
                // The hint shows the session's start time and calories, and the list scrolls to
                // the same index because both adapters hold one list.
                binding.tvHint.setText(hm(model.getStepDate()) + "  " + model.getStepCalorie() + getString(R.string.hint_unit_ka));
                binding.rvTrain.scrollToPosition(position);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate also reloads the day each time the screen comes
        // back to the front.
        upDB();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_left:
                // Moves the shown day back by one through TimeUtil.getCalculateDay, with no lower
                // bound.
                day = TimeUtil.getCalculateDay(day, -1);
                upDB();
                break;
            case R.id.iv_right:
                // No days after today.
                if (day.compareTo(TimeUtil.getNowYMD()) < 0) {
                    day = TimeUtil.getCalculateDay(day, 1);
                    upDB();
                }
                break;
            case R.id.iv_cal:
                // The dialog opens on the shown day; its month is 0-based, hence the +1 when the
                // day string is rebuilt.
                new DateDialog(this, TimeUtil.getYMDtoInt(day), getString(R.string.hint_select_day), (year, month, d) -> {
                    day = year + "-" + TimeUtil.zero(month + 1) + "-" + TimeUtil.zero(d);
                    upDB();
                }).show();
                break;
        }
    }

    /** Loads the sessions of the shown day; a day without any shows tv_empty. */
    private void upDB() {
        list = IbandDB.getInstance().getDaySport(day);
        binding.tvTime.setText(day);
        trainAdapter.setItemList(list);
        trainViewAdapter.setItemList(list, maxY(list));
        boolean empty = list.isEmpty();
        binding.tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.rvTrain.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            binding.tvStart.setText("");
            binding.tvEnd.setText("");
        } else {
            int timeUnit = getBleSP().getTime();
            // The end is the last session's start plus its stepTime in minutes: a 10:00 start with
            // 30 gives 10:30. The 1000L factor makes the millisecond product a long.
            StepModel last = list.get(list.size() - 1);
            Date lastDate = TimeUtil.getDate(last.getStepDate());
            // If the stored date cannot be parsed, the last session's start time is shown as the
            // end.
            String end = lastDate == null ? hm(last.getStepDate())
                    : TimeUtil.longToTimeHHMM(lastDate.getTime() + last.getStepTime() * 60 * 1000L);
            // The first and last items are taken as the earliest and latest sessions, so this
            // depends on the order getDaySport returns.
            binding.tvStart.setText(TimeUtil.getTimeHHMM12or24(this, hm(list.get(0).getStepDate()), timeUnit));
            binding.tvEnd.setText(TimeUtil.getTimeHHMM12or24(this, end, timeUnit));
        }
        showTotal();
    }

    /** Hint without a selected bar: the day's calories. */
    private void showTotal() {
        int calorie = 0;
        for (StepModel m : list) {
            calorie += m.getStepCalorie();
        }
        // An empty day shows "--" instead of 0 calories.
        binding.tvHint.setText(getString(R.string.hint_ka) + " " + (list.isEmpty() ? "--" : String.valueOf(calorie))
                + getString(R.string.hint_unit_ka));
    }

    /** Bar scale: the largest calorie value plus a fifth, at least 5. */
    private static int maxY(List<StepModel> list) {
        int max = 0;
        for (StepModel m : list) {
            max = Math.max(max, m.getStepCalorie());
        }
        // A largest value of 100 gives 100 + 20 = 120; a largest value of 3 gives 3, raised to 5,
        // as does an empty list.
        return Math.max(5, max + max / 5);
    }

    /** "HH:mm" of a stored "yyyy-MM-dd HH:mm:ss" date. */
    private static String hm(String date) {
        if (date == null || date.length() < 16) return "";
        // Characters 11 to 15 are HH:mm; a shorter or null date gives an empty string.
        return date.substring(11, 16);
    }
}
