/*
 * Builds uCrop options for a circular crop: bottom controls, crop frame and grid are hidden, and
 * the dimmed overlay is drawn as a circle. One lazy instance is shared.
 */
package com.melranor.image.engine

import com.yalantis.ucrop.UCrop

class CircleCropEngine : CropEngine() {

    // Crop options used for the circular crop
    override fun buildOptions(): UCrop.Options {
        val options = UCrop.Options()
        options.setAllowedGestures(1, 2, 3)
        options.setHideBottomControls(true)
        options.setCircleDimmedLayer(true)
        options.setShowCropFrame(false)
        options.setShowCropGrid(false)
        return options
    }

    companion object {
        val engine: CircleCropEngine by lazy { CircleCropEngine() }
    }

}
