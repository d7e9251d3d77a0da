/*
 * Pages DialListInfoResponse.DataBean dials into square image rows, loading each image with Glide
 * from a fixed host plus its image_path. A tap reports the row's current position, its id and its
 * full image and bin URLs to the registered listener. The diff callback lets paging updates match
 * items by id and rebind only when the id or either path changes.
 */
package com.lorretra.iband_new.activity.setting.watchtype.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorretra.iband_new.R
import com.lorretra.iband_new.tool.BaseActivity
import com.lorretra.net.dataclass.DialListInfoResponse

class WatchTypeListAdapter constructor(val activity: BaseActivity) :
    PagingDataAdapter<DialListInfoResponse.DataBean, WatchTypeListAdapter.WatchMarketListHolder>(
        diff
    ) {

    private var listener: OnInnerDialListClickListener? = null

    fun setListener(listener: OnInnerDialListClickListener) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: WatchMarketListHolder, position: Int) {
        holder.bindData(position)
        holder.itemView.setOnClickListener {
            // Read at click time rather than captured at bind, so the position stays correct after
            // items shift. NO_POSITION, seen while the holder is not bound to an item, ends the
            // click with no callback.
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            // getItem can return null for a placeholder not yet loaded, so the id then reaches the
            // listener as null through the safe calls.
            listener?.onItemClick(
                pos,
                getItem(pos)?.id?.toInt(),
                "http://watchmaker.example/" + getItem(pos)?.image_path,
                "http://watchmaker.example/" + getItem(pos)?.bin_path
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WatchMarketListHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_body_dial_square, parent, false)
        return WatchMarketListHolder(view)
    }

    inner class WatchMarketListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val image = itemView.findViewById<ImageView>(R.id.image)

        fun bindData(position: Int) {
            Glide.with(itemView.context)
                .load("http://watchmaker.example/" + getItem(position)?.image_path)
                .into(image)
        }
    }

    companion object {
        private val diff = object : DiffUtil.ItemCallback<DialListInfoResponse.DataBean>() {
            override fun areItemsTheSame(
                oldItem: DialListInfoResponse.DataBean,
                newItem: DialListInfoResponse.DataBean
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: DialListInfoResponse.DataBean,
                newItem: DialListInfoResponse.DataBean
            ): Boolean {
                // Example: an item that keeps its id but gets a new image_path counts as the same
                // item with changed contents, so its row is rebound in place.
                return oldItem.id == newItem.id &&
                    oldItem.image_path == newItem.image_path &&
                    oldItem.bin_path == newItem.bin_path
            }
        }
    }

    interface OnInnerDialListClickListener {
        /**
         * Every parameter is nullable to carry the null values that unloaded items produce.
         */
        fun onItemClick(position: Int?, id: Int?, imageUrl: String?, binUrl: String?)
    }
}
