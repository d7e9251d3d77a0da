/*
 * Shows one button that opens a date picker and writes the picked day back onto the button as
 * year-month-day text. The binding is inflated in onCreateView. The click listener is wired later
 * in onActivityCreated, so it relies on that order.
 */
package com.lorretra.iband_new.activity.analysis

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lorretra.iband_new.R
import com.lorretra.iband_new.databinding.FragmentStepAnalysisDayBinding
import com.lorretra.iband_new.dialog.DateDialog
import com.lorretra.manridyblelib.BleTool.TimeUtil

class DayStepAnalysisFragment : Fragment() {

    companion object {
        /**
         * Created once on first access under a lock, and the same object is returned afterwards,
         * so the pager always receives this one instance.
         */
        val instance: DayStepAnalysisFragment by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DayStepAnalysisFragment()
        }
    }

    private lateinit var binding: FragmentStepAnalysisDayBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStepAnalysisDayBinding.inflate(inflater, container, false)
        binding.btSelectData.text="请选择日期"
        return binding.root
    }

    private fun isInitialized(): Boolean = ::binding.isInitialized

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
        initEvent()
    }

    private fun initData() {
        binding.btSelectData.setOnClickListener {
            // The picker starts from today's date converted by TimeUtil. In the callback the month
            // is raised by one before formatting, so a callback month of 4 produces 5 in the text.
            DateDialog(activity,
                    TimeUtil.getYMDtoInt(TimeUtil.getNowYMD()),getString(R.string.hint_select_day)){ year, month, day ->
                val selectData = "$year-${TimeUtil.zero(month+1)}-${TimeUtil.zero(day)}"
                binding.btSelectData.text=selectData
            }.show()
        }
    }

    private fun initEvent() {

    }

}
