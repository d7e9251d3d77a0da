/*
 * Shows a two-column grid of downloadable watch dials for one category, previews the picked dial
 * inside a watch frame, and pushes the chosen dial file to the connected band. The category comes
 * from the launching intent and the dial list from WatchTypeViewModel paging data. onItemClick
 * stores the selected file URL and dial id. onClick downloads those bytes and hands them to
 * MrdPushParse. Its callbacks, together with EventBus device events, drive the install button's
 * state, text and colour, and the shared isInstalling flag keeps a second push from starting while
 * one runs.
 */
package com.lorretra.iband_new.activity.setting.watchtype

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.lorretra.iband_new.R
import com.lorretra.iband_new.activity.setting.watchtype.adapter.WatchTypeListAdapter
import com.lorretra.iband_new.activity.setting.watchtype.tool.Api
import com.lorretra.iband_new.activity.setting.watchtype.tool.HttpCore
import com.lorretra.iband_new.activity.setting.watchtype.tool.StreamUtil
import com.lorretra.iband_new.activity.setting.watchtype.util.WatchTypeViewModel
import com.lorretra.iband_new.application.App
import com.lorretra.iband_new.databinding.ActivityWatchTypeListBinding
import com.lorretra.iband_new.dialog.ToastDialog
import com.lorretra.iband_new.dialog.UCropShapeEnum
import com.lorretra.iband_new.tool.BaseActivity
import com.lorretra.manridyblelib.BleTool.install.MrdPushConst
import com.lorretra.manridyblelib.BleTool.install.MrdPushCore
import com.lorretra.manridyblelib.BleTool.install.MrdPushParse
import com.lorretra.manridyblelib.Data.BleParseType
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent
import com.lorretra.manridyblelib.EventBean.EventBean
import com.lorretra.manridyblelib.core.GlobalConst
import com.lorretra.net.MrdHttpCore
import com.lorretra.net.dataclass.DialThumbnailResponse
import com.lorretra.net.dataclass.ResultResponse
import java.io.ByteArrayInputStream
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own grid adapter's item-click listener, so every grid tap lands in onItemClick.
 */
