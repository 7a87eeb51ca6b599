package app.image.transform

import android.graphics.Bitmap
import coil.size.Size

/**
 * Transformations that produce different output need different cacheKey values.
 */
interface ImageTransformation {

    /**
     * Cache key of this image transformation.
     */
    val cacheKey: String

    /** Apply the transformation for [input]. */
    suspend fun transform(input: Bitmap, size: Size): Bitmap
}
