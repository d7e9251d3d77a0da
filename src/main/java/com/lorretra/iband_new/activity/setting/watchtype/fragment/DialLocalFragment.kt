/*
 * Shows a watch preview for the bound band's built-in dials and lets the user pick one to switch
 * to over Bluetooth. When the view is created, the fragment builds the adapter and registers for
 * events. When the activity is created, it finds the band's entry in the stored device list,
 * passes it to the adapter and picks the preview shape from the band's width and height. Each
 * start, and each visible hint, asks the band for its current dial. The dial report is shown from
 * the entry's picture list, or through a server thumbnail request when the index is beyond that
 * list. chancePreviewUI is the only place that draws the preview, and it remembers the last image
 * in mUrl.
 */
package com.lorretra.iband_new.activity.setting.watchtype.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.lorretra.iband_new.R
import com.lorretra.iband_new.activity.setting.watchtype.WatchType4Activity
import com.lorretra.iband_new.activity.setting.watchtype.adapter.DialLocalAdapter
import com.lorretra.iband_new.application.App
import com.lorretra.iband_new.databinding.FragmentDialLocalBinding
import com.lorretra.iband_new.dialog.ToastDialog
import com.lorretra.iband_new.dialog.UCropShapeEnum
import com.lorretra.iband_new.dialog.WaitDialog
import com.lorretra.manridyblelib.Data.BleCmd
import com.lorretra.manridyblelib.Data.BleParseType
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent
import com.lorretra.manridyblelib.EventBean.EventBean
import com.lorretra.manridyblelib.EventBean.EventTool
import com.lorretra.manridyblelib.core.GlobalConst
import com.lorretra.manridyblelib.main.ServiceCommand
import com.lorretra.manridyblelib.msql.DataBean.DeviceList
import com.lorretra.net.MrdHttpCore
import com.lorretra.net.dataclass.DialThumbnailResponse
import com.lorretra.net.dataclass.ResultResponse
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment is its own adapter click listener and HTTP callback, so preview taps and server
 * replies both end in chancePreviewUI.
 */
