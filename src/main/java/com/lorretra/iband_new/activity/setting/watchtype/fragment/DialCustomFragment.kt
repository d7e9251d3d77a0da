/*
 * Lets the user design a custom watch face and install it on the connected device. The user picks
 * a background photo and one color for the time, date and week layers, and can turn each layer on
 * or off. onCreateView inflates the binding and subscribes to device events. onActivityCreated
 * then scales the layer images, wires the listeners and creates the photo dialog before initBg
 * loads the default asset background and sizes the watch view from the saved device width and
 * height. Layer previews are stacked on a single background thread and shown on the UI thread. An
 * install builds a dial stream on a pool thread and pushes it through MrdPushParse, while the
 * shared isInstalling flag blocks a second install until a status callback, a build failure or a
 * device event clears it.
 */
package com.lorretra.iband_new.activity.setting.watchtype.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.lorretra.iband_new.R
import com.lorretra.iband_new.activity.setting.watchtype.WatchType4Activity
import com.lorretra.iband_new.application.App
import com.lorretra.iband_new.databinding.FragmentDialCustomBinding
import com.lorretra.iband_new.dialog.ToastDialog
import com.lorretra.iband_new.dialog.WaitDialog
import com.lorretra.iband_new.dialog.WatchPhotoDialog
import com.lorretra.iband_new.view.ColorPickerSelector
import com.lorretra.iband_new.view.watchtype.WatchMain3View
import com.lorretra.manridyblelib.BleTool.LogTool
import com.lorretra.manridyblelib.BleTool.create.CreateStreamCore
import com.lorretra.manridyblelib.BleTool.create.ImageTool
import com.lorretra.manridyblelib.BleTool.install.MrdPushConst
import com.lorretra.manridyblelib.BleTool.install.MrdPushCore
import com.lorretra.manridyblelib.BleTool.install.MrdPushParse
import com.lorretra.manridyblelib.BleTool.zklx.WatchManager
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent
import com.lorretra.manridyblelib.EventBean.EventBean
import com.lorretra.manridyblelib.EventBean.EventTool
import java.io.ByteArrayInputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements View.OnClickListener for the install button; onClick acts on R.id.bt_install and
 * ignores every other id.
 */
class DialCustomFragment : Fragment(), View.OnClickListener {
    /**
     * Assigned in onCreateView. isInitialized tests this property so that setRound and
     * onParentActivityResult can safely be called before the view exists.
     */
    lateinit var binding : FragmentDialCustomBinding;

    /**
     * Background image for both the preview and the install. It stays null until initBg decodes
     * the asset or the photo dialog returns a photo. While it is null, the layered preview returns
     * early and the install button only shows a toast.
     */
    private var bitmap: Bitmap? = null
    /**
     * Intermediate results of the layered preview. They are written on the preview thread, and
     * weekBitmap is then read on the UI thread.
     */
    private var timeBitmap: Bitmap? = null
    private var dateBitmap: Bitmap? = null
    private var weekBitmap: Bitmap? = null

    /**
     * Layer overlays, decoded and scaled in onActivityCreated before initBg's delayed task or any
     * color change recolors them. Every recolor replaces the field with the result of
     * chanceBitmapColor.
     */
    private lateinit var timePreview: Bitmap
    private lateinit var datePreview: Bitmap
    private lateinit var weekPreview: Bitmap

    /**
     * Last picked color per layer, stored only for layers that were enabled when the color was
     * picked. The install passes only timeColor to the stream builders.
     */
    private var timeColor: Int = 0
    private var dateColor: Int = 0
    private var weekColor: Int = 0

    /**
     * Mirror the three checkboxes and decide which layers are drawn into the preview and which
     * color fields change on a pick.
     */
    private var enableTime: Boolean = true
    private var enableDate: Boolean = true
    private var enableWeek: Boolean = true

    /**
     * Set when an install starts or reports progress. onClick checks it so that overlapping
     * installs are refused.
     */
    var isInstalling = false

    private lateinit var photoDialog: WatchPhotoDialog
    private var waitDialog: WaitDialog? = null

