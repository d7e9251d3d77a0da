/*
 * Shows the online dial catalogue for the connected watch, previews the chosen dial on a watch
 * picture, and installs it on the device. When the view is created it fetches the dial list from
 * the server and fills a two-column grid through DialRemoteAdapter, which calls back into
 * onItemClick on a tap. The install button then downloads the dial's bin file, reads it fully into
 * memory and hands it to the BLE push parser, whose progress and status callbacks drive the
 * button's state. EventBus events reset the button when the watch disconnects and preview the dial
 * the watch reports it is currently using. The flag isInstalling, the selected binUrl/dialId and
 * the last preview URL are shared by the click handlers, the push callbacks and the event handler.
 */
package com.lorretra.iband_new.activity.setting.watchtype.fragment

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
import com.lorretra.iband_new.activity.setting.watchtype.WatchType4Activity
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
import com.lorretra.net.MrdHttpCore
import com.lorretra.net.dataclass.DialSortInfoResponse
import com.lorretra.net.dataclass.DialThumbnailResponse
import com.lorretra.net.dataclass.ResultResponse

import java.io.ByteArrayInputStream
import java.io.InputStream

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * <pre>
 * Note  : 在线表盘
 * </pre>
 */
class DialRemoteFragment: Fragment(), DialRemoteAdapter.OnInstallClickListener, View.OnClickListener {
    /**
     * Assigned in onCreateView, so setRound checks isInitialized() before touching it, because the
     * activity may call setRound before this fragment has a view.
     */
    lateinit var binding: FragmentDialRemoteBinding

