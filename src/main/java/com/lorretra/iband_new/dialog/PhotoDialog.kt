/*
 * Lets the user take a photo with the camera or choose one from a single-choice album picker,
 * crops it with UCrop and saves the crop as a PNG that is passed to a CropListener. A tap on a row
 * starts the external screen through the host activity, then closes the dialog. The host forwards
 * each result to onActivityResult, which picks a branch by request code. The camera (2), album (4)
 * and code 1 branches all lead to cropPhoto, and the UCrop result is decoded and written out by
 * saveImage. The camera target Uri lives in the companion object so it outlives a recreated
 * dialog.
 */
package com.lorretra.iband_new.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.lorretra.iband_new.R
import com.lorretra.iband_new.tool.DirTool
import com.lorretra.iband_new.tool.PhotoUtils
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import top.limuyang2.photolibrary.LPhotoHelper
import top.limuyang2.photolibrary.util.LPPImageType

/**
 * Bottom dialog that starts the camera or the album picker. The host activity must forward its
 * results to onActivityResult of its dialog.
 */
class PhotoDialog(private val activity: Activity,private val listener: CropListener?) : Dialog(activity, R.style.MyDialog), View.OnClickListener {
    var saveName = ""
    private var fileName: String? = null

    private var tempFile: File? = null
    private var outFile: File? = null
    private val pathName = "iband_new" + File.separator + "user"
    private val imageName = "user_icon.png"
    private val privateImagePath: String = DirTool.getExternalFileDirPath("") + File.separator
    private val publicImagePath: String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + File.separator

