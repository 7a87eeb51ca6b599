package com.melranor.viaui.picture.viewer

import android.content.Context
import com.bumptech.glide.Glide

/** Warms Glide's cache with a picture a page is about to show. */
object PictureLoader {
    fun preload(context: Context, url: String) {
        Glide.with(context).load(url).preload()
    }
}
