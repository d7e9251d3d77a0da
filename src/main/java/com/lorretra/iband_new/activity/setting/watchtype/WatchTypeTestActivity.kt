/*
 * Shows the watch-dial screen as a pager with one tab, the remote dial fragment, under a tab strip
 * that createUI builds and binds to the pager. onCreate keeps the screen on, builds the title
 * list, fragment list and adapter, and then runs createUI and loadRes. loadRes downloads the
 * applet file named by the saved device record and stores its bytes in the shared companion field
 * appletBody. onDestroy clears the screen flag and, if the push core reports it has started, sends
 * the end-watch-type command before destroying the core.
 */
package com.lorretra.iband_new.activity.setting.watchtype

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.lorretra.iband_new.R
import com.lorretra.iband_new.activity.setting.watchtype.adapter.DialTabAdapter
import com.lorretra.iband_new.activity.setting.watchtype.fragment.DialCustomFragment
import com.lorretra.iband_new.activity.setting.watchtype.fragment.DialLocalFragment
import com.lorretra.iband_new.activity.setting.watchtype.fragment.test.DialRemoteTestFragment
import com.lorretra.iband_new.activity.setting.watchtype.tool.Api
import com.lorretra.iband_new.activity.setting.watchtype.tool.StreamUtil
import com.lorretra.iband_new.activity.setting.watchtype.view.tab.CommonNavigator
import com.lorretra.iband_new.activity.setting.watchtype.view.tab.CommonNavigatorAdapter
import com.lorretra.iband_new.activity.setting.watchtype.view.tab.IPagerIndicator
import com.lorretra.iband_new.activity.setting.watchtype.view.tab.IPagerTitleView
import com.lorretra.iband_new.activity.setting.watchtype.view.tab.LinePagerIndicator
import com.lorretra.iband_new.activity.setting.watchtype.view.tab.ScaleTransitionPagerTitleView
import com.lorretra.iband_new.activity.setting.watchtype.view.tab.UIUtil
import com.lorretra.iband_new.activity.setting.watchtype.view.tab.ViewPagerHelper
import com.lorretra.iband_new.application.App
import com.lorretra.iband_new.databinding.ActivityWatchType4Binding
import com.lorretra.iband_new.tool.BaseActivity
import com.lorretra.iband_new.view.watchtype.WatchMain3View
import com.lorretra.manridyblelib.BleTool.install.MrdPushCore
import com.lorretra.manridyblelib.Data.BleCmd
import com.lorretra.manridyblelib.core.LibCore
import com.lorretra.manridyblelib.main.ServiceCommand

