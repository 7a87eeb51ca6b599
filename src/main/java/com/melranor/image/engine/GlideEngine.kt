/*
 * Loads picker images through Glide with a different size and crop for each use. Album covers load
 * as small rounded bitmaps, grid cells as 200-pixel centre crops, and full images at a given size
 * or the view's own size. Every load first checks the context and returns without touching the
 * view if the check fails. Pause and resume act on the request manager for the same context. One
 * lazily created instance is handed out under three factory names.
 */
package com.melranor.image.engine

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper

import com.melranor.image.R

class GlideEngine : ImageEngine {
    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        // Skips the request entirely when ActivityCompatHelper.assertValidRequest(context) is false, leaving the view unchanged.
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(180, 180)
            .sizeMultiplier(0.5f)
            .transform(CenterCrop(), RoundedCorners(8))
            .placeholder(R.drawable.image_placeholder)
            .into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        Glide.with(context)
            .load(url)
            .override(200, 200)
            .centerCrop()
            .placeholder(R.drawable.image_placeholder)
            .into(imageView)
    }

    /**
     * The width and height given by the picker are passed unchanged to override.
     */
    override fun loadImage(context: Context, imageView: ImageView, url: String, width: Int, height: Int) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        Glide.with(context)
            .load(url)
            .override(width, height)
            .into(imageView)
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        // Without an override, Glide sizes the request from the ImageView's measured size.
        Glide.with(context)
            .load(url)
            .into(imageView)
    }

    /**
     * Pause and resume go through Glide.with(context) without the ActivityCompatHelper.assertValidRequest(context) check that the
     * load methods use.
     */
    override fun pauseRequests(context: Context) {
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        Glide.with(context).resumeRequests()
    }

    companion object {
        val engine: GlideEngine by lazy { GlideEngine() }

        // the names the picker and popup callers take the engine by
        fun create(): GlideEngine = engine
        fun createEngine(): GlideEngine = engine
        fun getInstanse(): GlideEngine = engine
    }
}
