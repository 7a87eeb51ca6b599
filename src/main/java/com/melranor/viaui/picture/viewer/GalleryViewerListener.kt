/*
 * When the gallery closes, finishes the activity with its image list as the result and suppresses
 * the exit animation.
 */
package com.melranor.viaui.picture.viewer

class GalleryViewerListener(private val activity: ImagesViewerActivity) :
    DraggableImageGalleryViewer.ActionListener {
    override fun onGalleryClose() {
        ImagesViewerActivity.finishWithResult(activity)
        @Suppress("DEPRECATION")
        activity.overridePendingTransition(0, 0)
    }
}
