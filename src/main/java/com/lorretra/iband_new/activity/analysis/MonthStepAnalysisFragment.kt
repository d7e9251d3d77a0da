/*
 * Month page of the step analysis screen: it inflates the same layout binding as the day page,
 * puts a month prompt on its button, and runs its data and event setup in onActivityCreated, after
 * the view exists.
 */
package com.lorretra.iband_new.activity.analysis

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lorretra.iband_new.databinding.FragmentStepAnalysisDayBinding

class MonthStepAnalysisFragment : Fragment() {

    companion object {
        /**
         * Lazily built once under a lock, and every access returns the same fragment.
         */
        val instance: MonthStepAnalysisFragment by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            MonthStepAnalysisFragment()
        }
    }

    private lateinit var binding: FragmentStepAnalysisDayBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStepAnalysisDayBinding.inflate(inflater, container, false)
        binding.btSelectData.text="请选择月份"
        return binding.root
    }

    private fun isInitialized(): Boolean = ::binding.isInitialized

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
        initEvent()
    }

    private fun initData() {

    }

    private fun initEvent() {

    }

}
