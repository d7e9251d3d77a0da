/*
 * Supplies a RecyclerView with one item_watch_type row per entry in dialStileList, which sets the
 * row count, and hands each bound row its position.
 */
package com.lorretra.iband_new.activity.setting.watchtype.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorretra.iband_new.R

class CustomDialStileAdapter : RecyclerView.Adapter<CustomDialStileAdapter.CustomDialStileViewHolder>() {

    /**
     * Only getItemCount reads this list, so its size alone decides how many rows appear.
     */
    private val dialStileList: MutableList<String> = mutableListOf()

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CustomDialStileViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_watch_type, parent, false)
        )


    override fun getItemCount() = dialStileList.size


    override fun onBindViewHolder(holder: CustomDialStileViewHolder, position: Int) {
        holder.bind(position)
        holder.itemView.setOnClickListener {

        }
    }

    inner class CustomDialStileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {

        }
    }
}