class WatchTypeListActivity : BaseActivity(), WatchTypeListAdapter.OnInnerDialListClickListener {
    private lateinit var viewModel: WatchTypeViewModel
    /**
     * Category id read from the intent in onStart and passed to the paging query.
     */
    private var sortId = 0
    private var sortName = ""
    private lateinit var dialAdapter: WatchTypeListAdapter
    private lateinit var binding: ActivityWatchTypeListBinding
    /**
     * File URL of the selected dial. An empty value makes the install tap return at once, and it
     * is cleared again after any final push success or failure.
     */
    private var binUrl = ""
    /**
     * Guard against starting a second push. It is set on tap and on each progress report, and
     * cleared by the download error path, by every onStatus call and by the listed disconnect
     * states.
     */
    private var isInstalling = false
    /**
     * Frame shape for the preview. It stays Square unless onStart finds a saved device that fits
     * the Rectangle or Round rules.
     */
    private var shapeEnum = UCropShapeEnum.Square
    /**
     * Dial id sent with the pushed stream, taken from the last grid tap.
     */
    private var dialId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWatchTypeListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The title extra is required: the non-null assertion throws if the intent lacks it.
        sortName = intent.getStringExtra("SORT_TITLE_KEY")!!
        setTitleBar(sortName, true)
        viewModel = ViewModelProvider(this).get(WatchTypeViewModel::class.java)
        dialAdapter = WatchTypeListAdapter(this)
        dialAdapter.setListener(this)
        binding.rvSort.adapter = dialAdapter
        // A zero change duration makes item change animations finish instantly, so rows redrawn
        // after a selection change do not visibly animate.
        binding.rvSort.itemAnimator!!.changeDuration = 0
        binding.rvSort.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.btInstall.setOnClickListener(this)
        binding.btInstall.setCurrentText(getString(R.string.text_installation))
        binding.btInstall.setTextSize(40f)
        binding.btInstall.setProgressBtnBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.colorAccent
            )
        )
        // Sets the label again in a posted runnable, which runs after the button has been attached
        // and laid out.
        binding.btInstall.post {
            binding.btInstall.setCurrentText(getString(R.string.text_installation))
        }
    }

    override fun onStart() {
        super.onStart()
        // Read on every start, so the query always uses the intent's current category id (default
        // 0).
        sortId = intent.getIntExtra("SORT_ID_KEY", 0)
        lifecycleScope.launch {
            val bleBase = App.instance.saveBleBase
            if (bleBase != null) {
                // Uses the saved device's firmwareType converted to an int, so a non-numeric
                // firmwareType throws here. Each emitted page hides the spinner, shows the grid
                // and is handed to the adapter.
                viewModel.getDialListInfoPagingData(
                    bleBase.firmwareType.toInt(),
                    1f,
                    sortId
                ).collect {
                    binding.progressLoading.visibility = View.GONE
                    binding.rvSort.visibility = View.VISIBLE
                    dialAdapter.submitData(it)
                }
            } else {
                // Without a saved device the same query runs with 9999 in place of a firmware
                // type.
                viewModel.getDialListInfoPagingData(9999, 1f, sortId).collect {
                    binding.progressLoading.visibility = View.GONE
                    binding.rvSort.visibility = View.VISIBLE
                    dialAdapter.submitData(it)
                }
            }
        }
        App.instance.saveBleBase?.let {
            // Multiplying by 1f first makes this a float division. A 320 by 172 screen gives 1.86,
            // so Rectangle. A 240 by 240 screen gives 1.0, so Round when the SORT_Round extra is
            // true, otherwise Square.
            shapeEnum = if (1f * it.height.toInt() / it.width.toInt() >= 1.5) {
                UCropShapeEnum.Rectangle
            } else if (intent.getBooleanExtra("SORT_Round", false)) {
                UCropShapeEnum.Round
            } else {
                UCropShapeEnum.Square
            }
        }
        // An empty URL draws only the frame and strap for the chosen shape, until a dial is tapped
        // or the device reports its current dial.
        chancePreviewUI(shapeEnum, "")
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.bt_install -> {
                // Nothing happens until onItemClick has supplied a URL, or after a finished push
                // has cleared it.
                if(binUrl==""){
                    return
                }
                // Pushing is allowed only when S_BLE_STATE is 4. Any other value shows the
                // haveNOBindPer toast and leaves the button unchanged.
                if (GlobalConst.S_BLE_STATE != 4) {
                    ToastDialog(this).show(getString(R.string.haveNOBindPer))
                    return
                }
                // Setting the flag before the coroutine starts makes a fast second tap return
                // here.
                if (isInstalling) return
                isInstalling = true
                binding.btInstall.setState(1)
                binding.btInstall.setProgressText(getString(R.string.install_progress), 0f)
                binding.btInstall.setProgressBtnBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorAccent
                    )
                )
                // Downloads the dial file in a coroutine tied to this activity's lifecycle.
                lifecycleScope.launchWhenCreated {
                    val retrofit = HttpCore.getInstance().build("http://dial-host.example/")
                    val api = retrofit.create(Api::class.java)
                    // A download exception clears the guard, returns the button to state 0 with
                    // the install_has_error text, and ends the coroutine before any push begins.
                    val resp = try { api.downloadDail(binUrl) } catch (e: Exception) { // a failed download ends the install
                        isInstalling = false; binding.btInstall.setState(0); binding.btInstall.setCurrentText(getString(R.string.install_has_error)); return@launchWhenCreated }
                    Log.i("DIAL_LIST","bin url is $binUrl")
                    // The whole response is read into memory, and the push reads from a byte
                    // stream over that array.
                    val bytes = StreamUtil.convert(resp)
                    val inputStream = ByteArrayInputStream(bytes)
                    val handler = Handler(Looper.getMainLooper())
                    // The push is started from the main looper, and it passes along the saved
                    // device's MTU flag.
                    handler.post {
                        //开始升级
                        MrdPushCore.getInstance().mrdPushParse.start(
                            inputStream,
                            dialId,
                            App.instance.saveBleBase.isIs_enable_mtu,
                            object : MrdPushParse.ProgressStatusCallback {
                                //修改为ture避免重复点击
                                override fun onProgress(progress: Double) {
                                    // Each progress report sets the guard again and disables
                                    // clicks on the button. The progress text is then updated
                                    // through a main-looper post, because the callback thread is
                                    // not assumed to be the UI thread.
                                    isInstalling = true
                                    binding.btInstall.isClickable = false
                                    binding.btInstall.isFocusable = false
                                    Log.i("DIAL_REMOTE", "progress is $progress")
                                    val handler = Handler(Looper.getMainLooper())
                                    handler.post {
                                        binding.btInstall.setState(1)
                                        binding.btInstall.setProgressText(
                                            getString(R.string.install_progress),
                                            progress.toFloat()
                                        )
                                    }
                                }

                                override fun onStatus(status: Int) {
                                    Log.i("DIAL_REMOTE", "status is $status")
                                    // The guard is cleared for every status, including ones
                                    // matched by neither branch below, which change nothing else.
                                    isInstalling = false
                                    when (status) {
                                        MrdPushConst.CALL_FINAL_SUCCESS -> {
                                            // Clearing the URL makes further taps return early
                                            // until another dial is tapped in the grid.
                                            binUrl = ""
                                            val handler = Handler(Looper.getMainLooper())
                                            handler.post {
                                                binding.btInstall.setState(2)
                                                binding.btInstall.setCurrentText(
                                                    getString(R.string.installing)
                                                )
                                                val handler = Handler()
                                                // This Handler takes the looper of the thread it is
                                                // built on, which is the main thread here. After
                                                // 2000 ms the button shows hint_ota_completed, turns
                                                // gray and stays unclickable until onItemClick
                                                // enables it again.
                                                handler.postDelayed({
                                                    binding.btInstall.setState(0)
                                                    binding.btInstall.setCurrentText(getString(R.string.hint_ota_completed))
                                                    binding.btInstall.isClickable = false
                                                    binding.btInstall.isFocusable = false
                                                    binding.btInstall.setProgressBtnBackgroundColor(
                                                        ContextCompat.getColor(
                                                            this@WatchTypeListActivity,
                                                            R.color.color_gray_7
                                                        )
                                                    )
                                                }, 2000)
                                            }
                                        }
                                        // All five failure statuses share one reset path: the URL
                                        // is cleared, the button is re-enabled and it turns red
                                        // with install_has_error.
                                        MrdPushConst.CALL_PREPARE_FAILURE, MrdPushConst.CALL_START_FAILURE, MrdPushConst.CALL_DATA_FAILURE,
                                            MrdPushConst.CALL_TIME_OUT, MrdPushConst.CALL_FINAL_FAILURE -> {
                                            val handler = Handler(Looper.getMainLooper())
                                            handler.post {
                                                //安装失败
                                                binUrl = ""
                                                binding.btInstall.setState(0)
                                                binding.btInstall.isClickable = true
                                                binding.btInstall.isFocusable = true
                                                binding.btInstall.setCurrentText(
                                                    getString(R.string.install_has_error)
                                                )
                                                binding.btInstall.setTextSize(40f)
                                                binding.btInstall.setProgressBtnBackgroundColor(
                                                    ContextCompat.getColor(
                                                        this@WatchTypeListActivity,
                                                        R.color.red
                                                    )
                                                )
                                            }
                                        }
                                        else -> {}
                                    }
                                }
                            })
                    }
                }
            }
            else -> {}


        }
    }
    /**
     * A null imageUrl keeps the current preview. Button styling is reset only while no push is
     * running, so the progress display is not overwritten mid-install.
     */
    override fun onItemClick(position: Int?, id: Int?, imageUrl: String?, binUrl: String?) {
        if (imageUrl != null) {
            chancePreviewUI(shapeEnum, imageUrl)
        }
        if (!isInstalling){
            binding.btInstall.apply {
                isFocusable = true
                isClickable = true
            }
            binding.btInstall.setCurrentText(getString(R.string.text_installation))
            binding.btInstall.setTextSize(40f)
            binding.btInstall.setProgressBtnBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorAccent
                )
            )
        }
        // Both values are asserted non-null, so a null binUrl or id throws here. They are stored
        // even during an install and are used by the next tap.
        this.binUrl = binUrl!!
        dialId = id!!
    }

    /**
     * Because it is sticky, the most recent posted event of a matching type is also delivered when
     * this subscriber registers. Delivery is always on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventBean) {
        when (event) {
            is ChangesDeviceEvent -> {
                // States -3, -2 and -1 cancel the guard and reset the button to a clickable red
                // hint_un_connect label. Other states are ignored.
                when (event.bleStatus.state) {
                    -3, -2, -1  -> {
                        isInstalling = false
                        binding.btInstall.setState(0)
                        binding.btInstall.isClickable = true
                        binding.btInstall.isFocusable = true
                        binding.btInstall.setCurrentText(getString(R.string.hint_un_connect))
                        binding.btInstall.setTextSize(40f)
                        binding.btInstall.setProgressBtnBackgroundColor(
                            ContextCompat.getColor(
                                this,
                                R.color.red
                            )
                        )
                    }
                    else -> {
                    }
                }
            }
            is DeviceActionEvent -> {
                when (event.state) {
                    BleParseType.GetWatchDialInfoSuccess -> {
                        // The result is read as "index:id". For "3:1024" the index is 3 and the id
                        // is 1024. A result without a colon yields the same number for both, and
                        // non-numeric parts throw.
                        val index = event.result.split(":").first().toInt()
                        val id = event.result.split(":").last().toInt()
                        Log.i("Dial_Info_Remote", "dial index is $index and id is $id")
                        // Only saved device entries whose trimmed device_id equals the current
                        // firmwareType are used. Each match updates the preview, so the last match
                        // wins.
                        getBleSP().deviceList.result.forEach { result ->
                            if (App.instance.deviceEvent.bleBase.firmwareType.trim() == result.device_id.trim()) {
                                // An index past the end of pic_data goes to the server branch.
                                // With 5 entries, index 5 asks the server for a thumbnail by dial
                                // id, while index 2 uses pic_data[2].
                                if (index > result.pic_data.size - 1) {
                                    Log.i("Dial_Info_Remote", "current dial is installed")
                                    MrdHttpCore.getInstance().requestDialThumbnailInfo(
                                        GlobalConst.device_id.toInt(),
                                        id,
                                        object : MrdHttpCore.ResponseCallback {
                                            // Only a DialThumbnailResponse updates the preview,
                                            // and any other result type is dropped.
                                            override fun onResultSuccess(result: ResultResponse?) {
                                                if (result is DialThumbnailResponse) {
                                                    chancePreviewUI(
                                                        shapeEnum,
                                                        result.image_path
                                                    )
                                                    Log.i(
                                                        "Dial_Info_Remote", "current dial url is " +
                                                                result.image_path
                                                    )
                                                }
                                            }

                                            // A failed thumbnail request leaves the preview as it
                                            // was.
                                            override fun onResultFailure(e: Throwable?) {
                                            }

                                        })
                                } else {
                                    // The dial image URL is a fixed upload path followed by the
                                    // entry's iband_pic file name.
                                    Log.i("Dial_Info_Remote", "current dial is local")
                                    chancePreviewUI(
                                        shapeEnum,
                                        "http://dial-host.example/product/Data/UploadFiles/" +
                                                result.pic_data?.get(index)?.iband_pic
                                    )
                                    Log.i(
                                        "Dial_Info_Remote", "current dial url is " +
                                                "http://dial-host.example/product/Data/UploadFiles/" + result.pic_data?.get(
                                            index
                                        )?.iband_pic
                                    )
                                }
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Each shape selects its own frame and strap images, and then the dial image is loaded from
     * url on top. A shape with no branch here leaves the preview untouched.
     */
    private fun chancePreviewUI(shapeEnum: UCropShapeEnum, url: String) {
        when (shapeEnum) {
            UCropShapeEnum.Square -> {
                binding.preview.setForgeBitmap(R.mipmap.watch_view_dial)
                binding.preview.setStrapBitmap(R.mipmap.image_watchband_square3)
                binding.preview.setDialBitmap(url)
            }
            UCropShapeEnum.Round -> {
                binding.preview.setForgeBitmap(R.mipmap.watch_view_dial_round)
                binding.preview.setStrapBitmap(R.mipmap.image_watchband_round2)
                binding.preview.setDialBitmap(url)
            }
            UCropShapeEnum.Rectangle -> {
                binding.preview.setForgeBitmap(R.mipmap.watch_view_dial_250x500)
                binding.preview.setStrapBitmap(R.mipmap.image_watchband_rectangle2)
                binding.preview.setDialBitmap(url)
            }
            else -> {
            }
        }
    }
}
