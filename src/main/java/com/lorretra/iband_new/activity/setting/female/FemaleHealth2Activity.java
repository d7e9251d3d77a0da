/*
 * Shows the female-health calendar screen: a month calendar, text and a tip for the selected day,
 * the reminder switch, and either the next period date or the due date. onResume reloads the
 * stored FemaleHealthBean, and initData pushes it into the calendar and the item views. Tapping a
 * day replaces currentTime and reruns initData. Changes to the reminder or the due date are saved
 * through getBleSP(), then sent by sendDevice, then redrawn. bean is only loaded in onResume, so
 * every handler that reads it relies on that having run first.
 */
package com.lorretra.iband_new.activity.setting.female;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.application.App;
import com.lorretra.iband_new.dialog.TipDateDialog;
import com.lorretra.iband_new.dialog.pop.FemaleHealthMorePop;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.calendar.ColorfulMonthView;
import com.lorretra.iband_new.tool.calendar.FemaleHealthUtils;
import com.lorretra.iband_new.view.items.MenuItems;
import com.lorretra.manridyblelib.Bean.bean.FemaleHealthBean;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.Data.BleCmd;
import com.lorretra.manridyblelib.main.ServiceCommand;

import java.util.HashMap;
import java.util.Map;

public class FemaleHealth2Activity extends BaseActivity implements
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnMonthChangeListener {

    //控件
    private CalendarView calendarView;
    private TextView tvDate;
    private TextView tv_dataText;
    private TextView tv_dataTextTip;
    private MenuItems mi_reminder;
    private MenuItems mi_menstrualNext;
    private MenuItems mi_pregnancyData;
    private TextView tv_menstrual_period;
    private TextView tv_fertile_period;
    private TextView tv_pregnancy_period;
    //弹窗
    private FemaleHealthMorePop pop;
    private TipDateDialog pregnancyDialog;

    //数据
    public FemaleHealthBean bean;
    private String[] weeks;
    /**
     * The day that the date text and tip describe. It starts at creation time and is replaced by
     * the tapped day's milliseconds in onClick(Calendar).
     */
    private long currentTime;
    private LinearLayout title_lin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_female_health2);
        setTitleBar(getString(R.string.hint_female_health), true, this, R.mipmap.female_setting);
        initView();
    }

    private void initView() {
        currentTime = System.currentTimeMillis();
        // Short weekday names in Sunday-first order, passed to TimeUtil.dayForWeek to name the
        // weekday of currentTime.
        weeks = new String[]{
                getString(R.string.week_sun_easy),
                getString(R.string.week_mon_easy),
                getString(R.string.week_tues_easy),
                getString(R.string.week_wed_easy),
                getString(R.string.week_thur_easy),
                getString(R.string.week_fri_easy),
                getString(R.string.week_sat_easy),
        };
        calendarView = $(R.id.calendarView);
        tvDate = $(R.id.tv_date);
        tv_dataText = $(R.id.tv_dataText);
        tv_dataTextTip = $(R.id.tv_dataTextTip);
        mi_reminder = $onClick(R.id.mi_reminder);
        mi_menstrualNext = $(R.id.mi_menstrualNext);
        mi_pregnancyData = $(R.id.mi_pregnancyData);
        tv_menstrual_period = $(R.id.tv_menstrual_period);
        tv_fertile_period = $(R.id.tv_fertile_period);
        tv_pregnancy_period = $(R.id.tv_pregnancy_period);
        title_lin = $(R.id.title_lin);
        $onClick(R.id.iv_left);
        $onClick(R.id.iv_right);
        initCalendarView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from storage on every resume, so values saved on another screen appear on
        // return. It also ensures bean is set before initData or any click handler reads it.
        bean = getBleSP().getFemaleHealth();
        initData();
    }


    /**
     * Sets the pregnancy flag and the due date, then saves, sends to the device and redraws in
     * that order, so the device command and the views both come from the saved bean.
     */
    public void setPregnancy(long time) {
        bean.setPregnancy(true);
        bean.setPregnancyData(time);
        getBleSP().setFemaleHealth(bean);
        sendDevice();
        initData();
    }

    //初始化数据
    public void initData() {
        //给控件确定数据 初始化FemaleHealth所有控件
        ColorfulMonthView.setFemaleHealth(calendarView, bean);
        // Weekday name, then the date of the selected day, joined by a comma.
        String dataText = String.format("%s,%s", TimeUtil.dayForWeek(weeks, TimeUtil.long2YMD(currentTime)), TimeUtil.long2YMD(currentTime));

        boolean isReminder = bean.isReminder();
        // Computed from the clock rather than currentTime, so it does not change when a different
        // day is tapped.
        String nextMenstrual = TimeUtil.long2YMD(FemaleHealthUtils.getNextDay(System.currentTimeMillis()));
        String tips = FemaleHealthUtils.getCurrentText(this, currentTime);
        boolean isPregnancy = bean.isPregnancy();
        String pregnancyData = TimeUtil.long2YMD(bean.getPregnancyData());

        tv_dataText.setText(dataText);
        tv_dataTextTip.setText(tips);
        mi_reminder.setCheck(isReminder);
        mi_menstrualNext.setMenuText(nextMenstrual);
        mi_pregnancyData.setMenuText(pregnancyData);

        // Pregnancy mode hides the next-period item and the period legends and shows the due-date
        // item and legend; otherwise the reverse.
        mi_menstrualNext.setVisibility(isPregnancy ? View.GONE : View.VISIBLE);
        tv_menstrual_period.setVisibility(isPregnancy ? View.GONE : View.VISIBLE);
        tv_fertile_period.setVisibility(isPregnancy ? View.GONE : View.VISIBLE);
        mi_pregnancyData.setVisibility(isPregnancy ? View.VISIBLE : View.GONE);
        tv_pregnancy_period.setVisibility(isPregnancy ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_left:
                // Pages the calendar one month back by moving the month pager one item.
                calendarView.getMonthViewPager().setCurrentItem(calendarView.getMonthViewPager().getCurrentItem() - 1);
                break;
            case R.id.iv_right:
                calendarView.getMonthViewPager().setCurrentItem(calendarView.getMonthViewPager().getCurrentItem() + 1);
                break;
            case R.id.mi_reminder:
                // Flips the value the switch currently shows, not the stored one. The switch is
                // then set from the bean so both agree before the bean is saved and sent.
                bean.setReminder(!mi_reminder.isChecked());
                mi_reminder.setCheck(bean.isReminder());
                getBleSP().setFemaleHealth(bean);
                sendDevice();
                break;
            case R.id.title_right:
                // Shows the more-options pop anchored at the title layout.
                getPop().showAtLocation(title_lin);
                break;
        }
    }

    /**
     * clendarview
     */
    private void initCalendarView() {
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnMonthChangeListener(this);
        calendarView.setMonthView(ColorfulMonthView.class);
        // Only today gets a scheme entry, with empty scheme text. setSchemeDate takes a map keyed
        // by each Calendar's toString().
        long time = System.currentTimeMillis();
        int year = StringUtil.orInt(TimeUtil.long2Y(time));
        int month = StringUtil.orInt(TimeUtil.long2M(time));
        int day = StringUtil.orInt(TimeUtil.long2D(time));
        Map<String, Calendar> map = new HashMap<>();
        map.put(getSchemeCalendar(year, month, day, "").toString(),
                getSchemeCalendar(year, month, day, "")
        );
        calendarView.setSchemeDate(map);
        // Header is the year, a dash and a zero-padded month, so month 3 appears as "-03".
        tvDate.setText(String.format("%d-%02d", year, month));
    }

    private Calendar getSchemeCalendar(int year, int month, int day, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setScheme(text);
        return calendar;
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean b) {

    }

    @Override
    public void onClick(Calendar calendar) {
        // The tapped day becomes the reference day for the date text and tip.
        currentTime = calendar.getTimeInMillis();
        initData();
    }

    @Override
    public void onMonthChange(int year, int month) {
        tvDate.setText(String.format("%d-%02d", year, month));
    }

    /**
     * Created on first use and reused afterwards.
     */
    public FemaleHealthMorePop getPop() {
        if (pop == null) {
            pop = new FemaleHealthMorePop(this);
        }
        return pop;
    }

    public TipDateDialog getPregnancyDialog() {
        if (pregnancyDialog == null) {
            // Created once. The minimum date of now keeps the due date from being in the past, and
            // the callback converts the picked year, month and day to milliseconds for
            // setPregnancy.
            pregnancyDialog = TipDateDialog.getInstance(this).setTipsTitle(R.string.due_time_setting).setMinDate(System.currentTimeMillis())
                    .setCallback((year, month, day) -> {
                        setPregnancy(TimeUtil.YMD2Long(year, month, day));
                    });
        }
        // Reselects the stored due date on every call, not only on creation.
        pregnancyDialog.setCurrentItem(bean.getPregnancyData());
        return pregnancyDialog;
    }

    /**
     * Enables the feature only when the bean is initialised and the reminder is on. It then sends
     * the due date if pregnant, or else the last period start with both lengths. In every other
     * case a single disable command is sent. Each date is split into year, month and day by
     * formatting the milliseconds and parsing the text with StringUtil.orInt.
     */
    private void sendDevice() {
        if (bean.isInit() && bean.isReminder()) {
            ServiceCommand.send(this, App.instance.getSaveBleBase(), BleCmd.enableFemaleHealth(true));
            if (bean.isPregnancy()) {
                long birthData = bean.getPregnancyData();
                int year = StringUtil.orInt(TimeUtil.long2Y(birthData));
                int month = StringUtil.orInt(TimeUtil.long2M(birthData));
                int day = StringUtil.orInt(TimeUtil.long2D(birthData));
                ServiceCommand.send(this, App.instance.getSaveBleBase(), BleCmd.setDueDate(year, month, day));
            } else {
                long mpTime = bean.getLastTime();
                int year = StringUtil.orInt(TimeUtil.long2Y(mpTime));
                int month = StringUtil.orInt(TimeUtil.long2M(mpTime));
                int day = StringUtil.orInt(TimeUtil.long2D(mpTime));
                ServiceCommand.send(this, App.instance.getSaveBleBase(), BleCmd.setMpInfo(year, month, day, bean.getMenstruationLength(), bean.getPeriodLength()));
            }
        } else {
            ServiceCommand.send(this, App.instance.getSaveBleBase(), BleCmd.enableFemaleHealth(false));
        }
    }
}
