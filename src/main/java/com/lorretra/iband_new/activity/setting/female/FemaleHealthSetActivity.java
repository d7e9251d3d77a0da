/*
 * Edits the stored last period start, menstruation length and period length after setup. The
 * dialogs change only the in-memory bean and redraw the three items. The title bar save action
 * writes the bean back, clears the pregnancy flag, sends the settings to the device and goes back.
 * Leaving without save stores nothing.
 */
package com.lorretra.iband_new.activity.setting.female;

import android.os.Bundle;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.application.App;
import com.lorretra.iband_new.dialog.TipDateDialog;
import com.lorretra.iband_new.dialog.weel.TextDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.NumArrayUtils;
import com.lorretra.iband_new.view.items.MenuItems;
import com.lorretra.manridyblelib.Bean.bean.FemaleHealthBean;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.Data.BleCmd;
import com.lorretra.manridyblelib.main.ServiceCommand;

public class FemaleHealthSetActivity extends BaseActivity {
    private MenuItems mi_lastTime;
    private MenuItems mi_menstruationLength;
    private MenuItems mi_periodLength;
    public FemaleHealthBean bean;
    private TipDateDialog dateDialog;
    private TextDialog menstruationLengthDialog;
    private TextDialog periodLengthDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_female_health_set);
        setTitleBar(
                getString(R.string.hint_female_health), true, view -> {
                    // Clears pregnancy before saving, so sendDevice takes the period branch and
                    // sends the edited values, but only if the bean is initialised and the
                    // reminder is on.
                    bean.setPregnancy(false);
                    getBleSP().setFemaleHealth(bean);
                    sendDevice();
                    onBackPressed();
                }, getString(R.string.hint_save));
        initView();
    }


    private void initView() {
        mi_lastTime = $(R.id.mi_lastTime);
        mi_menstruationLength = $(R.id.mi_menstruationLength);
        mi_periodLength = $(R.id.mi_periodLength);
        // Loaded from storage before the listeners are set and before the first redraw, both of
        // which read it.
        bean = getBleSP().getFemaleHealth();
        mi_lastTime.setOnClickListener(view -> getDateDialog().show());
        mi_menstruationLength.setOnClickListener(view -> getMenstruationLengthDialog().show());
        mi_periodLength.setOnClickListener(view -> getPeriodLengthDialog().show());
        initFemaleHealth();
    }

    /**
     * Each setter touches only the in-memory bean and refreshes the items. Saving happens in the
     * title bar action.
     */
    public void setLastTime(long time) {
        bean.setLastTime(time);
        initFemaleHealth();
    }

    public void setMenstruationLength(int length) {
        bean.setMenstruationLength(length);
        initFemaleHealth();
    }

    public void setPeriodLength(int length) {
        bean.setPeriodLength(length);
        initFemaleHealth();
    }

    private void initFemaleHealth() {
        // Zero or less shows the setup prompt. Any other value shows a date, or a count with the
        // day unit, so 28 shows "28" followed by the day string.
        String lastTime = bean.getLastTime() > 0 ? TimeUtil.long2YMD(bean.getLastTime()) : getString(R.string.help_setting);
        String menstruationLength = bean.getMenstruationLength() > 0 ? String.format("%d%s", bean.getMenstruationLength(), getString(R.string.day)) : getString(R.string.help_setting);
        String periodLength = bean.getPeriodLength() > 0 ? String.format("%d%s", bean.getPeriodLength(), getString(R.string.day)) : getString(R.string.help_setting);
        mi_lastTime.setMenuText(lastTime);
        mi_menstruationLength.setMenuText(menstruationLength);
        mi_periodLength.setMenuText(periodLength);
    }

    /**
     * Created once with a maximum date of now, so a future start cannot be picked. The stored date
     * is reselected on every call.
     */
    public TipDateDialog getDateDialog() {
        if (dateDialog == null) {
            dateDialog = TipDateDialog.getInstance(this)
                    .setTipsTitle(R.string.hint_next_menturation)
                    .setMaxDate(System.currentTimeMillis())
                    .setCallback((year, month, day) -> setLastTime(TimeUtil.YMD2Long(year, month, day)));
        }
        dateDialog.setCurrentItem(bean.getLastTime());
        return dateDialog;
    }

    public TextDialog getMenstruationLengthDialog() {
        if (menstruationLengthDialog == null) {
            // On confirm, parses the selected text with StringUtil.orInt, stores it through the
            // setter and closes the dialog.
            menstruationLengthDialog = TextDialog.getInstance(this).initView(NumArrayUtils.getMenstruationLength())
                    .setUnit(R.string.day).setText(R.string.hint_mp_title)
                    .setSureClickListener(view -> {
                        setMenstruationLength(StringUtil.orInt(menstruationLengthDialog.getCurrentItem()));
                        menstruationLengthDialog.dismiss();
                    });
        }
        // Preselected from the stored length on every call, matched by its text.
        menstruationLengthDialog.setCurrentItem(String.valueOf(bean.getMenstruationLength()));
        return menstruationLengthDialog;
    }

    public TextDialog getPeriodLengthDialog() {
        if (periodLengthDialog == null) {
            // Same flow as the menstruation dialog, using the period-length list and its title.
            periodLengthDialog = TextDialog.getInstance(this).initView(NumArrayUtils.getPeriodLength())
                    .setUnit(R.string.day).setText(R.string.hint_mc_title)
                    .setSureClickListener(view -> {
                        setPeriodLength(StringUtil.orInt(periodLengthDialog.getCurrentItem()));
                        periodLengthDialog.dismiss();
                    });
        }
        periodLengthDialog.setCurrentItem(String.valueOf(bean.getPeriodLength()));
        return periodLengthDialog;
    }
    /**
     * Sends the enable command plus either the due date or the last period start with both
     * lengths, but only when the bean is initialised and the reminder is on. Otherwise it sends
     * only the disable command. Dates are split via formatted strings parsed with
     * StringUtil.orInt.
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
