/*
 * Keeps five values in fields: the day counts mp and mc, and the year, month and day of the
 * pp-last date. The screen loads them from MMKV, shows them, and lets the user change each one
 * through a dialog. On the title-bar save it sends them to the device with BleCmd.setMpInfo and
 * then stores them back in MMKV. onCreate must call loadData before chanceUI, because chanceUI
 * only shows whatever the fields currently hold. The dialogs change only the fields and the view,
 * so edits are lost unless the user saves.
 */
package com.lorretra.iband_new.activity.setting

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.lorretra.iband_new.R
import com.lorretra.iband_new.application.App
import com.lorretra.iband_new.databinding.ActivityFemaleMpInfoBinding
import com.lorretra.iband_new.dialog.DateDialog
import com.lorretra.iband_new.dialog.NumDialog
import com.lorretra.iband_new.tool.BaseActivity
import com.lorretra.manridyblelib.BleTool.TimeUtil
import com.lorretra.manridyblelib.Data.BleCmd
import com.lorretra.manridyblelib.core.LibCore
import com.lorretra.manridyblelib.main.ServiceCommand
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 女性标志设置
 */
class FemaleMpInfoActivity : BaseActivity() {

    private lateinit var binding: ActivityFemaleMpInfoBinding

    /**
     * The initial value is replaced in loadData. Editing through NumDialog picks from the strings
     * "1".."60" built by getDayCount.
     */
    private var mp = 5
    private var mc = 28
    /**
     * Month is stored 1-based (1..12). loadData adds 1 to Calendar.MONTH, and the DateDialog
     * callback adds 1 to monthOfYear.
     */
    private var ppLastYear = 0
    private var ppLastMonth = 0
    private var ppLastDay = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFemaleMpInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitleBar(getString(R.string.hint_user_info), true, this,getString(R.string.hint_save))
        binding.containerMp.setOnClickListener(this)
        binding.containerMc.setOnClickListener(this)
        binding.containerPpLast.setOnClickListener(this)
        loadData()
        chanceUI()

    }
    private fun loadData() {
        // Each default applies only when its key was never written. The three date defaults
        // together give today's date.
        mp = LibCore.mmkv().decodeInt("KEY_FEMALE_MP", 5)
        mc = LibCore.mmkv().decodeInt("KEY_FEMALE_MC", 28)
        ppLastYear = LibCore.mmkv().decodeInt("KEY_FEMALE_PP_LAST_YEAR", Calendar.getInstance().get(Calendar.YEAR))
        ppLastMonth = LibCore.mmkv().decodeInt("KEY_FEMALE_PP_LAST_MONTH", Calendar.getInstance().get(Calendar.MONTH) + 1)
        ppLastDay = LibCore.mmkv().decodeInt("KEY_FEMALE_PP_LAST_DAY", Calendar.getInstance().get(Calendar.DAY_OF_MONTH))

    }
    /**
     * The default parameters fall back to the fields. Every call here passes no arguments, so the
     * view always shows the current field values.
     */
    private fun chanceUI(
        mp: Int = this@FemaleMpInfoActivity.mp,
        mc: Int = this@FemaleMpInfoActivity.mc,
        ppLastYear: Int = this@FemaleMpInfoActivity.ppLastYear,
        ppLastMonth: Int = this@FemaleMpInfoActivity.ppLastMonth,
        ppLastDay: Int = this@FemaleMpInfoActivity.ppLastDay,
    ) {
        binding.tvMp.text = mp.toString()+getString(R.string.day)
        binding.tvMc.text = mc.toString()+getString(R.string.day)
        // The parts are not zero-padded, so month 3 and day 7 appear as "-3-7".
        binding.tvPpLast.text = "$ppLastYear-$ppLastMonth-$ppLastDay"
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.title_right -> {
                // The year goes out as an offset from 2000, while month and day go out as stored.
                // The command is sent before the values are saved to MMKV.
                ServiceCommand.send(
                    this,
                    App.instance.saveBleBase,
                    BleCmd.setMpInfo(ppLastYear-2000, ppLastMonth, ppLastDay, mp, mc)
                )
                // These are the only writes to MMKV. They happen only on save, after the command
                // has been handed to ServiceCommand.
                LibCore.mmkv().encode("KEY_FEMALE_PP_LAST_YEAR", ppLastYear)
                LibCore.mmkv().encode("KEY_FEMALE_PP_LAST_MONTH", ppLastMonth)
                LibCore.mmkv().encode("KEY_FEMALE_PP_LAST_DAY", ppLastDay)
                LibCore.mmkv().encode("KEY_FEMALE_MP", mp)
                LibCore.mmkv().encode("KEY_FEMALE_MC", mc)
                // finish runs one second later on the main looper instead of right away.
                Handler(Looper.getMainLooper()).postDelayed({ finish() }, 1000)
            }

            R.id.container_mp -> {
                // The dialog gets the 60 choices and the current value. Its callback string is
                // parsed with toInt, and the view is refreshed.
                NumDialog(this,getDayCount(),mp.toString(),"行经期") {
                    mp = (it).toInt()
                    chanceUI()
                }.show(mp.toString())
            }
            R.id.container_mc -> {
                NumDialog(this,getDayCount(),mc.toString(),"月经周期") {
                    mc = (it).toInt()
                    chanceUI()
                }.show(mc.toString())
            }
            R.id.container_pp_last -> {
                DateDialog(
                    this,
                    TimeUtil.getYMDtoInt(SimpleDateFormat(
                        "yyyy-MM-dd"
                    ).format(Calendar.getInstance().time)),
                    true,"最近一次月经"
                ) { year, monthOfYear, dayOfMonth ->
                    ppLastYear = year
                    // monthOfYear is 0-based like Calendar, so 1 is added to match the stored and
                    // displayed form.
                    ppLastMonth = monthOfYear + 1
                    ppLastDay = dayOfMonth
                    chanceUI()
                }.show()
            }
        }
    }

    /**
     * Element i-1 holds the string of i, so array[0] is "1" and array[59] is "60".
     */
    private fun getDayCount(): Array<String> {
        val count = 60
        val array = Array(count) { "" }
        for (i in 1 .. count){
            array[i-1] = i.toString()
        }
        return array
    }
}
