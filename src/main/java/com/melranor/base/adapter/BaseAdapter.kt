/*
 * Delegates binding of every row to a caller-supplied ItemBinder, so one adapter serves any item
 * type and layout.
 */
package com.melranor.base.adapter

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class BaseAdapter<T, VH : BaseViewHolder>(@LayoutRes layoutResId: Int) : BaseQuickAdapter<T, VH>(layoutResId) {
    /**
     * Assign before the first row binds, or convert throws.
     */
    lateinit var callback: ItemBinder<T>

    interface ItemBinder<T> {
        fun bind(holder: BaseViewHolder, item: T)
    }

    override fun convert(
        holder: VH,
        item: T
    ) {
        callback.bind(holder, item)
    }
}
