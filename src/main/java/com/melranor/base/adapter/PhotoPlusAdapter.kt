/*
 * Keeps photo URLs for a grid in which an ADD_PHOTO_ITEM placeholder entry marks the add button.
 * The list starts as one placeholder. insertPhoto puts a URL into a slot, and removePhoto turns a
 * slot back into the placeholder or deletes it, as replaceMode selects. getPhotos returns the URLs
 * without placeholders, and the PhotoBinder callback binds every entry, placeholders included.
 */
package com.melranor.base.adapter

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class PhotoPlusAdapter(@LayoutRes resId: Int
) : BaseQuickAdapter<String, BaseViewHolder>(resId) {
    lateinit var callback: PhotoBinder

    interface PhotoBinder {
        fun bind(holder: BaseViewHolder, item: String)
    }

    companion object {
        const val ADD_PHOTO_ITEM = "add_photo_item"
    }

    init {
        data.add(ADD_PHOTO_ITEM)
    }

    /**
     * True selects replacePhotoAt and slot-by-slot insertion; false selects removal and appending
     * at the end.
     */
    private var replaceMode = true

    override fun convert(holder: BaseViewHolder, item: String) {
        this.callback.bind(holder, item)
    }

    private fun removePhotoAt(position: Int) {
        data.removeAt(position)
        notifyItemRemoved(position)
        if (lastItem(data) != ADD_PHOTO_ITEM) {
            data.add(ADD_PHOTO_ITEM)
            notifyDataSetChanged()
        }
    }

    private fun <T> lastItem(list: List<T>): T? {
        return if (list.isNotEmpty()) {
            list[list.size - 1]
        } else {
            null
        }
    }

    private fun replacePhotoAt(position: Int) {
        data.removeAt(position)
        data.add(position, ADD_PHOTO_ITEM)
        // Example: removing 0 from [a, ADD] gives [ADD, ADD], which collapses to [ADD]; removing 1
        // from [a, b] gives [a, ADD] and refreshes only row 1.
        if (data.all { it == ADD_PHOTO_ITEM }) {
            data.clear()
            data.add(ADD_PHOTO_ITEM)
            notifyDataSetChanged()
        } else {
            notifyItemChanged(position)
        }
    }

    fun insertPhoto(position: Int, url: String) {
        if (replaceMode) {
            data.removeAt(position)
            data.add(position, url)
        } else {
            data.removeAt(data.size - 1)
            data.add(url)
        }
        // Example in replace mode: insertPhoto(0, u) on [ADD] gives [u], which then gains a
        // placeholder as [u, ADD]; inserting v at 1 gives [u, v] with none.
        if (data.size < 2) {
            data.add(ADD_PHOTO_ITEM)
        }
        notifyDataSetChanged()
    }

    fun getPhotos(): List<String> {
        val newData = ArrayList(data)
        // Every placeholder is dropped, wherever it sits; a list holding only [ADD] gives an empty
        // list.
        newData.removeAll { it == ADD_PHOTO_ITEM }
        return newData
    }

    fun isAddButton(position: Int): Boolean {
        return data[position] == ADD_PHOTO_ITEM
    }

    fun removePhoto(position: Int) {
        if (replaceMode) {
            replacePhotoAt(position)
        } else {
            removePhotoAt(position)
        }
    }
}