    init {
        setContentView(R.layout.dialog_photo)
        setCanceledOnTouchOutside(true)
        // The window attributes object is edited in place so the dialog sits on the bottom edge
        // and stretches across the full screen width.
        val window = window
        window?.let {
            window. setWindowAnimations(R.style.dialogWindowAnim) //添加动画
            val wl = window.attributes
            wl.gravity = Gravity.BOTTOM
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // All three rows share this dialog as listener, and onClick tells them apart by view id.
        findViewById<View>(R.id.lin_camera).setOnClickListener(this)
        findViewById<View>(R.id.lin_photo).setOnClickListener(this)
        findViewById<View>(R.id.lin_cancel).setOnClickListener(this)

    }

    /**
     * 开始拍照
     */

    private fun openCamera() {
        // The camera writes the full-size photo to the Uri given in EXTRA_OUTPUT instead of
        // returning it in data. The result comes back as request code 2, and that branch crops the
        // photo at photoUri.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        photoUri = getDestinationUri()
        //适配安卓7.0开始不能再使用file://的方式，必须使用FileProvider的新特性
        photoUri =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    activity,
                    activity.packageName + ".provider",
                    File(photoUri!!.path!!)
                )
            } else {
                getDestinationUri()
            }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        // The camera is started on the host activity, not the dialog, so the result reaches the
        // activity's onActivityResult and has to be passed on to this dialog.
        activity.startActivityForResult(intent, 2)
    }
    private fun bootCamera() {
        tempFile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File("$publicImagePath$imageName")
        } else {
            File("$privateImagePath$imageName")
        }
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse(tempFile!!.absolutePath))
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(
                    activity,
                    activity.packageName + ".provider",
                    tempFile!!
                )
            )
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile))
        }
        activity.startActivityForResult(intent, 2)
    }

    fun onDestroy() {
    }
    private fun bootAblum() {
        // The picker allows one photo in single-choice mode. Its result arrives as request code 4,
        // and the first selected photo is cropped.
        LPhotoHelper.Builder()
            .maxChooseCount(1) //图片选择张数
            .columnsNumber(3) //图片选择列数
            .imageType(LPPImageType.ofAll()) //图片类型：全部
            .pauseOnScroll(false) //列表滑动时是否暂停加载图片
            .isSingleChoose(true) //单选模式
            .isOpenLastAlbum(false) //预览界面下次是否打开上次相册
            .build().start(activity, 4)
    }

    private fun cropPhoto(activity: Activity,uri:Uri?) {
        val options = UCrop.Options()
        options.setCompressionQuality(50)
        options.setMaxBitmapSize(8000)
        // A 300 to 300 ratio is 1:1, so the crop frame starts square.
        // setFreeStyleCropEnabled(true) below still lets the user resize it freely.
        options.withAspectRatio(300f, 300f)
        options.setShowCropFrame(false)
        options.setShowCropGrid(false)
        options.setHideBottomControls(true)
        val context: Context = activity
        options.setRootViewBackgroundColor(ContextCompat.getColor(context, R.color.black))
        options.setToolbarColor(ContextCompat.getColor(context, R.color.toolbar_background))
        options.setToolbarTitle("Crop")
        options.setStatusBarColor(ContextCompat.getColor(context, R.color.toolbar_background))
        options.setToolbarWidgetColor(ContextCompat.getColor(context, R.color.white))
        options.setFreeStyleCropEnabled(true)
        // Every crop writes to the same tempCropImage file in cacheDir, so each one overwrites the
        // last. start(activity) returns the result to the host as UCrop.REQUEST_CROP.
        UCrop.of(uri!!, Uri.fromFile(File(activity.cacheDir, "tempCropImage")))
                .withOptions(options)
                .start(activity)
    }

    /**
     * 剪切相片
     */
    private fun cropImage(uri: Uri) {
        val intent = Intent("com.android.camera.action.CROP")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.setDataAndType(uri, "image/*")
        intent.putExtra("crop", "true")
        //设置剪切框的宽和高的比例
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        //设置剪切图片的宽和高
        intent.putExtra("outputX", 300)
        intent.putExtra("outputY", 300)
        //不直接返回bitmap，结果写入EXTRA_OUTPUT
        //大于29为公开路径
        intent.putExtra("return-data", false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            tempFile = File("$publicImagePath$imageName")
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file://" + tempFile!!.absolutePath))
        } else {
            outFile = File("$privateImagePath$imageName")
            if (!outFile!!.exists()) {
                outFile!!.mkdirs()
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outFile))
        }
        activity.startActivityForResult(intent, 3)
    }

    override fun onClick(v: View) {
        // cancel() only closes the dialog. The object stays with the host, which still forwards
        // results to it after the external screen returns.
        when (v.id) {
            R.id.lin_camera -> {
                openCamera()
                cancel()
            }
            R.id.lin_cancel -> cancel()
            R.id.lin_photo -> {
                bootAblum()
                cancel()
            }
        }
    }

    /**
     * 拍照和剪切返回
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The numeric branches use bare literals that equal the companion constants, so changing a
        // constant alone does not change which branch runs.
        when (requestCode) {
            UCrop.REQUEST_CROP -> {
                Log.i("crop_image", "ucrop is return success")
                //处理剪切成功后回调，生成本地图片
                if (data != null) {
                    // UCrop.getOutput reads the Uri of the cropped file from the result intent. A
                    // null data or a null Uri ends the branch without saving anything.
                    val resultUri = UCrop.getOutput(data)
                    if (resultUri != null) {
                        try {
                            // The crop is decoded into memory and saved as a PNG named by the
                            // current millisecond time, so each save makes a new file. The bitmap
                            // is recycled right away because saveImage has already finished
                            // writing it.
                            val bitmap = MediaStore.Images.Media.getBitmap(activity.contentResolver, resultUri)
                            if (bitmap != null) {
                                saveImage("" + System.currentTimeMillis(), bitmap)
                                bitmap.recycle()
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            // photoUri is set only in openCamera, and is null again if the process ended while the
            // camera was open.
            2 -> {
                if (resultCode == Activity.RESULT_OK && photoUri != null) {
                    //需传递EXTRA_OUTPUT，否则拿到的data为空
                    cropPhoto(activity,photoUri)
                }
            }
            4 -> {
                //获取选择器返回的数据
                val selectedPhotos = LPhotoHelper.getSelectedPhotos(data)
                // An empty selection ends the branch without starting a crop.
                if (selectedPhotos.size == 0){
                    return
                }
                cropPhoto(activity,selectedPhotos[0])
            }
            1 -> if (resultCode == Activity.RESULT_OK && data != null) {
                val uri = data.data
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        // PhotoUtils.formatUri turns the returned Uri into a file path, and that
                        // path is wrapped again as this app's FileProvider Uri. A null or empty
                        // path stops here. Any exception is only printed, for example the
                        // IllegalArgumentException that getUriForFile throws for a path outside
                        // the provider's roots.
                        val p = PhotoUtils.formatUri(activity, uri)
                        if (p == null) return
                        if (p == "") return
                        val uri1 = FileProvider.getUriForFile(activity, activity.packageName + ".provider", File(p))
                        cropPhoto(activity,uri1)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    cropPhoto(activity,uri)
                }
            }
        }
    }


    /**
     * 保存Bitmap到文件，返回文件路径
     */
    private fun saveImage(name: String, bmp: Bitmap): String? {
        // getPath places the file in the external user directory, so a name of 123 becomes the
        // path <user dir>/123.png.
        val appDir = File(getPath(name + ".png"))
        try {
            //文件写入本地file
            FileOutputStream(appDir).use { fos ->
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
            }
            // The listener hears only about a file that exists after the write. If any exception
            // is thrown, it is not called and the method returns null.
            if (listener != null && appDir.exists()){
                listener.onResult(appDir)
            }
            return appDir.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


    private fun getDestinationUri(): Uri {
        val fileName = String.format("usericon_crop_%s.jpg", System.currentTimeMillis())
        val file = File(DirTool.getExternalFileDirPath(Environment.DIRECTORY_PICTURES), fileName)
        return Uri.fromFile(file)
    }

    /**
     * 存储卡获取文件路径
     */
    fun getPath(name: String): String {
        // As a side effect, the full path is stored in fileName, and each call overwrites it.
        fileName = DirTool.getExternalFileDirPath("user") + File.separator + name
        return fileName!!
    }

    interface CropListener {
        /**
         * Called from onActivityResult, on the main thread, with the saved PNG once for each crop
         * that is saved.
         */
        fun onResult(file: File)
    }

    companion object {
        private const val ALBUM_REQUEST_CODE = 1
        private const val ALBUM_REQUEST_CODE_NEW = 4
        private const val CAMERA_REQUEST_CODE = 2
        private const val CROP_SMALL_PICTURE = 3

        /**
         * Where the camera writes the photo. Kept here, not on the dialog: the host, and with it
         * its dialog, is made anew when the phone turns while the camera is open.
         */
        private var photoUri: Uri? = null
    }

}