class WatchTypeTestActivity : BaseActivity() {
    companion object {
        /**
         * Held in the companion object, so every instance of this activity shares it. It stays
         * uninitialized until a download in loadRes converts successfully, and reading it before
         * then throws.
         */
        lateinit var appletBody: ByteArray
    }
    private lateinit var tabAdapter: DialTabAdapter
    private lateinit var titles :List<String>
    /**
     * The local and custom fragments are created with the activity but are not in fragments, so
     * only dialRemoteFragment is paged. They still get setRound, and the custom one gets forwarded
     * activity results.
     */
    private val dialLocalFragment = DialLocalFragment()
    private val dialRemoteFragment = DialRemoteTestFragment()
    private val dialCustomFragment = DialCustomFragment()
    private lateinit var fragments : List<Fragment>
    private lateinit var binding : ActivityWatchType4Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = ActivityWatchType4Binding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitleBar(getString(R.string.WatchTypeTitle), true)
        // 创建Titles
        titles = arrayListOf(
            getString(R.string.market_dial_remote),
        )
        //创建fragment
        fragments = arrayListOf(
            dialRemoteFragment,
        )
        //创建adapter
        tabAdapter = DialTabAdapter(supportFragmentManager, fragments, titles)
        // Must run after tabAdapter is assigned, because createUI puts it on the pager and its
        // navigator counts titles.
        createUI()
        loadRes()
    }

    /**
     * Passes true to all three fragments. This activity has no call that sets them back to false.
     */
    fun setRound() {
        dialLocalFragment.setRound(true)
        dialRemoteFragment.setRound(true)
        dialCustomFragment.setRound(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The end command goes out only when the push core reports started, so closing the screen
        // with nothing running sends no command. The core's onDestroy runs in both cases.
        if (MrdPushCore.getInstance().isStart) {
            ServiceCommand.send(this, myApplication.deviceEvent.bleBase, BleCmd.getEndWatchType())
        }
        MrdPushCore.getInstance().onDestroy()
    }

    private fun loadRes()
    {
        // Returns without downloading when there is no saved device record or its applet_bin path
        // is empty, and appletBody is then left unset.
        if(App.instance.saveBleBase == null) {
            return
        }

        if("" == App.instance.saveBleBase.applet_bin) {
            return
        }

        Log.i("URL_SIGN", "watch applet url is " + App.instance.saveBleBase.applet_bin)
        // Runs in the activity's lifecycle scope, so the download is cancelled when the activity
        // is destroyed.
        lifecycleScope.launchWhenCreated {

            // Any exception from building the client or from downloadDail ends the coroutine with
            // no message and no retry.
            val responseBody = try {
                val retrofit = LibCore.retrofit("http://dial.example/").create(Api::class.java)
                retrofit.downloadDail(App.instance.saveBleBase.applet_bin)
            }catch (e:Exception) { return@launchWhenCreated }

            // If conversion throws, the exception is swallowed. appletBody keeps its earlier
            // value, or stays uninitialized if no earlier download succeeded.
            try {
                appletBody = StreamUtil.convert(responseBody)

            }catch (e:Exception) {
            }
        }
    }

    private fun createUI() {
        //viewPage
        binding.vpDial.adapter = tabAdapter
        // Keeps up to three pages on each side of the current page alive; this list holds only one
        // page.
        binding.vpDial.offscreenPageLimit = 3
        tabAdapter.notifyDataSetChanged()

        //tab
        val commonNavigator = CommonNavigator(this)
        commonNavigator.scrollPivotX = 0.8f
        // The tab count comes from titles and the page count from fragments, so tabs match pages
        // only while both lists have the same length; here each holds one entry.
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val scaleTransitionPagerTitleView = ScaleTransitionPagerTitleView(context)
                scaleTransitionPagerTitleView.text = titles[index]
                scaleTransitionPagerTitleView.textSize = 18f
                scaleTransitionPagerTitleView.paint.isFakeBoldText = true
                scaleTransitionPagerTitleView.typeface =
                    Typeface.defaultFromStyle(Typeface.BOLD)
                scaleTransitionPagerTitleView.normalColor =
                    ContextCompat.getColor(this@WatchTypeTestActivity, R.color.text_device_hint)
                scaleTransitionPagerTitleView.selectedColor =
                    ContextCompat.getColor(this@WatchTypeTestActivity, R.color.colorAccent)
                // Tapping a title moves the pager to the same index. ViewPagerHelper.bind at the
                // end of createUI binds the tab strip to the pager.
                scaleTransitionPagerTitleView.setOnClickListener {
                    binding.vpDial.currentItem = index
                }

                return scaleTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(this@WatchTypeTestActivity)
                indicator.mode = 2
                indicator.lineHeight = UIUtil.dip2px(context, 6.0)
                indicator.roundRadius = UIUtil.dip2px(context, 3.0)
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                // Uses the same colorAccent as the selected title text.
                indicator.setColors(
                    ContextCompat.getColor(
                        this@WatchTypeTestActivity,
                        R.color.colorAccent
                    )
                )
                return indicator
            }
        }
        binding.tab.setNavigator(commonNavigator)
        // Called after setNavigator, once the tab strip has its navigator.
        ViewPagerHelper.bind(binding.tab, binding.vpDial)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the custom fragment gets the forwarded result; the paged remote fragment does not.
        dialCustomFragment.onParentActivityResult(requestCode, resultCode, data)
    }

    fun setWatchMain3View(watchMain3View: WatchMain3View) {
        // Hands the view to the pager view in the binding; this activity keeps no reference to it.
        binding.vpDial?.setWatchMain3View(watchMain3View)
    }

}
