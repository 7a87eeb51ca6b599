/*
 * Configures Glide through the generated ViaGlideApp. It sets a 500 MB internal disk cache and
 * sizes the memory cache and bitmap pool at 1.2 times Glide's computed defaults. GlideUrl loads
 * are routed through ProgressManager's OkHttp client.
 */
package com.melranor.image

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule
import com.melranor.image.net.OkHttpUrlLoader
import com.melranor.image.progress.ProgressManager
import com.bumptech.glide.annotation.GlideModule
import java.io.InputStream

@GlideModule(glideName = "ViaGlideApp")
class ViaGlide : AppGlideModule() {

    /**
     * 500 * 1024 * 1024 is 524,288,000 bytes, still inside Int range, and is widened to Long for
     * the disk cache factory.
     */
    companion object {
        //磁盘缓存 500M
        const val IMAGE_DISK_CACHE_MAX_SIZE = 500 * 1024 * 1024;
    }

    /**
     * The disk cache sits in the app's internal cache directory under a folder named ViaGlide.
     */
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        //机身内存
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, "ViaGlide", IMAGE_DISK_CACHE_MAX_SIZE.toLong()));
        // Example: a suggested 100 MB memory cache becomes 120 MB. The product is truncated to Int
        // before widening to Long.
        val calculator: MemorySizeCalculator = MemorySizeCalculator.Builder(context).build()
        val memoryCacheSize = calculator.memoryCacheSize;
        val bitmapPoolSize = calculator.bitmapPoolSize;

        //这个方法具备淘汰最久未使用的缓存的功能。
        builder.setMemoryCache(LruResourceCache((memoryCacheSize * 1.2).toInt().toLong()));
        //这个方法具备淘汰最久未使用的缓存的功能。
        builder.setBitmapPool(LruBitmapPool((bitmapPoolSize * 1.2).toInt().toLong()));

    }

    /**
     * Manifest GlideModule entries are not scanned, so only annotated modules apply.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false;
    }


    // Load network images through ProgressManager's OkHttp client
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.append(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(
                ProgressManager.getOkHttpClient()
            )
        );
    }
}
