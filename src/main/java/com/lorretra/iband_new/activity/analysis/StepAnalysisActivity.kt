/*
 * Hosts the step analysis screen, a tab bar bound to a view pager whose pages are the shared day
 * and month fragments. onCreate fills the title and fragment lists before createUI hands them to
 * the adapter. The tabs are then linked to the pager and styled. A selected tab's label grows from
 * 14 to 20 dip over 200 ms and an unselected one shrinks back, using a custom tab layout created
 * on demand.
 */
package com.lorretra.iband_new.activity.analysis

import android.animation.ValueAnimator
import android.os.Bundle
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.lorretra.iband_new.R
import com.lorretra.iband_new.adapter.StepAnalysisAdapter
import com.lorretra.iband_new.databinding.ActivityStepAnalysisBinding
import com.lorretra.iband_new.tool.BaseActivity

class StepAnalysisActivity : BaseActivity() {

    private lateinit var binding: ActivityStepAnalysisBinding
    private val titles = ArrayList<String>(2)
    private val fragments = ArrayList<Fragment>(2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStepAnalysisBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Clearing first keeps the lists from collecting duplicates if onCreate runs again on this
        // instance.
        titles.clear()
        titles.add("Day")
        titles.add("Month")
        titles.add(getString(R.string.hint_month))
        fragments.clear()

        // The companion instances are reused, so each visit to this screen hands the pager the
        // same fragment objects.
        fragments.add(DayStepAnalysisFragment.instance)
        fragments.add(MonthStepAnalysisFragment.instance)
        createUI()
    }

    private fun createUI() {
        binding.titleLeft.setOnClickListener { finish() }
        val adapter = StepAnalysisAdapter(supportFragmentManager,fragments,titles)
        binding.vpStepAnalysis.adapter = adapter
        // Keeps up to two pages on either side alive, so both fragments stay created while
        // switching.
        binding.vpStepAnalysis.offscreenPageLimit = 2
        adapter.notifyDataSetChanged()

        val mTabLayout = binding.tabStepAnalysis
        mTabLayout.setTabIndicatorFullWidth(false)
        // Tabs are built from the pager here, so getTabAt(0) only returns a tab after this call.
        mTabLayout.setupWithViewPager(binding.vpStepAnalysis)
        // The first tab is styled by hand because it is already selected before the listener below
        // is added, so it never triggers onTabSelected.
        if (mTabLayout.getTabAt(0)?.customView == null)
            mTabLayout.getTabAt(0)?.setCustomView(R.layout.layout_tab)
        val customView = mTabLayout.getTabAt(0)?.customView!!
        val textView = customView.findViewById<TextView>(android.R.id.text1)
        textView.setTextColor(ContextCompat.getColor(this, R.color.black))
        val animator = ValueAnimator.ofFloat(14f, 20f).setDuration(200)
        animator.addUpdateListener { animation: ValueAnimator -> textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, animation.animatedValue as Float) }
        animator.start()

        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView == null) tab.setCustomView(R.layout.layout_tab)
                val customView = tab.customView!!
                val textView = customView.findViewById<TextView>(android.R.id.text1)
                textView.setTextColor(ContextCompat.getColor(this@StepAnalysisActivity, R.color.black))
                val animator = ValueAnimator.ofFloat(14f, 20f).setDuration(200)
                animator.addUpdateListener { animation: ValueAnimator -> textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, animation.animatedValue as Float) }
                animator.start()
            }

            // Reverses the selection animation, shrinking the label from 20 back to 14 dip. The
            // custom view is created here too in case this tab never had one.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) tab.setCustomView(R.layout.layout_tab)
                val customView = tab.customView!!
                val textView = customView.findViewById<TextView>(android.R.id.text1)
                textView.setTextColor(mTabLayout.resources.getColor(R.color.black))
                val animator = ValueAnimator.ofFloat(20f, 14f).setDuration(200)
                animator.addUpdateListener { animation: ValueAnimator -> textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, animation.animatedValue as Float) }
                animator.start()
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }


}
