/*
 * Hosts the watch-face screen as a tabbed pager. onCreate reads the saved device info and chooses
 * matching title and fragment lists, then createUI wires the pager and the tab navigator, and
 * loadRes fills the shared appletBody. The screen stays on while the activity is open. On destroy
 * it sends an end command if a push is still running, then tears down the push core. setRound,
 * setWatchMain3View and onActivityResult pass outside state on to the fragments and the pager.
 */
package com.lorretra.iband_new.activity.setting.watchtype

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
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
import com.lorretra.iband_new.activity.setting.watchtype.fragment.DialRemoteFragment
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
import com.lorretra.manridyblelib.BleTool.LogTool
import com.lorretra.manridyblelib.BleTool.install.MrdPushCore
import com.lorretra.manridyblelib.Data.BleCmd
import com.lorretra.manridyblelib.core.LibCore
import com.lorretra.manridyblelib.main.ServiceCommand

class WatchType4Activity : BaseActivity() {
    private lateinit var tabAdapter: DialTabAdapter
    private lateinit var titles: List<String>
    private lateinit var fragments: List<Fragment>
    private lateinit var binding: ActivityWatchType4Binding
    /**
     * All three fragments are created once and kept as fields, so setRound and onActivityResult
     * always reach the same instances that the pager shows.
     */
    private var dialLocalFragment = DialLocalFragment()
    private var dialRemoteFragment = DialRemoteFragment()
    private var dialCustomFragment = DialCustomFragment()
    /**
     * Matched as a substring of the device's mcuPlatform in onCreate to decide whether the custom
     * tab appears.
     */
    private val mcuPlatformZKLX  = "BT_ZKLX"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)// 保持屏幕常亮
        binding = ActivityWatchType4Binding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitleBar(getString(R.string.WatchTypeTitle), true)
        // There are three tabs (local, remote, custom) when no device is saved, when the device
        // reports new DIY dial support, or when its platform string contains mcuPlatformZKLX. Only
        // a device with the flag false and any other platform gets just local and remote.
        if (null != App.instance.saveBleBase) {
            if (!App.instance.saveBleBase.isNew_is_diy_dial_fun) {
                val mcuPlatform = App.instance.saveBleBase.mcuPlatform
                if (mcuPlatform.contains(mcuPlatformZKLX)){
                    titles = arrayListOf(
                        getString(R.string.market_dial_local),
                        getString(R.string.market_dial_remote),
                        getString(R.string.market_dial_custom)
                    )
                    fragments = arrayListOf(dialLocalFragment, dialRemoteFragment, dialCustomFragment)
                }else{
                    titles = arrayListOf(
                        getString(R.string.market_dial_local),
                        getString(R.string.market_dial_remote)
                    )
                    fragments = arrayListOf(dialLocalFragment, dialRemoteFragment)
                }
            } else {
                titles = arrayListOf(
                    getString(R.string.market_dial_local),
                    getString(R.string.market_dial_remote),
                    getString(R.string.market_dial_custom)
                )
                fragments = arrayListOf(dialLocalFragment, dialRemoteFragment, dialCustomFragment)
            }
        }else{
            titles = arrayListOf(
                getString(R.string.market_dial_local),
                getString(R.string.market_dial_remote),
                getString(R.string.market_dial_custom)
            )
            fragments = arrayListOf(dialLocalFragment, dialRemoteFragment, dialCustomFragment)
        }
        // titles and fragments must match in length and order, because the adapter and the
        // navigator both index them by position.
        tabAdapter = DialTabAdapter(supportFragmentManager, fragments, titles)
        createUI()
        // createUI must run after tabAdapter and titles are assigned, because it reads both.
        loadRes()
    }

    /**
     * Sets the round flag on all three fragments, including the custom one even when it is not
     * among the tabs.
     */
    fun setRound() {
        dialLocalFragment.setRound(true)
        dialRemoteFragment.setRound(true)
        dialCustomFragment.setRound(true)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Undoes the keep-screen-on flag added in onCreate.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The end command is sent only while a push is still running, so a finished or
        // never-started push sends nothing.
        if (MrdPushCore.getInstance().isStart) {
            ServiceCommand.send(this,myApplication.deviceEvent.bleBase,BleCmd.getEndWatchType())
        }
        // Called on every destroy, whether or not a push was running.
        MrdPushCore.getInstance().onDestroy()
    }

    private fun loadRes() {
        // Nothing is loaded when there is no saved device or its applet_bin is empty, and
        // appletBody then stays unassigned.
        if (App.instance.saveBleBase == null) return
        if ("" == App.instance.saveBleBase.applet_bin) return
        LogTool.e("abcd", "watch applet url is " + App.instance.saveBleBase.applet_bin)
        // The coroutine is tied to this activity's lifecycle and is cancelled when it is
        // destroyed.
        lifecycleScope.launchWhenCreated {
            // The bundled asset is read first, so appletBody holds a value even if the download
            // below fails. A successful download overwrites it.
            appletBody = StreamUtil.getWatchApi(this@WatchType4Activity,"watch/api/applet.bin")
            try {
                val api = LibCore.retrofit("http://watchfaces.example/").create(Api::class.java)
                val body = api.downloadDail(App.instance.saveBleBase.applet_bin)
                appletBody = StreamUtil.convert(body)
            } catch (e: Exception) {
                // Failures are only logged, leaving the bundled bytes in place.
                LogTool.e("abcd", "e" + e.message)
            }
        }
    }

    private fun createUI() {
        binding.vpDial.apply {
            adapter = tabAdapter
            // A limit of 3 keeps every page alive for up to three tabs, so switching tabs does not
            // rebuild the fragments.
            offscreenPageLimit = 3
            tabAdapter.notifyDataSetChanged()
        }
        val commonNavigator = CommonNavigator(this)
        commonNavigator.scrollPivotX = 0.8f
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // The tab count follows titles, so the navigator shows two or three entries to match
            // the fragments chosen in onCreate.
            override fun getCount(): Int  = titles.size
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.textSize = 18f
                simplePagerTitleView.paint.isFakeBoldText = true
                simplePagerTitleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(this@WatchType4Activity,R.color.text_device_hint))
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(this@WatchType4Activity,R.color.colorAccent))
                // Tapping a title moves the pager to the same index, which relies on titles and
                // fragments sharing their order.
                simplePagerTitleView.setOnClickListener { binding.vpDial.currentItem = index }
                return simplePagerTitleView
            }
            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(this@WatchType4Activity).apply {
                    mode = 2
                    // A 6 dp line with a 3 dp corner radius makes the radius half the height,
                    // which fully rounds the indicator's ends.
                    lineHeight = UIUtil.dip2px(context, 6.0).toFloat()
                    roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
                    startInterpolator = AccelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(2.0f)
                    setColors(ContextCompat.getColor(this@WatchType4Activity,R.color.colorAccent))
                }
                return indicator
            }
        }
        // The navigator is assigned before ViewPagerHelper.bind links the tab strip to the pager.
        binding.tab.navigator = commonNavigator
        ViewPagerHelper.bind(binding.tab, binding.vpDial)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded, whatever its requestCode. The custom fragment decides which
        // ones it handles.
        dialCustomFragment.onParentActivityResult(requestCode, resultCode, data)
    }

    fun setWatchMain3View(watchMain3View: WatchMain3View){
        binding.vpDial.setWatchMain3View(watchMain3View)
    }

    companion object{
        /**
         * Shared by all instances and assigned only by loadRes. Reading it before loadRes assigns
         * it, or after loadRes returned early, throws UninitializedPropertyAccessException.
         */
        lateinit var appletBody: ByteArray
    }

}
