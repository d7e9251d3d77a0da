/*
 * Lists watch dials fetched from a server, previews the chosen dial on a mock watch, and pushes
 * that dial's binary to the connected band with a progress button. The adapter and event
 * subscription are set up when the view is created; onActivityCreated requests the dial list and
 * emits it into the adapter one second after the response arrives. Tapping a dial stores its
 * binary URL and id; the install button downloads that URL, turns the body into a byte stream and
 * hands it to the push parser, whose progress and status callbacks drive the button. The
 * isInstalling flag is shared by clicks, item taps, disconnect events and push callbacks, so a
 * second install is refused and running progress is not overwritten. BLE events reset the button
 * on disconnect and redraw the preview from the dial the watch reports.
 */
package com.lorretra.iband_new.activity.setting.watchtype.fragment.test

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.lorretra.iband_new.R
import com.lorretra.iband_new.activity.setting.watchtype.WatchTypeTestActivity
import com.lorretra.iband_new.activity.setting.watchtype.adapter.DialRemoteAdapter
import com.lorretra.iband_new.activity.setting.watchtype.tool.Api
import com.lorretra.iband_new.activity.setting.watchtype.tool.HttpCore
import com.lorretra.iband_new.activity.setting.watchtype.tool.StreamUtil
import com.lorretra.iband_new.application.App
import com.lorretra.iband_new.databinding.FragmentDialRemoteBinding
import com.lorretra.iband_new.dialog.ToastDialog
import com.lorretra.iband_new.dialog.UCropShapeEnum
import com.lorretra.manridyblelib.BleTool.install.MrdPushConst
import com.lorretra.manridyblelib.BleTool.install.MrdPushCore
import com.lorretra.manridyblelib.BleTool.install.MrdPushParse
import com.lorretra.manridyblelib.Data.BleCmd
import com.lorretra.manridyblelib.Data.BleParseType
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent
import com.lorretra.manridyblelib.EventBean.EventBean
import com.lorretra.manridyblelib.EventBean.EventTool
import com.lorretra.manridyblelib.core.GlobalConst
import com.lorretra.manridyblelib.main.ServiceCommand
import com.lorretra.manridyblelib.msql.DataBean.DeviceList
import com.lorretra.net.MrdHttpCore
import com.lorretra.net.dataclass.DialSortInfoResponse
import com.lorretra.net.dataclass.DialThumbnailResponse
import com.lorretra.net.dataclass.ResultResponse
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.ByteArrayInputStream

