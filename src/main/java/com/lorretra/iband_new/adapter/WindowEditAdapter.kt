/*
 * Lets the user reorder and toggle WindowItemInfo rows in a RecyclerView, each row showing a label
 * picked from the low byte of its id and an add or reduce icon. emit loads the list, a tap moves
 * an item to the front or back as it toggles, and a drag calls itemChance for each step then
 * itemChanceOver at the end. Every change hands the adapter's own list, not a copy, to
 * OnSaveListener, and getItemInfoList exposes that same list.
 */
package com.lorretra.iband_new.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorretra.iband_new.R
import com.lorretra.iband_new.application.App
import com.lorretra.manridyblelib.msql.event.WindowItemInfo

import java.util.Collections

class WindowEditAdapter(private val onSaveListener: OnSaveListener) :
    RecyclerView.Adapter<WindowEditAdapter.ModuleEditHolder>() {

    /**
     * The tap handler puts enabled items ahead of disabled ones; drags may reorder freely.
     */
    private val itemInfoList = arrayListOf<WindowItemInfo>()

    fun getItemInfoList(): ArrayList<WindowItemInfo> {
        return itemInfoList
    }

    interface OnSaveListener {
        fun onResult(result: ArrayList<WindowItemInfo>)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModuleEditHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_module_edit, parent, false)
        return ModuleEditHolder(view)
    }

    override fun onBindViewHolder(holder: ModuleEditHolder, position: Int) {
        holder.bind(position)
        holder.itemView.setOnClickListener {
            // position is the one captured at bind time; notifyDataSetChanged below rebinds every
            // row so the next tap uses fresh positions. Example: [A, B, C] with B enabled, tap B:
            // B is disabled and moved to give [A, C, B]; then tap disabled C at 1 to give [C, A,
            // B].
            val itemInfo = itemInfoList[position]
            if (itemInfo.isEnable) {
                itemInfo.isEnable = false
                itemInfoList.removeAt(position)
                itemInfoList.add(itemInfoList.size, itemInfo)
            } else {
                itemInfo.isEnable = true
                itemInfoList.removeAt(position)
                itemInfoList.add(0, itemInfo)
            }
            onSaveListener.onResult(itemInfoList)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return itemInfoList.size
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to infoList itself do not
     * show; pass notify false to fill without redrawing.
     */
    fun emit(infoList: ArrayList<WindowItemInfo>, notify: Boolean) {
        itemInfoList.clear()
        itemInfoList.addAll(infoList)
        if (notify) notifyDataSetChanged()
    }

    /**
     * Swaps neighbours step by step so the item travels from fromPosition to toPosition and those
     * between shift one place; e.g. from 1 to 3 in [A, B, C, D] gives [A, C, D, B]. Only a move is
     * signalled, so click handlers keep stale positions until itemChanceOver rebinds all rows.
     */
    fun itemChance(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            var i = fromPosition
            while (i < toPosition) {
                Collections.swap(itemInfoList, i, i + 1)
                i++
            }
        } else {
            var i = fromPosition
            while (i >= toPosition + 1) {
                Collections.swap(itemInfoList, i, i - 1)
                i--
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    fun itemChanceOver() {
        val stringBuffer = StringBuffer()
        for (itemInfo in itemInfoList) {
            stringBuffer.append(itemInfo.id.toString() + " ")
        }
        notifyDataSetChanged()
        onSaveListener.onResult(itemInfoList)
    }

    inner class ModuleEditHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var tv_module = itemView.findViewById<TextView>(R.id.tv_module)
        private var iv_control = itemView.findViewById<ImageView>(R.id.iv_control)
        fun bind(position: Int) {
            // Masking keeps only the low eight bits of the id, so an id whose low byte is 0x85
            // shows hint_view_off.
            tv_module.text = convertToString(itemInfoList[position].id.and(0xFF).toInt())
            if (itemInfoList[position].isEnable) {
                iv_control.setImageResource(R.mipmap.module_reduce)
            } else {
                iv_control.setImageResource(R.mipmap.module_add)
            }
        }

    }

    /**
     * Ids with no matching case return an empty string; the result is never null despite the type.
     */
    private fun convertToString(id: Int): String? {
        var idString: String? = ""
        when (id) {
            0X80 -> idString = App.instance.getString(R.string.hint_view_main)
            0X81 -> idString = App.instance.getString(R.string.hint_view_step)
            0X82 -> idString = App.instance.getString(R.string.hint_view_sport)
            0X83 -> idString = App.instance.getString(R.string.hint_view_hr)
            0X84 -> idString = App.instance.getString(R.string.hint_view_sleep)
            0X85 -> idString = App.instance.getString(R.string.hint_view_off)
            0X86 -> idString = App.instance.getString(R.string.hint_device)
            0X87 -> idString = App.instance.getString(R.string.hint_view_find)
            0X88 -> idString = App.instance.getString(R.string.hint_view_hp)
            0X89 -> idString = App.instance.getString(R.string.hint_view_clock)
            0X8A -> idString = App.instance.getString(R.string.hint_view_mac)
            0X8B -> idString = App.instance.getString(R.string.hint_view_download)
            0X8C -> idString = App.instance.getString(R.string.hint_view_div)
            0X8D -> idString = App.instance.getString(R.string.hint_view_run)
            0X8E -> idString = App.instance.getString(R.string.hint_view_hill)
            0X8F -> idString = App.instance.getString(R.string.hint_view_badminton)
            0X90 -> idString = App.instance.getString(R.string.hint_view_basketball)
            0X91 -> idString = App.instance.getString(R.string.hint_view_pingpong)
            0X92 -> idString = App.instance.getString(R.string.hint_view_stopwatch)
            0X93 -> idString = App.instance.getString(R.string.hint_view_bo)
            0X94 -> idString = App.instance.getString(R.string.hint_view_message)
            0X95 -> idString = App.instance.getString(R.string.hint_view_weather)
            0X96 -> idString = App.instance.getString(R.string.breathe)
            0X97 -> idString = App.instance.getString(R.string.hint_female_health)
            0X98 -> idString = App.instance.getString(R.string.text_temp)
            0X99 -> idString = App.instance.getString(R.string.hint_set)
        }
        return idString
    }

}
