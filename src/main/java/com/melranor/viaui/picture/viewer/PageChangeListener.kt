/*
 * Keeps the activity's current position in step with the page the user swipes to, so deleting
 * removes the image on screen; scroll callbacks are ignored.
 */
package com.melranor.viaui.picture.viewer

import androidx.viewpager.widget.ViewPager

class PageChangeListener(private val activity: ImagesViewerActivity) :
    ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
        // No-ops
    }

    override fun onPageScrolled(
        position: Int, positionOffset: Float, positionOffsetPixels: Int
    ) {
        // No-ops
    }

    override fun onPageSelected(position: Int) {
        ImagesViewerActivity.setCurrentPosition(activity, position)
    }
}