class DialRemoteTestFragment : Fragment(), DialRemoteAdapter.OnInstallClickListener, View.OnClickListener {
    lateinit var binding: FragmentDialRemoteBinding
    private lateinit var remoteAdapter: DialRemoteAdapter
    /**
     * Id of the last tapped dial, passed to the push parser; stays 0 until an item is tapped.
     */
    private var dialId = 0
    /**
     * Set when a click starts an install and cleared by the download failure path, every push
     * status callback and the disconnect states; while true, clicks return early and item taps
     * leave the button alone.
     */
    var isInstalling = false
    /**
     * Filled from the saved device and read only by setRound for the aspect ratio; while both are
     * 0 the ratio is NaN, the comparison fails and the shape falls to Square.
     */
    private var width = 0
    private var height = 0
    /**
     * Binary URL of the selected dial; the click handler refuses to install while it holds its
     * initial value, and it is reset after a push failure or success so a new selection is needed.
     */
    var binUrl: String = ""
    /**
     * Last URL given to chancePreviewUI, kept so setRound can redraw the same dial in a new frame
     * shape.
     */
    private var mUrl = ""
    private var shapeEnum = UCropShapeEnum.Square
    private var address: String = ""
    /**
     * Registering here pairs with the unregister in onDestroyView; the subscriber is sticky, so
     * the last sticky event is delivered right after registration.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDialRemoteBinding.inflate(inflater, container, false)
        remoteAdapter = DialRemoteAdapter(requireActivity())
        remoteAdapter.setListener(this)
        EventTool.register(this)
        return binding.root
    }

    /**
     * Lets setRound, which is public, return quietly when it is called before onCreateView has set
     * the lateinit binding.
     */
    private val isInitialized: Boolean
        get() = ::binding.isInitialized

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        with(binding.rvRemote) {
            adapter = remoteAdapter
            // A zero change duration makes item change updates redraw at once instead of running
            // the default change animation.
            with(itemAnimator!!) {
                changeDuration = 0
            }
            val manager = GridLayoutManager(activity, 2)
            layoutManager = manager
            // Title rows take both columns, so each section header spans the full width and dials
            // sit two per row.
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (remoteAdapter.getItemViewType(position) == remoteAdapter.viewTypeTitle) 2 else 1
                }
            }
        }
        with(binding.btInstall) {
            setOnClickListener(this@DialRemoteTestFragment)
            setCurrentText(getString(R.string.text_installation))
            setTextSize(40f)
            setProgressBtnBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
        }
        // With no saved device the preview starts empty in the Square frame and the list is
        // requested with 9999 in place of a firmware type.
        if (App.instance.saveBleBase == null) {
            chancePreviewUI(shapeEnum, "")
            MrdHttpCore.getInstance().requestDialSortInfo(9999, 1f,
                1, 20, 0, object : MrdHttpCore.ResponseCallback {
                    override fun onResultSuccess(response: ResultResponse?) {
                        // The adapter update is posted to the main looper one second later; a
                        // response that is not a DialSortInfoResponse makes the cast throw.
                        Handler(Looper.getMainLooper()).postDelayed({
                            binding.rvRemote.visibility = View.VISIBLE
                            binding.progressDialMarket.visibility = View.GONE
                            remoteAdapter.emit(response as DialSortInfoResponse)
                            // The adapter decides roundness only after emit, and the activity
                            // check skips the callback when the fragment was detached during the
                            // delay.
                            if (remoteAdapter.round && activity != null) {
                                (activity as WatchTypeTestActivity).setRound()
                            }
                        }, 1000)
                    }

                    override fun onResultFailure(e: Throwable) = onDialListFailure()
                })
        } else {
            // Compares the stored address before it is overwritten below, so this only fires when
            // the same device is seen again while the shape is already Round.
            if (address == App.instance.saveBleBase.address && UCropShapeEnum.Round == shapeEnum) {
                (activity as WatchTypeTestActivity).setRound()
            }
            address = App.instance.saveBleBase.address
            width = App.instance.saveBleBase.width.toInt()
            height = App.instance.saveBleBase.height.toInt()
            // Picks Rectangle or Square from height/width: 240 wide and 280 high gives about 1.17,
            // so Square; 172 wide and 320 high gives about 1.86, so Rectangle.
            setRound(false)
            MrdHttpCore.getInstance().requestDialSortInfo(App.instance.saveBleBase.firmwareType.toInt(), 1f,
                1, 20, 0, object : MrdHttpCore.ResponseCallback {
                    override fun onResultSuccess(response: ResultResponse?) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            binding.rvRemote.visibility = View.VISIBLE
                            binding.progressDialMarket.visibility = View.GONE
                            remoteAdapter.emit(response as DialSortInfoResponse)
                            if (remoteAdapter.round && activity != null) {
                                (activity as WatchTypeTestActivity).setRound()
                            }
                        }, 1000)
                    }

                    override fun onResultFailure(e: Throwable) = onDialListFailure()
                })
        }
    }

    /**
     * Posted to the main thread; returns when the fragment is detached, otherwise hides the
     * spinner and shows a network error toast while the list stays hidden.
     */
    private fun onDialListFailure() {
        Handler(Looper.getMainLooper()).post {
            if (activity == null) return@post
            binding.progressDialMarket.visibility = View.GONE
            ToastDialog(requireActivity() as ComponentActivity).show(getString(R.string.hint_net_error))
        }
    }

    /**
     * Each time the fragment becomes visible while attached, the watch type command is sent to the
     * saved device; its answer comes back through onEvent.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (userVisibleHint && isAdded) {
            ServiceCommand.send(requireContext(), App.instance.saveBleBase, BleCmd.getWatchType())
        }
    }

    // Resets the install button on disconnect and updates the dial preview on device request
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventBean) {
        // Only states -3, -2 and -1 change anything; other connection states are ignored.
        if (event is ChangesDeviceEvent) {
            val status = event.bleStatus
            when (status.state) {
                -3, -2, -1 -> {
                    // Clearing the flag lets the next click start a fresh install; state 0 returns
                    // the button to plain text mode with a red background.
                    isInstalling = false
                    with(binding.btInstall) {
                        isClickable = true
                        isFocusable = true
                        setTextSize(40f)
                        setCurrentText(getString(R.string.hint_un_connect))
                        setState(0)
                        setProgressBtnBackgroundColor(ContextCompat.getColor(requireContext(), R.color.red))
                    }
                }
            }
        } else if (event is DeviceActionEvent) {
            when (event.state) {
                BleParseType.GetWatchDialInfoSuccess -> {
                    // The result is split on colons: "3:12" gives index 3 and type 12; a result
                    // without a colon gives the same number to both, and non-numeric text throws
                    // NumberFormatException.
                    val index = event.result.split(":").first().toInt()
                    val type = event.result.split(":").last().toInt()
                    // Only list entries whose trimmed device_id equals the current firmware type
                    // update the preview.
                    for (bean: DeviceList.ResultBean in (requireActivity() as WatchTypeTestActivity).bleSP.deviceList.result) {
                        if (App.instance.deviceEvent.bleBase.firmwareType.trim() == bean.device_id.trim()) {
                            // An index past the local picture list asks the server for a thumbnail
                            // by device id and type; with three pictures, index 3 goes to the
                            // server and index 2 uses the local file name.
                            if (index > bean.pic_data.size - 1) {
                                MrdHttpCore.getInstance().requestDialThumbnailInfo(
                                    GlobalConst.device_id.toInt(), type, object : MrdHttpCore.ResponseCallback {
                                        override fun onResultSuccess(response: ResultResponse?) {
                                            // The preview changes on the UI thread and only while
                                            // attached; a failed request leaves the preview
                                            // unchanged.
                                            activity?.runOnUiThread {
                                                if (response is DialThumbnailResponse) {
                                                    chancePreviewUI(shapeEnum, response.image_path)
                                                }
                                            }
                                        }

                                        override fun onResultFailure(e: Throwable) {}
                                    })
                            } else {
                                chancePreviewUI(shapeEnum, ("http://dial-server.example/product/Data/UploadFiles/"
                                        + bean.pic_data?.get(index)?.iband_pic))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The preview always follows the tapped dial, but the button is reset only when no install is
     * running, so live progress is not replaced.
     */
    override fun onItemClick(position: Int, id: Int, imageUrl: String, binUrl: String) {
        chancePreviewUI(shapeEnum, imageUrl)
        if (!isInstalling) {
            with(binding.btInstall) {
                isFocusable = true
                isClickable = true
                binding.btInstall.setCurrentText(getString(R.string.text_installation))
                binding.btInstall.setTextSize(40f)
                binding.btInstall.setProgressBtnBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
            }
        }
        this.binUrl = binUrl
        dialId = id
    }

    /**
     * Checks run in order: a dial must be chosen, the device must be authenticated, and no install
     * may be running; then the button switches to progress mode at 0.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.bt_install) {
            if (binUrl == "") {
                ToastDialog(requireActivity() as ComponentActivity).show(getString(R.string.please_select_dial))
                return
            }
            if (!App.instance.deviceEvent.bleStatus.isAuthenticated) {
                ToastDialog(requireActivity() as ComponentActivity).show(getString(R.string.haveNOBindPer))
                return
            }
            if (isInstalling) return
            isInstalling = true
            with(binding.btInstall) {
                setState(1)
                setProgressText(getString(R.string.install_progress), 0f)
                setProgressBtnBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
            }
            // Runs in the activity's lifecycle scope and only proceeds while the activity is at
            // least CREATED.
            requireActivity().lifecycleScope.launchWhenCreated {
                val client = HttpCore.getInstance().build("http://dial-server.example/").create(Api::class.java)
                // On a download exception the flag is cleared and the error text shown, but binUrl
                // is kept so the same dial can be retried.
                val body = try { client.downloadDail(binUrl) } catch (e: Exception) { // a failed download ends the install
                    isInstalling = false; binding.btInstall.setState(0); binding.btInstall.setCurrentText(getString(R.string.install_has_error)); return@launchWhenCreated }
                Log.i("URL_SIGN", "watch dial url is $binUrl")
                // The whole body is read into a byte array and wrapped in a stream; the dial id
                // and the saved device's MTU flag go to the parser with it.
                val fileReader = StreamUtil.convert(body)
                val inputStream = ByteArrayInputStream(fileReader)
                Handler(Looper.getMainLooper()).post {
                    MrdPushCore.getInstance().mrdPushParse.start(inputStream, dialId,
                        App.instance.saveBleBase.isIs_enable_mtu, object : MrdPushParse.ProgressStatusCallback {
                            // Each progress report locks the button and posts a progress text
                            // update with the value as a float.
                            override fun onProgress(progress: Double) {
                                if (binding.btInstall == null) return
                                isInstalling = true
                                binding.btInstall.isClickable = false
                                binding.btInstall.isFocusable = false
                                Handler(Looper.getMainLooper()).post {
                                    if (binding.btInstall != null) {
                                        binding.btInstall?.let {
                                            it.setState(1)
                                            it.setProgressText(getString(R.string.install_progress), progress.toFloat())
                                        }
                                    }
                                }
                            }

                            // The flag is cleared for any status; statuses outside the two groups
                            // below change nothing else on screen.
                            override fun onStatus(status: Int) {
                                if (binding.btInstall == null) return
                                isInstalling = false
                                when (status) {
                                    // install failed
                                    MrdPushConst.CALL_PREPARE_FAILURE, MrdPushConst.CALL_START_FAILURE, MrdPushConst.CALL_DATA_FAILURE,
                                        MrdPushConst.CALL_TIME_OUT, MrdPushConst.CALL_FINAL_FAILURE -> {
                                        // Failure posts a reset to a red, clickable error button
                                        // and drops the selected URL, so the user must pick a dial
                                        // again.
                                        if (binding.btInstall == null) return
                                        Handler(Looper.getMainLooper()).post {
                                            binUrl = ""
                                            with(binding.btInstall) {
                                                setState(0)
                                                isClickable = true
                                                isFocusable = true
                                                setCurrentText(getString(R.string.install_has_error))
                                                setTextSize(40f)
                                                setProgressBtnBackgroundColor(ContextCompat.getColor(requireContext(), R.color.red))
                                            }
                                        }
                                    }
                                    // install completed
                                    MrdPushConst.CALL_FINAL_SUCCESS -> {
                                        // Success shows state 2 with the installing text, then
                                        // after 2000 ms switches to a grey, unclickable completed
                                        // button.
                                        binUrl = ""
                                        Handler(Looper.getMainLooper()).post {
                                            with(binding.btInstall) {
                                                setState(2)
                                                setCurrentText(getString(R.string.installing))
                                            }
                                            // This Handler is created inside a runnable already on
                                            // the main thread, so it posts to the main looper.
                                            Handler().postDelayed({
                                                with(binding.btInstall) {
                                                    setState(0)
                                                    setCurrentText(getString(R.string.hint_ota_completed))
                                                    isClickable = false
                                                    isFocusable = false
                                                    setProgressBtnBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_gray_7))
                                                }
                                            }, 2000)
                                        }
                                    }
                                }
                            }
                        })
                }
            }
        }
    }

    /**
     * A round flag wins; otherwise a height at least 1.5 times the width gives Rectangle and
     * anything less gives Square.
     */
    fun setRound(isRound: Boolean) {
        if (!isInitialized) return
        shapeEnum = if (isRound) {
            UCropShapeEnum.Round
        } else {
            if (height * 1.0f / width >= 1.5) {
                UCropShapeEnum.Rectangle
            } else {
                UCropShapeEnum.Square
            }
        }
        chancePreviewUI(shapeEnum, mUrl)
    }

    /**
     * The URL is stored before drawing, so even the empty else branch records it for the next
     * setRound redraw; each shape sets its own frame and strap images.
     */
    private fun chancePreviewUI(shapeEnum: UCropShapeEnum, url: String) {
        mUrl = url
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
            else -> {}
        }
    }

    /**
     * Unregistering here stops events from reaching a binding whose view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventTool.unregister(this)
    }

    /**
     * Sets the TextView up for a marquee: one line, marquee ellipsize, repeat limit -1 for endless
     * scrolling and focus in touch mode; it returns the same view for chaining.
     */
    fun TextView.isLottie(): TextView {
        this.apply {
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.MARQUEE
            isFocusable = true
            marqueeRepeatLimit = -1
            isFocusableInTouchMode = true
        }
        return this
    }
}
