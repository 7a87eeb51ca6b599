package com.melranor.image.engine

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide as ImageLoader
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as b0_2
import com.bumptech.glide.load.resource.bitmap.CenterCrop as l_2

import com.luck.picture.lib.engine.ImageEngine as f_2
import com.luck.picture.lib.utils.ActivityCompatHelper as a_2

import com.melranor.image.R

class GlideEngine : f_2 {
    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        // Skips the request entirely when ActivityCompatHelper.assertValidRequest(context) is false, leaving the view unchanged.
        if (!a_2.assertValidRequest(context)) return
        ImageLoader.with(context)
            .asBitmap()
            .load(url)
            .override(180, 180)
            .sizeMultiplier(0.5f)
            .transform(l_2(), b0_2(8))
            .placeholder(R.drawable.image_placeholder)
            .into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        if (!a_2.assertValidRequest(context)) return
        ImageLoader.with(context)
            .load(url)
            .override(200, 200)
            .centerCrop()
            .placeholder(R.drawable.image_placeholder)
            .into(imageView)
    }

    /**
     * Passes the caller's width and height through unchanged, unlike the fixed sizes in the other
     * loaders.
     */
    override fun loadImage(context: Context, imageView: ImageView, url: String, width: Int, height: Int) {
        if (!a_2.assertValidRequest(context)) return
        ImageLoader.with(context)
            .load(url)
            .override(width, height)
            .into(imageView)
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        if (!a_2.assertValidRequest(context)) return
        ImageLoader.with(context)
            .load(url)
            .into(imageView)
    }

    /**
     * Pause and resume go through ImageLoader.j(context) without the ActivityCompatHelper.assertValidRequest(context) check that the
     * load methods use.
     */
    override fun pauseRequests(context: Context) {
        ImageLoader.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        ImageLoader.with(context).resumeRequests()
    }

    companion object {
        val engine: GlideEngine by lazy { GlideEngine() }

        // the names the picker and popup callers take the engine by
        fun create(): GlideEngine = engine
        fun createEngine(): GlideEngine = engine
        fun getInstanse(): GlideEngine = engine
    }
}
