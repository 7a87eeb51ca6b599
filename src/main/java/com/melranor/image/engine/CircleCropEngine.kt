package com.melranor.image.engine

import com.yalantis.ucrop.c_2

class CircleCropEngine : CropEngine() {

    // Crop options used for the circular crop
    override fun buildOptions(): c_2.a_2 {
        val options = c_2.a_2()
        options.i(1, 2, 3)
        options.A(true)
        options.k(true)
        options.H(false)
        options.I(false)
        return options
    }

    companion object {
        /**
         * Created on first access and then shared; Kotlin's lazy synchronizes that first creation
         * by default.
         */
        val engine: CircleCropEngine by lazy { CircleCropEngine() }
    }

}