    private lateinit var remoteAdapter: DialRemoteAdapter
    /**
     * Set true when an install starts and on every progress callback, and set false by any status
     * callback, a failed download or a disconnect event. While true, onClick ignores presses and
     * onItemClick leaves the button's progress display alone.
     */
    var isInstalling = false //是否正在安装
    /**
     * Empty means no dial is selected, and onClick then only shows the select-a-dial toast. It is
     * cleared after both a successful and a failed push, so another install needs a new pick.
     */
    var binUrl = ""    //表盘bin文件地址
    /**
     * Set by onItemClick and passed to the push parser as the id of the dial being written.
     */
    private var dialId = 0    //锁定的表盘id
    /**
     * Screen size of the saved device, used only by setRound to choose between Square and
     * Rectangle.
     */
    private var width = 0
    private var height = 0
    private var shapeEnum = UCropShapeEnum.Square
    /**
     * Last dial image URL drawn, kept so setRound can redraw in a new shape without losing the
     * selected image.
     */
    private var mUrl = ""
    /**
     * Address of the device shown the last time the view was built, compared in onActivityCreated
     * to restore the round layout for the same watch.
     */
    private var address = ""
    /**
     * Substring searched for in the device's mcuPlatform string during install.
     */
    private var mcuPlatformZKLX = "BT_ZKLX"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDialRemoteBinding.inflate(inflater, container, false)
        remoteAdapter = DialRemoteAdapter(requireActivity())
        remoteAdapter.setListener(this)
        // Registered once the binding exists, because a sticky event can arrive as soon as
        // registration happens and onEvent writes to the binding; unregistered in onDestroyView.
        EventTool.register(this)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.rvRemote.adapter = remoteAdapter
        // A zero change duration stops the default item animator from cross-fading cells when an
        // item is rebound.
        binding.rvRemote.itemAnimator!!.changeDuration = 0
        // Title rows take both spans and every other row takes one, so the grid shows a full-width
        // heading followed by thumbnails two per line.
        binding.rvRemote.layoutManager = GridLayoutManager(activity, 2).apply {
            this.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val type = remoteAdapter.getItemViewType(position)
                    return if (type == remoteAdapter.viewTypeTitle) {
                        2
                    } else {
                        1
                    }
                }
            }
        }
        binding.btInstall.setOnClickListener(this)
        binding.btInstall.setCurrentText(getString(R.string.text_installation))
        binding.btInstall.setTextSize(40f)
        binding.btInstall.setProgressBtnBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorAccent
                )
            )

        // With no saved device, the catalogue is requested with the fixed value 9999 instead of a
        // firmware type, and the preview is drawn with an empty URL so only the frame and strap
        // show.
        if (App.instance.saveBleBase == null){
            val type = 1
            chancePreviewUI(shapeEnum, "")
            MrdHttpCore.getInstance().requestDialSortInfo(9999, type.toFloat(), 1, 20,
                object : MrdHttpCore.ResponseCallback {
                    override fun onResultSuccess(response: ResultResponse?) {
                        // The list is shown 1000 ms after the response arrives on the main looper;
                        // the progress bar is hidden and the adapter receives the data. If the
                        // adapter reports round dials, the activity is told to switch, and the
                        // safe cast skips this when the fragment is detached.
                        Handler(Looper.getMainLooper()).postDelayed({
                            binding.rvRemote.visibility = View.VISIBLE
                            binding.progressDialMarket.visibility = View.GONE
                            remoteAdapter.emit(response as DialSortInfoResponse)
                            if (remoteAdapter.round) {
                                (activity as? WatchType4Activity)?.setRound()
                            }
                        }, 1000)
                    }

                    override fun onResultFailure(e: Throwable?) = onDialListFailure()
                })
        }else {
            // Compares against values left from an earlier view of this same fragment instance. On
            // a fresh instance address is empty and shapeEnum is Square, so the activity goes
            // round here only when the view is rebuilt for the same watch that was already shown
            // round.
            if (address == App.instance.saveBleBase.address && shapeEnum == UCropShapeEnum.Round) {
                (activity as WatchType4Activity).setRound()
            }
            // The saved device's address and size are cached first, so setRound(false) can pick
            // Square or Rectangle from the height-to-width ratio.
            address = App.instance.saveBleBase.address
            width = App.instance.saveBleBase.width.toInt()
            height = App.instance.saveBleBase.height.toInt()
            setRound(false)

            val type = 1
            MrdHttpCore.getInstance()
                .requestDialSortInfo(App.instance.saveBleBase.firmwareType.toInt(), type.toFloat(), 1, 20,
                    object : MrdHttpCore.ResponseCallback {
                        override fun onResultSuccess(response: ResultResponse?) {
                            Handler(Looper.getMainLooper()).postDelayed({
                                binding.rvRemote.visibility = View.VISIBLE
                                binding.progressDialMarket.visibility = View.GONE
                                remoteAdapter.emit(response as DialSortInfoResponse)
                                if (remoteAdapter.round) {
                                    // This delayed callback may run after the fragment has left
                                    // its activity, so the cast is made only when an activity is
                                    // still attached.
                                    if (activity != null)
                                        (activity as WatchType4Activity).setRound()
                                }
                            }, 1000)
                        }

                        override fun onResultFailure(e: Throwable?) = onDialListFailure()
                    })

        }
    }

    /**
     * Posted to the main looper and dropped when the fragment is detached. It hides the spinner
     * and shows a network-error toast, and the grid stays hidden because it is only shown on
     * success.
     */
    private fun onDialListFailure() {
        Handler(Looper.getMainLooper()).post {
            if (activity == null) return@post
            binding.progressDialMarket.visibility = View.GONE
            ToastDialog(requireActivity() as ComponentActivity).show(getString(R.string.hint_net_error))
        }
    }

    /**
     * Each time the page becomes visible and the fragment is attached, it asks the watch for its
     * watch type. The isAdded check keeps requireContext from throwing while the fragment is
     * detached.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (userVisibleHint) {
            if (isAdded) {
                ServiceCommand.send(
                    requireContext(),
                    App.instance.saveBleBase,
                    BleCmd.getWatchType()
                )
            }
        }
    }

    /**
     * Runs on the main thread. Because it is sticky, the most recent matching event is delivered
     * right after registration as well as later ones.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: EventBean) {
        if (event is ChangesDeviceEvent) {
            when (event.bleStatus.state) {
                -3, -2, -1 -> {
                    isInstalling = false
                    binding.btInstall.isClickable = true
                    binding.btInstall.isFocusable = true
                    binding.btInstall.setTextSize(40f)
                    binding.btInstall.setCurrentText(getString(R.string.hint_un_connect))
                    binding.btInstall.setState(0)
                    binding.btInstall.setProgressBtnBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.red))
                }
            }
        } else if (event is DeviceActionEvent) {
            when (event.state) {
                // The result holds two numbers joined by a colon, for example "5:12", giving dial
                // position 5 and picture index 12. Without a colon, first() and last() both return
                // the whole string, and text that is not a number makes toInt throw.
                BleParseType.GetWatchDialInfoSuccess -> {
                    val position =
                        event.result.split(":").first().toInt()   //设备当前存储的表盘id
                    val index =
                        event.result.split(":").last().toInt()   //设备当前存储的表盘图片位置
                    // Each device-list entry whose trimmed device_id equals the connected device's
                    // trimmed firmwareType updates the preview, so duplicate entries each redraw
                    // it.
                    for (devicelist in (requireActivity() as WatchType4Activity).bleSP.deviceList.result) {
                        if (App.instance.deviceEvent.bleBase.firmwareType.trim().toString() == devicelist.device_id.trim()
                                .toString()
                        ) {
                            // A position past the end of pic_data is resolved through the server.
                            // For example, with 3 pictures, position 3 is greater than the last
                            // index 2. A successful thumbnail response redraws the preview on the
                            // UI thread, and a failure leaves the preview unchanged.
                            if (position > devicelist.pic_data.size - 1) {
                                MrdHttpCore.getInstance().requestDialThumbnailInfo(GlobalConst.device_id.toInt(), index, object : MrdHttpCore.ResponseCallback {

                                    override fun onResultSuccess(response: ResultResponse?) {
                                        activity?.runOnUiThread {
                                            if (response is DialThumbnailResponse) {
                                                chancePreviewUI(shapeEnum, response.image_path)
                                            }
                                        }
                                    }

                                    override fun onResultFailure(e: Throwable?) {
                                    }
                                })
                            } else {
                             // A position inside pic_data is shown by appending that entry's
                             // iband_pic to the fixed image path prefix.
                             chancePreviewUI(shapeEnum, "http://dial-server.example/product/Data/UploadFiles/" + devicelist.pic_data?.get(position)?.iband_pic)

                            }

                        }
                    }
                }
            }
        }

    }

    /**
     * The preview is always redrawn. The button is reset to its install state only when no install
     * is running, so live progress is not overwritten. binUrl and dialId are still stored, and
     * they only take effect when the next install starts.
     */
    override fun onItemClick(position: Int, id: Int, imageUrl: String, binUrl: String) {
        chancePreviewUI(shapeEnum, imageUrl)
        if (!isInstalling) {
            binding.btInstall.isFocusable = true
            binding.btInstall.isClickable = true
            binding.btInstall.setCurrentText(getString(R.string.text_installation))
            binding.btInstall.setTextSize(40f)
            binding.btInstall.setProgressBtnBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.colorAccent))
        }
        this.binUrl = binUrl
        dialId = id
        Log.i("abcd", "dialId is $dialId")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bt_install -> {
                // Checks run in order: a dial must be selected, the watch must be authenticated,
                // and no install may be running. A press during an install does nothing.
                if (binUrl == "") {
                    ToastDialog(requireActivity() as ComponentActivity)
                        .show(getString(R.string.please_select_dial))
                } else {
                    if (!App.instance.deviceEvent.bleStatus.isAuthenticated) {
                        ToastDialog(requireActivity() as ComponentActivity)
                            .show(getString(R.string.haveNOBindPer))
                    } else if (isInstalling) {

                    } else {
                        // The flag and progress state are set before the asynchronous download, so
                        // repeated taps while the file downloads are ignored.
                        isInstalling = true
                        binding.btInstall.setState(1)
                        binding.btInstall.setProgressText(getString(R.string.install_progress), 0f)
                        binding.btInstall.setProgressBtnBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(), R.color.colorAccent))

                        // Runs in the activity's lifecycle scope and only while that activity is
                        // at least created, so the download is tied to the activity rather than to
                        // this fragment's view.
                        requireActivity().lifecycleScope.launchWhenCreated {
                            val api = HttpCore.getInstance().build("http://dial-server.example/").create(
                                Api::class.java)
                            // Any exception from the download clears the flag, returns the button
                            // to its idle state with the error text, and leaves the coroutine.
                            // binUrl is kept, so the same dial can be retried.
                            val responseBody = try { api.downloadDail(binUrl) } catch (e: Exception) { // a failed download ends the install
                                isInstalling = false; binding.btInstall.setState(0); binding.btInstall.setCurrentText(getString(R.string.install_has_error)); return@launchWhenCreated }
                            Log.i("URL_SIGN", "watch dial url is $binUrl")

                            // The whole response body is read into a byte array and wrapped in a
                            // stream, so the push parser reads from memory rather than from the
                            // network.
                            val bytes = StreamUtil.convert(responseBody)
                            val inputStream: InputStream = ByteArrayInputStream(bytes)

                            var ref = 83

                            var mcu_Platform = App.instance.saveBleBase.mcuPlatform
                            if (mcu_Platform.contains(mcuPlatformZKLX)) {
                                ref = 83
                            }

                            // The push is started from a main-looper message. Its arguments are
                            // the file stream, the selected dial id, the device's MTU flag and
                            // ref.
                            Handler(Looper.getMainLooper()).post(Runnable {
                                MrdPushCore.getInstance().mrdPushParse.start(
                                    inputStream, dialId, App.instance.saveBleBase.isIs_enable_mtu, ref,
                                    object : MrdPushParse.ProgressStatusCallback {
                                        // Every progress report marks an install as running and
                                        // makes the button unclickable. The percentage is then
                                        // drawn on the button in a separate main-looper message.
                                        override fun onProgress(progress: Double) {
                                            if (binding.btInstall == null) {
                                                return
                                            }
                                            isInstalling = true
                                            binding.btInstall.isClickable = false
                                            binding.btInstall.isFocusable = false
                                            Handler(Looper.getMainLooper()).post {
                                                if (binding.btInstall != null) {
                                                    binding.btInstall.setState(1)
                                                    binding.btInstall.setProgressText(
                                                        getString(R.string.install_progress),
                                                        progress.toFloat()
                                                    )
                                                }
                                            }
                                        }

                                        // Any status clears the install flag. The listed failure
                                        // codes reset the button to a red error state, and success
                                        // shows the installing text, then the completed state two
                                        // seconds later. Other status values change nothing else.
                                        override fun onStatus(status: Int) {
                                            if (binding.btInstall == null) {
                                                return
                                            }
                                            isInstalling = false
                                            when (status) {
                                                MrdPushConst.CALL_PREPARE_FAILURE, MrdPushConst.CALL_START_FAILURE, MrdPushConst.CALL_DATA_FAILURE,
                                                    MrdPushConst.CALL_TIME_OUT, MrdPushConst.CALL_FINAL_FAILURE -> {
                                                    if (binding.btInstall == null) {
                                                        return
                                                    }
                                                    Handler(Looper.getMainLooper()).post(Runnable
                                                    {
                                                        // The posted runnable may run after the fragment is
                                                        // detached, when requireContext would throw, so it
                                                        // stops early.
                                                        if (!isAdded) return@Runnable
                                                        binUrl = ""
                                                        binding.btInstall.setState(0)
                                                        binding.btInstall.isClickable = true
                                                        binding.btInstall.isFocusable = true
                                                        binding.btInstall.setCurrentText(
                                                            getString(R.string.install_has_error))
                                                        binding.btInstall.setTextSize(40f)
                                                        binding.btInstall.setProgressBtnBackgroundColor(
                                                            ContextCompat.getColor(
                                                                requireContext(),
                                                                R.color.red
                                                            )
                                                        )
                                                    })
                                                }
                                                MrdPushConst.CALL_FINAL_SUCCESS -> {
                                                    // Clearing the selection means a later press asks
                                                    // for a new dial, and only onItemClick re-enables
                                                    // the button greyed out below.
                                                    binUrl = ""
                                                    Handler(Looper.getMainLooper()).post {
                                                        binding.btInstall.setState(2)

                                                        binding.btInstall.setCurrentText(
                                                            getString(R.string.installing))
                                                        // The no-argument Handler binds to the looper of the
                                                        // current thread, which is the main looper here
                                                        // because this code runs inside a main-looper post.
                                                        Handler().postDelayed(Runnable { // 在这里延迟2秒要执行的动作
                                                            if (binding.btInstall == null || !isAdded) return@Runnable
                                                            binding.btInstall.setState(0)
                                                            binding.btInstall.setCurrentText(
                                                                getString(R.string.hint_ota_completed))
                                                            binding.btInstall.isClickable = false
                                                            binding.btInstall.isFocusable = false
                                                            binding.btInstall.setProgressBtnBackgroundColor(
                                                                ContextCompat.getColor(
                                                                    requireContext(),
                                                                    R.color.color_gray_7
                                                                )
                                                            )
                                                        }, 2000)
                                                    }
                                                }
                                            }
                                        }
                                    })

                            })
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports whether onCreateView has assigned the binding yet.
     */
    private fun isInitialized() = ::binding.isInitialized

    /**
     * Round when asked, otherwise the ratio of height to width decides. For example, 240×480 gives
     * 2.0, which is Rectangle, and 240×240 gives 1.0, which is Square; the 1.5 threshold counts as
     * Rectangle. A width of 0 with a positive height gives Infinity (Rectangle), and both 0 give
     * NaN, which fails the comparison and gives Square.
     */
    fun setRound(isRound: Boolean) {
        if (!isInitialized()) {
            return
        }
        shapeEnum = if (isRound) {
            UCropShapeEnum.Round
        } else {
            val ratio = height * 1f / width
            if (ratio >= 1.5f) {
                UCropShapeEnum.Rectangle
            } else {
                UCropShapeEnum.Square
            }
        }
        chancePreviewUI(shapeEnum, mUrl)
    }

    /**
     * The URL is stored before drawing, so a later setRound reuses it. Each shape picks its own
     * frame and strap images, and the same URL supplies the dial image. Any other enum value
     * leaves the preview as it was, but mUrl is still updated.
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
            else -> {
            }
        }
    }

    /**
     * Pairs with the registration in onCreateView, so no event writes to a binding whose view is
     * gone. Registration happens again if the view is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventTool.unregister(this)
    }

    /**
     * Makes the TextView scroll its text as a single-line marquee that repeats forever (-1). Focus
     * is enabled because the marquee only runs on a focused or selected view. The same view is
     * returned so calls can be chained.
     */
    fun TextView.isLottie(): TextView {
        this.setSingleLine()
        this.ellipsize = TextUtils.TruncateAt.MARQUEE
        this.isFocusable = true
        this.marqueeRepeatLimit = -1
        this.isFocusableInTouchMode = true
        return this
    }
}
