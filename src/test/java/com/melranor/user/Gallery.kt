package com.melranor.user

import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

/** The phone's gallery: hands the picture the user taps to the listener the page gave the picker (no gallery runs here). */
object Gallery {
    fun pick(file: File) {
        val media = LocalMedia().apply { path = file.path; realPath = file.path; compressPath = file.path; isCompressed = true }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
    }
}
