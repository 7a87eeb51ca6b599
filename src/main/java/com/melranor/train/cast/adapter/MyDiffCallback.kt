package com.melranor.train.cast.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo

/** Receivers are the same item when their uid is; their content when name and address match too. */
class MyDiffCallback(
    private val oldList: List<LelinkServiceInfo?>,
    private val newList: List<LelinkServiceInfo?>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition]?.uid == newList[newItemPosition]?.uid

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return old?.uid == new?.uid && old?.name == new?.name && old?.ip == new?.ip && old?.port == new?.port
    }
}
