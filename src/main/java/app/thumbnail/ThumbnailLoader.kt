/*
 * Produces bitmap thumbnails through Glide. generateThumbnail blocks on a Glide future, compresses
 * the bitmap with the given format and quality, and replies once to a Flutter method-channel
 * result. createThumbRequest returns an unstarted-wait future that the caller must get and clear.
 * clearMemory drops Glide's memory cache.
 */
package app.thumbnail

import android.content.Context
import android.graphics.Bitmap
import app.thumbnail.entity.ThumbEntity
import app.thumbnail.entity.ThumbLoadOption
import app.thumbnail.fetcher.ThumbDataFetcher
import app.thumbnail.result.OnceResultReplier
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestOptions
import io.flutter.plugin.common.MethodChannel
import java.io.ByteArrayOutputStream

/**
 * 缩略图拉取
 */
object ThumbnailLoader {

    /**
     * thumbnail生成
     */
    fun generateThumbnail(
        context: Context,
        thumbEntity: ThumbEntity,
        width: Int,
        height: Int,
        format: Bitmap.CompressFormat,
        quality: Int,
        frame: Long,
        result: MethodChannel.Result?
    ) {
        val onceResultReplier = OnceResultReplier(result)
        // Declared outside the try so that finally can clear the request even when get() throws.
        var target: FutureTarget<Bitmap>? = null
        try {
            // The signature comes from the entity's cache key, so equal URLs with different keys
            // are cached apart. For video sources, frame picks the decode time.
            val futureTarget = Glide.with(context).asBitmap()
                .apply(RequestOptions().frame(frame).priority(Priority.IMMEDIATE))
                .load(thumbEntity.url())
                .signature(ThumbDataFetcher(thumbEntity.cacheKey()))
                .submit(width, height)
            target = futureTarget
            // This blocks until decoding ends. Glide rejects it on the main thread, and that
            // failure reaches the catch as an error reply.
            val bitmap = futureTarget.get()
            val baos = ByteArrayOutputStream()
            // Bitmap.compress reads quality as 0–100 and ignores it for PNG.
            bitmap.compress(format, quality, baos)
            onceResultReplier.success(baos.toByteArray())
        } catch (e: java.lang.Exception) {
            onceResultReplier.sendError("Thumbnail request error", e.toString())
        } finally {
            if (target != null) {
                // This runs after the bytes are copied, because clearing can hand the bitmap back
                // to Glide's pool.
                Glide.with(context).clear(target)
            }
        }
    }

    /**
     * Loaded at low priority with no signature, so the cache is keyed by path alone. The caller
     * owns the future and must clear it.
     */
    fun createThumbRequest(
        context: Context,
        path: String,
        thumbLoadOption: ThumbLoadOption
    ): FutureTarget<Bitmap> {
        return Glide.with(context)
            .asBitmap()
            .apply(
                RequestOptions().frame(thumbLoadOption.frame)
                    .priority(Priority.LOW)
            )
            .load(path)
            .submit(thumbLoadOption.width, thumbLoadOption.height)
    }

    fun clearMemory(context: Context) {
        // Glide requires this call on the main thread.
        Glide.get(context).clearMemory()
    }
}