class DialLocalFragment : Fragment(), DialLocalAdapter.OnPreviewClickListener,
    MrdHttpCore.ResponseCallback {
    /**
     * Starts as Square and is recomputed by setRound; every redraw passes it to chancePreviewUI.
     */
    private var shapeEnum: UCropShapeEnum = UCropShapeEnum.Square
    private lateinit var localAdapter: DialLocalAdapter
    private lateinit var binding: FragmentDialLocalBinding
    private lateinit var waitDialog: WaitDialog

    /**
     * 设备图片目录
     */
    private var deviceInfo: DeviceList.ResultBean? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDialLocalBinding.inflate(inflater, container, false)
        waitDialog = WaitDialog(requireActivity())
        localAdapter = DialLocalAdapter(requireActivity())
        localAdapter.setListener(this)
        // Registration happens here, before onActivityCreated fills deviceInfo, and is undone in
        // onDestroyView.
        EventTool.register(this)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.rvLocal.apply {
            // A zero change duration makes item updates redraw in place instead of cross-fading.
            itemAnimator!!.changeDuration = 0
            layoutManager =
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            adapter = localAdapter
        }
        /*
        * UI适配
        * */
        if (App.instance.saveBleBase != null) {
            // Width and height must be set before setRound, which picks the shape from their
            // ratio.
            width = App.instance.saveBleBase.width.toInt()
            height = App.instance.saveBleBase.height.toInt()
            setRound(false)
            (requireActivity() as WatchType4Activity).bleSP.deviceList.result.forEach {
                if (App.instance.saveBleBase.firmwareType.trim() == it.device_id.trim()) {
                    deviceInfo = it
                    localAdapter.emit(it)
                }
            }
        } else {
            // Without a bound band the preview keeps the default square frame.
            chancePreviewUI(shapeEnum, "")
        }
    }

    override fun onStart() {
        super.onStart()
        if (App.instance.saveBleBase != null) {
            ServiceCommand.send(
                requireContext(), App.instance.saveBleBase,
                BleCmd.getWatchType()
            )
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // isAdded guards requireContext, which throws while the fragment is detached, and the hint
        // can change before attachment.
        if (userVisibleHint && isAdded) {
            if (App.instance.saveBleBase != null) {
                ServiceCommand.send(
                    requireContext(), App.instance.saveBleBase,
                    BleCmd.getWatchType()
                )
            }
        }
    }

    /**
     * Switches the band to the local dial at position; in any other state a toast is shown and
     * nothing is sent.
     */
    fun onItemClick(position: Int) {
        // 4: device connected
        if (GlobalConst.S_BLE_STATE != 4) {
            ToastDialog(requireActivity() as ComponentActivity).show(getString(R.string.haveNOBindPer))
            return
        }
        if (App.instance.saveBleBase != null) {
            ServiceCommand.send(
                activity,
                App.instance.saveBleBase,
                BleCmd.setWatchType(position)
            )
        }
        // The wait dialog is shown even when saveBleBase is null and no command went out.
        waitDialog.showDelayed(1000)
    }

    /**
     * The position is saved under the band's address before the preview changes, so the last
     * chosen dial is kept per device; with isSend false the dial is only previewed.
     */
    override fun onClick(isSend: Boolean, position: Int, url: String) {
        (requireActivity() as WatchType4Activity).sp.setLastClickLocalDialPosition(
            App.instance.saveBleBase.address,
            position
        )
        chancePreviewUI(shapeEnum, url)
        if (isSend) {
            //发送表盘
            onItemClick(position)
        }
    }

    /**
     * Because the subscription is sticky, the latest dial report can arrive as soon as the
     * fragment registers, possibly before deviceInfo is set; the null branch below handles that
     * case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: EventBean) {
        if (event is DeviceActionEvent) {
            when (event.state) {
                // dial switch report, result is "watchId:picIndex"
                BleParseType.GetWatchDialInfoSuccess -> {
                    // For example, "3:5" gives watchID 3 and picIndex 5; without a colon, both
                    // take the same number.
                    val watchID = event.result.split(":").first().toInt()
                    val picIndex = event.result.split(":").last().toInt()
                    // With 3 pictures the last index is 2, so watchID 3 is unknown locally and
                    // picIndex 5 goes to the server, while watchID 2 is shown from pic_data[2].
                    if (deviceInfo != null && watchID > deviceInfo!!.pic_data!!.size - 1) {
                        //当前设备列表中未包含当前远程表盘
                        //向服务器请求数据
                        MrdHttpCore.getInstance().requestDialThumbnailInfo(
                            GlobalConst.device_id.toInt(),
                            picIndex,
                            this
                        )
                    } else {
                        //设备列表中包含当前远程表盘
                        if (deviceInfo != null) {
                            chancePreviewUI(
                                shapeEnum, "http://watchvendor.example/product/Data/UploadFiles/"
                                        + deviceInfo?.pic_data?.get(watchID)?.iband_pic
                            )
                        } else {
                            //回显推荐表盘
                            (requireActivity() as WatchType4Activity).bleSP.deviceList.result.forEach {
                                // This lookup matches against deviceEvent.bleBase rather than
                                // saveBleBase, and it caches the match in deviceInfo for later
                                // reports.
                                if (App.instance.deviceEvent.bleBase.firmwareType.trim() == it.device_id.trim()) {
                                    deviceInfo = it
                                    chancePreviewUI(
                                        shapeEnum, "http://watchvendor.example/product/Data/UploadFiles/"
                                                + deviceInfo?.pic_data?.get(watchID)?.iband_pic
                                    )
                                }
                            }
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Band size copied from saveBleBase; both stay 0 when no band is bound.
     */
    private var width: Int = 0
    private var height: Int = 0

    private fun isInitialized(): Boolean {
        return ::binding.isInitialized
    }

    /**
     * 切换圆形方形矩形
     */
    fun setRound(isRound: Boolean) {
        // setRound is public and may run before onCreateView; without the binding there is no
        // preview to redraw.
        if (!isInitialized()) return
        shapeEnum = if (isRound)
            UCropShapeEnum.Round
        else {
            // For example, 240 by 280 gives 1.17 and a square frame, while 172 by 320 gives 1.86,
            // which is at least 1.5, so the rectangular frame.
            val ratio: Float = height * 1.0f / width.toFloat()
            if (ratio >= 1.5) {
                UCropShapeEnum.Rectangle
            } else {
                UCropShapeEnum.Square
            }
        }
        // Redraws with the last image so a shape change keeps the current dial.
        chancePreviewUI(shapeEnum, mUrl)
    }

    private var mUrl = ""
    private fun chancePreviewUI(shape: UCropShapeEnum, url: String) {
        // Kept so setRound can redraw the same dial after the shape changes.
        mUrl = url
        // Each shape swaps only the case and strap artwork; every branch sets the dial image from
        // url the same way.
        when (shape) {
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

    override fun onResultSuccess(response: ResultResponse?) {
        // The HTTP callback may arrive off the main thread, and activity?. drops the reply when
        // the fragment has no activity.
        activity?.runOnUiThread {
            // view != null ensures the binding still belongs to a live view; other response types
            // are ignored.
            if (isAdded && view != null && response is DialThumbnailResponse) {
                chancePreviewUI(shapeEnum, response.image_path)
            }
        }
    }

    override fun onResultFailure(e: Throwable?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here stops events from reaching a binding whose view is gone, and the
        // preview is then told its view is going away.
        EventTool.unregister(this)
        binding.preview.onDestroy()
    }
}
