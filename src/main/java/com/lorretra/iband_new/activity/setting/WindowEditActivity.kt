/*
 * Edits the watch's list of windows. onCreate requests the list over BLE, and the sticky EventBus
 * subscriber onEvent receives it and hands it to WindowEditAdapter. The RecyclerView also gets an
 * ItemTouchHelper built from that adapter. The adapter reports its list back through onResult,
 * which derives count and idList from the enabled flags and item order. Save sends those two
 * values with BleCmd.setWindowInfo, but only once onResult has run. The activity registers with
 * EventTool in onCreate and unregisters in onDestroy.
 */
package com.lorretra.iband_new.activity.setting

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorretra.iband_new.R
import com.lorretra.iband_new.adapter.WindowEditAdapter
import com.lorretra.iband_new.adapter.WindowTouchHelper
import com.lorretra.iband_new.application.App
import com.lorretra.iband_new.databinding.ActivityViewBinding
import com.lorretra.iband_new.tool.BaseActivity
import com.lorretra.manridyblelib.Data.BleCmd
import com.lorretra.manridyblelib.EventBean.EventTool
import com.lorretra.manridyblelib.main.ServiceCommand
import com.lorretra.manridyblelib.msql.event.WindowItemInfo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 配置功能
 */
class WindowEditActivity : BaseActivity(), WindowEditAdapter.OnSaveListener {

    private lateinit var binding: ActivityViewBinding
    private lateinit var editAdapter: WindowEditAdapter
    /**
     * -1 means onResult has not been called yet, and the save click checks for exactly this value.
     */
    private  var count = -1
    /**
     * Holds every item's id in the order the adapter last reported. It is cleared and rebuilt on
     * each onResult.
     */
    private lateinit var idList : MutableList<Int>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registration is undone in onDestroy.
        EventTool.register(this)
        setTitleBar(getString(R.string.text_feature_selection), true, this,getString(R.string.hint_save))
        // The list is filled through onEvent, which receives the watch's windows as an array of
        // WindowItemInfo.
        ServiceCommand.send(this, App.instance.saveBleBase, BleCmd.getWindowInfo())
        idList = mutableListOf()
        init()
    }

    private fun init() {
        binding.layoutTitlebar.tvRight.setOnClickListener(this)
        editAdapter = WindowEditAdapter(this)
        binding.rvView.adapter = editAdapter
        // The !! throws if the RecyclerView has no item animator. A zero change duration makes
        // updated rows redraw without the change animation.
        binding.rvView.itemAnimator!!.changeDuration = 0
        binding.rvView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The ItemTouchHelper callback wraps the same adapter that backs the list, so touch
        // handling acts on that adapter's data.
        val itemTouchHelper = ItemTouchHelper(WindowTouchHelper(editAdapter))
        itemTouchHelper.attachToRecyclerView(binding.rvView)

    }

    private fun chanceUI(infoList: ArrayList<WindowItemInfo>, notify: Boolean) {
        editAdapter.emit(infoList, notify)
    }

    /**
     * Because the subscription is sticky, the most recent posted array is also delivered at
     * registration, not only replies that arrive later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(infoList: Array<WindowItemInfo>) {
        // The array is copied into a new ArrayList, and the adapter is asked to notify.
        chanceUI(arrayListOf(*infoList), true)
    }

    /**
     * The adapter calls this through OnSaveListener.
     */
    override fun onResult(result: ArrayList<WindowItemInfo>) {
        idList.clear()
        val str = StringBuffer()
        result.forEachIndexed() { _, windowItemInfo ->
            run {
                // Only enabled items add a "1", so str is a run of ones. With n enabled items,
                // count becomes 2^n−1; three enabled gives "111" = 7. With none enabled it becomes
                // 0. More than 31 ones overflow Int, and toInt throws.
                if (windowItemInfo.isEnable) str.append("1")
                // Every item's id is added, enabled or not, in list order.
                idList.add(windowItemInfo.id)
            }
        }
        count = if (str.toString() == ""){
            0
        }else{
            str.toString().toInt(2)
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when(v?.id){
            R.id.tv_right ->{
                // If onResult never ran, nothing is sent, but the success toast is still shown and
                // the activity still finishes.
                if(count != -1){
                    ServiceCommand.send(this, App.instance.saveBleBase,
                        BleCmd.setWindowInfo(count,idList))
                }
                Toast.makeText(this, getString(R.string.hint_save_success), Toast.LENGTH_SHORT).show()
                finish()
            }else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventTool.unregister(this)
    }
}
