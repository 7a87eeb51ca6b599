/*
 * Shows receivers, null entries included, as one text row each. setData copies the list without
 * notifying, while clearData and setSelected redraw every row. A tap only reports the row's
 * current position and its receiver to the click listener, and the selected receiver is
 * highlighted light gray.
 */
package com.melranor.train.cast.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo

/**
 * The receivers a search found, one row each; a tap selects one. setData doesn't notify: the
 * caller dispatches a diff.
 */
class BrowseAdapter(private val context: Context) : RecyclerView.Adapter<BrowseAdapter.Holder>() {

    fun interface OnSelectListener {
        fun onSelect(isEnable: Boolean)
    }

    fun interface OnItemClickListener {
        fun onClick(position: Int, info: LelinkServiceInfo?)
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private var data: List<LelinkServiceInfo?> = emptyList()
    private var selected: LelinkServiceInfo? = null
    private var onSelectListener: OnSelectListener? = null
    private var onItemClickListener: OnItemClickListener? = null

    fun setOnSelectListener(listener: OnSelectListener) {
        onSelectListener = listener
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    fun getData(): List<LelinkServiceInfo?> = data

    fun setData(list: List<LelinkServiceInfo?>) {
        // Copied, so later changes to the caller's list don't reach the rows before the caller
        // dispatches its diff.
        data = list.toList()
    }

    fun clearData() {
        data = emptyList()
        notifyDataSetChanged()
        // Rows are cleared first; setSelected then redraws again and tells the select listener
        // false.
        setSelected(null)
    }

    fun setSelected(info: LelinkServiceInfo?) {
        selected = info
        notifyDataSetChanged()
        onSelectListener?.onSelect(info != null)
    }

    fun getSelectedInfo(): LelinkServiceInfo? = selected

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(
            LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val info = data[position]
        holder.text.text = "${info?.name} ${info?.ip}"
        // The null check keeps null rows unhighlighted while nothing is selected, since null
        // equals null.
        holder.text.setBackgroundColor(if (info != null && info == selected) Color.LTGRAY else Color.TRANSPARENT)
        holder.text.setOnClickListener {
            // Read at tap time because the bound position goes stale after diffs; it is -1
            // (NO_POSITION) once the row has been removed.
            onItemClickListener?.onClick(holder.bindingAdapterPosition, info)
        }
    }
}
