/*
 * Shows dial preview images taken from the pic_data of a ResultBean, each loaded with Glide from a
 * fixed upload host plus its iband_pic name. Rows use the strip or square layout depending on the
 * saved device's screen shape. A tap passes isSend true, the position and the same full image URL
 * to the registered listener. list is the only source for the row count, the images and the URLs.
 */
package com.lorretra.iband_new.activity.setting.watchtype.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorretra.iband_new.R
import com.lorretra.iband_new.application.App
import com.lorretra.manridyblelib.msql.DataBean.DeviceList

class DialLocalAdapter constructor(val activity: FragmentActivity) :
    RecyclerView.Adapter<DialLocalAdapter.DialLocalHolder>() {

    private val list: MutableList<DeviceList.picData> = mutableListOf()
    private var listener: OnPreviewClickListener? = null

    fun setListener(listener: OnPreviewClickListener) {
        this.listener = listener
    }

    /**
     * Replaces the whole list instead of appending, so repeated calls never duplicate entries.
     */
    fun emit(imageList: DeviceList.ResultBean) {
        list.clear()
        list.addAll(imageList.pic_data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DialLocalHolder {
        val view =
            if (viewType == 1) LayoutInflater.from(activity)
                .inflate(R.layout.item_body_dial_strip, parent, false) else LayoutInflater.from(
                activity
            ).inflate(R.layout.item_body_dial_square, parent, false)
        return DialLocalHolder(view)
    }

    override fun onBindViewHolder(holder: DialLocalHolder, position: Int) {
        holder.binding(position)
        holder.itemView.setOnClickListener {
            // Builds the same address that binding loads, so the listener receives the URL of the
            // image shown in that row.
            listener?.onClick(true, position, "http://watchmaker.example/product/Data/UploadFiles/" + list[position].iband_pic)
        }

    }

    override fun getItemViewType(position: Int): Int {
        // Every row gets the same type because it depends only on the device size. Example: height
        // 240 and width 120 give 2.0, so the type is 1 (strip). 240 by 240 gives 1.0, so the type
        // is 0 (square). Any exception while reading or converting the size leaves 0.
        var viewType = 0
        try {
            // Tall screens (height / width >= 1.5) use the strip layout
            if (App.instance.getSaveBleBase() != null) {
                if (App.instance.getSaveBleBase().height.toInt() * 1.0f / App.instance.getSaveBleBase().width.toInt() >= 1.5) {
                    viewType = 1
                }
            }
        } catch (e: Exception) {
        }
        return viewType
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class DialLocalHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var index = 0
        /**
         * Both the strip and the square layouts are bound through this holder, so each needs a
         * view with id image.
         */
        private val image = itemView.findViewById<ImageView>(R.id.image)

        fun binding(position: Int) {
            Glide.with(activity)
                .load("http://watchmaker.example/product/Data/UploadFiles/" + list[position].iband_pic)
                .placeholder(R.drawable.progress_small_holo)
                .error(R.drawable.progress_small_holo)
                .into(image)
        }
    }

    interface OnPreviewClickListener {
        fun onClick(isSend: Boolean, position: Int, url: String)
    }
}
