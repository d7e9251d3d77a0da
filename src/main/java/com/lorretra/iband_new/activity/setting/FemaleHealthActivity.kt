/*
 * Shows the female-health state reported through the BLE service layer: it sends the
 * getMenstruationInfo command whenever the screen starts, then renders each FemaleHealthInfo event
 * that arrives through EventBus. Events draw either a due-date countdown or the current
 * menstrual-cycle phase onto the range calendar and the status text. Every programmatic switch
 * change goes through setSwitchChecked, so only user taps send enableFemaleHealth. The title-bar
 * popup opens FemaleMpInfoActivity or a date dialog that sends a due date. The last cycle values
 * received are written to MMKV.
 */
package com.lorretra.iband_new.activity.setting

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.lorretra.iband_new.R
import com.lorretra.iband_new.application.App
import com.lorretra.iband_new.databinding.ActivityFemaleHealthBinding
import com.lorretra.iband_new.dialog.DateDialog
import com.lorretra.iband_new.tool.BaseActivity
import com.lorretra.iband_new.view.calendar.CalendarPickerView
import com.lorretra.manridyblelib.BleTool.TimeUtil
import com.lorretra.manridyblelib.Data.BleCmd
import com.lorretra.manridyblelib.EventBean.EventBean
import com.lorretra.manridyblelib.EventBean.EventTool
import com.lorretra.manridyblelib.core.DateCore
import com.lorretra.manridyblelib.core.LibCore
import com.lorretra.manridyblelib.main.ServiceCommand
import com.lorretra.manridyblelib.msql.event.FemaleHealthInfo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class FemaleHealthActivity : BaseActivity() {
    private lateinit var binding: ActivityFemaleHealthBinding
    private lateinit var weekArray: Array<String>
    private lateinit var pop: PopupMenu
    /**
     * True only while setSwitchChecked is changing the switch, so the change listener can tell
     * code-driven changes from user taps; without it, every incoming event would send
     * enableFemaleHealth again.
     */
    private var updatingSwitch = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFemaleHealthBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setTitleBar(getString(R.string.hint_female_health), true, this, R.mipmap.female_setting)
        binding.layoutTitlebar.titleRight.setOnClickListener(this)
        EventTool.register(this)

        // Sunday comes first because computeWeekIndex returns Calendar.DAY_OF_WEEK minus one,
        // which is 0 for Sunday and 6 for Saturday.
        weekArray = arrayOf(
            getString(R.string.week_sun_easy),
            getString(R.string.week_mon_easy),
            getString(R.string.week_tues_easy),
            getString(R.string.week_wed_easy),
            getString(R.string.week_thur_easy),
            getString(R.string.week_fri_easy),
            getString(R.string.week_sat_easy)
        )
        inits()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only on create, so coming back from FemaleMpInfoActivity asks
        // for the info again and redraws.
        sendCmd()
    }

    private fun sendCmd() {
        ServiceCommand.send(this, App.instance.saveBleBase, BleCmd.getMenstruationInfo())

    }

    private fun setSwitchChecked(checked: Boolean) {
        updatingSwitch = true
        binding.switchEnable.isChecked = checked
        updatingSwitch = false
    }

    private fun inits() {
        binding.tvToday.text =
            "${weekArray[computeWeekIndex(Date())]} , ${DateCore.instance().format().format(
                Date()
            )}"
        // The picker allows ten years on either side of today. RANGE mode lets two selectDate
        // calls mark the start and end of a period.
        val max = Calendar.getInstance()
        max.add(Calendar.YEAR, 10)
        val min = Calendar.getInstance()
        min.add(Calendar.YEAR, -10)
        binding.calendar.with(
            min.time, max.time,
            SimpleDateFormat("yyyy-MM", Locale.getDefault())
        ).inMode(CalendarPickerView.SelectionMode.RANGE)
        binding.calendar.scrollToDate(Date(), false)
        binding.calendar.setOnDateSelectedListener(object :
            CalendarPickerView.OnDateSelectedListener {
            override fun onDateSelected(date: Date) {}

            override fun onDateUnselected(date: Date) {
            }
        })
        // Only user taps reach the send, because setSwitchChecked raises updatingSwitch around its
        // own changes.
        binding.switchEnable.setOnCheckedChangeListener { _, isChecked ->
            if (updatingSwitch) return@setOnCheckedChangeListener
            ServiceCommand.send(
                this,
                App.instance.saveBleBase,
                BleCmd.enableFemaleHealth(isChecked)
            )
        }
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        if (view != null) {
            if (view.id == R.id.title_right) {
                pop = PopupMenu(this, view)
                pop.menuInflater.inflate(R.menu.menu_female_health, pop.menu)
                pop.setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.menu_female_mp -> {
                            GoToActivity(FemaleMpInfoActivity::class.java, false)
                        }
                        R.id.menu_female_pp -> {
                            // Today's date, in yyyy-MM-dd form, goes through TimeUtil.getYMDtoInt
                            // to give the dialog its starting value.
                            val year = SimpleDateFormat("yyyy-MM-dd").format(
                                Calendar.getInstance().time
                            )
                            val ymd = TimeUtil.getYMDtoInt(year)
                            // The callback sends a two-digit year and adds one to the month; for
                            // example, a pick of 2031, 4, 9 is sent as 31, 5, 9.
                            val dateDialog = DateDialog(
                                this,
                                ymd,
                                false,
                                getString(R.string.due_time_setting)
                            ) { year, month, day ->
                                ServiceCommand.send(
                                    this,
                                    App.instance.saveBleBase,
                                    BleCmd.setDueDate(
                                        year - 2000,
                                        month + 1,
                                        day
                                    )
                                )
                            }
                            dateDialog.show()
                            dateDialog.setMin()
                        }
                    }
                    // Returning true marks the menu click as handled.
                    true
                }
                pop.show()
            }
        }
    }

    /**
     * Because the subscription is sticky, the most recent posted event is delivered as soon as
     * register runs in onCreate. The screen therefore draws from it before the reply to sendCmd
     * arrives.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(info: EventBean) {
        if (info is FemaleHealthInfo) {
            // id 1 and id 2 draw the due-date and period views directly. id 3 picks between them
            // by status, and status 0 hides the status views and clears the switch. id 4 reports
            // the enable flag.
            when (info.id) {
                1 -> {
                    chanceUIToDue(info)
                }
                2 -> {
                    chanceUIToMenstruation(info)
                }
                3 -> {
                    when (info.status) {
                        1 -> {
                            chanceUIToDue(info)
                        }
                        2 -> {
                            chanceUIToMenstruation(info)

                        }
                        // Status 0 hides both texts and the period container and turns the switch
                        // off, but leaves the calendar selection as it was.
                        0 -> {
                            binding.tvToday.visibility = View.GONE
                            binding.tvNowStatus.visibility = View.GONE
                            setSwitchChecked(false)
                            binding.containerMp.visibility = View.GONE
                        }
                    }
                }
                4 -> {
                    // Enabling asks for the info again so the view refills. Disabling only clears
                    // the calendar marks.
                    setSwitchChecked(info.isEnable)
                    if (info.isEnable) {
                        sendCmd()
                    } else {
                        binding.calendar.clearSelectedDates()
                    }
                }
            }
        }
    }

    /**
     * The device year has two digits, so "20" is put in front of it. The date parses to local
     * midnight of the due day. If the due day is not in the future, tvNowStatus keeps whatever
     * text it had before.
     */
    private fun chanceUIToDue(info: FemaleHealthInfo) {
        binding.calendar.clearSelectedDates()
        binding.tvToday.visibility = View.VISIBLE
        binding.tvNowStatus.visibility = View.VISIBLE
        setSwitchChecked(true)
        binding.containerMp.visibility = View.GONE
        binding.tvMpTime.text = "20${info.year}-${info.month}-${info.day}"
        val dueDate =
            SimpleDateFormat("yyyy-MM-dd").parse("20${info.year}-${info.month}-${info.day}")
        binding.calendar.scrollToDate(dueDate, true)
        binding.calendar.selectDate(dueDate, false)
        // Days left are the whole days until due, plus one. For example, a due midnight 36 hours
        // away gives 36/24 = 1, plus 1 = 2.
        if (dueDate.time - Date().time > 0) {
            binding.tvNowStatus.text =
                String.format(
                    resources.getString(R.string.before_due_date),
                    (dueDate.time - Date().time) / DateUtils.DAY_IN_MILLIS + 1
                )
        }

    }

    private fun chanceUIToMenstruation(info: FemaleHealthInfo) {
        binding.tvToday.visibility = View.VISIBLE
        binding.tvNowStatus.visibility = View.VISIBLE
        setSwitchChecked(true)
        binding.containerMp.visibility = View.VISIBLE
        val pp =
            SimpleDateFormat("yyyy-MM-dd").parse("20${info.year}-${info.month}-${info.day}")
        val ppTimeEnd = Calendar.getInstance()
        ppTimeEnd.time = pp
        ppTimeEnd.add(Calendar.DATE, info.duration - 1)
        // nextMpDate is the first cycle start strictly after now, and going back one cycle gives
        // the current cycle's start. Example in day numbers: last start day 1, cycle 28, duration
        // 5, today day 40 gives next day 57. The current period then runs from day 29 to day 33 at
        // 23:59:59.
        val nextMpDate = computeNextDate(info.year, info.month, info.day, info.cycle)
        val nextPpDate = Calendar.getInstance()
        nextPpDate.clear()
        nextPpDate.time = nextMpDate
        nextPpDate.add(Calendar.DATE, -info.cycle)
        val nextPpTimeStart = nextPpDate.time
        val nextPpTimeEnd = Calendar.getInstance()
        nextPpTimeEnd.clear()
        nextPpTimeEnd.time = nextPpTimeStart
        nextPpTimeEnd.add(Calendar.DATE, info.duration - 1)
        nextPpTimeEnd.add(Calendar.HOUR, 23)
        nextPpTimeEnd.add(Calendar.MINUTE, 59)
        nextPpTimeEnd.add(Calendar.SECOND, 59)
        val nextPpTimeEndTime = nextPpTimeEnd.time
        binding.calendar.clearSelectedDates()
        binding.calendar.scrollToDate(nextPpTimeStart, true)
        binding.calendar.selectDate(nextPpTimeStart, false)
        binding.calendar.selectDate(nextPpTimeEndTime, false)
        // While today is inside the current period, the label shows that period's start; otherwise
        // it shows the next start.
        if (Date().time >= nextPpTimeStart.time && Date().time <= nextPpTimeEndTime.time) {
            binding.tvMpTime.text = DateCore.instance().format().format(nextPpTimeStart)
        } else {
            binding.tvMpTime.text = DateCore.instance().format().format(nextMpDate)
        }

        // computeWhichCycle returns exactly one entry, so this loop sets the status text once.
        val map = computeWhichCycle(info.year, info.month, info.day, info.duration, info.cycle)
        for ((key, value) in map) {
            when (key) {
                1 -> {
                    binding.tvNowStatus.text =
                        String.format(resources.getString(R.string.safe_period), value)
                }
                2 -> {
                    binding.tvNowStatus.text =
                        String.format(resources.getString(R.string.menstrual_period), value)
                }
                3 -> {
                    binding.tvNowStatus.text =
                        String.format(resources.getString(R.string.ovulation), value)
                }
            }
        }
        // The year is stored as four digits, two-digit value plus 2000, next to the day, duration
        // and cycle.
        LibCore.mmkv().encode("KEY_FEMALE_PP_LAST_YEAR", info.year + 2000)
        LibCore.mmkv().encode("KEY_FEMALE_PP_LAST_MONTH", info.month)
        LibCore.mmkv().encode("KEY_FEMALE_PP_LAST_DAY", info.day)
        LibCore.mmkv().encode("KEY_FEMALE_MP", info.duration)
        LibCore.mmkv().encode("KEY_FEMALE_MC", info.cycle)
    }

    /**
     * Steps forward one cycle at a time until the date is strictly after now. When the start is
     * already in the past, cycle must be positive or the loop never ends. Example: start day 0,
     * cycle 28, today day 60 visits 28 and 56, then returns day 84. The month and day need not be
     * zero-padded for the parse.
     */
    private fun computeNextDate(
        year: Int,
        month: Int,
        day: Int,
        cycle: Int
    ): Date {
        val now = Date()
        val pp =
            DateCore.instance().format("yyyy-MM-dd HH:mm:ss").parse("20$year-$month-$day 00:00:00")
        val nextPp = Calendar.getInstance()
        nextPp.clear()
        nextPp.time = pp
        while (nextPp.time.time <= now.time) {
            nextPp.add(Calendar.DATE, cycle)
        }
        return nextPp.time
    }

    /**
     * Same forward stepping as the overload above, but it starts from a Date that is already
     * built.
     */
    private fun computeNextDate(
        date: Date,
        cycle: Int
    ): Date {
        val now = Date()
        val nextPp = Calendar.getInstance()
        nextPp.clear()
        nextPp.time = date
        while (nextPp.time.time <= now.time) {
            nextPp.add(Calendar.DATE, cycle)
        }
        return nextPp.time
    }

    // Key: 1 safe period, 2 menstrual period, 3 ovulation; value: current day within that phase
    private fun computeWhichCycle(
        year: Int,
        month: Int,
        day: Int,
        duration: Int,
        cycle: Int
    ): Map<Int, Int> {
        val now = Date()
        // Builds the current period window the same way chanceUIToMenstruation does, so the phase
        // text and the calendar marks agree.
        val nextMpDateTime = computeNextDate(year, month, day, cycle)
        val nextPpDate = Calendar.getInstance()
        nextPpDate.time = nextMpDateTime
        nextPpDate.add(Calendar.DATE, -cycle)
        val nextPpTimeStart = nextPpDate.time
        val nextPpTimeEnd = Calendar.getInstance()
        nextPpTimeEnd.clear()
        nextPpTimeEnd.time = nextPpTimeStart
        nextPpTimeEnd.add(Calendar.DATE, duration - 1)
        nextPpTimeEnd.add(Calendar.HOUR, 23)
        nextPpTimeEnd.add(Calendar.MINUTE, 59)
        nextPpTimeEnd.add(Calendar.SECOND, 59)
        val nextPpTimeEndTime = nextPpTimeEnd.time
        // Ovulation runs from 19 days before the next start to 23:59:59 ten days before it, which
        // makes ten calendar days. With the next start on day 57, that is day 38 to day 47.
        val ovulaTimeStart = Calendar.getInstance()
        ovulaTimeStart.clear()
        ovulaTimeStart.time = nextMpDateTime
        ovulaTimeStart.add(Calendar.DATE, -16 - 3)
        val ovulaTime = ovulaTimeStart.time
        val ovulaTimeEnd = Calendar.getInstance()
        ovulaTimeEnd.clear()
        ovulaTimeEnd.time = nextMpDateTime
        ovulaTimeEnd.add(Calendar.DATE, 1 - 11)
        ovulaTimeEnd.add(Calendar.HOUR, 23)
        ovulaTimeEnd.add(Calendar.MINUTE, 59)
        ovulaTimeEnd.add(Calendar.SECOND, 59)
        val ovulaTimeEndTime = ovulaTimeEnd.time

        // Ovulation is tested first, so if it overlaps the period window, that time counts as
        // ovulation. Phase days are whole elapsed days plus one, so the first day of a phase is
        // day 1.
        return when {
            now.time >= ovulaTime.time && now.time <= ovulaTimeEndTime.time -> {
                mapOf(
                    Pair(
                        3,
                        ((now.time - ovulaTime.time) / DateUtils.DAY_IN_MILLIS).toInt() + 1
                    )
                )
            }
            now.time >= nextPpTimeStart.time && now.time <= nextPpTimeEndTime.time -> {
                mapOf(Pair(2, ((now.time - nextPpTimeStart.time) / DateUtils.DAY_IN_MILLIS).toInt() + 1))
            }
            else -> {
                // Safe days are counted from the end of the period. After ovulation, the length of
                // the gap before ovulation is added to the days since ovulation ended. Using the
                // windows above at noon on day 50: the gap from day 33 end to day 38 is 4 whole
                // days, plus 1 gives 5. Then 2 more whole days since day 47 ended gives 7. At noon
                // on day 35 it gives 1 + 1 = 2.
                mapOf(
                    Pair(
                        1,
                        if (now.time > ovulaTimeEndTime.time) {
                            ((ovulaTime.time - nextPpTimeEndTime.time) / DateUtils.DAY_IN_MILLIS).toInt() + 1 + ((now.time - ovulaTimeEndTime.time) / DateUtils.DAY_IN_MILLIS).toInt()
                        } else {
                            ((now.time - nextPpTimeEndTime.time) / DateUtils.DAY_IN_MILLIS).toInt() + 1
                        }
                    )
                )
            }
        }
    }

    /**
     * DAY_OF_WEEK runs from 1 to 7, so the result indexes weekArray from 0 to 6; the clamp only
     * catches values below 1.
     */
    private fun computeWeekIndex(date: Date): Int {
        val time = Calendar.getInstance()
        time.clear()
        time.time = date
        val week = time[Calendar.DAY_OF_WEEK] - 1
        return if (week < 0) 0 else week
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the EventTool.register call in onCreate, so a destroyed activity no longer
        // receives events.
        EventTool.unregister(this)
    }
}