    /**
     * This pool builds the install file. Preview compositing runs on its own single thread.
     */
    var executor: ExecutorService = Executors.newFixedThreadPool(5)
    /**
     * Because this executor has one thread, composite jobs run strictly in submission order, so
     * the last submitted color or photo decides the final preview.
     */
    private val previewExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Matched with contains against the saved mcuPlatform, so any platform string that includes it
     * uses WatchManager to build the dial.
     */
    private val mcuPlatformZKLX = "BT_ZKLX"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDialCustomBinding.inflate(inflater,container,false);
        // The subscription starts here and ends in onDestroyView, so onEvent only runs while a
        // view and binding exist.
        EventTool.register(this)
        return binding.root
    }

    /**
     * Only setRound sets this. initBg reads it when width equals height to choose a round or a
     * square layout.
     */
    private var round = false

    private fun isInitialized():Boolean{
        return this::binding.isInitialized;
    }

    /**
     * A call made before the binding exists is dropped, and round stays false. A repeated value
     * returns at once. Passing false only clears the flag and leaves the watch view and band image
     * as they are.
     */
    fun setRound(isRound: Boolean) {
        if(isInitialized().not()){
            return //未初始化时跳过
        }
        if (round == isRound) return
        if (isRound) {
            round = true
            binding.watchView.initRound()
            binding.ivWatchband.setImageResource(R.mipmap.image_watchband_round)
        } else {
            round = false
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Sets the preview's square frame and strap before any background is loaded; initBg
        // replaces the dial image shortly after.
        chancePreview("")
        waitDialog = WaitDialog(requireContext())
        binding?.let {
            it.cbTime.isChecked = enableTime
            it.cbDate.isChecked = enableDate
            it.cbWeek.isChecked = enableWeek
            // The red layer images are scaled to fixed sizes: time 120×41, date 60×21 and week
            // 64×20. Later recolors keep these sizes.
            timePreview = BitmapFactory.decodeResource(resources, R.mipmap.time_red_preview)
            timePreview = ImageTool.getInstance().chanceBitmapSize(timePreview, 120, 41)
            datePreview = BitmapFactory.decodeResource(resources, R.mipmap.date_red_preview)
            datePreview = ImageTool.getInstance().chanceBitmapSize(datePreview, 60, 21)
            weekPreview = BitmapFactory.decodeResource(resources, R.mipmap.week_red_preview)
            weekPreview = ImageTool.getInstance().chanceBitmapSize(weekPreview, 64, 20)

            // Each checkbox listener updates only its flag. The preview is not redrawn until the
            // next color pick or photo pick.
            it.cbTime.setOnCheckedChangeListener { _, isChecked ->
                run {
                    enableTime = isChecked
                }
            }
            it.cbDate.setOnCheckedChangeListener { _, isChecked -> run { enableDate = isChecked } }
            it.cbWeek.setOnCheckedChangeListener { _, isChecked ->
                run {
                    enableWeek = isChecked
                }
            }

            //set img
            it.ivSelectImage.setOnClickListener { photoDialog.show() }
            // When a photo is chosen, it becomes the background bitmap and the dial path of the
            // preview and watch view. 200 ms later the overlays are recolored with the stored
            // colors and redrawn, and the button returns to its ready text unless an install is
            // running.
            photoDialog =
                    WatchPhotoDialog(requireActivity()) { bitmap, path ->
                        this.bitmap = bitmap
                        LogTool.e("abcd","bitmap1="+bitmap.isRecycled)
                        chancePreview(path) //本地背景
                        binding.watchView.setBg(path)
                        Handler(Looper.getMainLooper()).postDelayed({
                            timePreview =
                                    ImageTool.getInstance().chanceBitmapColor(timePreview, timeColor)
                            datePreview =
                                    ImageTool.getInstance().chanceBitmapColor(datePreview, dateColor)
                            weekPreview =
                                    ImageTool.getInstance().chanceBitmapColor(weekPreview, weekColor)
                            chancePreview(enableTime,enableDate,enableWeek)
                            LogTool.e("abcd","bitmap2="+bitmap.isRecycled)
                            if (!isInstalling){
                                binding.btInstall.setCurrentText("${getString(R.string.text_installation)}")
                                binding.btInstall.textSize = 40f
                                binding.btInstall.setProgressBtnBackgroundColor(ContextCompat.getColor(
                                        requireContext(),
                                        R.color.colorAccent)
                                )
                            }
                        }, 200)
                    }

            it.colorSelector.setOnColorPickerChangeListener(object:
                ColorPickerSelector.OnColorPickerChangeListener {
                override fun onStopTrackingTouch(picker: ColorPickerSelector) {

                }

                override fun onStartTrackingTouch(picker: ColorPickerSelector) {

                }

                // Every enabled layer records the color, but the watch view bean and all three
                // overlays take it for every layer. For example, with time on and date off,
                // timeColor changes and dateColor keeps its old value, yet the date overlay is
                // still recolored.
                override fun onColorChanged(picker: ColorPickerSelector, color: Int) {
                    binding.btInstall.setCurrentText("${getString(R.string.text_installation)}")
                    binding.btInstall.textSize = 40f
                    binding.btInstall.setProgressBtnBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorAccent
                        )
                    )
                    if (enableTime) timeColor = color
                    if (enableDate) dateColor = color
                    if (enableWeek) weekColor = color
                    binding.watchView.watchView3Bean.dateColor = color
                    binding.watchView.watchView3Bean.timeColor = color
                    binding.watchView.watchView3Bean.weekColor = color
                    binding.watchView.upWatchViewBean()

                    timePreview = ImageTool.getInstance().chanceBitmapColor(timePreview, color)
                    datePreview = ImageTool.getInstance().chanceBitmapColor(datePreview, color)
                    weekPreview = ImageTool.getInstance().chanceBitmapColor(weekPreview, color)
                    chancePreview(enableTime,enableDate,enableWeek)
                }
            })

            it.btInstall.setOnClickListener(this)
            // The install text, 40f text size and accent background form the button's ready look;
            // the other listener and reset paths in this class repeat the same three calls.
            it.btInstall.setCurrentText("${getString(R.string.text_installation)}")
            it.btInstall.textSize = 40f
            it.btInstall.setProgressBtnBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorAccent
                )
            )
            it.btInstall.setOnClickListener(this)
        }
        // initBg must run after the overlays are decoded and photoDialog exists, because it
        // recolors the overlays and calls setAspect. The cast below throws ClassCastException
        // unless the host activity is a WatchType4Activity.
        initBg()
        (activity as WatchType4Activity).setWatchMain3View(
            binding.watchView
        )
    }

    /**
     * 初始化默认背景
     */
    private fun initBg() {
        // The watch view and preview receive this asset URI, while the bitmap is decoded from the
        // asset name itself. use closes the stream after decoding, and the result is scaled to
        // 240×240.
        val assetFilePath = "file:///android_asset/" + "watch_bg2.png"
        val inputStream = activity?.assets?.open("watch_bg2.png")
        bitmap = inputStream?.use { BitmapFactory.decodeStream(it) }
        bitmap = ImageTool.getInstance().chanceBitmapSize(bitmap, 240, 240)
        chancePreview(assetFilePath)
        // 200 ms later all three colors become white, the overlays are recolored and the layered
        // preview is redrawn over the asset background.
        Handler(Looper.getMainLooper()).postDelayed({
            timeColor = Color.WHITE
            dateColor = Color.WHITE
            weekColor = Color.WHITE
            timePreview = ImageTool.getInstance().chanceBitmapColor(timePreview, Color.WHITE)
            datePreview = ImageTool.getInstance().chanceBitmapColor(datePreview, Color.WHITE)
            weekPreview = ImageTool.getInstance().chanceBitmapColor(weekPreview, Color.WHITE)
            chancePreview(enableTime,enableDate,enableWeek)
        }, 200)

        // Moving an element on the watch view resets the button to its ready look unless an
        // install is running. Selection changes are ignored.
        binding.watchView.setListener(object : WatchMain3View.OnSelectedChangedListener {
            override fun onSelectedChanged(selected: Int) {

            }

            override fun onXYChanged() {
                if (!isInstalling) {
                    binding.btInstall.setCurrentText("${getString(R.string.text_installation)}")
                    binding.btInstall.textSize = 40f
                    binding.btInstall.setProgressBtnBackgroundColor(
                            ContextCompat.getColor(
                                    requireContext(),
                                    R.color.colorAccent
                            )
                    )
                }
            }
        })
        val width = App.instance.saveBleBase.width
        LogTool.e("abcd","width="+width.toInt())
        val height = App.instance.saveBleBase.height
        LogTool.e("abcd","height="+height.toInt())
        photoDialog.setAspect(App.instance.saveBleBase.width.toInt(),App.instance.saveBleBase.height.toInt())

        // Layout choice from the saved size, with the ratio computed in float: 250×500 gives 2.0,
        // which is at least 1.5, so it uses the 250x500 layout and the rectangle band; 240×280
        // gives about 1.17, so it uses initRatio and the square band; 320×240 gives 0.75, also
        // initRatio; 240×240 is square and uses round or square according to the round flag.
        if(App.instance.saveBleBase.width.toInt() != App.instance.saveBleBase.height.toInt()
                && App.instance.saveBleBase.height.toInt() * 1.0f / App.instance.saveBleBase.width.toInt() >= 1.5) {
            binding.watchView.init250x500()
            binding.ivWatchband.setImageResource(R.mipmap.image_watchband_rectangle)
        } else {
            if (App.instance.saveBleBase.width.toInt() != App.instance.saveBleBase.height.toInt()) {
                binding.watchView.initRatio(App.instance.saveBleBase.height.toInt() * 1.0f / App.instance.saveBleBase.width.toInt().toFloat())
                binding?.ivWatchband?.setImageResource(R.mipmap.image_watchband_square)
            } else {
                if (round) {
                    binding.watchView.initRound()
                    binding?.ivWatchband?.setImageResource(R.mipmap.image_watchband_round)
                } else {
                    binding.watchView.initSquare()
                    binding?.ivWatchband?.setImageResource(R.mipmap.image_watchband_square)
                }
            }
        }

        // The watch view starts on the asset background with all three text colors white.
        // upWatchViewBean applies the edited bean to the view.
        binding.watchView.setBg(assetFilePath)
        binding.watchView.watchView3Bean.dateColor = Color.WHITE
        binding.watchView.watchView3Bean.timeColor = Color.WHITE
        binding.watchView.watchView3Bean.weekColor = Color.WHITE
        binding.watchView.upWatchViewBean()
    }

    /**
     * 预览图合成
     */
    private fun chancePreview(path: String) {
        binding.preview.setForgeBitmap(R.mipmap.foreg_dial_square)
        binding.preview.setStrapBitmap(R.mipmap.backg_shrap_square)
        binding.preview.setDialBitmap(path)
    }

    private fun chancePreview(timeOnOff: Boolean, dateOnOff: Boolean, weekOnOff: Boolean) {
        // Returns when there is no background yet or after onDestroy has shut the executor down.
        // Submitting to a shut-down executor would throw RejectedExecutionException.
        if (bitmap == null || previewExecutor.isShutdown) return
        /*线程池*/
        previewExecutor.submit {
            // Each enabled layer is drawn onto the previous layer's result: time onto the
            // background, date onto timeBitmap, week onto dateBitmap. A disabled layer passes the
            // previous result through. The preview always shows weekBitmap.
            timeBitmap = if (timeOnOff) ImageTool.getInstance()
                    .synthesisBitmap(bitmap, timePreview, 60, 110) else bitmap
            // The coordinates passed here are fixed offsets for each overlay on the image below
            // it: time at 60,110, date at 120,160 and week at 55,160.
            dateBitmap = if (dateOnOff) ImageTool.getInstance()
                    .synthesisBitmap(timeBitmap, datePreview, 120, 160) else timeBitmap
            weekBitmap = if (weekOnOff) ImageTool.getInstance()
                    .synthesisBitmap(dateBitmap, weekPreview, 55, 160) else dateBitmap
            // The finished image is handed to the UI thread because the preview view must only be
            // changed there.
            requireActivity().runOnUiThread {
                binding.preview.setForgeBitmap(R.mipmap.foreg_dial_square)
                binding.preview.setStrapBitmap(R.mipmap.backg_shrap_square)
                binding.preview.setDialBitmap(weekBitmap)
            }
        }
    }

    /**
     * shutdown lets jobs already queued finish but accepts no new ones; chancePreview checks
     * isShutdown for that reason.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.watchView.onDestroy()
        executor.shutdown()
        previewExecutor.shutdown()
    }

    /**
     * Passes activity results to photoDialog, which then delivers the chosen image through the
     * callback set in onActivityCreated. Calls made before the view exists are dropped.
     */
    fun onParentActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(isInitialized().not()){
            return //未初始化时跳过
        }
        photoDialog.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bt_install -> {
                // The checks run in this order: a background must exist, the device must be
                // authenticated, and no install may be running. Each failed check only shows a
                // toast.
                if (bitmap == null) {
                    ToastDialog(requireActivity()).show(getString(R.string.please_select_image))
                    return
                }
                if (!App.instance.deviceEvent.bleStatus.isAuthenticated) {
                    ToastDialog(requireActivity()).show(getString(R.string.haveNOBindPer))
                    return
                }
                // isInstalling becomes true when an install starts here. It is cleared by any
                // onStatus call, by a failed file build and by a disconnect event.
                if (isInstalling) {
                    ToastDialog(requireActivity()).show(getString(R.string.dial_installing_wait))
                    return
                }
                // The flag is set on the UI thread before the background work starts, so a second
                // tap while the file is still being built is refused.
                isInstalling = true

                binding.btInstall.setState(2)
                binding.btInstall.setCurrentText("${getString(R.string.dial_file_createing)}")
                binding.btInstall.setProgressBtnBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorAccent
                    )
                )
                // Both builders receive the background, the device width and height, timeColor and
                // the watch view bean. The non-ZKLX builder also reads
                // WatchType4Activity.appletBody through a ByteArrayInputStream. Any exception
                // clears the flag, shows the red error button and ends the task without pushing.
                executor.submit {
                     var inputStream = try {
                        if (App.instance.saveBleBase.mcuPlatform.contains(mcuPlatformZKLX)) { // ZKLX 平台
                        WatchManager.create(requireContext(),bitmap, App.instance.saveBleBase.width.toInt(),
                            App.instance.saveBleBase.height.toInt(), timeColor,
                            binding.watchView.watchView3Bean)
                    } else {
                        val inputStreamApplet = ByteArrayInputStream(WatchType4Activity.appletBody)
                            CreateStreamCore.getInstance()
                                .create(requireContext(),bitmap, App.instance.saveBleBase.width.toInt(),
                                    App.instance.saveBleBase.height.toInt(), timeColor, inputStreamApplet,
                                    binding.watchView.watchView3Bean)
                    }
                    } catch (e: Exception) {
                        isInstalling = false
                        activity?.runOnUiThread {
                            binding.btInstall.setState(0)
                            binding.btInstall.setCurrentText(getString(R.string.install_has_error))
                            binding.btInstall.textSize = 40f
                            binding.btInstall.setProgressBtnBackgroundColor(
                                ContextCompat.getColor(requireContext(), R.color.red)
                            )
                        }
                        return@submit
                    }
                    // After a successful build the button shows progress 0, and the stream is
                    // handed to MrdPushParse along with the saved MTU setting.
                    requireActivity().runOnUiThread {
                        binding.btInstall.setState(1)
                        binding.btInstall.setProgressText(
                            "${getString(R.string.install_progress)}",
                            0F
                        )
                        binding.btInstall.setProgressBtnBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.colorAccent
                            )
                        )
                        val mrdPushParse = MrdPushCore.getInstance().mrdPushParse
                        mrdPushParse.start(
                            inputStream,
                            99,
                            App.instance.saveBleBase.isIs_enable_mtu,
                            object : MrdPushParse.ProgressStatusCallback {
                                // Each progress report sets the flag again and disables the
                                // button. The text update is posted to the main looper and skipped
                                // once the fragment is no longer added.
                                override fun onProgress(progress: Double) {
                                    isInstalling = true
                                    binding.btInstall.isClickable = false
                                    binding.btInstall.isFocusable = false
                                    Handler(Looper.getMainLooper()).post {
                                        if (!isAdded) return@post
                                        binding.btInstall.setState(1)
                                        binding.btInstall.setProgressText(
                                            "${getString(R.string.install_progress)}",
                                            progress.toFloat()
                                        )
                                    }
                                }

                                override fun onStatus(status: Int) {
                                    // The flag is cleared for every status, including statuses not
                                    // listed below, which change nothing else. Failure statuses
                                    // re-enable the button and show the red error text.
                                    isInstalling = false
                                    when (status) {
                                        MrdPushConst.CALL_PREPARE_FAILURE, MrdPushConst.CALL_START_FAILURE, MrdPushConst.CALL_DATA_FAILURE,
                                            MrdPushConst.CALL_TIME_OUT, MrdPushConst.CALL_FINAL_FAILURE -> activity?.runOnUiThread {
                                            binding.btInstall.setState(0)
                                            binding.btInstall.isClickable = true
                                            binding.btInstall.isFocusable = true
                                            binding.btInstall.setCurrentText(getString(R.string.install_has_error))
                                            binding.btInstall.textSize = 40f
                                            binding.btInstall.setProgressBtnBackgroundColor(
                                                ContextCompat.getColor(
                                                    requireContext(),
                                                    R.color.red
                                                )
                                            )
                                        }
                                        // CALL_FINAL_SUCCESS shows the installing text first. Two seconds
                                        // later it shows the completed text on a grey button and
                                        // re-enables clicks.
                                        MrdPushConst.CALL_FINAL_SUCCESS -> Handler(Looper.getMainLooper()).post {
                                            if (!isAdded) return@post
                                            binding.btInstall.setState(2)
                                            binding.btInstall.setCurrentText("${getString(R.string.installing)}")
                                            // Handler() without arguments binds to the current
                                            // looper, which here is the main looper because this
                                            // code runs inside a main-looper post.
                                            Handler().postDelayed({
                                                if (!isAdded) return@postDelayed
                                                binding.btInstall.setState(0)
                                                binding.btInstall.setCurrentText("${getString(R.string.hint_ota_completed)}")
                                                binding.btInstall.isClickable = true
                                                binding.btInstall.isFocusable = true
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
                            })
                    }
                }
            }
        }
    }

    /**
     * 预览图合成
     */
    private fun chancePreviewUI(ratio: Boolean, path: String) {
        // Chooses the square frame and strap when ratio is true and the strip variants otherwise;
        // the dial path is set the same way in both cases.
        when {
            ratio == true -> {
                binding.preview.setForgeBitmap(R.mipmap.foreg_dial_square)
                binding.preview.setStrapBitmap(R.mipmap.backg_shrap_square)
                binding.preview.setDialBitmap(path)
            }
            else -> {
                binding.preview.setForgeBitmap(R.mipmap.foreg_dial_strips)
                binding.preview.setStrapBitmap(R.mipmap.backg_strap_strips)
                binding.preview.setDialBitmap(path)
            }
        }

    }

    /**
     * Sticky delivery means the latest stored device event reaches this method as soon as
     * onCreateView subscribes, and onActivityCreated then sets the ready look over any red text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: EventBean) {
        when (event) {
            is ChangesDeviceEvent -> {
                // Only states -3, -2 and -1 act. They clear the install flag, re-enable the button
                // and show the red unconnected text. All other states are ignored.
                when (event.bleStatus.state) {
                    -3, -2, -1 -> {
                        isInstalling = false
                        binding.btInstall.isClickable = true
                        binding.btInstall.isFocusable = true
                        binding.btInstall.textSize = 40f
                        binding.btInstall.setCurrentText("${getString(R.string.hint_un_connect)}")
                        binding.btInstall.setState(0)
                        binding.btInstall.setProgressBtnBackgroundColor(
                            ContextCompat.getColor(requireContext(), R.color.red)
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the subscription in onCreateView, so a re-created view subscribes again and
        // receives the sticky event once more.
        EventTool.unregister(this)
    }
}
