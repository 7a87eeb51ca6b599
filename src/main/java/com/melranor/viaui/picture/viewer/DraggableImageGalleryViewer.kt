/*
 * A ViewPager fills this frame, paged by a PagerAdapter that reads the images list; showImages
 * replaces the list, refreshes the adapter and jumps to the given page without animation. Each
 * page is a new ImageView that Glide fills with the full image, showing the thumbnail request
 * until it arrives; tapping it calls the action listener's onGalleryClose.
 */
package com.melranor.viaui.picture.viewer

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide

/** Full-screen pages of images, one a page, swiped sideways; a tap on a picture closes the gallery. */
class DraggableImageGalleryViewer(
    context: Context,
    pageChangeListener: ViewPager.OnPageChangeListener
) : FrameLayout(context) {

    interface ActionListener {
        fun onGalleryClose()
    }

    private val images = ArrayList<DraggableImageInfo>()
    private var actionListener: ActionListener? = null
    /**
     * The constructor's listener gets the pager's page events and is added once here.
     */
    private val pager = ViewPager(context).apply { addOnPageChangeListener(pageChangeListener) }

    private val adapter = object : PagerAdapter() {
        override fun getCount() = images.size

        // Each page's key object is its ImageView, the object instantiateItem returns.
        override fun isViewFromObject(view: View, item: Any) = view === item

        // Rebuilt pages after a deletion, not kept ones.
        override fun getItemPosition(item: Any) = POSITION_NONE

        // The click reads actionListener at tap time, so a listener set after pages exist still
        // takes effect.
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val image = ImageView(container.context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                setOnClickListener { actionListener?.onGalleryClose() }
            }
            Glide.with(image).load(images[position].originImg)
                .thumbnail(Glide.with(image).load(images[position].thumbnailImg))
                .into(image)
            container.addView(image)
            return image
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }
    }

    init {
        pager.adapter = adapter
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setActionListener(listener: ActionListener) {
        actionListener = listener
    }

    /** Shows [list], opened at [index]. */
    fun showImages(list: List<DraggableImageInfo>, index: Int) {
        images.clear()
        images.addAll(list)
        // With POSITION_NONE every old page is dropped and the pages are built anew from the new
        // list.
        adapter.notifyDataSetChanged()
        // The pager clamps the index, so index 7 with three images opens the last page.
        pager.setCurrentItem(index, false)
    }
}
