/*
 * A Glide target that turns every drawable it is given into an ImageBitmap and writes it into the
 * MutableState shared with NetworkImage, which makes the image recompose. A loaded resource is
 * converted at its own size. Placeholder and error drawables are instead drawn at the box's
 * maximum width and bitmapHeight, because they may have no useful size of their own. Constraints
 * are read from scope at the moment each callback runs.
 */
package com.melranor.compose.image

import android.graphics.drawable.Drawable
import android.util.Log
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

internal class ImageLoadTarget(
    private val imageBitmap: MutableState<ImageBitmap?>,
    private val scope: BoxWithConstraintsScope
) : CustomTarget<Drawable>() {
    // An unbounded height (e.g. in a scrolling list) gives a square of the width instead.
    private val bitmapHeight: Int
        get() = if (scope.constraints.hasBoundedHeight) scope.constraints.maxHeight
        else scope.constraints.maxWidth

    /**
     * This conversion uses the drawable's intrinsic size, not the box constraints.
     */
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        Log.d("NetworkImage", "onResourceReady")
        imageBitmap.value = resource.toBitmap().asImageBitmap()
    }

    /**
     * A null error drawable leaves the state unchanged, so whatever was shown last stays visible.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        Log.d("NetworkImage", "onLoadFailed $errorDrawable ")
        errorDrawable?.let {
            imageBitmap.value =
                it.toBitmap(
                    scope.constraints.maxWidth,
                    bitmapHeight
                ).asImageBitmap()
        }
    }

    /**
     * When the request is cleared, the placeholder is shown again. With a null placeholder the
     * last bitmap is kept.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        placeholder?.let {
            imageBitmap.value =
                it.toBitmap(
                    scope.constraints.maxWidth,
                    bitmapHeight
                ).asImageBitmap()
        }
    }

    /**
     * This fires before the load, so the placeholder fills the box while the request is in flight.
     */
    override fun onLoadStarted(placeholder: Drawable?) {
        Log.d("NetworkImage", "${scope.constraints.maxWidth},${scope.constraints.maxHeight}")
        placeholder?.let {
            imageBitmap.value =
                it.toBitmap(
                    scope.constraints.maxWidth,
                    bitmapHeight
                ).asImageBitmap()
        }
    }
}
