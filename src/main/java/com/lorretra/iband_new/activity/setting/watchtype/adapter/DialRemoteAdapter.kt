/*
 * Flattens a DialSortInfoResponse into one list in which each category becomes a title row
 * followed by one row per child dial. getItemViewType tells the two apart by whether childBean is
 * set. Dial rows take the strip or square layout from the saved device's screen shape. Title rows
 * open WatchTypeListActivity with the category id, name and round flag, while dial rows hand their
 * id, image path and bin path to the OnInstallClickListener. lcd_type is state written by emit and
 * read through round when a title's more link is tapped.
 */
package com.lorretra.iband_new.activity.setting.watchtype.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorretra.iband_new.R
import com.lorretra.iband_new.activity.setting.watchtype.WatchTypeListActivity
import com.lorretra.iband_new.application.App
import com.lorretra.net.dataclass.DialSortInfoResponse

class DialRemoteAdapter constructor(private val activity: FragmentActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val sortList: MutableList<DialRemoteBean> = mutableListOf()
    private var listener: OnInstallClickListener? = null
    /**
     * 1 and 2 are dial rows in strip and square layout, 3 is a category title; onCreateViewHolder
     * maps each to its holder.
     */
    val viewTypeWatchRectangle = 1
    val viewTypeWatchSquare = 2
    val viewTypeTitle = 3

    /**
     * Holds the lcd_type of the last child seen by emit across all categories; if the response has
     * no children it keeps its previous value.
     */
    var lcd_type = "0"

    val round: Boolean
        get() {

            // Only the exact string "1" counts as round.
            return lcd_type == "1"
        }

    fun setListener(listener: OnInstallClickListener) {
        this.listener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun emit(response: DialSortInfoResponse) {
        // Clearing first makes each call replace the data. The insertion order keeps every title
        // directly before its own children.
        sortList.clear()
        response.data.forEach { parentBean ->
            sortList.add(DialRemoteBean().apply {
                dataBean = parentBean
            })
            parentBean.child.forEach { bean ->
                lcd_type = bean.lcd_type
                sortList.add(DialRemoteBean().apply {
                    childBean = bean
                })
            }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            viewTypeWatchRectangle -> {
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.item_sort_dial_strip, parent, false)
                return DialRemoteHolder(view)
            }
            viewTypeWatchSquare -> {
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.item_sort_dial_square, parent, false)
                return DialRemoteHolder(view)
            }

            viewTypeTitle -> {
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.item_sort_dial_title, parent, false)
                return DialRemoteTitleHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.item_sort_dial_title, parent, false)
                return DialRemoteTitleHolder(view)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Rows with a non-null childBean are dials, all others are titles. Example: height 240 and
        // width 120 give 2.0, so rectangle. 240 by 240 gives 1.0, so square.
        return if (sortList[position].childBean != null) {
            var viewType = viewTypeTitle
            // Tall screens (height / width >= 1.5) use the strip layout
            if (App.instance.getSaveBleBase().height.toInt() * 1.0f / App.instance.getSaveBleBase().width.toInt() >= 1.5) {
                viewType = viewTypeWatchRectangle
            } else viewType = viewTypeWatchSquare

            viewType
        } else {
            viewTypeTitle
        }
    }

    override fun getItemCount(): Int {
        return sortList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DialRemoteHolder -> holder.bind(position)
            is DialRemoteTitleHolder -> {
                holder.bind(position)
                holder.iv_more.setOnClickListener {
                    val intent = Intent(activity, WatchTypeListActivity::class.java)
                    // The extras use the position captured at bind time. tv_more below starts the
                    // same screen with the same extras.
                    intent.putExtra("SORT_ID_KEY", sortList[position].dataBean.id.toInt())
                    intent.putExtra("SORT_TITLE_KEY", sortList[position].dataBean.name)
                    intent.putExtra("SORT_Round", round)
                    activity.startActivity(intent)
                }

                holder.tv_more.setOnClickListener {
                    val intent = Intent(activity, WatchTypeListActivity::class.java)
                    intent.putExtra("SORT_ID_KEY", sortList[position].dataBean.id.toInt())
                    intent.putExtra("SORT_TITLE_KEY", sortList[position].dataBean.name)
                    intent.putExtra("SORT_Round", round)
                    activity.startActivity(intent)
                }
            }
        }
    }

    inner class DialRemoteHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        /**
         * Set in bind so the shared click handler knows which entry this row currently shows.
         */
        private var index = 0
        private val iv_one = itemView.findViewById<ImageView>(R.id.iv_one)
        /**
         * Only a click on a view whose id is iv_one reaches the listener. The row root is
         * registered too, but its click passes through only if it carries that id.
         */
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.iv_one -> {
                    listener?.onItemClick(
                        index,
                        sortList[index].childBean.id.toInt(),
                        sortList[index].childBean.image_path,
                        sortList[index].childBean.bin_path
                    )
                }
            }
        }

        init {
            itemView.setOnClickListener(this)
            iv_one.setOnClickListener(this)
        }

        fun bind(position: Int) {
            index = position

            // image_path is loaded as given, with no host prefix added.
            Glide.with(activity).load(sortList[position].childBean?.image_path).into(iv_one)
        }
    }

    inner class DialRemoteTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var index = 0
        var tv_more: TextView = itemView.findViewById(R.id.tv_more)
        var iv_more: ImageView = itemView.findViewById(R.id.iv_more)
        private val tv_title = itemView.findViewById<TextView>(R.id.tv_title)

        fun bind(position: Int) {
            index = position
            // The title text comes from the category bean, so this holder relies on dataBean being
            // set on its entry.
            tv_title.text = sortList[position].dataBean.name
        }
    }

    interface OnInstallClickListener {
        fun onItemClick(position: Int, id: Int, imageUrl: String, binUrl: String)
    }
}
