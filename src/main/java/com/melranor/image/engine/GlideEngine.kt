package com.melranor.image.engine

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.load.resource.bitmap.b0_2
import com.bumptech.glide.load.resource.bitmap.l_2

import com.luck.picture.lib.engine.f_2
import com.luck.picture.lib.utils.a_2

import com.melranor.image.ImageLoader
import com.melranor.image.R

class GlideEngine : f_2 {
    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        // Skips the request entirely when a_2.a(context) is false, leaving the view unchanged.
        if (!a_2.a(context)) return
        ImageLoader.j(context)
            .m()
            .j(url)
            .w0(180, 180)
            .G0(0.5f)
            .P0(l_2(), b0_2(8))
            .x0(R.drawable.image_placeholder)
            .l1(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        if (!a_2.a(context)) return
        ImageLoader.j(context)
            .j(url)
            .w0(200, 200)
            .m()
            .x0(R.drawable.image_placeholder)
            .l1(imageView)
    }

    /**
     * Passes the caller's width and height through unchanged, unlike the fixed sizes in the other
     * loaders.
     */
    override fun loadImage(context: Context, imageView: ImageView, url: String, width: Int, height: Int) {
        if (!a_2.a(context)) return
        ImageLoader.j(context)
            .j(url)
            .w0(width, height)
            .l1(imageView)
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        if (!a_2.a(context)) return
        ImageLoader.j(context)
            .j(url)
            .C()
            .l1(imageView)
    }

    /**
     * Pause and resume go through ImageLoader.j(context) without the a_2.a(context) check that the
     * load methods use.
     */
    override fun pauseRequests(context: Context) {
        ImageLoader.j(context).J()
    }

    override fun resumeRequests(context: Context) {
        ImageLoader.j(context).L()
    }

    companion object {
        val engine: GlideEngine by lazy { GlideEngine() }
    }
}
