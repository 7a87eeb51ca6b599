package com.melranor.viaui.picture.viewer

import android.view.View
import java.io.Serializable

/** One picture of the gallery viewer: its full image, its thumbnail, its size in bytes and whether it may be saved. */
class DraggableImageInfo(
    val originImg: String,
    val thumbnailImg: String,
    val imageSize: Long,
    val imageCanDown: Boolean
) : Serializable

object DraggableImageInfoHelper {
    /** The viewer's entry for an image; [view] is the thumbnail it opens from, if any (the viewer opens without it). */
    fun create(
        view: View?,
        originImg: String,
        thumbnailImg: String,
        imageSize: Long,
        imageCanDown: Boolean
    ) = DraggableImageInfo(originImg, thumbnailImg, imageSize, imageCanDown)
}
