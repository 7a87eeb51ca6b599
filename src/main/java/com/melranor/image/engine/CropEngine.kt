package com.melranor.image.engine

import android.net.Uri
import androidx.fragment.app.Fragment
import com.luck.picture.lib.engine.CropFileEngine
import com.yalantis.ucrop.UCrop

/** The picker's crop step: hands the picked image to UCrop with the options of [buildOptions]. */
open class CropEngine : CropFileEngine {

    open fun buildOptions(): UCrop.Options = UCrop.Options()

    override fun onStartCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>,
        requestCode: Int
    ) {
        UCrop.of(srcUri, destinationUri)
            .withOptions(buildOptions())
            .start(fragment.requireActivity(), fragment, requestCode)
    }

    companion object {
        val engine: CropEngine by lazy { CropEngine() }
    }
}
